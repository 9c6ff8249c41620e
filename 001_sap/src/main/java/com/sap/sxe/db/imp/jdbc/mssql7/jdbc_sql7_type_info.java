/*
 * Translates JDBC type codes into the type code and SQL Server type name stored in a type_info,
 * and offers two static lookups between JDBC codes and SQL Server type names. The two-argument
 * constructor lets the base class store the given pair, then overwrites both fields with the
 * mapped values, or throws for a code it does not map. The three-argument constructor keeps the
 * pair as given. map_ti_data_type turns a JDBC code into a lowercase name, and map_data_type turns
 * a name back into a JDBC code, giving "" and 0 for inputs they do not know.
 */
package com.sap.sxe.db.imp.jdbc.mssql7;

import com.sap.sxe.db.imp.jdbc.jdbc_type_info;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.Types;

/**
 * implementation of jdbc_type_info for sql server 7.
 * 
 */
public class jdbc_sql7_type_info extends jdbc_type_info
{

   /**
    * Driver-specific type codes that are not constants in java.sql.Types. They are matched as
    * extra cases in the constructor switch.
    */
   private final static int DATETIMEOFFSET = -155;
   private final static int SQL_VARIANT = -150;

   /**
    * create a sqlserver 7 type_info object.
    * 
    * @param type_name
    * @param data_type
    */
   public jdbc_sql7_type_info(String type_name, int data_type)
   {
      super(type_name, data_type);

      int mapped_type;
      String mapped_type_name;

      // Each case sets an internal code and a SQL Server name, and several JDBC types share one of
      // them. For example, Types.VARCHAR becomes code 12 with name NVARCHAR, and TIMESTAMP and
      // DATETIMEOFFSET both become code 16.
      switch( data_type )
      {
         case Types.BIT:
            mapped_type = 1;
            mapped_type_name = "BIT";
            break;

         case Types.TINYINT:
            mapped_type = 2;
            mapped_type_name = "TINYINT";
            break;

         case Types.SMALLINT:
            mapped_type = 3;
            mapped_type_name = "SMALLINT";
            break;

         case Types.INTEGER:
            mapped_type = 4;
            mapped_type_name = "INTEGER";
            break;

         case Types.BIGINT:
            mapped_type = 5;
            mapped_type_name = "BIGINT";
            break;

         case Types.REAL:
            mapped_type = 7;
            mapped_type_name = "REAL";
            break;

         case Types.FLOAT:
            mapped_type = 6;
            mapped_type_name = "FLOAT";
            break;

         // DOUBLE keeps a code of its own, 8, but gets the same name FLOAT as the FLOAT case,
         // which has code 6.
         case Types.DOUBLE:
            mapped_type = 8;
            mapped_type_name = "FLOAT";
            break;

         // This shares code 16 with TIMESTAMP below, but takes the name TIMESTAMP instead of
         // DATETIME.
         case DATETIMEOFFSET:
            mapped_type = 16;
            mapped_type_name = "TIMESTAMP";
            break;

         case Types.TIMESTAMP:
            mapped_type = 16;
            mapped_type_name = "DATETIME";
            break;

         // Plain CHAR gets the name NCHAR but keeps code 11, which is separate from the NCHAR
         // case's code 20.
         case Types.CHAR:
            mapped_type = 11;
            mapped_type_name = "NCHAR";
            break;

         case Types.LONGVARCHAR:
            mapped_type = 13;
            mapped_type_name = "TEXT";
            break;

         // This uses code 22, the same code as LONGNVARCHAR below, but with the name TEXT.
         case SQL_VARIANT:
            mapped_type = 22;
            mapped_type_name = "TEXT";
            break;

         case Types.VARCHAR:
            mapped_type = 12;
            mapped_type_name = "NVARCHAR";
            break;

         case Types.NUMERIC:
            mapped_type = 9;
            mapped_type_name = "NUMERIC";
            break;

         case Types.DECIMAL:
            mapped_type = 10;
            mapped_type_name = "DECIMAL";
            break;

         case Types.LONGVARBINARY:
            mapped_type = 19;
            mapped_type_name = "IMAGE";
            break;

         case Types.VARBINARY:
            mapped_type = 18;
            mapped_type_name = "VARBINARY";
            break;

         case Types.BINARY:
            mapped_type = 17;
            mapped_type_name = "BINARY";
            break;

         case Types.DATE:
            mapped_type = 14;
            mapped_type_name = "DATE";
            break;

         case Types.TIME:
            mapped_type = 15;
            mapped_type_name = "TIME";
            break;

         case Types.CLOB:
            mapped_type = 28;
            mapped_type_name = "NTEXT";
            break;
            
         case Types.NVARCHAR:
            mapped_type = 21;
            mapped_type_name = "NVARCHAR";
            break;
            
         case Types.NCHAR:
            mapped_type = 20;
            mapped_type_name = "NCHAR";
            break;            

         case java.sql.Types.LONGNVARCHAR:
            mapped_type = 22;
            mapped_type_name = "NTEXT";
            break;

         case java.sql.Types.BLOB:
            mapped_type = 25;
            mapped_type_name = "IMAGE";
            break;

         default:
            // Any other code, such as Types.OTHER, stops construction here, so no type_info exists
            // for it.
            throw new exc_database_error("unknown datatype " + data_type + " with name " + type_name + "!");
      }

      // These assignments replace the values the base constructor stored from the arguments.
      m_data_type = mapped_type;
      m_type_name = mapped_type_name;
   }

