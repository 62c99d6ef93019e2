package com.mideren.zalbenix.tagless.tlprocessor.trans;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The groups of the beacons being scanned, keyed by their name, kept like TLGroupMapInOut: in
 * insertion order, with element 0 the most recently added group.
 */
public enum TLGroupMap {

    INSTANCE;

    private final Map<String, TLGroup> tlGroupMap = new LinkedHashMap<>();

    public void initTLGroupMap() {
        tlGroupMap.clear();
    }

    public Map<String, TLGroup> getTLGroupMap() {
        return tlGroupMap;
    }

    public TLGroup getTLGroupMap(Object key) {
        return tlGroupMap.get(key);
    }

    public void addTLGroupMap(String name, TLGroup group) {
        tlGroupMap.put(name, group);
    }

    public boolean hasTLGroupMap(Object key) {
        return tlGroupMap.containsKey(key);
    }

    public boolean clearTLGroupMap() {
        tlGroupMap.clear();
        return true;
    }

    public void removeTLGroupMap(String key) {
        tlGroupMap.remove(key);
    }

    public TLGroup getTLGroupMapElement(int index) {
        return element(tlGroupMap, index);
    }

    /** Element {@code index} counted from the most recently added group; null past the end. */
    static TLGroup element(Map<String, TLGroup> map, int index) {
        List<TLGroup> groups = new ArrayList<>(map.values());
        return index < groups.size() ? groups.get(groups.size() - 1 - index) : null;
    }
}
