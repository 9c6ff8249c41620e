package com.sap.sxe.util.err;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;

import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/** The central class that provides error resource bundle for this application.
 * 
 *
 */
public class ErrorResource  {
    private static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(ErrorResource.class); 
	public static ErrorResource resBun=null;
	public static PropertyResourceBundle propRes = null;
	
	private static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(ErrorResource.class);
	
	/**
	 * The method return the static instance.
	 */
	public static ErrorResource getInstance(){
				
		// The instance is created before any bundle loads, so it is kept even when both lookups
		// fail and propRes stays null.
		if(resBun==null){
    		try {
	    		resBun = new ErrorResource();
	    		propRes = (PropertyResourceBundle)
	    			ResourceBundle.getBundle("ApplicationResources");
	    				    		
			}
			catch(Exception e) {
				// fall back to the ISA bundle when the application bundle is missing
				if(e instanceof MissingResourceException) {
					// Only a missing bundle leads to the fallback. A bundle that is not a
					// PropertyResourceBundle fails the cast and leaves propRes null.
					try {
						propRes = (PropertyResourceBundle)
						ResourceBundle.getBundle("ISAResources");
					} catch(Exception er) {
						_location.traceThrowableT(500,"Error resource bundle ISAResources", e);
					}
				}
			}	
     	}
		
		return resBun;
	}

	/**
	 * An exception is caught and a null string is returned. No
	 * exception is thrown.
	 */
	public static String getString(String key1){
		String str = null;
		try{
			
			// If no bundle was loaded, propRes is null. The exception is logged and null is
			// returned.
			str = propRes.getString(	key1	);
		}
		catch(Exception e){
	    	_location.traceThrowableT(500,"Error reading string from key value pair", e);
		}
		return str;
	}

	/**
	 * The method will place the contents of place holders in the
	 * appropriate positions of the message being returned.
	 */
	public static String getString(String key2,ArrayList placeHolds){
		
		int startInd = 0;
		int endInd   = 0;
		String str = getString(key2);
		try{
			if(str!=null && placeHolds!=null){
				for(int i=0;i<placeHolds.size();i++){
					
					// Each pass replaces the first {...} pair with the next placeholder. For
					// example, "a {0} b {1}" with ["x","y"] gives "a x b y". Placeholders beyond
					// the number of brace pairs are ignored.
					startInd = str.indexOf("{");
					endInd   = str.indexOf("}");
					
					if(startInd!=-1 && endInd!=-1){
						String str1 = str.substring(0,startInd);
						String str2 = str.substring(endInd+1);
						str = str1+(String)placeHolds.get(i)+str2;
					}
				}
					
			}	
		}
		catch(Exception ex){
			// A non-String placeholder stops substitution here, and the text filled in so far is
			// returned.
			m_location.traceThrowableT(500,"Exception Details", ex);
		}
	return str;
	}
}
