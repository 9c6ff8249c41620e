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
 * User Defined Request. <br>
 * This request allows a user to pass table, range and relation information via a filter file.
 * The file is read from the file system if it exists there, otherwise as a dataloader resource. <p>
 * 
 * You need to model the request information in the following way
 * (lines starting with # are ignored):
 * -# <code> Tables=TABLENAME,TABLENAME </code> (optional)
 * -# <code> Ranges=TABLENAME,FIELDNAME,SIGN,OPTION,LOW,HIGH </code> (optional)
 * -# <code> Relations=PARENTTABLE,PARENTFIELD,CHILDTABLE,CHILDFIELD </code> (optional)
 */
public class RequestUserDefined extends Request {

    /**
     * Constant: DEFAULT_FILE, which is : customizing.txt
     */
    public static String DEFAULT_FILE = "customizing.txt";

    /**
     * Starts as customizing.txt; an empty name set later is reset to this default at read time,
     * while a null name would fail on length().
     */
    private String filterFileName = DEFAULT_FILE;

    /**
     * Error Location of class {@link RequestUserDefined RequestUserDefined}
     */
    private static final ILoggingHandle LOCATION =
        LoggingServiceFactory.getLoggingHandle(RequestUserDefined.class);

    /**
     * Initialize the request.
     */
    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "CUSTOMIZING";
    }

    /**
     * getFilterFile
     * @return the filterfile
     */
    public String getFilterFile() {
        return filterFileName;
    }

    /**
     * setFilterFile
     * @param fileName - the filename
     */
    public void setFilterFile(String fileName) {
        filterFileName = fileName;
    }

    /**
     * 
     * @see com.sap.sxe.loader.controller.requests.Request#getDescription()
     */
    public String getDescription() {
        // The text always names customizing.txt, even when a different filter file has been set.
        return DownloadUITexts.dl_req_user + " (customizing.txt)"; //$JL-I18N$
    }

    /**
     * It gets from the filter file the content to be downloaded based on tables,
     * ranges or relations for the download. <p><b>
     * Note that the customer is responsible to enter correct values for the 
     * filter file.</b>
     * @param trigger -  request handler 
     * @return boolean - indicates if there is data to be downloaded 
     */
    public boolean getRequests(RequestHandler trigger) {
        if (trigger == null) {
            return false;
        }
        boolean relation = false;
        boolean table = false;
        boolean range = false;
        
        // Open the filter file
        InputStream inputStream = null;
        try {
            // The reset is stored in the field, so after one call an empty name stays replaced by
            // the default.
            if (filterFileName.length() == 0) {
                filterFileName = DEFAULT_FILE;
            }
            File f = new File(filterFileName);
            // A real file on disk wins; only if none exists is the name looked up as a dataloader
            // resource, which may return null.
            if (f.isFile()) {
              inputStream = new FileInputStream(filterFileName);
            } else {
              inputStream = StaticFileLocationHandler
                      .getDataloaderResourceAsStream(filterFileName);
            }
            // Verify that the filter file exists
            if (inputStream == null) {
                return false;
            }
            // Get the content in the file
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
            // Lines are read with the platform default charset.
            String s = "";
            int index = 0;
            while ((s = in.readLine()) != null) {
                if (s.startsWith("#")) {
                    // Comment line
                    continue;
                }
                // Lines without "=" are skipped silently, as are lines starting with #; leading
                // spaces before # are not treated as a comment.
                if ((index = s.indexOf("=")) == -1) {
                    // Invalid line
                    continue;
                }
                // The key before "=" is matched case-insensitively by prefix, so "Tables", "table"
                // and "TABLEXYZ" all count as a table line.
                String type = s.substring(0, index).toLowerCase();
                // StringTokenizer drops empty tokens, so "A,,B" yields two tokens and later values
                // shift left into earlier slots.
                StringTokenizer tok = new StringTokenizer(s.substring(++index), ",");
                if (type.startsWith("table")) {
                    // Tables found
                    String tabname = "";
                    String maintab = "";
                    table = true;
                    // Only the first two tokens are used: the table name and an optional main
                    // table, both upper-cased; extra names on the line are ignored.
                    if (tok.hasMoreElements()) {
                        tabname = tok.nextToken().toUpperCase();
                    }
                    if (tok.hasMoreElements()) {
                        maintab = tok.nextToken().toUpperCase();
                    }
                    // Called even when no token was present, passing empty strings.
                    trigger.setTables(objectname, tabname, maintab);
                } else if (type.startsWith("range")) {
                    // Ranges found
                    String tablename = "";
                    String field = "";
                    String sign = "";
                    String opt = "";
                    String low = "";
                    String high = "";
                    range = true;
                    if (tok.hasMoreElements()) {
                        tablename = tok.nextToken().toUpperCase();
                    }
                    if (tok.hasMoreElements()) {
                        field = tok.nextToken().toUpperCase();
                    }
                    if (tok.hasMoreElements()) {
                        // Sign, option, low and high keep their case; only table and field are
                        // upper-cased. Example: "Ranges=tmc1t,gstru,I,CP,A*" gives TMC1T, GSTRU,
                        // I, CP, A* and empty high.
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
                    trigger.setRanges(tablename, field, sign, opt, low, high);
                } else if (type.startsWith("relation")) {
                    // Relationships found
                    String parenttable = "";
                    String parentfield = "";
                    String childtable = "";
                    String childfield = "";
                    relation = true;
                    if (tok.hasMoreElements()) {
                        parenttable = tok.nextToken().toUpperCase();
                    }
                    if (tok.hasMoreElements()) {
                        parentfield = tok.nextToken().toUpperCase();
                    }
                    if (tok.hasMoreElements()) {
                        childtable = tok.nextToken().toUpperCase();
                    }
                    if (tok.hasMoreElements()) {
                        childfield = tok.nextToken().toUpperCase();
                    }
                    trigger.setRelations(parenttable, parentfield, childtable, childfield);
                }
            }
            // False when the file held no valid table, range or relation line; the finally block
            // still closes the stream.
            if (!relation && !table && !range) {
                return false;
            }
            in.close();
        } catch (IOException e) {
            // Any read error makes the whole request report no data, though entries already passed
            // to the trigger stay registered.
            return false;
        } finally {
          if (inputStream != null) {
              try {
                  inputStream.close();
              } catch (IOException e) {
                  // A failure while closing is only traced and does not change the result.
                  LOCATION.traceThrowableT(500, "Error closing input stream", e);
              }
          }
        }
        return true;
    }

}
