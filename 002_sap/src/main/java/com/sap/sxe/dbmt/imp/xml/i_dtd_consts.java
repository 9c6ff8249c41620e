package com.sap.sxe.dbmt.imp.xml;

/**
 * Names used in the xml import dtd
 */

public interface i_dtd_consts {

    // attributes of the table element
    public static final String HEADERATTR_OPERATION = "OP";
    public static final String HEADERATTR_TABLE = "TABLE";
    /**
     * The table element code reads the literal "UD" instead of this constant; both must stay
     * equal.
     */
    public static final String HEADERATTR_USERDEFINED = "UD";
    public static final String HEADERATTR_COLUMNDELIMITER = "COLDLM";

    public static final String ELEMENT_HEADER = "HEADER";
    public static final String ELEMENT_ROWS = "ROWS";


    // attributes of individual column headers
    public static final String COLUMNATTR_INTERNAL_TYPE = "ITYP";
    public static final String COLUMNATTR_LEN = "LEN";
    public static final String COLUMNATTR_IS_KEY = "KEY";
    public static final String COLUMNATTR_IS_NULLABLE = "NULL";
    /**
     * Not read by any of these import classes.
     */
    public static final String COLUMNATTR_ENCODING = "ENC";

}
