/*
 * Translates java.sql.Types codes into the sxe type codes that the type_info base class stores.
 * The constants repeat the java.sql.Types values, so driver codes can be matched against them
 * directly. The constructor passes a type name together with the code translated by map_data_type
 * to the superclass. The translation is a single switch that needs no state.
 */
package com.sap.sxe.db.imp.jdbc;

import com.sap.sxe.db.type_info;

/**
 * This class - a subclass of the abstract base class type_info maps the datavalue
 * types defined in the  java.sql.Types class to the basic sxe data types.
 */

public class jdbc_type_info extends type_info{


    /**
     * Standard mappings for jdbc sql types
     */

    public static final int BIT              = -7;
    public static final int TINYINT          = -6;
    public static final int SMALLINT         = 5;
    public static final int INTEGER          = 4;
    public static final int BIGINT           = -5;
    public static final int FLOAT            = 6;
    public static final int REAL             = 7;
    public static final int DOUBLE           = 8;
    public static final int NUMERIC          = 2;
    public static final int DECIMAL          = 3;
    public static final int CHAR             = 1;
    public static final int VARCHAR          = 12;
    public static final int LONGVARCHAR      = -1;
    public static final int DATE             = 91;
    public static final int TIME             = 92;
    public static final int TIMESTAMP        = 93;
    public static final int BINARY           = -2;
    public static final int VARBINARY        = -3;
    public static final int LONGVARBINARY    = -4;
    public static final int NCHAR            = -15;
    public static final int NVARCHAR         = -9;
    public static final int BLOB             = 2004;
    public static final int CLOB             = 2005;
    public static final int NCLOB            = 2011;
    public static final int STRUCT           = 2002;
    public static final int REF              = 2006;
    public static final int ARRAY            = 2003;
    public static final int BOOLEAN          = 16;
    public static final int LONGNVARCHAR     = -16;
    /**
     * NULL, OTHER and ARRAY are declared, but map_data_type has no case for them, so all three
     * translate to 0.
     */
    public static final int NULL             = 0;
    public static final int OTHER            = 1111;



    // constructor for the subclass of type info
    public jdbc_type_info(String type_name, int jdbc_data_type) {

        // now send the sxe translated JDBC type to the base class
        super(type_name, map_data_type(jdbc_data_type));
    }

    /**
     * Map the jdbc data type to an sxe data type.
     */
    public final static int map_data_type(int jdbc_data_type) {

        // Many codes shift during translation: VARCHAR (12) stays 12, but LONGVARCHAR (-1) becomes
        // 13, NUMERIC (2) becomes 9 and DECIMAL (3) becomes 10, so a JDBC code and an sxe code
        // must not be used interchangeably.
        switch(jdbc_data_type) {

            case VARCHAR:       return 12;
            case LONGVARCHAR:   return 13;
            case CHAR:          return 11;
            case DECIMAL:       return 10;
            case DOUBLE:        return 8;
            case FLOAT:         return 6;
            case LONGVARBINARY: return 19;
            case VARBINARY:     return 18;
            case BINARY:        return 17;
            case BIT:           return 1;
            case TINYINT:       return 2;
            case SMALLINT:      return 3;
            case INTEGER:       return 4;
            case BIGINT:        return 5;
            case REAL:          return 7;
            case NUMERIC:       return 9;
            case DATE:          return 14;
            case TIME:          return 15;
            case TIMESTAMP:     return 16;
            case NCHAR:         return 20;
            case NVARCHAR:      return 21;
            case LONGNVARCHAR:  return 22;
            case BLOB:          return 25;
            case CLOB:          return 28;
            case NCLOB:         return 26;
            case BOOLEAN:       return 23;
            case STRUCT:        return 24;
            case REF:           return 27;
            // ARRAY, NULL, OTHER and any code without a case, such as a driver-specific one, all
            // return 0, so a result of 0 cannot tell these types apart.
            default:            return 0;
        }
    }
}
