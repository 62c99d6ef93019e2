package com.mideren.zalbenix.tagless.tlprocessor;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.mideren.zalbenix.cardservice.hce.CardService;
import com.mideren.zalbenix.cardservice.hce.ZalbenixHceInterface;
import com.mideren.zalbenix.cardservice.hce.IZalbenixApplication;
import com.mideren.zalbenix.cardservice.hce.common.OnHceServiceListener;
import com.mideren.zalbenix.cardservice.hce.data.TLTransHce;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLUtility;
import com.mideren.zalbenix.tagless.tlmanager.TLManager;
import com.mideren.zalbenix.tagless.tlnotification.TLNotiBar;
import com.mideren.zalbenix.tagless.tlnotification.TLNotificationService;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLTrans;
import com.mideren.zalbenix.tagless.tlprocessor.work.TLWorkTrans;

public class TLProcessorCommon extends Service implements SensorEventListener {
	Context mContext = null;

	private IZalbenixApplication mApplication;
	private boolean isHceApplication;
	ZalbenixHceInterface mZalbenixHCE;
	private TLManager mTLManager;


	private boolean isMoitoringCheck = false;
	private void hceNotify(){
		// When this is not the HCE application, the context must implement IZalbenixApplication, or
		// the cast throws. Otherwise mZalbenixHCE must already be set before the listener is
		// attached.
		if(!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}
		mZalbenixHCE.setOnHceServiceListener(new OnHceServiceListener() {
			@Override
			public void onNotify(String inOutString, int banEp, int amount) {
				TLLog.d("inOutString:" + inOutString + ", banEp:" + banEp + ", amount:" + amount);
				// String.valueOf(int) never yields "", so balances from onNotify always take the
				// refreshNotiBar(mContext, balance) branch below.
				String nfcBanlance = String.valueOf(banEp);
				setTransInOutHce(inOutString, nfcBanlance);
			}
		});
	}

	private void setTransInOutHce(String inOutString, String nfcBanlance){
		TLLog.d("transInOut:" + inOutString);
		if (inOutString.equalsIgnoreCase("태그리스")) {
			// "8": synchronisation is in progress
			if("8".equalsIgnoreCase(LocalPreference.getTaglessTransInOut(mContext))) {
				TLNotificationService.getInstance().show(mContext, "Tagless 알림", "동기화 처리 중입니다. 잠시 후 다시 태그해 주세요.", "", false, true);
			}else {
				TLNotificationService.getInstance().show(mContext, "Tagless 알림", "태그리스 처리 중입니다. 잠시 후 다시 태그해 주세요.", "", false, true);
			}
			// The restart flag is cleared in memory and in the preference together, so the two
			// stay in step.
			TLTrans.INSTANCE.setReStartIn(false);
			TLPreference.setTaglessRestart(mContext, false);
		} else {
			if (inOutString.equalsIgnoreCase("승차")) {
				TLTransHce.INSTANCE.setTransInSetting();
				LocalPreference.setTaglessTransRoutId(mContext, "");
			} else if (inOutString.equalsIgnoreCase("하차")) {
				TLTransHce.INSTANCE.setTransOutSetting();
				LocalPreference.setTaglessTransRoutId(mContext, "");

				if (TLTrans.INSTANCE.getTaglessIn()) {
					// The HCE exit name takes the tagless trans id only while a tagless boarding
					// is active.
					TLTransHce.INSTANCE.setHceOutName(TLTrans.INSTANCE.getTransId());
				}
				TLTrans.INSTANCE.resetTransImpossibleInOutName();
				TLPreference.setTaglessTransImpossibleName(mContext, "");
			}

			transOutSettingTag();

			if (TLTrans.INSTANCE.getTaglessIn()) {
				if (TLUtility.getWidgetEnable(mContext)) {
					Intent intentWidget = new Intent(mContext, TLTransCommon.INSTANCE.getWidgetClass());
					intentWidget.setAction(TLTransCommon.INSTANCE.getWidgetAction());
					mContext.sendBroadcast(intentWidget);
				}
			} else {
				TLTrans.INSTANCE.setReStartIn(false);
				TLPreference.setTaglessRestart(mContext, false);
			}

			if (TLPreference.isNotibarOn(mContext)) {
				if(!"".equals(nfcBanlance)) {
					TLLog.d("TLManager - refreshNotiBar Balance : " + nfcBanlance);
					TLNotiBar.INSTANCE.refreshNotiBar(mContext, nfcBanlance);
				}else{
					TLLog.d("TLManager - refreshNotiBar");
					TLNotiBar.INSTANCE.refreshNotiBar(mContext);
				}
			}
		}
	}

