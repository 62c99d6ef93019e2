/*
 * Drives a native antivirus engine through BEngineJNI for any number of registered observers.
 * registerObserver triggers initEngine, which loads the native library once, reads version
 * strings, reinstalls bundled asset files when the engine version falls below a fixed threshold,
 * and reports an init code to every observer. Each scan, rooting check or update request checks
 * DroidXState, sets an engine state and hands an action code and payload to startWorkerThread,
 * which starts a ScanThread with this class as its completion listener. notifyOfThreadComplete
 * posts the thread's ScanSession through a main-looper handler and reopens the scan gate. The
 * observer list, running action, stop state, readiness and version query state are static and
 * shared by all instances; public static accessors expose private members to the scan package
 * classes.
 */
package net.melvivio.droidx3.engine.bengine;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import net.melvivio.d3o.scan.EngineMessageHandler;
import net.melvivio.d3o.scan.ChunkCollector;
import net.melvivio.d3o.scan.EngineCrashHandler;
import net.melvivio.d3o.scan.NullEngineResultCallback;
import net.melvivio.d3o.scan.ProviderCrashHandler;
import net.melvivio.d3o.scan.ScanSession;
import net.melvivio.d3o.scan.EngineLookupThread;
import net.melvivio.d3o.scan.LookupCompletionListener;
import net.melvivio.d3o.scan.ScanThread;
import net.melvivio.d3o.scan.CompletionListener;
import net.melvivio.droidx3.common.CommonPolicy;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.DroidXState;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.common.Util;
import net.melvivio.droidx3.engine.EngineResultObserver;
import net.melvivio.droidx3.engine.IEngineHelper;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

/**
 * 백신엔진(BNEngine)을 관리하는 Helper 오브젝트이다.<br/>
 * 백신엔진 초기화, 업데이트, 스캔, 루팅 검사를 제어한다.<br/>
 *
 */

public class BEngineHelper implements IEngineHelper, CompletionListener<ScanThread> {
	private static final String delimiter = Util.xorDecodeString("");

	private static final String protocolPrefix = ScanResult.xorDecodeString("");

	/**
	 * 백그라운드 스캔 수행시 사용되는 액션코드
	 */
	private static final int scanInstalledAction 					= 0;
	/**
	 * The ...WithName codes are only reported to the matching observer through startEngineAction.
	 * The worker thread itself runs scanOnePackageAction (13) or scanOneFileAction (14). So a
	 * named package scan reports 1 while its thread runs 13.
	 */
	private static final int scanOnePackageWithNameAction 			= 1;
	private static final int scanOneFileWithNameAction	 			= 2;
	private static final int scanOneDirectoryAction 				= 4;
	private static final int scanDirectoriesAction 					= 5;
	/**
	 * scanAllFiles uses this code both as the worker thread action and as the busy error code,
	 * while scanAllFiles(String) reports the literal 6 to the observer.
	 */
	private static final int updatePackageAction 					= 7;
	/**
	 * Chosen instead of scanInstalledAction whenever GlobalValues reports a non-zero fast scan
	 * mode; checkRooting(String) also reports the literal 8 to observers.
	 */
	private static final int fastScanAction 						= 8;
	private static final int checkRootingThreadAction 				= 9;
	/**
	 * Doubles as the "initializing or updating" marker: initEngine sets it as the running action
	 * and returns early if it is already set, so overlapping initializations are skipped.
	 */
	private static final int updateEngineAction 					= 10;
	private static final int checkRootingAction 					= 11;
	private static final int scanOnePackageAction 					= 13;
	private static final int scanOneFileAction	 					= 14;
	/**
	 * 백그라운드 스캔 수행시 예약된 액션코드
	 */
	private static final int reservedActionCode = 12;
	
	/**
	 * Only the starting value of serverPort; applyObserverSettings replaces it with the policy
	 * port, and the service callback in initEngine may replace it again.
	 */
	private static final int defaultPort = 443;

	/**
	 * 엔진 초기화 전 실행 중인 작업을 기다리는 최대 횟수(200ms 단위).
	 */
	private static final int maxWaitLoops = 16;

	/**
	 * 구동중인 백신엔진 액션 코드<BR>
	 */
	private static int currentEngineAction = 0;

	/**
	 * Gate used by the installed, all-files and directory scans: each clears it before starting a
	 * thread and refuses to start while it is false. notifyOfThreadComplete and actionStop set it
	 * back to true. Rooting checks and updates never read it.
	 */
	private static boolean canStartScan = true;
	/**
	 * Set only by loadEngineVersions (true when initResultCode <= 0) and cleared by
	 * copyAssetsToDataDir on failure; initEngine uses it to decide whether the native library
	 * still needs loading.
	 */
	private static boolean engineReady = false;

	/**
	 * 등록된 옵저버 목록<BR/>
	 */
	private static ArrayList<EngineResultObserver> observers = new ArrayList<EngineResultObserver>();
	/**
	 * 서버 OTA 주소
	 */
	private String serverAddress = ScanResult.xorDecodeString("");
	/**
	 * 서버 OTA 포트
	 */
	private int serverPort = defaultPort;
	/**
	 * Observer 패키지 명
	 */
	private String observerPackageName = Util.xorDecodeString("");
	/**
	 * 엔진 파일 저장 경로
	 */
	private String engineFilePath = ScanResult.xorDecodeString("");
	/**
	 * 엔진 로컬 버전 값
	 */
	private static String localPatternVersion;
	/**
	 * 엔진 초기화 결과 값
	 */
	private static int initResultCode = 0;
	/**
	 * 고속스캔 모드
	 */
	private int fastScanMode = 0;
	/**
	 * 최근 실행한 업데이트의 결과값
	 */
	private int lastUpdateState = 2;
	private HashMap<Long, String> resultMap = new HashMap<Long, String>();
	/**
	 * 백신 작업 정지 상태 값
	 */
	private static int stopState = 0;
	
	/**
	 * 백신 스레드 실행 중에는 true 완료시 false
	 */
	public static boolean bRunningAsynctask = false;
	/**
	 * 업데이트된 패턴 크기
	 */
	private static int updatedPatternSize = 0; 

	/**
	 * 업데이트 최대시간 (초)
	 */
	private static int updateTimeoutSeconds = 8;

	// 서버 버전 조회 결과값
	private static String serverVersionResult = null;
	// 서버 버전 조회 대기 중 여부
	private static boolean versionQueryPending = false;
	
	/**
	 * Assigned on every initEngine call; worker threads, package lookups and performUpdate all use
	 * whatever context the most recent registration supplied.
	 */
	private Context context;
	
	/**
	 * 패턴 디렉토리와 내부 파일의 읽기/쓰기 권한을 검사한다. 디렉토리가 없으면 true를 반환한다.
	 */
	public boolean verifyPatternDir() {
		boolean bExistDir = false;		
		boolean bAccess = false;
		String destUriString = context.getApplicationInfo().dataDir + Util.xorDecodeString("");
		File file = new File(destUriString);
		
		// A missing directory counts as a pass. An existing one must be a readable, writable
		// directory, and every entry listed in it must also be readable and writable, or the
		// result is false.
		if(file.exists()){
			if(file.canRead() && file.canWrite()  && file.isDirectory()) {
				//디렉토리 내부 파일 권한 검사
				bAccess = true;
				File[] files = file.listFiles();
				for (File f : files) {
					if(!f.canRead() || !f.canWrite()){
						bAccess = false;
						break;
					}
				}
				if(bAccess){
					bExistDir = true;
				}
			}
		}else {
			bExistDir = true;
		}		
		return bExistDir;
	}
	
