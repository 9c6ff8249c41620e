/*
 * Feeds rows that arrive as string vectors into the local database through an RFCExchangeMgr, on
 * top of the DBConnector base. One of the init overloads must run first: it initializes the base
 * connector, builds the manager from the base's m_db and m_client, decodes the XML table schemes,
 * and for download type 0 may prefill tables from script files. After that, handover passes each
 * vector to the manager, either as a field scheme for a table or as data sent to the database.
 * endDownload, the transaction methods and exit all go through the manager, so none of them work
 * before init.
 */
package com.sap.sxe.loader.dbconnector;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.loader.download.IDownload;
import com.sap.sxe.loader.util.Trace;
import com.sap.sxe.maintenance.ExchangeOutput;
import com.sap.sxe.maintenance.RFCExchangeListener;
import com.sap.sxe.maintenance.RFCExchangeMgr;
import com.sap.sxe.maintenance.gui.FileLoader;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_internal_error;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

public class RFCExchangeApi extends DBConnector {
    /**
     * Created by init. It stays null until then, so every method that delegates to it needs init
     * to have run.
     */
    RFCExchangeMgr _exchangeMgr;
    /**
     * Kept from the constructor only so that init can hand it to the RFCExchangeMgr it creates.
     */
    RFCExchangeListener _exchangeListener;
    public final static String FILE_SEPARATOR="/";
    public final static String PREFILL_SCRIPT_EXT=".txt";
    /**
     * Base paths of prefill scripts. prefillTables appends PREFILL_SCRIPT_EXT, giving for example
     * "scripts/prefilledClientTables.txt".
     */
    public final static String PREFILLCLIENT_SCRIPT="scripts"+
        FILE_SEPARATOR+"prefilledClientTables";
    public final static String PREFILLT100_SCRIPT="scripts"+
        FILE_SEPARATOR+"prefilledT100";
    public final static String PREFILLFIELDCATALOG_SCRIPT="scripts"+
        FILE_SEPARATOR+"prefilledFieldCatalogTables";
    private static LocalizableCategory _category =
                LocalizableCategory.getCategory("/Dataloader");

    private static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(RFCExchangeApi.class);

    public RFCExchangeApi(RFCExchangeListener listener){
        _exchangeListener=listener;
    }
    /**
     * Calls the ten-argument overload with prefilling set to true.
     */
    public void init(String dsn, String user, String password,
                     String localDbClient, String connectString,
                     int downloadType,boolean isRequestMode,
                     boolean deltaRequest, Trace theTrace) throws Exception {
        init(dsn, user, password, localDbClient,connectString, downloadType,isRequestMode,deltaRequest,theTrace,true);
    }
    public void init(String dsn, String user, String password, String localDbClient, String connectString, int downloadType, boolean isRequestMode,  boolean deltaRequest, boolean isTestMode, Trace theTrace) throws Exception {
        // Test mode turns prefilling off: isTestMode true becomes prefilling false.
        init(dsn, user, password, localDbClient,connectString, downloadType,isRequestMode,deltaRequest,theTrace,!isTestMode);
    }

    @Override
    public void init(String dsn, String user, String password,
                     String localDbClient, String connectString,
                     int downloadType,boolean isRequestMode,
                     boolean deltaRequest, boolean isTestMode, Trace theTrace, boolean T682ZLoaded) throws Exception {
        // Must run before the manager is built, because the manager takes m_db and m_client, which
        // this base initialization fills in.
        super.init(dsn, user, password, localDbClient,
                   connectString, downloadType, isRequestMode, deltaRequest,false,theTrace, T682ZLoaded);
        ExchangeOutput.setInstance(theTrace);
        _exchangeMgr=new RFCExchangeMgr( m_db, m_client,
            downloadType, isRequestMode,  deltaRequest, _exchangeListener);
        // Needs _exchangeMgr, so it must come after the manager is created.
        loadXMLSchemes();

        if ( downloadType == 0 ) {
            // Only for download type 0. The field catalog script runs only when T682ZLoaded is
            // true, and always before the client tables script.
            if (T682ZLoaded) prefillTables(localDbClient, PREFILLFIELDCATALOG_SCRIPT, theTrace);
            prefillTables(localDbClient, PREFILLCLIENT_SCRIPT, theTrace);
        }
    }


