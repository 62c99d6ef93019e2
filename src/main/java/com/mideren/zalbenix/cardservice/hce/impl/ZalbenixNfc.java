package com.mideren.zalbenix.cardservice.hce.impl;

import android.content.Context;

import com.zalbenix.chipmanager2.ChipManager;
import com.mideren.zalbenix.cardservice.hce.ZalbenixHceInterface;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixNfcNetwork;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixNfcTransactor;
import com.mideren.zalbenix.cardservice.util.DebugLog;
import com.mideren.zalbenix.cardservice.util.HceUtility;
import com.mideren.zalbenix.cardservice.util.LocalPreference;

/**
 * NFC variant, driven through a ChipManager. The status and perso methods have empty bodies, so
 * calling them gives no callback at all.
 */
public class ZalbenixNfc extends ZalbenixHceInterface {
	public static final int SERVER_REAL = 0;
	public static final int SERVER_STAGING = 1;
	public static final int SERVER_TEST = 2;

	/**
	 * 서비스 초기화
	 * 
	 * @param context
	 * @param agntMembKey
	 * @param payMthdCd
	 * @param serverType
	 * @param logViewer
	 */
	@Override
	public void initialize(Context context, String agntMembKey,
			String payMthdCd, int serverType, boolean logViewer) {
		initialize(context, agntMembKey, payMthdCd, serverType, logViewer, 20);
	}

	/**
	 * 서비스 초기화
	 * 
	 * @param context
	 * @param agntMembKey
	 * @param payMthdCd
	 * @param serverType
	 * @param logViewer
	 * @param timeout
	 */
	@Override
	public void initialize(Context context, String agntMembKey,
			String payMthdCd, int serverType, boolean logViewer, int timeout) {
		initialize(context, agntMembKey, payMthdCd, serverType, logViewer,
				timeout, "");
	}

	/**
	 * 서비스 초기화
	 * 
	 * @param context
	 * @param agntMembKey
	 * @param payMthdCd
	 * @param serverType
	 * @param logViewer
	 * @param timeout
	 */
	@Override
	public void initialize(Context context, String agntMembKey,
			String payMthdCd, int serverType, boolean logViewer, int timeout,
			String multicardCelNo) {
		mContext = context;

		// Same 5 to 20 second range as the HCE path. Outside it, nothing is configured.
		if (timeout < 5 || timeout > 20) {
			mZalbenixListener.onResult(1000,
					-1, "API초기화 실패");
			return;
		}

		// Stored in milliseconds, e.g. 5 becomes 5000.
		ZalbenixNfcNetwork.INSTANCE.mTimeOut = timeout * 1000;

		// Debug Log 출력 설정
		DebugLog.LOG_VIEW = logViewer;

		// 제휴사 가맹점키 설정
		Common.AFFILIATES_KEY = agntMembKey;

		// 서비스 이용 방법 설정
		Common.PAY_METHOD_CODE = payMthdCd;

		// 거부사유 초기값 설정
		Common.AFFILIATES_REASON_CODE = "00";

		// RealServer 여부 설정
		Common.CB_API_IS_REAL_SERVER = (serverType != SERVER_TEST);

		ZalbenixNfcNetwork.INSTANCE.init(context);

		// The chip manager and transactor are rebuilt on every successful initialize. The
		// transactor gets this instance as well.
		mChipManager = new ChipManager(context, this, "D4100000140001", "");
		mTransactor = new ZalbenixNfcTransactor(mContext, mChipManager, this);

		// Besides key and type, the port depends on whether the stored trrv server type is "2".
		Common.SERVER_PORT_PLATE = HceUtility.getPort2(agntMembKey, serverType,
				"2".equals(LocalPreference.getTrrvServerType(mContext)));

		// Unlike the HCE path, this does not open SQLite, ignores multicardCelNo and sets no
		// telecom. The success message is empty.
		if (Common.CB_API_IS_REAL_SERVER) {
			Common.SERVER_IP_PLATE = "https://mob.cardpay.example";
			Common.DEV_SERVER_WEB = "https://mob.cardpay.example";
			if (serverType == SERVER_REAL)
				LocalPreference.setServerType(mContext, "R");
			else
				LocalPreference.setServerType(mContext, "S");
		} else {
			Common.SERVER_IP_PLATE = "https://dev-mob.cardpay.example";
			Common.DEV_SERVER_WEB = "https://dev-mob.cardpay.example";
			LocalPreference.setServerType(mContext, "D");
		}

		// API 초기화 성공
		mZalbenixListener.onResult(1000,
				0, "");
	}

	/**
	 * 서비스 종료
	 */
	@Override
	public void terminate() {
		// SQLite Close
		SQLiteHandler.INSTANCE.closeSQLite();

	}

	/**
	 * 캐시비 발급여부 체크
	 */
	@Override
	public void getIssuedStatus() {

	}

	/**
	 * 캐시비 발급여부 체크
	 * 
	 * @param ZalbeNixListener
	 */
	@Override
	public void getIssuedStatus(ZalbeNixListener ZalbeNixListener) {

	}

	/**
	 * 캐시비 발급여부 체크
	 */
	@Override
	public void getIssuedStatusInapp() {

	}

	/**
	 * Empty body: no result is ever delivered to the listener.
	 */
	@Override
	public void getIssuedStatusInapp(ZalbeNixListener ZalbeNixListener) {

	}

	/**
	 * 캐시비 발급여부 체크
	 * 
	 * @param String
	 *            mchtNo 가맹점번호 String payMthdCd 결제방법코드 String rejctRsnCd 거부사유코드
	 */
	@Override
	public void getIssuedStatus(String mchtNo, String payMthdCd,
			String rejctRsnCd) {

	}

	/**
	 * 캐시비 발급여부 체크
	 * 
	 * @param String
	 *            mchtNo 가맹점번호 String payMthdCd 결제방법코드 String rejctRsnCd 거부사유코드
	 */
	@Override
	public void getIssuedStatus(String mchtNo, String payMthdCd,
			String rejctRsnCd, ZalbeNixListener ZalbeNixListener) {

	}

	/**
	 * 캐시비 카드 퍼스님
	 */
	@Override
	public void registerPerso() {

	}

	/**
	 * 캐시비 카드 퍼스님
	 * 
	 * @param ZalbeNixListener
	 */
	@Override
	public void registerPerso(ZalbeNixListener ZalbeNixListener) {

	}

	/**
	 * Must be set before initialize, which reports its result through this listener.
	 */
	@Override
	public void setOnZalbenixListener(ZalbeNixListener ZalbeNixListener) {
		this.mZalbenixListener = ZalbeNixListener;
	}

	/**
	 * 캐시비 카드 퍼스님
	 * 
	 * @param String
	 *            CI 원아이디 String MOBL_NO 휴대폰번호
	 */
	@Override
	public void registerPerso(String CI, String MOBL_NO) {

	}

	/**
	 * 캐시비 카드 퍼스님
	 * 
	 * @param String
	 *            CI 원아이디 String MOBL_NO 휴대폰번호
	 */
	@Override
	public void registerPerso(String CI, String MOBL_NO,
			ZalbeNixListener ZalbeNixListener) {

	}

}