	/**
	 * 엔진 버전 값을 로딩하고 각 옵저버에게 초기화 완료 여부를 전달한다.<BR/>
	 * 엔진 버전이 기준보다 낮으면 Assets의 패턴을 다시 설치한다.<BR/>
	 */
	private synchronized void loadEngineVersions() {
		// Any stop request left over from a previous task is cleared before the engine is reported
		// ready.
		stopState = 0;
		String strEngineVersion = BEngineJNI.GetVersion(engineFilePath, 0);
		String strPatternVersion = readAssetVersion(context);
		String strEspecialVersion = "";
	
		/**
		 * 특수 버전 추가
		 */ 
		if(strEngineVersion.length() > 11)
        {
            String [] strVersions = strEngineVersion.split(ScanResult.xorDecodeString(""));
            if(strVersions.length > 1)
            {
                strEspecialVersion = strVersions[1];
                strEngineVersion = strVersions[0];
            }
        }
		
		// Empty values never overwrite the versions already stored in GlobalValues.
		if (strPatternVersion.length() != 0)
			GlobalValues.setEmbeddedPatternVersion(strPatternVersion);
		if (strEspecialVersion.length() != 0)
			GlobalValues.setEngineVersion(strEspecialVersion);
		
		DXLog.LOGD(Util.xorDecodeString(""),ScanResult.xorDecodeString("")+strEngineVersion);
		DXLog.LOGD(Util.xorDecodeString(""),ScanResult.xorDecodeString("")+strPatternVersion);
		DXLog.LOGD(Util.xorDecodeString(""),ScanResult.xorDecodeString("")+strEspecialVersion);
		
		int engineVersionCheck = 0;
		
		try 
		{		
			// Only the first eight characters are parsed. A short or non-numeric version leaves
			// engineVersionCheck at 0, which always takes the reinstall branch below.
			engineVersionCheck = Integer.parseInt(strEngineVersion.substring(0, 8));
		}catch (Exception e) 
		{
			
		}
		
		// Any parsed value below this literal reinstalls the bundled assets. For example, 0 from a
		// failed parse is below it, so the assets are copied again.
		if (engineVersionCheck < Integer.parseInt("20241217"))
		{
			DXLog.LOGD(Util.xorDecodeString(""), engineVersionCheck+ScanResult.xorDecodeString(""));
			// The code is reset before copying so that only a copy failure (102) can keep
			// engineReady false afterwards.
			BEngineHelper.initResultCode = 0;
			copyAssetsToDataDir(context);
			
			// Re-read after the copy so that the stored local version reflects the reinstalled
			// files. Only the first part of a combined version is kept here.
			strEngineVersion = BEngineJNI.GetVersion(engineFilePath, 0);
		
			if(strEngineVersion.length() > 11)
            {
                String [] strVersions = strEngineVersion.split(Util.xorDecodeString(""));
                if(strVersions.length > 1)
                {
                    strEngineVersion = strVersions[0];
                }
            }
			
		}
			
		localPatternVersion = strEngineVersion;
		DXLog.LOGD(ScanResult.xorDecodeString(""), Util.xorDecodeString("")+localPatternVersion);
		// Codes 0 and below mean ready; 102 from a failed copy leaves the engine not ready.
		BEngineHelper.engineReady = initResultCode <= 0 ? true : false;
		// The running action is cleared before observers are notified, so an observer that starts
		// a new action from onInitializeComplete is not blocked by the init marker.
		resetRunningAction();
		DXLog.LOGD(ScanResult.xorDecodeString(""),Util.xorDecodeString(""));
		for (EngineResultObserver observer : observers){
			observer.onInitializeComplete(initResultCode);
		}
		
		DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
	}
	
	@Override
	public void passExtraIntArrayValueToObserver(int iKey, String sValueKey, int[] iaValue)
	{
		// The same key and array go to every registered observer, with no package filtering.
		for(EngineResultObserver o : observers)
		{
			o.onReceiveExtraIntArrayValue(iKey, sValueKey, iaValue);
		}
	}

	/**
	 * 애플리케이션내의 Assets에 저장된 백신엔진 Binary 파일을 저장소에 설치한다.
	 * 
	 * @param context
	 *            application context
	 */
	private void copyAssetsToDataDir(Context context) {
		String[] files = null;
		InputStream in = null;
		OutputStream out = null;
		AssetManager assetManager;
		File patternDir = null;

		try {
			assetManager = context.getAssets();
			// Assets 디렉토리 내의 파일 목록을 가져온다.
			files = assetManager.list(Util.xorDecodeString(""));
			// 패턴 디렉토리가 없으면 신규로 생성하고 복사하지 않는다.
			patternDir = new File(context.getApplicationInfo().dataDir
					+ ScanResult.xorDecodeString(""));
			// When the pattern directory is missing it is only created here and nothing is copied.
			// Files are copied only when the directory already existed.
			if (!patternDir.exists())
				patternDir.mkdir();
			else {
				// Each asset is copied under its own name. The first failure sets code 102 and
				// returns, leaving the remaining files uncopied, while the finally block still
				// closes that iteration's streams.
				for (int i = 0; i < files.length; i++) {
					try {
						// Assets 파일을 연다.
						in = assetManager.open(Util.xorDecodeString("") + files[i]);
						// 패턴 디렉토리에 같은 파일명으로 복사한다.
						out = new FileOutputStream(
								context.getApplicationInfo().dataDir
										+ ScanResult.xorDecodeString("")
										+ files[i]);
						copyStream(in, out);
						out.flush();
					} catch (Exception e) {
						DXLog.LOGE(ScanResult.xorDecodeString(""),e.getMessage());
						engineReady = false;
						initResultCode = 102;
						return;
					} finally {
						try {
							if (in != null) {
								in.close();
							}
							if (out != null) {
								out.close();
							}
						} catch (IOException e) {
							DXLog.LOGE(Util.xorDecodeString(""),e.getMessage());
						}
					}
				}
			}
		} catch (Exception e) {
			// A failure outside the per-file loop, such as listing the assets, also deletes the
			// pattern directory, so the next init starts from an empty state.
			engineReady = false;
			DXLog.LOGE(Util.xorDecodeString(""),e.getMessage());
			if (patternDir != null) {
				deleteDirectory(patternDir);
			}
			initResultCode = 102;
		}
	}

	/**
	 * 비어 있는 Constructor
	 */
	public BEngineHelper() {
		// Resets the shared static engine state and running action, so constructing a new helper
		// also affects any existing instance.
		DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
		resetRunningAction();
	}

