/*
 * Stores a mobile card's state in a local SQLite database and mirrors it into in-memory singletons
 * (EFPurse, EBSessionKey, EFZalbenixSetting, EFConfigInfo and others) that the rest of the card
 * service reads. Server JSON comes in through updateSyncAll, updatePurseInfo(Context, JSONObject),
 * syncSessionKeyAndPurseData and insertPurseData, which parse the fields and upsert rows table by
 * table. onUpdate and the get* methods then reload the singletons from those tables. The
 * get*ForSync methods work in the other direction, turning rows tied to used but unsynced sessions
 * into JSON arrays. openSQLite must run before any other database call, because getReadable and
 * getWritable open their connections from the helper it creates.
 */
package com.mideren.zalbenix.cardservice.hce.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.mideren.zalbenix.cardservice.hce.common.OnPurseDataUpdateListener;
import com.mideren.zalbenix.cardservice.hce.data.DataCardStatus;
import com.mideren.zalbenix.cardservice.hce.data.DataConfig;
import com.mideren.zalbenix.cardservice.hce.data.DataParking;
import com.mideren.zalbenix.cardservice.hce.data.DataSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.DataTollway;
import com.mideren.zalbenix.cardservice.hce.data.DataTrans;
import com.mideren.zalbenix.cardservice.hce.data.MideRenStatus;
import com.mideren.zalbenix.cardservice.hce.data.EBSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EFZalbenixSetting;
import com.mideren.zalbenix.cardservice.hce.data.EFConfigInfo;
import com.mideren.zalbenix.cardservice.hce.data.EFMembersInfo;
import com.mideren.zalbenix.cardservice.hce.data.EFParking;
import com.mideren.zalbenix.cardservice.hce.data.EFPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.data.EFRfuCommon;
import com.mideren.zalbenix.cardservice.hce.data.EFTicketInfo;
import com.mideren.zalbenix.cardservice.hce.data.EFTollway;
import com.mideren.zalbenix.cardservice.hce.data.EFTrans;
import com.mideren.zalbenix.cardservice.hce.data.EFTrans2;
import com.mideren.zalbenix.cardservice.util.AES256Cipher;
import com.mideren.zalbenix.cardservice.util.BinaryUtil;
import com.mideren.zalbenix.cardservice.util.DateUtil;
import com.mideren.zalbenix.cardservice.util.DebugLog;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.NumberUtil;
import com.mideren.zalbenix.cardservice.util.StringUtil;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * As an enum with a single constant, the handler keeps one set of helper, connection and listener
 * fields for the whole process. Every caller shares that state, so a closeSQLite from one caller
 * also closes the connections all other callers are using.
 */
public enum SQLiteHandler {
    INSTANCE; // 싱글톤 생성방법

    private static final String TAG = SQLiteHandler.class.getSimpleName() + "(SampleMobility)";

    /**
     * Stays null until openSQLite creates it, and is reset to null by closeSQLite; getReadable and
     * getWritable depend on it being set.
     */
    private SQLiteHelper mHelper;
    /**
     * Opened lazily by getWritable and reused for every insert, update, delete and execSQL until
     * closeSQLite clears it.
     */
    private SQLiteDatabase mWriter;
    /**
     * Opened lazily by getReadable and used for every query and rawQuery cursor; it is cleared
     * together with mWriter in closeSQLite.
     */
    private SQLiteDatabase mReader;

    /**
     * Called once for each purse record that updatePurseDataList stores, so a sync of N purse rows
     * triggers N callbacks; a null listener is skipped.
     */
    private OnPurseDataUpdateListener mOnPurseDataUpdateListener;

    /**
     * Database file name handed to SQLiteHelper in openSQLite; changing it makes the helper open a
     * different, empty file.
     */
    public static final String mDBname = "hce_zalbenix.db";

    /**
     * Key passed to AES256Cipher.AES for the session_key and purse_data columns, with mode 1 on
     * write and mode 2 on read; rows written under one value cannot be read back correctly under
     * another.
     */
    private String key2 = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER"; //32Byte=256bit


    /**
     * Creates the helper only on the first call, with schema version 6. Later calls return the
     * same helper and ignore their Context until closeSQLite resets it, so most public entry
     * points call this first.
     */
    public SQLiteHelper openSQLite(Context context) {
        if (mHelper == null) {
            mHelper = new SQLiteHelper(context, mDBname, null, 6);
        }
        return mHelper;
    }

    public void setOnPurseDataUpdateListener(OnPurseDataUpdateListener onPurseDataUpdateListener) {
        mOnPurseDataUpdateListener = onPurseDataUpdateListener;
    }

    /**
     * Synchronized, so two threads cannot both see mWriter as null and open two writable handles.
     * openSQLite must already have run: a null helper is only logged here, and the
     * getWritableDatabase call that follows still depends on it.
     */
    private synchronized SQLiteDatabase getWritable() {
        if (mHelper == null) {
            DebugLog.e("getWritable() mHelper is null !!!!!!!!!!!!!!!! ");
        }

        if (mWriter == null) {
            mWriter = mHelper.getWritableDatabase();
        }

        return mWriter;
    }

    /**
     * Same lazy, synchronized pattern as getWritable, but it caches the readable handle that all
     * cursor-based reads in this class use.
     */
    private synchronized SQLiteDatabase getReadable() {
        if (mHelper == null) {
            DebugLog.e("getReadable() mHelper is null !!!!!!!!!!!!!!!! ");
        }

        if (mReader == null) {
            mReader = mHelper.getReadableDatabase();
        }

        return mReader;
    }

