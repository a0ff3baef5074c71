package com.ixsanix.jshlht;

public final class R {
  public static final class string {
    public static final int abolish_cert = 2131820571;
    
    public static final int about_app = 2131820572;
    
    public static final int about_us = 2131820573;
    
    public static final int account_login = 2131820574;
    
    public static final int account_revoked = 2131820575;
    
    public static final int add_joining = 2131820576;
    
    public static final int admin_label = 2131820577;
    
    public static final int agree_digital_service_agreement = 2131820605;
    
    public static final int agree_digital_service_license = 2131820606;
    
    public static final int album_seal = 2131820607;
    
    public static final int alipay = 2131820608;
    
    public static final int app_icp_icp = 2131820610;
    
    public static final int app_login = 2131820611;
    
    public static final int app_logout = 2131820612;
    
    public static final int app_name = 2131820613;
    
    public static final int app_pick_picture_from_album = 2131820614;
    
    public static final int app_platform = 2131820615;
    
    public static final int app_setting = 2131820616;
    
    public static final int app_string_skip_other_page = 2131820617;
    
    public static final int app_take_picture = 2131820618;
    
    public static final int applicant_format = 2131820620;
    
    public static final int applicant_label = 2131820621;
    
    public static final int application_time_label = 2131820622;
    
    public static final int apply_auth = 2131820623;
    
    public static final int apply_cert = 2131820624;
    
    public static final int apply_cert_auth = 2131820625;
    
    public static final int apply_cert_auth_update = 2131820626;
    
    public static final int apply_cert_success = 2131820627;
    
    public static final int apply_cert_type = 2131820628;
    
    public static final int apply_ent_seal = 2131820629;
    
    public static final int apply_enterprise_cert = 2131820630;
    
    public static final int apply_join_company = 2131820631;
    
    public static final int apply_manager = 2131820632;
    
    public static final int apply_not_now = 2131820633;
    
    public static final int apply_now = 2131820634;
    
    public static final int apply_person_seal = 2131820635;
    
    public static final int apply_personal_cert = 2131820636;
    
    public static final int apply_restore = 2131820637;
    
    public static final int apply_restore_cert = 2131820638;
    
    public static final int apply_seal = 2131820639;
    
    public static final int apply_seal_auth_update = 2131820640;
    
    public static final int apply_seal_multi_choice_auth = 2131820641;
    
    public static final int apply_time = 2131820642;
    
    public static final int auditTipFormat = 2131820643;
    
    public static final int audit_apply = 2131820644;
    
    public static final int audit_auth_tip_format = 2131820645;
    
    public static final int audit_channel = 2131820646;
    
    public static final int audit_detail = 2131820647;
    
    public static final int audit_fail = 2131820648;
    
    public static final int audit_finish = 2131820649;
    
    public static final int audit_manager = 2131820650;
    
    public static final int audit_pass = 2131820651;
    
    public static final int audit_pass_time = 2131820652;
    
    public static final int audit_reject = 2131820653;
    
    public static final int audit_reject_re_audit_tip = 2131820654;
    
    public static final int audit_reject_tip = 2131820655;
    
    public static final int audit_request_time = 2131820656;
    
    public static final int audit_success = 2131820657;
    
    public static final int audit_tip = 2131820658;
    
    public static final int auth_apply = 2131820659;
    
    public static final int auth_detail = 2131820660;
    
    public static final int auth_update = 2131820661;
    
    public static final int auth_update_detail = 2131820662;
    
    public static final int authorized_person_id_face = 2131820663;
    
    public static final int authorized_person_id_gh = 2131820664;
    
    public static final int bank_name = 2131820665;
    
    public static final int bank_num = 2131820666;
    
    public static final int belong_department_name = 2131820678;
    
    public static final int belong_unit = 2131820679;
    
    public static final int biometric_can_not_available = 2131820680;
    
    public static final int biometric_login_tip = 2131820681;
    
    public static final int biometric_verification = 2131820682;
    
    public static final int can_not_apply_ent_seal_tip = 2131820685;
    
    public static final int can_not_apply_person_seal_tip = 2131820686;
    
    public static final int cancel_select_all = 2131820688;
    
    public static final int cancel_verify = 2131820689;
    
    public static final int ccit_init_fail = 2131820690;
    
    public static final int ccit_init_fail_format = 2131820691;
    
    public static final int ccit_init_fail_format2 = 2131820692;
    
    public static final int ccit_not_initialized = 2131820693;
    
    public static final int cert_algorithm = 2131820694;
    
    public static final int cert_apply = 2131820695;
    
    public static final int cert_auth = 2131820696;
    
    public static final int cert_auth_expired = 2131820697;
    
    public static final int cert_auth_update = 2131820698;
    
    public static final int cert_authed = 2131820699;
    
    public static final int cert_bis_type = 2131820700;
    
    public static final int cert_delay = 2131820701;
    
    public static final int cert_delete_success = 2131820702;
    
    public static final int cert_detail = 2131820703;
    
    public static final int cert_expiration_date = 2131820704;
    
    public static final int cert_frozen = 2131820705;
    
    public static final int cert_hide = 2131820706;
    
    public static final int cert_id = 2131820707;
    
    public static final int cert_info_error = 2131820708;
    
    public static final int cert_install_success = 2131820709;
    
    public static final int cert_issuer = 2131820710;
    
    public static final int cert_key_not_exist = 2131820711;
    
    public static final int cert_locked_need_to_unlock = 2131820712;
    
    public static final int cert_login = 2131820713;
    
    public static final int cert_manager = 2131820714;
    
    public static final int cert_manager_desc = 2131820715;
    
    public static final int cert_name = 2131820716;
    
    public static final int cert_need_unlock_scan = 2131820717;
    
    public static final int cert_not_available = 2131820718;
    
    public static final int cert_operation = 2131820719;
    
