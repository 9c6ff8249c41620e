package com.sap.sxe.dbmt.imp.cla;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_table_data;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.a_row_seq;
import com.sap.sxe.sys.exc.exc_access_error;
import com.sap.sxe.sys.exc.exc_unimplemented;
import com.sap.sxe.sys.seq.vector;
import com.sap.sxe.util.file.SAPFile;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;

/* ======================================================================================== 
 * Row sequence read from a delimited flat file.
 * this class extends a_row_seq and implements the abstract methods   
 * and the constructor from it.                                                                 
 */
public class c_row_seq_imp extends a_row_seq {

   /** Values added to every row. */
  protected vector external_values_ = new vector ();

  protected i_table_data owner_ = null;
  protected String column_delimiter_;
  protected String filename_ = null;

  /**
   * Trace and error logging.
   */
  protected static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(c_row_seq_imp.class);
  
  /**
   * The shared flag is only passed to the base class.
   */
  c_row_seq_imp (i_table_data_update owner, String column_delimiter, String filename, boolean shared) {
    super (owner, shared);
    column_delimiter_ = column_delimiter; 
    filename_ = filename; 
  }

  // ===== CALLBACK METHODS =====
  
  @Override
  public i_table_data_update get_owner () {
    return super.get_owner ();
  }
  
  @Override
  public void add_external_value (i_value value) {
    // These values are appended to every row this sequence produces, overriding same-named columns
    // from the file.
    external_values_.push (value);
  }
  
  // ===== prototypes of a_row_seq =====
  
  /**
   * @see com.sap.sxe.dbmt.imp.a_row_seq#row_iterator(int)
   */   
  @Override
  public i_row_iterator row_iterator (int index) {
    return new x_row_iterator(index);
  }

  /**
   * Implementation of row_iterator.
   */
  protected class x_row_iterator implements i_row_iterator {
    
    protected BufferedReader buf_reader = null;
    protected int next_index;
    String line = null;
    
    protected x_row_iterator(int index) {
      if (index < 0) {
        // Only negative indexes are rejected. A positive index is stored but no lines are skipped,
        // so reading always starts at the top of the file.
        throw new IndexOutOfBoundsException("Index: "+index);
      }
      next_index = index;
      try {
        buf_reader = 
          SAPFile.getBufferedReader(filename_, SAPFile.FLATFILEENCODING);
      } 
      catch (FileNotFoundException fne) {
        // try the same with a lowercase file name
        try {
          // The fallback lowercases the whole path, directory included.
          buf_reader = 
            SAPFile.getBufferedReader(filename_.toLowerCase (), SAPFile.FLATFILEENCODING);          
        } 
        catch (FileNotFoundException fne2) {
          throw new exc_access_error ("File " + filename_ + " not found!"); 
        }
      }            
    }
    
    // reads the next line of the file; it is used by the following call of next()
    @Override
    public boolean hasNext () {
      boolean result = false;
      try {
        // A line read and not yet taken by next() is kept, so a second call skips no row.
        if (buf_reader == null) {
          return false;
        }
        if (this.line != null) {
          return true;
        }
        this.line = buf_reader.readLine();
        if (this.line != null) {
          result = true;
        }
        else {
          buf_reader.close ();
          buf_reader = null;
          result = false;
        }
        return result;
      }
      catch (IOException e) {
        throw new exc_access_error ("Error reading file " + filename_ + " in c_row_seq_imp.hasNext()!");   
      }
    }
    
    
    /**
     * This uses and takes the line left by the last hasNext. Without that call the line is null.
     */
    @Override
    public i_row next () {
      // create the next row from the line read from the file
      c_row_imp current_row = 
        new c_row_imp(c_row_seq_imp.this, 
                      column_delimiter_,
                      line);
      line = null;

      // add all external values
      for (Enumeration e = external_values_.elements (); 
           e.hasMoreElements ();) {

        // External values are added after parsing, so they take precedence over file columns with
        // the same name.
        current_row.add_value ((i_value) e.nextElement ());
      }
      return current_row;
    }
    
    @Override
    public boolean hasPrevious () {
      // unimplemented
      return false;
    }
    
    @Override
    public i_row previous () {
      // unimplemented
      throw new exc_unimplemented ("No backward iteration possible in c_row_seq_imp!");
    }
    
    @Override
    protected void finalize () {
      try {
        // A reader not yet closed at the end of the file is closed here, when the iterator is
        // finalized.
        if (buf_reader != null) {
          buf_reader.close ();
          buf_reader = null;
        }
      }
      catch(IOException e) {
        m_location.traceThrowableT(500, "Exception Details", e);
        throw new exc_access_error ("error in c_table_data_seq_imp.finalize()");
      }
    }
  }   

}
