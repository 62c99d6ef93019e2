package com.mideren.zalbenix.tagless.tlprocessor;

import android.app.Service;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.os.Handler;

import com.mideren.zalbenix.cardservice.hce.CardService;
import com.mideren.zalbenix.cardservice.hce.data.DataTrans;
import com.mideren.zalbenix.cardservice.hce.data.EFTrans;
import com.mideren.zalbenix.cardservice.hce.data.TLTransHce;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.util.DateUtil;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLConstant;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLUtility;
import com.mideren.zalbenix.tagless.tlmanager.TLManager;
import com.mideren.zalbenix.tagless.tlnotification.TLNotificationService;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroup;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLTrans;
import org.json.JSONObject;

public class TLProcessorCommon extends Service implements
		SensorEventListener {

	Context mContext = null;
	Handler mHandlerTrans;
	transInfoRunnable transInfoCheck = null;

	private TLManager mTLManager;

	private int transInOutRetry = 0;
	private String latestScanNo = "";

	/**
	 * This is static, so it is shared by every instance in the process. Nothing in this file sets
	 * it back to false.
	 */
	private static boolean notiNetworkStatus = false;

	/**
	 * Parses a server response for a tagless in/out request. optString yields "" for absent keys,
	 * so every empty check below also covers a missing key. Any exception, including malformed
	 * JSON, ends in the catch block, which turns tagless off.
	 */
	private void taglessInOutRegistInfoParsing(String strMessage) {

		try {

			JSONObject jsonResponse = new JSONObject(strMessage);

			String msg = jsonResponse.optString("msg");
			String routNm = jsonResponse.optString("routNm");
			String beaconCd = jsonResponse.optString("beaconCd");
			String beaconId = jsonResponse.optString("beaconId");
			String vhclId = jsonResponse.optString("vhclId");
			String rqstDtti = jsonResponse.optString("rqstDtti");
			String stsCd = jsonResponse.optString("stsCd");
			String trDvCd = jsonResponse.optString("trDvCd");
			String amt = jsonResponse.optString("amt");
			String trNo = jsonResponse.optString("trNo");
			String routId = jsonResponse.optString("routId");
			String crdNo = jsonResponse.optString("crdNo");
			String errorCd = jsonResponse.optString("errorCd");
			String trAdjtYn = jsonResponse.optString("trAdjtYn");
			String publicTradjYn = jsonResponse.optString("publicTradjYn");
			String tglsErrCd = jsonResponse.optString("tglsErrCd");
			String tglserrMsg = jsonResponse.optString("tglserrMsg");

			String inOut = LocalPreference
					.getTaglessTransInOut(mContext);

			TLLog.d("routNm:" + routNm + ", beaconCd:" + beaconCd
					+ "beaconId:" + beaconId + ", vhclId:" + vhclId
					+ ", rqstDtti:" + rqstDtti + ", stsCd:" + stsCd
					+ ", trDvCd:" + trDvCd + ", amt:" + amt + ", trNo:"
					+ trNo + ", routId:" + routId + ", crdNo:" + crdNo
					+ ", errorCd:" + errorCd);

			TLLog.d("tglsErrCd:" + tglsErrCd + ", tglserrMsg:"
					+ tglserrMsg + ", msg:" + msg);

			// A response has arrived, so the retry count restarts and any pending transInfoCheck
			// run is cancelled.
			transInOutRetry = 0;
			if (mHandlerTrans != null) {
				mHandlerTrans.removeCallbacks(transInfoCheck);
			}

			if (!"".equals(trNo)) {
				TLUtility.checkSessionKeyUsed(trNo);
			}

			int notiBarType = mTLManager.getTaglessNotiBarUseOption(mContext.getApplicationContext());
			// Without crdNo, only the publicTradjYn and trAdjtYn paths below apply, and stsCd is
			// ignored.
			if (!crdNo.equals("")) {

				TLTrans trans = TLTrans.INSTANCE;
				// The processing flags are cleared before any stsCd branch runs, including
				// branches that send no notification.
				trans.setTaglessTransProcessing(false);
				TLTransHce.INSTANCE.setHceTlTransProcessing(false);

				String trNoPref = LocalPreference.getTaglessMobTrNo(mContext);

				if (!trNo.equals("")) {
					LocalPreference.setTaglessMobTrNoInfo(mContext,
							trNo);
				}

				if (stsCd.equals("01")) {

					String goncGofcDtlDvCd = jsonResponse
							.optString("goncGofcDtlDvCd");

					int lenPref = trNoPref.length();
					int lenTrNo = trNo.length();

					TLLog.d("goncGofcDtlDvCd:" + goncGofcDtlDvCd
							+ ", trNo:" + trNo + ", mobTrNoPrefLength:"
							+ lenPref + ", mobTrNoLength:" + lenTrNo
							+ ", inOutPref:" + inOut);

					// Only the last lenTrNo characters of the stored number are compared. For
					// example, stored "ABC12345" (8) against trNo "12345" (5) keeps substring(3,
					// 8) = "12345". A stored value shorter than or equal to trNo is compared
					// whole.
					if (lenPref > lenTrNo) {
						trNoPref = trNoPref.substring(lenPref - lenTrNo,
								lenPref);
					}

					if (trDvCd.equals("00")) { // 승차

						if (trNo.equals(trNoPref)
								|| goncGofcDtlDvCd.equals("07")) {
							TLLog.d("Tagless 승차처리 되었습니다.");

							// A goncGofcDtlDvCd of 07 or 08 replaces trDvCd as the work code. Any
							// other value passes trDvCd through.
							if (goncGofcDtlDvCd.equals("07")
									|| goncGofcDtlDvCd.equals("08"))
								requestTLWorkTransCommon(goncGofcDtlDvCd, amt);
							else
								requestTLWorkTransCommon(trDvCd, amt);

							TLLog.d("routNm:" + routNm + ", vhclId:" + vhclId
									+ ", rqstDtti:" + rqstDtti + ", amt:"
									+ amt + ", routId:" + routId);

							LocalPreference.setTaglessTransRoutId(mContext,
									routId);

							// An empty amt gets a fixed message instead of a fare or receipt
							// notification.
							if (!"".equals(amt)) {

								// Types 7 and 10 get a plain message. Every other type gets a
								// receipt when routNm, vhclId and rqstDtti are all present.
								if (notiBarType == 7 || notiBarType == 10) {
                                    TLNotificationService.getInstance().show(mContext,
                                            "Tagless 알림",
                                            "승차처리 되었습니다.",
                                            "",
                                            true, true);
                                } else {

									if (!"".equals(routNm)
											&& !"".equals(vhclId)
											&& !"".equals(rqstDtti)) {
                                        TLNotificationService.getInstance().showReceipt(mContext,
                                                routNm, vhclId, rqstDtti, amt, true);
									} else {
                                        TLNotificationService.getInstance().show(mContext,
                                                "Tagless 알림",
                                                "결제금액 : " + amt + "원, "
														+ "승차처리 되었습니다.",
                                                "(TL)",
                                                true, true);
									}

								}

							} else {
                                TLNotificationService.getInstance().show(mContext,
                                        "Tagless 알림",
                                        "승차처리 되었습니다. 승차 후 15초 이후에 하차 가능합니다.",
                                        "(01-00-TL)",
                                        true, true);
							}

						} else {
							// trNo did not match the stored number and 07 was not given, so only
							// code 99 is sent, with no notification.
							requestTLWorkTransCommon("99", "");
						}

					} else if (trDvCd.equals("01")) { // 하차

						if (trNo.equals(trNoPref)
								|| goncGofcDtlDvCd.equals("17")) {
							TLLog.d("Tagless 하차처리 되었습니다.");

							LocalPreference.setTaglessTransRoutId(mContext,
									"");

							// The response's beacon values are filled in only when either stored
							// field is empty. If both are already set, they are kept.
							if ("".equals(trans.getTransCode())
									|| "".equals(trans.getTransId())) {
								trans.setTransCode(beaconCd);
								trans.setTransId(beaconId);
							}

							if (goncGofcDtlDvCd.equals("17"))
								requestTLWorkTransCommon(goncGofcDtlDvCd, amt);
							else
								requestTLWorkTransCommon(trDvCd, amt);

							if (notiBarType == 7 || notiBarType == 10) {
                                TLNotificationService.getInstance().show(mContext,
                                        "Tagless 알림",
                                        "환승 시 태그리스 미 지원 차량은 화면을 켜고 단말기에 접촉해주세요.",
                                        "",
                                        true, true);
                            } else {
                                TLNotificationService.getInstance().showTransOut(mContext, true);
							}

						} else {
							// On a mismatch here, code 91 is sent with no notification.
							requestTLWorkTransCommon("91", "");
						}


					} else if (trDvCd.equals("02") || trDvCd.equals("04")) {

						// A dif of 2 skips both in/out branches. In those branches, a dif of 0
						// sends "00" and any other value sends "01".
						int dif = TLUtility.checkPreviousTransType(mContext);

						if (dif != 2 && ("0".equals(inOut)
								|| "9".equals(inOut) || goncGofcDtlDvCd.equals("07"))) {

							if (dif == 0) {
								requestTLWorkTransCommon("00", "");
							} else {
								requestTLWorkTransCommon("01", "");
							}

						} else if (dif != 2 && ("1".equals(inOut)
								|| "8".equals(inOut) || goncGofcDtlDvCd.equals("17"))) {
							requestTLWorkTransCommon("01", "");

						}
						else if (TLTransHce.INSTANCE.getHceIn()
								&& "0".equals(inOut)) {
							requestTLWorkTransCommon(trDvCd, "");
						} else {
							requestTLWorkTransCommon("99", "");
						}

					} else if (trDvCd.equals("03")) { // 잔액 부족
						TLLog.d("Tagless 잔액이 부족합니다..");

						requestTLWorkTransCommon(trDvCd, "");
                        TLNotificationService.getInstance().show(mContext,
                                "Tagless 알림",
                                msg,
                                "(03-TL)",
                                true, true);
					}

					else {

						// Any other trDvCd under stsCd 01 syncs the purse list, notifies, then
						// stops the processor. The notification is shown before the stop.
						setTaglessSyncPurseList();

                        TLNotificationService.getInstance().show(mContext,
                                "Tagless 알림",
                                msg + "Tagless가 Off 되었습니다. Tagless On 또는 NFC 태그로 사용 부탁드립니다.",
                                "(Etc-TL)",
                                true, true);

                        stopSelfTlProcessor(stsCd);
					}

				} else if (stsCd.equals("99")) {

					setTaglessSyncPurseList();

					if ("0".equals(inOut) || "07".equals(inOut))
                        TLNotificationService.getInstance().show(mContext,
                                "Tagless 알림",
                                "태그리스 승차에 실패하였습니다. NFC 태그로 승차해 주세요." + msg,
                                "(stsCd:99)",
                                true, true);
					else
                        TLNotificationService.getInstance().show(mContext,
                                "Tagless 알림",
                                "NFC 태그 또는 수동하차를 이용해 주세요." + msg,
                                "(stsCd:99)",
                                true, true);

					stopSelfTlProcessor(stsCd);

				} else if (stsCd.equals("80")) {

					if ("E0007".equals(errorCd)) {

						setTaglessSyncPurseList();

						// These flags are cleared here so that none stays set after this response.
						// CardService's flags are static and shared.
						CardService.NOW_PROCESSING_BLE = false;
						CardService.NOW_PROCESSING_NOPENALTY = false;
						trans.setTransInOutCheck(false);
						trans.setTaglessTransProcessing(false);
						TLTransHce.INSTANCE.setHceTlTransProcessing(false);


						if ("1".equals(inOut) || "07".equals(inOut))
                            TLNotificationService.getInstance().show(mContext,
                                    "Tagless 알림",
                                    "승차 후 15초 이후에 하차 가능합니다.자동 하차가 안될 경우에 수동하차를 이용해 주세요.",
                                    "(01-E0007-TL)",
                                    true, true);
						else
                            TLNotificationService.getInstance().show(mContext,
                                    "Tagless 알림",
                                    "이미 처리 되었습니다.",
                                    "(00-E0007-TL)",
                                    true, true);

					} else if ("E0023".equals(errorCd)) {

						TLLog.d("msg : " + msg);

						setTaglessSyncPurseList();

                        TLNotificationService.getInstance().show(mContext,
                                "Tagless 알림",
                                msg + "Tagless가 Off 되었습니다. Tagless On 또는 NFC 태그로 사용 부탁드립니다.",
                                "(E0023-TL)",
                                true, true);

                        stopSelfTlProcessor(errorCd);

					}

					else if (msg.contains("E0015") || "E0015".equals(errorCd)
							|| msg.contains("E0024")
							|| "E0024".equals(errorCd)) {

						TLLog.d("msg : " + msg);

						requestTLWorkTransCommon("03", "");

                        TLNotificationService.getInstance().show(mContext,
                                "Tagless 알림",
                                "잔액이 부족하여 태그리스 결제에 실패 하였습니다. 충전 후 NFC 태그 또는 Tagless On 후 재 사용 부탁드립니다.",
                                "(" + errorCd + "-TL)",
                                true, true);

					} else {

						TLLog.d("msg : " + msg);

						setTaglessSyncPurseList();

                        TLNotificationService.getInstance().show(mContext,
                                "Tagless 알림",
                                msg + "Tagless가 Off 되었습니다. Tagless On 또는 NFC 태그로 사용 부탁드립니다.",
                                "(TL)",
                                true, true);

                        stopSelfTlProcessor(stsCd);

					}

				}

				else if (!"".equals(publicTradjYn)
						&& "S".equals(publicTradjYn)) {

					if ("0".equals(inOut)) {
						transInSetting();
						setTaglessInOutRegistInfo(
								"0320", "승차 처리 되었습니다.",
								"(0320)");
					} else {
						transOutSetting();
						setTaglessInOutRegistInfo(
								"0320",
								"환승 시 태그리스 미 지원 차량은 화면을 켜고 단말기에 접촉해주세요.",
								"(0320)");
					}
				}

				else if ("Y".equals(trAdjtYn)) {

					if ("0".equals(inOut)) {
						setTaglessInOutRegistInfo(
								"04", "이미 처리 되었습니다.",
								"(0320-00)");
					} else {
						transOutSetting();
						setTaglessInOutRegistInfo(
								"04", "이미 처리 되었습니다.",
								"(0320-01)");
					}
				}

				else {
					setTaglessSyncPurseList();

					CardService.NOW_PROCESSING_BLE = false;
					CardService.NOW_PROCESSING_NOPENALTY = false;
					trans.setTransInOutCheck(false);
					trans.setTaglessTransProcessing(false);
					TLTransHce.INSTANCE.setHceTlTransProcessing(false);

				}

			} else {
				if (!"".equals(publicTradjYn)
						&& "S".equals(publicTradjYn)) {

					if ("0".equals(inOut)) {
						transInSetting();
						setTaglessInOutRegistInfo(
								"0320", "승차 처리 되었습니다.",
								"(0320)");
					} else {
						transOutSetting();
						setTaglessInOutRegistInfo(
								"0320",
								"환승 시 태그리스 미 지원 차량은 화면을 켜고 단말기에 접촉해주세요.",
								"(0320)");
					}
				}

				else if ("Y".equals(trAdjtYn)) {

					if ("0".equals(inOut)) {
						setTaglessInOutRegistInfo(
								"04", "이미 처리 되었습니다.",
								"(0320-00)");
					} else {
						transOutSetting();
						setTaglessInOutRegistInfo(
								"04", "이미 처리 되었습니다.",
								"(0320-01)");
					}
				}

				else {
					setTaglessSyncPurseList();

					CardService.NOW_PROCESSING_BLE = false;
					CardService.NOW_PROCESSING_NOPENALTY = false;
					TLTrans trans = TLTrans.INSTANCE;
					trans.setTransInOutCheck(false);
					trans.setTaglessTransProcessing(false);
					TLTransHce.INSTANCE.setHceTlTransProcessing(false);

				}
			}

		} catch (Exception e) {

			e.printStackTrace();

			TLLog.e(e.getMessage());
			
			setTaglessSyncPurseList();

            TLNotificationService.getInstance().show(mContext,
                    "Tagless 알림",
                    "Tagless가 Off 되었습니다. Tagless On 또는 NFC 태그로 사용 부탁드립니다.",
                    "(Exce-TL)",
                    true, true);

            stopSelfTlProcessor("EXCE");

		}

	}

	/**
	 * Decides whether a restart of an earlier "in" is allowed, based on transaction record 0. When
	 * there is no record, the purse list is synced only if taglessOnOff is true.
	 */
	private void checkTaglessTransIn(boolean taglessOnOff) {

		try {

			SQLiteHandler.INSTANCE.openSQLite(mContext);
			SQLiteHandler.INSTANCE.getTrans();

			DataTrans dataTrans = EFTrans.INSTANCE.read(0);

			// -1 survives when there is no record time, for example when the in-out code is
			// "6A83". Since -1 < 120, the restart check can still pass without a time.
			long accessTimeDiff = -1;

			if(dataTrans != null) {

				String strLength = dataTrans.getLengthString();
				String strInoutCode = TLUtility.transInOutParse(dataTrans.getInOutString());

				String currentTime = DateUtil.getNow("yyyyMMddHHmm");
				String transTime = "";

				if (!strInoutCode.equals("6A83")) {
					transTime = dataTrans.getDateTime3();
				}

				if (!"".equals(transTime)) {
					accessTimeDiff = TLUtility.getAvailableMinute(currentTime, transTime);
				}


				// Restart requires length "34", in-out code "0" and a time difference below 120.
				// If any of these fails, both the in-memory and the stored restart flags are set
				// false.
				if (strLength.equalsIgnoreCase("34") && strInoutCode.equalsIgnoreCase("0") && accessTimeDiff < 120) {
					TLTrans.INSTANCE.setReStartIn(true);
					TLPreference.setTaglessRestart(mContext, true);
					TLLog.d("setTaglessRestart - true");
				} else {
					TLTrans.INSTANCE.setReStartIn(false);
					TLPreference.setTaglessRestart(mContext, false);
					TLLog.d("setTaglessRestart - false");
				}

			} else {

				if (taglessOnOff) {
					setTaglessSyncPurseListTrans();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void requestTicket(TLGroup group) {

		TLLog.d("requestTicket");

		// 네트워크 미 연결 되어 있다면 return
		int netState = TLUtility.getNetworWifikStatus(mContext);

		// With no connection, no ticket is requested. Only the flag is set.
		if (netState == TLConstant.TYPE_NOT_CONNECTED) {

			if (!notiNetworkStatus) {
				notiNetworkStatus = true;
			}
		} else {

			TLTrans trans = TLTrans.INSTANCE;
			// The scan number is captured before resetTransData. requestTicketRegist receives the
			// value held before the reset.
			String scanNo = trans.getLatestScanNo();

			trans.setTransCode(group.getCode());
			trans.setTransId(group.getId());
			// Code and id are set before the reset and read back from trans for the request.
			trans.setCheckUsbType(group.getCode(), group.getId());

			trans.resetTransData();

			// 티켓번호 요청
			requestTicketRegist(trans.getTransCode(), trans.getTransId(), scanNo);
		}
	}
}
