package com.mideren.zalbenix.tagless.tlprocessor;

import android.app.Service;
import android.content.Context;
import android.hardware.SensorEventListener;
import com.mideren.zalbenix.cardservice.hce.data.TLTransHce;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLUtility;
import com.mideren.zalbenix.tagless.tlinterface.TLCallbackListener;
import com.mideren.zalbenix.tagless.tlnotification.TLNotiBar;
import com.mideren.zalbenix.tagless.tlnotification.TLNotificationService;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroup;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMap;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMapTrans;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLTrans;

public class TLProcessorCommon extends Service implements SensorEventListener {

	// Context
	Context mContext 			= null;

	// Callback
	private TLCallbackListener mTLCallbackListener	= null;

	// Monitoring Check
	private boolean isMoitoringCheck 				= false;


	private int list01	= 0;

	private int list02 	= 0;

	private int list03 	= 0;
	private int list04 = 0;
	private int list05 = 0;
	private int list06 	= 0;
	private int list11 = 0;
	private int list14 = 0;

	/**
	 * 양방향 체크(4,5) 비교
	 */
	private void transInMonitoring(int parameter, int applyScanCond, long maxAvtime) {
		isMoitoringCheck = true;

		TLLog.e("01 --------------- isMoitoringCheck : " + isMoitoringCheck);

		int groupCnt4	= 0;
		int groupCnt5	= 0;
		int avType		= 0;
		// Double Check 초기화
		int doubleCheck = 0;

		// Double Check (그룹간 비교를 통한 양방향 발견 체크)
		loop: for(int i=0;i<(parameter-1);i++){
			for(int k=(i+1);k<parameter;k++){

				TLGroup group1 	= TLGroupMap.INSTANCE.getTLGroupMapElement(i);
				TLGroup group2 	= TLGroupMap.INSTANCE.getTLGroupMapElement(k);
	    		// Double Check (4,5 번 비교)
				if(group1.getCode().equals(group2.getCode()) && group1.getId().equals(group2.getId())) {

					// avType takes the counter for the shared code only when that counter is above
					// 1. Otherwise it is 0 and the pair is skipped by the avType >= 2 test below.
					if (group1.getCode().equals("01") && list01 > 1) { avType = list01;}
					else if (group1.getCode().equals("02") && list02 > 1) { avType = list02;}
					else if (group1.getCode().equals("03") && list03 > 1) { avType = list03;}
					else if (group1.getCode().equals("04") && list04 > 1) { avType = list04;}
					else if (group1.getCode().equals("05") && list05 > 1) { avType = list05;}
					else if (group1.getCode().equals("06") && list06 > 1) { avType = list06;}
					else if (group1.getCode().equals("11") && list11 > 1) { avType = list11;}
					else if (group1.getCode().equals("14") && list14 > 1) { avType = list14;}
					else {avType = 0;}

					if(avType >= 2) {
						// Group numbers are stored as strings and must be numeric, since parseInt
						// throws on anything else. "04" parses to 4.
						int number1 = Integer.parseInt(group1.getNo());
						int number2 = Integer.parseInt(group2.getNo());

						// Only groups numbered 4 and 5 feed groupCnt4 and groupCnt5. Either member
						// of the pair may hold either number.
						if (number1 == 4) {
							groupCnt4 = group1.getScanCount();
							TLLog.e("Test Count 1 ++++++++++++++++++++ groupCnt4:" + groupCnt4);
						} else if (number2 == 4) {
							groupCnt4 = group2.getScanCount();
							TLLog.e("Test Count 2 ++++++++++++++++++++ groupCnt4:" + groupCnt4);
						}

						if (number1 == 5) {
							groupCnt5 = group1.getScanCount();
							TLLog.e("Test Count 3 ++++++++++++++++++++ groupCnt5:" + groupCnt5);
						} else if (number2 == 5) {
							groupCnt5 = group2.getScanCount();
							TLLog.e("Test Count 4 ++++++++++++++++++++ groupCnt5:" + groupCnt5);
						}

						TLLog.e("Test ++++++++++++++++++++ groupCnt4:" + groupCnt4 + ", groupCnt5:" + groupCnt5);
						// RBUS
						if(group1.getId().equalsIgnoreCase(group2.getId())
								&& (group1.getCode().equalsIgnoreCase("01") && group2.getCode().equalsIgnoreCase("01") ||
								group1.getCode().equalsIgnoreCase("02") && group2.getCode().equalsIgnoreCase("02") ||
								group1.getCode().equalsIgnoreCase("11") && group2.getCode().equalsIgnoreCase("11"))) {

							TLTrans.INSTANCE.setHceInGroupTotalCnt(1);

							// Double Check 설정
							doubleCheck = TLTrans.INSTANCE.transInManualAvailableRBus(group1.getId(), group2.getId()
									, number1, number2, group1.getScanCount(), group2.getScanCount()
									, groupCnt4, groupCnt5, group1.getScanTimeFirst(), group2.getScanTimeFirst()
									, maxAvtime, avType);

							// A result above 1 only offers manual boarding. The notification is
							// shown once, while the manual flag is still false. It is skipped
							// entirely if a tagless or HCE transaction is in progress or the user
							// is already checked in.
							if (doubleCheck > 1) {
								if (!TLTrans.INSTANCE.getTaglessTransProcessing() && !TLTransHce.INSTANCE.getHceTlTransProcessing()
										&& !TLUtility.checkTransIn(mContext)) {
									TLTrans.INSTANCE.setTransCodeIdManual(group1.getCode(), group1.getId());
									if (!TLTrans.INSTANCE.getTaglessInManual()) {
										TLNotificationService.getInstance().show(mContext, "Tagless 알림", "태그리스 수동승차 가능합니다.", "", false, true);
										TLTrans.INSTANCE.setTaglessInManual(true);
									}

									TLNotiBar.INSTANCE.refreshNotiBar(mContext);

									// Only the RBUS branch reports "00" to the listener. The
									// DoubleDecker and DoubleDoor branches just refresh the
									// notification bar.
									if (mTLCallbackListener != null) {
										mTLCallbackListener.onTaglessTransInOutResult("00", "");
									}
								}
							}

							// A result of 1 records the manual code and id and sets the manual
							// flag before requesting boarding. This makes the transaction start in
							// manual state.
							if (doubleCheck == 1) {
								TLLog.d("requestTransIn Case 1");
								TLTrans.INSTANCE.setTransCodeIdManual(group1.getCode(), group1.getId());
								TLTrans.INSTANCE.setTaglessInManual(true);
								requestTransIn(group2, "0");
								// The first pair that triggers boarding ends both loops, so one
								// call makes at most one boarding request.
								break loop;
							} else {
								// When the manual check does not return 1, boarding can still
								// start from the RSSI-based availability check.
								if (TLTrans.INSTANCE.isTransInAvailableRbus(number1, number2, group1.getRssiCntDB(), group2.getRssiCntDB()
										, groupCnt4, groupCnt5, group1.getScanTimeFirst(), group2.getScanTimeFirst()
										, maxAvtime, avType)
										) {
									TLLog.d("requestTransIn Case 2");
									requestTransIn(group2, "0");
									break loop;
								}
							}
							// DoubleDecker
						} else if(group1.getCode().equalsIgnoreCase("05") && group2.getCode().equalsIgnoreCase("05")
								&& group1.getId().equalsIgnoreCase(group2.getId())
								&& group1.getRssiCntOneHundred() >= 1 && group2.getRssiCntOneHundred() >= 1) {

							TLTrans.INSTANCE.setHceInGroupTotalCnt(1);

							// Double Check 설정
							doubleCheck = TLTrans.INSTANCE.transInManualAvailableDoubleDecker(group1.getId(), group2.getId()
									, number1,	number2, group1.getScanCount(), group2.getScanCount()
									, groupCnt4,	groupCnt5, group1.getScanTimeFirst(), group2.getScanTimeFirst()
									, maxAvtime, avType);

							if (doubleCheck > 1) {
								if (!TLTrans.INSTANCE.getTaglessTransProcessing() && !TLTransHce.INSTANCE.getHceTlTransProcessing()
										&& !TLUtility.checkTransIn(mContext)) {
									TLTrans.INSTANCE.setTransCodeIdManual(group1.getCode(), group1.getId());
									if (!TLTrans.INSTANCE.getTaglessInManual()) {
										TLNotificationService.getInstance().show(mContext, "Tagless 알림", "태그리스 수동승차 가능합니다.", "", false, true);
										TLTrans.INSTANCE.setTaglessInManual(true);
									}

									TLNotiBar.INSTANCE.refreshNotiBar(mContext);
								}
							}

							// DoubleDecker
							if (doubleCheck == 1) {
								TLLog.d("requestTransIn Case 1");
								TLTrans.INSTANCE.setTransCodeIdManual(group1.getCode(), group1.getId());
								TLTrans.INSTANCE.setTaglessInManual(true);
								requestTransIn(group2, "0");
								break loop;
							} else {
								if (TLTrans.INSTANCE.isTransInAvailableDoubleDecker(number1, number2, group1.getRssiCntDB(), group2.getRssiCntDB()
										, groupCnt4, groupCnt5, group1.getScanTimeFirst(), group2.getScanTimeFirst()
										, maxAvtime, avType)
										) {
									TLLog.d("requestTransIn Case 2");
									requestTransIn(group2, "0");
									break loop;
								}
							}
						} else if (group1.getId().equalsIgnoreCase(group2.getId())
								&& group1.getRssiCntOneHundred() >= 1 && group2.getRssiCntOneHundred() >= 1
								&& (group1.getCode().equalsIgnoreCase("04") && group2.getCode().equalsIgnoreCase("04")
								|| group1.getCode().equalsIgnoreCase("06") && group2.getCode().equalsIgnoreCase("06")
								|| group1.getCode().equalsIgnoreCase("14") && group2.getCode().equalsIgnoreCase("14"))) {

							TLTrans.INSTANCE.setHceInGroupTotalCnt(1);

							// Double Check 설정
							doubleCheck = TLTrans.INSTANCE.transInManualAvailableDoubleDoor(group1.getId(), group2.getId()
									, number1, number2, group1.getScanCount(), group2.getScanCount()
									, groupCnt4, groupCnt5, group1.getScanTimeFirst(), group2.getScanTimeFirst()
									, maxAvtime, avType);

							if (doubleCheck > 1) {
								if (!TLTrans.INSTANCE.getTaglessTransProcessing() && !TLTransHce.INSTANCE.getHceTlTransProcessing()
										&& !TLUtility.checkTransIn(mContext)) {
									TLTrans.INSTANCE.setTransCodeIdManual(group1.getCode(), group1.getId());
									if (!TLTrans.INSTANCE.getTaglessInManual()) {
										TLNotificationService.getInstance().show(mContext, "Tagless 알림", "태그리스 수동승차 가능합니다.", "", false, true);
										TLTrans.INSTANCE.setTaglessInManual(true);
									}

									TLNotiBar.INSTANCE.refreshNotiBar(mContext);
								}
							}

							// DoubleDoor
							if (doubleCheck == 1) {
								TLLog.d("requestTransIn Case 1");
								TLTrans.INSTANCE.setTransCodeIdManual(group1.getCode(), group1.getId());
								TLTrans.INSTANCE.setTaglessInManual(true);
								requestTransIn(group2, "0");
								break loop;
							} else {
								if (TLTrans.INSTANCE.isTransInAvailableDoubleDoor(number1, number2, group1.getRssiCntDB(), group2.getRssiCntDB()
										, groupCnt4, groupCnt5, group1.getScanTimeFirst(), group2.getScanTimeFirst()
										, maxAvtime, avType)) {
									TLLog.d("requestTransIn Case 2");
									requestTransIn(group2, "0");
									break loop;
								}
							}
						} else if(group1.getCode().equalsIgnoreCase("03") && group2.getCode().equalsIgnoreCase("03")
								&& group1.getId().equalsIgnoreCase(group2.getId())) {
							// Code "03" issues a ticket only when neither group is number "04" or
							// "05". The comparison is on the zero-padded string form.
							if(!group1.getNo().equalsIgnoreCase("04") && !group2.getNo().equalsIgnoreCase("04")
									&& !group1.getNo().equalsIgnoreCase("05") && !group2.getNo().equalsIgnoreCase("05")) {

								requestTicket(group2);
								break loop;
							}
						} else {
							TLLog.d("Warning >>>>>>>>>> group1.Code+Id+No : " + group1.getCode() + group1.getId() + group1.getNo() + ", group2.Code+Id+No : " + group2.getCode() + group2.getId() + group2.getNo());
						}
					}
				}
			}
		}

		// The monitoring flag stays raised for the whole pair scan. It is cleared only after both
		// loops finish or break.
		isMoitoringCheck = false;

	}

