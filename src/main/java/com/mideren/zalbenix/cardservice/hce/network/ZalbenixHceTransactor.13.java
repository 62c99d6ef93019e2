package com.mideren.zalbenix.cardservice.hce.network;

import android.content.Context;
import com.mideren.zalbenix.cardservice.hce.ZalbenixException;
import com.mideren.zalbenix.cardservice.hce.NetworkException;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.util.DebugLog;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.Utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZalbenixHceTransactor {
	/**
	 * Shared by every method to stamp requests as 14 digits with second precision, so two calls
	 * within the same second get identical stamps.
	 */
	private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);
	private Context mContext;

	//The method checks the bill in a specified month using ZALBENIX card number.
	public JSONObject getDemandPriceOfMonthInZalbeNix(String zalbenixCardNum, String inqDt) {
		try {
			JSONObject jsonObject=null;
			String trRqstDtti = mFormatter.format(new Date());
			Map<String, String> postParam = new LinkedHashMap<String, String>();
			postParam.put("cshbCrdno", zalbenixCardNum);
			postParam.put("trRqstDtti", trRqstDtti);
			postParam.put("inqM", inqDt);
			String value = ZalbenixNetwork.INSTANCE.postMessage("inf-mb-01-0601", postParam);
			ZalbenixResponse result = new ZalbenixResponse(value);
			// Only this exact ten-digit code counts as success. Any other code is raised as a
			// server error carrying the server's own code and message.
			if (result.getResponseCode().equals("0000000000")) {
				//response success
				jsonObject = new JSONObject(result.getResponseData());
				JSONObject retJson = new JSONObject();

				// The result uses these Korean keys, so callers must read them. optInt gives 0
				// when a field is missing or not numeric. When PCHSDT is absent, opt returns null
				// and the date key is omitted.
				retJson.put("매입금액", jsonObject.optInt("PCHSAMT"));
				retJson.put("매입일자", jsonObject.opt("PCHSDT"));
				retJson.put("전월대비차액", jsonObject.optInt("bemVsDfram"));

				return retJson;
			} else {
				throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
			}
		} catch(Throwable thrown) {
			// Unlike the tagless methods below, this one has no generic handler. A parse failure
			// or null response code reaches here without a CE code.
			throw rethrow$(thrown);
		}
	}

	//The method checks the post-paid total amount of a given month using ZALBENIX card number.
	public JSONObject getPostPaidTotalAmountInZalbeNix(String zalbenixCardNum, String inqYm) {
		try {
			JSONObject jsonObject=null;
			String trRqstDtti = mFormatter.format(new Date());
			Map<String, String> postParam = new LinkedHashMap<String, String>();
			postParam.put("cshbCrdno", zalbenixCardNum);
			postParam.put("trRqstDtti", trRqstDtti);
			postParam.put("inqYm", inqYm);
			String value = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0135", postParam);
			ZalbenixResponse result = new ZalbenixResponse(value);
			if (result.getResponseCode().equals("0000000000")) {
				//response success
				jsonObject = new JSONObject(result.getResponseData());
				return jsonObject;
			} else {
				throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
			}
		} catch(Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Lists the bills for a month. It sends the same fields as getDemandPriceOfMonthInZalbeNix but
	 * calls 0602 and returns the server data without remapping.
	 */
	public JSONObject getDemandListInZalbenix(String zalbenixCardNum, String inqDt) {
		try {
			JSONObject jsonObject=null;
			String trRqstDtti = mFormatter.format(new Date());
			Map<String, String> postParam = new LinkedHashMap<String, String>();
			postParam.put("cshbCrdno", zalbenixCardNum);
			postParam.put("trRqstDtti", trRqstDtti);
			postParam.put("inqM", inqDt);
			String value = ZalbenixNetwork.INSTANCE.postMessage("inf-mb-01-0602", postParam);
			ZalbenixResponse result = new ZalbenixResponse(value);
			if (result.getResponseCode().equals("0000000000")) {
				//response success
				jsonObject = new JSONObject(result.getResponseData());
				return jsonObject;
			} else {
				throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
			}
		} catch(Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	//The method registers whether the tagless and Bluetooth features are enabled for this phone number.
	public JSONObject setTaglessInfoRegist(String tglsExecYn, String blueToothExecYn) {
		try {
			try {
				// lets the NetworkException handler compile when no callee declares it
				if (false) {
					throw (NetworkException) null;
				}
				JSONObject jsonObject=null;
				// The key is the device's phone number, not a card number. No request time is
				// sent.
				String celno = Utility.getPhoneNumber(mContext);
				Map<String, String> postParam = new LinkedHashMap<String, String>();
				postParam.put("celno", celno);
				postParam.put("tglsExecYn", tglsExecYn);
				postParam.put("blueToothExecYn", blueToothExecYn);
				String value = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0011", postParam);
				ZalbenixResponse result = new ZalbenixResponse(value);
				if (result.getResponseCode().equals("0000000000")) {
					//response success
					jsonObject = new JSONObject(result.getResponseData());
					return jsonObject;
				} else {
					throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
				}
			} catch(NetworkException e) {
				throw e;
			} catch(ZalbenixException e) {
				throw e;
			} catch(Exception e) {
				throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000310, Constant.ERROR_CE_000310_MSG);
			}
		} catch(Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	//The method registers the ride, transfer and pay information to ZALBENIX server.
	public JSONObject setTaglessInOutRegist(String zalbenixCardNum, String routId, String goncGofcDvCd, String gonfcDoorDvCd, String goncGofcDtlDvCd, String gonfcGofcDist, String gonfcDtti, String mobTrNo, String beaconCd, String beaconId, String beaconNo, String rssiDb, String trmlCd, String[] beaconNoCnt, String[] beaconNoDtti, String[] beaconNoLastDtti, String[] beaconRcvCnt, String[] beaconRssiCnt, JSONArray purseInfos, JSONArray transList) {
		try {
			try {
				// lets the NetworkException handler compile when no callee declares it
				if (false) {
					throw (NetworkException) null;
				}
				JSONObject jsonObject=null;

				String trRqstDtti = mFormatter.format(new Date());
				String rqstDtti = LocalPreference.getTaglessTransInOutTime(mContext);
				String rqstDtti2 = null;

				DebugLog.d("before - rqstDttiPref:"+rqstDtti+", rqstDtti:"+trRqstDtti);

				// When goncGofcDvCd is "0" and the time stored by the previous call falls in the
				// current second, this request would repeat that stamp. Both the request time and
				// gonfcDtti are moved to the current time plus one second. If the stored value is
				// null, equals throws, and the generic handler below reports CE_000300.
				if("0".equals(goncGofcDvCd) && rqstDtti.equals(trRqstDtti)) {
					Date date = new Date();
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					calendar.add(Calendar.SECOND, 1);

					rqstDtti2 = mFormatter.format(calendar.getTime());

					DebugLog.d("after "+"rqstDttiPref:"+rqstDtti+", rqstDtti:"+rqstDtti2+", rqstDtti2:"+rqstDtti2+", gonfcDtti:"+rqstDtti2);

					gonfcDtti = rqstDtti2;
					trRqstDtti = rqstDtti2;
				}

				// Stored before the request is sent, so a failed request still becomes the time
				// the next call compares against.
				LocalPreference.setTaglessTransInOutTime(mContext, trRqstDtti);

				JSONArray jsonArray = null;
				// The four other beacon arrays are read at every index of beaconNoCnt, so each
				// must be at least as long. A shorter one throws ArrayIndexOutOfBoundsException,
				// which is reported as CE_000300. When beaconNoCnt is null, jsonArray stays null,
				// and org.json drops beaconNoList from the request instead of sending an empty
				// list.
				if(beaconNoCnt!=null) {
					jsonArray = new JSONArray();
					for(int i=0;i<beaconNoCnt.length;i++) {
						JSONObject obj1 = new JSONObject();
						obj1.put("beaconNo", beaconNoCnt[i]);
						obj1.put("beaconNoDttiFirst", beaconNoDtti[i]);
						obj1.put("beaconNoDtti", beaconNoLastDtti[i]);
						obj1.put("beaconRcvCnt", beaconRcvCnt[i]);
						obj1.put("beaconRssiDbCnt", beaconRssiCnt[i]);
						jsonArray.put(obj1);
					}
				}

				JSONObject postParam = new JSONObject();
				postParam.put("cshbCrdno", zalbenixCardNum);
				postParam.put("rqstDtti", trRqstDtti);
				postParam.put("routId", routId);
				postParam.put("goncGofcDvCd", goncGofcDvCd);
				postParam.put("gonfcDoorDvCd", gonfcDoorDvCd);
				postParam.put("goncGofcDtlDvCd", goncGofcDtlDvCd);
				postParam.put("gonfcGofcDist", gonfcGofcDist);
				postParam.put("gonfcDtti", gonfcDtti);
				postParam.put("mobTrNo", mobTrNo);
				postParam.put("beaconCd", beaconCd);
				postParam.put("beaconId", beaconId);
				postParam.put("beaconNo", beaconNo);
				postParam.put("rssiDb", rssiDb);
				postParam.put("trmlCd", trmlCd);
				postParam.put("beaconNoList", jsonArray);
				postParam.put("appPushDvCd", "");

				// Null or empty purse and transaction arrays are left out of the request entirely.
				if(purseInfos!=null && purseInfos.length()>0) {
					postParam.put("purseInfoList", purseInfos);
				}

				if(transList!=null && transList.length()>0) {
					postParam.put("transList", transList);
				}

				String value = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0300", postParam);
				ZalbenixResponse result = new ZalbenixResponse(value);
				// The tagless state in local preferences changes only after a success response. On
				// any failure it keeps the previous ride's values.
				if (result.getResponseCode().equals("0000000000")) {
					//response success
					jsonObject = new JSONObject(result.getResponseData());
					LocalPreference.setTaglessTransInOut(mContext, goncGofcDvCd);
					LocalPreference.setTaglessMobTrNo(mContext, mobTrNo);
					LocalPreference.setTaglessTransCode(mContext, beaconCd);
					LocalPreference.setTaglessTransId(mContext, beaconId);
					LocalPreference.setTaglessTransLateastNo(mContext, beaconNo);
					LocalPreference.setTaglessTransDetailCode(mContext, goncGofcDtlDvCd);

					DebugLog.d("goncGofcDvCd:"+goncGofcDvCd+", mobTrNo:"+mobTrNo+", beaconCd:"+beaconCd+", beaconId:"+beaconId+", latestBeaconNo:"+beaconNo+", goncGofcDtlDvCd:"+goncGofcDtlDvCd);
					return jsonObject;
				} else {
					throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
				}
			} catch(NetworkException e) {
				throw e;
			} catch(ZalbenixException e) {
				throw e;
			} catch(Exception e) {
				throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000300, Constant.ERROR_CE_000300_MSG);
			}
		} catch(Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Registers an in record and an out record in one request. The gonfcList order is objIn, then
	 * objOut, and either may be absent.
	 */
	public JSONObject setTaglessInOutRegistMulti(String zalbenixCardNum, String rqstDtti, String routId, String trmlCd, JSONObject objIn, JSONObject objOut, JSONArray purseInfos, JSONArray transList) {
		try {
			try {
				// lets the NetworkException handler compile when no callee declares it
				if (false) {
					throw (NetworkException) null;
				}
				JSONObject jsonObject=null;

				JSONArray gonfcList = new JSONArray();

				if(objIn!=null) {
					String gonfcDttiOut = objIn.optString("gonfcDtti");
					gonfcList.put(objIn);
					// objIn's gonfcDtti goes to the out-time preference, the one
					// getTaglessInOutRegistInfo reads when dvCd is "17". Like the stored time in
					// setTaglessInOutRegist, it is written before the request and kept even when
					// the request fails. optString gives "" when the field is missing.
					LocalPreference.setTaglessTransOutTime(mContext, gonfcDttiOut);
				}

				if(objOut!=null) {
					String gonfcDttiIn = objOut.optString("gonfcDtti");
					gonfcList.put(objOut);
					// objOut's gonfcDtti becomes the in/out time that setTaglessInOutRegist
					// compares against on its next call.
					LocalPreference.setTaglessTransInOutTime(mContext, gonfcDttiIn);
				}

				JSONObject postParam = new JSONObject();
				postParam.put("cshbCrdno", zalbenixCardNum);
				postParam.put("rqstDtti", rqstDtti);
				postParam.put("routId", routId);
				postParam.put("trmlCd", trmlCd);
				postParam.put("appPushDvCd", "");
				postParam.put("gonfcList", gonfcList);

				if(purseInfos!=null && purseInfos.length()>0) {
					postParam.put("purseInfoList", purseInfos);
				}

				if(transList!=null && transList.length()>0) {
					postParam.put("transList", transList);
				}

				String value = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0399", postParam);
				ZalbenixResponse result = new ZalbenixResponse(value);
				if (result.getResponseCode().equals("0000000000")) {
					//response success
					jsonObject = new JSONObject(result.getResponseData());
					// objOut drives the stored state. It uses the Multi variants for code and id,
					// and the latest beacon number is not updated.
					if(objOut!=null) {
						String goncGofcDvCd = objOut.optString("goncGofcDvCd");
						String mobTrNo = objOut.optString("mobTrNo");
						String beaconCd = objOut.optString("beaconCd");
						String beaconId = objOut.optString("beaconId");
						String goncGofcDtlDvCd = objOut.optString("goncGofcDtlDvCd");

						DebugLog.d("goncGofcDvCd:"+goncGofcDvCd+", mobTrNo:"+mobTrNo+"beaconCd:"+beaconCd+", beaconId:"+beaconId+", goncGofcDtlDvCd:"+goncGofcDtlDvCd);

						LocalPreference.setTaglessTransInOut(mContext, goncGofcDvCd);
						LocalPreference.setTaglessMobTrNo(mContext, mobTrNo);
						LocalPreference.setTaglessTransCodeMulti(mContext, beaconCd);
						LocalPreference.setTaglessTransIdMulti(mContext, beaconId);
						LocalPreference.setTaglessTransDetailCode(mContext, goncGofcDtlDvCd);
					}

					// objIn's mobTrNo is kept apart so it does not overwrite the one taken from
					// objOut.
					if(objIn!=null) {
						String mobTrNo = objIn.optString("mobTrNo");
						LocalPreference.setTaglessMobTrNoMultiOut(mContext,mobTrNo);
					}

					return jsonObject;
				} else {
					throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
				}
			} catch(NetworkException e) {
				throw e;
			} catch(ZalbenixException e) {
				throw e;
			} catch(Exception e) {
				throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000300, Constant.ERROR_CE_000300_MSG);
			}
		} catch(Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * This follows setTaglessInOutRegist and applies the same one-second shift. It also sends
	 * blueToothAddress and deviceNm, and uses endpoint 0310.
	 */
	public JSONObject setTaglessInOutRegistMetro(String zalbenixCardNum, String routId, String goncGofcDvCd, String gonfcDoorDvCd, String goncGofcDtlDvCd, String gonfcDtti, String mobTrNo, String beaconCd, String beaconId, String beaconNo, String rssiDb, String trmlCd, String blueToothAddress, String deviceNm, String[] beaconNoCnt, String[] beaconNoDtti, String[] beaconNoLastDtti, String[] beaconRcvCnt, String[] beaconRssiCnt, JSONArray purseInfos, JSONArray transList, JSONObject objGonfcInfo) {
		try {
			try {
				// lets the NetworkException handler compile when no callee declares it
				if (false) {
					throw (NetworkException) null;
				}
				JSONObject jsonObject=null;

				String trRqstDtti = mFormatter.format(new Date());
				String rqstDtti = LocalPreference.getTaglessTransInOutTime(mContext);
				String rqstDtti2 = null;

				DebugLog.d("before - rqstDttiPref:"+rqstDtti+", rqstDtti:"+trRqstDtti);
				JSONArray gonfcList = new JSONArray();

				// gonfcList is always sent, and it is empty when objGonfcInfo is null.
				if(objGonfcInfo!=null) {
					gonfcList.put(objGonfcInfo);
				}

				if("0".equals(goncGofcDvCd) && rqstDtti.equals(trRqstDtti)) {// same second as the last request: shift by one second
					Date date = new Date();
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					calendar.add(Calendar.SECOND, 1);

					rqstDtti2 = mFormatter.format(calendar.getTime());

					DebugLog.d("after "+"rqstDttiPref:"+rqstDtti+", rqstDtti:"+rqstDtti2+", rqstDtti2:"+rqstDtti2+", gonfcDtti:"+rqstDtti2);

					gonfcDtti = rqstDtti2;
					trRqstDtti = rqstDtti2;
				}

				LocalPreference.setTaglessTransInOutTime(mContext, trRqstDtti);

				JSONArray jsonArray = null;
				if(beaconNoCnt!=null) {
					jsonArray = new JSONArray();
					for(int i=0;i<beaconNoCnt.length;i++) {
						JSONObject obj1 = new JSONObject();
						obj1.put("beaconNo", beaconNoCnt[i]);
						obj1.put("beaconNoDttiFirst", beaconNoDtti[i]);
						obj1.put("beaconNoDtti", beaconNoLastDtti[i]);
						obj1.put("beaconRcvCnt", beaconRcvCnt[i]);
						obj1.put("beaconRssiDbCnt", beaconRssiCnt[i]);
						jsonArray.put(obj1);
					}
				}

				JSONObject postParam = new JSONObject();
				postParam.put("cshbCrdno", zalbenixCardNum);
				postParam.put("rqstDtti", trRqstDtti);
				postParam.put("routId", routId);
				postParam.put("goncGofcDvCd", goncGofcDvCd);
				postParam.put("gonfcDoorDvCd", gonfcDoorDvCd);
				postParam.put("goncGofcDtlDvCd", goncGofcDtlDvCd);
				postParam.put("gonfcDtti", gonfcDtti);
				postParam.put("mobTrNo", mobTrNo);
				postParam.put("beaconCd", beaconCd);
				postParam.put("beaconId", beaconId);
				postParam.put("beaconNo", beaconNo);
				postParam.put("rssiDb", rssiDb);
				postParam.put("trmlCd", trmlCd);
				postParam.put("beaconNoList", jsonArray);
				postParam.put("appPushDvCd", "");

				postParam.put("blueToothAddress", blueToothAddress);
				postParam.put("deviceNm", deviceNm);

				if(purseInfos!=null && purseInfos.length()>0) {
					postParam.put("purseInfoList", purseInfos);
				}

				if(transList!=null && transList.length()>0) {
					postParam.put("transList", transList);
				}

				postParam.put("gonfcList", gonfcList);

				String value = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-80-0310", postParam);
				ZalbenixResponse result = new ZalbenixResponse(value);
				if (result.getResponseCode().equals("0000000000")) {
					//response success
					jsonObject = new JSONObject(result.getResponseData());
					LocalPreference.setTaglessTransInOut(mContext, goncGofcDvCd);
					LocalPreference.setTaglessMobTrNo(mContext, mobTrNo);
					LocalPreference.setTaglessTransCode(mContext, beaconCd);
					LocalPreference.setTaglessTransId(mContext, beaconId);
					LocalPreference.setTaglessTransLateastNo(mContext, beaconNo);
					LocalPreference.setTaglessTransDetailCode(mContext, goncGofcDtlDvCd);

					DebugLog.d("goncGofcDvCd:"+goncGofcDvCd+", mobTrNo:"+mobTrNo+", beaconCd:"+beaconCd+", beaconId:"+beaconId+", latestBeaconNo:"+beaconNo+", goncGofcDtlDvCd:"+goncGofcDtlDvCd);

					return jsonObject;
				} else {
					throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
				}
			} catch(NetworkException e) {
				throw e;
			} catch(ZalbenixException e) {
				throw e;
			} catch(Exception e) {
				throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000300, Constant.ERROR_CE_000300_MSG);
			}
		} catch(Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * This calls the same 0304 endpoint as setTaglessOutBellRegist. It discards the response data
	 * and returns a fixed message on success.
	 */
	public String setTaglessOutBellRegistUpdate(String pBeaconCd, String pBeaconId, String gofbCilkUptYn) {
		try {
			try {
				// lets the NetworkException handler compile when no callee declares it
				if (false) {
					throw (NetworkException) null;
				}
				Map<String, String> postParam = new LinkedHashMap<String, String>();
				postParam.put("beaconCd", pBeaconCd);
				postParam.put("beaconId", pBeaconId);
				postParam.put("gofbCilkUptYn", gofbCilkUptYn);
				String value = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0304", postParam);
				ZalbenixResponse result = new ZalbenixResponse(value);
				if (result.getResponseCode().equals("0000000000")) {
					//response success
					return "하차벨 등록 요청 성공";
				} else {
					throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
				}
			} catch(NetworkException e) {
				throw e;
			} catch(ZalbenixException e) {
				throw e;
			} catch(Exception e) {
				// Both 0304 callers report failures as CE_000304.
				throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000304, Constant.ERROR_CE_000304_MSG);
			}
		} catch(Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	public JSONObject setTaglessOutBellRegist(String beaconCd, String beaconId, String gofbCilkUptYn) {
		try {
			try {
				// lets the NetworkException handler compile when no callee declares it
				if (false) {
					throw (NetworkException) null;
				}
				JSONObject jsonObject=null;
				Map<String, String> postParam = new LinkedHashMap<String, String>();
				postParam.put("beaconCd", beaconCd);
				postParam.put("beaconId", beaconId);
				postParam.put("gofbCilkUptYn", gofbCilkUptYn);
				String value = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0304", postParam);
				ZalbenixResponse result = new ZalbenixResponse(value);
				if (result.getResponseCode().equals("0000000000")) {
					//response success
					jsonObject = new JSONObject(result.getResponseData());
					return jsonObject;
				} else {
					throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
				}
			} catch(NetworkException e) {
				throw e;
			} catch(ZalbenixException e) {
				throw e;
			} catch(Exception e) {
				throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000304, Constant.ERROR_CE_000304_MSG);
			}
		} catch(Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * beaconNos must not be null. A null array throws in the loop and is reported as CE_000305. An
	 * empty array sends an empty list.
	 */
	public String setTaglessBeaconNoRegist(String beaconCd, String beaconId, String[] beaconNos) {
		try {
			try {
				// lets the NetworkException handler compile when no callee declares it
				if (false) {
					throw (NetworkException) null;
				}
				// One stamp is taken and used for every list entry and for the top-level rqstDtti,
				// so they always match.
				String trRqstDtti = mFormatter.format(new Date());

				JSONArray jsonArray = new JSONArray();
				for(int i=0;i<beaconNos.length;i++) {
					JSONObject obj1 = new JSONObject();
					obj1.put("beaconNo", beaconNos[i]);
					obj1.put("rqstDtti", trRqstDtti);
					jsonArray.put(obj1);
				}

				JSONObject postParam = new JSONObject();
				postParam.put("beaconCd", beaconCd);
				postParam.put("beaconId", beaconId);
				postParam.put("beaconNoList", jsonArray);
				postParam.put("rqstDtti", trRqstDtti);

				String value = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0305", postParam);
				ZalbenixResponse result = new ZalbenixResponse(value);
				if (result.getResponseCode().equals("0000000000")) {
					//response success
					return result.toString();
				} else {
					throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
				}
			} catch(NetworkException e) {
				throw e;
			} catch(ZalbenixException e) {
				throw e;
			} catch(Exception e) {
				throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000305, Constant.ERROR_CE_000305_MSG);
			}
		} catch(Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Failures are reported as CE_000306, not as this endpoint's number.
	 */
	public String setTaglessWaitingTimeRegist(String beaconCd, String beaconId, String sttnArvDtti, String busGoncDtti) {
		try {
			try {
				// lets the NetworkException handler compile when no callee declares it
				if (false) {
					throw (NetworkException) null;
				}
				Map<String, String> postParam = new LinkedHashMap<String, String>();
				String trRqstDtti = mFormatter.format(new Date());

				postParam.put("beaconCd", beaconCd);
				postParam.put("beaconId", beaconId);
				postParam.put("sttnArvDtti", sttnArvDtti);
				postParam.put("busGoncDtti", busGoncDtti);
				postParam.put("rqstDtti", trRqstDtti);

				String value = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0310", postParam);
				ZalbenixResponse result = new ZalbenixResponse(value);
				if (result.getResponseCode().equals("0000000000")) {
					//response success
					return result.toString();
				} else {
					throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
				}
			} catch(NetworkException e) {
				throw e;
			} catch(ZalbenixException e) {
				throw e;
			} catch(Exception e) {
				throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000306, Constant.ERROR_CE_000306_MSG);
			}
		} catch(Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	//The method queries the registered in/out information using the last stored request time.
	public JSONObject getTaglessInOutRegistInfo(String zalbenixCardNum, String dvCd) {
		try {
			try {
				// lets the NetworkException handler compile when no callee declares it
				if (false) {
					throw (NetworkException) null;
				}
				JSONObject jsonObject=null;
				Map<String, String> postParam = new LinkedHashMap<String, String>();

				LocalPreference.getTaglessTransInOutTime(mContext);
				String rqstDtti = null;

				// dvCd "17" queries by the out time saved by setTaglessInOutRegistMulti. Every
				// other value uses the in/out time saved by the register calls. If nothing has
				// been saved yet, whatever the preference getter returns is sent as is.
				if("17".equals(dvCd)) {
					rqstDtti = LocalPreference.getTaglessTransOutTime(mContext);
				} else {
					rqstDtti = LocalPreference.getTaglessTransInOutTime(mContext);
				}

				postParam.put("cshbCrdno", zalbenixCardNum);
				postParam.put("rqstDtti", rqstDtti);

				String value = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0320", postParam);
				ZalbenixResponse result = new ZalbenixResponse(value);
				if (result.getResponseCode().equals("0000000000")) {
					//response success
					jsonObject = new JSONObject(result.getResponseData());
					return jsonObject;
				} else {
					throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
				}
			} catch(NetworkException e) {
				throw e;
			} catch(ZalbenixException e) {
				throw e;
			} catch(Exception e) {
				// Failures in this query are reported as CE_000307.
				throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000307, Constant.ERROR_CE_000307_MSG);
			}
		} catch(Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

}
