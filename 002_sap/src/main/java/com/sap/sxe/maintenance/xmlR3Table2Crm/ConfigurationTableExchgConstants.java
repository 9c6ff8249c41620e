/*
 * Builds one default table conversion for a relation table and writes it to an XML properties file
 * through XmlDbScheme, wrapped in a database conversion that uses the shared database id. The
 * nested class supplies the table definition. The write methods put it in a vector and pass that
 * vector on. A static file name, set by the one-argument write, chooses the output path.
 */
package com.sap.sxe.maintenance.xmlR3Table2Crm;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.maintenance.DatabaseConversion;
import com.sap.sxe.maintenance.FieldConversion;
import com.sap.sxe.maintenance.TableConversion;
import com.sap.sxe.maintenance.XmlDbScheme;
import com.sap.sxe.sys.exc.SXEException;

import java.util.Vector;

/**
 * Defines the default table conversion for configuration tables and writes it to an XML file.
 */
public class ConfigurationTableExchgConstants {

	private static final String DEFAULT_XML_FILENAME = "properties/databaseConfig_new.xml";
	/**
	 * Mutable and shared: the one-argument write overwrites it and never restores the default, so
	 * a later no-argument call writes to the last path given.
	 */
	private static String c_xmlFilename = DEFAULT_XML_FILENAME;

	/**
	 * Used both as the table's database argument and as the database conversion's id, so the two
	 * stay in step.
	 */
	private static final String DATABASE_ID = "configEngine";

	private static final ILoggingHandle m_location =
		LoggingServiceFactory.getLoggingHandle(ConfigurationTableExchgConstants.class);

	public static class ConfigurationADTRelations {
		
		/**
		 * Builds a fresh definition on every call. If the constructor throws, the exception is
		 * only traced and null is returned; if setFields throws, the table comes back without
		 * fields.
		 */
		static TableConversion getDefaultExchgTable() {
			Vector fields = new Vector();
			TableConversion defaultTable = null;

			try {
				defaultTable =
					new TableConversion(
						"/SLCE/ADT_RELTN",
						"/SLCC/ADT_REL",
						DATABASE_ID,
						1, "String", null,
						"configuration");

				// table fields
				FieldConversion field = null;

				// keyfield required
				field = new FieldConversion("mandt", "", "string", "unistring", "", 3, 0, false, true);
				fields.addElement(field);
				field = new FieldConversion("rel_type", "", "string", "unistring", "", 10, 0, false, true);
				fields.addElement(field);
				field = new FieldConversion("from_adt", "", "string", "unistring", "", 40, 0, true, false);
				fields.addElement(field);
				field = new FieldConversion("to_adt", "", "string", "unistring", "", 40, 0, true, false);
				fields.addElement(field);

				defaultTable.setFields(fields);
			} catch (Exception ex) {
				m_location.traceThrowableT(500, "Exception Details", ex);
			} // catch

			return defaultTable;
		}

	}

	public static boolean writeDefaultDatabaseProperties(String xmlFilename) throws Exception {
		c_xmlFilename = xmlFilename;
		return writeDefaultDatabaseProperties();
	}

	/** 
	 * Writes default database properties.
	 */
	public static boolean writeDefaultDatabaseProperties() throws Exception {
		Vector tables = new Vector();
		try {
			tables.addElement(ConfigurationADTRelations.getDefaultExchgTable());
			DatabaseConversion database = new DatabaseConversion(DATABASE_ID, tables);
			XmlDbScheme.writeDatabaseProperties(c_xmlFilename, database);
		} catch (SXEException ex) {
			// Only SXEException becomes false; any other exception propagates to the caller.
			return false;
		}
		return true;
	}

	/** 
	 * Main method; writes the default database properties to the library properties file.
	 */
	public static void main(String[] args) throws Exception {

		try {
			// The relative backslash path resolves against the working directory; failures are
			// traced only and the result is ignored.
			writeDefaultDatabaseProperties("com\\sap\\sxe\\maintenance\\lib\\properties\\databaseConfig_new.xml");
		} catch (Exception e) {
			m_location.traceThrowableT(500, "Exception Details", e);
		}
	}
}
