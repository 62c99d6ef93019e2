package com.mideren.zalbenix.cardservice.hce;

import android.content.Context;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.controller.SessionController;
import com.mideren.zalbenix.cardservice.hce.data.DataPurse;
import com.mideren.zalbenix.cardservice.hce.data.DataSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.DataTrans;
import com.mideren.zalbenix.cardservice.hce.data.EBSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EFPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.data.EFTrans;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.util.DateUtil;
import com.mideren.zalbenix.cardservice.util.DebugLog;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.NumberUtil;
import com.mideren.zalbenix.cardservice.util.Utility;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 가치 관련 Data(카드 정보, 거래내역 등)를 업데이트 후 서버와 통신
 */
public class ZalbenixHceManager {

	/**
	 * Listener used by the overloads that take no ZalbeNixListener argument.
	 */
	protected ZalbeNixListener mZalbenixListener;
	protected Context mContext;
	protected ZalbenixHceTransactor mTransactor;

	/**
	 * Charges the family card after a local balance-limit check. On success the server result is
	 * stored as purse data before the listener is told.
	 */
	public void setFamilyCardChargePaymentFamily(final String rechargePrice,
												 final String mbrsNoId,
												 final String mbrsNm,
												 final String mbrsRltnCd,
												 final ZalbeNixListener cb) {
		
		// Purse data must be loaded here because record 0 is read below. The other server calls
		// only need the card ID and call initPurseInfo alone.
		initPurseInfoAndPurseData();
		String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
		
		try {

			EFPurse mPurse = EFPurse.INSTANCE;
			/** 0번 읽기 */
			DataPurse df = mPurse.read(0);

			// 충전 전후 잔액이 한도(500,000)를 넘으면 오류
			if (df.getBalEpInt() > 500000) {

				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);

			} else if (df.getBalEpInt() + NumberUtil.parseInt(rechargePrice) > 500000) {

				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);

			} else {
				JSONObject obj = mTransactor
						.setFamilyCardChargePaymentFamily(idEpString, rechargePrice, mbrsNoId, mbrsNm, mbrsRltnCd);

				// The local purse write and the session key step run before the callback. If
				// either one throws after the server has accepted the charge, the caller gets the
				// generic 8506 failure rather than success.
				SQLiteHandler.INSTANCE.insertPurseData(mContext, obj);
				
				optimizeSessionKey();

				cb.onResult(8506, 0, obj.toString());
				return;
			}
		} catch (NetworkException e) {
			// Network failures always report code 1300, whichever operation failed. Other failures
			// report the operation's own code with status -1, and success uses status 0.
			cb.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			cb.onResult(8506, -1, e.getJson());

		} catch (Exception e) {
			String errCode = Constant.ERROR_CE_060400;
			// Unexpected exceptions are wrapped into a ZalbenixException so the listener always
			// receives the same JSON error shape.
			String errMessage = Constant.ERROR_API + Utility.addExcetionLog(e);
			cb.onResult(8506, -1,
					new ZalbenixException(errMessage, errCode, Constant.ERROR_CE_060400_MSG).getJson());
		}

	}
	
	public void setSavingCardExpireDate(String mbrsNoId, String mbrsNm, String mbrsCpNo, String expireDate) {
		setSavingCardExpireDate(mbrsNoId, mbrsNm, mbrsCpNo, expireDate, mZalbenixListener);

	}
	/**
	 * Sends the saving card's new expiry date to the server under the current card ID. No local
	 * card data is changed.
	 */
	public void setSavingCardExpireDate(final String mbrsNoId,
			final String mbrsNm,
			final String mbrsCpNo,
			final String fixDexp,
			final ZalbeNixListener cb) {
		
		initPurseInfo();
		try {
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject orderListResult = 
					mTransactor.setSavingCardExpireDate(
						idEpString,
						mbrsNoId,
						mbrsNm,
						mbrsCpNo,
						fixDexp
					);
			cb.onResult(8000, 0, orderListResult.toString());
		} catch (NetworkException e) {
			cb.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			cb.onResult(8000, -1, e.getJson());

		} catch (Exception e) {
			String eno_str = Constant.ERROR_CE_040260;
			String errMsg = Constant.ERROR_API + Utility.addExcetionLog(e);
			cb.onResult(8000, -1, new ZalbenixException(errMsg, eno_str, Constant.ERROR_CE_040260_MSG).getJson());
		}

	}
	
	public void getSavingCardExpireDate() {
		getSavingCardExpireDate(mZalbenixListener);
	}
	/**
	 * Reads the saving card's expiry date from the server. The listener receives the whole
	 * response as JSON text.
	 */
	public void getSavingCardExpireDate(final ZalbeNixListener cb) {
		
		initPurseInfo();
		try {
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject orderListResult = 
					mTransactor.getSavingCardExpireDate(
						idEpString
					);
			
			String fixDstr = orderListResult.optString("resDstr");
			String fixeDexp = orderListResult.optString("resDexp");
			
			cb.onResult(8001, 0, orderListResult.toString());
		} catch (NetworkException e) {
			cb.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			cb.onResult(8001, -1, e.getJson());

		} catch (Exception e) {
			String eno_str = Constant.ERROR_CE_040270;
			String errMsg = Constant.ERROR_API + Utility.addExcetionLog(e);
			cb.onResult(8001, -1, new ZalbenixException(errMsg, eno_str, Constant.ERROR_CE_040270_MSG).getJson());
		}

	}

	public void setSavingCardDeductionResult(String bsSrvTypSN,
											 String payStdCd,
											 String mthLastDtm,
											 String payType) {
		setSavingCardDeductionResult(bsSrvTypSN, payStdCd, mthLastDtm, payType, mZalbenixListener);

	}
	/**
	 * Reports a saving card deduction result to the server. Only the card ID is read from local
	 * data.
	 */
	public void setSavingCardDeductionResult(final String bsSrvTypSN,
											 final String payStdCd,
											 final String mthLastDtm,
											 final String payType,
											 final ZalbeNixListener cb) {
		
		initPurseInfo();
		String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
		try {
			JSONObject orderListResult = 
					mTransactor.setSavingCardDeductionResult(
						idEpString,
						bsSrvTypSN, 
						payStdCd, 
						mthLastDtm,
						payType
					);
			cb.onResult(8002, 0, orderListResult.toString());
		} catch (NetworkException e) {
			cb.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			cb.onResult(8002, -1, e.getJson());

		} catch (Exception e) {
			String eno_str = Constant.ERROR_CE_040280;
			String errMsg = Constant.ERROR_API + Utility.addExcetionLog(e);
			cb.onResult(8002, -1, new ZalbenixException(errMsg, eno_str, Constant.ERROR_CE_040280_MSG).getJson());
		}

	}
	
	public void getSavingCardLocationChargeInfoList(String mbrsNoId) {
		getSavingCardLocationChargeInfoList(mbrsNoId, mZalbenixListener);
	}
	public void getSavingCardLocationChargeInfoList(String mbrsNoId,
	        final ZalbeNixListener cb) {
		
		initPurseInfo();
		String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
		try {
			JSONObject orderListResult = 
					mTransactor.getSavingCardLocationChargeInfoList(
						idEpString,
						mbrsNoId
					);
			cb.onResult(8005, 0, orderListResult.toString());
		} catch (NetworkException e) {
			cb.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			cb.onResult(8005, -1, e.getJson());

		} catch (Exception e) {
			String eno_str = Constant.ERROR_CE_040290;
			String errMsg = Constant.ERROR_API + Utility.addExcetionLog(e);
			cb.onResult(8005, -1, new ZalbenixException(errMsg, eno_str, Constant.ERROR_CE_040290_MSG).getJson());
		}

	}
	public void setSavingCardLocationChargeInfoList(String mbrsCpNo,
													String mbrsNm,
													String mbrsNoId,
													String agreeYn) {
		setSavingCardLocationChargeInfoList(mbrsCpNo, mbrsNm, mbrsNoId, agreeYn, mZalbenixListener);
	}
	public void setSavingCardLocationChargeInfoList(final String mbrsCpNo,
            final String mbrsNm,
            final String mbrsNoId,
            final String agreeYn,
	        final ZalbeNixListener cb) {
		
		initPurseInfo();
		String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
		try {
			JSONObject orderListResult = 
					mTransactor.setSavingCardLocationChargeInfoList(
						idEpString,
						mbrsCpNo,
						mbrsNm,
						mbrsNoId,
						agreeYn
					);
			cb.onResult(8006, 0, orderListResult.toString());
		} catch (NetworkException e) {
			cb.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			cb.onResult(8006, -1, e.getJson());

		} catch (Exception e) {
			String eno_str = Constant.ERROR_CE_040291;
			String errMsg = Constant.ERROR_API + Utility.addExcetionLog(e);
			cb.onResult(8006, -1, new ZalbenixException(errMsg, eno_str, Constant.ERROR_CE_040291_MSG).getJson());
		}

	}
	public void getSavingCardCardLocationInfoList() {
		getSavingCardCardLocationInfoList(mZalbenixListener);
	}
	public void getSavingCardCardLocationInfoList(final ZalbeNixListener cb) {
		
		initPurseInfo();
		String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
		try {
			JSONObject orderListResult = 
					mTransactor.getSavingCardCardLocationInfoList(
						idEpString
					);
			cb.onResult(8007, 0, orderListResult.toString());
		} catch (NetworkException e) {
			cb.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			cb.onResult(8007, -1, e.getJson());

		} catch (Exception e) {
			String eno_str = Constant.ERROR_CE_040292;
			String errMsg = Constant.ERROR_API + Utility.addExcetionLog(e);
			cb.onResult(8007, -1, new ZalbenixException(errMsg, eno_str, Constant.ERROR_CE_040292_MSG).getJson());
		}

	}
	/** 절약카드 적립용 */
	public void setChargePaymentSavingCard(final String setAmount,
			final String payTyp,
			final String setRltnCdr,
			final String chgCpnNo,
			final String chgAccNo,
			final String stlCmpCd,
			final String rcgAmt,
			final String mchtId,
			final String mchtNm,
			final String mchtNo,
			final String mchtGrpId,
			final String chgStlCmpCd,
			final String chgStlAccNo,
			final String posId,
			final String beforeBalance,
			final String termId,
			final String chgStlCmpInfo,
			final String chgRedmCmpCd,
			final String bnkCd,
			final String accNo,
			final String rcgMchtId,
			final String pntEpnArmYn,
			final String bflBnkCdMlgBlc,
			final String bflChgRedmCmpMlgBlc,
			final String bflBnkCdMlgBlcUseAvlAmt,
			final String bflChgRedmCmpMlgUseAvlAmt,
			final String mchtEwm,
			final String mshCmpChgCd
	) {
		setChargePaymentSavingCard(setAmount, payTyp, setRltnCdr, chgCpnNo, chgAccNo, stlCmpCd, rcgAmt, mchtId, mchtNm, mchtNo, mchtGrpId, chgStlCmpCd, chgStlAccNo, posId, beforeBalance, termId, chgStlCmpInfo, chgRedmCmpCd, bnkCd, accNo, rcgMchtId, pntEpnArmYn, bflBnkCdMlgBlc, bflChgRedmCmpMlgBlc, bflBnkCdMlgBlcUseAvlAmt, bflChgRedmCmpMlgUseAvlAmt, mchtEwm, mshCmpChgCd, mZalbenixListener);	

	}

	/** 절약카드 적립용 */
	public void setChargePaymentSavingCard(final String setAmount,
			final String payTyp,
			final String setRltnCdr,
			final String chgCpnNo,
			final String chgAccNo,
			final String stlCmpCd,
			final String rcgAmt,
			final String mchtId,
			final String mchtNm,
			final String mchtNo,
			final String mchtGrpId,
			final String chgStlCmpCd,
			final String chgStlAccNo,
			final String posId,
			final String beforeBalance,
			final String termId,
			final String chgStlCmpInfo,
			final String chgRedmCmpCd,
			final String bnkCd,
			final String accNo,
			final String rcgMchtId,
			final String pntEpnArmYn,
			final String bflBnkCdMlgBlc,
			final String bflChgRedmCmpMlgBlc,
			final String bflBnkCdMlgBlcUseAvlAmt,
			final String bflChgRedmCmpMlgUseAvlAmt,
			final String mchtEwm,
			final String mshCmpChgCd,
			final ZalbeNixListener cb) {

		// Record 0 of the purse is read below, so purse data must be loaded and not just purse
		// info.
		initPurseInfoAndPurseData();
		try {
			EFPurse mPurse = EFPurse.INSTANCE;
			/** 0번 읽기 */
			DataPurse df = mPurse.read(0);

			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			// beforeBalEp is the balance read from the card. The beforeBalance supplied by the
			// caller is passed on separately, and the two are not compared.
			String beforeBalEp = String.valueOf(df.getBalEpInt());

			// 충전 전후 잔액이 한도(500,000)를 넘으면 오류
			int afterBalance = NumberUtil.parseInt(setAmount) + df.getBalEpInt() + NumberUtil.parseInt(rcgAmt);
			if (df.getBalEpInt() > 500000 || afterBalance > 500000) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
			}

				JSONObject orderListResult = 
						mTransactor.setChargePaymentSavingCard(idEpString, 
						setAmount, 
						payTyp, 
						setRltnCdr, 
						chgCpnNo, 
						chgAccNo, 
						stlCmpCd, 
						rcgAmt,
						mchtId, 
						beforeBalEp, 
						mchtNm, 
						mchtNo, 
						mchtGrpId, 
						chgStlCmpCd, 
						chgStlAccNo, 
						posId, 
						beforeBalance, 
						termId, 
						chgStlCmpInfo, 
						chgRedmCmpCd, 
						bnkCd, 
						accNo, 
						rcgMchtId,  
						pntEpnArmYn, 
						bflBnkCdMlgBlc, 
						bflChgRedmCmpMlgBlc,
						bflBnkCdMlgBlcUseAvlAmt,		
						bflChgRedmCmpMlgUseAvlAmt, 		
						mchtEwm, 			
						mshCmpChgCd	);
				// For this one merchant group ID the server result is not written to the local
				// purse data and the session key is left as is. The caller still gets a success
				// result.
				if(!"1000103986".equalsIgnoreCase(mchtGrpId)) {
					// As in the family charge, a throw from this local write after the server call
					// succeeded reaches the caller as failure 8003.
					SQLiteHandler.INSTANCE.insertPurseData(mContext, orderListResult);
					
					optimizeSessionKey();
				}

				cb.onResult(8003, 0, orderListResult.toString());				
				return;
		} catch (NetworkException e) {
			e.printStackTrace();
			cb.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			e.printStackTrace();
			cb.onResult(8003, -1, e.getJson());

		} catch (Exception e) {
			e.printStackTrace();
			String eno_str = Constant.ERROR_CE_010210;
			String errMsg = Constant.ERROR_API;
			cb.onResult(8003, -1, new ZalbenixException(errMsg, eno_str, Constant.ERROR_CE_010210_MSG).getJson());
		}
	}

	/**
	 * Both the bank code and the repayment coupon number are sent as empty strings.
	 */
	public void getSavingCardMileage() {
		getSavingCardMileage("", "", mZalbenixListener);
	}

	public void getSavingCardMileage(final String rbnkCd, final String rpyCpnNo, final ZalbeNixListener cb) {
		
		initPurseInfo();
		String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
		
		try {
			JSONObject orderListResult = 
					mTransactor.getSavingCardMileage(
						idEpString, rbnkCd, rpyCpnNo
					);
			
			String mlgAcuAmt = orderListResult.optString("mlgAcuAmt");
			
			cb.onResult(8008, 0, orderListResult.toString());
		} catch (NetworkException e) {
			cb.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			cb.onResult(8008, -1, e.getJson());

		} catch (Exception e) {
			String eno_str = Constant.ERROR_CE_000030;
			String errMsg = Constant.ERROR_API + Utility.addExcetionLog(e);
			cb.onResult(8008, -1, new ZalbenixException(errMsg, eno_str, Constant.ERROR_CE_000030_MSG).getJson());
		}

	}
	
	public void setTaglessInfoRegist(String cstId, String delYn){
        setTaglessInfoRegist(delYn, cstId, mZalbenixListener);
	}

    /**
     * This call needs no local card data, so nothing is initialised before the server request.
     */
    public void setTaglessInfoRegist(String cstId, String delYn, final ZalbeNixListener cb){

        try {
            JSONObject orderListResult =
                    mTransactor.setTaglessInfoRegist(
                            cstId,
                            delYn
                    );
            cb.onResult(9006, 0, orderListResult.toString());
        } catch (NetworkException e) {
            cb.onResult(1300, -1, e.getJson());

        } catch (ZalbenixException e) {
            cb.onResult(9006, -1, e.getJson());

        } catch (Exception e) {
            String eno_str = Constant.ERROR_CE_000300;
            String errMsg = Constant.ERROR_API + Utility.addExcetionLog(e);
            cb.onResult(9006, -1, new ZalbenixException(errMsg, eno_str, Constant.ERROR_CE_000300_MSG).getJson());
        }

    }
	/**
	 * Tagless 출입
	 */
	public void setTaglessInOutRegist(String mResidentNumber,
									  String mNameText,
									  String mCardNumber,
									  String mPromDVText,
									  String inOutCd,
									  String txnIndCd,
									  String eliPrivCd,
									  String[] purseTempList_APL_VER_NO,
									  String[] purseTempList_ES_SRCH_TP,
									  String[] purseTempList_CAR_NO_ES,
									  String[] purseTempList_STL_TEAM_CD_ES,
									  String[] purseTempList_STL_CENT_CD_ES) {

		// This overload sends an empty total.
		setTaglessInOutRegist(mResidentNumber, mNameText, mCardNumber, mPromDVText,
				inOutCd, txnIndCd, eliPrivCd, "", purseTempList_APL_VER_NO, purseTempList_ES_SRCH_TP,
				purseTempList_CAR_NO_ES, purseTempList_STL_TEAM_CD_ES,
				purseTempList_STL_CENT_CD_ES, mZalbenixListener);
	}
	
	/**
	 * Tagless 출입
	 */
	public void setTaglessInOutRegist(String mResidentNumber,
			String mNameText,
			String mCardNumber,
			String mPromDVText,
			String inOutCd,
			String txnIndCd,
			String eliPrivCd,
			String total,
			String[] purseTempList_APL_VER_NO,
			String[] purseTempList_ES_SRCH_TP,
			String[] purseTempList_CAR_NO_ES,
			String[] purseTempList_STL_TEAM_CD_ES,
			String[] purseTempList_STL_CENT_CD_ES) {
		setTaglessInOutRegist(mResidentNumber, mNameText, mCardNumber, mPromDVText,
				inOutCd, txnIndCd, eliPrivCd, total, purseTempList_APL_VER_NO, purseTempList_ES_SRCH_TP,
				purseTempList_CAR_NO_ES, purseTempList_STL_TEAM_CD_ES,
				purseTempList_STL_CENT_CD_ES, mZalbenixListener);
	}

	/**
	 * Tagless 출입
	 */
	public void setTaglessInOutRegist(final String mResidentNumber,
	        final String mNameText,
	        final String mCardNumber,
	        final String mPromDVText,
	        final String inOutCd,
	        final String txnIndCd,
	        final String eliPrivCd,
	        final String total,
	        final String[] purseTempList_APL_VER_NO,
	        final String[] purseTempList_ES_SRCH_TP,
	        final String[] purseTempList_CAR_NO_ES,
	        final String[] purseTempList_STL_TEAM_CD_ES,
	        final String[] purseTempList_STL_CENT_CD_ES,
	        final ZalbeNixListener cb) {

		initPurseInfo();
        // The session key stored for tag "01" is preferred. The purchase session key is used only
        // when that read returns null.
        DataSessionKey dk = EBSessionKey.INSTANCE.readForTag("01");
        if(dk == null) {
            dk = SessionController.getPurchaseSessionKey(mContext);
        }

		try {
			String trmlCd = "";
			String tpTxnIndCd = "";
			String routId = "";
			SQLiteHandler sqlHandle = SQLiteHandler.INSTANCE;
			// The handler is opened here because insertSession below uses it.
			sqlHandle.openSQLite(mContext);
			sqlHandle.getTrans();

			EFPurse mPurse = EFPurse.INSTANCE;
            DataPurse purse = mPurse.read(0);
            String sBalance = purse.getBalEpString();
            int balance = -1;
            // An empty balance string leaves balance at -1, so for entry codes "0" and "9" an
            // unreadable purse is rejected just like a zero balance. The purse stores the balance
            // as hex text, so "C350" parses to 50000.
            if(!sBalance.isEmpty()) {
                balance = Integer.parseInt(sBalance, 16);
            }
            DebugLog.d("sBalance:"+sBalance+", balance:"+balance);
            // The zero-balance rule applies only to inOutCd "0" and "9". Any other code goes on to
            // registration whatever the balance is.
            if(balance <= 0 && ("0".equals(inOutCd) || "9".equals(inOutCd))){
                String errMsg = Constant.ERROR_CE_000309_MSG + "("+ mResidentNumber + mNameText +")";
                throw new ZalbenixException(Constant.ERROR_TAGLESS, Constant.ERROR_CE_000309, errMsg);
            }

            // When dt is null, no terminal ID is sent and the preferences are left unchanged.
            DataTrans dt = EFTrans.INSTANCE.read(0);
            String trmlCd_1 = "";
            if(dt != null) {
                String sInOut = dt.getInOutString();
				// 6A83 이면 거래 기록이 없는 것으로 보고 단말기 ID를 비운다
				if (!sInOut.equals("6A83")) {
					trmlCd_1 = dt.getTermidString();
					String sTransTime = dt.getDateTime3();
					String sElapsedTime = DateUtil.getNow( "yyyyMMddHHmm" );
					// The terminal ID and transaction time are saved before the two-hour check. So
					// the preference keeps the card's value even when the request below sends an
					// empty terminal ID.
					LocalPreference.setTaglessTransTermId(mContext, trmlCd_1);
					LocalPreference.setTaglessTransEfTime(mContext, sTransTime);

					if(inOutCd.equals("0") || inOutCd.equals("9")){
						long diff = -1;
						if(!"".equals(sTransTime)){
							diff = Utility.getAvailableMinute(sElapsedTime, sTransTime);
						}

						// The check is inclusive, so exactly 120 minutes since the last
						// transaction already clears the terminal ID. For example, 119 minutes
						// keeps it and 130 clears it. When the stored time is empty, diff stays -1
						// and the terminal ID is kept.
						if(diff >= 2 * 60){// 거래 후 2시간 이상 지난 경우 단말기 ID는 빈 문자열로 처리
							trmlCd_1 = "";
						}
						DebugLog.d("trmlCd_1 : " + trmlCd_1 + ", inOutString : " + sInOut + ", diff : " + diff
								+ ", nowTime : " + sElapsedTime + ", transTime : " + sTransTime);
					}
				}
            }

            // For codes "0" and "9" the stored route ID is cleared, and the terminal ID found
            // above is sent. An empty txnIndCd is sent as "0". For every other code the terminal
            // ID and txnIndCd are sent empty, and the route ID saved earlier is sent instead.
            if(inOutCd.equals("0") || inOutCd.equals("9")){
                trmlCd = trmlCd_1;
                LocalPreference.setTaglessTransRoutId(mContext, "");
                tpTxnIndCd = "".equals(txnIndCd) ? "0":txnIndCd;
            }else {
                tpTxnIndCd = "";
                trmlCd = "";
                routId = LocalPreference.getTaglessTransRoutId(mContext);
            }

            DebugLog.d("trmlCd_2 : "+trmlCd);
			String idIc = EFPurseInfo.INSTANCE.getIdEpString();
            // Zero-pads the key's number to ten digits, so 12345 becomes "0000012345". If dk is
            // still null after the fallback, this line throws and the caller gets the generic
            // ERROR_CE_000300 result.
            String sCardNumber = String.format(Locale.KOREAN, "%010d", dk.getNtEpInt());
            String inOutTm = DateUtil.getNow("yyyyMMddHHmmss");
            JSONArray purseInfoList = getTransInOutPurseInfo(purse);
            JSONArray transArray = getTransInOutTransData(dt);
            if(purseInfoList != null && transArray != null) {
                DebugLog.d("purseInfoList:" + purseInfoList.toString()+", transArray:"+transArray.toString());
            }

			JSONObject orderListResult = 
					mTransactor.setTaglessInOutRegist(
						idIc,
                        routId,
                        inOutCd,
                        tpTxnIndCd,
                        eliPrivCd,
                        total,
						inOutTm,
						sCardNumber,
						mResidentNumber,
						mNameText,
						mCardNumber,
						mPromDVText,
                        trmlCd,
						purseTempList_APL_VER_NO,
						purseTempList_ES_SRCH_TP,
						purseTempList_CAR_NO_ES,
						purseTempList_STL_TEAM_CD_ES,
						purseTempList_STL_CENT_CD_ES,
                        purseInfoList,
                        transArray
					);
            // Only a "Y" in regYn marks the session key as used and stores it. A missing regYn
            // defaults to "N". Code "9" never marks the key, even when the server answers "Y".
            if(!"9".equals(inOutCd) && orderListResult != null){
                if(orderListResult.optString("regYn", "N").equalsIgnoreCase("Y")) {
                    dk.setUseYN("Y");
                    sqlHandle.insertSession(dk);
                }
            }
            // Runs whether or not the key was marked, so every path that reaches the callback has
            // called it.
            initSessionKey();

			cb.onResult(9000, 0, orderListResult.toString());
		} catch (NetworkException e) {
			cb.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			cb.onResult(9000, -1, e.getJson());

		} catch (Exception e) {
			String eno_str = Constant.ERROR_CE_000300;
			String errMsg = Constant.ERROR_API + Utility.addExcetionLog(e);
			cb.onResult(9000, -1, new ZalbenixException(errMsg, eno_str, Constant.ERROR_CE_000300_MSG).getJson());
		}
	}

	/**
	 * Tagless 출입 다건 등록
	 */
	public void setTaglessInOutRegistMulti(String mResidentNumber,
										   JSONObject purseObject,
										   JSONObject transObject) {
		setTaglessInOutRegistMulti(mResidentNumber, purseObject, transObject, mZalbenixListener);
	}
}
