/*
 * Reads buffered order items and their configuration XML from an ABAP system over JCo, through the
 * destination named SPACE. getBufferOrderData runs one function module with a document GUID and
 * returns its item table. getJcoTableforE2EXmlData hands out the IM_IT_XMLITEMS import table of a
 * fresh XML function instance for the caller to fill; getE2EXMLdata then sends that table and
 * turns the two returned tables into a map from parent GUID to joined XML. pingBufferOrderData
 * reuses the order read to report whether a table came back. JCo errors are logged at fatal
 * severity and rethrown as exc_database_error, while missing inputs return null without a remote
 * call.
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *   Reads buffered order data and E2E XML items via RFC
 */
public class OIRRFCCall
{
  private static ILoggingHandle logging = LoggingServiceFactory.getLoggingHandle(OIRRFCCall.class.getName());
  
  
  public OIRRFCCall(){}

	/**
	 * Resolves the function from the destination's repository; a JCoException becomes
	 * exc_database_error, so no public method declares checked exceptions.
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
      // The destination is looked up by name on every call, so its configuration must already be
      // available to JCoDestinationManager.
      return JCoDestinationManager.getDestination("SPACE");  //$JL-DESTINATION_NAME$
	  }
	  //Error getting destination
	  catch(JCoException ex)
	  {
		  logging.traceThrowableT(logging.getSeverityFatal(), "Database connection could not be set up: Function module could not be found", ex);
      throw new exc_database_error(ex);
	  }
	}
  
  /**
   * Returns null without any remote call when docGUID or crmServerID is null. crmServerID is only
   * checked and is not passed to the function; only IM_DOCGUID is set.
   */
  public JCoTable getBufferOrderData(String docGUID, String crmServerID)
	{
  	JCoTable itemsTable = null;

    //GUID and CRM ServerId are required so proceed only if they are provided
    if ((docGUID != null) && (crmServerID != null))
    {
      //Get ABAP destination
      JCoDestination destination = getJCoDestination();
	    JCoFunction extractData = getFunction(destination, "Z_YCDP_GET_BUFFER_ORDER_DATA");  //$JL-NFUNC$
	    //RFC parameters
      JCoParameterList importParameters = extractData.getImportParameterList();
		  importParameters.setValue("IM_DOCGUID", docGUID);
      
	    try
	    {
				// The import value set above must be in place before execute, because execute
				// sends the current parameter values in a single synchronous call.
				extractData.execute(destination);
        JCoParameterList exportParameters = extractData.getExportParameterList();
  			itemsTable = exportParameters.getTable("EX_IT_ITEMS");
      }
      catch(JCoException ex)
		  {
        logging.traceThrowableT(logging.getSeverityFatal(), "Database connection could not be set up: Function module could not be found", ex);
        throw new exc_database_error(ex);
		  }
    }

  	return itemsTable;
	}
  
  
  /**
   * Returns null, not an empty map, when docGUID is null or xmlItems is null or has no rows.
   * docGUID is only checked; xmlItems is sent whole as the IM_IT_XMLITEMS import table.
   */
  public HashMap<String, String> getE2EXMLdata(String docGUID, JCoTable xmlItems)
  {
  	JCoTable xmlTable = null;
  	JCoTable parentItemTable = null;
  	HashMap<String, String> objItemE2EXMLData = null;
    //GUID and XML items are required so proceed only if they are provided
    if ((docGUID != null) && (xmlItems != null) && (xmlItems.getNumRows() > 0))
    {
	    //Get ABAP destination
	    JCoDestination destination = getJCoDestination();
	    
		  JCoFunction extractData = getFunction(destination, "Z_YCDP_GET_E2E_XML_ITEM");   //$JL-NFUNC$
	
		  //RFC parameters
		  JCoParameterList importParameters = extractData.getImportParameterList();
		  importParameters.setValue("IM_IT_XMLITEMS", xmlItems);
	
		  try
		  {
				extractData.execute(destination);
				JCoParameterList exportParameters = extractData.getExportParameterList();
				xmlTable = exportParameters.getTable("EX_IT_E2EXML");
				parentItemTable = exportParameters.getTable("EX_IT_PARENTITEM");
				// Both export tables go to fillMap, which yields an empty map when either table is
				// null or has no rows.
				objItemE2EXMLData = fillMap(xmlTable,parentItemTable);
	    }
	    catch(JCoException ex)
	    {
			  logging.traceThrowableT(logging.getSeverityFatal(), "Database connection could not be set up: Function module could not be found", ex);
        throw new exc_database_error(ex);
	
	    }
    }
  	return objItemE2EXMLData;
  }
 
  
  /**
   * The function instance is discarded after this call; only its import table is returned, so the
   * caller gets a table with the structure that getE2EXMLdata later sends.
   */
  public JCoTable getJcoTableforE2EXmlData()
  {
	  //Get ABAP destination
	  JCoDestination destination = getJCoDestination();

	  JCoFunction extractData = getFunction(destination, "Z_YCDP_GET_E2E_XML_ITEM");   //$JL-NFUNC$
	  //RFC parameters
	  JCoParameterList importParameters = extractData.getImportParameterList();
	  return importParameters.getTable("IM_IT_XMLITEMS");
  }

