package com.mideren.zalbenix.cardservice.hce.network;

import android.content.Context;
import com.mideren.zalbenix.cardservice.hce.ZalbenixException;
import com.mideren.zalbenix.cardservice.hce.NetworkException;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ZalbeNix network transactor.
 * Checked exceptions are passed on through rethrow$ without being declared.
 */
public class ZalbenixHceTransactor {
	/**
	 * Formats the current moment as a 14-digit local timestamp, from year down to seconds. Methods
	 * that stamp the time of sending use it; others send a stored time instead.
	 */
	private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);
	private Context mContext;
	
	/**
	 * Sends the tagless in/out removal request and returns the server's data object. A non-success
	 * code, a network failure or any other exception ends in a thrown exception, never a null
	 * result.
	 */
	public JSONObject setTaglessInOutRegistDelete(String cshbCrno, String goncGofcDvCd) {
		try {
			try {
				// LinkedHashMap keeps the fields in the order they are put.
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				// The request time is the stored tagless in/out time, not the moment of sending,
				// so it matches the value sent by setTaglessBeaconListRegist.
				String rqstDtti = LocalPreference.getTaglessTransInOutTime(mContext);
				param.put("cshbCrdno", cshbCrno);
				param.put("rqstDtti", rqstDtti);
				param.put("goncGofcDvCd", goncGofcDvCd);
				String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0340", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				// Only this exact code counts as success. Any other code is raised with the
				// server's own code and message, so callers can tell a server refusal from a local
				// failure.
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
				// If the response data is not a JSON object, this constructor throws, and the
				// generic catch below reports it under this call's error code.
				return new JSONObject(response.getResponseData());
				
			} catch (NetworkException e) {
				// Network and server errors pass through unchanged; only other exceptions are
				// wrapped.
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				// Any other failure, such as a JSON, null or index error, becomes a
				// ZalbenixException with a code for this call. The text from Utility.addExcetionLog
				// is appended to ERROR_API.
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CE_000308, Constant.ERROR_CE_000308_MSG);
			}
		} catch (Throwable thrown) {
			// Lets checked exceptions leave without a throws clause, as the class comment
			// describes.
			throw rethrow$(thrown);
		}
	}
	
	/**
	 * Registers the start and end beacon records. Either may be null and is then left out, so the
	 * list holds zero, one or two entries, with start before end.
	 */
	public JSONObject setTaglessBeaconListRegist(String cshbCrno, JSONObject startData, JSONObject endData) {
		try {
			try {
				// This is the same stored in/out time that setTaglessInOutRegistDelete sends.
				String rqstDtti = LocalPreference.getTaglessTransInOutTime(mContext);

				JSONArray jArrGonfcList = new JSONArray();
				if (startData != null) {
					jArrGonfcList.put(startData);
				}
				if (endData != null) {
					jArrGonfcList.put(endData);
				}

				JSONObject param = new JSONObject();
				param.put("cshbCrdno", cshbCrno);
				param.put("rqstDtti", rqstDtti);
				param.put("gonfcList", jArrGonfcList);
				String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0321", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
				return new JSONObject(response.getResponseData());
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CE_000311, Constant.ERROR_CE_000311_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Registers a tagless ticket with its beacon readings. trBcpNumList sets the number of
	 * entries, and the other four arrays are read by the same index. Shorter arrays cause an index
	 * error, reported as ERROR_CE_000801.
	 */
	public JSONObject setTaglessTicketRegist(String trDtti,
											 String trBcpNum,
											 String trBcpSrvrId,
											 String trDtanno,
											 String trBcpRssiDb,
											 String[] trBcpNumList,
											 String[] trBcpCltnStrtDtti,
											 String[] trBcpCltnEndDtti,
											 String[] trBcpRcvCnt,
											 String[] trBcpRssiDbCnt) {
		try {
			try {
				// The time of sending is stamped here and becomes the key for the later info and
				// delete calls.
				String rqstDtti = mFormatter.format(new Date());
				String cellPhone = Utility.getPhoneNumber(mContext);
				// The time is saved before the request is sent, so it stays stored even if the
				// request fails. setTaglessTicketRegistInfo and setTaglessTicketRegistDelete read
				// it back as their request time.
				LocalPreference.setTaglessTicketTime(mContext, rqstDtti);
				
				JSONArray jArray = new JSONArray();
				// An empty trBcpNumList sends an empty beaconNoList. A null one throws and is
				// wrapped like other failures.
				for (int i = 0; i < trBcpNumList.length; i++) {
					JSONObject jobjTemp = new JSONObject();
					jobjTemp.put("beaconNo", trBcpNumList[i]);
					jobjTemp.put("beaconNoDttiFirst", trBcpCltnStrtDtti[i]);
					jobjTemp.put("beaconNoDtti", trBcpCltnEndDtti[i]);
					jobjTemp.put("beaconRcvCnt", trBcpRcvCnt[i]);
					jobjTemp.put("beaconRssiDbCnt", trBcpRssiDbCnt[i]);
					
					jArray.put(jobjTemp);
				}

				JSONObject param = new JSONObject();
				param.put("celno", cellPhone);
				param.put("rqstDtti", rqstDtti);
				param.put("gonfcDtti", trDtti);
				param.put("beaconCd", trBcpNum);
				param.put("beaconId", trBcpSrvrId);
				param.put("beaconNo", trDtanno);
				param.put("rssiDb", trBcpRssiDb);
				param.put("beaconNoList", jArray);
				param.put("appPushDvCd", trBcpNum);
				String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-08-0001", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
				return new JSONObject(response.getResponseData());
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CE_000801, Constant.ERROR_CE_000801_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Queries the ticket by phone number and the time stored by setTaglessTicketRegist. Until that
	 * time has been saved, this sends whatever LocalPreference returns.
	 */
	public JSONObject setTaglessTicketRegistInfo() {
		try {
			try {
				String cellPhone = Utility.getPhoneNumber(mContext);
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				String rqstDtti = LocalPreference.getTaglessTicketTime(mContext);
				param.put("celno", cellPhone);
				param.put("rqstDtti", rqstDtti);
				String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-08-0002", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
				return new JSONObject(response.getResponseData());
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CE_000802, Constant.ERROR_CE_000802_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Removes the ticket using the same phone number and stored time as the info query.
	 */
	public JSONObject setTaglessTicketRegistDelete() {
		try {
			try {
				String cellPhone = Utility.getPhoneNumber(mContext);
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				String rqstDtti = LocalPreference.getTaglessTicketTime(mContext);
				param.put("celno", cellPhone);
				param.put("rqstDtti", rqstDtti);
				String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-08-0003", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
				return new JSONObject(response.getResponseData());
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CE_000803, Constant.ERROR_CE_000803_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Returns response.toString() rather than parsed response data, so callers get
	 * ZalbenixResponse's own text form.
	 */
	public String setTaglessPushServiceRegist(String devId, String trmlMdlNm, String appPushDvCd) {
		try {
			try {
				String cellPhone = Utility.getPhoneNumber(mContext);
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				
				// These two fields are always sent, with empty values.
				param.put("mobSttMeanCd", "");
				param.put("etrChnlMchtNo", "");
				param.put("celno", cellPhone);
				param.put("dvcId", devId);
				param.put("trmlMdlNm", trmlMdlNm);
				param.put("appPushDvCd", appPushDvCd);
				String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-08-0004", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
				return response.toString();
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CE_000804, Constant.ERROR_CE_000804_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	public JSONObject getTaglessBusInfo(String beaconCd, String beaconId) {
		try {
			try {
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				param.put("beaconCd", beaconCd);
				param.put("beaconId", beaconId);

				String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0026", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
				return new JSONObject(response.getResponseData());
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CE_000026, Constant.ERROR_CE_000026_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	public JSONObject getTripPassCINo(String mchtNo, String mchMbrId) {
		try {
			try {
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				param.put("mchtNo", mchtNo);
				param.put("mchtMbrId", mchMbrId);

				String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0400", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
				return new JSONObject(response.getResponseData());
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CE_000400, Constant.ERROR_CE_000400_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	public JSONObject setTripPassFakeCharge(String cShbCrno, String chargRqstAmt, String trBfBam) {
		try {
			try {
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				// The request time is the moment of sending.
				String trRqstDtti = mFormatter.format(new Date());
				param.put("cshbCrdno", cShbCrno);
				param.put("trRqstDtti", trRqstDtti);
				param.put("chargRqstAmt", chargRqstAmt);
				param.put("trBfBam", trBfBam);

				String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0401", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
				return new JSONObject(response.getResponseData());
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CE_000400, Constant.ERROR_CE_000400_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Saves the safe-return settings. Success is signalled only by returning normally, and the
	 * response data is not used. chRcvTelnoList sets the count, and rcprsNiknmList is paired with
	 * it by index, so it must be at least as long.
	 */
	public void setSaveHomeDataSetting(String cshbCrno, String rqstDtti,
									   String[] rcprsNiknmList, String [] chRcvTelnoList,
									   String safeRtnhNiknm,
									   String bsAddr, String dtAddr,
									   String gpsLatiVl, String gpsLogiVl ,
									   String safeRtnhSrvcStrtHr, String safeRtnhSrvcEndHr) {
		try {
			try {
				JSONArray	jArrRcvList = new JSONArray();
				for (int i = 0; i < chRcvTelnoList.length; i++) {
					JSONObject jsonObjTemp = new JSONObject();
					jsonObjTemp.put("chRcvTelno", chRcvTelnoList[i]);
					jsonObjTemp.put("rcprsNiknm", rcprsNiknmList[i]);

					jArrRcvList.put(jsonObjTemp);
				}
				
				JSONObject param = new JSONObject();
				param.put("cshbCrdno", cshbCrno);
				param.put("rqstDtti", rqstDtti);
				param.put("chRcvTelnoList", jArrRcvList);
				param.put("safeRtnhNiknm", safeRtnhNiknm);
				param.put("bsAddr", bsAddr);
				param.put("dtAddr", dtAddr);
				param.put("gpsLatiVl", gpsLatiVl);
				param.put("gpsLogiVl", gpsLogiVl);
				param.put("safeRtnhSrvcStrtHr", safeRtnhSrvcStrtHr);
				param.put("safeRtnhSrvcEndHr", safeRtnhSrvcEndHr);

				
				String result = ZalbenixNetwork.INSTANCE
						.postMessage("inf-hce-00-0306", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CBAPP_000201, Constant.ERROR_CBAPP_000201_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
		
	}

	/**
	 * Like the other save-home calls, any failure other than a network or server error is reported
	 * as ERROR_CBAPP_000201.
	 */
	public void setSaveHomeStatus(String cshbCrno, String rqstDtti, String safeRtnhSrcvYn) {
		try {
			try {
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				param.put("cshbCrdno", cshbCrno);
				param.put("rqstDtti", rqstDtti);
				param.put("safeRtnhSrcvYn", safeRtnhSrcvYn);

				String result = ZalbenixNetwork.INSTANCE
						.postMessage("inf-hce-00-0307", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CBAPP_000201, Constant.ERROR_CBAPP_000201_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}

	}

	/**
	 * Success is signalled only by returning normally; the response data is not used.
	 */
	public void saveHomeServicePush(String cshbCrno, String rqstDtti) {
		try {
			try {
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				param.put("cshbCrdno", cshbCrno);
				param.put("rqstDtti", rqstDtti);

				String result = ZalbenixNetwork.INSTANCE
						.postMessage("inf-hce-00-0308", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CBAPP_000201, Constant.ERROR_CBAPP_000201_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}

	}

	public JSONObject getSaveHomeServerData(String nShbCrno, String rqstDtti) {
		try {
			try {
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				param.put("cshbCrdno", nShbCrno);
				param.put("rqstDtti", rqstDtti);

				String result = ZalbenixNetwork.INSTANCE
						.postMessage("inf-hce-00-0309", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
				return new JSONObject(response.getResponseData());
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CBAPP_000201, Constant.ERROR_CBAPP_000201_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}

	}

	public JSONObject getBusLineData(String routId, String vhclId) {
		try {
			try {
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				param.put("routId", routId);
				param.put("vhclId", vhclId);

				String result = ZalbenixNetwork.INSTANCE
						.postMessage("inf-hce-00-0330", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
				return new JSONObject(response.getResponseData());
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CBAPP_000201, Constant.ERROR_CBAPP_000201_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}



	/**
	 * This method has a single try block. Every failure, including a JSON parse error, leaves
	 * through rethrow$ as raised, without being wrapped in a ZalbenixException with a call-specific
	 * code.
	 */
	public JSONObject leave(
			String cshbCrno, String trDvCd,
			String leaveRsonCd, String leaveRsonDesc, String usimRbam) {
		try {
			Map<String, String> param = new java.util.LinkedHashMap<String, String>();
			String trRqstDtti = mFormatter.format(new Date());
			param.put("cshbCrdno", cshbCrno);
			param.put("trRqstDtti", trRqstDtti);

			// Putting cshbCrdno again replaces the value with the same one and keeps its first
			// position in the map. The same timestamp is sent under both trRqstDtti and rqstDtti.
			param.put("cshbCrdno", cshbCrno);
			param.put("rqstDtti", trRqstDtti);
			param.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
			param.put("trDvCd", trDvCd);

			param.put("leaveRsonCd", leaveRsonCd);
			param.put("leaveRsonDesc", leaveRsonDesc);
			param.put("usimRbam", usimRbam);

			String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0900", param);
			ZalbenixResponse response = new ZalbenixResponse(result);
			if (!response.getResponseCode().equals("0000000000")) {
				throw new ZalbenixException(
						Constant.ERROR_SERVER,
						response.getResponseCode(),
						response.getResponseMsg());
			}
			return new JSONObject(response.getResponseData());
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}



	/**
	 * Sends the welfare type change, stamped with the moment of sending. The card number goes out
	 * under both cshbCrdno and crdno.
	 */
	public JSONObject changeWelfareType(
            String cshbCrno, String wfcrdRegDt, String wfcrdOprsNm,
            String rgsnoEnc, String lastWfCdisTgtBrthDt, String wfCdisTgtDvCd,
            String zoneCd, String momrtTyCd, String disbitGdCd, String wfcrdOprsCelNo,
            String bilPlc, String wfcrdOprsZipcd, String wfcrdOprsAddr, String homeDtaddr,
            String wpcZipcd, String wpcAddr, String wpcDtaddr
	) {
		try {
			try {
				String rqstDtti = mFormatter.format(new Date());
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				param.put("rqstDtti", rqstDtti);
				param.put("cshbCrdno", cshbCrno);
				param.put("wfcrdRegDt", wfcrdRegDt);
				param.put("wfcrdOprsNm", wfcrdOprsNm);

				param.put("rgsnoEnc", rgsnoEnc);
				param.put("lastWfCdisTgtBrthDt", lastWfCdisTgtBrthDt);
				param.put("crdno", cshbCrno);
				param.put("wfCdisTgtDvCd", wfCdisTgtDvCd);

				param.put("zoneCd", zoneCd);
				param.put("momrtTyCd", momrtTyCd);
				param.put("disbitGdCd", disbitGdCd);
				param.put("wfcrdOprsCelNo", wfcrdOprsCelNo);

				param.put("bilPlc", bilPlc);
				param.put("wfcrdOprsZipcd", wfcrdOprsZipcd);
				param.put("wfcrdOprsAddr", wfcrdOprsAddr);
				param.put("homeDtaddr", homeDtaddr);

				param.put("wpcZipcd", wpcZipcd);
				param.put("wpcAddr", wpcAddr);
				param.put("wpcDtaddr", wpcDtaddr);
				// etrChnlMchtNo comes from Common.AFFILIATES_KEY, as in leave.
				param.put("etrChnlMchtNo", Common.AFFILIATES_KEY);

				String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0231", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}

				return new JSONObject(response.getResponseData());

			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CBAPP_040231, Constant.ERROR_CBAPP_040231_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


}
