/*
 * Exports every table whose name does not start with "sys" into a directory tree, with one file
 * per column, plus a serialized map of column types. The constructor does the whole job. It opens
 * a connection through DbManager, walks the current schema's tables and columns by 1-based
 * ordinals, and reads each column on its own with a one-item projection. It then hands the open
 * result set rs to a write method chosen by the column's type code. Those methods share state
 * through fields: rs and whichever of bw, oos or dos was just opened. They read column 0 until the
 * result set reports end of data. Finally, the map from table name to column types is written to a
 * file named types under baseDir.
 */
package com.sap.sxe.maintenance.gui;

import com.sap.custdev.projects.fbs.slc.dataloader.db.DbManager;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.db;
import com.sap.sxe.db.res;
import com.sap.sxe.db.table;
import com.sap.sxe.db.tables;
import com.sap.sxe.sys.SAPDate;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class TransferDbToDir
{
    /**
     * Root of the export tree. The constructor replaces it with a system property when one is set.
     */
    String baseDir = "D:/Temp/QZ8";

    db dB = null;
    table tb = null;
    res rs = null;

    /**
     * Current table and column ordinals used by the constructor's loops; both start at 1.
     */
    int nt = 0;
    int nc = 0;
    /**
     * One-element column list reused for every read, so db_read_table fetches a single column at a
     * time. Element 0 is overwritten for each column.
     */
    String[] projection = {""};
    String fileName;

    DataOutputStream dos;
    ObjectOutputStream oos;
    BufferedWriter bw;

    /**
     * Maps each exported table name to a Hashtable of column name to type code, with the code
     * stored as a decimal string. It is serialized as the types file once all tables are done.
     */
    Hashtable table = new Hashtable();

    private static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(TransferDbToDir.class);

    /**
     * Creates the folders for the current table under baseDir by splitting tb's name on "/". A
     * name such as a/b yields the folder a and then a/b. mkdir creates only one level, which is
     * why each prefix is created in turn.
     */
    private void createDirectory(){
        String str;
        StringTokenizer tk = new StringTokenizer(tb.get_name(), "/");
        str = baseDir;
        while (tk.hasMoreTokens()) {
            str += File.separator + tk.nextToken();
            File f = new File(str);
            if (!f.isDirectory()) {
                f.mkdir();
            }
        }
    }

    /**
     * Writes one text line per row, and an empty line for a null value. The do/while writes the
     * current row before testing for end of data, so the caller checks for an empty result first.
     * An exception stops the loop and is only traced, leaving the rest of the file unwritten.
     */
    private void writeVarchar()
    {
        try
        {
            do
            {
                String val = "";
                if(!rs.db_is_null_p(0))
                    val = rs.db_get_row_element_string(0);
                bw.write(val);
                bw.newLine();
                rs.db_next_row_p();
            }while(!rs.db_eof_p());
        }
        catch(Exception e)
        {
            m_location.traceThrowableT(500,  "Exception Details", e);
        }
    }

    /**
     * Serializes one SAPDate object per row through oos, writing null for database nulls. A reader
     * therefore calls readObject once per row.
     */
    private void writeDate()
    {
        try
        {
            do
            {
                SAPDate val = null;
                if(!rs.db_is_null_p(0))
                    val = rs.db_get_row_element_date(0);
                oos.writeObject(val);
                rs.db_next_row_p();
            }while(!rs.db_eof_p());
        }
        catch(Exception e)
        {
            m_location.traceThrowableT(500,  "Exception Details", e);
        }
    }

    /**
     * Writes each row as a 4-byte big-endian float. Database nulls, and null returns from the
     * reader, become 0, so a stored 0 and a null look the same in the file.
     */
    private void writeFloat()
    {
        try
        {
            do
            {
                float val = 0;
                if(!rs.db_is_null_p(0))
                {
                    Double valD = rs.db_get_row_element_double(0);
                    if(valD != null)
                        val = valD.floatValue();
                }
                dos.writeFloat(val);
                rs.db_next_row_p();
            }while(!rs.db_eof_p());
        }
        catch(Exception e)
        {
            m_location.traceThrowableT(500,  "Exception Details", e);
        }
    }

    /**
     * Writes each row as a 4-byte big-endian int, with 0 for null. A reader gets the row count as
     * the file length divided by 4; for example, 40 bytes means 10 rows.
     */
    private void writeInteger()
    {
        try
        {
            do
            {
                int val = 0;
                if(!rs.db_is_null_p(0))
                {
                    Integer valI = rs.db_get_row_element_int(0);
                    if(valI != null)
                        val = valI.intValue();
                }
                dos.writeInt(val);
                rs.db_next_row_p();
            }while(!rs.db_eof_p());
        }
        catch(Exception e)
        {
            m_location.traceThrowableT(500,  "Exception Details", e);
        }
    }

    /**
     * Same loop as writeFloat, but keeps double precision at 8 bytes per row.
     */
    private void writeNumeric()
    {
        try
        {
            do
            {
                double val = 0.0;
                if(!rs.db_is_null_p(0))
                {
                    Double valD = rs.db_get_row_element_double(0);
                    if(valD != null)
                        val = valD.doubleValue();
                }
                dos.writeDouble(val);
                rs.db_next_row_p();
            }while(!rs.db_eof_p());
        }
        catch(Exception e)
        {
            m_location.traceThrowableT(500,  "Exception Details", e);
        }
    }

    /**
     * Reads the value as a BigDecimal and narrows it to a double before writing 8 bytes per row.
     * Digits beyond double precision are lost; for example, 0.1 is stored as the nearest double.
     */
    private void writeDecimal()
    {
        try
        {
            do
            {
                double val = 0.0;
                if(!rs.db_is_null_p(0))
                {
                    BigDecimal valD = rs.db_get_row_element_decimal(0);
                    if(valD != null)
                        val = valD.doubleValue();
                }
                dos.writeDouble(val);
                rs.db_next_row_p();
            }while(!rs.db_eof_p());
        }
        catch(Exception e)
        {
            m_location.traceThrowableT(500,  "Exception Details", e);
        }
    }

    /**
     * Small integers are written with writeInt, at 4 bytes per row, giving the same layout as
     * writeInteger.
     */
    private void writeSmallInt()
    {
        try
        {
            do
            {
                int val = 0;
                if(!rs.db_is_null_p(0))
                {
                    Integer valI = rs.db_get_row_element_int(0);
                    if(valI != null)
                        val = valI.intValue();
                }
                dos.writeInt(val);
                rs.db_next_row_p();
            }while(!rs.db_eof_p());
        }
        catch(Exception e)
        {
            m_location.traceThrowableT(500,  "Exception Details", e);
        }
    }

    /**
     * Gives the same output as writeFloat: a 4-byte float per row, with 0 for null.
     */
    private void writeReal()
    {
        try
        {
            do
            {
                float val = 0;
                if(!rs.db_is_null_p(0))
                {
                    Double valD = rs.db_get_row_element_double(0);
                    if(valD != null)
                        val = valD.floatValue();
                }
                dos.writeFloat(val);
                rs.db_next_row_p();
            }while(!rs.db_eof_p());
        }
        catch(Exception e)
        {
            m_location.traceThrowableT(500,  "Exception Details", e);
        }
    }

    /**
     * The whole export runs inside the constructor, and output goes under baseDir.
     */
    public TransferDbToDir()
    {
        // The connection and the target folder can be set with system properties; the defaults
        // are the original SQL Server setup.
        baseDir = System.getProperty("transferDbToDir.dir", baseDir);
        // The db returned here serves every read below, and it is closed once the table loop ends.
        dB = DbManager.getInstance().openDb(System.getProperty("transferDbToDir.url", "jdbc:inetdae:dbhost.example?database=t2"),
                System.getProperty("transferDbToDir.user", "sa"), System.getProperty("transferDbToDir.password", ""),
                System.getProperty("transferDbToDir.driver", "net.sourceforge.jtds.jdbc.Driver"));
        // Only tables of the connection's current schema are exported.
        tables listTables = dB.db_get_connection().db_get_current_schema().get_tables();

        int n = 0;
        // table ordinals start at 1
        nt = 1;
        while(nt <= listTables.get_tables_count())
        {
            tb = listTables.get_table(nt);

            if(tb != null)
            {
                // n counts the exported tables and is printed as progress on standard output.
                if(!tb.get_name().startsWith("sys"))
                {
                    n++;
                    System.out.print(n+" ");
                    columns c = tb.get_columns();
                    if(c != null)
                    {
                        // Maps column name to type code for this table. It is created per table
                        // and added to the map only after all of the table's columns are read.
                        Hashtable fields = new Hashtable(c.get_columns_count());
                        nc = 1;
                        // Column ordinals are also 1-based, so the loop runs nc from 1 to the
                        // column count; with 3 columns it reads ordinals 1, 2 and 3.
                        while(nc < c.get_columns_count()+1)
                        {
                            projection[0] = c.get_column(nc).get_name();

                            if(!projection[0].equals(""))
                            {
                                // Reads the current column across the whole table. The folder is
                                // created after the read, so even a null result leaves an empty
                                // file for the column.
                                rs = dB.db_read_table(tb.get_name(),null, projection);
                                createDirectory();
                                if(rs == null)
                                {
                                    // With no result, an empty file marks the column, but no type
                                    // code goes into fields.
                                    fileName = baseDir+File.separator+tb.get_name()+File.separator+projection[0];
                                    try
                                    {
                                        bw = new BufferedWriter(new FileWriter(fileName));
                                        bw.close();
                                    }
                                    catch(Exception e)
                                    {
                                        m_location.traceThrowableT(500,  "Exception Details", e);
                                    }
                                }
                                else
                                    if(rs != null)
                                    {
                                        // The column's type code picks both the kind of stream and
                                        // the write method. It is stored in fields as a string, so
                                        // type 4 becomes "4".
                                        int fType = rs.db_get_col_type(0);
                                        fields.put(projection[0],String.valueOf(fType));
                                        fileName = baseDir+File.separator+tb.get_name()+File.separator+projection[0];
                                        // Opening the stream creates or truncates the column file
                                        // even when the result has no rows, so every read column
                                        // gets a file.
                                        try
                                        {
                                            // 11 and 12 are text columns, 14 is a date column
                                            if(fType == 11 ||
                                                    fType == 12)
                                                bw = new BufferedWriter(new FileWriter(fileName));
                                            else
                                                if(fType == 14)
                                                    oos = new ObjectOutputStream(new FileOutputStream(fileName));
                                                else
                                                {
                                                    dos = new DataOutputStream(new FileOutputStream(fileName));
                                                }
                                        }
                                        catch(Exception e)
                                        {
                                            m_location.traceThrowableT(500,  "Exception Details", e);
                                        }
                                        finally
                                        {
                                            if(oos!=null)
                                            {
                                                try
                                                {
                                                    oos.close();
                                                }
                                                catch (IOException e)
                                                {
                                                    e.printStackTrace();
                                                }
                                                oos = null;
                                            }
                                        }
                                        // Rows are written only when the result is not empty,
                                        // because each write method handles the current row before
                                        // checking for end of data. The file is opened again here,
                                        // which truncates what the earlier open created.
                                        if(!rs.db_empty_results_p(rs))
                                        {
                                            try
                                            {

                                                if(fType == 11 ||
                                                        fType == 12)
                                                {
                                                    bw = new BufferedWriter(new FileWriter(fileName));
                                                    writeVarchar();
                                                }
                                                else
                                                {
                                                    if(fType == 14)
                                                    {
                                                        oos = new ObjectOutputStream(new FileOutputStream(fileName));
                                                        writeDate();
                                                    }
                                                    else
                                                    {
                                                        dos = new DataOutputStream(new FileOutputStream(fileName));
                                                        // Codes 4, 6, 9, 7, 10 and 3 map to a writer. Any
                                                        // other code only prints the code, table and column,
                                                        // and leaves the column file empty.
                                                        switch(fType)
                                                        {
                                                            case 4:
                                                                writeInteger();
                                                                break;
                                                            case 6:
                                                                writeFloat();
                                                                break;
                                                            case 9:
                                                                writeNumeric();
                                                                break;
                                                            case 7:
                                                                writeReal();
                                                                break;
                                                            case 10:
                                                                writeDecimal();
                                                                break;
                                                            case 3:
                                                                writeSmallInt();
                                                                break;
                                                            default:
                                                                System.out.print(fType+" "+tb.get_name()+" "+projection[0]+" ");
                                                        }
                                                    }
                                                }
                                            }
                                            catch(Exception e)
                                            {
                                                m_location.traceThrowableT(500,  "Exception Details", e);
                                            }
                                            finally
                                            {
                                                // After each date column, oos is closed and set to
                                                // null so that later finally blocks do not close it
                                                // again. Text and binary streams are closed below
                                                // instead.
                                                if(oos!=null)
                                                {
                                                    try
                                                    {
                                                        oos.close();
                                                    }
                                                    catch (IOException e)
                                                    {
                                                        e.printStackTrace();
                                                    }
                                                    oos = null;
                                                }
                                            }
                                        }
                                        // Closes this column's text or binary stream. Date streams
                                        // were already closed in the finally blocks above.
                                        try
                                        {
                                            if(fType == 11 ||
                                                    fType == 12)
                                                bw.close();
                                            else
                                            {
                                                if(fType != 14)
                                                    dos.close();
                                            }
                                        }
                                        catch(Exception e)
                                        {
                                            m_location.traceThrowableT(500,  "Exception Details", e);
                                        }
                                        // Releases the column's result set before the next column
                                        // is read.
                                        rs.db_finish();
                                    }
                            }
                            nc++;
                        }
                        // A table whose columns object is null gets no entry in the map.
                        table.put(tb.get_name(),fields);
                    }}}
            nt++;
        }
        // The connection is closed before the types file is written, since writing it needs no
        // database access.
        DbManager.getInstance().closeDb(dB);
        try
        {
            // The whole map goes out as one serialized Hashtable of Hashtables under baseDir.
            oos = new ObjectOutputStream(new FileOutputStream(baseDir+File.separator+"types"));
            oos.writeObject(table);
        }
        catch(Exception e)
        {
            m_location.traceThrowableT(500,  "Exception Details", e);
        }
        finally
        {
            if(oos!=null)
            {
                try
                {
                    oos.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

    }
    /**
     * Runs the full export with the settings taken from system properties.
     */
    public static void main(String args[])
    {
        new TransferDbToDir();
    }
}
