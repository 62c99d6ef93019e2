package com.mideren.zalbenix.tagless.tlprocessor;

import android.app.Service;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.os.Handler;

import com.mideren.zalbenix.cardservice.hce.CardService;
import com.mideren.zalbenix.cardservice.hce.ZalbenixHceInterface;
import com.mideren.zalbenix.cardservice.hce.IZalbenixApplication;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.data.TLTransHce;
import com.mideren.zalbenix.cardservice.util.DateUtil;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLUtility;
import com.mideren.zalbenix.tagless.tlinterface.TLCallbackListener;
import com.mideren.zalbenix.tagless.tlmanager.TLManager;
import com.mideren.zalbenix.tagless.tlnotification.TLNotiBar;
import com.mideren.zalbenix.tagless.tlnotification.TLNotificationService;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMap;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMapInOut;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLTrans;
import org.json.JSONObject;

/**
 * Service that runs the tagless ticket check for one transaction. It registers the ticket, polls
 * its state, shows the outcome as a notification and then either resets the shared TLTrans state
 * or stops the tagless service.
 */
public class TLProcessorCommon extends Service implements SensorEventListener{

	private IZalbenixApplication mApplication;
	ZalbenixHceInterface mZalbenixHCE;

	private boolean isHceApplication = false;
	Context mContext = null;

	transInfoRunnable transInfoCheck = null;

	private TLManager mTLManager;
	private int mRequestTicketRetry = 0;

	private int transRssiValue = 0;

	private String[] mNoList = null;
	private String[] mNoListTimeFirst = null;
	private String[] mNoListTime = null;
	private String[] mNoRcvCnt = null;
	private String[] mNoRssiDbCnt = null;

	private static boolean notiNetworkStatus	= false;

	Handler mHandlerTrans;

