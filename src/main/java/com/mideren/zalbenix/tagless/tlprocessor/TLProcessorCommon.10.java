package com.mideren.zalbenix.tagless.tlprocessor;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;

import com.mideren.zalbenix.cardservice.hce.CardService;
import com.mideren.zalbenix.cardservice.hce.ZalbenixHceInterface;
import com.mideren.zalbenix.cardservice.hce.IZalbenixApplication;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.common.OnDataSyncListener;
import com.mideren.zalbenix.cardservice.hce.common.OnDataSyncTaglessListener;
import com.mideren.zalbenix.cardservice.hce.controller.DataSyncController;
import com.mideren.zalbenix.cardservice.hce.data.TLTransHce;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLUtility;
import com.mideren.zalbenix.tagless.tlnotification.TLNotiBar;
import com.mideren.zalbenix.tagless.tlnotification.TLNotificationService;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroup;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMap;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMapInOut;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMapTrans;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLTrans;

/**
 * Background service that processes tagless in/out results and sensor events. isRegisterSensor
 * guards against registering the sensor listener twice.
 */
public class TLProcessorCommon extends Service implements SensorEventListener{

	Context mContext = null;
	private boolean isRegisterSensor = false;
	
	/**
	 * Copies each group's RSSI average into preferences and into TLTrans as the previous value.
	 * The source is TLGroupMap when isGroupCopy is true, else TLGroupMapInOut. Only numbers 03,
	 * 04, 05 and 08 are stored; other groups are ignored.
	 */
	private void setTLGroupMapInOutRssiAvg(boolean isGroupCopy){

		int transLength = 0;
		if(isGroupCopy){
			transLength = TLGroupMap.INSTANCE.getTLGroupMap().size();
		}else{
			transLength = TLGroupMapInOut.INSTANCE.getTLGroupMapInOut().size();
		}

		for (int i = 0; i < transLength; i++) {

			TLGroup tlgroup = null;
			if(isGroupCopy){
				tlgroup = TLGroupMap.INSTANCE.getTLGroupMapElement(i);
			}else{
				tlgroup = TLGroupMapInOut.INSTANCE.getTLGroupMapInOutElement(i);
			}

			// getNo() must not be null, since equals() is called on it.
			String tlNo = tlgroup.getNo();

			if(tlNo.equals("03")) {
				TLPreference.setTaglessTransRssiAverage3(mContext.getApplicationContext(),tlgroup.getRssiAverage());
				TLTrans.INSTANCE.setTransInRssiAvgPrev3(tlgroup.getRssiAverage());

			}else if(tlNo.equals("08")){
				TLPreference.setTaglessTransRssiAverage8(mContext.getApplicationContext(),tlgroup.getRssiAverage());
				TLTrans.INSTANCE.setTransInRssiAvgPrev8(tlgroup.getRssiAverage());

			}else if(tlNo.equals("04")){
				TLPreference.setTaglessTransRssiAverage4(mContext.getApplicationContext(),tlgroup.getRssiAverage());
				TLTrans.INSTANCE.setTransInRssiAvgPrev4(tlgroup.getRssiAverage());

			}else if(tlNo.equals("05")){
				TLPreference.setTaglessTransRssiAverage5(mContext.getApplicationContext(),tlgroup.getRssiAverage());
				TLTrans.INSTANCE.setTransInRssiAvgPrev5(tlgroup.getRssiAverage());
			}

		}

	}
	
	/**
	 * Rebuilds TLGroupMap from TLGroupMapInOut. Nothing changes when TLGroupMapInOut is empty. The
	 * existing map is cleared only when it holds more than one group.
	 */
	private void copyToTLGroupMapList(){
		
		TLGroupMap tlgroupMap = TLGroupMap.INSTANCE;
		
		int transLength = tlgroupMap.getTLGroupMap().size();
		int dataSize = TLGroupMapInOut.INSTANCE.getTLGroupMapInOut().size();
		int tlgroupMapTransSize = TLGroupMapTrans.INSTANCE.getTLGroupMapTrans().size();

		TLLog.d("groupMapSize:" + transLength + ", groupMapInOutSize:" + dataSize + ", groupMapTransSize:" + tlgroupMapTransSize);
		
		if(dataSize > 0){
			
			if(transLength > 1){
				// If clearTLGroupMap() reports failure, the map is emptied one group at a time
				// instead.
				if(!tlgroupMap.clearTLGroupMap()) {
					clearTLGroupMapList();
				}
			}

			for (int i = 0; i < dataSize; i++) {

				TLGroup group = TLGroupMapInOut.INSTANCE.getTLGroupMapInOutElement(i);

				String foreignGroupKey = group.getName();
					
				// Entries are keyed by group name.
				TLGroupMap.INSTANCE.addTLGroupMap(foreignGroupKey, group);
					
				TLLog.d("group.getName():" + group.getName());
			}
		}
		
	}
	
