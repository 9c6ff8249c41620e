package com.sap.sxe.db.util;

import com.sap.sxe.db.db;

public interface IEngine extends com.sap.sxe.db.util.engine.IEngine {

	/**
	 * Returns the database this engine works on.
	 */
	public db getDatabase();

	/**
	 * Performs clean-up of reference variables and resources.
	 * Call to release all data references and resource objects.
	 */
	public void exit();

} // end of interface IEngine
