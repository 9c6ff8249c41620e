package com.sap.sxe.loader.dbconnector;

import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.database;
import com.sap.sxe.db.databases;
import com.sap.sxe.db.db;
import com.sap.sxe.db.index;
import com.sap.sxe.db.metadata;
import com.sap.sxe.db.schema;
import com.sap.sxe.db.schemas;
import com.sap.sxe.db.table;
import com.sap.sxe.db.tables;
import com.sap.sxe.db.type_info;
import com.sap.sxe.db.type_infos;
import com.sap.sxe.log.ExceptionLog;
import com.sap.sxe.sys.exc.exc_not_found;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Wrapper class for SPR-db metadata
 * <br> Handles download relevant metadata
 *
 */
public class Metadata {

    private static LocalizableCategory _category =
            LocalizableCategory.getCategory("/Dataloader");

    private metadata m_metadata = null;
    private database m_database = null;
    private schema m_schema = null;
    private tables m_tabs = null;

	/**
	 * Stores metadata for current download and field_ordinals of
	 * downloaded tables
	 */
	protected Hashtable statements = new Hashtable();

	private String sp;
	private String ep;

	// "keys": table names
	// "values":
	// "keys": field names
	// "values": Integer value (position of the field in Dataset)
	private final Hashtable downloadFieldSequence = new Hashtable();

    /**
     * Loaded once on first use and cached; later schema changes made through this object go
     * through the same cached collection.
     */
    private tables getTables() {
        if (m_tabs == null)	{
          m_tabs = m_schema.get_tables();
        }
        return m_tabs;
    }

	/**
	 * Constructor
	 *
	 * @param db <code>db</code>
	 */
	public Metadata(db db) {
		try {
            String dbName = db.db_get_connection().db_get_current_database().get_name();
            String scName = db.db_get_connection().db_get_current_schema().get_name();
            m_metadata = db.db_meta_data();
            databases dbs = m_metadata.get_databases();
            m_database = dbs.get_database(dbName);
            schemas scs = m_database.get_schemas();
            schema sc = scs.get_schema(scName);
            m_schema = sc;
            // The start and end separators wrap every table and column name in the generated SQL,
            // so they must be set before any statement builder runs.
            ep = m_metadata.get_keyword_name_separator_end();
            sp = m_metadata.get_keyword_name_separator_start();
		} catch (Exception ex) {
			ExceptionLog.getInstance().exception(_category, 500, ex);
			throw new RuntimeException(ex);
		}
	}

	/**
	 * gets array of all columnnames of a table
	 *
	 * @param table table name
	 * @return String array with all columnsnames for the given table
	 */
	String[] getColumnNames(String table) {

		// Throws exc_not_found for an unknown table before any column is read.
		getTable(table); // Check on existence of table is done

		columns tableColumns = getTable(table).get_columns();
		int cc = tableColumns.get_columns_count();
		String names[] = new String[cc];
		column col;

		// The array is sized from the column count and filled in ordinal order, so index i holds
		// the column at ordinal position i.
		Enumeration enumeration = tableColumns.columns_by_ordinal();
		for (int i = 0; enumeration.hasMoreElements(); i++) {
			col = (column) enumeration.nextElement();
			names[i] = col.get_name();
		}
		return names;
	}

	/**
	 * checks if the "table"is already present in the database
	 *
	 * @param table table name
	 * @return boolean value : true if the table exists or false otherwise
	 */
    boolean isTableInDatabase(String table) {
        // Any exception counts as absent, not only exc_not_found.
        try	{getTable(table);}
        catch (Exception ex) {return false;}
        return	true;
    }

	/**
	 * checks if the "field" is already present in the database
	 *
	 * @param table table name
	 * @param field field name
	 * @return boolean value : true if the field exists or false otherwise
	 */
    boolean isFieldInDatabase(String table, String field) {
        try	{getColumn(getTable(table),field);}
        catch (Exception ex) {return false;}
        return	true;
    }

	/**
	 * checks if NULL is allowed on the field
	 *
	 * @param table table name
	 * @param field field name
	 * @return boolean value : true if NULL is allowed or false otherwise
	 */
	boolean isNullAllowed(String table, String field) {
		boolean isNullAllowed = false;
        column c = getColumn(getTable(table),field);
		isNullAllowed = c.is_nullable(); // indicates wheather the field is nullable/non-nullable
		return isNullAllowed;
	}

	/**
	 * returns the datatype of the field
	 *
	 * @param table table name
	 * @param field field name
	 * @return int value : the data type of the field's type_info
	 */
	int getDatatype(String table, String field){
			type_info ti ;
            column c = getColumn(getTable(table),field);
            ti = c.get_data_type();
            return ti.get_data_type();
	}

