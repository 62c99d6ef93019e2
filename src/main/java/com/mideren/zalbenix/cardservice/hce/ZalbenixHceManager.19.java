package com.mideren.zalbenix.cardservice.hce;

import com.zalbenix.chipmanager2.ChipManager;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.data.DataPurse;
import com.mideren.zalbenix.cardservice.hce.data.DataTrans;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.util.DateUtil;
import com.mideren.zalbenix.cardservice.util.NumberUtil;
import com.mideren.zalbenix.cardservice.util.Utility;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZalbenixHceManager {

	protected ZalbeNixListener mZalbenixListener;
	protected ChipManager mChipManager;
	protected ZalbenixHceTransactor mTransactor;
	/**
	 * This shared SimpleDateFormat instance is not synchronized, so calls that format with it must
	 * not overlap. It yields 14 digits, year through seconds.
	 */
	private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);

	public void setSaveHomeStatus(String p_state, ZalbeNixListener zalbeNixListener) {
		try {
			String idm= EFPurseInfo.INSTANCE.getIdEpString();
			String nowDate = mFormatter.format(new Date());
			mTransactor.setSaveHomeStatus(idm, nowDate, p_state);

			zalbeNixListener.onResult(9101, 0, "안심귀가 서비스 사용");
		}catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		}
		catch (ZalbenixException e) {
			zalbeNixListener.onResult(9101, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult( 9101, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99009,
							Constant.ERROR_CBAPP_99009_MSG).getJson());
		}
	}

	public void saveHomeServicePush(ZalbeNixListener zalbeNixListener) {
		try {
			String idm= EFPurseInfo.INSTANCE.getIdEpString();
			String nowDate = mFormatter.format(new Date());
			mTransactor.saveHomeServicePush(idm, nowDate);

			zalbeNixListener.onResult(9102, 0, "안심귀가 서비스 SMS 발송 요청");
		}catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		}
		catch (ZalbenixException e) {
			zalbeNixListener.onResult(9102, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult( 9102, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99009,
							Constant.ERROR_CBAPP_99009_MSG).getJson());
		}
	}

	public void getSaveHomeServerData(ZalbeNixListener zalbeNixListener) {
		try {
			// The purse info is initialised before the ID is read. The other home-service calls
			// read EFPurseInfo as-is.
			initPurseInfo();

			String idm= EFPurseInfo.INSTANCE.getIdEpString();
			String nowDate = mFormatter.format(new Date());

			JSONObject object = mTransactor.getSaveHomeServerData(idm, nowDate);
			zalbeNixListener.onResult(9103, 0, object.toString());
		}catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		}
		catch (ZalbenixException e) {
			// Only this server response code is mapped to -40006. Every other ZalbenixException
			// reports -1.
			if("CBMAA10019".equals(e.getResponseCode()))
				zalbeNixListener.onResult(9103, -40006, e.getJson());
			else
				zalbeNixListener.onResult(9103, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult( 9103, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99009,
							Constant.ERROR_CBAPP_99009_MSG).getJson());
		}
	}

	public void getBusLineData(String rtEdt, String stEdt, ZalbeNixListener zalbeNixListener) {
		try {
			JSONObject object = mTransactor.getBusLineData(rtEdt,stEdt);
			zalbeNixListener.onResult(9104, 0, object.toString());
		}catch (NetworkException e) {
			// Unlike the other calls, a network failure here reports under 9104 rather than 1300.
			zalbeNixListener.onResult(9104, -1, e.getJson());
		}
		catch (ZalbenixException e) {
			zalbeNixListener.onResult(9104, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult( 9104, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99009,
							Constant.ERROR_CBAPP_99009_MSG).getJson());
		}
	}

	public void updateFCI(String p_data) {
		// The timestamp uses the same 14-digit pattern as mFormatter but comes from DateUtil.
		SQLiteHandler.INSTANCE.updatePurseInfo(p_data, DateUtil.getNow("yyyyMMddHHmmss"));
	}

	/**
	 * No-argument overloads reply to mZalbenixListener, which must be set before they are called.
	 */
	public void getCardInfoNFC() {
		getCardInfoNFC(mZalbenixListener);
	}

	public void getCardInfoNFC(ZalbeNixListener zalbeNixListener) {
		try {
			JSONObject object = mTransactor.getPlateZalbenixCardData(false);

			zalbeNixListener.onResult(2001, 0, object.toString());
		}catch (ZalbenixException e) {
			zalbeNixListener.onResult(2001, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult( 2001, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98001,
							Constant.ERROR_CBAPP_98001_MSG).getJson());
		}
	}

	public void getCardInfoNFCtest(String testApi) {
		getCardInfoNFCtest(testApi,mZalbenixListener);
	}

	public void getCardInfoNFCtest(String testApi, ZalbeNixListener zalbeNixListener) {
		try {
			// This uses the same DexpUpdate call as setDexpUpdateNFC but reports under 2001
			// instead of 9407.
			JSONObject object = mTransactor.DexpUpdate(testApi);

			zalbeNixListener.onResult(2001, 0, object.toString());
		}catch (ZalbenixException e) {
			zalbeNixListener.onResult(2001, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult( 2001, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98001,
							Constant.ERROR_CBAPP_98001_MSG).getJson());
		}
	}

	/**
	 * Every one of the 28 keys must be present, because getString throws JSONException on a
	 * missing key. That exception is only printed here, so the listener then gets no callback at
	 * all. This path always sends commutYn as true.
	 */
	public void setChargePaymentSavingCardForPlaCar(String chargeRequestData, String waitingView) {
		try {
			JSONObject chargeRequestJson = new JSONObject(chargeRequestData);
			setChargePaymentSavingCardForPlaCar(chargeRequestJson.getString("chargRqstAmt"),
					chargeRequestJson.getString("chargFeeAmt"),
					chargeRequestJson.getString("frgGprtpCd"),
					chargeRequestJson.getString("chargSttAmt"),
					chargeRequestJson.getString("mileageBfAmt"),
					chargeRequestJson.getString("mileageAmt"),
					chargeRequestJson.getString("mileageAfAmt"),
					chargeRequestJson.getString("mobSttMeanCd"),
					chargeRequestJson.getString("etrChnlMchtNo"),
					chargeRequestJson.getString("mchtNo"),
					chargeRequestJson.getString("mobChargTrKndCd"),
					chargeRequestJson.getString("cdcoKeyVl"),
					chargeRequestJson.getString("autoChargAmt"),
					chargeRequestJson.getString("autoChargStgupAmt"),
					chargeRequestJson.getString("crdKnd"),
					chargeRequestJson.getString("rgsno"),
					chargeRequestJson.getString("sttCrdPswd"),
					chargeRequestJson.getString("sttCrdVldPrid"),
					chargeRequestJson.getString("crdtCrdno"),
					chargeRequestJson.getString("cavvRsltVl"),
					chargeRequestJson.getString("xidVl"),
					chargeRequestJson.getString("cvc2Vl"),
					chargeRequestJson.getString("otcNo"),
					chargeRequestJson.getString("comSeq"),
					chargeRequestJson.getString("kypdEncYn"),
					chargeRequestJson.getString("stcoNm"),
					chargeRequestJson.getString("brthMd"),
					chargeRequestJson.getString("plstCrdYn"),
					waitingView,
					true,
					mZalbenixListener
					);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setChargePaymentSavingCardForPlaCar(String chrgRqstAmt, String chrgFeeAmt, String frgGprtpCd,
			String chrgSttAmt, String mileageBfAmt, String mileageAmt, String mileageAfAmt, String mobSttMeanCd,
			String etrChnlMchtNo, String mchtNo, String mobChargTrKndCd, String cdcoKeyVl, String autoChargYn,
			String autoChargStgupAmt, String crdKnd, String rgsno, String sttCrdPswd, String sttCrdVldPrid,
			String crdtCrdno, String cavvRsltVl, String xidVl, String cvc2Vl, String otcMo, String comSeq,
			String kypdEncYn, String stcoNm, String brthMd, String plstCrdYn) {
		// This direct-argument path always sends an empty waitingView and commutYn false.
		setChargePaymentSavingCardForPlaCar(chrgRqstAmt, chrgFeeAmt, frgGprtpCd, chrgSttAmt, mileageBfAmt,
				mileageAmt, mileageAfAmt, mobSttMeanCd, etrChnlMchtNo, mchtNo, mobChargTrKndCd, cdcoKeyVl,
				autoChargYn, autoChargStgupAmt, crdKnd, rgsno, sttCrdPswd, sttCrdVldPrid, crdtCrdno, cavvRsltVl,
				xidVl, cvc2Vl, otcMo, comSeq, kypdEncYn, stcoNm, brthMd, plstCrdYn, "", false, mZalbenixListener);
	}

	public void setChargePaymentSavingCardForPlaCar(String chrgRqstAmt, String chrgFeeAmt, String frgGprtpCd,
																									String chrgSttAmt, String mileageBfAmt, String mileageAmt, String mileageAfAmt, String mobSttMeanCd,
																									String etrChnlMchtNo, String mchtNo, String mobChargTrKndCd, String cdcoKeyVl, String autoChargYn,
																									String autoChargStgupAmt, String crdKnd, String rgsno, String sttCrdPswd, String sttCrdVldPrid,
																									String crdtCrdno, String cavvRsltVl, String xidVl, String cvc2Vl, String otcMo, String comSeq,
																									String kypdEncYn, String stcoNm, String brthMd, String plstCrdYn, String waitingView, Boolean commutYn,
																									ZalbeNixListener zalbeNixListener) {
		try {
			JSONObject object = mTransactor.setChargePaymentSavingCardForPlaCar(chrgRqstAmt, chrgFeeAmt, frgGprtpCd,
					chrgSttAmt, mileageBfAmt, mileageAmt, mileageAfAmt, mobSttMeanCd,
					etrChnlMchtNo, mchtNo, mobChargTrKndCd, cdcoKeyVl, autoChargYn,
					autoChargStgupAmt, crdKnd, rgsno, sttCrdPswd, sttCrdVldPrid,
					crdtCrdno, cavvRsltVl, xidVl, cvc2Vl, otcMo, comSeq,
					kypdEncYn, stcoNm, brthMd, plstCrdYn, waitingView, commutYn);
			zalbeNixListener.onResult(8003, 0, object.toString());

		}
		catch (NetworkException e) {
			e.printStackTrace();
			zalbeNixListener.onResult(1300, -1, e.getJson());
		}
		catch (ZalbenixException e) {
			e.printStackTrace();
			zalbeNixListener.onResult(8003, -1, e.getJson());

		} catch (Exception e) {
			e.printStackTrace();
			// Unexpected failures report ERROR_CE_010210, not the 99009 code the home-service
			// calls use.
			zalbeNixListener.onResult( 8003, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_010210,
							Constant.ERROR_CE_010210_MSG).getJson());
		}
	}

	/**
	 * Any failure here is swallowed without a callback, including a missing key or a non-boolean
	 * "isSuccess". The "plstCrdYn" value from the JSON and the separate plstCrdYn argument are
	 * both forwarded, as the last two flag arguments.
	 */
	public void requestUpdateChargeStateForPlaCar(String json, String plstCrdYn) {
		try {
			JSONObject requestJsonObject = new JSONObject(json);

			requestUpdateChargeStateForPlaCar(requestJsonObject.getString("chargMobTrNo"),
					requestJsonObject.getString("mobTrStsCd"),
					requestJsonObject.getString("chargRqstAmt"),
					requestJsonObject.getString("chargFeeAmt"),
					requestJsonObject.getString("chargSttAmt"),
					requestJsonObject.getString("mileageBfAmt"),
					requestJsonObject.getString("mileageAmt"),
					requestJsonObject.getString("mileageAfAmt"),
					requestJsonObject.getString("mobSttMeanCd"),
					requestJsonObject.getString("ctfctTyp"),
					requestJsonObject.getString("ctfctNoEnc"),
					requestJsonObject.getString("ortrId"),
					requestJsonObject.getString("etrChnlMchtNo"),
					requestJsonObject.getString("frgGprtpCd"),
					requestJsonObject.getString("plstCrdYn"),
					plstCrdYn,
					requestJsonObject.getBoolean("isSuccess"),
					mZalbenixListener);
		} catch (Exception e) {
		}
	}

	public void requestUpdateChargeStateForPlaCar(String chargMobTrNo, String mobTrStsCd, String chrgRqstAmt, String chrgFeeAmt,
															String chrgSttAmt, String mileageBfAmt, String mileageAmt, String mileageAfAmt, String mobSttMeanCd,
															String ctfctTyp, String ctfctNoEnc, String ortrId, String etrChnlMchtNo, String frgGprtpCd,
														    String plstCrdYn, String plstCrdYn2, boolean isSuccess, ZalbeNixListener zalbeNixListener) {
		try {
			JSONObject requestJsonObject = mTransactor.requestUpdateChargeStateForPlaCar(chargMobTrNo, mobTrStsCd, chrgRqstAmt, chrgFeeAmt,
					chrgSttAmt, mileageBfAmt, mileageAmt, mileageAfAmt, mobSttMeanCd, ctfctTyp, ctfctNoEnc, ortrId, etrChnlMchtNo, frgGprtpCd,
					plstCrdYn, plstCrdYn2, isSuccess);
			zalbeNixListener.onResult( 3054, 0, requestJsonObject.toString());

		}catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		}
		catch (ZalbenixException e) {
			zalbeNixListener.onResult( 3054, -1, e.getJson());

		} catch (Exception e) {
			// The exception log is appended to the error type so the cause travels in the JSON.
			zalbeNixListener.onResult( 3054, -1,
					new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01060,
							Constant.ERROR_CBAPP_01060_MSG).getJson());
		}

	}

	public void setChargeCancelForPlaCar(String chargeRequestData) {
		try {
			JSONObject chargeRequestJson = new JSONObject(chargeRequestData);
			setChargeCancelForPlaCar(chargeRequestJson.getString("chargSttAmt"),
					chargeRequestJson.getString("mobSttMeanCd"),
					chargeRequestJson.getString("mchtNo"),
					mZalbenixListener
					);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setChargeCancelForPlaCar(String chargSttAmt, String mobSttMeanCd, String mchtNo, ZalbeNixListener zalbeNixListener) {
		try {
			JSONObject object = mTransactor.setChargeCancelForPlaCar(chargSttAmt, mobSttMeanCd, mchtNo);
			zalbeNixListener.onResult(9411, 0, object.toString());
		}catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		}
		catch (ZalbenixException e) {
			zalbeNixListener.onResult( 9411, -1, e.getJson());
		} catch (Exception e) {
			zalbeNixListener.onResult( 9411, -1,
					new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01060,
							Constant.ERROR_CBAPP_01060_MSG).getJson());
		}
	}

	public void setDexpUpdateNFC(String p_Query) {
		setDexpUpdateNFC(p_Query,mZalbenixListener);
	}

	public void setDexpUpdateNFC(String p_Query, ZalbeNixListener zalbeNixListener) {
		try {
			JSONObject object = mTransactor.DexpUpdate(p_Query);
			zalbeNixListener.onResult(9407,0,object.toString());
		}catch (ZalbenixException e) {
			zalbeNixListener.onResult(9407, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult( 9407, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98001,
							Constant.ERROR_CBAPP_98001_MSG).getJson());
		}
	}

	public void setTicketInfoUpdateNFC() {
		setTicketInfoUpdateNFC(mZalbenixListener);
	}

	public void setTicketInfoUpdateNFC(ZalbeNixListener zalbeNixListener) {
		try {
			mTransactor.ticketInfoUpdate();
			// Success carries an empty string instead of JSON.
			zalbeNixListener.onResult(9409,0,"");
		}catch (ZalbenixException e) {
			zalbeNixListener.onResult(9409, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult( 9409, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98001,
							Constant.ERROR_CBAPP_98001_MSG).getJson());
		}
	}

	public void getHceUseListNFC() {
		getHceUseListNFC(mZalbenixListener);
	}

	public void getHceUseListNFC(ZalbeNixListener zalbeNixListener) {
		try {
			JSONObject hceJson = mTransactor.getPurseData();
			// Result code 7036 carries the purse data JSON on success.
			zalbeNixListener.onResult(7036,0,hceJson.toString());
		}
		catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		}
		catch (ZalbenixException e) {
			zalbeNixListener.onResult(7036, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult( 7036, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98002,
							Constant.ERROR_CBAPP_98002_MSG).getJson());
		}
	}

	public void chipClose() {
		// Releases the chip manager. Calls that need the chip should not follow without setting up
		// a new one.
		mChipManager.release();
	}

	/**
	 * Builds a one-element array. The object is added only after every field is set, so any
	 * exception leaves the array empty rather than partial.
	 */
	private JSONArray getTransInOutPurseInfo(DataPurse p_Purse) {
		JSONArray jarray = new JSONArray();
		try {
			JSONObject object = new JSONObject();
			// The hex counter becomes a zero-padded decimal of at least 8 digits, e.g. "0000012C"
			// -> 300 -> "00000300". Values over 8 digits are not truncated.
			object.put("mobTrNo", String.format(Locale.KOREAN,"%08d",NumberUtil.hexToInt(p_Purse.getNtEpString())));	// 모바일거래번호
			object.put("mobTrDvCd", p_Purse.getTagString());					// 업무코드
			object.put("mobLogPurchas", p_Purse.getData());		// 구매이력로그
			object.put("mobPdpmCd", p_Purse.getMobPdpmCd());						// 선후불구분 코드
			// Amounts arrive as hex strings and leave as 8-digit decimals, e.g. "000003E8" ->
			// "00001000".
			object.put("mobBalEvt", String.format(Locale.KOREAN,"%08d",NumberUtil.parseInt(p_Purse.getBalEvt(),16)));					// 거래 금액
			object.put("mobBalPre", String.format(Locale.KOREAN,"%08d",NumberUtil.parseInt(p_Purse.getBalPre(),16)));					// 거래전금액
			object.put("mobBalPost", String.format(Locale.KOREAN,"%08d",NumberUtil.parseInt(p_Purse.getBalPost(),16)));					// 거래후금액
			// Coordinates are always sent as the fixed value "0.0".
			object.put("gpsLati", "0.0"); // GPS 좌표
			object.put("gpsLogi", "0.0");
			object.put("crtDate", p_Purse.getWdate());				// 거래일시
			jarray.put(object);

		}catch (Exception e){
			e.printStackTrace();
		}
		return jarray;
	}

	/**
	 * Same rule as the purse array: the array is either empty or holds one fully built object.
	 */
	private JSONArray getTransInOutTransData(DataTrans p_TransData){
		JSONArray jsonArray = new JSONArray();
		try {
			JSONObject object = new JSONObject();
			object.put("mobTrNo", String.format(Locale.KOREAN,"%08d",NumberUtil.parseInt(p_TransData.getNTep(),16)));
			object.put("mobLogTrans", p_TransData.getData());
			object.put("mobTransInout", p_TransData.getInOutString()); // 거래 구분
			object.put("trAmt",String.format(Locale.KOREAN,"%08d",NumberUtil.parseInt(p_TransData.getAmountString(),16)));
			jsonArray.put(object);
		}catch (Exception e){
			e.printStackTrace();
		}
		return jsonArray;
	}

	public void getPlateCardNumber() {
		getPlateCardNumber(mZalbenixListener);
	}

	public void getPlateCardNumber(ZalbeNixListener zalbeNixListener) {
		try {
			String cardNumber = mTransactor.transPlateGetCardNumber();
			// On success the payload is the plain card number string, not JSON.
			zalbeNixListener.onResult(10020, 0, cardNumber);
		}
		catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		}
		catch (ZalbenixException e) {
			zalbeNixListener.onResult(10020, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult( 10020, -1,
					new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_98001,
							Constant.ERROR_CBAPP_98001_MSG).getJson());
		}
	}

	public void getPlateRecentUsingTransportationList() {
		getPlateRecentUsingTransportationList(mZalbenixListener);
	}

	public void getPlateRecentUsingTransportationList(ZalbeNixListener zalbeNixListener) {
		// When not ready, this returns before the try, so the listener is never called.
		if(!isReady()) return;
		try {
			JSONObject transportUseList = mTransactor.requestTransportationJson();
			zalbeNixListener.onResult(7000, 0, transportUseList.toString());
		}
		catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		}
		catch (ZalbenixException e) {
			zalbeNixListener.onResult(7000, -1, e.getJson());
		} catch (Exception e) {
			zalbeNixListener.onResult( 7000, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99004,
							Constant.ERROR_CBAPP_99004_MSG).getJson());
		}
	}

	public void getPlateCardInfo() {
		getPlateCardInfo(mZalbenixListener);
	}

	public void getPlateCardInfo(ZalbeNixListener zalbeNixListener) {
		// The default is the full card info, not the balance only.
		getPlateCardInfo(false, zalbeNixListener);
	}


	/**
	 * @param isOnlyCardBalanceInfo   카드 잔액만 필요할 경우 true
	 */

	public void getPlateCardInfo(Boolean isOnlyCardBalanceInfo) {
		getPlateCardInfo(isOnlyCardBalanceInfo, mZalbenixListener);
	}

	public void getPlateCardInfo(Boolean isOnlyCardBalanceInfo, ZalbeNixListener zalbeNixListener) {
		// A null first argument is passed on to the three-argument overload.
		getPlateCardInfo(null, isOnlyCardBalanceInfo, zalbeNixListener);
	}

}