	/**
	 * Each group is cleared before it is removed by name. The second log line therefore shows the
	 * cleared state. The size is read once before the loop.
	 */
	private void clearTLGroupMapList(){
		
		TLGroupMap tlgroupMap = TLGroupMap.INSTANCE;
		
		int transLength = tlgroupMap.getTLGroupMap().size();
		
		for (int i = 0; i < transLength; i++) {
			
			TLGroup tlgroup = tlgroupMap.getTLGroupMapElement(i);
			
			String key = tlgroup.getName();
			
			TLLog.d("group.getCode:" + tlgroup.getCode() + ", group.getId:" + tlgroup.getId() + ", group.getNo:" + tlgroup.getNo() + ", group.getName:" + tlgroup.getName() + " ===== TLGroupMap Start");
			
			// Cleared before removal, matching clearTLGroupMapList.
			tlgroup.clear();
			
			tlgroupMap.removeTLGroupMap(key);
			
			TLLog.d("group.getCode:" + tlgroup.getCode() + ", group.getId:" + tlgroup.getId() + ", group.getNo:" + tlgroup.getNo() + ", group.getName:" + tlgroup.getName() + " ===== TLGroupMap End");
			
		}
		
	}
	
	private void clearTLGroupMapInOutList(){
		
		TLGroupMapInOut tlgroupMapInOut = TLGroupMapInOut.INSTANCE;
		
		int transLength = tlgroupMapInOut.getTLGroupMapInOut().size();
		
		for (int i = 0; i < transLength; i++) {
			
			TLGroup tlgroup = tlgroupMapInOut.getTLGroupMapInOutElement(i);

			String key = tlgroup.getName();
			
			TLLog.d("group.getCode:" + tlgroup.getCode() + ", group.getId:" + tlgroup.getId() + ", group.getNo:" + tlgroup.getNo() + ", group.getName:" + tlgroup.getName() + " ===== TLGroupMapInOut Start");
			
			tlgroup.clear();
			
			tlgroupMapInOut.removeTLGroupMapInOut(key);
			
			TLLog.d("group.getCode:" + tlgroup.getCode() + ", group.getId:" + tlgroup.getId() + ", group.getNo:" + tlgroup.getNo() + ", group.getName:" + tlgroup.getName() + " ===== TLGroupMapInOut End");
			
		}
		
	}
	

	private void clearTLGroupMapTransList(){

		TLGroupMapTrans tlgroupMapTrans = TLGroupMapTrans.INSTANCE;

		int transLength = tlgroupMapTrans.getTLGroupMapTrans().size();

		for (int i = 0; i < transLength; i++) {

			TLGroup tlgroup = tlgroupMapTrans.getTLGroupMapTransElement(i);

			String key = tlgroup.getName();

			TLLog.d("group.getCode:" + tlgroup.getCode() + ", group.getId:" + tlgroup.getId() + ", group.getNo:" + tlgroup.getNo() + ", group.getName:" + tlgroup.getName() + " ===== TLGroupMapTrans Start");

			// Cleared before removal, matching clearTLGroupMapList.
			tlgroup.clear();

			tlgroupMapTrans.removeTLGroupMapTrans(key);

			TLLog.d("group.getCode:" + tlgroup.getCode() + ", group.getId:" + tlgroup.getId() + ", group.getNo:" + tlgroup.getNo() + ", group.getName:" + tlgroup.getName() + " ===== TLGroupMapTrans End");

		}
		
	}
	
	private int transInOutRetry = 0;
	
