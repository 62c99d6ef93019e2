package com.mideren.zalbenix.tagless.tlprocessor;

import android.app.Service;
import android.hardware.SensorEventListener;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLTrans;

/**
 * Holds a snapshot of trans state copied from TLTrans.INSTANCE. Each transOutRequest call sends at
 * most one code, since every path is a single else-if chain.
 */
public class TLProcessorCommon extends Service implements SensorEventListener {
    private int stepDetectCount = 0;
    private int stepDetectCountBefore = 0;
    private int differenceStepDetectCountLatest = 0;
    private int differenceStepDetectCountPercentLatest = 0;
    private int stepDetectCountFrontSeat = 0;
    private int stepDetectCountMiddleSeat = 0;
    private int stepDetectCountBackSeat = 0;
    private int percentTransOutAvailable = 0;
    private int stepDetectCountDoorBack = 0;
    private int stepDetectCountOnly = 0;
    private boolean shortTimeCheck = false;
    private boolean longTimeCheck = false;
    private boolean proximityLongTimeCheck = false;
    private boolean totalCountFrontSeat = false;
    private boolean proximityTransOutAvailableTime = false;
    private boolean usbTypeTrigger = false;
    private boolean intervalSeatCheck = false;
    private boolean transOutAvailableFirst = false;
    private String latestScanNo = "";
    private String transCode = "";

