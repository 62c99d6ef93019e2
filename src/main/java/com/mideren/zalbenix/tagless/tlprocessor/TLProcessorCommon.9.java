package com.mideren.zalbenix.tagless.tlprocessor;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.os.Handler;

import com.mideren.zalbenix.cardservice.hce.CardService;
import com.mideren.zalbenix.cardservice.hce.ZalbenixHceInterface;
import com.mideren.zalbenix.cardservice.hce.IZalbenixApplication;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.data.DataSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EBSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.TLTransHce;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLUtility;
import com.mideren.zalbenix.tagless.tlinterface.TLCallbackListener;
import com.mideren.zalbenix.tagless.tlmanager.TLManager;
import com.mideren.zalbenix.tagless.tlnotification.TLNotiBar;
import com.mideren.zalbenix.tagless.tlnotification.TLNotificationService;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroup;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMap;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMapInOut;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMapTrans;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLTrans;
import org.json.JSONObject;

/**
 * Tagless service that moves the shared TLTrans, TLTransHce and group-map singletons between the
 * "in" and "out" states. It also registers beacon numbers and queries or deletes the in/out
 * registration on the server.
 */
public class TLProcessorCommon extends Service implements SensorEventListener{

	ZalbenixHceInterface mZalbenixHCE;
	Context mContext = null;
	Handler mHandlerTrans;
	transInfoRunnable transInfoCheck = null;

	private boolean isHceApplication;
	private IZalbenixApplication mApplication;
	private TLManager mTLManager;
	private TLCallbackListener mTLCallbackListener = null;
	/**
	 * Counts how many 4-second status rechecks have been scheduled after an unresolved server
	 * error. It is reset to 0 only on the delete path.
	 */
	private int transInOutRetry = 0;
	
   /**
    * Registers the scanned group numbers, then always finishes with transOutSetting. With one
    * group, that group is sent. With several, only groups matching the stored code and id fill
    * their slot, and the request is sent only when the last index matches.
    */
   private void transInNoListRegist( ) {
	   
	   TLGroupMap tlGroupMap = TLGroupMap.INSTANCE;
	   int groupListCount = tlGroupMap.getTLGroupMap().size();
	   
	   // The array is sized to the whole map, so slots for non-matching groups stay null.
	   String[] noList = new String[groupListCount];
	   String transCode = LocalPreference.getTaglessTransCode(mContext);
	   String trandId = LocalPreference.getTaglessTransId(mContext);
	   
	   TLLog.d("groupList : " + groupListCount + ", transCode : " + transCode + ", trandId : " + trandId);

	   if( groupListCount == 1 ) {
		   TLGroup tlGroup = tlGroupMap.getTLGroupMapElement(0);
		   noList[0] = tlGroup.getNo();
		   requestNoRegist(tlGroup.getCode(), tlGroup.getId(), noList);
	   } else if ( groupListCount >= 2 ) {

		   for(int index=0; index<groupListCount; index++)
		   {
			   TLGroup tlGroup = TLGroupMap.INSTANCE.getTLGroupMapElement(index);
			   if (tlGroup.getCode().equals(transCode) && tlGroup.getId().equals(trandId)) {
				   noList[index] = tlGroup.getNo();

				   // Last
				   if(index == groupListCount -1) {
					   requestNoRegist(tlGroup.getCode(), tlGroup.getId(), noList);
				   }
			   }
		   }
	   }
	   
	   // hceTransName : in -> out
	   String hceOutName = TLTrans.INSTANCE.getTransId();
	   TLTransHce tlTransHce = TLTransHce.INSTANCE;
	   tlTransHce.setHceOutName(hceOutName);
	   
	   // Trans out Setting
	   transOutSetting();
		      
   }

