package com.sap.sxe.maintenance;

import com.sap.sxe.sys.sce_exception;

/**
 * Checked exception: no GUID is stored for the given key.
 */
public class exc_guid_not_found_error extends sce_exception {

	/**
	 * The message is passed to sce_exception unchanged.
	 */
	public exc_guid_not_found_error(String message) {
		super(message);
	}
}
