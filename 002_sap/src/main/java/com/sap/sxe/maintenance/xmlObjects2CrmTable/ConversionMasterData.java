/*
 * Builds the mapping from the condition master data objects to database tables in code and writes
 * it to an XML configuration file. Each nested class produces one TableConversion. Its
 * FieldConversion list pairs an object field name with a table column, two type names and size
 * figures. writeDefaultDatabaseProperties gathers the eight tables into a Vector, wraps them in a
 * DatabaseConversion under one database id and hands it to XmlDbScheme for writing. The target
 * file name lives in a static field that the one-argument overload replaces before writing, so it
 * carries over to later calls.
 */
package com.sap.sxe.maintenance.xmlObjects2CrmTable;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.maintenance.DatabaseConversion;
import com.sap.sxe.maintenance.FieldConversion;
import com.sap.sxe.maintenance.TableConversion;
import com.sap.sxe.maintenance.XmlDbScheme;
import com.sap.sxe.sys.exc.SXEException;

import java.util.Vector;

/**
 * Holds no instance state, since every member is static. Each nested class is called only from
 * writeDefaultDatabaseProperties in this file.
 */
public class ConversionMasterData {

	/**
	 * The XML filename by default. <br>
	 */
	private static final String DEFAULT_XML_FILENAME = "properties/ConditionMasterDataEngine.xml";

	/**
	 * Mutable target path that starts as the default and is overwritten by
	 * writeDefaultDatabaseProperties(String). A later call to the no-argument overload writes to
	 * the last path set, not to the default.
	 */
	private static String c_xmlFilename = DEFAULT_XML_FILENAME;

	/**
	 * Passed both to every TableConversion built here and to the DatabaseConversion that groups
	 * them, so the tables and the database carry the same id.
	 */
	private static final String DATABASE_ID = "ConditionMasterDataEngine";

	/**
	 * Shared by all nested classes; their catch blocks and main log through it, passing 500 and
	 * the same message.
	 */
	private static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(ConversionMasterData.class);

	/** key record map */
	static class keyMap {

		private static final String TABLE_ID = "KEYMAP";