   /**
    * Asks the server for the current in/out registration state and branches on the reply. An
    * in/out code of "17" is turned into "07", and a recheck is scheduled 4000 ms later instead of
    * finishing.
    */
   private void requestTransInOutInfo() {
  //Network, Server 
        
	   if(!isHceApplication) {
		   // When isHceApplication is false, mContext must implement IZalbenixApplication or this
		   // cast throws. When it is true, mApplication and mZalbenixHCE must already be set,
		   // because they are used below without being assigned.
		   mApplication = (IZalbenixApplication) mContext;
		   mZalbenixHCE = mApplication.getZalbenixManager();
	   }
	   
	   // Drops any pending recheck so two status checks are never queued at once.
	   if (mHandlerTrans != null) {
       	mHandlerTrans.removeCallbacks(transInfoCheck);
       }

	   TLTrans tlTrans = TLTrans.INSTANCE;
	   tlTrans.getReqTransInOut();
	   
       // The request and its callback run off the caller's thread via the application's network
       // executor.
       mApplication.getNetworkIO().execute(new Runnable() {
   		@Override
   		public void run() {
   				
				mZalbenixHCE.getTaglessInOutRegistInfo(
					""
					, new ZalbeNixListener() {
      					
      				@Override
      				public void onResult(final int requestCode, final int responseCode,  final String responseMessage ) {
      					try {
	   						TLLog.d("S_SUCCESS - "
	   								+ "requestCode :" + requestCode
	   								+ ", responseCode:" + responseCode
	   								+ ", responseMessage:" + responseMessage
	   								);
      					
	   					// A responseCode of 0 means a reply arrived. Whether the registration is
	   					// settled is still decided by the JSON fields.
	   					if (responseCode == 0){
	   						JSONObject jsonObj = new JSONObject(responseMessage);
							String trAdjtYn = jsonObj.optString("trAdjtYn");
							String goncGofcDtlDvCd = jsonObj.optString("goncGofcDtlDvCd");
							String code = jsonObj.optString("code");
							
							if(trAdjtYn.equals("Y")) {
								String publicTradjYn = jsonObj.optString("publicTradjYn");
								if(!"".equals(publicTradjYn) && "S".equals(publicTradjYn)) {
									taglessInOutRegistInfoParsing(responseMessage);
								} else {
									taglessInOutRegistInfoParsing(responseMessage);
								}
								
								// A goncGofcDtlDvCd of "08" skips the "17" to "07" switch
								// entirely.
								if(!"08".equals(goncGofcDtlDvCd)) {
									TLTrans tlTrans = TLTrans.INSTANCE;
									String reqTransInOut = tlTrans.getReqTransInOut();
									// Either the pending request code or the server's detail code
									// being "17" triggers the switch. The processing flags are set
									// so the state stays "busy" until the recheck runs.
									if("17".equals(reqTransInOut) || "17".equals(goncGofcDtlDvCd)) {
										tlTrans.setReqTransInOut("07");
										tlTrans.setTransInOutCheck(true);
										tlTrans.setTaglessTransProcessing(true);
										
										TLTransHce tlTransHce = TLTransHce.INSTANCE;
										tlTransHce.setHceTlTransProcessing(true);
										
										transInfoCheck = new transInfoRunnable();
							            mHandlerTrans.postDelayed(transInfoCheck, 4000);									}
							        }
							} else {
								String tglsErrCd = jsonObj.optString("tglsErrCd");
								String tglserrMsg = jsonObj.optString("tglserrMsg");
								
								String stsCd = jsonObj.optString("stsCd");
								String trDvCd = jsonObj.optString("trDvCd");
								
	   							TLLog.d("tglsErrCd : " + tglsErrCd + ", " + "tglserrMsg : " + tglserrMsg );
								
								if(!"08".equals(goncGofcDtlDvCd)) {
									TLTrans tlTrans = TLTrans.INSTANCE;
									String reqTransInOut = tlTrans.getReqTransInOut();
									// Same "17" handling as in the success branch, but here the
									// method returns. This way no delete or retry is issued while
									// the recheck is pending.
									if("17".equals(reqTransInOut) || "17".equals(goncGofcDtlDvCd)) {	
										tlTrans.setReqTransInOut("07");
										tlTrans.setTransInOutCheck(true);
										tlTrans.setTaglessTransProcessing(true);
										
										TLTransHce tlTransHce = TLTransHce.INSTANCE;
										tlTransHce.setHceTlTransProcessing(true);
										
										transInfoCheck = new transInfoRunnable();
							            mHandlerTrans.postDelayed(transInfoCheck, 4000);
							            return;
									}
								}
								
								// Error 10056 deletes the registration at once and later reports
								// the server's own code and message.
								if("".equals(tglsErrCd) == false && "10056".equals(tglsErrCd))
								{ 
									requestTransInOutRegistDelete(tglsErrCd, tglserrMsg, LocalPreference.getTaglessTransInOut(mContext));
								} 
								else if ( "10020".equals(tglsErrCd) || transInOutRetry > 2 || TLTrans.INSTANCE.getTaglessTransProcessing() == false) {
									transInOutRetry = 0;
									
									if (mHandlerTrans != null) {
							        	mHandlerTrans.removeCallbacks(transInfoCheck);
							        }
									
									// This checks the top-level "code" field, not tglsErrCd.
									if ("10020".equalsIgnoreCase(code)) {
										EBSessionKey ebSessionKey = EBSessionKey.INSTANCE;
										DataSessionKey sessionKey = ebSessionKey.readForTag("01");

										// sessionKeyUsed
										if ( sessionKey != null ) {
											int nowNtEp = sessionKey.getNtEpInt();
											// The counter is zero-padded to ten digits, so 123
											// becomes "0000000123".
											String aSessionKey = String.format("%010d", nowNtEp);
											TLUtility.checkSessionKeyUsed(aSessionKey);
										}
									}
									
									requestTransInOutRegistDelete(tglsErrCd, tglserrMsg, LocalPreference.getTaglessTransInOut(mContext));
								}		    						    				
								else { 								
									
									// Status "01" with division "02" or "04" is parsed as a valid
									// registration even though trAdjtYn is not "Y".
									if("".equals(stsCd) == false && "".equals(trDvCd) == false &&
										"01".equals(stsCd) && ("02".equals(trDvCd) || "04".equals(trDvCd))) {
						
										taglessInOutRegistInfoParsing(responseMessage);
									}
									else {   
										// Counted before posting, so the check at the top sees the
										// number of rechecks already scheduled.
										transInOutRetry++;
															
										// Retry after 4 seconds
										transInfoCheck = new transInfoRunnable();
										mHandlerTrans.postDelayed(transInfoCheck, 4000);										 
									}																				
								}	
							}
	   					}else{
							// A non-zero responseCode only leads to a recheck when the in/out code
							// is "17". Otherwise the failure is reported with code REG_INFO.
							TLTrans tlTrans = TLTrans.INSTANCE;
							String reqTransInOut = tlTrans.getReqTransInOut();
							if("17".equals(reqTransInOut)) {	
								tlTrans.setReqTransInOut("07");
								tlTrans.setTransInOutCheck(true);
								tlTrans.setTaglessTransProcessing(true);
								
								TLTransHce tlTransHce = TLTransHce.INSTANCE;
								tlTransHce.setHceTlTransProcessing(true);
								
								transInfoCheck = new transInfoRunnable();
					            mHandlerTrans.postDelayed(transInfoCheck, 4000);
							}else{
			   					String errMsg = "(\uac70\ub798\uc0c1\ud0dc \uc870\ud68c\uc2e4\ud328)";
			   					setTaglessInOutRegistInfo( "REG_INFO", errMsg, "" );
							}

	   					} 
	   						
      					} catch (Exception e) {
      						e.printStackTrace();
      						
							// Any exception in parsing or handling follows the same rule, but the
							// failure is reported with code EXCE_03.
							TLTrans tlTrans = TLTrans.INSTANCE;
							String reqTransInOut = tlTrans.getReqTransInOut();
							if("17".equals(reqTransInOut)) {	
								tlTrans.setReqTransInOut("07");
								tlTrans.setTransInOutCheck(true);
								tlTrans.setTaglessTransProcessing(true);
								
								TLTransHce tlTransHce = TLTransHce.INSTANCE;
								tlTransHce.setHceTlTransProcessing(true);
								
								transInfoCheck = new transInfoRunnable();
					            mHandlerTrans.postDelayed(transInfoCheck, 4000);
							} else {
								String errMsg = "(\uac70\ub798\uc0c1\ud0dc \uc870\ud68c\uc2e4\ud328)";
								setTaglessInOutRegistInfo( "EXCE_03", errMsg, "" );
							}
							
      	    			}	
      				}
      				
   				});
   		}
	  	});
   }
   
