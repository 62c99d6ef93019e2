/*
 * Registers a push token for the tagless service through the HCE interface when run. The result
 * arrives at a TaglessPushRegistCallback that receives this runnable, giving it the token,
 * startService flag and activity.
 */
package com.mideren.bustago.tagless;

import android.app.Activity;

import com.mideren.zalbenix.cardservice.hce.ZalbenixHceInterface;

class TaglessPushRegistRunnable implements Runnable{
    final ZalbenixHceInterface zalbenixHce;
    final String token;
    final boolean startService;
    final Activity activity;

    @Override
    public void run(){
        // Every registration sends the fixed value "03" as the second argument.
        this.zalbenixHce.setTaglessPushServiceRegist(this.token, "03", new TaglessPushRegistCallback(this));
    }

    TaglessPushRegistRunnable(ZalbenixHceInterface zalbenixHce, String token, boolean startService, Activity activity){
        this.zalbenixHce = zalbenixHce;
        this.token = token;
        this.startService = startService;
        this.activity = activity;
    }
}
