/*
 * Connects the app's engine interface to a native scanning library and runs its initialization,
 * pattern updates, scans and root checks. registerObserver stores the observer, routes native
 * count updates into the shared static ObservableState, and calls startEngine, which loads the
 * server settings and either initializes at once or waits on a state listener. Initialization
 * loads the native library, checks the data directory, reads the pattern and engine versions,
 * copies the bundled assets again when the patterns are too old, and reports through
 * onInitializeComplete. Most requests check DroidXState and the shared count under the instance
 * lock, then either start a ScanThread2 with a task code or report a refusal with state -100. When
 * a thread finishes, notifyOfThreadComplete posts its session to the main looper and clears the
 * stop count unless the task was the update.
 */
package net.melvivio.droidx3.engine.bengine;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.os.Looper;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import net.melvivio.d3o.scan.CompletionListener;
import net.melvivio.d3o.scan.EngineStateListener;
import net.melvivio.d3o.scan.LibraryMessageHandler;
import net.melvivio.d3o.scan.ObservableState;
import net.melvivio.d3o.scan.NullLibraryResultCallback;
import net.melvivio.d3o.scan.UtilCrashHandler;
import net.melvivio.d3o.scan.ResultCollector;
import net.melvivio.d3o.scan.ServiceCrashHandler;
import net.melvivio.d3o.scan.RootingSession;
import net.melvivio.d3o.scan.ScanStopHandler;
import net.melvivio.d3o.scan.ScanThread2;
import net.melvivio.d3o.scan.StringDecoder;
import net.melvivio.droidx3.common.CommonPolicy;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.DroidXState;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.common.Util;
import net.melvivio.droidx3.engine.EngineResultObserver;
import net.melvivio.droidx3.engine.IEngineLibraryHelper;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.provide.Const;