    public static final int cert_operation_type = 2131820720;
    
    public static final int cert_ou = 2131820721;
    
    public static final int cert_pending_download = 2131820722;
    
    public static final int cert_pending_install = 2131820723;
    
    public static final int cert_pin = 2131820724;
    
    public static final int cert_process = 2131820725;
    
    public static final int cert_request_record = 2131820726;
    
    public static final int cert_restore = 2131820727;
    
    public static final int cert_revoke = 2131820728;
    
    public static final int cert_revoke_success = 2131820729;
    
    public static final int cert_selection = 2131820730;
    
    public static final int cert_serial = 2131820731;
    
    public static final int cert_serial_ = 2131820732;
    
    public static final int cert_sn_title = 2131820733;
    
    public static final int cert_status = 2131820734;
    
    public static final int cert_status_abolished = 2131820735;
    
    public static final int cert_status_disabled = 2131820736;
    
    public static final int cert_status_expired = 2131820737;
    
    public static final int cert_status_expiring_soon = 2131820738;
    
    public static final int cert_status_frozened = 2131820739;
    
    public static final int cert_status_locked = 2131820740;
    
    public static final int cert_status_noraml = 2131820741;
    
    public static final int cert_status_wait_abolish = 2131820742;
    
    public static final int cert_status_wait_delay = 2131820743;
    
    public static final int cert_status_wait_frozen = 2131820744;
    
    public static final int cert_status_wait_install = 2131820745;
    
    public static final int cert_status_wait_restore = 2131820746;
    
    public static final int cert_status_wait_unfrozen = 2131820747;
    
    public static final int cert_status_wait_unlock = 2131820748;
    
    public static final int cert_status_wait_update = 2131820749;
    
    public static final int cert_type = 2131820750;
    
    public static final int cert_type_e = 2131820751;
    
    public static final int cert_type_title = 2131820752;
    
    public static final int cert_unauthed = 2131820753;
    
    public static final int cert_unfrozen = 2131820754;
    
    public static final int cert_unlock = 2131820755;
    
    public static final int cert_update = 2131820756;
    
    public static final int cert_version = 2131820757;
    
    public static final int change_app_platform = 2131820758;
    
    public static final int change_auth = 2131820759;
    
    public static final int change_request = 2131820760;
    
    public static final int check_time = 2131820764;
    
    public static final int choose_address_please = 2131820766;
    
    public static final int choose_app_platform = 2131820767;
    
    public static final int choose_cert_app_project = 2131820768;
    
    public static final int choose_cert_please = 2131820769;
    
    public static final int choose_corporate_id_type = 2131820770;
    
    public static final int choose_duration = 2131820771;
    
    public static final int choose_duration_please = 2131820772;
    
    public static final int choose_ent_register_address = 2131820773;
    
    public static final int choose_enterprise = 2131820774;
    
    public static final int choose_enterprise_please = 2131820775;
    
    public static final int choose_id_type = 2131820776;
    
    public static final int choose_identity = 2131820777;
    
    public static final int choose_legal_person_type = 2131820778;
    
    public static final int choose_make_method = 2131820779;
    
    public static final int choose_one_more_seal_type_please = 2131820780;
    
    public static final int choose_person_id_address = 2131820781;
    
    public static final int choose_please = 2131820782;
    
    public static final int choose_project_please = 2131820783;
    
    public static final int choose_province_city_area = 2131820784;
    
    public static final int choose_seal_making_mode = 2131820785;
    
    public static final int choose_seal_supplier = 2131820786;
    
    public static final int choose_seal_supplier_please = 2131820787;
    
    public static final int choose_seal_type = 2131820788;
    
    public static final int choose_seal_type_please = 2131820789;
    
    public static final int choose_unit_register_address_please = 2131820790;
    
    public static final int choose_unitid_type = 2131820791;
    
    public static final int choose_years = 2131820792;
    
    public static final int choosed_platform = 2131820793;
    
    public static final int clear_cache = 2131820794;
    
    public static final int clear_cache_tip = 2131820795;
    
    public static final int click_login = 2131820797;
    
    public static final int close_application_tip = 2131820798;
    
    public static final int close_audit = 2131820799;
    
    public static final int close_succeed = 2131820800;
    
    public static final int closing_date = 2131820801;
    
    public static final int common_member = 2131820848;
    
    public static final int company_address = 2131820857;
    
    public static final int company_attachments_upload_tip = 2131820858;
    
    public static final int company_create_success = 2131820859;
    
    public static final int company_info_submit_success_tip = 2131820860;
    
    public static final int company_member = 2131820861;
    
    public static final int company_name = 2131820862;
    
    public static final int company_name_label = 2131820863;
    
    public static final int company_name_more_long = 2131820864;
    
    public static final int company_register_address = 2131820865;
    
    public static final int company_seal = 2131820866;
    
    public static final int company_short_name = 2131820867;
    
    public static final int company_tax = 2131820868;
    
    public static final int company_unit = 2131820869;
    
    public static final int confirm_password = 2131820872;
    
    public static final int confirm_pin = 2131820873;
    
    public static final int contact_legal_admin = 2131820874;
    
    public static final int contact_phone = 2131820875;
    
    public static final int continue_generate = 2131820876;
    
    public static final int continue_to_apply = 2131820877;
    
    public static final int continute_operate = 2131820878;
    
    public static final int contract_seal = 2131820879;
    
    public static final int corporate_department = 2131820880;
    
    public static final int corporate_email = 2131820881;
    
    public static final int corporate_id_face = 2131820882;
    
    public static final int corporate_id_guohui = 2131820883;
    
    public static final int corporate_id_num = 2131820884;
    
    public static final int corporate_id_pic = 2131820885;
    
    public static final int corporate_id_type = 2131820886;
    
    public static final int corporate_name = 2131820887;
    
