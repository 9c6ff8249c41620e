/*
 * Wraps a JDBC PreparedStatement for the prepared_statement interface. The same statement goes to
 * jdbc_statement and is also kept here with its PreparedStatement type for the parameter and
 * execute calls. Each method calls its JDBC counterpart and, on any exception, asks the
 * connection's db_reconnect for a status. In the setters, execute_update, execute,
 * clear_parameters and close, status 1 calls the same method again with the same arguments and any
 * other status throws exc_database_error. Callers bind parameters by their 1-based JDBC index and
 * then run execute_query, execute_update or execute; execute_query wraps a non-empty result in
 * res_jdbc through getResultSet.
 */
package com.sap.sxe.db.imp.jdbc;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.res;
import com.sap.sxe.sys.exc.exc_database_error;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;

/**
 * A prepared_statement JDBC implementation
 */

public class jdbc_prepared_statement extends jdbc_statement implements prepared_statement
{
  private static final ILoggingHandle logging = LoggingServiceFactory.getLoggingHandle(jdbc_prepared_statement.class);

  /**
   * Same object that is passed to the superclass, kept with the PreparedStatement type so the
   * parameter methods can be called without casts.
   */
  protected PreparedStatement         m_prepared_statement = null;

  public jdbc_prepared_statement(conn_jdbc connection, PreparedStatement prepared_statement, String sql)
  {
    super(connection, prepared_statement, sql);
    m_prepared_statement = prepared_statement;
  }