	private void requestTLWorkTransCommon(String transType, String taglessIn){
		mTLManager.reqTaglessWorkProcessor(false);
		TLLog.d("requestTLWorkTransCommon()  --- Start");
		TLLog.d("tag : " + transType);
		String[] strTags = {transType, taglessIn};

		WorkManager workManager = WorkManager.getInstance(mContext.getApplicationContext());
		OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(TLWorkTrans.class);
		// The worker reads "tag" by position: index 0 is the trans type and index 1 is the
		// tagless-in value.
		Data input = new Data.Builder().putStringArray("tag", strTags).build();
		builder.setInputData(input);
		Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
		builder.setConstraints(constraints);
		// With REPLACE, a new request cancels any pending or running "TLWorkTrans" job, so only
		// the latest trans request is kept. It runs only when a network is connected.
		workManager.enqueueUniqueWork("TLWorkTrans", ExistingWorkPolicy.REPLACE, builder.build());

		TLLog.d("requestTLWorkTransCommon() --- End");
	}

	private void stopSelfTlProcessor(String tglsErrCd){
		TLLog.d( "stopSelfTlProcessor-tglsErrCd:" + tglsErrCd );
		// Processing flags are cleared before either stop path runs.
		CardService.NOW_PROCESSING_BLE = false;
		CardService.NOW_PROCESSING_NOPENALTY = false;

		TLTrans.INSTANCE.setTransInOutCheck(false);
		TLTrans.INSTANCE.setTaglessTransProcessing(false);
		TLTransHce.INSTANCE.setHceTlTransProcessing(false);

		mTLManager.setTLContext(mContext.getApplicationContext());
		
        String detailCode = LocalPreference.getTaglessTransDetailCode(mContext);
        TLLog.d( "detailCode:" + detailCode );
        // The "EXCE" check is a substring test, so "EXCE" and any part of it (such as "E" or "EX")
        // also select stopTaglessServiceRegInfo.
        if("HCE_10033".equalsIgnoreCase(tglsErrCd) || "04".equalsIgnoreCase(tglsErrCd) || "EXCE".contains(tglsErrCd) || detailCode.equalsIgnoreCase("88") || detailCode.equalsIgnoreCase("89")) {
            mTLManager.stopTaglessServiceRegInfo();
        } else{
        	mTLManager.stopTaglessService();
        }
	}

	void startForegroundService() {
		// Tagless-on is set in memory and in the preference before the service goes foreground.
		TLTrans.INSTANCE.setTaglessOn(true);
		TLPreference.setTaglessOn(mContext, true);
		isMoitoringCheck = false;
		if (TLPreference.isNotibarOn(mContext)) {
			// The plain notification (760814) is cancelled first, so only the notibar notification
			// (760719) stays up.
			TLNotificationService.getInstance().cancel(mContext, 760814);
			startForeground(760719, TLNotiBar.INSTANCE.getNoti(mContext));
			
			if(TLPreference.isNotibarOn(mContext)){
				TLLog.d("refreshNotiBar");
				TLNotiBar.INSTANCE.refreshNotiBar(mContext);
			}
		} else {
			startForeground(760814, TLNotificationService.getInstance().getNoti(mContext));
		}

		if (TLUtility.getWidgetEnable(mContext)) {
			Intent intentWidget = new Intent(mContext, TLTransCommon.INSTANCE.getWidgetClass());
			intentWidget.setAction(TLTransCommon.INSTANCE.getWidgetAction());
			sendBroadcast(intentWidget);
		}
		mTLManager.setTaglessInfoRegist("Y", "");
	}
}
