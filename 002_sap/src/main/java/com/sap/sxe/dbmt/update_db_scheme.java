/*
 * Schema steps for one version update, each taking the database and the path to the update files.
 * update_db runs drop_constraints first and drop_tables last.
 */
package com.sap.sxe.dbmt;

import com.sap.sxe.db.db;

/**
 * Interface for drop constraints and update tables.
 */
public interface update_db_scheme {

	public void drop_tables(db db, String path);
	
	public void drop_constraints(db db, String path);

	public void drop_index(db db, String path);
	
	public void update_scheme(db db, String path);
			
	public void add_constraints(db db, String path);
		
	public void add_index(db db, String path);	
}
