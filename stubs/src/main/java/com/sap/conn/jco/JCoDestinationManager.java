// Stand-in for the maker's JCo connector (com.sap.conn.jco): resolves destination names through
// the registered DestinationDataProvider; a name that no provider knows is read from the file
// <name>.jcoDestination (a properties file) in the folder that the system property
// jco.destinations.dir names, or in the working directory.
package com.sap.conn.jco;

import com.sap.conn.jco.ext.DestinationDataProvider;
import com.sap.conn.jco.ext.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class JCoDestinationManager {

	private JCoDestinationManager() {
	}

	public static JCoDestination getDestination(String name) throws JCoException {
		if (name == null || name.length() == 0) {
			throw new JCoException(JCoException.JCO_ERROR_ILLEGAL_ARGUMENT, "Destination name is empty");
		}
		Properties properties = null;
		DestinationDataProvider provider = Environment.getDestinationDataProvider();
		if (provider != null) {
			properties = provider.getDestinationProperties(name);
		}
		if (properties == null) {
			properties = readDestinationFile(name);
		}
		if (properties == null) {
			throw new JCoException(JCoException.JCO_ERROR_CONFIGURATION, "Destination " + name + " does not exist");
		}
		return new JCoDestination(name, properties);
	}

	private static Properties readDestinationFile(String name) throws JCoException {
		File file = new File(System.getProperty("jco.destinations.dir", "."), name + ".jcoDestination");
		if (!file.isFile()) {
			return null;
		}
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			p.load(in);
		} catch (IOException e) {
			throw new JCoException(JCoException.JCO_ERROR_CONFIGURATION, "Cannot read " + file + ": " + e.getMessage());
		}
		return p;
	}
}