public class BEngineLibraryHelper
implements IEngineLibraryHelper, CompletionListener<ScanThread2> {
    private static final int DEFAULT_PORT = 443;
    /**
     * Task codes for startTask and ScanThread2. The methods below pass the literal values, for
     * example 10 from updateEngine for TASK_UPDATE. startTask has no case for 2 or 12, so those
     * codes start no thread.
     */
    private static final int TASK_UPDATE = 10;
    private static final int TASK_STOP = 1;
    private static final int TASK_SCAN_DIRECTORY = 4;
    private static final int TASK_RESERVED_2 = 2;
    private static final int TASK_ROOT_CHECK = 9;
    private static final int TASK_SCAN_PACKAGE = 13;
    private static final int TASK_FAST_SCAN = 8;
    private static final int TASK_FULL_SCAN = 0;
    private static final int TASK_SCAN_ONE_FILE = 14;
    private static final int TASK_RESERVED_12 = 12;
    private static final int TASK_SCAN_ALL = 7;
    private static final int TASK_SCAN_LIST = 5;
    private static final int TASK_ROOT_SCAN = 11;
    private static final String DECODED_TEXT = StringDecoder.decode("");
    private static final String LITERAL_TEXT = Const.xorDecodeLiteral("");
    /**
     * Shared by every instance. Its count is written by the native callback registered in
     * registerObserver and by setActionStop. A count of 1 stops running work and blocks new work.
     */
    private static final ObservableState engineState = new ObservableState();
    private static boolean initialized = false;
    private static String cachedVersion = null;
    private Context context;
    /**
     * Set by completeInitialization and performUpdate, and read by getCurrentLocalPatternVersion;
     * it holds only the pattern part of the native version string.
     */
    private String localPatternVersion;
    private EngineResultObserver observer;
    public Date startTime;
    /**
     * True only when initialization ends with initResultCode at or below zero. While it is false,
     * startEngine seeds the shared count from the native isScanStopped.
     */
    private boolean engineReady = false;
    /**
     * Stays 0 on success. It becomes 0x65 when the data directory check fails and 0x66 when
     * copying the bundled assets fails.
     */
    private int initResultCode = 0;
    public SimpleDateFormat dateFormat = new SimpleDateFormat(Const.xorDecodeLiteral(""));
    private final PropertyChangeListener propertyListener = new EngineStateListener(this);
    /**
     * Pattern size measured after an update, or 0 when the update string reports failure.
     */
    private int updateResultCode = 0;
    private String serverAddr = StringDecoder.decode("");
    private int serverPort = 443;
    private String packageName = Const.xorDecodeLiteral("");
    /**
     * Held in seconds. fetchRemoteVersion derives its timeouts from it, so 8 gives a 4000 ms
     * connect timeout and a 2000 ms read timeout.
     */
    private int updateTimeout = 8;
    private final String decodedText = StringDecoder.decode("");
    /**
     * Read again each time scanInstalledPackages starts a scan. When a scan is refused, the error
     * code uses the last value read, not a fresh one.
     */
    private int fastscanMode = 0;
    /**
     * Returned as is by getDefaultResult; 2 is also the value performUpdate returns on failure or
     * when offline.
     */
    private int defaultResult = 2;
    private final int maxRetries;
    /**
     * Keyed by Long and exposed only through getResultCache; this class never fills it itself.
     */
    private HashMap<Long, String> resultCache;

    /**
     * Synchronized so two initialization paths cannot interleave their writes to the version
     * fields and initResultCode.
     */
    private synchronized void completeInitialization() {
        String version = BEngineJNI.GetVersion(StringDecoder.decode(""), 0x0);
        String embeddedVersion = this.readEmbeddedVersion(this.context);
        String engineVersion = "";
        // A native version longer than 11 characters carries two fields: the first is the pattern
        // version and the second the engine version. A shorter string keeps engineVersion empty.
        if (version.length() > 11) {
            String[] parts = version.split(Const.xorDecodeLiteral(""));
            if (parts.length > 1) {
                engineVersion = parts[1];
                version = parts[0];
            }
        }
        // Empty values, such as an unreadable embedded version, leave the global values as they
        // were.
        if (embeddedVersion.length() != 0) {
            GlobalValues.setEmbeddedPatternVersion(embeddedVersion);
        }
        if (engineVersion.length() != 0) {
            GlobalValues.setEngineVersion(engineVersion);
        }
        DXLog.LOGD(StringDecoder.decode(""), Const.xorDecodeLiteral("") + version);
        DXLog.LOGD(StringDecoder.decode(""), Const.xorDecodeLiteral("") + embeddedVersion);
        DXLog.LOGD(StringDecoder.decode(""), Const.xorDecodeLiteral("") + engineVersion);
        // The first eight characters are parsed as a number. A shorter or non-numeric version
        // leaves 0, which is below the minimum and so forces the asset copy below.
        int patternDate = 0;
        try {
            patternDate = Integer.parseInt(version.substring(0, 8));
        }
        catch (Exception exception) {}
        // Loaded patterns older than the minimum date: copy the bundled assets again and reload the version.
        if (patternDate < 20241217) {
            DXLog.LOGD(StringDecoder.decode(""), patternDate + Const.xorDecodeLiteral(""));
            // Reset before copying so that only the copy decides the outcome: copyAssetsToDataDir
            // sets 0x66 when it fails, and that later makes engineReady false.
            this.initResultCode = 0;
            this.copyAssetsToDataDir(this.context);
            // Read again after the copy so the stored version matches the patterns now loaded. The
            // engine version from the first read is kept.
            if ((version = BEngineJNI.GetVersion(StringDecoder.decode(""), 0x0)).length() > 11) {
                String[] parts = version.split(Const.xorDecodeLiteral(""));
                if (parts.length > 1) {
                    version = parts[0];
                }
            }
        }
        this.localPatternVersion = version;
        DXLog.LOGD(StringDecoder.decode(""), Const.xorDecodeLiteral("") + this.localPatternVersion);
        this.engineReady = this.initResultCode <= 0;
        DXLog.LOGD(StringDecoder.decode(""), Const.xorDecodeLiteral(""));
        // The state returns to IDLE even when initResultCode reports a failed copy; callers learn
        // of the failure only through the code passed to the observer.
        DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
        // Read once into a local so that a removeObserver call in between cannot null the field
        // after the check.
        EngineResultObserver currentObserver = this.observer;
        if (currentObserver != null) {
            currentObserver.onInitializeComplete(this.initResultCode);
        }
    }

    public BEngineLibraryHelper() {
        this.maxRetries = 20;
        this.resultCache = new HashMap<>();
    }

    /**
     * Returns true when the directory does not exist yet, since the asset copy creates it.
     * Otherwise it requires a readable and writable directory in which every entry is readable and
     * writable; the first entry that fails returns false.
     */
    private boolean isDataDirWritable() {
        boolean writable = false;
        File file = new File(this.context.getApplicationInfo().dataDir + StringDecoder.decode(""));
        if (file.exists()) {
            if (file.canRead() && file.canWrite() && file.isDirectory()) {
                File[] files = file.listFiles();
                int count = files.length;
                for (int i = 0; i < count; ++i) {
                    File child = files[i];
                    if (child.canRead() && child.canWrite()) continue;
                    return writable;
                }
                return true;
            }
        } else {
            return true;
        }
        return writable;
    }

    /**
     * Copies every asset listed under a fixed asset folder into a directory under the app's data
     * dir, keeping the file names, and creates that directory when it is missing.
     */
    private void copyAssetsToDataDir(Context context) {
        File file = null;
        try {
            AssetManager assetManager = context.getAssets();
            String[] assetNames = assetManager.list(Const.xorDecodeLiteral(""));
            file = new File(context.getApplicationInfo().dataDir + StringDecoder.decode(""));
            if (!file.exists()) {
                file.mkdir();
            }
            for (int i = 0; i < assetNames.length; ++i) {
                InputStream inputStream = null;
                OutputStream outputStream = null;
                // The output stream is created only after the asset opens, so a missing asset
                // never leaves an empty target file.
                try {
                    inputStream = assetManager.open(Const.xorDecodeLiteral("") + assetNames[i]);
                    outputStream = new FileOutputStream(context.getApplicationInfo().dataDir + StringDecoder.decode("") + assetNames[i]);
                    this.copyStream(inputStream, outputStream);
                    outputStream.flush();
                }
                catch (Exception exception) {
                    DXLog.LOGE(StringDecoder.decode(""), exception.getMessage());
                    this.engineReady = false;
                    this.initResultCode = 0x66;
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }
                    catch (IOException iOException) {
                        DXLog.LOGE(Const.xorDecodeLiteral(""), iOException.getMessage());
                    }
                    return;
                }
                catch (Throwable throwable) {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }
                    catch (IOException iOException) {
                        DXLog.LOGE(StringDecoder.decode(""), iOException.getMessage());
                    }
                    throw throwable;
                }
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    outputStream.close();
                }
                catch (IOException iOException) {
                    DXLog.LOGE(Const.xorDecodeLiteral(""), iOException.getMessage());
                }
            }
        }
        catch (Exception exception) {
            this.engineReady = false;
            DXLog.LOGE(Const.xorDecodeLiteral(""), exception.getMessage());
            if (file != null) {
                this.deleteRecursively(file);
            }
            this.initResultCode = 0x66;
        }
    }

    /**
     * Sets the INIT state first so that startEngine ignores repeat calls while this runs. Each
     * failure path reports its code to the given observer and returns the state to NEED_INIT.
     */
    private void initEngine(EngineResultObserver engineResultObserver) {
        DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_INIT);
        if (!BEngineJNI.LoadLibrary(this.context)) {
            // 100 reports that the native library failed to load; nothing further is tried.
            engineResultObserver.onInitializeComplete(100);
            DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_NEED_INIT);
            return;
        }
        // The prefix is the files-dir path up to the first match of a decoded string joined to the
        // package name. If there is no match, indexOf returns -1 and substring throws.
        String dataDirPrefix = this.context.getFilesDir().getAbsolutePath().substring(0, this.context.getFilesDir().getAbsolutePath().indexOf(StringDecoder.decode("") + this.context.getPackageName()));
        DXLog.LOGD(Const.xorDecodeLiteral(""), dataDirPrefix);
        BEngineJNI.SetDataDirPreFix(dataDirPrefix);
        if (!this.isDataDirWritable()) {
            this.initResultCode = 0x65;
            engineResultObserver.onInitializeComplete(0x65);
            DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_NEED_INIT);
            return;
        }
        this.completeInitialization();
    }

    /**
     * Deletes each entry of the directory, then the directory itself once the last entry's delete
     * succeeds, repeating while it still exists. Any exception is logged and the method returns
     * false.
     */
    private boolean deleteRecursively(File file) {
        boolean result = false;
        boolean deleted = false;
        try {
            while (file.exists()) {
                File[] files;
                for (File child : files = file.listFiles()) {
                    deleted = child.delete();
                }
                if (!deleted || !file.isDirectory()) continue;
                deleted = file.delete();
            }
            result = deleted;
        }
        catch (Exception exception) {
            DXLog.LOGD(StringDecoder.decode(""), Const.xorDecodeLiteral(""));
        }
        return result;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. It neither flushes nor closes; the caller
     * owns both streams.
     */
    private void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int read;
            if ((read = inputStream.read(buffer)) == -1) {
                return;
            }
            outputStream.write(buffer, 0, read);
        }
    }

    @Override
    public void removeObserver(EngineResultObserver engineResultObserver) {
        // The argument is ignored: whichever observer is registered is cleared.
        this.observer = null;
    }

    private void startEngine(Context context, EngineResultObserver engineResultObserver) {
        synchronized (this) {
            // A second call during initialization returns here; the first call's observer gets the
            // result.
            if (DroidXState.getEngineState() == DroidXState.EngineState.ENGINE_STATE_INIT) {
                return;
            }
            // A running task is told to stop through the shared count before the context and
            // settings are replaced.
            if (DroidXState.IsRunning()) {
                this.setActionStop(1, Const.xorDecodeLiteral(""));
            }
            this.context = context;
            this.packageName = engineResultObserver.getPackageName();
            this.loadServerConfig(this.packageName);
            // Seeds the shared count from the native stop flag before the enabled check below
            // reads it.
            if (!this.engineReady) {
                engineState.setCount(BEngineJNI.isScanStopped());
            }
            this.startTime = new Date();
            if (engineState.isEnabled() && engineState.getCount() != 1) {
                this.initEngine(engineResultObserver);
            } else {
                // Initialization waits for the engine state to change.
                engineState.addListener(this.propertyListener);
            }
        }
    }

    /**
     * Takes the server address and port from CommonPolicy. The update time limit is converted from
     * milliseconds to whole seconds, so 8000 becomes 8 and anything under 1000 becomes 0.
     */
    private void loadServerConfig(String packageName) {
        this.serverAddr = CommonPolicy.getServerAddr();
        this.serverPort = CommonPolicy.getPrefixPort();
        this.packageName = packageName;
        this.updateTimeout = GlobalValues.getUpdateMaxTime() / 1000;
    }

    /**
     * Reads up to 1024 bytes of a bundled asset and formats the int at offset 4 as digits. A value
     * such as 1234567890 becomes "12345678", a separator, then "90". Fewer than 4 bytes read, or a
     * value under eight digits, returns an empty string. Nine digits return the plain digits
     * without a separator.
     */
    private String readEmbeddedVersion(Context context) {
        String version = "";
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(StringDecoder.decode(""));
            byte[] buffer = new byte[1024];
            if (inputStream != null) {
                // The version is a little-endian int at offset 4.
                if (inputStream.read(buffer) >= 4) {
                    version = String.valueOf(ByteBuffer.wrap(buffer, 4, 8).order(ByteOrder.LITTLE_ENDIAN).getInt());
                }
                // substring throws IndexOutOfBoundsException on short values; the catch below
                // turns that into the fallback results described above.
                version = version.substring(0, 8) + Const.xorDecodeLiteral("") + version.substring(8, 10);
            }
        }
        catch (IOException | IndexOutOfBoundsException | NullPointerException exception) {
            DXLog.LOGE(StringDecoder.decode(""), Arrays.toString(exception.getStackTrace()));
        }
        finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (IOException iOException) {
                    iOException.printStackTrace();
                }
            }
        }
        return version;
    }

    @Override
    public void registerObserver(Context context, EngineResultObserver engineResultObserver) {
        this.observer = engineResultObserver;
        BEngineJNI.registerEngineCallbackListener(engineState::setCount);
        this.startEngine(context, engineResultObserver);
    }

    /**
     * Returns null for empty input. A string with a special prefix is an error report: two
     * characters are dropped and the first field picks type -2 or -1. Otherwise the string must
     * have exactly two fields, a name and a number. For example, a number of 15 gives code 2, 3
     * gives code 1, and 0 means clean, so the method returns null.
     */
    private ScanResult parseScanResult(String rawResult, ScanResult scanResult) {
        String[] parts;
        if (rawResult.length() > 0) {
            if (rawResult.startsWith(StringDecoder.decode(""))) {
                DXLog.LOGE(Const.xorDecodeLiteral(""), StringDecoder.decode("") + rawResult);
                parts = rawResult.substring(2).split(Const.xorDecodeLiteral(""));
                if (StringDecoder.decode("").equals(parts[0])) {
                    scanResult.setType(-2);
                } else {
                    scanResult.setType(-1);
                }
            } else {
                parts = rawResult.split(Const.xorDecodeLiteral(""));
                if (parts.length == 2) {
                    // A non-numeric second field throws NumberFormatException out of this method.
                    // A negative number falls under the "< 10" branch and gives code 1.
                    if (Integer.parseInt(parts[1]) == 0) {
                        scanResult.setResultCode(0);
                    } else if (Integer.parseInt(parts[1]) < 10) {
                        scanResult.setResultCode(1);
                    } else {
                        scanResult.setResultCode(2);
                    }
                    scanResult.setDescription(parts[0]);
                    scanResult.setDescription2(parts[1]);
                    if (scanResult.getResultCode() == 0) {
                        scanResult = null;
                        DXLog.LOGD(StringDecoder.decode(""), Const.xorDecodeLiteral(""));
                    }
                } else {
                    // Any field count other than two is treated as unusable and returns null.
                    DXLog.LOGD(StringDecoder.decode(""), Const.xorDecodeLiteral(""));
                    return null;
                }
            }
            return scanResult;
        }
        return null;
    }

    /**
     * The reason is not used; only the value reaches the shared count, where 1 stops work and 0,
     * written by notifyOfThreadComplete, clears the stop.
     */
    public void setActionStop(int stopValue, String reason) {
        engineState.setCount(stopValue);
    }

    /**
     * Static pass-through accessors that let code outside this class reach its private fields and
     * methods.
     */
    public static int getDefaultResult(BEngineLibraryHelper helper) {
        return helper.defaultResult;
    }

    public static int runUpdate(BEngineLibraryHelper helper, Context context) {
        return helper.performUpdate(context);
    }

    public static Context getContext(BEngineLibraryHelper helper) {
        return helper.context;
    }

    public static String readRemoteVersion(BEngineLibraryHelper helper, String address) {
        return helper.fetchRemoteVersion(address);
    }

    public static HashMap getResultCache(BEngineLibraryHelper helper) {
        return helper.resultCache;
    }

    public static ObservableState getEngineState() {
        return engineState;
    }

    public static EngineResultObserver getObserver(BEngineLibraryHelper helper) {
        return helper.observer;
    }

    public static ScanResult toScanResult(BEngineLibraryHelper helper, String rawResult, ScanResult scanResult) {
        return helper.parseScanResult(rawResult, scanResult);
    }

    public static void copyAssets(BEngineLibraryHelper helper, Context context) {
        helper.copyAssetsToDataDir(context);
    }

    public static void collectPermissions(BEngineLibraryHelper helper, PackageManager packageManager, String packageName, StringBuilder stringBuilder) throws PackageManager.NameNotFoundException {
        helper.appendAllPermissions(packageManager, packageName, stringBuilder);
    }

    public static void sendSession(BEngineLibraryHelper helper, RootingSession rootingSession) {
        helper.postTask(rootingSession);
    }

    public static void initializeEngine(BEngineLibraryHelper helper, EngineResultObserver engineResultObserver) {
        helper.initEngine(engineResultObserver);
    }

    public static boolean isEngineReady(BEngineLibraryHelper helper) {
        return helper.engineReady;
    }

    public static boolean isFiltered(BEngineLibraryHelper helper, String packageName) {
        return helper.isFilteredOut(packageName);
    }

    public static int getUpdateResultCode(BEngineLibraryHelper helper) {
        return helper.updateResultCode;
    }

    @Override
    public boolean updateEngine() {
        // An update already in progress counts as success, and no second task is started.
        synchronized (this) {
            if (DroidXState.getEngineState() == DroidXState.EngineState.ENGINE_STATE_UPDATE) {
                return true;
            }
            if (!DroidXState.IsRunning() && engineState.isEnabled() && engineState.getCount() != 1) {
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_UPDATE);
                this.startTask(10, null);
                return true;
            }
            // A refusal is not returned synchronously. A session with state -100 and the update
            // task code is posted to the main thread instead.
            RootingSession rootingSession = new RootingSession(this);
            RootingSession.setState(rootingSession, -100);
            RootingSession.setErrorCode(rootingSession, 10);
            this.postTask(rootingSession);
            return false;
        }
    }

    /**
     * Flag 4096 is PackageManager.GET_PERMISSIONS. Each requested permission is written on its own
     * line, followed by the permissions that guard receivers and then services. Duplicates are
     * kept. NameNotFoundException propagates to the caller.
     */
    private void appendAllPermissions(PackageManager packageManager, String packageName, StringBuilder stringBuilder) throws PackageManager.NameNotFoundException {
        String[] requestedPermissions = packageManager.getPackageInfo(packageName, 4096).requestedPermissions;
        if (requestedPermissions != null && requestedPermissions.length != 0) {
            int count = requestedPermissions.length;
            for (int i = 0; i < count; ++i) {
                String permission = requestedPermissions[i];
                stringBuilder.append(permission).append('\n');
            }
        }
        this.appendReceiverPermissions(packageManager, packageName, stringBuilder);
        this.appendServicePermissions(packageManager, packageName, stringBuilder);
    }

    /**
     * Returns 0 when a new pattern version is installed, 1 when the version is unchanged, and 2 on
     * failure or with no network. In the offline case, nothing is changed.
     */
    private int performUpdate(Context context) {
        if (Util.isNetworkConnected(context)) {
            String address = this.serverAddr;
            int port = this.serverPort;
            String targetPackage = this.packageName;
            // A leading decoded marker is stripped from the address before it is handed to the
            // native updater.
            String host = address.startsWith(StringDecoder.decode("")) ? address.replaceFirst(Const.xorDecodeLiteral(""), "") : address;
            DXLog.LOGI(StringDecoder.decode(""), Const.xorDecodeLiteral("") + host + StringDecoder.decode("") + port);
            DXLog.LOGI(Const.xorDecodeLiteral(""), StringDecoder.decode("") + targetPackage + Const.xorDecodeLiteral("") + this.updateTimeout);
            // Only the pattern part of the native version is kept, so the comparison below matches
            // the updater's returned version.
            String currentVersion = BEngineJNI.GetVersion(StringDecoder.decode(""), 0x0);
            if (currentVersion.length() > 11) {
                String[] parts = currentVersion.split(Const.xorDecodeLiteral(""));
                if (parts.length > 1) {
                    currentVersion = parts[0];
                }
            }
            // When no log value is configured, one is built from the app's versionName and
            // versionCode. If the package lookup fails, an alternate update option and an empty
            // value are used.
            String customerLogValue = GlobalValues.getCustomerLogValue();
            String updatedVersion;
            if (customerLogValue == null) {
                String updateOption = Const.xorDecodeLiteral("");
                try {
                    String versionName = context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
                    int versionCode = context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode;
                    customerLogValue = versionName + StringDecoder.decode("") + versionCode;
                }
                catch (PackageManager.NameNotFoundException nameNotFoundException) {
                    nameNotFoundException.printStackTrace();
                    updateOption = StringDecoder.decode("");
                    customerLogValue = "";
                }
                finally {
                    // Placed in finally so the native update runs whether or not the package
                    // lookup succeeded.
                    updatedVersion = BEngineJNI.UpdateEngine(this, targetPackage, host, port, updateOption, this.updateTimeout, customerLogValue);
                }
            } else {
                DXLog.LOGD(StringDecoder.decode(""), Const.xorDecodeLiteral("") + customerLogValue);
                updatedVersion = BEngineJNI.UpdateEngine(this, targetPackage, host, port, StringDecoder.decode(""), this.updateTimeout, customerLogValue);
            }
            // Measured before the result is decided; measureUpdateResult uses the same success
            // test, so failures store 0.
            this.updateResultCode = this.measureUpdateResult(context, updatedVersion);
            int result;
            // A result starting with '*' reports a failed update.
            if (updatedVersion != null && updatedVersion.length() >= 1 && updatedVersion.charAt(0) != '*') {
                if (currentVersion.equals(updatedVersion)) {
                    DXLog.LOGD(StringDecoder.decode(""), currentVersion + Const.xorDecodeLiteral("") + updatedVersion + StringDecoder.decode(""));
                    result = 1;
                } else {
                    DXLog.LOGD(Const.xorDecodeLiteral(""), currentVersion + StringDecoder.decode("") + updatedVersion + Const.xorDecodeLiteral(""));
                    currentVersion = updatedVersion;
                    result = 0;
                }
            } else {
                DXLog.LOGD(Const.xorDecodeLiteral(""), updatedVersion);
                // Two specific failure suffixes also record update result 8 in GlobalValues; other
                // failures leave it unchanged.
                if (updatedVersion != null && (updatedVersion.endsWith(StringDecoder.decode("")) || updatedVersion.endsWith(Const.xorDecodeLiteral("")))) {
                    GlobalValues.setUpdateResult(8);
                }
                result = 2;
            }
            // Written in every online outcome. After a failure or no change it still holds the
            // pattern version read before the update.
            this.localPatternVersion = currentVersion;
            GlobalValues.setInstalledPatternVersion(currentVersion);
            return result;
        }
        DXLog.LOGD(StringDecoder.decode(""), Const.xorDecodeLiteral(""));
        return 2;
    }

    @Override
    public boolean scanInstalledPackages(boolean flag) {
        synchronized (this) {
            if (DroidXState.getEngineState().equals(DroidXState.EngineState.ENGINE_STATE_SCAN)) {
                return false;
            }
            if (!DroidXState.IsRunning() && engineState.isEnabled() && engineState.getCount() != 1) {
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);
                // A fast-scan mode of 0 selects TASK_FULL_SCAN; any other value selects
                // TASK_FAST_SCAN.
                this.fastscanMode = GlobalValues.getFastscanMode();
                if (this.fastscanMode == 0) {
                    this.startTask(0, null);
                } else {
                    this.startTask(8, null);
                }
                return true;
            }
            RootingSession rootingSession = new RootingSession(this);
            RootingSession.setState(rootingSession, -100);
            RootingSession.setErrorCode(rootingSession, this.fastscanMode == 0 ? 0 : 8);
            this.postTask(rootingSession);
            return false;
        }
    }

    @Override
    public void scanOneFile(String path) {
        synchronized (this) {
            if (DroidXState.getEngineState().equals(DroidXState.EngineState.ENGINE_STATE_SCAN)) {
                return;
            }
            if (!DroidXState.IsRunning() && engineState.isEnabled() && engineState.getCount() != 1) {
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);
                this.startTask(14, path);
                return;
            }
            if (this.observer != null) {
                ScanResult scanResult = new ScanResult();
                scanResult.setTargetPath(path);
                scanResult.setType(-100);
                this.observer.onSingleScanComplete(scanResult);
            } else {
                DXLog.LOGE(StringDecoder.decode(""), Const.xorDecodeLiteral(""));
            }
        }
    }

    @Override
    public boolean checkRootingEx() {
        synchronized (this) {
            if (DroidXState.getEngineState().equals(DroidXState.EngineState.ENGINE_STATE_ROOT_SCAN)) {
                return false;
            }
            if (!DroidXState.IsRunning() && engineState.getCount() != 1) {
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_ROOT_SCAN);
                this.startTask(11, null);
                return true;
            }
            RootingSession rootingSession = new RootingSession(this);
            RootingSession.setState(rootingSession, -100);
            RootingSession.setErrorCode(rootingSession, 11);
            this.postTask(rootingSession);
            return false;
        }
    }

    @Override
    public boolean scanDirectories(ArrayList<String> directories) {
        synchronized (this) {
            if (!DroidXState.IsRunning() && engineState.isEnabled() && engineState.getCount() != 1) {
                if (directories != null && directories.size() != 0) {
                    ArrayList<String> existingDirectories = new ArrayList<String>();
                    for (String directory : directories) {
                        String path = directory;
                        // One trailing character matching the decoded suffix is removed before the
                        // existence check.
                        if (path.endsWith(StringDecoder.decode(""))) {
                            path = path.substring(0, path.length() - 1);
                        }
                        try {
                            if (new File(path).exists()) {
                                existingDirectories.add(path);
                                continue;
                            }
                            DXLog.LOGD(Const.xorDecodeLiteral(""), StringDecoder.decode("") + path);
                        }
                        catch (NullPointerException nullPointerException) {
                        }
                    }
                    if (existingDirectories.size() == 0) {
                        return false;
                    }
                    DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);
                    this.startTask(5, existingDirectories);
                    return true;
                }
                return false;
            }
            RootingSession rootingSession = new RootingSession(this);
            RootingSession.setState(rootingSession, -100);
            RootingSession.setErrorCode(rootingSession, 5);
            this.postTask(rootingSession);
            return false;
        }
    }

    @Override
    public boolean scanAllFiles() {
        synchronized (this) {
            if (DroidXState.getEngineState().equals(DroidXState.EngineState.ENGINE_STATE_SCAN)) {
                return false;
            }
            if (!DroidXState.IsRunning() && engineState.isEnabled() && engineState.getCount() != 1) {
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);
                this.startTask(7, null);
                return true;
            }
            RootingSession rootingSession = new RootingSession(this);
            RootingSession.setState(rootingSession, -100);
            RootingSession.setErrorCode(rootingSession, 7);
            this.postTask(rootingSession);
            return false;
        }
    }

    @Override
    public void scanOnePackage(String targetPackage, boolean force) {
        synchronized (this) {
            if (DroidXState.getEngineState().equals(DroidXState.EngineState.ENGINE_STATE_SCAN)) {
                return;
            }
            if (!DroidXState.IsRunning() && engineState.isEnabled() && engineState.getCount() != 1) {
                if (this.context == null) {
                    this.observer.onSingleScanComplete(null);
                    return;
                }
                if (targetPackage == null || StringDecoder.decode("").equals(targetPackage)) {
                    DXLog.LOGD(Const.xorDecodeLiteral(""), StringDecoder.decode(""));
                    this.observer.onSingleScanComplete(null);
                    return;
                }
                PackageManager packageManager = this.context.getPackageManager();
                PackageInfo packageInfo;
                try {
                    packageInfo = packageManager.getPackageInfo(targetPackage, 0);
                }
                catch (PackageManager.NameNotFoundException nameNotFoundException) {
                    DXLog.LOGD(Const.xorDecodeLiteral(""), StringDecoder.decode(""));
                    this.observer.onSingleScanComplete(null);
                    return;
                }
                String sourceDir = packageInfo.applicationInfo.sourceDir;
                // The scan runs when it is forced, when the package has no sourceDir, or when its
                // sourceDir lies outside the prefix. The thread receives the package name and
                // sourceDir as a two-element array.
                if (force || sourceDir == null || !sourceDir.startsWith(Const.xorDecodeLiteral(""))) {
                    DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);
                    this.startTask(13, new String[]{targetPackage, sourceDir});
                    return;
                }
                this.observer.onSingleScanComplete(null);
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
                return;
            }
            if (this.observer != null) {
                ScanResult scanResult = new ScanResult();
                scanResult.setPackageName(targetPackage);
                scanResult.setType(-100);
                this.observer.onSingleScanComplete(scanResult);
            }
        }
    }

    /**
     * Flag 4 is PackageManager.GET_SERVICES. Only services with a non-empty guarding permission
     * contribute a line.
     */
    private void appendServicePermissions(PackageManager packageManager, String packageName, StringBuilder stringBuilder) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 4);
        if (packageInfo != null && packageInfo.services != null) {
            ServiceInfo[] services;
            for (ServiceInfo serviceInfo : services = packageInfo.services) {
                if (serviceInfo.permission == null || serviceInfo.permission.length() <= 0) continue;
                String permission = serviceInfo.permission;
                stringBuilder.append(permission).append('\n');
            }
        }
    }

    @Override
    public boolean scanOneDirectory(String path) {
        synchronized (this) {
            if (!DroidXState.IsRunning() && engineState.isEnabled() && engineState.getCount() != 1) {
                if (path == null) {
                    return false;
                }
                File file = new File(path);
                if (!file.exists()) {
                    return false;
                }
                if (!file.isDirectory()) {
                    return false;
                }
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);
                this.startTask(4, path);
                return true;
            }
            RootingSession rootingSession = new RootingSession(this);
            RootingSession.setState(rootingSession, -100);
            RootingSession.setErrorCode(rootingSession, 4);
            this.postTask(rootingSession);
            return false;
        }
    }

    /**
     * Same guard as checkRootingEx but for TASK_ROOT_CHECK; the result arrives only through the
     * thread or the posted refusal.
     */
    public void checkRootingThread() {
        synchronized (this) {
            if (DroidXState.getEngineState().equals(DroidXState.EngineState.ENGINE_STATE_ROOT_CHECK)) {
                return;
            }
            if (!DroidXState.IsRunning() && engineState.getCount() != 1) {
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_ROOT_CHECK);
                this.startTask(9, null);
                return;
            }
            RootingSession rootingSession = new RootingSession(this);
            RootingSession.setState(rootingSession, -100);
            RootingSession.setErrorCode(rootingSession, 9);
            this.postTask(rootingSession);
        }
    }

    private void appendReceiverPermissions(PackageManager packageManager, String packageName, StringBuilder stringBuilder) throws PackageManager.NameNotFoundException {
        // Flag 2 is PackageManager.GET_RECEIVERS. Receivers without a permission are skipped.
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 2);
        if (packageInfo != null && packageInfo.receivers != null) {
            ActivityInfo[] receivers;
            for (ActivityInfo activityInfo : receivers = packageInfo.receivers) {
                if (activityInfo.permission == null || activityInfo.permission.length() <= 0) continue;
                String permission = activityInfo.permission;
                stringBuilder.append(permission).append('\n');
            }
        }
    }

    /**
     * Uses the same success test as performUpdate: a non-empty string that does not start with
     * '*'. Only then is the native pattern size read.
     */
    private int measureUpdateResult(Context context, String updatedVersion) {
        int size = 0;
        if (updatedVersion != null && updatedVersion.length() >= 1 && updatedVersion.charAt(0) != '*') {
            size = BEngineJNI.MeasurePatternSize(0);
        }
        return size;
    }

    @Override
    public boolean actionStop() {
        if (engineState.getCount() == 1) {
            DXLog.LOGW(Const.xorDecodeLiteral(""), StringDecoder.decode(""));
            return false;
        }
        DXLog.LOGI(Const.xorDecodeLiteral(""), StringDecoder.decode(""));
        if (DroidXState.getEngineState().equals(DroidXState.EngineState.ENGINE_STATE_SCAN)) {
            this.setActionStop(1, Const.xorDecodeLiteral(""));
        }
        return true;
    }

    /**
     * With filtering off, nothing is filtered. With a value of 0, the package is looked up in
     * Market; with any other value, that value is looked up and the package name is ignored.
     */
    private boolean isFilteredOut(String packageName) {
        if (GlobalValues.getFilteringScanMode()) {
            if (0 == GlobalValues.getFilteringScanValue()) {
                return GlobalValues.Market.findBy(packageName) != null;
            }
            return GlobalValues.Market.findBy(GlobalValues.getFilteringScanValue()) != null;
        }
        return false;
    }

    @Override
    public boolean checkRooting() {
        this.checkRootingThread();
        return false;
    }

    @Override
    public void notifyOfThreadComplete(ScanThread2 scanThread) {
        scanThread.setUncaughtExceptionHandler(new ScanStopHandler(this));
        this.postTask(ScanThread2.getState(scanThread));
        if (ScanThread2.getState(scanThread) != null && RootingSession.getErrorCode(ScanThread2.getState(scanThread)) != 10) {
            this.setActionStop(0, Const.xorDecodeLiteral(""));
        }
    }

    /**
     * Builds a ScanThread2 for the task code. The root tasks 9 and 11 get their own callback
     * object and crash handler. The listener is added before start so completion always reaches
     * notifyOfThreadComplete.
     */
    private void startTask(int task, Object argument) {
        ScanThread2 scanThread;
        switch (task) {
            case 0:
            case 7:
            case 8:
            case 10: {
                scanThread = new ScanThread2(this, this.context, task, null, null);
                break;
            }
            case 4: {
                String path = (String) argument;
                scanThread = new ScanThread2(this, this.context, 4, path, null);
                break;
            }
            case 5: {
                ArrayList directories = (ArrayList) argument;
                scanThread = new ScanThread2(this, this.context, task, directories, null);
                break;
            }
            case 13: {
                String[] packageArguments = (String[]) argument;
                scanThread = new ScanThread2(this, this.context, task, packageArguments, null);
                break;
            }
            case 14: {
                String path = (String) argument;
                scanThread = new ScanThread2(this, this.context, task, path, null);
                break;
            }
            case 9: {
                scanThread = new ScanThread2(this, this.context, 9, new NullLibraryResultCallback(this), null);
                scanThread.setUncaughtExceptionHandler(new UtilCrashHandler(this));
                break;
            }
            case 11: {
                scanThread = new ScanThread2(this, this.context, 11, new ResultCollector(this), null);
                scanThread.setUncaughtExceptionHandler(new ServiceCrashHandler(this));
                break;
            }
            // An unknown code leaves the thread null, so nothing starts and the engine state set
            // by the caller is not reset here.
            default: {
                scanThread = null;
                break;
            }
        }
        if (scanThread != null) {
            scanThread.addListener(this);
            scanThread.start();
        }
    }

    /**
     * Uses the same decoding as readEmbeddedVersion, but reads from a URL. A malformed address, a
     * failed connection or a short response gives an empty string or the fallbacks described
     * there.
     */
    private String fetchRemoteVersion(String address) {
        InputStream inputStream = null;
        URL url;
        try {
            url = new URL(address);
        }
        catch (MalformedURLException malformedURLException) {
            malformedURLException.printStackTrace();
            url = null;
        }
        String version = "";
        if (url != null) {
            try {
                URLConnection connection = url.openConnection();
                connection.setConnectTimeout(this.updateTimeout * 1000 / 2);
                connection.setReadTimeout(this.updateTimeout * 1000 / 2 / 2);
                inputStream = connection.getInputStream();
                byte[] buffer = new byte[1024];
                int read = 0;
                if (inputStream != null) {
                    read = inputStream.read(buffer);
                }
                if (read >= 4) {
                    version = String.valueOf(ByteBuffer.wrap(buffer, 4, 8).order(ByteOrder.LITTLE_ENDIAN).getInt());
                }
                version = version.substring(0, 8) + Const.xorDecodeLiteral("") + version.substring(8, 10);
            }
            catch (IndexOutOfBoundsException | IOException | NullPointerException exception) {
                DXLog.LOGE(StringDecoder.decode(""), exception.getMessage());
            }
            finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    }
                    catch (IOException iOException) {
                        iOException.printStackTrace();
                    }
                }
            }
        }
        return version;
    }

    private void postTask(RootingSession rootingSession) {
        // A new handler on the main looper is created for each call, so sessions are delivered on
        // the UI thread whatever thread posts them.
        new LibraryMessageHandler(this, Looper.getMainLooper(), rootingSession).sendEmptyMessage(0);
    }

    @Override
    public String getCurrentLocalPatternVersion() {
        String version = this.localPatternVersion;
        if (version == null) {
            version = StringDecoder.decode("");
        }
        return version;
    }
}
