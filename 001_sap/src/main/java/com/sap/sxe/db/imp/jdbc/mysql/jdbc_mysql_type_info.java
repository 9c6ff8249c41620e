/*
 * Translates a JDBC type code and name from the driver into an internal type code and name, and
 * throws for any code it does not handle. The constructor first stores the driver's values through
 * the superclass, then overwrites them with the mapped pair.
 */
package com.sap.sxe.db.imp.jdbc.mysql;

import com.sap.sxe.db.imp.jdbc.jdbc_type_info;
import com.sap.sxe.sys.exc.exc_database_error;

public class jdbc_mysql_type_info extends jdbc_type_info {
	/**
	 * Static and shared by all instances, so isUnicode reflects only the code passed to the latest
	 * mapping constructor.
	 */
	private static boolean unicode;
        
        public static boolean isUnicode() {
            return unicode; 
        }

	public jdbc_mysql_type_info(String type_name, int data_type) {
		super(type_name, data_type);
        unicode = data_type < 0;
        String mapped_type_name;
        int mapped_type;
        // Map the JDBC type code to the internal field type code and name
		switch(data_type){
			// Codes follow java.sql.Types, for example -16 LONGNVARCHAR, -9 NVARCHAR and 93
			// TIMESTAMP. Several codes share one internal code: 6 and 7 both give 6.
			case -16 :{
				mapped_type = 22;
				mapped_type_name = "MEDIUMTEXT";
				break;
			}
			case -15 :{
				mapped_type = 20;
				mapped_type_name = "NCHAR";
				break;
			}
			case -9 :{
				mapped_type = 21;
				mapped_type_name = "NVARCHAR";
				break;
			}
			case -7 :{
				mapped_type = 1;
				mapped_type_name = "BIT";
				break;
			}
			case -6 :{
				mapped_type = 2;
				mapped_type_name = "TINYINT";
				break;
			}
			case -5 :{
				mapped_type = 5;
				mapped_type_name = "BIGINT";
				break;
			}
			case -4 :{
				mapped_type = 19;
				mapped_type_name = "LONG VARBINARY";
				break;
			}
			case -3 :{
				mapped_type = 18;
				mapped_type_name = "VARBINARY";
				break;
			}
			case -2 :{
				mapped_type = 17;
				mapped_type_name = "BINARY";
				
				break;
			}
			case -1 :{
				mapped_type = 13;
				mapped_type_name = "MEDIUMTEXT";
				break;
			}
			// The name is NCHAR on both branches; only the code depends on the flag.
			case 1  :{
			    if(unicode)
			    	mapped_type = 20;
			    else 
			    	mapped_type = 11;
				mapped_type_name = "NCHAR";
				break;
			}
			case 2  :{
				mapped_type = 9;
				mapped_type_name = "NUMERIC";
				break;
			}
			case 3  :{
				mapped_type = 10;
				mapped_type_name = "DECIMAL";
				break;
			}
			case 4  :{
				mapped_type = 4;
				mapped_type_name = "INTEGER";
				break;
			}
			case 5  :{
				mapped_type = 3;
				mapped_type_name = "SMALLINT";
				break;
			}
			case 6  :{
				mapped_type = 6;
				mapped_type_name = "FLOAT";
				break;
			}
			case 7  :{
				mapped_type = 6;
				mapped_type_name = "FLOAT";
				break;
			}
			// Code 8 is split by the driver's type name: DOUBLE PRECISION gives 8, REAL gives 7,
			// and any other name gives 8 with the name DOUBLE.
			case 8  :{
			    if(("DOUBLE PRECISION").equals(type_name)){
			    	mapped_type = 8;
					mapped_type_name = "DOUBLE PRECISION";
			    break;
			    }
			    else if(("REAL").equals(type_name)){
					mapped_type = 7;
					mapped_type_name = "REAL";
			    break;
					}
				mapped_type = 8;
				mapped_type_name = "DOUBLE";
				break;
			}
			case 12 :{
			    if(unicode)
			    	mapped_type = 21;
			    else
			    	mapped_type = 12;
			    	// This assignment runs on both branches, so the name is NVARCHAR either way.
			    	mapped_type_name = "NVARCHAR";
				break;
			}
			case 16 :{
				mapped_type = 23;
				mapped_type_name = "BOOLEAN";
				break;
			}
			case 91 :{
				mapped_type = 14;
				mapped_type_name = "DATE";
				break;
			}
			case 92 :{
				mapped_type = 15;
				mapped_type_name = "TIME";
				break;
			}
			case 93 :{
				mapped_type = 16;
				mapped_type_name = "TIMESTAMP";
				break;
			}
			// A code with no case stops construction with an error naming the code and type name.
			default:{
				throw (new exc_database_error("unknown datatype " + data_type + " with name " + type_name+"!"));
			}
		}
        m_data_type = mapped_type;
		m_type_name = mapped_type_name;
	}
	
	/**
	 * Keeps the driver's name and code as stored by the superclass, with no mapping and no change
	 * to the shared flag.
	 */
	public jdbc_mysql_type_info(String type_name, int data_type, boolean dummy) {
		super(type_name, data_type);
	}
}
