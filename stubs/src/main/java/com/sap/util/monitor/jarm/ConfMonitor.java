// Stand-in for the maker's monitoring library (com.sap.util.monitor.jarm): keeps the component
// properties that callers register, so the rest of the program runs without the library.
package com.sap.util.monitor.jarm;

import java.util.Hashtable;

public class ConfMonitor {

	private static final Hashtable<String, ICompProperties> compProps = new Hashtable<String, ICompProperties>();

	public static void setCompProps(String component, ICompProperties properties) {
		compProps.put(component, properties);
	}
}
