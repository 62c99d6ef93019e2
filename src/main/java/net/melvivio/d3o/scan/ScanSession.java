package net.melvivio.d3o.scan;

import java.util.ArrayList;

import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineHelper;

public class ScanSession {

    private int state;
    private int retryCount;
    private int progress;
    private String scanTarget;
    private String errorMessage;
    private int errorCode;
    private int lastCode;
    private ArrayList<ScanResult> scanResults;
    private ArrayList<RootingResult> rootingResults;
    private ArrayList<String> messages;
    public final BEngineHelper engine;

    public ScanSession(BEngineHelper bEngineHelper) {
        engine = bEngineHelper;
        progress = 0;
        errorCode = -1;
        lastCode = -1;
        messages = null;
        scanResults = null;
        rootingResults = null;
        state = 0;
        retryCount = 0;
        scanTarget = errorMessage = null;
    }

    public static int getLastCode(ScanSession session) {
        return session.lastCode;
    }

    public static ArrayList setRootingResults(ScanSession session, ArrayList arraylist) {
        session.rootingResults = arraylist;
        return arraylist;
    }

    public static ArrayList getRootingResults(ScanSession session) {
        return session.rootingResults;
    }

    public static int getState(ScanSession session) {
        return session.state;
    }

    public static int setLastCode(ScanSession session, int i) {
        session.lastCode = i;
        return i;
    }

    public static int setErrorCode(ScanSession session, int i) {
        session.errorCode = i;
        return i;
    }

    public static int getRetryCount(ScanSession session) {
        return session.retryCount;
    }

    public static String getScanTarget(ScanSession session) {
        return session.scanTarget;
    }

    public static String setErrorMessage(ScanSession session, String s) {
        session.errorMessage = s;
        return s;
    }

    public static ArrayList getMessages(ScanSession session) {
        return session.messages;
    }

    public static ArrayList setScanResults(ScanSession session, ArrayList arraylist) {
        session.scanResults = arraylist;
        return arraylist;
    }

    public static int getProgress(ScanSession session) {
        return session.progress;
    }

    public static int setProgress(ScanSession session, int i) {
        session.progress = i;
        return i;
    }

    public static String getErrorMessage(ScanSession session) {
        return session.errorMessage;
    }

    public static String setScanTarget(ScanSession session, String s) {
        session.scanTarget = s;
        return s;
    }

    public static int setState(ScanSession session, int i) {
        session.state = i;
        return i;
    }

    public static int getErrorCode(ScanSession session) {
        return session.errorCode;
    }

    public static ArrayList getScanResults(ScanSession session) {
        return session.scanResults;
    }

    public static ArrayList setMessages(ScanSession session, ArrayList arraylist) {
        session.messages = arraylist;
        return arraylist;
    }

    public static int setRetryCount(ScanSession session, int i) {
        session.retryCount = i;
        return i;
    }
}