	/**
	 * 양방향 체크(4,5) 비교
	 */
	private void transInMonitoringMulti(int parameter, int applyScanCond, long maxAvtime) {

		int groupCnt4 		= 0;
		int groupCnt5 		= 0;
		int avType			= 0;

		// Double Check (그룹간 비교를 통한 양방향 발견 체크)
		loop: for(int i=0;i<(parameter-1);i++){
			for(int k=(i+1);k<parameter;k++){

				// The multi variant reads TLGroupMapTrans instead of TLGroupMap. It has no
				// manual-boarding or notification step.
				TLGroup group1 	= TLGroupMapTrans.INSTANCE.getTLGroupMapTransElement(i);
				TLGroup group2 	= TLGroupMapTrans.INSTANCE.getTLGroupMapTransElement(k);

				// Double Check (4,5 번 비교)
				if(group1.getCode().equals(group2.getCode()) && group1.getId().equals(group2.getId())) {
					if (group1.getCode().equals("01") && list01 > 1) { avType = list01;}
					else if (group1.getCode().equals("02") && list02 > 1) { avType = list02;}
					else if (group1.getCode().equals("03") && list03 > 1) { avType = list03;}
					else if (group1.getCode().equals("04") && list04 > 1) { avType = list04;}
					else if (group1.getCode().equals("05") && list05 > 1) { avType = list05;}
					else if (group1.getCode().equals("06") && list06 > 1) { avType = list06;}
					else if (group1.getCode().equals("11") && list11 > 1) { avType = list11;}
					else if (group1.getCode().equals("14") && list14 > 1) { avType = list14;}
					else {avType = 0;}

					if(avType >= 2) {

						int number1 = Integer.parseInt(group1.getNo());
						int number2 = Integer.parseInt(group2.getNo());

						if (number1 == 4) {
							groupCnt4 = group1.getScanCount();
						} else if (number2 == 4) {
							groupCnt4 = group2.getScanCount();
						}

						if (number1 == 5) {
							groupCnt5 = group1.getScanCount();
						} else if (number2 == 5) {
							groupCnt5 = group2.getScanCount();
						}

						if(group1.getId().equals(group2.getId())
							&& (group1.getCode().equals("01") && group2.getCode().equals("01") ||
								group1.getCode().equals("02") && group2.getCode().equals("02"))) {

							// Only codes 01, 02, 04, 05 and 06 are evaluated here. Codes 03, 11
							// and 14 fall through to the warning log.
							if(TLTrans.INSTANCE.isTransInAvailableRbusMulti(number1, number2
									, group1.getRssiCntDB(), group2.getRssiCntDB()
									, groupCnt4, groupCnt5
									, group1.getScanTimeFirst(), group2.getScanTimeFirst()
									, maxAvtime, avType)) {
								TLLog.d("requestTransInMulti 1");
								requestTransInMulti(group2);
								break loop;
							}
						} else if(group1.getCode().equals("05") && group2.getCode().equals("05")
							&& group1.getId().equals(group2.getId())
							&& group1.getRssiCntOneHundred() >= 1 && group2.getRssiCntOneHundred() >= 1
						){
							if(TLTrans.INSTANCE.isTransInAvailableDoubleDeckerMulti(number1, number2
									, group1.getRssiCntDB(), group2.getRssiCntDB()
									, groupCnt4, groupCnt5
									, group1.getScanTimeFirst(), group2.getScanTimeFirst()
									, maxAvtime, avType)) {
								TLLog.d("requestTransInMulti 2");
								requestTransInMulti(group2);
								break loop;
							}
						} else if(group1.getId().equals(group2.getId())
								&& group1.getRssiCntOneHundred() >= 1 && group2.getRssiCntOneHundred() >= 1
								&& (group1.getCode().equals("04") && group2.getCode().equals("04")
								  || group1.getCode().equals("06") && group2.getCode().equals("06"))) {

							if(TLTrans.INSTANCE.isTransInAvailableCityMulti(number1, number2
									, group1.getRssiCntDB(), group2.getRssiCntDB()
									, groupCnt4, groupCnt5
									, group1.getScanTimeFirst(), group2.getScanTimeFirst()
									, maxAvtime, avType)) {
								TLLog.d("requestTransInMulti 3");
								requestTransInMulti(group2);
								break loop;
							}
						} else {
							TLLog.d("Warning >>>>>>>>>> group1.Code+Id+No : " + group1.getCode() + group1.getId() + group1.getNo() + ", group2.Code+Id+No : " + group2.getCode() + group2.getId() + group2.getNo());
						}
					}
				}
			}
		}
	}