    // Reads the step, seat and scan state from TLTrans and requests the matching trans-out code.
    private void transOutRequest(long currentTime){
        // Every field below is overwritten from the singleton on each call. The exceptions are
        // shortTimeCheck, longTimeCheck and transOutAvailableFirst, which are set only inside a
        // matching case and keep their old values on the default path.
        TLTrans tlTrans = TLTrans.INSTANCE;

        transCode = tlTrans.getTransCode();
        stepDetectCount = tlTrans.getStepDetectCount();
        stepDetectCountBefore = tlTrans.getStepDetectCountBefore();
        // Despite the "is" prefix, these two getters yield int step differences. They are compared
        // against thresholds from 2 to 7 below.
        differenceStepDetectCountLatest = tlTrans.isDifferenceStepDetectCountLatest();
        differenceStepDetectCountPercentLatest = tlTrans.isDifferenceStepDetectCountPercentLatest();
        stepDetectCountFrontSeat = tlTrans.getStepDetectCountFrontSeat();
        stepDetectCountMiddleSeat = tlTrans.getStepDetectCountMiddleSeat();
        stepDetectCountBackSeat = tlTrans.getStepDetectCountBackSeat();
        stepDetectCountDoorBack = tlTrans.getStepDetectCountDoorBack();
        stepDetectCountOnly = tlTrans.getStepDetectCountOnly();
        percentTransOutAvailable = tlTrans.getPercentTransOutAvailable();
        totalCountFrontSeat = tlTrans.isTotalCountFrontSeat();
        intervalSeatCheck = tlTrans.isIntervalSeatCheck();
        latestScanNo = tlTrans.getLatestScanNo();
        // Computed with a fixed 14000 ms for every trans code. It is read only by the "64"
        // branches, as the long window used while proximityTransOutAvailableTime is true.
        proximityLongTimeCheck = tlTrans.isLatestScanTime(14000L, currentTime);
        proximityTransOutAvailableTime = tlTrans.isProximityTransOutAvailableTime();
        usbTypeTrigger = tlTrans.getUsbTypeTrigger();

        // Switching on a String throws NullPointerException when transCode is null, so TLTrans
        // must always supply a non-null code.
        switch (transCode) {

            case "01":
            case "02":
                shortTimeCheck = tlTrans.isLatestScanTime(3000L, currentTime);
                longTimeCheck = tlTrans.isLatestScanTime(9000L, currentTime);
                // Nothing at all is requested while the first-availability check fails.
                transOutAvailableFirst = tlTrans.isTransOutAvailableFirst(currentTime);
                if (transOutAvailableFirst) {
                    // Entering this block needs intervalSeatCheck, a step count that has grown
                    // since the previous reading, and a latest scan number of "01" or "02".
                    if (intervalSeatCheck && (stepDetectCount > stepDetectCountBefore) && (latestScanNo.equals("01") || latestScanNo.equals("02"))) {
                        // Checked before any percent-based rule, so "11" wins whenever its
                        // scan-count condition, the short window and a step difference of at least
                        // 2 all hold.
                        if (tlTrans.isScanCountNoBefore12() && shortTimeCheck && (differenceStepDetectCountLatest >= 2) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:11");
                            requestTransOut("11");
                        } else if (percentTransOutAvailable != 5 && percentTransOutAvailable != 4 && percentTransOutAvailable != 3 && percentTransOutAvailable != 123) {
                            if (tlTrans.isLatestScanTime(6000L, currentTime) && (differenceStepDetectCountLatest >= 3) && !proximityTransOutAvailableTime) {
                                TLLog.d(">>>>> TRANS-OUT:62");
                                requestTransOut("62");
                            } else if (longTimeCheck && (differenceStepDetectCountLatest >= 7)) {
                                TLLog.d(">>>>> TRANS-OUT:63");
                                requestTransOut("63");
                            } else if (usbTypeTrigger == false && stepDetectCountOnly >= 11 && (latestScanNo.equals("04") || latestScanNo.equals("05"))) {
                                TLLog.d(">>>>> TRANS-OUT:81");
                                requestTransOut("81");
                            }
                        } else if (percentTransOutAvailable == 5 && tlTrans.isLatestScanTime(2000L, currentTime) && (differenceStepDetectCountPercentLatest >= 2) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:12");
                            requestTransOut("12");
                        } else if (percentTransOutAvailable == 4 && tlTrans.isLatestScanTime(2000L, currentTime) && (differenceStepDetectCountPercentLatest >= 2) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:13");
                            requestTransOut("13");
                        } else if (percentTransOutAvailable == 3 && tlTrans.isLatestScanTime(4000L, currentTime) && (differenceStepDetectCountPercentLatest >= 4) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:14");
                            requestTransOut("14");
                        } else if (percentTransOutAvailable == 123 && shortTimeCheck && (differenceStepDetectCountPercentLatest >= 3) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:15");
                            requestTransOut("15");
                        } else if (longTimeCheck && (differenceStepDetectCountLatest >= 7)) {
                            TLLog.d(">>>>> TRANS-OUT:61");
                            TLLog.d("LatestScanNum:" + latestScanNo);
                            requestTransOut("61");
                        } else if (usbTypeTrigger == false && stepDetectCountOnly >= 11 && (latestScanNo.equals("04") || latestScanNo.equals("05"))) {
                            TLLog.d(">>>>> TRANS-OUT:80");
                            requestTransOut("80");
                        }
                    } else if (intervalSeatCheck && ((percentTransOutAvailable == 5) || (percentTransOutAvailable == 4) || (percentTransOutAvailable == 3) || (percentTransOutAvailable == 123))) {
                        if (percentTransOutAvailable == 5 && tlTrans.isLatestScanTime(2000L, currentTime) && (differenceStepDetectCountPercentLatest >= 2) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:21");
                            requestTransOut("21");
                        } else if (percentTransOutAvailable == 4 && tlTrans.isLatestScanTime(2000L, currentTime) && (differenceStepDetectCountPercentLatest >= 2) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:22");
                            requestTransOut("22");
                        } else if (percentTransOutAvailable == 3 && tlTrans.isLatestScanTime(4000L, currentTime) && (differenceStepDetectCountPercentLatest >= 4) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:23");
                            requestTransOut("23");
                        } else if (percentTransOutAvailable == 123 && shortTimeCheck && (differenceStepDetectCountPercentLatest >= 3) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:24");
                            requestTransOut("24");
                        } else if (proximityTransOutAvailableTime && proximityLongTimeCheck && (differenceStepDetectCountLatest >= 7) || !proximityTransOutAvailableTime && longTimeCheck && (differenceStepDetectCountLatest >= 7)) {
                            TLLog.d(">>>>> TRANS-OUT:64");
                            TLLog.d("LatestScanNum:" + latestScanNo);
                            requestTransOut("64");
                        } else if ((stepDetectCountOnly >= 11) && (usbTypeTrigger == false) && (latestScanNo.equals("04") || latestScanNo.equals("05"))) {
                            TLLog.d(">>>>> TRANS-OUT:82");
                            requestTransOut("82");
                        }
                    } else if (intervalSeatCheck && shortTimeCheck && (latestScanNo.equals("03") || latestScanNo.equals("04") || latestScanNo.equals("05"))) {
                        // Seat thresholds rise from front to back: 2 for front, 3 for middle and 4
                        // for back. Each applies only when totalCountFrontSeat is false and the
                        // proximity window is closed. The first seat that qualifies decides the
                        // code.
                        if (totalCountFrontSeat == false && stepDetectCountFrontSeat >= 2 && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:25");
                            requestTransOut("25");
                        } else if (totalCountFrontSeat == false && stepDetectCountMiddleSeat >= 3 && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:26");
                            requestTransOut("26");
                        } else if (totalCountFrontSeat == false && stepDetectCountBackSeat >= 4 && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:27");
                            requestTransOut("27");
                        } else if (longTimeCheck && (stepDetectCountFrontSeat >= 7 || stepDetectCountMiddleSeat >= 7 || stepDetectCountBackSeat >= 7 || differenceStepDetectCountLatest >= 7)) {
                            // Seat priority is front, then middle, then back, with the step
                            // difference as the last resort. If the front and back counts are both
                            // 7 or more, only "65" is sent.
                            if (stepDetectCountFrontSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:65");
                                requestTransOut("65");
                            } else if (stepDetectCountMiddleSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:66");
                                requestTransOut("66");
                            } else if (stepDetectCountBackSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:67");
                                requestTransOut("67");
                            } else {
                                TLLog.d(">>>>> TRANS-OUT:68");
                                requestTransOut("68");
                            }
                        } else if (stepDetectCountOnly >= 11 && usbTypeTrigger == false && (latestScanNo.equals("04") || latestScanNo.equals("05"))) {
                            TLLog.d(">>>>> TRANS-OUT:83");
                            requestTransOut("83");
                        }
                    } else {
                        // Reached when intervalSeatCheck is false or the scan number matches none
                        // of the groups above. Only the long-window rules and the step-only rule
                        // can fire here.
                        if ((longTimeCheck && (stepDetectCountFrontSeat >= 7 || stepDetectCountMiddleSeat >= 7 || stepDetectCountBackSeat >= 7 || differenceStepDetectCountLatest >= 7))) {
                            if (stepDetectCountFrontSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:70");
                                requestTransOut("70");
                            } else if (stepDetectCountMiddleSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:71");
                                requestTransOut("71");
                            } else if (stepDetectCountBackSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:72");
                                requestTransOut("72");
                            } else {
                                TLLog.d(">>>>> TRANS-OUT:73");
                                requestTransOut("73");
                            }
                        } else if (stepDetectCountOnly >= 11 && usbTypeTrigger == false && (latestScanNo.equals("04") || latestScanNo.equals("05"))) {
                            TLLog.d(">>>>> TRANS-OUT:84");
                            requestTransOut("84");
                        }
                    }
                }
                break;
            case "04":
            case "06":
            case "14":
                // The city codes use a 2000 ms short window and a 5000 ms long window instead of
                // 3000 and 9000. Their step-only threshold is 6 instead of 11.
                shortTimeCheck = tlTrans.isLatestScanTime(2000L, currentTime);
                longTimeCheck = tlTrans.isLatestScanTime(5000L, currentTime);
                transOutAvailableFirst = tlTrans.isTransOutAvailableFirstCity(currentTime);
                if (transOutAvailableFirst) {
                    // Unlike the 01/02 case, this block does not require intervalSeatCheck. It
                    // also accepts scan numbers "06" and "07".
                    if ((stepDetectCount > stepDetectCountBefore) && (latestScanNo.equals("01") || latestScanNo.equals("02") || latestScanNo.equals("06") || latestScanNo.equals("07"))) {
                        if (tlTrans.isScanCountNoBefore1267() && shortTimeCheck && (differenceStepDetectCountLatest >= 2) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:11");
                            requestTransOut("11");
                        } else if ((percentTransOutAvailable == 5 || percentTransOutAvailable == 4 || percentTransOutAvailable == 3 || percentTransOutAvailable == 123 || percentTransOutAvailable == 8 || percentTransOutAvailable == 7 || percentTransOutAvailable == 6 || percentTransOutAvailable == 678)) {
                            if ((percentTransOutAvailable == 5 || percentTransOutAvailable == 8) && tlTrans.isLatestScanTime(2000L, currentTime) && (differenceStepDetectCountPercentLatest >= 2) && !proximityTransOutAvailableTime) {
                                TLLog.d(">>>>> TRANS-OUT:12");
                                requestTransOut("12");
                            } else if (((percentTransOutAvailable == 4) || (percentTransOutAvailable == 7)) && tlTrans.isLatestScanTime(2000L, currentTime) && (differenceStepDetectCountPercentLatest >= 2) && !proximityTransOutAvailableTime) {
                                TLLog.d(">>>>> TRANS-OUT:13");
                                requestTransOut("13");
                            } else if (((percentTransOutAvailable == 3) || (percentTransOutAvailable == 6)) && tlTrans.isLatestScanTime(4000L, currentTime) && (differenceStepDetectCountPercentLatest >= 4) && !proximityTransOutAvailableTime) {
                                TLLog.d(">>>>> TRANS-OUT:14");
                                requestTransOut("14");
                            } else if (((percentTransOutAvailable == 123) || (percentTransOutAvailable == 678)) && shortTimeCheck && (differenceStepDetectCountPercentLatest >= 3) && !proximityTransOutAvailableTime) {
                                TLLog.d(">>>>> TRANS-OUT:15");
                                requestTransOut("15");
                            } else if (longTimeCheck && (differenceStepDetectCountLatest >= 7)) {
                                TLLog.d(">>>>> TRANS-OUT:61");
                                TLLog.d("LatestScanNum:" + latestScanNo);
                                requestTransOut("61");
                            } else if ((stepDetectCountOnly >= 6) && (usbTypeTrigger == false) && (latestScanNo.equals("04") || latestScanNo.equals("05"))) {
                                TLLog.d(">>>>> TRANS-OUT:80");
                                requestTransOut("80");
                            }
                        } else if (stepDetectCountDoorBack >= 3 && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:31");
                            requestTransOut("31");
                        } else if (tlTrans.isLatestScanTime(6000L, currentTime) && (differenceStepDetectCountLatest >= 3) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:62");
                            requestTransOut("62");
                        } else if (longTimeCheck && (differenceStepDetectCountLatest >= 7)) {
                            TLLog.d(">>>>> TRANS-OUT:63");
                            requestTransOut("63");
                        } else if (stepDetectCountOnly >= 6 && usbTypeTrigger == false && (latestScanNo.equals("04") || latestScanNo.equals("05"))) {
                            TLLog.d(">>>>> TRANS-OUT:81");
                            requestTransOut("81");
                        }
                    } else if ((stepDetectCountDoorBack >= 3)) {
                        TLLog.d(">>>>> TRANS-OUT:32");
                        requestTransOut("32");
                    } else if (intervalSeatCheck && ((percentTransOutAvailable == 5) || (percentTransOutAvailable == 4) || (percentTransOutAvailable == 3) || (percentTransOutAvailable == 123) || (percentTransOutAvailable == 8) || (percentTransOutAvailable == 7) || (percentTransOutAvailable == 6) || percentTransOutAvailable == 678)) {
                        if (((percentTransOutAvailable == 5) || (percentTransOutAvailable == 8)) && tlTrans.isLatestScanTime(2000L, currentTime) && (differenceStepDetectCountPercentLatest >= 2) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:21");
                            requestTransOut("21");
                        } else if (((percentTransOutAvailable == 4) || (percentTransOutAvailable == 7)) && tlTrans.isLatestScanTime(2000L, currentTime) && (differenceStepDetectCountPercentLatest >= 2) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:22");
                            requestTransOut("22");
                        } else if (((percentTransOutAvailable == 3) || (percentTransOutAvailable == 6)) && tlTrans.isLatestScanTime(4000L, currentTime) && (differenceStepDetectCountPercentLatest >= 4) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:23");
                            requestTransOut("23");
                        } else if (((percentTransOutAvailable == 123) || (percentTransOutAvailable == 678)) && shortTimeCheck && (differenceStepDetectCountPercentLatest >= 3) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:24");
                            requestTransOut("24");
                        } else if (stepDetectCountDoorBack >= 3 && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:34");
                            requestTransOut("34");
                        } else if ((proximityTransOutAvailableTime && proximityLongTimeCheck && (differenceStepDetectCountLatest >= 7)) || (!proximityTransOutAvailableTime && longTimeCheck && (differenceStepDetectCountLatest >= 7))) {
                            TLLog.d(">>>>> TRANS-OUT:64");
                            TLLog.d("LatestScanNum:" + latestScanNo);
                            requestTransOut("64");
                        } else if (stepDetectCountOnly >= 6 && usbTypeTrigger == false && (latestScanNo.equals("04") || latestScanNo.equals("05"))) {
                            TLLog.d(">>>>> TRANS-OUT:82");
                            requestTransOut("82");
                        }
                    } else if (intervalSeatCheck && shortTimeCheck && (latestScanNo.equals("03") || latestScanNo.equals("04") || latestScanNo.equals("05") || latestScanNo.equals("08"))) {
                        if (totalCountFrontSeat == false && stepDetectCountFrontSeat >= 2 && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:25");
                            requestTransOut("25");
                        } else if (totalCountFrontSeat == false && stepDetectCountMiddleSeat >= 3 && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:26");
                            requestTransOut("26");
                        } else if (totalCountFrontSeat == false && stepDetectCountBackSeat >= 4 && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:27");
                            requestTransOut("27");
                        } else if (stepDetectCountDoorBack >= 3 && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:35");
                            requestTransOut("35");
                        } else if (longTimeCheck && (stepDetectCountFrontSeat >= 7 || stepDetectCountMiddleSeat >= 7 || stepDetectCountBackSeat >= 7 || differenceStepDetectCountLatest >= 7)) {
                            if (stepDetectCountFrontSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:65");
                                requestTransOut("65");
                            } else if (stepDetectCountMiddleSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:66");
                                requestTransOut("66");
                            } else if (stepDetectCountBackSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:67");
                                requestTransOut("67");
                            } else {
                                TLLog.d(">>>>> TRANS-OUT:68");
                                requestTransOut("68");
                            }
                        } else if (stepDetectCountOnly >= 6 && usbTypeTrigger == false && (latestScanNo.equals("04") || latestScanNo.equals("05"))) {
                            TLLog.d(">>>>> TRANS-OUT:83");
                            requestTransOut("83");
                        }
                    } else {
                        if ((longTimeCheck && (stepDetectCountFrontSeat >= 7 || stepDetectCountMiddleSeat >= 7 || stepDetectCountBackSeat >= 7 || differenceStepDetectCountLatest >= 7))) {
                            if (stepDetectCountFrontSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:70");
                                requestTransOut("70");
                            } else if (stepDetectCountMiddleSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:71");
                                requestTransOut("71");
                            } else if (stepDetectCountBackSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:72");
                                requestTransOut("72");
                            } else {
                                TLLog.d(">>>>> TRANS-OUT:73");
                                requestTransOut("73");
                            }
                        } else if (stepDetectCountOnly >= 6 && usbTypeTrigger == false && (latestScanNo.equals("04") || latestScanNo.equals("05"))) {
                            TLLog.d(">>>>> TRANS-OUT:84");
                            requestTransOut("84");
                        }
                    }
                }
                break;
            default:
                // An unrecognised trans code only logs its scan and step state. No trans-out is
                // requested.
                TLLog.d("<<<<<<<<<< Warning <<<<<<<<<< isScanCountNoBefore1 : " + tlTrans.isScanCountNoBefore1() + ", isScanCountNoBefore2 : " + tlTrans.isScanCountNoBefore2() + ", isDifferenceStepDetectCountLatest : " + tlTrans.isDifferenceStepDetectCountLatest());
                break;
        }
    }
}