  /**
   * Maps each unique parent GUID to the joined CONFIGXML of its items.
   */
  private HashMap<String, String> fillMap(JCoTable xmlTable, JCoTable parentItemTable )
  {
  	String fillmap="fillMap";
  	String currParentGuid;
  	String xmlString[]=null; 
  	int k;
  	HashMap<String, String> lineItems = new HashMap<String, String>();
  	if((xmlTable!=null) && (xmlTable.getNumRows()>0) && (parentItemTable!=null) && (parentItemTable.getNumRows()>0))
  	{
  		// The first pass collects each PARENTGUID once, in first-seen order; for example, rows A,
  		// B, A give [A, B].
  		ArrayList<String> uniqueParentGuidList = new ArrayList<String>();
  		for(int i=0; i<parentItemTable.getNumRows();i++)
  		{
  			parentItemTable.setRow(i);
  			currParentGuid = parentItemTable.getString("PARENTGUID");
  			if(!uniqueParentGuidList.contains(currParentGuid))
  			{
  				uniqueParentGuidList.add(currParentGuid);
  			}
  		}
  		// The second pass scans every XML row for each parent. Rows whose ITEMID equals the parent
  		// GUID, ignoring case, contribute their CONFIGXML in row order. A parent with no matching
  		// rows maps to an empty string.
  		for(int j=0; j<uniqueParentGuidList.size(); j++)
      {
        k=0;
        xmlString = null;
        // The array is sized to all XML rows, so any number of matches fits. Unused tail slots
        // stay null and join skips them: with 5 XML rows of which 2 match, the array is [x1, x2,
        // null, null, null] and joins to x1x2.
        xmlString = new String[xmlTable.getNumRows()];
        for(int i=0;i<xmlTable.getNumRows(); i++)
        {
          xmlTable.setRow(i);
          if(xmlTable.getString("ITEMID").equalsIgnoreCase(uniqueParentGuidList.get(j)))
          {
          xmlString[k]=xmlTable.getString("CONFIGXML");
          k++;
          }
        }
        try
  			{
          // When join throws IOException the exception is only logged; that parent GUID is left
          // out of the map and the loop goes on with the next one.
          lineItems.put(uniqueParentGuidList.get(j), join(xmlString));
        }
        catch(Exception e)
        {
          if(logging.beError())
          {
            logging.errorT(e.getClass().getName() + " occured in " + 
                fillmap + " in " + logging.getClass().getName());
            logging.errorT("Exception : "+e);
          }
        }  
      }

  	}

  	return lineItems;
  }
  
  /**
   * Concatenates the non-null strings using ISO-8859-1.
   */
  private static String join(String[] inputArr)throws IOException {
      // A null array gives null, and null entries are skipped. Encoding to ISO-8859-1 bytes and
      // decoding them back leaves characters below 256 unchanged, so such text comes out as plain
      // concatenation; other characters are replaced by '?' when encoded.
      String result = null;
      if(inputArr!=null)
      {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        for(int i=0; i<inputArr.length;i++) {
            String string = inputArr[i];
            if(string==null) {
                continue;
            }
            byte[] input = string.getBytes("iso-8859-1");
            byteOut.write(input);
        }
        result = byteOut.toString("iso-8859-1");
      }
      return result;
  }

  /**
   * Used to check the establishment of connection between SRM and JCo Layer 
   * 
   * @param docGUID GUID of the Order
   * @param crmServerID SRM Server
   */
  public String pingBufferOrderData(String docGUID, String crmServerID)
  {
    // The failed text is returned only when getBufferOrderData returns null, for example when
    // either argument is null; JCo errors throw exc_database_error instead.
    JCoTable jcoTable = getBufferOrderData(docGUID, crmServerID);
   
    if (jcoTable !=null)
    {
      return "pinged Successfully";
    }
    else{
      return "pinged failed";
    }
  }
}