   /**
    * Sends the beacon number list for one code/id pair. The result is only logged and changes no
    * state.
    */
   private void requestNoRegist(String code, String id, String[] noList) {
	   if(!isHceApplication) {
		   mApplication = (IZalbenixApplication) mContext;
		   mZalbenixHCE = mApplication.getZalbenixManager();
	   }

	   TLLog.d("code:" + code + ", id:" + id + ", noList:" + noList.toString());
	   
       mApplication.getNetworkIO().execute(new Runnable() {
      		@Override
      		public void run() {
      		     	
      				mZalbenixHCE.setTaglessBeaconNoRegist(
      						code
      						, id
      						, noList
      						, new ZalbeNixListener() {
      					
      					@Override
      					public void onResult(final int requestCode, final int responseCode,  final String responseMessage ) {
      						try {
       							if (responseCode == 0){
       								TLLog.d("S_SUCCESS - "
       										+ "requestCode :" + requestCode
       										+ ", responseCode:" + responseCode
       										+ ", responseMessage:" + responseMessage
       										);
       								
       							}else{
    								TLLog.d("S_FAIL: - "
       										+ "requestCode :" + requestCode
       										+ ", responseCode:" + responseCode
       										+ ", responseMessage:" + responseMessage
       										);
       							}       							
      						} catch (Exception e) {
      							e.printStackTrace();
      	    				}	
       					}
	       			});
      		}
      	});
   }

