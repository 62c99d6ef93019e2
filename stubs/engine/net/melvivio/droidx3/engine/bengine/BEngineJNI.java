package net.melvivio.droidx3.engine.bengine;

import android.content.Context;

import net.melvivio.d3o.scan.ResultCallback;

import java.util.function.IntConsumer;

/**
 * Stand-in for the native scan engine, which can't be had: the native calls the engine helpers make,
 * in their signatures, with no library to load. It answers as an engine on a clean device does:
 * its pattern is dated 2025-01-01, an update brings nothing new ("*"), a rooting check and every
 * package and object scan find nothing, and a stop is never pending.
 */
public class BEngineJNI {
    public static final String VERSION = "2025010100";
    private static IntConsumer engineCallback;
    private static ResultCallback resultCallback;
    private static String dataDirPrefix = "";

    public static boolean LoadLibrary(Context context) { return true; }

    public static void SetDataDirPreFix(String prefix) { dataDirPrefix = prefix; }

    public static String GetVersion(String path, int flag) { return VERSION; }

    public static int isScanStopped() { return 0; }

    public static void registerEngineCallbackListener(IntConsumer listener) { engineCallback = listener; }

    public static String UpdateEngine(Object helper, String packageName, String host, int port, String option, int timeoutSeconds,
                                      String customerLog) {
        return "*";
    }

    public static int MeasurePatternSize(int flag) { return 0; }

    public static String RootingCheck(Context context, int flag) { return ""; }

    public static void RootingCheckEx(int flag) { }

    public static void setListener(ResultCallback listener) { resultCallback = listener; }

    public static void SetFolderList(String folders) { }

    public static String ScanPackage(String apkPath, int defaultResult) { return ""; }

    public static String CountObjects(int scanType) { return "0"; }

    public static void ScanObjectsThread(int scanType, int threads) { }

    public static String GetEngineStatus(int stopFlag) { return ""; }

    public static void PackageBuild(int mode, String line) { }
}
