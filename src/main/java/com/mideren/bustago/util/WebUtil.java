/*
 * Debug helper: when the WebView cookie store holds any cookies, it reads the cookies for the URL
 * returned by ReqSetSide.i and logs them through AppLog.d, which prints only while logging is
 * enabled.
 */
package com.mideren.bustago.util;

import android.webkit.CookieManager;

import com.mideren.bustago.browser.Bridge;
import com.mideren.bustago.browser.vo.ReqSetSide;

/**
 * 웹뷰관련 클래스.
 */
public class WebUtil {

    private static final String TAG = "WebUtil";

    /**
     * 저장된 쿠키를 출력한다.
     */
    public static void printBustagoCookies() {
        CookieManager manager = CookieManager.getInstance();
        if (manager.hasCookies()) {
            // getCookie returns null when that URL has no cookies, and StringBuilder then appends
            // the text null.
            String cookies = manager.getCookie(ReqSetSide.i(""));
            AppLog.d(TAG, Bridge.decodeString(""), new StringBuilder().insert(0, "").append(cookies).toString());
        }
    }
}
