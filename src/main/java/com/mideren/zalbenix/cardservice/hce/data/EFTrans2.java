/*
 * Keeps an in-memory history of up to 20 transaction records, newest first, in one shared list
 * owned by the enum singleton. Records enter through append, which strips spaces from a raw record
 * string and wraps it with its sequence value and in/out marker. Index reads return the status
 * text "6A83" when no record exists at that index. readAll hands out copies for callers that
 * iterate, and getAllForSync turns each record into a JSON object for upload. append and both
 * readAll methods hold the list's lock while they work on it.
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

public enum EFTrans2 {
    INSTANCE;

    private static final String TAG = "EFPurse(HCE)";

    /**
     * Cap on stored records; append drops the oldest entry once the list grows past this.
     */
    public static final int maxRecord = 20;

    public static final String TAG_TRANS = "01";
    public static final String LEN_RECORD_TRANS = "32";
    public static final String TAG_PARKING = "01";
    public static final String LEN_RECORD_PARKING = "32";

    private List<DataTrans> mDataTrans = new LinkedList<>();

    public void append(String nTep, String record, String inOut) {
        // Spaces are removed first, so a spaced string such as "01 02 ..." is measured and stored
        // without them.
        String data = record.replaceAll(" ", "");

        // Any other length does not drop the call: a DataTrans built from an empty string is
        // stored instead, so the count still grows by one.
        if (data.length() != 104) {
            append(new DataTrans(""));
            return;
        }

        //1. DataTrans를 만든다.
        DataTrans dataTrans = new DataTrans(nTep, data, inOut);
        //2. LinkedList에 저장한다.
        append(dataTrans);
    }

    public void append(DataTrans data) {

        synchronized (mDataTrans) {
            if (mDataTrans != null) {
                // Inserting at index 0 keeps the newest record at index 0 and the oldest at the
                // end.
                mDataTrans.add(0, data);
                //max를 넘으면 가장 나중 에 있는 레코드를 삭제한다.
                if (mDataTrans.size() > maxRecord) {
                    // Each append adds one entry, so size is at most 21 here; removing index 20
                    // drops the oldest and brings the size back to 20.
                    mDataTrans.remove(maxRecord);
                }
            }
        }
    }

    /**
     * Returns the stored data string for an index in range; with 3 records, id 3 gives "6A83". A
     * negative id reaches get and throws IndexOutOfBoundsException.
     */
    public String readString(int id) {
        if (id < mDataTrans.size() && mDataTrans.size() != 0) {
            return ((DataTrans) mDataTrans.get(id)).getData();
        } else {
            // status word: record not found
            return "6A83";
        }
    }

    /**
     * Out-of-range ids return a new DataTrans built from "6A83", not null.
     */
    public DataTrans read(int id) {
        if (id < mDataTrans.size() && mDataTrans.size() != 0) {
            return (DataTrans) mDataTrans.get(id);
        }
        return new DataTrans("6A83");
    }

    public List<DataTrans> readAll() {
        synchronized (mDataTrans) {
            // Copying under the lock gives callers a snapshot that later appends or removals do
            // not change.
            return new ArrayList<DataTrans>(mDataTrans);
        }
    }

    public List<DataTrans> readAll(int max) {
        synchronized (mDataTrans) {
            // A max of zero or less, or not below the size, returns the whole list: with 12
            // records, max 5 gives 5 and max 0 gives 12.
            int imax = (max < mDataTrans.size() && max > 0) ? max : mDataTrans.size();

            List<DataTrans> result = mDataTrans.subList(0, imax);

            // subList is a view on the live list, so it is copied before the lock is released.
            return new ArrayList<DataTrans>(result);
        }
    }

    /**
     * Searches a snapshot newest first, matches ignoring case, and returns the first hit, or null
     * when none match.
     */
    public DataTrans read(String nTep) {
        for (DataTrans data : readAll()) {
            if (data.getNTep().equalsIgnoreCase(nTep)) {
                return data;
            }
        }
        return null;
    }

    public String readAllString() {
        StringBuilder sb = new StringBuilder();

        DataTrans data;
        for (int index = 0; index < mDataTrans.size(); index++) {
            data = ((DataTrans) mDataTrans.get(index));
            // Each line has the form "\n( 00 ) [ data ]", with the index padded to two digits.
            sb.append(String.format(Locale.KOREAN, "\n( %02d ) [ %s ]", index, data.getData()));
        }
        return sb.toString();
    }

    public int getCount() {
        if (mDataTrans == null || mDataTrans.equals(""))
            return 0;

        return mDataTrans.size();
    }


    public JSONArray getAllForSync() {
        JSONArray array = new JSONArray();

        for (DataTrans data : readAll()) {
            JSONObject object = new JSONObject();

            try {
                // The sequence and amount strings are parsed with radix 16, then printed as
                // zero-padded eight-digit decimals, so a parsed value of 26 becomes "00000026".
                object.put("mobTrNo", String.format(Locale.KOREAN, "%08d", NumberUtil.parseInt(data.getNTep(), 16)));
                object.put("mobLogTrans", data.getData());
                object.put("mobTransInout", data.getInOutString());
                object.put("trAmt", String.format(Locale.KOREAN, "%08d", NumberUtil.parseInt(data.getAmountString(), 16)));

                array.put(object);

            } catch (Exception e) {
                // A failure on one record is logged and only that record is left out of the array.
                DebugLog.e(e);
            }
        }
        return array;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public void deleteAll() {
        if (mDataTrans == null){
            return;
        }
        mDataTrans.clear();
    }
}
