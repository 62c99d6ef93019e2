/*
 * Fills in Policy's hooks for this service. parsePolicyXml copies the server, port and package out
 * of a policy document into static fields, which the static getters and permits read, so every
 * instance and caller shares the last parsed values. logCode keeps the last reported code as the
 * policy result, and initConfig resets it to 0. onPolicyLoaded refreshes the policy on a new
 * thread and then messages the service.
 */
package net.melvivio.droidx3.common;

import android.content.Context;
import android.os.Bundle;

import net.melvivio.d3o.library.LibraryServiceInterface;
import net.melvivio.droidx3.sharedpreferences.PolicySP;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * The service's policy: downloaded and verified by Policy, it names the update server and port and
 * the package it covers (elements server, port and package). Once loaded, the service hears action 3.
 * Without a policy no package is covered, so the policy counts as expired.
 */
public class CommonPolicy extends Policy {
    private static String serverAddr = "";
    /**
     * 443 stays in force until a parsed port element replaces it.
     */
    private static int prefixPort = 443;
    private static String permittedPackage;
    private final Context serviceContext;
    private final PolicySP policySP;
    private int policyResult;

    public CommonPolicy(Context context) {
        super(context);
        serviceContext = context;
        policySP = new PolicySP(appContext);
    }

    public static String getServerAddr() {
        return serverAddr;
    }

    public static int getPrefixPort() {
        return prefixPort;
    }

    /** Whether the loaded policy covers the package. */
    public static boolean permits(String packageName) {
        return packageName != null && packageName.equals(permittedPackage);
    }

    public int getPolicyResult() {
        return policyResult;
    }

    public boolean getPolicyExpired() {
        return policySP.getPolicyExpired();
    }

    @Override
    public void initConfig() {
        policyResult = 0;
    }

    @Override
    public void parsePolicyXml(InputStream is) throws XmlPullParserException, IOException {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(is, null);
        String tag = null;
        // Each text event belongs to the last start tag. tag is cleared after it, so only the
        // first text inside a wanted element counts and text between elements is skipped. Example:
        // for <port> 8443 </port>, the trimmed text sets prefixPort to 8443; a non-numeric port
        // throws NumberFormatException out of this method.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
            } else if (event == XmlPullParser.TEXT && tag != null) {
                String text = parser.getText().trim();
                if ("server".equals(tag)) serverAddr = text;
                else if ("port".equals(tag)) prefixPort = Integer.parseInt(text);
                else if ("package".equals(tag)) permittedPackage = text;
                tag = null;
            }
        }
    }

    @Override
    public void log(Constants.PolicyLog logtype, String msg) {
        if (logtype == Constants.PolicyLog.ERROR) DXLog.LOGE("CommonPolicy", msg);
        else DXLog.LOGD("CommonPolicy", msg);
    }

    @Override
    public void logCode(int code, String... arg) {
        policyResult = code;
        // With no args, String.join gives an empty string, so code 7 logs as "7 ".
        DXLog.LOGE("CommonPolicy", code + " " + String.join(" ", arg));
    }

    @Override
    public String getUrlPrefix() {
        return serverAddr;
    }

    @Override
    public String getUrlSuffix() {
        return "";
    }

    @Override
    public void onPolicyLoaded() {
        // The work runs off the caller's thread, and the message goes out only after refreshPolicy
        // returns. serviceContext must implement LibraryServiceInterface, or the cast fails on
        // that thread.
        new Thread(() -> {
            refreshPolicy();
            Bundle bundle = new Bundle();
            bundle.putInt(Constants.DX_ACTION, 3);
            ((LibraryServiceInterface) serviceContext).sendMessage(bundle);
        }).start();
    }
}
