/*
 * One process-wide, insertion-ordered map from name to TLGroup, reached through INSTANCE, so every
 * caller reads and changes the same entries. Groups are added, found, removed and cleared by name,
 * and read by position through TLGroupMap.element.
 */
package com.mideren.zalbenix.tagless.tlprocessor.trans;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The groups of the beacons of another transit than the one entered, kept as TLGroupMap keeps
 * its groups.
 */
public enum TLGroupMapTrans {

    INSTANCE;

    /**
     * Putting a name that is already present replaces its group but keeps its original position.
     */
    private final Map<String, TLGroup> groups = new LinkedHashMap<>();

    public Map<String, TLGroup> getTLGroupMapTrans() {
        return groups;
    }

    public TLGroup getTLGroupMapTrans(Object key) {
        return groups.get(key);
    }

    public void addTLGroupMapTrans(String name, TLGroup group) {
        groups.put(name, group);
    }

    public boolean hasTLGroupMapTrans(Object key) {
        return groups.containsKey(key);
    }

    public boolean clearTLGroupMapTrans() {
        groups.clear();
        return true;
    }

    public void removeTLGroupMapTrans(String key) {
        groups.remove(key);
    }

    public TLGroup getTLGroupMapTransElement(int index) {
        return TLGroupMap.element(groups, index);
    }
}