	/**
	 * Registers the tagless ticket on the server and, on success, schedules the ticket info check.
	 * A failed registration is retried once.
	 */
	private void requestTicketRegist(final String code, final String id, final String lateastNo) {

		// Raised here and lowered only in ticketCompleteSetting, so every path that ends the check
		// must pass through setTicketComplete.
		CardService.NOW_PROCESSING_BLE=true;

		TLTrans mTLTrans = TLTrans.INSTANCE;

		mTLTrans.setReStartIn(false);
		mTLTrans.setTransInOutCheck(true);
		mTLTrans.setTaglessTransProcessing(true);

		this.notiNetworkStatus = false;

		// When isHceApplication is false, mContext must implement IZalbenixApplication or this cast
		// throws.
		if(!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}

		// Drops any pending info check so that a new registration never races an old poll.
		if(mHandlerTrans!=null) {
			mHandlerTrans.removeCallbacks(transInfoCheck);
		}

		transBeaconNoList(code, id, "0");
		// The signal value is sent with its sign flipped; for example, transRssiValue -70 is sent
		// as "70".
		final String rssiDb = Integer.toString(transRssiValue * -1);

		TLLog.d("code:"+code
				+ ", id:"+id
				+ ", lateastNo:"+lateastNo
				+ ", rssiDb"+rssiDb
		);

		mApplication.getNetworkIO().execute(new Runnable() {

			@Override
			public void run() {

				mZalbenixHCE.setTaglessTicketRegist(code, id, lateastNo, rssiDb, mNoList,
						mNoListTimeFirst, mNoListTime, mNoRcvCnt, mNoRssiDbCnt,
						new ZalbeNixListener() {

							@Override
							public void onResult(int requestCode, int responseCode, String responseMessage) {

								try {

									if(responseCode == 0) {

										TLLog.d("S_SUCCESS"
												+ " - requestCode :"+requestCode
												+ ", responseCode:"+responseCode
												+", responseMessage:"+responseMessage
										);

										// The counter is shared with requestTicketInfo, so it is
										// reset here before the info polling starts counting.
										mRequestTicketRetry=0;

										int notiBarOnOption = TLPreference.getNotibarOnOption(mContext);
										TLLog.d("notiBarOnOption:"+notiBarOnOption);
										// Options 4 and 5 are the same ones for which
										// setTicketComplete stops the service instead of resetting
										// it.
										if(notiBarOnOption==4
												|| notiBarOnOption==5) {
											TLTrans.INSTANCE.setSensorUse(false);
										}

										transInfoCheck = new transInfoRunnable();
										// The first info check runs 4000 ms after registration
										// succeeds.
										mHandlerTrans.postDelayed(transInfoCheck, 1000 * 4);

									} else {

										TLLog.d("S_FAIL:"
												+ " - requestCode :"+requestCode
												+ ", responseCode:"+responseCode
												+", responseMessage:"+responseMessage

										);

										JSONObject resObj = new JSONObject(responseMessage);

										String mode = resObj.optString("mode");
										String resCode = resObj.optString("code");
										String msg = resObj.optString("msg");

										TLLog.d("mode:"+mode+", code:"+resCode+", msg:"+msg);

										int DELAY_REQUEST_ONRESULT_RETRY = 1;

										// With a limit of 1, a failed registration is sent at most
										// twice. The counter is not reset before the retry, so a
										// second failure falls through to the failure
										// notification.
										if(mRequestTicketRetry<DELAY_REQUEST_ONRESULT_RETRY) {
											mRequestTicketRetry++;
											TLTrans transPa = TLTrans.INSTANCE;
											// The retry reads code, id and latest scan number from
											// TLTrans, not from this call's arguments. Those
											// values must still be set when the retry runs.
											requestTicketRegist(transPa.getTransCode(), transPa.getTransId(), transPa.getLatestScanNo());
										} else {

											mRequestTicketRetry=0;

											TLNotificationService.getInstance().show(mContext, "Tagless \uc54c\ub9bc",
													"\ud0dc\uadf8\ub9ac\uc2a4\ub85c \uc804\uc790\uc2b9\ucc28\uad8c \uac80\ud45c\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. QR \ucf54\ub4dc\ub85c \uac80\ud45c\ud574 \uc8fc\uc138\uc694.",
													"(Reg-N)", true, true);
											setTicketComplete("03");
										}

										TLLog.d("mRequestTicketRetry:"+mRequestTicketRetry);
									}

								} catch (Exception e) {
									e.printStackTrace();
									mRequestTicketRetry=0;
									TLNotificationService.getInstance().show(mContext, "Tagless \uc54c\ub9bc",
											"\ud0dc\uadf8\ub9ac\uc2a4\ub85c \uc804\uc790\uc2b9\ucc28\uad8c \uac80\ud45c\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. QR \ucf54\ub4dc\ub85c \uac80\ud45c\ud574 \uc8fc\uc138\uc694.",
											"(EXCE_01)", true, true);
									setTicketComplete("03");
								}

							}

						});

			}

		});

	}

