/*
 * Plain string constants with no logic, used by the code that builds and reads the service's
 * messages. Their values are what the other side matches on, so changing one means changing every
 * sender and reader together.
 */
package net.melvivio.droidx3.common;

/**
 * The keys of the service's messages and intents, the notification channels, and the names of
 * the app resources the library looks up.
 */
public class Constants {
    /**
     * Bundle key for the action number: CommonPolicy sends 3 and ControllerCallback sends 49 under
     * it.
     */
    public static final String DX_ACTION = "dx_action";
    public static final String DX_ENGINE_UPDATE = "dx_engine_update";
    public static final String DX_FILE_PATH = "dx_file_path";
    public static final String DX_INIT_COMPLETE_RESULT_CODE = "dx_init_complete_result_code";
    /**
     * ControllerCallback puts its remove-file flag under this key, next to action 49.
     */
    public static final String DX_MALWARE_REMOVE_TYPE = "dx_malware_remove_type";
    public static final String DX_PACKAGE_NAME = "dx_package_name";
    public static final String DX_QUEUE_FILE = "dx_queue_file";
    public static final String DX_QUEUE_PACKAGE = "dx_queue_package";
    public static final String DX_QUEUE_TYPE = "dx_queue_type";
    public static final String DX_SCAN_RESULT = "dx_scan_result";
    public static final String DX_SCAN_TYPE = "dx_scan_type";
    public static final String DX_REALTIME_NOTIFICATION_DELETE_ACTION = "net.melvivio.droidx3.action.REALTIME_DELETE";
    public static final String DX_REALTIME_NOTIFICATION_CONFIRM_ACTION = "net.melvivio.droidx3.action.REALTIME_CONFIRM";
    /**
     * Notification channels are found by id, so a renamed id makes a new channel, and settings
     * users made on the old one do not carry over.
     */
    public static final String DX_NOTIFICATION_CHANNEL_ID = "droidx_notification";
    public static final String DX_REALTIME_NOTIFICATION_CHANNEL_ID = "droidx_realtime_notification";
    public static final String DX_REALTIME_NOTIFICATION_GROUP_KEY = "droidx_realtime_group";

    // resource names, looked up with getIdentifier
    public static final String DX_NOTIFICATION_ICON_W_RES_ID = "dx_notification_icon_w";
    /**
     * getIdentifier answers 0 when no resource of that name exists, so each of these strings must
     * match an app resource name exactly.
     */
    public static final String NOTIFICATION_MSG = "dx_notification_msg";
    public static final String NOTIFICATION_TILE = "dx_notification_title";
    public static final String DX_NOTIFICATION_LAYOUT_ID = "dx_notification_info";
    public static final String DX_INTRO_LOGO_IMG_ID = "dx_logo";
    public static final String DX_NOTIFICATION_VIEW_ID = "dx_notification_text";
    public static final String DX_ABOUT_DRAW_RES_NAME = "dx_about";
    public static final String REALTIME_NOTIFICATION_DELETE_ACTION_NAME = "dx_realtime_delete";
    public static final String REALTIME_NOTIFICATION_CONFIRM_ACTION_NAME = "dx_realtime_confirm";
    public static final String REALTIME_NOTIFICATION_APP_TICKER_NAME = "dx_realtime_app_ticker";
    public static final String REALTIME_NOTIFICATION_FILE_TICKER_NAME = "dx_realtime_file_ticker";
    public static final String REALTIME_NOTIFICATION_CONTENT_APP_TEXT_NAME = "dx_realtime_app_text";
    public static final String REALTIME_NOTIFICATION_CONTENT_FILE_TEXT_NAME = "dx_realtime_file_text";

    /**
     * CommonPolicy.log writes ERROR at error level and anything else at debug level.
     */
    public enum PolicyLog { ERROR, DEBUG }
}
