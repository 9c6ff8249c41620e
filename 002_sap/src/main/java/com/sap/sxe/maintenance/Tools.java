/*
 * Static maintenance helpers: forcing garbage collection until free memory stops rising, emptying
 * a Hashtable, logging the nested layout of Hashtables and Vectors, flattening a Hashtable into a
 * string, and substring search with optional case-insensitivity. The two info walkers call each
 * other, so Vectors and Hashtables nested in each other are logged to any depth. Each level adds
 * "---" to the indent. All output goes through the single shared logging handle.
 */
package com.sap.sxe.maintenance;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.sys.SAPDate;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Tools {

    private static ILoggingHandle LOGGING = LoggingServiceFactory
            .getLoggingHandle(Tools.class);

    // //////////
    // MEMORY //
    // //////////
    public static void freeMemory() {
	Runtime rt = Runtime.getRuntime();
	long free = rt.freeMemory();
	long oldfree;
	// Calls gc at least once and repeats while a pass leaves more free memory than the one before.
	// It stops at the first pass that shows no gain.
	do {
	    oldfree = free;
	    rt.gc();
	    free = rt.freeMemory();
	} while (free > oldfree);
    }

    // //////////////
    // HashTables //
    // //////////////

    public static void freeHashtable(Hashtable hash) {
	Enumeration resEnum = hash.keys();
	// Removes every key the enumeration yields, so the table ends up empty.
	while (resEnum.hasMoreElements())
	    hash.remove(resEnum.nextElement());
    }

    public static void getHashtableInfo(Hashtable hash) {
	getHashtableInfo(hash, 0);
    }

    public static void getHashtableInfo(Hashtable hash, int level) {

	String indent = "";
	for (int i = 0; i < level; i++)
	    indent += ("---");

	LOGGING.infoT(indent + " Level " + level + " items : " + hash.size());
	// The level is raised before recursing, so children are indented one step deeper. A top-level
	// call at 0 has no indent, and its children at level 1 get "---".
	level++;
	Enumeration resEnum = hash.keys();
	while (resEnum.hasMoreElements()) {
	    Object key = resEnum.nextElement();
	    Object value = hash.get(key);
	    // Only String keys holding a Vector or Hashtable are descended into. Other entries are
	    // counted in the size line but not logged individually.
	    if (value instanceof Vector && key instanceof String) {
		LOGGING.infoT(indent + " Sub vector key : " + (String) key);
		getVectorInfo((Vector) value, level);
	    }

	    if (value instanceof Hashtable && key instanceof String) {
		LOGGING.infoT(indent + " Sub hashtable key : " + (String) key);
		getHashtableInfo((Hashtable) value, level);

	    }
	}
    }

    // ////////////
    // Vectors //
    // ////////////
    public static void getVectorInfo(Vector vect) {
	getVectorInfo(vect, 0);
    }

    public static void getVectorInfo(Vector vect, int level) {
	String indent = "";
	for (int i = 0; i < level; i++)
	    indent += ("---");

	LOGGING.infoT(indent + " Level " + level + " items : " + vect.size());
	int i = 0;
	level++;
	Enumeration resEnum = vect.elements();
	while (resEnum.hasMoreElements()) {
	    Object value = resEnum.nextElement();
	    // Unlike the Hashtable walker, plain elements here are logged too. Nested elements are
	    // reported by their position, counted by i.
	    if (value instanceof Vector) {
		LOGGING.infoT(indent + " Sub vector index : " + i);
		getVectorInfo((Vector) value, level);
	    } else if (value instanceof Hashtable) {
		LOGGING.infoT(indent + " Sub hashtable index : " + i);
		getHashtableInfo((Hashtable) value, level);
	    } else {
		LOGGING.infoT(indent + value.toString());
	    }
	    i++;
	}

    }

    // //////////////
    // Strings and literals //
    // //////////////

    public static String getFlatHashtable(String hashName, Hashtable hash) {
	String result = hashName;

	for (Enumeration enumeration = hash.keys(); enumeration
		.hasMoreElements();) {
	    String key = enumeration.nextElement().toString();
	    // Key and value are joined with no separator. For example, name "n" with {"a"->"1"} gives
	    // "na1".
	    result += key + hash.get(key).toString();
	}

	return result;
    }

    public static String HashtableToString(Hashtable hash) {

	StringBuffer hashString = new StringBuffer();

	Enumeration resEnum = hash.keys();
	while (resEnum.hasMoreElements()) {
	    Object key = resEnum.nextElement();
	    Object value = hash.get(key);
	    String hashValue = "";
	    String hashKey = "";

	    if (key instanceof String)
		hashKey = (String) key;

	    // Non-String keys and values of other types become empty strings, so such an entry still
	    // appears as "(,)". An entry ("k", 5) becomes "(k,5)".
	    if (value instanceof String || value instanceof Double
		    || value instanceof Integer || value instanceof SAPDate
		    || value instanceof Boolean)
		hashValue = value.toString();

	    hashString.append("(");
	    hashString.append(hashKey);
	    hashString.append(",");
	    hashString.append(hashValue);
	    hashString.append(")");
	}

	return hashString.toString();
    }

    public static boolean contains(String source, String pattern) {
	// the default arguments match the standard String.indexOf behaviour
	// except of the case sensitive/insensitive search feature.
	// for a more detailed match, call the contains() function with detailed
	// parameters
	return contains(source, pattern, true, true, true);
    }

    // This match simulates the java.lang.String.indexOf and supports also case
    // (in)sensitive pattern search
    public static boolean contains(String source, String pattern,
	    boolean caseInsensitive, boolean startsWith, boolean endsWith) {
	// An empty pattern matches here, since every string starts with "".
	if (startsWith && source.startsWith(pattern)) {
	    return true;
	}
	if (endsWith && source.endsWith(pattern)) {
	    return true;
	}

	// When the pattern is longer than the source, the loop never runs and the result is false. For
	// example, with ("HelloWorld", "world"), the case-sensitive endsWith check fails, but
	// regionMatches at i=5 ignoring case succeeds.
	for (int i = 0; i <= (source.length() - pattern.length()); i++) {
	    if (source.regionMatches(caseInsensitive, i, pattern, 0,
		    pattern.length())) {
		return true;
	    }
	}
	return false;
    }

    // ////////////
    // TESTS //
    // ///////////

    public static void main(String[] args) {
	Hashtable test = new Hashtable();
	test.put("key1", "value1");
	test.put("key2", "value2");
	test.put("key3", "value3");
	test.put("key4", "value4");
	// The logged order follows Hashtable enumeration, not insertion order.
	LOGGING.infoT(Tools.getFlatHashtable("myyyyy", test));
    }

}