	/**
	 * Queries the registration state of the tagless ticket, retrying while the transaction is processing.
	 */
	private void requestTicketInfo() {

		if(!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}

		if(mHandlerTrans!=null) {
			mHandlerTrans.removeCallbacks(transInfoCheck);
		}

		mApplication.getNetworkIO().execute(new Runnable() {

			@Override
			public void run() {

				mZalbenixHCE.getTaglessTicketRegistInfo(new ZalbeNixListener() {

					@Override
					public void onResult(int requestCode, int responseCode, String responseMessage) {

						try{

							TLLog.d("S_SUCCESS"
									+ " - requestCode :"+requestCode
									+ ", responseCode:"+responseCode
									+", responseMessage:"+responseMessage
							);

							if(responseCode == 0) {
								JSONObject resObj = new JSONObject(responseMessage);

								String tickchkPrgStsCd = resObj.optString("ticktchkPrgStsCd");
								// Status "2" or "3" carries ticket data and "0" leads to deleting
								// the registration. Any other value, including a missing field
								// (optString gives ""), ends the check as "03".
								if(tickchkPrgStsCd.equalsIgnoreCase("2") || tickchkPrgStsCd.equalsIgnoreCase("3")) {
									taglessTicketRegistInfoParsing(responseMessage);
								} else if(tickchkPrgStsCd.equalsIgnoreCase("0")) {
									requestTicketRegistDelete();
								} else {
									TLLog.d("tglsErrCd : "+resObj.optString("tglsErrCd")+", tglserrMsg : "+resObj.optString("tglserrMsg"));
									TLNotificationService.getInstance().show(mContext, "Tagless \uc54c\ub9bc",
											"\ud0dc\uadf8\ub9ac\uc2a4\ub85c \uc804\uc790\uc2b9\ucc28\uad8c \uac80\ud45c\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. QR \ucf54\ub4dc\ub85c \uac80\ud45c\ud574 \uc8fc\uc138\uc694.",
											"(Info-N)", true, true);
									setTicketComplete("03");
								}

							} else {

                                int DELAY_REQUEST_ONRESULT_RETRY = 4;
                                // The check uses <= with a limit of 4, so up to five more polls
                                // run, 4000 ms apart. Polling stops early once the transaction is
                                // no longer processing.
                                if (mRequestTicketRetry <= DELAY_REQUEST_ONRESULT_RETRY
                                        && TLTrans.INSTANCE.getTaglessTransProcessing()) {
                                    mRequestTicketRetry++;
                                    // This reposts the same transInfoCheck runnable that was
                                    // created when registration succeeded.
                                    mHandlerTrans.postDelayed(transInfoCheck, 1000 * 4);
                                } else {
                                    mRequestTicketRetry = 0;
                                    if (mHandlerTrans != null) {
                                        mHandlerTrans.removeCallbacks(transInfoCheck);
                                    }
                                    TLNotificationService.getInstance().show(mContext, "Tagless \uc54c\ub9bc",
                                            "\ud0dc\uadf8\ub9ac\uc2a4\ub85c \uc804\uc790\uc2b9\ucc28\uad8c \uac80\ud45c\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. QR \ucf54\ub4dc\ub85c \uac80\ud45c\ud574 \uc8fc\uc138\uc694.",
                                            "(REG_INFO)", true, true);
                                    setTicketComplete("03");
                                }
                            }

						} catch (Exception e) {
							e.printStackTrace();
							TLNotificationService.getInstance().show(mContext, "Tagless \uc54c\ub9bc",
									"\ud0dc\uadf8\ub9ac\uc2a4\ub85c \uc804\uc790\uc2b9\ucc28\uad8c \uac80\ud45c\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. QR \ucf54\ub4dc\ub85c \uac80\ud45c\ud574 \uc8fc\uc138\uc694.",
									"(EXCE_03)", true, true);
							setTicketComplete("03");
						}
					}
				});
			}
		});
	}

	/**
	 * Deletes the tagless ticket registration; the ticket check is reported as failed either way.
	 */
	private void requestTicketRegistDelete() {

		// A delete always ends the check as "03", whether the server accepts it or not.
		if(!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}

		mApplication.getNetworkIO().execute(new Runnable() {

			@Override
			public void run() {

				mZalbenixHCE.setTaglessTicketRegistDelete(new ZalbeNixListener() {
					@Override
					public void onResult(int requestCode, int responseCode, String responseMessage) {

						try {

							TLLog.d("S_SUCCESS"
									+ " - requestCode :"+requestCode
									+ ", responseCode:"+responseCode
									+", responseMessage:"+responseMessage
							);

							if(responseCode == 0) {
								JSONObject resultObj = new JSONObject(responseMessage);
								TLLog.d("sucessYn:"+resultObj.optString("sucessYn"));
								TLNotificationService.getInstance().show(mContext, "Tagless \uc54c\ub9bc",
										"\ud0dc\uadf8\ub9ac\uc2a4\ub85c \uc804\uc790\uc2b9\ucc28\uad8c \uac80\ud45c\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. QR \ucf54\ub4dc\ub85c \uac80\ud45c\ud574 \uc8fc\uc138\uc694.",
										"(Del-Y)", true, true);
								setTicketComplete("03");
							} else {
								TLNotificationService.getInstance().show(mContext, "Tagless \uc54c\ub9bc",
										"\ud0dc\uadf8\ub9ac\uc2a4\ub85c \uc804\uc790\uc2b9\ucc28\uad8c \uac80\ud45c\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. QR \ucf54\ub4dc\ub85c \uac80\ud45c\ud574 \uc8fc\uc138\uc694.",
										"(Del-N)", true, true);
								setTicketComplete("03");
							}

						} catch (Exception e) {
							e.printStackTrace();
							TLNotificationService.getInstance().show(mContext, "Tagless \uc54c\ub9bc",
									"\ud0dc\uadf8\ub9ac\uc2a4\ub85c \uc804\uc790\uc2b9\ucc28\uad8c \uac80\ud45c\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. QR \ucf54\ub4dc\ub85c \uac80\ud45c\ud574 \uc8fc\uc138\uc694.",
									"(EXCE_04)", true, true);
							setTicketComplete("03");
						}

					}
				});

			}

		});

	}

