/*
 * Holds a map from keys to per-key HashMaps of values and exposes lookup by key and iteration over
 * those keys.
 */
package com.sap.sxe.util.saplogon;

import java.io.IOException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;

public class LogonFileParser
{
    private HashMap keyToMap = new HashMap();

    public LogonFileParser(String fileName) throws IOException, ParseException
    {
    	super();
        throw new UnsupportedOperationException("Implementation removed due to path manipulation vulvulnerability. Uncomment coding if needed but make sure to fix die path manipulation problems");
    }

    /**
     * Returns null for a key that has no entry.
     */
    public HashMap getInfo(String key)
    {
        return (HashMap) keyToMap.get(key);
    }

    public Iterator getKeyIterator()
    {
        return keyToMap.keySet().iterator();
    }

}
