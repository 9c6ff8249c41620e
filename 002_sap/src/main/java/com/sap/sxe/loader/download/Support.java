/*
 * Holds a support flag shared across the process, and a blocking prompt that waits for the user to
 * copy a new string to the system clipboard. askPassword starts a polling thread and then shows a
 * modal dialog. The thread records the clipboard text present at start and polls until a different
 * non-null string appears. It then stores that string in the shared static password and hides the
 * dialog, which lets the modal call return the value.
 */
package com.sap.sxe.loader.download;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
  * Class Support is resposible for CSN and supportability functions
  * 
  *  
  */
public class Support 
{

	private static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(Support.class);

	/**
	 * The flag is static, so every caller in the JVM shares it.
	 */
	private static boolean support = false;
	static String password;
	static JDialog dialog = null;

	/** Sets support mode used for debugging or perfomance analysis
	  * 
	  * @param	mySupport	a boolean value
	  *  
	  */
	static public void setSupport(boolean mySupport) {
		support = mySupport;
	}

	/** Returns support mode
	  * 
	  * @return	a boolean value 
	  *  
	  */
	public static boolean getSupport() {
		return support;
	}
		
	/** Shows a modal dialog and waits until a new string is copied to the clipboard
	  * 
	  * @return	the new clipboard string
	  *  
	  */
    public static String askPassword()
    {
    	Thread t = new Thread() {
	    	public void run () {
	    	
			    Clipboard cb =  Toolkit.getDefaultToolkit().getSystemClipboard();
			    Transferable content = cb.getContents(null);
		
			    try
			    {
				    password = (String) content.getTransferData(DataFlavor.stringFlavor); 	    
			    }
			    catch(Exception e)
			    {
			        _location.traceThrowableT(500, "Exception Details", e);  	    			    	
			    }			    
			    
			    String ret = null;
			    // ret starts as null, so the loop polls at least once. Clipboard content that is
			    // not text leaves ret unchanged, and polling continues every 500 ms.
			    while( ret == null || ret.equals(password)) {
			    	try {
			    		Thread.sleep(500);
			    	} catch (Exception e) {
				        _location.traceThrowableT(500, "Exception Details", e);			    		
			    	}
			    	
	    		    content = cb.getContents(null);
	    		    
	    		    try
				    {
					    ret = (String) content.getTransferData(DataFlavor.stringFlavor); 	    
				    }
				    catch(Exception e)
				    {
				        _location.traceThrowableT(500, "Exception Details", e);  	    			    	
				    }
			    }
			    
			    password = ret;
			    
			    // Hiding the modal dialog is what lets the setVisible(true) call in askPassword
			    // return.
			    if( dialog != null )
			    	dialog.setVisible(false);
	    	}
    	};
    	t.start();

    	JOptionPane pane = new JOptionPane("Please get a connection string using CSN");
    	dialog = new JDialog(new JFrame(), "Support", true);
    	dialog.setContentPane(pane);
    	dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    	dialog.setSize(250, 150);
	    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize(); 	    
    	// Places the dialog 100 pixels left of the screen centre, for example at x=860 on a screen
    	// 1920 pixels wide.
    	dialog.setLocation((screenSize.width / 2) - 100 , screenSize.height / 2);
    	dialog.setVisible(true);
    	
    	return password;
    }
}