    /**
     * Closes the reader, then the writer, then the helper, and nulls each one, so the next
     * openSQLite followed by getReadable or getWritable builds fresh objects.
     */
    public void closeSQLite() {
        if (mReader != null) {
            mReader.close();
            mReader = null;
        }
        if (mWriter != null) {
            mWriter.close();
            mWriter = null;
        }
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

    /**
     * Empties 16 tables one by one, resets the AUTOINCREMENT counters, then clears the in-memory
     * singletons so memory matches the empty database without a reload.
     */
    public void clearAll(Context context) {
        openSQLite(context);
        try {
            getWritable().execSQL("delete from CONFIG_INFO");
            getWritable().execSQL("delete from PURSE_INFO");
            getWritable().execSQL("delete from PURSE");
            getWritable().execSQL("delete from TRANS");
            getWritable().execSQL("delete from PARKING");
            getWritable().execSQL("delete from TOLLWAY");
            getWritable().execSQL("delete from MEMBERSHIP");
            getWritable().execSQL("delete from ZALBENIX_SESSION");
            getWritable().execSQL("delete from ZALBENIX_SETTING");
            getWritable().execSQL("delete from ZALBENIX_CARD_STATUS");
            getWritable().execSQL("delete from RFU_COMMON");
            getWritable().execSQL("delete from LOGUPDATE");
            getWritable().execSQL("delete from TRANS2");
            getWritable().execSQL("delete from TRANS4");
            getWritable().execSQL("delete from TERMINAL_LOG");
            getWritable().execSQL("delete from TICKET_INFO");

            // Resets every counter in sqlite_sequence, so the next row inserted into each
            // AUTOINCREMENT table gets id 1 again. The single-row upserts in this class test for
            // id=1, member_seq=1 or trans_seq=1; if ids kept counting, those checks would find
            // nothing and each call would insert another row.
            getWritable().execSQL("update sqlite_sequence set seq = 0");


            MideRenStatus.INSTANCE.update(null);
            EBSessionKey.INSTANCE.deleteAll();
            EFZalbenixSetting.INSTANCE.clear();
            EFConfigInfo.INSTANCE.clear();
            EFMembersInfo.INSTANCE.update("");
            EFParking.INSTANCE.deleteAll();
            EFPurse.INSTANCE.deleteAll();
            EFPurseInfo.INSTANCE.update("");
            EFRfuCommon.INSTANCE.deleteAll();
            EFTollway.INSTANCE.deleteAll();
            EFTrans.INSTANCE.deleteAll();
            EFTrans2.INSTANCE.deleteAll();
            EFTicketInfo.INSTANCE.update("");
        } catch (Exception e) {
            DebugLog.e(e);
        }
    }

    /**
     * Applies a full server snapshot: card identity and settings first, then the purse, session,
     * status, transaction, tollway, parking and ticket lists, and last a cache reload through
     * onUpdate. Any parse or database exception stops the remaining steps and is logged.
     */
    public void updateSyncAll(Context context, String result) {
        try {
            openSQLite(context);
            JSONObject sync = new JSONObject(result);

            // optString returns an empty string for absent keys, so each missing field flows into
            // the tables as "" rather than null.
            String cshbCrdno = sync.optString("cshbCrdno");

            String crdSrlno = sync.optString("crdSrlNo");
            String uiccNo = sync.optString("mobUsrUiccNo");
            String mobCrdPayType = sync.optString("mobCrdPayType");
            String mobCrdKeyTrans = sync.optString("mobCrdKeyTrans");
            String mobCrdFciInfo = sync.optString("mobCrdFciInfo");
            String mobCrdCfgInfo = sync.optString("mobCrdCfgInfo");
            String mobCrdDfHeader = sync.optString("mobCrdDfHeader");
            String mobCrdEfHeader = sync.optString("mobCrdEfHeader");
            String mobStsVersion = sync.optString("mobStsVersion");
            String mobCrdKeyUpdate = sync.optString("mobCrdKeyUpdate");
            String mobCrdMbspInfo = sync.optString("ltmbsCrdinfo");

            // PURSE_INFO is written first. onUpdate reloads the other caches only when the stored
            // fci_info is exactly 102 characters, and updatePurseInfo drops any value of another
            // length.
            updatePurseInfo(mobCrdFciInfo, DateUtil.getNow("yyyyMMddHHmmss"));
            updateMembership(mobCrdMbspInfo);
            insertZalbenixSetting2("01",
                    mobCrdKeyTrans,
                    crdSrlno,
                    mobCrdPayType,
                    uiccNo,
                    mobStsVersion,
                    mobCrdKeyUpdate,
                    "",
                    ""
            );
            insertConfigInfo(mobCrdCfgInfo, mobCrdDfHeader, mobCrdEfHeader);

            JSONArray purseInfo = sync.optJSONArray("purseInfoList");
            // Each purse entry is upserted, prunes five tables down to their last 10 ntep values
            // and fires the purse listener, so list order affects which rows survive.
            updatePurseDataList(context, purseInfo);
            JSONArray sesKeyList = sync.optJSONArray("sesKeyList");
            updateSessionKeyList(sesKeyList);
            updateBL(sync);
            JSONArray transList = sync.optJSONArray("transList");
            updateTransInfoList(transList);
            JSONArray trans2List = sync.optJSONArray("trans2List");
            updateTransInfoList2(trans2List);
            JSONArray tollwayList = sync.optJSONArray("tollwayList");
            updateTollwayList(tollwayList);
            JSONArray parkingList = sync.optJSONArray("parkingList");
            updateParkingList(parkingList);

            // has() is true even for an empty value; in that case updateTicketInfo sees a length
            // other than 64 and writes nothing.
            if (sync.has("mobCrdTicketInfVl")) {
                updateTicketInfo(sync.optString("mobCrdTicketInfVl"), DateUtil.getNow("yyyyMMddHHmmss"));
                DebugLog.d("정기권정보 있음... ");
            } else {
                DebugLog.d("정기권정보 없음...");
            }

            LocalPreference.setPlateCrdno(context, cshbCrdno);

            // Reloads all caches only after every table write above, so memory reflects the
            // complete snapshot and never a half-applied one.
            SQLiteHandler.INSTANCE.onUpdate(context);


        } catch (Exception e) {
            DebugLog.e(e);
        }
    }

    /**
     * Synchronized reload of the in-memory singletons from the database. Card status is always
     * reloaded. The other caches are reloaded only when PURSE_INFO holds a 102-character value;
     * otherwise they keep whatever they held before.
     */
    public synchronized void onUpdate(Context context) {
        openSQLite(context);
        getBL();
        try {
            String purseInfoStr = getPurseInfo();

            if (!StringUtil.isEmpty(purseInfoStr)) {
                EFPurseInfo purseInfo = EFPurseInfo.INSTANCE;
                if (purseInfoStr.length() == 102) {

                    getPurse();
                    getZalbenixSetting();
                    getConfigInfo();
                    getSession();
                    getTrans();
                    getTrans2();
                    getTollway();
                    getParking();
                    getMembership();
                    getTicketInfo();
                }
            }
        } catch (Exception e) {
            DebugLog.e(e);
        }
    }


    /**
     * Applies a purse-issue response. It writes the same identity, membership, settings and config
     * rows as updateSyncAll plus RFU_COMMON entries, but it skips the purse, transaction, tollway
     * and parking lists. It then reloads the caches.
     */
    public void updatePurseInfo(Context context, JSONObject purseData) {
        try {
            openSQLite(context);
            // Stores endSts as the issue-status preference before the table writes, so the value
            // is saved even if a later step throws.
            LocalPreference.setIsuStsYn(context, purseData.optString("endSts"));

            String cshbCrdno = purseData.optString("cshbCrdno");
            String crdSrlno = purseData.optString("crdSrlNo");
            String uiccNo = purseData.optString("mobUsrUiccNo");
            String mobCrdPayType = purseData.optString("mobCrdPayType");
            String mobCrdKeyTrans = purseData.optString("mobCrdKeyTrans");
            String mobStsVersion = purseData.optString("mobStsVersion");
            String mobCrdKeyUpdate = purseData.optString("mobCrdKeyUpdate");
            String mobCrdFciInfo = purseData.optString("mobCrdFciInfo");
            String mobCrdCfgInfo = purseData.optString("mobCrdCfgInfo");
            String mobCrdDfHeader = purseData.optString("mobCrdDfHeader");
            String mobCrdEfHeader = purseData.optString("mobCrdEfHeader");
            String mobCrdMbspInfo = purseData.optString("ltmbsCrdinfo");

            updatePurseInfo(mobCrdFciInfo, DateUtil.getNow("yyyyMMddHHmmss"));
            updateMembership(mobCrdMbspInfo);
            insertZalbenixSetting2("01",
                    mobCrdKeyTrans,
                    crdSrlno,
                    mobCrdPayType,
                    uiccNo,
                    mobStsVersion,
                    mobCrdKeyUpdate,
                    "",
                    ""
            );
            insertConfigInfo(mobCrdCfgInfo, mobCrdDfHeader, mobCrdEfHeader);
            JSONArray sesKeyList = purseData.optJSONArray("sesKeyList");
            updateSessionKeyList(sesKeyList);

            // RFU entries are handled only on this path; updateSyncAll does not read rfuList.
            JSONArray rfuList = purseData.optJSONArray("rfuList");
            updateRfuList(rfuList);
            updateBL(purseData);

            LocalPreference.setPlateCrdno(context, cshbCrdno);

            if (purseData.has("mobCrdTicketInfVl")) {
                updateTicketInfo(purseData.optString("mobCrdTicketInfVl"), DateUtil.getNow("yyyyMMddHHmmss"));
                DebugLog.d("정기권정보 있음... ");
            } else {
                DebugLog.d("정기권정보 없음...");
            }

            onUpdate(context);

        } catch (Exception e) {
            DebugLog.e(e);
        }
    }

    /**
     * Upserts session keys first and then purse records, followed by both transaction lists. It
     * does not call onUpdate, so the session, trans and purse caches are not reloaded here.
     */
    public void syncSessionKeyAndPurseData(Context context, JSONObject data) {
        try {
            openSQLite(context);
            data.optString("mobStsVersion");
            updateSessionKeyList(data.optJSONArray("sesKeyList"));
            updatePurseDataList(context, data.optJSONArray("purseInfoList"));
            JSONArray transList = data.optJSONArray("transList");
            updateTransInfoList(transList);
            JSONArray trans2List = data.optJSONArray("trans2List");
            updateTransInfoList2(trans2List);
        } catch (Exception e) {
            DebugLog.e(e);
        }
    }

    /**
     * Builds a DataCardStatus from the eleven block flags in the JSON, where any missing key
     * becomes "". It stores the status as a single row and then reloads MideRenStatus from the
     * table, so the cache holds what was actually saved.
     */
    public void updateBL(JSONObject data) {
        String blRegDvCd = data.optString("blRegDvCd");
        String isuBlokYn = data.optString("isuBlokYn");
        String payTrBlokYn = data.optString("payTrBlokYn");
        String chargTrBlokYn = data.optString("chargTrBlokYn");
        String otsdgTrBlokYn = data.optString("otsdgTrBlokYn");

        String loadBlockYn = data.optString("loadBlockYn");
        String unloadBlockYn = data.optString("unloadBlockYn");
        String ppmPayBlockYn = data.optString("ppmPayBlockYn");
        String dpmPayBlockYn = data.optString("dpmPayBlockYn");
        String appCtrBlockYn = data.optString("appCtrBlockYn");
        String distTxyBlockYn = data.optString("distTxyBlockYn");

        DataCardStatus cardStatus = new DataCardStatus(blRegDvCd, isuBlokYn, payTrBlokYn, chargTrBlokYn, otsdgTrBlokYn, loadBlockYn, unloadBlockYn, ppmPayBlockYn, dpmPayBlockYn, appCtrBlockYn, distTxyBlockYn);
        insertBL(cardStatus);
        getBL();
    }

    /**
     * Inserts when no row has id '1'. Otherwise the update has no WHERE clause, so every row in
     * ZALBENIX_CARD_STATUS receives the new flags.
     */
    private void insertBL(DataCardStatus cardStatus) {
        ContentValues values = new ContentValues();
        values.put("blRegDvCd", cardStatus.getBlRegDvCd());
        values.put("isuBlokYn", cardStatus.getIsuBlokYn());
        values.put("payTrBlokYn", cardStatus.getPayBlokYn());
        values.put("chargTrBlokYn", cardStatus.getChargTrBlokYn());
        values.put("otsdgTrBlokYn", cardStatus.getOtsdgTrBlokYn());

        values.put("loadBlockYn", cardStatus.getLoadBlockYn());
        values.put("unloadBlockYn", cardStatus.getUnloadBlockYn());
        values.put("ppmPayBlockYn", cardStatus.getPpmPayBlockYn());
        values.put("dpmPayBlockYn", cardStatus.getDpmPayBlockYn());
        values.put("appCtrBlockYn", cardStatus.getAppCtrBlockYn());
        values.put("distTxyBlockYn", cardStatus.getDisTxyBlockYn());

        Cursor c = getReadable().rawQuery("select id from ZALBENIX_CARD_STATUS where id='1'", null);
        try {
            if (c.getCount() == 0) {
                getWritable().insert("ZALBENIX_CARD_STATUS", null, values);
            } else {
                getWritable().update("ZALBENIX_CARD_STATUS", values, null, null);
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
    }

    /**
     * Pushes each stored status row into MideRenStatus in turn, so with several rows the last one
     * read is the one that remains. An empty table leaves MideRenStatus unchanged.
     */
    public void getBL() {
        Cursor c = getReadable().query("ZALBENIX_CARD_STATUS", null, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                String blRegDvCd = c.getString(c.getColumnIndex("blRegDvCd"));
                String isuBlokYn = c.getString(c.getColumnIndex("isuBlokYn"));
                String payTrBlokYn = c.getString(c.getColumnIndex("payTrBlokYn"));
                String chargTrBlokYn = c.getString(c.getColumnIndex("chargTrBlokYn"));
                String otsdgTrBlokYn = c.getString(c.getColumnIndex("otsdgTrBlokYn"));

                String loadBlockYn = c.getString(c.getColumnIndex("loadBlockYn"));
                String unloadBlockYn = c.getString(c.getColumnIndex("unloadBlockYn"));
                String ppmPayBlockYn = c.getString(c.getColumnIndex("ppmPayBlockYn"));
                String dpmPayBlockYn = c.getString(c.getColumnIndex("dpmPayBlockYn"));
                String appCtrBlockYn = c.getString(c.getColumnIndex("appCtrBlockYn"));
                String distTxyBlockYn = c.getString(c.getColumnIndex("distTxyBlockYn"));


                DataCardStatus cardStatus = new DataCardStatus(blRegDvCd, isuBlokYn, payTrBlokYn, chargTrBlokYn, otsdgTrBlokYn, loadBlockYn, unloadBlockYn, ppmPayBlockYn, dpmPayBlockYn, appCtrBlockYn, distTxyBlockYn);
                MideRenStatus.INSTANCE.update(cardStatus);
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
    }


    /**
     * A null array is a no-op because the null check is part of the loop condition.
     */
    private void updateTransInfoList(JSONArray transList) {
        for (int i = 0; transList != null && i < transList.length(); i++) {
            JSONObject transInfo = transList.optJSONObject(i);
            updateTransInfo(transInfo);
        }
    }

    /**
     * The ntep key is rebuilt from mobTrNo parsed as base 16 and re-encoded through
     * BinaryUtil.intToHexString with width 8, so the stored key comes from the parsed number
     * rather than the server's text.
     */
    private void updateTransInfo(JSONObject transInfo) {
        String mobTrNo = transInfo.optString("mobTrNo");
        String data = transInfo.optString("mobLogTrans");
        insertTrans(BinaryUtil.intToHexString(NumberUtil.parseInt(mobTrNo, 16), 8), data);
    }

    /**
     * Same loop as updateTransInfoList, but it writes into TRANS2 through updateTransInfo2.
     */
    private void updateTransInfoList2(JSONArray transList) {
        for (int i = 0; transList != null && i < transList.length(); i++) {
            JSONObject transInfo = transList.optJSONObject(i);
            updateTransInfo2(transInfo);
        }
    }

    /**
     * Derives the ntep key the same way as updateTransInfo and upserts into TRANS2 instead of
     * TRANS.
     */
    private void updateTransInfo2(JSONObject transInfo) {
        String mobTrNo = transInfo.optString("mobTrNo");
        String data = transInfo.optString("mobLogTrans");
        insertTrans2(BinaryUtil.intToHexString(NumberUtil.parseInt(mobTrNo, 16), 8), data);
    }


    /**
     * Upserts each server session row by ntep through insertSession. Local rows whose ntep is
     * absent from the list are left as they are, and a null or empty list writes nothing.
     */
    private void updateSessionKeyList(JSONArray sesKeyList) {
        DebugLog.d("로컬에 등록되어있던 세션 삭제 및 서버 에서 전달받은 세션 등록");
        DebugLog.d("서버에서 받은 세션 : " + sesKeyList);
        if (sesKeyList != null && sesKeyList.length() > 0) {
            for (int i = 0; i < sesKeyList.length(); i++) {
                JSONObject sesKeyRow = sesKeyList.optJSONObject(i);
                updateSessionKeyList(sesKeyRow);
            }
        }
    }

    /**
     * mobTrDvCd is passed in the fifth constructor position, which insertSession stores as the tag
     * column. The current time goes in as the write date.
     */
    private void updateSessionKeyList(JSONObject sesKeyRow) {
        String mobTrNo = sesKeyRow.optString("mobTrNo");
        String mobTrDvCd = sesKeyRow.optString("mobTrDvCd");
        String mobCrdKeySes = sesKeyRow.optString("mobCrdKeySes");

        String useYn = sesKeyRow.optString("useYn");
        String syncYn = sesKeyRow.optString("syncYn");

        String crdnoCrtRnnoVl = sesKeyRow.optString("crdnoCrtRnnoVl");
        insertSession(new DataSessionKey(mobTrNo, mobCrdKeySes, useYn, syncYn, mobTrDvCd, crdnoCrtRnnoVl, DateUtil.getNow("yyyyMMddHHmmss")));

    }


    /**
     * Processes each purse entry in array order. Because every entry prunes tables and fires the
     * listener, a list of 12 entries triggers 12 prunes and 12 callbacks.
     */
    private void updatePurseDataList(Context context, JSONArray purseInfo) {
        DebugLog.d("로컬에 등록되어있던 거래내역 삭제 및 서버 에서 전달받은 거래내역 등록");
        DebugLog.d("서버에서 받은 거래내역 : " + purseInfo);

        if (purseInfo != null && purseInfo.length() > 0) {
            for (int i = 0; i < purseInfo.length(); i++) {
                JSONObject purseData = purseInfo.optJSONObject(i);
                updatePurseDataList(context, purseData);
            }
        }
    }

    /**
     * Stores one purse record, prunes old rows and then enriches the same JSONObject with parsed
     * fields. The caller's object is modified in place.
     */
    private void updatePurseDataList(Context context, JSONObject pruseData) {

        String trDict = pruseData.optString("mobTrDvCd");
        // When mobPdpmCd is absent, the pay type saved in LocalPreference is used.
        String payType = pruseData.optString("mobPdpmCd", LocalPreference.getPayType(context));
        String purchasData = pruseData.optString("mobLogPurchas");
        String mobTrNo = pruseData.optString("mobTrNo");
        String gpsLati = pruseData.optString("gpsLati");
        String gpsLogi = pruseData.optString("gpsLogi");
        String mobBalEvt = pruseData.optString("mobBalEvt");
        String mobBalPre = pruseData.optString("mobBalPre");
        String mobBalPost = pruseData.optString("mobBalPost");
        String crtDate = pruseData.optString("crtDate");

        // The three balances are parsed from hex text and re-encoded to width 8 before storage, so
        // the stored text comes from the parsed values and not from the server's formatting.
        int balEvt = NumberUtil.hexToInt(mobBalEvt);
        int balPre = NumberUtil.hexToInt(mobBalPre);
        int balPost = NumberUtil.hexToInt(mobBalPost);

        insertPurse(context, trDict, payType, purchasData, mobTrNo, gpsLati, gpsLogi,
                BinaryUtil.intToHexString(balEvt, 8),
                BinaryUtil.intToHexString(balPre, 8),
                BinaryUtil.intToHexString(balPost, 8),
                crtDate
        );

        // Runs after each insert. It keeps only the 10 highest ntep values in ZALBENIX_SESSION,
        // PURSE, TRANS, PARKING and TOLLWAY.
        optimizeData();


        try {
            // Adds ntep as a decimal int, for example mobTrNo 1A gives 26. balEp comes from
            // characters 4 to 11 of the purchase data read as hex: 000003E8 gives 1000.
            pruseData.put("ntep", Integer.parseInt(mobTrNo, 16));
            pruseData.put("balEp", Integer.parseInt(purchasData.substring(4, 12), 16));

            // idSam and ntSam are copied as text from characters 28 to 43 and 44 to 51 of the
            // purchase data.
            pruseData.put("idSam", purchasData.substring(28, 44));
            pruseData.put("ntSam", purchasData.substring(44, 52));
        } catch (Exception e) {
        }

        if (mOnPurseDataUpdateListener != null) {
            mOnPurseDataUpdateListener.onUpdatePurseData();
        }
    }


    /**
     * Single-record entry point. It opens the database and applies the same insert, prune and
     * listener steps as a sync row, but it does not reload the caches.
     */
    public void insertPurseData(Context context, JSONObject pruseData) {
        openSQLite(context);
        updatePurseDataList(context, pruseData);
    }

    /**
     * A null array is a no-op. Each entry is upserted by its mobEfSfi value.
     */
    private void updateRfuList(JSONArray rfuList) {

        for (int i = 0; rfuList != null && i < rfuList.length(); i++) {
            JSONObject rfuData = rfuList.optJSONObject(i);
            insertRfuCommon(rfuData.optString("mobEfSfi"), rfuData.optString("mobPlaneData"));
        }
    }

    /**
     * One row per ef_sfi: it inserts when the key is new and otherwise overwrites planedata and
     * wdate for that key only.
     */
    private void insertRfuCommon(String ef_sfi, String planedata) {
        ContentValues values = new ContentValues();
        values.put("ef_sfi", ef_sfi);
        values.put("planedata", planedata);
        values.put("wdate", DateUtil.getNow("yyyyMMddHHmmss"));
        Cursor c = getReadable().rawQuery("select ef_sfi from RFU_COMMON where ef_sfi=?", new String[]{ef_sfi});
        try {
            if (c.getCount() == 0) {
                getWritable().insert("RFU_COMMON", null, values);
            } else {
                getWritable().update("RFU_COMMON", values, "ef_sfi = ?", new String[]{ef_sfi});
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
    }

    /**
     * Accepts only a 102-character value and silently ignores any other length. The stored wdate
     * comes from the argument on insert; an update sets udate to the current time and leaves wdate
     * as it was.
     */
    public void updatePurseInfo(String fciInfo, String wdate) {
        if (fciInfo.length() != 102) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put("fci_info", fciInfo);
        Cursor c = getReadable().rawQuery("select fci_info from PURSE_INFO where id=1", null);
        try {
            if (c.getCount() == 0) {
                values.put("wdate", wdate);
                getWritable().insert("PURSE_INFO", null, values);
            } else {
                values.put("udate", DateUtil.getNow("yyyyMMddHHmmss"));
                // The update has no WHERE clause, so every PURSE_INFO row is overwritten, even
                // though the existence check looked only at id=1.
                getWritable().update("PURSE_INFO", values, null, null);
            }
            // The cache receives the same string that was just written, so getPurseInfo is not
            // needed to see the change.
            EFPurseInfo.INSTANCE.update(fciInfo);
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
    }

    /**
     * Accepts only a 34-character value. wdate is refreshed on both insert and update, and the
     * update applies to all MEMBERSHIP rows.
     */
    public void updateMembership(String mobCrdMbspInfo) {
        if (mobCrdMbspInfo.length() != 34) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put("membership_info", mobCrdMbspInfo);
        values.put("wdate", DateUtil.getNow("yyyyMMddHHmmss"));
        Cursor c = getReadable().rawQuery("select membership_info from MEMBERSHIP where member_seq=1", null);
        try {
            if (c.getCount() == 0) {
                getWritable().insert("MEMBERSHIP", null, values);
            } else {
                getWritable().update("MEMBERSHIP", values, null, null);
            }
            EFMembersInfo.INSTANCE.update(mobCrdMbspInfo);
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
    }


    /**
     * Upserts a session row keyed by ntep, with the session key encrypted in mode 1. It tries an
     * update first and inserts only when no row matched.
     */
    public void insertSession(DataSessionKey sessionKey) {
        ContentValues values = new ContentValues();

        values.put("tag", sessionKey.getTag());
        values.put("ntep", sessionKey.getNTep());
        values.put("session_key", AES256Cipher.AES(1, sessionKey.getSession(), key2));
        values.put("use_yn", sessionKey.getUseYn());
        values.put("sync_yn", sessionKey.getSyncYn());
        values.put("udate", DateUtil.getNow("yyyyMMddHHmmss"));
        // The column is written only when non-empty, so an update from a server row without this
        // value keeps the one already stored.
        if (!StringUtil.isEmpty(sessionKey.getCrdnoCrtRnnoVl())) {
            values.put("crdnoCrtRnnoVl", sessionKey.getCrdnoCrtRnnoVl());
        }

        int ret = getWritable().update("ZALBENIX_SESSION", values, "ntep= ?", new String[]{sessionKey.getNTep()});

        // Used only for logging. A zero-row update with sync_yn other than Y is logged as a new
        // session; everything else is logged as an update.
        if (ret == 0 && !"Y".equals(sessionKey.getSyncYn())) {
            DebugLog.d("신규등록 세션 : " + sessionKey);
        } else {
            DebugLog.d("업데이트 세션 : " + sessionKey);
        }


        // Insert path: udate is blanked and wdate set to now, so a fresh row carries a creation
        // date and no update date.
        if(ret == 0){//update cnt 0일경우 insert로 처리
            values.put("udate", "");
            values.put("wdate", DateUtil.getNow("yyyyMMddHHmmss"));
            getWritable().insert("ZALBENIX_SESSION", null, values);
        }
    }

    /**
     * Marks every session with use_yn Y as synced. The get*ForSync queries select use_yn Y with
     * sync_yn N, so after this call they return nothing until another session is used.
     */
    public void updateSession() {
        ContentValues values = new ContentValues();

        values.put("sync_yn", "Y");
        values.put("udate", DateUtil.getNow("yyyyMMddHHmmss"));
        getWritable().update("ZALBENIX_SESSION", values, "use_yn= ?", new String[]{"Y"});
    }


    /**
     * Retags the session with the given ntep and stamps udate. When no row matches, nothing is
     * written.
     */
    public void updateSession(String nTep, String tag) {
        ContentValues values = new ContentValues();

        values.put("tag", tag);
        values.put("udate", DateUtil.getNow("yyyyMMddHHmmss"));
        getWritable().update("ZALBENIX_SESSION", values, "ntep= ?", new String[]{nTep});
    }


    /**
     * Convenience overload that takes the pay type from LocalPreference instead of a
     * caller-supplied value.
     */
    public void insertPurse(Context context, String trDivCd, String purchasData, String ntep, String gpsLati, String gpsLogi, String balEvt, String balPre, String balPost, String wdate) {
        insertPurse(context, trDivCd, LocalPreference.getPayType(context), purchasData, ntep, gpsLati, gpsLogi, balEvt, balPre, balPost, wdate);
    }

    /**
     * Upserts one purse record keyed by ntep. It accepts only 52-character purchase data and
     * encrypts it before storage.
     */
    public void insertPurse(Context context, String trDivCd, String payType, String purchasData, String ntep, String gpsLati, String gpsLogi, String balEvt, String balPre, String balPost, String wdate) {
        if (purchasData.length() != 52) {
            return;
        }

        // Keeps the highest ntep seen in LocalPreference: ntep 0000001A parses to 26 and is saved
        // only if it exceeds the stored value. A non-hex ntep throws out of this method before
        // anything is written.
        int ep = Integer.parseInt(ntep, 16);
        if (ep > LocalPreference.getLastNTep(context)) {
            LocalPreference.setLastNTep(context, ep);
        }

        String datAES = AES256Cipher.AES(1, purchasData, key2);

        ContentValues values = new ContentValues();
        values.put("tag", trDivCd);
        values.put("ntep", ntep);
        values.put("purse_data", datAES);

        values.put("mobPdpmCd", payType);
        values.put("gps_lati", gpsLati);
        values.put("gps_logi", gpsLogi);

        values.put("bal_evt", balEvt);
        values.put("bal_pre", balPre);
        values.put("bal_post", balPost);

        Cursor c = getReadable().rawQuery("select ntep, purse_data from PURSE where ntep=?", new String[]{ntep});
        try {
            if (c.getCount() == 0) {
                // wdate is set only when the row is first inserted, so re-syncing an existing ntep
                // never changes its creation date.
                values.put("wdate", wdate);
                getWritable().insert("PURSE", null, values);
            } else {

                // Compares the new ciphertext with the stored one. The row is rewritten, with
                // udate set, only when they differ; otherwise the existing row, including its tag
                // and balances, is left untouched.
                if (c.moveToNext()) {
                    String tmp_purse_data = c.getString(c.getColumnIndex("purse_data"));

                    Log.d(TAG, "db(앱)  purse_data : " + tmp_purse_data);
                    Log.d(TAG, "server purse_data : " + purchasData);
                    if (!datAES.equals(tmp_purse_data)) {
                        values.put("purse_data", datAES);
                        values.put("udate", DateUtil.getNow("yyyyMMddHHmmss"));
                        getWritable().update("PURSE", values, "ntep=?", new String[]{ntep});
                    }
                }

            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }

    }

    /**
     * Upserts only sts_cd and key_trans. On update, the other setting columns keep their current
     * values, and every row in the table is changed.
     */
    public void insertZalbenixSetting(String sts_cd, String key_trans) {
        ContentValues values = new ContentValues();
        values.put("sts_cd", sts_cd);
        values.put("key_trans", key_trans);

        Cursor c = getReadable().rawQuery("select key_trans from ZALBENIX_SETTING where trans_seq=1", null);
        try {
            if (c.getCount() == 0) {
                values.put("wdate", DateUtil.getNow("yyyyMMddHHmmss"));
                getWritable().insert("ZALBENIX_SETTING", null, values);
            } else {
                values.put("udate", DateUtil.getNow("yyyyMMddHHmmss"));
                getWritable().update("ZALBENIX_SETTING", values, null, null);
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
    }

    /**
     * Full settings upsert used by the sync paths. The existence check looks at trans_seq=1, while
     * the update rewrites all rows.
     */
    public void insertZalbenixSetting2(String sts_cd, String key_trans, String csn, String pay_type, String uiccid, String sync_ver, String key_update, String pin0, String pin1) {
        ContentValues values = new ContentValues();
        values.put("sts_cd", sts_cd);
        values.put("key_trans", key_trans);
        values.put("csn", csn);
        values.put("pay_type", pay_type);
        values.put("uiccid", uiccid);
        values.put("sync_ver", sync_ver);
        values.put("key_update", key_update);
        values.put("ef_pin0", pin0);
        values.put("ef_pin1", pin1);

        Cursor c = getReadable().rawQuery("select key_trans from ZALBENIX_SETTING where trans_seq=1", null);
        try {
            if (c.getCount() == 0) {
                values.put("wdate", DateUtil.getNow("yyyyMMddHHmmss"));
                getWritable().insert("ZALBENIX_SETTING", null, values);
            } else {
                values.put("udate", DateUtil.getNow("yyyyMMddHHmmss"));
                getWritable().update("ZALBENIX_SETTING", values, null, null);
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
    }

    /**
     * Update only: if ZALBENIX_SETTING is empty, nothing is inserted and the version is not
     * stored.
     */
    public void updateZalbenixSettingStsVersion(String sync_ver) {
        ContentValues values = new ContentValues();
        values.put("sync_ver", sync_ver);
        values.put("udate", DateUtil.getNow("yyyyMMddHHmmss"));
        getWritable().update("ZALBENIX_SETTING", values, null, null);
    }


    /**
     * Update only, like updateZalbenixSettingStsVersion; it changes sts_cd on every settings row.
     */
    public void updateZalbenixSetting(String stsCd) {
        ContentValues values = new ContentValues();
        values.put("sts_cd", stsCd);
        values.put("udate", DateUtil.getNow("yyyyMMddHHmmss"));
        getWritable().update("ZALBENIX_SETTING", values, null, null);
    }


    /**
     * Update only. updateCard pairs it with the matching cache setter so memory and table stay
     * aligned.
     */
    public void updateZalbenixSettingPayType(String payType) {
        ContentValues values = new ContentValues();
        values.put("pay_type", payType);
        values.put("udate", DateUtil.getNow("yyyyMMddHHmmss"));
        getWritable().update("ZALBENIX_SETTING", values, null, null);
    }


    /**
     * Upserts by ntep. Because wdate is part of the values, an update also overwrites the original
     * write date.
     */
    public void insertTrans(String nTep, String transData) {
        ContentValues values = new ContentValues();
        values.put("ntep", nTep);
        values.put("trans_data", transData);
        values.put("wdate", DateUtil.getNow("yyyyMMddHHmmss"));
        Cursor c = getReadable().rawQuery("select trans_data from TRANS where ntep=?", new String[]{nTep});
        try {
            if (c.getCount() == 0) {
                getWritable().insert("TRANS", null, values);
            } else {
                getWritable().update("TRANS", values, "ntep=?", new String[]{nTep});
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
    }

    /**
     * Same upsert as insertTrans, but against TRANS2.
     */
    public void insertTrans2(String nTep, String transData) {
        ContentValues values = new ContentValues();
        values.put("ntep", nTep);
        values.put("trans_data", transData);
        values.put("wdate", DateUtil.getNow("yyyyMMddHHmmss"));
        Cursor c = getReadable().rawQuery("select trans_data from TRANS2 where ntep=?", new String[]{nTep});
        try {
            if (c.getCount() == 0) {
                getWritable().insert("TRANS2", null, values);
            } else {
                getWritable().update("TRANS2", values, "ntep=?", new String[]{nTep});
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
    }

    /**
     * A null array is a no-op; each entry is upserted through updateParking.
     */
    private void updateParkingList(JSONArray parkingList) {
        for (int i = 0; parkingList != null && i < parkingList.length(); i++) {
            JSONObject parkingInfo = parkingList.optJSONObject(i);
            updateParking(parkingInfo);
        }
    }

    /**
     * Derives the ntep key the same way as updateTransInfo before upserting into PARKING.
     */
    private void updateParking(JSONObject parkingInfo) {
        String mobTrNo = parkingInfo.optString("mobTrNo");
        String data = parkingInfo.optString("mobLogParking");
        insertParking(BinaryUtil.intToHexString(NumberUtil.parseInt(mobTrNo, 16), 8), data);
    }

    /**
     * Upserts by ntep, and wdate is overwritten on update as in insertTrans.
     */
    public void insertParking(String nTep, String parkingData) {
        ContentValues values = new ContentValues();
        values.put("ntep", nTep);
        values.put("parking_data", parkingData);
        values.put("wdate", DateUtil.getNow("yyyyMMddHHmmss"));
        Cursor c = getReadable().rawQuery("select parking_data from PARKING where ntep=?", new String[]{nTep});
        try {
            if (c.getCount() == 0) {
                getWritable().insert("PARKING", null, values);
            } else {
                getWritable().update("PARKING", values, "ntep=?", new String[]{nTep});
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
    }

    /**
     * A null array is a no-op; each entry is upserted through updateTollway.
     */
    private void updateTollwayList(JSONArray tollwayList) {
        for (int i = 0; tollwayList != null && i < tollwayList.length(); i++) {
            JSONObject tollwayInfo = tollwayList.optJSONObject(i);
            updateTollway(tollwayInfo);
        }
    }

    /**
     * Derives the ntep key the same way as updateTransInfo before upserting into TOLLWAY.
     */
    private void updateTollway(JSONObject tollwayInfo) {
        String mobTrNo = tollwayInfo.optString("mobTrNo");
        String data = tollwayInfo.optString("mobLogTollway");
        insertTollway(BinaryUtil.intToHexString(NumberUtil.parseInt(mobTrNo, 16), 8), data);
    }

    /**
     * Upserts by ntep; wdate is overwritten on update.
     */
    public void insertTollway(String nTep, String tollwayData) {
        ContentValues values = new ContentValues();
        values.put("ntep", nTep);
        values.put("tollway_data", tollwayData);
        values.put("wdate", DateUtil.getNow("yyyyMMddHHmmss"));
        Cursor c = getReadable().rawQuery("select tollway_data from TOLLWAY where ntep=?", new String[]{nTep});
        try {
            if (c.getCount() == 0) {
                getWritable().insert("TOLLWAY", null, values);
            } else {
                getWritable().update("TOLLWAY", values, "ntep=?", new String[]{nTep});
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }


    }

    /**
     * Pushes each CONFIG_INFO row into EFConfigInfo, so the last row read wins, and returns that
     * singleton. An empty table leaves it unchanged.
     */
    public EFConfigInfo getConfigInfo() {//config_info, df_header, ef_header

        Cursor c = getReadable().query("CONFIG_INFO", null, null, null, null, null, null);

        try {
            while (c.moveToNext()) {
                String config_info = c.getString(c.getColumnIndex("config_info"));
                String df_header = c.getString(c.getColumnIndex("df_header"));
                String ef_header = c.getString(c.getColumnIndex("ef_header"));
                String wdate = c.getString(c.getColumnIndex("wdate"));
                String udate = c.getString(c.getColumnIndex("udate"));


                DataConfig config = new DataConfig(config_info, df_header, ef_header, wdate, udate);

                EFConfigInfo.INSTANCE.update(config);
            }

        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
        return EFConfigInfo.INSTANCE;
    }

    /**
     * Single-row upsert checked on id=1. wdate is set on insert and udate on update, and the
     * update applies to all rows.
     */
    public void insertConfigInfo(String config_info, String df_header, String ef_header) {

        ContentValues values = new ContentValues();
        values.put("config_info", config_info);
        values.put("df_header", df_header);
        values.put("ef_header", ef_header);

        Cursor c = getReadable().rawQuery("select config_info from CONFIG_INFO where id=1", null);
        try {
            if (c.getCount() == 0) {
                values.put("wdate", DateUtil.getNow("yyyyMMddHHmmss"));
                getWritable().insert("CONFIG_INFO", null, values);
            } else {
                values.put("udate", DateUtil.getNow("yyyyMMddHHmmss"));
                getWritable().update("CONFIG_INFO", values, null, null);
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
    }

    /**
     * Like insertConfigInfo but writes only config_info. On update the header columns are
     * preserved, and on a fresh insert they are not written at all.
     */
    public void updateConfigInfo(String config_info) {
        ContentValues values = new ContentValues();
        values.put("config_info", config_info);

        Cursor c = getReadable().rawQuery("select config_info from CONFIG_INFO where id=1", null);
        try {
            if (c.getCount() == 0) {
                values.put("wdate", DateUtil.getNow("yyyyMMddHHmmss"));
                getWritable().insert("CONFIG_INFO", null, values);
            } else {
                values.put("udate", DateUtil.getNow("yyyyMMddHHmmss"));
                getWritable().update("CONFIG_INFO", values, null, null);
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
    }

    /**
     * Clears EFRfuCommon and then appends each stored row, so the cache ends up mirroring the
     * table exactly; an empty table leaves it empty.
     */
    public void getRfuCommon() {//ef_sfi planedata
        String ef_sfi = "";
        String planedata = "";

        Cursor c = getReadable().query("RFU_COMMON", null, null, null, null, null, null);
        EFRfuCommon.INSTANCE.deleteAll();
        try {
            while (c.moveToNext()) {
                ef_sfi = c.getString(c.getColumnIndex("ef_sfi"));
                planedata = c.getString(c.getColumnIndex("planedata"));

                EFRfuCommon.INSTANCE.append(ef_sfi, planedata);
            }

        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
    }

    /**
     * Returns the fci_info of the last row read, or "" when PURSE_INFO is empty. Each row read is
     * also pushed into EFPurseInfo.
     */
    public String getPurseInfo() {

        String fci_info = "";

        Cursor c = getReadable().query("PURSE_INFO", null, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                fci_info = c.getString(c.getColumnIndex("fci_info"));
                EFPurseInfo.INSTANCE.update(fci_info);
            }

        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }

        return fci_info;
    }

    /**
     * Rebuilds EFPurse from PURSE in descending ntep order, decrypting each purse_data. The cache
     * is emptied before the loop, so an exception partway leaves it holding only the rows read so
     * far.
     */
    public void getPurse() {//purse_data
        String purse_data = "";
        String wdate = "";
        String mobPdpmCd = "";
        String bal_evt = "";
        String bal_pre = "";
        String bal_post = "";

        Cursor c = getReadable().query("PURSE", null, null, null, null, null, "ntep desc");
        EFPurse ePurse = EFPurse.INSTANCE;
        ePurse.deleteAll();
        try {
            while (c.moveToNext()) {
                purse_data = c.getString(c.getColumnIndex("purse_data"));
                mobPdpmCd = c.getString(c.getColumnIndex("mobPdpmCd"));
                bal_evt = c.getString(c.getColumnIndex("bal_evt"));
                bal_pre = c.getString(c.getColumnIndex("bal_pre"));
                bal_post = c.getString(c.getColumnIndex("bal_post"));
                wdate = c.getString(c.getColumnIndex("wdate"));
                String udate = c.getString(c.getColumnIndex("udate"));

                purse_data = AES256Cipher.AES(2, purse_data, key2);//decryption

                ePurse.append(purse_data, mobPdpmCd, bal_evt, bal_pre, bal_post, wdate, udate);
            }


        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);

        }


    }

    /**
     * Deletes the purse row for one ntep through a bound parameter, then rebuilds EFPurse so the
     * cache drops it as well.
     */
    public void deletePurse(Context context, String ntep) {
        openSQLite(context);
        getWritable().execSQL("delete from PURSE WHERE ntep = ?", new Object[]{ntep});

        getPurse();
    }

    /**
     * Deletes one TRANS row by ntep and reloads EFTrans.
     */
    public void deleteTrans(Context context, String ntep) {
        openSQLite(context);
        getWritable().execSQL("delete from TRANS WHERE ntep = ?", new Object[]{ntep});

        getTrans();
    }


    /**
     * Deletes one TRANS2 row by ntep and reloads EFTrans2.
     */
    public void deleteTrans2(Context context, String ntep) {
        openSQLite(context);
        getWritable().execSQL("delete from TRANS2 WHERE ntep = ?", new Object[]{ntep});

        getTrans2();
    }

    /**
     * Deletes one TOLLWAY row by ntep and reloads EFTollway.
     */
    public void deleteTollway(Context context, String ntep) {
        openSQLite(context);
        getWritable().execSQL("delete from TOLLWAY WHERE ntep = ?", new Object[]{ntep});

        getTollway();
    }

    /**
     * Deletes one PARKING row by ntep and reloads EFParking.
     */
    public void deleteParking(Context context, String ntep) {
        openSQLite(context);
        getWritable().execSQL("delete from PARKING WHERE ntep = ?", new Object[]{ntep});

        getParking();
    }


    /**
     * Rebuilds EBSessionKey from ZALBENIX_SESSION in ascending ntep order, decrypting each
     * session_key with mode 2, and returns the singleton.
     */
    public EBSessionKey getSession() {

        String ntep = "";
        String session = "";
        String useYn = "";
        String syncYn = "";

        Cursor c = getReadable().query("ZALBENIX_SESSION", null, null, null, null, null, "ntep asc");
        EBSessionKey.INSTANCE.deleteAll();
        try {
            while (c.moveToNext()) {
                ntep = c.getString(c.getColumnIndex("ntep"));
                session = c.getString(c.getColumnIndex("session_key"));
                useYn = c.getString(c.getColumnIndex("use_yn"));
                syncYn = c.getString(c.getColumnIndex("sync_yn"));


                String tag = c.getString(c.getColumnIndex("tag"));
                String wdate = c.getString(c.getColumnIndex("wdate"));
                String udate = c.getString(c.getColumnIndex("udate"));

                String crdnoCrtRnnoVl = c.getString(c.getColumnIndex("crdnoCrtRnnoVl"));

                session = AES256Cipher.AES(2, session, key2);//decryption

                DataSessionKey sessionKey = new DataSessionKey(ntep, session, useYn, syncYn, tag, crdnoCrtRnnoVl, wdate, udate);
                EBSessionKey.INSTANCE.append(sessionKey);
            }

        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }

        return EBSessionKey.INSTANCE;
    }


    /**
     * Returns the membership_info of the last row read, or "" when the table is empty, and pushes
     * each row into EFMembersInfo along with its wdate.
     */
    public String getMembership() {
        String memberShipStr = "";
        Cursor c = getReadable().query("MEMBERSHIP", null, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                memberShipStr = c.getString(c.getColumnIndex("membership_info"));
                String wdate = c.getString(c.getColumnIndex("wdate"));
                EFMembersInfo.INSTANCE.update(memberShipStr, wdate);
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
        return memberShipStr;
    }

    /**
     * Copies every settings column into EFZalbenixSetting for each row, so the last row wins. With
     * no rows, the singleton keeps its previous values.
     */
    public void getZalbenixSetting() {

        Cursor c = getReadable().query("ZALBENIX_SETTING", null, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                String sts_cd = c.getString(c.getColumnIndex("sts_cd"));
                String csn = c.getString(c.getColumnIndex("csn"));
                String uiccid = c.getString(c.getColumnIndex("uiccid"));
                String key_update = c.getString(c.getColumnIndex("key_update"));
                String pay_type = c.getString(c.getColumnIndex("pay_type"));
                String sync_ver = c.getString(c.getColumnIndex("sync_ver"));

                String key_trans = c.getString(c.getColumnIndex("key_trans"));
                String pin0 = c.getString(c.getColumnIndex("ef_pin0"));
                String pin1 = c.getString(c.getColumnIndex("ef_pin1"));
                EFZalbenixSetting.INSTANCE.setStsCd(sts_cd);
                EFZalbenixSetting.INSTANCE.setCSN(csn);
                EFZalbenixSetting.INSTANCE.setUICCID(uiccid);
                EFZalbenixSetting.INSTANCE.setKeyUpdate(key_update);
                EFZalbenixSetting.INSTANCE.setPayType(pay_type);
                EFZalbenixSetting.INSTANCE.setVersion(sync_ver);
                EFZalbenixSetting.INSTANCE.setKeyTrans(key_trans);
                EFZalbenixSetting.INSTANCE.setEF_PIN0(pin0);
                EFZalbenixSetting.INSTANCE.setEF_PIN1(pin1);
            }

        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
    }


    /**
     * Returns every TRANS row as a gramCtt JSON object, newest trans_seq first. It also rebuilds
     * EFTrans in that descending order, unlike getTrans, which uses ascending ntep.
     */
    public JSONArray getTransportationAndSyncTrans() {

        JSONArray transportationAndSyncTrans = new JSONArray();
        String ntep = "";
        String transData = "";
        String wdate = "";

        Cursor c = getReadable().query("TRANS", null, null, null, null, null, "trans_seq desc");
        EFTrans.INSTANCE.deleteAll();
        try {
            while (c.moveToNext()) {
                ntep = c.getString(c.getColumnIndex("ntep"));
                transData = c.getString(c.getColumnIndex("trans_data"));
                wdate = c.getString(c.getColumnIndex("wdate"));

                JSONObject transInfo = new JSONObject();
                transInfo.put("gramCtt", transData);
                transportationAndSyncTrans.put(transInfo);

                EFTrans.INSTANCE.append(ntep, transData, wdate);
            }

        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }

        return transportationAndSyncTrans;
    }


    /**
     * Same as getTransportationAndSyncTrans but for TRANS2, ordered by trans2_seq descending, and
     * it rebuilds EFTrans2.
     */
    public JSONArray getTransportationAndSyncTrans2() {

        JSONArray transportationAndSyncTrans = new JSONArray();
        String ntep = "";
        String transData = "";
        String wdate = "";

        Cursor c = getReadable().query("TRANS2", null, null, null, null, null, "trans2_seq desc");
        EFTrans2.INSTANCE.deleteAll();
        try {
            while (c.moveToNext()) {
                ntep = c.getString(c.getColumnIndex("ntep"));
                transData = c.getString(c.getColumnIndex("trans_data"));
                wdate = c.getString(c.getColumnIndex("wdate"));

                JSONObject transInfo = new JSONObject();
                transInfo.put("gramCtt", transData);
                transportationAndSyncTrans.put(transInfo);

                EFTrans2.INSTANCE.append(ntep, transData, wdate);
            }

        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
        return transportationAndSyncTrans;
    }

    /**
     * Rebuilds EFTrans from TRANS in ascending ntep order; the cache is cleared first.
     */
    public void getTrans() {
        String ntep = "";
        String transData = "";
        String wdate = "";

        Cursor c = getReadable().query("TRANS", null, null, null, null, null, "ntep asc");
        EFTrans.INSTANCE.deleteAll();
        try {
            while (c.moveToNext()) {
                ntep = c.getString(c.getColumnIndex("ntep"));
                transData = c.getString(c.getColumnIndex("trans_data"));
                wdate = c.getString(c.getColumnIndex("wdate"));
                EFTrans.INSTANCE.append(ntep, transData, wdate);
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
    }

    /**
     * Rebuilds EFTrans2 from TRANS2 in ascending ntep order.
     */
    public void getTrans2() {
        String ntep = "";
        String transData = "";
        String wdate = "";

        Cursor c = getReadable().query("TRANS2", null, null, null, null, null, "ntep asc");
        EFTrans2.INSTANCE.deleteAll();
        try {
            while (c.moveToNext()) {
                ntep = c.getString(c.getColumnIndex("ntep"));
                transData = c.getString(c.getColumnIndex("trans_data"));
                wdate = c.getString(c.getColumnIndex("wdate"));
                EFTrans2.INSTANCE.append(ntep, transData, wdate);
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
    }

    /**
     * Rebuilds EFParking from PARKING in ascending ntep order.
     */
    public void getParking() {
        String ntep = "";
        String parkingdata = "";
        String wdate = "";

        Cursor c = getReadable().query("PARKING", null, null, null, null, null, "ntep asc");
        EFParking.INSTANCE.deleteAll();
        try {
            while (c.moveToNext()) {
                ntep = c.getString(c.getColumnIndex("ntep"));
                parkingdata = c.getString(c.getColumnIndex("parking_data"));
                wdate = c.getString(c.getColumnIndex("wdate"));

                EFParking.INSTANCE.append(ntep, parkingdata, wdate);
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
    }

    /**
     * Rebuilds EFTollway from TOLLWAY in ascending ntep order.
     */
    public void getTollway() {
        String ntep = "";
        String tollwaydata = "";
        String wdate = "";

        Cursor c = getReadable().query("TOLLWAY", null, null, null, null, null, "ntep asc");
        EFTollway.INSTANCE.deleteAll();
        try {
            while (c.moveToNext()) {
                ntep = c.getString(c.getColumnIndex("ntep"));
                tollwaydata = c.getString(c.getColumnIndex("tollway_data"));
                wdate = c.getString(c.getColumnIndex("wdate"));


                EFTollway.INSTANCE.append(ntep, tollwaydata, wdate);
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
    }


    /**
     * Returns the number of PURSE_INFO rows, or 0 if the query fails.
     */
    public int getPurseInfoCount() {
        Cursor c = getReadable().query("PURSE_INFO", null, null, null, null, null, null);
        int purseInfoCount = 0;
        try {
            purseInfoCount = c.getCount();
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
        return purseInfoCount;
    }

    /**
     * Returns the number of PURSE rows, which optimizeData keeps at most 10 after each purse
     * insert.
     */
    public int getPurseCount() {
        Cursor c = getReadable().query("PURSE", null, null, null, null, null, null);
        int purseCount = 0;
        try {
            purseCount = c.getCount();
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
        return purseCount;
    }


    /**
     * Returns the total number of session rows, whatever their use or sync flags.
     */
    public int getSessionCount() {
        Cursor c = getReadable().query("ZALBENIX_SESSION", null, null, null, null, null, null);
        int sessionCount = 0;
        try {
            sessionCount = c.getCount();
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
        return sessionCount;
    }

    //가용 세션 세션 갯수
    public int getSessionRequestCount() {
        // Counts rows with use_yn N whatever their sync_yn, unlike checkReadySessionCount, which
        // also requires sync_yn N.
        int readySessionCount = 0;
        String sql = "select use_yn from ZALBENIX_SESSION where use_yn='N'";
        Cursor c = getReadable().rawQuery(sql, null);
        try {
            readySessionCount = c.getCount();
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
        return readySessionCount;
    }

    /**
     * Returns the first unused, unsynced session tagged 02 with its key decrypted, or null when
     * none matches. There is no ORDER BY, so with several matches SQLite chooses which row comes
     * first.
     */
    public DataSessionKey getLoadUnloadSession() {
        String sql = "SELECT * from ZALBENIX_SESSION where use_yn = 'N' and sync_yn = 'N' and tag = '02'";
        Cursor c = getReadable().rawQuery(sql, null);
        DataSessionKey session = null;
        try {
            if (c.moveToNext()) {
                String ntep = c.getString(c.getColumnIndex("ntep"));
                String skey = c.getString(c.getColumnIndex("session_key"));
                String useYn = c.getString(c.getColumnIndex("use_yn"));
                String syncYn = c.getString(c.getColumnIndex("sync_yn"));
                String tag = c.getString(c.getColumnIndex("tag"));
                String wdate = c.getString(c.getColumnIndex("wdate"));
                String udate = c.getString(c.getColumnIndex("udate"));

                String crdnoCrtRnnoVl = c.getString(c.getColumnIndex("crdnoCrtRnnoVl"));

                skey = AES256Cipher.AES(2, skey, key2);//decryption

                session = new DataSessionKey(ntep, skey, useYn, syncYn, tag, crdnoCrtRnnoVl, wdate, udate);
            }

        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }

        return session;

    }


    /**
     * Selects TRANS rows whose ntep belongs to a used, unsynced session that also has a PURSE row.
     * The PURSE.ntep IN condition is false when the left join finds no purse, so the left join
     * acts as an inner join.
     */
    public JSONArray getTransDataForSync() {
        JSONArray transDataForSync = new JSONArray();
        String sql = " SELECT TRANS.ntep       as ntep" +
                " ,TRANS.trans_data as trans_data" +
                " ,TRANS.wdate      as wdate" +
                " FROM TRANS" +
                " WHERE TRANS.ntep IN (SELECT ZALBENIX_SESSION.ntep AS mobTrNo" +
                " FROM ZALBENIX_SESSION" +
                " LEFT JOIN PURSE ON ZALBENIX_SESSION.ntep = PURSE.ntep" +
                " WHERE ZALBENIX_SESSION.use_yn = 'Y' AND ZALBENIX_SESSION.sync_yn = 'N'" +
                " AND PURSE.ntep IN (ZALBENIX_SESSION.ntep))" +
                "                           ";
        Cursor c = getReadable().rawQuery(sql, null);
        try {
            while (c.moveToNext()) {
                String ntep = c.getString(c.getColumnIndex("ntep"));
                String trans_data = c.getString(c.getColumnIndex("trans_data"));
                String wdate = c.getString(c.getColumnIndex("wdate"));
                DataTrans trans = new DataTrans(ntep, trans_data, wdate);


                JSONObject transList = new JSONObject();
                // Converts the hex ntep to an eight-digit decimal: 0000001A becomes 26 and is sent
                // as 00000026. trAmt is converted the same way from the amount text DataTrans
                // returns.
                transList.put("mobTrNo", String.format(Locale.KOREAN, "%08d", Integer.valueOf(NumberUtil.parseInt(trans.getNTep(), 16))));
                transList.put("mobLogTrans", trans.getData());
                transList.put("mobTransInout", trans.getInOutString());
                transList.put("trAmt", String.format(Locale.KOREAN, "%08d", Integer.valueOf(NumberUtil.parseInt(trans.getAmountString(), 16))));

                transDataForSync.put(transList);

            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }

        return transDataForSync;
    }


    /**
     * Same selection and JSON shape as getTransDataForSync, but read from TRANS2.
     */
    public JSONArray getTransDataForSync2() {
        JSONArray transDataForSync = new JSONArray();
        String sql = " SELECT TRANS2.ntep       as ntep" +
                " ,TRANS2.trans_data as trans_data" +
                " ,TRANS2.wdate      as wdate" +
                " FROM TRANS2" +
                " WHERE TRANS2.ntep IN (SELECT ZALBENIX_SESSION.ntep AS mobTrNo" +
                " FROM ZALBENIX_SESSION" +
                " LEFT JOIN PURSE ON ZALBENIX_SESSION.ntep = PURSE.ntep" +
                " WHERE ZALBENIX_SESSION.use_yn = 'Y' AND ZALBENIX_SESSION.sync_yn = 'N'" +
                " AND PURSE.ntep IN (ZALBENIX_SESSION.ntep))" +
                "                           ";
        Cursor c = getReadable().rawQuery(sql, null);
        try {
            while (c.moveToNext()) {
                String ntep = c.getString(c.getColumnIndex("ntep"));
                String trans_data = c.getString(c.getColumnIndex("trans_data"));
                String wdate = c.getString(c.getColumnIndex("wdate"));
                DataTrans trans = new DataTrans(ntep, trans_data, wdate);


                JSONObject transList = new JSONObject();
                transList.put("mobTrNo", String.format(Locale.KOREAN, "%08d", Integer.valueOf(NumberUtil.parseInt(trans.getNTep(), 16))));
                transList.put("mobLogTrans", trans.getData());
                transList.put("mobTransInout", trans.getInOutString());
                transList.put("trAmt", String.format(Locale.KOREAN, "%08d", Integer.valueOf(NumberUtil.parseInt(trans.getAmountString(), 16))));

                transDataForSync.put(transList);

            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }

        return transDataForSync;
    }


    /**
     * Same session-and-purse filter as getTransDataForSync, applied to TOLLWAY. Each entry carries
     * only mobTrNo, converted to decimal, and the raw tollway data.
     */
    public JSONArray getTollwayDataForSync() {
        JSONArray tollwayDataForSync = new JSONArray();
        String sql = " SELECT TOLLWAY.ntep         as ntep" +
                " ,TOLLWAY.tollway_data as tollway_data" +
                " ,TOLLWAY.wdate        as wdate" +
                " FROM TOLLWAY" +
                " WHERE TOLLWAY.ntep IN (SELECT ZALBENIX_SESSION.ntep AS mobTrNo" +
                " FROM ZALBENIX_SESSION" +
                " LEFT JOIN PURSE ON ZALBENIX_SESSION.ntep = PURSE.ntep" +
                " WHERE ZALBENIX_SESSION.use_yn = 'Y' AND ZALBENIX_SESSION.sync_yn = 'N'" +
                " AND PURSE.ntep IN (ZALBENIX_SESSION.ntep))" +
                "                           ";
        Cursor c = getReadable().rawQuery(sql, null);
        try {
            while (c.moveToNext()) {
                String ntep = c.getString(c.getColumnIndex("ntep"));
                String tollway_data = c.getString(c.getColumnIndex("tollway_data"));
                String wdate = c.getString(c.getColumnIndex("wdate"));
                DataTollway tollway = new DataTollway(ntep, tollway_data, wdate);


                JSONObject transList = new JSONObject();
                transList.put("mobTrNo", String.format(Locale.KOREAN, "%08d", Integer.valueOf(NumberUtil.parseInt(tollway.getNTep(), 16))));
                transList.put("mobLogTollway", tollway.getData());

                tollwayDataForSync.put(transList);

            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }

        return tollwayDataForSync;
    }

    /**
     * Same filter as getTollwayDataForSync, applied to PARKING.
     */
    public JSONArray getParkingDataForSync() {
        JSONArray parkingDataForSync = new JSONArray();
        String sql = " SELECT PARKING.ntep         as ntep" +
                " ,PARKING.parking_data as parking_data" +
                " ,PARKING.wdate        as wdate" +
                " FROM PARKING" +
                " WHERE PARKING.ntep IN (SELECT ZALBENIX_SESSION.ntep AS mobTrNo" +
                " FROM ZALBENIX_SESSION" +
                " LEFT JOIN PURSE ON ZALBENIX_SESSION.ntep = PURSE.ntep" +
                " WHERE ZALBENIX_SESSION.use_yn = 'Y' AND ZALBENIX_SESSION.sync_yn = 'N'" +
                " AND PURSE.ntep IN (ZALBENIX_SESSION.ntep))" +
                "                           ";
        Cursor c = getReadable().rawQuery(sql, null);
        try {
            while (c.moveToNext()) {
                String ntep = c.getString(c.getColumnIndex("ntep"));
                String parking_data = c.getString(c.getColumnIndex("parking_data"));
                String wdate = c.getString(c.getColumnIndex("wdate"));
                DataParking parking = new DataParking(ntep, parking_data, wdate);


                JSONObject transList = new JSONObject();
                transList.put("mobTrNo", String.format(Locale.KOREAN, "%08d", Integer.valueOf(NumberUtil.parseInt(parking.getNTep(), 16))));
                transList.put("mobLogParking", parking.getData());

                parkingDataForSync.put(transList);

            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }

        return parkingDataForSync;
    }

    /**
     * Counts the rows getPurseDataForSync would return. There is no catch here, so a query failure
     * propagates to the caller after the cursor is closed.
     */
    public int getPurseDataForSyncCount() {
        String sql = "Select " +
                "  ZALBENIX_SESSION.ntep as mobTrNo" +
                ", ZALBENIX_SESSION.tag as mobTrDvCd" +
                ", PURSE.purse_data as mobLogPurchas" +
                ", PURSE.mobPdpmCd as mobPdpmCd" +
                ", PURSE.bal_evt as mobBalEvt" +
                ", PURSE.bal_pre as mobBalPre" +
                ", PURSE.bal_post as mobBalPost" +
                ", PURSE.gps_lati as gpsLati" +
                ", PURSE.gps_logi as gpsLogi" +
                ", PURSE.wdate as crtDate" +
                " from ZALBENIX_SESSION left join PURSE on ZALBENIX_SESSION.ntep = PURSE.ntep" +
                " where ZALBENIX_SESSION.use_yn = 'Y' and ZALBENIX_SESSION.sync_yn = 'N'" +
                " and PURSE.ntep IN (ZALBENIX_SESSION.ntep)";


        Cursor c = getReadable().rawQuery(sql, null);
        try {
            return c.getCount();
        } finally {
            close(c);

        }

    }

    /**
     * Builds the upload list of purse records for used, unsynced sessions. It decrypts purchase
     * data, converts ntep and balances to eight-digit decimals and trims the GPS text.
     */
    public JSONArray getPurseDataForSync() {
        JSONArray purseDataForSync = new JSONArray();
        String sql = "Select " +
                "  ZALBENIX_SESSION.ntep as mobTrNo" +
                ", ZALBENIX_SESSION.tag as mobTrDvCd" +
                ", PURSE.purse_data as mobLogPurchas" +
                ", PURSE.mobPdpmCd as mobPdpmCd" +
                ", PURSE.bal_evt as mobBalEvt" +
                ", PURSE.bal_pre as mobBalPre" +
                ", PURSE.bal_post as mobBalPost" +
                ", PURSE.gps_lati as gpsLati" +
                ", PURSE.gps_logi as gpsLogi" +
                ", PURSE.wdate as crtDate" +
                " from ZALBENIX_SESSION left join PURSE on ZALBENIX_SESSION.ntep = PURSE.ntep" +
                " where ZALBENIX_SESSION.use_yn = 'Y' and ZALBENIX_SESSION.sync_yn = 'N'" +
                " and PURSE.ntep IN (ZALBENIX_SESSION.ntep)";


        Cursor c = getReadable().rawQuery(sql, null);
        try {
            while (c.moveToNext()) {
                String mobTrNo = c.getString(c.getColumnIndex("mobTrNo"));
                String mobTrDvCd = c.getString(c.getColumnIndex("mobTrDvCd"));
                String mobLogPurchas = c.getString(c.getColumnIndex("mobLogPurchas"));
                String mobPdpmCd = c.getString(c.getColumnIndex("mobPdpmCd"));
                String mobBalEvt = c.getString(c.getColumnIndex("mobBalEvt"));
                String mobBalPre = c.getString(c.getColumnIndex("mobBalPre"));
                String mobBalPost = c.getString(c.getColumnIndex("mobBalPost"));
                String gpsLati = c.getString(c.getColumnIndex("gpsLati"));
                String gpsLogi = c.getString(c.getColumnIndex("gpsLogi"));
                String crtDate = c.getString(c.getColumnIndex("crtDate"));

                // GPS 좌표는 앞 9자리까지만 전송
                if (gpsLati.length() >= 10) {
                    // A 10-character latitude such as 37.5665351 becomes 37.566535, while a value
                    // of 9 characters or fewer is left as is.
                    gpsLati = gpsLati.substring(0, 9);
                }
                if (gpsLogi.length() >= 10) {
                    gpsLogi = gpsLogi.substring(0, 9);
                }


                JSONObject purseData = new JSONObject();

                // Conversion failures are caught per row, so one malformed record is logged and
                // skipped while the remaining rows are still added.
                try {
                    mobTrNo = String.format(Locale.KOREAN, "%08d", Integer.valueOf(NumberUtil.hexToInt(mobTrNo)));
                    mobBalEvt = String.format(Locale.KOREAN, "%08d", Integer.valueOf(NumberUtil.parseInt(mobBalEvt, 16)));
                    mobBalPre = String.format(Locale.KOREAN, "%08d", Integer.valueOf(NumberUtil.parseInt(mobBalPre, 16)));
                    mobBalPost = String.format(Locale.KOREAN, "%08d", Integer.valueOf(NumberUtil.parseInt(mobBalPost, 16)));
                    purseData.put("mobTrNo", mobTrNo);
                    purseData.put("mobTrDvCd", mobTrDvCd);
                    // purse_data is stored encrypted by insertPurse, so it is decrypted with mode
                    // 2 before upload.
                    mobLogPurchas = AES256Cipher.AES(2, mobLogPurchas, key2);
                    purseData.put("mobLogPurchas", mobLogPurchas);
                    purseData.put("mobPdpmCd", mobPdpmCd);
                    purseData.put("mobBalEvt", mobBalEvt);
                    purseData.put("mobBalPre", mobBalPre);
                    purseData.put("mobBalPost", mobBalPost);
                    purseData.put("gpsLati", gpsLati);
                    purseData.put("gpsLogi", gpsLogi);
                    purseData.put("crtDate", crtDate);


                    purseDataForSync.put(purseData);
                } catch (Exception e) {
                    DebugLog.e(e);
                }
            }
        } finally {
            close(c);
        }

        return purseDataForSync;
    }


    /**
     * Counts sessions that are both unused and unsynced, and returns 0 if the count throws.
     */
    public int checkReadySessionCount() {
        String sql = "Select" +
                " ZALBENIX_SESSION.ntep," +
                " ZALBENIX_SESSION.session_key," +
                " ZALBENIX_SESSION.use_yn," +
                " ZALBENIX_SESSION.sync_yn" +
                " from ZALBENIX_SESSION" +
                " where ZALBENIX_SESSION.use_yn = 'N'" +
                " and ZALBENIX_SESSION.sync_yn = 'N'";

        Cursor c = getReadable().rawQuery(sql, null);
        try {
            return c.getCount();
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
        return 0;
    }


    /**
     * True when at least one used session has not been synced; a query failure counts as 0 and
     * gives false.
     */
    public boolean checkSessionForSync() {
        String sql = "Select" +
                " ZALBENIX_SESSION.ntep," +
                " ZALBENIX_SESSION.session_key," +
                " ZALBENIX_SESSION.use_yn," +
                " ZALBENIX_SESSION.sync_yn" +
                " from ZALBENIX_SESSION" +
                " where ZALBENIX_SESSION.use_yn = 'Y'" +
                " and ZALBENIX_SESSION.sync_yn = 'N'";

        Cursor c = getReadable().rawQuery(sql, null);
        int cnt = 0;
        try {
            cnt = c.getCount();
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
        DebugLog.d("checkSessionForSync cnt => " + cnt);
        return cnt > 0 ? true : false;
    }


    /**
     * Appends the JSON text as a new LOGUPDATE row, stamped with DateUtil.getNow() in its default
     * format; there is no duplicate check.
     */
    public void insertLogUpdate(Context context, JSONObject planedata) {
        openSQLite(context);
        ContentValues values = new ContentValues();
        values.put("planedata", planedata.toString());
        values.put("wdate", DateUtil.getNow());
        try {
            getWritable().insert("LOGUPDATE", null, values);
        } catch (Exception e) {
            DebugLog.e(e);
        }
    }

    /**
     * Stores a terminal log line once per wdate: an existing row with the same wdate causes the
     * new one to be skipped.
     */
    public void insertTerminalLog(Context context, String ntep, String planedata, String wdate) {
        openSQLite(context);
        // ntep 00000000 is replaced with the last ntep kept by insertPurse, formatted in decimal,
        // so a stored 26 becomes 00000026.
        if ("00000000".equals(ntep)) {
            ntep = String.format(Locale.KOREAN, "%08d", Integer.valueOf(LocalPreference.getLastNTep(context)));
        }
        ContentValues values = new ContentValues();
        values.put("ntep", ntep);
        values.put("planedata", planedata);
        values.put("wdate", wdate);
        try {
            Cursor c = getReadable().rawQuery("select planedata from TERMINAL_LOG where wdate=?", new String[]{wdate});
            try {
                if (c.getCount() == 0)
                    getWritable().insert("TERMINAL_LOG", null, values);
            } finally {
                close(c);
            }
        } catch (Exception e) {
            DebugLog.e(e);
        }
    }

    /**
     * Returns TERMINAL_LOG rows in ascending ntep order as JSON, with ntep appended in parentheses
     * to the text. It returns an empty array when there are no rows and null when reading fails.
     */
    public JSONArray getTerminalLog() {
        JSONArray terminalList = null;

        Cursor c = getReadable().query("TERMINAL_LOG", null, null, null, null, null, "ntep asc");
        try {
            terminalList = new JSONArray();
            while (c.moveToNext()) {
                JSONObject terminal = new JSONObject();
                String ntep = c.getString(c.getColumnIndex("ntep"));
                String plandedata = c.getString(c.getColumnIndex("planedata"));
                String wdate = c.getString(c.getColumnIndex("wdate"));

                terminal.put("mobTrNo", ntep);
                terminal.put("mobErrCtt", plandedata + "(" + ntep + ")");
                terminal.put("mobErrRegDtti", wdate);

                terminalList.put(terminal);
            }
        } catch (Exception e) {
            DebugLog.e(e);
            terminalList = null;
        } finally {
            close(c);
        }
        return terminalList;
    }

    /**
     * Parses each non-empty planedata back into a JSONObject. Malformed JSON ends the loop, and
     * the list holds only the rows parsed before it.
     */
    public List<JSONObject> getApduLog(Context context) {
        openSQLite(context);
        List<JSONObject> apduLogList = new ArrayList<JSONObject>();
        Cursor c = getReadable().rawQuery("select planedata from LOGUPDATE", null);
        try {
            while (c.moveToNext()) {
                String planeDataStr = c.getString(c.getColumnIndex("planedata"));
                if (!StringUtil.isEmpty(planeDataStr)) {
                    JSONObject planeData = new JSONObject(planeDataStr);
                    apduLogList.add(planeData);
                }
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }

        return apduLogList;
    }

    /**
     * Removes every LOGUPDATE row, and logs any failure.
     */
    public void deleteApduLog(Context context) {
        openSQLite(context);

        try {
            getWritable().delete("LOGUPDATE", null, null);
        } catch (Exception e) {
            DebugLog.e(e);
        }
    }

    /**
     * For each of the five tables, deletes rows whose ntep is not among the 10 largest. With ntep
     * values 01 to 12, rows 01 and 02 are removed. TRANS2 and the other tables are not pruned
     * here.
     */
    private void optimizeData() {

        String[] TABLES = {"ZALBENIX_SESSION", "PURSE", "TRANS", "PARKING", "TOLLWAY"};
        for (String tableName : TABLES) {
            String sql = "DELETE FROM " + tableName + " WHERE ntep NOT IN ( " +
                    "SELECT ntep FROM " + tableName + " ORDER BY ntep DESC LIMIT 10 " +
                    ") ";
            getWritable().execSQL(sql);
        }

    }

    /**
     * Empties PURSE_INFO and blanks the EFPurseInfo cache, which makes onUpdate skip most reloads
     * until a new 102-character value is stored.
     */
    public void deletePurseInfo() {
        getWritable().execSQL("delete from PURSE_INFO");
        EFPurseInfo.INSTANCE.update("");
    }

    /**
     * Empties PURSE and the EFPurse cache together.
     */
    public void deletePurse() {
        getWritable().execSQL("delete from PURSE");
        EFPurse.INSTANCE.deleteAll();
    }

    /**
     * Empties ZALBENIX_SESSION and the EBSessionKey cache together.
     */
    public void deleteSession() {
        getWritable().execSQL("delete from ZALBENIX_SESSION");
        EBSessionKey.INSTANCE.deleteAll();
    }

    /**
     * Removes one session by ntep from both the table and the cache.
     */
    public void deleteSession(String ntep) {
        getWritable().delete("ZALBENIX_SESSION", "ntep= ?", new String[]{ntep});
        EBSessionKey.INSTANCE.delete(ntep);
    }

    /**
     * Deletes sessions whose ntep compares lower as text than the argument. The EBSessionKey cache
     * is not changed.
     */
    public void deleteSessionLow(String ntep) {
        getWritable().delete("ZALBENIX_SESSION", "ntep < ?", new String[]{ntep});
    }

    /**
     * Empties TRANS and the EFTrans cache together.
     */
    public void deleteTrans() {
        getWritable().execSQL("delete from TRANS");

        EFTrans.INSTANCE.deleteAll();
    }

    /**
     * Empties the settings table, but resets only key_trans and sts_cd in the cache; the other
     * cached settings keep their values.
     */
    public void deleteZalbenixSetting() {
        getWritable().execSQL("delete from ZALBENIX_SETTING");
        EFZalbenixSetting.INSTANCE.setKeyTrans("");
        EFZalbenixSetting.INSTANCE.setStsCd("");
    }


    /**
     * Empties MEMBERSHIP and blanks the EFMembersInfo cache.
     */
    public void deleteMembersip() {
        getWritable().execSQL("delete from MEMBERSHIP");
        EFMembersInfo.INSTANCE.update("");
    }

    /**
     * Deletes used, synced sessions except the one matching the first EFPurse entry, which
     * getPurse loads in descending ntep order. It then clears the whole EBSessionKey cache without
     * reloading it.
     */
    public void deleteSycSession() {
        String[] argvs = {BinaryUtil.intToHexString(EFPurse.INSTANCE.read(0).getNtEpInt(), 8)};
        getWritable().execSQL("delete from ZALBENIX_SESSION where use_yn = 'Y' and sync_yn = 'Y' and ntep != ?", argvs);

        EBSessionKey.INSTANCE.deleteAll();
    }

    /**
     * Applies a single field change by tag. Tags 01 to 05 edit the purse info string through
     * EFPurseInfo, 12 edits membership and 13 sets the pay type. An empty result or an unknown tag
     * returns false, and updatePurseInfo still applies its 102-character check while this method
     * returns true.
     */
    public boolean updateCard(String tag, String data) {
        if (StringUtil.isEmpty(tag) || StringUtil.isEmpty(data)) return false;
        try {
            if (tag.equals("01")) {
                String store = EFPurseInfo.INSTANCE.updateBalMax(data);
                if (StringUtil.isEmpty(store)) {
                    return false;
                }
                updatePurseInfo(store, DateUtil.getNow("yyyyMMddHHmmss"));

                return true;
            } else if (tag.equals("02")) {
                String store = EFPurseInfo.INSTANCE.updateDexp(data);
                if (StringUtil.isEmpty(store)) {
                    return false;
                }
                updatePurseInfo(store, DateUtil.getNow("yyyyMMddHHmmss"));

                return true;
            } else if (tag.equals("03")) {
                String store = EFPurseInfo.INSTANCE.updateUserCode(data);
                if (StringUtil.isEmpty(store)) {
                    return false;
                }
                updatePurseInfo(store, DateUtil.getNow("yyyyMMddHHmmss"));

                return true;
            } else if (tag.equals("04")) {
                String store = EFPurseInfo.INSTANCE.updateDisRate(data);
                if (StringUtil.isEmpty(store)) {
                    return false;
                }
                updatePurseInfo(store, DateUtil.getNow("yyyyMMddHHmmss"));

                return true;
            } else if (tag.equals("05")) {
                String store = EFPurseInfo.INSTANCE.updateDeposit(data);
                if (StringUtil.isEmpty(store)) {
                    return false;
                }
                updatePurseInfo(store, DateUtil.getNow("yyyyMMddHHmmss"));

                return true;
            } else if (tag.equals("12")) {
                String store = EFMembersInfo.INSTANCE.updateMCardType(data);
                if (StringUtil.isEmpty(store)) {
                    return false;
                }
                updateMembership(store);

                return true;
            } else if (tag.equals("13")) {
                EFZalbenixSetting.INSTANCE.setPayType(data);
                updateZalbenixSettingPayType(data);
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            DebugLog.e(e);
            return false;
        }
    }


    /**
     * Accepts only a 64-character value. The single-row upsert is checked on id=1, the update
     * rewrites all rows, and EFTicketInfo is updated afterwards.
     */
    public void updateTicketInfo(String tickettInfo, String wdate) {
        if (tickettInfo.length() != 64) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put("ticket_info", tickettInfo);
        Cursor c = getReadable().rawQuery("select ticket_info from TICKET_INFO where id=1", null);
        try {
            if (c.getCount() == 0) {
                values.put("wdate", wdate);
                getWritable().insert("TICKET_INFO", null, values);
            } else {
                values.put("udate", DateUtil.getNow("yyyyMMddHHmmss"));
                getWritable().update("TICKET_INFO", values, null, null);
            }
            EFTicketInfo.INSTANCE.update(tickettInfo);
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }
    }


    /**
     * Returns the last ticket_info read, or "" when the table is empty, and pushes each row into
     * EFTicketInfo.
     */
    public String getTicketInfo() {
        Cursor c = getReadable().query("TICKET_INFO", null, null, null, null, null, null);

        String tickettInfo = "";
        try {
            while (c.moveToNext()) {
                tickettInfo = c.getString(c.getColumnIndex("ticket_info"));

                EFTicketInfo.INSTANCE.update(tickettInfo);
            }
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            close(c);
        }

        return tickettInfo;
    }

    /**
     * Deletes TERMINAL_LOG rows by the mobErrRegDtti values that getTerminalLog filled from wdate.
     * An exception stops the loop silently, and later entries stay in the table.
     */
    public void deleteTerminalLog(JSONArray terminalLog) {
        try {
            for (int i = 0; terminalLog.length() > i; i++) {
                JSONObject obj = terminalLog.getJSONObject(i);
                String mobErrRegDtti = obj.optString("mobErrRegDtti");
                getWritable().execSQL("DELETE FROM TERMINAL_LOG WHERE wdate = ?", new Object[]{mobErrRegDtti});
            }
        } catch (Exception e) {
        }
    }

    /**
     * Closes each non-null argument and logs close failures, so cleanup inside finally blocks
     * never throws.
     */
    private void close(Closeable... values) {
        for (Closeable value : values) {
            try {
                if (value != null) {
                    value.close();
                }
            } catch (Exception e) {
                DebugLog.e(e);
            }
        }
    }

}
