// Stand-in for the maker's JCo connector (com.sap.conn.jco): a named client destination; its
// calls go to the ERP stand-in whose folder the property "erpstandin.folder" names (or, when the
// destination has none, the system property of that name).
package com.sap.conn.jco;

import erpstandin.ErpSystem;

import java.io.File;
import java.util.Properties;

public class JCoDestination {

	public static final String ERP_FOLDER_PROPERTY = "erpstandin.folder";

	private final String name;
	private final Properties properties;

	JCoDestination(String name, Properties properties) {
		this.name = name;
		this.properties = properties;
	}

	public String getDestinationName() {
		return name;
	}

	public Properties getProperties() {
		Properties copy = new Properties();
		copy.putAll(properties);
		return copy;
	}

	ErpSystem erp() throws JCoException {
		String folder = properties.getProperty(ERP_FOLDER_PROPERTY, System.getProperty(ERP_FOLDER_PROPERTY));
		if (folder == null || folder.length() == 0) {
			throw new JCoException(JCoException.JCO_ERROR_CONFIGURATION,
					"Destination " + name + " names no ERP stand-in folder (property " + ERP_FOLDER_PROPERTY + ")");
		}
		return ErpSystem.at(new File(folder));
	}

	public JCoRepository getRepository() throws JCoException {
		return erp().getRepository();
	}

	public void ping() throws JCoException {
		erp().ping(this);
	}
}
