package com.sap.sxe.util.err;

/**
 * 
 * The methods of this interface are called to dispose objects (e.g.
 * application-specific error tables) that are used for a specific lookup
 * service. To do this, the erri_error_table or related interfaces must be
 * implemented.
 * 
 *
 */
public interface erri_lookup_service {

    /**    The method err_get_error_source dispatches to the method of the same name to
        return the source of the error with the appropriate error number provided by the
        component of the specific application.
    **/
    public String err_get_error_source(
        long error_no, 
        err_language_key language, 
        erri_error_params err_pars
    );

    /**    The method err_get_error_description dispatches to the method of the same name
        to return the description of the error with the appropriate error number provided
        by the component of the specific application.
    **/
    public String err_get_error_description(
        long error_no, 
        err_language_key language, 
        erri_error_params err_pars
    );

    /**    The method err_get_help_file_name dispatches to the method of the same name to
        return the name of the help file for support in the specific component of the
        application.
    **/
    public String err_get_help_file_name(long error_no, err_language_key language);

    /**    The method err_get_help_context dispatches to the method of the same name to
        return the help context for HTML or help to the specific entity of the suported
        application component.
    **/
    public String err_get_help_context(long error_no, err_language_key language);

    /**    The method err_release_errors releases the component-specific error tables and
        dispatches this to the method of the same name in the component-specific lookup
        service.
    **/
    public void err_release_errors();
}
