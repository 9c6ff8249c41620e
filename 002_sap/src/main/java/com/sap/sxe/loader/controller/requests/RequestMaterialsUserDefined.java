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
 * in this class, the requests are filtered from a user-defined file.
 *
*/
public class RequestMaterialsUserDefined extends Request {

    /** default file containing the filter */
	public static String DEFAULT_FILE = "materials.txt";
	@SuppressWarnings("hiding")
	private String filterFileName = DEFAULT_FILE;
	private static final ILoggingHandle LOCATION = LoggingServiceFactory.getLoggingHandle(RequestMaterialsUserDefined.class);


    public RequestMaterialsUserDefined() {
        super();
    }

    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "MATERIAL";
    }

    /**
     * returns description of requests
     * @return text
     */
    public String getDescription() {
        return DownloadUITexts.dl_req_user + " (product) ";
    }
    
    /**
     * returns the filter file
     * @return name or full path of filter file (empty: default file in download directory)
     */
    public String getFilterFile() {
        return filterFileName;
    }


    /**
     * set filter file
     * @param fileName file name or full path of filter file (empty: default file in download directory)
     */
    public void setFilterFile(String fileName) {
        this.filterFileName = fileName;
    }

    /**
     * determines all requests from the filter file
     * @param trigger Requests are saved in this instance
     * @return false if error occurred
     */
    public boolean getRequests(RequestHandler trigger) {

       boolean relation = false;
       boolean table = false;
       boolean range = false;


        //reference to container object available?

        if (trigger == null) {
            return false;
        }

        //read filter file
        InputStream inputStream = null;
		try {
            // get filter file
            if (filterFileName.length() == 0) {
                // An empty name falls back to the default file, and the field itself is
                // overwritten, so later getFilterFile calls return the default name.
                filterFileName = DEFAULT_FILE;
            }
		    File f = new File(filterFileName);
		    // A path naming an existing regular file is opened directly; anything else, including
		    // a directory, is looked up as a dataloader resource.
		    if (f.isFile()) { // check case that filterFileName is already full path + filename
		        inputStream = new FileInputStream(filterFileName);
		    } else {
		       inputStream = StaticFileLocationHandler.getDataloaderResourceAsStream(filterFileName);
		    }

			// No stream means the filter file was found neither on disk nor as a resource; that
			// counts as an error.
			if (inputStream == null) { return false; }

            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));

            String s = "", tablename, field, sign, option, low, high;
            String type;
            String tabname, maintab;
            String parenttab, parentfld, childtab, childfld;
            StringTokenizer tok;
            
            //import requests from file
            int index = 0;
            // Each line has the form type=values, with the values separated by commas. For example
            // "range=mara,matnr,I,EQ,100" gives table MARA, field MATNR, sign I, option EQ, low
            // 100 and an empty high.
            while ((s = in.readLine()) != null) {
                //comments ignored
                if (s.startsWith("#")) {
                    continue;
                }
                //parse input; lines without '=' are ignored
                index = s.indexOf("=");
                if (index == -1) {
                    continue;
                }
                // Every request read from the file is filed under MATERIAL, replacing the
                // CUSTOMIZING value set in init.
                objectname = "MATERIAL";
                // The type is matched by prefix and without regard to case, so "Tables" counts as
                // table; lines with any other type are skipped.
                type = (s.substring(0, index)).toLowerCase();
                // StringTokenizer drops empty fields, so "a,,b" yields two tokens and the values
                // after the gap shift left. Missing trailing values stay empty strings.
                tok = new StringTokenizer(s.substring(++index), ",");
                if (type.startsWith("table")) {
                    tabname = "";
                    maintab = "";
                    table = true;
                    if (tok.hasMoreElements()) {
                        // Table and field names are upper-cased, but sign, option, low and high
                        // are passed exactly as written.
                        tabname = tok.nextToken().toUpperCase();
                    }
                    if (tok.hasMoreElements()) {
                        maintab = tok.nextToken().toUpperCase();
                    }
                    // set request for table
                    trigger.setTables(objectname, tabname, maintab);

                } else if (type.startsWith("range")) {
                    tablename = "";
                    field = "";
                    sign = "";
                    option = "";
                    low = "";
                    high = "";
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
                        option = tok.nextToken();
                    }
                    if (tok.hasMoreElements()) {
                        low = tok.nextToken();
                    }
                    if (tok.hasMoreElements()) {
                        high = tok.nextToken();
                    }
                    // set request for table with extended ranges
                    trigger.setRanges(tablename, field, sign, option, low, high);

                } else if (type.startsWith("relation")) {
                    parenttab = "";
                    parentfld = "";
                    childtab = "";
                    childfld = "";
                    relation = true;
                    if (tok.hasMoreElements()) {
                        parenttab = tok.nextToken().toUpperCase();
                    }
                    if (tok.hasMoreElements()) {
                        parentfld = tok.nextToken().toUpperCase();
                    }
                    if (tok.hasMoreElements()) {
                        childtab = tok.nextToken().toUpperCase();
                    }
                    if (tok.hasMoreElements()) {
                        childfld = tok.nextToken().toUpperCase();
                    }
                    // set request for relation
                    trigger.setRelations(parenttab, parentfld, childtab, childfld);
                }
            }
           	//at least one of relation, range and table requests are available?
            if (!relation && !table && !range) {
                //error occured -> exit
                return false;
            }
            // A file with no table, range or relation line counts as an error, even when the read
            // itself succeeded.
            in.close();
		}
		catch (IOException e) {
			return false;
		}
		finally {
		    // The stream is closed here on every path, including the early returns and the
		    // IOException path.
		    if (inputStream != null) {
		        try {
                    inputStream.close();
                }
                catch (IOException e) {
                    LOCATION.traceThrowableT(500, "Error closing input stream", e);
                }
		    }
		}
        return true;
	}
}
