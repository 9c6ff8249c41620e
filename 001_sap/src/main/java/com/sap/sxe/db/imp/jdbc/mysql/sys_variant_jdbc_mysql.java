package com.sap.sxe.db.imp.jdbc.mysql;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.sys_variant;

import java.io.Serializable;

public class sys_variant_jdbc_mysql extends sys_variant implements Serializable
{
	/**
     * Location for logging and traces.
     */
    private static final ILoggingHandle LOCATION = LoggingServiceFactory.getLoggingHandle(sys_variant_jdbc_mysql.class);

	/**
	 * Copies the value and type code from the given variant.
	 */
	public sys_variant_jdbc_mysql(sys_variant sys_var) {
		super();
		m_thing = sys_var.getObject();
		m_type = sys_var.getvt();
	}

    /**
     * The string is returned unchanged, without conversion.
     */
    protected String toUnicode(String str) {
    	return str;
    }
    
    /**
     * Replaces a single quote character by double single quotes. Additionally
     * substitutes backslash ("\") with a double backslash
     * 
     * @param strSql The String which has to be modified
     * 
     * @return Destination string
     */
    public String replaceQuote(String strSql){

		int len = strSql.length();
		if (len==0) return strSql;
		StringBuffer strBuf = new StringBuffer(strSql);
		// i starts at 1, so a quote at position 0 is never doubled.
		int i = 1;
		int j = 0;
		int k = strSql.length();

		try
		{
			while(i>0 && i<k-1){
				i = strSql.indexOf("'",i);
				if (i>0 && i<k-1){ 
					// j counts quotes already inserted, shifting positions in the buffer against
					// the original string.
					strBuf = strBuf.insert(i+j,"'");
					// increase char counter
					j++;
				}
				i++;
			}

		}catch (Exception e){
			LOCATION.errorT("Sys_variant:replaceQuote: " + strSql + " error: "+e.getMessage());
		}
		// replace backslash with two backslashes
		strBuf = replaceBackSlash(strBuf);	
		return strBuf.toString();
	
    } 
    
	private StringBuffer replaceBackSlash(StringBuffer strBuf) {
		String value = new String(strBuf);
		// Runs after the quote pass, so the inserted quotes are not affected.
		value = value.replace("\\", "\\\\");
		StringBuffer bf = new StringBuffer(value);
				
		return bf;
	}

}
