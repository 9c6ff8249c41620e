package com.sap.sxe.dbmt.imp.xml_msa;

// constants for the XML dtd used for import

public interface i_dtd_consts
{
    //Definition for tag SCETAB
    String HEADERATTR_OPERATION = "OP";
    String HEADERATTR_TABLE = "TABLE";
    String HEADERATTR_USERDEFINED = "UD";
    /**
     * Attribute naming the delimiter handed to the row sequences; null when absent.
     */
    String HEADERATTR_COLUMNDELIMITER = "COLDLM";
    String ELEMENT_HEADER = "HEADER";
    String ELEMENT_ROWS = "ROWS";


    //Definition for tag CNAME
    String COLUMNATTR_INTERNAL_TYPE = "ITYP";
    String COLUMNATTR_LEN = "LEN";
    String COLUMNATTR_IS_KEY = "KEY";
    /**
     * The importer treats only "T" here as nullable and only "X" on KEY as a key.
     */
    String COLUMNATTR_IS_NULLABLE = "NULL";
    String COLUMNATTR_ENCODING = "ENC";
}
