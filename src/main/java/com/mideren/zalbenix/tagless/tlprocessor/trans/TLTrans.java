/*
 * Keeps, in one enum singleton, all the mutable state for deciding tagless trans-in and trans-out
 * events, and answers those decisions from it. Callers push beacon scans numbered "01" to "08"
 * (setScanCountDoor, setScanCount, setDetectScanTime, setLatestScanTime,
 * setOtherNoTransInAvailable), step events, speeds and device on/off times. These calls update
 * running counts, RSSI averages, rolling lists and timestamps. The is*, transInManualAvailable*
 * and setPercentTransOutAvailableCheck methods read that shared state, often together with counts
 * the caller passes in. Timers treat 0 as unset, and several checks seed their timer on the first
 * call and return false. Separate reset methods clear different subsets of the state.
 */
package com.mideren.zalbenix.tagless.tlprocessor.trans;

import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * The single constant gives one JVM-wide instance, so every field below is shared by all code that
 * reaches INSTANCE, and values persist across trips until one of the reset methods clears them.
 */
public enum TLTrans {

	INSTANCE;

	// tagless처리를 위한 설정값 & 상태값 셋팅
	private static long scanReStartTime = 1500000;  // 25분
	/**
	 * Both statics are millisecond limits and are never reassigned in this class. scanReStartTime
	 * is 1,500,000 ms (25 minutes) and drives isScanStartTime. transOutSameTime is 7,200,000 ms (2
	 * hours) and drives isTransOutSameTime.
	 */
	private static long transOutSameTime = 7200000; // 2시간

	/**
	 * resetTransInfo clears every flag in this group except taglessOn and reStartIn.
	 * resetTransInfoMulti additionally leaves taglessTransProcessing and transInOutCheck as they
	 * are.
	 */
	private boolean taglessOn = false; // tagless서비스 On여부
	private boolean taglessIn = false; // 승차 상태
	private boolean taglessInManual = false; // 수동 승차 상태
	private boolean taglessInTemp = false; // 임시(특정) 승차 상태
	private boolean taglessOut = false; // 하차 상태
	private boolean reStartIn = false; // 재승차 가능 상태값
	private boolean taglessTransProcessing = false; // 승차 프로세스 진행중 상태값
	private boolean taglessTransProcessingTemp = false; // 임시(특정) 승차 프로세스 진행중 상태값
	private boolean transInOutCheck = false; // 승차 후 하차 프로세스 조건 체크

	private boolean transOutManual = false; // BackGround시 하차 체크
	private boolean transOutBell = false; // Bell시 하차 체크

	/**
	 * isImpossibleSensor reads gpsOff, networkOff and bluetoothOff, and reports true while any of
	 * them is set. screenOff is not part of that check.
	 */
	private boolean gpsOff = false; // GPS Off 인식
	private boolean networkOff = false; // Network Off 인식
	private boolean bluetoothOff = false; // Bluetooth Off 인식
	private boolean screenOff = false; // Screen Off 인식

	private boolean reStartScan = false; // Tagless 서비스 재시작

	private boolean notSupportStepSensor = false; // Phone Step Sensor 미지원

	private boolean sensorUse = true; // Tagless 하차 센서 사용 유무
	private boolean usbTypeTrigger = false; // USB Charging Trigger

	/**
	 * Jumps from 0 straight to 2 on the first setHceInGroupTotalCnt call, whatever amount is
	 * passed, and only then grows by the given amount. resetTransInfo returns it to 0.
	 */
	private int hceInGroupTotalCnt = 0;

	/**
	 * stepDetectCount is a running total from setStepDetectCount. setLatestScanTime copies it into
	 * stepDetectCountLatest, so isDifferenceStepDetectCountLatest gives the steps taken since the
	 * latest scan.
	 */
	private int stepDetectCount = 0; // 걸음 수
	private int stepDetectCountBefore = 0;
	private int stepDetectCountLatest = 0; // 걸음 수
	/**
	 * Seat step counters are raised by isBackSeatCheckTime and zeroed by every setLatestScanTime,
	 * so they only count evidence gathered since the latest scan.
	 */
	private int stepDetectCountFrontSeat = 0;
	private int stepDetectCountMiddleSeat = 0;
	private int stepDetectCountBackSeat = 0;
	/**
	 * Door step counters grow by the step amount handed to setStepDetectCountDoor.
	 * stepDetectCountDoorRssi is also zeroed by every setScanCountDoor, so it only covers steps
	 * after the newest door scan.
	 */
	private int stepDetectCountDoorRssi = 0;
	private int stepDetectCountDoorFrontFirst = 0;
	private int stepDetectCountDoorFront = 0; // 앞문 스텝 체크
	private int stepDetectCountDoorBack = 0; // 뒷문 스텝 체크
	private int stepDetectCountListFront = 0;
	private int stepDetectCountListBack = 0;
	/**
	 * Counts of 01/02 scans (front), 06/07 scans (back) and all scans inside the current
	 * setTransOutDoorTime window. That method zeroes them whenever the window is at least 5 s old
	 * and scans are still arriving.
	 */
	private int countPercentDoorFront = 0;
	private int countPercentDoorBack = 0;
	private int countPercentDoorAll = 0;
	private int stepDetectCountOnly = 0; // Step Detecting Sensor Count
	/**
	 * Net counter that setLateastStepTime moves up or down depending on step spacing. It can go
	 * negative and is zeroed by the isTransOutAvailableFirst* methods,
	 * setTransOutDoorTime(reset=true) and resetTransInfo.
	 */
	private int differStepCount = 0;

	/**
	 * Averages taken from the rolling RSSI list in setScanCountDoor. Latest1 covers the older part
	 * of the list and Latest2 the newest ten readings, and both simply equal the raw reading until
	 * the list holds 90 entries.
	 */
	private int transRssiAvgDoorLatest1 = 0;
	private int transRssiAvgDoorLatest2 = 0;
	/**
	 * transRssiSumDoorLatest keeps at most the last 100 RSSI readings. transNoListDoor keeps at
	 * most the last 100 scan numbers, but setScanCountDoor only appends to it once the RSSI list
	 * already has 90 entries.
	 */
	private ArrayList<Integer> transRssiSumDoorLatest = new ArrayList<Integer>();
	private ArrayList<String> transNoListDoor = new ArrayList<String>();
	/**
	 * Whole-trip door RSSI average. Every setScanCountDoor adds its reading to the sum and one to
	 * the count, and transRssiAvgDoor is their quotient truncated toward zero until resetTransInfo
	 * clears all four.
	 */
	private int transRssiAvgDoor = 0; // 평균 RSSI값
	private long transRssiDoor = 0;
	private long transRssiCntDoor = 0;
	private long transRssiSumDoor = 0; // RSSI값 합

	private boolean transOutAvailableList = false;
	private boolean resetInfoDoubleDeckerBus = false;
	/**
	 * Cleared at the start of each setStepDetectCountDoor call. They are set when 01/02 or 06/07
	 * appear among the newest 20 door-list entries, and isTransOutShortAvailable reads them.
	 */
	private boolean availableDoorFront = false;
	private boolean availableDoorBack = false;

	private ArrayList<Integer> rssiTrip4 = new ArrayList<Integer>();
	private ArrayList<Integer> rssiTrip5 = new ArrayList<Integer>();
	private ArrayList<Integer> rssiTrip8 = new ArrayList<Integer>();
	private int rssiTripLatest4 = 0;
	private int rssiTripLatest5 = 0;
	private int rssiTripLatest8 = 0;

	/**
	 * Holds distinct trans code+id strings; setTaglessInListTemp skips an entry that is already
	 * present, and isTaglessInListTemp searches it.
	 */
	private ArrayList<String> taglessInListTemp = new ArrayList<String>(); // 임시(특정) 승차 상태 값 리스트
	private int transRssiAvgDoor1 = 0;
	private int transRssiAvgDoor2 = 0;
	private int transRssiAvgDoor3 = 0;
	private int transRssiAvgDoor4 = 0;
	private int transRssiAvgDoor5 = 0;
	private int transRssiAvgDoor6 = 0;
	private int transRssiAvgDoor7 = 0;
	private int transRssiAvgDoor8 = 0;

	/**
	 * Per-number running RSSI statistics from setScanCountDoor: Cnt counts readings, Sum adds
	 * them, Avg is Sum/Cnt truncated toward zero, and the bare transRssiN keeps the latest
	 * reading. For example, readings −61 and −64 give Sum −125, Cnt 2 and Avg −62.
	 */
	private int transRssiAvg1 = 0;
	private int transRssiAvg2 = 0;
	private int transRssiAvg3 = 0;
	private int transRssiAvg4 = 0;
	private int transRssiAvg5 = 0;
	private int transRssiAvg6 = 0;
	private int transRssiAvg7 = 0;
	private int transRssiAvg8 = 0;
	private long transRssi1 = 0;
	private long transRssi2 = 0;
	private long transRssi3 = 0;
	private long transRssi4 = 0;
	private long transRssi5 = 0;
	private long transRssi6 = 0;
	private long transRssi7 = 0;
	private long transRssi8 = 0;
	private long transRssiCnt1 = 0;
	private long transRssiCnt2 = 0;
	private long transRssiCnt3 = 0;
	private long transRssiCnt4 = 0;
	private long transRssiCnt5 = 0;
	private long transRssiCnt6 = 0;
	private long transRssiCnt7 = 0;
	private long transRssiCnt8 = 0;
	private long transRssiSum1 = 0;
	private long transRssiSum2 = 0;
	private long transRssiSum3 = 0;
	private long transRssiSum4 = 0;
	private long transRssiSum5 = 0;
	private long transRssiSum6 = 0;
	private long transRssiSum7 = 0;
	private long transRssiSum8 = 0;


	/**
	 * Mirrors stepDetectCount. setStepDetectCountPercent(0) resets it, any other value adds, and
	 * setLatestScanTime snapshots it so isDifferenceStepDetectCountPercentLatest yields the steps
	 * since the latest scan.
	 */
	private int stepDetectCountPercent = 0; // 걸음 수 for 승하차 판별
	private int stepDetectCountPercentLatest = 0; // 걸음 수 for 승하차 판별

	/**
	 * countGroupNo counts every setOtherNoTransInAvailable call, countGroupNo4 and countGroupNo5
	 * count numbers 04 and 05, and countGroupNo45 counts either. copyLatestScanInfoMulti
	 * overwrites all four from the staging copies, and the trans-in checks compare them with fixed
	 * thresholds.
	 */
	private int countGroupNo = 0; // Scan 그룹 개수
	private int countGroupNo4 = 0;
	private int countGroupNo5 = 0;
	private int countGroupNo45 = 0;

	/**
	 * Per-number counts that resetTransAvailableTime, resetScanCountDetect and
	 * resetDetectScanCountOneTwo can clear without touching the countTotalNoN totals. As a result
	 * they often cover a shorter span than those totals.
	 */
	private int countNo1 = 0;
	private int countNo2 = 0;
	private int countNo3 = 0;
	private int countNo6 = 0;
	private int countNo7 = 0;
	private int countNo8 = 0;
	private int countNo4 = 0;
	private int countNo5 = 0;

	/**
	 * Per-number totals raised by setScanCount and setScanCountDoor. countTotalNo is their common
	 * denominator: each of those calls adds one to it, even for a number outside 01–08. Only
	 * resetScanCount and the two resetTransInfo methods clear them.
	 */
	private int countTotalNo1 = 0;
	private int countTotalNo2 = 0;
	private int countTotalNo3 = 0;
	private int countTotalNo6 = 0;
	private int countTotalNo7 = 0;
	private int countTotalNo8 = 0;
	private int countTotalNo4 = 0;
	private int countTotalNo5 = 0;
	private int countTotalNo = 0; // Scan Count 전체
	/**
	 * Window counters that are also raised per scan but zeroed each time setPercentOneTwo takes a
	 * sample. countTotalTwo counts 01/02, countTotalThree 01–03, countTotalSix 06/07 and
	 * countTotalEight 06–08. setStepDetectCountDoor divides countTotalTwo and countTotalSix by the
	 * trip total countTotalNo.
	 */
	private int countTotalTwo = 0; // Scan Count 합산
	private int countTotalThree = 0; // Scan Count 합산
	private int countTotalSix = 0; // Scan Count 합산
	private int countTotalEight = 0; // Scan Count 합산

	private int countBackDoor1 = 0;
	private int countBackDoor2 = 0;
	private int countBackDoor3 = 0;
	private int countBackDoor4 = 0;
	private int countBackDoor5 = 0;
	private int countBackDoor6 = 0;
	private int countBackDoor7 = 0;
	private int countBackDoor8 = 0;
	/**
	 * Number of scans since the last setPercentOneTwo sample, and the denominator of that method's
	 * percentages. It is zeroed together with the window counters, so it is never below any of
	 * them.
	 */
	private int countTotalAll = 0;

	/**
	 * Time of the most recent scan of each number, written by setScanCount and setScanCountDoor.
	 * isTransOutAvailableRssi compares these times; 0 means the number has not been seen since
	 * resetTransData.
	 */
	private long scanTimeNo1 = 0; // No1 Scan Time Check
	private long scanTimeNo2 = 0; // No2 Scan Time Check
	private long scanTimeNo3 = 0; // No3 Scan Time Check
	private long scanTimeNo6 = 0; // No6 Scan Time Check
	private long scanTimeNo7 = 0; // No7 Scan Time Check
	private long scanTimeNo8 = 0; // No8 Scan Time Check
	private long scanTimeNo4 = 0; // No4 Scan Time Check
	private long scanTimeNo5 = 0; // No5 Scan Time Check

	private int countNoBefore1 = 0; // 탑승 시점 Scan Count
	private int countNoBefore2 = 0; // 탑승 시점 Scan Count
	private int countNoBefore3 = 0; // 탑승 시점 Scan Count
	private int countNoBefore6 = 0; // 탑승 시점 Scan Count
	private int countNoBefore7 = 0; // 탑승 시점 Scan Count
	private int countNoBefore8 = 0; // 탑승 시점 Scan Count

	/**
	 * Result code of setPercentTransOutAvailableCheck. 0 means no decision, 123, 3, 4 or 5 come
	 * from the 01–03 side, and 678, 6, 7 or 8 from the 06–08 side. setLatestScanTime puts it back
	 * to 0.
	 */
	private int percentTransOutAvailable = 0;
	/**
	 * Counts non-door detections since the last 01 or 02. Once it passes 12, setDetectScanTime
	 * restores the front and middle seat thresholds to 6000 and 4000 ms.
	 */
	private int checkSeatSubtractCount = 0;

	private int transInRssiAvgPrev3 = 0; // RSSI Change 비교 Data
	private int transInRssiAvgPrev8 = 0; // RSSI Change 비교 Data
	private int transInRssiAvgPrev4 = 0; // RSSI Change 비교 Data
	private int transInRssiAvgPrev5 = 0; // RSSI Change 비교 Data

	/**
	 * Running RSSI averages for 03, 08, 04 and 05, fed by setOtherNoTransInAvailable(int, String).
	 * The isOtherNoTransInAvailable* checks compare them with the Prev values set by the caller.
	 */
	private int transInRssiAvg3 = 0;
	private int transInRssiAvg8 = 0;
	private int transInRssiAvg4 = 0;
	private int transInRssiAvg5 = 0;
	private long transInRssi3 = 0;
	private long transInRssi8 = 0;
	private long transInRssi4 = 0;
	private long transInRssi5 = 0;
	private long transInRssiCnt3 = 0;
	private long transInRssiCnt8 = 0;
	private long transInRssiCnt4 = 0;
	private long transInRssiCnt5 = 0;
	private long transInRssiSum3 = 0;
	private long transInRssiSum8 = 0;
	private long transInRssiSum4 = 0;
	private long transInRssiSum5 = 0;

	private long scanStartTime = 0; // Scan Start Time
	/**
	 * Time of the latest scan; most elapsed-time checks here measure from it. It is written by
	 * setLatestScanTime, setLatestScanInfo, setTransOutCheckTime and copyLatestScanInfoMulti, and
	 * seeded by both isLatestScanTime overloads when still 0.
	 */
	private long latestScanTime = 0;
	/**
	 * Restarted by setLatestScanTime. isBackSeatCheckTime waits until more than 3000 ms have
	 * passed since this time before it can return true.
	 */
	private long lateastScanStepTime = 0;
	private long lateastStepTime = 0;
	private long transOutDoorTime = 0;
	private long transOutBackDoorTime = 0;
	/**
	 * Holds the longest gap between consecutive setLatestScanTime calls that exceeded the starting
	 * 3000 ms. isDisconnectScanLongTime reports true once a gap over 5000 ms has been recorded.
	 */
	private long disconnectScanLongTime = 3000; // Scan 호출 시간 차이 보관
	private long beforeStepTimeRssi = 0;
	private long beforeStepTime = 0;
	private long diffStepTime = 0;
	private long frontSeatScanCheckTime = 0;
	/**
	 * Adaptive millisecond thresholds used by isBackSeatCheckTime. Each time a seat case counts a
	 * step, its threshold grows by 1000; setDetectScanTime, the isTransOutAvailableFirst* methods
	 * and resetTransData pull them back down.
	 */
	private long frontSeatSubtract = 6000;
	private long middleSeatScanCheckTime = 0;
	private long middleSeatSubtract = 4000;
	private long backSeatScanCheckTime = 0;
	private long backSeatSubtract = 6000;
	private long percentTransOutCheckTime = 0;
	private long transOutManualTime = 0;
	private long transOutManualTimeAvailable = 0;
	private long transInTime = 0; // 탑승 시점 Time
	private long transOutTime = 0; // 하차 시점 Time
	private long transInTempTime = 0; // 임시(특정) Time
	/**
	 * Last detection time per number, set by setDetectScanTime. isBackSeatCheckTime and
	 * isTransOutShortAvailable take differences between these times, and 0 marks a number not yet
	 * detected.
	 */
	private long detectScanTime1 = 0; // Scan:1
	private long detectScanTime2 = 0; // Scan:2
	private long detectScanTime3 = 0; // Scan:3
	private long detectScanTime6 = 0; // Scan:6
	private long detectScanTime7 = 0; // Scan:7
	private long detectScanTime8 = 0; // Scan:8
	private long detectScanTime4 = 0; // Scan:4
	private long detectScanTime5 = 0; // Scan:5

	/**
	 * Time of the latest 01, 02, 06 or 07 scan seen while taglessIn is set.
	 * resetTransAvailableTime compares the 03, 04, 05 and 08 detection times against it.
	 */
	private long transAvailableTime = 0;
	/**
	 * Baseline for the 12-second wait in isTransOutAvailable. 0 means unset, and both
	 * resetTransInfo methods return it to 0.
	 */
	private long transOutAvailableTime = 0;
	private long gpsOffStartTime = 0; // GPS On/Off 상태 변경 Time
	private long networkOffStartTime = 0; // Network On/Off 상태 변경 Time
	private long bluetoothOffStartTime = 0; // Bluetooth On/Off 상태 변경 Time
	private long screenOffStartTime = 0; // Screen On/Off 상태 변경 Time
	private long proximityNearTime = 0;
	private long proximityFarTime = 0;
	private long transInTimeMetro = 0;

	private String reqTransInOut = "";
	private String transCode = "";
	private String transCodeManual = "";
	private String transId = ""; // tagless Beacon ID
	private String transIdManual = ""; // tagless Beacon ID
	private String transCodeIdTemp = ""; // 임시(특정) tagless Beacon ID
	private String transImpossibleInOutName = "";
	private String latestScanCode = ""; // tagless Beacon Code
	private String latestScanId = ""; // tagless Beacon ID
	private String latestScanNo = "";
	private String transOutDtl = "";
	private String transInDoor = "";
	private String transNamePrevious = "";
	private String transCodePrevious = "";
	private String transIdPrevious = "";
	private String transInDate = "";
	/**
	 * transNoListMax is the most frequent entry of the door list. The four tallies count the
	 * newest 20 entries by side and keep accumulating over setStepDetectCountDoor calls until the
	 * isTransOutAvailableFirst* methods or a resetTransInfo method zeroes them.
	 */
	private String transNoListMax = "";
	private int transNoList123 = 0;
	private int transNoList678 = 0;
	private int transNoList4 = 0;
	private int transNoList5 = 0;

	private boolean sameTransInfo = false;
	private boolean transInRssi = false;
	private boolean transRssiUse = false;
	private int transRssi = -104;

	/**
	 * Sample histories appended by setPercentOneTwo, each in whole percent of countTotalAll:
	 * percentList holds the 01/02 share, percentListNew 01–03, percentListSix 06/07 and
	 * percentListEight 06–08. They are cleared only when setPercentOneTwo finds its timer at 0, or
	 * by a resetTransInfo method.
	 */
	private ArrayList<Integer> percentList = new ArrayList<Integer>(); // 승하차 판별
	private ArrayList<Integer> percentListNew = new ArrayList<Integer>(); // 승하차 판별
	private ArrayList<Integer> percentListSix = new ArrayList<Integer>(); // 승하차 판별
	private ArrayList<Integer> percentListEight = new ArrayList<Integer>(); // 승하차 판별

	/**
	 * Speed statistics from setSpeed. Total covers the whole trip, Sec grows only while no scan
	 * has arrived for more than 2 s, Step grows while any door step counter is positive, and the
	 * two list averages come from the rolling speedList of up to 200 entries.
	 */
	private float speedAvgTotal = 0;
	private float speedAvgSec = 0;
	private float speedAvgStep = 0;
	private float speedSumTotal = 0;
	private float speedSumSec = 0;
	private float speedSumStep = 0;
	private float speedCntTotal = 0;
	private float speedCntSec = 0;
	private float speedCntStep = 0;
	private float speedSecCheckTime = 0;
	private float speedListCnt = 0;
	private float speedListAvg1 = 0;
	private float speedListAvg2 = 0;
	private ArrayList<Float> speedList = new ArrayList<Float>();


	/**
	 * Staging copy of the latest-scan fields. setLatestScanInfoMulti accumulates into it, and
	 * copyLatestScanInfoMulti moves it into the live fields and clears it.
	 */
	private String latestScanCodeMulti = "";
	private String latestScanIdMulti = "";
	private String latestScanNoMulti = "";
	private long latestScanTimeMulti = 0;
	private int countGroupNoMulti = 0; // Scan 그룹 개수
	private int countGroupNoMulti4 = 0;
	private int countGroupNoMulti5 = 0;
	private int countGroupNoMulti45 = 0;

	// UWB
	private boolean taglessInUwb = false; // For UWB 승차 상태
	private boolean taglessOutUwb = false; // For UWB 하차 상태

