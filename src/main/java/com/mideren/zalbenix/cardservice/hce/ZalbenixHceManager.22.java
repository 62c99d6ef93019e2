package com.mideren.zalbenix.cardservice.hce;

import android.text.TextUtils;

import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixResponse;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Facade over mTransactor that reports every outcome through ZalbeNixListener.onResult(code,
 * status, json). Status 0 carries the result JSON and -1 carries an error JSON. A NetworkException
 * is always reported with code 1300 instead of the operation's own code. Overloads without a
 * listener argument use mZalbenixListener.
 */
public class ZalbenixHceManager {

	protected ZalbenixHceTransactor mTransactor;
	protected ZalbeNixListener mZalbenixListener;

	/* 플레이트 충전 API (Settle2) */
	public void setPlateChargeCardWithSettle2(String chrg_cd,
											  String retStr, int amount, int fee, String shcp_cd,
											  String descr,
											  ZalbeNixListener listener) {
		// When isReady() is false the method returns without calling the listener, so a caller
		// waiting for a callback gets none.
		if(!isReady()) {
			return;
		}
		try {
			String resultJson = "";
			
			if (retStr.startsWith("settlebankpgsttrst://")) {
				resultJson =  retStr.substring(21, retStr.length());
			}

			if (retStr.startsWith("settlebankauthrst://")){
				resultJson =  retStr.substring(20, retStr.length());
			}

			// resultJson is empty when retStr has neither prefix or has nothing after it, and both
			// cases fail here before any parsing. A null retStr throws on startsWith and ends up
			// in the generic catch.
			if (TextUtils.isEmpty(resultJson)) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, "세틀뱅크 연동 정보가 없습니다.");
			}

			JSONObject resultObject = new JSONObject(resultJson);

			String rspCd = resultObject.getString("rspCd");