  @Override
  public res execute_query() throws exc_database_error
  {
    ResultSet result = null;

    res_jdbc res = null;

    try
    {
      result = m_prepared_statement.executeQuery();
      // if there is a result return it!
      boolean has_result = result.next();
      // An empty result closes this prepared statement, which under JDBC also closes its result
      // set, and returns null. Callers must therefore treat null as "no rows" and cannot run the
      // statement again afterwards.
      if (!has_result)
      {
        close();
        return null;
      }
      // The probe above has already moved the cursor onto the first row, so res_jdbc receives a
      // ResultSet that is past its starting position.
      res = this.getResultSet(result, m_prepared_statement, m_sql);
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        execute_query();
        throw new exc_database_error("Error in jdbc_statement.execute_query(String sql)\nStatement: " + m_sql
            + "\n" + e);
      }
      else
      {
        try
        {
          // Status 0 closes the result set before the error is thrown; any other status leaves it
          // as it is.
          if (0 == status && result != null)
          {
            result.close();
          }
        }
        catch (Exception ee)
        {
        }
        throw new exc_database_error("Error in excecute Query  of jdbc_prepared_statement!\n" + e);
      }
    }
    return res;
  }

  @Override
  public int execute_update() throws exc_database_error
  {
    int result = 0;
    try
    {
      // executeUpdate returns the number of rows affected, or 0 for statements that return
      // nothing, such as DDL.
      result = m_prepared_statement.executeUpdate();
    }
    catch (Exception e)
    {
      // Status 1 runs the update again and returns the retry's count. Other statuses throw.
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        result = execute_update();
      }
      else
      {
        throw new exc_database_error("Error in execute_update of jdbc_prepared_statement!\n" + e);
      }
    }
    return result;
  }

  @Override
  public void set_null(int parameter_index, int sql_type) throws exc_database_error
  {
    try
    {
      // sql_type is a java.sql.Types code that tells the driver the column type of the NULL.
      m_prepared_statement.setNull(parameter_index, sql_type);
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      // Status 1 calls the same setter again with the same arguments, and this repeats for as long
      // as db_reconnect keeps returning 1. The remaining setters follow the same pattern.
      if (1 == status)
      {
        set_null(parameter_index, sql_type);
      }
      else
      {
        throw new exc_database_error("Error in set_null of jdbc_prepared_statement!\n" + e);
      }
    }
  }

  @Override
  public void set_boolean(int parameter_index, boolean x) throws exc_database_error
  {
    try
    {
      m_prepared_statement.setBoolean(parameter_index, x);
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        set_boolean(parameter_index, x);
      }
      else
      {
        throw new exc_database_error("Error in set_boolean of jdbc_prepared_statement!\n" + e);
      }
    }
  }

  @Override
  public void set_byte(int parameter_index, byte x) throws exc_database_error
  {
    try
    {
      m_prepared_statement.setByte(parameter_index, x);
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        set_byte(parameter_index, x);
      }
      else
      {
        throw new exc_database_error("Error in jdbc_statement.set_byte(int parameter_index, byte x)!\n" + e);
      }
    }
  }

  @Override
  public void set_short(int parameter_index, short x) throws exc_database_error
  {
    try
    {
      m_prepared_statement.setShort(parameter_index, x);
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        set_short(parameter_index, x);
      }
      else
      {
        throw new exc_database_error("Error in jdbc_statement.set_short(int parameter_index, byte x)!\n" + e);
      }
    }
  }

  @Override
  public void set_int(int parameter_index, int x) throws exc_database_error
  {
    try
    {
      m_prepared_statement.setInt(parameter_index, x);
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        set_int(parameter_index, x);
      }
      else
      {
        throw new exc_database_error("Error in jdbc_statement.set_int(int parameter_index, byte x)!\n" + e);
      }
    }
  }

  @Override
  public void set_long(int parameter_index, long x) throws exc_database_error
  {
    try
    {
      m_prepared_statement.setLong(parameter_index, x);
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        set_long(parameter_index, x);
      }
      else
      {
        throw new exc_database_error("Error in jdbc_statement.set_long(int parameter_index, long x)!\n" + e);
      }
    }
  }

  @Override
  public void set_float(int parameter_index, float x) throws exc_database_error
  {
    try
    {
      m_prepared_statement.setFloat(parameter_index, x);
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        set_float(parameter_index, x);
      }
      else
      {
        throw new exc_database_error("Error in jdbc_statement.set_float(int parameter_index, float x)!\n" + e);
      }
    }
  }

  @Override
  public void set_double(int parameter_index, double x) throws exc_database_error
  {
    try
    {
      m_prepared_statement.setDouble(parameter_index, x);
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        set_double(parameter_index, x);
      }
      else
      {
        throw new exc_database_error("Error in jdbc_statement.set_double(int parameter_index, double x)!\n" + e);
      }
    }
  }

  @Override
  public void set_big_decimal(int parameter_index, BigDecimal x) throws exc_database_error
  {
    try
    {
      // A null BigDecimal is bound as an SQL NULL of type DECIMAL instead of being passed to
      // setBigDecimal.
      if (x == null)
        m_prepared_statement.setNull(parameter_index, Types.DECIMAL);
      else
        m_prepared_statement.setBigDecimal(parameter_index, x);
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        set_big_decimal(parameter_index, x);
      }
      else
      {
        throw new exc_database_error("Error in jdbc_statement.set_big_decimal(int parameter_index, BigDecimal x)!\n"
            + e);
      }
    }
  }

  @Override
  public void set_string(int parameter_index, String x) throws exc_database_error
  {
    try
    {
      // A null string is passed unchanged to setString.
      m_prepared_statement.setString(parameter_index, x);
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        set_string(parameter_index, x);
      }
      else
      {
        throw new exc_database_error("Error in jdbc_statement.set_string(int parameter_index, BigDecimal x)!\n" + e);
      }
    }
  }

  @Override
  public void set_nstring(int parameter_index, String x) throws exc_database_error
  {
    // National-character strings are bound with the plain set_string path, so they get the same
    // handling and retry as any other string.
    set_string(parameter_index, x);
  }

  @Override
  public void set_bytes(int parameter_index, byte[] x) throws exc_database_error
  {
    try
    {
      m_prepared_statement.setBytes(parameter_index, x);
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        set_bytes(parameter_index, x);
      }
      else
      {
        throw new exc_database_error("Error in jdbc_statement.set_bytes(int parameter_index, BigDecimal x)!\n" + e);
      }
    }
  }

  @Override
  public void set_date(int parameter_index, Date x) throws exc_database_error
  {
    try
    {
      // The java.util.Date is converted through its millisecond value from getTime(). A null date
      // goes to setDate as null, not through setNull as in set_time and set_timestamp.
      java.sql.Date y;
      if (x != null)
        y = new java.sql.Date(x.getTime());
      else
        y = null;

      m_prepared_statement.setDate(parameter_index, y);
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        set_date(parameter_index, x);
      }
      else
      {
        throw new exc_database_error("Error in jdbc_statement.set_date(int parameter_index, Date x)!\n" + e);
      }
    }
  }

  @Override
  public void set_time(int parameter_index, Date x) throws exc_database_error
  {
    try
    {
      // A null time becomes an SQL NULL of type TIME; otherwise a java.sql.Time is built from the
      // Date's milliseconds.
      if (x == null)
        m_prepared_statement.setNull(parameter_index, Types.TIME);
      else
        m_prepared_statement.setTime(parameter_index, new Time(x.getTime()));
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        set_time(parameter_index, x);
      }
      else
      {
        throw new exc_database_error("Error in jdbc_statement.set_time(int parameter_index, Date x)!\n" + e);
      }
    }
  }

  @Override
  public void set_timestamp(int parameter_index, Date x) throws exc_database_error
  {
    try
    {
      // A null value binds an SQL NULL of type TIMESTAMP; otherwise the Timestamp is built from
      // the full millisecond value, date and time together.
      if (x == null)
        m_prepared_statement.setNull(parameter_index, Types.TIMESTAMP);
      else
        m_prepared_statement.setTimestamp(parameter_index, new Timestamp(x.getTime()));
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        set_timestamp(parameter_index, x);
      }
      else
      {
        throw new exc_database_error("Error in jdbc_statement.set_timestamp(int parameter_index, Date x)!\n" + e);
      }
    }
  }

  @Override
  public void set_ascii_stream(int parameter_index, InputStream x, int length) throws exc_database_error
  {
    try
    {
      // length is the number of bytes the driver reads from x.
      m_prepared_statement.setAsciiStream(parameter_index, x, length);
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        set_ascii_stream(parameter_index, x, length);
      }
      else
      {
        throw new exc_database_error("Error in jdbc_statement.set_ascii_stream(int parameter_index, "
            + "InputStream x, int length)!\n" + e);
      }
    }
  }

  @Override
  public void set_binary_stream(int parameter_index, InputStream x, int length) throws exc_database_error
  {
    try
    {
      // Here too, length gives the number of bytes the driver reads from x.
      m_prepared_statement.setBinaryStream(parameter_index, x, length);
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        set_binary_stream(parameter_index, x, length);
      }
      else
      {
        throw new exc_database_error("Error in jdbc_statement.set_binary_stream(int parameter_index,"
            + " InputStream x, int length)!\n" + e);
      }
    }
  }

  @Override
  public void clear_parameters() throws exc_database_error
  {
    try
    {
      // Removes every bound parameter value, so the statement can be filled again before its next
      // run.
      m_prepared_statement.clearParameters();
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        clear_parameters();
      }
      else
        throw new exc_database_error("Error in jdbc_statement.clear_parameters()!\n" + e);
    }
  }

  @Override
  public void set_object(int parameter_index, Object x, int target_sql_type, int scale) throws exc_database_error
  {
    try
    {
      // scale is the number of digits after the decimal point and applies to DECIMAL and NUMERIC
      // targets.
      m_prepared_statement.setObject(parameter_index, x, target_sql_type, scale);
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        set_object(parameter_index, x, target_sql_type, scale);
      }
      else
      {
        throw new exc_database_error("Error in jdbc_statement.set_object(int parameter_index, Object x,"
            + " int target_sql_type, int scale)!\n" + e);
      }
    }
  }

  @Override
  public void set_object(int parameter_index, Object x, int target_sql_type) throws exc_database_error
  {
    try
    {
      // The driver converts x to target_sql_type, a java.sql.Types code, before sending it.
      m_prepared_statement.setObject(parameter_index, x, target_sql_type);
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        set_object(parameter_index, x, target_sql_type);
      }
      else
      {
        throw new exc_database_error("Error in jdbc_statement.set_object(int parameter_index, Object x,"
            + " int target_sql_type)!\n" + e);
      }
    }
  }

  @Override
  public void set_object(int parameter_index, Object x) throws exc_database_error
  {
    try
    {
      // The driver picks the SQL type from the Java class of x.
      m_prepared_statement.setObject(parameter_index, x);
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        set_object(parameter_index, x);
      }
      else
      {
        throw new exc_database_error("Error in jdbc_statement.set_object(int parameter_index," + " Object x)!\n" + e);
      }
    }
  }

  /**
   * True when the first result is a ResultSet, false for an update count or no result. After a
   * status-1 retry, the value from the retry is returned.
   */
  @Override
  public boolean execute() throws exc_database_error
  {
    boolean result = false;
    try
    {
      result = m_prepared_statement.execute();
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        result = execute();
      }
      else
      {
        throw new exc_database_error("Error in jdbc_statement.execute()!\n" + e);
      }
    }
    return result;
  }

  /**
   * A subclass may override this factory to return its own res_jdbc type; execute_query builds its
   * result only through it.
   */
  protected res_jdbc getResultSet(ResultSet result, Statement statement, String mSql) throws SQLException
  {
    return new res_jdbc(m_connection, result, statement, mSql);
  }

  @Override
  public void close() throws exc_database_error
  {
    try
    {
      // Closing the JDBC statement also closes any ResultSet it produced, including one already
      // wrapped in a res_jdbc.
      m_prepared_statement.close();
    }
    catch (Exception e)
    {
      short status = m_connection.db_reconnect(e);
      if (1 == status)
      {
        close();
      }
      else
        throw new exc_database_error("Error in jdbc_prepared_statement.close()!\nStatement: " + m_sql + "\n" + e);
    }
  }
}
