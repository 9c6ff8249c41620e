/*
 * Turns a line-based filter file into condition download requests on a RequestHandler. getRequests
 * opens the named file from disk or, failing that, as a dataloader resource, and reads it line by
 * line. Each line of the form key=value whose key starts with table, range or relation becomes a
 * setTables, setRanges or setRelations call. The first such line switches objectname from
 * CUSTOMIZING to CONDITIONS, so tables are registered under the conditions object. The result is
 * true only if at least one table, range or relation line was read.
 */
package com.sap.sxe.loader.controller.requests;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.loader.download.DownloadUITexts;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

/**
 * A request for getting customizable condition tables.
 *
 */
public class RequestConditionsUserDefined extends Request {
  /**
   * Logs the info message for an explicit A184 entry, while LOCATION below traces failures when
   * closing the stream.
   */
  private static final ILoggingHandle LOGGER = LoggingServiceFactory.getLoggingHandle(RequestConditionsUserDefined.class);
  
  /**
   * Public and non-final, so callers can change the name used when the filter name is empty.
   */
  public static String DEFAULT_FILE = "conditions.txt";
  private String filterFileName = DEFAULT_FILE;
  private static final ILoggingHandle LOCATION = LoggingServiceFactory.getLoggingHandle(RequestConditionsUserDefined.class);

  /**
   * Initialize this request.
   */
  public void init() {
    objectname=CUSTOMIZING;
    partOf=CONDITIONS;
  }
  /**
   * Describe the request by a text for animations
   * The text may be short and editorial as it will be used in telegraphic code.
   */
  public String getDescription() {
    return DownloadUITexts.dl_req_user + " (conditions)";
  }
  /**
   * Return the filter file name.
   */
  public String getFilterFile() { return filterFileName; }
  /**
   * Set another filter file name.
   */
  public void setFilterFile(String pFileName) { filterFileName = pFileName; }
  /**
   * Fill the download request incrementally by tables and ranges
   */
  public boolean getRequests( RequestHandler pTrigger) {
    boolean relation = false;
    boolean table = false;
    boolean range = false;
    if (pTrigger == null) {
      return false;
    }

    InputStream inputStream = null;
    try {
      // An empty name is replaced in the field itself, so later getFilterFile calls return the
      // default as well.
      if (filterFileName.length() == 0) {
        filterFileName = DEFAULT_FILE;
      }

      // An existing regular file wins; otherwise the name is looked up as a resource, and a null
      // stream means neither was found.
      File f = new File(filterFileName);
      // try to read from local file
      if(f.isFile()){
        inputStream = new FileInputStream(filterFileName);
      }else{
        // read from default, if not available return null
        inputStream = StaticFileLocationHandler.getDataloaderResourceAsStream(filterFileName);
      }
      if(inputStream == null){
        return false;
      }

      BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
      String s="";
      String type="";
      String tabname="";
      String tablename = "";
      StringTokenizer tok;
      int index=0;

      // Only a leading # marks a comment; a line with no = anywhere, including a blank line, is
      // also skipped.
      while ((s=in.readLine())!=null) {
        // remove the commented lines.
        if (s.startsWith("#")) {
          continue;
        }
        else if ((index=s.indexOf("="))==-1) {
          continue;
        }
        // Filter file is valid, mark which object to download
        objectname = CONDITIONS;

        // Parsing type
        type = s.substring(0,index).toLowerCase();

        // Parsing content
        tok = new StringTokenizer(
                s.substring(++index),",");

        // get information depends on type.
        if (type.startsWith("table")) {
          tabname = "";
          table = true;
          if (tok.hasMoreElements()) {
            tabname=tok.nextToken().toUpperCase();
          }
          // A* expands to A000 through A999, each number padded to three digits, minus A184, which
          // makes 999 setTables calls.
          if(tabname.equals("A*")){
        	  String tablePrefix = null;
        	  String tableName = "";
        	  tablePrefix = "A";
        	  for(int i = 0; i <= 999; i++){
        		  // Skip excluded table.
        		  if(i == 184){
        			  continue;
        		  }
        	      tableName = tablePrefix + String.format("%03d", i);
        	      pTrigger.setTables(objectname, tableName, "");
        	  }
          }else if(tabname.equals("A184")){
        	  // An explicit A184 entry is not requested, but it still sets the table flag, so it
        	  // counts toward a true result.
        	  LOGGER.infoT("Table A184 can't be downloaded. Please refer SAP note 2252088");
          }else{
        	  pTrigger.setTables(objectname,tabname,"");
          }


        }

        else if (type.startsWith("range")) {
          tablename = "";
          String field = "";
          String sign  = "";
          String opt   = "";
          String low   = "";
          String high  = "";
          range = true;
          if (tok.hasMoreElements()) {
            tablename = tok.nextToken().toUpperCase();
          }
          if (tok.hasMoreElements()) {
            field = tok.nextToken().toUpperCase();
          }
          if (tok.hasMoreElements()) {
            sign = tok.nextToken();
          }
          if (tok.hasMoreElements()) {
            opt = tok.nextToken();
          }
          if (tok.hasMoreElements()) {
            low = tok.nextToken();
          }
          if (tok.hasMoreElements()) {
            high = tok.nextToken();
          }
          pTrigger.setRanges(tablename,field,sign,opt,low,high);

        }

        else if (type.startsWith("relation")) {

          String parenttable  = "";
          String parentfield  = "";
          String childtable   = "";
          String childfield   = "";
          // At most four tokens are read and the rest are ignored; table and field names are
          // upper-cased.
          relation = true;
          if (tok.hasMoreElements()) {
            parenttable=tok.nextToken().toUpperCase();
          }
          if (tok.hasMoreElements()) {
            parentfield=tok.nextToken().toUpperCase();
          }
          if (tok.hasMoreElements()) {
            childtable=tok.nextToken().toUpperCase();
          }
          if (tok.hasMoreElements()) {
            childfield=tok.nextToken().toUpperCase();
          }
          pTrigger.setRelations(parenttable,parentfield,childtable,childfield);

        }

      }
      // Filter file invalid.
      if (!relation && !table && !range) {
        // If no line was recognised, which includes an empty file, the result is false even though
        // the file was read.
        return false;
      }

      in.close();
    }
    catch (IOException ioe) {
      // A read failure also gives false, and requests already passed to the handler before the
      // failure stay registered.
      return false;
    }
    finally {                       // in all cases
      // close input stream
      if (inputStream != null) {
        // Runs on every exit after the stream was opened, including the early false return; a
        // failure to close is only traced.
        try {
          inputStream.close();
        }
        catch (IOException e) {
          LOCATION.traceThrowableT(0x1F4, "Error closing input stream", e);
        }
      }
    }


    return true;
  }
}
