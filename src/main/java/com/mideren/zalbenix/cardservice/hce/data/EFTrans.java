/*
 * Keeps the most recent electronic-money transaction records as a newest-first list in a single
 * enum instance, capped at maxRecord. Raw 104-character strings enter through append. They are
 * read by index, by NTep or as copies, and exported by getAllForSync with the amount and in/out
 * type added. Reads past the end return the "6A83" status string as data instead of throwing.
 */
package com.mideren.zalbenix.cardservice.hce.data;

import com.mideren.zalbenix.cardservice.util.DebugLog;
import com.mideren.zalbenix.cardservice.util.NumberUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 카드 내부의 DF(Directory File), EF(Elementary File) 실제 데이터를 구성한다.
 * - 전자화폐 트랜잭션 로그 데이터
 */
public enum EFTrans
{
    INSTANCE;

    private static final String TAG = "EFPurse(HCE)";
    private List mDataTrans = new LinkedList();
    
    public static final int maxRecord = 20;

    public static final String LEN_RECORD_TRANS = "32";
    public static final String LEN_RECORD_PARKING = "32";
    public static final String TAG_TRANS = "01";
    public static final String TAG_PARKING = "01";
    
    public void append(String regDate, String aData, String version)
    {
        // Spaces are stripped before the check. Input of any other length is stored as
        // DataTrans(""), which still takes a slot and can push out the oldest record.
        aData = aData.replaceAll(" ", "");
        
        if (aData.length() != 104)
        {
            append(new DataTrans(""));
        }
        else
        {
            append(new DataTrans(regDate, aData, version));
        }
    }

    public void append(DataTrans aTrans)
    {
        synchronized (mDataTrans)
        {
            if(mDataTrans != null)
            {
                // Inserted at the head under the list's lock. Once the list passes maxRecord, the
                // oldest record at index maxRecord is dropped, so the size never stays above 20.
                mDataTrans.add(0, aTrans);
                
                if(mDataTrans.size() > maxRecord)
                {
                    mDataTrans.remove(maxRecord);
                }
            }
        }
    }

    public String readString(int index)
    {
        // 6A83: record not found
        if(index >= mDataTrans.size() || mDataTrans.size() == 0)
        {
            return "6A83";
        }
        
        return ((DataTrans)mDataTrans.get(index)).getData();
    }
    
    public DataTrans read(int index)
    {
        // Unlike EFTollway.read, this never throws for a large index. It returns a new record
        // built from the status string, which is not added to the list. A negative index still
        // throws.
        if(index >= mDataTrans.size() || mDataTrans.size() == 0)
        {
            return new DataTrans("6A83");
        }
        
        return (DataTrans)mDataTrans.get(index);
    }
    
    public List<DataTrans> readAll()
    {
        return new ArrayList(mDataTrans);
    }

    /**
     * A count of zero, a negative count, or one at least the size returns every record; otherwise
     * the newest count records. The result is a copy, so callers may change it freely.
     */
    public List<DataTrans> readAll(int count)
    {
        if(count >= this.mDataTrans.size() || count <= 0)
        {
            return new ArrayList(mDataTrans);
        }

        return new ArrayList(mDataTrans.subList(0, count));
    }

    public DataTrans read(String nTep)
    {
        // Searches a copy, newest first, and returns the first record whose NTep matches ignoring
        // case, so "00A1" finds "00a1". It returns null when nothing matches, or when the list is
        // empty.
        List records = readAll();
        for (Iterator iter = records.iterator(); iter.hasNext();) {
            DataTrans record = (DataTrans) iter.next();

            String ntep = record.getNTep();
            if (ntep.equalsIgnoreCase(nTep)) {
                return record;
            }
        }
        return null;
    }

    public String readAllString()
    {
        StringBuilder sb = new StringBuilder();
        for (int i=0; i<mDataTrans.size(); i++)
        {
            DataTrans dataTrans = (DataTrans)mDataTrans.get(i);
            // One line per record with a two-digit index, newest as 00, for example "\n( 03 ) [
            // ...data... ]".
            sb.append(String.format(Locale.KOREAN, "\n( %02d ) [ %s ]", 
                                    i, 
                                    dataTrans.getData()));
        }
        return sb.toString();
    }
    
    public int getCount()
    {
        if(mDataTrans == null || mDataTrans.equals(""))
        {
            return 0;
        }
        
        return mDataTrans.size();
    }

    public JSONArray getAllForSync()
    {
        List records = this.readAll();
        JSONArray array = new JSONArray();

        for (Iterator iter = records.iterator(); iter.hasNext(); ) {
            DataTrans record = (DataTrans) iter.next();
            
            JSONObject jsonObj = new JSONObject();
            try
            {
                String ntrfrno = record.getNTep();
                String data = record.getData();
                String type = record.getInOutString();
                String amount = record.getAmountString();
                // mobTrNo and trAmt are both read as base 16 through NumberUtil.parseInt and
                // zero-padded to 8 decimal digits. If the amount text is hex "000003E8", trAmt is
                // "00001000".
                jsonObj.put("mobTrNo", String.format(Locale.KOREAN, "%08d", NumberUtil.parseInt(ntrfrno, 16)));
                jsonObj.put("mobLogTrans", data);
                jsonObj.put("mobTransInout", type);
                jsonObj.put("trAmt", String.format(Locale.KOREAN, "%08d", NumberUtil.parseInt(amount, 16)));
                array.put(jsonObj);
            }
            catch (Exception e)
            {
                // A failing record is logged and skipped, and the array still holds the records
                // that converted.
                DebugLog.e(e);
            }
        }
        return array;
    }    
    
    @Override
    public String toString()
    {
        return super.toString();
    }

    public void deleteAll()
    {
        if(mDataTrans != null)
        {
            mDataTrans.clear();
        }
    }
}
