/*
 * Calls two remote function modules on the ABAP system reached through the JCo destination named
 * SPACE: one reads cached pricing condition deltas as a table, the other deletes deltas by their
 * GUIDs. Each public method resolves the destination, looks up the function in that destination's
 * repository, fills any import table and then executes the call. Every JCoException is logged at
 * fatal severity and rethrown as the unchecked exc_database_error, so callers handle a single
 * exception type. Apart from the static logging handle, no state is kept between calls.
 */
package com.sap.sxe.db.imp.rfc;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoTable;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.sys.exc.exc_database_error;

import java.util.ArrayList;

/**
 *   Reads and deletes cached pricing condition deltas via RFC
 */
public class IPRFCCall
{
  private static final ILoggingHandle logging = LoggingServiceFactory.getLoggingHandle(IPRFCCall.class.getName());
  /**
   * Looks up the function's metadata in the destination's repository and converts a JCoException
   * into exc_database_error, so callers need no checked-exception handling.
   */
  private JCoFunction getFunction(JCoDestination destination, String functionName)
	{
	  try
	  {
		  JCoRepository repository = destination.getRepository();

      JCoFunction function = repository.getFunction(functionName);

		  return function;
	  }
	  catch(JCoException ex)
	  {
		  logging.traceThrowableT(logging.getSeverityFatal(), "Database connection could not be set up: Function module could not be found", ex);
      throw new exc_database_error(ex);
	  }
	}

  /**
	 * Returns a JCoDestination representing ABAP system
	 */
	private JCoDestination getJCoDestination()
	{
	  try
	  {
      // The destination is looked up by name on every call, so the destination configuration must
      // already be known to JCoDestinationManager; otherwise the JCoException ends in
      // exc_database_error.
      return JCoDestinationManager.getDestination("SPACE");  //$JL-DESTINATION_NAME$
	  }
	  //Error getting destination
	  catch(JCoException ex)
	  {
		  logging.traceThrowableT(logging.getSeverityFatal(), "Database connection could not be set up: Destination SPACE could not be found", ex);
      throw new exc_database_error(ex);
	  }
	}
  
  public JCoTable readConditionDelta()
	{
		JCoTable itemsTable = null;
		//Get ABAP destination
		JCoDestination destination = getJCoDestination();
		JCoFunction extractData = getFunction(destination, "Z_YCDP_READ_CACHE_PRC_COND");  //$JL-NFUNC$
		
		try
		{
			// execute runs the remote call synchronously, so the export list is read only after it
			// returns, when it holds this call's results.
			extractData.execute(destination);
			logging.debugT("Excute Z_YCDP_READ_CACHE_PRC_COND RFC Successfully!!!!!");
			JCoParameterList exportParameters = extractData.getExportParameterList();
			itemsTable = exportParameters.getTable("EX_PRICING_DATA");
			return itemsTable;
		}
		catch(JCoException ex)
		{
			logging.traceThrowableT(logging.getSeverityFatal(), "Database connection could not be set up: Function module could not be found", ex);
      throw new exc_database_error(ex);    
		}
	}
  
  /**
   * guids must hold String values. Each one becomes a row of the IM_GUID_TAB import table, and all
   * rows go out in one remote call; an empty list still executes the function, with an empty
   * table.
   */
  public void deleteConditionDeltas(ArrayList guids)
  {
    String deleteconditiondeltas="deleteConditionDeltas";	
    try
    {
      JCoDestination destination = getJCoDestination();
      JCoFunction extractData = getFunction(destination, "Z_YCDP_DELETE_CACHE_PRC_COND");
      JCoParameterList parameterList = extractData.getImportParameterList();
      JCoTable inputTable = parameterList.getTable("IM_GUID_TAB");
      String gUID=null;
      for(int i=0; i < guids.size(); i++)
      {
        // appendRow moves the table cursor to the new row, so setValue writes ITEMGUID into that
        // row.
        inputTable.appendRow();
	      gUID =(String) guids.get(i);
	      inputTable.setValue("ITEMGUID", gUID);
	    }
      
			extractData.execute(destination);
    }
    catch(Exception ex)
    {
      // Every exception is logged and wrapped in exc_database_error, including exc_database_error
      // thrown by the helpers and ClassCastException from a non-String element.
      logging.errorT(ex.getClass().getName() + " occured in " + 
            deleteconditiondeltas + " in " + logging.getClass().getName());
      if (logging.beDebug())
    	ex.printStackTrace();
    	
      logging.traceThrowableT(logging.getSeverityFatal(), "Database connection could not be set up: Function module could not be found", ex);
      throw new exc_database_error(ex);
    }
  }
}