	/**
	 * A stored direction of "0" sends "00" (boarding); anything else sends "01". Notices are only
	 * shown for exactly "0" or "1".
	 */
	private void transProcessingCheck(){

		String taglessTransInOut = LocalPreference.getTaglessTransInOut(mContext);


		String strMsg = "";
		String strLowerMsg = "";

		if ("0".equalsIgnoreCase(taglessTransInOut)) {
			strMsg = "00";
			strLowerMsg = "";
		} else {
			strMsg = "01";
			strLowerMsg = "";
		}

		requestTLWorkTransCommon(strMsg, strLowerMsg);
		
		// Processing ownership passes from the tagless flag to the HCE flag once the request is
		// sent.
		TLTrans.INSTANCE.setTaglessTransProcessing(false);
		TLTransHce.INSTANCE.setHceTlTransProcessing(true);

		if ("0".equalsIgnoreCase(taglessTransInOut)) {


			TLNotificationService.getInstance().show(mContext, "Tagless 알림", "승차처리 되었습니다(Processing). 승차 후 15초 이후에 하차 가능합니다.", "", true, true);
			
			if (TLPreference.isNotibarOn(mContext)) {
				TLLog.d("refreshNotiBar");
				TLNotiBar.INSTANCE.refreshNotiBar(mContext);
			}
			
			if(TLUtility.getWidgetEnable(mContext)){
				Intent intent = new Intent(mContext, TLTransCommon.INSTANCE.getWidgetClass());
				intent.setAction(TLTransCommon.INSTANCE.getWidgetAction());
				sendBroadcast(intent);
			}
			

		} else if ("1".equalsIgnoreCase(taglessTransInOut)) {


			TLNotificationService.getInstance().show(mContext, "Tagless 알림", "하차처리 되었습니다.(Processing) Tagless 미지원 차량은 화면을 켜고 단말기에 접촉해 주세요.", "", true, true);
			
			if (TLPreference.isNotibarOn(mContext)) {
				TLLog.d("refreshNotiBar");
				TLNotiBar.INSTANCE.refreshNotiBar(mContext);
			}
			
			if(TLUtility.getWidgetEnable(mContext)){
				Intent intent = new Intent(mContext, TLTransCommon.INSTANCE.getWidgetClass());
				intent.setAction(TLTransCommon.INSTANCE.getWidgetAction());
				sendBroadcast(intent);
			}

		}

	}
	