			// Success is either the ten-zero code or a bare "0". Any other code is reported with
			// the URL-decoded rspMsg as the message.
			if(!(rspCd.equals("0000000000") || rspCd.equals("0"))) { //STL(pg) error
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, URLDecoder.decode(resultObject.getString("rspMsg"),"UTF-8"));
			}

			// 다른 카드로 결제된 경우 결제를 취소한다
			if(null!=chrg_cd && !chrg_cd.equals(mTransactor.getPlateCardNumber())) {
				// This is reached only when chrg_cd is non-null and differs from the plate card
				// number. The payment is cancelled, then error 99054 is reported. If the cancel
				// call itself throws, that exception is reported instead of 99054.
				String cid = resultObject.getString("cshbCrdno");
				int sttlAmt = resultObject.getInt("chargSttAmt");
				String ssnCd = resultObject.getString("mobSttMeanCd");
				String JustNo = resultObject.getString("chargMobTrNo");

				mTransactor.setPlateChargePrepaidCancel(cid, sttlAmt, ssnCd, shcp_cd, JustNo);

				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99054, Constant.ERROR_CBAPP_99054_MSG);
			}

			String JustNo = resultObject.getString("chargMobTrNo");
			// The total sent is amount + fee, e.g. 10000 + 500 = 10500. This is int addition, so a
			// sum past Integer.MAX_VALUE wraps negative.
			listener.onResult(3072, 0, mTransactor.setPlateChargeCardWithSettle2(amount, fee, (amount + fee), Common.PAY_METHOD_CODE, shcp_cd, JustNo, descr, mTransactor.getNtSam()).toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1,  e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3072, -1, e.getJson());
		} catch (Exception e) {
			// Any other failure collapses into the fixed 01015 error and its cause is not passed
			// on. This covers a missing JSON key, malformed JSON, a bad percent escape in rspMsg,
			// or null input.
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG);
			listener.onResult(3072, -1, cbException.getJson());
		}
	}
	
	//-------- 플레이트 충전 API 취소
	public void setPlateChargePrepaidCancel(String cardNo, int amount, String chargeSource, String merchantCode,
											String chargeNo, String payKind) {
		setPlateChargePrepaidCancel(cardNo, amount, chargeSource, merchantCode, chargeNo, payKind, mZalbenixListener);
	}

	public void setPlateChargePrepaidCancel(String cardNo, int amount, String chargeSource, String merchantCode,
											String chargeNo, String payKind, ZalbeNixListener listener) {
		if(!isReady()) {
			return;
		}

		try {
			// Code 3075 is also used by requestPlateSendGiftFail and setPlateChargeWithPayLetter1,
			// so the code alone does not tell which call answered.
			listener.onResult(3075, 0, mTransactor.setPlateChargePrepaidCancel(cardNo, amount, chargeSource, merchantCode, chargeNo, payKind).toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1,  e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3075, -1, e.getJson());
		} catch (Exception e) {
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG);
			listener.onResult(3075, -1, cbException.getJson());
		}
	}

	/* ------ 플레이트 교통이력 조회 API ----*/
	public void getPlateICTransportData(String cardNo, String searchFromDate, String searchEndDate) {
		getPlateICTransportData(cardNo, searchFromDate, searchEndDate, mZalbenixListener);
	}

	public void getPlateICTransportData(String cardNo, String searchFromDate, String searchEndDate, ZalbeNixListener listener) {
		// There is no isReady() check here, so the request is sent whatever the readiness state.
		try {
			String resData = mTransactor.getPlateICTransportData(cardNo, searchFromDate, searchEndDate);
			ZalbenixResponse cbResponse = new ZalbenixResponse(resData);

			// Only the ten-zero code counts as success here. Unlike the settle results, a bare "0"
			// is treated as an error.
			if(!cbResponse.getResponseCode().equals("0000000000")) {
				throw new ZalbenixException(Constant.ERROR_SERVER, cbResponse.getResponseCode(), cbResponse.getResponseMsg());
			} else {
				// The response data must be a JSON array. An object or invalid text falls to the
				// generic 99051 error.
				JSONArray appDataArray = new JSONArray(cbResponse.getResponseData());
				listener.onResult(10025, 0, appDataArray.toString());
			}
		} catch (NetworkException e) {
			listener.onResult(1300, -1,  e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(10025, -1, e.getJson());
		} catch (Exception e) {
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99051, Constant.ERROR_CBAPP_99051_MSG);
			listener.onResult(10025, -1, cbException.getJson());
		}
	}
	
	// 선물수락 실패시 호출
	public void requestPlateSendGiftFail(String terminalId, int amount, int balance, String terminalTrNo,
										 String organCode, ZalbeNixListener listener) {
		if(!isReady()) {
			return;
		}
		try {
			// amount and balance are each passed twice, with 0 and "2" fixed between them. The
			// argument order has to follow the transactor's signature exactly.
			mTransactor.requestPlateSendGiftFail(terminalId, amount, 0, amount, "2", balance, balance, terminalTrNo, organCode);
			// Success carries an empty string, not JSON.
			listener.onResult(3075, 0, "");
		} catch (NetworkException e) {
			listener.onResult(1300, -1,  e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3075, -1, e.getJson());
		} catch (Exception e) {
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02003, Constant.ERROR_CBAPP_02003_MSG);
			listener.onResult(3075, -1, cbException.getJson());
		}
	}

	//-------- 플레이트 최근이용금액 가져오기 --------
	public void getPlateRecentUsingList() {
		getPlateRecentUsingList(mZalbenixListener);
	}

	public void getPlateRecentUsingList(ZalbeNixListener listener) {
		if(!isReady()) {
			return;
		}
		try {
			listener.onResult(2000, 0, mTransactor.getPurseData(true).toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1,  e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(2000, -1, e.getJson());
		} catch (Exception e) {
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98002, Constant.ERROR_CBAPP_98002_MSG);
			listener.onResult(2000, -1, cbException.getJson());
		}
	}
	
	//-------- 플레이트 구매 실패 Reward (BP) 지급 요청 --------
	public void setPlatePurchaseFailReward(String bpPaySstusCd, JSONArray platBpNoAry) {
		setPlatePurchaseFailReward(bpPaySstusCd, platBpNoAry, mZalbenixListener);
	}
	
	//-------- 플레이트 구매 실패 Reward (BP) 지급 요청 --------
	public void setPlatePurchaseFailReward(String bpPaySstusCd, JSONArray platBpNoAry, ZalbeNixListener listener) {
		// As in getPlateICTransportData, no isReady() check comes before this request.
		try {
			listener.onResult(10022, 0, mTransactor.setPlatePurchaseFailReward(bpPaySstusCd, platBpNoAry).toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1,  e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(10022, -1, e.getJson());
		} catch (Exception e) {
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010228, Constant.ERROR_CBAPP_010228_MSG);
			listener.onResult(10022, -1, cbException.getJson());
		}
	}
	
	//-------- 플레이트 : NTSAM Clear(SAM 포멧)
	public void clearPlateNtSam(String cardNo) {
		clearPlateNtSam(cardNo, mZalbenixListener);
	}

	public void clearPlateNtSam(String cardNo, ZalbeNixListener listener) {
		if(!isReady()) {
			return;
		}
		try {
			mTransactor.clearPlateNtSam(cardNo);
			// Success reports code 2007 with an empty payload.
			listener.onResult(2007, 0, "");
		} catch (NetworkException e) {
			listener.onResult(1300, -1,  e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(2007, -1, e.getJson());
		} catch (Exception e) {
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98026, Constant.ERROR_CBAPP_98026_MSG);
			listener.onResult(2007, -1, cbException.getJson());
		}
	}

	//-------- Fintech : 뱅크 연동 ----------
	/**
	 * @param encParam bankId를 URLEncoding 한 값
	 * @param cardNo 캐시비 플레이트 카드번호
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param shcpCd 결제구분값
	 * @param bankKindCd 뱅크 거래 종류
	 */
	public void setPlateChargeBankWithSettle1(String encParam, String cardNo, int amount, int fee,
											  String shcpCd, String bankKindCd) {
		setPlateChargeBankWithSettle1(encParam, cardNo, amount, fee, shcpCd, bankKindCd, mZalbenixListener);
	}

	/**
	 * @param encParam bankId를 URLEncoding 한 값
	 * @param cardNo 캐시비 플레이트 카드번호
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param shcpCd 결제구분값
	 * @param bankKindCd 뱅크 거래 종류
	 * @param listener ZalbeNix 응답값을 리턴할 리스너
	 */
	public void setPlateChargeBankWithSettle1(String encParam, String cardNo, int amount, int fee,
											  String shcpCd, String bankKindCd, ZalbeNixListener listener) {
		if(!isReady()) {
			return;
		}
		try {
			// Amounts are sent as decimal strings, with the total as amount + fee, e.g. "10000",
			// "500", "10500".
			JSONObject resObject = mTransactor.setPlateChargeBankWithSettle1(encParam, cardNo,
					String.valueOf(amount), String.valueOf(fee), String.valueOf(amount + fee), shcpCd, bankKindCd);

			// Common.CB_API_IS_REAL_SERVER picks the host. The returned object gains url and
			// params, which the caller uses to open the settle page.
			if(Common.CB_API_IS_REAL_SERVER) {
				resObject.put("url", "https://mob.payhost.example:60009//charg/settleBankMyAccCtfct.do");
			} else {
				resObject.put("url", "https://dev-mob.payhost.example:60009//charg/settleBankMyAccCtfct.do");
			}

			// params is a query string built from response fields plus bankKindCd. If a field is
			// missing, JSONException is thrown and the generic 010228 error is reported instead of
			// a 3073 success.
			resObject.put("params", "cshbCrdno=" + resObject.getString("cshbCrdno") +
					"&mchtNo=" + resObject.getString("mchtNo") +
					"&chargMobTrNo=" + resObject.getString("chargMobTrNo") +
					"&chargSttAmt=" + resObject.getString("chargSttAmt") +
					"&mobChargTrKndCd=" + bankKindCd);

			listener.onResult(3073, 0, resObject.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3073, -1, e.getJson());
		} catch (Exception e) {
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010228, Constant.ERROR_CBAPP_010228_MSG);
			listener.onResult(3073, -1, cbException.getJson());
		}
	}

	/**
	 * @param pgAuthKey Settle Bank 결과 문자열
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param maxAmount 최대 충전 금액
	 * @param shcpCd 결제구분값
	 * @param bankKindCd 뱅크 거래 종류
	 */
	public void setPlateChargeBankWithSettle2(String pgAuthKey, int amount, int fee,
											  int maxAmount, String shcpCd, String bankKindCd) {
		setPlateChargeBankWithSettle2(pgAuthKey, amount, fee, maxAmount, shcpCd, bankKindCd, mZalbenixListener);
	}

	/**
	 * @param cardNo 플레이트 카드번호
	 * @param pgAuthKey Settle Bank 결과 문자열
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param maxAmount 최대 충전 금액
	 * @param shcpCd 결제구분값
	 * @param bankKindCd 뱅크 거래 종류
	 */
	public void setPlateChargeBankWithSettle2(String cardNo, String pgAuthKey, int amount, int fee,
											  int maxAmount, String shcpCd, String bankKindCd) {
		setPlateChargeBankWithSettle2(cardNo, pgAuthKey, amount, fee, maxAmount, shcpCd, bankKindCd, mZalbenixListener);
	}

	/**
	 * @param pgAuthKey Settle Bank 결과 문자열
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param maxAmount 최대 충전 금액
	 * @param shcpCd 결제구분값
	 * @param bankKindCd 뱅크 거래 종류
	 * @param listener ZalbeNix 응답값을 리턴할 리스너
	 */
	public void setPlateChargeBankWithSettle2(String pgAuthKey, int amount, int fee,
											  int maxAmount, String shcpCd, String bankKindCd, ZalbeNixListener listener) {
		// A null cardNo skips the card-match check and the cancellation tied to it.
		setPlateChargeBankWithSettle2(null, pgAuthKey, amount, fee, maxAmount, shcpCd, bankKindCd, listener);
	}

	/**
	 * @param cardNo 플레이트 카드번호 (null이면 카드번호를 확인하지 않음)
	 * @param pgAuthKey Settle Bank 결과 문자열
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param maxAmount 최대 충전 금액
	 * @param shcpCd 결제구분값
	 * @param bankKindCd 뱅크 거래 종류
	 * @param listener ZalbeNix 응답값을 리턴할 리스너
	 */
	public void setPlateChargeBankWithSettle2(String cardNo, String pgAuthKey, int amount, int fee,
											  int maxAmount, String shcpCd, String bankKindCd, ZalbeNixListener listener) {
		if(!isReady()) {
			return;
		}
		try {
			String resultJson = "";

			// These use the same prefix offsets as setPlateChargeCardWithSettle2: 21 and 20
			// characters.
			if(pgAuthKey.startsWith("settlebankpgsttrst://")) {
				resultJson =  pgAuthKey.substring(21, pgAuthKey.length());
			}

			if(pgAuthKey.startsWith("settlebankauthrst://")){
				resultJson =  pgAuthKey.substring(20, pgAuthKey.length());
			}

			if (TextUtils.isEmpty(resultJson)) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010212, "결제 데이터가 누락되었습니다.");
			}

			JSONObject resultObject = new JSONObject(resultJson);

			// Here the outcome is read from cmprgRspCd rather than rspCd. A result without
			// cmprgRspCd throws and gets the generic 010212 error.
			String cmprgRspCd = resultObject.getString("cmprgRspCd"); //ZalbeNix 거래 후 받은 cmprgRspCd
			String cmprgRspMsg;
			// Messages are taken in order: cmprgRspMsg, then the PG rspMsg, then an empty string.
			// This means the error path always has a non-null string to decode.
			if (resultObject.has("cmprgRspMsg")) //ZalbeNix 거래 후 받은 cmprgRspMsg
				cmprgRspMsg = resultObject.getString("cmprgRspMsg");
			else if (resultObject.has("rspMsg"))
				cmprgRspMsg = resultObject.getString("rspMsg"); //STL(pg) error rspMsg
			else
				cmprgRspMsg = "";

			// This applies the same success rule as the card flow: "0000000000" or "0".
			if(!(cmprgRspCd.equals("0000000000") || cmprgRspCd.equals("0"))) { //STL(pg) error
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010212, URLDecoder.decode(cmprgRspMsg,"UTF-8"));
			}

			// 다른 카드로 결제된 경우 결제를 취소한다
			if(null!=cardNo && !cardNo.equals(mTransactor.getPlateCardNumber())) {
				// On a card mismatch the charge is cancelled with bankKindCd as the fourth
				// argument, then 99054 is reported. If the cancel throws, its error replaces
				// 99054.
				String cid = resultObject.getString("cshbCrdno");
				int sttlAmt = resultObject.getInt("chargSttAmt");
				String ssnCd = resultObject.getString("mobSttMeanCd");
				String JustNo = resultObject.getString("chargMobTrNo");

				mTransactor.setPlateChargePrepaidCancel(cid, sttlAmt, ssnCd, bankKindCd, JustNo);

				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99054, Constant.ERROR_CBAPP_99054_MSG);
			}

			String cmprgTrAprno = resultObject.getString("cmprgTrAprno"); //ZalbeNix 거래 후 받은 cmprgTrAprno
			String JustNo = resultObject.getString("chargMobTrNo");
			// Writing "03".equals keeps a null shcpCd from throwing. Only "03" yields "Y".
			String authYn = "03".equals(shcpCd) ? "Y" : "N";

			// cmprgRspCd is forwarded unchanged, so the server may receive either "0" or the
			// ten-zero form.
			listener.onResult(3074, 0,
					mTransactor.setPlateChargeBankWithSettle2(amount, fee, amount + fee,
							Common.PAY_METHOD_CODE, bankKindCd, shcpCd, cmprgTrAprno, JustNo, cmprgRspCd, "0",
							authYn, "N", String.valueOf(amount), String.valueOf(maxAmount), mTransactor.getNtSam()).toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3074, -1, e.getJson());
		} catch (Exception e) {
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010212, Constant.ERROR_CBAPP_010212_MSG);
			listener.onResult(3074, -1, cbException.getJson());
		}
	}

	//-------- Payment : 페이레터 연동 1단계 ----------
	/*
	 * @param encParam PayLetter bankId, accountNumber를 URLEncoding 한 값
	 * @param cardNo 캐시비 플레이트 카드번호
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param shcpCd 결제구분값
	 * @param affiliatesKey 연동키밸류
	 * @param chargeKind 충전 종류
	 */
	public void setPlateChargeWithPayLetter1(String encParam, String cardNo, int amount, int fee,
											 String shcpCd, String affiliatesKey, String chargeKind) {
		setPlateChargeWithPayLetter1(encParam, cardNo, amount, fee, shcpCd, affiliatesKey, chargeKind, mZalbenixListener);
	}

	/*
	 * @param encParam PayLetter bankId, accountNumber를 URLEncoding 한 값
	 * @param cardNo 캐시비 플레이트 카드번호
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param shcpCd 결제구분값
	 * @param affiliatesKey 연동키밸류
	 * @param chargeKind 충전 종류
	 */
	public void setPlateChargeWithPayLetter1(String encParam, String cardNo, int amount, int fee,
											 String shcpCd, String affiliatesKey, String chargeKind, ZalbeNixListener listener) {
		if(!isReady()) {
			return;
		}
		try {
			// Both Common.AFFILIATES_KEY and the caller's affiliatesKey are sent, but only
			// affiliatesKey goes into params below.
			JSONObject resObject = mTransactor.setPlateChargeWithPayLetter1(encParam, cardNo, String.valueOf(amount),
					String.valueOf(fee), String.valueOf(amount + fee), Common.PAY_METHOD_CODE, Common.AFFILIATES_KEY,
					shcpCd, chargeKind, "0", affiliatesKey);

			if(Common.CB_API_IS_REAL_SERVER) {
				resObject.put("url", "https://mob.payhost.example:60009/charg/payLetter.do");
			} else {
				resObject.put("url", "https://dev-mob.payhost.example:60009/charg/payLetter.do");
			}

			resObject.put("params", "cshbCrdno=" + resObject.getString("cshbCrdno") +
					"&mchtNo=" + resObject.getString("mchtNo") +
					"&chargMobTrNo=" + resObject.getString("chargMobTrNo") +
					"&chargSttAmt=" + resObject.getString("chargSttAmt") +
					"&stcoKeyVl=" + affiliatesKey +
					"&mobChargTrKndCd=" + chargeKind);

			// Code 3075 is shared with the cancel and gift-failure calls.
			listener.onResult(3075, 0, resObject.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3075, -1, e.getJson());
		} catch (Exception e) {
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG);
			listener.onResult(3075, -1, cbException.getJson());
		}
	}

	//-------- Payment : 페이레터 연동 2단계 ----------
	/**
	 * @param retStr PayLetter 결과 문자열
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param maxAmount 최대 충전 금액
	 * @param shcpCd 결제구분값
	 * @param userId 페이레터 사용자 아이디
	 * @param chargeKind 충전 종류
	 */
	public void setPlateChargeWithPayLetter2(String retStr, int amount, int fee, int maxAmount,
											 String shcpCd, String userId, String chargeKind) {
		setPlateChargeWithPayLetter2(retStr, amount, fee, maxAmount, shcpCd, userId, chargeKind, mZalbenixListener);
	}

	/**
	 * @param cardNo 플레이트 카드번호
	 * @param retStr PayLetter 결과 문자열
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param maxAmount 최대 충전 금액
	 * @param shcpCd 결제구분값
	 * @param userId 페이레터 사용자 아이디
	 * @param chargeKind 충전 종류
	 */
	public void setPlateChargeWithPayLetter2(String cardNo, String retStr, int amount, int fee, int maxAmount,
											 String shcpCd, String userId, String chargeKind) {
		setPlateChargeWithPayLetter2(cardNo, retStr, amount, fee, maxAmount, shcpCd, userId, chargeKind, mZalbenixListener);
	}

	/**
	 * @param retStr PayLetter 결과 문자열
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param maxAmount 최대 충전 금액
	 * @param shcpCd 결제구분값
	 * @param userId 페이레터 사용자 아이디
	 * @param chargeKind 충전 종류
	 * @param listener ZalbeNix 응답값을 리턴할 리스너
	 */
	public void setPlateChargeWithPayLetter2(String retStr, int amount, int fee, int maxAmount,
											 String shcpCd, String userId, String chargeKind, ZalbeNixListener listener) {
		setPlateChargeWithPayLetter2(null, retStr, amount, fee, maxAmount, shcpCd, userId, chargeKind, listener);
	}

	/**
	 * @param cardNo 플레이트 카드번호 (null이면 카드번호를 확인하지 않음)
	 * @param retStr PayLetter 결과 문자열
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param maxAmount 최대 충전 금액
	 * @param shcpCd 결제구분값
	 * @param userId 페이레터 사용자 아이디
	 * @param chargeKind 충전 종류
	 * @param listener ZalbeNix 응답값을 리턴할 리스너
	 */
	public void setPlateChargeWithPayLetter2(String cardNo, String retStr, int amount, int fee, int maxAmount,
											 String shcpCd, String userId, String chargeKind, ZalbeNixListener listener) {
		if(!isReady()) {
			return;
		}
		try {
			String resultJson = "";

			if(retStr.startsWith("payletterresult://")) {
				resultJson =  retStr.substring(18, retStr.length());
			}

			if (TextUtils.isEmpty(resultJson)) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, "페이레터 연동 정보가 없습니다.");
			}

			JSONObject resultObject = new JSONObject(resultJson);

			String rspc = resultObject.getString("rspCd");

			if(!(rspc.equals("0000000000") || rspc.equals("0"))) { //STL(pg) error
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, URLDecoder.decode(resultObject.getString("rspMsg"),"UTF-8"));
			}

			// 다른 카드로 결제된 경우 결제를 취소한다
			if(null!=cardNo && !cardNo.equals(mTransactor.getPlateCardNumber())) {
				String cid = resultObject.getString("cshbCrdno");
				int sttlAmt = resultObject.getInt("chargSttAmt");
				String ssnCd = resultObject.getString("mobSttMeanCd");
				String JustNo = resultObject.getString("chargMobTrNo");

				// This cancel uses the six-argument form with userId and chargeKind, unlike the
				// settle flows.
				mTransactor.setPlateChargePrepaidCancel(cid, sttlAmt, ssnCd, userId, JustNo, chargeKind);

				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99054, Constant.ERROR_CBAPP_99054_MSG);
			}

			String JustNo = resultObject.getString("chargMobTrNo");
			resultObject.getString("cmprgTrAprno");
			// Every cmprg* field and autoSttCtfctKeyVl is required. Any missing key throws
			// JSONException and is reported as the generic 01015 error under 3076.
			String cmprgRspCd = resultObject.getString("cmprgRspCd");
			String cmprgRspMsg = resultObject.getString("cmprgRspMsg");
			String cmprgOrdrNo = resultObject.getString("cmprgOrdrNo");
			String cmprgTrAprno = resultObject.getString("cmprgTrAprno");
			String autoSttCtfctKeyVl = resultObject.getString("autoSttCtfctKeyVl");

			// amount + fee is sent as the total, while amount and maxAmount also go as decimal
			// strings.
			listener.onResult(3076, 0,
					mTransactor.setPlateChargeWithPayLetter2(JustNo, amount, fee, amount + fee, "", "",
							cmprgRspCd, cmprgRspMsg, cmprgOrdrNo, cmprgTrAprno, autoSttCtfctKeyVl, userId, chargeKind, shcpCd, String.valueOf(amount),
							String.valueOf(maxAmount), "N", Common.PAY_METHOD_CODE, Common.AFFILIATES_KEY, "0", "N", "", mTransactor.getNtSam()).toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3076, -1, e.getJson());
		} catch (Exception e) {
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG);
			listener.onResult(3076, -1, cbException.getJson());
		}
	}

	//-------- 플레이트 타입별 보관함 내역 및 선물 조회 요청 --------
	/**
	 * 요청한 타입의 보관함 목록과 선물 목록을 가져옵니다.
	 *
	 * @param cardNo 플레이트 카드번호
	 * @param from 시작 날짜
	 * @param to 끝 날짜
	 * @param giftSearchType 보관함 조회
	 * @param giftBoxType 보관함 타입
	 * @param searchType 보관타입
	 * @param pageNo 페이지 번호
	 * @param listSize 한 페이지당 보여 줄 리스트 개수
	 */
	public void getPlateGiftBoxByType(String cardNo, String from, String to, String giftSearchType,
									  String giftBoxType, String searchType, String pageNo, String listSize) {
		// Overloads without itemName pass an empty string, not null.
		getPlateGiftBoxByType(cardNo, from, to, giftSearchType, giftBoxType, "", searchType,
				pageNo, listSize, mZalbenixListener);
	}

	/**
	 * 요청한 타입의 보관함 목록과 선물 목록을 가져옵니다.
	 *
	 * @param cardNo 플레이트 카드번호
	 * @param from 시작 날짜
	 * @param to 끝 날짜
	 * @param giftSearchType 보관함 조회
	 * @param giftBoxType 보관함 타입
	 * @param itemName 아이템 명
	 * @param searchType 보관타입
	 * @param pageNo 페이지 번호
	 * @param listSize 한 페이지당 보여 줄 리스트 개수
	 */
	public void getPlateGiftBoxByType(String cardNo, String from, String to, String giftSearchType,
									  String giftBoxType, String itemName, String searchType,
									  String pageNo, String listSize) {
		getPlateGiftBoxByType(cardNo, from, to, giftSearchType, giftBoxType, itemName, searchType,
				pageNo, listSize, mZalbenixListener);
	}

	/**
	 * 요청한 타입의 보관함 목록과 선물 목록을 가져옵니다.
	 *
	 * @param cardNo 플레이트 카드번호
	 * @param from 시작 날짜
	 * @param to 끝 날짜
	 * @param giftSearchType 보관함 조회
	 * @param giftBoxType 보관함 타입
	 * @param searchType 보관타입
	 * @param pageNo 페이지 번호
	 * @param listSize 한 페이지당 보여 줄 리스트 개수
	 * @param listener ZalbeNix 응답값을 리턴할 리스너
	 */
	public void getPlateGiftBoxByType(String cardNo, String from, String to, String giftSearchType,
									  String giftBoxType, String searchType, String pageNo, String listSize,
									  ZalbeNixListener listener) {
		getPlateGiftBoxByType(cardNo, from, to, giftSearchType, giftBoxType, "", searchType,
				pageNo, listSize, listener);
	}

	/**
	 * 요청한 타입의 보관함 목록과 선물 목록을 가져옵니다.
	 *
	 * @param cardNo 플레이트 카드번호
	 * @param from 시작 날짜
	 * @param to 끝 날짜
	 * @param giftSearchType 보관함 조회
	 * @param giftBoxType 보관함 타입
	 * @param itemName 아이템 명
	 * @param searchType 보관타입
	 * @param pageNo 페이지 번호
	 * @param listSize 한 페이지당 보여 줄 리스트 개수
	 * @param listener ZalbeNix 응답값을 리턴할 리스너
	 */
	public void getPlateGiftBoxByType(String cardNo, String from, String to, String giftSearchType,
									  String giftBoxType, String itemName, String searchType,
									  String pageNo, String listSize,
									  ZalbeNixListener listener) {
		if(!isReady()) {
			return;
		}
		try {
			listener.onResult(5900, 0,
					mTransactor.requestPlateGiftBoxByType(cardNo, from, to, giftSearchType, giftBoxType,
							itemName, searchType, pageNo, listSize).toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1,  e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(5900, -1, e.getJson());
		} catch (Exception e) {
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02001, Constant.ERROR_CBAPP_02001_MSG);
			listener.onResult(5900, -1, cbException.getJson());
		}
	}

	/**
	 * @param setleAmt 선물 승인 금액
	 * @param fransPlayNo 프랜차이즈고유번호
	 */
	public void requestPlateChargeGift(int setleAmt, String fransPlayNo) {
		// Overloads without excmdNm pass null, which the full form's parameter note allows.
		requestPlateChargeGift(setleAmt, fransPlayNo, null, mZalbenixListener);
	}

	/**
	 * @param setleAmt 선물 승인 금액
	 * @param fransPlayNo 프랜차이즈고유번호
	 * @param listener ZalbeNix 응답값을 리턴할 리스너
	 */
	public void requestPlateChargeGift(int setleAmt, String fransPlayNo, ZalbeNixListener listener) {
		requestPlateChargeGift(setleAmt, fransPlayNo, null, listener);
	}

	/**
	 * @param setleAmt 선물 승인 금액
	 * @param fransPlayNo 프랜차이즈고유번호
	 * @param excmdNm 선택 항목 (null 허용)
	 */
	public void requestPlateChargeGift(int setleAmt, String fransPlayNo, String excmdNm) {
		requestPlateChargeGift(setleAmt, fransPlayNo, excmdNm, mZalbenixListener);
	}

}