    public static final int create_company = 2131820888;
    
    public static final int create_company_btn = 2131820889;
    
    public static final int create_company_tip = 2131820890;
    
    public static final int cs_tel = 2131820891;
    
    public static final int cs_tel_num = 2131820892;
    
    public static final int cs_work_time = 2131820893;
    
    public static final int current_city = 2131820894;
    
    public static final int current_not_available = 2131820896;
    
    public static final int current_version_tip = 2131820898;
    
    public static final int data_audit_rejection = 2131820899;
    
    public static final int data_await_review = 2131820900;
    
    public static final int data_detail = 2131820901;
    
    public static final int decrypt_message_finished = 2131820903;
    
    public static final int decryption = 2131820904;
    
    public static final int delay_cert = 2131820906;
    
    public static final int delay_reminder = 2131820907;
    
    public static final int delete_all_files = 2131820908;
    
    public static final int delete_all_logs = 2131820909;
    
    public static final int delete_cert = 2131820910;
    
    public static final int delete_cert_tip = 2131820911;
    
    public static final int delete_fail = 2131820912;
    
    public static final int delete_log_file_tip = 2131820913;
    
    public static final int delete_operation_tip = 2131820914;
    
    public static final int delete_success = 2131820915;
    
    public static final int delete_tip = 2131820916;
    
    public static final int detect_desc = 2131820917;
    
    public static final int detect_face_fail_retry = 2131820918;
    
    public static final int device_not_safety = 2131820920;
    
    public static final int dialog_user_agreement_privacy_tip = 2131820923;
    
    public static final int digital_cert_risk_statement = 2131820924;
    
    public static final int digital_service_agreement = 2131820925;
    
    public static final int double_person_cert = 2131820926;
    
    public static final int download_cert = 2131820927;
    
    public static final int e_department = 2131820937;
    
    public static final int electric_invoice = 2131820938;
    
    public static final int electric_seal_protocol = 2131820939;
    
    public static final int eletric_seal_sign_finished = 2131820940;
    
    public static final int enc_cert_id = 2131820941;
    
    public static final int enc_cert_serial = 2131820942;
    
    public static final int encryption = 2131820943;
    
    public static final int end_time = 2131820944;
    
    public static final int endtime_more_than_starttime = 2131820945;
    
    public static final int ent_address = 2131820946;
    
    public static final int ent_admin = 2131820947;
    
    public static final int ent_application_form = 2131820948;
    
    public static final int ent_bis_license = 2131820949;
    
    public static final int ent_cert_auth_book = 2131820950;
    
    public static final int ent_creation_success = 2131820951;
    
    public static final int ent_legal_person = 2131820952;
    
    public static final int ent_license_with_seal = 2131820953;
    
    public static final int ent_logo = 2131820954;
    
    public static final int ent_manager = 2131820955;
    
    public static final int ent_manager_desc = 2131820956;
    
    public static final int ent_name_not_match = 2131820957;
    
    public static final int ent_seal_name_length = 2131820958;
    
    public static final int enter_biometric_data_tip = 2131820959;
    
    public static final int enterprise_cert = 2131820960;
    
    public static final int enterprise_double_cert = 2131820961;
    
    public static final int enterprise_info_input = 2131820962;
    
    public static final int enterprise_manager = 2131820963;
    
    public static final int enterprise_seal = 2131820964;
    
    public static final int enterprise_single_cert = 2131820965;
    
    public static final int exist_pending_review = 2131820967;
    
    public static final int exit_app = 2131820968;
    
    public static final int extension_1 = 2131820970;
    
    public static final int extension_2 = 2131820971;
    
    public static final int extension_3 = 2131820972;
    
    public static final int extension_text = 2131820973;
    
    public static final int fail_open = 2131820976;
    
    public static final int file_choose_fail = 2131820977;
    
    public static final int finance_reject_tip = 2131820978;
    
    public static final int financial_audit_rejection = 2131820979;
    
    public static final int financial_reject_format = 2131820980;
    
    public static final int financial_seal = 2131820981;
    
    public static final int financial_wait_review = 2131820982;
    
    public static final int fingerprint_login = 2131820989;
    
    public static final int fingerprint_verification = 2131820991;
    
    public static final int finish_pay = 2131820992;
    
    public static final int forget_password = 2131820993;
    
    public static final int format_year = 2131820994;
    
    public static final int frozen_cert = 2131820995;
    
    public static final int generate_ent_seal_tip = 2131820996;
    
    public static final int generate_person_seal_tip = 2131820997;
    
    public static final int generate_seal_img = 2131820998;
    
    public static final int generate_seal_please = 2131820999;
    
    public static final int get_not_seal_supplier = 2131821003;
    
    public static final int go_now = 2131821004;
    
    public static final int go_to_apply_ent_cert = 2131821005;
    
    public static final int go_to_apply_personal_cert = 2131821006;
    
    public static final int go_to_auth = 2131821007;
    
    public static final int go_to_certmanager_unlock_cert = 2131821008;
    
    public static final int grant_permission_success = 2131821009;
    
    public static final int grant_platform = 2131821010;
    
    public static final int handwriten_signature = 2131821011;
    
    public static final int has_pending_cert = 2131821012;
    
    public static final int have_ent_cert = 2131821013;
    
    public static final int have_person_cert = 2131821014;
    
    public static final int i_agree_all_content = 2131821017;
    
    public static final int i_know = 2131821018;
    
    public static final int id_card_back = 2131821020;
    
    public static final int id_card_face = 2131821021;
    
    public static final int id_card_num = 2131821022;
    
    public static final int id_card_num_title = 2131821023;
    
    public static final int id_verification = 2131821024;
    
    public static final int input_6_confirm_pin = 2131821026;
    
    public static final int input_6_newpin = 2131821027;
    
