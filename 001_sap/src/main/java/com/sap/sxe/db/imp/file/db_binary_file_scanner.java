/*
 * Reads and writes the binary table layout: table name, column count, then name and type string
 * for each column, then row count and each row's cells in column order. The first character of a
 * column's type string picks the cell encoding: 'C' UTF string, 'I' int, 's' short, 'F' double,
 * 'D' date as text through SAPDate. The constructor reads one whole table from an object stream
 * and getTable hands it out. The static save methods write the same layout, so reader and writer
 * must keep their field order in step.
 */
package com.sap.sxe.db.imp.file;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.sys_variant;
import com.sap.sxe.sys.SAPDate;
import com.sap.sxe.sys.exc.exc_database_error;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class db_binary_file_scanner {
    
    private final static ILoggingHandle m_location = LoggingServiceFactory
    .getLoggingHandle(db_binary_file_scanner.class);
    
    /**
     * Column count from the header; every row read holds exactly this many cells.
     */
    private int m_columns;
    
    /**
     * First character of each column's type string, kept so rows are decoded without looking at
     * the strings again.
     */
    private char m_column_types[];

    /**
     * Table being built; set to null when reading fails.
     */
    private db_flat_file_access.TableFromFlatFile m_table;

    /**
     * Reads the given table (meta data and rows) from the blob stream.
     */
    public db_binary_file_scanner(String table, ObjectInputStream is)
	{
		try
		{
			this.m_table = new db_flat_file_access.TableFromFlatFile();
            // The header must be read first because row decoding depends on the column count and
            // type codes it sets.
            dbx_get_meta_data(is);

            // the blob must contain the requested table
            if (!(table.equalsIgnoreCase(this.m_table.name)))
            {
				throw new IllegalArgumentException("Wrong table in blob: found  " + this.m_table.name 
						+ " but expected: " + table);
			}
			
			// The row count follows the column definitions in the stream.
			int nrows = is.readInt();
			for (int i=0; i<nrows; ++i)
			{
				sys_variant[] row = dbx_get_next_row(is);
				m_table.rows.add(row);
			}
		}
		catch (Exception ex)
		{
			// Any failure, including the table name mismatch and unknown type codes, is logged and
			// rethrown as exc_database_error with m_table left null.
			m_location.traceThrowableT(500, "db_binary_file_scanner", ex);
		    this.m_table = null;
		    throw new exc_database_error(ex.getMessage(), ex);
		}
	}

    /**
     * Reads the table name and the column names and type codes from the
     * stream into "m_table.columns".
     */
    private void dbx_get_meta_data(ObjectInputStream is) throws IOException {
        
        m_table.name = is.readUTF();
        m_columns = is.readInt();
        m_column_types = new char[m_columns];
        m_table.columns = new String[m_columns][2];
        for (int j=0; j<m_columns; ++j)
        {
            String column = is.readUTF();
            String type = is.readUTF();
            String[] tcolumn = new String[] { column, type };
            m_table.columns[j] = tcolumn;
            // An empty type string fails here, and the constructor turns that into
            // exc_database_error.
            m_column_types[j] = type.charAt(0);
        }
    }

    /** Reads a row into a suitable array of sys variant value. */
    
    private sys_variant[] dbx_get_next_row(ObjectInputStream is) throws IOException
    {
        sys_variant[] result = new sys_variant[m_columns];
        for (int i = 0; i < m_columns; i++)
        {
            switch (m_column_types[i])
            {
                // all String objects are interned to save memory.
                case 'C':
                    result[i] = new sys_variant(is.readUTF().intern());
                    break;
                case 'I':
                    result[i] = new sys_variant(is.readInt());
                    break;
                case 's':
                    result[i] = new sys_variant(is.readShort());
                    break;
                case 'F':
                    result[i] = new sys_variant(is.readDouble());
                    break;
                case 'D':
                    // Dates are stored as text and turned back into SAPDate objects by
                    // parseYYYYMMDD.
                    result[i] = new sys_variant(SAPDate.parseYYYYMMDD(is.readUTF()));
                    break;
                default:
                    // An unknown type code stops the read of the whole table.
                    throw new exc_database_error("unknown column type" + m_column_types[i]);
            }
        }

        return result;
    }

    /**
     * reads the table.
     * 
     * @return the table read from the blob
     */
    public db_flat_file_access.TableFromFlatFile getTable() {
        return m_table;
    }
    
	/**
	 * Saves the table gzip-compressed to the given file.
	 * 
	 * @return true on success, false otherwise
	 */
	public static boolean db_save_to_binary_file(
				db_flat_file_access.TableFromFlatFile tab,
				String path
				)
	{
		try
		{
		       
    	   // An existing file at this path is overwritten.
    	   FileOutputStream fout = new FileOutputStream (path);
           OutputStream zs = new GZIPOutputStream(fout);
           ObjectOutputStream out = new ObjectOutputStream(zs);
	
		    db_save_to_binary_stream(tab, out);
	
		    // Closing the object stream also closes the GZIP stream beneath it, which writes the
		    // compressed data's trailer; the file is only complete after this call.
		    out.close();
		    out = null;
		    fout.close();
		    
		    m_location.debugT("Saved table " + tab.name + " to binary file " + path);
		    
		    return true;
		}
		catch (Exception e)
		{
		    m_location.traceThrowableT(500, "db_save_to_binary_file", e);
			// Any exception, including exc_database_error from the stream writer, is logged and
			// reported as false.
			return false;
		}
	}
	
	/**
	 * Writes the table name, the columns and then all rows to the stream.
	 * 
	 * @param tab
	 * @param out
	 * @throws IOException
	 */
	public static void db_save_to_binary_stream(
				db_flat_file_access.TableFromFlatFile tab,
				ObjectOutputStream out
				) throws IOException
	{
		    out.writeUTF(tab.name);
		    
		    // The column count comes from tab.columns, and each row must have at least this many
		    // cells.
		    int ncolumns = tab.columns.length;
		    
		    out.writeInt(ncolumns);
		    for (int j=0; j<tab.columns.length; ++j)
		    {
		        out.writeUTF(tab.columns[j][0]);
		        out.writeUTF(tab.columns[j][1]);		        
		    }
		    
		    int nrows = tab.rows.size();
		    out.writeInt(nrows);
		    for (int i=0; i<nrows; ++i)
		    {
				sys_variant[] row = (sys_variant[]) tab.rows.get(i);

		        for (int j=0; j<ncolumns; ++j)
		        {
		        	try {
				    	// The type code uses the same first-character rule as the reader.
				    	char type_code = tab.columns[j][1].charAt(0);  
		        		
				    	switch(type_code)
				    	{
				    	case 'C': 
				    	    {
				    	        String temp = row[j].getString();
				    	        // A null string is written as "", so reading the blob back yields
				    	        // "" rather than null.
				    	        if (temp == null)
				    	            temp = "";
				    	        out.writeUTF(temp);
				    	        break;
				    	    }
				    	case 'I':
				    		out.writeInt(row[j].getInt().intValue());
				    		break;
				    	case 's':
				    		// Only the low 16 bits are written; for example 70000 is stored as
				    		// 4464.
				    		out.writeShort(row[j].getInt().shortValue());
				    		break;
				    	case 'F':
				    		out.writeDouble(row[j].getDouble().doubleValue());
				    		break;
				    	case 'D':
				    	    // A date cell must hold an SAPDate object; anything else throws and is
				    	    // wrapped below.
				    	    SAPDate date = (SAPDate) row[j].getObject();
				    		out.writeUTF(date.formatYYYYMMDD());
				    		break;
				    	default:
				    		throw new exc_database_error("Invalid column type code: " + type_code);
				    	}
		        	}
		        	catch (Exception ex) {
		        		// The table name, row index, column index and cell value are logged before
		        		// rethrowing, so the first bad cell ends the whole write.
		        		m_location.traceThrowableT(500,
		        		    "Table " + tab.name + ": error saving row " + i + ", column " + j + " cell value: " + row[j], 
		        		    ex);
		        		throw new exc_database_error(ex.getMessage(), ex);
		        	}
		        }
		    }		    
	}
}