	String getDefaultDefinition(String table, String field){
		    type_info ti ;
            column c = getColumn(getTable(table),field);
            ti = c.get_data_type();
		    String dd = ti.get_default_definition();
		    return dd;
	}

    String getDefaultValue(String table, String field){
		    column c = getColumn(getTable(table),field);
		    return c.get_default_value();
	}


	/**
	 * returns the length of the field as given by the column metadata.
	 *
	 * @param table table name
	 * @param field field name
	 * @return int value : The length value of the column
	 */
	int getFieldLength(String table, String field) {

	  int fLen ;
	  column c = getColumn(getTable(table),field);
	  fLen = c.get_size();
	  return fLen;
	}


	/**
	 * Assumes get_primary_keys returns an array; a table without a key would need it to be empty,
	 * not null.
	 */
	int getCountPrimaryKeyColumns(String table) {
		column[] pKCols = getTable(table).get_primary_keys();
      return pKCols.length;
	}

	/**
	 * Names are compared ignoring case, so "KNUMH" and "knumh" both match.
	 */
	boolean isPrimaryKeyField(String table, String field) {
		column[] cols = getTable(table).get_primary_keys();
        if(cols != null) {
            for(int i = 0; i < cols.length; i++) {
                column col = cols[i];
                if(field.equalsIgnoreCase(col.get_name()))
                	return true;
            }
        }
		return false;
	}

    /**
     * returns the number of fields in the table.
     *
     * @param table table name
     * @return number of fields in the table
     **/
    int getCountFields(String table) {
          columns cols = getTable(table).get_columns();
          return cols.get_columns_count();
    }

	// /////////////////////////////////////////////////////////////////
	// methods needed to hold the metadata of the current download
	// /////////////////////////////////////////////////////////////////

	/**
	 * gets the position of the field in ArrayList (containing the downloaded dattablerows
	 * for the table currently downloading)
	 *
	 * @param table table name
     * @param field field name
     * @return position of the field in ArrayList
	 */
	int getPositionInDataVector(String table, String field) {
		// Requires createMetadata to have run for this table and the field to be known; otherwise
		// a NullPointerException follows. Lookups use the lower-cased field name.
		Hashtable htbl = ((Hashtable) downloadFieldSequence.get(table));
		// A value of -1 marks a table column that is not part of the downloaded data.
		Integer sequenceNumber = ((Integer) htbl.get(field.toLowerCase()));
		return sequenceNumber.intValue();
    }

	/**
	 * returns true if the metadata for the table was already created
	 *
	 * @param table table name
	 * @return boolean: true if metadata for actual table exists, false if not
	 */
	boolean metadataExists(String table) {
		if (downloadFieldSequence.get(table) != null)
			return true;
		else
			return false;
	}

	/**
	 * initializes metadata for a table
	 *
	 * @param table table name
	 * @param fields string array containing all fields
	 */
	void createMetadata(String table, String[] fields) {
		String fieldname;
		Hashtable indexOfField = new Hashtable(fields.length);
		for (int i = 0; i < fields.length; i++) {
			fieldname = fields[i].toLowerCase();
			if (isFieldInDatabase(table, fieldname))
				indexOfField.put(fieldname, new Integer(i));
		}
		// Runs before the map is stored so every table column has an entry, either a row position
		// or -1.
		createAddOnFieldsValues(table, indexOfField);

		// Replaces any earlier mapping for the same table.
		downloadFieldSequence.put(table, indexOfField);
	}

    /**
     * Drops a table and all corresponding index
     */
    void removeTable(String table)
    {
        getTables().drop_table(table);
    }

    // DDL Support methods

    /**
     * Add one table in the database
     */
    void addTable(table table)
    {
        getTables().create_table(table);
    }

    /**
     * Add index
     */
    void addIndex(String table, index index)
    {
        getTables().get_table(table).get_indexes().create_index(index);
    }

    /**
     * Creates a new initialized table
     *
     * @param name Table Name
     * @return table as part database.schema.table
     */
    table newTable(String name)
    {
        return getTables().new_table(name);
    }

    /**
     * Creates a new initialized index
     *
     * @param   tablename  Table name
     * @param   indexname  Index name
     * @return  Index as part database.schema.table.index
     */
    index newIndex(String tablename, String indexname)
    {
        return getTables().get_table(tablename).get_indexes().new_index(indexname);
    }

