package com.mideren.zalbenix.cardservice.hce.data;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 거래 기록 저장
 */
public enum EFPurse {

    /**
     * Unlike EFParking, records are appended at the end; getPurse loads them newest first, so index 0
     * holds the newest.
     */
    INSTANCE;

    /**
     * 최대 저장 가능 레코드 수
     */
    public static final int maxRecord = 20;

    public static final String LEN_RECORD = "18";

    /**
     * 교통카드 사용 결제
     */
    public static final String TAG_PURCHASE = "01";
    /**
     * 일반충전
     */
    public static final String TAG_LOAD = "02";
    public static final String TAG_UNLOAD = "03";
    /**
     * 착오충전
     */
    public static final String TAG_CANCELLOAD = "04";
    /**
     * 사용결제, 카드반환
     */
    public static final String TAG_CANCEL = "40";

    private static final String TAG = EFPurse.class.getSimpleName() + "(HCE)";

    private List mDataPurses = new LinkedList();

    /**
     * historyData must be 52 characters after spaces are removed. Otherwise a fixed placeholder
     * record is stored first and then IllegalArgumentException is thrown, so a caller catching it
     * still finds one more entry.
     */
    public void append(String historyData, String EP, String TEP, String reason, String photoId, String revision, String authCd) {
        historyData = (historyData != null ? historyData.replaceAll(" ", "") : historyData);
        if (historyData.length() != 52) {
            append(new DataPurse("FF00000000000000000000000000000000000000000000000000", EP, TEP, reason, photoId, revision, authCd));
            throw new IllegalArgumentException("length must be 52");
        } else {
            DataPurse DataPurse = new DataPurse(historyData, EP, TEP, reason, photoId, revision, authCd);
            append(DataPurse);
        }
    }

    public void append(DataPurse historyDataPurse) {
        // After this block the list holds at most maxRecord entries.
        synchronized (mDataPurses) {
            if (mDataPurses != null) {
                mDataPurses.add(historyDataPurse);
                if (mDataPurses.size() > maxRecord) {
                    mDataPurses.remove(maxRecord);
                }
            }
        }
    }

    public String readString(Integer idx) {
        // An index past the end yields the status string "6A83" instead of record data.
        if (idx >= mDataPurses.size()) {
            return "6A83";
        }
        return ((DataPurse) mDataPurses.get(idx)).getData();
    }

    public DataPurse read(int idx) {
        DataPurse DataPurse;
        if (idx > mDataPurses.size() || (idx == mDataPurses.size() && idx > 0)) {
            DataPurse = new DataPurse("6A83");
        } else {
            // With no records, a zero-filled 104-character record is returned instead of throwing.
            if (mDataPurses.size() == 0) {
                DataPurse = new DataPurse(String.format(Locale.KOREAN, "%0104d", 0));
            } else {
                DataPurse = (DataPurse) mDataPurses.get(idx);
            }
        }
        return DataPurse;
    }

    public DataPurse read(String nTep) {
        // Returns the first record whose NtEp string equals nTep, or null when none matches.
        for (int i =0; i < mDataPurses.size(); i++) {
            DataPurse purse = (DataPurse) mDataPurses.get(i);
            if (purse.getNtEpString().equals(nTep)) {
                return purse;
            }
        }
        return null;
    }

    public List<DataPurse> readAll() {
        return new ArrayList<>(mDataPurses);
    }

    /**
     * read all current purse history data.
     *
     * @param limit
     *      if limit is invalid, it read all data.
     */
    public List<DataPurse> readAll(int limit) {
        // Same limit rule as EFParking; getPurse loads the newest first, so limit 3 of 5 gives the 3
        // newest.
        if (limit >= mDataPurses.size() || limit <= 0) {
            limit = mDataPurses.size();
        }
        return new ArrayList<>(mDataPurses.subList(0, limit));
    }

    /**
     * 저장된 EFPurse 레코드수
     */
    public int getCount() {
        if (mDataPurses == null || mDataPurses.equals("")) {
            return 0;
        }
        return mDataPurses.size();
    }

    public String toString() {
        return super.toString();
    }

    /**
     * EF 삭제
     */
    public void deleteAll() {
        if (mDataPurses != null) {
            mDataPurses.clear();
        }
    }

    /**
     * 아무 작업도 하지 않음
     */
    public void leaveTheBuilding() {
    }
}
