/*
 * Keeps one object per thread in a shared HashMap keyed by the Thread; put and get act on the
 * calling thread's entry, and every access locks the single instance.
 */
package com.sap.sxe.util;

import java.util.HashMap;

/**
 * Singleton table holding one object per thread.
 */
public final class ThreadTable {
    private static ThreadTable instance = null;

    private HashMap map = new HashMap();

    private ThreadTable() {
    }

    public static ThreadTable getInstance() {
        synchronized (ThreadTable.class) {
            if (instance == null) {
                instance = new ThreadTable();
            }
        }
        return instance;
    }

    public synchronized void put(Object obj) {
        map.put(Thread.currentThread(), obj);
    }

    public synchronized Object get() {
        return map.get(Thread.currentThread());
    }
    
    /**
     * Takes the map key, that is a Thread, not the stored object.
     */
    public synchronized void remove(Object obj){
        map.remove(obj);
    }
}