	/**
	 * Transacton In 이후에 그룹 정보 변경 설정
	 */
	private void transReStartInSet(TLGroup tlGroup) {

			TLLog.d("transReStartInSet");
			// ID 정보 임시 저장
			TLTrans.INSTANCE.setTaglessInListTemp(tlGroup.getCode() + tlGroup.getId());
			// Boarding flags are set before resetTransData and the HCE flags, so the trip state is
			// marked as checked in first.
			TLTrans.INSTANCE.setTaglessIn(true);
			TLTrans.INSTANCE.setTaglessOut(false);
			TLTrans.INSTANCE.setTaglessInTemp(false);
			TLTrans.INSTANCE.setReStartIn(false);

			// Group 정보 업데이트
			TLTrans.INSTANCE.setTransCode(tlGroup.getCode());
			TLTrans.INSTANCE.setTransId(tlGroup.getId());
			TLTrans.INSTANCE.setCheckUsbType(tlGroup.getCode(), tlGroup.getId());

			// 정보 갱신
			TLTrans.INSTANCE.resetTransData();
			TLTransHce.INSTANCE.setHceIn(false);
			TLTransHce.INSTANCE.setHceOut(false);
			TLTransHce.INSTANCE.setHceTlIn(true);

			// The check-in state is persisted to preferences so it is kept outside this object.
			TLPreference.setTaglessTransIn(mContext, true);

			// 센서 등록
			registerSensor();

			// 승차그룹 Noti Bar 표시
			if(TLPreference.isNotibarOn(mContext) || TLTrans.INSTANCE.getTaglessIn()){
				TLLog.d("refreshNotiBar");
				TLNotiBar.INSTANCE.refreshNotiBar(mContext);
			}
	}

