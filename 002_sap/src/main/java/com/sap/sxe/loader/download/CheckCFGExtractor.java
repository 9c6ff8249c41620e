/*
 * Reports whether the source system behind a DatabaseInfo alias offers the configuration
 * extractor, using two remote function calls over one JCo destination. execute first runs init to
 * look up the destination and build both functions. It then asks FUNCTION_EXISTS about
 * /SLCE/SCE_EXTRACT and requires the GROUP export to equal /SLCE/DL_KB. Only when that passes does
 * it read CRMSUBTAB through RFC_READ_TABLE, after setOptions and setFields have filled the request
 * tables. Any exception in either step is logged and makes the answer false.
 */
package com.sap.sxe.loader.download;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoTable;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.sxe.db.info.DatabaseInfo;
import com.sap.sxe.log.ExceptionLog;

/**
* Check if the configuration extractor is available
*
*/
public class CheckCFGExtractor {
    private static LocalizableCategory _category = LocalizableCategory.getCategory("/Dataloader");
    private static String FUNCTIONBLOCK_READ = "RFC_READ_TABLE";
    private static String FUNCTIONBLOCK_EXISTS = "FUNCTION_EXISTS";
    /**
     * Each element becomes one row of the OPTIONS table. The first two end in "and " so that the
     * three rows join into a single condition on CONSUMER, UP_OR_DOWN, MOD_NAME and OBJCLASS.
     */
    private static String[] QUERY_OPTIONS = { "CONSUMER = \'\' and UP_OR_DOWN EQ \'D\' and ",
                                              "MOD_NAME EQ \'/SLCE/SCE_EXTRACT\' and ",
                                              "OBJCLASS EQ \'CONFIGURATION\'"
                                            };
    /**
     * Only OBJNAME is requested, so the WA column of each DATA row carries that one field.
     */
    private static String[] QUERY_FIELDS = { "OBJNAME"
                                           };
    private static String TABLENAME = "CRMSUBTAB";
    private static String EXTRACT_FMNAME = "/SLCE/SCE_EXTRACT";
    private static String EXTRACT_GROUP = "/SLCE/DL_KB";

    private JCoDestination mConnection;
    private JCoFunction mFunctionRead;
    private JCoFunction mFunctionExist;
    private JCoRepository mRepository;
    private DatabaseInfo sourceDB;

    /**
     * This object will check if the extractor for configuration is available on the source system
     *
     * @param sourceDB
     */
    public CheckCFGExtractor(DatabaseInfo sourceDB) {
        this.sourceDB = sourceDB;
    }

    /**
     * init
     * @throws JCoException in case of serious JCO exception
     */
    private void init() throws JCoException {
        // init runs inside execute's try block. A null sourceDB or a failed destination lookup is
        // therefore logged there, and execute returns false.
        mConnection = JCoDestinationManager.getDestination(sourceDB.getAlias());
        mRepository = mConnection.getRepository();
        mFunctionRead = mRepository.getFunctionTemplate(FUNCTIONBLOCK_READ).getFunction();
        mFunctionExist = mRepository.getFunctionTemplate(FUNCTIONBLOCK_EXISTS).getFunction();
    }

    /**
     * @return true if the function is available
     * @throws JCoException in case of serious problem with JCO
     */
    public boolean execute() throws JCoException {
        boolean res = false;
        try {
            init();
            mFunctionExist.getImportParameterList().setValue("FUNCNAME", EXTRACT_FMNAME);
            mFunctionExist.execute(mConnection);
            // equalsIgnoreCase returns false for a null argument, so a missing GROUP export also
            // leaves res false.
            res = EXTRACT_GROUP.equalsIgnoreCase(mFunctionExist.getExportParameterList().getString("GROUP"));
        } catch (Exception ex) {
            ExceptionLog.getInstance().exception(_category, 500, ex);
        }

        if (res) {
            try {
                // Reset before the table read so that an exception there reports false instead of
                // the true from the first step.
                res = false;
                mFunctionRead.getImportParameterList().setValue("QUERY_TABLE", TABLENAME);
                setOptions(QUERY_OPTIONS);
                setFields(QUERY_FIELDS);
                mFunctionRead.execute(mConnection);
                JCoTable data = mFunctionRead.getTableParameterList().getTable("DATA");
                // The loop stops at the first matching row. For example, rows "X" and
                // "CONFIGURATION" give true on the second row, while an empty DATA table leaves
                // res false.
                for (int  r = 0; ((r < data.getNumRows()) && (!res)); r++) {
                    data.setRow(r);
                    String tmpWA = data.getString("WA").trim();
                    // A blank WA after trimming also counts as a match.
                    res = ((tmpWA.length() == 0) || (tmpWA.equalsIgnoreCase("CONFIGURATION")));
                }
            } catch (Exception ex) {
                ExceptionLog.getInstance().exception(_category, 500, ex);
            }
        }
        return res;
    }

    /**
     * @param fieldnames contains the value of FIELDNAME
     */
    private void setFields(String[] fieldnames) {
        // Rows are added to whatever FIELDS already holds. execute calls init each time, and init
        // creates the function objects anew.
        JCoTable fields = mFunctionRead.getTableParameterList().getTable("FIELDS");

        for (int i = 0; i < fieldnames.length; i++) {
            fields.appendRow();
            // Positions the cursor on the row just appended so that setValue writes into it;
            // setOptions does the same.
            fields.lastRow();
            fields.setValue("FIELDNAME", fieldnames[i]);
        }
    }

    /**
     * @param text contains the values for TEXT
     */
    private void setOptions(String[] text) {
        JCoTable options = mFunctionRead.getTableParameterList().getTable("OPTIONS");

        for (int i = 0; i < text.length; i++) {
            options.appendRow();
            options.lastRow();
            options.setValue("TEXT", text[i]);
        }
    }
}
