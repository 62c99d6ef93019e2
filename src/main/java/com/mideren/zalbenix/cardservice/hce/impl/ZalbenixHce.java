/*
 * Implements the HCE card-service API. initialize stores the merchant key, pay method, timeout and
 * server choice in shared static fields, opens the SQLite store and builds the transactor that the
 * later calls use. The status and personalization methods call that transactor and turn each
 * outcome or exception into onResult callbacks carrying an event code and a status code. Overloads
 * without a listener argument use the one registered through setOnZalbenixListener, which must be
 * set before initialize because initialize reports through it.
 */
package com.mideren.zalbenix.cardservice.hce.impl;

import android.content.Context;
import android.text.TextUtils;

import com.mideren.zalbenix.cardservice.hce.ZalbenixException;
import com.mideren.zalbenix.cardservice.hce.ZalbenixHceInterface;
import com.mideren.zalbenix.cardservice.hce.NetworkException;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixNetwork;
import com.mideren.zalbenix.cardservice.util.DebugLog;
import com.mideren.zalbenix.cardservice.util.HceUtility;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.StringUtil;
import com.mideren.zalbenix.cardservice.util.Utility;

import org.json.JSONObject;

/**
 * mContext, mZalbenixListener and mTransactor come from ZalbenixHceInterface and are shared by
 * every method here; mTransactor stays unset until initialize passes its timeout check.
 */
public class ZalbenixHce extends ZalbenixHceInterface
{
	/**
	 * Only SERVER_TEST selects the development hosts. SERVER_REAL and any other value select the
	 * production hosts, and among those only SERVER_REAL records server type R, so SERVER_STAGING
	 * or an unknown value such as 5 records S.
	 */
	public static final int SERVER_REAL				    = 0;
	public static final int SERVER_STAGING				= 1;
	public static final int SERVER_TEST					= 2;
	
	/**
	 * 서비스 초기화
	 * @param context
	 * @param agntMembKey
	 * @param payMthdCd
	 * @param serverType
	 * @param logViewer
	 */
	@Override
	public void initialize(Context context, String agntMembKey, String payMthdCd, int serverType, boolean logViewer)
	{
		// Uses 20, the largest timeout the full overload accepts.
		initialize(context, agntMembKey, payMthdCd, serverType, logViewer, 20);		
	}
	
	/**
	 * 서비스 초기화
	 * @param context
	 * @param agntMembKey
	 * @param payMthdCd
	 * @param serverType
	 * @param logViewer
	 * @param timeout
	 */
	@Override
	public void initialize(Context context, String agntMembKey, String payMthdCd, int serverType, boolean logViewer, int timeout)
	{
		initialize(context, agntMembKey, payMthdCd, serverType, logViewer, timeout, "");
	}
	
