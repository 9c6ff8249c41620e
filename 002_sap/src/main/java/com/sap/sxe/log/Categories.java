package com.sap.sxe.log;

import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The FScout log categories. This class provides Strings with the names of the categories 
 * used in FScout for logging.<br> 
 * The categories are used as parameter for the <code>getCategory</code> method of this class. 
 */
public class Categories
{
	/**
	 * The main log category used for logging, that is not yet assigned to components any other category. 
	 * General messages can be stored here but the occurrence should be limited. 
	 */
	public static final String SERVER_CATEGORY			= "/Server";
        /**
         * The the log category of the data loading application. 
         */
		public static final String DATALOADER_CATEGORY			= "/Dataloader";
        /**
         * The log category of the dispatcher servlet. 
         */
	public static final String DISPATCHER_CATEGORY	    = "/Dispatcher"; 
        /**
         * The the log category of the desktop user interface. 
         */
	public static final String DESKTOP_UI_CATEGORY		= "/DesktopUI";
    /**
     * The the log category of the mobile sales application. 
     */
	public static final String MOBILE_SALES_CATEGORY		= "/MSA";
        /**
         * The log category of the standard user interface. 
         */
        public static final String STDUI_CATEGORY 		= "/StdUI";
        /**
         * The the log category of the adminsitration tool for a FScout instance. 
         */	
		public static final String ADMIN_CATEGORY 		= "/Admin";
        /**
         * The base of the PME log categories. Do not use this category. Use one of the more specific PME log categories instead.
         */
	public static final String PME_CATEGORY				= "/PME";
    /**
     * The application category used when no application has been configured.
     */
public static final String UNKNOWN_CATEGORY = "/Unknown";

public static final String IPCCLIENT_CATEGORY		= "/IPCCLIENT"; 


	/******************************************************************************************************************
	 * The following categories are relative to the application specific log category. 
	 * To retrieve them, you have to use the <code>getCategory</code> method of this class.
	 ******************************************************************************************************************/	
	
	/**
	 * The the relative log category of the basic socket server mechanism.  
	 */
	public static final String SERVER_CORE_CATEGORY			= "Socket";
	/**
	 * The base category for log messages issued by JCO.
	 */
	public static final String JCO_CATEGORY					= "JCO";
	/**
	 * For tracing of interactions with the SAP system.
	 */
	public static final String JCO_TRACE_CATEGORY			= JCO_CATEGORY + "/Trace";
	/**
	 * For throughput measurements of server-subserver interactions. 
	 */
	public static final String JCO_THROUGHPUT_CATEGORY		= JCO_CATEGORY + "/Throughput";
	/**
	 * For the configurator runtime-engine.
	 */
	public static final String CONFIGURATOR_CATEGORY		= "SCE";
	/*
	 * For the knowledge base loader.
	 */
	public static final String KB_LOADER_CATEGORY				= "KB_LOADER";
	/**
	 * For the product catalogue runtime-engine.
	 */
	public static final String PRODUCT_VARIANTS_CATEGORY		= CONFIGURATOR_CATEGORY + "/CBASE";
	/**
	 * For pricing services.
	 */
	public static final String PRICING_CATEGORY				= "SPE";
	/**
	 * For TTE services.
	 */
	public static final String TTE_CATEGORY					= "TTE";
        
                /**
	 * For TTE services.
	 */
	public static final String TTEINTERFACE_CATEGORY	= "TTEInterface";
	/**
	 * For client error handling.
	 */
	public static final String CLIENT_CATEGORY				= "Client";
	/**
	 * For logging of client object requests and actions.
	 */
	public static final String CLIENT_OBJECT_CATEGORY		= "CLIENT/OBJECT";

