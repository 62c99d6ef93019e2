/*
 * Holds queue bookkeeping reachable through a lazily created instance: a fixed limit of 10 and two
 * sequence counters that start at zero.
 */
package com.zalbenix.chipmanager2;

public class ChipManagerQueue {

    private static ChipManagerQueue mInstance;
    public static ChipManagerQueue getInstance() {
        if (mInstance == null)
            mInstance = new ChipManagerQueue();
        return mInstance;
    }
    
    public ChipManagerQueue() { 
    	queueCurSeq = 0;
    	queueLastSeq = 0;
    }
    
    public final int queueMax = 10;
    
    public int queueCurSeq;    
    public int queueLastSeq;
}
