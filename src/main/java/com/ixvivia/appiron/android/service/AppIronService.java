package com.ixvivia.appiron.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service AppIron binds while it authenticates the app; its run call tells the check that the
 * app's own process answers.
 */
public class AppIronService extends Service {

    private final IAppIronService.Stub mBinder = new IAppIronService.Stub() {
        @Override
        public boolean run() {
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
