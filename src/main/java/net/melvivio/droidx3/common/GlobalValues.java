/*
 * Holds process-wide static state that the scan, update and dialog code reads and writes through
 * static getters and setters, so every caller sees one copy. Malware results sit in a map of maps:
 * an int store key picks an inner map from a path or package name to its ScanResult, created empty
 * the first time that key is asked for. Only the three store methods are synchronized; the option,
 * limit and version fields are plain statics. Market converts between an installer package name
 * and an int filter value in both directions.
 */
package net.melvivio.droidx3.common;

import net.melvivio.droidx3.engine.ScanResult;

import java.util.HashMap;

/**
 * The library's shared state: what the scans found (stores 1 to 4: apps and files, for the
 * dialog and for the real-time check), the update's result and limits, the scan options and the
 * version texts.
 */
public class GlobalValues {

    /** The app stores whose apps a scan may skip; the value is DroidXLibraryManager's market filter. */
    public enum Market {
        GOOGLE(1, "com.android.vending"),
        ONE_STORE(30, "com.skt.skaf.A000Z00040");

        final int value;
        final String installer;

        Market(int value, String installer) {
            this.value = value;
            this.installer = installer;
        }

        /**
         * Matches by exact string equality, so an installer not listed, or a null argument, gives
         * null, since equals(null) is false for every entry.
         */
        public static Market findBy(String installerPackage) {
            for (Market market : values()) {
                if (market.installer.equals(installerPackage)) return market;
            }
            return null;
        }

        /**
         * Gives null for any value other than 1 and 30.
         */
        public static Market findBy(int value) {
            for (Market market : values()) {
                if (market.value == value) return market;
            }
            return null;
        }
    }

    /**
     * The outer map is touched only inside the synchronized methods below, but the inner maps they
     * hand out are the live ones, so a caller's changes, such as DialogUnInstall's removals, show
     * in the store.
     */
    private static final HashMap<Integer, HashMap<String, ScanResult>> malwareStores = new HashMap<>();
    private static int updateResult;
    /**
     * Kept in milliseconds: the default of 8000 equals what setUpdateMaxTime(8) would store.
     */
    private static int updateMaxTime = 8000;
    private static int fastscanMode;
    private static boolean filteringScanMode;
    private static int filteringScanValue;
    private static String engineVersion = "";
    private static String embeddedPatternVersion = "";
    private static String installedPatternVersion = "";
    private static boolean needToRecovery = true;
    private static boolean bDefaultRemoveDialogMode = true;
    private static boolean introView;
    private static boolean packageInstallReceiverOption;
    /**
     * Package-private and with only a setter here, so code in this package can read it directly.
     */
    static boolean dxLogView;

    /**
     * Never returns null: computeIfAbsent stores and returns a new empty map for a key seen for
     * the first time, so later calls with that key get that same map.
     */
    public static synchronized HashMap<String, ScanResult> getMalwareStore(int key) {
        return malwareStores.computeIfAbsent(key, k -> new HashMap<>());
    }

    public static synchronized void initMalwareStore(int key) {
        // Empties the store in place rather than replacing it, so a map a caller already holds
        // from getMalwareStore is emptied too.
        getMalwareStore(key).clear();
    }

    /** Kept under its file path, or its package name when it has none. */
    public static synchronized void setMalwareStore(ScanResult result, int key) {
        // A second result with the same path, or the same package name when it has no path,
        // replaces the first. Example: a result for /sdcard/a.apk and then one with no path for
        // package com.example.notes make two entries, keyed /sdcard/a.apk and com.example.notes.
        getMalwareStore(key).put(result.getTargetPath() != null ? result.getTargetPath() : result.getPackageName(), result);
    }

    public static int getUpdateResult() { return updateResult; }
    public static void setUpdateResult(int result) { updateResult = result; }
    /**
     * Puts the result back to 0, the value the field starts with.
     */
    public static void initUpdateCheck() { updateResult = 0; }

    /** In milliseconds; set in seconds. */
    public static int getUpdateMaxTime() { return updateMaxTime; }
    /**
     * Example: setUpdateMaxTime(10) stores 10000, which getUpdateMaxTime then returns.
     */
    public static void setUpdateMaxTime(int seconds) { updateMaxTime = seconds * 1000; }

    public static int getFastscanMode() { return fastscanMode; }
    public static void setFastscanMode(int mode) { fastscanMode = mode; }

    public static boolean getFilteringScanMode() { return filteringScanMode; }
    public static void setFileteringScanMode(boolean mode) { filteringScanMode = mode; }
    public static int getFilteringScanValue() { return filteringScanValue; }
    public static void setFilteringScanValue(int value) { filteringScanValue = value; }

    public static String getEngineVersion() { return engineVersion; }
    public static void setEngineVersion(String version) { engineVersion = version; }
    public static String getEmbeddedPatternVersion() { return embeddedPatternVersion; }
    public static void setEmbeddedPatternVersion(String version) { embeddedPatternVersion = version; }
    public static String getInstalledPatternVersion() { return installedPatternVersion; }
    public static void setInstalledPatternVersion(String version) { installedPatternVersion = version; }

    /** No value of its own: the app's version is logged. */
    public static String getCustomerLogValue() { return null; }

    public static boolean isNeedToRecovery() { return needToRecovery; }
    public static void setNeedToRecovery(boolean need) { needToRecovery = need; }

    public static boolean isbDefaultRemoveDialogMode() { return bDefaultRemoveDialogMode; }
    public static void setbDefaultRemoveDialogMode(boolean mode) { bDefaultRemoveDialogMode = mode; }

    public static boolean getIntroView() { return introView; }
    public static void setIntroView(boolean view) { introView = view; }

    /**
     * Returns false in every case; no field backs it, so no setter can change it. The same holds
     * for the storage options below.
     */
    public static boolean getPUASearch() { return false; }

    public static boolean getPackageInstallReceiverOption() { return packageInstallReceiverOption; }
    public static void setPackageInstallReceiverOption(boolean option) { packageInstallReceiverOption = option; }

    public static boolean getSDCardMountReceiverOption() { return false; }

    public static boolean getUseStorage() { return false; }

    public static void setDXLogView(boolean view) { dxLogView = view; }
}