    public static final int input_6_pin = 2131821028;
    
    public static final int input_account = 2131821029;
    
    public static final int input_bank_name = 2131821030;
    
    public static final int input_bank_num = 2131821031;
    
    public static final int input_company_address = 2131821032;
    
    public static final int input_company_name = 2131821033;
    
    public static final int input_company_seal_name = 2131821034;
    
    public static final int input_company_short_name = 2131821035;
    
    public static final int input_company_tax = 2131821036;
    
    public static final int input_confirm_pwd = 2131821037;
    
    public static final int input_contact_num = 2131821038;
    
    public static final int input_corporate_department = 2131821039;
    
    public static final int input_corporate_email = 2131821040;
    
    public static final int input_corporate_id_num = 2131821041;
    
    public static final int input_corporate_name = 2131821042;
    
    public static final int input_correct_account = 2131821043;
    
    public static final int input_correct_email_address = 2131821044;
    
    public static final int input_correct_id_number = 2131821045;
    
    public static final int input_correct_password = 2131821046;
    
    public static final int input_correct_social_credit_code = 2131821047;
    
    public static final int input_email = 2131821048;
    
    public static final int input_email_address = 2131821049;
    
    public static final int input_et_name = 2131821050;
    
    public static final int input_id_number = 2131821051;
    
    public static final int input_invoice_info = 2131821052;
    
    public static final int input_joining_reason = 2131821053;
    
    public static final int input_legal_id_num = 2131821054;
    
    public static final int input_legal_name = 2131821055;
    
    public static final int input_more_info = 2131821056;
    
    public static final int input_new_pwd = 2131821057;
    
    public static final int input_new_pwd_again = 2131821058;
    
    public static final int input_organization_code = 2131821059;
    
    public static final int input_organization_name = 2131821060;
    
    public static final int input_password = 2131821061;
    
    public static final int input_password_again = 2131821062;
    
    public static final int input_pin = 2131821063;
    
    public static final int input_register_address = 2131821064;
    
    public static final int input_register_phone = 2131821065;
    
    public static final int input_remark_info = 2131821066;
    
    public static final int input_right_legal_person_id_num = 2131821067;
    
    public static final int input_seal_code = 2131821068;
    
    public static final int input_seal_desc = 2131821069;
    
    public static final int input_seal_name = 2131821070;
    
    public static final int input_seal_name_not_more_10 = 2131821071;
    
    public static final int input_seal_num = 2131821072;
    
    public static final int input_social_credit_code = 2131821073;
    
    public static final int input_unit_id_num = 2131821074;
    
    public static final int input_unit_name = 2131821075;
    
    public static final int input_your_name = 2131821076;
    
    public static final int install_cert = 2131821077;
    
    public static final int intput_keyword = 2131821078;
    
    public static final int invalid_operation = 2131821079;
    
    public static final int invalid_qr_code = 2131821080;
    
    public static final int invalid_seal_code_tip = 2131821081;
    
    public static final int invalid_token_re_login = 2131821082;
    
    public static final int invoice_date_time = 2131821083;
    
    public static final int invoice_fail = 2131821084;
    
    public static final int invoice_header_type = 2131821085;
    
    public static final int invoice_seal = 2131821086;
    
    public static final int invoice_title = 2131821087;
    
    public static final int invoice_type_title = 2131821088;
    
    public static final int join_company = 2131821090;
    
    public static final int join_company_success_tip = 2131821091;
    
    public static final int join_detail = 2131821092;
    
    public static final int join_success_tip = 2131821093;
    
    public static final int joining_apply = 2131821094;
    
    public static final int joining_date_time = 2131821095;
    
    public static final int joining_pass_time = 2131821096;
    
    public static final int joining_reason = 2131821097;
    
    public static final int joining_reject_format = 2131821098;
    
    public static final int joining_reject_reason = 2131821099;
    
    public static final int joining_request_time = 2131821100;
    
    public static final int keep_on_waiting = 2131821101;
    
    public static final int kefu_tel = 2131821102;
    
    public static final int know_us = 2131821103;
    
    public static final int legal_id_num = 2131821105;
    
    public static final int legal_name = 2131821106;
    
    public static final int legal_name_label = 2131821107;
    
    public static final int legal_person_authorized_book = 2131821108;
    
    public static final int legal_person_id_face = 2131821109;
    
    public static final int legal_person_id_gh = 2131821110;
    
    public static final int legal_person_id_not_match = 2131821111;
    
    public static final int legal_person_id_num = 2131821112;
    
    public static final int legal_person_id_type = 2131821113;
    
    public static final int legal_person_label = 2131821114;
    
    public static final int legal_person_name_not_match = 2131821115;
    
    public static final int legal_person_pic = 2131821116;
    
    public static final int legal_person_seal = 2131821117;
    
    public static final int legal_person_signature = 2131821118;
    
    public static final int local_no_cert = 2131821119;
    
    public static final int log_file = 2131821120;
    
    public static final int login_by_fingerprint = 2131821121;
    
    public static final int login_by_fingerprint_fail = 2131821122;
    
    public static final int login_by_sms_code = 2131821123;
    
    public static final int login_forget_password = 2131821124;
    
    public static final int login_on_other_device = 2131821125;
    
    public static final int login_success = 2131821126;
    
    public static final int logout_now = 2131821127;
    
    public static final int logout_tip = 2131821128;
    
    public static final int main_page_bottom_home = 2131821144;
    
    public static final int main_page_bottom_scan = 2131821145;
    
    public static final int main_page_bottom_seal = 2131821146;
    
    public static final int main_page_bottom_setting = 2131821147;
    
    public static final int manual_audit = 2131821148;
    
    public static final int manual_review_tip = 2131821149;
    
    public static final int material_ = 2131821150;
    
    public static final int material_1 = 2131821151;
    
    public static final int material_2 = 2131821152;
    