	/**
	 * Cycles the columns of the table specified and adds every column that
     * is not yet mapped in the hashtable received by parameter with the
     * position -1.
     *
     * @param   table The table name
     * @param   htbl  The hashtable holding the field positions.
	 */
	private void createAddOnFieldsValues(String table, Hashtable htbl)
	{

		// Errors are logged rather than thrown, leaving the map with only the positions already
		// set.
		try
		{
            columns cols = getTable(table).get_columns();
            Enumeration enumeration = cols.elements();
            while (enumeration.hasMoreElements()) {
                column column1 = (column) enumeration.nextElement();
                String cname = column1.get_name().toLowerCase();
                // Existing positions are kept; only unmapped columns get -1.
                if(htbl.get(cname) == null) {
                   htbl.put(cname, new Integer(-1));
                }
            }
		}
		catch(Exception ex)
		{
			ExceptionLog.getInstance().exception(_category, 500, ex);
        }
    }

	/**
	 * returns the typeinfo object for a data type number .
	 *
	 * @param typeinfo datatype int value
	 * @return typeinfo object
	 */
	type_info getTypeInfo(int typeinfo) {
		type_info ti = null;
		type_infos tis = m_metadata.get_type_info();
		int dt = 0;
		for (int i = 0; i < tis.length(); i++) {
            ti = (type_info)tis.elementAt(i);
            // If reading the code fails, dt keeps the previous entry's value, which can cause a
            // false match.
            try {
                dt = ti.get_data_type();
            } catch (Exception ex) {ex.getMessage();}
			if (typeinfo == dt)
				return ti;
		}
		return null;
	}

	/**
	 * returns the typeinfo object for a given java.sql datatype (Type_Name)
	 *@see java.sql.Types
	 *
	 * @param datatype e.g. "varchar"
	 * @return typeinfo object
	 */
	type_info getTypeInfo(String datatype) {
		type_info ti = null;
		type_infos tis = m_metadata.get_type_info();
        String dt = "";
		for (int i = 0; i < tis.length(); i++) {
			ti = (type_info)tis.elementAt(i);
			// If reading the name fails, dt keeps the previous entry's value.
			try {
				dt = ti.get_type_name();
			} catch (Exception ex) {ex.getMessage();}
			if (datatype.equalsIgnoreCase(dt))
				return ti;
		}
		return null;
	}

	// public api for index and statements support

	/**
	 * creates a SQL-statement for INSERT for the table "table"
	 *
	 * @param table table name
     * @param columns array of columns to consider
	 * @return Statement-String, e.g. "INSERT INTO KOND VALUES (?,?,?,....)"
	 */
	public String createParameterINSERTStatement(String table, String[] columns) {
		String sqlStatement;
		StringBuffer fields = new StringBuffer();
        if(columns!=null)
        {
            fields=new StringBuffer("INSERT INTO "+sp+table+ep+" ("+sp+columns[0]+ep+")");
        } else {
         fields = new StringBuffer("INSERT INTO " +sp+ table+ep);}
		StringBuffer values = new StringBuffer(" VALUES (?)");

		int count = (columns != null) ? columns.length : getCountFields(table);
		for (int i = 1; i < count; i++) {
            // Inserting at length-1 places each name just before the closing parenthesis.
            if(columns!=null) fields.insert(fields.length() - 1, ", "+sp + columns[i]+ep);
			values.insert(values.length() - 1, ",?");
		}
		sqlStatement = new String(fields.append(values.toString()));
		return sqlStatement;
	}

	/**
	 * creates an SQL statement with parameter '?'<br>
	 * e.g. for fields ("f1","f2") and for the table "table",
	 * creates the statement "UPDATE table SET f1=?,f2=? WHERE f1=? AND f2=?"
	 *
	 * @param table table name
	 * @param columnsAffected columns to be changed
	 * @param columnsWhere 	 columns for WHERE statements
     * @param operators     array of operator between columns in WHERE statement ("<>",">=", etc)
	 * @return String e.g. "UPDATE KOND SET.... WHERE...."
	 */
	public String createParameterUPDATEStatement(	String table,
													String[] columnsAffected,
													String[] columnsWhere, String[] operators) {
		// Null is returned when either list is empty; a null array throws instead.
		if ((columnsAffected.length == 0) || (columnsWhere.length == 0))
			return null;
        if(operators==null)
        {
          // With no operators given, every WHERE condition uses "=".
          operators=new String[columnsWhere.length];
                  for(int i=0;i< operators.length;i++)
                          operators[i]="=";
        }

        String sqlStatement;
        StringBuffer setPart = new StringBuffer("UPDATE "+sp+table+ep+" SET "+sp+
                columnsAffected[0]+ep+"=?");
        StringBuffer wherePart = new StringBuffer(" WHERE "+sp+columnsWhere[0]+ep+
                operators[0]+"?");

        int i;

        // Inserting at length-2 puts the text before the trailing "=?". For {a,b} the SET part
        // grows from a=? to a=?, b=?.
        for(i = 1; i < columnsAffected.length; i++)
            setPart.insert(setPart.length() - 2, "=?, "+sp+columnsAffected[i]+ep);

        // Conditions are joined with AND; operators needs at least as many entries as
        // columnsWhere.
        for(i = 1; i < columnsWhere.length; i++)
            wherePart.append(" AND "+sp+columnsWhere[i]+ep+
                    operators[i]+"?");

        sqlStatement = new String(setPart.append(wherePart.toString()));
		return sqlStatement;
	}

