package com.sap.sxe.db.util;

/** 
 * Change status and release status constants for writeable data structures.
 */
public interface IWriteableDataStructure extends IReadableDataStructure {

	/**
	 * Change status codes; CHG_DEL and REL_STAT_ERR share 'D', so the two sets must not be mixed
	 * in one field.
	 */
	public static final char CHG_NULL = 'N'; 	// The record was read, but no changes were made
	public static final char CHG_ADD = 'I'; 	// The record was created, but not saved yet
	public static final char CHG_MOD = 'U';  	// The record already exists & was modified after being read
	public static final char CHG_DEL = 'D'; 	// The record already exists & was deleted after being read
	public static final char CHG_READONLY = 'R'; 	// loaded for readOnly purpose
	
	/**
	 * Release status codes for setReleaseStatus.
	 */
	public static final char REL_STAT_NONE = ' ';
	public static final char REL_STAT_NONE_DEL = 'z';
	public static final char REL_STAT_ERR = 'D';
	public static final char REL_STAT_DEL = 'x';
	
	/**
	 * Sets the release status of this record.
	 * @param status
	 */
	public void setReleaseStatus(char status);

}
