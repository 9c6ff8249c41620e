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
 * A request for getting user-defined knowledge bases.
 *
 */
public class RequestKnowledgeBasisUserDefined extends Request {
  /**
   * Mutable static default shared by all instances.
   */
  public static String DEFAULT_FILE = "knowledgebasis.txt";
  private String filterFileName = DEFAULT_FILE;
  private static final ILoggingHandle LOCATION = LoggingServiceFactory.getLoggingHandle(RequestKnowledgeBasisUserDefined.class);
  /**
   * Config mode switches both the object name and the table between configuration and standard.
   */
  private boolean _cfgMode = false;
  
  protected void setCfgMode(boolean toSet) {
      _cfgMode = toSet;
  }
  

  /**
   * Initialize this request.
   */
   public void init()
   {
       // Uses the literal "CUSTOMIZING", the same value as the constant; it is replaced once a
       // line is read.
       objectname= "CUSTOMIZING";
       partOf=CONFIGURATION;
   }
  /**
   * Describe the request by a text for animations
   * The text may be short and editorial as it will be used in telegraphic code.
   */
  public String getDescription() {
    return DownloadUITexts.dl_req_user;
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
      
    String kbName           = null;
    String kbVersion        = null;
    String entry            = null;
    boolean isFilterFileEmpty  = true;            // Indicate if filter file has none entries.
    
    if (pTrigger == null) return false;
    
    InputStream inputStream = null;
    try {
      if (filterFileName.length() == 0) {
        filterFileName = DEFAULT_FILE;
      }
      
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
      
      while ((entry=in.readLine())!=null) {
        // Blank lines and # comments are skipped; every other line requests the KB table again.
        if ((entry.equals("")) || (entry.charAt(0) == '#')) {
          continue;
        }
        // Add table to download list.
        objectname = _cfgMode ? CONFIGURATION : "SCE";
        pTrigger.setTables(objectname, getTableName(), "");
        // A line without "=" is read as "name,version"; a missing version keeps the value from an
        // earlier line.
        if(!entry.contains("=")){
            StringTokenizer tok = new StringTokenizer(entry,",");
            if (tok.hasMoreElements())
              kbName = tok.nextToken();
            if (tok.hasMoreElements())
              kbVersion = tok.nextToken();
            // Name and version become the low and high values of an include-equal range on
            // KBOBJNAME.
            pTrigger.setRanges(getTableName(), "KBOBJNAME", "I", "EQ", kbName, kbVersion);
        }else{
            int index=0;
            // This check can never succeed, because the branch is only entered when "=" is
            // present.
            if ((index=entry.indexOf("="))==-1) {
              continue;
            }
            // Parsing type
            String type = entry.substring(0,index).toLowerCase();
            // Parsing content
            StringTokenizer tok = new StringTokenizer(entry.substring(++index),",");
            // get information depends on type.
            if (type.startsWith("range")) {
              String sign  = "";
              String opt   = "";
              if (tok.hasMoreElements()) // Range sign
                sign = tok.nextToken();
              if (tok.hasMoreElements()) // Option
                opt = tok.nextToken();
              if (tok.hasMoreElements()) // Knowledge base name
                kbName = tok.nextToken();
              if (tok.hasMoreElements()) // KB Version
                kbVersion = tok.nextToken();
              // Range lines give sign, option, name and version in that order; omitted ones stay
              // empty or keep earlier values.
              pTrigger.setRanges(getTableName(),"KBOBJNAME",sign,opt,kbName,kbVersion);
            }
        }
      }
      // Filter file invalid. Empty file doesn't trigger exception, empty file has both knowledgeBasisName and KnowledgeBasisVersion
      // null. In summary, at least one of them is null means filter file doesn't has any entry.
      in.close();
      // Name and version carry over between lines, so only the last values seen decide; an empty
      // file leaves both null and returns false.
      isFilterFileEmpty = (kbName == null || kbVersion == null);
      return !isFilterFileEmpty;
    }
    catch (Exception ioe) {
      return false;
    }
    finally {                       // in all cases
      // close input stream
      if (inputStream != null) {
        try {
          inputStream.close();
        }
        catch (IOException e) {
          LOCATION.traceThrowableT(0x1F4, "Error closing input stream", e);
        }
      }
    }
  }
  
  protected String getTableName() {
      // COMM_CFGKB in config mode, SCEKB otherwise.
      return _cfgMode ? "COMM_CFGKB" : "SCEKB";
  }
}