    public void init(String dsn, String user, String password,
                       String localDbClient, String connectString,
                       int downloadType, boolean isRequestMode,
                       boolean deltaRequest, Trace theTrace, boolean prefilling)
                       throws Exception {
          super.init(dsn, user, password, localDbClient,
                     connectString, downloadType, isRequestMode, deltaRequest,false,theTrace,T682ZLoaded);
          ExchangeOutput.setInstance(theTrace);
          _exchangeMgr=new RFCExchangeMgr( m_db, m_client,
			  downloadType, isRequestMode,  deltaRequest, _exchangeListener);
          loadXMLSchemes();
          // Both prefilling and download type 0 are needed for the client tables to be prefilled;
          // this overload never loads the field catalog script.
          if(prefilling)
            if ( downloadType == 0 ) {
              prefillTables(localDbClient, PREFILLCLIENT_SCRIPT, theTrace);
            }
      }
  /**
   * Decodes the fixed schemes in order, then the customer scheme only if its resource can be
   * opened. Any failure becomes an exc_internal_error, which stops init.
   */
  private void loadXMLSchemes() throws Exception{
        InputStream is = null;
        try {
            _exchangeMgr.decodeScheme("databaseCFE_new.xml");
            _exchangeMgr.decodeScheme("databaseConversion_new.xml");
            _exchangeMgr.decodeScheme("databaseConversion_ProductEngine.xml");
            _exchangeMgr.decodeScheme("databaseDDICT_new.xml");
            _exchangeMgr.decodeScheme("databaseProduct_new.xml");
            _exchangeMgr.decodeScheme("databaseSPE_new.xml");
            _exchangeMgr.decodeScheme("databaseConversion_MasterData.xml");
            _exchangeMgr.decodeScheme("databaseConfig_new.xml");

            // the customer scheme is optional
            is = StaticFileLocationHandler.getDataloaderResourceAsStream("properties/databaseCustomer.xml");
            // The stream only tests whether the resource exists; decodeScheme is given the path,
            // not the stream. The finally block closes it.
            if(is != null) {
                _exchangeMgr.decodeScheme("properties/databaseCustomer.xml");
            }
        } catch (Exception e) {
          throw new exc_internal_error("RFCExchangeAPI:couldn't load XML schemes, aborting");
        } finally {
            if(is != null) is.close();
        }
      }

  /**
   * Loads a script through FileLoader, which gets this connector. Errors are logged to the trace,
   * the category and the location but not thrown again, so init carries on. It does nothing unless
   * m_downloadType is 0.
   */
  private void prefillTables(String client, String PREFILL_SCRIPT, Trace theTrace){
    if (m_downloadType == 0) {
      String theScript = "";
      try {
        theScript=PREFILL_SCRIPT+PREFILL_SCRIPT_EXT;
        new FileLoader(this,theScript,client,theTrace);
      }
      catch (Exception ex){
        printTrace("RFCExchangeAPI:couldn't prefill tables from "+
                   theScript+" : Try manually");
        _category.logT(500, _location,
                        "RFCExchangeAPI:couldn't prefill tables from "+
                        theScript+ " for client "+client+" : "+ex.getMessage());
        _location.errorT(
            "RFCExchangeAPI:couldn't prefill tables from "+
            theScript+" : Try manually");
      }
    }
  }

  private void endDownloadFillTables(String client, Trace theTrace){
    if (m_downloadType == 0) {
      String theScript = "";
      try {
        theScript=PREFILLT100_SCRIPT+PREFILL_SCRIPT_EXT;
        // Sets type 1 on both the connector and the manager so they agree. Because prefillTables
        // checks for type 0, no later prefill runs.
        m_downloadType = 1;
        _exchangeMgr.setDownloadType(1);
      }
      catch (Exception ex) {
        _category.logT(500, _location,
                        "RFCExchangeAPI:couldn't prefill tables from "+
                        theScript+ " for client "+client+" : "+ex.getMessage());
        _location.errorT(
            "RFCExchangeAPI:couldn't prefill tables from "+
            theScript+" : Try manually");
        printTrace("RFCExchangeAPI:couldn't prefill tables from "+
                   theScript+" : Try manually");
      }
    }
  }