	/**
	 * creates an SQL statement with parameter '?'<br>
	 * e.g. for fields ("f1","f2") and for the table "table",
	 * creates the statement "DELETE FROM table WHERE f1=? AND f2=?"
	 *
	 * @param table table name
	 * @param columnsWhere columns to delete
     * @param operators     array of operator between columns in WHERE statement ("<>",">=", etc)
	 * @return String e.g. "DELETE FROM KOND WHERE...."
	 */
	public String createParameterDELETEStatement(String table, String[] columnsWhere,String[] operators) {
	  // An empty list returns null, so no DELETE without a WHERE clause is ever produced.
	  if ( columnsWhere.length==0 )
		return null;

      if(operators==null)
      {
        operators=new String[columnsWhere.length];
                for(int i=0;i< operators.length;i++)
                        operators[i]="=";
      }

	  String sqlStatement;
	  StringBuffer stmnt = new StringBuffer("DELETE FROM "+sp+table+ep+
         " WHERE "+sp+columnsWhere[0]+ep+operators[0]+"?");

		for ( int i=1; i<columnsWhere.length; i++)
          stmnt.append(" AND "+sp+columnsWhere[i]+ep+operators[i]+"?");

		sqlStatement = stmnt.toString();
		return sqlStatement;
	}

	/**
	 * creates an SQL statement with parameter '?' for RequestScheme Mode<br>
	 * e.g. for fields ("f1","f2","f3")and for the table "table",
	 * creates the statement "SELECT f1,f2 FROM tablename WHERE f3=?"
	 *
	 * @param table table name
	 * @param columnsAffected	array of column to retrieve
	 * @param  columnsWhere		array of column which constraint, columns for WHERE statement
	 * @param  fieldlength      array of field length of the columns
     * @param  operators        array of operator between columns in WHERE statement ("<>",">=", etc)
	 * @return Statement-String
	 */
	public String createParameterSELECTStatement(String table, String[] columnsAffected,
												 String[] columnsWhere,
												 int[] fieldlength, String[] operators) {
        if ( (columnsAffected == null || columnsAffected.length == 0) ||
			 (columnsWhere== null || columnsWhere.length == 0) )
			return null;

        if(operators==null)
        {
          operators=new String[columnsWhere.length];
                  for(int i=0;i< operators.length;i++)
                          operators[i]="=";
        }

        String sqlStatement;
        StringBuffer returnPart;
		// Always true after the check above, so the SELECT * branch is never taken; fieldlength is
		// not used.
		if (columnsAffected != null) {
            returnPart = new StringBuffer("SELECT "+sp+columnsAffected[0]+ep);

            for (int i = 1; i < columnsAffected.length; i++)
                returnPart.append("," +sp+columnsAffected[i]+ep);
		} else { returnPart = new StringBuffer( "SELECT * "); }

        StringBuffer wherePart = new StringBuffer( " FROM "  +sp+table+ep+ " WHERE "
                                         +sp+columnsWhere[0]+ep+operators[0]+"?");

        // Each condition is appended with its own operator, so the conditions come out
        // in order: for {x,y} with "=", WHERE x=? AND y=?.
        for ( int i=1; i<columnsWhere.length; i++)
        wherePart.append(" AND "+sp+columnsWhere[i]+ep+operators[i]+"?");

		sqlStatement = new String(returnPart.append(wherePart.toString()));
		return sqlStatement;
	}

    /**
     * Turns a missing table into exc_not_found so callers can tell it apart from other errors.
     */
    private table getTable(String table) throws exc_not_found {
        table tbl = getTables().get_table(table);
        if(tbl == null) {
            throw new exc_not_found("The table " +
                table.toUpperCase() + " was not found in the tables collection");
        }
        return tbl;
    }

    private column getColumn(table tbl, String field) throws exc_not_found {
        column col = tbl.get_columns().get_column(field);
        if(col == null) {
            throw new exc_not_found("The column "  +
                tbl.get_name().toUpperCase() + "-" + field.toUpperCase() +
                " was not found in the columns collection");
        }
        return col;
    }

}
