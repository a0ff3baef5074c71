package com.ixsanix.jshlht;

/**
 * Holds only drawable resource IDs as int constants. Every field is a compile-time constant, so
 * Java copies its value into each class that reads it. Changing a value here therefore has no
 * effect on those classes until they are recompiled too.
 */
public final class R$drawable {

    /**
     * Each ID follows the Android layout 0xPPTTEEEE: package byte, type byte, then a 16-bit entry
     * index. Every constant in this class shares the same upper bytes 0x7f08, so only the low 16
     * bits tell the entries apart.
     */
    public static final int _xpopup_input_bg = 0x7f080006;
    public static final int _xpopup_round3_bg = 0x7f080007;
    /**
     * The numbering jumps here from 0x0007 to 0x0057, and it skips ahead again further down. IDs
     * are not contiguous, so never compute one ID from another by adding an offset, and never loop
     * over a numeric range expecting every value to be a drawable listed here.
     */
    public static final int admin_label = 0x7f080057;
    public static final int app_alert_dialog_bg = 0x7f080058;
    public static final int app_border_edittext_selector = 0x7f080059;
    public static final int app_exittext_disabled = 0x7f08005a;
    public static final int app_exittext_focus_border = 0x7f08005b;
    public static final int app_exittext_focus_cycler = 0x7f08005c;
    public static final int app_exittext_focus_line = 0x7f08005d;
    public static final int app_exittext_normal_border = 0x7f08005e;
    public static final int app_exittext_normal_cycle = 0x7f08005f;
    public static final int app_exittext_normal_line = 0x7f080060;
    public static final int app_exittext_normal_radius = 0x7f080061;
    public static final int app_line_edittext_selector = 0x7f080062;
    public static final int app_login_edittext_selector = 0x7f080063;
    public static final int app_login_method_text_selector = 0x7f080064;
    /**
     * Worked example: 0x7f080065 splits into package 0x7f, type 0x08 and entry 0x0065, which is
     * index 101. Code should pass the named constant to resource lookups rather than this literal,
     * because the number is only meaningful next to the matching resource table.
     */
    public static final int app_logo = 0x7f080065;
    public static final int app_pwd_selector = 0x7f080066;
    public static final int app_reset_date_bg = 0x7f080067;
    public static final int app_search_date_bg = 0x7f080068;
    public static final int app_sms_edittext_selector = 0x7f080069;
    public static final int app_view_loading_shape = 0x7f08006a;
    public static final int background_dialog = 0x7f08006d;
    public static final int banner1 = 0x7f08006e;
    public static final int banner2 = 0x7f08006f;
    public static final int baseline_add = 0x7f080070;
    public static final int baseline_arrow_back_left = 0x7f080071;
    public static final int baseline_arrow_drop_down = 0x7f080072;
    public static final int baseline_arrow_forward = 0x7f080073;
    public static final int baseline_close_30 = 0x7f080074;
    public static final int baseline_double_arrow_right_24 = 0x7f080075;
    public static final int baseline_fingerprint_24 = 0x7f080076;
    public static final int baseline_more_horiz = 0x7f080077;
    public static final int bg_customer_state = 0x7f080078;
    public static final int bottom_line_shape = 0x7f080079;
    public static final int bottom_line_white_bg_shape = 0x7f08007a;
    public static final int btn_border_radius_white_bg_shape = 0x7f08007b;
    public static final int btn_border_radius_white_bg_shape2 = 0x7f08007c;
    /**
     * Values are unique within this class but are not ordered by meaning. Here
     * btn_no_border_selector jumps past several entries after btn_border_radius_white_bg_shape2,
     * so sorting or comparing IDs says nothing about how the drawables relate.
     */
    public static final int btn_no_border_selector = 0x7f080081;
    public static final int btn_selector = 0x7f080086;
    public static final int btn_theme_radius_shape = 0x7f080087;
    public static final int button_border_shape = 0x7f080088;
    public static final int button_border_shape2 = 0x7f080089;
    public static final int button_clean_shape = 0x7f08008a;
    public static final int button_def_shape = 0x7f08008b;
    public static final int button_gray_shape = 0x7f08008c;
    public static final int button_oval_shape = 0x7f08008d;
    public static final int button_oval_shape2 = 0x7f08008e;
    public static final int button_shape = 0x7f08008f;
    public static final int button_sign_shape = 0x7f080090;
    public static final int button_signature_clean_shape = 0x7f080091;
    public static final int button_signature_save_shape = 0x7f080092;
    public static final int button_tip_def_shape = 0x7f080093;
    public static final int button_uppin_shape = 0x7f080094;
    public static final int cert_detail_gradient = 0x7f080095;
    public static final int cert_layout_shape_bg = 0x7f080096;
    public static final int cert_operation_shape_bg = 0x7f080097;
    public static final int checkbox_cycle_selector = 0x7f080098;
    public static final int checkbox_drawable = 0x7f080099;
    public static final int checked_circle_small = 0x7f08009a;
    public static final int checked_rb_drawable = 0x7f08009b;
    public static final int company_member_label = 0x7f0800a3;
    public static final int company_seal_template = 0x7f0800a4;
    public static final int cycle_selected = 0x7f0800a5;
    public static final int cycle_unselected = 0x7f0800a6;
    public static final int dialog_radius_bg = 0x7f0800ad;
    public static final int divider_shape = 0x7f0800ae;
    public static final int divider_transparent_big_space_shape = 0x7f0800af;
    public static final int divider_transparent_shape = 0x7f0800b0;
    public static final int download_progressbar_bg = 0x7f0800b1;
    public static final int edittext_bg_shape = 0x7f0800b2;
    public static final int group_shape_seal_bg = 0x7f0800b5;
    public static final int home_cert_layout_gradient = 0x7f0800b6;
    public static final int home_menu_item_default_bg = 0x7f0800b7;
    public static final int home_menu_ripple_effect = 0x7f0800b8;
    public static final int home_page_cert_menu_bg = 0x7f0800b9;
    public static final int home_page_ent_menu_bg = 0x7f0800ba;
    public static final int home_page_gradient = 0x7f0800bb;
    public static final int home_page_seal_menu_bg = 0x7f0800bc;
    public static final int home_page_seal_menu_gradient_bg = 0x7f0800bd;
    public static final int home_seal_menu_ripple = 0x7f0800be;
    public static final int icon_motion_detect = 0x7f0800cb;
    public static final int icon_no_cert = 0x7f0800cc;
    public static final int icon_white_left_arrow = 0x7f0800cd;
    public static final int img_dialog_bg = 0x7f0800ce;
    public static final int img_motion_detect = 0x7f0800cf;
    public static final int img_motion_detect_fail = 0x7f0800d0;
    public static final int img_motion_detect_success = 0x7f0800d1;
    public static final int img_pdf_placeholder = 0x7f0800d2;
    public static final int item_apply_auth_bg = 0x7f0800d3;
    public static final int item_cert_auth_label_bg = 0x7f0800d4;
    public static final int item_cert_unauth_label_bg = 0x7f0800d5;
    public static final int item_joining_bg = 0x7f0800d6;
    public static final int item_seal_auth_label_bg = 0x7f0800d7;
    public static final int item_seal_unauth_label_bg = 0x7f0800d8;
    public static final int keyboard_btn_selector = 0x7f0800d9;
    public static final int legal_person_label = 0x7f0800da;
    public static final int light_gray_border_shape = 0x7f0800db;
    public static final int login_edittext_shape_cursor = 0x7f0800dc;
    public static final int mine_page_gradient = 0x7f0800ef;
    public static final int mine_page_radius_bg = 0x7f0800f0;
    public static final int new_message_point_shape = 0x7f0800ff;
    public static final int notice_baseline_arrow_forward = 0x7f080100;
    public static final int notice_date_bg = 0x7f080101;
    public static final int order_item_translucent_shape = 0x7f08010e;
    public static final int pen_big_default = 0x7f08010f;
    public static final int pen_big_selected = 0x7f080110;
    public static final int pen_middle_default = 0x7f080111;
    public static final int pen_middle_selected = 0x7f080112;
    public static final int pen_small_default = 0x7f080113;
    public static final int pen_small_selected = 0x7f080114;
    public static final int personal_seal_template = 0x7f080115;
    public static final int radiobutton_drawable = 0x7f080116;
    public static final int rb_checked = 0x7f080117;
    public static final int rb_selector = 0x7f080118;
    public static final int rb_unchecked = 0x7f080119;
    public static final int ripple_background = 0x7f08011a;
    public static final int seal_item_name_shape = 0x7f08012f;
    public static final int search_exittext_shape = 0x7f080130;
    public static final int search_exittext_shape2 = 0x7f080131;
    public static final int shape_cursor = 0x7f080132;
    public static final int shape_dialog_bg = 0x7f080133;
    public static final int shape_gradient_background = 0x7f080134;
    public static final int shape_making_seal_bg = 0x7f080135;
    public static final int shape_seal_bg = 0x7f080136;
    public static final int shape_seal_item_bg = 0x7f080137;
    public static final int shape_shadow = 0x7f080138;
    public static final int shape_white_bg = 0x7f080139;
    public static final int splash_background = 0x7f08013a;
    public static final int switch_thumb_off = 0x7f08013b;
    public static final int switch_thumb_on = 0x7f08013c;
    public static final int switch_thumb_selector = 0x7f08013d;
    public static final int switch_track_off = 0x7f08013e;
    public static final int switch_track_on = 0x7f08013f;
    public static final int switch_track_selector = 0x7f080140;
    public static final int title_bottom_line_shape = 0x7f080143;
    public static final int toaster_bg = 0x7f080144;
    public static final int toaster_error_ic = 0x7f080145;
    public static final int toaster_success_ic = 0x7f080146;
    public static final int unchecked_circle_small = 0x7f08015f;
    public static final int upgrade_tip_dialog_background = 0x7f080160;
    public static final int upload_item_shape = 0x7f080161;
    public static final int upload_tip_shape = 0x7f080162;
    public static final int view_download_dialog_background = 0x7f080164;
    public static final int view_home_page_menu_bg = 0x7f080165;
    public static final int view_main_bottom_tip_bg = 0x7f080166;
    public static final int view_notice_item_bg = 0x7f080167;
    public static final int warning_button_shape = 0x7f080168;
    public static final int web_page_load_error = 0x7f080169;

    /**
     * The private constructor stops anyone creating instances. The class exists only to namespace
     * these constants, so it has no state and no instance behaviour.
     */
    private R$drawable() {
    }
}
