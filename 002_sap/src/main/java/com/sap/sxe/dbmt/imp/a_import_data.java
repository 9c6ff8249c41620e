package com.sap.sxe.dbmt.imp;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.db;
import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.i_table_data;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.sys.exc.exc_illegal_type_arg;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeSet;

/**
 * This class is used to import tables of a knowledge base
 * for a specific client into a destination data base.
 */
public abstract class a_import_data {
  /**
   * Used only to trace I/O failures in x_log_data.
   */
  private static ILoggingHandle LOGGING = LoggingServiceFactory
      .getLoggingHandle(a_import_data.class);

  /** Storage type. */
  public static final int CFG_STORAGE_CLASSIC = 0;

  /** Storage type. */
  public static final int CFG_STORAGE_CONFIG = 1;

  protected static final String C_CLIENT = "MANDT";

  protected static final String C_BUILD = "BUILD";

  public static String C_DATA = "DATA";
  public static String C_BLKCNT = "BLKCNT";
  public static String C_BLKLEN = "BLKLEN";
  /**
   * Unlike C_DATA and the other names above, these two are instance fields, so each instance has
   * its own copy.
   */
  public String C_SEGMNO = "SEGMNO";
  public String C_SEGMNAME = "SEGMNAME";
  
  /**
   * Both collections start as null; get_initial_kbs, get_delta_kbs and is_empty throw
   * NullPointerException until a subclass fills them.
   */
  protected TreeSet<primary_key> initial_kbs = null;
  
  protected LinkedList<primary_key> delta_kbs = null;

  protected db indb_ = null;

  protected db outdb_ = null;

  protected String client_ = null;

  protected a_import_data()
  {
	  
  }
  
  protected a_import_data(db indb, db outdb, String client)
  {
	  this.indb_ = indb;
	  this.outdb_ = outdb;
	  this.client_ = client;
  }
  
  public Iterator<primary_key> get_initial_kbs() {
    return this.initial_kbs.iterator();
  }
  
  public Iterator<primary_key> get_delta_kbs() {
    return this.delta_kbs.iterator();
  }
  
  /**
   * Empty only when neither initial nor delta knowledge bases are present.
   */
  public boolean is_empty() {
    if (this.initial_kbs.size() > 0 || this.delta_kbs.size() > 0) {
      return false;
    } else {
      return true;
    }
  }
  
  public abstract c_table_key[] get_table_keys(i_kb_data kb_data);

  public abstract i_table_data create_table_object(i_table_data_seq tables,
      c_table_key table_key);

  /**
   * Returns the source DB connector of the KB import
   * 
   * @return source DB connection to <code>indb_</code>
   * @see #indb_
   */
  public db get_indb() {
    return indb_;
  }

  /**
   * Returns the DB connector of the KB import
   * 
   * @return DB connection to <code>outdb_</code>
   * @see #outdb_
   */
  public db get_outdb() {
    return outdb_;
  }

  /**
   * Logs the given input stream into the specified print writer
   * 
   * @param print_writer
   *            The print writer the input stream should be logged
   *            into.
   * @param data_reader
   *            The reader which content should be logged.
   */
  protected void x_log_data(PrintWriter print_writer, Reader data_reader) {
    // Copies char by char until end of stream, then closes the reader. On an IOException the
    // reader stays open and the writer is not flushed.
    try {
      int data;
      while ((data = data_reader.read()) != -1) {
        print_writer.print((char) data);
      }

      data_reader.close();
      print_writer.flush();
    } catch (IOException e) {
      LOGGING.traceThrowableT(500, "Error logging data!", e);
    }
  }
  
  
  
  /**
   * Inner class, so each key is tied to an enclosing a_import_data instance.
   */
  public class primary_key implements Comparable<Object> {
    
    private String client_ = "";
    private int build_ = 0;
    
    public primary_key(String client, int build) {
      this.client_ = client;
      this.build_ = build;
    }

    
    public String get_client() {
      return this.client_;
    }
    
    public int get_build() {
      return this.build_;
    }
    

    /*
     * Orders by client ascending, then by build descending.
     */
    @Override
    public int compareTo(Object other) {
      if (other instanceof primary_key) {
        primary_key pk = (primary_key) other;
        int result =  this.client_.compareTo(pk.client_);
        if (result < 0) {
          return -1;
        } else if (result > 0) {
          return 1;
        }
        // Subtraction can overflow for builds far apart, e.g. MAX_VALUE minus -1, which gives a
        // wrong order; within normal build ranges, a higher build sorts first.
        int compareBuild = this.build_ - pk.build_;
        if (compareBuild > 0) {
          return -1;
        } else if (compareBuild < 0) {
          return 1;
        }
        return 0; 
      }
      // Comparing with anything other than a primary_key throws instead of returning an order.
      throw new exc_illegal_type_arg("");
    }
    
    
    /**
     * Agrees with compareTo, but hashCode is not overridden; keys are kept in the TreeSet, which
     * uses compareTo only.
     */
    @Override
    public boolean equals(Object other) {
      if (other instanceof primary_key) {
        primary_key pk = (primary_key) other;
        if (this.client_.equals(pk.client_) && this.build_ == pk.build_) {
          return true;
        } else {
          return false;
        }
      }
      return false;
    }
    
    
    /**
     * The client is not included in the text; only the build is shown.
     */
    @Override
    public String toString() {
      StringBuffer tmp = new StringBuffer();
      tmp.append(",build:").append(this.build_);
      return tmp.toString();
    }

  }
}