	/**
	 * Only logs the two values.
	 */
	private void setTaglessTicketRegistInfo(String tglsErrCd, String tglserrMsg) {

		TLLog.d("tglsErrCd:"+tglsErrCd+", tglserrMsg:"+tglserrMsg);
	}

	/**
	 * Parses the ticket registration info, stores the ticket data and shows the matching notification.
	 */
	private void taglessTicketRegistInfoParsing(String responseMessage) {

		String vhclId = "";
		String amt = "";
		String rqstDtti = "";
		String beaconCd = "";
		String depTime = "";
		String pushSndYn = "";
		String msg = "";
		String arrTerNm = "";
		String stsCd = "";
		String pushTtl = "";
		String celno = "";
		String appPushDvCd = "";
		String trDvCd = "";
		String depTerNm = "";
		String seatNoInfo="";
		String result;
		try {

			JSONObject resObj = new JSONObject(responseMessage);

			vhclId = resObj.optString("vhclId");
			amt = resObj.optString("amt");
			rqstDtti = resObj.optString("rqstDtti");
			beaconCd = resObj.optString("beaconCd");
			depTime = resObj.optString("depTime");
			seatNoInfo = resObj.optString("seatNoInfo");
			pushSndYn = resObj.optString("pushSndYn");
			msg = resObj.optString("msg");
			arrTerNm = resObj.optString("arrTerNm");
			stsCd = resObj.optString("stsCd");
			pushTtl = resObj.optString("pushTtl");
			celno = resObj.optString("celno");
			appPushDvCd = resObj.optString("appPushDvCd");
			trDvCd = resObj.optString("trDvCd");
			// The trDvCd value becomes the result passed to setTicketComplete. Only an exception
			// replaces it with "03".
			result = trDvCd;

			depTerNm = resObj.optString("depTerNm");

			TLLog.d("vhclId:"+vhclId
					+", amt:"+amt
					+", rqstDtti:"+rqstDtti
					+", beaconCd:"+beaconCd
					+", depTime:"+depTime
					+", seatNo:"+seatNoInfo
					+", pushSndYn:"+pushSndYn
					+", msg:"+msg
					+", arriveName:"+arrTerNm
					+", stsCd:"+stsCd
					+", pushTtl:"+pushTtl
					+", celno:"+celno
					+", appPushDvCd:"+appPushDvCd
					+", trDvCd:"+trDvCd
					+", departName:"+depTerNm
					+", ticktchkPrgStsCd:"+resObj.optString("ticktchkPrgStsCd")
			);

			// With no celno, a failure notice is shown, but the result passed on is still trDvCd.
			if(!"".equalsIgnoreCase(celno)) {

				String msgTitle = "Tagless \uc54c\ub9bc";
				String pushMsg = "\ud0dc\uadf8\ub9ac\uc2a4\ub85c \uc804\uc790\uc2b9\ucc28\uad8c \uac80\ud45c\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. QR \ucf54\ub4dc\ub85c \uac80\ud45c\ud574 \uc8fc\uc138\uc694.";
				// message shown when trDvCd is "10"
				String pushMsgEx = "";
				boolean ledBlink = true;
				boolean isWakeup = true;

				boolean ticketRestart = false;
				String seatno = "";
				String departName = "";
				String departTime = "";
				String arriveName = "";

				if("01".equalsIgnoreCase(stsCd)) {

					if("10".equalsIgnoreCase(trDvCd)) {

						seatno = seatNoInfo;
						seatno = TLUtility.splitSeatNoInfo(seatno);

						departName = depTerNm;
						departTime = depTime;
						arriveName = arrTerNm;

						if(!"".equals(departTime)) {
							// The substrings need at least four characters; for example, "0930"
							// becomes "09 : 30".
							departTime = departTime.substring(0,2) + " : " + departTime.substring(2,4);
						} else {
							departTime = "";
						}

						ticketRestart = true;

						// These values are stored even when departTime is empty.
						TLPreference.setTaglessTicketDepartName(mContext, departName);
						TLPreference.setTaglessTicketArriveName(mContext, arriveName);
						TLPreference.setTaglessTicketDepartTime(mContext, departTime);
						TLPreference.setTaglessTicketSeatNo(mContext, seatno);
						TLPreference.setTaglessTicketResult(mContext, ticketRestart);

						// When the ticket popup is shown, pushMsgEx stays empty, so no second
						// notification follows for trDvCd "10".
						if(!"".equals(msg) && msg!=null && !"".equals(departTime)) {
							// 정상 발권 팝업 호출
							TLNotificationService.getInstance().showTicket(mContext, msg,
									departName, arriveName, departTime, seatno, true);
							pushMsgEx = "";
						} else {
							pushMsgEx = "태그리스로 전자승차권이 검표되었습니다.";
						}
						pushMsg = "";

					} else if("20".equalsIgnoreCase(trDvCd)) {
						pushMsg = "전자승차권 확인 또는 QR 검표 확인 부탁드립니다.";

					}

				} else if("77".equalsIgnoreCase(stsCd)) {

					// For stsCd "77", only a non-empty server msg produces a notification.
					pushMsg = "";
					pushMsgEx = "";


				} else if("99".equalsIgnoreCase(stsCd)) {

					if("94".equalsIgnoreCase(trDvCd)) {

					}

				} else if("80".equalsIgnoreCase(stsCd)) {

				}


				String subTitle = "";
				// For codes other than "10", the server msg wins and pushMsg is only the fallback.
				// The subtitle carries the codes, for example "(01:20)".
				if(!"10".equalsIgnoreCase(trDvCd)) {

					if("".equals(msg) || msg==null) {
						msg = pushMsg;
					}

					subTitle = "("+stsCd+":"+trDvCd+")";
				} else {
					// For "10", the server msg was already used by the popup, so it is replaced
					// here.
					msg = pushMsgEx;
				}

				TLLog.d("pushMsg:"+msg);

				// An empty message shows nothing.
				if(!"".equals(msg)) {
					TLNotificationService.getInstance().show(mContext, msgTitle, msg, subTitle, ledBlink, isWakeup);
				}

				TLLog.d("trDvCd:"+trDvCd);

			} else {

				TLNotificationService.getInstance().show(mContext,  "Tagless \uc54c\ub9bc",
						"\ud0dc\uadf8\ub9ac\uc2a4\ub85c \uc804\uc790\uc2b9\ucc28\uad8c \uac80\ud45c\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. QR \ucf54\ub4dc\ub85c \uac80\ud45c\ud574 \uc8fc\uc138\uc694.",
						"(trDvCd-null)", true, true);
			}

		} catch(Exception e) {
			e.printStackTrace();
			TLLog.e(e.getMessage());
			TLNotificationService.getInstance().show(mContext,  "Tagless \uc54c\ub9bc",
					"Tagless\ub97c \uc0ac\uc6a9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. QR\ucf54\ub4dc \uac80\ud45c \ub610\ub294 Tagless On \ud6c4 \uc7ac \uc0ac\uc6a9 \ubd80\ud0c1\ub4dc\ub9bd\ub2c8\ub2e4.",
					"(Exce)", true, true);
			result = "03";
		}

		setTicketComplete(result);
	}

