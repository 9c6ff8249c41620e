package com.sap.sxe.db.util;

/**
 * reduced buffer refresh interface
 */
public interface IBufferRefreshBase {
	
	/**
	 * returns refresh time
	 */
	public int getRefreshTime();
	
	/**
	 * change refresh time
	 */
	public void setRefreshTime( int refreshTime );
	
}
