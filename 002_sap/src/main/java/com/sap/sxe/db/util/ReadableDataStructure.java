package com.sap.sxe.db.util;

/**
 * This object presents a naming convention of an object data structure
 * that must be "fetched" in order for it to be usable.  This object corresponds
 * to (and should delegate to) a fetched-data resource. 
 * 
 */

public abstract class ReadableDataStructure implements IReadableDataStructure {

}