	/**
	 * Whether the given trans id matches the previous one and the ticket time difference is within the limit.
	 */
	private boolean isSameTicketChecked(final String transId) {

		String transIdPrev = TLPreference.getTaglessTransIdPrev(mContext);
		TLLog.d("transIdPrev:"+transIdPrev);
		if(transIdPrev.equalsIgnoreCase(transId)) {
			String nowTime = DateUtil.getNow("yyyyMMddHHmmss");
			String ticketTimePrev = LocalPreference.getTaglessTicketTime(mContext);
			// parseLong throws unless both values are digit strings. A missing stored time
			// therefore throws instead of returning false.
			long time = Long.parseLong(nowTime);
			long timePrev = Long.parseLong(ticketTimePrev);
			// This subtracts yyyyMMddHHmmss digits as numbers, not milliseconds. For example, 1
			// min 30 s apart within one hour gives 130, and 60000 matches 6 hours apart within one
			// day.
			long diffTime = time - timePrev;
			TLLog.d("nowTime:"+nowTime
					+", ticketTimePrev:"+ticketTimePrev
					+", time:"+time
					+", timePrev:"+timePrev
					+", diffTime:"+diffTime
			);
			if(diffTime<=60000L) {
				return true;
			}
		}


		return false;
	}

	/**
	 * Reports the ticket result and either resets the transaction or stops the tagless service.
	 */
	private void setTicketComplete(final String result) {

		int notiBarOnOption = TLPreference.getNotibarOnOption(mContext);

		// The listener is told the result before any state is reset or the service is stopped.
		TLCallbackListener tlCallbackListener = mTLManager.getTLCallbackListener();
		if(tlCallbackListener != null) {
			tlCallbackListener.onTaglessTicketResult(result);
		}

		if(notiBarOnOption == 4
				|| notiBarOnOption == 5) {

			// For options 4 and 5, the state reset in ticketCompleteSetting is skipped here. The
			// service is stopped only if it is currently running.
			if(mTLManager.getTaglessService()) {
				mTLManager.stopTaglessServiceExternal(true);
			}

		} else {

			ticketCompleteSetting();

		}

	}