	/**
	 * 서비스 초기화
	 * @param context
	 * @param agntMembKey
	 * @param payMthdCd
	 * @param serverType
	 * @param logViewer
	 * @param timeout
	 */
	@Override
	public void initialize(Context context, String agntMembKey, String payMthdCd, int serverType, boolean logViewer, int timeout, String multicardCelNo)
	{
		mContext = context;
		
		// The range check runs before any shared setting changes, so a rejected timeout such as 3
		// or 25 reports failure with only mContext updated.
		if(timeout < 5 || timeout > 20)
		{
			mZalbenixListener.onResult(1000, -1, "API초기화 실패");
			return;
		}
		
		// The value is multiplied by 1000, so a timeout of 10 is stored as 10000.
		ZalbenixNetwork.INSTANCE.mTimeOut = timeout * 1000;
		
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
		
		if (!TextUtils.isEmpty(multicardCelNo)) {
			HceUtility.setCelNo(context, multicardCelNo);
		}
		
		ZalbenixNetwork.INSTANCE.init(context);

		// SQLite Open
		SQLiteHandler.INSTANCE.openSQLite(mContext);
		
		mTransactor = new ZalbenixHceTransactor(mContext);
		
		// The port depends on both the merchant key and the server type, so changing either
		// between initialize calls can change the port.
		Common.SERVER_PORT = HceUtility.getPort(agntMembKey, serverType);
		
		if (Common.CB_API_IS_REAL_SERVER)
		{
			Common.SERVER_IP = "https://hce.cardpay.example";
			Common.DEV_SERVER_WEB = "https://mob.cardpay.example";
			if(serverType == SERVER_REAL)
				LocalPreference.setServerType(mContext, "R");
			else
				LocalPreference.setServerType(mContext, "S");
		}
		else
		{
			Common.SERVER_IP = "https://dev-hce.cardpay.example";
			Common.DEV_SERVER_WEB = "https://dev-mob.cardpay.example";
			LocalPreference.setServerType(mContext, "D");
		}
		
		// Two fixed merchant keys store telecom value b; every other key, including null, stores
		// e.
		if("YOUR_MERCHANT_KEY_1".equals(agntMembKey) || "YOUR_MERCHANT_KEY_2".equals(agntMembKey))
		{
			LocalPreference.setTelecom(mContext, "b");
		}
		else
		{
			LocalPreference.setTelecom(mContext, "e");
		}
		
		LocalPreference.setLocalMchtNo(mContext, agntMembKey);

		// 디바이스 고유 아이디가 아직 설정되지 않았으면 0.2초 대기한다.
		if ( StringUtil.isEmpty(LocalPreference.getDeviceUniqueId(mContext)) )
		{
			try
			{
				// The wait happens at most once and the id is not checked again, so success is
				// reported after 200 ms whether or not the id has appeared; an interrupt only cuts
				// the wait short.
				Thread.sleep(200);
			} catch (InterruptedException e)
			{
				// 대기 중단은 무시한다.
			}
		}
		
		// API 초기화 성공
		mZalbenixListener.onResult(1000, 0, "API초기화 성공");
	}

	/**
	 * 서비스 종료
	 */
	@Override
	public void terminate()
	{
		// SQLite Close
		SQLiteHandler.INSTANCE.closeSQLite();

	}

	/**
	 * 캐시비 발급여부 체크
	 */
	@Override
	public void getIssuedStatus()
	{
		// Delegates through the listener overload to the four-argument check, using the listener
		// registered by setOnZalbenixListener.
		getIssuedStatus(mZalbenixListener);
	}
	
	/**
	 * 캐시비 발급여부 체크
	 * @param ZalbeNixListener
	 */
	@Override
	public void getIssuedStatus(ZalbeNixListener ZalbeNixListener)
	{
		// Passes "2", the merchant key stored by initialize, and "00" as the three request
		// arguments, in that order.
		getIssuedStatus("2", Common.AFFILIATES_KEY, "00", ZalbeNixListener);
	}
	
	/**
	 * 캐시비 발급여부 체크
	 */
	@Override
	public void getIssuedStatusInapp() {
		getIssuedStatusInapp(mZalbenixListener);
	}
	
