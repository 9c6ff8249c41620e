/*
 * Offers two separate logging paths. getInstance lazily creates one shared instance bound to the
 * Log subcategory of the application category, and log sends messages and stack traces there. The
 * public constructor instead yields an instance whose synchronized print methods write timestamped
 * text to a file opened by init, do nothing while no writer exists, and stop again after close.
 */
package com.sap.sxe.log;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.Date;

/**
 * <p>
 * Provide access to the log component.
 * </p>
 * 
 * <p>
 * This is a singleton; a single instance of objects of this class is used by all components of the Sales Configurator Engine.
 * </p> 
 */
public class Log {

    private static Log log = null;
    private LocalizableCategory category;
    
    private Log(LocalizableCategory category) {
		this.category = category;	
    }
    
    public static Log getInstance() {
    	if (log == null) {
    		// Categories.getCategory builds the name under the application category and calls
    		// Startup.configure with "/Unknown" first if none was set.
    		log = new Log(Categories.getCategory(Categories.LOG_CATEGORY));
    	}
    	return log;
    }
    
    /**
     * The description, prefixed "Exception " when ex is present, and the stack trace become two
     * entries at the same priority; if both are null, nothing is logged.
     */
    public void log(Object caller, int prio, String description, Throwable ex) {
		ILoggingHandle location = LoggingServiceFactory.getLoggingHandle(caller.getClass());
    	if (description != null) {
    		String msg = "";
    		if (ex != null) {
    			msg = "Exception ";
    		}
    		category.logT(prio, location, msg+description);
    	}
    	if (ex != null) {
    		StringWriter wr = new StringWriter();
    		PrintWriter pwr = new PrintWriter(wr);
    		ex.printStackTrace(pwr);
    		category.logT(prio, location, wr.getBuffer().toString()); 
    	}
    }
    
private FileOutputStream outputStream = null;
private PrintWriter writer = null;

public Log() {
	
}

public synchronized void init(String fileName, boolean append) {
	try {
		// A null or empty name returns at once, so file output stays off.
		if (fileName == null || fileName.length() == 0) return;
		outputStream = new FileOutputStream(fileName, append);
		writer = new PrintWriter(outputStream);
	} catch (IOException ex) {
		ex.toString();
	}
}

public synchronized void print(String str) {
	if (writer == null) return;
	// Flushing after each entry puts every line in the file immediately.
	writer.print(DateFormat.getDateTimeInstance().format(new Date())+"\t"+str);
	writer.flush();
}

public synchronized void println(String str) {
	if (writer == null) return;
	writer.println(DateFormat.getDateTimeInstance().format(new Date())+"\t"+str);
	writer.flush();
}

public synchronized void println(Throwable ex) {
	if (writer == null) return;
	writer.print(DateFormat.getDateTimeInstance().format(new Date())+"\t");
	ex.printStackTrace(writer);
	writer.println("");
	writer.flush();
	}

public synchronized void close() {
	if (writer == null) return;
	try {
		outputStream.close();
		writer.close();
		outputStream = null;
		writer = null;
	} catch (IOException ex) {
		ex.toString();
	}
}
}
