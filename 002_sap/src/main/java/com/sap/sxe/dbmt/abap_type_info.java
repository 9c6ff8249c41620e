package com.sap.sxe.dbmt;

/**
 * Class ABAP_TYPE_INFO is used as unified datatype "type_info" out of DB-JDBC conversion tools and
 * tries to work corresponding to CX internal data types.
 * <br>
 * It holds data as <br> - fixed type_id and<br> - fixed size.<br>
 * The underlying supported data types are:
 * <ul>
 * <li> C: CHAR
 * <li> I: INTEGER
 * <li> s: SMALLINT
 * <li> b: TINYINT
 * <li> F: FLOAT
 * <li> N: NUMC
 * <li> D: DATE
 * <li> T: TIME
 * <li> X: HEXADECIMAL
 * </ul>
 * No update on the data values after creation is allowed.
 */
public class abap_type_info
{

/**
 * keys to identify the data types
 */
public static final char CHARACTER     = 'C';//CHAR_TYPE; CHAR_INDEX
/**
 * The keys are case-sensitive: SMALLINT is lower-case 's' and TINYINT lower-case 'b', so they must
 * not be upper-cased.
 */
public static final char NUMC          = 'N';//NUMC_TYPE; NUMC_INDEX
public static final char INTEGER       = 'I';//INT_TYPE; INT_INDEX
public static final char SMALLINT      = 's';//INT2_TYPE
public static final char TINYINT       = 'b';//BYTE_TYPE
public static final char FLOAT         = 'F';//FLOAT_TYPE; FLOAT_INDEX
public static final char DATE          = 'D';//DATE6_TYPE; DATE_INDEX
public static final char TIME          = 'T';//TIME_TYPE; TIME_INDEX
public static final char HEXADECIMAL     = 'X';//HEX_TYPE; HEX_INDEX

/**
 * data components
 */
private char m_type;//type
private int  m_size; //length

/**
 * Constructor of class ABAPTYPEINFO.
 * @param type type key of the data (see the constants of this class)
 * @param size length of the data type in bytes
 */
public abap_type_info(char type,int size) {
    // There are no setters, so type and size stay fixed once the constructor has set them.
    m_type = type;
    m_size = size;
    }

/**
 * Constructor of class ABAPTYPEINFO; the first character of type is used as type key.
 * @param type type of the data
 * @param size length of the data type in bytes
 */
public abap_type_info(String type,int size) {
    // Only the first character is kept, so "CHAR" and "C" give the same type; an empty string
    // throws StringIndexOutOfBoundsException.
    this(type.charAt(0),size);
    }

/**
 * get method to the fixed data type.
 */
public char get_type() {
    return m_type;
    }

/**
 * get method to size or length of data in bytes.
 */
public int get_size() {
    return m_size;
    }
}