	/**
	 * UWB session and distance settings. resetUwbData restores most of them to the initial values
	 * written here, but it leaves uwbSessionConn and uwbTimeSessionReq as they are.
	 */
	private boolean uwbSessionRequest = false; // Session 요청 여부
	private boolean uwbTransProcessing = false; // 승차 프로세스 진행중 상태값
	private boolean uwbSessionConn = false; // Session 연결 여부

	private int uwbInterval = 100;
	private float uwbTransInDistCm  = 0; // 승차거리 설정값
	private float uwbTransDistCm  = 1.5f; // 승차판단 설정값
	private float uwbDistCm  = 0; // to Server
	private float uwbDistGarbageCm  = 0; // to Server

	private int uwbSeq = 0;
	private String uwbTimeSessionReq  = ""; // session key 요청 간격 체크
	private String uwbTimeSessionOpen  = ""; // session open 왓을때
	private String uwbTimeSessionStart  = ""; // session start 왓을때
	private String uwbTimeTransReq  = ""; // request 보냈을때
	private String beaconTimeTransReq  = ""; // request 보냈을때
	private boolean isUwbManual  = false;


	private String uwbBtId  = "0290000496"; // 고유키
	private int uwbSessionId  = 1;
	private String uwbMyId  = "0A00";

	public boolean getTaglessOn() {
		return taglessOn;
	}

	public void setTaglessOn(boolean on) {
		taglessOn = on;
	}

	public boolean getTaglessIn() {
		return taglessIn;
	}

	public void setTaglessIn(boolean in) {
		taglessIn = in;
	}

	public boolean getTaglessInManual() {
		return taglessInManual;
	}

	public void setTaglessInManual(boolean in) {
		taglessInManual = in;
	}

	public boolean getTaglessInTemp() {
		return taglessInTemp;
	}

	public void setTaglessInTemp(boolean in) {
		taglessInTemp = in;
	}

	public boolean getTaglessOut() {
		return taglessOut;
	}

	public void setTaglessOut(boolean out) {
		taglessOut = out;
	}

	public boolean getReStartIn() {
		return reStartIn;
	}

	public void setReStartIn(boolean re) {
		reStartIn = re;
	}

	public boolean getTaglessTransProcessing() {
		return taglessTransProcessing;
	}

	public void setTaglessTransProcessing(boolean pro) {
		taglessTransProcessing = pro;
	}

	public boolean getTaglessTransProcessingTemp() {
		return taglessTransProcessingTemp;
	}

	public void setTaglessTransProcessingTemp(boolean pro) {
		taglessTransProcessingTemp = pro;
	}

	public boolean getTransInOutCheck() {
		return transInOutCheck;
	}

	public void setTransInOutCheck(boolean check) {
		transInOutCheck = check;
	}

	/**
	 * Returns true only when the time since trans in exceeds checkTime and the time since the
	 * latest scan is at least checkTime. For example, with checkTime 60000, a trans in 70 s ago
	 * and a last scan 65 s ago give true, but a last scan 30 s ago gives false.
	 */
	public boolean getTransOutManual(long checkTime, long time) {
		return (time - transInTime > checkTime && (time - latestScanTime) >= checkTime) ? true : false;
	}

	public boolean getTransOutManual() {
		return transOutManual;
	}

	public void setTransOutManual(boolean out) {
		transOutManual = out;
	}

	public boolean getTransOutBell() {
		return transOutBell;
	}

	public void setTransOutBell(boolean bell) {
		transOutBell = bell;
	}

	public boolean getGpsOff() {
		return gpsOff;
	}

	public void setGpsOff(boolean gps) {
		gpsOff = gps;
	}

	public boolean getNetworkOff() {
		return networkOff;
	}

	public void setNetworkOff(boolean network) {
		networkOff = network;
	}

	public boolean getBluetoothOff() {
		return bluetoothOff;
	}

	public void setBluetoothOff(boolean bluetooth) {
		bluetoothOff = bluetooth;
	}

	public boolean getScreenOff() {
		return screenOff;
	}

	public void setScreenOff(boolean screen) {
		screenOff = screen;
	}

	public boolean getReStartScan() {
		return reStartScan;
	}

	public void setReStartScan(boolean scan) {
		reStartScan = scan;
	}

	public boolean getNotSupportStepSensor() {
		return notSupportStepSensor;
	}

	public void setNotSupportStepSensor(boolean step) {
		notSupportStepSensor = step;
	}

	public boolean getSensorUse() {
		return sensorUse;
	}

	public void setSensorUse(boolean use) {
		sensorUse = use;
	}

	public boolean getUsbTypeTrigger() {
		return usbTypeTrigger;
	}

	public void setUsbTypeTrigger(boolean trigger) {
		usbTypeTrigger = trigger;
	}

	/**
	 * Reads the fourth character of id as gen and characters five and six as a number. A null or
	 * empty code or id leaves usbTypeTrigger as it was. An id too short for the substrings, or one
	 * with non-digits there, throws inside the try and switches the trigger off.
	 */
	public void setCheckUsbType(String code, String id) {
		try {
			if (code != null && !"".equals(code) && id != null && !"".equals(id)) {
				String gen = id.substring(3, 4);
				int ver = Integer.parseInt(id.substring(4, 6));

				// Only code "02" with gen "0" and a number up to 77 turns the trigger on. For
				// example, characters "0", "4", "5" in positions four to six give ver 45 and the
				// trigger goes on, while "0", "8", "0" give 80 and it goes off.
				if ("02".equals(code) && "0".equals(gen) && ver <= 77) {
					usbTypeTrigger = true;
				} else {
					usbTypeTrigger = false;
				}
			}
		} catch (Exception e) {
			usbTypeTrigger = false;
		}
	}

	public String getReqTransInOut() {
		return reqTransInOut;
	}

	public void setReqTransInOut(String inOut) {
		reqTransInOut = inOut;
	}

	/**
	 * Plain concatenation of code and id. After setTransImpossibleInOutName or resetTransInfo both
	 * parts are empty, so this returns "".
	 */
	public String getTransCodeId() {
		return transCode + transId;
	}

	public String getTransCode() {
		return transCode;
	}

	public void setTransCode(String code) {
		transCode = code;
		TLLog.e("transCode:" + transCode);
	}

	public String getTransCodeManual() {
		return transCodeManual;
	}

	public void setTransCodeManual(String code) {
		transCodeManual = code;
	}


	/**
	 * Compares against the concatenated code+id stored by setTransCodeIdTemp or
	 * setTaglessInListTemp. Because the parts are joined with no separator, code "A" with id "BC"
	 * matches code "AB" with id "C".
	 */
	public boolean isTaglessInTemp(String code, String id) {
		String transCodeId = code + id;

		if (transCodeIdTemp.equals(transCodeId)) {
			return true;
		} else {
			return false;
		}
	}

	public String getTransCodeIdTemp() {
		return transCodeIdTemp;
	}

	public void setTransCodeIdTemp(String code, String id) {
		transCodeIdTemp = code + id;
	}


	public String getTransImpossibleInOutName() {
		return transImpossibleInOutName;
	}

	/**
	 * Besides storing the name, it blanks transCode and transId. As a result, getTransCodeId
	 * returns "" and isTransOutBell returns false until new values are set.
	 */
	public void setTransImpossibleInOutName(String name) {
		transImpossibleInOutName = name;
		transCode = "";
		transId = "";
	}

	public void resetTransImpossibleInOutName() {
		transImpossibleInOutName = "";
	}

	public String getTransId() {
		return transId;
	}

	public void setTransId(String id) {
		transId = id;
		TLLog.e("transId:" + transId);
	}

	public String getTransIdManual() {
		return transIdManual;
	}

	public void setTransIdManual(String id) {
		transIdManual = id;
	}

	public void setTransCodeIdManual(String code, String id) {
		transCodeManual = code;
		transIdManual = id;
	}

	public String getLatestScanCode() {
		return latestScanCode;
	}

	public void setLatestScanCode(String latestScan) {
		latestScanCode = latestScan;
	}

	public String getLatestScanId() {
		return latestScanId;
	}

	public void setLatestScanId(String code) {
		latestScanId = code;
	}

	/**
	 * Overwrites latestScanTime directly, bypassing the gap tracking and window restarts done by
	 * setLatestScanTime.
	 */
	public void setLatestScanInfo(String latestScan, String id, String scanNo, long scanTime) {
		latestScanCode = latestScan;
		latestScanId = id;
		latestScanNo = scanNo;
		latestScanTime = scanTime;
	}

	/**
	 * scanNo must not be null, because equals is called on the stored copy. Each call raises the
	 * staging group count by one, plus the 04 or 05 counter and the combined 45 counter when the
	 * number matches.
	 */
	public void setLatestScanInfoMulti(String latestScan, String id, String scanNo, long scanTime) {
		latestScanCodeMulti = latestScan;
		latestScanIdMulti = id;
		latestScanNoMulti = scanNo;
		latestScanTimeMulti = scanTime;
		if (latestScanNoMulti.equals("04")) {
			countGroupNoMulti4++;
			countGroupNoMulti45++;
		} else if (latestScanNoMulti.equals("05")) {
			countGroupNoMulti5++;
			countGroupNoMulti45++;
		}

		countGroupNoMulti++;
	}

	/**
	 * Replaces the live group counters with the staged ones instead of adding to them, so counts
	 * added by setOtherNoTransInAvailable since the last copy are overwritten. It then zeroes the
	 * staging fields so the next batch starts from 0.
	 */
	public void copyLatestScanInfoMulti() {
		latestScanCode = latestScanCodeMulti;
		latestScanId = latestScanIdMulti;
		latestScanNo = latestScanNoMulti;
		latestScanTime = latestScanTimeMulti;
		countGroupNo4 = countGroupNoMulti4;
		countGroupNo5 = countGroupNoMulti5;
		countGroupNo45 = countGroupNoMulti45;
		countGroupNo = countGroupNoMulti;

		latestScanCodeMulti = "";
		latestScanIdMulti = "";
		latestScanNoMulti = "";
		latestScanTimeMulti = 0;
		countGroupNoMulti4 = 0;
		countGroupNoMulti5 = 0;
		countGroupNoMulti45 = 0;
		countGroupNoMulti = 0;
	}

	public String getLatestScanNoMulti() {
		return latestScanNoMulti;
	}

	public String getLatestScanNo() {
		return latestScanNo;
	}

	public void setLatestScanNo(String code) {
		latestScanNo = code;
	}

	public String getTransOutDtl() {
		return transOutDtl;
	}

	public void setTransOutDtl(String time) {
		transOutDtl = time;
	}

	public String getTransInDoor() {
		return transInDoor;
	}

	public void setTransInDoor(String door) {
		transInDoor = door;
	}

	public String getTransCodePrevious() {
		return transCodePrevious;
	}

	public void setTransCodePrevious(String transCode) {
		transCodePrevious = transCode;
	}

	public String getTransIdPrevious() {
		return transIdPrevious;
	}

	public void setTransIdPrevious(String id) {
		transIdPrevious = id;
	}

	public String getTransNamePrevious() {
		return transNamePrevious;
	}

	/**
	 * Snapshots the current code and id, and their concatenation, as the previous trip's name.
	 * Calling it after resetTransInfo stores empty strings.
	 */
	public void setTransCodeIdPrevious() {
		transCodePrevious = transCode;
		transIdPrevious = transId;
		transNamePrevious = transCode + transId;
	}

	public void resetTransCodeIdPrevious() {
		transCodePrevious = "";
		transIdPrevious = "";
		transNamePrevious = "";
	}

	public String getTransInDate() {
		return transInDate;
	}

	/**
	 * Stamps today's date as yyyyMMdd plus a fixed suffix. SimpleDateFormat uses the device's
	 * default time zone, so the day boundary follows local time.
	 */
	public void setTransInDate() {
		SimpleDateFormat Sdf = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
		transInDate = Sdf.format(new Date()) + "TRANSIN";
	}

