package com.sap.sxe.db.info;

import java.util.EventObject;

/**
 * Event that signals changes made to the SPC parameters.
 *
 */

 public class ParameterChangeEvent extends EventObject {

    /**
     * Constructs a new instance of the <code>ParameterChangeEvent</code>.
     * 
     * @param source the object on which the event initially occurred
     * 
     * @exception IllegalArgumentException if source is null
     */
    public ParameterChangeEvent(Object source) {
    
    	// EventObject rejects a null source.
    	super(source);
    
    }

}