	/**
	 * 백신 Assets에서 엔진 패턴 버전 읽기 기능을 수행한다.<BR>
	 * 
	 * @param ctx
	 *            애플리케이션 Context
	 * @return 엔진 버전 값
	 */
	private String readAssetVersion(Context ctx) {
		String str = "";
		InputStream in = null;
		byte[] buffer = new byte[1024];
		int count = 0;
		try {
			in = ctx.getAssets().open(
					ScanResult.xorDecodeString(""));
			if (in != null) {
				// A single read of at most 1024 bytes. Bytes 4 to 7 are read as a little-endian
				// int and turned into its decimal text.
				count = in.read(buffer);
				if (count >= 4) {
					ByteBuffer bbString = ByteBuffer.wrap(buffer, 4, 8)
							.order(ByteOrder.LITTLE_ENDIAN);
					str = String.valueOf(bbString.getInt());
				}
				// Inserts a separator after the eighth digit. For a value of 1234567890 the result
				// is "12345678", the separator, then "90". With fewer than ten digits the
				// substring throws, the catch logs it, and the unsplit digits are returned; with
				// fewer than four bytes read it returns an empty string.
				str = str.substring(0, 8) + Util.xorDecodeString("") + str.substring(8, 10);
			}
		} catch (IndexOutOfBoundsException iobe) {
			DXLog.LOGE(ScanResult.xorDecodeString(""),Arrays.toString(iobe.getStackTrace()));
		} catch (IOException ioe) {
			DXLog.LOGE(ScanResult.xorDecodeString(""),Arrays.toString(ioe.getStackTrace()));
		} catch (NullPointerException nullp) {
			DXLog.LOGE(ScanResult.xorDecodeString(""),Arrays.toString(nullp.getStackTrace()));
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return str;
	}

	/**
	 * 특정 패키지명의 옵저버를 제거한다.<BR/>
	 * 
	 * @param packageName
	 *            옵저버 패키지명<BR/>
	 */
	@Override
	public void removeObserver(String packageName) {
		// Only the first observer with that package name is removed.
		Iterator<EngineResultObserver> it = observers.iterator();
		while (it.hasNext()) {
			if (packageName.equals(it.next().getPackageName())) {
				it.remove();
				break;
			}
		}
	}

	/**
	 * 
	 * 옵저버를 등록하고 백신엔진을 초기화한다.<BR/>
	 * 
	 * @param context
	 *            애플리케이션 Context
	 * @param observer
	 *            EngineResultObserver
	 * 
	 */
	@Override
	public void registerObserver(Context context,
			EngineResultObserver observer) {
		// The new observer replaces any existing one with the same package name, so each package
		// has at most one entry. Initialization then runs on the caller's thread and may sleep
		// there.
		Iterator<EngineResultObserver> it = observers.iterator();
		while (it.hasNext()) {
			EngineResultObserver obs = it.next();
			// 같은 패키지명의 기존 옵저버를 제거한다.
			if (observer.getPackageName().equals(obs.getPackageName())) {
				it.remove();
				break;
			}
		}
		observers.add(observer);
		initEngine(context, observer);
	}

  /**
	 * 서버 주소, 포트, 패키지명, 업데이트 제한시간을 설정한다.<BR/>
	 * 
	 * @param packageName
	 */
	private void applyObserverSettings(String packageName) {

		serverAddress = CommonPolicy.getServerAddr();
		serverPort = CommonPolicy.getPrefixPort();

		this.observerPackageName = packageName;

		// 서버와의 타임 아웃값 설정(초)
		BEngineHelper.updateTimeoutSeconds = GlobalValues.getUpdateMaxTime() / 1000;

	}

	/**
	 * 한 패키지의 백신검사 수행.<br/>
	 * 옵저버에 onSingleScanComplete 콜백함수로 결과값을 제공한다.<BR/>
	 * 
	 * @param packageName
	 *            옵저버 패키지 명
	 * @param sourcePath
	 *            검사할 패키지 명
	 * @param isSystem
	 *            시스템 APK 검사 여부
	 */
	@Override
	public void scanOnePackage(String packageName, String sourcePath, boolean isSystem) {
		// The action code is set and reported only when an observer with that package name exists.
		// The scan itself is requested either way.
		for (EngineResultObserver o : observers) {
			if (packageName.equals(o.getPackageName())) {
				setRunningAction(scanOnePackageWithNameAction);
				o.startEngineAction(scanOnePackageWithNameAction);
				break;
			}
		}
		scanOnePackage(sourcePath, isSystem);
	}
	
	/**
	 * 설치된 패키지에 대해서 백신검사를 별도 쓰레드로 수행한다.<br/>
	 * 백신탐지결과는 등록된 옵저버를 통해 통보 받도록 한다.<br/>
	 * 
	 * @param packagePath
	 *            검사할 패키지 명
	 * @param isSystem
	 *            시스템 APK 검사 여부
	 */
	@Override
	public void scanOnePackage(String packagePath, boolean isSystem) {
		// While another task runs, every observer immediately gets a result of type -100 and
		// nothing is started; the engine state is left unchanged.
		if (DroidXState.IsRunning())
		{
			ScanResult sr = new ScanResult();
			sr.setType(-100);
			for (EngineResultObserver o : observers) {
				o.onSingleScanComplete(sr);
			}
			
			resetRunningAction();
			
			return;
		}
		// The state is switched to SCAN before validation, so each early return below must set it
		// back to IDLE.
		DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);

		if (this.context == null) {
			for (EngineResultObserver o : observers) {
				o.onSingleScanComplete(null);
			}
			
			resetRunningAction();
			
			DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
			
			return;
		}
		if (packagePath == null
				|| ScanResult.xorDecodeString("").equals(packagePath)) {
			DXLog.LOGD(Util.xorDecodeString(""), ScanResult.xorDecodeString(""));
			
			for (EngineResultObserver o : observers) {
				o.onSingleScanComplete(null);
			}
			
			resetRunningAction();
			
			DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
			
			return;
		}
		PackageManager pm = context.getPackageManager();
		PackageInfo pi = null;

		try {
			// packagePath is used as a package name here; the APK location comes from the resolved
			// applicationInfo.
			pi = pm.getPackageInfo(packagePath, 0);
		} catch (PackageManager.NameNotFoundException e1) {
			DXLog.LOGD(Util.xorDecodeString(""),
					ScanResult.xorDecodeString(""));
			
			for (EngineResultObserver o : observers) {
				o.onSingleScanComplete(null);
			}
			
			resetRunningAction();
			
			DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
			
			return;
		}
		String srcDir = pi.applicationInfo.sourceDir;

		// For non-system scans, packages whose APK path starts with a fixed prefix are reported as
		// null results instead of being scanned.
		if (!isSystem && srcDir != null
				&& srcDir.startsWith(Util.xorDecodeString(""))) {

			for (EngineResultObserver o : observers) {
				o.onSingleScanComplete(null);
			}
			resetRunningAction();
			
			DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
			
			return;
		}
		// The scanOnePackageAction case expects exactly this String[] pair: the package name
		// first, then the APK path.
		String[] paths = {packagePath, srcDir};
		startWorkerThread(scanOnePackageAction, paths);
	}
	
	/**
	 * 한 파일 전체에 대해 백신검사 수행.
	 * 옵저버에 onSingleScanComplete 콜백함수로 결과값을 제공한다.<BR/>
	 * 
	 * @param packageName
	 *            옵저버 패키지 명
	 * @param filePath
	 *            파일 전체 경로
	 */
	@Override
	public void scanOneFile(String packageName, String filePath) {
		// Same pattern as the named package scan: only the matching observer is told about action
		// 2, and the file scan runs regardless.
		for (EngineResultObserver o : observers) {
			if (packageName.equals(o.getPackageName())) {
				setRunningAction(scanOneFileWithNameAction);
				o.startEngineAction(scanOneFileWithNameAction);
				break;
			}
		}
		scanOneFile(filePath);
	}
	/**
	 * 파일에 대해서 백신검사를 별도 쓰레드로 수행한다.<br/>
	 * 백신탐지결과는 등록된 옵저버를 통해 통보 받도록 한다.<br/>
	 * 
	 * @param file
	 *            파일 경로
	 */
	@Override
	public void scanOneFile(String file) {
		if (DroidXState.IsRunning())
		{
			ScanResult sr = new ScanResult();
			sr.setType(-100);
			for (EngineResultObserver o : observers) {
				o.onSingleScanComplete(sr);
			}
			
			resetRunningAction();
			
			return;
		}
		DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);
		
