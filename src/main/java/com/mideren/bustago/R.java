package com.mideren.bustago;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int ani_bee_circle = 0x7f01000c;
        public static int ani_eyes = 0x7f01000d;
        public static int linear = 0x7f01001e;
    }

    public static final class color {
        private color() {}

        public static int dialog_pressed_false = 0x7f05004a;
        public static int dialog_pressed_false_ng = 0x7f05004b;
        public static int dialog_pressed_true = 0x7f05004c;
        public static int dialog_title_underline = 0x7f05004d;
    }

    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 0x7f060051;
        public static int activity_vertical_margin = 0x7f060052;
    }

    public static final class drawable {
        private drawable() {}

        public static int bee_circle = 0x7f07006f;
        public static int bg_edges_gray = 0x7f070070;
        public static int bg_edges_white = 0x7f070071;
        public static int dx_notification_icon_w = 0x7f07009e;
        public static int eb_face = 0x7f0700a0;
        public static int eyes = 0x7f0700a1;
        public static int image_access_mark = 0x7f0700b0;
        public static int image_company_copyyright = 0x7f0700b1;
        public static int image_icon_company = 0x7f0700b2;
        public static int image_icon_date_of_purchase = 0x7f0700b3;
        public static int image_icon_departure = 0x7f0700b4;
        public static int image_icon_departure_time = 0x7f0700b5;
        public static int image_isms_mark = 0x7f0700b6;
        public static int image_noti_popup = 0x7f0700b7;
        public static int image_splash = 0x7f0700b8;
        public static int launcher_icon = 0x7f0700bf;
        public static int notification_icon = 0x7f0700e3;
        public static int progress = 0x7f0700ea;
        public static int selector_dialog = 0x7f070100;
        public static int selector_dialog_ng = 0x7f070101;
    }

    public static final class id {
        private id() {}

        public static int btn = 0x7f090044;
        public static int btn_alarm_set = 0x7f090045;
        public static int btn_alarm_test = 0x7f090046;
        public static int btn_input_url = 0x7f090047;
        public static int btn_language_en = 0x7f090048;
        public static int btn_language_ja = 0x7f090049;
        public static int btn_language_ko = 0x7f09004a;
        public static int btn_language_zh = 0x7f09004b;
        public static int btn_ng = 0x7f09004c;
        public static int btn_ok = 0x7f09004d;
        public static int btn_url_dev = 0x7f09004e;
        public static int btn_url_production = 0x7f09004f;
        public static int btn_url_staging = 0x7f090050;
        public static int btn_url_test = 0x7f090051;
        public static int edit_input_url = 0x7f090063;
        public static int image_company_logo = 0x7f090074;
        public static int image_splash = 0x7f090075;
        public static int img_bee_circle = 0x7f090076;
        public static int img_eb_face = 0x7f090077;
        public static int img_eyes_left = 0x7f090078;
        public static int img_eyes_right = 0x7f090079;
        public static int layout_main = 0x7f090098;
        public static int tv_body = 0x7f090119;
        public static int tv_dep_ter = 0x7f09011b;
        public static int tv_dep_time = 0x7f09011c;
        public static int tv_reserve_time = 0x7f09011f;
        public static int tv_title = 0x7f090122;
        public static int tv_transp_bizr_abbr_nm = 0x7f090125;
        public static int txt_message = 0x7f090126;
        public static int webview = 0x7f090130;
    }

    public static final class layout {
        private layout() {}

        public static int dialog_alarm = 0x7f0c001e;
        public static int dialog_common = 0x7f0c001f;
        public static int dialog_progress = 0x7f0c0021;
        public static int dialog_setting = 0x7f0c0022;
        public static int dialog_tagless = 0x7f0c0023;
        public static int layout_intro = 0x7f0c0027;
        public static int layout_main = 0x7f0c0028;
    }

    public static final class string {
        private string() {}

        public static int app_copyrights = 0x7f0f001f;
        public static int app_name = 0x7f0f0020;
        public static int default_web_client_id = 0x7f0f0046;
        public static int dialog_body = 0x7f0f0047;
        public static int dialog_body_loading = 0x7f0f0048;
        public static int dialog_body_network_error = 0x7f0f0049;
        public static int dialog_body_ssl_error = 0x7f0f004a;
        public static int dialog_body_xecure_error = 0x7f0f004b;
        public static int dialog_body_xecure_network_error = 0x7f0f004c;
        public static int dialog_body_xecure_update = 0x7f0f004d;
        public static int dialog_btn_finish = 0x7f0f004e;
        public static int dialog_btn_ng = 0x7f0f004f;
        public static int dialog_btn_no = 0x7f0f0050;
        public static int dialog_btn_not_use = 0x7f0f0051;
        public static int dialog_btn_ok = 0x7f0f0052;
        public static int dialog_btn_retry = 0x7f0f0053;
        public static int dialog_btn_use = 0x7f0f0054;
        public static int dialog_btn_yes = 0x7f0f0055;
        public static int dialog_subtitle_alarm = 0x7f0f0056;
        public static int dialog_tagless_already_not_use_message = 0x7f0f0057;
        public static int dialog_tagless_cannot_on_off_message = 0x7f0f0058;
        public static int dialog_tagless_complete_message = 0x7f0f0059;
        public static int dialog_tagless_fail_message = 0x7f0f005a;
        public static int dialog_tagless_lack_of_permission_message = 0x7f0f005b;
        public static int dialog_tagless_not_available_bluetooth_off = 0x7f0f005c;
        public static int dialog_tagless_not_available_bluetooth_off_ask = 0x7f0f005d;
        public static int dialog_tagless_not_available_for_general_reason = 0x7f0f005e;
        public static int dialog_tagless_not_available_gps_off = 0x7f0f005f;
        public static int dialog_tagless_not_available_location_permission_not_always = 0x7f0f0060;
        public static int dialog_tagless_not_available_no_location_permission = 0x7f0f0061;
        public static int dialog_tagless_not_available_no_network_connection = 0x7f0f0062;
        public static int dialog_tagless_not_available_no_noti_permission = 0x7f0f0063;
        public static int dialog_tagless_not_available_no_phone_permission = 0x7f0f0064;
        public static int dialog_tagless_not_use_fail_message = 0x7f0f0065;
        public static int dialog_tagless_not_use_message = 0x7f0f0066;
        public static int dialog_tagless_permission_title = 0x7f0f0067;
        public static int dialog_tagless_permissions_message = 0x7f0f0068;
        public static int dialog_tagless_permissions_message_31 = 0x7f0f0069;
        public static int dialog_tagless_permissions_message_33 = 0x7f0f006a;
        public static int dialog_tagless_service_not_running_message = 0x7f0f006b;
        public static int dialog_tagless_short_permissions_message = 0x7f0f006c;
        public static int dialog_tagless_short_permissions_message_31 = 0x7f0f006d;
        public static int dialog_tagless_short_permissions_message_33 = 0x7f0f006e;
        public static int dialog_tagless_start_message = 0x7f0f006f;
        public static int dialog_tagless_token_error_message = 0x7f0f0070;
        public static int dialog_title = 0x7f0f0071;
        public static int dialog_title_alarm = 0x7f0f0072;
        public static int dialog_title_network_error = 0x7f0f0073;
        public static int dialog_title_secure_update = 0x7f0f0074;
        public static int dialog_title_ssl_error = 0x7f0f0075;
        public static int dialog_title_xecure_error = 0x7f0f0076;
        public static int dialog_update_default_message = 0x7f0f0077;
        public static int dialog_update_title = 0x7f0f0078;
        public static int dx_intro_message = 0x7f0f007a;
        public static int dx_notification_msg = 0x7f0f007b;
        public static int dx_notification_title = 0x7f0f007d;
        public static int gcm_defaultSenderId = 0x7f0f008a;
        public static int google_api_key = 0x7f0f008b;
        public static int google_app_id = 0x7f0f008c;
        public static int google_crash_reporting_api_key = 0x7f0f008d;
        public static int google_storage_bucket = 0x7f0f008e;
        public static int noti_title_message = 0x7f0f0090;
        public static int project_id = 0x7f0f0091;
        public static int str_am = 0x7f0f0097;
        public static int str_dep_ter = 0x7f0f0098;
        public static int str_dep_time = 0x7f0f0099;
        public static int str_hour = 0x7f0f009a;
        public static int str_min = 0x7f0f009b;
        public static int str_pm = 0x7f0f009c;
        public static int str_reserve_time = 0x7f0f009d;
        public static int str_transp_bizr_abbr_nm = 0x7f0f009e;
        public static int str_yymmdd = 0x7f0f009f;
        public static int toast_app_finish = 0x7f0f00a3;
        public static int xas_error_appid = 0x7f0f00a8;
        public static int xas_error_appver = 0x7f0f00a9;
        public static int xas_error_domain = 0x7f0f00aa;
    }

    public static final class style {
        private style() {}

        public static int CommonAlertDialogStyle = 0x7f1000a1;
        public static int UserTheme = 0x7f100115;
    }
}