	/**
	 * Rebuilds today's stamp the same way and compares it with the stored one. It returns true
	 * only on the same local calendar day as setTransInDate, and false while the stamp is still
	 * empty after a reset.
	 */
	public boolean isTransInDate() {
		SimpleDateFormat Sdf = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
		String nDate = Sdf.format(new Date()) + "TRANSIN";

		if (nDate.equals(transInDate)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean getSameTransInfo() {
		return sameTransInfo;
	}

	public void setSameTransInfo(boolean same) {
		sameTransInfo = same;
	}

	/**
	 * Needs at least 8 combined scans of 01 and 02 over the trip; for example 5 + 3 sets
	 * transInRssi, while 4 + 3 clears it.
	 */
	public void setTransInRssiAvailable() {
		if (countTotalNo1 + countTotalNo2 >= 8) {
			transInRssi = true;
		} else {
			transInRssi = false;
		}
	}

	public boolean getTransInRssi() {
		return transInRssi;
	}

	public void setTransInRssi(boolean rssi) {
		transInRssi = rssi;
	}

	public boolean getTransRssiUse() {
		return transRssiUse;
	}

	public void setTransRssiUse(boolean rssiUse) {
		transRssiUse = rssiUse;
	}

	public int getTransRssi() {
		return transRssi;
	}

	public void setTransRssi(int rssi) {
		transRssi = rssi;
	}

	public int getHceInGroupTotalCnt() {
		return hceInGroupTotalCnt;
	}

	/**
	 * The first call after a reset sets the total to 2 and ignores addCnt. For example, calls with
	 * 3 and then 3 leave it at 2 and then 5.
	 */
	public void setHceInGroupTotalCnt(int addCnt) {
		if (hceInGroupTotalCnt == 0) {
			hceInGroupTotalCnt = 2;
		} else {
			hceInGroupTotalCnt += addCnt;
		}
	}

	/**
	 * A step of 0 acts as a reset; any other value, negative included, is added. For example, 4,
	 * then 6, then 0 leave the total at 4, then 10, then 0.
	 */
	public void setStepDetectCount(int step) {
		if (step == 0) {
			stepDetectCount = 0;
		} else {
			stepDetectCount += step;
			TLLog.d("stepDetectCount:" + stepDetectCount + ", step:" + step);
		}

	}

	public int getStepDetectCount() {
		return stepDetectCount;
	}

	public void setStepDetectCountBefore(int step) {
		stepDetectCountBefore = step;
	}

	public int getStepDetectCountBefore() {
		return stepDetectCountBefore;
	}

	public void setStepDetectCountLatest(int step) {
		stepDetectCountLatest = step;
	}

	/**
	 * Returns an int: the steps since the snapshot taken by setLatestScanTime. For example, a
	 * total of 42 with a snapshot of 30 returns 12.
	 */
	public int isDifferenceStepDetectCountLatest() {
		int step = stepDetectCount - stepDetectCountLatest;

		return step;
	}

	/**
	 * 08 must beat 03 strictly, but may tie with 04 and 05. For example, totals 08=7, 03=7 return
	 * false, while 08=7, 04=7, 05=3 with 03=5 return true.
	 */
	public boolean biggestNoEight() {
		if (countTotalNo8 > countTotalNo3 && countTotalNo8 >= countTotalNo4 && countTotalNo8 >= countTotalNo5) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Clears the door step counters only when a new 05 scan follows a 04 or 05 as the latest scan,
	 * so it must run before latestScanNo is updated for the new scan.
	 */
	public void resetTransOutAvailable(String scanNo) {
		if ("05".equals(scanNo) && ("04".equals(latestScanNo) || "05".equals(latestScanNo))) {
			stepDetectCountDoorRssi = 0;
			stepDetectCountDoorFrontFirst = 0;
			stepDetectCountDoorFront = 0;
			stepDetectCountDoorBack = 0;
			stepDetectCountListFront = 0;
			stepDetectCountListBack = 0;
		}
	}

	public int getStepDetectCountFrontSeat() {
		return stepDetectCountFrontSeat;
	}

	public void setStepDetectCountFrontSeat(int step) {
		stepDetectCountFrontSeat = step;
	}

	public int getStepDetectCountMiddleSeat() {
		return stepDetectCountMiddleSeat;
	}

	public void setStepDetectCountMiddleSeat(int step) {
		stepDetectCountMiddleSeat = step;
	}

	public int getStepDetectCountBackSeat() {
		return stepDetectCountBackSeat;
	}

	public void setStepDetectCountBackSeat(int step) {
		stepDetectCountBackSeat = step;
	}

	/**
	 * Returns false only when the recent RSSI average is at least the older one, every one of 03,
	 * 04, 05 and 08 was last scanned at least 30 s after both 06 and 07, 03 also at least 30 s
	 * after both 01 and 02, and 04, 05 and 08 each at least 30 s after 01 or 02. Any other
	 * combination logs and returns true.
	 */
	public boolean isTransOutAvailableRssi() {
		long timeLimit = 30000;

		if (transRssiAvgDoorLatest2 >= transRssiAvgDoorLatest1
				&& scanTimeNo3 - scanTimeNo1 >= timeLimit && scanTimeNo3 - scanTimeNo2 >= timeLimit
				&& scanTimeNo3 - scanTimeNo6 >= timeLimit && scanTimeNo3 - scanTimeNo7 >= timeLimit
				&& (scanTimeNo4 - scanTimeNo1 >= timeLimit || scanTimeNo4 - scanTimeNo2 >= timeLimit)
				&& scanTimeNo4 - scanTimeNo6 >= timeLimit && scanTimeNo4 - scanTimeNo7 >= timeLimit
				&& (scanTimeNo5 - scanTimeNo1 >= timeLimit || scanTimeNo5 - scanTimeNo2 >= timeLimit)
				&& scanTimeNo5 - scanTimeNo6 >= timeLimit && scanTimeNo5 - scanTimeNo7 >= timeLimit
				&& (scanTimeNo8 - scanTimeNo1 >= timeLimit || scanTimeNo8 - scanTimeNo2 >= timeLimit)
				&& scanTimeNo8 - scanTimeNo6 >= timeLimit && scanTimeNo8 - scanTimeNo7 >= timeLimit) {
			// Unset scan times are 0, so a number never scanned counts as long past. For example,
			// scanTimeNo6 = 0 with scanTimeNo3 = 40000 satisfies 40000 − 0 ≥ 30000.
			return false;
		}

		TLLog.d("transRssiAvgDoorLatest1:" + transRssiAvgDoorLatest1 + ", transRssiAvgDoorLatest2:" + transRssiAvgDoorLatest2);
		return true;
	}

	public int getStepDetectCountOnly() {
		return stepDetectCountOnly;
	}

	/**
	 * Unlike setStepDetectCount, a step of 0 adds nothing here rather than resetting the counter.
	 */
	public void setStepDetectCountOnly(int step) {
		stepDetectCountOnly += step;
	}

	public int getStepDetectCountDoorRssi() {
		TLLog.d("===== stepDetectCountDoorRssi =====> " + stepDetectCountDoorRssi);
		return stepDetectCountDoorRssi;
	}

	public int getStepDetectCountDiffer() {
		TLLog.d("+++++ differStepCount +++++> " + differStepCount);
		return differStepCount;
	}

	/**
	 * Writes latestScanTime directly, without the gap tracking or window restarts done by
	 * setLatestScanTime.
	 */
	public void setTransOutCheckTime(long time) {
		latestScanTime = time;
	}

	/**
	 * Strictly greater comparison: with a check time of 5000 and a last scan at 10000, it returns
	 * false at 15000 and true at 15001.
	 */
	public boolean isTransOutCheckTime(long transOutCheckTime, long getTime) {
		if (getTime - latestScanTime > transOutCheckTime) {
			TLLog.d("isTransOutCheckTime checkTime:" + transOutCheckTime + ", currentTime:" + getTime + ", latestScanTime:" + latestScanTime);
			return true;
		} else {
			return false;
		}
	}

	public int getStepDetectCountDoorFrontFirst() {
		return stepDetectCountDoorFrontFirst;
	}

	public int getStepDetectCountDoorFront() {
		return stepDetectCountDoorFront;
	}

	public int getStepDetectCountDoorBack() {
		return stepDetectCountDoorBack;
	}

	public int getStepDetectCountListFront() {
		return stepDetectCountListFront;
	}

	public int getStepDetectCountListBack() {
		return stepDetectCountListBack;
	}

	/**
	 * Runs once per step event and classifies the step by which door beacons dominate recent
	 * scans. The step is added to the front-first, front, back, list-front, list-back or RSSI door
	 * counters. It reads counts filled by setScanCountDoor and latestScanTime from
	 * setLatestScanTime, so scans must be recorded before step events for the shares to mean
	 * anything.
	 */
	public void setStepDetectCountDoor(long time, int step) {
		availableDoorFront = false;
		availableDoorBack = false;

		// The first call seeds both step timers with the event time, so the one-per-second gate
		// below and the RSSI timer start from this event.
		if (beforeStepTime == 0) {
			beforeStepTime = time;
		}

		if (beforeStepTimeRssi == 0) {
			beforeStepTimeRssi = time;
		}

		// The double operands make the divisions floating point. With no scans, 0.0/0.0 is NaN and
		// the int cast yields 0. For example, countTotalNo 50 with countTotalTwo 10 gives
		// percentTotalFrontAll 20, and countPercentDoorAll 10 with countPercentDoorFront 3 gives
		// percentTotalFront 30, which passes the front test.
		double countTotal = countTotalNo;
		double countDoorAll = countPercentDoorAll;
		int percentTotalFrontAll = (int) ((countTotalTwo / countTotal) * 100);
		int percentTotalBackAll = (int) ((countTotalSix / countTotal) * 100);
		int percentTotalFront = (int) ((countPercentDoorFront / countDoorAll) * 100);
		int percentTotalBack = (int) ((countPercentDoorBack / countDoorAll) * 100);

		// Guards the door share tests. With no scans in the current window, both door shares would
		// come out of a NaN and be meaningless.
		if (countPercentDoorAll > 0) {
			if (countPercentDoorFront > 0 && percentTotalFront >= percentTotalFrontAll) {
				// If 04 and 05 were each scanned no more than 01 or 02, the step goes to the
				// front-first counter; otherwise it goes to the front counter. For example, with
				// totals 01=8, 02=3, 04=5, 05=9, 04 passes but 05 exceeds both 8 and 3, so the
				// front counter takes the step.
				if ((countTotalNo4 <= countTotalNo1 || countTotalNo4 <= countTotalNo2) && (countTotalNo5 <= countTotalNo1 || countTotalNo5 <= countTotalNo2)) {
					stepDetectCountDoorFrontFirst += step;
					TLLog.d("stepDetectCountDoorFrontFirst:" + stepDetectCountDoorFrontFirst);
				} else {
					stepDetectCountDoorFront += step;
					TLLog.d("+++++ Case1 - countTotalNo4:" + countTotalNo4 + ", countTotalNo5:" + countTotalNo5 + ", countTotalNo1:" + countTotalNo1 + ", countTotalNo2:" + countTotalNo2);
				}

				TLLog.d("percentTotalFrontAll:" + percentTotalFrontAll + ", countTotalTwo:" + countTotalTwo + ", countTotalNo:" + countTotalNo + ", percentTotalFront:" + percentTotalFront +
						", countPercentDoorFront:" + countPercentDoorFront + ", countPercentDoorAll:" + countPercentDoorAll + ", stepDetectCountDoorFront:" + stepDetectCountDoorFront);
			}

			if (countPercentDoorBack > 0 && percentTotalBack >= percentTotalBackAll) {
				stepDetectCountDoorBack += step;
				TLLog.d("percentTotalBackAll:" + percentTotalBackAll + ", countTotalSix:" + countTotalSix + ", countTotalNo:" + countTotalNo +
						", percentTotalBack:" + percentTotalBack + ", countPercentDoorBack:" + countPercentDoorBack +
						", countPercentDoorAll:" + countPercentDoorAll + ", stepDetectCountDoorBack:" + stepDetectCountDoorBack);
			}
		}

		// stepDetectCountOnly takes at most one step amount per second. A call less than 1000 ms
		// after the last counted one adds nothing and keeps the older beforeStepTime.
		if ((time - beforeStepTime) >= 1000) {
			stepDetectCountOnly += step;
			beforeStepTime = time;
			TLLog.d("beforeStepTime(currentTime):" + beforeStepTime + ", stepDetectCountOnly:" + stepDetectCountOnly);
		}

		int availableDoorRssiNumCntFront = 0;
		int availableDoorRssiNumCntBack = 0;
		int size = transNoListDoor.size();

		// The list checks need at least 20 recorded door numbers. setScanCountDoor only appends
		// once its RSSI list holds 90 readings, so after a reset this first happens on the 110th
		// door scan.
		if (size >= 20) {
			try {
				// find the most frequent door number in the list
				Map<String, Integer> map = new HashMap<String, Integer>();
				for (String key : transNoListDoor) {
					Integer keyCnt = map.get(key);
					if (keyCnt == null) {
						map.put(key, 1);
					} else {
						map.put(key, keyCnt + 1);
					}
				}

				// When counts tie, the winner is whichever key the HashMap iterator returned
				// first, and the map gives no order guarantee for that.
				int tmpCnt = 0;
				transNoListMax = "";
				Iterator<String> it = map.keySet().iterator();

				while (it.hasNext()) {
					String key = it.next();
					TLLog.d("key:" + key + ", keyCnt:" + map.get(key));

					if ("".equals(transNoListMax)) {
						transNoListMax = key;
						tmpCnt = map.get(key);
					} else {
						if (!transNoListMax.equals(key)) {
							if (map.get(key) > tmpCnt) {
								transNoListMax = key;
								tmpCnt = map.get(key);
							}
						}
					}
				}

				TLLog.d("transNoListMax:" + transNoListMax + ", tmpCnt:" + tmpCnt);

				long listCountFront = 0;
				long listCountBack = 0;

				// Counts front (01/02) and back (06/07) numbers over the whole list of up to 100
				// entries. The same counts gate the RSSI rule further down, which needs more than
				// 10 on one side.
				for (int i = 0; i < size; i++) {
					String transNoList = transNoListDoor.get(i);

					if (transNoList.equals("01") || transNoList.equals("02")) {
						listCountFront++;
						availableDoorRssiNumCntFront++;
					} else if (transNoList.equals("06") || transNoList.equals("07")) {
						listCountBack++;
						availableDoorRssiNumCntBack++;
					}
				}

				// classify the latest 20 entries
				for (int i = size - 20; i < size; i++) {
					String transNoList = transNoListDoor.get(i);

					if (transNoList.equals("01") || transNoList.equals("02")) {
						availableDoorFront = true;
						transNoList123++;
					} else if (transNoList.equals("06") || transNoList.equals("07")) {
						availableDoorBack = true;
						transNoList678++;
					} else if (transNoList.equals("03")) {
						transNoList123++;
					} else if (transNoList.equals("08")) {
						transNoList678++;
					} else if (transNoList.equals("04")) {
						transNoList4++;
					} else if (transNoList.equals("05")) {
						transNoList5++;
					}
				}

				// Integer percentage of the list that is front or back; for example, 30 front
				// entries out of 100 give 30. The list counter grows only while that beats the
				// front share of the trip total, and it drops to 0 otherwise.
				long listAvgFront = (int) ((listCountFront * 100) / size);
				long listAvgBack = (int) ((listCountBack * 100) / size);

				if (percentTotalFrontAll > 0 && listAvgFront > percentTotalFrontAll) {
					stepDetectCountListFront += step;
					TLLog.d("stepDetectCountListFront:" + stepDetectCountListFront + ", listAvgFront:" + listAvgFront + ", percentTotalFrontAll:" + percentTotalFrontAll);
				} else {
					stepDetectCountListFront = 0;
				}

				if (percentTotalBackAll > 0 && listAvgBack > percentTotalBackAll) {
					stepDetectCountListBack += step;
					TLLog.d("stepDetectCountListBack:" + stepDetectCountListBack + ", listAvgBack:" + listAvgBack + ", percentTotalBackAll:" + percentTotalBackAll);
				} else {
					stepDetectCountListBack = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				stepDetectCountListFront = 0;
				stepDetectCountListBack = 0;
			}
		}

		// RSSI rule. The older average must exceed the newest-ten average by more than 1 (−70
		// against −75 passes), more than 2 s must have passed since the last scan, and more than
		// 10 door entries on one side must be listed. The step then counts only if 04 or 05
		// outnumbers both 01 and 02.
		if (transRssiAvgDoorLatest1 > transRssiAvgDoorLatest2 + 1 && time - latestScanTime > 2000 && (availableDoorRssiNumCntFront > 10 || availableDoorRssiNumCntBack > 10)) {
			if (countTotalNo4 > countTotalNo1 && countTotalNo4 > countTotalNo2) {
				stepDetectCountDoorRssi += step;
				beforeStepTimeRssi = time;
				TLLog.d("+++++ Case2 - countTotalNo4:" + countTotalNo4 + ", countTotalNo5:" + countTotalNo5 + ", countTotalNo1:" + countTotalNo1 + ", countTotalNo2:" + countTotalNo2);
			} else if (countTotalNo5 > countTotalNo1 && countTotalNo5 > countTotalNo2) {
				stepDetectCountDoorRssi += step;
				beforeStepTimeRssi = time;
				TLLog.d("+++++ Case2 - countTotalNo4:" + countTotalNo4 + ", countTotalNo5:" + countTotalNo5 + ", countTotalNo1:" + countTotalNo1 + ", countTotalNo2:" + countTotalNo2);
			}

			TLLog.d("beforeStepTimeRssi(currentTime):" + beforeStepTimeRssi + ", stepDetectCountDoorRssi:" + stepDetectCountDoorRssi + ", transRssiAvgDoorLatest1:" + transRssiAvgDoorLatest1 + ", transRssiAvgDoorLatest2:" + transRssiAvgDoorLatest2 + ", availableDoorRssiNumCntFront:" + availableDoorRssiNumCntFront + ", availableDoorRssiNumCntBack:" + availableDoorRssiNumCntBack);
		}
	}

	public int getTransInRssiAvgPrev3() {
		return transInRssiAvgPrev3;
	}

	public void setTransInRssiAvgPrev3(int rssi) {
		transInRssiAvgPrev3 = rssi;
	}

	public int getTransInRssiAvgPrev8() {
		return transInRssiAvgPrev8;
	}

	public void setTransInRssiAvgPrev8(int rssi) {
		transInRssiAvgPrev8 = rssi;
	}

	public int getTransInRssiAvgPrev4() {
		return transInRssiAvgPrev4;
	}

	public void setTransInRssiAvgPrev4(int rssi) {
		transInRssiAvgPrev4 = rssi;
	}

	public int getTransInRssiAvgPrev5() {
		return transInRssiAvgPrev5;
	}

	public void setTransInRssiAvgPrev5(int rssi) {
		transInRssiAvgPrev5 = rssi;
	}

	/**
	 * Recomputes the average from transInRssiSum3 over countTotalNo3 and stores it. countTotalNo3
	 * must be above zero, because long division by zero throws ArithmeticException; the three
	 * sibling getters below follow the same pattern.
	 */
	public int getTransInRssiAvg3() {
		transInRssiAvg3 = (int) (transInRssiSum3 / countTotalNo3);
		TLLog.e("transInRssiAvg3:" + transInRssiAvg3);
		return transInRssiAvg3;
	}

	public int getTransInRssiAvg8() {
		transInRssiAvg8 = (int) (transInRssiSum8 / countTotalNo8);
		TLLog.e("transInRssiAvg8:" + transInRssiAvg8);
		return transInRssiAvg8;
	}

	public int getTransInRssiAvg4() {
		transInRssiAvg4 = (int) (transInRssiSum4 / countTotalNo4);
		TLLog.e("transInRssiAvg4:" + transInRssiAvg4);
		return transInRssiAvg4;
	}

	public int geTransInRssiAvg5() {
		transInRssiAvg5 = (int) (transInRssiSum5 / countTotalNo5);
		TLLog.e("transInRssiAvg5:" + transInRssiAvg5);
		return transInRssiAvg5;
	}

	public void setScanStartTime(long time) {
		scanStartTime = time;
	}

	/**
	 * The first call stores the time and returns false. Later calls return true once 25 minutes
	 * have passed; for example, seeded at 1000, it returns true from 1,501,000 on.
	 */
	public boolean isScanStartTime(long time) {
		if (scanStartTime == 0) {
			scanStartTime = time;
			return false;
		} else {
			if (time >= (scanStartTime + scanReStartTime)) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Gaps longer than the current disconnectScanLongTime raise it, so it keeps the longest gap
	 * seen. For example, scans at 10000 and 16000 store 6000, and a later 4000 gap leaves it at
	 * 6000.
	 */
	public void setLatestScanTime(long time) {
		if (latestScanTime > 0 && (time - latestScanTime) > disconnectScanLongTime) {
			disconnectScanLongTime = time - latestScanTime;
			TLLog.d("disconnectScanLongTime:" + disconnectScanLongTime + ", scanTime:" + time + ", latestScanTime:" + latestScanTime);
		}

		// Restarts every per-scan window: the seat check timers, the step snapshots used by the
		// isDifference* methods, the seat step counters and percentTransOutAvailable.
		latestScanTime = time;
		lateastScanStepTime = time;
		frontSeatScanCheckTime = time;
		middleSeatScanCheckTime = time;
		backSeatScanCheckTime = time;
		stepDetectCountLatest = stepDetectCount;
		stepDetectCountPercentLatest = stepDetectCountPercent;
		stepDetectCountFrontSeat = 0;
		stepDetectCountMiddleSeat = 0;
		stepDetectCountBackSeat = 0;
		percentTransOutAvailable = 0;
	}

	/**
	 * Door numbers 01 and 02 restart the seat count and the back-seat threshold, and 03 to 08 add
	 * to the count. Every number except 04 and 05 zeroes stepDetectCountOnly. An unknown number
	 * changes nothing but still reaches the threshold test.
	 */
	public void setDetectScanTime(long time, String scanNo) {
		if (scanNo.equalsIgnoreCase("01")) {
			stepDetectCountOnly = 0;
			checkSeatSubtractCount = 0;
			detectScanTime1 = time;
			backSeatSubtract = 6000;

		} else if (scanNo.equalsIgnoreCase("02")) {
			stepDetectCountOnly = 0;
			checkSeatSubtractCount = 0;
			detectScanTime2 = time;
			backSeatSubtract = 6000;

		} else if (scanNo.equalsIgnoreCase("03")) {
			stepDetectCountOnly = 0;
			checkSeatSubtractCount++;
			detectScanTime3 = time;

		} else if (scanNo.equalsIgnoreCase("06")) {
			stepDetectCountOnly = 0;
			checkSeatSubtractCount++;
			detectScanTime6 = time;

		} else if (scanNo.equalsIgnoreCase("07")) {
			stepDetectCountOnly = 0;
			checkSeatSubtractCount++;
			detectScanTime7 = time;

		} else if (scanNo.equalsIgnoreCase("08")) {
			stepDetectCountOnly = 0;
			checkSeatSubtractCount++;
			detectScanTime8 = time;

		} else if (scanNo.equalsIgnoreCase("04")) {
			checkSeatSubtractCount++;
			detectScanTime4 = time;

		} else if (scanNo.equalsIgnoreCase("05")) {
			checkSeatSubtractCount++;
			detectScanTime5 = time;

		}

		// After 13 non-door detections without a 01 or 02, the front and middle thresholds return
		// to their base values, undoing growth from earlier seat matches.
		if (checkSeatSubtractCount > 12) {
			frontSeatSubtract = 6000;
			middleSeatSubtract = 4000;
		}
	}

	public long getLatestScanTime() {
		return lateastStepTime;
	}

	/**
	 * diffStepTime only moves when a step lands within 500 ms of it. For example, steps at 1000,
	 * 1300, 2000 and 2100 move the counter to −1, −2, −1 and 0. Once a gap over 500 ms occurs,
	 * later calls keep counting up, because the anchor stays at 1300.
	 */
	public void setLateastStepTime(long time) {
		lateastStepTime = time;

		if (diffStepTime == 0) {
			diffStepTime = time;
		}

		if ((time - diffStepTime) > 500) {
			differStepCount++;
			TLLog.d("differStepCount++:" + differStepCount);
		} else {
			diffStepTime = time;
			differStepCount--;
			TLLog.d("differStepCount--:" + differStepCount);
		}
	}

	/**
	 * The first call seeds the window. The door share counters restart only when the window is at
	 * least 5 s old and a scan arrived within the last 4.5 s, so they are kept while scans pause.
	 */
	public void setTransOutDoorTime(long time, long checkTime, boolean reset) {
		if (transOutDoorTime == 0) {
			transOutDoorTime = time;
		}

		if (time - transOutDoorTime >= 5000 && time - latestScanTime <= 4500) {
			TLLog.d("setTransOutDoorTime(1) time:" + time + ", transOutDoorTime:" + transOutDoorTime + ", latestScanTime:" + latestScanTime);
			countPercentDoorFront = 0;
			countPercentDoorBack = 0;
			countPercentDoorAll = 0;

			transOutDoorTime = time;
		}

		// The list counters clear after 10 s without a step, but only while a scan is less than 3
		// s old.
		if (time - lateastStepTime >= 10000 && time - latestScanTime <= 3000) {
			stepDetectCountListFront = 0;
			stepDetectCountListBack = 0;
		}

		// reset=true also clears the step-only, differ and door step counters, without touching
		// the RSSI or list counters.
		if (reset) {
			stepDetectCountOnly = 0;
			differStepCount = 0;
			stepDetectCountDoorFrontFirst = 0;
			stepDetectCountDoorFront = 0;
			stepDetectCountDoorBack = 0;
		}
	}

	/**
	 * Tests in order and returns at the first match. It returns true if 01/02 or 06/07 were
	 * detected within 15 s of the latest scan, if the latest scan is a door number, or if a door
	 * flag is set. It returns false if the list's most frequent entry is 03 or 08. Otherwise it
	 * returns true if either side's tally of the newest 20 beats both the 04 and 05 tallies.
	 */
	public boolean isTransOutShortAvailable() {

		if ((detectScanTime1 > 0 && (latestScanTime - detectScanTime1) < 15000) || (detectScanTime2 > 0 && (latestScanTime - detectScanTime2) < 15000)) {
			TLLog.d("latestScanTime:" + latestScanTime + ", detectScanTime1:" + detectScanTime1 + ", detectScanTime2:" + detectScanTime2);
			return true;
		} else if ((detectScanTime6 > 0 && (latestScanTime - detectScanTime6) < 15000) || (detectScanTime7 > 0 && (latestScanTime - detectScanTime7) < 15000)) {
			TLLog.d("latestScanTime:" + latestScanTime + ", detectScanTime6:" + detectScanTime6 + ", detectScanTime7:" + detectScanTime7);
			return true;
		} else if ("01".equals(latestScanNo) || "02".equals(latestScanNo) || "06".equals(latestScanNo) || "07".equals(latestScanNo)) {
			TLLog.d("latestScanNo:" + latestScanNo);
			return true;
		} else if (availableDoorFront || availableDoorBack) {
			TLLog.d("availableDoorFront:" + availableDoorFront + ", availableDoorBack:" + availableDoorBack);
			return true;
		} else if (("03".equals(transNoListMax)) || ("08".equals(transNoListMax))) {
			return false;
		} else if ((transNoList123 > transNoList4 && transNoList123 > transNoList5) || (transNoList678 > transNoList4 && transNoList678 > transNoList5)) {
			TLLog.d("transNoListMax:" + transNoListMax + ", transNoList123:" + transNoList123 + ", transNoList678:" + transNoList678 + ", transNoList4:" + transNoList4 + ", transNoList5:" + transNoList5);
			return true;
		}

		return false;
	}

	/**
	 * Returns the elapsed time since the latest scan. If no scan time is stored yet, it seeds one
	 * with the given time and returns 0.
	 */
	public long isLatestScanTime(long time) {
		if (latestScanTime == 0) {
			latestScanTime = time;
		}

		return time - latestScanTime;
	}

	/**
	 * The first call with no stored scan time seeds it and returns false. After that it returns
	 * true once at least checkTime has elapsed.
	 */
	public boolean isLatestScanTime(long checkTime, long time) {
		if (latestScanTime == 0) {
			latestScanTime = time;
			return false;
		} else {
			if (time - latestScanTime >= checkTime) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * The time argument only appears in the log. The answer depends solely on the longest gap
	 * recorded by setLatestScanTime, which resets to 3000 in resetTransData and the
	 * isTransOutAvailableFirst* methods.
	 */
	public boolean isDisconnectScanLongTime(long time) {
		if (disconnectScanLongTime > 5000) {
			TLLog.d("isDisconnectScanLongTime:" + disconnectScanLongTime + ", time:" + time + ", latestScanTime:" + latestScanTime);
			return true;
		} else {
			return false;
		}
	}

	public void setTransOutManualTime(long time) {
		transOutManualTime = time;
	}

	/**
	 * The first call seeds the timer and returns false. Later calls return true from
	 * transOutManualTime + checkTime onward.
	 */
	public boolean isTransOutManualTime(long checkTime, long time) {
		if (transOutManualTime == 0) {
			transOutManualTime = time;
			return false;
		} else {
			if (time >= (transOutManualTime + checkTime)) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Throttle that allows one true at most every 3 s, moving its base only when it answers true.
	 * For example, calls at 1000, 2500 and 4000 return true, false and true.
	 */
	public boolean isTransOutManualTimeAvailable(long time) {
		if (transOutManualTimeAvailable == 0) {
			transOutManualTimeAvailable = time;
			return true;
		} else {
			if (time >= (transOutManualTimeAvailable + 3000)) {
				transOutManualTimeAvailable = time;
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * True while the latest scan is less than 2 minutes (120000 ms) old.
	 */
	public boolean isTransInManualTimeAvailable(long time) {
		if ((time - latestScanTime) < 120000) {
			return true;
		} else {
			return false;
		}
	}

	public void setTransInTime(long time) {
		transInTime = time;
	}

	public void setTransOutTime(long time) {
		transOutTime = time;
	}

	public void setTransInTempTime(long time) {
		transInTempTime = time;
	}

	/**
	 * Strictly greater comparison. While transInTempTime is still 0, any real clock time passes.
	 */
	public boolean isTransInTempTime(long time, long checkTime) {
		if ((time - transInTempTime) > checkTime) return true;
		else return false;
	}

	/**
	 * True while less than 2 hours have passed since transOutTime. With transOutTime still 0 and a
	 * real clock time, it returns false.
	 */
	public boolean isTransOutSameTime(long time) {
		if ((time - transOutTime) < transOutSameTime) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Needs at least 20 scans over the trip, counted by countTotalNo.
	 */
	public boolean isIntervalSeatCheck() {
		if (countTotalNo >= 20) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True when the latest scan is 04 or 05 and those two numbers total at least 10. It is also
	 * true when the 03 and 08 window counts outnumber the 04 and 05 trip totals.
	 */
	public boolean isIntervalStepCheck() {
		if ((latestScanNo.equals("04") || latestScanNo.equals("05")) && (countTotalNo4 + countTotalNo5) >= 10) {
			return true;
		} else if ((countTotalThree + countTotalEight) > (countTotalNo4 + countTotalNo5)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The wait before trans out may be judged is 120 s after trans in, or 60 s when the scan
	 * number is 04, 05 or 14. Past that wait it returns true; any exception also returns true.
	 */
	public boolean isTransOutAvailableFirst(long time, String scanNo) {
		long checkTime = 120000;

		if ("04".equals(scanNo) || "05".equals(scanNo) || "14".equals(scanNo)) {
			checkTime = 60000;
		}

		try {
			if ((time - transInTime) > checkTime) {
				return true;
			} else {
				// Inside the waiting period it returns false and clears the step counters, door
				// tallies and seat thresholds. Step evidence gathered right after trans in
				// therefore never carries over into the trans-out decision.
				stepDetectCount = 0;
				stepDetectCountLatest = 0;
				stepDetectCountFrontSeat = 0;
				stepDetectCountMiddleSeat = 0;
				stepDetectCountBackSeat = 0;
				stepDetectCountDoorRssi = 0;
				stepDetectCountDoorFrontFirst = 0;
				stepDetectCountDoorFront = 0;
				stepDetectCountDoorBack = 0;
				stepDetectCountListFront = 0;
				stepDetectCountListBack = 0;
				countPercentDoorFront = 0;
				countPercentDoorBack = 0;
				countPercentDoorAll = 0;
				stepDetectCountOnly = 0;
				differStepCount = 0;

				transOutAvailableList = false;
				resetInfoDoubleDeckerBus = false;
				availableDoorFront = false;
				availableDoorBack = false;
				frontSeatSubtract = 6000;
				middleSeatSubtract = 4000;
				backSeatSubtract = 6000;
				transOutDoorTime = 0;
				disconnectScanLongTime = 3000;

				transNoListMax = "";
				transNoList123 = 0;
				transNoList678 = 0;
				transNoList4 = 0;
				transNoList5 = 0;

				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
	}

	/**
	 * Same reset-or-allow rule with a fixed 120-second wait regardless of scan number.
	 */
	public boolean isTransOutAvailableFirst(long time) {
		try {
			if ((time - transInTime) > 120000) {
				return true;
			} else {
				stepDetectCount = 0;
				stepDetectCountLatest = 0;
				stepDetectCountFrontSeat = 0;
				stepDetectCountMiddleSeat = 0;
				stepDetectCountBackSeat = 0;
				stepDetectCountDoorRssi = 0;
				stepDetectCountDoorFrontFirst = 0;
				stepDetectCountDoorFront = 0;
				stepDetectCountListFront = 0;
				countPercentDoorFront = 0;
				countPercentDoorAll = 0;
				stepDetectCountOnly = 0; // Step Detecting Sensor Count
				differStepCount = 0;

				transOutAvailableList = false;
				resetInfoDoubleDeckerBus = false;
				availableDoorFront = false;
				availableDoorBack = false;
				frontSeatSubtract = 6000;
				middleSeatSubtract = 4000;
				backSeatSubtract = 6000;
				transOutDoorTime = 0;
				disconnectScanLongTime = 3000;

				transNoListMax = "";
				transNoList123 = 0;
				transNoList678 = 0;
				transNoList4 = 0;
				transNoList5 = 0;

				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
	}

	/**
	 * Same reset-or-allow rule with a fixed 60-second wait.
	 */
	public boolean isTransOutAvailableFirstCity(long time) {
		try {
			if ((time - transInTime) > 60000) {
				return true;
			} else {
				stepDetectCount = 0;
				stepDetectCountLatest = 0;
				stepDetectCountFrontSeat = 0;
				stepDetectCountMiddleSeat = 0;
				stepDetectCountBackSeat = 0;
				stepDetectCountDoorRssi = 0;
				stepDetectCountDoorFrontFirst = 0;
				stepDetectCountDoorFront = 0;
				stepDetectCountDoorBack = 0;
				stepDetectCountListFront = 0;
				stepDetectCountListBack = 0;
				countPercentDoorFront = 0;
				countPercentDoorBack = 0;
				countPercentDoorAll = 0;
				stepDetectCountOnly = 0; // Step Detecting Sensor Count
				differStepCount = 0;

				transOutAvailableList = false;
				resetInfoDoubleDeckerBus = false;
				availableDoorFront = false;
				availableDoorBack = false;
				frontSeatSubtract = 6000;
				middleSeatSubtract = 4000;
				backSeatSubtract = 6000;
				transOutDoorTime = 0;
				disconnectScanLongTime = 3000;

				transNoListMax = "";
				transNoList123 = 0;
				transNoList678 = 0;
				transNoList4 = 0;
				transNoList5 = 0;

				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
	}

	/**
	 * The first call after a timer reset clears the four sample lists and starts the timer. Later
	 * calls take a sample only when more than 120 s have passed since trans in and more than 2 s
	 * since the previous sample.
	 */
	public void setPercentOneTwo(long time) {
		if (percentTransOutCheckTime == 0) {
			if (percentList.size() != 0) {
				percentList.clear();
			}

			if (percentListNew.size() != 0) {
				percentListNew.clear();
			}

			if (percentListSix.size() != 0) {
				percentListSix.clear();
			}

			if (percentListEight.size() != 0) {
				percentListEight.clear();
			}

			percentTransOutCheckTime = time;
		} else {
			if (((time - transInTime) > 120000) && (time - percentTransOutCheckTime) > 2000) {
				// Shares are whole percents of the window's scans. For example, countTotalTwo 4
				// out of countTotalAll 20 gives 20. An empty window gives 0.0/0.0, which is NaN,
				// and casts to 0; the window counters are zeroed after each sample so the next one
				// starts fresh.
				double percentThree = countTotalTwo;
				double percentFour = countTotalAll;
				int percentThreeFour = (int) ((countTotalThree / percentFour) * 100);
				int percentSix = (int) ((countTotalSix / percentFour) * 100);
				int percentEight = (int) ((countTotalEight / percentFour) * 100);
				int percent = (int) ((percentThree / percentFour) * 100);

				percentList.add(percent);
				percentListNew.add(percentThreeFour);
				percentListSix.add(percentSix);
				percentListEight.add(percentEight);

				percentTransOutCheckTime = time;
				countTotalTwo = 0;
				countTotalThree = 0;
				countTotalSix = 0;
				countTotalEight = 0;
				countTotalAll = 0;
			}
		}
	}

	/**
	 * A step of 0 resets the counter; any other value is added and logged.
	 */
	public void setStepDetectCountPercent(int step) {
		if (step == 0) {
			stepDetectCountPercent = 0;
		} else {
			stepDetectCountPercent += step;
			TLLog.d("stepDetectCountPercent:" + stepDetectCountPercent + ", step:" + step);
		}

	}

	public void setStepDetectCountPercentLatest(int step) {
		stepDetectCountPercentLatest = step;
	}

	public int isDifferenceStepDetectCountPercentLatest() {
		int step = stepDetectCountPercent - stepDetectCountPercentLatest;

		return step;
	}

	/**
	 * True when the 01–03 total or the 06–08 total is positive and at least each of the 04 and 05
	 * totals. For example, 01–03 = 6 with 04 = 6 and 05 = 2 gives true.
	 */
	public boolean isTotalCountFrontSeat() {
		int frontSeat = countTotalNo1 + countTotalNo2 + countTotalNo3;
		int backSeat = countTotalNo6 + countTotalNo7 + countTotalNo8;

		if ((frontSeat > 0 && frontSeat >= countTotalNo4 && frontSeat >= countTotalNo5) || (backSeat > 0 && backSeat >= countTotalNo4 && backSeat >= countTotalNo5)) {
			return true;
		} else {
			return false;
		}
	}

	public int getPercentTransOutAvailable() {
		return percentTransOutAvailable;
	}

	/**
	 * Classifies where the device sits by comparing trip-wide shares per number with the recent
	 * samples from setPercentOneTwo. The result goes into percentTransOutAvailable, which is
	 * zeroed first so a run without any match leaves 0.
	 */
	public void setPercentTransOutAvailableCheck() {
		int transCount = 10;

		percentTransOutAvailable = 0;

		try {
			// Shares are whole percents of countTotalNo. With no scans, every share is NaN cast to
			// 0, and the strict comparisons below keep both branches from running.
			double percentOneTwo = countTotalNo1 + countTotalNo2;
			double percentTwo = countTotalNo;
			int percentOne = (int) ((percentOneTwo / percentTwo) * 100);
			int percentSix = (int) (((countTotalNo6 + countTotalNo7) / percentTwo) * 100);
			int percentThree = (int) ((countTotalNo3 / percentTwo) * 100);
			int percentFour = (int) ((countTotalNo4 / percentTwo) * 100);
			int percentFive = (int) ((countTotalNo5 / percentTwo) * 100);
			int percentEight = (int) ((countTotalNo8 / percentTwo) * 100);

			// The 01–03 side is checked when the 01/02 share is strictly below the 03, 04 and 05
			// shares.
			if (percentOne < percentThree && percentOne < percentFour && percentOne < percentFive) {
				TLLog.d("percentTransOutAvailable(1):" + percentTransOutAvailable);

				int percentTwoThree = (int) (((double) (countTotalNo1 + countTotalNo2 + countTotalNo3) / countTotalNo) * 100);
				int sizeNew = percentListNew.size();

				// Needs more than 10 samples, and at least 5 of the newest 10 must exceed the trip
				// share of 01–03. For example, with a trip share of 25, six recent samples above
				// 25 set 123.
				if (sizeNew > 10) {
					int countNew = 0;

					for (int i = 1; i <= 10; i++) {
						if (percentListNew.get(sizeNew - i) > percentTwoThree) {
							countNew++;
						}
					}

					if (countNew >= (transCount / 2)) {
						TLLog.d("sizeNew:" + sizeNew + ", countNew:" + countNew);
						percentTransOutAvailable = 123;
					}
				}

				int size = percentList.size();

				if (size > 10) {
					int count = 0;

					for (int i = 1; i <= 10; i++) {
						if (percentList.get(size - i) > percentOne) {
							count++;
						}
					}

					// At least 3 of the newest 10 01/02 samples must exceed the trip share of
					// 01/02. The code then becomes 5, 4 or 3 for whichever of those shares is
					// strictly largest; this overwrites 123, and a tie keeps the earlier value.
					if (count >= (transCount / 3)) {
						TLLog.d("size:" + size + ", count:" + count);

						if (percentFive > percentThree && percentFive > percentFour) {
							percentTransOutAvailable = 5;
						} else if (percentFour > percentThree && percentFour > percentFive) {
							percentTransOutAvailable = 4;
						} else if (percentThree > percentFour && percentThree > percentFive) {
							percentTransOutAvailable = 3;
						}
					}
				}

				TLLog.d("countTotalNo:" + countTotalNo + ", countTotalNo1:" + countTotalNo1 + ", countTotalNo2:" + countTotalNo2 + ", countTotalNo3:" + countTotalNo3 +
						", countTotalNo4:" + countTotalNo4 + ", countTotalNo5:" + countTotalNo5);
				TLLog.d("percentTotal12:" + percentOne + ", percentTotal123:" + percentTwoThree + ", percentTotal3:" + percentThree + ", percentTotal4:" + percentFour + ", percentTotal5:" + percentFive);
				TLLog.d("percentTransOutAvailable(2):" + percentTransOutAvailable);
			} else if (percentSix < percentEight && percentSix < percentFour && percentSix < percentFive) {
				TLLog.d("percentTransOutAvailable(3):" + percentTransOutAvailable);

				// Mirror branch for the 06–08 side, which runs when the 06/07 share is strictly
				// below the 08, 04 and 05 shares. Five of the newest ten 06–08 samples set 678;
				// then three 06/07 samples pick 8, 7 or 6 when 05, 04 or 08 respectively is
				// strictly largest.
				int percentSixEight = (int) (((double) (countTotalNo6 + countTotalNo7 + countTotalNo8) / countTotalNo) * 100);
				int sizeNew = percentListEight.size();

				if (sizeNew > 10) {
					int countNew = 0;

					for (int i = 1; i <= 10; i++) {
						if (percentListEight.get(sizeNew - i) > percentSixEight) {
							countNew++;
						}
					}

					if (countNew >= (transCount / 2)) {
						TLLog.d("sizeNew:" + sizeNew + ", countNew:" + countNew);
						percentTransOutAvailable = 678;
					}
				}

				int size = percentListSix.size();

				if (size > 10) {
					int count = 0;

					for (int i = 1; i <= 10; i++) {
						if (percentListSix.get(size - i) > percentSix) {
							count++;
						}
					}

					if (count >= (transCount / 3)) {
						TLLog.d("size:" + size + ", count:" + count);

						if (percentFive > percentEight && percentFive > percentFour) {
							percentTransOutAvailable = 8;
						} else if (percentFour > percentEight && percentFour > percentFive) {
							percentTransOutAvailable = 7;
						} else if (percentEight > percentFour && percentEight > percentFive) {
							percentTransOutAvailable = 6;
						}
					}
				}

				TLLog.d("countTotalNo:" + countTotalNo + ", countTotalNo6:" + countTotalNo6 + ", countTotalNo7:" + countTotalNo7 + ", countTotalNo8:" + countTotalNo8 +
						", countTotalNo4:" + countTotalNo4 + ", countTotalNo5:" + countTotalNo5);
				TLLog.d("percentTotal67:" + percentSix + ", percentTotal678:" + percentSixEight + ", percentTotal8:" + percentEight + ", percentTotal4:" + percentFour + ", percentTotal5:" + percentFive);
				TLLog.d("percentTransOutAvailable(4):" + percentTransOutAvailable);
			}
		} catch (Exception e) {
			percentTransOutAvailable = 0;
		}
	}

	/**
	 * Compares detection times of 03, 04, 05 and 08 with the door numbers 01, 02, 06 and 07 to
	 * judge back, front or middle seating. It raises the matching seat counter and returns true
	 * only when no seat case applies and the latest scan is old enough. Every gap is measured in
	 * ms against the adaptive thresholds.
	 */
	public boolean isBackSeatCheckTime(long time) {
		long time4and1 = detectScanTime4 - detectScanTime1;
		long time4and2 = detectScanTime4 - detectScanTime2;
		long time4and6 = detectScanTime4 - detectScanTime6;
		long time4and7 = detectScanTime4 - detectScanTime7;

		long time5and1 = detectScanTime5 - detectScanTime1;
		long time5and2 = detectScanTime5 - detectScanTime2;
		long time5and6 = detectScanTime5 - detectScanTime6;
		long time5and7 = detectScanTime5 - detectScanTime7;

		long time3and1 = detectScanTime3 - detectScanTime1;
		long time3and2 = detectScanTime3 - detectScanTime2;
		long time8and6 = detectScanTime8 - detectScanTime6;
		long time8and7 = detectScanTime8 - detectScanTime7;

		TLLog.d("detectScanTime1:" + detectScanTime1 + ", detectScanTime2:" + detectScanTime2 + ", detectScanTime3:" + detectScanTime3 + ", detectScanTime4:" + detectScanTime4 + ", detectScanTime5:"
				+ detectScanTime5 + "detectScanTime6:" + detectScanTime6 + ", detectScanTime7:" + detectScanTime7 + ", detectScanTime8:" + detectScanTime8);
		TLLog.d("time3Subtract1:" + time3and1 + ", time4Subtract1:" + time4and1 + ", time5Subtract1:" + time5and1 + "time8Subtract6:" + time8and6 + ", time4Subtract6:" + time4and6 + ", time5Subtract6:"
				+ time5and6);

		// Back seat needs both doors of one side detected, with two of the inner numbers each seen
		// more than backSeatSubtract after both of those doors. For example, 01=10000, 02=11000,
		// 03=20000 and 04=19000 give gaps of 10000, 9000, 9000 and 8000, all above 6000.
		if ((detectScanTime1 > 0 && detectScanTime2 > 0) || (detectScanTime6 > 0 && detectScanTime7 > 0)) {
			if ((time3and1 > backSeatSubtract && time3and2 > backSeatSubtract && time4and1 > backSeatSubtract && time4and2 > backSeatSubtract)
					|| (time3and1 > backSeatSubtract && time3and2 > backSeatSubtract && time5and1 > backSeatSubtract && time5and2 > backSeatSubtract)
					|| (time4and1 > backSeatSubtract && time4and2 > backSeatSubtract && time5and1 > backSeatSubtract && time5and2 > backSeatSubtract)
					|| (time8and6 > backSeatSubtract && time8and7 > backSeatSubtract && time4and6 > backSeatSubtract && time4and7 > backSeatSubtract)
					|| (time8and6 > backSeatSubtract && time8and7 > backSeatSubtract && time5and6 > backSeatSubtract && time5and7 > backSeatSubtract)
					|| (time4and6 > backSeatSubtract && time4and7 > backSeatSubtract && time5and6 > backSeatSubtract && time5and7 > backSeatSubtract)) {
				TLLog.d("BBBBBBackSeat(1) - backSeatSubtract:" + backSeatSubtract + ", time3Subtract1:" + time3and1 + ", time3Subtract2:" + time3and2 + ", time4Subtract1:" + time4and1 + ", time4Subtract2:"
						+ time4and2 + ", time5Subtract1:" + time5and1 + ", time5Subtract2:" + time5and2);
				TLLog.d("BBBBBBackSeat(1-1) - backSeatSubtract:" + backSeatSubtract + ", time8Subtract6:" + time8and6 + ", time8Subtract7:" + time8and7 + ", time4Subtract6:" + time4and6
						+ ", time4Subtract7:" + time4and7 + ", time5Subtract6:" + time5and6 + ", time5Subtract7:" + time5and7);

				if (backSeatScanCheckTime == 0) {
					backSeatScanCheckTime = time;
				}

				// Counts at most once per 2 s, timed by backSeatScanCheckTime, which
				// setLatestScanTime also restarts. Each count widens the back threshold by 1000
				// and returns the front and middle thresholds to their base values.
				if (time - backSeatScanCheckTime > 2000) {
					backSeatScanCheckTime = time;

					if (stepDetectCountBackSeat == 0) {
						stepDetectCountBackSeat = 1;
					} else {
						stepDetectCountBackSeat++;
					}

					backSeatSubtract += 1000;
					frontSeatSubtract = 6000;
					middleSeatSubtract = 4000;
				}

				TLLog.d("BBBBBBackSeat(2) - backSeatSubtract:" + backSeatSubtract + ", stepDetectCountBackSeat:" + stepDetectCountBackSeat + ", backSeatScanCheckTime:" + backSeatScanCheckTime);

				return false;
			}
		}

		// If every inner number was seen at or beyond the front and middle thresholds after both
		// doors, it returns true once more than 3 s have passed since the latest scan. It also
		// returns true at once when the latest scan is 01 or 02.
		if ((time3and1 >= frontSeatSubtract && time3and2 >= frontSeatSubtract) && (time4and1 >= frontSeatSubtract && time4and2 >= frontSeatSubtract) &&
				(time5and1 >= frontSeatSubtract && time5and2 >= frontSeatSubtract) && (time4and1 >= middleSeatSubtract && time4and2 >= middleSeatSubtract) &&
				(time5and1 >= middleSeatSubtract && time5and2 >= middleSeatSubtract) && (time8and6 >= frontSeatSubtract && time8and7 >= frontSeatSubtract) &&
				(time4and6 >= frontSeatSubtract && time4and7 >= frontSeatSubtract) && (time5and6 >= frontSeatSubtract && time5and7 >= frontSeatSubtract) &&
				(time4and6 >= middleSeatSubtract && time4and7 >= middleSeatSubtract) && (time5and6 >= middleSeatSubtract && time5and7 >= middleSeatSubtract)) {
			if (lateastScanStepTime == 0) {
				lateastScanStepTime = time;
				return false;
			} else {
				if (time - lateastScanStepTime > 3000 || "01".equals(latestScanNo) || "02".equals(latestScanNo)) {
					return true;
				} else {
					TLLog.d("SSSSSSeat(6) - time:" + time + ", lateastScanStepTime:" + lateastScanStepTime);
					return false;
				}
			}
		}

		if (frontSeatScanCheckTime == 0) {
			frontSeatScanCheckTime = time;
		}

		if (middleSeatScanCheckTime == 0) {
			middleSeatScanCheckTime = time;
		}

		// Front seat: some inner number followed both doors by a positive gap under
		// frontSeatSubtract, and more than 2 s passed since the latest scan.
		// frontSeatScanCheckTime is not moved here, so every call in that state counts again until
		// the next scan.
		if ((((time3and1 > 0 && time3and2 > 0) && (time3and1 < frontSeatSubtract && time3and2 < frontSeatSubtract))
				|| ((time4and1 > 0 && time4and2 > 0) && (time4and1 < frontSeatSubtract && time4and2 < frontSeatSubtract))
				|| ((time5and1 > 0 && time5and2 > 0) && (time5and1 < frontSeatSubtract && time5and2 < frontSeatSubtract))
				|| ((time8and6 > 0 && time8and7 > 0) && (time8and6 < frontSeatSubtract && time8and7 < frontSeatSubtract))
				|| ((time4and6 > 0 && time4and7 > 0) && (time4and6 < frontSeatSubtract && time4and7 < frontSeatSubtract))
				|| ((time5and6 > 0 && time5and7 > 0) && (time5and6 < frontSeatSubtract && time5and7 < frontSeatSubtract)))
				&& (time - frontSeatScanCheckTime) > 2000) {
			if (stepDetectCountFrontSeat == 0) {
				stepDetectCountFrontSeat = 1;
			} else {
				stepDetectCountFrontSeat++;
			}
			frontSeatSubtract += 1000;
			backSeatSubtract += 1000;
			TLLog.d("FFFFFFrontSeat(3) - frontSeatSubtract1:" + frontSeatSubtract + ", stepDetectCountFrontSeat:" + stepDetectCountFrontSeat +
					", frontSeatScanCheckTime:" + frontSeatScanCheckTime + ", frontSeatSubtract2:" + frontSeatSubtract);

			return false;
		}

		// Middle seat needs only one positive gap from 04 or 05 to any door that is under
		// middleSeatSubtract. The same 2-second rule and the same repeat behaviour apply through
		// middleSeatScanCheckTime.
		if ((((time4and1 > 0 && time4and1 < middleSeatSubtract) || (time4and2 > 0 && time4and2 < middleSeatSubtract))
				|| ((time5and1 > 0 && time5and1 < middleSeatSubtract) || (time5and2 > 0 && time5and2 < middleSeatSubtract))
				|| ((time4and6 > 0 && time4and6 < middleSeatSubtract) || (time4and7 > 0 && time4and7 < middleSeatSubtract))
				|| ((time5and6 > 0 && time5and6 < middleSeatSubtract) || (time5and7 > 0 && time5and7 < middleSeatSubtract)))
				&& (time - middleSeatScanCheckTime) > 2000) {
			if (stepDetectCountMiddleSeat == 0) {
				stepDetectCountMiddleSeat = 1;
			} else {
				stepDetectCountMiddleSeat++;
			}
			middleSeatSubtract += 1000;
			backSeatSubtract += 1000;

			TLLog.d("MMMMMMiddleSeat(4) - middleSeatSubtract1:" + middleSeatSubtract + ", stepDetectCountMiddleSeat:" + stepDetectCountMiddleSeat + ", middleSeatScanCheckTime:" + middleSeatScanCheckTime +
					", middleSeatSubtract2:" + middleSeatSubtract);

			return false;
		}

		// Fallback when no seat case matched: it returns true once the latest scan is more than 3
		// s old. The first call with no stored time seeds it and returns false.
		if (lateastScanStepTime == 0) {
			lateastScanStepTime = time;
			return false;
		} else {
			if (time - lateastScanStepTime > 3000) {
				return true;
			} else {
				TLLog.d("SSSSSSeat(5) - time:" + time + ", lateastScanStepTime:" + lateastScanStepTime);
				return false;
			}
		}
	}

	/**
	 * Returns false only when the latest scan is 01 and 01 was detected less than 3000 ms after
	 * 02; that includes the case where 01 came before 02. Every other number returns true.
	 */
	public boolean isFrontSeatCheckTime() {
		if ("01".equals(latestScanNo)) {
			if ((detectScanTime1 - detectScanTime2) < 3000) {
				return false;
			} else {
				return true;
			}
		} else if ("02".equals(latestScanNo)) {
			return true;
		} else if ("03".equals(latestScanNo)) {
			return true;
		} else if ("04".equals(latestScanNo)) {
			return true;
		} else {
			return true;
		}
	}

	/**
	 * Records door scans as the availability base only while taglessIn is set. Every call,
	 * whatever the number, then feeds setPercentOneTwo so its sampling timer advances.
	 */
	public void setTransAvailableTime(long time, String scanNo) {
		if (taglessIn && (scanNo.equalsIgnoreCase("01") || scanNo.equalsIgnoreCase("02") || scanNo.equalsIgnoreCase("06") || scanNo.equalsIgnoreCase("07"))) {
			transAvailableTime = time;
		}

		setPercentOneTwo(time);
	}

	/**
	 * Clears the front door counts if 03, 04 or 05 were detected at or after the base time, and
	 * the back door counts if 08, 04 or 05 were. With base and detection times all still 0, the
	 * comparisons 0 ≥ 0 clear both.
	 */
	public void resetTransAvailableTime() {
		long checkTime3 = detectScanTime3;
		long baseTime = transAvailableTime;
		long checkTime8 = detectScanTime8;
		long checkTime4 = detectScanTime4;
		long checkTime5 = detectScanTime5;

		if (checkTime3 >= baseTime || checkTime4 >= baseTime || checkTime5 >= baseTime) {
			countNo1 = 0;
			countNo2 = 0;
		}

		if (checkTime8 >= baseTime || checkTime4 >= baseTime || checkTime5 >= baseTime) {
			countNo6 = 0;
			countNo7 = 0;
		}
	}

	public void setTransOutAvailable(long checkTime) {
		transOutAvailableTime = checkTime;

		TLLog.d("transOutAvailableTime:" + transOutAvailableTime);

	}

	/**
	 * The first call sets the baseline and returns false. Later calls return true once 12 s (12000
	 * ms) have passed since it.
	 */
	public boolean isTransOutAvailable(long checkTime) {
		if (transOutAvailableTime == 0) {
			transOutAvailableTime = checkTime;
		} else {
			long detectTime = 12000;

			if ((checkTime - transOutAvailableTime) >= detectTime) {
				return true;
			}

		}

		return false;
	}

	public void setGpsOffStartTime(long time) {
		gpsOffStartTime = time;
	}

	/**
	 * True more than 3000 ms after the recorded start. With the start still 0, any real clock time
	 * passes; the network and Bluetooth checks below work the same way.
	 */
	public boolean isGpsOffStartTime(long time) {
		if ((time - gpsOffStartTime) > 3000) {
			return true;
		} else {
			return false;
		}
	}

	public void setNetworkOffStartTime(long time) {
		networkOffStartTime = time;
	}

	public boolean isNetworkOffStartTime(long time) {
		if ((time - networkOffStartTime) > 3000) {
			return true;
		} else {
			return false;
		}
	}

	public void setBluetoothOffStartTime(long time) {
		bluetoothOffStartTime = time;
	}

	public boolean isBluetoothOffStartTime(long time) {
		if ((time - bluetoothOffStartTime) > 3000) {
			return true;
		} else {
			return false;
		}
	}

	public void setScreenOffStartTime(long time) {
		screenOffStartTime = time;
	}

	/**
	 * Returns the elapsed time since the screen-off start. When no start is recorded yet, it seeds
	 * the start and returns 0.
	 */
	public long isScreenOffStartTime(long time) {
		if (screenOffStartTime == 0) {
			screenOffStartTime = time;
		}

		return time - screenOffStartTime;
	}

	public void setProximityNearTime(long time) {
		proximityNearTime = time;
		TLLog.d("proximityNearTime:" + proximityNearTime);
	}

	public void setProximityFarTime(long time) {
		proximityFarTime = time;
		TLLog.d("proximityFarTime:" + proximityFarTime);
	}

	/**
	 * True when the near event came at least 3000 ms after the far event. For example, far at 1000
	 * and near at 4500 give true.
	 */
	public boolean isProximityTransOutAvailableTime() {
		if ((proximityNearTime - proximityFarTime) >= 3000) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * scanNo must not be null, since equals is called on it. Every call raises countGroupNo, and
	 * 04 or 05 also raise their own and the combined counter.
	 */
	public void setOtherNoTransInAvailable(String scanNo) {
		if (scanNo.equals("04")) {
			countGroupNo4++;
			countGroupNo45++;
		} else if (scanNo.equals("05")) {
			countGroupNo5++;
			countGroupNo45++;
		}

		countGroupNo++;
	}

	/**
	 * For 03, 08, 04 and 05 it updates a running RSSI average; 04 and 05 also raise their group
	 * counters. For example, −60 then −70 give sum −130, count 2 and average −65. Every call
	 * raises countGroupNo, even for other numbers.
	 */
	public void setOtherNoTransInAvailable(int rssi, String scanNo) {
		if (scanNo.equalsIgnoreCase("03")) {
			transInRssiCnt3++;
			transInRssi3 = rssi;
			transInRssiSum3 = transInRssiSum3 + transInRssi3;
			transInRssiAvg3 = (int) (transInRssiSum3 / transInRssiCnt3);
		} else if (scanNo.equalsIgnoreCase("08")) {
			transInRssiCnt8++;
			transInRssi8 = rssi;
			transInRssiSum8 = transInRssiSum8 + transInRssi8;
			transInRssiAvg8 = (int) (transInRssiSum8 / transInRssiCnt8);
		} else if (scanNo.equalsIgnoreCase("04")) {
			countGroupNo4++;
			countGroupNo45++;

			transInRssiCnt4++;
			transInRssi4 = rssi;
			transInRssiSum4 = transInRssiSum4 + transInRssi4;
			transInRssiAvg4 = (int) (transInRssiSum4 / transInRssiCnt4);
		} else if (scanNo.equalsIgnoreCase("05")) {
			countGroupNo5++;
			countGroupNo45++;

			transInRssiCnt5++;
			transInRssi5 = rssi;
			transInRssiSum5 = transInRssiSum5 + transInRssi5;
			transInRssiAvg5 = (int) (transInRssiSum5 / transInRssiCnt5);
		}

		countGroupNo++;
	}

	/**
	 * True once at least 20 group scans have been counted and the current number is 04 or 05.
	 */
	public boolean isTestAvailable(String scanNo) {
		if (countGroupNo >= 20 && (scanNo.equals("04") || scanNo.equals("05"))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True if the scanned id matches the latest or second-latest id, more than timeInterval has
	 * passed since that id's check time, and the two counts total more than 30. For example, 20 +
	 * 11 passes while 20 + 10 does not.
	 */
	public boolean isTransInAvailableTime(String scanbleId, String latestScanId, String seconedLatestScanId, int transCount, int scanCount, long checkTime, long secondCheckTime, long time, long timeInterval) {
		if (scanbleId.equals(latestScanId) && (time - checkTime) > timeInterval && (transCount + scanCount) > 30) {
			return true;
		}

		if (scanbleId.equals(seconedLatestScanId) && (time - secondCheckTime) > timeInterval && (transCount + scanCount) > 30) {
			return true;
		}

		return false;
	}

	public boolean isTransInAvailableTimeTemp(String scanbleId, String latestScanId, String seconedLatestScanId, int transCount, int scanCount, long checkTime, long secondCheckTime, long time, long timeInterval) {
		// this.latestScanId is the stored field, not the parameter of the same name. The stored
		// latest scan must be the manual id, a temp trans-in time must be set and older than
		// timeInterval, and the counts must total more than 30.
		if (transIdManual.equals(this.latestScanId) && transInTempTime > 0 && (time - transInTempTime) > timeInterval && (transCount + scanCount) > 30) {
			if (scanbleId.equals(latestScanId) && (time - checkTime) > timeInterval) {
				return true;
			}

			if (scanbleId.equals(seconedLatestScanId) && (time - secondCheckTime) > timeInterval) {
				return true;
			}
		}

		return false;
	}


	/**
	 * Returns 0 when either scanned id equals the manual id, and 1 when both numbers are below 4
	 * with more than 2 combined counts. It returns 2 when a later case matches, each with stricter
	 * count and time limits, and 0 when none does. Cases are tried in order and the first match
	 * wins.
	 */
	public int transInManualAvailableRBus(String newScanbleId, String sameScanbleId, int seconedLatestScanNo, int latestScanNo, int seconedLatestScanNoCountTrans, int latestScanNoCountTrans, int sameCountTrans, int newCountTrans, long seconedLatestScanCheckTime, long latestScanCheckTime, long time, int
			listBackOneCount) {
		int twoAndThreeCount = seconedLatestScanNoCountTrans + latestScanNoCountTrans;
		int sixAndEightCount = sameCountTrans + newCountTrans;
		int result = 0;

		if (newScanbleId.equals(transIdManual) || sameScanbleId.equals(transIdManual)) {
			return result;
		} else if ((seconedLatestScanNo < 4 && latestScanNo < 4) && twoAndThreeCount > 2) {
			TLLog.d("transInManualAvailableRBus:1-1");
			return 1;
		} else if ((seconedLatestScanNo < 3 || latestScanNo < 3) && ((sameCountTrans > 2 && newCountTrans > 2) || (sixAndEightCount > 4))) {
			TLLog.d("transInManualAvailableRBus:2");
			result = 2;
		} else if ((seconedLatestScanNo == 3 || latestScanNo == 3) && (seconedLatestScanNoCountTrans > 2 || latestScanNoCountTrans > 2) && ((sameCountTrans > 2 && newCountTrans > 2) || (sixAndEightCount > 5)) &&
				((time - seconedLatestScanCheckTime) > 3000 || (time - latestScanCheckTime) > 3000)) {
			TLLog.d("transInManualAvailableRBus:3");
			result = 2;
		} else if ((seconedLatestScanNo > 3 && latestScanNo > 3) &&
				(seconedLatestScanNoCountTrans > 5 && latestScanNoCountTrans > 5 || twoAndThreeCount > 15) &&
				((time - seconedLatestScanCheckTime) > 5000 || (time - latestScanCheckTime) > 5000)) {
			TLLog.d("transInManualAvailableRBus:4");
			result = 2;
		}

		return result;
	}

	/**
	 * Same 0/1/2 contract. Here case 1 also accepts two numbers in 6–7, and further cases accept
	 * mixed front and back pairs, a listBackOneCount above 2 or 3 with enough group scans, or a
	 * 04–05 pair that has persisted for more than 5 s.
	 */
	public int transInManualAvailableDoubleDecker(String newScanbleId, String sameScanbleId, int seconedLatestScanNo, int latestScanNo, int seconedLatestScanNoCountTrans, int
			latestScanNoCountTrans, int sameCountTrans, int newCountTrans, long seconedLatestScanCheckTime, long latestScanCheckTime, long time, int listBackOneCount) {
		int twoAndThreeCount = seconedLatestScanNoCountTrans + latestScanNoCountTrans;
		int sixAndEightCount = sameCountTrans + newCountTrans;
		int result = 0;

		if (newScanbleId.equals(transIdManual) || sameScanbleId.equals(transIdManual)) {
			return result;
		} else if (((seconedLatestScanNo < 4 && latestScanNo < 4) || (seconedLatestScanNo > 5 && latestScanNo > 5 && seconedLatestScanNo < 8 && latestScanNo < 8)) && twoAndThreeCount > 2) {
			TLLog.d("transInManualAvailableDoubleDecker:1");
			result = 1;
		} else if (((seconedLatestScanNo < 4 && latestScanNo > 5 && latestScanNo < 8) || (latestScanNo < 4 && seconedLatestScanNo > 5 && latestScanNo < 8)) && (seconedLatestScanNoCountTrans >= 1 &&
				latestScanNoCountTrans >= 1 || twoAndThreeCount > 2)) {
			TLLog.d("transInManualAvailableDoubleDecker:2");
			result = 2;
		} else if (((seconedLatestScanNo < 3 && latestScanNo > 5 && latestScanNo < 8) || (latestScanNo < 3 && seconedLatestScanNo > 5 && seconedLatestScanNo < 8)) && (seconedLatestScanNoCountTrans >= 1 &&
				latestScanNoCountTrans >= 1 || twoAndThreeCount > 2)) {
			TLLog.d("transInManualAvailableDoubleDecker:3");
			result = 2;
		} else if ((listBackOneCount > 2 && (seconedLatestScanNo != 4 && seconedLatestScanNo != 5) && (latestScanNo != 4 && latestScanNo != 5) && seconedLatestScanNo < 8 && latestScanNo < 8) && countGroupNo > 3) {
			TLLog.d("transInManualAvailableDoubleDecker:4");
			result = 2;
		} else if (listBackOneCount > 3 && countGroupNo > 10) {
			TLLog.d("transInManualAvailableDoubleDecker:5");
			result = 2;
		} else if (!(seconedLatestScanNo >= 4 && seconedLatestScanNo <= 5 && latestScanNo >= 4 && latestScanNo <= 5) && ((sameCountTrans > 2 && newCountTrans > 2) || sixAndEightCount > 5)) {
			TLLog.d("transInManualAvailableDoubleDecker:6");
			result = 2;
		} else if (((seconedLatestScanNo == 4 && latestScanNo == 5) || (latestScanNo == 4 && seconedLatestScanNo == 5)) && ((seconedLatestScanNoCountTrans > 5 && latestScanNoCountTrans > 5) || (twoAndThreeCount > 15)) && ((time - seconedLatestScanCheckTime) > 5000 || (time - latestScanCheckTime) > 5000)) {
			TLLog.d("transInManualAvailableDoubleDecker:7");
			result = 2;
		}

		return result;
	}

	/**
	 * Same 0/1/2 contract. Because && binds tighter than ||, case 2 takes any pair both below 4
	 * that case 1 passed over, so such pairs never reach the count-based cases below.
	 */
	public int transInManualAvailableDoubleDoor(String newScanbleId, String sameScanbleId, int seconedLatestScanNo, int latestScanNo, int seconedLatestScanNoCountTrans, int
			latestScanNoCountTrans, int sameCountTrans, int newCountTrans, long seconedLatestScanCheckTime, long latestScanCheckTime, long time, int listBackOneCount) {
		int twoAndThreeCount = seconedLatestScanNoCountTrans + latestScanNoCountTrans;
		int sixAndEightCount = sameCountTrans + newCountTrans;
		int result = 0;

		if (newScanbleId.equals(transIdManual) || sameScanbleId.equals(transIdManual)) {
			return result;
		} else if ((seconedLatestScanNo < 4 && latestScanNo < 4) && twoAndThreeCount > 2) {
			TLLog.d("transInManualAvailableDoubleDoor:1-1");
			return 1;
		} else if (seconedLatestScanNo < 4 && latestScanNo < 4 || (seconedLatestScanNo > 5 && latestScanNo > 5 && seconedLatestScanNo < 8 && latestScanNo < 8)) {
			TLLog.d("transInManualAvailableDoubleDoor:2");
			result = 2;
		} else if (((seconedLatestScanNo < 4 && latestScanNo > 5 && latestScanNo < 8) || (latestScanNo < 4 && seconedLatestScanNo > 5 && latestScanNo < 8)) && (seconedLatestScanNoCountTrans >= 1 &&
				latestScanNoCountTrans >= 1 || twoAndThreeCount > 2)) {
			TLLog.d("transInManualAvailableDoubleDoor:3");
			result = 2;
		} else if (((seconedLatestScanNo < 3 && latestScanNo > 5) || (latestScanNo < 3 && seconedLatestScanNo > 5)) && (seconedLatestScanNoCountTrans >= 1
				&& latestScanNoCountTrans >= 1 || twoAndThreeCount > 2)) {
			TLLog.d("transInManualAvailableDoubleDoor:4");
			result = 2;
		} else if ((listBackOneCount > 2 && (seconedLatestScanNo != 4 && seconedLatestScanNo != 5) && (latestScanNo != 4 && latestScanNo != 5)) && countGroupNo > 2) {
			TLLog.d("transInManualAvailableDoubleDoor:5");
			result = 2;
		} else if (listBackOneCount > 2 && countGroupNo > 3 && (sameCountTrans > 0 && newCountTrans <= 0 || sameCountTrans <= 0 && newCountTrans > 0)) {
			TLLog.d("transInManualAvailableDoubleDoor:6");
			result = 2;
		} else if ((seconedLatestScanNo == 4 || seconedLatestScanNo == 5 || latestScanNo == 4 || latestScanNo == 5) && (seconedLatestScanNo != 3 && seconedLatestScanNo != 8 && latestScanNo != 3 && latestScanNo != 8) && ((sameCountTrans > 2 && newCountTrans > 2) || (sixAndEightCount > 10))) {
			TLLog.d("transInManualAvailableDoubleDoor:7");
			result = 2;
		} else if ((seconedLatestScanNo == 4 || seconedLatestScanNo == 5 || latestScanNo == 4 || latestScanNo == 5) && (seconedLatestScanNo == 3 || seconedLatestScanNo == 8 || latestScanNo == 3 || latestScanNo == 8) && (seconedLatestScanNoCountTrans > 2 || latestScanNoCountTrans > 2) && ((sameCountTrans > 3 && newCountTrans > 3) || (sixAndEightCount > 12)) && ((time - seconedLatestScanCheckTime) > 5000 || (time - latestScanCheckTime) > 5000)) {
			TLLog.d("transInManualAvailableDoubleDoor:8");
			result = 2;
		}

		return result;
	}

	/**
	 * Boolean form of the manual check. False when either id is the manual id; true at once when
	 * both numbers are below 4 or both above 5; otherwise true only when a later count or time
	 * case matches.
	 */
	public boolean transInManualAvailableCity(String newScanbleId, String sameScanbleId, int seconedLatestScanNo, int latestScanNo, int seconedLatestScanNoCountTrans, int
			latestScanNoCountTrans, int sameCountTrans, int newCountTrans, long seconedLatestScanCheckTime, long latestScanCheckTime, long time, int listBackOneCount) {
		int twoAndThreeCount = seconedLatestScanNoCountTrans + latestScanNoCountTrans;
		int sixAndEightCount = sameCountTrans + newCountTrans;
		boolean result = false;

		if (newScanbleId.equals(transIdManual) || sameScanbleId.equals(transIdManual)) {
			return result;
		} else if ((seconedLatestScanNo < 4 && latestScanNo < 4) || (seconedLatestScanNo > 5 && latestScanNo > 5)) {
			TLLog.d("transInManualAvailableCity:1");
			result = true;
		} else if (((seconedLatestScanNo < 4 && latestScanNo > 5) || (latestScanNo < 4 && seconedLatestScanNo > 5)) && (seconedLatestScanNoCountTrans >= 1 &&
				latestScanNoCountTrans >= 1 || twoAndThreeCount > 2)) {
			TLLog.d("transInManualAvailableCity:2");
			result = true;
		} else if ((listBackOneCount > 2 && (seconedLatestScanNo != 4 && seconedLatestScanNo != 5) && (latestScanNo != 4 && latestScanNo != 5)) && countGroupNo > 2) {
			TLLog.d("transInManualAvailableCity:3");
			result = true;
		} else if (listBackOneCount > 2 && countGroupNo > 3 && (sameCountTrans > 0 && newCountTrans <= 0 || sameCountTrans <= 0 && newCountTrans > 0)) {
			TLLog.d("transInManualAvailableCity:4");
			result = true;
		} else if ((seconedLatestScanNo == 4 || seconedLatestScanNo == 5 || latestScanNo == 4 || latestScanNo == 5) && (seconedLatestScanNo != 3 && seconedLatestScanNo != 8 && latestScanNo != 3 && latestScanNo != 8) && ((sameCountTrans > 2 && newCountTrans > 2) || (sixAndEightCount > 5))) {
			TLLog.d("transInManualAvailableCity:5");
			result = true;
		} else if ((seconedLatestScanNo == 4 || seconedLatestScanNo == 5 || latestScanNo == 4 || latestScanNo == 5) && (seconedLatestScanNo == 3 || seconedLatestScanNo == 8 || latestScanNo == 3 || latestScanNo == 8) && (seconedLatestScanNoCountTrans > 2 || latestScanNoCountTrans > 2) && ((sameCountTrans > 3 && newCountTrans > 3) || (sixAndEightCount > 6)) && ((time - seconedLatestScanCheckTime) > 3000 || (time - latestScanCheckTime) > 3000)) {
			TLLog.d("transInManualAvailableCity:6");
			result = true;
		} else if (((seconedLatestScanNo == 4 && latestScanNo == 5) || (latestScanNo == 4 && seconedLatestScanNo == 5)) && ((seconedLatestScanNoCountTrans > 5 && latestScanNoCountTrans > 5) || (twoAndThreeCount > 15)) && ((time - seconedLatestScanCheckTime) > 5000 || (time - latestScanCheckTime) > 5000)) {
			TLLog.d("transInManualAvailableCity:7");
			result = true;
		}

		return result;
	}

	/**
	 * All cases need the two counts to total more than 1. Passing cases are: both numbers below 3;
	 * both below 4 with one count over 1; one number below 3 with heavy same/new counts, a 01/02
	 * count over 1 and more than 5 s elapsed; or a 03 with large counts and more than 10 s
	 * elapsed.
	 */
	public boolean isTransInAvailableRbus(int seconedLatestScanNo, int latestScanNo, int seconedLatestScanNoCountTrans, int
			latestScanNoCountTrans, int sameCountTrans, int newCountTrans, long seconedLatestScanCheckTime, long latestScanCheckTime, long time, int listBackOneCount) {
		int twoAndThreeCount = seconedLatestScanNoCountTrans + latestScanNoCountTrans;
		int sixAndEightCount = sameCountTrans + newCountTrans;

		if (twoAndThreeCount > 1) {
			if ((seconedLatestScanNo < 3) && (latestScanNo < 3)) {
				TLLog.d("isTransInAvailableRbus:1");
				return true;
			}

			if ((seconedLatestScanNo < 4 && latestScanNo < 4) && (seconedLatestScanNoCountTrans > 1 || latestScanNoCountTrans > 1)) {
				TLLog.d("isTransInAvailableRbus:2");
				return true;
			}

			if ((seconedLatestScanNo < 3 || latestScanNo < 3) && (sameCountTrans > 3 && newCountTrans > 3 || sixAndEightCount > 9)
					&& (((seconedLatestScanNo == 1 || seconedLatestScanNo == 2) && seconedLatestScanNoCountTrans > 1) || ((latestScanNo == 1 || latestScanNo == 2) && latestScanNoCountTrans > 1))
					&& ((time - seconedLatestScanCheckTime) > 5000 || (time - latestScanCheckTime) > 5000)) {
				TLLog.d("isTransInAvailableRbus:4");
				return true;
			}

			if ((seconedLatestScanNo == 3 || latestScanNo == 3) && seconedLatestScanNoCountTrans > 2 && latestScanNoCountTrans > 2 && (sameCountTrans > 10 && newCountTrans > 10 || sixAndEightCount > 30)
					&& ((time - seconedLatestScanCheckTime) > 10000 || (time - latestScanCheckTime) > 10000)) {
				TLLog.d("isTransInAvailableRbus:5");
				return true;
			}
		}

		return false;
	}

	/**
	 * Same structure as isTransInAvailableRbus with lower limits: the same/new sum must exceed 10
	 * or 20, and the waits are 3 s and 6 s. The third case also drops the requirement of a 01/02
	 * count over 1.
	 */
	public boolean isTransInAvailableRbusMulti(int seconedLatestScanNo, int latestScanNo, int seconedLatestScanNoCountTrans, int
			latestScanNoCountTrans, int sameCountTrans, int newCountTrans, long seconedLatestScanCheckTime, long latestScanCheckTime, long time, int listBackOneCount) {
		int twoAndThreeCount = seconedLatestScanNoCountTrans + latestScanNoCountTrans;
		int sixAndEightCount = sameCountTrans + newCountTrans;

		if (twoAndThreeCount > 1) {
			if ((seconedLatestScanNo < 3) && (latestScanNo < 3)) {
				TLLog.d("isTransInAvailableRbusMulti:1");
				return true;
			}

			if ((seconedLatestScanNo < 4 && latestScanNo < 4) && (seconedLatestScanNoCountTrans > 1 || latestScanNoCountTrans > 1)) {
				TLLog.d("isTransInAvailableRbusMulti:2");
				return true;
			}

			if ((seconedLatestScanNo < 3 || latestScanNo < 3) && (sameCountTrans > 3 && newCountTrans > 3 || sixAndEightCount > 10) && ((time - seconedLatestScanCheckTime) > 3000 || (time - latestScanCheckTime) > 3000)) {
				TLLog.d("isTransInAvailableRbusMulti:4");
				return true;
			}

			if ((seconedLatestScanNo == 3 || latestScanNo == 3) && seconedLatestScanNoCountTrans > 2 && latestScanNoCountTrans > 2 && (sameCountTrans > 5 && newCountTrans > 5 || sixAndEightCount > 20)
					&& ((time - seconedLatestScanCheckTime) > 6000 || (time - latestScanCheckTime) > 6000)) {
				TLLog.d("isTransInAvailableRbusMulti:5");
				return true;
			}
		}

		return false;
	}

	/**
	 * Needs more than 1 combined count. Passing cases are: a same-side pair with more than 2; a
	 * front-back pair with more than 3; 04 or 05 without 08 and large same/new counts for more
	 * than 10 s; or a 04–05 pair with over 10 each, or 30 combined, for more than 25 s.
	 */
	public boolean isTransInAvailableDoubleDecker(int seconedLatestScanNo, int latestScanNo, int seconedLatestScanNoCountTrans, int
			latestScanNoCountTrans, int sameCountTrans, int newCountTrans, long seconedLatestScanCheckTime, long latestScanCheckTime, long time, int listBackOneCount) {
		int twoAndThreeCount = seconedLatestScanNoCountTrans + latestScanNoCountTrans;
		int sixAndEightCount = sameCountTrans + newCountTrans;

		if (twoAndThreeCount > 1) {
			if (((seconedLatestScanNo < 4 && latestScanNo < 4) || (seconedLatestScanNo > 5 && latestScanNo > 5 && seconedLatestScanNo < 8 && latestScanNo < 8)) && twoAndThreeCount > 2) {
				TLLog.d("isTransInAvailableDoubleDecker:1");
				return true;
			}

			if (((seconedLatestScanNo < 4 && latestScanNo > 5 && latestScanNo < 8) || (latestScanNo < 4 && seconedLatestScanNo > 5 && seconedLatestScanNo < 8)) && twoAndThreeCount > 3) {
				TLLog.d("isTransInAvailableDoubleDecker:2");
				return true;
			}

			if ((seconedLatestScanNo == 4 || seconedLatestScanNo == 5 || latestScanNo == 4 || latestScanNo == 5) && (seconedLatestScanNo != 8 && latestScanNo != 8) && (sameCountTrans > 10 && newCountTrans > 10 || sixAndEightCount > 30)
					&& ((time - seconedLatestScanCheckTime) > 10000 || (time - latestScanCheckTime) > 10000)) {
				TLLog.d("isTransInAvailableDoubleDecker:4");
				return true;
			}

			if (((seconedLatestScanNo == 4 && latestScanNo == 5) || (latestScanNo == 4 && seconedLatestScanNo == 5)) && (seconedLatestScanNoCountTrans > 10 && latestScanNoCountTrans > 10 || twoAndThreeCount > 30)
					&& ((time - seconedLatestScanCheckTime) > 25000 || (time - latestScanCheckTime) > 25000)) {
				TLLog.d("isTransInAvailableDoubleDecker:5");
				return true;
			}
		}

		return false;
	}

	/**
	 * Same cases as isTransInAvailableDoubleDecker with looser limits: same/new counts over 3 each
	 * or 20 combined for more than 5 s, and a 04–05 pair over 5 each or 20 combined for more than
	 * 10 s.
	 */
	public boolean isTransInAvailableDoubleDeckerMulti(int seconedLatestScanNo, int latestScanNo, int seconedLatestScanNoCountTrans, int
			latestScanNoCountTrans, int sameCountTrans, int newCountTrans, long seconedLatestScanCheckTime, long latestScanCheckTime, long time, int listBackOneCount) {
		int twoAndThreeCount = seconedLatestScanNoCountTrans + latestScanNoCountTrans;
		int sixAndEightCount = sameCountTrans + newCountTrans;

		if (twoAndThreeCount > 1) {
			if (((seconedLatestScanNo < 4 && latestScanNo < 4) || (seconedLatestScanNo > 5 && latestScanNo > 5 && seconedLatestScanNo < 8 && latestScanNo < 8)) && twoAndThreeCount > 2) {
				TLLog.d("isTransInAvailableDoubleDeckerMulti:1");
				return true;
			}

			if (((seconedLatestScanNo < 4 && latestScanNo > 5 && latestScanNo < 8) || (latestScanNo < 4 && seconedLatestScanNo > 5 && seconedLatestScanNo < 8)) && twoAndThreeCount > 3) {
				TLLog.d("isTransInAvailableDoubleDeckerMulti:2");
				return true;
			}

			if ((seconedLatestScanNo == 4 || seconedLatestScanNo == 5 || latestScanNo == 4 || latestScanNo == 5) && (seconedLatestScanNo != 8 && latestScanNo != 8) && (sameCountTrans > 3 && newCountTrans > 3 || sixAndEightCount > 20)
					&& ((time - seconedLatestScanCheckTime) > 5000 || (time - latestScanCheckTime) > 5000)) {
				TLLog.d("isTransInAvailableDoubleDeckerMulti:4");
				return true;
			}

			if (((seconedLatestScanNo == 4 && latestScanNo == 5) || (latestScanNo == 4 && seconedLatestScanNo == 5)) && (seconedLatestScanNoCountTrans > 5 && latestScanNoCountTrans > 5 || twoAndThreeCount > 20)
					&& ((time - seconedLatestScanCheckTime) > 10000 || (time - latestScanCheckTime) > 10000)) {
				TLLog.d("isTransInAvailableDoubleDeckerMulti:5");
				return true;
			}
		}

		return false;
	}

	/**
	 * Needs more than 1 combined count. Cases run from both numbers below 3, through same-side and
	 * mixed pairs needing more than 3 or 10 counts, to long 10- or 15-second waits backed by
	 * same/new counts over 10 each or 20 combined.
	 */
	public boolean isTransInAvailableDoubleDoor(int seconedLatestScanNo, int latestScanNo, int seconedLatestScanNoCountTrans, int
			latestScanNoCountTrans, int sameCountTrans, int newCountTrans, long seconedLatestScanCheckTime, long latestScanCheckTime, long time, int listBackOneCount) {
		int twoAndThreeCount = seconedLatestScanNoCountTrans + latestScanNoCountTrans;
		int sixAndEightCount = sameCountTrans + newCountTrans;

		if (twoAndThreeCount > 1) {
			if ((seconedLatestScanNo < 3) && (latestScanNo < 3)) {
				TLLog.d("isTransInAvailableDoubleDoor:1");
				return true;
			}

			if (((seconedLatestScanNo < 4 && latestScanNo < 4) || (seconedLatestScanNo > 5 && latestScanNo > 5 && seconedLatestScanNo < 8 && latestScanNo < 8)) && twoAndThreeCount > 3) {
				TLLog.d("isTransInAvailableDoubleDoor:2");
				return true;
			}

			if (((seconedLatestScanNo < 4 && latestScanNo > 5 && latestScanNo < 8) || (latestScanNo < 4 && seconedLatestScanNo > 5 && seconedLatestScanNo < 8)) && twoAndThreeCount > 3) {
				TLLog.d("isTransInAvailableDoubleDoor:3");
				return true;
			}

			if (((seconedLatestScanNo < 3 && latestScanNo > 5 && latestScanNo < 8) || (latestScanNo < 3 && seconedLatestScanNo > 5)) && twoAndThreeCount > 10) {
				TLLog.d("isTransInAvailableDoubleDoor :4");
				return true;
			}

			if (((seconedLatestScanNo < 3) || (latestScanNo < 3)) && (sameCountTrans > 10 && newCountTrans > 10 || sixAndEightCount > 20)
					&& ((time - seconedLatestScanCheckTime) > 10000 || (time - latestScanCheckTime) > 10000)) {
				TLLog.d("isTransInAvailableDoubleDoor:7");
				return true;
			}

			if (((seconedLatestScanNo == 6 || seconedLatestScanNo == 7) && (latestScanNo == 4 || latestScanNo == 5)) && (sameCountTrans > 10 && newCountTrans > 10 || sixAndEightCount > 20)
					&& ((time - seconedLatestScanCheckTime) > 15000 || (time - latestScanCheckTime) > 15000)) {
				TLLog.d("isTransInAvailableDoubleDoor:8");
				return true;
			}

			if (((latestScanNo == 6 || latestScanNo == 7) && (seconedLatestScanNo == 4 || seconedLatestScanNo == 5)) && (sameCountTrans > 10 && newCountTrans > 10 || sixAndEightCount > 20)
					&& ((time - seconedLatestScanCheckTime) > 15000 || (time - latestScanCheckTime) > 15000)) {
				TLLog.d("isTransInAvailableDoubleDoor:9");
				return true;
			}
		}

		return false;
	}

	/**
	 * Unlike the other variants it reads the stored group counters instead of same/new counts
	 * passed in. Cases 6–9 depend on countGroupNo, countGroupNo4, countGroupNo5 and
	 * countGroupNo45, which setOtherNoTransInAvailable and copyLatestScanInfoMulti maintain.
	 */
	public boolean isTransInAvailableCity(int seconedLatestScanNo, int latestScanNo, int seconedLatestScanNoCountTrans, int
			latestScanNoCountTrans, long seconedLatestScanCheckTime, long latestScanCheckTime, long time, int listBackOneCount) {
		int twoAndThreeCount = seconedLatestScanNoCountTrans + latestScanNoCountTrans;

		if (twoAndThreeCount > 1) {
			if (seconedLatestScanNo < 3 && latestScanNo < 3) {
				TLLog.d("TransInAvailableCity:1");
				return true;
			}

			if (((seconedLatestScanNo < 4 && latestScanNo < 4) || (seconedLatestScanNo > 5 && latestScanNo > 5 && seconedLatestScanNo < 8 && latestScanNo < 8)) && twoAndThreeCount > 2) {
				TLLog.d("TransInAvailableCity:2");
				return true;
			}

			if (((seconedLatestScanNo < 4 && latestScanNo > 5 && latestScanNo < 8) || (latestScanNo < 4 && seconedLatestScanNo > 5 && seconedLatestScanNo < 8)) && twoAndThreeCount > 3) {
				TLLog.d("TransInAvailableCity:3");
				return true;
			}

			if (((seconedLatestScanNo < 3 && latestScanNo > 5 && latestScanNo < 8) || (latestScanNo < 3 && seconedLatestScanNo > 5 && latestScanNo < 8)) && twoAndThreeCount > 10) {
				TLLog.d("TransInAvailableCity:4");
				return true;
			}

			// Requires a list count above 3, no 04 or 05 in the pair, scans for both or more than
			// 3 combined, and more than 5 group scans.
			if (listBackOneCount > 3 && (seconedLatestScanNo != 4 && seconedLatestScanNo != 5) && (latestScanNo != 4 && latestScanNo != 5) && (seconedLatestScanNoCountTrans >= 1 && latestScanNoCountTrans >= 1 || twoAndThreeCount > 3) && countGroupNo > 5) {
				TLLog.d("TransInAvailableCity:5");
				return true;
			}

			// Exactly one of 04 and 05 must have group scans. For example, countGroupNo4 = 6 with
			// countGroupNo5 = 0 passes when countGroupNo exceeds 10.
			if (listBackOneCount > 2 && countGroupNo > 10 && (countGroupNo4 > 0 && countGroupNo5 <= 0 || countGroupNo4 <= 0 && countGroupNo5 > 0)) {
				TLLog.d("TransInAvailableCity:6");
				return true;
			}

			if ((seconedLatestScanNo < 3 || latestScanNo < 3) && (countGroupNo4 > 3 && countGroupNo5 > 3 || countGroupNo45 > 10)
					&& ((time - seconedLatestScanCheckTime) > 3500 || (time - latestScanCheckTime) > 3500)) {
				TLLog.d("TransInAvailableCity:7");
				return true;
			}

			if ((seconedLatestScanNo == 6 || seconedLatestScanNo == 7) && (latestScanNo == 4 || latestScanNo == 5) &&
					(countGroupNo4 > 3 && countGroupNo5 > 3 || countGroupNo45 > 10)
					&& ((time - seconedLatestScanCheckTime) > 5000 || (time - latestScanCheckTime) > 5000)) {
				TLLog.d("TransInAvailableCity:8");
				return true;
			}

			if ((latestScanNo == 6 || latestScanNo == 7) && (seconedLatestScanNo == 4 || seconedLatestScanNo == 5) &&
					(countGroupNo4 > 3 && countGroupNo5 > 3 || countGroupNo45 > 10)
					&& ((time - seconedLatestScanCheckTime) > 5000 || (time - latestScanCheckTime) > 5000)) {
				TLLog.d("TransInAvailableCity:9");
				return true;
			}
		}

		return false;
	}

	/**
	 * Same pair rules as isTransInAvailableCity, but the later cases use the same/new counts
	 * passed in (over 3 each or 10 combined) instead of the stored group counters.
	 */
	public boolean isTransInAvailableCityMulti(int seconedLatestScanNo, int latestScanNo, int seconedLatestScanNoCountTrans, int
			latestScanNoCountTrans, int sameCountTrans, int newCountTrans, long seconedLatestScanCheckTime, long latestScanCheckTime, long time, int listBackOneCount) {
		int twoAndThreeCount = seconedLatestScanNoCountTrans + latestScanNoCountTrans;
		int sixAndEightCount = sameCountTrans + newCountTrans;

		if (twoAndThreeCount > 1) {
			if (seconedLatestScanNo < 3 && latestScanNo < 3) {
				TLLog.d("isTransInAvailableCityMulti:1");
				return true;
			}

			if (((seconedLatestScanNo < 4 && latestScanNo < 4) || (seconedLatestScanNo > 5 && latestScanNo > 5 && seconedLatestScanNo < 8 && latestScanNo < 8)) && twoAndThreeCount > 2) {
				TLLog.d("isTransInAvailableCityMulti:2");
				return true;
			}

			if (((seconedLatestScanNo < 4 && latestScanNo > 5 && latestScanNo < 8) || (latestScanNo < 4 && seconedLatestScanNo > 5 && seconedLatestScanNo < 8)) && twoAndThreeCount > 3) {
				TLLog.d("isTransInAvailableCityMulti:3");
				return true;
			}

			if (((seconedLatestScanNo < 3 && latestScanNo > 5 && latestScanNo < 8) || (latestScanNo < 3 && seconedLatestScanNo > 5 && latestScanNo < 8)) && twoAndThreeCount > 10) {
				TLLog.d("isTransInAvailableCityMulti:4");
				return true;
			}

			if ((seconedLatestScanNo < 3 || latestScanNo < 3) && (sameCountTrans > 3 && newCountTrans > 3 || sixAndEightCount > 10)
					&& ((time - seconedLatestScanCheckTime) > 3500 || (time - latestScanCheckTime) > 3500)) {
				TLLog.d("isTransInAvailableCityMulti:7");
				return true;
			}

			if ((seconedLatestScanNo == 6 || seconedLatestScanNo == 7) && (latestScanNo == 4 || latestScanNo == 5) &&
					(sameCountTrans > 3 && newCountTrans > 3 || sixAndEightCount > 10)
					&& ((time - seconedLatestScanCheckTime) > 5000 || (time - latestScanCheckTime) > 5000)) {
				TLLog.d("isTransInAvailableCityMulti:8");
				return true;
			}

			if ((latestScanNo == 6 || latestScanNo == 7) && (seconedLatestScanNo == 4 || seconedLatestScanNo == 5) &&
					(sameCountTrans > 3 && newCountTrans > 3 || sixAndEightCount > 10)
					&& ((time - seconedLatestScanCheckTime) > 5000 || (time - latestScanCheckTime) > 5000)) {
				TLLog.d("isTransInAvailableCityMulti:9");
				return true;
			}
		}

		return false;
	}

	/**
	 * Has no minimum combined count, unlike the other trans-in checks. Any same-side pair passes
	 * at once, and the remaining cases rely on list counts, group counters and a 5-second wait.
	 */
	public boolean isTransInAvailableCityTemp(int seconedLatestScanNo, int latestScanNo, int seconedLatestScanNoCountTrans, int
			latestScanNoCountTrans, long seconedLatestScanCheckTime, long latestScanCheckTime, long time, int listBackOneCount) {
		int twoAndThreeCount = seconedLatestScanNoCountTrans + latestScanNoCountTrans;
		boolean result = false;

		if ((seconedLatestScanNo < 4 && latestScanNo < 4) || (seconedLatestScanNo > 5 && latestScanNo > 5 && seconedLatestScanNo < 8 && latestScanNo < 8)) {
			TLLog.d("isTransInAvailableCityTemp:1");
			result = true;
		} else if (((seconedLatestScanNo < 4 && latestScanNo > 5 && latestScanNo < 8) || (latestScanNo < 4 && seconedLatestScanNo > 5 && latestScanNo < 8)) && (seconedLatestScanNoCountTrans >= 1 &&
				latestScanNoCountTrans >= 1 || twoAndThreeCount > 2)) {
			TLLog.d("isTransInAvailableCityTemp:2");
			result = true;
		} else if (((seconedLatestScanNo < 3 && latestScanNo > 5) || (latestScanNo < 3 && seconedLatestScanNo > 5)) && (seconedLatestScanNoCountTrans >= 1 && latestScanNoCountTrans >= 1 || twoAndThreeCount > 2)) {
			TLLog.d("isTransInAvailableCityTemp:3");
			result = true;
		} else if ((listBackOneCount > 2 && (seconedLatestScanNo != 4 && seconedLatestScanNo != 5) && (latestScanNo != 4 && latestScanNo != 5)) && countGroupNo > 2) {
			TLLog.d("isTransInAvailableCityTemp:4");
			result = true;
		} else if ((listBackOneCount > 2 && countGroupNo > 3 && (countGroupNo4 > 0 && countGroupNo5 <= 0 || countGroupNo4 <= 0 && countGroupNo5 > 0))) {
			TLLog.d("isTransInAvailableCityTemp:5");
			result = true;
		} else if ((seconedLatestScanNo == 4 || seconedLatestScanNo == 5 || latestScanNo == 4 || latestScanNo == 5) && (seconedLatestScanNo != 3 && seconedLatestScanNo != 8 && latestScanNo != 3 && latestScanNo != 8) && ((countGroupNo4 > 2 && countGroupNo5 > 2) || (countGroupNo45 > 10))) {
			TLLog.d("isTransInAvailableCityTemp:6");
			result = true;
		} else if ((seconedLatestScanNo == 4 || seconedLatestScanNo == 5 || latestScanNo == 4 || latestScanNo == 5) && (seconedLatestScanNo == 3 || seconedLatestScanNo == 8 || latestScanNo == 3 || latestScanNo == 8) && (seconedLatestScanNoCountTrans > 2 || latestScanNoCountTrans > 2) && (((countGroupNo4 > 3 && countGroupNo5 > 3) || (countGroupNo45 > 12)) && ((time - seconedLatestScanCheckTime) > 5000 || (time - latestScanCheckTime) > 5000))) {
			TLLog.d("isTransInAvailableCityTemp:7");
			result = true;
		}

		return result;
	}

	/**
	 * True only when neither number is 04 or 05 and each has at least one count.
	 */
	public boolean isNoTransInAvailableRssi(String transLatestNo, String transNewNo, int seconedLatestLatestCountTrans, int latestCountTrans) {
		boolean result = false;

		if (!transLatestNo.equals("04") && !transLatestNo.equals("05") && !transNewNo.equals("04") && !transNewNo.equals("05") && seconedLatestLatestCountTrans >= 1 && latestCountTrans >= 1) {
			return true;
		}

		return result;
	}

	/**
	 * Applies only while TLUtility.checkExceptionHandling() returns false. A new 01/02 passes with
	 * at least 5 group scans each of 04 and 05. A new 03 needs 10 of each, then 3 counts or a 03
	 * average no lower than the previous one.
	 */
	public boolean isOtherNoTransInAvailable(String newNo, int newNoCountTrans, int latestNoCountTrans) {
		if (!TLUtility.checkExceptionHandling()) {
			if ((newNo.equals("01") || newNo.equals("02")) && countGroupNo4 >= 5 && countGroupNo5 >= 5 && latestNoCountTrans >= 1) {
				return true;
			}

			if (newNo.equals("03") && latestNoCountTrans >= 1 && countGroupNo4 >= 10 && countGroupNo5 >= 10) {
				return ((newNoCountTrans >= 3) || (transInRssiAvg3 >= transInRssiAvgPrev3));
			}
		}

		return false;
	}

	/**
	 * City form of the check above. It uses TLUtility.checkExceptionHandlingCity() and also
	 * accepts 08, whose average is compared with its own previous value.
	 */
	public boolean isOtherNoTransInAvailableCity(String newNo, int newNoCountTrans, int latestNoCountTrans) {
		if (!TLUtility.checkExceptionHandlingCity()) {
			if ((newNo.equals("01") || newNo.equals("02")) && countGroupNo4 >= 5 && countGroupNo5 >= 5 && latestNoCountTrans >= 1) {
				return true;
			}

			if ((newNo.equals("03") || newNo.equals("08")) && latestNoCountTrans >= 1 && countGroupNo4 >= 10 && countGroupNo5 >= 10) {
				return ((newNoCountTrans >= 3) || (transInRssiAvg3 >= transInRssiAvgPrev3) || (transInRssiAvg8 >= transInRssiAvgPrev8));
			}
		}

		return false;
	}

	/**
	 * Non-04/05 numbers pass with 5 group scans each of 04 and 05, or more than 15 group scans in
	 * all. A lone 04 or 05 needs at least 50 counts of the latest number.
	 */
	public boolean isOtherNoTransInAvailableDoubleDecker(int newNo, int newNoCountTrans, int latestNoCountTrans) {
		if (!TLUtility.checkExceptionHandlingCity()) {
			if ((newNo < 4 || newNo > 5) && latestNoCountTrans >= 1 && countGroupNo4 >= 5 && countGroupNo5 >= 5) {
				return true;
			}

			if ((newNo < 4 || newNo > 5) && latestNoCountTrans >= 1 && countGroupNo > 15) {
				return true;
			}

			if (newNo == 4 && latestNoCountTrans >= 50) {
				return true;
			}

			if (newNo == 5 && latestNoCountTrans >= 50) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Needs at least 20 combined 04/05 group scans, and both the 04 and 05 averages no lower than
	 * their previous values.
	 */
	public boolean isOtherNoTransInAvailableRssi() {
		boolean result = false;

		if (countGroupNo45 >= 20 && transInRssiAvg4 >= transInRssiAvgPrev4 && transInRssiAvg5 >= transInRssiAvgPrev5) {
			TLLog.e("countGroupNo45:" + ", transInRssiAvg4 >= transInRssiAvgPrev4" + transInRssiAvg4 + ">=" + transInRssiAvgPrev4 + ", transInRssiAvg5 >= transInRssiAvgPrev5" + transInRssiAvg5 + ">="
					+ transInRssiAvgPrev5);
			return true;
		}

		return result;
	}

	/**
	 * Checks in order: both numbers below 4 with a count each; then 5 combined 04/05 group scans
	 * with a number up to 2; then a counted 03 with 10 group scans each of 04 and 05; then both
	 * numbers 4 or higher with 20 counts and 20 group scans each.
	 */
	public boolean isHceInTransAvailable(int seconedLatestScanNo, int latestScanNo, int seconedLatestScanNoCountTrans, int latestScanNoCountTrans) {
		boolean result = false;

		if ((seconedLatestScanNo < 4 && latestScanNo < 4) && (seconedLatestScanNoCountTrans >= 1 && latestScanNoCountTrans >= 1)) {
			return true;
		}

		if (countGroupNo45 >= 5 && (seconedLatestScanNo <= 2 || latestScanNo <= 2) && (seconedLatestScanNoCountTrans >= 1 && latestScanNoCountTrans >= 1)) {
			return true;
		}

		if (((seconedLatestScanNo == 3 && seconedLatestScanNoCountTrans >= 1) || (latestScanNo == 3 && latestScanNoCountTrans >= 1)) && (countGroupNo4 >= 10 && countGroupNo5 >= 10)) {
			return true;
		}

		if ((seconedLatestScanNo >= 4 && seconedLatestScanNoCountTrans >= 20) && (latestScanNo >= 4 && latestScanNoCountTrans >= 20) && (countGroupNo4 >= 20 && countGroupNo5 >= 20)) {
			return true;
		}

		return result;
	}

	/**
	 * City form of the check above. It also accepts both numbers above 5, the pairs (6,7) and
	 * (7,8), a counted 08, and the 04/05 pair only with 20 counts and 20 group scans each.
	 */
	public boolean isHceInTransAvailableCity(int seconedLatestScanNo, int latestScanNo, int seconedLatestScanNoCountTrans, int latestScanNoCountTrans) {
		boolean result = false;

		if ((seconedLatestScanNo < 4 && latestScanNo < 4) && (seconedLatestScanNoCountTrans >= 1 && latestScanNoCountTrans >= 1)) {
			return true;
		}

		if ((seconedLatestScanNo > 5 && latestScanNo > 5) && (seconedLatestScanNoCountTrans >= 1 && latestScanNoCountTrans >= 1)) {
			return true;
		}

		if (countGroupNo45 >= 5 && (seconedLatestScanNo <= 2 || latestScanNo <= 2 || (seconedLatestScanNo == 6 && latestScanNo == 7) || (seconedLatestScanNo == 7 && latestScanNo == 8)) && (
				seconedLatestScanNoCountTrans >= 1 && latestScanNoCountTrans >= 1)) {
			return true;
		}

		if ((((seconedLatestScanNo == 3 && seconedLatestScanNoCountTrans >= 1) || (latestScanNo == 3 && latestScanNoCountTrans >= 1)) || (
				(seconedLatestScanNo == 8 && seconedLatestScanNoCountTrans >= 1) || (latestScanNo == 8 && latestScanNoCountTrans >= 1))) && (countGroupNo4 >= 10 && countGroupNo5 >= 10)) {
			return true;
		}

		if ((seconedLatestScanNo > 3 && seconedLatestScanNo < 6) && (seconedLatestScanNoCountTrans >= 20) && (latestScanNo > 3 && latestScanNo < 6) && (latestScanNoCountTrans >= 20) && (countGroupNo4 >= 20 && countGroupNo5 >= 20)) {
			return true;
		}

		return result;
	}

	/**
	 * Records one door scan: it raises the per-number, window and trip counters, updates that
	 * number's RSSI average and refreshes the rolling RSSI and door lists. Numbers outside 01–08
	 * still raise the trip and window totals.
	 */
	public void setScanCountDoor(long time, String newScanNo, int rssi) {
		if (newScanNo.equalsIgnoreCase("01")) {
			countNo1++;
			countTotalNo1++;
			countTotalTwo++;
			countTotalThree++;
			countPercentDoorFront++;
			scanTimeNo1 = time;

			transRssiCnt1++;
			transRssi1 = rssi;
			transRssiSum1 = transRssiSum1 + transRssi1;
			transRssiAvg1 = (int) (transRssiSum1 / transRssiCnt1);
		} else if (newScanNo.equalsIgnoreCase("02")) {
			countNo2++;
			countTotalNo2++;
			countTotalTwo++;
			countTotalThree++;
			countPercentDoorFront++;
			scanTimeNo2 = time;

			transRssiCnt2++;
			transRssi2 = rssi;
			transRssiSum2 = transRssiSum2 + transRssi2;
			transRssiAvg2 = (int) (transRssiSum2 / transRssiCnt2);
		} else if (newScanNo.equalsIgnoreCase("03")) {
			countNo3++;
			countTotalNo3++;
			countTotalThree++;
			scanTimeNo3 = time;

			transRssiCnt3++;
			transRssi3 = rssi;
			transRssiSum3 = transRssiSum3 + transRssi3;
			transRssiAvg3 = (int) (transRssiSum3 / transRssiCnt3);
		} else if (newScanNo.equalsIgnoreCase("04")) {
			countNo4++;
			countTotalNo4++;
			scanTimeNo4 = time;

			transRssiCnt4++;
			transRssi4 = rssi;
			transRssiSum4 = transRssiSum4 + transRssi4;
			transRssiAvg4 = (int) (transRssiSum4 / transRssiCnt4);
		} else if (newScanNo.equalsIgnoreCase("05")) {
			countNo5++;
			countTotalNo5++;
			scanTimeNo5 = time;

			transRssiCnt5++;
			transRssi5 = rssi;
			transRssiSum5 = transRssiSum5 + transRssi5;
			transRssiAvg5 = (int) (transRssiSum5 / transRssiCnt5);
		} else if (newScanNo.equalsIgnoreCase("06")) {
			countNo6++;
			countTotalNo6++;
			countTotalSix++;
			countTotalEight++;
			countPercentDoorBack++;
			scanTimeNo6 = time;

			transRssiCnt6++;
			transRssi6 = rssi;
			transRssiSum6 = transRssiSum6 + transRssi6;
			transRssiAvg6 = (int) (transRssiSum6 / transRssiCnt6);
		} else if (newScanNo.equalsIgnoreCase("07")) {
			countNo7++;
			countTotalNo7++;
			countTotalSix++;
			countTotalEight++;
			countPercentDoorBack++;
			scanTimeNo7 = time;

			transRssiCnt7++;
			transRssi7 = rssi;
			transRssiSum7 = transRssiSum7 + transRssi7;
			transRssiAvg7 = (int) (transRssiSum7 / transRssiCnt7);
		} else if (newScanNo.equalsIgnoreCase("08")) {
			countNo8++;
			countTotalNo8++;
			countTotalEight++;
			scanTimeNo8 = time;

			transRssiCnt8++;
			transRssi8 = rssi;
			transRssiSum8 = transRssiSum8 + transRssi8;
			transRssiAvg8 = (int) (transRssiSum8 / transRssiCnt8);
		}

		countTotalAll++;
		countTotalNo++;
		countPercentDoorAll++;

		// The latest number is stored here, so resetTransOutAvailable and the seat checks must run
		// before this call if they need the previous value.
		latestScanNo = newScanNo;

		try {
			int size = transRssiSumDoorLatest.size();
			int listSize = transNoListDoor.size();

			// keep at most 100 recent RSSI samples
			if (size < 100) {
				transRssiSumDoorLatest.add(rssi);
			} else {
				transRssiSumDoorLatest.remove(0);
				transRssiSumDoorLatest.add(rssi);
			}

			// Until 90 readings exist, both averages equal the current reading. Any later RSSI
			// comparison therefore sees no difference during the first 90 scans after a reset.
			if (size < 90) {
				transRssiAvgDoorLatest1 = rssi;
				transRssiAvgDoorLatest2 = rssi;
			} else {
				long rssiCnt1 = 0;
				long rssiSum1 = 0;
				long rssiSum2 = 0;
				long rssiCnt2 = 0;

				// older samples vs. the latest 10 samples
				for (int i = 1; i < size; i++) {
					if (i < size - 10) {
						rssiSum1 += transRssiSumDoorLatest.get(i);
						rssiCnt1++;
					} else {
						rssiSum2 += transRssiSumDoorLatest.get(i);
						rssiCnt2++;
					}
				}

				if (size == 0) {
					rssiCnt1 = 1;
					rssiCnt2 = 1;
				}

				// Sizes are taken before the add. For example, with 100 readings, the loop sums
				// indices 1–89 (89 readings) into the older average and indices 90–99 (10
				// readings) into the recent one, truncating each quotient toward zero.
				transRssiAvgDoorLatest1 = (int) (rssiSum1 / rssiCnt1);
				transRssiAvgDoorLatest2 = (int) (rssiSum2 / rssiCnt2);

				// The door list is appended only in this branch, so it starts filling on the 91st
				// door scan.
				if (listSize < 100) {
					transNoListDoor.add(newScanNo);
				} else {
					transNoListDoor.remove(0);
					transNoListDoor.add(newScanNo);
				}
			}
		} catch (Exception e) {
			// Any failure falls back to the raw reading for both averages, so a later comparison
			// sees no change.
			transRssiAvgDoorLatest1 = rssi;
			transRssiAvgDoorLatest2 = rssi;
			e.printStackTrace();
		}

		// Zeroing here limits the RSSI step count to steps taken after the newest door scan.
		stepDetectCountDoorRssi = 0;
		transRssiCntDoor++;
		transRssiDoor = rssi;
		transRssiSumDoor = transRssiSumDoor + transRssiDoor;
		transRssiAvgDoor = (int) (transRssiSumDoor / transRssiCntDoor);
	}

	/**
	 * Same counter updates as setScanCountDoor but without RSSI averages or the rolling lists, so
	 * the door-list checks in setStepDetectCountDoor never see these scans.
	 */
	public void setScanCount(long time, String newScanNo) {
		if (newScanNo.equalsIgnoreCase("01")) {
			countNo1++;
			countTotalNo1++;
			countTotalTwo++;
			countTotalThree++;
			countPercentDoorFront++;
			scanTimeNo1 = time;
		} else if (newScanNo.equalsIgnoreCase("02")) {
			countNo2++;
			countTotalNo2++;
			countTotalTwo++;
			countTotalThree++;
			countPercentDoorFront++;
			scanTimeNo2 = time;
		} else if (newScanNo.equalsIgnoreCase("03")) {
			countNo3++;
			countTotalNo3++;
			countTotalThree++;
			scanTimeNo3 = time;
		} else if (newScanNo.equalsIgnoreCase("04")) {
			countNo4++;
			countTotalNo4++;
			scanTimeNo4 = time;
		} else if (newScanNo.equalsIgnoreCase("05")) {
			countNo5++;
			countTotalNo5++;
			scanTimeNo5 = time;
		} else if (newScanNo.equalsIgnoreCase("06")) {
			countNo6++;
			countTotalNo6++;
			countTotalSix++;
			countTotalEight++;
			countPercentDoorBack++;
			scanTimeNo6 = time;
		} else if (newScanNo.equalsIgnoreCase("07")) {
			countNo7++;
			countTotalNo7++;
			countTotalSix++;
			countTotalEight++;
			countPercentDoorBack++;
			scanTimeNo7 = time;
		} else if (newScanNo.equalsIgnoreCase("08")) {
			countNo8++;
			countTotalNo8++;
			countTotalEight++;
			scanTimeNo8 = time;
		}

		countTotalAll++;
		countTotalNo++;
		countPercentDoorAll++;

		latestScanNo = newScanNo;
	}

	/**
	 * True only for the seven beacon codes listed. beaconCode must not be null, since equals is
	 * called on it.
	 */
	public boolean isCheckNewBeacon(String beaconCode) {
		if (beaconCode.equals("000067") || beaconCode.equals("000068") || beaconCode.equals("000069") || beaconCode.equals("000070")
				|| beaconCode.equals("000071") || beaconCode.equals("000072") || beaconCode.equals("000073")) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * Clears the per-number counts and trip totals only. The window counters, door share counters
	 * and RSSI statistics remain.
	 */
	public void resetScanCount() {
		countNo1 = 0;
		countNo2 = 0;
		countNo3 = 0;
		countNo6 = 0;
		countNo7 = 0;
		countNo8 = 0;
		countNo4 = 0;
		countNo5 = 0;

		countTotalNo1 = 0;
		countTotalNo2 = 0;
		countTotalNo3 = 0;
		countTotalNo6 = 0;
		countTotalNo7 = 0;
		countTotalNo8 = 0;
		countTotalNo4 = 0;
		countTotalNo5 = 0;

		countTotalNo = 0;
	}

	public void resetScanCountDetect() {
		countNo1 = 0;
		countNo2 = 0;
		countNo6 = 0;
		countNo7 = 0;
	}

	/**
	 * Clears the door counts on an inner-number scan only while taglessIn is set.
	 */
	public void resetDetectScanCountOneTwo(String scanNo) {
		if (taglessIn && (scanNo.equalsIgnoreCase("03") || scanNo.equalsIgnoreCase("04") || scanNo.equalsIgnoreCase("05") || scanNo.equalsIgnoreCase("08"))) {
			countNo1 = 0;
			countNo2 = 0;
			countNo6 = 0;
			countNo7 = 0;
		}
	}

	/**
	 * Needs a 01 in either count set and at least two 01/02 scans in the same set. For example,
	 * countNo1 = 1 with countNo2 = 1 gives true, while countNo1 = 1 alone gives false.
	 */
	public boolean isScanCountNoBefore1() {
		if ((countNoBefore1 >= 1 || countNo1 >= 1) && (countNoBefore1 + countNoBefore2 >= 2 || countNo1 + countNo2 >= 2)) {
			return true;
		} else {
			return false;

		}
	}

	public boolean isScanCountNoBefore2() {
		if ((countNoBefore2 >= 1 || countNo2 >= 1) && (countNoBefore1 + countNoBefore2 >= 2 || countNo1 + countNo2 >= 2)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isScanCountNoBefore12() {
		if (countNoBefore1 >= 1 || countNo1 >= 1 || countNoBefore2 >= 1 || countNo2 >= 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True if any of 01, 02, 06 or 07 has at least one scan in either count set.
	 */
	public boolean isScanCountNoBefore1267() {
		if (countNoBefore1 >= 1 || countNo1 >= 1 || countNoBefore2 >= 1 || countNo2 >= 1 ||
				countNoBefore6 >= 1 || countNo6 >= 1 || countNoBefore7 >= 1 || countNo7 >= 1) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isScanCountNoBefore6() {
		if ((countNoBefore6 >= 1 || countNo6 >= 1) && (countNoBefore6 + countNoBefore7 >= 2 || countNo6 + countNo7 >= 2)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isScanCountNoBefore7() {
		if ((countNoBefore7 >= 1 || countNo7 >= 1) && (countNoBefore6 + countNoBefore7 >= 2 || countNo6 + countNo7 >= 2)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isScanCountNoBefore67() {
		if (countNoBefore6 >= 1 || countNo6 >= 1 || countNoBefore7 >= 1 || countNo7 >= 1) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isScanCountNoBefore3() {
		if (countNoBefore3 >= 1 || countNo3 >= 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True only while code and id are both set, taglessIn is on, taglessOut is off and no
	 * trans-out check is running.
	 */
	public boolean isTransOutBell() {
		TLLog.d("isTransOutBell - transCode:" + transCode + ", transId:" + transId + ", taglessIn:" + taglessIn + ", taglessOut:" + taglessOut + ", transInOutCheck:" + transInOutCheck);

		if ("".equals(transCode) || "".equals(transId)) {
			return false;
		} else if (!taglessIn || taglessOut || transInOutCheck) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * True when there is no trans in, a trans-out check is running, Bluetooth, GPS or network is
	 * off, or a scan restart is pending.
	 */
	public boolean isImpossibleSensor() {
		if (!taglessIn || transInOutCheck || bluetoothOff || gpsOff || networkOff || reStartScan) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isTransInScanCheck(String beaconId) {
		if (taglessIn && transId.equals(beaconId)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Adds the code+id string only if it is not already listed, then marks it as the current temp
	 * trans in, whether or not it was new.
	 */
	public void setTaglessInListTemp(String transCodeId) {
		int size = taglessInListTemp.size();
		boolean addList = true;

		if (size > 0) {
			for (int i = 0; i < size; i++) {
				if (taglessInListTemp.get(i).equals(transCodeId)) {
					addList = false;
				}
			}

			TLLog.d("addList:" + addList);

			if (addList) {
				taglessInListTemp.add(transCodeId);
			}
		} else {
			taglessInListTemp.add(transCodeId);
		}

		transCodeIdTemp = transCodeId;
		taglessInTemp = true;
		TLLog.d("transCodeId:" + transCodeId + ", transCodeIdTemp:" + transCodeIdTemp + ", taglessInTemp:" + taglessInTemp);
	}

	public void resetTaglessInListTemp() {
		taglessInListTemp.clear();
	}

	/**
	 * Scans the whole list without stopping early; true when any entry equals the argument.
	 */
	public boolean isTaglessInListTemp(String transCodeId) {
		int size = taglessInListTemp.size();
		boolean tempCheck = false;

		if (size > 0) {
			for (int i = 0; i < size; i++) {
				if (taglessInListTemp.get(i).equals(transCodeId)) {
					tempCheck = true;
				}
			}
		}

		return tempCheck;
	}

	/**
	 * Running mean over every call. For example, 10 then 20 give an average of 15.
	 */
	public void setSpeedTotal(float speed) {
		speedCntTotal += 1;
		speedSumTotal = speedSumTotal + speed;
		speedAvgTotal = speedSumTotal / speedCntTotal;
	}

	/**
	 * The first call only seeds the 10-second window. A call more than 10 s after the window start
	 * restarts the window and drops its own speed; the others add to the window average.
	 */
	public void setSpeedSec(float speed, long time) {
		if (speedSecCheckTime == 0) {
			speedSecCheckTime = time;
		} else if ((time - speedSecCheckTime) > 10000) {
			TLLog.d("speedCntSec:" + speedCntSec + ", speedSumSec:" + ", speedAvgSec:" + speedAvgSec);

			speedSecCheckTime = time;
			speedCntSec = 0;
			speedSumSec = 0;
			speedAvgSec = 0;
		} else {
			speedCntSec += 1;
			speedSumSec += speed;
			speedAvgSec = speedSumSec / speedCntSec;
		}
	}

	/**
	 * Averages speed only while any door step counter is positive, and zeroes the average as soon
	 * as all are 0.
	 */
	public void setSpeedStep(float speed) {
		if (stepDetectCountDoorRssi > 0 || stepDetectCountDoorFront > 0 || stepDetectCountDoorBack > 0 || stepDetectCountListFront > 0 ||
				stepDetectCountListBack > 0 || stepDetectCountOnly > 0) {
			speedCntStep += 1;
			speedSumStep += speed;
			speedAvgStep = speedSumStep / speedCntStep;
		} else {
			TLLog.d("speedCntStep:" + speedCntStep + ", speedSumStep:" + speedSumStep + ", speedAvgStep:" + speedAvgStep);
			speedCntStep = 0;
			speedSumStep = 0;
			speedAvgStep = 0;
		}
	}

	public void setSpeed(float speed, long time) {
		speedCntTotal += 1;
		speedSumTotal = speedSumTotal + speed;
		speedAvgTotal = speedSumTotal / speedCntTotal;

		// The per-second average grows only while the latest scan is more than 2 s old; a fresh
		// scan zeroes it.
		if ((time - latestScanTime) > 2000) {
			speedCntSec += 1;
			speedSumSec += speed;
			speedAvgSec = speedSumSec / speedCntSec;
			TLLog.d("speedCntSec:" + speedCntSec + ", speedSumSec:" + speedSumSec + ", speedAvgSec:" + speedAvgSec);
		} else {
			speedCntSec = 0;
			speedSumSec = 0;
			speedAvgSec = 0;
		}

		// The step average follows the same rule as setSpeedStep: it accumulates while any door
		// step counter is positive and resets otherwise.
		if (stepDetectCountDoorRssi > 0 || stepDetectCountDoorFront > 0 || stepDetectCountDoorBack > 0 || stepDetectCountListFront > 0 ||
				stepDetectCountListBack > 0 || stepDetectCountOnly > 0) {
			speedCntStep += 1;
			speedSumStep += speed;
			speedAvgStep = speedSumStep / speedCntStep;

			TLLog.d("speed:" + speed + ", speedCntStep:" + speedCntStep + ", speedSumStep:" + speedSumStep + ", speedAvgStep:" + speedAvgStep);
		} else {
			speedCntStep = 0;
			speedSumStep = 0;
			speedAvgStep = 0;
		}

		try {
			int size = speedList.size();

			speedListCnt = size;

			// speedListCnt and size hold the length before this speed is added. The list is capped
			// at 200 by dropping the oldest entry.
			if (size < 200) {
				speedList.add(speed);
			} else {
				speedList.remove(0);
				speedList.add(speed);
			}

			// With more than 100 entries, indices 1 to size−21 form the older average and the last
			// 20 the recent one; from 21 to 100 entries the split is at the last 10. For example,
			// 150 entries give indices 1–129 and 130–149. With 20 or fewer entries, both averages
			// equal the current speed.
			if (size > 20) {
				if (size > 100) {
					float speedSum1 = 0;
					float speedSum2 = 0;
					float speedCnt1 = 0;
					float speedCnt2 = 0;

					for (int i = 1; i < size; i++) {
						if (i < size - 20) {
							speedSum1 = speedSum1 + speedList.get(i);
							speedCnt1 += 1;
						} else {
							speedSum2 = speedSum2 + speedList.get(i);
							speedCnt2 += 1;
						}
					}

					speedListAvg1 = speedSum1 / speedCnt1;
					speedListAvg2 = speedSum2 / speedCnt2;
				} else {
					float speedSum1 = 0;
					float speedSum2 = 0;
					float speedCnt1 = 0;
					float speedCnt2 = 0;

					for (int i = 1; i < size; i++) {
						if (i < size - 10) {
							speedSum1 = speedSum1 + speedList.get(i);
							speedCnt1 += 1;
						} else {
							speedSum2 = speedSum2 + speedList.get(i);
							speedCnt2 += 1;
						}
					}

					speedListAvg1 = speedSum1 / speedCnt1;
					speedListAvg2 = speedSum2 / speedCnt2;
				}
			} else {
				speedListAvg1 = speed;
				speedListAvg2 = speed;
			}
		} catch (Exception e) {
			speedListAvg1 = speed;
			speedListAvg2 = speed;
			e.printStackTrace();
		}
	}

	public void viewSpeedLog() {
		TLLog.d("speedCntSec:" + speedCntSec + ", speedSumSec:" + speedSumSec + ", speedAvgSec:" + speedAvgSec);
		TLLog.d("speedCntStep:" + speedCntStep + ", speedSumStep:" + speedSumStep + ", speedAvgStep:" + speedAvgStep);
		TLLog.d("speedListCnt:" + speedListCnt + ", speedListAvg1:" + speedListAvg1 + ", speedListAvg2:" + speedListAvg2);
		TLLog.d("speedCntTotal:" + speedCntTotal + ", speedSumTotal:" + speedSumTotal + ", speedAvgTotal:" + speedAvgTotal);
	}

	/**
	 * Clears trip identity, flags, counters, RSSI statistics, lists and speed data. Timestamps and
	 * seat thresholds are left to resetTransData, UWB state to resetUwbData, and taglessOn,
	 * reStartIn, sensor settings, previous-trip ids and transRssi settings are not touched.
	 */
	public void resetTransInfo() {

		TLLog.d("resetTransInfo()");

		transCode = "";
		transCodeManual = "";
		transId = "";
		transIdManual = "";
		transCodeIdTemp = "";
		latestScanCode = "";
		latestScanId = "";
		latestScanNo = "";
		transOutDtl = "";
		transInDoor = "";
		transInDate = "";
		transNoListMax = "";
		transNoList123 = 0;
		transNoList678 = 0;
		transNoList4 = 0;
		transNoList5 = 0;
		reqTransInOut = "";

		transInTempTime = 0;
		taglessInListTemp.clear();

		taglessTransProcessing = false;
		taglessTransProcessingTemp = false;
		taglessIn = false;
		taglessInManual = false;
		taglessInTemp = false;
		taglessOut = false;
		transInOutCheck = false;
		transOutManual = false;
		transOutBell = false;

		percentTransOutAvailable = 0;

		gpsOff = false;
		networkOff = false;
		bluetoothOff = false;
		screenOff = false;

		reStartScan = false;

		transInRssi = false;
		usbTypeTrigger = false;

		transOutAvailableTime = 0;

		hceInGroupTotalCnt = 0;

		stepDetectCount = 0;
		stepDetectCountLatest = 0;
		stepDetectCountFrontSeat = 0;
		stepDetectCountMiddleSeat = 0;
		stepDetectCountBackSeat = 0;

		stepDetectCountPercent = 0;
		stepDetectCountPercentLatest = 0;

		stepDetectCountDoorRssi = 0;
		stepDetectCountDoorFrontFirst = 0;
		stepDetectCountDoorFront = 0;
		stepDetectCountDoorBack = 0;
		stepDetectCountListFront = 0;
		stepDetectCountListBack = 0;

		countPercentDoorFront = 0;
		countPercentDoorBack = 0;
		countPercentDoorAll = 0;

		stepDetectCountOnly = 0; // Step Detecting Sensor Count
		differStepCount = 0;

		transRssiAvgDoorLatest1 = 0;
		transRssiAvgDoorLatest2 = 0;
		transRssiSumDoorLatest.clear();
		transNoListDoor.clear();
		transRssiAvgDoor = 0;
		transRssiDoor = 0;
		transRssiCntDoor = 0;
		transRssiSumDoor = 0;

		transOutAvailableList = false;
		resetInfoDoubleDeckerBus = false;
		availableDoorFront = false;
		availableDoorBack = false;

		rssiTrip4.clear();
		rssiTrip5.clear();
		rssiTrip8.clear();
		rssiTripLatest4 = 0;
		rssiTripLatest5 = 0;
		rssiTripLatest8 = 0;

		transRssiAvgDoor1 = 0;
		transRssiAvgDoor2 = 0;
		transRssiAvgDoor3 = 0;
		transRssiAvgDoor4 = 0;
		transRssiAvgDoor5 = 0;
		transRssiAvgDoor6 = 0;
		transRssiAvgDoor7 = 0;
		transRssiAvgDoor8 = 0;

		transRssiAvg1 = 0;
		transRssiAvg2 = 0;
		transRssiAvg3 = 0;
		transRssiAvg4 = 0;
		transRssiAvg5 = 0;
		transRssiAvg6 = 0;
		transRssiAvg7 = 0;
		transRssiAvg8 = 0;
		transRssi1 = 0;
		transRssi2 = 0;
		transRssi3 = 0;
		transRssi4 = 0;
		transRssi5 = 0;
		transRssi6 = 0;
		transRssi7 = 0;
		transRssi8 = 0;
		transRssiCnt1 = 0;
		transRssiCnt2 = 0;
		transRssiCnt3 = 0;
		transRssiCnt4 = 0;
		transRssiCnt5 = 0;
		transRssiCnt6 = 0;
		transRssiCnt7 = 0;
		transRssiCnt8 = 0;
		transRssiSum1 = 0;
		transRssiSum2 = 0;
		transRssiSum3 = 0;
		transRssiSum4 = 0;
		transRssiSum5 = 0;
		transRssiSum6 = 0;
		transRssiSum7 = 0;
		transRssiSum8 = 0;

		checkSeatSubtractCount = 0;
		countGroupNo = 0;
		countGroupNo4 = 0;
		countGroupNo5 = 0;
		countGroupNo45 = 0;

		countNo1 = 0;
		countNo2 = 0;
		countNo3 = 0;
		countNo6 = 0;
		countNo7 = 0;
		countNo8 = 0;
		countNo4 = 0;
		countNo5 = 0;

		countTotalNo1 = 0;
		countTotalNo2 = 0;
		countTotalNo3 = 0;
		countTotalNo6 = 0;
		countTotalNo7 = 0;
		countTotalNo8 = 0;
		countTotalNo4 = 0;
		countTotalNo5 = 0;
		countTotalNo = 0;
		countTotalTwo = 0;
		countTotalThree = 0;
		countTotalSix = 0;
		countTotalEight = 0;

		countBackDoor1 = 0;
		countBackDoor2 = 0;
		countBackDoor3 = 0;
		countBackDoor4 = 0;
		countBackDoor5 = 0;
		countBackDoor6 = 0;
		countBackDoor7 = 0;
		countBackDoor8 = 0;
		countTotalAll = 0;

		countNoBefore1 = 0; // 탑승 전 Scan Count
		countNoBefore2 = 0; // 탑승 전 Scan Count
		countNoBefore3 = 0; // 탑승 전 Scan Count
		countNoBefore6 = 0; // 탑승전 Scan Count
		countNoBefore7 = 0; // 탑승전 Scan Count
		countNoBefore8 = 0; // 탑승전 Scan Count

		transInRssi3 = 0;
		transInRssi8 = 0;
		transInRssi4 = 0;
		transInRssi5 = 0;
		transInRssiCnt3 = 0;
		transInRssiCnt8 = 0;
		transInRssiCnt4 = 0;
		transInRssiCnt5 = 0;
		transInRssiAvg3 = 0;
		transInRssiAvg8 = 0;
		transInRssiAvg4 = 0;
		transInRssiAvg5 = 0;
		transInRssiSum3 = 0;
		transInRssiSum8 = 0;
		transInRssiSum4 = 0;
		transInRssiSum5 = 0;

		percentList.clear();
		percentListNew.clear();
		percentListSix.clear();
		percentListEight.clear();

		speedAvgTotal = 0;
		speedAvgSec = 0;
		speedAvgStep = 0;
		speedSumTotal = 0;
		speedSumSec = 0;
		speedSumStep = 0;
		speedCntTotal = 0;
		speedCntSec = 0;
		speedCntStep = 0;
		speedSecCheckTime = 0;
		speedListCnt = 0;
		speedListAvg1 = 0;
		speedListAvg2 = 0;
		speedList.clear();
	}

	/**
	 * Clears the same state as resetTransInfo except transCode, transId, latestScanNo,
	 * taglessTransProcessing and transInOutCheck. Those fields therefore stay as they were across
	 * this reset.
	 */
	public void resetTransInfoMulti() {

		TLLog.d("resetTransInfo()");

		transCodeManual = "";
		transIdManual = "";
		transCodeIdTemp = "";
		latestScanCode = "";
		latestScanId = "";
		transOutDtl = "";
		transInDoor = "";
		transInDate = "";
		transNoListMax = "";

		transNoList123 = 0;
		transNoList678 = 0;
		transNoList4 = 0;
		transNoList5 = 0;
		reqTransInOut = "";

		transInTempTime = 0;
		taglessInListTemp.clear();

		taglessTransProcessingTemp = false;
		taglessIn = false;
		taglessInManual = false;
		taglessInTemp = false;
		taglessOut = false;
		transOutManual = false;
		transOutBell = false;

		percentTransOutAvailable = 0;

		gpsOff = false;
		networkOff = false;
		bluetoothOff = false;
		screenOff = false;

		reStartScan = false;

		transInRssi = false;
		usbTypeTrigger = false;

		transOutAvailableTime = 0;

		hceInGroupTotalCnt = 0;

		stepDetectCount = 0;
		stepDetectCountLatest = 0;
		stepDetectCountFrontSeat = 0;
		stepDetectCountMiddleSeat = 0;
		stepDetectCountBackSeat = 0;

		stepDetectCountPercent = 0;
		stepDetectCountPercentLatest = 0;

		stepDetectCountDoorRssi = 0;
		stepDetectCountDoorFrontFirst = 0;
		stepDetectCountDoorFront = 0;
		stepDetectCountDoorBack = 0;
		stepDetectCountListFront = 0;
		stepDetectCountListBack = 0;

		countPercentDoorFront = 0;
		countPercentDoorBack = 0;
		countPercentDoorAll = 0;

		stepDetectCountOnly = 0; // Step Detecting Sensor Count
		differStepCount = 0;

		transRssiAvgDoorLatest1 = 0;
		transRssiAvgDoorLatest2 = 0;
		transRssiSumDoorLatest.clear();
		transNoListDoor.clear();
		transRssiAvgDoor = 0;
		transRssiDoor = 0;
		transRssiCntDoor = 0;
		transRssiSumDoor = 0;

		transOutAvailableList = false;
		resetInfoDoubleDeckerBus = false;
		availableDoorFront = false;
		availableDoorBack = false;

		rssiTrip4.clear();
		rssiTrip5.clear();
		rssiTrip8.clear();
		rssiTripLatest4 = 0;
		rssiTripLatest5 = 0;
		rssiTripLatest8 = 0;

		transRssiAvgDoor1 = 0;
		transRssiAvgDoor2 = 0;
		transRssiAvgDoor3 = 0;
		transRssiAvgDoor4 = 0;
		transRssiAvgDoor5 = 0;
		transRssiAvgDoor6 = 0;
		transRssiAvgDoor7 = 0;
		transRssiAvgDoor8 = 0;

		transRssiAvg1 = 0;
		transRssiAvg2 = 0;
		transRssiAvg3 = 0;
		transRssiAvg4 = 0;
		transRssiAvg5 = 0;
		transRssiAvg6 = 0;
		transRssiAvg7 = 0;
		transRssiAvg8 = 0;
		transRssi1 = 0;
		transRssi2 = 0;
		transRssi3 = 0;
		transRssi4 = 0;
		transRssi5 = 0;
		transRssi6 = 0;
		transRssi7 = 0;
		transRssi8 = 0;
		transRssiCnt1 = 0;
		transRssiCnt2 = 0;
		transRssiCnt3 = 0;
		transRssiCnt4 = 0;
		transRssiCnt5 = 0;
		transRssiCnt6 = 0;
		transRssiCnt7 = 0;
		transRssiCnt8 = 0;
		transRssiSum1 = 0;
		transRssiSum2 = 0;
		transRssiSum3 = 0;
		transRssiSum4 = 0;
		transRssiSum5 = 0;
		transRssiSum6 = 0;
		transRssiSum7 = 0;
		transRssiSum8 = 0;

		checkSeatSubtractCount = 0;
		countGroupNo = 0;
		countGroupNo4 = 0;
		countGroupNo5 = 0;
		countGroupNo45 = 0;

		countNo1 = 0;
		countNo2 = 0;
		countNo3 = 0;
		countNo6 = 0;
		countNo7 = 0;
		countNo8 = 0;
		countNo4 = 0;
		countNo5 = 0;

		countTotalNo1 = 0;
		countTotalNo2 = 0;
		countTotalNo3 = 0;
		countTotalNo6 = 0;
		countTotalNo7 = 0;
		countTotalNo8 = 0;
		countTotalNo4 = 0;
		countTotalNo5 = 0;
		countTotalNo = 0;
		countTotalTwo = 0;
		countTotalThree = 0;
		countTotalSix = 0;
		countTotalEight = 0;

		countBackDoor1 = 0;
		countBackDoor2 = 0;
		countBackDoor3 = 0;
		countBackDoor4 = 0;
		countBackDoor5 = 0;
		countBackDoor6 = 0;
		countBackDoor7 = 0;
		countBackDoor8 = 0;
		countTotalAll = 0;

		countNoBefore1 = 0; // 탑승 전 Scan Count
		countNoBefore2 = 0; // 탑승 전 Scan Count
		countNoBefore3 = 0; // 탑승 전 Scan Count
		countNoBefore6 = 0; // 탑승전 Scan Count
		countNoBefore7 = 0; // 탑승전 Scan Count
		countNoBefore8 = 0; // 탑승전 Scan Count

		transInRssi3 = 0;
		transInRssi8 = 0;
		transInRssi4 = 0;
		transInRssi5 = 0;
		transInRssiCnt3 = 0;
		transInRssiCnt8 = 0;
		transInRssiCnt4 = 0;
		transInRssiCnt5 = 0;
		transInRssiAvg3 = 0;
		transInRssiAvg8 = 0;
		transInRssiAvg4 = 0;
		transInRssiAvg5 = 0;
		transInRssiSum3 = 0;
		transInRssiSum8 = 0;
		transInRssiSum4 = 0;
		transInRssiSum5 = 0;

		percentList.clear();
		percentListNew.clear();
		percentListSix.clear();
		percentListEight.clear();

		speedAvgTotal = 0;
		speedAvgSec = 0;
		speedAvgStep = 0;
		speedSumTotal = 0;
		speedSumSec = 0;
		speedSumStep = 0;
		speedCntTotal = 0;
		speedCntSec = 0;
		speedCntStep = 0;
		speedSecCheckTime = 0;
		speedListCnt = 0;
		speedListAvg1 = 0;
		speedListAvg2 = 0;
		speedList.clear();
	}

	/**
	 * Clears the timestamps, step timers and seat check times, and resets the seat thresholds and
	 * the disconnect gap. Counters and flags are left to the resetTransInfo methods.
	 */
	public void resetTransData() {
		scanStartTime = 0;
		latestScanTime = 0;
		lateastScanStepTime = 0;
		lateastStepTime = 0;
		transOutDoorTime = 0;
		transOutBackDoorTime = 0;
		disconnectScanLongTime = 3000;

		beforeStepTime = 0;
		beforeStepTimeRssi = 0;
		diffStepTime = 0;

		frontSeatScanCheckTime = 0;
		frontSeatSubtract = 4000;
		middleSeatScanCheckTime = 0;
		middleSeatSubtract = 4000;
		backSeatScanCheckTime = 0;
		backSeatSubtract = 6000;

		percentTransOutCheckTime = 0;
		transOutManualTime = 0;
		gpsOffStartTime = 0;
		networkOffStartTime = 0;
		bluetoothOffStartTime = 0;
		screenOffStartTime = 0;
		proximityNearTime = 0;
		proximityFarTime = 0;

		detectScanTime1 = 0;
		detectScanTime2 = 0;
		detectScanTime3 = 0;
		detectScanTime6 = 0;
		detectScanTime7 = 0;
		detectScanTime8 = 0;
		detectScanTime4 = 0;
		detectScanTime5 = 0;

		transOutManualTimeAvailable = 0;

		scanTimeNo1 = 0;
		scanTimeNo2 = 0;
		scanTimeNo3 = 0;
		scanTimeNo6 = 0;
		scanTimeNo7 = 0;
		scanTimeNo8 = 0;
		scanTimeNo4 = 0;
		scanTimeNo5 = 0;
	}

	public void setTransInTimeMetro(long time) {
		transInTimeMetro = time;
	}

	/**
	 * True when more than 20 s have passed since the metro trans in, or when no metro trans-in
	 * time was ever set.
	 */
	public boolean isTransOutAvailableFirstMetro(long time) {
		TLLog.d("time:" + time + ", transInTimeMetro:" + transInTimeMetro);

		if ((time - transInTimeMetro) > 20000 || transInTimeMetro == 0) {
			return true;
		} else {
			return false;
		}
	}

	// UWB
	public boolean getTaglessInUwb() {
		return taglessInUwb;
	}

	public void setTaglessInUwb(boolean in) {
		taglessInUwb = in;
	}

	public boolean getTaglessOutUwb() {
		return taglessOutUwb;
	}

	public void setTaglessInListTemp(boolean out) {
		taglessOutUwb = out;
	}

	public boolean getUwbSessionRequest() {
		return uwbSessionRequest;
	}

	public void setUwbSessionRequest(boolean request) {
		uwbSessionRequest = request;
	}

	public boolean getUwbTransProcessing() {
		return uwbTransProcessing;
	}

	public void setUwbTransProcessing(boolean pro) {
		uwbTransProcessing = pro;
	}

	public boolean getUwbSessionConn() {
		return uwbSessionConn;
	}

	public void setUwbSessionConn(boolean conn) {
		uwbSessionConn = conn;
	}

	public int getUwbInterval() {
		return uwbInterval;
	}

	public void setUwbInterval(int inter) {
		uwbInterval = inter;
	}

	public float getUwbTransInDistCm() {
		return uwbTransInDistCm;
	}

	public void setUwbTransInDistCm(float transIn) {
		uwbTransInDistCm = transIn;
	}

	public float getUwbTransDistCm() {
		return uwbTransDistCm;
	}

	public void setUwbTransDistCm(float distCm) {
		uwbTransDistCm = distCm;
	}

	public float getUwbDistCm() {
		return uwbDistCm;
	}

	public void setUwbDistCm(float uwbDist) {
		uwbDistCm = uwbDist;
	}

	public float getUwbDistGarbageCm() {
		return uwbDistGarbageCm;
	}

	public void setUwbDistGarbageCm(float dist) {
		uwbDistGarbageCm = dist;
	}

	public int getUwbSeq() {
		return uwbSeq;
	}

	public void setUwbSeq(int seq) {
		uwbSeq = seq;
	}

	public String getUwbTimeSessionReq() {
		return uwbTimeSessionReq;
	}

	public void setUwbTimeSessionReq(String time) {
		uwbTimeSessionReq = time;
	}

	public String getUwbTimeSessionOpen() {
		return uwbTimeSessionOpen;
	}

	public void setUwbTimeSessionOpen(String time) {
		uwbTimeSessionOpen = time;
	}

	public String getUwbTimeSessionStart() {
		return uwbTimeSessionStart;
	}

	public void setUwbTimeSessionStart(String time) {
		uwbTimeSessionStart = time;
	}

	public String getUwbTimeTransReq() {
		return uwbTimeTransReq;
	}

	public void setUwbTimeTransReq(String time) {
		uwbTimeTransReq = time;
	}

	public String getBeaconTimeTransReq() {
		return beaconTimeTransReq;
	}

	public void setBeaconTimeTransReq(String time) {
		beaconTimeTransReq = time;
	}

	public boolean isUwbManual() {
		return isUwbManual;
	}

	public void setUwbManual(boolean manual) {
		isUwbManual = manual;
	}

	public String getUwbBtId() {
		return uwbBtId;
	}

	public void setUwbBtId(String id) {
		uwbBtId = id;
	}

	public int getUwbSessionId() {
		return uwbSessionId;
	}

	public void setUwbSessionId(int id) {
		uwbSessionId = id;
	}

	public String getUwbMyId() {
		return uwbMyId;
	}

	public void setUwbMyId(String myId) {
		uwbMyId = myId;
	}

	/**
	 * Restores the UWB fields to their initial values. uwbSessionConn and uwbTimeSessionReq are
	 * left as they are.
	 */
	public void resetUwbData() {
		TLLog.d("resetUwbData()");

		taglessInUwb = false; // For UWB 승차 상태
		taglessOutUwb = false; // For UWB 하차 상태
		uwbSessionRequest = false; // Session 요청 여부
		uwbTransProcessing = false; // 승차 프로세스 진행중 상태값
		uwbInterval = 100;
		uwbTransInDistCm = 0; // 승차거리 설정값
		uwbTransDistCm = 1.5f; // 승차판단 거리
		uwbDistCm = 0; // to Server
		uwbDistGarbageCm = 0; // to Server
		uwbSeq = 0;
		uwbTimeSessionOpen = "";
		uwbTimeSessionStart = "";
		uwbTimeTransReq = "";
		beaconTimeTransReq = "";
		isUwbManual = false;
		uwbBtId = "0290000496"; // 고유키
		uwbSessionId = 1;
		uwbMyId = "0A00";
	}


	/**
	 * True when both numbers are below 4, or both above 5, and both counts are at least 1; no
	 * group counters are consulted.
	 */
	public boolean isHceInTransAvailableDoubleDecker(int seconedLatestScanNo, int latestScanNo, int seconedLatestScanNoCountTrans, int latestScanNoCountTrans) {
		return ((seconedLatestScanNo < 4 && latestScanNo < 4) && (seconedLatestScanNoCountTrans >= 1 && latestScanNoCountTrans >= 1)) || ((seconedLatestScanNo > 5 && latestScanNo > 5) && (seconedLatestScanNoCountTrans >= 1 && latestScanNoCountTrans >= 1));
	}

	public void resetTransIn() {
	}
}