		// The path is passed to the thread without a null or existence check; the worker handles
		// whatever it receives.
		startWorkerThread(scanOneFileAction, file);
	}

	/** 설치된 App 리스트에 대한 백신엔진 탐지작업을 별도 쓰레드로 수행한다. <br/>
	 * 고속스캔 모드에 따라 수행할 액션이 달라진다.<br/>
	 * 
	 * @param isSystemApp
	 * @return 작업 시작 여부
	 */
	@Override
	public boolean scanInstalledPackages(boolean isSystemApp) {
		if (DroidXState.IsRunning())
		{
			// The busy error code reflects the fast scan mode of the previous start, because
			// fastScanMode is only refreshed further down.
			ScanSession sesstion = new ScanSession(this);
			ScanSession.setState(sesstion, -100);
			ScanSession.setErrorCode(sesstion, fastScanMode == 0 ? 0
					: fastScanAction);
			postCallback(sesstion);
			
			return false;
		}
		DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);
		
		// The engine state is already SCAN at this point; returning here leaves it that way while
		// the earlier scan still owns canStartScan.
		if (!canStartScan)
			return false;
		canStartScan = false;
		// The mode is read again on every start: 0 selects the full installed scan (action 0) and
		// any other value selects the fast scan (action 8).
		fastScanMode = GlobalValues.getFastscanMode();

		if (fastScanMode == 0) {
			startWorkerThread(scanInstalledAction, null);
		} else {
			startWorkerThread(fastScanAction, null);
		}
		return true;
	}

	/**
	 * <BR/>
	 *
	 * @param packageName
	 *            옵저버 패키지 명
	 * @param bIsIgnoreSystemApp
	 * @return 작업 시작 여부
	 */
	@Override
	public boolean scanInstalledPackages(String packageName, boolean bIsIgnoreSystemApp) {
		// The observer is told scanDirectoriesAction (5), while the worker thread will run action
		// 0 or 8.
		for (EngineResultObserver o : observers) {
			if (packageName.equals(o.getPackageName())) {
				setRunningAction(scanDirectoriesAction);
				o.startEngineAction(scanDirectoriesAction);
				break;
			}
		}
		return scanInstalledPackages(bIsIgnoreSystemApp);
	}
	
	/**
	 * 루팅 검사를 별도 쓰레드로 수행한다.<BR/>
	 *
	 */
	@Override
    public boolean checkRootingEx() {
    	// Rooting checks skip the canStartScan gate and depend only on DroidXState being idle.
    	if (DroidXState.IsRunning())
		{
    		ScanSession sesstion = new ScanSession(this);
			ScanSession.setState(sesstion, -100);
			ScanSession.setErrorCode(sesstion, checkRootingAction);
			postCallback(sesstion);
			
			return false;
		}
		DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_ROOT_SCAN);
		
		startWorkerThread(checkRootingAction, null);
		
		return true;
	}

	/**
	 * <BR/>
	 *
	 * @param packageName
	 *            패키지 명
	 * @return boolean
	 */
	@Override
	public boolean updateEngine(String packageName) {
		// Unlike the scan variants, the running action is set even when no observer matches.
		setRunningAction(updatePackageAction);
		for (EngineResultObserver o : observers) {
			if (packageName.equals(o.getPackageName())) {
				o.startEngineAction(updatePackageAction);
				break;
			}
		}
		// performUpdate and getCurrentServerPatternVersion read this field, so the caller's
		// package name is used for the next update and version query.
		this.observerPackageName = packageName;
		return updateEngine();
	}

	/**
	 * <BR/>
	 *
	 * @param packageName
	 *            옵저버 패키지 명
	 * @return boolean
	 */
	@Override
	public boolean scanAllFiles(String packageName) {
		// The observer is told 6, while the thread started by scanAllFiles() runs
		// updatePackageAction (7).
		setRunningAction(6);
		for (EngineResultObserver o : observers) {
			if (packageName.equals(o.getPackageName())) {
				o.startEngineAction(6);
				break;
			}
		}
		return scanAllFiles();
	}
	
	/**
	 * 루팅 검사를 수행한다.<br/>
	 *
	 * @param packageName
	 *            옵저버 패키지 명
	 */
    @Override
    public boolean checkRootingEx(String packageName) {
    	// The observer is told checkRootingThreadAction (9), while checkRootingEx() starts its
    	// thread with checkRootingAction (11).
    	setRunningAction(checkRootingThreadAction);
		for (EngineResultObserver o : observers) {
			if (packageName.equals(o.getPackageName())) {
				o.startEngineAction(checkRootingThreadAction);
				break;
			}
		}
		return checkRootingEx();
    }
    
    /**
     * 엔진 업데이트를 별도 쓰레드로 시작한다.<br>
     * 
     * @return 작업 시작 여부
     */
	@Override
	public boolean updateEngine() {
		if (DroidXState.IsRunning())
		{
			ScanSession sesstion = new ScanSession(this);
			ScanSession.setState(sesstion, -100);
			ScanSession.setErrorCode(sesstion, updateEngineAction);
			postCallback(sesstion);
			
			return false;
		}
		DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_UPDATE);
		
		// The update thread reuses updateEngineAction, the same code initEngine sets as its
		// running action.
		startWorkerThread(updateEngineAction, null);
		
		return true;
	} 
	
	/**
	 * 백신엔진을 초기화한다.<br>
	 * 이미 초기화 중이면 무시하며, 초기화 결과는 옵저버로 콜백한다.<br>
	 */
	private void initEngine(Context context, EngineResultObserver observer) {
		this.context = context;
		
		String packageName = observer.getPackageName();
		
		// Address, port and package name are refreshed before the early return below, so even a
		// skipped init replaces them.
		applyObserverSettings(packageName);
		
		if(currentEngineAction == updateEngineAction){
			return;
		}
		
		// Blocks the calling thread for up to 16 × 200 ms = 3.2 s while another task runs, then
		// continues whether or not that task has finished.
		for (int loops=0; loops!=maxWaitLoops; loops++)
		{
			if (!DroidXState.IsRunning())
			{
				break;
			}
			
			try
			{
				Thread.sleep(200);
			} catch (InterruptedException e) {
				// The interrupt flag is restored, but the loop keeps waiting until its count runs
				// out.
				Thread.currentThread().interrupt();
			}
		}
		
		setRunningAction(updateEngineAction);
		observer.startEngineAction(updateEngineAction);
		DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_INIT);

		if (ServiceCallbackController.getServiceCallback() != null) {
			// 0: 서버 주소, 1: 패키지명, 2: 포트
			String urlSet[] = ServiceCallbackController.getServiceCallback().onBEngineHelperInitializeSetUrl();
			// The callback can override the server address (index 0), package name (1) and port
			// (2). Only an array of exactly three entries is used, empty entries keep the current
			// value, and an unparseable port is logged and the previous port kept.
			if (urlSet != null && urlSet.length == 3) {
				if (urlSet[0] != null && urlSet[0].length() > 0) {
					serverAddress = urlSet[0];
				}
				if (urlSet[1] != null && urlSet[1].length() > 0) {
					observerPackageName = urlSet[1];
				}
				try {
					if (urlSet[2] != null && urlSet[2].length() > 0) {
						serverPort = Integer.parseInt(urlSet[2]);
					}
				} catch (NumberFormatException e) {
					DXLog.LOGE(Util.xorDecodeString(""),
							ScanResult.xorDecodeString("")
									+ e.getMessage());
				}
			}
		}

		if (!engineReady) {
			// The library is loaded only while the engine is not ready. The data directory prefix
			// passed to the engine is the files path cut just before a decoded marker joined with
			// the app's package name.
			if (BEngineJNI.LoadLibrary(context)) {
				BEngineJNI.SetDataDirPreFix(context.getFilesDir().getAbsolutePath().substring(0,context.getFilesDir().getAbsolutePath().indexOf(Util.xorDecodeString("")+context.getPackageName())));
			} else {
				resetRunningAction();
				DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
				// 엔진초기화 결과값을 옵저버에 콜백한다.
				for (EngineResultObserver o : observers) {
					// Code 100 means the native library could not be loaded, and every observer
					// receives it.
					o.onInitializeComplete(100);
				}
				return;
			}
			loadEngineVersions();
		} else {
			// On a ready engine, loadEngineVersions already calls onInitializeComplete. A failed
			// directory check then sends a second callback with 101 to every observer.
			loadEngineVersions();
			if (!verifyPatternDir()) {
				initResultCode = 101;
				resetRunningAction();
				DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
				for (EngineResultObserver o : observers) {
					o.onInitializeComplete(initResultCode);
				}
			}
		}
	}

	private void copyStream(InputStream input, OutputStream output)
			throws IOException {
		// Copies in 1 KB chunks until end of stream. Neither stream is closed here; the caller's
		// finally block closes them.
		byte[] buffer = new byte[1024];
		int read;
		while ((read = input.read(buffer)) != -1) {
			output.write(buffer, 0, read);
		}
	}

	/**
	 * 지정 경로 하위의 파일을 삭제한 후 지정 경로를 삭제한다. <br/>
	 * 
	 * @param path
	 *            지정경로
	 * @return success
	 */
	private boolean deleteDirectory(File path) {
		boolean result = false;
		boolean success = false;

		try {
			// Repeats while the path still exists, deleting the listed children and then the
			// directory. The returned value reflects only the last delete call, and any exception
			// yields false.
			while (path.exists()) {
				File[] files = path.listFiles();
				for (File file : files)
					success = file.delete();
				if (success && path.isDirectory())
					success = path.delete();
			}
			result = success;
		} catch (Exception e) {
			DXLog.LOGD(ScanResult.xorDecodeString(""),Util.xorDecodeString(""));
		}
		return result;
	}
	/**
	 * 엔진 검사 결과 문자열을 ScanResult로 변환한다.<BR/>
	 * 
	 * @param str
	 *            입력 정보
	 * @return 변환된 결과, 해당 없으면 null
	 */
	private ScanResult parseScanResult(String str, ScanResult iResult) {
		String[] sResultArray;

		if (str.length() > 0) {
			// Strings with the error marker become an error result: type -2 when the first field
			// after the two-character prefix matches a specific token, otherwise -1. This path
			// never returns null.
			if (str.startsWith(ScanResult.xorDecodeString(""))) {
				DXLog.LOGE(Util.xorDecodeString(""),
						ScanResult.xorDecodeString("") + str);
				sResultArray = str.substring(2).split(Util.xorDecodeString(""));
				if (ScanResult.xorDecodeString("").equals(sResultArray[0])) {
					iResult.setType(-2);
				} else {
					iResult.setType(-1);
				}
				return iResult;
			}
			// Otherwise the string must split into exactly two fields, a name and an integer code.
			// Any other field count returns null, and a non-numeric code throws
			// NumberFormatException to the caller.
			String[] values = str.split(Util.xorDecodeString(""));
			if (values.length == 2) {
				int typeX = Integer.parseInt(values[1]);
				// Codes below 10 other than 0, including negatives, map to result 1, 0 maps to 0,
				// and 10 or more maps to 2. For example, 3 gives 1, -1 gives 1, and 12 gives 2.
				if (typeX != 0 && typeX < 10) {
					iResult.setResultCode(1);
				}
				else if (Integer.parseInt(values[1]) == 0) {
					iResult.setResultCode(0);

				}
				else {
					iResult.setResultCode(2);
				}
				iResult.setDescription(values[0]);
				iResult.setDescription2(values[1]);
				// A code of 0 means nothing was found, so null is returned and callers treat null
				// as "no detection".
				if (iResult.getResultCode() == 0) {
					DXLog.LOGD(ScanResult.xorDecodeString(""),
							Util.xorDecodeString(""));
					return null;
				}
				return iResult;
			} else {
				DXLog.LOGD(ScanResult.xorDecodeString(""),
						Util.xorDecodeString(""));
			}
		}
		return null;
	}
	
	@Override
	public boolean scanAllFiles() {
		if (DroidXState.IsRunning())
		{
			ScanSession sesstion = new ScanSession(this);
			ScanSession.setState(sesstion, -100);
			// The busy callback reports updatePackageAction (7) as its error code, the same code
			// the all-files thread runs with.
			ScanSession.setErrorCode(sesstion, updatePackageAction);
			postCallback(sesstion);
			
			return false;
		}
		DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);
		
		if (!canStartScan)
			return false;
		canStartScan = false;

		startWorkerThread(updatePackageAction, null);
		
		return true;
	}

	/**
	 * 진행 중인 백신 작업의 정지를 요청한다.<BR/>
	 * 
	 * @return 이미 정지 요청 상태이면 false
	 */
	@Override
	public boolean actionStop() {

		// stopState stays 1 until notifyOfThreadComplete or loadEngineVersions resets it.
		// getStopState exposes it, and setStopState lets other classes change it.
		if (stopState == 1) {
			DXLog.LOGW(ScanResult.xorDecodeString(""),
					Util.xorDecodeString(""));
			return false;
		} else {
			DXLog.LOGI(ScanResult.xorDecodeString(""),
					Util.xorDecodeString(""));
			// The scan gate is reopened as soon as the stop is requested, before the running
			// thread has finished.
			canStartScan = true; // 정지되면 다시 백신 가능할 수 있도록 풀어줌.
			stopState = 1;
			return true;
		}
	}
	
	/**
	 * 서버의 현재 패턴 버전 정보를 조회한다.
	 * @return
	 */
	@Override
	public String getCurrentServerPatternVersion() {
		versionQueryPending = true;
		
		String sCurrentVersionUrl = serverAddress+Util.xorDecodeString("")+observerPackageName+ScanResult.xorDecodeString("");
		// The lookup runs synchronously on the caller's thread, not as a separate thread.
		// LookupCompletionListener receives this helper.
		EngineLookupThread checkCurrentVersionAction = new EngineLookupThread(sCurrentVersionUrl, new LookupCompletionListener(this));
		
		// 호출한 쓰레드에서 바로 실행한다.
		checkCurrentVersionAction.run();
		
		// 응답을 기다린다...
		int waitCounter = 0;
		// Polls every 20 ms, up to 200 times (about 4 s), until fetchVersionFromServer or
		// setVersionQueryPending clears the pending flag.
		while(versionQueryPending && waitCounter < 200){
			try
			{
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			waitCounter++;
		}
		
		// A result is used only if it arrived within the first 100 polls (about 2 s) and is
		// non-null. Its first field must also start with a fixed marker; otherwise a fixed
		// fallback string is returned.
		if(waitCounter < 100 && serverVersionResult != null){
			String []split = serverVersionResult.split(ScanResult.xorDecodeString(""));
			String version = split[0];
			
			if(version.startsWith(Util.xorDecodeString(""))){
				return version;
			} else {
				return ScanResult.xorDecodeString("");
			}
		} else {
			return Util.xorDecodeString("");
		}
	}
	
	// 버전 조회 쓰레드에서 호출된다.
	public static String setServerVersionResult(String ValueResult){
		// Stored in a static field that is not cleared here, so each query reads the most recent
		// value set by any query.
		serverVersionResult = ValueResult;
		return ValueResult;
	}
	
	@Override
	public void removeObserver(EngineResultObserver iReport) {
		// Removes by object identity or equals, unlike removeObserver(String), which matches by
		// package name.
		observers.remove(iReport);
	}

	/**
	 * 루팅 검사 쓰레드를 시작한다.<br>
	 * 
	 * @return 항상 false
	 */
	@Override
	public boolean checkRooting() {
		// The return value is always false; the outcome reaches observers only through the
		// ScanSession posted when the thread completes.
		checkRootingThread();
		return false;
	}

	/**
	 * 루팅 검사 쓰레드를 시작한다.<br>
	 *
	 * @param packageName
	 *            옵저버 패키지 명
	 * @return 항상 false
	 */
	@Override
	public boolean checkRooting(String packageName) {
		// Observers are told 8, while checkRootingThread runs checkRootingThreadAction (9).
		setRunningAction(8);
		for (EngineResultObserver o : observers) {
			if (packageName.equals(o.getPackageName())) {
				o.startEngineAction(8);
				break;
			}
		}
		checkRootingThread();
		return false;
	}
	
	/**
	 * 디렉토리 리스트에 대한 백신검사를 수행한다.<BR/>
	 * 
	 * @param packageName
	 *            옵저버 패키지 명
	 * @param directories
	 *            디렉토리 리스트
	 * @return 작업 시작 여부
	 */
	@Override
	public boolean scanDirectories(String packageName, ArrayList<String> directories) {

		// The observer is told 4 (scanOneDirectoryAction), while the list scan runs
		// scanDirectoriesAction (5).
		setRunningAction(4);
		for (EngineResultObserver o : observers) {
				if (packageName.equals(o.getPackageName())) {
					o.startEngineAction(4);
					break;
			}
		}

		return scanDirectories(directories);
		
	}
	/**
	 * 디렉토리 리스트에 대한 백신엔진 탐지작업을 별도 쓰레드로 수행한다. <br/>
	 * 존재하지 않는 경로는 제외한다.<br/>
	 * 
	 * @param directories
	 *            디렉토리 리스트
	 * @return 작업 시작 여부
	 */
	@Override
	public boolean scanDirectories(ArrayList<String> directories) {
		if (DroidXState.IsRunning())
		{
			ScanSession sesstion = new ScanSession(this);
			ScanSession.setState(sesstion, -100);
			ScanSession.setErrorCode(sesstion, scanDirectoriesAction);
			postCallback(sesstion);
			
			return false;
		}
		if (directories == null || directories.size() == 0)
			return false;

		ArrayList<String> dirs = new ArrayList<String>();

		for (String path : directories) {
			// When a path ends with the decoded suffix, only its final character is dropped before
			// the existence check.
			if (path.endsWith(Util.xorDecodeString("")))
				path = path.substring(0, path.length() - 1);

			try {
				File file = new File(path);
				// Missing paths are logged and skipped; a null entry makes File throw, and the
				// catch skips it silently.
				if (file.exists()) {
					dirs.add(path);
				} else {
					DXLog.LOGD(
							ScanResult.xorDecodeString(""),
							Util.xorDecodeString("")
									+ path);
				}
			} catch (NullPointerException e) {
			}
		}
		// A null, empty or entirely missing list returns false before the engine state is touched.
		if (dirs.size() == 0) {
			return false;
		}
		DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);

		if (canStartScan == false)
			return false;

		canStartScan = false;
		startWorkerThread(scanDirectoriesAction, dirs);
		
		return true;
	}

	@Override
	public String getCurrentLocalPatternVersion() {
		// Before the first initialization the field is null, and a fixed default string is
		// returned instead.
		String version = BEngineHelper.localPatternVersion;
		return version == null ? ScanResult.xorDecodeString("") : version;
	}

	/**
	 * 옵저버에 콜백함수로 데이터 처리 결과값을 전달하기 위한 핸들러이다.<br/>
	 * 
	 * @param state
	 */
	private void postCallback(ScanSession state) {
		// A new handler bound to the main looper is built per call, so ScanSession results are
		// delivered on the main thread through an empty message.
		EngineMessageHandler serviceHandler = new EngineMessageHandler(this,
				Looper.getMainLooper(), state);
		serviceHandler.sendEmptyMessage(0);
	}
	

	@Override
	public void notifyOfThreadComplete(ScanThread thread) {
		// Runs as the listener registered in startWorkerThread. After posting the result it
		// reopens the scan gate, clears any stop request, and marks no task running.
		ScanSession sesstion = ScanThread.getState(thread);
		this.postCallback(sesstion);
		
		canStartScan = true;
		stopState = 0;
		bRunningAsynctask = false;
	}
	
	/**
	 * 루팅 검사를 별도 쓰레드로 수행한다.
	 */
	public void checkRootingThread() {
		if (DroidXState.IsRunning())
		{
			ScanSession sesstion = new ScanSession(this);
			ScanSession.setState(sesstion, -100);
			ScanSession.setErrorCode(sesstion, checkRootingThreadAction);
			postCallback(sesstion);
			
			return;
		}
		DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_ROOT_CHECK);
		
		startWorkerThread(checkRootingThreadAction, null);
	}
	/**
	 * 지정 경로 하위의 파일 전체에 대한 백신검사를 수행한다.<br/>
	 *
	 * @param packageName
	 *            옵저버 패키지 명
	 * @param directory
	 *            지정 경로명
	 * @return boolean
	 */
	 @Override
	public boolean scanOneDirectory(String packageName, String directory) {
			// The observer is told 3, while scanOneDirectory(String) runs scanOneDirectoryAction
			// (4).
			setRunningAction(3);
		for (EngineResultObserver o : observers) {
				if (packageName.equals(o.getPackageName())) {
				o.startEngineAction(3);
				break;
			}
		}
		return scanOneDirectory(directory);
	}
	
	/**
	 * 디렉토리 하위 내의 파일에 대해서 백신검사를 별도 쓰레드로 수행한다.<br/>
	 *
	 * @param dirstr
	 *            디렉토리명
	 * @return 작업 시작 여부
	 */
	@Override
	public boolean scanOneDirectory(String dirstr) {
		if (DroidXState.IsRunning())
		{
			ScanSession sesstion = new ScanSession(this);
			ScanSession.setState(sesstion, -100);
			ScanSession.setErrorCode(sesstion, scanOneDirectoryAction);
			postCallback(sesstion);
			
			return false;
		}
		// A null, missing or non-directory path returns false without changing the engine state.
		if (dirstr == null) {
			return false;
		}
		File dir = new File(dirstr);
		if (!dir.exists())
		{
			
			return false;
		}
		if (!dir.isDirectory()) 
		{
			return false;
		}
		DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_SCAN);
		if (canStartScan == false) {
			
			return false;
		}
		canStartScan = false;

		startWorkerThread(scanOneDirectoryAction, dirstr);
		
		return true;
	}

	/**
	 * 액션 코드에 맞는 작업 스레드를 생성하여 실행한다.
	 * 
	 * @param actionCode
	 * @param payloads
	 */
	private void startWorkerThread(int actionCode, Object payloads){
		ScanThread contextThread = null;
		
		// The payload must have the type its case casts to: a String for single file or directory,
		// an ArrayList for directory lists, a String[] pair for packages, or nothing. A mismatch
		// throws ClassCastException. Codes without a case, such as 1, 3 or 6, start no thread and
		// post no callback.
		switch(actionCode){
			case scanInstalledAction:
			case updatePackageAction:
			case fastScanAction:
			case updateEngineAction:
				contextThread = new ScanThread(BEngineHelper.this, context, actionCode, (String)null, null);
				break;
			// Only the two rooting actions get a result collector and an uncaught-exception
			// handler, so crashes in those threads are routed back to this helper.
			case checkRootingAction:
				contextThread = new ScanThread(BEngineHelper.this, context, 
						checkRootingAction, new ChunkCollector(BEngineHelper.this), null);
				contextThread.setUncaughtExceptionHandler(new ProviderCrashHandler(BEngineHelper.this));
				break;
			case checkRootingThreadAction:
				contextThread = new ScanThread(BEngineHelper.this, context, 
						checkRootingThreadAction, new NullEngineResultCallback(BEngineHelper.this), null);
				
				contextThread.setUncaughtExceptionHandler(new EngineCrashHandler(BEngineHelper.this));
				break;
			case scanOneDirectoryAction:
			case scanOneFileAction:
				contextThread = new ScanThread(BEngineHelper.this, context, 
						actionCode, (String)payloads, null);
				break;
			case scanDirectoriesAction:
				contextThread = new ScanThread(BEngineHelper.this, context, 
						actionCode, (ArrayList<String>)payloads, null);
				break;
			case scanOnePackageAction:
				String[] params = (String[])payloads;
				contextThread = new ScanThread(BEngineHelper.this, context, 
						actionCode, (String[])params, null);
				break;
		}
				
		if(contextThread != null){
			// The listener is added before start so that a thread finishing quickly still reaches
			// notifyOfThreadComplete.
			contextThread.addListener(BEngineHelper.this);
			contextThread.start();
		}
	}
	
	@Override
	public int getStateCurrentRunningAction() {
		// Returns the shared action code reported to observers, which can differ from the thread
		// action (for example, 1 while action 13 runs).
		return currentEngineAction;
	}

	private void setRunningAction(int actionValue) {
		currentEngineAction = actionValue;
	}

	private void resetRunningAction() {
		currentEngineAction = 0;
	}
	
	/**
	 * Uses the same failure test as performUpdate: a null, empty or '*'-prefixed version yields 0
	 * without asking the engine.
	 */
	private int measurePatternSize(Context mContext, String updateVersion) {
		// 업데이트가 안되었을 경우 0.
		if (updateVersion == null || updateVersion.length() < 1 || updateVersion.charAt(0) == '*')
			return 0;
		
		return BEngineJNI.MeasurePatternSize(0);
	}
	
	/**
	 * This getter and the static methods below let scan-package classes reach private instance
	 * members by passing the helper explicitly.
	 */
	public static int getStopState() {
		return stopState;
	}
	
	public static int setStopState(int state) {
		BEngineHelper.stopState = state;
		return state;
	}
	
	/**
	 * 최근 실행한 업데이트의 결과값을 반환한다.
	 *
	 * @return int
	 */
	public static int getLastUpdateState(BEngineHelper client) {
		// The field starts at 2, which matches the failure value of performUpdate.
		return client.lastUpdateState;
	}
    
    /**
	 * 업데이트를 실행한다.
	 *
	 * @return 0 : 새 패턴 설치, 1 : 새 패턴 없음, 2 : 실패
	 */
	public static int performUpdateOf(BEngineHelper client, Context mContext) {
		return client.performUpdate(mContext);
	}
	
	public static Context getContext(BEngineHelper client) {
		return client.context;
	}
	public static String fetchVersion(String sCurrentVersionUrl) {
		return fetchVersionFromServer(sCurrentVersionUrl);
	}
	/**
	 * Returns the shared static list itself, so changes made by callers affect every helper.
	 */
	public static ArrayList getObservers() {
		return observers;
	}
	
	public static HashMap getResultMap(BEngineHelper client) {
		return client.resultMap;
	}
	
	public static ScanResult parseScanResultOf(BEngineHelper client, String str, ScanResult iResult) {
		return client.parseScanResult(str, iResult);
	}
	
	public static void resetRunningActionOf(BEngineHelper client) {
		client.resetRunningAction();
	}
	
	public static void copyAssetsOf(BEngineHelper client, Context context) {
		client.copyAssetsToDataDir(context);
	}
	
	public static void collectPermissionsOf(BEngineHelper client,
			PackageManager pm, String packagePath, StringBuilder builder) throws PackageManager.NameNotFoundException {
		client.collectRequestedPermissions(pm, packagePath, builder);
	}
	
	public static void postCallbackOf(BEngineHelper client, ScanSession state) {
		client.postCallback(state);
	}
	
	public static boolean isEngineReady() {
		return engineReady;
	}
	
	public static boolean isPackageFilteredOf(BEngineHelper client, String packageName) {
		return client.isPackageFiltered(packageName);
	}
	
	/**
	 * Clearing the flag ends the polling loop in getCurrentServerPatternVersion early.
	 */
	public static boolean setVersionQueryPending(boolean versionQueryPending) {
		BEngineHelper.versionQueryPending = versionQueryPending;
		return BEngineHelper.versionQueryPending;
	}
	
	public static int getUpdatedPatternSize() {
		return updatedPatternSize;
	}
	
	private boolean isPackageFiltered(String packageName) {

		// With filtering on, a value of 0 filters packages found in the Market lookup by name. Any
		// other value looks up the configured value itself, so the answer is the same for every
		// package.
		if (GlobalValues.getFilteringScanMode()) {
			if (0 == GlobalValues.getFilteringScanValue()) {
				if (null != GlobalValues.Market.findBy(packageName))
					return true;
			} else {
				if (null != GlobalValues.Market
						.findBy(GlobalValues.getFilteringScanValue()))
					return true;
			}
		}

		return false;
	}
	
	/**
	 * 서버에서 패턴 버전 데이터를 읽어 버전 문자열로 변환한다.
	 */
	private static String fetchVersionFromServer(String sCurrentVersionUrl) {

		InputStream in = null;
		String result = "";

		URL oURL = null;
		URLConnection oConnection = null;

		try {
			// A malformed URL is only printed; oURL stays null and the method returns an empty
			// string.
			oURL = new URL(sCurrentVersionUrl);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}

		try {
			if (oURL != null) {
				oConnection = (URLConnection) oURL.openConnection();
				// The connect timeout is half the update timeout and the read timeout a quarter;
				// for 8 s that gives 4000 ms and 2000 ms.
				oConnection
						.setConnectTimeout(((updateTimeoutSeconds * 1000) / 2));
				oConnection.setReadTimeout((((updateTimeoutSeconds * 1000) / 2) / 2));
				in = oConnection.getInputStream();
				byte[] buffer = new byte[1024];
				int count = 0;

				if (in != null) {
					// One read only, parsed with the same layout as readAssetVersion: a
					// little-endian int at bytes 4 to 7, split after its eighth digit.
					count = in.read(buffer);
				}
				if (count >= 4) {
					ByteBuffer bbString = ByteBuffer.wrap(buffer, 4, 8)
							.order(ByteOrder.LITTLE_ENDIAN);
					result = String.valueOf(bbString.getInt());
				}
				result = result.substring(0, 8) + Util.xorDecodeString("")
						+ result.substring(8, 10);
			}

		} catch (IndexOutOfBoundsException iobe) {
			DXLog.LOGE(ScanResult.xorDecodeString(""),iobe.getMessage());
		} catch (IOException ioe) {
			DXLog.LOGE(ScanResult.xorDecodeString(""),ioe.getMessage());
		} catch (NullPointerException nullp) {
			DXLog.LOGE(ScanResult.xorDecodeString(""),nullp.getMessage());
		} finally {
			try {
				if (in != null) {
					in.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Cleared on every path, including errors, so the waiting caller stops polling.
		versionQueryPending = false;

		return result;
	}
	
	/**
	 * 리시버 권한을 순서대로 추가한다. 권한이 없는 리시버를 만나면 중단한다.
	 */
	private void collectReceiverPermissions(PackageManager pm, String packageName, StringBuilder builder)
			throws PackageManager.NameNotFoundException {
		// Writes one permission per line and keeps duplicates. A receiver without a permission
		// ends the scan of receivers, so later receivers are not added.
		PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_RECEIVERS);
		if (packageInfo != null && packageInfo.receivers != null) {
			for (ActivityInfo info : packageInfo.receivers) {
				if (info.permission == null || info.permission.length() <= 0) {
					return;
				}
				builder.append(info.permission);
				builder.append('\n');
			}
		}
	}
	
	/**
	 * 서비스 권한을 순서대로 추가한다. 권한이 없는 서비스를 만나면 중단한다.
	 */
	private void collectServicePermissions(PackageManager pm, String packageName, StringBuilder builder)
			throws PackageManager.NameNotFoundException {
		PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SERVICES);
		if (packageInfo != null && packageInfo.services != null) {
			for (ServiceInfo info : packageInfo.services) {
				if (info.permission == null || info.permission.length() <= 0) {
					return;
				}
				builder.append(info.permission);
				builder.append('\n');
			}
		}
	}
	
	/**
	 * 요청 권한, 리시버 권한, 서비스 권한을 줄 단위로 추가한다.
	 */
	private void collectRequestedPermissions(PackageManager pm, String packageName, StringBuilder builder)
			throws PackageManager.NameNotFoundException {
		// Three separate package lookups run in a fixed order: requested permissions, then
		// receivers, then services. NameNotFoundException from any of them propagates to the
		// caller.
		String[] requestedPermissions = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
		if (requestedPermissions != null && requestedPermissions.length != 0) {
			for (String permission : requestedPermissions) {
				builder.append(permission);
				builder.append('\n');
			}
		}
		collectReceiverPermissions(pm, packageName, builder);
		collectServicePermissions(pm, packageName, builder);
	}
	
	/**
	 * 업데이트를 실행한다.
	 *
	 * @return 0 : 새 패턴 설치, 1 : 새 패턴 없음, 2 : 실패
	 */
	private int performUpdate(Context mContext) {
		// Without a network connection the update result is set to 1 and the update counts as
		// failed (2) without contacting the server.
		if (Util.isNetworkConnected(mContext)) {

			BEngineHelper bengineHelper = this;
			String strServerAddr = bengineHelper.serverAddress;
			int serverPort = bengineHelper.serverPort;
			String packageName = bengineHelper.observerPackageName;

			int successState = 2;

			// When the address begins with the decoded prefix, the first occurrence of another
			// decoded string is removed before the address goes to the engine.
			if (strServerAddr.startsWith(ScanResult.xorDecodeString(""))) {
				strServerAddr = strServerAddr.replaceFirst(Util.xorDecodeString(""), "");
			}

			DXLog.LOGI(ScanResult.xorDecodeString(""), Util.xorDecodeString("")+strServerAddr +ScanResult.xorDecodeString("") + serverPort);
			DXLog.LOGI(Util.xorDecodeString(""), ScanResult.xorDecodeString("")+ packageName + Util.xorDecodeString("")+ BEngineHelper.updateTimeoutSeconds);

			String ValueResult[] = {""};
			String strEngineVersion = BEngineJNI.GetVersion(engineFilePath, 0);

			// The current version is split the same way as in loadEngineVersions, so comparisons
			// use only the first part.
			if (strEngineVersion.length() > 11) {
				ValueResult = strEngineVersion.split(ScanResult.xorDecodeString(""));
				if (ValueResult.length > 1) {
					strEngineVersion = ValueResult[0];
				}
			}

			String customerLogValue = GlobalValues.getCustomerLogValue();
			String updatedVersion;

			// Without a configured log value, one is built from the app's versionName and
			// versionCode, or set to empty if the lookup fails. The finally block makes sure
			// UpdateEngine runs in both cases.
			if (customerLogValue == null) {
				try {
					String versionName = mContext.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
					int versionCode = mContext.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
					customerLogValue = versionName + Util.xorDecodeString("") + versionCode;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
					customerLogValue = "";
				} finally {
					updatedVersion = BEngineJNI.UpdateEngine(this, packageName, strServerAddr, serverPort, this.engineFilePath, BEngineHelper.updateTimeoutSeconds, customerLogValue);
				}
			} else {
				DXLog.LOGD(ScanResult.xorDecodeString(""), Util.xorDecodeString("")+ customerLogValue);
				updatedVersion = BEngineJNI.UpdateEngine(this, packageName, strServerAddr, serverPort, this.engineFilePath, BEngineHelper.updateTimeoutSeconds, customerLogValue);
			}

			// Stays 0 for a failed update, because measurePatternSize rejects the same strings as
			// the check below.
			updatedPatternSize = measurePatternSize(mContext, updatedVersion);

			// A null, empty or '*'-prefixed reply means failure (2). A reply ending in one of two
			// specific suffixes also records update result 8.
			if (updatedVersion == null || updatedVersion.length() < 1 || updatedVersion.charAt(0) == '*') {
				DXLog.LOGD(ScanResult.xorDecodeString(""), updatedVersion);
				if (updatedVersion != null) {
					if (updatedVersion.endsWith(Util.xorDecodeString("")) || updatedVersion.endsWith(ScanResult.xorDecodeString("")))
						GlobalValues.setUpdateResult(8);
				}
				successState = 2;
			} else {
				// Returns 1 when the server version matches the installed one. Otherwise the new
				// version is adopted and 0 is returned.
				if (strEngineVersion.equals(updatedVersion)) {
					DXLog.LOGD(Util.xorDecodeString(""), strEngineVersion +ScanResult.xorDecodeString("")+ updatedVersion+Util.xorDecodeString(""));
					successState = 1;
				} else {
					DXLog.LOGD(ScanResult.xorDecodeString(""), strEngineVersion+Util.xorDecodeString("")+ updatedVersion+ScanResult.xorDecodeString(""));
					strEngineVersion = updatedVersion;
					successState = 0;
				}
			}
			// Both the static local version and GlobalValues are written even on failure, keeping
			// the version read before the update.
			localPatternVersion = strEngineVersion;

			GlobalValues.setInstalledPatternVersion(strEngineVersion);

			return successState;

		} else {
			DXLog.LOGD(Util.xorDecodeString(""), ScanResult.xorDecodeString(""));
			GlobalValues.setUpdateResult(1);
			return 2;
		}
	}
}
