package com.ixsanix.jshlht;

/**
 * Color resource IDs. Each one is a static final int, so referencing classes hold their own
 * inlined copy. A new value takes effect there only after recompiling. All of them share the 0x7f
 * package byte and the 0x06 type byte.
 */
public final class R$color {
    /**
     * The class holds only constants, and the private constructor blocks instances.
     */
    private R$color() {}

    /**
     * Names starting with an underscore sort before lowercase letters, so these four take the
     * lowest indices, 0x0001 to 0x0004.
     */
    public static final int _xpopup_dark_color=0x7f060001;
    public static final int _xpopup_light_color=0x7f060002;
    public static final int _xpopup_list_dark_divider=0x7f060003;
    public static final int _xpopup_list_divider=0x7f060004;
    public static final int app_bottom_menu_selected_text_color=0x7f060024;
    public static final int app_bottom_menu_underline_color=0x7f060025;
    public static final int app_bottom_menu_unselected_text_color=0x7f060026;
    public static final int app_common_text_color=0x7f060027;
    public static final int app_common_text_dark_gray=0x7f060028;
    public static final int app_common_text_gray=0x7f060029;
    public static final int app_theme_color=0x7f06002a;
    public static final int app_webview_indicator_color=0x7f06002b;
    public static final int black=0x7f060032;
    public static final int center_dialog_divider_color=0x7f060041;
    public static final int cert_unauth_color=0x7f060042;
    public static final int classic_footer_light_gray=0x7f06004a;
    public static final int click_phone_num_color=0x7f06004b;
    public static final int close_button_color=0x7f06004c;

