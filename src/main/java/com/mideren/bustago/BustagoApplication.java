/*
 * Creates and holds the card library's managers for the whole process. The HCE manager is built
 * when the app starts and the NFC manager only when it is first asked for. Both report to one
 * logging listener and use the real or test server as AppConfig picks. After each manager is
 * initialized, an optional system property can replace the server address and port the library
 * reads from Common. The class also gives the library one shared three-thread executor for network
 * work, and a default WorkManager configuration.
 */
package com.mideren.bustago;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.mideren.zalbenix.cardservice.hce.IZalbenixApplication;
import com.mideren.zalbenix.cardservice.hce.ZalbenixHceInterface;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.impl.ZalbenixHce;
import com.mideren.zalbenix.cardservice.hce.impl.ZalbenixNfc;

import java.net.URI;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's Application: it owns the card library's managers, the network executor the library
 * runs its requests on, and the WorkManager configuration (Maven merges no library manifests).
 */
public class BustagoApplication extends Application implements IZalbenixApplication, Configuration.Provider {

    private static final String TAG = "BustagoApplication";

    /**
     * Setting that points the card server at another address, e.g. http://127.0.0.1:8080 for a
     * server on this machine; the addresses in the card library stay as they are.
     */
    public static final String CARD_SERVER_SETTING = "bustago.cardServer";

    /**
     * Shared by every caller of getNetworkIO, such as the token registration in MessagingService.
     * At most three tasks run at once and the rest wait in the queue.
     */
    private final Executor mNetworkIO = Executors.newFixedThreadPool(3);
    private ZalbenixHceInterface mZalbenixManager;
    private ZalbenixHceInterface mNFCManager;

    private final ZalbeNixListener mZalbenixListener = new ZalbeNixListener() {
        @Override
        public void onResult(int requestCode, int responseCode, String responseMessage) {
            Log.d(TAG, "onResult " + requestCode + " " + responseCode + " " + responseMessage);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();
    }

    @Override
    public void initialize() {
        mZalbenixManager = new ZalbenixHce();
        mZalbenixManager.setOnZalbenixListener(mZalbenixListener);
        mZalbenixManager.initialize(this, "", "", serverType(), AppConfig.LOG_ENABLE);
        // Comes after initialize, so the setting has the last word over the server fields in
        // Common.
        applyCardServerSetting();
    }

    private int serverType() {
        return AppConfig.TAGLESS_REAL_SERVER ? ZalbenixHce.SERVER_REAL : ZalbenixHce.SERVER_TEST;
    }

    private void applyCardServerSetting() {
        String server = System.getProperty(CARD_SERVER_SETTING);
        if (server == null || server.isEmpty()) {
            return;
        }
        URI uri = URI.create(server);
        Common.SERVER_IP = uri.getScheme() + "://" + uri.getHost();
        int port = uri.getPort() != -1 ? uri.getPort() : ("https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80);
        Common.SERVER_PORT = port;
        Common.SERVER_IP_PLATE = Common.SERVER_IP;
        Common.SERVER_PORT_PLATE = String.valueOf(port);
    }

    @Override
    public ZalbenixHceInterface getZalbenixManager() {
        return mZalbenixManager;
    }

    /**
     * synchronized, so two threads asking at once still build only one NFC manager. The server
     * setting is applied again after this manager is initialized.
     */
    @Override
    public synchronized ZalbenixHceInterface getNFCManager() {
        if (mNFCManager == null) {
            mNFCManager = new ZalbenixNfc();
            mNFCManager.setOnZalbenixListener(mZalbenixListener);
            mNFCManager.initialize(this, "", "", serverType(), AppConfig.LOG_ENABLE);
            applyCardServerSetting();
        }
        return mNFCManager;
    }

    @Override
    public Executor getNetworkIO() {
        return mNetworkIO;
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