	/**
	 * Handles a tagless in/out error code. Each branch decides whether tagless is stopped: a sync
	 * with stop=true ends in stopSelfTlProcessor(), and stop=false keeps it running. Every branch,
	 * including the fallback, ends with the notibar and widget refresh below.
	 */
	final void setTaglessInOutRegistInfo(String tglsErrCd, String tglserrMsg, String tglserrMsgCd){
		
		TLLog.d("tglsErrCd:" + tglsErrCd + ", tglserrMsg:" + tglserrMsg + ", tglserrMsgCd:" + tglserrMsgCd);
		LocalPreference.getTaglessTransInOut(mContext);
		
		String authDataCode = LocalPreference.getTaglessMobTrNo(mContext);
		// The session-key check is skipped when no mobile transaction number is stored.
		if(!"".equals(authDataCode)){
			TLUtility.checkSessionKeyUsed(authDataCode);
		}
		
		if("AUTO_FAIL".equalsIgnoreCase(tglsErrCd)){
			// 사용중지- > tagless 중지 + off 처리
			setTaglessSyncPurseList(tglsErrCd, true);
			
			TLNotificationService.getInstance().show(mContext, "Tagless 알림", tglserrMsg+"Tagless가 Off 되었습니다. Tagless On 또는 NFC 태그로 사용 부탁드립니다.", "(AUTO_FAIL) - " +tglsErrCd, true, true);
			
		}else if(Constant.ERROR_CBAPP_00026.equalsIgnoreCase(tglsErrCd) && (TLTrans.INSTANCE.getTaglessTransProcessing() || TLTransHce.INSTANCE.getHceTlTransProcessing())){
			// 한 번 재시도 후 실패 처리
			String ReqInOut = TLTrans.INSTANCE.getReqTransInOut();
			
			// "00" means the pending request was a boarding, so the retry is sent as "0". Any
			// other value is retried as an alighting with "41" and "1".
			if("00".equals(ReqInOut)){
				
				if(transInOutRetry < 1){
					transInOutRetry = transInOutRetry+1;
					
					String transId = TLTrans.INSTANCE.getTransId();
					String vehicleType = TLTrans.INSTANCE.getTransCode();
					String dptTmnChbrNo = TLTrans.INSTANCE.getLatestScanNo();

					// The retry reuses the current TLTrans transport id, code and latest scan
					// number, so those must still describe the failed attempt.
					requestTransInOut(vehicleType, transId, dptTmnChbrNo, "", "0", "");

				}else{
					transInOutRetry = 0;
					
					setTaglessSyncPurseList(tglsErrCd, true);
					
					TLNotificationService.getInstance().show(mContext, "Tagless 알림", tglserrMsg+", Tagless가 Off 되었습니다. Tagless On 또는 NFC 태그로 사용 부탁드립니다. - ", tglsErrCd, true, true);
				}
				
				
			}else{
				
				if(transInOutRetry < 1){
					transInOutRetry = transInOutRetry+1;
					
					String transId = TLTrans.INSTANCE.getTransId();
					String vehicleType = TLTrans.INSTANCE.getTransCode();
					String dptTmnChbrNo = TLTrans.INSTANCE.getLatestScanNo();
					
					requestTransInOut(vehicleType, transId, dptTmnChbrNo, "41", "1", "");
					
				}else{
					// When the alighting retry fails, tagless stays on (stop=false). The
					// processing flags are cleared so a manual alighting can go through.
					transInOutRetry = 0;

					setTaglessSyncPurseList(tglsErrCd, false);
					
					TLNotificationService.getInstance().show(mContext, "Tagless 알림", "자동하차를 이용할수 없습니다. 수동 하차를 이용해 주세요.", "", true, true);
					
					CardService.NOW_PROCESSING_BLE = false;
					CardService.NOW_PROCESSING_NOPENALTY = false;
					TLTrans.INSTANCE.setTransInOutCheck(false);
					TLTrans.INSTANCE.setTaglessTransProcessing(false);
					TLTransHce.INSTANCE.setHceTlTransProcessing(false);
				}
			}
			
		}else if(Constant.ERROR_CE_000309.equalsIgnoreCase(tglsErrCd)){
			// 잔액부족 중지
			setTaglessSyncPurseList(tglsErrCd, true);
			
			TLNotificationService.getInstance().show(mContext, "Tagless 알림", "잔액이 부족하여 태그리스 결제에 실패 하였습니다. 충전 후 NFC 태그 또는 Tagless On 후 재 사용 부탁드립니다. - ", tglserrMsg, true, true);
			
		}else if("0320".equalsIgnoreCase(tglsErrCd) || "04".equalsIgnoreCase(tglsErrCd) || "REG_INFO".equalsIgnoreCase(tglsErrCd)){
			
			setTaglessSyncPurseList(tglsErrCd, false);

			TLNotificationService.getInstance().show(mContext, "Tagless 알림", tglserrMsg, "", true, true);

			CardService.NOW_PROCESSING_BLE = false;
			CardService.NOW_PROCESSING_NOPENALTY = false;
			TLTrans.INSTANCE.setTransInOutCheck(false);
			TLTrans.INSTANCE.setTaglessTransProcessing(false);
			TLTransHce.INSTANCE.setHceTlTransProcessing(false);
			
		}else if("HCE_10053".equalsIgnoreCase(tglsErrCd)){
			String transId = TLTrans.INSTANCE.getTransId();
			String vehicleType = TLTrans.INSTANCE.getTransCode();
			// The blocked name is transport code followed by transport id. It is kept in memory
			// and in preferences.
			String inOutName = vehicleType+transId;
			
			TLLog.d("inOutName:" + inOutName);
			
			TLTrans.INSTANCE.setTransImpossibleInOutName(inOutName);
			TLPreference.setTaglessTransImpossibleName(mContext, inOutName);
			
			CardService.NOW_PROCESSING_BLE = false;
			CardService.NOW_PROCESSING_NOPENALTY = false;
			TLTrans.INSTANCE.setTransInOutCheck(false);
			TLTrans.INSTANCE.setTaglessTransProcessing(false);
			TLTransHce.INSTANCE.setHceTlTransProcessing(false);

			// The requested direction is read before transOutSetting() and written back after it.
			// This leaves the direction from before this error in place. The DEL_Y branch does not
			// do this.
			String ReqInOut = TLTrans.INSTANCE.getReqTransInOut();
			
			transOutSetting();
			
			TLTrans.INSTANCE.setReqTransInOut(ReqInOut);

			setTaglessSyncPurseList(tglsErrCd, false);
			
			TLNotificationService.getInstance().show(mContext, "Tagless 알림", tglserrMsg + ", NFC 태그로 사용 부탁드립니다.", "", true, true);
			
		}else if("DEL_Y".equalsIgnoreCase(tglsErrCd)){
			String transId = TLTrans.INSTANCE.getTransId();
			String vehicleType = TLTrans.INSTANCE.getTransCode();
			String inOutName = vehicleType+transId;
			
			TLLog.d("inOutName:" + inOutName);
			
			TLTrans.INSTANCE.setTransImpossibleInOutName(inOutName);
			TLPreference.setTaglessTransImpossibleName(mContext, inOutName);
			
			CardService.NOW_PROCESSING_BLE = false;
			CardService.NOW_PROCESSING_NOPENALTY = false;
			TLTrans.INSTANCE.setTransInOutCheck(false);
			TLTrans.INSTANCE.setTaglessTransProcessing(false);
			TLTransHce.INSTANCE.setHceTlTransProcessing(false);
			
			transOutSetting();

			setTaglessSyncPurseList(tglsErrCd, false);
			
			TLNotificationService.getInstance().show(mContext, "Tagless 알림", tglserrMsg + ", NFC 태그로 사용 부탁드립니다.", "", true, true);
			
		}else if("10056".equalsIgnoreCase(tglsErrCd)){
			CardService.NOW_PROCESSING_BLE = false;
			CardService.NOW_PROCESSING_NOPENALTY = false;
			TLTrans.INSTANCE.setTransInOutCheck(false);
			TLTrans.INSTANCE.setTaglessTransProcessing(false);
			TLTransHce.INSTANCE.setHceTlTransProcessing(false);
			
			transOutSetting();
			
			setTaglessSyncPurseList(tglsErrCd, false);
			
		}else{
			
			setTaglessSyncPurseList(tglsErrCd, true);
			
			TLNotificationService.getInstance().show(mContext, "Tagless 알림", tglserrMsg+", Tagless가 Off 되었습니다. Tagless On 또는 NFC 태그로 사용 부탁드립니다. - ", tglsErrCd, true, true);
		}
		
		if (TLPreference.isNotibarOn(mContext)) {
			TLLog.d("refreshNotiBar");
			TLNotiBar.INSTANCE.refreshNotiBar(mContext);
		}
		
		if(TLUtility.getWidgetEnable(mContext)){
			Intent intent = new Intent(mContext, TLTransCommon.INSTANCE.getWidgetClass());
			intent.setAction(TLTransCommon.INSTANCE.getWidgetAction());
			sendBroadcast(intent);
		}

	}
	
