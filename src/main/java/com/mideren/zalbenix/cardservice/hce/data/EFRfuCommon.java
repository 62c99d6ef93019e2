/*
 * Keeps a single shared map from string keys to string values, which other code fills with append
 * and reads back with read. Missing or empty values come back as "" rather than null. deleteAll
 * empties the map.
 */
package com.mideren.zalbenix.cardservice.hce.data;

import com.mideren.zalbenix.cardservice.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public enum EFRfuCommon
{
    INSTANCE;
    
    private Map mDataRFU = new HashMap();
    
    public String read(String key)
    {
        if(mDataRFU == null)
        {
            return "";
        }
        
        // Absent keys give null from the map, and StringUtil.isEmpty turns that into "". Callers
        // cannot tell a missing key from a stored empty value.
        String data = (String)mDataRFU.get(key);
        if(StringUtil.isEmpty(data) == true)
        {
            return "";
        }
        
        return data;
    }
    
    public void append(String key, String aData)
    {
        if(mDataRFU != null)
        {
            // HashMap.put overwrites any earlier value for the same key.
            mDataRFU.put(key, aData);
        }
    }
    
    public void deleteAll()
    {
        if(mDataRFU != null)
        {
            mDataRFU.clear();
        }
    }
}
