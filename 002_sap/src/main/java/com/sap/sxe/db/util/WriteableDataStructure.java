package com.sap.sxe.db.util;

/**
 * This object presents a naming convention of an object data structure
 * that must be created/deleted/modified in order for it to be usable.  This object corresponds
 * to (and should delegate to) a fetched-data record/resource.
 * 
 */

public  abstract class WriteableDataStructure extends ReadableDataStructure implements IWriteableDataStructure {

}