    public static final int member_manager = 2131821173;
    
    public static final int message_center = 2131821174;
    
    public static final int mine_page_unlock_cert_success_tip = 2131821175;
    
    public static final int mobile_phone = 2131821177;
    
    public static final int modify_initial_password_tip = 2131821178;
    
    public static final int modify_password = 2131821179;
    
    public static final int modify_pin = 2131821180;
    
    public static final int modify_profile = 2131821181;
    
    public static final int money_format = 2131821182;
    
    public static final int more_content = 2131821184;
    
    public static final int more_login_method = 2131821185;
    
    public static final int motion_need_camera_permission = 2131821186;
    
    public static final int multi_choice_auth = 2131821223;
    
    public static final int mvp_loading = 2131821224;
    
    public static final int my_apply_records = 2131821225;
    
    public static final int my_bis = 2131821226;
    
    public static final int my_identity = 2131821227;
    
    public static final int my_invoice = 2131821228;
    
    public static final int my_joining = 2131821229;
    
    public static final int my_management = 2131821230;
    
    public static final int need_read_agree = 2131821231;
    
    public static final int net_not_available = 2131821232;
    
    public static final int network_connected = 2131821233;
    
    public static final int network_disconnected = 2131821234;
    
    public static final int network_not_available = 2131821235;
    
    public static final int network_unavailable = 2131821236;
    
    public static final int new_pin = 2131821237;
    
    public static final int next_step = 2131821238;
    
    public static final int no_available_cert = 2131821239;
    
    public static final int no_available_enc_cert = 2131821240;
    
    public static final int no_avaliable_signature_cert = 2131821241;
    
    public static final int no_cert_can_not_login_by_cert = 2131821242;
    
    public static final int no_cert_in_current_device = 2131821243;
    
    public static final int no_cert_tip_to_apply = 2131821244;
    
    public static final int no_cert_to_execute_scan = 2131821245;
    
    public static final int no_cert_to_login = 2131821246;
    
    public static final int no_choose_platform = 2131821247;
    
    public static final int no_company = 2131821248;
    
    public static final int no_company_info = 2131821249;
    
    public static final int no_data = 2131821250;
    
    public static final int no_effective_cert_to_certmanager = 2131821251;
    
    public static final int no_effective_cert_to_scan = 2131821252;
    
    public static final int no_ent_cert = 2131821253;
    
    public static final int no_ent_cert_desc = 2131821254;
    
    public static final int no_ent_seal_info = 2131821255;
    
    public static final int no_enterprise_cert = 2131821256;
    
    public static final int no_notices = 2131821257;
    
    public static final int no_pending_audit = 2131821258;
    
    public static final int no_pending_decrypt_data = 2131821259;
    
    public static final int no_pending_enterprise_info = 2131821260;
    
    public static final int no_pending_signature_data = 2131821261;
    
    public static final int no_person_cert = 2131821262;
    
    public static final int no_person_cert_desc = 2131821263;
    
    public static final int no_person_seal_info = 2131821264;
    
    public static final int no_personal_cert = 2131821265;
    
    public static final int not_agreement = 2131821266;
    
    public static final int not_allow_special_char = 2131821267;
    
    public static final int not_allow_unlock_cert_tip = 2131821268;
    
    public static final int not_enter_now = 2131821269;
    
    public static final int not_find_dest_company = 2131821270;
    
    public static final int not_found_user_company_info = 2131821271;
    
    public static final int not_invoiced = 2131821272;
    
    public static final int not_need = 2131821273;
    
    public static final int not_now = 2131821274;
    
    public static final int not_now_logout = 2131821275;
    
    public static final int not_pay = 2131821276;
    
    public static final int not_prompt_any_more = 2131821277;
    
    public static final int not_revoke_now = 2131821278;
    
    public static final int not_support_biometric = 2131821279;
    
    public static final int not_support_cert_login = 2131821280;
    
    public static final int not_unlock_now = 2131821281;
    
    public static final int not_update_now = 2131821282;
    
    public static final int nothing = 2131821283;
    
    public static final int notice_detail = 2131821284;
    
    public static final int noting = 2131821285;
    
    public static final int number_and_capital_letter = 2131821286;
    
    public static final int number_and_letter = 2131821287;
    
    public static final int ocr_detect_fail_format = 2131821288;
    
    public static final int old_pin = 2131821289;
    
    public static final int open_biometric_login = 2131821290;
    
    public static final int open_biometric_tip = 2131821291;
    
    public static final int open_cert_tip = 2131821292;
    
    public static final int operation = 2131821293;
    
    public static final int operation_success = 2131821294;
    
    public static final int operation_type = 2131821295;
    
    public static final int order_num_title = 2131821296;
    
    public static final int orderstatus_query_fail_tip = 2131821297;
    
    public static final int org_code_t = 2131821298;
    
    public static final int org_t = 2131821299;
    
    public static final int organization_code = 2131821300;
    
    public static final int organization_name = 2131821301;
    
    public static final int organization_register_address = 2131821302;
    
    public static final int other_type = 2131821303;
    
    public static final int out_decrypt = 2131821304;
    
    public static final int out_scan_operation_format = 2131821305;
    
    public static final int out_signature = 2131821306;
    
    public static final int pass_through = 2131821307;
    
    public static final int password_rule = 2131821308;
    
    public static final int pay_date_time = 2131821314;
    
    public static final int pay_status = 2131821315;
    
    public static final int pay_success = 2131821316;
    
    public static final int payment = 2131821317;
    
    public static final int payment_confirm = 2131821318;
    
    public static final int payment_finish_confirm = 2131821319;
    
    public static final int payment_method = 2131821320;
    
    public static final int payment_price = 2131821321;
    
    public static final int payment_status = 2131821322;
    
    public static final int pending_audit = 2131821323;
    
