/*
 * Holds fixed column definitions for three tables: names in one array, datatype codes in a second
 * and lengths in a third. The three arrays for a table line up by index, so each must keep the
 * same length and order as its names.
 */
package com.sap.sxe.loader.dbconnector;

class TableFragment {
    /**
     * Defines the constants for the mode of field length : predefined.
     */
    private static final int predefined = -1;
    /**
     * Hardcode of KOND table fields.
     *
     */
    final static String[] standard_fields = {
        "mandt",
        "kappl",
        "kschl",
        "datbi",
        "datab",
        "knumh"};
    /**
     * One code per entry of standard_fields. The fourth and fifth entries belong to datbi and
     * datab.
     */
    final static int[] field_datatype = {21,21,21
                                         ,14,14,21};
    /**
     * The date fields datbi and datab use predefined (-1) instead of an explicit length.
     */
    final static int[] standard_fieldlength = {
        3,
        2,
        4,
        predefined,
        predefined,
        10
    };

    /**
     * Hardcode of KOTG table fields.
     *
     */
    final static String[] kotg_fields = {
        "mandt",
        "kappl",
        "kschl",
        "datbi",
        "datab"
     };

/**
 * Five entries, in line with kotg_fields: mandt through datab, without knumh.
 */
final static int[] kotg_datatype = {
        21,
        21,
        21,
        14,
        14
};

/**
 * Same as the first five lengths of the standard set.
 */
final static int[] kotg_fieldlength = {
        3,
        2,
        4,
        predefined,
        predefined
};

    /**
     * Hardcode of KOTE table fields.
     *
     */
    final static String[] kote_fields = {
        "mandt",
        "kappl",
        "kschl",
        "datbi",
        "knuma",
        "datab",
        "knumh"};
    /**
     * Seven entries in line with kote_fields. knuma sits between datbi and datab, so it takes
     * index 4.
     */
    final static int[] kote_field_datatype = {21, 21, 21,
        14, 21, 14, 21};
    /**
     * knuma and knumh both have length 10, and both dates stay predefined.
     */
    final static int[] kote_fieldlength = {
        3,
        2,
        4,
        predefined,
        10 ,
        predefined,
        10
    };

}
