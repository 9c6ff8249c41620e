package com.sap.sxe.util.err;

import com.sap.sxe.util.cleanable;

/**    Methods of this interface return descriptions for the appropriate error texts.
    **/
public interface erri_error_info extends cleanable{
    
    /**    Return description of error. **/
    public String err_get_description();

    /**    Return source of error. **/
    public String err_get_source();

    /**    Return help context if application-specific help is available for this error;
        returns 0 otherwise.
    **/
    public int err_get_help_context();

    /**    Return name of help file if application-specific help is available for this
        error; returns null otherwise.
    **/
    public String err_get_help_file();

    /**    Return severity of this error.
    **/
    public int err_get_error_level();
}
