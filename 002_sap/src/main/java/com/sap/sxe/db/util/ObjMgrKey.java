package com.sap.sxe.db.util;

import com.sap.sxe.db.sys_query_pair;

/**
 * most object managers will use the primary key to get an instance
 * from the database, therefore, implementing this interface will help
 * each ObjMgr operate in generic ways
 */
public interface ObjMgrKey {
	
	/**
	 * Query pairs identifying the record; equals and hashCode must agree because keys index
	 * hashtables.
	 */
	public sys_query_pair[] GetSysQueryPairs();
	public boolean equals(Object o);
	public int hashCode();
}
