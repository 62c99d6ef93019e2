/*
 * Keeps the most recent tollway records as a newest-first list in a single enum instance, capped
 * at maxRecord. Raw 40-character strings enter through append, are read back by index or as
 * copies, and are exported by getAllForSync as JSON for syncing. Index 0 is always the latest
 * record appended.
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
 * - 톨웨이 데이터
 */
public enum EFTollway
{
    INSTANCE;

    private static final String TAG = "EFTollway(HCE)";
    /**
     * Newest first: append inserts at the head, so index 0 is the latest record and index
     * maxRecord - 1 is the oldest still kept.
     */
    private List mDataTollways = new LinkedList();

    public static final int maxRecord = 20;

    public void append(String date, String aData, String inout)
    {
        // Input that is not 40 characters once spaces are stripped still adds a record, with all
        // three values empty. That placeholder takes a slot and can push out the oldest real
        // record.
        aData = aData.replaceAll(" ", "");
        
        if (aData.length() != 40)
        {
            append(new DataTollway("", "", ""));
        }
        else
        {
            append(new DataTollway(date, aData, inout));
        }
    }

    public void append(DataTollway d)
    {
        synchronized (mDataTollways)
        {
            if(mDataTollways != null)
            {
                // The insert and the trim are done under the list's lock so that appends on other
                // threads cannot slip between them. When the 21st record is added, the one now at
                // index 20, the oldest, is removed.
                mDataTollways.add(0, d);
                
                if(mDataTollways.size() > maxRecord)
                {
                    mDataTollways.remove(maxRecord);
                }
            }
        }
    }

    public String readString(int index)
    {
        // 6A83: record not found
        if(index >= mDataTollways.size())
        {
            return "6A83";
        }
        
        return ((DataTollway)(mDataTollways.get(index))).getData();
    }
    
    /**
     * No range check here: an index outside the list throws IndexOutOfBoundsException.
     */
    public DataTollway read(int index)
    {
        return (DataTollway)(mDataTollways.get(index));
    }
    
    public List<DataTollway> readAll()
    {
        return new ArrayList(mDataTollways);
    }

    /**
     * A count of zero, a negative count, or one at least the list size returns every record;
     * otherwise only the newest count records. For example, with 5 records, count 3 returns
     * indexes 0 to 2.
     */
    public List<DataTollway> readAll(int count)
    {
        if(count >= this.mDataTollways.size() || count <= 0)
        {
            return new ArrayList(this.mDataTollways);
        }

        return new ArrayList(this.mDataTollways.subList(0, count));
    }

    public String readAllString()
    {
        String result = "";
        
        for (int i=0; i<mDataTollways.size(); i++)
        {
            // Joins the string forms of the records with no separator, newest first.
            result = result + mDataTollways.get(i);
        }
        
        return result;
    }
    
    public int getCount()
    {
        if(mDataTollways == null || mDataTollways.equals(""))
        {
            return 0;
        }
        
        return mDataTollways.size();
    }
    
    @Override
    public String toString()
    {
        return super.toString();
    }
    
    public void deleteAll()
    {
        if(mDataTollways != null)
        {
            mDataTollways.clear();
        }
    }
    
    public JSONArray getAllForSync()
    {
        List records = this.readAll();
        JSONArray array = new JSONArray();

        for (Iterator iter = records.iterator(); iter.hasNext(); ) {
            DataTollway record = (DataTollway) iter.next();

            JSONObject jsonObj = new JSONObject();
            try
            {
                String ntrfrno = record.getNTep();
                // mobTrNo is the record's NTep read as base 16 through NumberUtil.parseInt and
                // zero-padded to 8 decimal digits. If the text is hex "1A", the value is
                // "00000026".
                jsonObj.put("mobTrNo", String.format(Locale.KOREAN, "%08d", NumberUtil.parseInt(ntrfrno, 16)));
                jsonObj.put("mobLogTollway", record.getData());
                array.put(jsonObj);
            }
            catch (Exception e)
            {
                // A record whose conversion or JSON put fails is logged and left out, and the
                // remaining records are still exported.
                DebugLog.e(e);
            }
        }
        return array;   
    }
}
