package com.mideren.zalbenix.cardservice.hce;

import android.content.Context;
import android.os.Build;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.controller.SessionController;
import com.mideren.zalbenix.cardservice.hce.data.DataPurse;
import com.mideren.zalbenix.cardservice.hce.data.DataSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EBSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EFPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.NumberUtil;
import com.mideren.zalbenix.cardservice.util.Utility;
import java.util.Locale;
import org.json.JSONObject;

/**
 * Client-side entry point for Zalbenix HCE and pay operations. Each method reports through
 * ZalbeNixListener.onResult(code, status, payload). Status 0 means success, with the server JSON as
 * a string in the payload, and -1 means failure, with an error JSON in the payload. Overloads
 * without a listener argument use mZalbenixListener.
 */
public class ZalbenixHceManager {
	protected ZalbeNixListener mZalbenixListener;
	protected Context mContext;
	protected ZalbenixHceTransactor mTransactor;
	
	//////////////////////////////////////////////////////////////////////////////////////
	// for common
	//////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * NFILTER를 key를 가져온다.
	 */
	public void getNfilterKey(ZalbeNixListener listener){
		// No purse init runs here, because the key request does not send the purse id.
		try {
			JSONObject result = mTransactor.getRsaKey("01", "NFILTER");
			listener.onResult(1411, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(1411, -1, e.getJson());
		}  catch (Exception e) {
			// Any unexpected exception is wrapped in a ZalbenixException with a fixed error code.
			// This keeps the listener payload in the same JSON shape as server errors.
			listener.onResult(1411, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00005, Constant.ERROR_CBAPP_00005_MSG).getJson());
		}
	}

	
	/**
	 * 사용가능한 카드 목록조회
	 */
	public void getEasyPaymentCardList() {
		getEasyPaymentCardList(mZalbenixListener);
	}
	
