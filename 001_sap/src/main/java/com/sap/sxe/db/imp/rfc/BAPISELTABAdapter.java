package com.sap.sxe.db.imp.rfc;

/**
 * Implementors fill the SELTAB selection structure before it is used.
 */
public interface BAPISELTABAdapter
{

	/**
	 * Check all the elements are set correctly in SELTAB.
	 */
	public void fillSELTAB();
	
}
