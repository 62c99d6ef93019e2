package net.melvivio.droidx3.engine.bengine;

import android.content.Context;
import android.content.pm.PackageManager;

import net.melvivio.d3o.scan.ResultCallback;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntConsumer;

/**
 * Stand-in for DroidX's native scan engine, which can't be had: the native calls the engine helpers
 * make, in their signatures, working in Java.
 * A pattern file is a header (4 bytes, then the version yyyyMMddnn as a little-endian int, as the helpers
 * read a pattern's version) and lines "name,malware,level": a package or file whose path holds the name
 * is that malware (level below 10 malware, else riskware). The engine reads the pattern at the path it is
 * given, under the app's files dir ("pattern" when the path is empty); with none it has an empty pattern
 * of version 2025010100. No pattern server can be had, so an update fails.
 * Answers: ScanPackage "malware,level" or "" (clean); RootingCheck lines "type,path,name,detail" for the
 * su binaries and root-manager packages it finds by name; GetEngineStatus ",n,path" while a scan runs,
 * then lines "n,path,malware,level" ended by the count.
 */
public class BEngineJNI {
    private static final String BASE_VERSION = "2025010100";
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/su/bin/su",
            "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"};
    private static final String[] ROOT_PACKAGES = {"com.topjohnwu.magisk", "eu.chainfire.supersu",
            "com.noshufou.android.su", "com.koushikdutta.superuser"};

    private static Context context;
    private static String version = BASE_VERSION;
    private static int patternSize;
    private static final Map<String, String> pattern = new LinkedHashMap<>();
    private static IntConsumer engineCallback;
    private static ResultCallback resultCallback;
    private static final List<String> folders = new ArrayList<>();
    private static final List<String> packages = new ArrayList<>();
    private static final List<String> objects = new ArrayList<>();
    private static boolean buildingPackages;
    private static volatile boolean stopRequested;
    private static volatile String status = "";

    public static boolean LoadLibrary(Context ctx) {
        context = ctx.getApplicationContext();
        return true;
    }

    /** The stand-in keeps its files in the app's files dir. */
    public static void SetDataDirPreFix(String prefix) { }

    public static synchronized String GetVersion(String path, int flag) {
        File file = new File(context.getFilesDir(), path.isEmpty() ? "pattern" : path);
        byte[] bytes = new byte[0];
        try {
            if (file.isFile()) bytes = Files.readAllBytes(file.toPath());
        } catch (IOException ignored) {
        }
        pattern.clear();
        patternSize = bytes.length;
        version = BASE_VERSION;
        if (bytes.length >= 8) {
            version = String.valueOf(ByteBuffer.wrap(bytes, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
            for (String line : new String(bytes, 8, bytes.length - 8, StandardCharsets.UTF_8).split("\n")) {
                String[] entry = line.split(",", 2);
                if (entry.length == 2) pattern.put(entry[0], entry[1]);
            }
        }
        return version;
    }

    public static int isScanStopped() { return stopRequested ? 1 : 0; }

    public static void registerEngineCallbackListener(IntConsumer listener) { engineCallback = listener; }

    /** No pattern server can be had: an update fails ("*"), and the pattern stays. */
    public static String UpdateEngine(Object helper, String packageName, String host, int port, String option, int timeoutSeconds,
                                      String customerLog) {
        return "*";
    }

    public static int MeasurePatternSize(int flag) { return patternSize; }

    private static List<String[]> findRooting() {
        List<String[]> found = new ArrayList<>();
        for (String path : SU_PATHS) {
            if (new File(path).exists()) found.add(new String[]{"1", path, "su", "binary"});
        }
        PackageManager pm = context.getPackageManager();
        for (String name : ROOT_PACKAGES) {
            try {
                found.add(new String[]{"2", pm.getApplicationInfo(name, 0).sourceDir, name, "package"});
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return found;
    }

    public static String RootingCheck(Context ctx, int flag) {
        StringBuilder lines = new StringBuilder();
        for (String[] finding : findRooting()) lines.append(String.join(",", finding)).append('\n');
        return lines.toString();
    }

    public static void RootingCheckEx(int flag) {
        for (String[] finding : findRooting()) {
            resultCallback.onResult(finding[2], finding[1].getBytes(StandardCharsets.UTF_8), Long.parseLong(finding[0]));
        }
    }

    public static void setListener(ResultCallback listener) { resultCallback = listener; }

    public static synchronized void SetFolderList(String folderList) {
        folders.clear();
        for (String folder : folderList.split("\n")) {
            if (!folder.isEmpty()) folders.add(folder);
        }
    }

    /** The finding for a path, "malware,level", or null. */
    private static synchronized String match(String path) {
        if (path == null) return null;
        for (Map.Entry<String, String> entry : pattern.entrySet()) {
            if (path.contains(entry.getKey())) return entry.getValue();
        }
        return null;
    }

    public static String ScanPackage(String apkPath, int defaultResult) {
        String finding = match(apkPath);
        return finding == null ? "" : finding;
    }

    private static void addFiles(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            if (file.isFile()) objects.add(file.getPath());
            return;
        }
        for (File child : children) addFiles(child);
    }

    public static synchronized String CountObjects(int scanType) {
        objects.clear();
        objects.addAll(packages);
        for (String folder : folders) addFiles(new File(folder));
        return String.valueOf(objects.size());
    }

    public static synchronized void ScanObjectsThread(int scanType, int threads) {
        List<String> targets = new ArrayList<>(objects);
        stopRequested = false;
        status = ",0,";
        new Thread(() -> {
            StringBuilder findings = new StringBuilder();
            int count = 0;
            for (int i = 0; i < targets.size() && !stopRequested; i++) {
                String path = targets.get(i);
                status = "," + (i + 1) + "," + path;
                String finding = match(path);
                if (finding != null) {
                    findings.append(i + 1).append(',').append(path).append(',').append(finding).append('\n');
                    count++;
                }
            }
            status = findings.toString() + count;
            if (stopRequested && engineCallback != null) {
                stopRequested = false;
                engineCallback.accept(0);
            }
        }).start();
    }

    public static String GetEngineStatus(int stopFlag) {
        if (stopFlag == 1) stopRequested = true;
        return status;
    }

    /** Builds the package list: a line without a comma opens or closes it, "package,sourceDir,..." adds one. */
    public static synchronized void PackageBuild(int mode, String line) {
        String[] fields = line.split(",");
        if (fields.length < 2) {
            if (!buildingPackages) packages.clear();
            buildingPackages = !buildingPackages;
        } else {
            packages.add(fields[1]);
        }
    }
}