   /**
    * Deletes the in/out registration and reports an outcome chosen by three things: the sucessYn
    * reply, whether transInOut is "0", and the original error code.
    */
   private void requestTransInOutRegistDelete(String tglsErrCd, String tglserrMsg, String transInOut) {
	   if(!isHceApplication) {
		   mApplication = (IZalbenixApplication) mContext;
		   mZalbenixHCE = mApplication.getZalbenixManager();
	   }

       mApplication.getNetworkIO().execute(new Runnable() {
      		@Override
      		public void run() {

      				mZalbenixHCE.setTaglessInOutRegistDelete(new ZalbeNixListener() {

      					@Override
      					public void onResult(final int requestCode, final int responseCode,  final String responseMessage ) {
      						try {
      							TLLog.d("S_SUCCESS - "
      									+ "requestCode :" + requestCode
      									+ ", responseCode:" + responseCode
      									+ ", responseMessage:" + responseMessage
      									);

       							if (responseCode == 0){
       								String sucessYn = new JSONObject(responseMessage).optString("sucessYn");
       								TLLog.d("sucessYn:" + sucessYn);

       								if (sucessYn.equalsIgnoreCase("Y")) {
       									// For transInOut "0", error 10056 is passed through
       									// unchanged whether or not the delete succeeded. Other
       									// errors get suffix (00-Y) or (00-N).
       									if ("0".equals(transInOut)) {
       										if ("10056".equalsIgnoreCase(tglsErrCd)) {
       											setTaglessInOutRegistInfo(tglsErrCd, tglserrMsg, "");
       										} else {
       											setTaglessInOutRegistInfo("DEL_Y",
       													"Tagless \uacb0\uc81c\uac00 \uc2e4\ud328 \ub418\uc5c8\uc2b5\ub2c8\ub2e4.",
       													"(00-Y)");
       										}
       									} else {
       										setTaglessInOutRegistInfo("DEL_Y",
       												"\uc790\ub3d9\ud558\ucc28\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.",
       												"(01-Y)");
       									}
       								} else if ("0".equals(transInOut)) {
       									if ("10056".equalsIgnoreCase(tglsErrCd)) {
       										setTaglessInOutRegistInfo(tglsErrCd, tglserrMsg, "");
       									} else {
       										setTaglessInOutRegistInfo("DEL_N",
       												"Tagless \uacb0\uc81c\uac00 \uc2e4\ud328 \ub418\uc5c8\uc2b5\ub2c8\ub2e4.",
       												"(00-N)");
       									}
       								} else {
       									setTaglessInOutRegistInfo("DEL_N",
       											"\uc790\ub3d9\ud558\ucc28\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.",
       											"(01-N)");
       								}
       							}else{
       								// A failed delete call reports the original error code, and
       								// the message carries transInOut.
       								setTaglessInOutRegistInfo(tglsErrCd, tglserrMsg,
       										"(\uac70\ub798\uc0c1\ud0dc \uc0ad\uc81c\uc2e4\ud328:" + transInOut + ")");
       							}
      						} catch (Exception e) {
      							e.printStackTrace();
      							setTaglessInOutRegistInfo("EXCE_04",
      									"(\uac70\ub798\uc0c1\ud0dc \uc0ad\uc81c\uc2e4\ud328:" + transInOut + ")", "");
      	    				}
       					}
	       			});
      		}
      	});
   }
      
