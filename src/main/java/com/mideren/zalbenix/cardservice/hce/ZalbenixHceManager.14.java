package com.mideren.zalbenix.cardservice.hce;

import android.content.Context;
import android.os.Build;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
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
import com.mideren.zalbenix.cardservice.util.Utility;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wraps tagless entry and exit, beacon, ticket, push and CI requests. Each one reports through
 * ZalbeNixListener.onResult with its own result code, 0 on success and -1 on failure. Exceptions
 * that are not ZalbenixException are wrapped into a ZalbenixException with a method-specific error
 * code.
 */
public class ZalbenixHceManager {
	
	protected ZalbeNixListener mZalbenixListener;
	protected Context mContext;
	protected ZalbenixHceTransactor mTransactor;
	
	/**
	 * Registers tagless entry or exit across several stops. The card ID, purse data and latest
	 * transaction go with the request. The result is always reported with code 9000, except for
	 * network errors, which use 1300.
	 */
	public void setTaglessInOutRegistMulti(final String tranCd, final JSONObject firstStop, final JSONObject lastStop,
										   final ZalbeNixListener listener){
		
		// The purse state is reloaded before the purse and transaction files are read below.
		initPurseInfo();
		
		try {					
			DataTrans dt = null;				
			DataPurse dp = null;
			
			SQLiteHandler sd = SQLiteHandler.INSTANCE;
			sd.openSQLite(mContext);
			sd.getTrans();

			dp = EFPurse.INSTANCE.read(0);
			
			String sBalance = dp.getBalEpString();
			
			int balance = -1;
			
			
			// The balance is hex, so "00002710" gives 10000. An empty string leaves -1. Non-hex
			// text throws NumberFormatException, which the generic handler reports.
			if(!sBalance.isEmpty()) {
				balance = Integer.parseInt(sBalance, 16);
			}
			
			DebugLog.d("sBalance:"+sBalance+", balance:"+balance);

			dt = EFTrans.INSTANCE.read(0);

			String trmlCd = "";
			
			if(dt != null) {
				String termidStr = dt.getTermidString();
				String inOut = dt.getInOutString();
				String nowTime = DateUtil.getNow("yyyyMMddHHmm");
				String transTime = "";	
				
				
				// When inOut is "6A83", transTime stays empty and diff stays -1. Because -1 is
				// below the 120-minute limit, the terminal ID is still taken.
				if(!inOut.equals("6A83")) {
					transTime = dt.getDateTime3();	
					
				}
				
				// Both values are stored before the age check, so they are kept even when the
				// terminal ID is not sent.
				LocalPreference.setTaglessTransTermId(mContext, termidStr);
				LocalPreference.setTaglessTransEfTime(mContext, transTime);
				
				// 마지막 거래 후 경과 시간(분)이 120분 미만이면 단말기 ID 사용
				long diff = -1;
				if(!"".equals(transTime)) {
					diff = Utility.getAvailableMinute(nowTime, transTime);
				}
				
				// 60 * 2 = 120 minutes. For example, a last transaction 90 minutes ago sends its
				// terminal ID, and one 130 minutes ago sends an empty trmlCd.
				if(diff < 60 * 2) {
					trmlCd = termidStr;
					
					
				}
				
				DebugLog.d("trmlCd_1 : "+trmlCd+", inOutString : "+inOut+", diff : "+diff
						+", nowTime : "+nowTime+", transTime : "+transTime);
			}
			
			DebugLog.d("trmlCd_2 : "+trmlCd);
			String cid = EFPurseInfo.INSTANCE.getIdEpString();
			JSONArray jPurseInfoArray = getTransInOutPurseInfo(dp);
			JSONArray jTransArray = getTransInOutTransData(dt);
			DebugLog.d("purseInfoList:"+jPurseInfoArray.toString()+", transArray:"+jTransArray.toString());
			
			JSONObject resultJSON = mTransactor.setTaglessInOutRegistMulti(cid, tranCd, "",
                    trmlCd, firstStop, lastStop, jPurseInfoArray, jTransArray);

			listener.onResult(9000, 0, resultJSON.toString());
		} catch(NetworkException err) {
			listener.onResult(1300, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9000, -1, err.getJson());
		} catch(Exception err) {
			listener.onResult(9000, -1,
                    new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(err),
                    Constant.ERROR_CE_000300, Constant.ERROR_CE_000300_MSG).getJson());
		}
	}
	
	/**	지하철 출입 등록/OFF 등록/출입 해제 API 정의
	 * @param reqNo
	 * @param beaconNum
	 * @param curLati
	 * @param curLngt
	 * @param regType
	 * @param mtrCode
	 * @param sttnCode
	 * @param recvData
	 * @param dvCode
	 * @param sttnCodes
	 * @param sttnNms
	 * @param tranDts
	 * @param dsts
	 * @param tmss
	 * @param optionJSON
	 */
	public void setTaglessInOutRegistMetro(final String reqNo, final String beaconNum, final String curLati,
				   						   final String curLngt, final String regType, final String mtrCode,
                                           final String sttnCode, final String recvData, final String dvCode,
                                           final String[] sttnCodes, final String[] sttnNms, final String[] tranDts,
                                           final String[] dsts, final String[] tmss, final JSONObject optionJSON) {
		setTaglessInOutRegistMetro(reqNo, beaconNum, curLati, curLngt, regType, mtrCode, sttnCode,
                recvData, dvCode, sttnCodes, sttnNms, tranDts, dsts, tmss, optionJSON, mZalbenixListener);
	}
	
	/**
	 * 지하철 출입 등록/OFF 등록/출입 해제 API 정의
	 * @param reqNo
	 * @param beaconNum
	 * @param curLati
	 * @param curLngt
	 * @param regType
	 * @param mtrCode
	 * @param sttnCode
	 * @param recvData
	 * @param dvCode
	 * @param sttnCodes
	 * @param sttnNms
	 * @param tranDts
	 * @param dsts
	 * @param tmss
	 * @param optionJSON
	 * @param listener
	 */
	public void setTaglessInOutRegistMetro(final String reqNo, final String beaconNum, final String curLati,
				   						   final String curLngt, final String regType, final String mtrCode,
                                           final String sttnCode, final String recvData, final String dvCode,
                                           final String[] sttnCodes, final String[] sttnNms, final String[] tranDts,
                                           final String[] dsts, final String[] tmss, final JSONObject optionJSON,
                                           final ZalbeNixListener listener) {

		initPurseInfo();


		DataSessionKey dsk0 = EBSessionKey.INSTANCE.readForTag("01");

		// The key read for tag "01" is preferred. The purchase session key from SessionController
		// is used only when that read returns null. Both calls are outside the try, so anything
		// they throw goes to the caller instead of the listener.
		DataSessionKey dsk = dsk0 != null ? dsk0 : SessionController.getPurchaseSessionKey(mContext);

		try {
			DataTrans dt = null;

			SQLiteHandler sd = SQLiteHandler.INSTANCE;
			sd.openSQLite(mContext);
			sd.getTrans();

            DataPurse dp = EFPurse.INSTANCE.read(0);

			String sBalance = dp.getBalEpString();
			int balance = -1;

			// Same hex parse as the multi-stop method. -1 means the purse returned no balance.
			if(!sBalance.isEmpty()) {
				balance = Integer.parseInt(sBalance, 16);
			}

			DebugLog.d("sBalance:"+sBalance+", balance:"+balance);

			// A missing balance counts as empty here because it parses to -1, so registration
			// types "0" and "9" are rejected with ERROR_CE_000309 when the balance is zero or
			// unread. The purse read has already happened, but the transaction record has not been
			// read yet. Other registration types go ahead whatever the balance is.
			if(balance <= 0 && ("0".equals(regType) || "9".equals(regType))) {

				String errMsg = Constant.ERROR_CE_000309_MSG+"("+reqNo+beaconNum+")";

				ZalbenixException ce = new ZalbenixException(Constant.ERROR_TAGLESS,
                        Constant.ERROR_CE_000309, errMsg);

				listener.onResult(9000, -1, ce.getJson());
				return;
			}

			dt = EFTrans.INSTANCE.read(0);


			String trmlCd = "";
			String taglessRouteId = "";

			if(dt != null) {
				String inOut = dt.getInOutString();

				// Here "6A83" skips the whole block, so neither preference is written and trmlCd
				// stays empty. This differs from the multi-stop method, which still stores the
				// terminal ID and an empty time.
				if(!inOut.equals("6A83")) {
					String transTerminal = dt.getTermidString();
					String transTime = dt.getDateTime3();
					String nowTime = DateUtil.getNow("yyyyMMddHHmm");

                    LocalPreference.setTaglessTransTermId(mContext, transTerminal);
                    LocalPreference.setTaglessTransEfTime(mContext, transTime);

					if(regType.equals("0") || regType.equals("9")) {
						long diff = -1;
						if(!"".equals(transTime)) {
							diff = Utility.getAvailableMinute(nowTime, transTime);
						}

						// This is the same 120-minute window as the multi-stop method, applied
						// only to registration types "0" and "9".
						if(diff < (60 * 2)) {
							trmlCd = transTerminal;
						}

						DebugLog.d("trmlCd_1 : "+trmlCd+", inOutString : "+inOut+", diff : "+diff
								+", nowTime : "+nowTime+", transTime : "+transTime);
					}
				}
			}


			String metroCode = "";

			// Types "0" and "9" clear the stored route ID and send mtrCode, with an empty mtrCode
			// sent as "0". Any other type sends the stored route ID with an empty metro code and
			// an empty terminal ID.
			if(regType.equals("0") || regType.equals("9")) {
				String taglessMetroCode = mtrCode;

                LocalPreference.setTaglessTransRoutId(mContext, "");

				if("".equals(mtrCode)) {
					taglessMetroCode = "0";

				}

				metroCode = taglessMetroCode;
			} else {
				taglessRouteId = LocalPreference.getTaglessTransRoutId(mContext);
				trmlCd = "";
			}

			DebugLog.d("trmlCd_2 : "+trmlCd);

			String cid = EFPurseInfo.INSTANCE.getIdEpString();


            LocalPreference.setTaglessMetroCardNum(mContext, cid);

            // This stores the decimal balance and can store "-1" when no balance was read.
            LocalPreference.setTaglessMetroBalance(mContext, Integer.toString(balance));

			// NT is zero-padded to ten digits, so 42 becomes "0000000042". A fixed locale keeps
			// the digits ASCII.
			String sNt = String.format(Locale.KOREAN, "%010d", dsk.getNtEpInt());
			String sendDt = DateUtil.getNow("yyyyMMddHHmmss");

			JSONArray jPurseInfoArray = getTransInOutPurseInfo(dp);
			JSONArray jTransArray = getTransInOutTransData(dt);

			if(jPurseInfoArray != null && jTransArray != null){

				DebugLog.d("purseInfoList:"+jPurseInfoArray.toString()+", transArray:"+jTransArray.toString());

			}

			JSONObject resultJSON = mTransactor.setTaglessInOutRegistMetro(cid, taglessRouteId, regType, metroCode,
                    sttnCode, sendDt, sNt, reqNo, beaconNum, curLati, curLngt, trmlCd, recvData, dvCode,
                    sttnCodes, sttnNms, tranDts, dsts, tmss, jPurseInfoArray, jTransArray, optionJSON);

			// A registration of type "9" never marks the session key as used. For the other types,
			// the key is flagged "Y" and stored only when the server answers regYn "Y", compared
			// case-insensitively. A missing regYn is treated as "N".
			if(!"9".equals(regType)) {
				if(resultJSON != null && resultJSON.optString("regYn", "N").equalsIgnoreCase("Y")) {
					dsk.setUseYN("Y");

					sd.insertSession(dsk);
				}
			}

			// This runs after every call that reaches this point, whether or not the session key
			// was stored above.
			initSessionKey();

			// If the transactor returned null, this throws, and the generic handler reports it as
			// ERROR_CE_000301.
			String response = resultJSON.toString();

			listener.onResult(9000, 0, response);
		} catch(NetworkException err) {
			listener.onResult(1300, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9000, -1, err.getJson());
		} catch(Exception err) {

			listener.onResult(9000, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(err),
                    Constant.ERROR_CE_000301, Constant.ERROR_CE_000301_MSG).getJson());

		}

	}

	public void setTaglessOutBellRegist(String caNum, String reqNum, String regYn, ZalbeNixListener listener){
		try{
			String response;
			// "Y", in any case, uses the update request, whose response is already a String. Any
			// other value uses the registration request.
			if(regYn.equalsIgnoreCase("Y")){
				response = mTransactor.setTaglessOutBellRegistUpdate(caNum, reqNum, regYn);
			}else{
				response = mTransactor.setTaglessOutBellRegist(caNum, reqNum, regYn).toString();
			}
			listener.onResult(9001, 0, response);
		}catch(NetworkException err) {
			listener.onResult(1300, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9001, -1, err.getJson());
		}catch (Exception e) {
			listener.onResult(9001, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                Constant.ERROR_CE_000304, Constant.ERROR_CE_000304_MSG).getJson());
		}
	}

	public void setTaglessBeaconNoRegist(String caPhoneNo, String rlsYn, String[] ciNoArray, ZalbeNixListener listener){
		try{
			String response = mTransactor.setTaglessBeaconNoRegist(caPhoneNo, rlsYn, ciNoArray);
			listener.onResult(9002, 0, response);
		} catch(NetworkException err) {
			// Unlike most methods here, a network failure keeps this method's own code 9002
			// instead of 1300.
			listener.onResult(9002, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9002, -1, err.getJson());
		} catch (Exception e) {
			listener.onResult(9002, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                            Constant.ERROR_CE_000305, Constant.ERROR_CE_000305_MSG).getJson());
		}
	}

	public void setTaglessWaitingTimeRegist(String cardNo, String termNo, String ciNo, String rlsYn, ZalbeNixListener listener){
		try{
			String response = mTransactor.setTaglessWaitingTimeRegist(cardNo, termNo, ciNo, rlsYn);
			listener.onResult(9003, 0, response);
		}catch(NetworkException err) {
			listener.onResult(9003, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9003, -1, err.getJson());
		} catch (Exception e) {
			listener.onResult(9003, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                            Constant.ERROR_CE_000306, Constant.ERROR_CE_000306_MSG).getJson());
		}
	}

	/**
	 * 애플리케이션 등록 조회 API 정의
	 * @param reqNo
	 * @param listener
	 */
	public void getTaglessInOutRegistInfo(final String reqNo, final ZalbeNixListener listener) {

		try{
			String cid = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject obj = mTransactor.getTaglessInOutRegistInfo(cid, reqNo);
			listener.onResult(9004, 0, obj.toString());
		} catch(NetworkException err) {
			listener.onResult(9004, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9004, -1, err.getJson());
		} catch (Exception e) {
			listener.onResult(9004, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                            Constant.ERROR_CE_000307, Constant.ERROR_CE_000307_MSG).getJson());
		}

	}
	
	/**
	 * 애플리케이션 해제 API 정의
	 * @param listener
	 */
	public void setTaglessInOutRegistDelete(ZalbeNixListener listener) {

		try {
			String cid = EFPurseInfo.INSTANCE.getIdEpString();
			// The in/out value sent comes from local preferences, not from the card's transaction
			// file.
			String transInOut = LocalPreference.getTaglessTransInOut(mContext);

            DebugLog.d("goncGofcDvCd : "+transInOut);
			String jsonObject = mTransactor.setTaglessInOutRegistDelete(cid, transInOut).toString();
			listener.onResult(9005, 0, jsonObject);
		} catch(NetworkException err) {
			listener.onResult(9005, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9005, -1, err.getJson());
		} catch (Exception e) {
			listener.onResult(9005, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                            Constant.ERROR_CE_000308, Constant.ERROR_CE_000308_MSG).getJson());
		}
		
	}
	

	/** 
	 * 비콘번호 등록 API 
	 * @param stJsonArray
	 * @param dsJsonArray
	 */
	public void setTaglessBeaconListRegist(final JSONObject stJsonArray, final JSONObject dsJsonArray) {
		setTaglessBeaconListRegist(stJsonArray, dsJsonArray, mZalbenixListener);
	}
	
	public void setTaglessBeaconListRegist(final JSONObject stJsonArray, final JSONObject dsJsonArray,
                                           final ZalbeNixListener listener) {
		initPurseInfo();
		try {
            String cid = EFPurseInfo.INSTANCE.getIdEpString();
            JSONObject obj = mTransactor.setTaglessBeaconListRegist(cid, stJsonArray, dsJsonArray);
            listener.onResult(9007, 0, obj.toString());
		} catch(NetworkException err) {
			listener.onResult(1300, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9007, -1, err.getJson());
		} catch (Exception e) {
			listener.onResult(9007, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                            Constant.ERROR_CE_000311, Constant.ERROR_CE_000311_MSG).getJson());
		}
		
	}
	
	
	
	
	/**
	 * 비접촉티켓 회차권 확인 및 정보등록 API 
	 * @param taglessFacCd
	 * @param idCardNm
	 * @param tsnPsb
	 * @param useYn
	 * @param sttnCdArray
	 * @param sttnNmArray
	 * @param areaCdArray
	 * @param dsCodArray
	 * @param useDtArray
	 */
	public void setTaglessTicketRegist(final String taglessFacCd, final String idCardNm, final String tsnPsb,
                                       final String useYn, final String[] sttnCdArray, final String[] sttnNmArray,
                                       final String[] areaCdArray, final String[] dsCodArray, final String[] useDtArray) {
		setTaglessTicketRegist(taglessFacCd, idCardNm, tsnPsb, useYn, sttnCdArray, sttnNmArray,
                areaCdArray, dsCodArray, useDtArray, mZalbenixListener);
	}
	
	/**
	 * 비접촉티켓 회차권 확인 및 정보등록 API 
	 * @param taglessFacCd
	 * @param idCardNm
	 * @param tsnPsb
	 * @param useYn
	 * @param sttnCdArray
	 * @param sttnNmArray
	 * @param areaCdArray
	 * @param dsCodArray
	 * @param useDtArray
	 * @param listener
	 */
	public void setTaglessTicketRegist(final String taglessFacCd, final String idCardNm, final String tsnPsb,
                                       final String useYn, final String[] sttnCdArray, final String[] sttnNmArray,
                                       final String[] areaCdArray, final String[] dsCodArray, final String[] useDtArray,
                                       final ZalbeNixListener listener) {

		try {
            // These values are saved before the request, so they stay stored even when the request
            // fails.
            LocalPreference.setTaglessTransCode(mContext, taglessFacCd);
            LocalPreference.setTaglessTransId(mContext, idCardNm);
            LocalPreference.setTaglessTransLateastNo(mContext, tsnPsb);

			String timeStamp = DateUtil.getNow("yyyyMMddHHmmss");
			String response = mTransactor.setTaglessTicketRegist(timeStamp, taglessFacCd, idCardNm,
                    tsnPsb, useYn, sttnCdArray, sttnNmArray, areaCdArray, dsCodArray, useDtArray).toString();
			listener.onResult(9801, 0, response);
		} catch(NetworkException err) {
			listener.onResult(1300, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9801, -1, err.getJson());
		} catch (Exception e) {
			listener.onResult(9801, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                            Constant.ERROR_CE_000801, Constant.ERROR_CE_000801_MSG).getJson());
		}
		
	}
	
	/**
	 * 비접촉티켓 현재 등록정보 조회 
	 * @param listener
	 */
	public void getTaglessTicketRegistInfo(ZalbeNixListener listener) {

		try {
			String response = mTransactor.setTaglessTicketRegistInfo().toString();
			
			listener.onResult(9802, 0, response);
		} catch(NetworkException err) {
			listener.onResult(1300, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9802, -1, err.getJson());
		} catch (Exception e) {
			listener.onResult(9802, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                            Constant.ERROR_CE_000802, Constant.ERROR_CE_000802_MSG).getJson());
		}
		
	}
	
	/**
	 * 비접촉티켓 등록 삭제 
	 * @param listener
	 */
	public void setTaglessTicketRegistDelete(ZalbeNixListener listener) {

		try {
			String response = mTransactor.setTaglessTicketRegistDelete().toString();

			listener.onResult(9803, 0, response);
		} catch(NetworkException err) {
			listener.onResult(1300, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9803, -1, err.getJson());
		} catch (Exception e) {
			listener.onResult(9803, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                            Constant.ERROR_CE_000803, Constant.ERROR_CE_000803_MSG).getJson());
		}
		
	}
	
	/**
	 * push 서비스 토큰 등록 
	 * @param gcmToken
	 * @param deviceOs
	 */
	public void setTaglessPushServiceRegist(String gcmToken, final String deviceOs) {
		setTaglessPushServiceRegist(gcmToken, deviceOs, mZalbenixListener);
	}
	
	public void setTaglessPushServiceRegist(String gcmToken, final String deviceOs, ZalbeNixListener listener) {

		try {
			
			// The device model is taken from Build.MODEL, not from the caller.
			String response = mTransactor.setTaglessPushServiceRegist(gcmToken, Build.MODEL, deviceOs);

			listener.onResult(9804, 0, response);
		} catch(NetworkException err) {
			listener.onResult(1300, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9804, -1, err.getJson());
		} catch (Exception e) {
			listener.onResult(9804, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                            Constant.ERROR_CE_000804, Constant.ERROR_CE_000804_MSG).getJson());
		}
		
	}
	
	/**
	 * 버스정보 조회 
	 * @param stLat
	 * @param stLng
	 * @param listener
	 */
	public void getTaglessBusInfo(final String stLat, final String stLng, final ZalbeNixListener listener) {

		try {
			String response = mTransactor.getTaglessBusInfo(stLat, stLng).toString();
			listener.onResult(9026, 0, response);
		} catch(NetworkException err) {
			listener.onResult(9026, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9026, -1, err.getJson());
		} catch (Exception e) {
			listener.onResult(9026, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                            Constant.ERROR_CE_000026, Constant.ERROR_CE_000026_MSG).getJson());
		}
		
	}
	

	/**
	 * 대체형 API - 고객 CI 조회 API
	 * @param stTermKey
	 */
	public void getAlternativeCI(String stTermKey) {
		getAlternativeCI(stTermKey, mZalbenixListener);
	}
	
	public void getAlternativeCI(String stTermKey, ZalbeNixListener listener) {

		try {
			// The request is sent with the fixed affiliate key from Common, alongside the caller's
			// terminal key.
			String response = mTransactor.getTripPassCINo(Common.AFFILIATES_KEY, stTermKey).toString();
			listener.onResult(9300, 0, response);
		} catch(NetworkException err) {
			listener.onResult(1300, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9300, -1, err.getJson());
		} catch (Exception e) {
			listener.onResult(9300, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                            Constant.ERROR_CE_000400, Constant.ERROR_CE_000400_MSG).getJson());
		}
		
	}

	public void setTripPassFakeCharge(String stCharge) {
		setTripPassFakeCharge(stCharge, mZalbenixListener);
	}
}
