package com.sap.sxe.db.imp.jdbc;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.imp.abstract_columns;
import com.sap.sxe.db.imp.column_imp;
import com.sap.sxe.db.type_info;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/** 
 * JDBC-specific columns class. It's created in <code>table_jdbc</code>.
 * This class directly accesses a JDBC connection object.
 * 
 */
public class columns_jdbc extends abstract_columns
{
	/** Logging- and tracing-handle */
	private static final ILoggingHandle m_location =
			 LoggingServiceFactory.getLoggingHandle(columns_jdbc.class);




/*------------------------------------------------------------------------
   Construction
  ------------------------------------------------------------------------*/

    /** Default construction */
    protected columns_jdbc()
    {
    }
    
    
    /** Construction with the parent table */
    protected columns_jdbc(table_jdbc table)
    {
		m_table = table;
    }
	
    /**
     * reference to the (parent) table
     */
	protected table_jdbc m_table;

	

/*------------------------------------------------------------------------
   Access to the connection
  ------------------------------------------------------------------------*/

	/**
	 * @return a database access object
	 */
	protected conn_jdbc get_db_access()
	{
		return m_table.get_db_access();
	}
	
	
	
/*------------------------------------------------------------------------
   Load columns
  ------------------------------------------------------------------------*/	
	
	/**
	 * Load all columns from database
	 * @see com.sap.sxe.db.imp.abstract_columns#load_columns()
	 */
	protected void load_columns() 
	{
    	ResultSet rs = null;

		try
	 	{
			/* retrieve info of all column names from db */
			String schemaName = m_table.get_tables().get_schema().get_name();
			String dbName     = m_table.get_tables().get_schema().get_schemas().get_database().get_name();
			String tableName  = m_table.get_name();
			Connection conn = get_db_access().getConnection();
			synchronized(conn) // synchronize on the connection while reading its metadata
			{
				// The table name is passed as a pattern, so the driver may also return columns of
				// other tables whose names match it; the equality check below filters those out.
				rs =  conn.getMetaData().getColumns(dbName, schemaName, tableName, null);
		        
				if ( rs != null )
				{
					while (rs.next())
					{
						// Rows of other tables are skipped, so only exact matches of this table's
						// name reach the collections.
						String table_name = rs.getString("TABLE_NAME");
          
						// if table_name not equal to m_table.get_name()
						// do not store this column in the collections 
	              
						if (table_name.equals(m_table.get_name()))
						{
	
							String name = rs.getString("COLUMN_NAME");
							short dataType = rs.getShort("DATA_TYPE");
	
							// store the type name together with the data type
							String dataTypeName = rs.getString("TYPE_NAME");
							type_info ti = new jdbc_type_info (dataTypeName, dataType);

							// getInt returns 0 when the column value is SQL NULL, so size and
							// decimal digits read as 0 where the driver reports none.
							int size = rs.getInt("COLUMN_SIZE");
							int decimalDigits = rs.getInt("DECIMAL_DIGITS");
	
							boolean isNullable = false;
	              
							// Only the value 1 counts as nullable; 0 and any other value, such as
							// an unknown nullability, leave the column marked not nullable.
							if (rs.getInt("NULLABLE") == 1)
								isNullable = true;
	
							String remarks = rs.getString("REMARKS");
	              
							if (remarks == null)
								remarks = ""; 
	
							String defaultValue = rs.getString("COLUMN_DEF");
							int ordinal = rs.getInt("ORDINAL_POSITION");
	              
							// insert the found column into internal structures  	             	  
							column_imp col = new column_imp(name, ti, size, decimalDigits, isNullable, remarks, defaultValue, ordinal);

							// A repeated column name or ordinal overwrites the earlier entry, so
							// the last row returned wins.
							m_columns.put(name, col);
							m_columns_by_ordinal.put(new Integer(ordinal), col);
						}
					}
					rs.close();
				}
			}
	 	}
        catch (SQLException ex)
        {
            // On a reconnect the whole load is repeated from the start; if the connection was
            // still valid, only the open result set is closed and the error is logged.
            short status = get_db_access().db_reconnect (ex);
            // Each failed retry that reconnects again recurses once more, so the depth is bounded
            // only by how often the reconnect succeeds.
            if (conn_jdbc.RECONNECTED == status) load_columns();
            else
            {
                try
                {
                    if (conn_jdbc.CONNECTED == status && rs != null)
                    {
                        rs.close();
                    }
                }
                catch (Exception ex2) {}

                m_location.catching( "columns_jdbc.load_columns SQlException", ex );	           
            }
        }
		catch (Exception ex)
		{
			// Other failures, such as a null name from the table hierarchy, are only logged,
			// leaving the collections partly filled.
			m_location.catching( "columns_jdbc.load_columns", ex );
		}
	}


}
