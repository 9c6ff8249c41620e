package com.sap.sxe.log;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.sys_t100;
import com.sap.sxe.sys.exc.ExceptionType;
import com.sap.sxe.sys.exc.ExceptionTypes;
import com.sap.sxe.sys.language;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public final class log_api 
{
    /**
     * Private constructor to prevent instantiation of the class.
     */
    private log_api () 
    {
    }

    /**
     * Severities of this API; getLogApiSeverity maps 0 to 3 to 600 down to 300.
     */
    public static final int SEVERITY_ABEND	    = 0;
    public static final int SEVERITY_ERROR	    = 1;
    public static final int SEVERITY_WARNING	= 2;
    public static final int SEVERITY_INFO	    = 3;

    private static Vector _listeners;
	
	private static boolean loggingEnabled = true; 
	/**
	 * Resolved during class initialization, so the application category must be configured before
	 * this class is first used, or "/Unknown" is used.
	 */
	private static LocalizableCategory c_category = Categories.getCategory(Categories.LOG_API_CATEGORY);
	private static ILoggingHandle c_location = LoggingServiceFactory.getLoggingHandle(log_api.class);

    public static final String log_get_file()
    {
        // Always throws; callers must not rely on a log file.
        throw new UnsupportedOperationException("log_get_file no longer supported");
    }

    public static final void log_set_output_stream(PrintWriter pw)
    {
		//ignore
	}

	/**
	 * Always reports success without opening a file.
	 */
	public static final boolean log_set_output_stream(String log_file_name)
    {
		return true;
	}


    public static final void logx_write_header()
    {
		//ignore
	}

	public static final PrintWriter log_get_output_stream()
	{
		// Output reaches the log only when the PrintWriter is flushed or closed, because LogWriter
		// collects until then.
		return new PrintWriter(new LogWriter(c_category, c_location, 100));
	}

    public static final void log_write_html(String html)
    {        
     	c_category.infoT(c_location, html);
        // Each call additionally logs a warning stack trace at severity 400.
        ExceptionLog.getInstance().exception(c_category, 400, new RuntimeException("using log_write_html is strongly discouraged."));
     }
     
    public static final void log_set_language(language lang) 
     {
     	// ignore
     }

	public static final void log_write_msg(String application, String module, int severity, String area, int msg_no)
    {
		logxx_write_msg(application, module, severity, area, msg_no, new String [] {});
	}

    /**
     * Private helper method for logging translated messages.
     * 
     * @param application the application the message is logged for
     * @param module the module the message belongs to
     * @param severity the severity of the message
     * @param area the location the message originates from		
     * @param msg_no the message code that should be used to fetch the right message text
     * @param args the arguments to be included in the message text
     */
    private static final void logxx_write_msg(String application, String module, int severity,  
    		String area, int msg_no, String[] args)
    {
    	    	
    	if (!loggingEnabled) {
    		// if logging is not used, just return
    		return;
    	}
    	
     	// The message text is always fetched in English, regardless of log_set_language.
     	String msg = sys_t100.sys_get_t100_msg(language.C_ENGLISH, area, msg_no, args);
     	// The entry is prefixed with area and number, for example area "XY" and number 12 give
     	// "T100-XY-12 ".
     	c_category.logT(getLogApiSeverity(severity), c_location, "T100-"+area+"-"+Integer.toString(msg_no)+" "+msg);
	    String [] event_msg = {
	    		                "Location : logfile",
	    		                "Appl    : " + application,
	    		                "Module  : " + module,
	                            "Severity: " + String.valueOf(severity),
	    		                "Message : " + msg
	    		               };
	    		                
	   log_fire_event(event_msg);
	}
	
	public static final int getLogApiSeverity(int log_api_severity) {
		
		// do a dumb mapping here...
		switch (log_api_severity) {
			// Any value outside 0 to 3 maps to 100.
			case (SEVERITY_ABEND) : return 600;
			case (SEVERITY_ERROR) : return 500;
			case (SEVERITY_WARNING) : return 400;
			case (SEVERITY_INFO) : return 300;
			default : return 100;
		}
    
	}
	
	public static final int getLogApiSeverity(ExceptionType severity) {
    	
		int iseverity;

    	// Compares type codes; any code other than A, E or W, including info, maps to 300. A null
    	// type throws.
    	if (severity.getType().equals("A")) {
    		iseverity = 600;
    	}
    	else if (severity.getType().equals("E")) {
    		iseverity = 500;
    	}
    	else if (severity.getType().equals("W")) {
    		iseverity = 400;
    	}
    	else {
    		iseverity = 300;
    	}
    	
    	return iseverity;
	}
	
	public static final void log_write_msg(String application, String module, int severity,  
     		String area, int msg_no, String arg1)
    {
		logxx_write_msg(application, module, severity, area, msg_no, new String [] {arg1});
     }
     
	public static final void log_write_msg(String application, String module, int severity,  
     		String area, int msg_no, String arg1, String arg2)
    {
		logxx_write_msg(application, module, severity, area, msg_no, new String [] {arg1, arg2});
	}
	
	public static final void log_write_msg(String application, String module, int severity,  
     		String area, int msg_no, String arg1, String arg2, String arg3, String arg4)
    {
		logxx_write_msg(application, module, severity, area, msg_no, new String [] {arg1, arg2, arg3, arg4});
	}
	
	public static final void log_write_msg(String application, String module, int severity,  
     		String area, int msg_no, String arg1, String arg2, String arg3)
    {
		logxx_write_msg(application, module, severity, area, msg_no, new String [] {arg1, arg2, arg3});
	}
	
	public static final void log_write_msg(String application, String module, int severity, String msg)
    {
    	if (!loggingEnabled) {
    		// if logging is not used, just return
    		return;
    	}
    	
     	c_category.logT(getLogApiSeverity(severity), c_location, msg);
	    String [] event_msg = {
	    		                "Location : logfile",
	    		                "Appl    : " + application,
	    		                "Module  : " + module,
	                            "Severity: " + String.valueOf(severity),
	    		                "Message : " + msg
	    		               };
	    		                
	   log_fire_event(event_msg);
     }

	/**
	 * Private helper method to create the sub logging location
	 * @param application the application component identifier 
	 * @param module the originating module identifier
	 * @return a String describing the log component
	 */
	private static final String logxx_determine_subloc(String application, String module) {
		
		StringBuffer result = new StringBuffer();
    	if ( (application != null) && (!application.equals("")) ) {
    		result.append(application);
    	}
    	else {
    		result.append("unknown");
    	}
    	result.append(".");
    	if ( (module != null) && (!module.equals("")) ) {
    		result.append(module);
    	}
    	else {
    		result.append("unknown");
    	}

    	return result.toString();    			
	}
	
	public static final void log_write_msg(String application, String module, ExceptionType severity,
     		String msg)
    {
    	// maps 600 down to 300 back to SEVERITY_ABEND up to SEVERITY_INFO
    	int iseverity = (600 - getLogApiSeverity(severity)) / 100;
   		log_write_msg(application, module, iseverity, msg);
	}
 	    
	public static final void log_write_dump(String application, String module, ExceptionType type, Throwable ex) {
		writeDump(application, module, type, ex);
	}
	
	public static final void log_write_dump(String application, String module, Throwable ex) {
		writeDump(application, module, ExceptionTypes.ERROR, ex);
	}
	
	private static final void writeDump(String application, String module, ExceptionType type, Throwable ex) {
		
    	// Null exceptions and disabled logging produce neither a log entry nor a listener event.
    	if (!loggingEnabled || (ex == null) ) {
    		// if logging is not used, just return
    		return;
    	}

        // The context names the origin, for example "in app.unknown" when the module is empty.
        ExceptionLog.getInstance().exception(c_category, getLogApiSeverity(type), ex, "in " + logxx_determine_subloc(application, module));

        Properties props = System.getProperties();
        String [] event_msg = {
				                "Location : logfile",
				                "Appl    : " + application,
				                "Module  : " + module,
				                "User:   : " + props.get("user.name"),
				                "Date : " + new Date()
				               };
				                
		log_fire_event(event_msg);
	}	

	public static final void log_write_dump_short(String application, String module, Throwable ex) {
		writeShortDump(application, module, ExceptionTypes.WARNING, ex);
	}	
	
	public static final void log_write_dump_short(String application, String module, ExceptionType type, 
   		Throwable ex) {
		writeShortDump(application, module, type, ex);
	}
	
	private static final void writeShortDump(String application, String module, ExceptionType type, Throwable ex) {

    	if (!loggingEnabled || (ex == null) ) {
    		// if logging is not used, just return
    		return;
    	}
        ExceptionLog.getInstance().exception(c_category, getLogApiSeverity(type), ex, "in "+logxx_determine_subloc(application, module));
 
        Properties props = System.getProperties();
        String [] event_msg = {
				                "Location : logfile",
				                "Appl    : " + application,
				                "Module  : " + module,
				                "User:   : " + props.get("user.name"),
				                "Date : " + new Date()
				               };
				                
		log_fire_event(event_msg);
		
	}	

	public static final String log_get_first_line_of_stack_trace(Throwable ex) {

    	// search for the first stack frame line, which starts with a TAB
    	StringWriter buffer = new StringWriter();
		PrintWriter pw = new PrintWriter(buffer);
		ex.printStackTrace(pw);
    	String trace = buffer.toString();
    	// Frame lines start with a tab followed by "at "; the result skips those four characters.
    	int index = trace.indexOf("\tat ");
    	if (index == -1) {
    		return "unknown";
    	}
    	// find the next occurrence of \n
    	int nextIndex = trace.indexOf("\n", index + 3);
    	if (nextIndex == -1) {
    		return "unknown";
    	}
    	
    	return trace.substring(index + 4, nextIndex);
	}	

	public static final void log_api_add_logfile_listener(log_api_listener l)
    {
		// Only the lazy creation is locked; the Vector itself synchronizes the add.
		synchronized (log_api.class)
        {
		    if (_listeners == null) 
            {
			    _listeners = new Vector();
		    }
		}
        _listeners.addElement(l);
	}

	public static final void log_api_remove_logfile_listener(log_api_listener l)
    {
		// Throws a NullPointerException if no listener was ever added.
		_listeners.removeElement(l);
	}

	private static final void log_fire_event(String [] msg)
    {
		Vector listeners_clone;
		synchronized (log_api.class)
        {
		    if (_listeners == null) 
            {
			    return;
		    }
		    // Listeners are called on a snapshot outside the lock, so they may add or remove
		    // listeners during notification without affecting the current round.
		    listeners_clone = (Vector)_listeners.clone();			
		}
	    Enumeration elts = listeners_clone.elements();
		while (elts.hasMoreElements())
        {
		    log_api_listener l = (log_api_listener)elts.nextElement();
            l.logfile_written (msg);
		}
	}
	
	/**
	 * Switch the logging on or off depending on the passed boolean
	 * 
	 * @param enabled flag to indicate if logging is switched on
	 */
	public static void setEnabled(boolean enabled) {
		// Affects only the message and dump methods; log_write_html and log_get_output_stream keep
		// logging.
		loggingEnabled = enabled;	
	}
	
	/**
	 * Returns true if the logging is switched on, otherwise false
	 * 
	 * @return whether logging is switched on
	 */
	public boolean isEnabled() {
		return loggingEnabled;
	}

}
