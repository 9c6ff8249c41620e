package com.sap.sxe.maintenance;

import java.util.Hashtable;

/**
 * A Hashtable that accepts null values in put: a null value removes the key instead of
 * throwing a NullPointerException, so converted records simply leave out empty fields.
 */
public class NonNullHash extends Hashtable {

	/**
	 * Returns the previous value in both cases. A null key still throws.
	 */
	public synchronized Object put(Object key, Object value) {
		if (value == null) {
			return remove(key);
		}
		return super.put(key, value);
	}
}