	/**
	 * Syncs the purse list, then acts in the callback. With stop=true the processor is stopped
	 * with the error code. Otherwise the sensor is registered only if it is not yet registered,
	 * sensor use is on and the user is currently boarded.
	 */
	private void setTaglessSyncPurseList(final String tglsErrCd, final boolean stop){
		
		TLLog.d("setTaglessSyncPurseList()");
		
		DataSyncController.syncPurseListTaglessUse(mContext, true, "", new OnDataSyncTaglessListener() {
			@Override
			public void onComplete(int requestCode, int responseCode, String responseMessage) {
				if(stop){
					stopSelfTlProcessor(tglsErrCd);
				}else{
					if(!isRegisterSensor && TLPreference.isTaglessSensorUse(mContext) && TLTrans.INSTANCE.getTaglessIn()){
						registerSensor();
					}
					
				}
			}
		});
	}

	private void setTaglessSyncPurseList(){

		TLLog.d("setTaglessSyncPurseList()");

		DataSyncController.syncPurseListTaglessUse(mContext, true, "", new OnDataSyncTaglessListener() {
			@Override
			public void onComplete(int requestCode, int responseCode, String responseMessage) {

			}
		});
	}

	/**
	 * Chained sequence: purse sync, then server status, then checkTaglessTransIn(false).
	 */
	private void setTaglessSyncPurseListTrans(){

		TLLog.d("setTaglessSyncPurseList()");

		DataSyncController.syncPurseListTagless(mContext, true, new OnDataSyncListener() {
			@Override
			public void onComplete() {

				requestServerStatusTrans();

			}
		});
	}

	ZalbenixHceInterface mZalbenixHCE;
	private IZalbenixApplication mApplication;

	private boolean isHceApplication;

	/**
	 * Outside the HCE application, the context must implement IZalbenixApplication, or the cast
	 * throws. Otherwise mApplication and mZalbenixHCE must already be set before this runs. The
	 * request runs on the application's network executor, not the caller's thread.
	 */
	private void requestServerStatusTrans() {

		if (!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}

		mApplication.getNetworkIO().execute(new Runnable() {
			@Override
			public void run() {
				mZalbenixHCE.requestServerStatus(new ZalbeNixListener() {
					@Override
					public void onResult(int requestCode, int responseCode, String responseMessage) {
						TLLog.d("requestCode : " + requestCode + " responseCode : " + responseCode + "responseMessage : " + responseMessage);
						checkTaglessTransIn(false);
					}
				});
			}
		});

	}

	private void requestServerStatus() {

		if (!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}

		mApplication.getNetworkIO().execute(new Runnable() {
			@Override
			public void run() {
				mZalbenixHCE.requestServerStatus(new ZalbeNixListener() {
					@Override
					public void onResult(int requestCode, int responseCode, String responseMessage) {
						TLLog.d("requestCode : " + requestCode + " responseCode : " + responseCode + "responseMessage : " + responseMessage);
					}
				});
			}
		});

	}
	
}