   /**
    * Enters the "in" state by clearing the previous code and id, both in memory and in
    * preferences. It then clears the processing flags, refreshes the notification bar, reports
    * "00" to the listener and notifies the widget if it is enabled.
    */
   private void transInSetting( ) {
	   TLLog.d("transInSetting()");
	   
	   long transInTime = System.currentTimeMillis();

	   TLTrans tlTrans = TLTrans.INSTANCE;
	   tlTrans.resetTransCodeIdPrevious();

	   TLPreference.setTaglessTransCodePrev(mContext, "");
	   TLPreference.setTaglessTransIdPrev(mContext, "");
	   
	   tlTrans.setTaglessIn(true);
	   tlTrans.setTaglessOut(false);
	   tlTrans.setTaglessInTemp(false);
	   
	   tlTrans.setTransInTime(transInTime);
	   TLPreference.setTaglessTransIn(mContext, true);
	   
	   copyToTLGroupMapList();
	   
	   // An in/out code of "07" promotes the stored multi code and id to the current ones, but
	   // only when both are non-empty. It then clears the in/out and trans group maps.
	   if("07".equals(tlTrans.getReqTransInOut())) {
		   String codeMulti = LocalPreference.getTaglessTransCodeMulti(mContext);
		   String idMulti = LocalPreference.getTaglessTransIdMulti(mContext);

		   if (!"".equals(codeMulti) && !"".equals(idMulti)) {
			   LocalPreference.setTaglessTransCode(mContext, codeMulti);
			   LocalPreference.setTaglessTransId(mContext, idMulti);
		   }
		   
		   tlTrans.copyLatestScanInfoMulti();

		   TLGroupMapInOut tlGroupMapInOut = TLGroupMapInOut.INSTANCE; 
		   boolean blnRetMapInOut = tlGroupMapInOut.clearTLGroupMapInOut();
		   // If the map's own clear returns false, the list-level clear is used instead. The same
		   // pattern is repeated below.
		   if (!blnRetMapInOut) {
			   clearTLGroupMapInOutList();
		   }

		   TLGroupMapTrans tlGroupMapTrans = TLGroupMapTrans.INSTANCE;
		   boolean blnRetMapTrans = tlGroupMapTrans.clearTLGroupMapTrans();
		   if (!blnRetMapTrans) {
			   clearTLGroupMapTransList();
		   }
	   }
	   
	   CardService.NOW_PROCESSING_BLE = false;
	   CardService.NOW_PROCESSING_NOPENALTY = false;
	   tlTrans.setTransInOutCheck(false);
	   tlTrans.setTaglessTransProcessing(false);
	   
	   
	   TLTransHce tlTransHce = TLTransHce.INSTANCE;
	   tlTransHce.setHceTlTransProcessing(false);
	   tlTransHce.setTLTransInSetting();
	   
	   // Both LocalPreference and TLPreference hold the in-state and are kept in step.
	   LocalPreference.setTaglessTransIn(mContext, true);
	   tlTrans.resetTransImpossibleInOutName();
	   TLPreference.setTaglessTransImpossibleName(mContext, "");

	   // Trans In Noti Bar
	   TLNotiBar.INSTANCE.refreshNotiBar(mContext);
	   
	   // A listener exception is caught so it cannot stop the work processor and widget steps that
	   // follow.
	   try {
		   //Call back
		   if (mTLCallbackListener != null) {
			   mTLCallbackListener.onTaglessTransInOutResult("00", "");
		   }
	   } catch (Exception e) {
		   e.printStackTrace();
	   }

	   mTLManager.reqTaglessWorkProcessor(true);
	   
	   if( TLUtility.getWidgetEnable(mContext)) {

			TLLog.d("sendBroadcast Widget");
				
			TLTransCommon tlTransCommon = TLTransCommon.INSTANCE;
			// send message to Widget.
			Intent intent = new Intent(mContext, tlTransCommon.getWidgetClass());
			intent.setAction(tlTransCommon.getWidgetAction());
			mContext.sendBroadcast(intent);
		}
   }
   
