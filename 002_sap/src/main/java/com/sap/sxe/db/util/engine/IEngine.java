package com.sap.sxe.db.util.engine;

/**
 * Common engine interface. Defines the common functions implemented
 * by all engines.
 *
 */
public interface IEngine {

    /**
     * @return the system name
     */
    String getSystemAlias();

    
	/**
	 * This method closes this engine and cleans all
	 * additional allocated resources. It should be called, 
	 * when the engine is no longer used.
	 */
	void exit();	
}
