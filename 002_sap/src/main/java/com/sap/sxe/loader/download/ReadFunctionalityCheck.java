/*
 * Asks the remote destination named by the source database alias for one parameter value through a
 * JCo function call, keeps the returned string, and turns it into a release level on request.
 * execute must run first, because it fills the plugin field that checkPlugin parses. checkPlugin
 * in turn sets the filtering flag that getR3FilteringMode reports. The override flag is only
 * stored here for callers to set and read.
 */
package com.sap.sxe.loader.download;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoRepository;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.sxe.db.info.DatabaseInfo;
import com.sap.sxe.log.ExceptionLog;

public class ReadFunctionalityCheck {
	
	private static LocalizableCategory _category = LocalizableCategory.getCategory("/Dataloader");
	private static String FUNCTIONBLOCK = "CRM0_FUNCTIONALITY_CHECK";
	
	private DatabaseInfo sourceDB;
	private String fieldname;
	private String options;
	
	private JCoDestination mConnection;
	private JCoFunction mFunction;
	private JCoRepository mRepository;
	private boolean R3FilteringMode = false;
	private boolean R3OverrideFilters = true;
	private String plugin = null;
	
	public ReadFunctionalityCheck(DatabaseInfo sourceDB, String fieldname, String options) {
		this.sourceDB = sourceDB;
		this.fieldname = fieldname;
		this.options = options;
	}
	
	/**
	 * Resolves the destination and builds a new function instance on each call, so a repeated
	 * execute starts with empty parameters.
	 */
	private void init() throws Exception {
		mConnection = JCoDestinationManager.getDestination(sourceDB.getAlias());
		mRepository = mConnection.getRepository();	
		mFunction = mRepository.getFunctionTemplate(FUNCTIONBLOCK).getFunction();
	}

	
	public String execute() throws Exception {
		
		init();
		
			// init runs outside the try, so a failed destination lookup reaches the caller. A
			// failed call is only logged and leaves plugin unchanged, which is null on a first
			// run.
			try {
	
				mFunction.getImportParameterList().setValue("I_PARNAME", fieldname);
				mFunction.execute(mConnection);
				
				plugin = (String)mFunction.getExportParameterList().getValue("E_PARVAL1");					
				
			}catch (Exception ex) {
				ExceptionLog.getInstance().exception(_category, 500, ex);
			}
				return plugin;
	}
	
	/**
	 * Verifies R/3 plug-in
	 *
	 * @return 1 for plug-in release 2004 or later, 0 for 2003, otherwise -1
	 */
	public int checkPlugin(){
		// Parses the digits before the first underscore. For example, "2004_700" gives 2004, which
		// returns 1 and turns filtering on. "2003_600" returns 0, also with filtering on. A lower
		// release, or a null or empty value, returns -1 with filtering off.
		int RetValue = -1;
		if(plugin != null && plugin.length()!=0){
			String plugin1 = plugin.substring(0, plugin.indexOf("_"));
			
		    String R3Plugin = "2003";
		    String R3PlugEhp1 = "2004";
		    
			 Integer FilterState = new Integer(plugin1);
			 if(FilterState.intValue() >= Integer.parseInt(R3PlugEhp1) )
			 {
				 setR3FilteringMode(true);
				 RetValue = 1;
			 }
			 else {
				 if(FilterState.intValue() >= Integer.parseInt(R3Plugin) ){
					 setR3FilteringMode(true);
					 RetValue = 0;
				 }
				 else
					 setR3FilteringMode(false);
			 }
		}
		else
			 setR3FilteringMode(false);				
		return RetValue;
	}
	
	public boolean getR3FilteringMode(){
		return R3FilteringMode;
	}
	
	public void setR3FilteringMode(boolean tosetR3FilteringMode){
		R3FilteringMode = tosetR3FilteringMode;
	}
	
	public void setR3OverrideFilters(boolean tosetR3OverrideFilters){
		R3OverrideFilters = tosetR3OverrideFilters;
	}
	
	public boolean getR3OverrideFilters(){
		return R3OverrideFilters;
	}
}
