/*
 * No-op lookup service: every lookup ignores its error number, language and parameters, and the
 * release call changes nothing.
 */
package com.sap.sxe.util.err.imp;

import com.sap.sxe.util.err.err_language_key;
import com.sap.sxe.util.err.erri_error_params;
import com.sap.sxe.util.err.erri_lookup_service;

/**    Empty implementation of the interface erri_lookup_service.
    All lookups return null.
    **/
public class errc_error_lookup_service_imp implements erri_lookup_service {
   
	
	/**
	 * Holds no state, so any number of instances behave identically.
	 */
	public errc_error_lookup_service_imp() {
		
	}
	
    /**    Returns null.
    **/
    public String err_get_error_source(
        long error_no, 
        err_language_key language, 
        erri_error_params err_pars
    ){
    	// Callers must cope with a null source for any error number.
    	return null;
    }

    /**    Returns null.
    **/
    public String err_get_error_description(
        long error_no, 
        err_language_key language, 
        erri_error_params err_pars
    ){
    	// A null description comes back even when parameters are given.
    	return null;
    }

    /**    Returns null.
    **/
    public String err_get_help_file_name(long error_no,err_language_key language) {
    	// The help file name is null for every error.
    	return null;
    }
    /**    Returns null.
    **/
    public String err_get_help_context(long error_no, err_language_key language) {
    	// The help context is null, not an empty string.
    	return null;
    }

    /**    Does nothing.
    **/
    public void err_release_errors() {
    	
    }
}