    public static final int pending_pay = 2131821324;
    
    public static final int pending_pay_money = 2131821325;
    
    public static final int pending_person_audit = 2131821326;
    
    public static final int person_cert_apply = 2131821329;
    
    public static final int person_cert_exist_tip = 2131821330;
    
    public static final int person_email = 2131821331;
    
    public static final int person_form_file = 2131821332;
    
    public static final int person_id_address = 2131821333;
    
    public static final int person_id_num = 2131821334;
    
    public static final int person_id_type = 2131821335;
    
    public static final int person_info_input = 2131821336;
    
    public static final int person_name = 2131821337;
    
    public static final int person_no_company = 2131821338;
    
    public static final int person_profile = 2131821339;
    
    public static final int person_seal = 2131821340;
    
    public static final int person_signature = 2131821341;
    
    public static final int person_verify_failure = 2131821342;
    
    public static final int personal_cert = 2131821343;
    
    public static final int phone_not_match_unlock_fail = 2131821344;
    
    public static final int pic_compress_failure = 2131821345;
    
    public static final int pick_file = 2131821346;
    
    public static final int picture_pick_failure = 2131821347;
    
    public static final int pin_modified = 2131821348;
    
    public static final int platform_title = 2131821349;
    
    public static final int please_choose_cert_app_project_first = 2131821350;
    
    public static final int please_choose_end_time = 2131821351;
    
    public static final int please_choose_platform = 2131821352;
    
    public static final int please_choose_start_time = 2131821353;
    
    public static final int please_input_company_name = 2131821354;
    
    public static final int please_input_correct_tax = 2131821355;
    
    public static final int please_open_seal = 2131821356;
    
    public static final int please_upload_ent_application_form = 2131821357;
    
    public static final int please_wait = 2131821358;
    
    public static final int png_jpeg_tip = 2131821359;
    
    public static final int profile_info_mofification_tip = 2131821360;
    
    public static final int project_code_t = 2131821361;
    
    public static final int project_name = 2131821362;
    
    public static final int project_num = 2131821363;
    
    public static final int pwd_changed_relogin_tip = 2131821364;
    
    public static final int pwd_error = 2131821365;
    
    public static final int qr_no_data = 2131821366;
    
    public static final int qrcode_type_not_match = 2131821367;
    
    public static final int re_audit = 2131821368;
    
    public static final int re_detect_person_face = 2131821369;
    
    public static final int re_edit = 2131821370;
    
    public static final int re_generate_seal = 2131821371;
    
    public static final int re_join = 2131821372;
    
    public static final int re_select = 2131821373;
    
    public static final int read_and_agree_digital_cert_risk = 2131821374;
    
    public static final int read_and_agree_license = 2131821375;
    
    public static final int read_and_agreement = 2131821376;
    
    public static final int reason_for_joining = 2131821377;
    
    public static final int receive_method = 2131821378;
    
    public static final int recertification = 2131821379;
    
    public static final int recover_cert_tip = 2131821380;
    
    public static final int register_address = 2131821381;
    
    public static final int register_phone = 2131821382;
    
    public static final int reject_format = 2131821383;
    
    public static final int reject_reason_format = 2131821384;
    
    public static final int reject_time_label = 2131821385;
    
    public static final int remark_info = 2131821386;
    
    public static final int request_fail = 2131821387;
    
    public static final int reset_fingerprint = 2131821388;
    
    public static final int reset_password = 2131821389;
    
    public static final int reset_pwd_success_re_login = 2131821390;
    
    public static final int restore_cert = 2131821391;
    
    public static final int reverify = 2131821392;
    
    public static final int revoke_account = 2131821393;
    
    public static final int revoke_account_tip = 2131821394;
    
    public static final int revoke_admin_permission = 2131821395;
    
    public static final int revoke_admin_tip = 2131821396;
    
    public static final int revoke_all_seal_tip = 2131821397;
    
    public static final int revoke_auth = 2131821398;
    
    public static final int revoke_auth_success = 2131821399;
    
    public static final int revoke_cert = 2131821400;
    
    public static final int revoke_cert_auth = 2131821401;
    
    public static final int revoke_cert_reminder = 2131821402;
    
    public static final int revoke_current_seal_tip = 2131821403;
    
    public static final int revoke_electric_finished = 2131821404;
    
    public static final int revoke_now = 2131821405;
    
    public static final int revoke_operation_tip = 2131821406;
    
    public static final int revoke_seal = 2131821407;
    
    public static final int revoke_success = 2131821408;
    
    public static final int risk_ds = 2131821409;
    
    public static final int risk_tip = 2131821410;
    
    public static final int scan_decrypt = 2131821411;
    
    public static final int scan_encrypt = 2131821412;
    
    public static final int scan_encrypt_message_finished = 2131821413;
    
    public static final int scan_encryption_cert = 2131821414;
    
    public static final int scan_login = 2131821415;
    
    public static final int scan_login_success = 2131821416;
    
    public static final int scan_login_tip = 2131821417;
    
    public static final int scan_operation_type_format = 2131821418;
    
    public static final int scan_out = 2131821419;
    
    public static final int scan_out_tip_format = 2131821420;
    
    public static final int scan_revoke_seal = 2131821421;
    
    public static final int scan_seal = 2131821422;
    
    public static final int scan_seal_not_seal_to_apply = 2131821423;
    
    public static final int scan_sign = 2131821424;
    
    public static final int scan_slogan = 2131821425;
    
    public static final int scan_verify_signature = 2131821426;
    
    public static final int seal_apply = 2131821439;
    
    public static final int seal_auth = 2131821440;
    
    public static final int seal_auth_update = 2131821441;
    
    public static final int seal_authed = 2131821442;
    
    public static final int seal_code = 2131821443;
    
    public static final int seal_delete_tip = 2131821444;
    
