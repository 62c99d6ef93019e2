/*
 * Gates the app on a native integrity check. A single AppIron, built from the application context
 * and the package's own name and version, hands an inspection server URL to native code and turns
 * its coded reply into a session result or an AppIronException. authenticateApp first binds
 * AppIronService, then calls authAppWithService, and on success reads the session id and token
 * back through getSessionId and getToken. The bind flags are shared between the service connection
 * callbacks and the bind and unbind helpers.
 */
package com.ixvivia.appiron.android;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Looper;

import com.ixvivia.appiron.android.service.AppIronService;
import com.ixvivia.appiron.android.service.IAppIronService;

import java.security.InvalidParameterException;

public class AppIron {
    private static final String LIBNAME = "AppIron-jni_v2.13.3";

    private static AppIron mInstance;

    private final Context mContext;
    private String mPackageName;
    private String mVersion;

    private static final String TAG = "[AppIron]";

    private static final int RAON_CRYPTO = 0;
    private static final int BARUN_CMVP_CRYPTO = 1;
    private static final int CRYPTO_TYPE = RAON_CRYPTO;

    static {
        // Runs once when the class initializes, before any instance exists; every native method
        // below resolves against these two libraries, and a missing one fails here with
        // UnsatisfiedLinkError.
        System.loadLibrary("KeySharp_Android_Core");
        System.loadLibrary(LIBNAME);
    }

    @Deprecated
    public native String getAppIronDeviceId(Context context);
    public native String getToken();
    public native String getSessionId();

    public native String authApp(Context applicationContext, String inspectServerUrl, String packageName, String appVersion, int connectTimeout, int readTimeout);
    public native String authAppWithService(Context applicationContext, String inspectServerUrl, String packageName, String appVersion, int connectTimeout, int readTimeout, AppIron pInstance);
    public static native boolean IIIIIiIiii();

    @Deprecated
    public native String registDevice(Context applicationContext, String inspectServerUrl, String packageName);
    @Deprecated
    public native String internalAuthApp(Context applicationContext);

    /**
     * Keeps only the application context, so the singleton does not hold on to an activity.
     */
    private AppIron(Context context){
        mContext = context.getApplicationContext();
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            mPackageName = info.packageName;
            // Joins versionName and versionCode, e.g. "1.2" and 15 give "1.2-15"; if the package
            // lookup fails, the stack trace is printed and both fields stay null.
            mVersion = info.versionName + "-" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Lazily creates the one instance under the class lock; the context passed on later calls is
     * ignored.
     */
    public static synchronized AppIron getInstance(Context context) {
        if(mInstance == null){
            mInstance = new AppIron(context);
        }
        return mInstance;
    }
    private boolean mIsAppIronServiceBound = false;
    private boolean mIsAppIronServiceBindRequested = false;
    private IAppIronService mIAppIronService;
    /**
     * Binding is asynchronous: mIAppIronService and the bound flag are set only when the system
     * delivers onServiceConnected, which may be after bindAppIronService has returned.
     */
    private final ServiceConnection mAppIronServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mIAppIronService = IAppIronService.Stub.asInterface(service);
            mIsAppIronServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The service reference is kept on disconnect; only the flag reports the loss.
            mIsAppIronServiceBound = false;
        }
    };
    public boolean isAppIronServiceBound() {
        return mIsAppIronServiceBound;
    }
    public IAppIronService getAppIronService() {
        return mIAppIronService;
    }
    /**
     * Skips binding when already connected. BIND_AUTO_CREATE starts AppIronService if needed, and
     * the requested flag is set only when bindService accepts the request; that flag is what later
     * allows an unbind.
     */
    private void bindAppIronService(){
        if(!isAppIronServiceBound()){
            Intent serviceIntent = new Intent(mContext, AppIronService.class);
            if(mContext.getApplicationContext().bindService(serviceIntent, mAppIronServiceConnection, Context.BIND_AUTO_CREATE))
                mIsAppIronServiceBindRequested = true;
        }
    }
    /**
     * Unbinds only after an accepted bind request, because unbindService on a never-bound
     * connection throws IllegalArgumentException; both flags are reset so the next authentication
     * binds again.
     */
    private void unBindAppIronService(){
        if(mIsAppIronServiceBindRequested){
            mContext.getApplicationContext().unbindService(mAppIronServiceConnection);
            mIsAppIronServiceBound = false;
            mIsAppIronServiceBindRequested = false;
        }
    }
    /**
     * Uses 30 for both the connect and the read timeout, with no thread or argument checks.
     */
    @Deprecated
    public synchronized String authApp(String inspectServerUrl) {
        return authApp(mContext, inspectServerUrl, mPackageName, mVersion, 30, 30);
    }
    @Deprecated
    public synchronized String authApp(String inspectServerUrl, int timeout) {
        // Accepts 1 to 60 inclusive and applies the same value to both timeouts.
        if(timeout < 1 || timeout > 60)
            throw new RuntimeException("Invalid timeout value.");
        return authApp(mContext, inspectServerUrl, mPackageName, mVersion, timeout, timeout);
    }
    @Deprecated
    public synchronized String authApp(String inspectServerUrl, String packageName, String appVersion) {
        return authApp(mContext, inspectServerUrl, packageName, appVersion, 30, 30);
    }
    /**
     * Must run off the main thread and needs a non-empty URL and a timeout from 1 to 60, otherwise
     * it throws before any binding happens.
     */
    public synchronized AppIronResult authenticateApp(String inspectServerUrl, int timeout) throws AppIronException {
        if(Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("Run AppIron on background thread.");
        }
        if(inspectServerUrl == null || inspectServerUrl.length() == 0) {
            throw new InvalidParameterException("Invalid inspectServerUrl value.");
        }
        if(timeout < 1 || timeout > 60) {
            throw new InvalidParameterException("Invalid timeout value.");
        }
        bindAppIronService();
        String authVal = authAppWithService(mContext, inspectServerUrl, mPackageName, mVersion, timeout, timeout, mInstance);
        // The native reply starts with a four-digit error number, e.g. "1103..." gives 1103; a
        // reply shorter than four characters, or with non-digits there, throws from substring or
        // parseInt.
        int errno = Integer.parseInt(authVal.substring(0, 4));
        // On success the service stays bound.
        if(errno == 0){
            String sessionId = getSessionId();
            String token = getToken();
            return new AppIronResult(sessionId, token);
        } else{
            unBindAppIronService();
            // Integer division maps 1100 to 1199 to a network error, e.g. 1103 / 100 = 11, and the
            // text after the first four characters is added to the message.
            if(errno / 100 == 11){
                String message = String.format("Network error.(%s)", authVal.substring(4));
                throw new AppIronException(errno, message);
            } else if(errno == 8000){
                throw new AppIronException(errno, "Unregistered package.");
            } else if(errno == 9001) {
                throw new AppIronException(errno, "Faked App.");
            } else if(errno == 9002) {
                throw new AppIronException(errno, "Rooted device.");
            } else if(errno == 9003) {
                throw new AppIronException(errno, "Faked native library.");
            } else if (errno == 9004) {
                throw new AppIronException(errno, "Blackapp installed.");
            } else {
                throw new AppIronException(errno, "Other errors.");
            }
        }
    }
}