   /**
    * Enters the "out" state. Code "17" keeps the BLE and processing flags on for a pending
    * recheck. Any other code clears all group maps and flags. Afterwards it reports "01" to the
    * listener.
    */
   private void transOutSetting( ) {
	   TLLog.d("transOutSetting()");
	   
	   TLTrans tlTrans = TLTrans.INSTANCE;
	   // The previous code and id are read here, before resetTransInfo runs further down.
	   tlTrans.setTransCodeIdPrevious();

	   // Preference previous Code / Id 
	   TLPreference.setTaglessTransCodePrev(mContext, tlTrans.getTransCode());
	   TLPreference.setTaglessTransIdPrev(mContext, tlTrans.getTransId());

	   // hceTransName : in -> out
	   TLTransHce tlTransHce = TLTransHce.INSTANCE;
	   tlTransHce.setHceOutName(tlTrans.getTransId());
	   
	   tlTrans.setReStartIn(false);
	   tlTrans.resetTransInfo();
	   TLPreference.setTaglessTransIn(mContext, false);
	   TLPreference.setTaglessRestart(mContext, false);
	
	   long transOutTime = System.currentTimeMillis();
	   tlTrans.setTransOutTime(transOutTime);
	   tlTrans.setTransInTime(0);

	   if( "17".equals(tlTrans.getReqTransInOut()) ) {
		   setTLGroupMapInOutRssiAvg(true);

		   tlTrans.resetTransInfoMulti();
		   tlTrans.copyLatestScanInfoMulti();
		   
		   CardService.NOW_PROCESSING_BLE = true;
		   tlTrans.setTransInOutCheck(true);
		   tlTrans.setTaglessTransProcessing(true);
	   } else {
		   // Remove TLGroupMap List
		   tlTrans.resetTransData();
		   setTLGroupMapInOutRssiAvg(false);

		   TLGroupMapInOut tlGroupMapInOut = TLGroupMapInOut.INSTANCE;
		   boolean blnRetIn = tlGroupMapInOut.clearTLGroupMapInOut();
		   if (!blnRetIn) {
			   clearTLGroupMapInOutList();
		   }
		   
		   TLGroupMap tlGroupMap = TLGroupMap.INSTANCE; 
		   boolean blnRetOut = tlGroupMap.clearTLGroupMap();
		   if (!blnRetOut) {
			   clearTLGroupMapList();
		   }

		   TLGroupMapTrans tlGroupMapTrans = TLGroupMapTrans.INSTANCE;
		   boolean blnRetGrouptrc = tlGroupMapTrans.clearTLGroupMapTrans();
		   if (!blnRetGrouptrc) {
			   clearTLGroupMapTransList();
		   }

		   CardService.NOW_PROCESSING_BLE = false;
		   CardService.NOW_PROCESSING_NOPENALTY = false;
		   tlTrans.setTransInOutCheck(false);
		   tlTrans.setTaglessTransProcessing(false);

		   tlTransHce.setHceTlTransProcessing(false);
	   }
	   
	   tlTransHce.setTLTransOutSetting();
	   
	   LocalPreference.setTaglessTransIn(mContext, false);

	   // Trans Out Noti Bar
	   TLNotiBar.INSTANCE.refreshNotiBar(mContext);

	   try {
		   //Call back
		   if (mTLCallbackListener != null) {
			   mTLCallbackListener.onTaglessTransInOutResult("01", "");
		   }
	   } catch (Exception e) {
		   e.printStackTrace();
	   }

	   mTLManager.reqTaglessWorkProcessor(true);
	   
	   if( TLUtility.getWidgetEnable(mContext)) {

		   TLLog.d("sendBroadcast Widget");
				
		   TLTransCommon tlTransCommon = TLTransCommon.INSTANCE;
		   // send message to Widget.
		   Intent wdintent = new Intent(mContext, tlTransCommon.getWidgetClass());
		   wdintent.setAction(tlTransCommon.getWidgetAction());
		   mContext.sendBroadcast(wdintent);
	   }
	   
		// With app notifications off, the user is shown a notice and the tagless service is
		// stopped. Options 4 and 5 use the external stop.
		if(!TLUtility.checkTaglessNotificationEnabled(mContext)) {

			TLNotificationService.getInstance().show(
					mContext,
					"Tagless \uc54c\ub9bc",
					"\ud604\uc7ac \uc571 \uc54c\ub9bc\uc774 \ucf1c\uc838 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. Tagless\ub97c \uc774\uc6a9\ud558\uae30 \uc704\ud574\uc11c\ub294 \uc571 \uc54c\ub9bc\uc774 \ucf1c\uc838\uc788\uc5b4\uc57c \ud569\ub2c8\ub2e4.",
					"",
		            false,
	                true
			);

			if (TLPreference.getNotibarOnOption(mContext) == 4 || TLPreference.getNotibarOnOption(mContext) == 5)
				mTLManager.stopTaglessServiceExternal(true);								
			else
				mTLManager.stopTaglessService();
		}
		
	}
   
