/*
 * Mutable static settings seeded from build constants when the class loads; the settings dialog
 * flag copies the log flag's starting value.
 */
package com.mideren.bustago;

public class AppConfig {

    public static String DEFAULT_LOAD_URL = BuildConfig.BUSTAGO_SERVER_URL;
    public static boolean TAGLESS_REAL_SERVER = BuildConfig.TAGLESS_REAL_SERVER;
    public static boolean LOG_ENABLE = BuildConfig.DEBUG;
    public static boolean CONSOLE_LOG_ENABLE = BuildConfig.DEBUG;
    public static boolean SETTING_DIALOG_ENABLE = LOG_ENABLE;
    public static String URL_DEV = "";
}