	/**
	 * 캐시비 발급여부 체크
	 * @param ZalbeNixListener
	 */
	@Override
	public void getIssuedStatusInapp(ZalbeNixListener ZalbeNixListener) {
		// rtn stays null when isProvision throws, so each catch reports an error under event 6002,
		// and the null check below ends the method without a second callback.
		JSONObject rtn = null;
		try {
			rtn = mTransactor.isProvision(Common.AFFILIATES_KEY);
			// On success the raw server JSON goes out first under event 6002, and the status
			// analysis below then sends a second callback under event 1100.
			ZalbeNixListener.onResult(6002,
					0, rtn.toString());
		} catch (NetworkException e) {
			ZalbeNixListener.onResult(1300,
					-1, e.getJson());
		} catch (ZalbenixException e) {
			ZalbeNixListener.onResult(6002,
					-1, e.getJson());
		} catch (Exception e) {
			ZalbeNixListener.onResult(
					6002,
					-1,
					new ZalbenixException(Constant.ERROR_API
							+ Utility.addExcetionLog(e),
							Constant.ERROR_CBAPP_04008,
							Constant.ERROR_CBAPP_04008_MSG).getJson());
		}
		
		if (rtn == null) return;
		try {
			// optInt yields 0 when status_provision is absent or not numeric, and 0 falls into the
			// generic error branch.
			int provision = rtn.optInt("status_provision");

			if (provision == -4) {

				SQLiteHandler sqlHelper = SQLiteHandler.INSTANCE;
				sqlHelper.openSQLite(mContext);
				// The purse and ticket info are read from the database before the issuance-flag
				// and FCI checks that follow.
				sqlHelper.getPurseInfo();
				sqlHelper.getTicketInfo();
				
				// The checks run in order: an issuance flag of N gives 4101, then a missing FCI
				// gives 4107, and otherwise the result is 4102. A null flag would throw and be
				// reported by the catch below as 1100 with -1.
				if (LocalPreference.getIsuStsYn(mContext).equalsIgnoreCase("N")) {
					ZalbeNixListener.onResult(1100,
									4101, "카드 발급 요청");
				} else {
					if (!EFPurseInfo.INSTANCE.hasFCI()) {
						ZalbeNixListener.onResult(
										1100,
										4107, "전체동기화 요청");
					} else {
						ZalbeNixListener.onResult(1100,
										4102, "유저 정보 요청");
					}
				}
			} else if (provision == -3) {
				ZalbeNixListener.onResult(1100,
						provision, "약관 미 동의 상태");
			} else {
				ZalbeNixListener.onResult(
						1100,
						-1,
						new ZalbenixException(Constant.ERROR_API,
								Constant.ERROR_CBAPP_00014,
								Constant.ERROR_CBAPP_00014_MSG).getJson());
			}
		} catch (Exception e) {
			ZalbeNixListener.onResult(
					1100,
					-1,
					new ZalbenixException(Constant.ERROR_TEL
							+ Utility.addExcetionLog(e),
							Constant.ERROR_CBAPP_00014,
							Constant.ERROR_CBAPP_00014_MSG).getJson());
		}

	}


	/**
	 * 캐시비 발급여부 체크
	 * @param String mchtNo 가맹점번호
	 *        String payMthdCd 결제방법코드
	 *        String rejctRsnCd 거부사유코드
	 */
	@Override
	public void getIssuedStatus(String mchtNo, String payMthdCd, String rejctRsnCd)
	{
		getIssuedStatus(mchtNo, payMthdCd, rejctRsnCd, mZalbenixListener);
	}
	