      @Override
      public void handover(Vector data) throws Exception{

                String table;
                boolean metadata = false;
                Hashtable hashObjs;

                // The first element is a keyword. A "metadata" vector carries a table name and
                // then its field scheme; any other keyword sets the operation code for data rows.
                if(((String) data.elementAt(0)).equalsIgnoreCase("metadata"))
                    metadata = true;

                if(!metadata){
                // With download type 0, every data vector gets code 9 whatever its keyword.
                // Otherwise: delete gives 3; update gives 18 with a delta request and 4 without;
                // initial gives 5; insert gives 9; request gives 18. Any other keyword keeps the
                // previous m_operationCode.
                if (m_downloadType == 0)
                  m_operationCode = 9;
                else
                    if( ((String) data.elementAt(0)).equalsIgnoreCase("delete") )
                        m_operationCode = 3;
                    else
                        if( ((String) data.elementAt(0)).equalsIgnoreCase("update") )
                                if(m_deltaRequest)
                                    m_operationCode = 18;
                                else
                                    m_operationCode = 4;

                        else
                            if( ((String) data.elementAt(0)).equalsIgnoreCase("initial") )
                                m_operationCode = 5;
                            else
                                if( ((String) data.elementAt(0)).equalsIgnoreCase("insert") )
                                   m_operationCode = 9;
                                else
                                   if ( ((String) data.elementAt(0)).equalsIgnoreCase("request") )
                                        m_operationCode = 18;
                                }

                data.removeElementAt(0);

                // After the keyword is removed, at least a table name and one more element are
                // needed. For example, ["insert","KOND"] is ignored without a word.
                if ( data.size() < 2){
                  return;
                 }

                if ( metadata ){
                    table=(String)data.firstElement();
                    data.removeElementAt(0);
                    // Starts the table download before setting its scheme. For example,
                    // ["metadata","KOND","MANDT","KAPPL"] sets KOND's scheme to [MANDT, KAPPL].
                    _exchangeMgr.initTableDownload(table);
                    _exchangeMgr.setRfcFieldScheme(table,data);
                }
                else {
                    table=(String)data.firstElement();
                    data.removeElementAt(0);
                    _exchangeMgr.checkCycleTableDownload(table);
                    // The code must be set on the convertor before decodeRfc. A null result means
                    // there is nothing to send.
                    _exchangeMgr.getConvertorMgr().setOperationCode(m_operationCode);
                    hashObjs=_exchangeMgr.decodeRfc(table,data, false);
                    if( hashObjs != null )
                        _exchangeMgr.sendToDB(hashObjs);
                }
      }

    @Override
    public void endDownload() {
        // The manager finishes with the current download type first; only then does
        // endDownloadFillTables switch type 0 to 1.
        try {
              _exchangeMgr.endDownload(m_downloadType);
              endDownloadFillTables(m_client, trace);
            } catch (Exception ex) {
            printTrace("RFCExchangeAPI:EndDownload error\n"+ex.getMessage());
            _category.logT(500, _location,
                            "RFCExchangeAPI:EndDownload error\n"+
                            ex.getMessage());
            _location.errorT(
                "RFCExchangeAPI:EndDownload error\n"+
                ex.getMessage());
            // After a failure, rolls back and opens a new transaction, so the connector still has
            // a transaction open for later calls.
            transactionRollback();
            transactionBegin();
        }
    }

   @Override
   public void exit() {
       // Closes the connection held by the manager's DB tools, which needs init to have run.
       _exchangeMgr.getDBTools().closeConnection();
   }
  /**
   * Joins the table and each element with a trailing "|". For example, "KOND" with ["100","V"]
   * gives "KOND|100|V|". Every element must be a String, or the cast throws ClassCastException.
   */
  public String computeTrace(String table, Vector data) {
    StringBuffer traceBuff=new StringBuffer("");
    traceBuff.append(table+"|");
    for (int i=0;i<data.size();i++) traceBuff.append((String)data.elementAt(i)+"|");

    return traceBuff.toString();
  }

  /**
   * Returns null before init.
   */
  public RFCExchangeMgr getRFCExchangeMgr() {
    return _exchangeMgr;
  }
    /**
     * Starts one transaction.
     */
    @Override
    public void transactionBegin() throws exc_database_error
        {_exchangeMgr.getDBTools().transactionBegin();}

    /**
     * Commits the previous explicitly started transaction.
     */
    @Override
    public void transactionCommit() throws exc_database_error
        {_exchangeMgr.getDBTools().transactionCommit();}

    /**
     * Rollback the previous explicitly started transaction.
     */
    @Override
    public void transactionRollback() throws exc_database_error {
        // Like begin and commit, this acts on the manager's DB tools connection.
        _exchangeMgr.getDBTools().transactionRollback();}

    // Inserts the remain hashtables of content from the hold buffer
    @Override
    public void clearBuffers(){ _exchangeMgr.clearBuffers(); }

    /**
     * Hands the cycle mode to the manager unchanged.
     */
    @Override
    public void endCycleTableDownload(int mode) throws Exception
      {_exchangeMgr.endCycleTableDownload(mode);}

  /**
   * Does nothing here, so currency tables are never converted through this connector.
   */
  @Override
  public void convertCurrencyTables() {
  }
  /**
   * Forwards to the manager, so it must be called after init.
   */
  public void setIDownload(IDownload iDl){
    _exchangeMgr.setIDownload(iDl);
  }

}
