/*
 * Abstract API that a manager built on ZalbenixHceManager must implement. It has initialize
 * overloads that add a server mode and then a proxy URL. The registerPerso and getIssuedStatus
 * overloads take card details, a ZalbeNixListener, both, or neither, and there are in-app status
 * variants, terminate, and listener registration. ZalbenixReceiver obtains an instance through
 * IZalbenixApplication.getZalbenixManager and also calls methods that the class inherits.
 */
package com.mideren.zalbenix.cardservice.hce;

import android.content.Context;

import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;

public abstract class ZalbenixHceInterface extends ZalbenixHceManager{
    public abstract void initialize(Context context, String appId, String secretKey, int hceTimes, boolean isDebug);
    public abstract void initialize(Context context, String appId, String secretKey, int hceTimes, boolean isDebug,int serverMode);
    public abstract void initialize(Context context, String appId, String secretKey, int hceTimes, boolean isDebug,int serverMode,String proxyUrl);
    public abstract void registerPerso();
    public abstract void registerPerso(String cardNo, String issuedStatus);
    public abstract void registerPerso(ZalbeNixListener listener);
    public abstract void registerPerso(String cardNo, String issuedStatus, ZalbeNixListener listener);
    public abstract void getIssuedStatus();
    public abstract void getIssuedStatusInapp();
    public abstract void getIssuedStatus(String cardNo, String authStatus, String etc);
    public abstract void getIssuedStatus(ZalbeNixListener listener);
    public abstract void getIssuedStatusInapp(ZalbeNixListener listener);
    public abstract void getIssuedStatus(String cardNo, String authStatus, String etc, ZalbeNixListener listener);
    public abstract void terminate();
    public abstract void setOnZalbenixListener(ZalbeNixListener listener);

}