    public static final int seal_desc = 2131821445;
    
    public static final int seal_example = 2131821446;
    
    public static final int seal_generate_area = 2131821447;
    
    public static final int seal_generate_fail = 2131821448;
    
    public static final int seal_img = 2131821449;
    
    public static final int seal_making = 2131821450;
    
    public static final int seal_manager = 2131821451;
    
    public static final int seal_manager_desc = 2131821452;
    
    public static final int seal_name = 2131821453;
    
    public static final int seal_name_can_not_all_num = 2131821454;
    
    public static final int seal_name_length = 2131821455;
    
    public static final int seal_num = 2131821456;
    
    public static final int seal_num_too_long = 2131821457;
    
    public static final int seal_num_with_special_characters = 2131821458;
    
    public static final int seal_process = 2131821459;
    
    public static final int seal_signature = 2131821460;
    
    public static final int seal_tip_format = 2131821461;
    
    public static final int seal_type = 2131821462;
    
    public static final int seal_unauthed = 2131821463;
    
    public static final int seal_without_special_characters = 2131821464;
    
    public static final int select_all = 2131821466;
    
    public static final int server_err_format = 2131821469;
    
    public static final int server_error_ = 2131821470;
    
    public static final int server_error_not_got_required_data = 2131821471;
    
    public static final int service_protocol = 2131821472;
    
    public static final int set_admin = 2131821473;
    
    public static final int set_admin_tip = 2131821474;
    
    public static final int set_password = 2131821475;
    
    public static final int set_pin = 2131821476;
    
    public static final int set_success = 2131821477;
    
    public static final int show_pin = 2131821478;
    
    public static final int sign_cert_id = 2131821479;
    
    public static final int sign_cert_serial = 2131821480;
    
    public static final int sign_message_finished = 2131821481;
    
    public static final int signature = 2131821482;
    
    public static final int signature_trans_failure = 2131821483;
    
    public static final int single_person_cert = 2131821484;
    
    public static final int sms_code_has_send = 2131821485;
    
    public static final int sms_code_send_success = 2131821486;
    
    public static final int social_creadit_code_label = 2131821487;
    
    public static final int social_credit_code = 2131821488;
    
    public static final int social_credit_code_not_match = 2131821489;
    
    public static final int start_time = 2131821499;
    
    public static final int str_complete = 2131821501;
    
    public static final int str_delete = 2131821502;
    
    public static final int str_enterprise = 2131821503;
    
    public static final int str_person = 2131821504;
    
    public static final int str_share = 2131821505;
    
    public static final int str_sms_code = 2131821506;
    
    public static final int string_about = 2131821507;
    
    public static final int string_agreement = 2131821508;
    
    public static final int string_app_confirm = 2131821509;
    
    public static final int string_app_download_failure = 2131821510;
    
    public static final int string_app_download_title = 2131821511;
    
    public static final int string_app_downloading = 2131821512;
    
    public static final int string_app_version_update = 2131821513;
    
    public static final int string_approved = 2131821514;
    
    public static final int string_audit = 2131821515;
    
    public static final int string_auth = 2131821516;
    
    public static final int string_auth_now = 2131821517;
    
    public static final int string_avatar = 2131821518;
    
    public static final int string_camera_permission_desc = 2131821519;
    
    public static final int string_cancel = 2131821520;
    
    public static final int string_choice = 2131821521;
    
    public static final int string_choose_pen_color = 2131821523;
    
    public static final int string_clear_signature = 2131821524;
    
    public static final int string_close = 2131821525;
    
    public static final int string_confirm = 2131821526;
    
    public static final int string_copyright = 2131821527;
    
    public static final int string_count_down_format = 2131821528;
    
    public static final int string_current_version_latest = 2131821529;
    
    public static final int string_delete = 2131821530;
    
    public static final int string_downloaded = 2131821531;
    
    public static final int string_email = 2131821532;
    
    public static final int string_example = 2131821533;
    
    public static final int string_exit = 2131821534;
    
    public static final int string_exit_app = 2131821535;
    
    public static final int string_finish = 2131821536;
    
    public static final int string_force_update_permission = 2131821537;
    
    public static final int string_force_update_tip = 2131821538;
    
    public static final int string_get_external_write_read_permission = 2131821539;
    
    public static final int string_get_external_write_read_permission_tip = 2131821540;
    
    public static final int string_get_verify_code = 2131821541;
    
    public static final int string_go_to = 2131821542;
    
    public static final int string_goto = 2131821543;
    
    public static final int string_has_account_login_ = 2131821544;
    
    public static final int string_id_num = 2131821545;
    
    public static final int string_id_type = 2131821546;
    
    public static final int string_invalid_package = 2131821547;
    
    public static final int string_invoiced = 2131821548;
    
    public static final int string_label_call_phone = 2131821549;
    
    public static final int string_login_go_register = 2131821550;
    
    public static final int string_login_no_account = 2131821551;
    
    public static final int string_logout = 2131821552;
    
    public static final int string_logout_tip = 2131821553;
    
    public static final int string_modify_not_now = 2131821554;
    
    public static final int string_modify_signature = 2131821555;
    
    public static final int string_name = 2131821556;
    
    public static final int string_no = 2131821557;
    
    public static final int string_no_signature = 2131821558;
    
    public static final int string_not_auth_now = 2131821559;
    
    public static final int string_not_goto = 2131821560;
    
    public static final int string_notice = 2131821561;
    
    public static final int string_open_camera_tip = 2131821562;
    
    public static final int string_open_storage_tip = 2131821563;
    
    public static final int string_other = 2131821564;
    
    public static final int string_ou = 2131821565;
    
    public static final int string_password = 2131821566;
    
    public static final int string_password_modify_success = 2131821567;
    
    public static final int string_pay = 2131821568;
    
    public static final int string_payment = 2131821569;
    