    /**
     * Indices follow plain character order. "close_button_color" sorts before "colorAccent"
     * because 'l' comes before 'o', so colorAccent gets 0x004d right after 0x004c.
     */
    public static final int colorAccent=0x7f06004d;
    public static final int colorPrimary=0x7f06004e;
    public static final int colorPrimaryDark=0x7f06004f;
    public static final int common_background_color=0x7f060050;
    public static final int common_dialog_cancel_color=0x7f060051;
    public static final int common_dialog_content_color=0x7f060052;
    public static final int common_gray_text_color=0x7f060053;
    /**
     * common_gray_text_color is 0x0053 and this one is 0x005f, so eleven indices between them go
     * unnamed here.
     */
    public static final int common_page_background_color=0x7f06005f;
    public static final int common_split_line_color=0x7f060060;
    public static final int common_text_tint_color=0x7f060064;
    public static final int common_title_text_color=0x7f060065;
    public static final int company_member_detail_bg_color=0x7f060067;
    public static final int def_button_color=0x7f06006e;
    public static final int download_percent_text_color=0x7f060099;
    public static final int download_percent_text_tip=0x7f06009a;
    public static final int edittext_common_text_color=0x7f06009b;
    public static final int green_color=0x7f0600a0;
    public static final int home_page_bg_center_color=0x7f0600a3;
    public static final int home_page_bg_start_color=0x7f0600a4;
    public static final int home_page_bg_white_color=0x7f0600a5;
    public static final int home_page_bottom_app_name_color=0x7f0600a6;
    public static final int join_apply_text_color=0x7f0600a7;
    public static final int keyboard_bg_color=0x7f0600a8;
    public static final int light_gray=0x7f0600a9;
    public static final int light_gray_split_line=0x7f0600aa;
    public static final int login_apply_color=0x7f0600ab;
    public static final int login_btn_state_enabled_bg_color=0x7f0600ac;
    public static final int login_btn_state_un_enabled_bg_color=0x7f0600ad;
    public static final int login_edit_hint_color=0x7f0600ae;
    public static final int login_edit_horizontal_line_color=0x7f0600af;
    public static final int login_edit_line_color=0x7f0600b0;
    public static final int login_edit_text_color=0x7f0600b1;
    public static final int login_edittext_background_color=0x7f0600b2;
    public static final int login_page_phone_num_text_color=0x7f0600b3;
    public static final int login_text_checked_color=0x7f0600b4;
    public static final int login_text_color=0x7f0600b5;
    public static final int login_text_unchecked_color=0x7f0600b6;
    public static final int login_title_text_color=0x7f0600b7;
    /**
     * This index jumps from 0x00b7 to 0x025f, which leaves 423 indices between
     * login_title_text_color and mine_label_color that this class does not name.
     */
    public static final int mine_label_color=0x7f06025f;
    /**
     * The suffixes sort as text, not as numbers. no_opacity_100 (0x0297) comes before
     * no_opacity_15 (0x0298), and no_opacity_5 lands at 0x029f, after no_opacity_45. Pick an
     * opacity by its name, not by its position or ID.
     */
    public static final int no_opacity_0=0x7f060295;
    public static final int no_opacity_10=0x7f060296;
    public static final int no_opacity_100=0x7f060297;
    public static final int no_opacity_15=0x7f060298;
    public static final int no_opacity_20=0x7f060299;
    public static final int no_opacity_25=0x7f06029a;
    public static final int no_opacity_30=0x7f06029b;
    public static final int no_opacity_35=0x7f06029c;
    public static final int no_opacity_40=0x7f06029d;
    public static final int no_opacity_45=0x7f06029e;
    public static final int no_opacity_5=0x7f06029f;
    public static final int no_opacity_50=0x7f0602a0;
    public static final int no_opacity_55=0x7f0602a1;
    public static final int no_opacity_60=0x7f0602a2;
    public static final int no_opacity_65=0x7f0602a3;
    public static final int no_opacity_70=0x7f0602a4;
    public static final int no_opacity_75=0x7f0602a5;
    public static final int no_opacity_80=0x7f0602a6;
    public static final int no_opacity_85=0x7f0602a7;
    public static final int no_opacity_90=0x7f0602a8;
    public static final int no_opacity_95=0x7f0602a9;
    public static final int orange_color=0x7f0602ad;
    public static final int pending_audit_color=0x7f0602af;
    public static final int pin_border_color=0x7f0602b0;
    /**
     * purple_200, purple_500 and purple_700 rise in step (0x02b9 to 0x02bb) only because their
     * names also sort that way.
     */
    public static final int purple_200=0x7f0602b9;
    public static final int purple_500=0x7f0602ba;
    public static final int purple_700=0x7f0602bb;
    public static final int red_color=0x7f0602bd;
    public static final int seal_auth_color=0x7f0602c8;
    public static final int seal_type_text_color=0x7f0602c9;
    public static final int seal_unauth_color=0x7f0602ca;
    public static final int search_layout_bg_color=0x7f0602cb;
    public static final int signature_clean_color=0x7f0602d3;
    public static final int signature_enabled_background_color=0x7f0602d4;
    public static final int signature_text_background_color=0x7f0602d5;
    public static final int splash_page_copyright_color=0x7f0602d6;
    public static final int split_line_color=0x7f0602d7;
    public static final int teal_200=0x7f0602de;
    public static final int teal_700=0x7f0602df;
    public static final int text_hint_color=0x7f0602e3;
    public static final int tip_text_color=0x7f0602e4;
    public static final int transparent_half=0x7f0602ec;
    public static final int upload_fail_tip_text_color=0x7f060307;
    public static final int upload_text_color=0x7f060308;
    public static final int upload_tip_text_color=0x7f060309;
    public static final int view_background_color=0x7f06030a;
    public static final int view_bottomsheet_divider_color=0x7f06030b;
    public static final int view_company_bg=0x7f06030c;
    public static final int view_line_color=0x7f06030d;
    public static final int viewfinder_corner=0x7f06030e;
    public static final int viewfinder_frame=0x7f06030f;
    public static final int viewfinder_label_text=0x7f060310;
    public static final int viewfinder_laser=0x7f060311;
    public static final int viewfinder_mask=0x7f060312;
    public static final int viewfinder_point=0x7f060313;
    public static final int viewfinder_point_stroke=0x7f060314;
    public static final int warning_color=0x7f060315;
    public static final int white=0x7f060316;
}