   /**
    * Resets to "out" with empty previous code and id. The trans map, callback, notification bar
    * and widget are left untouched.
    */
   private void transOutSettingTag( ) {
	   TLLog.d("TLManager - transOutSettingTag()");

	   String transCode = "";
	   String transId = "";
	   
	   TLTrans tlTrans = TLTrans.INSTANCE;
	   tlTrans.resetTransCodeIdPrevious();
	   
	   // Preference previous Code / Id 
	   TLPreference.setTaglessTransCodePrev(mContext, transCode);
	   TLPreference.setTaglessTransIdPrev(mContext, transId);
	   	
	   long transOutTime = System.currentTimeMillis();
	   tlTrans.setTransOutTime(transOutTime);
	   tlTrans.setTransInTime(0);
	   
	   // Reset TLGroup List
	   tlTrans.resetTransData();
	   tlTrans.resetTransInfo();
	   
	   TLGroupMap tlGroupMap = TLGroupMap.INSTANCE; 
	   boolean blnRetOut = tlGroupMap.clearTLGroupMap();
	   if (!blnRetOut) {
		   clearTLGroupMapList();
	   }
	   
	   TLGroupMapInOut tlGroupMapInOut = TLGroupMapInOut.INSTANCE;
	   boolean blnRetIn = tlGroupMapInOut.clearTLGroupMapInOut();
	   if (!blnRetIn) {
		   clearTLGroupMapInOutList();
	   }
	   
	   TLPreference.setTaglessTransIn(mContext, false);
	   TLPreference.setTaglessRestart(mContext, false);   
	   
   }
}
