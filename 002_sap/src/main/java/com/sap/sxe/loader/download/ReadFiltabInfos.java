/*
 * Finds the highest COUNTER value that CRM0_READ_CRMFILTAB returns for one consumer and object
 * name on the source system. The constructor only stores its inputs. execute calls init to reach
 * the JCo destination named by the DatabaseInfo alias and to build the function. It then passes
 * consumer and objname as I_CONSUMER and I_OBJNAME and scans the TO_CRMFILTAB table for the
 * largest parsable counter.
 */
package com.sap.sxe.loader.download;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoTable;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.info.DatabaseInfo;
import com.sap.sxe.sys.exc.SXERuntimeException;

/** Read current value of FILTER Counter in the CRMFILTAB on 
 * CRM-Side.
 * 
 */
public class ReadFiltabInfos {
    private static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(ReadFiltabInfos.class);
    
    private String consumer;
    private String objname;
    private DatabaseInfo sourceDB;
    
    private JCoDestination mConnection;
    private JCoFunction mFunction;
    private JCoRepository mRepository;
    private static String FUNCTIONBLOCK = "CRM0_READ_CRMFILTAB";
    private static String TABLENAME = "TO_CRMFILTAB";
    
    public ReadFiltabInfos(DatabaseInfo sourceDB, String consumer, String objname) {
        super();
        this.sourceDB = sourceDB;
        this.consumer = consumer;
        this.objname = objname;
    }
    /** 
     * init method
     * @throws Exception in case of huge problem
     */
    private void init() throws Exception {
        // execute calls init before its try block. This error, or a failed destination lookup,
        // therefore reaches the caller instead of turning into -1.
        if (sourceDB == null) {
            throw new SXERuntimeException("The source DB was not found in the parameter.xml file");
        }
        mConnection = JCoDestinationManager.getDestination(sourceDB.getAlias());
        mRepository = mConnection.getRepository();
        mFunction = mRepository.getFunctionTemplate(FUNCTIONBLOCK).getFunction();
    }

    /** Execute the function module CRM0_READ_CRMFILTAB and fill
     * output structure with the results
     * @return the largest counter value for the given consumer and object, or -1 if the call fails
     * @throws Exception if the initialization fails
     */
    public int execute() throws Exception {
        // The maximum starts at 0, so an empty table, or one holding only negative counters,
        // yields 0.
        Integer maxCount = Integer.valueOf(0);
        Integer tmpCount = Integer.valueOf(0);
        init();
        try {
            mFunction.getImportParameterList().setValue("I_CONSUMER", consumer);
            mFunction.getImportParameterList().setValue("I_OBJNAME", objname);
            mFunction.execute(mConnection);
            
            JCoTable data = mFunction.getTableParameterList().getTable(TABLENAME);
        
            for (int r = 0, numRows=data.getNumRows(); r < numRows;r++) {
                data.setRow(r);
                // For example, counters "3", "x" and "7" yield 7. The "x" row is traced and
                // skipped without stopping the scan.
                String countStr = (String) data.getValue("COUNTER");
                try {
                    tmpCount = Integer.valueOf(countStr);
                    if (tmpCount.compareTo(maxCount)>0) {
                        // Only a strictly larger value replaces the maximum, so duplicate counters
                        // do not change the result.
                        maxCount = Integer.valueOf(tmpCount.intValue());
                    }
                } catch (NumberFormatException e) {
                    _location.traceThrowableT(500, "Error converting to integer value.", e);
                }
            }
        } catch (Exception ex) {
            // Any failure of the remote call or the table read is reported as -1 and is not
            // logged. The caller can still tell it apart from a valid count of 0.
            return -1;
        }
        return maxCount.intValue();
    }
	
}