	/**
	 * Group List 수 만큼 Scan Time 설정하는 함수
	 */
	private void transInGroupSet(){
		// The size is read once. Groups added to the map during the loop are not given scan times.
		int listParameter = TLGroupMap.INSTANCE.getTLGroupMap().size();

		TLGroup group = null;
		// Scan Time Setting
		for(int i=0;i<listParameter;i++){
			group 	= TLGroupMap.INSTANCE.getTLGroupMapElement(i);

			// Each group takes its own current time, so later groups can get a slightly larger
			// timestamp.
			long mScanTime = System.currentTimeMillis();
			group.setScanTimeLast(mScanTime);

			// Scan count, detect time and available time are all keyed by the group number string.
			TLTrans.INSTANCE.setScanCount(mScanTime, group.getNo());
			TLTrans.INSTANCE.setLatestScanTime(mScanTime);

			TLTrans.INSTANCE.setTransOutManualTime(mScanTime);

			// Scan 검출되는 모든 그룹정보의 Scan Time 설정
			TLTrans.INSTANCE.setDetectScanTime(mScanTime, group.getNo());

			// transAvailableTime 설정 후 초기화
			TLTrans.INSTANCE.setTransAvailableTime(mScanTime, group.getNo());
			// The available time is reset right after being set on every pass.
			TLTrans.INSTANCE.resetTransAvailableTime();
		}
	}
}