	/**
	 * 캐시비 발급여부 체크
	 * @param String mchtNo 가맹점번호
	 *        String payMthdCd 결제방법코드
	 *        String rejctRsnCd 거부사유코드
	 */
	@Override
	public void getIssuedStatus(String mchtNo, String payMthdCd, String rejctRsnCd, ZalbeNixListener ZalbeNixListener)
	{
		try
		{
			int provision = mTransactor.isProvision(mchtNo, payMthdCd, rejctRsnCd);
			// -6 shares the local checks with -4; a missing issuance or FCI still returns 4101 or
			// 4107 first.
			if (provision == -4 || provision == -6)
			{
				SQLiteHandler sqlHelper = SQLiteHandler.INSTANCE;
				sqlHelper.openSQLite(mContext);
				sqlHelper.getPurseInfo();
				
				if (LocalPreference.getIsuStsYn(mContext).equalsIgnoreCase("N"))
				{
					ZalbeNixListener.onResult(1100, 4101, "카드 발급 요청이 필요합니다.");
					return;
				}
				
				if(!EFPurseInfo.INSTANCE.hasFCI())
				{
					ZalbeNixListener.onResult(1100, 4107, "전체동기화 요청이 필요합니다.");
					return;
				}

				if (provision == -6)
				{
					// -6 carries the terms JSON from getStpl instead of a message.
					ZalbeNixListener.onResult(1100, -6, mTransactor.getStpl().toString());
				}
				else
				{
					ZalbeNixListener.onResult(1100, 4102, "사용자정보 요청 필요합니다.");
				}
			}
			else
			{
				if (provision == -3)
				{
					// -3 returns a small JSON holding the new-agreement flag and the terms code,
					// both read from the transactor after isProvision has returned.
					JSONObject rtn = new JSONObject();
					rtn.put("신규동의필요여부", mTransactor.getNewAgreeYn());
					rtn.put("약관코드", mTransactor.getStlpCd());
					ZalbeNixListener.onResult(1100, -3, rtn.toString());
				}
				else
				{
					ZalbeNixListener.onResult(1100, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00014, Constant.ERROR_CBAPP_00014_MSG).getJson() );
				}
			}
		}
		catch (NetworkException e)
		{
			// Network failures use event 1300 in every method here, whatever the operation, so
			// callers can tell them apart from API errors.
			ZalbeNixListener.onResult(1300, -1, e.getJson() );
		}
		catch (ZalbenixException e)
		{
			ZalbeNixListener.onResult(1100, -1, e.getJson() );
		}
		catch (Exception e)
		{
			ZalbeNixListener.onResult(1100, -1, 
					new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04008, Constant.ERROR_CBAPP_04008_MSG).getJson() );
		}
	}

	/**
	 * 캐시비 카드 퍼스님
	 */
	@Override
	public void registerPerso()
	{
		registerPerso(mZalbenixListener);
	}
	
	/**
	 * 캐시비 카드 퍼스님
	 * @param ZalbeNixListener
	 */
	@Override
	public void registerPerso(ZalbeNixListener ZalbeNixListener)
	{
		registerPerso("", "", ZalbeNixListener);
	}

	/**
	 * 캐시비 카드 퍼스님
	 * @param String CI 원아이디
	 *        String MOBL_NO 휴대폰번호
	 */
	@Override
	public void registerPerso(String CI, String MOBL_NO)
	{
		registerPerso(CI, MOBL_NO, mZalbenixListener);
	}
	
	/**
	 * 캐시비 카드 퍼스님
	 * @param String CI 원아이디
	 *        String MOBL_NO 휴대폰번호
	 */
	@Override
	public void registerPerso(String CI, String MOBL_NO, ZalbeNixListener ZalbeNixListener)
	{
		try
		{
			// requestOTA receives "00" as its first argument, and its int result decides the
			// reply.
			int teResult = mTransactor.requestOTA("00", CI, MOBL_NO);
			if (teResult == 0)
			{
				ZalbeNixListener.onResult(1103, 0, "캐시비 카드 발급이 정상처리 되었습니다.");
			}
			else if (teResult == -3)
			{
				ZalbeNixListener.onResult(1103, -1, "약관미동의 : " + teResult);
			}
			else
			{
				// Any other result is sent as its decimal text, so -2 becomes "-2"; -3 gets the
				// terms prefix shown above instead.
				ZalbeNixListener.onResult(1103, -1, "" + teResult);
			}
		}
		catch (NetworkException e)
		{
			ZalbeNixListener.onResult(1300, -1, e.getJson() );
		}
		catch (ZalbenixException e)
		{
			ZalbeNixListener.onResult(1103, -1, e.getJson() );
		}
		catch (Exception e)
		{
			ZalbeNixListener.onResult(1103, -1, 
					new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_00014, Constant.ERROR_CBAPP_00014_MSG).getJson() );
		}
	}


	/**
	 * ZalbeNix Listener
	 * @param ZalbeNixListener
	 */
	@Override
	public void setOnZalbenixListener(ZalbeNixListener ZalbeNixListener)
	{
		// Replaces the listener used by initialize and by every overload without a listener
		// argument; a null argument is stored as given.
		this.mZalbenixListener = ZalbeNixListener;
	}
}
