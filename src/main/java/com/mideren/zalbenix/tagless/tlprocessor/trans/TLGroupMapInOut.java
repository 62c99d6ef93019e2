/*
 * Keeps one process-wide, insertion-ordered map from string keys to TLGroup objects in the enum
 * constant INSTANCE. The getters and adders create the map lazily, so callers can use it before
 * initTLGroupMapInOut. Lookups, removal and clearing treat a missing map as empty. Indexed access
 * counts from the newest key.
 */
package com.mideren.zalbenix.tagless.tlprocessor.trans;

import com.mideren.zalbenix.tagless.tlcommon.TLLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public enum TLGroupMapInOut {

    INSTANCE;

    private Map<String, TLGroup> tlGroupMapInOut;

    public void initTLGroupMapInOut() {
        // Replaces any existing map, which drops every group added before.
        this.tlGroupMapInOut = new LinkedHashMap<>();
    }

    public Map<String, TLGroup> getTLGroupMapInOut() {
        if(tlGroupMapInOut == null) {
            this.tlGroupMapInOut = new LinkedHashMap<>();
        }
        return this.tlGroupMapInOut;
    }

    public void addTLGroupMapInOut(String regionCode, TLGroup group) {
        if(tlGroupMapInOut == null) {
            this.tlGroupMapInOut = new LinkedHashMap<>();
        }
        this.tlGroupMapInOut.put(regionCode, group);
    }

    /**
     * Returns false when the map was never created or clear threw; callers then fall back to
     * removing entries one by one.
     */
    public boolean clearTLGroupMapInOut() {
        boolean bRet = false;
        try {
            if(this.tlGroupMapInOut != null) {
                this.tlGroupMapInOut.clear();
                bRet = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(bRet)
            return true;
        else
            return false;
    }

    public void removeTLGroupMapInOut(String key) {
        TLLog.d("removeTLGroupMapInOut - key:" + key);
        if(this.tlGroupMapInOut != null) {
            this.tlGroupMapInOut.remove(key);
        }
    }

    public boolean hasTLGroupMapInOut(Object key) {
        if(this.tlGroupMapInOut == null)
            return false;
        else
            return this.tlGroupMapInOut.containsKey(key);
    }

    public TLGroup getTLGroupMapInOut(Object key) {
        if(this.tlGroupMapInOut == null)
            return null;
        else
            return this.tlGroupMapInOut.get(key);
    }

    /**
     * Index 0 is the newest entry: with keys A, B, C added in that order, index 0 gives C and
     * index 2 gives A. An index at or past the size gives null, and a negative index throws from
     * ArrayList.get.
     */
    public TLGroup getTLGroupMapInOutElement(int index) {
        if(tlGroupMapInOut == null) {
            this.tlGroupMapInOut = new LinkedHashMap<>();
        }
        if(index >= tlGroupMapInOut.size())
            return null;

        List<String> keySet = new ArrayList<>(tlGroupMapInOut.keySet());
        Collections.reverse(keySet);
        String key = keySet.get(index);
        return tlGroupMapInOut.get(key);
    }
}
