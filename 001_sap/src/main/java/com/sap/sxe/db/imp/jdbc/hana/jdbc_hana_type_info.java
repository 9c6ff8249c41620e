/*
 * Maps a JDBC type code and driver type name to this library's own type code and type name for
 * HANA. The super constructor receives the raw values, and then both fields are overwritten with
 * the mapped pair the switch chooses. Most cases depend only on the code; OTHER and NCLOB also
 * look at the name. Any code or name outside the listed cases throws exc_database_error, so an
 * unexpected type fails at construction.
 */
package com.sap.sxe.db.imp.jdbc.hana;

import com.sap.sxe.db.imp.jdbc.jdbc_type_info;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.Types;

public class jdbc_hana_type_info extends jdbc_type_info {

	public jdbc_hana_type_info(String type_name,int data_type){
		super(type_name,data_type);
		int mapped_type;
		String mapped_type_name;
		// Example: a VARCHAR column gets 12 and the name NVARCHAR, and a CHAR column gets 11 and
		// NCHAR; REAL shares FLOAT's 6 and name.
		switch (data_type) {
		case Types.BIT :			
			mapped_type = 1;
			mapped_type_name="BIT";
			break;
		case Types.INTEGER :		
			mapped_type = 4;
			mapped_type_name="INTEGER";
			break;
		case Types.SMALLINT :		
			mapped_type = 3;
			mapped_type_name="SMALLINT";
			break;
		case Types.TINYINT :		
			mapped_type = 2;
			mapped_type_name="TINYINT";
			break;
		case Types.BIGINT :			
			mapped_type = 5;
			mapped_type_name="BIGINT";
			break;
		case Types.FLOAT :			
			mapped_type = 6;
			mapped_type_name="FLOAT";
			break;
		case Types.REAL:
			mapped_type = 6;
			mapped_type_name="FLOAT";
			break;
		case Types.DOUBLE :			
			mapped_type = 8;
			mapped_type_name="DOUBLE";
			break;
		case Types.NUMERIC :		
			mapped_type = 9;
			mapped_type_name="NUMERIC";
			break;
		case Types.DECIMAL :		
			mapped_type = 10;
			mapped_type_name="DECIMAL";
			break;
		case Types.CHAR :			
			mapped_type = 11;
			mapped_type_name="NCHAR";
			break;
		case Types.VARCHAR :		
			mapped_type = 12;
			mapped_type_name="NVARCHAR";
			break;
		case Types.LONGVARCHAR :	
			mapped_type = 13;
			mapped_type_name="NCLOB";
			break;
		case Types.DATE :			
			mapped_type = 14;
			mapped_type_name="DATE";
			break;
		case Types.TIME :			
			mapped_type = 15;
			mapped_type_name="TIME";
			break;
		case Types.TIMESTAMP :		
			mapped_type = 16;
			mapped_type_name="TIMESTAMP";
			break;
		case Types.BOOLEAN:
			mapped_type = 23;
			mapped_type_name="BOOLEAN";
			break;
		case Types.NCHAR:
			mapped_type = 20;
			mapped_type_name="NCHAR";
			break;
		case Types.NVARCHAR:
			mapped_type = 21;
			mapped_type_name="NVARCHAR";
			break;
		// BINARY gets its own code 17 but the name NVARCHAR.
		case Types.BINARY :		
			mapped_type = 17;
			mapped_type_name="NVARCHAR";
			break;
		case Types.VARBINARY :		
			mapped_type = 18;
			mapped_type_name="VARBINARY";
			break;
		case Types.LONGVARBINARY :		
			mapped_type = 19;
			mapped_type_name="BLOB";
			break;
		// For OTHER the name decides, compared ignoring case: NCHAR gives 20 and NVARCHAR gives
		// 21, both named NVARCHAR, and the listed spatial names give 0 named NULL.
		case Types.OTHER:
			/* check for NCHAR, NVARCHAR, ST_ data types */
			if( type_name.equalsIgnoreCase("NCHAR") ) {
				mapped_type = 20;
				mapped_type_name = "NVARCHAR";
			}else if( type_name.equalsIgnoreCase("NCHAR") ) {
				mapped_type = 20;
				mapped_type_name = "NVARCHAR";
			} else if( type_name.equalsIgnoreCase("NVARCHAR") ) {
				mapped_type = 21;
				mapped_type_name="NVARCHAR";
			} else if( type_name.equalsIgnoreCase("NVARCHAR") ) {
				mapped_type = 21;
				mapped_type_name="NVARCHAR";
			} else if (type_name.equalsIgnoreCase("ST_GEOMETRY") ||
					type_name.equalsIgnoreCase("ST_POINT") ||
					type_name.equalsIgnoreCase("ST_MULTIPOINT") ||
					type_name.equalsIgnoreCase("ST_LINESTRING") ||
					type_name.equalsIgnoreCase("ST_MULTILINESTRING") ||
					type_name.equalsIgnoreCase("ST_POLYGON") ||
					type_name.equalsIgnoreCase("ST_MULTIPOLYGON") ||
					type_name.equalsIgnoreCase("ST_GEOMETRYCOLLECTION") ||
					type_name.equalsIgnoreCase("ST_CIRCULARSTRING"))
			{
				mapped_type = 0;
				mapped_type_name = "NULL";
			} else {
				throw new exc_database_error("unknown datatype "+data_type+" with name "+type_name+"!");
			}
			break;
		case Types.CLOB:			
			mapped_type = 28;
			mapped_type_name="CLOB"; 
			break;
		case Types.BLOB:
			mapped_type = 25;
			mapped_type_name="BLOB";			
			break;
		// For NCLOB, the type name decides the mapping: BINTEXT maps to BLOB with 19, TEXT to
		// NCLOB with 22, and any other name to NCLOB with 26.
		case Types.NCLOB:
			// the type name tells how the column content is stored
			if ("BINTEXT".equalsIgnoreCase(type_name))
			{
			  mapped_type = 19;
			  mapped_type_name="BLOB";
			}			 
			else if ("TEXT".equalsIgnoreCase(type_name))  
			{
			  mapped_type = 22;
			  mapped_type_name="NCLOB";
			}	
			else{
			  mapped_type = 26;
			  mapped_type_name="NCLOB";
			}
			break;
		// REF and ARRAY both map to 0, named NULL.
		case Types.REF:
			mapped_type = 0;
			mapped_type_name = "NULL"; 
			break;		
		case Types.ARRAY:
			 mapped_type = 0;
	         mapped_type_name="NULL";
	         break;
		// Reached for any code not listed above, for example STRUCT.
		default:
			throw new exc_database_error("unknown datatype "+data_type+" with name "+type_name+"!");
		}
		// Replaces the values passed to super with the mapped ones.
		this.m_data_type = mapped_type;
		this.m_type_name = mapped_type_name;
	}
}