	/**
	 * 사용가능한 카드 목록조회
	 */
	public void getEasyPaymentCardList(ZalbeNixListener listener) {
		// The purse info must be loaded before getIdEpString is read. Every request below that
		// sends the purse id calls an init first.
		initPurseInfo();

		try {
			JSONObject result = mTransactor.getEasyPaymentCardList(EFPurseInfo.INSTANCE.getIdEpString(), Common.AFFILIATES_KEY);
			listener.onResult(3059, 0, result.toString());			
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3059, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(3059, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01064, Constant.ERROR_CBAPP_01064_MSG).getJson());
		}
	}
	
	/**
	 * 페이 결제카드 등록
	 */
	public void setEasyPaymentCardRegist(	String simpEvrgEpCardNo, 	// 간편결제카드번호
											String crdFilValInst, 		// 카드필드값(할부정보)
											String crdOwnrSctCd, 		//카드소유자구분코드
											String epCrdRegTpCd, 		//결제카드등록타입코드
											String crdNo, 				//신용카드번호
											String crdVlLy, 			//신용카드유효년도
											String crdVlPe, 			//신용카드유효기간
											String crdVfcSctCd, 		//신용카드인증구분코드
											String crdNoPaw, 			//신용카드비밀번호
											String crdNrgSnCd, 			//신용카드주민번호
											String rbcdYn, 				//체크카드여부
											String crdVflCd, 			//신용카드검증링크값
											String crdVrrt, 			//신용카드검증값
											String crdVdrCd, 			//신용카드벤더코드
											String nfilterData, 		//신용카드NFILTER정보 
											String apvStle, 			//인증텍스트
											String atrvDdcCd, 			//인증구분코드
											String mobCrdCpeCd, 		//모바일카드사구분코드
											String hrsnCrdNo, 			//보안카드번호
											String vldYn, 				//검증여부
											String aftrmCrdRegYn) 		//후불카드등록여부
	{
		setEasyPaymentCardRegist(simpEvrgEpCardNo, crdFilValInst, crdOwnrSctCd, epCrdRegTpCd, crdNo, crdVlLy, crdVlPe, crdVfcSctCd, crdNoPaw, crdNrgSnCd, rbcdYn, crdVflCd, crdVrrt, crdVdrCd, nfilterData, apvStle, atrvDdcCd, mobCrdCpeCd, hrsnCrdNo, vldYn, aftrmCrdRegYn, mZalbenixListener);
	}
	
	/**
	 * 페이 결제카드 등록
	 */
	public void setEasyPaymentCardRegist(	String simpEvrgEpCardNo, 	// 간편결제카드번호
											String crdFilValInst, 		// 카드필드값(할부정보)
											String crdOwnrSctCd, 		//카드소유자구분코드
											String epCrdRegTpCd, 		//결제카드등록타입코드
											String crdNo, 				//신용카드번호
											String crdVlLy, 			//신용카드유효년도
											String crdVlPe, 			//신용카드유효기간
											String crdVfcSctCd, 		//신용카드인증구분코드
											String crdNoPaw, 			//신용카드비밀번호
											String crdNrgSnCd, 			//신용카드주민번호
											String rbcdYn, 				//체크카드여부
											String crdVflCd, 			//신용카드검증링크값
											String crdVrrt, 			//신용카드검증값
											String crdVdrCd, 			//신용카드벤더코드
											String nfilterData, 		//신용카드NFILTER정보 
											String apvStle, 			//인증텍스트
											String atrvDdcCd, 			//인증구분코드
											String mobCrdCpeCd, 		//모바일카드사구분코드
											String hrsnCrdNo, 			//보안카드번호
											String vldYn, 				//검증여부
											String aftrmCrdRegYn, 		//후불카드등록여부
											ZalbeNixListener listener)
	{
		initPurseInfo();

		try {
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject result = mTransactor.setEasyPaymentCardRegist(idEpString, simpEvrgEpCardNo, crdFilValInst, crdOwnrSctCd, epCrdRegTpCd, crdNo, crdVlLy, crdVlPe, crdVfcSctCd, crdNoPaw, crdNrgSnCd, rbcdYn, crdVflCd, crdVrrt, crdVdrCd, nfilterData, apvStle, atrvDdcCd, mobCrdCpeCd, hrsnCrdNo, vldYn, aftrmCrdRegYn);
			listener.onResult(3058, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3058, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(3058, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01059, Constant.ERROR_CBAPP_01059_MSG).getJson());
		}
	}
	
	/**
	 * 페이 결제제한 금액조회
	 */
	public void getAmountLimit() {
		getAmountLimit(mZalbenixListener);
	}

	/**
	 * 페이 결제제한 금액조회
	 */
	public void getAmountLimit(ZalbeNixListener listener) {
		initPurseInfo();

		try {
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject result = mTransactor.getAmountLimit(idEpString);
			listener.onResult(3066, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3066, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(3066, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01067, Constant.ERROR_CBAPP_01067_MSG).getJson());
			// This is the only handler in the shared pattern that also prints the stack trace of
			// an unexpected exception.
			e.printStackTrace();
		}
	}
	
	/**
	 * 후불카드해지
	 */
	public void defaultCardOff() {
		defaultCardOff(mZalbenixListener);
	}

	/**
	 * 후불카드해지
	 */
	public void defaultCardOff(ZalbeNixListener listener) {
		try {
			initPurseInfoAndPurseDataSession();
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject json = mTransactor.sendUserInfoInapp(idEpString, Common.AFFILIATES_KEY, "Y", Build.MODEL);

			// getString throws if a key is absent from the response. That lands in the catch-all
			// below, so the card-off reports failure and the AIDs are not removed.
			String dpmCrdRegYn = json.getString("dpmCrdRegYn");
			if ("Y".equals(dpmCrdRegYn)) {
				String dpmMchtNo = json.getString("dpmMchtNo");
				String dpmCdcoKeyVal = json.getString("dpmCdcoKeyVl");

				// The session key stored under tag "01" is used if there is one. Otherwise one is
				// obtained from SessionController. The same key is then marked used and saved
				// after the release request.
				DataSessionKey sku = EBSessionKey.INSTANCE.readForTag("01");
				if (sku == null) {
					sku = SessionController.getPurchaseSessionKey(mContext);
				}

				DataPurse purse = EFPurse.INSTANCE.read(0);

				// Both amounts are zero-padded to ten digits, so 12345 becomes "0000012345". A
				// fixed locale keeps the digit format from depending on the device's default
				// locale.
				String balance = String.format(Locale.KOREAN, "%010d", purse.getBalPostInt());
				String ntEp = String.format(Locale.KOREAN, "%010d", sku.getNtEpInt());

				JSONObject result = mTransactor.requestPostpaidServiceReleaseStep1(idEpString, "8", Common.PAY_METHOD_CODE, balance, dpmMchtNo, dpmCdcoKeyVal, "", ntEp, "00");

				// The order matters. The server response is written to the purse store first and
				// the purse is read back. Only then is the session key marked used and synced and
				// saved, and optimizeSessionKey runs last, after the key has been stored.
				SQLiteHandler.INSTANCE.insertPurseData(mContext, result);
				SQLiteHandler.INSTANCE.getPurse();

				sku.setUseYN("Y");
				sku.setSyncYn("Y");
				SQLiteHandler.INSTANCE.insertSession(sku);

				optimizeSessionKey();
			}

			// AIDs are removed whether or not a postpaid card was registered. This is skipped only
			// when an earlier step throws.
			CardService.removeAidsForService(mContext);

			listener.onResult(1205, 0, "default card off");
		} catch (Exception e) {
			listener.onResult(1205, -1, "default card off fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * 이전결제정보연동_1단계
	 */
	public void getChargePreviousPaymentInfo(String tycoMchtNo, String mchtTycoAcno, String ftkrsTrsferYn) {
		getChargePreviousPaymentInfo(tycoMchtNo, mchtTycoAcno, ftkrsTrsferYn, mZalbenixListener);
	}

	/**
	 * 이전결제정보연동_1단계
	 */
	public void getChargePreviousPaymentInfo(String tycoMchtNo, String mchtTycoAcno, String ftkrsTrsferYn, ZalbeNixListener listener) {
		initPurseInfo();

		try {
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject json = mTransactor.getChargePreviousPaymentInfo(idEpString, tycoMchtNo, mchtTycoAcno, ftkrsTrsferYn);
			listener.onResult(3034, 0, json.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3034, -1, e.getJson());
		} catch (Exception e) {
			// The exception text from Utility.addExcetionLog is appended to the error type. This
			// lets the error JSON carry the cause of the unexpected failure.
			listener.onResult(3034, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01026, Constant.ERROR_CBAPP_01026_MSG).getJson());
		}
	}

	////////////////////////////////////////////////////////////////////////////////////
	// for hce
	////////////////////////////////////////////////////////////////////////////////////
	
	
	/**
	 * 월별 사용(거래)내역 조회
	 */
	public void getMonthlyUseList2(	String baseYm,
									String proCd,
									String mstrflYn,
									String usYn,
									String useHstClsfCd,
									String useHstIntlYn
									) {
		getMonthlyUseList2(	baseYm, proCd, mstrflYn, usYn, useHstClsfCd, useHstIntlYn, mZalbenixListener);
	}
	
	/**
	 * 월별 사용(거래)내역 조회
	 */
	public void getMonthlyUseList2(	String baseYm,
									String proCd,
									String mstrflYn,
									String usYn,
									String useHstClsfCd,
									String useHstIntlYn,
									ZalbeNixListener listener
									) {
		initPurseInfo();

		try {
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject json = mTransactor.getMonthlyUseList(idEpString, 
															baseYm, proCd, mstrflYn, 
															usYn, 
															useHstClsfCd, useHstIntlYn);
			listener.onResult(7002, 0, json.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(7002, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(7002, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99002, Constant.ERROR_CBAPP_99002_MSG).getJson());
		}
	}

	/**
	 * 월별 사용(거래)내역 조회
	 */
	@Deprecated
	public void getMonthlyUseList(int payType, String semkKnd, String usYn, int page, boolean isRetry) {
		getMonthlyUseList(payType, semkKnd, usYn, page, isRetry, mZalbenixListener);
	}

	/**
	 * 월별 사용(거래)내역 조회
	 */
	@Deprecated
	public void getMonthlyUseList(int payType, String semkKnd, String usYn, int page, boolean isRetry, ZalbeNixListener listener) {
		initPurseInfo();


		try {
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			// The deprecated variant converts payType and page to decimal strings, so page 2 is
			// sent as "2". The transactor's return value is passed to the listener as is.
			listener.onResult(7002, 0, mTransactor.getMonthlyUseListInZalbenix(idEpString, semkKnd, usYn, String.valueOf(payType), String.valueOf(page), isRetry));
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(7002, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(7002, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99002, Constant.ERROR_CBAPP_99002_MSG).getJson());
		}
	}
	
	
	/**
	 * 식별번호 대중교통 사용내역 목록조회
	 */
	public void getHceUseList(	String inqrDy,
								String myCardYn,
								String trcConfmNo,
								String tratpCd,
								String pageNo) {
		getHceUseList(inqrDy, myCardYn, trcConfmNo, tratpCd, pageNo, mZalbenixListener);
	}
	
	/**
	 * 식별번호 대중교통 사용내역 목록조회
	 */
	public void getHceUseList(	String inqrDy,
								String myCardYn,
								String trcConfmNo,
								String tratpCd,
								String pageNo,
								ZalbeNixListener listener) {
		initPurseInfo();


		// The purse id is read before the try block. Only failures in the request itself are
		// reported through the listener.
		String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

		try {
			JSONObject result=mTransactor.getHceUseList(idEpString, inqrDy, myCardYn, trcConfmNo, tratpCd, pageNo);
			listener.onResult(7036, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(7036, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(7036, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_990132, Constant.ERROR_CBAPP_990132_MSG).getJson());
		}
	}
	
	/**
	 * 식별번호 대중교통 사용내역 목록조회2
	 */
	public void getHceUseList2(	String inqrDy,
								String myCardYn,
								String trcConfmNo,
								String tratpCd,
								String pageNo) {
		getHceUseList2(inqrDy, myCardYn, trcConfmNo, tratpCd, pageNo, mZalbenixListener);
	}
	
	/**
	 * 식별번호 대중교통 사용내역 목록조회2
	 */
	public void getHceUseList2(	String inqrDy,
								String myCardYn,
								String trcConfmNo,
								String tratpCd,
								String pageNo,
								ZalbeNixListener listener) {
		initPurseInfo();


		String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

		try {
			JSONObject result=mTransactor.getHceUseList2(idEpString, inqrDy, myCardYn, trcConfmNo, tratpCd, pageNo);
			listener.onResult(7036, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(7036, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(7036, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_990132, Constant.ERROR_CBAPP_990132_MSG).getJson());
		}
	}
	
	/**
	 * 식별번호 대중교통 사용내역 목록조회3
	 */
	public void getHceUseList3(	String inqrDy,
								String myCardYn,
								String divYn,
								String trcConfmNo,
								String tratpCd,
								String pageNo) {
		getHceUseList3(inqrDy, myCardYn, divYn, trcConfmNo, tratpCd, pageNo, mZalbenixListener);
	}
	
	/**
	 * 식별번호 대중교통 사용내역 목록조회3
	 */
	public void getHceUseList3(	String inqrDy,
								String myCardYn,
								String divYn,
								String trcConfmNo,
								String tratpCd,
								String pageNo,
								ZalbeNixListener listener) {
		initPurseInfo();


		String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

		try {
			JSONObject result=mTransactor.getHceUseList3(idEpString, inqrDy, myCardYn, divYn, trcConfmNo, tratpCd, pageNo);
			listener.onResult(7036, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(7036, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(7036, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_990132, Constant.ERROR_CBAPP_990132_MSG).getJson());
		}
	}
	
	/**
	 * 식별번호 대중교통 사용내역 목록조회(교통카드)
	 */
	public void getHceTrafficUseList(	String lastTrcEndDt,
										String strtNo,
										String divYn,
										String regCardToggle) {
		getHceTrafficUseList(lastTrcEndDt, strtNo, divYn, regCardToggle, mZalbenixListener);
	}
	
	/**
	 * 식별번호 대중교통 사용내역 목록조회(교통카드)
	 */
	public void getHceTrafficUseList(	String lastTrcEndDt,
										String strtNo,
										String divYn,
										String regCardToggle,
										ZalbeNixListener listener) {
		initPurseInfo();


		String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

		try {
			JSONObject result=mTransactor.getHceTrafficUseList(idEpString, lastTrcEndDt, strtNo, divYn, regCardToggle);
			listener.onResult(7037, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(7037, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(7037, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_990132, Constant.ERROR_CBAPP_990132_MSG).getJson());
		}
	}
	
	/**
	 * 메인_등록카드의 최근미니거래내역
	 */
	public void getMainTimeline() {
		// With no arguments, the timeline is requested with divYn "50" and recentYn "1".
		getMainTimeline("50", "1");
	}
	
	/**
	 * 메인_등록카드의 최근미니거래내역
	 */
	public void getMainTimeline(String divYn, String recentYn) {
		getMainTimeline(divYn, recentYn, mZalbenixListener);
	}
	
	/**
	 * 메인_등록카드의 최근미니거래내역
	 */
	public void getMainTimeline(String divYn, String recentYn, ZalbeNixListener listener) {
		initPurseInfo();

		try {
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject result = mTransactor.getMainTimeline(idEpString, divYn, recentYn); 
			listener.onResult(7011, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(7011, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(7011, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99010, Constant.ERROR_CBAPP_99010_MSG).getJson());
		}
	}
	
	////////////////////////////////////////////////////////////////////////////////////
	// for hce
	// for choice pay
	////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 페이 사용시 결제방식 설정
	 */
	public void setRegisterPaymentType(String simpEvrgEpCardNo) {
		setRegisterPaymentType(simpEvrgEpCardNo, mZalbenixListener);
	}

	/**
	 * 페이 사용시 결제방식 설정
	 */
	public void setRegisterPaymentType(String simpEvrgEpCardNo, ZalbeNixListener listener) {
		initPurseInfo();

		try {
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			String mobPdpmCd = "8";
			JSONObject result = mTransactor.setRegisterPaymentType(idEpString, simpEvrgEpCardNo, "", mobPdpmCd);

			// json에서 결과를 추출한다.
			String resultMobPdpmCd = result.optString("mobPdpmCd", simpEvrgEpCardNo);

			// The pay type returned by the server is stored before onUpdate runs and before 3033
			// is reported. Code reacting to either one sees the new value.
			LocalPreference.setPayType(mContext, resultMobPdpmCd);

			result.optString("mobCrdFciInfo");
			result.optString("mobCrdCfgInfo");

            onUpdate();
			listener.onResult(3033, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3033, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(3033, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01011, Constant.ERROR_CBAPP_01011_MSG).getJson());
		}
	}

	/**
	 * 선물하기1단계(인앱)
	 */
	public void requestChargeGiftStep1(String reqType,
			String epSvcNo,
			String ntFee,
			String ntEp,
			String recpInfo) {
		requestChargeGiftStep1(reqType, epSvcNo, ntFee, ntEp, recpInfo, mZalbenixListener);
	}
	
	/**
	 * 선물하기1단계(인앱)
	 */
	public void requestChargeGiftStep1(String reqType,
			String epSvcNo,
			String ntFee,
			String ntEp,
			String recpInfo,
			ZalbeNixListener listener) {
		// The purse data is loaded along with the purse info so that EFPurse.INSTANCE.read(0)
		// below returns the current balance.
		initPurseInfoAndPurseData();


		try {
			DataPurse dataPurse = EFPurse.INSTANCE.read(0);
			
			EFPurseInfo efPurseInfo = EFPurseInfo.INSTANCE;
			String idEpString = efPurseInfo.getIdEpString();
			String userCodeString = efPurseInfo.getUserCodeString();
			
			int balEpInt = dataPurse.getBalEpInt();
			int nextBalEpInt = balEpInt + NumberUtil.parseInt(ntFee);
			// 잔액이 500,000원을 넘으면 오류
			if ((dataPurse.getBalEpInt() > 500000) || (nextBalEpInt > 500000)) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
			}
			
			String balEp = String.valueOf(balEpInt);
			String nextBalEp = String.valueOf(nextBalEpInt);

			JSONObject result = mTransactor.requestChargeGiftStep1(idEpString, reqType, epSvcNo, ntFee, ntEp, balEp, nextBalEp, userCodeString, recpInfo);
			// The purse state returned by the server is stored before the result is reported. A
			// caller reading the purse after 4008 sees the charged balance.
			SQLiteHandler.INSTANCE.insertPurseData(mContext, result);
			optimizeSessionKey();

			listener.onResult(4008, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(4008, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(4008, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02003, Constant.ERROR_CBAPP_02003_MSG).getJson());
		}
	}

	/**
	 * 페이 선물하기 전송_1단계 선물보내기
	 */
	public void requestGiftSendStep1(String reqType,
			String reqEpType,
			String ntFee,
			String epRcveTpcd,
			String ephone,
			String rphone_areaCode,
			String rpsnNm) {
		requestGiftSendStep1(reqType, reqEpType, ntFee, epRcveTpcd, ephone, rphone_areaCode, rpsnNm, mZalbenixListener);
	}
	
	/**
	 * 페이 선물하기 전송_1단계 선물보내기
	 */
	public void requestGiftSendStep1(String reqType,
			String reqEpType,
			String ntFee,
			String epRcveTpcd,
			String ephone,
			String rphone_areaCode,
			String rpsnNm,
			ZalbeNixListener listener) {
		// The session-aware init runs before the session key and purse are read. This method needs
		// both the key's ntEp and the purse balance.
		initPurseInfoAndPurseDataSession();

		// These reads happen outside the try block. Any exception they throw goes to the caller
		// and is not turned into a listener result.
		DataSessionKey sessionKeyM = EBSessionKey.INSTANCE.readForTag("01");
		if (sessionKeyM == null)
			sessionKeyM = SessionController.getPurchaseSessionKey(mContext);
		DataPurse dataPurse = EFPurse.INSTANCE.read(0);
		try {

			EFPurseInfo efPurseInfo = EFPurseInfo.INSTANCE;
			String idEpString = efPurseInfo.getIdEpString();
			String ntEp = String.format(Locale.KOREAN, "%010d", sessionKeyM.getNtEpInt());
			String userCodeString = efPurseInfo.getUserCodeString();
			int balEpInt = dataPurse.getBalEpInt();
			// The balance after sending is the purse balance minus ntFee. For example, 10000 minus
			// "3000" gives amt_af 7000. Both amounts go to the server as plain decimal strings.
			int nextBalEpInt = balEpInt - NumberUtil.parseInt(ntFee);
			int amt_bf = balEpInt;
			int amt_af = nextBalEpInt;
			JSONObject result = mTransactor.requestGiftSendStep1(idEpString, reqType, reqEpType, ntFee,
					String.valueOf(amt_bf), String.valueOf(amt_af), ntEp, userCodeString,
					epRcveTpcd, ephone, rphone_areaCode, rpsnNm);
			SQLiteHandler.INSTANCE.insertPurseData(mContext, result);
			
			SQLiteHandler.INSTANCE.getPurse();
			
			// The session key is marked used only after the server accepted the gift and the purse
			// data was stored. On any exception before this point the key is left unchanged.
			sessionKeyM.setUseYN("Y");
			sessionKeyM.setSyncYn("Y");
			SQLiteHandler.INSTANCE.insertSession(sessionKeyM);
			optimizeSessionKey();
			// requestServerStatus reports through the same listener. Its callbacks therefore
			// arrive before the 4003 result for this gift.
			requestServerStatus(listener);

			listener.onResult(4003, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(4003, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(4003, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02017, Constant.ERROR_CBAPP_02017_MSG).getJson());
		}
	}
	
	/**
	 * 캐시비 카드번호 조회
	 */
	public void getZalbenixCardNumber(String inputCardNumber) {
		getZalbenixCardNumber(inputCardNumber, mZalbenixListener);
	}
	
	/**
	 * 캐시비 카드번호 조회
	 */
	public void getZalbenixCardNumber(String inputCardNumber, ZalbeNixListener listener) {
		// No purse init runs here, because this lookup sends only the entered card number.
		try {
			JSONObject result = mTransactor.getZalbenixCardNumber(inputCardNumber);
			listener.onResult(4012, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(4012, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(4012, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02017, Constant.ERROR_CBAPP_02017_MSG).getJson());
		}
	}

	/**
	 * Convenience overload that forwards every argument to the listener variant, using
	 * mZalbenixListener.
	 */
	public void requestGiftBoxByTypeInZalbenix(String inputCardNumber,
			String threenumber,
			String yyyyMmDd,
			String chulSeciranceCard,
			String inputTipSecurityCard,
			String paymentPassword,
			String type
			) {
		requestGiftBoxByTypeInZalbenix(inputCardNumber, threenumber, yyyyMmDd, chulSeciranceCard, inputTipSecurityCard, paymentPassword, type, mZalbenixListener);
	}
}
