package com.mideren.zalbenix.tagless.tlprocessor;

import android.app.Service;
import android.content.Context;
import android.hardware.SensorEventListener;
import com.mideren.zalbenix.cardservice.hce.controller.SessionController;
import com.mideren.zalbenix.cardservice.hce.data.DataSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EBSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EFPurse;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.util.DateUtil;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroup;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMap;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMapInOut;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMapTrans;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLTrans;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the JSON payloads for tagless gate-in and gate-out reports from the scanned beacon
 * groups, and keeps the per-beacon arrays of the last in/out scan. Beacon times go through
 * SimpleDateFormat as epoch milliseconds and come out as 14-digit local times in "yyyyMMddHHmmss"
 * form.
 */
public class TLProcessorCommon extends Service implements SensorEventListener {

    Context mContext = null;

    private int transRssiValue = 0;

    /**
     * These five arrays run in parallel. The same index refers to the same group in
     * TLGroupMapInOut. They are set to null and rebuilt on every transBeaconNoList call.
     */
    private String[] mNoList = null;
    private String[] mNoListTimeFirst = null;
    private String[] mNoListTime = null;
    private String[] mNoRcvCnt = null;
    private String[] mNoRssiDbCnt = null;

    /**
     * Returns null when there is no group to report or when any step throws. When code "1" has
     * groups but none match the stored trans code and id, the object still comes back, with an
     * empty beaconNoList and empty code, id and mobTrNo.
     */
    private JSONObject transBeaconListMulti(String code, String id, String goncGofcDvCd, boolean multiTrans) {
        JSONObject bncnInfo = new JSONObject();
        TLLog.d("code:" + code + ", id:" + id + ", goncGofcDvCd:" + goncGofcDvCd + ", multi:" + multiTrans);
        try {
            JSONArray bcnArry = new JSONArray();
            String code_out = "";
            String id_out = "";
            String mobTrNo = "";

            if ("1".equals(goncGofcDvCd)) {
                final int groupSize = TLGroupMap.INSTANCE.getTLGroupMap().size();
                TLLog.d("goncGofcDvCd:" + goncGofcDvCd + ", groupSize:" + groupSize);

                // Outbound reports match against the code and id saved when the user went in, not
                // against the code and id arguments.
                String checkCode = LocalPreference.getTaglessTransCode(mContext.getApplicationContext());
                String checkId = LocalPreference.getTaglessTransId(mContext.getApplicationContext());

                if (groupSize > 0) {
                    SimpleDateFormat dtFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    // These arrays are sized to the whole group map and indexed by map position,
                    // so slots of groups that don't match stay null.
                    String[] noList = new String[groupSize];
                    String[] noListTimeFirst = new String[groupSize];
                    String[] noListTime = new String[groupSize];
                    String[] noRcvCnt = new String[groupSize];
                    String[] noRssiDbCnt = new String[groupSize];
                    boolean isFirst = true;

                    for (int i = 0; i < groupSize; i++) {
                        TLGroup transCheckGroup = TLGroupMap.INSTANCE.getTLGroupMapElement(i);
                        if ((transCheckGroup.getCode().equals(checkCode)) && (transCheckGroup.getId().equals(checkId))) {

                            JSONObject bcnObj = new JSONObject();

                            noList[i] = transCheckGroup.getNo();
                            noListTimeFirst[i] = dtFormat.format((long)transCheckGroup.getScanTimeFirst());
                            noListTime[i] = dtFormat.format((long) transCheckGroup.getScanTimeLast());
                            noRcvCnt[i] = Integer.toString(transCheckGroup.getScanCount());
                            noRssiDbCnt[i] = Integer.toString(transCheckGroup.getRssiCntDB());

                            bcnObj.put("beaconNo", noList[i]);
                            bcnObj.put("beaconNoDttiFirst", noListTimeFirst[i]);
                            bcnObj.put("beaconNoDtti", noListTime[i]);
                            bcnObj.put("beaconRcvCnt", noRcvCnt[i]);
                            bcnObj.put("beaconRssiDbCnt", noRssiDbCnt[i]);
                            bcnArry.put(bcnObj);
                            TLLog.d("TransOut-noList:" + i + ", beaconNo:" + noList[i] + ", beaconNoDttiFirst:" +  noListTimeFirst[i] + ", beaconNoDtti:" + noListTime[i] + ", beaconRcvCnt:" + noRcvCnt[i] + ", beaconRssiDbCnt:" + noRssiDbCnt[i]);

                            // Only the first matching group sets the header fields. Every match
                            // after it only adds to beaconNoList.
                            if (isFirst) {
                                isFirst = false;
                                code_out = transCheckGroup.getCode();
                                id_out = transCheckGroup.getId();
                                // Only the outbound branch reads the multi-out transaction number.
                                // The inbound branch below always uses the plain one.
                                if  (multiTrans) {
                                    mobTrNo = LocalPreference.getTaglessMobTrNoMultiOut(mContext);
                                } else {
                                    mobTrNo = LocalPreference.getTaglessMobTrNo(mContext);
                                }
                            }
                        }
                    }
                } else {
                    bncnInfo = null;
                }

            } else {
                // The in/out map is emptied first, so it holds only the groups matched in this
                // call.
                if (!TLGroupMapInOut.INSTANCE.clearTLGroupMapInOut()) clearTLGroupMapInOutList();

                final int groupSize;

                if (multiTrans) {
                    groupSize = TLGroupMapTrans.INSTANCE.getTLGroupMapTrans().size();
                } else {
                    groupSize = TLGroupMap.INSTANCE.getTLGroupMap().size();
                }
                TLLog.d("goncGofcDvCd:" + goncGofcDvCd + ", groupSize:" +groupSize);

                for (int i = 0; i < groupSize; i++) {
                    TLGroup transCheckGroup;
                    if  (multiTrans) {
                        transCheckGroup = TLGroupMapTrans.INSTANCE.getTLGroupMapTransElement(i);
                    } else {
                        transCheckGroup = TLGroupMap.INSTANCE.getTLGroupMapElement(i);
                    }
                    if ((transCheckGroup.getCode().equals(code)) && (transCheckGroup.getId().equals(id))) {
                        // A group with an empty name is left out. The name is the key it is added
                        // under.
                        if (!"".equals(transCheckGroup.getName())) {
                            TLGroupMapInOut.INSTANCE.addTLGroupMapInOut(transCheckGroup.getName(), transCheckGroup);
                            TLLog.d("TransIn-Num:" + i + ", beaconId:" + transCheckGroup.getId() + ", beaconNo:" + transCheckGroup.getNo());
                        }
                    }
                }

                final int inOutSize = TLGroupMapInOut.INSTANCE.getTLGroupMapInOut().size();

                if (inOutSize >= 1) {
                    SimpleDateFormat dtFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    String[] noList = new String[inOutSize];
                    String[] noListTimeFirst = new String[inOutSize];
                    String[] noListTime = new String[inOutSize];
                    String[] noRcvCnt = new String[inOutSize];
                    String[] noRssiDbCnt = new String[inOutSize];

                    for (int i = 0; i < inOutSize; i++) {
                        JSONObject bcnObj = new JSONObject();
                        TLGroup transCheckGroup = TLGroupMapInOut.INSTANCE.getTLGroupMapInOutElement(i);

                        noList[i] = transCheckGroup.getNo();
                        noListTimeFirst[i] = dtFormat.format((long)transCheckGroup.getScanTimeFirst());
                        noListTime[i] = dtFormat.format((long)transCheckGroup.getScanTimeLast());
                        noRcvCnt[i] = Integer.toString(transCheckGroup.getScanCount());
                        noRssiDbCnt[i] = Integer.toString(transCheckGroup.getRssiCntDB());

                        bcnObj.put("beaconNo", noList[i]);
                        bcnObj.put("beaconNoDttiFirst", noListTimeFirst[i]);
                        bcnObj.put("beaconNoDtti", noListTime[i]);
                        bcnObj.put("beaconRcvCnt", noRcvCnt[i]);
                        bcnObj.put("beaconRssiDbCnt", noRssiDbCnt[i]);
                        bcnArry.put(bcnObj);
                        TLLog.d("TransIn-noList:" + i + ", beaconNo:" + noList[i] + ", beaconNoDttiFirst:" + noListTimeFirst[i] + ", beaconNoDtti:" + noListTime[i] + ", beaconRcvCnt:" + noRcvCnt[i] + ", beaconRssiDbCnt:" + noRssiDbCnt[i]);

                        // The group at index 0 of the in/out map supplies the header fields for
                        // the whole report.
                        if (i == 0) {
                            code_out = transCheckGroup.getCode();
                            id_out = transCheckGroup.getId();
                            mobTrNo = LocalPreference.getTaglessMobTrNo(mContext);
                        }
                    }
                } else {
                    bncnInfo = null;
                }
            }

            // The header fields are added only when the object still exists. This way the
            // empty-group cases above stay null.
            if (bncnInfo != null) {
                bncnInfo.put("mobTrNo", mobTrNo);
                bncnInfo.put("beaconCd", code_out);
                bncnInfo.put("beaconId", id_out);
                bncnInfo.put("beaconNoList", bcnArry);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bncnInfo = null;
        }

        return bncnInfo;
    }

    /**
     * Like transBeaconListMulti, but it numbers the report from a purchase session key and adds
     * RSSI, the direction codes and the time. transOutInfo true builds the outbound report
     * ("1"/"17"). False builds the inbound one ("0"/"07").
     */
    private JSONObject transBeaconNoListMulit(String appUseDtti, TLGroup transGroup, boolean transOutInfo, boolean multiTrans) {
        JSONObject transInfo = new JSONObject();
        String goncGofcDvCd = "";
        String gonfcDtti = "";
        String beaconCd = "";
        String beaconId = "";
        String rssiDb = "";
        String goncGofcDtlDvCd = "";
        String doorDvCd = "";
        // The cached key for tag "01" is used first. When none is cached, a purchase session key
        // is taken from SessionController.
        DataSessionKey sessionKey = EBSessionKey.INSTANCE.readForTag("01");
        if (sessionKey == null) {
            sessionKey = SessionController.getPurchaseSessionKey(mContext);
        } else {
            String ntEpPurse = EFPurse.INSTANCE.read(0).getNtEpString();
            String ntEpSes   = sessionKey.getNTep();
            TLLog.d("ntEpPurse:" + ntEpPurse +", ntEpSes:" + ntEpSes);
            // the stored session key has already been used for this purse counter
            if (ntEpPurse.equals(ntEpSes)) {
                sessionKey.setUseYN("Y");
                SQLiteHandler.INSTANCE.insertSession(sessionKey);
                sessionKey = EBSessionKey.INSTANCE.readForTag("01");
            }
            if (sessionKey == null) {
                sessionKey = SessionController.getPurchaseSessionKey(mContext);
            }
        }

        try {
            JSONArray bcnArry = new JSONArray();
            // The counter is zero-padded to 10 digits, so 123 becomes "0000000123". If the key is
            // still null, this call throws, and the catch below returns null.
            final String mobTrNo = String.format("%010d", sessionKey.getNtEpInt());

            if (transOutInfo) {
                final int groupSize = TLGroupMap.INSTANCE.getTLGroupMap().size();
                TLLog.d("transOutInfo:" + transOutInfo + ", groupSize:" +groupSize);
                String checkCode = LocalPreference.getTaglessTransCode(mContext.getApplicationContext());
                String checkId = LocalPreference.getTaglessTransId(mContext.getApplicationContext());

                if (groupSize > 0) {
                    SimpleDateFormat dtFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    String[] noList = new String[groupSize];
                    String[] noListTimeFirst = new String[groupSize];
                    String[] noListTime = new String[groupSize];
                    String[] noRcvCnt = new String[groupSize];
                    String[] noRssiDbCnt = new String[groupSize];
                    boolean isFirst = true;

                    for (int i = 0; i < groupSize; i++) {
                        TLGroup transCheckGroup = TLGroupMap.INSTANCE.getTLGroupMapElement(i);
                        if ((transCheckGroup.getCode().equals(checkCode)) && (transCheckGroup.getId().equals(checkId))) {

                            JSONObject bcnObj = new JSONObject();

                            noList[i] = transCheckGroup.getNo();
                            noListTimeFirst[i] = dtFormat.format((long)transCheckGroup.getScanTimeFirst());
                            noListTime[i] = dtFormat.format((long) transCheckGroup.getScanTimeLast());
                            noRcvCnt[i] = Integer.toString(transCheckGroup.getScanCount());
                            noRssiDbCnt[i] = Integer.toString(transCheckGroup.getRssiCntDB());

                            bcnObj.put("beaconNo", noList[i]);
                            bcnObj.put("beaconNoDttiFirst", noListTimeFirst[i]);
                            bcnObj.put("beaconNoDtti", noListTime[i]);
                            bcnObj.put("beaconRcvCnt", noRcvCnt[i]);
                            bcnObj.put("beaconRssiDbCnt", noRssiDbCnt[i]);
                            bcnArry.put(bcnObj);
                            TLLog.d("TransOut-noList:" + i + ", beaconNo:" + noList[i] + ", beaconNoDttiFirst:" +  noListTimeFirst[i] + ", beaconNoDtti:" + noListTime[i] + ", beaconRcvCnt:" + noRcvCnt[i] + ", beaconRssiDbCnt:" + noRssiDbCnt[i]);

                            if (isFirst) {
                                isFirst = false;
                                goncGofcDvCd = "1";
                                beaconCd = transCheckGroup.getCode();
                                beaconId = transCheckGroup.getId();
                                // The sign is flipped for the report. A stored value of -70 is
                                // sent as "70".
                                rssiDb = Integer.toString(transRssiValue * -1);
                                goncGofcDtlDvCd = "17";
                                gonfcDtti = appUseDtti;
                            }
                        }
                    }
                    // Clears the door flag that transBeaconNoList set, once an outbound report has
                    // been built.
                    TLTrans.INSTANCE.setTransInDoor("");
                } else {
                    transInfo = null;
                }

            } else {
                if (!TLGroupMapInOut.INSTANCE.clearTLGroupMapInOut()) clearTLGroupMapInOutList();

                final int groupSize;

                if (multiTrans) {
                    groupSize = TLGroupMapTrans.INSTANCE.getTLGroupMapTrans().size();
                } else {
                    groupSize = TLGroupMap.INSTANCE.getTLGroupMap().size();
                }
                TLLog.d("transInInfo:" + transOutInfo + ", groupSize:" +groupSize);

                for (int i = 0; i < groupSize; i++) {
                    TLGroup transCheckGroup;
                    if  (multiTrans) {
                        transCheckGroup = TLGroupMapTrans.INSTANCE.getTLGroupMapTransElement(i);
                    } else {
                        transCheckGroup = TLGroupMap.INSTANCE.getTLGroupMapElement(i);
                    }
                    if ((transCheckGroup.getCode().equals(transGroup.getCode())) && (transCheckGroup.getId().equals(transGroup.getId()))) {
                        if (!"".equals(transCheckGroup.getName())) {
                            TLGroupMapInOut.INSTANCE.addTLGroupMapInOut(transCheckGroup.getName(), transCheckGroup);
                            TLLog.d("TransIn-Num:" + i + ", beaconId:" + transCheckGroup.getId() + ", beaconNo:" + transCheckGroup.getNo());
                        }
                    }
                }

                final int inOutSize = TLGroupMapInOut.INSTANCE.getTLGroupMapInOut().size();


                if (inOutSize >= 1) {
                    SimpleDateFormat dtFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    String[] noList = new String[inOutSize];
                    String[] noListTimeFirst = new String[inOutSize];
                    String[] noListTime = new String[inOutSize];
                    String[] noRcvCnt = new String[inOutSize];
                    String[] noRssiDbCnt = new String[inOutSize];

                    for (int i = 0; i < inOutSize; i++) {
                        JSONObject bcnObj = new JSONObject();
                        TLGroup transCheckGroup = TLGroupMapInOut.INSTANCE.getTLGroupMapInOutElement(i);
                        noList[i] = transCheckGroup.getNo();
                        noListTimeFirst[i] = dtFormat.format((long) transCheckGroup.getScanTimeFirst());
                        noListTime[i] = dtFormat.format((long) transCheckGroup.getScanTimeLast());
                        noRcvCnt[i] = Integer.toString(transCheckGroup.getScanCount());
                        noRssiDbCnt[i] = Integer.toString(transCheckGroup.getRssiCntDB());

                        bcnObj.put("beaconNo", noList[i]);
                        bcnObj.put("beaconNoDttiFirst", noListTimeFirst[i]);
                        bcnObj.put("beaconNoDtti", noListTime[i]);
                        bcnObj.put("beaconRcvCnt", noRcvCnt[i]);
                        bcnObj.put("beaconRssiDbCnt", noRssiDbCnt[i]);
                        bcnArry.put(bcnObj);
                        TLLog.d("TransIn-noList:" + i + ", beaconNo:" + noList[i] + ", beaconNoDttiFirst:" + noListTimeFirst[i] + ", beaconNoDtti:" + noListTime[i] + ", beaconRcvCnt:" + noRcvCnt[i] + ", beaconRssiDbCnt:" + noRssiDbCnt[i]);

                        if (i == 0) {
                            goncGofcDvCd = "0";
                            beaconCd = transCheckGroup.getCode();
                            beaconId = transCheckGroup.getId();
                            rssiDb = Integer.toString(transRssiValue * -1);
                            goncGofcDtlDvCd = "07";
                            gonfcDtti = appUseDtti;
                        }
                    }
                    // Clears the door flag after an inbound report has been built, the same way as
                    // for outbound.
                    TLTrans.INSTANCE.setTransInDoor("");

                } else {
                    transInfo = null;
                }
            }
            if (transInfo != null) {
                transInfo.put("goncGofcDvCd", goncGofcDvCd);
                transInfo.put("gonfcDtti", gonfcDtti);
                transInfo.put("mobTrNo", mobTrNo);
                transInfo.put("beaconCd", beaconCd);
                transInfo.put("beaconId", beaconId);
                transInfo.put("rssiDb", rssiDb);
                transInfo.put("goncGofcDtlDvCd", goncGofcDtlDvCd);
                // doorDvCd is never assigned in this method, so gonfcDoorDvCd is always sent as an
                // empty string.
                transInfo.put("gonfcDoorDvCd", doorDvCd);
                transInfo.put("beaconNoList", bcnArry);
                // The key is marked used only after a report has been built. An empty group map or
                // a thrown exception leaves it unused, apart from the counter check above.
                sessionKey.setUseYN("Y");
                SQLiteHandler.INSTANCE.insertSession(sessionKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
            transInfo = null;
        }
        return transInfo;
    }

    /**
     * Collects the groups that match code and id into TLGroupMapInOut, fills the m* arrays from
     * them, and sets the door flag. Unlike the two builders above, it adds to the in/out map
     * without emptying it first.
     */
    private void transBeaconNoList(final String code, final String id,final String goncGofcDvCd) {
        try {
            mNoList = null;
            mNoListTimeFirst = null;
            mNoListTime = null;
            mNoRcvCnt = null;
            mNoRssiDbCnt = null;

            final int groupSize = TLGroupMap.INSTANCE.getTLGroupMap().size();

            for (int i = 0; i < groupSize; i++) {
                final TLGroup transCheckGroup = TLGroupMap.INSTANCE.getTLGroupMapElement(i);
                if ((transCheckGroup.getCode().equals(code)) && (transCheckGroup.getId().equals(id))) {
                    if (!"".equals(transCheckGroup.getName())) {
                        TLGroupMapInOut.INSTANCE.addTLGroupMapInOut(transCheckGroup.getName(), transCheckGroup);
                        TLLog.d("Num:" + i + ", beaconNo:" + transCheckGroup.getNo());
                    }
                }
            }

            final int inOutSize = TLGroupMapInOut.INSTANCE.getTLGroupMapInOut().size();
            if (inOutSize >= 1) {
                SimpleDateFormat dtFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                boolean existOther = false;
                boolean existDoor = false;
                boolean existInOut = false;
                mNoList = new String[inOutSize];
                mNoListTimeFirst = new String[inOutSize];
                mNoListTime = new String[inOutSize];
                mNoRcvCnt = new String[inOutSize];
                mNoRssiDbCnt = new String[inOutSize];

                for (int i = 0; i < inOutSize; i++) {
                    final TLGroup transCheckGroup = TLGroupMapInOut.INSTANCE.getTLGroupMapInOutElement(i);

                    mNoList[i] = transCheckGroup.getNo();
                    // Beacons are classified only for directions other than "1". For "1", the flag
                    // is cleared here and then set to "0" after the loop, because neither
                    // existOther nor existDoor gets set.
                    if (!"1".equals(goncGofcDvCd)) {
                        // Beacon numbers 01 and 02 mark the front in/out beacons. They are counted
                        // below with TransInCountFront.
                        if (transCheckGroup.getNo().equals("01") || transCheckGroup.getNo().equals("02")) {
                            existInOut = true;
                        }
                        // Codes 04 to 06 with beacon numbers other than 01 to 03 are door-side
                        // candidates. Every other beacon counts as "other". Under those codes,
                        // numbers 04 and 05 set neither flag.
                        if ((transCheckGroup.getCode().equals("04") || transCheckGroup.getCode().equals("05") || transCheckGroup.getCode().equals("06")) && (!transCheckGroup.getNo().equals("01") && !transCheckGroup.getNo().equals("02") && !transCheckGroup.getNo().equals("03"))) {
                            // door beacons count only while no other beacon has been seen
                            if ((transCheckGroup.getNo().equals("06") || transCheckGroup.getNo().equals("07") || transCheckGroup.getNo().equals("08")) && !existOther) {
                                existDoor = true;
                            }
                        } else {
                            existOther = true;
                        }
                    } else {
                        TLTrans.INSTANCE.setTransInDoor("");
                    }

                    mNoListTimeFirst[i] = dtFormat.format((long)transCheckGroup.getScanTimeFirst());
                    mNoListTime[i] = dtFormat.format((long)transCheckGroup.getScanTimeLast());
                    mNoRcvCnt[i] = Integer.toString(transCheckGroup.getScanCount());
                    mNoRssiDbCnt[i] = Integer.toString(transCheckGroup.getRssiCntDB());
                    TLLog.d("noList:" + i + ", mNoList:" + mNoList[i] + ", mNoListTimeFirst:" + mNoListTimeFirst[i] + ", mNoListTime:" + mNoListTime[i] + ", mNoRcvCnt:" + mNoRcvCnt[i] + ", mNoRssiDbCnt:" + mNoRssiDbCnt[i]);
                }

                // The flag is "1" only when at least one door beacon and no other beacon was seen.
                // A door beacon that comes after another beacon is ignored, but existOther wins
                // here anyway, so the order of groups doesn't change the result.
                if (existOther) {
                    TLTrans.INSTANCE.setTransInDoor("0");
                } else if (existDoor) {
                    TLTrans.INSTANCE.setTransInDoor("1");
                } else {
                    TLTrans.INSTANCE.setTransInDoor("0");
                }

                // The inbound counters are set to 1, not incremented. The front counter is set
                // only when a 01 or 02 beacon was present.
                if (!"1".equals(goncGofcDvCd)) {
                    TLPreference.setTaglessTransInCount(mContext, 1);
                    if (existInOut) TLPreference.setTaglessTransInCountFront(mContext, 1);
                }
            }
        } catch (Exception e) {
            mNoList[0] = "00";
            mNoListTimeFirst[0] = DateUtil.getNow("yyyyMMddHHmmss");
            mNoListTime[0] = DateUtil.getNow("yyyyMMddHHmmss");
            mNoRcvCnt[0] = "0";
            mNoRssiDbCnt[0] = "0";
        }
    }

}
