/*
 * Translates a JDBC type code and type name into the internal data type code and type name used by
 * the rest of the layer. It does this by overwriting the fields the superclass constructor filled
 * with the raw values. The codes chosen here are the ones columns_jdbc_oracle.load_columns
 * switches on to pick default values. Any code or name not covered throws the unchecked
 * exc_database_error from the constructor.
 */
package com.sap.sxe.db.imp.jdbc.ora;

import com.sap.sxe.db.imp.jdbc.jdbc_type_info;
import com.sap.sxe.sys.exc.exc_database_error;

/**
 * Oracle specific implementation of type information.
 * Maps the JDBC / Oracle sql types to the internal data types and type names.
 * NCHAR, NVARCHAR2 and NCLOB reported as sql type OTHER are recognised by their type name.
 */
public class jdbc_oracle_type_info extends jdbc_type_info
{
    /**
     * These are vendor type codes outside java.sql.Types. The two interval codes are treated as
     * DATE and the two timestamp-with-time-zone codes as TIMESTAMP.
     */
    private static final int INTERVALDS = -104;
    private static final int INTERVALYM = -103;
    private static final int TIMESTAMPLTZ = -102;
    private static final int TIMESTAMPTZ = -101;

	/**
	 * type_name is used only in the OTHER case and in the error message.
	 */
	public jdbc_oracle_type_info( String type_name, int data_type )
	{
		super(type_name, data_type);

		String sap_type_name;
		int sap_data_type;
		// Several JDBC types share one internal name. For example, CHAR, NCHAR and NVARCHAR all
		// yield NVARCHAR2, and BINARY yields VARCHAR2, so the name alone does not identify the
		// internal code.
		switch( data_type )
		{
			case java.sql.Types.BIT:
			{
				sap_data_type = 1;
				sap_type_name = "BIT";
				break;
			}
			case java.sql.Types.TINYINT 		: //byte
			{
				sap_data_type = 2;
				sap_type_name = "TINYINT";
				break;
			}
			case java.sql.Types.SMALLINT		: //short
			{
				sap_data_type = 3;
				sap_type_name = "SMALLINT";
				break;
			}
			case java.sql.Types.INTEGER		: //int
			{
				sap_data_type = 4;
				sap_type_name = "INTEGER";
				break;
			}
			case java.sql.Types.BIGINT			: //long
			{
				sap_data_type = 5;
				sap_type_name = "BIGINT";
				break;
			}
			case java.sql.Types.FLOAT			:
			{
				sap_data_type = 6;
				sap_type_name = "FLOAT";
				break;
			}
			case java.sql.Types.REAL			: //float
			{
				sap_data_type = 7;
				sap_type_name = "REAL";
				break;
			}
			case java.sql.Types.DOUBLE			: //double
			{
				sap_data_type = 8;
				sap_type_name = "DOUBLE PRECISION";
				break;
			}
			case java.sql.Types.NUMERIC		: //java.math.BigDecimal
			{
				sap_data_type = 9;
				sap_type_name = "NUMERIC";
				break;
			}
			case java.sql.Types.DECIMAL		: //java.math.BigDecimal
			{
				sap_data_type = 10;
				sap_type_name = "DECIMAL";
				break;
			}
			case java.sql.Types.CHAR			: //String
			{
				sap_data_type = 11;
				sap_type_name = "NVARCHAR2";
				break;
			}
			case java.sql.Types.VARCHAR		: //String
			{
				sap_data_type = 12;
				sap_type_name = "VARCHAR2";
				break;
			}
			case java.sql.Types.LONGVARCHAR 	: //String
			{
				sap_data_type = 13;
				sap_type_name = "NCLOB";
				break;
			}
			case java.sql.Types.DATE			: //java.sql.Date
			{
				sap_data_type = 14;
				sap_type_name = "DATE";
				break;
			}
			case java.sql.Types.TIME			: //java.sql.Time
			{
				sap_data_type = 15;
				sap_type_name = "TIME";
				break;
			}
			case java.sql.Types.TIMESTAMP		: //java.sql.Timestamp
			{
				sap_data_type = 16;
				sap_type_name = "TIMESTAMP";
				break;
			}
			case java.sql.Types.BINARY
				: //byte[]	
			{
				sap_data_type = 17;
				sap_type_name = "VARCHAR2";
				break;
			}
			case java.sql.Types.VARBINARY		: //byte[]
			{
				sap_data_type = 18;
				sap_type_name = "VARBINARY";
				break;
			} 
			case java.sql.Types.LONGVARBINARY	:
			{
				sap_data_type = 19;
				sap_type_name = "BLOB";
				break;
			}
			case java.sql.Types.NCHAR			:
			{
				sap_data_type = 20;
				sap_type_name = "NVARCHAR2";
				break;
			}
			case java.sql.Types.NVARCHAR		:
			{
				sap_data_type = 21;
				sap_type_name = "NVARCHAR2";
				break;
			}
			case java.sql.Types.LONGNVARCHAR	:
			{
				sap_data_type = 22;
				sap_type_name = "NCLOB";
				break;
			}
			// JDBC >= 2.0
			case java.sql.Types.BLOB			: // java.sql.Blob
			{
				sap_data_type = 25;
				sap_type_name = "BLOB";
				break;
			}
			// CLOB and NCLOB both map to code 26, which, like 24, 25, 27 and 0, has no default in
			// load_columns.
			case java.sql.Types.CLOB			: // java.sql.Clob
			{
				sap_data_type = 26;
				sap_type_name = "NCLOB";
				break;
			}
			case java.sql.Types.NCLOB			: // java.sql.NClob
			{
				sap_data_type = 26;
				sap_type_name = "NCLOB";
				break;
			}
			case java.sql.Types.ARRAY			: // java.sql.Array
			{
				sap_data_type = 0;
				sap_type_name = "ARRAY";
				break;
			}
			case java.sql.Types.STRUCT 		: // java.sql.Struct
			{
				sap_data_type = 24;
				sap_type_name = "STRUCT";
				break;
			}
			case java.sql.Types.REF			: // java.sql.Ref
			{
				sap_data_type = 27;
				sap_type_name = "REF";
				break;
			}
			// Example: a column reported with code -103 gets code 14 and the name DATE, the same
			// as a plain DATE column.
			case INTERVALYM	:
			case INTERVALDS		:
			{
				sap_data_type = 14;
				sap_type_name = "DATE";
				break;
			} 
			case TIMESTAMPLTZ	:
			case TIMESTAMPTZ	:
			{
				sap_data_type = 16;
				sap_type_name = "TIMESTAMP";
				break;
			} 
            // Drivers may report national character types as OTHER. The type name, compared
            // ignoring case, then decides between codes 20, 21 and 22, and any other name throws.
            case java.sql.Types.OTHER:
            {
                if (type_name.equalsIgnoreCase("NCHAR")) {
                    sap_data_type = 20;
                    sap_type_name = "NCHAR";
                } else if (type_name.equalsIgnoreCase("NVARCHAR2")) {
                    sap_data_type = 21;
                    sap_type_name = "NVARCHAR2";
                } else if (type_name.equalsIgnoreCase("NCLOB")) {
                    sap_data_type = 22;
                    sap_type_name = "NCLOB";
                } else {
                    throw new exc_database_error("unknown datatype " + data_type + " with name " + type_name + "!");
                }
                break;
            }
            default:
			{
				// Reached for any code not listed above. In get_type_info and load_columns, the
				// thrown error is caught by their generic exception handlers.
				throw new exc_database_error("unknown datatype " + data_type + " with name " + type_name + "!");
			}
		}

		// Assigned last so that the mapped values replace the ones the superclass constructor
		// stored.
		m_data_type = sap_data_type;
		m_type_name = sap_type_name;
	}
}