		/**
		 * Builds the five-field mapping for the key map table. If the TableConversion constructor
		 * throws, the exception is logged and null is returned. If a later FieldConversion throws,
		 * the table is returned without setFields having been called. The other nested classes
		 * follow this same pattern.
		 */
		static TableConversion getDefaultExchgTable() {

			Vector fields = new Vector();
			TableConversion defaultTable = null;
			try {
				// This is the only table built with 0 in the fourth argument; the other seven pass
				// 10.
				defaultTable = new TableConversion(TABLE_ID, "CND_MAPM_CNV_REC",
						DATABASE_ID, 0, "String", null,"ConditionMasterData");

				// The last argument is true for the first two fields, CLIENT and VARNUMH_LOCAL,
				// and false for the three remote columns below.
				FieldConversion field = new FieldConversion("CLIENT", "CLIENT",
						"string", "unistring", "", 3, 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("VARNUMH", "VARNUMH_LOCAL",
						"string", "unistring", "", 32, 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("KNUMH", "KNUMH_REMOTE",
						"string", "unistring", "", 10, 0, false, false);
				fields.addElement(field);

				field = new FieldConversion("KOPOS", "KOPOS_REMOTE",
						"integer", "integer", "", 4, 0, false, false);
				fields.addElement(field);

				// DATBI is declared as saptimestamp, converted to string and sized 14, the same
				// shape used for the validity timestamps in conditionTableStructure.
				field = new FieldConversion("DATBI", "DATBI_REMOTE",
						"saptimestamp", "string", "", 14 , 0, false, false);
				fields.addElement(field);

				defaultTable.setFields(fields);
			}
			catch(Exception ex){
				m_location.traceThrowableT(500,"Exception Details",ex);
			}
			return defaultTable;
		}
	}

	/** scale value */
	static class scaleRate {

		private static final String TABLE_ID = "scaleRate";

		/**
		 * Maps scale values. The three leading fields carry true in the last argument: client, the
		 * condition record id and the scale line id.
		 */
		static TableConversion getDefaultExchgTable() {

			Vector fields = new Vector();
			TableConversion defaultTable = null;
			try{
				defaultTable = new TableConversion(TABLE_ID, "/SAPCND/SCALEVAL",
						DATABASE_ID, 10, "String", null,"ConditionMasterData");

				FieldConversion field = new FieldConversion("CLIENT", "CLIENT",
						"string", "unistring", "", 3, 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("conditionRecordId", "VARNUMH",
						"string", "unistring", "", 32, 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("scaleLineIdDimension", "SCALE_LINE_ID1",
						"bigdecimal", "bigdecimal", "", 4, 0, false, true);
				fields.addElement(field);

				// scaleValue maps to KBETR with 15 and 2, the same pair that rate uses for KBETR
				// in conditionTableStructure.
				field = new FieldConversion("scaleValue", "KBETR",
						"bigdecimal", "bigdecimal", "", 15 , 2, false, false);
				fields.addElement(field);

				// evaluationType also appears in scaleRateAdditionalData, where it is one of the
				// fields flagged true in the last argument.
				field = new FieldConversion("evaluationType", "EVAL_TYPE",
						"string", "unistring", "", 3 , 0, false, false);
				fields.addElement(field);

				defaultTable.setFields(fields);
			}
			catch(Exception ex){
				m_location.traceThrowableT(500,"Exception Details",ex);
			}
			return defaultTable;
		}
	}


	/** scale level */
	static class scaleLevel {

		private static final String TABLE_ID = "scaleLevel";

		/**
		 * Maps scale lines, identified by client, scaleId and scaleLineId. scaleId is the column
		 * that scaleDimension points to and that scaleDefinition also flags true.
		 */
		static TableConversion getDefaultExchgTable() {

			Vector fields = new Vector();
			TableConversion defaultTable = null;
			try {
				defaultTable = new TableConversion(TABLE_ID, "/SAPCND/SCALELIN",
						DATABASE_ID, 10, "String", null,"ConditionMasterData");

				FieldConversion field = new FieldConversion("CLIENT", "CLIENT",
						"string", "unistring", "", 3, 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("scaleId", "SCALE_ID",
						"string", "unistring", "", 32, 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("scaleLineId", "SCALE_LINE_ID",
						"bigdecimal", "bigdecimal", "", 4, 0, false, true);
				fields.addElement(field);

				// scaleAmount is sized 28 with 9, the largest figures of any bigdecimal field in
				// this file.
				field = new FieldConversion("scaleAmount", "SCALE_AMOUNT",
						"bigdecimal", "bigdecimal", "", 28, 9, false, false);
				fields.addElement(field);

				defaultTable.setFields(fields);
			}
			catch(Exception ex){
				m_location.traceThrowableT(500,"Exception Details",ex);
			}
			return defaultTable;
		}
	}




	/** scale dimension */
	static class scaleDimension {

		private static final String TABLE_ID = "scaleDimension";

		/**
		 * Links a condition record to its scales, keyed by client, record id and dimensionNumber.
		 * Each row holds the scaleId used by scaleLevel and scaleDefinition.
		 */
		static TableConversion getDefaultExchgTable() {

			Vector fields = new Vector();
			TableConversion defaultTable = null;
			try {
				defaultTable = new TableConversion(TABLE_ID, "/SAPCND/SCALEDIM",
						DATABASE_ID, 10, "String", null,"ConditionMasterData");

				FieldConversion field = new FieldConversion("CLIENT", "CLIENT",
						"string", "unistring", "", 3, 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("conditionRecordId", "VARNUMH",
						"string", "unistring", "", 32, 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("dimensionNumber", "DIM_ID",
						"bigdecimal", "bigdecimal", "", 2 , 0, false, true);
				fields.addElement(field);

				// scaleId is flagged false in the last argument here, while in scaleLevel and
				// scaleDefinition it is flagged true.
				field = new FieldConversion("scaleId", "SCALE_ID",
						"string", "unistring", "", 32, 0, false, false);
				fields.addElement(field);

				defaultTable.setFields(fields);
			}
			catch(Exception ex){
				m_location.traceThrowableT(500,"Exception Details",ex);
			}
			return defaultTable;
		}
	}



	/** scale definition */
	static class scaleDefinition {

		private static final String TABLE_ID = "scaleDefinition";

		/**
		 * Describes a scale by its type, base type, unit of measure and currency. It uses the same
		 * 32-character SCALE_ID as scaleLevel and scaleDimension.
		 */
		static TableConversion getDefaultExchgTable() {

			Vector fields = new Vector();
			TableConversion defaultTable = null;

			try{
				defaultTable = new TableConversion(TABLE_ID, "/SAPCND/SCALEDEF",
						DATABASE_ID, 10, "String", null,"ConditionMasterData");

				FieldConversion field = new FieldConversion("CLIENT", "CLIENT",
						"string", "unistring", "", 3, 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("scaleId", "SCALE_ID",
						"string", "unistring", "", 32, 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("scaleType", "SCALE_TYPE",
						"string", "unistring", "", 1 , 0, false, false);
				fields.addElement(field);

				field = new FieldConversion("scaleBaseType", "SCALE_BASE_TYPE",
						"string", "unistring", "", 3 , 0, false, false);
				fields.addElement(field);

				field = new FieldConversion("unitOfMeasure", "SCALE_UNIT",
						"string", "unistring", "", 3 , 0, false, false);
				fields.addElement(field);

				// Currency columns here are sized 5, as are KONWA and KONWS below. The
				// unit-of-measure columns SCALE_UNIT, KMEIN, KONMS and MEINS are sized 3.
				field = new FieldConversion("currencyUnit", "SCALE_CURRENCY",
						"string", "unistring", "", 5 , 0, false, false);
				fields.addElement(field);

				defaultTable.setFields(fields);
			}
			catch(Exception ex){
				m_location.traceThrowableT(500,"Exception Details",ex);
			}
			return defaultTable;
		}
	}


	static class scaleRateAdditionalData {

		private static final String TABLE_ID = "scaleRateAdditionalData";

		/**
		 * Holds per-record data for client, condition record id and evaluation type, the three
		 * fields flagged true in the last argument.
		 */
		static TableConversion getDefaultExchgTable() {

			Vector fields = new Vector();
			TableConversion defaultTable = null;

			try{
				defaultTable = new TableConversion(TABLE_ID, "/SAPCND/SCALEEVL",
						DATABASE_ID, 10, "String", null,"ConditionMasterData");

				FieldConversion field = new FieldConversion("CLIENT", "CLIENT",
						"string", "unistring", "", 3, 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("conditionRecordId", "VARNUMH",
						"string", "unistring", "", 32, 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("evaluationType", "EVAL_TYPE",
						"string", "unistring", "", 3 , 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("rateUnit", "KONWA",
						"string", "unistring", "", 5 , 0, false, false);
				fields.addElement(field);

				// Same column, types and size figures as conditionPricingUnit in
				// conditionTableStructure.
				field = new FieldConversion("conditionPricingUnit", "KPEIN",
						"bigdecimal", "bigdecimal", "", 5 , 0, false, false);
				fields.addElement(field);

				field = new FieldConversion("conditionUnit", "KMEIN",
						"string", "unistring", "", 3 , 0, false, false);
				fields.addElement(field);

				defaultTable.setFields(fields);
			}
			catch(Exception ex){
				m_location.traceThrowableT(500,"Exception Details",ex);
			}
			return defaultTable;
		}
	}





	/** table 'CNC' pricing conditions */
	static class conditionTableStructure {

		/**
		 * Builds the largest mapping, for the condition table CNC. Of its twenty fields, only
		 * client and conditionRecordId are flagged true in the last argument.
		 */
		static TableConversion getDefaultExchgTable() {

			Vector fields = new Vector();
			TableConversion defaultTable = null;
			try{
				defaultTable = new TableConversion("conditionTableStructure", "CNC", DATABASE_ID, 10, "String", null,"ConditionMasterData");

				FieldConversion field = new FieldConversion("client", "CLIENT", "string", "unistring", "", 3, 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("conditionRecordId", "VARNUMH", "string", "unistring", "", 32, 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("conditionType", "KSCHL", "string", "unistring", "", 4 , 0, false, false);
				fields.addElement(field);

				field = new FieldConversion("objectId", "OBJECT_ID", "string", "unistring", "", 32 , 0, false, false);
				fields.addElement(field);

				// Both validity timestamps spell the type name in upper case as SAPTIMESTAMP,
				// while keyMap spells it saptimestamp.
				field = new FieldConversion("validityEndTimeStamp", "TIMESTAMP_TO", "SAPTIMESTAMP", "string", "", 14 , 0, false, false);
				fields.addElement(field);

				field = new FieldConversion("releaseStatus", "RELEASE_STATUS", "string", "unistring", "", 1 , 0, false, false);
				fields.addElement(field);

				field = new FieldConversion("validityStartTimeStamp", "TIMESTAMP_FROM", "SAPTIMESTAMP", "string", "", 14 , 0, false, false);
				fields.addElement(field);

				field = new FieldConversion("supplementaryConditionType", "KSCHL_SUPP", "string", "unistring", "", 4 , 0, false, false);
				fields.addElement(field);

				field = new FieldConversion("groupId", "COND_GROUP_ID", "string", "unistring", "", 32 , 0, false, false);
				fields.addElement(field);

				field = new FieldConversion("maintenanceStatus", "MAINT_STATUS", "string", "unistring", "", 2 , 0, false, false);
				fields.addElement(field);

				field = new FieldConversion("creator", "CREATED_BY", "string", "unistring", "", 12 , 0, false, false);
				fields.addElement(field);

				field = new FieldConversion("creationTime", "CREATED_ON", "string", "unistring", "", 8 , 0, false, false);
				fields.addElement(field);



				// keyMap maps KOPOS from integer to integer with size 4. This mapping reads
				// integer, converts to bigdecimal and is sized 3.
				field = new FieldConversion("supplementaryConditionId", "KOPOS", "integer", "bigdecimal", "", 3, 0, false, false);
				fields.addElement(field);

				field = new FieldConversion("indicatorAdditionalData", "SUPP_EXIST", "string", "unistring", "", 1 , 0, false, false);
				fields.addElement(field);

				// Same field name as in scaleDimension, but there it maps bigdecimal to bigdecimal
				// and is flagged true.
				field = new FieldConversion("dimensionNumber", "SCALE_DIM", "integer", "bigdecimal", "", 2, 0, false, false);
				fields.addElement(field);

				field = new FieldConversion("rate", "KBETR", "bigdecimal", "bigdecimal", "", 15 , 2, false, false);
				fields.addElement(field);

				field = new FieldConversion("conditionPricingUnit", "KPEIN", "bigdecimal", "bigdecimal", "", 5 , 0, false, false);
				fields.addElement(field);

				field = new FieldConversion("conditionUnit", "KMEIN", "string", "unistring", "", 3 , 0, false, false);
				fields.addElement(field);

				field = new FieldConversion("rateUnit", "KONWA", "string", "unistring", "", 5 , 0, false, false);
				fields.addElement(field);

				field = new FieldConversion("calculationType", "KRECH", "string", "unistring", "", 3 , 0, false, false);
				fields.addElement(field);

				defaultTable.setFields(fields);
			}
			catch(Exception ex){
				m_location.traceThrowableT(500,"Exception Details",ex);
			}
			return defaultTable;
		}
	}


	/** table 'CNS' pricing conditions processing data */
	static class conditionTableAddlDataStructure {

		/**
		 * Maps the additional data table CNS. It has thirteen fields with a column name, then six,
		 * starting with KZNEP, that pass an empty column name.
		 */
		static TableConversion getDefaultExchgTable() {

			Vector fields = new Vector();
			TableConversion defaultTable = null;
			try{
				defaultTable = new TableConversion("conditionTableAddlDataStructure", "CNS", DATABASE_ID, 10, "String", null,"ConditionMasterData");

				FieldConversion field = new FieldConversion("client", "CLIENT", "string", "unistring", "", 3, 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("conditionRecordId", "VARNUMH", "string", "unistring", "", 32, 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("scaleType", "STFKZ", "string", "unistring", "", 1 , 0, false, false);
				fields.addElement(field);

				field = new FieldConversion("indicatorScaleBasis", "KZBZG", "string", "unistring", "", 3 , 0, false, false);
				fields.addElement(field);

				// The three conversion factor fields use int for both types and pass -1 in the
				// seventh argument, where the other fields pass 0 or more.
				field = new FieldConversion("numeratorConvertionConditionBaseUnit", "KUMZA", "int", "int", "", 10 , -1, false, false);
				fields.addElement(field);

				field = new FieldConversion("denominatorConvertionConditionBaseUnit", "KUMNE", "int", "int", "", 10 , -1, false, false);
				fields.addElement(field);

				field = new FieldConversion("baseTenExponentConvertionConditionBaseUnit", "EXPNT", "int", "int", "", 10 , -1, false, false);
				fields.addElement(field);

				field = new FieldConversion("taxCode", "MWSK1", "string", "unistring", "", 2 , 0, false, false);
				fields.addElement(field);

				field = new FieldConversion("withholdingTaxCode", "MWSK2", "string", "unistring", "", 2 , 0, false, false);
				fields.addElement(field);

				field = new FieldConversion("conditionScaleUnit", "KONMS", "string", "unistring", "", 3 , 0, false, false);
				fields.addElement(field);

				field = new FieldConversion("scaleCurrency", "KONWS", "string", "unistring", "", 5 , 0, false, false);
				fields.addElement(field);

				// conditionScaleQuantity is sized 18 with 5, unlike the 15 and 2 used by the rate
				// fields.
				field = new FieldConversion("conditionScaleQuantity", "KSTBM", "bigdecimal", "bigdecimal", "", 18 , 5, false, false);
				fields.addElement(field);

				field = new FieldConversion("baseUnit", "MEINS", "string", "unistring", "", 3 , 0, false, false);
				fields.addElement(field);

				// KZNEP also passes an empty column name, like the fields under the next comment,
				// though it is listed before that comment.
				field = new FieldConversion("KZNEP", "", "string", "unistring", "", 1 , 0, false, false);
				fields.addElement(field);

				// fields without a database column
				field = new FieldConversion("valtg", "", "double", "double", "", 2 , 0, false, false);
				fields.addElement(field);

				// valdt uses the shorter constructor without size figures, so no length or
				// decimals are given for it here.
				field = new FieldConversion("valdt", "", "SAPdate", "SAPdate", "", false, false);
				fields.addElement(field);

				field = new FieldConversion("mxwrt", "", "bigdecimal", "bigdecimal", "", 15 , 2, false, false);
				fields.addElement(field);

				field = new FieldConversion("gkwrt", "", "bigdecimal", "bigdecimal", "", 15 , 2, false, false);
				fields.addElement(field);

				field = new FieldConversion("pterm", "", "string", "unistring", "", 4 , 0, false, false);
				fields.addElement(field);

				defaultTable.setFields(fields);
			}
			catch(Exception ex){
				m_location.traceThrowableT(500,"Exception Details",ex);
			}
			return defaultTable;
		}
	}


	/**
	 * Replaces the static target path and then runs the no-argument overload, so the new path
	 * stays in effect for later calls.
	 */
	public static boolean writeDefaultDatabaseProperties(String xmlFilename)
	throws Exception {

		c_xmlFilename = xmlFilename;
		return writeDefaultDatabaseProperties();
	}


	/**
	 * Returns true after writing and false only when an SXEException is thrown. Any other
	 * exception propagates to the caller.
	 */
	public static boolean writeDefaultDatabaseProperties()
	throws Exception
	{
		//the conversion for component ConditionMasterData
		//(manually coded TableConversion objects are
		// assembled by the 'DatabaseConversion' object and written to the
		// XML configuration file)

		/* 1. assemble the tables ! */
		Vector tables = new Vector();
		// Adds the eight tables in a fixed order: scale tables first, then the two condition
		// tables, then the key map. The DatabaseConversion receives them in this order.
		try{
			// Each builder's return value is added as it comes back, null included.
			tables.addElement(scaleRate.getDefaultExchgTable());

			tables.addElement(scaleLevel.getDefaultExchgTable());
			tables.addElement(scaleDimension.getDefaultExchgTable());
			tables.addElement(scaleDefinition.getDefaultExchgTable());

			tables.addElement(scaleRateAdditionalData.getDefaultExchgTable());

			tables.addElement(conditionTableStructure.getDefaultExchgTable());
			tables.addElement(conditionTableAddlDataStructure.getDefaultExchgTable());
			tables.addElement(keyMap.getDefaultExchgTable());

			/* 2. the database */
			DatabaseConversion database =
				new DatabaseConversion(DATABASE_ID, tables);

			/* 3. write database properties to xml file ! */
			XmlDbScheme.writeDatabaseProperties(
					c_xmlFilename, database);
		}
		catch(SXEException ex){
			// An SXEException from building the DatabaseConversion or from writing is reported
			// only through this false result and is not logged.
			return false;
		}
		// Reached only when all three steps completed without an SXEException.
		return true;
	}


	/**
	 * Writes the default mapping to the XML file given below.<br>
	 * @param	args	not used
	 */
	public static void main(String[] args)
	throws Exception
	{
		// Catches and logs any exception, so main does not rethrow despite its throws clause. The
		// boolean result of the write is discarded, so a false return goes unreported.
		try{
			// The path is relative and uses backslash separators. Passing it also replaces
			// c_xmlFilename for the rest of the run.
			writeDefaultDatabaseProperties("com\\sap\\sxe\\maintenance\\lib\\properties\\databaseConversion_MasterData.xml");
		}
		catch( java.lang.Exception e ){
			m_location.traceThrowableT(500,"Exception Details",e);
		}
	}
}
