package com.sap.sxe.dbmt;

import com.sap.sxe.db.db;

/**
 * Interface for updating the database content.
 */
public interface update_db_content {

	/**
	 * Update database content.
	 */
	public void update_content(db db, String path);
	
	/**
	 * Returns the names of the tables affected by the update.
	 */
	public String[] get_tables(db db, String path);
}
