package com.sap.sxe.loader.controller.requests;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.loader.download.DownloadUITexts;
import com.sap.sxe.sys.exc.exc_internal_error;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class RequestSMOSCEINIT_CFG extends Request {

    private static final ILoggingHandle LOCATION = LoggingServiceFactory.getLoggingHandle(RequestSMOSCEINIT_CFG.class);

    public void init() {
        objectname = "CONFIGURATION";
        partOf = "CONFIGURATION";
    }

    public String getDescription() {
        return DownloadUITexts.dl_req_sce;
    }

    public boolean getRequests(RequestHandler trigger) {
        String kbName = null;
        String kbVersion = null;
        final String propertyFile = "download.properties";
        String entry = null;
        String installationDirectory = null;

        //reference to container object available?
        if (trigger == null) {
            return false;
        }

        // set request for table COMM_CFGKB
        trigger.setTables(objectname, "COMM_CFGKB", "");
        
        InputStream inputStream = null;
		try {
			inputStream = StaticFileLocationHandler.getDataloaderResourceAsStream(propertyFile);
            if (inputStream == null) {
                return false;
            }

            // Property file is present --> read knowledge base info for all knowledge bases specified
            BufferedReader in = new BufferedReader ( new InputStreamReader ( inputStream ) );
            StringTokenizer tok;
            while ((entry = in.readLine()) != null) {
                // Empty lines and lines beginning with # are ignored. The line "KB2,1" yields a
                // COMM_CFGKB range with low KB2 and high 1.
                if (!entry.equals("") && entry.charAt(0) != '#') {
                    tok = new StringTokenizer(entry, ",");
                    if (tok.hasMoreElements()) {
                        kbName = tok.nextToken();
                    }
                    if (tok.hasMoreElements()) {
                        kbVersion = tok.nextToken();
                    }
                    // range is set
                    trigger.setRanges("COMM_CFGKB", "KBOBJNAME", "I", "EQ", kbName, kbVersion);
                }
            }
            in.close();
		}
		catch (IOException ioe) {
			return false;
		}
		catch (Exception e) {
			// Non-I/O exceptions raised while parsing are converted into an internal error
			// carrying the offending line, rather than a false return.
			throw new exc_internal_error("Invalid entry [" + entry +"] found in " + installationDirectory + propertyFile + "!");
        }
        finally {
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
