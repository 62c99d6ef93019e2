package net.melvivio.d3o.scan;

import java.util.ArrayList;

import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;

public class RootingSession {

	public RootingSession(BEngineLibraryHelper bengineLibraryHelper) {
		engine = bengineLibraryHelper;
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

	public static int setLastCode(RootingSession session, int lastCode) {
		session.lastCode = lastCode;
		return lastCode;
	}

	public static int getLastCode(RootingSession session) {
		return session.lastCode;
	}

	public static String getScanTarget(RootingSession session) {
		return session.scanTarget;
	}

	public static int setRetryCount(RootingSession session, int retryCount) {
		session.retryCount = retryCount;
		return retryCount;
	}

	public static ArrayList getRootingResults(RootingSession session) {
		return session.rootingResults;
	}

	public static String setScanTarget(RootingSession session, String scanTarget) {
		session.scanTarget = scanTarget;
		return scanTarget;
	}

	public static int setErrorCode(RootingSession session, int errorCode) {
		session.errorCode = errorCode;
		return errorCode;
	}

    public static ArrayList setMessages(RootingSession session, ArrayList messages) {
        session.messages = messages;
        return messages;
    }

	public static int getErrorCode(RootingSession session) {
		return session.errorCode;
	}

	public static String getErrorMessage(RootingSession session) {
		return session.errorMessage;
	}

	public static String setErrorMessage(RootingSession session, String errorMessage) {
		session.errorMessage = errorMessage;
		return errorMessage;
	}

	public static ArrayList setRootingResults(RootingSession session, ArrayList rootingReses) {
		session.rootingResults = rootingReses;
		return rootingReses;
	}

	public static ArrayList getMessages(RootingSession session) {
		return session.messages;
	}

	public static int getState(RootingSession session) {
		return session.state;
	}

    public static ArrayList setScanResults(RootingSession session, ArrayList scanReses) {
        session.scanResults = scanReses;
        return scanReses;
    }

	public static int getRetryCount(RootingSession session) {
		return session.retryCount;
	}

	public static int setProgress(RootingSession session, int progress) {
		session.progress = progress;
		return progress;
	}

	public static int setState(RootingSession session, int state) {
		session.state = state;
		return state;
	}

	public static ArrayList getScanResults(RootingSession session) {
		return session.scanResults;
	}

	public static int getProgress(RootingSession session) {
		return session.progress;
	}

	private ArrayList<ScanResult> scanResults;
	private ArrayList<RootingResult> rootingResults;
	private int state;
	private int retryCount;
	private int progress;
	private String scanTarget;
	private String errorMessage;
	private int errorCode;
	private int lastCode;
	private ArrayList<String> messages;
	public final BEngineLibraryHelper engine;

}
