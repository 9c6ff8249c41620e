/*
 * Writes trace text to a file, optionally putting a date-time stamp before each printed string and
 * using a character encoding, both read from the loader properties resource in init. Until init
 * opens a file, out stays null and print, println and close do nothing. close sets out back to
 * null, which switches tracing off again.
 */
package com.sap.sxe.loader.util;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;
import com.sap.sxe.sys.exc.exc_internal_error;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Properties;

public class Trace {

	private BufferedWriter out = null;

	private static String TRACE_TIMESTAMP = "TRACE_TIMESTAMP";
	private static String TRACE_ENCODING = "TRACE_ENCODING";
	public final static String FILE_SEPERATOR = System.getProperty("file.separator");
	public final static String PROPERTY_FILE = "dataloader.properties";

	private final Properties properties = new Properties();
	private String timestampString = "";
	private String encodingString = "";
	private boolean isTimestamped = true;
	private String encoding = null;

	public synchronized boolean isEnabled () {
		return out != null;
	}
	public synchronized void init ( String filename, boolean append ) throws IOException {
		
		InputStream inStream = null;
		FileOutputStream fos = null;
		
		try{
			inStream = StaticFileLocationHandler.getDataloaderResourceAsStream( PROPERTY_FILE );
			properties.load(inStream);
			
			// A TRACE_TIMESTAMP value of "false", in any case, turns stamps off; a missing key or
			// any other value keeps them on.
			timestampString = (String)properties.get(TRACE_TIMESTAMP);
			if (timestampString != null && timestampString.equalsIgnoreCase("FALSE"))
				isTimestamped = false;
			encodingString = (String)properties.get(TRACE_ENCODING);
			// An empty or missing TRACE_ENCODING leaves encoding null, so the writer uses the
			// platform default charset.
			if (encodingString != null && encodingString.length() != 0)
				encoding = encodingString;				
		}catch(Exception e){
			throw new exc_internal_error(e.getMessage());
		}
		try{
			// The properties are loaded even when no file name is given; the finally block still
			// closes the resource stream on this early return.
			if(filename == null || filename.length() == 0)
				return;
			
			fos = new FileOutputStream ( filename, append);
			
			OutputStreamWriter osw = null;
			
			if (encoding != null) 	osw = new OutputStreamWriter(fos, encoding);
			else 					osw = new OutputStreamWriter(fos);
			
			out = new BufferedWriter( osw );
			// the writer now owns the stream; keep it open
			fos = null;
		}catch( IOException ex) {
				ex.toString();
		}finally{
			if(inStream != null)
			   inStream.close();
			if(fos != null)
			   fos.close();
		}
	}
	
	public synchronized void print( String str) {
		if ( out == null )
			return;
		try { 
			if (isTimestamped) {
				out.write(DateFormat.getDateTimeInstance().format(new Date()) + "\t");
			}
			out.write (str);
			out.flush ( );
		} catch( IOException ex) {
			ex.toString();
		}
	}
	
	public synchronized void println ( String str ) {
		if ( out == null )
			return;
		try {
			// The stamp comes from print, so a line reads stamp, tab, text, then CRLF; calling
			// print here is allowed because Java monitors are reentrant.
			print( str );
			out.write ( "\r\n" );
			out.flush ( );
		} catch( IOException ex) {
			ex.toString();
		}
	}
	
	public synchronized void close ( ) {
		if ( out == null )
			return;
		try {
			out.close ( );
			out = null;
		} catch( IOException ex) {
			ex.toString();
		}
	}

}
