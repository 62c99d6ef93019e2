/*
 * Keeps up to 20 parking records, newest first, in one shared list filled by append and read by
 * index, as copies, as one joined string or as a JSON array for sync. Only append locks the list;
 * the readers take no lock.
 */
package com.mideren.zalbenix.cardservice.hce.data;

import com.mideren.zalbenix.cardservice.util.DebugLog;
import com.mideren.zalbenix.cardservice.util.NumberUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 주차장
 */
public enum EFParking {

    INSTANCE;

    /**
     * 최대 저장 가능 레코드 수
     */
    public static final int maxRecord = 20;

    private static final String TAG = EFParking.class.getSimpleName() + "(HCE)";

    private List mDataParkings = new LinkedList();

    public void append(String tep, String parking, String authNo) {
        parking = parking.replaceAll(" ", "");
        // A record that is not 104 characters once spaces are removed is still stored, as an empty
        // DataParking, and takes a slot like a real one.
        if (parking.length() != 104) {
            append(new DataParking("")); // 빈 DataParking instance
        } else {
            DataParking DataParking = new DataParking(tep, parking, authNo);
            append(DataParking);
        }
    }

    public void append(DataParking DataParking) {
        synchronized (mDataParkings) {
            if (mDataParkings != null) {
                // New records go in at index 0; when that makes 21, the one at index 20, the
                // oldest, is dropped.
                mDataParkings.add(0, DataParking);
                if (mDataParkings.size() > maxRecord) {
                    mDataParkings.remove(maxRecord);
                }
            }
        }
    }

    public String readString(int idx) {
        if (idx >= mDataParkings.size()) {
            // An index at or past the end yields the status string "6A83" instead of record data.
            return "6A83";
        }
        return ((DataParking) mDataParkings.get(idx)).getData();
    }

    public DataParking read(int idx) {
        // There is no bounds check here, so idx must lie between 0 and getCount() - 1.
        return (DataParking) mDataParkings.get(idx);
    }

    public List<DataParking> readAll() {
        return new ArrayList<>(mDataParkings);
    }

    /**
     * read all current parking lot data.
     *
     * @param limit if limit is invalid, it read all data.
     */
    public List<DataParking> readAll(int limit) {
        // Example: with 5 records, limit 3 gives the 3 newest, while limit 0, -1 or 7 gives all 5.
        if (limit >= mDataParkings.size() || limit <= 0) {
            limit = mDataParkings.size();
        }
        return new ArrayList<>(mDataParkings.subList(0, limit));
    }

    /**
     * 캐시비카드 주차 이벤트 내역
     */
    public String readAllString() {
        String parkings = "";
        for (int i = 0; i < mDataParkings.size(); i++) {
            // Each record is joined through its string form, newest first.
            parkings += mDataParkings.get(i);
        }
        return parkings;
    }

    /**
     * 저장된 EFParking 레코드수
     */
    public int getCount() {
        if (mDataParkings == null || mDataParkings.equals("")) {
            return 0;
        }
        return mDataParkings.size();
    }

    public String toString() {
        return super.toString();
    }

    /**
     * EF 삭제
     */
    public void deleteAll() {
        if (mDataParkings != null) {
            mDataParkings.clear();
        }
    }

    /**
     * 현재 카드의 주차 이력을 동기화용 JSON 배열로 변환
     */
    public JSONArray getAllForSync() {
        JSONArray historys = new JSONArray();
        // Works on a copy of the list; a record whose conversion throws is logged and left out
        // while the others are still added.
        List list = new LinkedList(mDataParkings);
        for (Object o : list) {
            DataParking data = (DataParking) o;
            JSONObject history = new JSONObject();
            try {
                // The record's tep value goes to NumberUtil.parseInt with 16, and the result is
                // zero-padded to eight decimal digits.
                String mobTrNo = String.format(Locale.KOREAN, "%08d", NumberUtil.parseInt(data.getNTep(), 16));
                history.put("mobTrNo", mobTrNo);
                history.put("mobLogParking", data.getData());
                historys.put(history);
            } catch (Exception e) {
                DebugLog.e(e);
            }
        }
        return historys;
    }
}