   /**
    * additional constructor that keeps the given type without mapping it.
    * 
    * @param type_name
    * @param data_type
    * @param dummy Dummy parameter to distinct this constructor from its
    *            default counterpart.
    */
   public jdbc_sql7_type_info(String type_name, int data_type, boolean dummy)
   {
      // The boolean is never read; it only gives this constructor a different signature, so the
      // name and code stay as passed in.
      super(type_name, data_type);
   }

   /**
    * map jdbc datatypes to mssql server type names
    * @param data_type jdbc datatype
    * @return mssql type name, empty if unknown
    */
   public static String map_ti_data_type(int data_type)
   {
      // Returns lowercase names, for example INTEGER gives "int" and TIMESTAMP gives "datetime".
      // Any code not listed gives an empty string.
      switch( data_type )
      {

         case Types.BIT:
            return "bit";

         case Types.NVARCHAR:
            return "nvarchar";

         case Types.NCHAR:
            return "nchar";

         case Types.VARBINARY:
            return "varbinary";

         case Types.BINARY:
            return "binary";

         case Types.LONGVARBINARY:
            return "longvarbinary";

         case Types.TINYINT:
            return "tinyint";

         case Types.SMALLINT:
            return "smallint";

         case Types.INTEGER:
            return "int";

         case Types.BIGINT:
            return "bigint";

         case Types.LONGNVARCHAR:
            return "longnvarchar";

         case Types.LONGVARCHAR:
            return "longvarchar";

         case Types.CHAR:
            return "char";

         case Types.TIMESTAMP:
            return "datetime";

         case Types.DATE:
            return "date";

         case Types.TIME:
            return "time";

         case Types.REAL:
            return "real";

         case Types.FLOAT:
            return "float";

         case Types.DOUBLE:
            return "double";

         case Types.DECIMAL:
            return "decimal";

         case Types.NUMERIC:
            return "numeric";

         case Types.VARCHAR:
            return "varchar";

         default:
            return "";

      }
   }

   /**
    * map mssql server type names to jdbc datatypes
    * @param db_type_name
    * @return jdbc datatype, 0 if unknown
    */
   public static int map_data_type(String db_type_name)
   {
      // Comparisons ignore case and the first matching branch returns, so "FLOAT(53)" gives
      // Types.DOUBLE and "ntext" gives Types.LONGVARCHAR. Both "datetime" and "date" give
      // Types.DATE. The names money, smallmoney, smalldatetime and uniqueidentifier, and any
      // unlisted name, give 0. db_type_name must not be null, because the first comparison is
      // called on it.
      if( db_type_name.equalsIgnoreCase("varbinary") )
         return Types.VARBINARY;
      else if( db_type_name.equalsIgnoreCase("binary") )
         return Types.BINARY;
      else if( db_type_name.equalsIgnoreCase("datetime") || db_type_name.equalsIgnoreCase("date") )
         return Types.DATE;
      else if( db_type_name.equalsIgnoreCase("timestamp") )
          return Types.TIMESTAMP;
      else if( db_type_name.equalsIgnoreCase("ntext") )
         return Types.LONGVARCHAR;
      else if( db_type_name.equalsIgnoreCase("char") )
         return Types.CHAR;
      else if( db_type_name.equalsIgnoreCase("numeric") )
         return Types.NUMERIC;
      else if( db_type_name.equalsIgnoreCase("decimal") )
         return Types.DECIMAL;
      else if( db_type_name.equalsIgnoreCase("money") )
         return 0;
      else if( db_type_name.equalsIgnoreCase("smallmoney") )
         return 0;
      else if( db_type_name.equalsIgnoreCase("int") || db_type_name.equalsIgnoreCase("integer") )
         return Types.INTEGER;
      else if( db_type_name.equalsIgnoreCase("smallint") )
         return Types.SMALLINT;
      else if( db_type_name.equalsIgnoreCase("real") )
         return Types.REAL;
      else if( db_type_name.equalsIgnoreCase("float") )
         return Types.FLOAT;
      else if( db_type_name.equalsIgnoreCase("double precision") )
         return Types.DOUBLE;
      else if( db_type_name.equalsIgnoreCase("float(53)") )
         return Types.DOUBLE;
      else if( db_type_name.equalsIgnoreCase("smalldatetime") )
         return 0;
      else if( db_type_name.equalsIgnoreCase("varchar") )
         return Types.VARCHAR;
      else if( db_type_name.equalsIgnoreCase("longvarchar") )
         return Types.LONGVARCHAR;
      else if( db_type_name.equalsIgnoreCase("uniqueidentifier") )
         return 0;
      else if( db_type_name.equalsIgnoreCase("ntext") )
          return Types.LONGNVARCHAR;          
      else if( db_type_name.equalsIgnoreCase("nvarchar") )
          return Types.NVARCHAR;
      else if( db_type_name.equalsIgnoreCase("nchar") )
          return Types.NCHAR;
      else if( db_type_name.equalsIgnoreCase("bit") )
            return Types.BIT;
      else if( db_type_name.equalsIgnoreCase("tinyint") )
            return Types.TINYINT;
      else if( db_type_name.equalsIgnoreCase("image") )
         return Types.LONGVARBINARY;
      else if( db_type_name.equalsIgnoreCase("text") )
         return Types.LONGVARCHAR;
      else
         return 0;
   }
}