	/**
	 * Stores the finished transaction as previous and clears the transaction state.
	 */
	private void ticketCompleteSetting() {

		TLLog.d("ticketCompleteSetting()");

		TLTrans trans = TLTrans.INSTANCE;
		// Previous code and id must be saved before resetTransData and resetTransInfo clear the
		// current values.
		trans.setTransCodeIdPrevious();

		TLPreference.setTaglessTransCodePrev(mContext, trans.getTransCode());
		TLPreference.setTaglessTransIdPrev(mContext, trans.getTransId());

		setTLGroupMapInOutRssiAvg(false);

		// This takes the trans id before the reset below clears it.
		TLTransHce.INSTANCE.setHceOutName(trans.getTransId());

		trans.setReStartIn(false);
		trans.resetTransData();
		trans.resetTransInfo();

		// If a map cannot be cleared directly, the list-based clear is used instead.
		if(!TLGroupMap.INSTANCE.clearTLGroupMap()) {
			clearTLGroupMapList();
		}
		if(!TLGroupMapInOut.INSTANCE.clearTLGroupMapInOut()) {
			clearTLGroupMapInOutList();
		}

		TLPreference.setTaglessTransIn(mContext, false);
		TLPreference.setTaglessRestart(mContext, false);

		// The out time is set to now and the in time to 0, marking the transaction as finished.
		trans.setTransOutTime(System.currentTimeMillis());
		trans.setTransInTime(0);

		// This pairs with the flag raised in requestTicketRegist; leaving it set would keep BLE
		// processing marked as active.
		CardService.NOW_PROCESSING_BLE=false;
		CardService.NOW_PROCESSING_NOPENALTY=false;

		trans.setTransInOutCheck(false);

		trans.setTaglessTransProcessing(false);
		TLTransHce.INSTANCE.setHceTlTransProcessing(false);
		TLTransHce.INSTANCE.setTLTransOutSetting();

		TLNotiBar.INSTANCE.refreshNotiBar(mContext);
	}

}
