package com.sap.sxe.util.err;

import com.sap.sxe.util.cleanable;

/**    Methods of this interface maintain a list of error records of different
    types. These error records can be retrieved using the methods of this interface.
    **/
public interface erri_error_records extends cleanable{
    
    /**    The method add_error_record allows you to add one new error record with the
        information passed.
    **/
    public void err_add_error_record(
        erri_error_info error_info, 
        err_language_key language, 
        erri_error_params err_pars, 
        Object            custom_error
    );

    /**    The method get_basic_error_info allows you to get the basic error information
        (error information without translation - e.g. without converting '&' into '_').
    **/
    public erri_error_info err_get_basic_error_info (int  error_index);

    /**    The method get_custom_error_object allows you to get the custom error object.
    **/
    public Object err_get_custom_error_object (int  error_index);

    /**    The method get_error_info returns the error information if there exists error
        information with the desired language. get_error_info looks for the desired language
        in the currently supported languages. If there is exists an error text with the
        desired language there is just returned a pointer to the error informtion. Else a
        new error information with the desired language is created, translated and returned.
    **/
    public erri_error_info err_get_error_info(int error_index, err_language_key language);

    /**    get_error_count allows you to get the amount of error in the given error records.
    **/
    public int err_get_record_count();

    /**    The method get_error_params allows you to get the error parameters in a printable
        format.
    **/
    public erri_error_params err_get_error_params (int error_index);
}
