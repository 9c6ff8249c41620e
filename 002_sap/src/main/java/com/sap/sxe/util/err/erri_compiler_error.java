package com.sap.sxe.util.err;

/**
 * Inteface for compiler errors. Compiler errors are similar to system
 * errors, but additionally they encapsulate line and column information.
 * Thus the error texts can be associated in the compiler error dialog to
 * the specified source code position.
 * 
 *
 */
public interface erri_compiler_error extends erri_error_info
{
    /**    Return line number on which the error occurred. **/
    public  long get_line_number();

    /**    Return column number on which error occurred. **/
    public  long get_column_number();

    /**    Return the appropriate constraint (if the compiler error refers to a
        specific compiler constraint). **/
    public  String get_constraint_name();

    /**    Return the constraints section (if the compiler error refers to a
        specific compiler constraint). **/
    public  String get_constraint_section();

}
