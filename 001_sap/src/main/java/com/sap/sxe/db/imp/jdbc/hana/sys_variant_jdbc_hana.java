package com.sap.sxe.db.imp.jdbc.hana;

import com.sap.sxe.db.sys_variant;

import java.io.Serializable;

public class sys_variant_jdbc_hana extends sys_variant implements Serializable 
{		
    /**
     * Copies the value and type code of the given variant, so the HANA rules below apply to them.
     */
    public sys_variant_jdbc_hana(sys_variant sysvar) {
        m_thing = sysvar.getObject();
        m_type = sysvar.getvt();
    }

    @Override
    protected String toUnicode(String value) {
      // An empty quoted literal '' is widened to one blank before the N prefix, so '' becomes N'
      // '.
      if (value.equals("''")) {
        value = "' '"; 
      }
      return "N" + value;
    }
    
    /** 
     * Returns the SQL literal of the value; an empty string value is
     * rendered as a single blank (' ') instead of ''.
     * @return the SQL literal
     */
    public String getSQLString() {
       String temp = super.getSQLString();
       if (isStringTypeNotNullAndEmpty())
         return "' '";
       return temp;			
    }
    
    /** 
     * Returns the string value; an empty string value is returned as a
     * single blank, matching getSQLString.
     */
    public String getString()
    {    	
       String tempString = super.getString();
       if (isStringTypeNotNullAndEmpty())
          return " ";
       return tempString;
    }

    /**
     * True only for type codes 2 and 13 holding a non-null empty string; a null value never counts
     * as empty.
     */
    private boolean isStringTypeNotNullAndEmpty()
    {
        boolean isStringType = ( (m_type == 2) || (m_type == 13) );
        boolean isNotNullEmptyString = ( (m_thing != null) && m_thing.equals("") );
        return ( isStringType && isNotNullEmptyString );
    }
}