	/**
	 * For logging of messages escalated from the log api
	 */
	public static final String LOG_API_CATEGORY				= "LOG_API";
        /**
         * The base category for log messages issued by the logging package
         */	
        public static final String LOG_CATEGORY				= "Log";
        /**
         * For logging of messages from the PME engine
         */        
        public static final String PME_ENGINE_CATEGORY          = "ENGINE";
        /**
         * For logging of actions performed by the PME-KB-loader
         */  
        public static final String PME_KB_SAVER_CATEGORY        = "KB_SAVER";
        /**
         * For logging of actions performed by the PME UI
         */  
        public static final String PME_UI_CATEGORY              = "UI";
    	/**
    	 * For the CRM adapter that is typically required by the sales groupware / outlook plug-in
    	 */
    	public static final String PME_CRM_ADAPTER              = "CRM_ADAPTER";
            /**
             * For log statements from the SPC scheduler
             */
        public static final String SPC_CATEGORY					= "SPC";
        
        /**
         * Relative name, resolved under the application category like the other constants below.
         */
        public static final String SCE_EVENT_CATEGORY					= "SCE_SWING_EVENT_LOG";
        
        /**
         * For Import Manager log statements
         */
        public static final String IMPORT_MANAGER_CATEGORY = "ImportManager";
        

    /**
     * Set by setAppCategory or lazily by getAppCategory; null until one of them runs.
     */
    private static LocalizableCategory appCategory				= null;

    /**
     * Replaces the application base category; sub categories fetched afterwards through
     * getCategory resolve under the new name.
     */
    public static void setAppCategory(LocalizableCategory cat) {
        appCategory = cat;
    }

    /**
     * On first use without configuration, Startup.configure installs "/Unknown" as the base
     * category through setAppCategory, so this never returns null unless a caller later passes
     * null to setAppCategory.
     */
    public static LocalizableCategory getAppCategory() {
        if (appCategory == null) {
            Startup.configure(UNKNOWN_CATEGORY);
        }
        return appCategory;
    }

        /**
         * The only public accessor method for the categories of the SLC Logging API.
         * It retrieves a sub category based on the application base category.
         */
	public static LocalizableCategory getCategory(String cat) {
    	// Builds the sub category from the application name and the relative name, for example
    	// "/MSA" and "SPE" for the pricing category of the mobile sales application.
    	return LocalizableCategory.getCategory(getAppCategory().getName(), cat);
    }
    
    /**
     * Lists the fixed server categories followed by the same sub categories under the application
     * base category; calling this configures "/Unknown" if no application is set yet.
     */
    public static List getCategoryNames() {
        List listCategoryNames = new ArrayList();
        
        listCategoryNames.add(SERVER_CATEGORY);
        listCategoryNames.add(DISPATCHER_CATEGORY);
        listCategoryNames.add(DATALOADER_CATEGORY);
        listCategoryNames.add(PME_CATEGORY);
 		// Hard-wired under "/Server", independent of the configured application; for example
 		// "/Server/TTE".
 		listCategoryNames.add(SERVER_CATEGORY+"/"+TTE_CATEGORY);
 		listCategoryNames.add(SERVER_CATEGORY+"/"+TTEINTERFACE_CATEGORY);
		listCategoryNames.add(SERVER_CATEGORY+"/"+PRICING_CATEGORY);
		listCategoryNames.add(SERVER_CATEGORY+"/"+JCO_CATEGORY);
		listCategoryNames.add(SERVER_CATEGORY+"/"+CONFIGURATOR_CATEGORY);

                // When the application is "/Server" itself, the entries below repeat the ones
                // above, so the list can hold duplicates.
                LocalizableCategory applCategory = getAppCategory();
                String serverCatName = applCategory.getName();
        listCategoryNames.add(serverCatName);

 		listCategoryNames.add(serverCatName+"/"+TTE_CATEGORY);
 		listCategoryNames.add(serverCatName+"/"+TTEINTERFACE_CATEGORY);
		listCategoryNames.add(serverCatName+"/"+PRICING_CATEGORY);
		listCategoryNames.add(serverCatName+"/"+JCO_CATEGORY);
		listCategoryNames.add(serverCatName+"/"+CONFIGURATOR_CATEGORY);
        
        return listCategoryNames;
    }


	
}