    public static final int string_pen_color = 2131821570;
    
    public static final int string_profile_info = 2131821571;
    
    public static final int string_read_and_agree = 2131821572;
    
    public static final int string_register = 2131821573;
    
    public static final int string_reject = 2131821574;
    
    public static final int string_rejected = 2131821575;
    
    public static final int string_relogin = 2131821576;
    
    public static final int string_retry = 2131821577;
    
    public static final int string_save_signature = 2131821578;
    
    public static final int string_search = 2131821579;
    
    public static final int string_server_error = 2131821580;
    
    public static final int string_server_lost = 2131821581;
    
    public static final int string_sms_send_success = 2131821582;
    
    public static final int string_submit = 2131821583;
    
    public static final int string_success = 2131821584;
    
    public static final int string_sweet_tip = 2131821585;
    
    public static final int string_title_my_signature = 2131821586;
    
    public static final int string_to = 2131821587;
    
    public static final int string_update_now = 2131821588;
    
    public static final int string_user_agreement = 2131821589;
    
    public static final int string_user_privacy = 2131821590;
    
    public static final int string_user_refused_camera_permission_tip = 2131821591;
    
    public static final int string_verify_code = 2131821592;
    
    public static final int string_view = 2131821593;
    
    public static final int string_year = 2131821594;
    
    public static final int string_yes = 2131821595;
    
    public static final int submit_apply = 2131821596;
    
    public static final int submit_audit = 2131821597;
    
    public static final int submit_audit_tip = 2131821598;
    
    public static final int submit_data_tip = 2131821599;
    
    public static final int submit_success = 2131821600;
    
    public static final int successfully_opened = 2131821601;
    
    public static final int take_photo_failure = 2131821602;
    
    public static final int take_photo_seal = 2131821603;
    
    public static final int template_make_seal = 2131821604;
    
    public static final int token_is_expired_re_login = 2131821606;
    
    public static final int try_again_later_please = 2131821607;
    
    public static final int try_refresh = 2131821608;
    
    public static final int two_new_pwd_not_match = 2131821609;
    
    public static final int two_pin_not_equal = 2131821610;
    
    public static final int two_pwd_not_match = 2131821611;
    
    public static final int unfrozen_cert = 2131821620;
    
    public static final int unit_id_num = 2131821621;
    
    public static final int unit_id_type = 2131821622;
    
    public static final int unit_name = 2131821623;
    
    public static final int unknown_seal_type = 2131821624;
    
    public static final int unlock_cert = 2131821625;
    
    public static final int unlock_cert_fail = 2131821626;
    
    public static final int unlock_cert_success = 2131821627;
    
    public static final int unlock_cert_warning = 2131821628;
    
    public static final int unlock_now = 2131821629;
    
    public static final int update_cert = 2131821630;
    
    public static final int update_version = 2131821631;
    
    public static final int upload_applicant_id_back = 2131821632;
    
    public static final int upload_applicant_id_face = 2131821633;
    
    public static final int upload_attachments = 2131821634;
    
    public static final int upload_attachments_desc = 2131821635;
    
    public static final int upload_authorized_person_id_face = 2131821636;
    
    public static final int upload_authorized_person_id_gh = 2131821637;
    
    public static final int upload_bis_lic = 2131821638;
    
    public static final int upload_corporate_guohui_page = 2131821639;
    
    public static final int upload_corporate_id_face_page = 2131821640;
    
    public static final int upload_corporate_id_pic = 2131821641;
    
    public static final int upload_ent_bis_license_copy = 2131821642;
    
    public static final int upload_enterprise_auth_book = 2131821643;
    
    public static final int upload_failure_retry = 2131821644;
    
    public static final int upload_legal_person_auth_letter = 2131821645;
    
    public static final int upload_legal_person_id_face = 2131821646;
    
    public static final int upload_legal_person_id_gh = 2131821647;
    
    public static final int upload_legal_person_pic = 2131821648;
    
    public static final int upload_personal_form_pic = 2131821649;
    
    public static final int user_id_card = 2131821650;
    
    public static final int user_lic_and_privacy = 2131821651;
    
    public static final int user_license = 2131821652;
    
    public static final int user_passport = 2131821653;
    
    public static final int user_privacy = 2131821654;
    
    public static final int user_register = 2131821655;
    
    public static final int user_register_success = 2131821656;
    
    public static final int user_revoke_seal = 2131821657;
    
    public static final int userinfo_reviewing = 2131821658;
    
    public static final int using_help = 2131821659;
    
    public static final int verification_cancel = 2131821660;
    
    public static final int verification_pass = 2131821661;
    
    public static final int verification_reject_format = 2131821662;
    
    public static final int verification_service = 2131821663;
    
    public static final int verify_error = 2131821664;
    
    public static final int verify_fail = 2131821665;
    
    public static final int verify_fail_try_again = 2131821666;
    
    public static final int verify_failure = 2131821667;
    
    public static final int verify_password = 2131821668;
    
    public static final int verify_phone = 2131821669;
    
    public static final int verify_signature = 2131821670;
    
    public static final int verify_success = 2131821671;
    
    public static final int view_detail = 2131821672;
    
    public static final int view_enterprise_seal = 2131821673;
    
    public static final int view_example = 2131821674;
    
    public static final int view_grant_platform = 2131821675;
    
    public static final int view_person_seal = 2131821676;
    
    public static final int view_seal = 2131821677;
    
    public static final int view_seal_template_tip = 2131821678;
    
    public static final int wait_upper_limit_tip = 2131821679;
    
    public static final int welcome_to_use = 2131821680;
    
    public static final int you_have_no_ent_seal = 2131821688;
    
    public static final int you_have_no_person_seal = 2131821689;
    
    public static final int you_no_enterprise = 2131821690;
    
    private string() {}
  }
}
