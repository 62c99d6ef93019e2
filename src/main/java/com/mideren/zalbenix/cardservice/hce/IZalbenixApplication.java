/*
 * Implemented by the Application object; ZalbenixReceiver casts the application context to it to
 * reach the manager and the network executor.
 */
package com.mideren.zalbenix.cardservice.hce;

import android.content.Context;

import java.util.concurrent.Executor;

public interface IZalbenixApplication {
    
    void initialize();
    
    Context getApplicationContext();
    
    ZalbenixHceInterface getZalbenixManager();
    
    ZalbenixHceInterface getNFCManager();
    
    Executor getNetworkIO();
}
