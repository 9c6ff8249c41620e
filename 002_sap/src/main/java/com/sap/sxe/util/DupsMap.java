/*
 * Lets one sorted key hold several values: the first value is stored as is, and a second put turns
 * the entry into a LinkedList holding both in insertion order.
 */
package com.sap.sxe.util;

import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

/**
 * this class emulates a Map with repeated keys
 */
public class DupsMap
    extends TreeMap
{
    public Object get(Object key)          {
	Object obj = super.get(key);
	return (obj instanceof List) ? ((List)obj).get(0) : obj;
    }

    /**
     * A missing key yields a one-element array holding null.
     */
    public Object[] getAll(Object key) {
	Object obj = super.get(key);
	if (obj instanceof List)
	    return ((List)obj).toArray();
	Object[] objs = new Object[1];
	objs[0] = obj;
	return objs;
    }

    public Object put(Object key, Object val) {
	Object obj = super.get(key);
	if (obj == null) 
	    super.put(key, val);
	else if (obj instanceof List)
	    ((List)obj).add(val);
	else {
	    LinkedList llist = new LinkedList();
	    llist.add(obj);
	    llist.add(val);
	    super.put(key, llist);
	}
	return obj;
    }
}
