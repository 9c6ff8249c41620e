/*
 * Builds in-memory conversion definitions for a fixed set of customizing tables and writes them as
 * one database description to an XML file. Each nested class has one static getDefaultExchgTable
 * method. It creates a TableConversion, collects FieldConversion column definitions in a Vector in
 * a fixed order, attaches them with setFields and returns the table; failures there are traced
 * through the shared m_location handle instead of being thrown. writeDefaultDatabaseProperties
 * calls every builder, wraps the results in a DatabaseConversion and hands it to XmlDbScheme with
 * the file name held in the static c_xmlFilename. That name is shared state: the one-argument
 * overload overwrites it before delegating, and it stays set for later calls.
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
 * This class contains methods that write out fresh copies of the fixed names
 * properties file for mapping and conversion if needed. This includes all release
 * specific and client specific tables.
 * 
 */
public class ConversionTableExchgConstants {

    /**
     * Initial value of c_xmlFilename; it is the file written only when the no-argument
     * writeDefaultDatabaseProperties runs before any call of the overload that takes a file name.
     */
    private static final String DEFAULT_XML_FILENAME = "properties/databaseConversion_new.xml";
    
    /**
     * Target file of every write, held in a static field that no code path resets. Example:
     * writeDefaultDatabaseProperties("a.xml") followed by writeDefaultDatabaseProperties() writes
     * a.xml twice and never touches the default file.
     */
    private static String c_xmlFilename = DEFAULT_XML_FILENAME;
    /**
     * Logging handle shared by every nested builder and by main; each catch block passes it the
     * caught exception with the same first argument, 500, and the same message text.
     */
    private final static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(ConversionTableExchgConstants.class);

    /**
     * Class for exchange table definition
     * 
     */
    public static class UnitOfMeasurement {
        /**
         * Builds the default exchange table definition.
         * 
         * @return Table conversion table instance
         */
        static TableConversion getDefaultExchgTable() {
            // Columns are added in the order of the blocks below, and this Vector order is the
            // order handed to setFields, so moving a block moves that column within T006.
            Vector fields = new Vector();

            TableConversion defaultTable = null;

            try {
                // Source and second name are both T006; the remaining arguments (ConversionEngine,
                // 1, String, null, customizing) repeat in most builders of this file. If this
                // constructor throws, defaultTable stays null and the method returns null.
                defaultTable = new TableConversion("T006", "T006", "ConversionEngine", 1, "String", null, "customizing");

                // Nine-argument form: column name, second name (empty here), source type, target
                // type, a fifth string (empty here), two integers (3 and 0) and two flags. In T006
                // the final flag is true for MANDT, MSEHI, KZEX3, KZEX6, KZKEH, KZWOB, KZ1EH and
                // KZ2EH and false for every other column.
                FieldConversion field = new FieldConversion("MANDT", "", "string", "unistring", "", 3, 0, false, true);
                fields.addElement(field);

                field = new FieldConversion("MSEHI", "", "string", "unistring", "", 3, 0, false, true);
                fields.addElement(field);

                field = new FieldConversion("KZEX3", "", "string", "unistring", "", 1, 0, false, true);
                fields.addElement(field);

                field = new FieldConversion("KZEX6", "", "string", "unistring", "", 1, 0, false, true);
                fields.addElement(field);

                // Seven-argument form without the two integers; in this file it appears only for
                // columns whose target type is integer or SAPdate, as here for ANDEC.
                field = new FieldConversion("ANDEC", "", "string", "integer", "", false, false);
                fields.addElement(field);

                field = new FieldConversion("KZKEH", "", "string", "unistring", "", 1, 0, false, true);
                fields.addElement(field);

                field = new FieldConversion("KZWOB", "", "string", "unistring", "", 1, 0, false, true);
                fields.addElement(field);

                field = new FieldConversion("KZ1EH", "", "string", "unistring", "", 1, 0, false, true);
                fields.addElement(field);

                field = new FieldConversion("KZ2EH", "", "string", "unistring", "", 1, 0, false, true);
                fields.addElement(field);

                // DIMID uses the same 6, 0 pair that the Dimension builder passes for its own
                // dimid column.
                field = new FieldConversion("DIMID", "", "string", "unistring", "", 6, 0, false, false);
                fields.addElement(field);

                field = new FieldConversion("ZAEHL", "", "string", "integer", "", false, false);
                fields.addElement(field);

                field = new FieldConversion("NENNR", "", "string", "integer", "", false, false);
                fields.addElement(field);

                field = new FieldConversion("EXP10", "", "string", "integer", "", false, false);
                fields.addElement(field);

                // ADDKO is the only T006 column with a nonzero second integer (6, with 9 as the
                // first); the sole other nonzero second integer in this file is ukurs in TCURR,
                // with 5.
                field = new FieldConversion("ADDKO", "", "string", "double", "", 9, 6, false, false);
                fields.addElement(field);

                field = new FieldConversion("EXPON", "", "string", "integer", "", false, false);
                fields.addElement(field);

                // DECAN is the only T006 column whose source type is integer rather than string.
                field = new FieldConversion("DECAN", "", "integer", "integer", "", false, false);
                fields.addElement(field);

                field = new FieldConversion("ISOCODE", "", "string", "unistring", "", 3, 0, false, false);
                fields.addElement(field);

                field = new FieldConversion("PRIMARY", "", "string", "unistring", "", 1, 0, false, false);
                fields.addElement(field);

                // TEMP_VALUE uses bigdecimal for both source and target, unlike the string-sourced
                // columns around it.
                field = new FieldConversion("TEMP_VALUE", "", "bigdecimal", "bigdecimal", "", 6, 0, false, false);
                fields.addElement(field);

                field = new FieldConversion("TEMP_UNIT", "", "string", "unistring", "", 3, 0, false, false);
                fields.addElement(field);

                field = new FieldConversion("FAMUNIT", "", "string", "unistring", "", 1, 0, false, false);
                fields.addElement(field);

                // DATA_ORIGIN is appended last and is the only T006 column whose first flag is
                // true; the same 10, 0, true, false definition closes most builders in this file.
                field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                // Reached only when every constructor above succeeded; an exception part way
                // through skips this call, and the table is then returned without any fields
                // attached.
                defaultTable.setFields(fields);
            } catch (Exception ex) {
                // The failure is traced and swallowed, so callers never receive an exception from
                // this builder and get either null or a field-less table instead.
                m_location.traceThrowableT(500, "Exception Details", ex);
            }

            return defaultTable;
        }
    }
    /**
     * Class for exchange table definition
     * 
     */
    public static class UnitOfMeasurementDescription {
        /**
         * Builds the default exchange table definition.
         * 
         * @return Table conversion table instance
         */
        static TableConversion getDefaultExchgTable() {
            // Same shape as the T006 builder: a fresh Vector per call, so repeated calls never
            // share field lists.
            Vector fields = new Vector();

            TableConversion defaultTable = null;

            try {
                // Builds T006A with the same table arguments as T006; only its first three
                // columns, MANDT, SPRAS and MSEHI, carry the final flag true.
                defaultTable = new TableConversion("T006A", "T006A", "ConversionEngine", 1, "String", null, "customizing");

                FieldConversion field = new FieldConversion("MANDT", "", "string", "unistring", "", 3, 0, false, true);
                fields.addElement(field);

                // SPRAS uses a 2, 0 pair; the description builders for T006A, T006T and TCURT all
                // place spras second, directly after the client column.
                field = new FieldConversion("SPRAS", "", "string", "unistring", "", 2, 0, false, true);
                fields.addElement(field);

                field = new FieldConversion("MSEHI", "", "string", "unistring", "", 3, 0, false, true);
                fields.addElement(field);

                field = new FieldConversion("MSEH3", "", "string", "unistring", "", 3, 0, false, false);
                fields.addElement(field);

                field = new FieldConversion("MSEH6", "", "string", "unistring", "", 6, 0, false, false);
                fields.addElement(field);

                field = new FieldConversion("MSEHT", "", "string", "unistring", "", 10, 0, false, false);
                fields.addElement(field);

                // MSEHL has the largest first integer of this table (30), after MSEH3 (3), MSEH6
                // (6) and MSEHT (10).
                field = new FieldConversion("MSEHL", "", "string", "unistring", "", 30, 0, false, false);
                fields.addElement(field);

                field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);
            } catch (Exception ex) {
                m_location.traceThrowableT(500, "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Class for exchange table definition
     * 
     */
    public static class Dimension {
        /**
         * Builds the default exchange table definition.
         * 
         * @return Table conversion table instance
         */
  
		static TableConversion getDefaultExchgTable() {
			Vector fields = new Vector();

			TableConversion defaultTable = null;

			try {
				// Builds T006D; its column names are lower case, unlike the upper-case names used
				// for T006 and T006A, and they are passed to FieldConversion as written.
				defaultTable = new TableConversion("T006D", "T006D",
						"ConversionEngine", 1, "String", null, "customizing");

				// mandt and dimid are the only T006D columns with the final flag true.
				FieldConversion field = new FieldConversion("mandt", "",
						"string", "unistring", "", 3, 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("dimid", "", "string", "unistring", "", 6, 0,
						false, true);
				fields.addElement(field);

				// The seven columns from leng to light all use the seven-argument integer form
				// with both flags false.
				field = new FieldConversion("leng", "", "string", "integer", "", false,
						false);
				fields.addElement(field);

				field = new FieldConversion("mass", "", "string", "integer", "", false,
						false);
				fields.addElement(field);

				field = new FieldConversion("timex", "", "string", "integer", "", false,
						false);
				fields.addElement(field);

				field = new FieldConversion("ecurr", "", "string", "integer", "", false,
						false);
				fields.addElement(field);

				field = new FieldConversion("temp", "", "string", "integer", "", false,
						false);
				fields.addElement(field);

				field = new FieldConversion("molqu", "", "string", "integer", "", false,
						false);
				fields.addElement(field);

				field = new FieldConversion("light", "", "string", "integer", "", false,
						false);
				fields.addElement(field);

				field = new FieldConversion("mssie", "", "string", "unistring", "", 3,
						0, false, false);
				fields.addElement(field);

				// temp_dep is the last lower-case column; DATA_ORIGIN below keeps upper case like
				// in every other builder.
				field = new FieldConversion("temp_dep", "", "string", "unistring", "",
						1, 0, false, false);
				fields.addElement(field);
                field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                // As in the other builders, an exception before this line leaves T006D without
                // fields but still returned.
                defaultTable.setFields(fields);
			} catch (Exception ex) {
				m_location.traceThrowableT(500, "Exception Details", ex);
			}

			return defaultTable;
		}
	}
	
    /**
     * Class for exchange table definition
     * 
     */
    public static class DimensionDescription {
        /**
         * Builds the default exchange table definition.
         * 
         * @return Table conversion table instance
         */
		static TableConversion getDefaultExchgTable() {
			Vector fields = new Vector();

			TableConversion defaultTable = null;

			try {
				// Builds T006T; mandt, spras and dimid carry the final flag true, while txdim (20,
				// 0) and DATA_ORIGIN do not.
				defaultTable = new TableConversion("T006T", "T006T",
						"ConversionEngine", 1, "String", null, "customizing");

				FieldConversion field = new FieldConversion("mandt", "",
						"string", "unistring", "", 3, 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("spras", "", "string", "unistring", "", 2, 0,
						false, true);
				fields.addElement(field);

				field = new FieldConversion("dimid", "", "string", "unistring", "", 6, 0,
						false, true);
				fields.addElement(field);

				field = new FieldConversion("txdim", "", "string", "unistring", "", 20,
						0, false, false);
				fields.addElement(field);
                field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);
			} catch (Exception ex) {
				m_location.traceThrowableT(500, "Exception Details", ex);
			}

			return defaultTable;
		}
	}

    /**
     * Class for exchange table definition
     * 
     */
     public static class EuropeanMonetaryUnion {
         /**
         * Builds the default exchange table definition.
         * 
         * @return Table conversion table instance
         */
		static TableConversion getDefaultExchgTable() {
			Vector fields = new Vector();

			TableConversion defaultTable = null;

			try {
				// Builds EWUKEYS; mandt and ewwu_key are its only columns with the final flag
				// true.
				defaultTable = new TableConversion("EWUKEYS", "EWUKEYS", "ConversionEngine", 1, "String", null, "customizing");
																												
				FieldConversion field = new FieldConversion("mandt", "", "string", "unistring","", 3, 0, false,	true);
				fields.addElement(field);

				field = new FieldConversion("ewwu_key", "", "string",	"unistring", "", 4, 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("waers", "", "string", "unistring", "", 5, 0, false,false);
				fields.addElement(field);

				field = new FieldConversion("kurst", "", "string", "unistring", "", 4, 0, false,	false);
				fields.addElement(field);

				// datum stays a unistring with an 8, 0 pair rather than using the SAPdate target
				// type that TCURC's gdatu uses.
				field = new FieldConversion("datum", "", "string", "unistring", "", 8, 0, false,false);
				fields.addElement(field);

				field = new FieldConversion("tcur_maint", "", "string", "unistring", "", 1, 0, false,false);
				fields.addElement(field);

				field = new FieldConversion("bkurst", "", "string", "unistring", "", 4, 0, false,false);
				fields.addElement(field);
                field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);
			} catch (Exception ex) {
				m_location.traceThrowableT(500, "Exception Details", ex);
			}
			
			return defaultTable;
		}
	}

	// ------------------------------
	// Currency code and currency keys
	// ------------------------------
    
    /**
     * Class for exchange table definition
     * 
     */
    public static class CurrencyCode {
        /**
         * Builds the default exchange table definition.
         * 
         * @return Table conversion table instance
         */
	    static TableConversion getDefaultExchgTable() {
		    Vector fields = new Vector();
		
		    TableConversion defaultTable = null;
		
		    try {
			    // Builds TCURC; besides DATA_ORIGIN, the columns isocd, altwr and XPRIMARY also
			    // set the first flag true, the first table in this file where other columns do so.
			    defaultTable = new TableConversion("TCURC", "TCURC", "ConversionEngine", 1, "String", null, "customizing");
																												
			    FieldConversion field = new FieldConversion("mandt", "", "string", "unistring","", 3, 0, false,	true);
			    fields.addElement(field);

			    // mandt and waers are the only TCURC columns with the final flag true.
			    field = new FieldConversion("waers", "", "string", "unistring", "", 5, 0, false, true);
			    fields.addElement(field);

			    field = new FieldConversion("isocd", "", "string", "unistring", "", 3, 0, true,false);
			    fields.addElement(field);

			    field = new FieldConversion("altwr", "", "string", "unistring", "", 3, 0, true,false);
			    fields.addElement(field);

			    // gdatu is converted to SAPdate with the seven-argument form here, whereas TCURF,
			    // TCURN and TCURR keep their gdatu as unistring with 8, 0.
			    field = new FieldConversion("gdatu", "", "string",	"SAPdate", "", false, false);
			    fields.addElement(field);

			    field = new FieldConversion("XPRIMARY", "", "string", "unistring", "", 1, 0, true,false);
			    fields.addElement(field);
			
			    field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);
		    } catch (Exception ex) {
			    m_location.traceThrowableT(500, "Exception Details", ex);
		    }
		
		    return defaultTable;
	    }
    }
    
    /**
     * Class for exchange table definition
     * 
     */
    public static class CurrencyCodeDescription {
        /**
         * Builds the default exchange table definition.
         * 
         * @return Table conversion table instance
         */ 
	    static TableConversion getDefaultExchgTable() {
		    Vector fields = new Vector();
		    TableConversion defaultTable = null;
		    try {
			    // Builds TCURT; mandt, spras and waers carry the final flag true, and ltext (40)
			    // and ktext (15) are its only other columns before DATA_ORIGIN.
			    defaultTable = new TableConversion("TCURT", "TCURT", "ConversionEngine", 1, "String", null, "customizing");
													
			    FieldConversion field = new FieldConversion("mandt", "", "string", "unistring","", 3, 0, false,	true);
			    fields.addElement(field);

			    field = new FieldConversion("spras", "", "string", "unistring", "", 2, 0, false,	true);
			    fields.addElement(field);

			    field = new FieldConversion("waers", "", "string", "unistring", "", 5, 0, false, true);
			    fields.addElement(field);

			    field = new FieldConversion("ltext", "", "string", "unistring", "", 40, 0, false,	false);
			    fields.addElement(field);

			    field = new FieldConversion("ktext", "", "string", "unistring", "", 15, 0, false,	false);
			    fields.addElement(field);
			
			    field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);
				
                defaultTable.setFields(fields);
            } catch (Exception ex) {
			    m_location.traceThrowableT(500, "Exception Details", ex);
		    }
		    return defaultTable;
	    }
    }
	

	// Expiring currencies
    
    /**
     * Class for exchange table definition
     * 
     */
    public static class ExpiringCurrencies {
        /**
         * Builds the default exchange table definition.
         * 
         * @return Table conversion table instance
         */ 
        static TableConversion getDefaultExchgTable() {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            try {
                // Third argument is ExpiringCurrencies rather than ConversionEngine, and this
                // builder appends no DATA_ORIGIN column.
                defaultTable = new TableConversion("TCURE", "TCURE", "ExpiringCurrencies", 1, "String", null, "customizing");
                                                                                    
                FieldConversion field = new FieldConversion("mandt", "", "string", "unistring","", 3, 0, false,true);
                fields.addElement(field);
                field = new FieldConversion("curc_old", "", "string", "unistring", "", 5, 0, false,true);
                fields.addElement(field);
                // cause and curc_new set the first flag true and the final flag false, the reverse
                // of mandt and curc_old above.
                field = new FieldConversion("cause", "", "string", "unistring", "", 5, 0, true,false);
                fields.addElement(field);
                field = new FieldConversion("curc_new", "", "string", "unistring", "", 5, 0, true,false);
                fields.addElement(field);
                defaultTable.setFields(fields);
            } catch (Exception ex) {
                m_location.traceThrowableT(500, "Exception Details", ex);
            }
            return defaultTable;
        }
    }

	
	//Object type for expiring currencies
    
    /**
     * Class for exchange table definition
     * 
     */
    public static class ObjectType {    
        /**
         * Builds the default exchange table definition.
         * 
         * @return Table conversion table instance
         */ 
        static TableConversion getDefaultExchgTable() {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            try {
                // Third argument is ObjectTypeForExpiringCurrencies; the table has a single
                // column, object, with 20, 0 and the final flag true, and no client column.
                defaultTable = new TableConversion("TCURO", "TCURO", "ObjectTypeForExpiringCurrencies", 1, "String", null, "customizing");
                                                                                    
                FieldConversion field = new FieldConversion("object", "", "string", "unistring", "", 20, 0, false, true);
                fields.addElement(field);
                defaultTable.setFields(fields);
            } catch (Exception ex) {
                m_location.traceThrowableT(500, "Exception Details", ex);
            }
            return defaultTable;
        }
    }

	//Warning period for expiring currencies
    
    /**
     * Class for exchange table definition
     * 
     */
    public static class WarningPeriod {
        /**
         * Builds the default exchange table definition.
         * 
         * @return Table conversion table instance
         */ 
        static TableConversion getDefaultExchgTable() {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            try {
                // Third argument is WaringPeriodForExpiringCurrencies, as spelled, rather than
                // ConversionEngine; no DATA_ORIGIN column is added.
                defaultTable = new TableConversion("TCURY", "TCURY", "WaringPeriodForExpiringCurrencies", 1, "String", null, "customizing");
                                                                                        
                FieldConversion field = new FieldConversion("mandt", "", "string", "unistring", "", 3, 0, false,true);
                fields.addElement(field);
                field = new FieldConversion("cause", "", "string", "unistring", "", 5, 0, false,true);
                fields.addElement(field);
                // object repeats the 20, 0 definition of the single TCURO column, with the final
                // flag true like mandt and cause.
                field = new FieldConversion("object", "", "string", "unistring", "", 20, 0, false, true);
                fields.addElement(field);
                // warndate and errordate both use the seven-argument SAPdate form with both flags
                // false.
                field = new FieldConversion("warndate","", "string","SAPdate", "", false, false);
                fields.addElement(field);
                field = new FieldConversion("errordate","", "string","SAPdate","", false, false);
                fields.addElement(field);
                defaultTable.setFields(fields);
            } catch (Exception ex) {
                m_location.traceThrowableT(500, "Exception Details", ex);
            }
            return defaultTable;
        }
    }



	// --------------------
	// Conversion factors
	// --------------------
    
    /**
     * Class for exchange table definition
     * 
     */
    public static class CurrencyConversionFactor {
        /**
         * Builds the default exchange table definition.
         * 
         * @return Table conversion table instance
         */ 
	    static TableConversion getDefaultExchgTable() {
		    Vector fields = new Vector();
		    TableConversion defaultTable = null;
		    try {
			    // The integer argument is 2 here, while most builders pass 1 and TCURV passes 3;
			    // the first five columns, mandt through gdatu, carry the final flag true.
			    defaultTable = new TableConversion("TCURF", "TCURF", "ConversionEngine", 2, "String", null, "customizing");												
			    FieldConversion field = new FieldConversion("mandt", "", "string", "unistring","", 3, 0, false,	true);
			    fields.addElement(field);

			    field = new FieldConversion("kurst", "", "string", "unistring", "", 4, 0, false,true);
			    fields.addElement(field);

			    field = new FieldConversion("fcurr", "", "string", "unistring", "", 5, 0, false, true);
			    fields.addElement(field);

			    field = new FieldConversion("tcurr", "", "string", "unistring", "", 5, 0, false,true);
			    fields.addElement(field);

			    field = new FieldConversion("gdatu", "", "string", "unistring", "", 8, 0, false, true);
			    fields.addElement(field);

			    // ffact and tfact both map string to double with 9, 0, so neither has a nonzero
			    // second integer.
			    field = new FieldConversion("ffact", "", "string", "double", "", 9, 0, false,false);
			    fields.addElement(field);

			    field = new FieldConversion("tfact", "", "string", "double", "", 9, 0, false,false);
			    fields.addElement(field);

			    field = new FieldConversion("abwct", "", "string", "unistring", "", 4, 0, false,false);
			    fields.addElement(field);

			    // abwga is the only TCURF column converted to SAPdate.
			    field = new FieldConversion("abwga", "", "string",	"SAPdate", "", false, false);
			    fields.addElement(field);
			
			    field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", "", 10, 0, true, false); 
		        fields.addElement(field);

                defaultTable.setFields(fields);
			} catch (Exception ex) {
				m_location.traceThrowableT(500, "Exception Details", ex);
			}
			return defaultTable;
		}
	}
	
	/**
	 * Builds TCURN; it is the only builder in this file whose second name argument is empty
	 * instead of a repeat of the table name.
	 */
	public static class CurrencyQuotation {
		static TableConversion getDefaultExchgTable() {
			Vector fields = new Vector();

			TableConversion defaultTable = null;
																											
			try {
				defaultTable = new TableConversion("TCURN","","ConversionEngine",1, "String", null, "customizing");

				FieldConversion field = new FieldConversion("mandt","","string","unistring", "", 3, 0, false, true);
				fields.addElement(field);
											
				field = new FieldConversion("fcurr","","string","unistring", "", 5, 0, false, true);
				fields.addElement(field);
									
				field = new FieldConversion("tcurr","","string","unistring", "", 5, 0, false, true);
				fields.addElement(field);
									
				field = new FieldConversion("gdatu","","string","unistring", "", 8, 0, false, true);
				fields.addElement(field);
												
				// mandt, fcurr, tcurr and gdatu carry the final flag true; notation (1, 0) does
				// not.
				field = new FieldConversion("notation","","string","unistring", "", 1, 0, false, false);
				fields.addElement(field);
				field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);
			} catch (Exception ex) {
				m_location.traceThrowableT(500, "Exception Details", ex);
			}
				
			return defaultTable;
		}
	}
    /**
     * Class for exchange table definition
     * 
     */
     public static class ExchangeRateQuotationIndicator {
         /**
         * Builds the default exchange table definition.
         * 
         * @return Table conversion table instance
         */
		static TableConversion getDefaultExchgTable() {
			Vector fields = new Vector();

			TableConversion defaultTable = null;

			try {
				// Builds TCURP; only mandt carries the final flag true, and prefix_p and prefix_m
				// share the 1, 0 pair.
				defaultTable = new TableConversion("TCURP","TCURP","ConversionEngine",1, "String", null, "customizing");

				FieldConversion field = new FieldConversion("mandt","","string","unistring", "", 3, 0, false,true);
				fields.addElement(field);
											
				field = new FieldConversion("prefix_p","","string","unistring", "", 1, 0, false,false);
				fields.addElement(field);
									
				field = new FieldConversion("prefix_m","","string","unistring", "", 1, 0, false,false);
				fields.addElement(field);
				field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);
                
                defaultTable.setFields(fields);
			} catch (Exception ex) {
				m_location.traceThrowableT(500, "Exception Details", ex);
			}
				
			return defaultTable;
		}
	}
    
	/**
	 * Builds TCURR with the same five leading columns as TCURF (mandt, kurst, fcurr, tcurr,
	 * gdatu), each with the final flag true, followed by three double columns.
	 */
	public static class CurrencyExchangeRate {
		static TableConversion getDefaultExchgTable() {
			Vector fields = new Vector();

			TableConversion defaultTable = null;
																											
			try {
				defaultTable = new TableConversion("TCURR","TCURR","ConversionEngine",1, "String", null, "customizing");

				FieldConversion field = new FieldConversion("mandt","","string","unistring", "", 3, 0, false,true);
				fields.addElement(field);

				field = new FieldConversion("kurst","","string","unistring", "", 4, 0, false,true);
				fields.addElement(field);
											
				field = new FieldConversion("fcurr","","string","unistring", "", 5, 0, false,true);
				fields.addElement(field);
									
				field = new FieldConversion("tcurr","","string","unistring", "", 5, 0, false,true);
				fields.addElement(field);
									
				field = new FieldConversion("gdatu","","string","unistring", "", 8, 0, false,true);
				fields.addElement(field);
												
				// ukurs passes 9, 5, whereas ffact and tfact below pass 9, 0, so ukurs is the only
				// double column in TCURR with a nonzero second integer.
				field = new FieldConversion("ukurs","","string","double", "", 9, 5, false,false);
				fields.addElement(field);
									
				field = new FieldConversion("ffact","","string","double", "", 9, 0, false,false);
				fields.addElement(field);
											
				field = new FieldConversion("tfact","","string","double", "", 9, 0, false,false);
				fields.addElement(field);
				field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);
			} catch (Exception ex) {
				m_location.traceThrowableT(500, "Exception Details", ex);
			}
				
			return defaultTable;
		}
	}
	
	// --------------------------------------------
	// Currency decimal places
	// --------------------------------------------
    
    /**
     * Class for exchange table definition
     * 
     */
    public static class CurrencyDecimalPlaces {
        /**
         * Builds the default exchange table definition.
         * 
         * @return Table conversion table instance
         */
        static TableConversion getDefaultExchgTable() {
            Vector fields = new Vector();

            TableConversion defaultTable = null;

            try {
                // Like TCURO, TCURX has no mandt column; its first column, currkey, is the only
                // one here with the final flag true.
                defaultTable = new TableConversion("TCURX", "TCURX", "ConversionEngine", 1, "String", null, "customizing");

                FieldConversion field = new FieldConversion("currkey", "", "string", "unistring","", 5, 0, false,  true);
                fields.addElement(field);

                // currdec uses the seven-argument integer form with both flags false.
                field = new FieldConversion("currdec", "", "string", "integer","", false, false);
                fields.addElement(field);
                field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);
            } catch (Exception ex) {
                m_location.traceThrowableT(500, "Exception Details", ex);
            }

            return defaultTable;
        }
    }
	
	
	
	// ----------------------------
	// Exchange rate types for currency translation
	// ----------------------------
    
    /**
     * Class for exchange table definition
     * 
     */
    public static class CurrencyTranslationExchangeRateType {
        /**
         * Builds the default exchange table definition.
         * 
         * @return Table conversion table instance
         */ 
        static TableConversion getDefaultExchgTable() {
            Vector fields = new Vector();

            TableConversion defaultTable = null;

            try {
                // Builds TCURV with the integer argument 3; mandt and kurst carry the final flag
                // true, and the seven columns from xinvr to xeuro do not.
                defaultTable = new TableConversion("TCURV", "TCURV", "ConversionEngine", 3, "String", null, "customizing");
                                                                                                                    
                FieldConversion field = new FieldConversion("mandt", "", "string", "unistring","", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("kurst", "", "string", "unistring", "", 4, 0, false,true);
                fields.addElement(field);
                field = new FieldConversion("xinvr", "", "string", "unistring", "", 1, 0, false,false);
                fields.addElement(field);
                field = new FieldConversion("bwaer", "", "string", "unistring", "", 5, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("xbwrl", "", "string", "unistring", "", 1, 0, false,false);
                fields.addElement(field);
                field = new FieldConversion("gkuzu", "", "string", "unistring", "", 4, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("bkuzu", "", "string", "unistring", "", 4, 0, false,false);
                fields.addElement(field);
                field = new FieldConversion("xfixd", "", "string", "unistring", "", 1, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("xeuro", "", "string", "unistring", "", 1, 0, false,false);
                fields.addElement(field);
                field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);
            } catch (Exception ex) {
                m_location.traceThrowableT(500, "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    
    /**
     * Class for exchange table definition
     * 
     */
    public static class T686A {
        /**
         * Builds the default exchange table definition without fields.
         * 
         * @return Table conversion table instance
         */ 
      static TableConversion getDefaultExchgTable() {
          // No Vector is built and setFields is never called, so the returned table carries only
          // what the TableConversion constructor sets up.
          TableConversion defaultTable = null;
          try {
              defaultTable = new TableConversion("T686A", "T686A", "ConversionEngine", 1, "String", null, "customizing");
                            
          } catch (Exception ex) {
              m_location.traceThrowableT(500, "Exception Details", ex);
          }
          return defaultTable;
      }
    }
    
    /**
     * Class for exchange table definition
     * 
     */
    public static class T686B {
        /**
         * Builds the default exchange table definition without fields.
         * 
         * @return Table conversion table instance
         */ 
        static TableConversion getDefaultExchgTable() {
            TableConversion defaultTable = null;
            try {
                // Same field-less construction as T686A, differing only in the table name.
                defaultTable = new TableConversion("T686B", "T686B", "ConversionEngine", 1, "String", null, "customizing");
                                                                                                                        
                } catch (Exception ex) {
                    m_location.traceThrowableT(500, "Exception Details", ex);
              }
                return defaultTable;
            }
    }
    
    /**
     * Class for exchange table definition
     * 
     */
     public static class ConditionGroup {
         /**
         * Builds the default exchange table definition.
         * 
         * @return Table conversion table instance
         */
		static TableConversion getDefaultExchgTable() {
			Vector fields = new Vector();

			TableConversion defaultTable = null;

			try {
                // The table name contains slashes and is passed unchanged as both names.
                defaultTable = new TableConversion("/SAPCND/GROUP_I","/SAPCND/GROUP_I","ConversionEngine", 1, "String", null, "customizing");

                // The final flag is true for MANDT, GROUPNAME, KOTABNR and KSCHL but false for
                // KAPPL and KVEWE between them, so the flagged columns are not contiguous.
                FieldConversion field = new FieldConversion("MANDT","","string","unistring", "", 3,	0, false, true);
                fields.addElement(field);
                    											
                field = new FieldConversion("GROUPNAME","","string","unistring","", 10, 0, false, true);
                fields.addElement(field);
                    										
                field = new FieldConversion("KAPPL","","string","unistring","",	3, 0, false, false);
                fields.addElement(field);
                    								
                field = new FieldConversion("KVEWE","","string","unistring","",	2,	0, false, false);
                fields.addElement(field);
                    										
                field = new FieldConversion("KOTABNR","","string","unistring","",	8, 0, false, true);
                fields.addElement(field);
                									
                field = new FieldConversion("KSCHL","","string","unistring","",	4, 0, false, true);
                fields.addElement(field);
				field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);
			} catch (Exception ex) {
				m_location.traceThrowableT(500, "Exception Details", ex);
			} 
				
			return defaultTable;
		}
	}

	// Maps the R/3 table TSTL onto the TB070 layout
	static class TSTL {
		/**
		 * Maps source table TSTL to target TB070: each column's second name argument gives its
		 * TB070 column, so MANDT becomes CLIENT, TALND becomes TAX_CTY and TATYP becomes TAX_TYPE.
		 */
		static TableConversion getDefaultExchgTable() {
			Vector fields = new Vector();
			TableConversion defaultTable = null;
			try {
				defaultTable = new TableConversion("TSTL", "TB070",
						"ConversionEngine", 1, "String", null, "customizing");
																									
				// Both types are string here, unlike the unistring targets used by the other
				// builders.
				FieldConversion field = new FieldConversion("MANDT", "CLIENT",
						"string", "string", "", 3, 0, false, true);
				fields.addElement(field);

				// VALID_4_PRODUCT keeps its name on both sides, and its fifth argument X is the
				// only nonempty fifth argument in this file apart from the matching TB070 column.
				field = new FieldConversion("VALID_4_PRODUCT",
						"VALID_4_PRODUCT", "string", "string", "X", 1, 0, false,
						false);
				fields.addElement(field);

				field = new FieldConversion("TALND", "TAX_CTY", "string", "string",
						"", 3, 0, false, true);
				fields.addElement(field);

				// LFDNR has an empty second name and maps string to bigdecimal with 6, 0; the
				// TB070 builder declares a column of the same name with bigdecimal on both sides.
				field = new FieldConversion("LFDNR", "", "string", "bigdecimal",
						"", 6, 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("TATYP", "TAX_TYPE", "string", "string",
						"", 4, 0, false, false);
				fields.addElement(field);
				// No DATA_ORIGIN column is added for this pair of tables.
				defaultTable.setFields(fields);
			} catch (Exception ex) {
				m_location.traceThrowableT(500, "Exception Details", ex);
			}
			return defaultTable;
		}
	}

	/**
	 * Describes TB070 by its own column names, which match the second names used in the TSTL
	 * builder, plus LFDNR under its own name.
	 */
	static class TB070 {
		static TableConversion getDefaultExchgTable() {
			Vector fields = new Vector();
			TableConversion defaultTable = null;
			try {
				defaultTable = new TableConversion("TB070", "TB070",
						"ConversionEngine", 1, "String", null, "customizing");
																						
				FieldConversion field = new FieldConversion("CLIENT", "",
						"string", "string", "", 3, 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("VALID_4_PRODUCT", "", "string",
						"string", "X", 1, 0, false, false);
				fields.addElement(field);

				field = new FieldConversion("TAX_CTY", "", "string", "string",
						"", 3, 0, false, true);
				fields.addElement(field);

				// The source type is bigdecimal here, matching the target type the TSTL builder
				// gives LFDNR.
				field = new FieldConversion("LFDNR", "", "bigdecimal",
						"bigdecimal", "", 6, 0, false, true);
				fields.addElement(field);

				field = new FieldConversion("TAX_TYPE", "", "string", "string",
						"", 4, 0, false, false);
				fields.addElement(field);

				defaultTable.setFields(fields);
			} catch (Exception ex) {
				m_location.traceThrowableT(500, "Exception Details", ex);
			}
			return defaultTable;
		}
	}
    
    /**
     * Class for exchange table definition
     * 
     */
     public static class ConditionGroupDescription {
         /**
         * Builds the default exchange table definition.
         * 
         * @return Table conversion table instance
         */
		static TableConversion getDefaultExchgTable() {
			Vector fields = new Vector();
			TableConversion defaultTable = null;
			try {
				// Builds /SAPCND/GROUP with no DATA_ORIGIN column.
				defaultTable = new TableConversion("/SAPCND/GROUP","/SAPCND/GROUP","ConversionEngine",1, "String", null, "customizing");
				FieldConversion field = new FieldConversion("MANDT","","string","unistring", "", 3, 0, false,	true);
				fields.addElement(field);
				field = new FieldConversion("GROUPNAME","","string","unistring","", 10, 0, false, true);
				fields.addElement(field);
				// VTEXT is the only column here with the first flag true, and its 90 is the
				// largest first integer passed anywhere in this file.
				field = new FieldConversion("VTEXT","","string","unistring","", 90, 0, true, false);
				fields.addElement(field);
				defaultTable.setFields(fields);
			} catch (Exception ex) {
				m_location.traceThrowableT(500, "Exception Details", ex);
			}
			return defaultTable;
		}
	}
    
    /**
     * Stores the given name in the shared c_xmlFilename before delegating, so it also applies to
     * any later call of the no-argument overload. A null name is stored as given and passed on to
     * XmlDbScheme.
     */
    public static boolean writeDefaultDatabaseProperties(String xmlFilename) throws Exception {
        c_xmlFilename = xmlFilename;
        return writeDefaultDatabaseProperties();
    }
    
    /**
     * Returns true after XmlDbScheme has written the file and false when an SXEException is thrown
     * while building the DatabaseConversion or writing. Any other exception propagates, because
     * only SXEException is caught.
     */
    public static boolean writeDefaultDatabaseProperties() throws Exception {
        //Vector object to group conversion table definitions
        Vector tables = new Vector();

        // The builders catch their own exceptions, so each call below adds exactly one element,
        // which is null when that builder's TableConversion constructor failed.
        try {
			/* 
			 * Generate default instances for all conversion table definitions
			 * and add them to the tables vector.
			 */
			tables.addElement(CurrencyDecimalPlaces.getDefaultExchgTable());
			tables.addElement(CurrencyTranslationExchangeRateType
					.getDefaultExchgTable());
			// The vector keeps this call order, so TCURX and TCURV come first and /SAPCND/GROUP
			// comes last in the DatabaseConversion.
			tables.addElement(UnitOfMeasurement.getDefaultExchgTable());
			tables.addElement(UnitOfMeasurementDescription.getDefaultExchgTable());
			tables.addElement(Dimension.getDefaultExchgTable());
			tables.addElement(DimensionDescription.getDefaultExchgTable());
			tables.addElement(EuropeanMonetaryUnion.getDefaultExchgTable());
			tables.addElement(CurrencyCode.getDefaultExchgTable());
			tables.addElement(CurrencyCodeDescription.getDefaultExchgTable());
			tables.addElement(ExpiringCurrencies.getDefaultExchgTable());
			tables.addElement(ObjectType.getDefaultExchgTable());
			tables.addElement(WarningPeriod.getDefaultExchgTable());
			tables.addElement(CurrencyConversionFactor.getDefaultExchgTable());
			tables.addElement(CurrencyQuotation.getDefaultExchgTable());
			tables.addElement(ExchangeRateQuotationIndicator
					.getDefaultExchgTable());
			tables
					.addElement(CurrencyExchangeRate.getDefaultExchgTable());
			tables.addElement(T686A.getDefaultExchgTable());
			tables.addElement(T686B.getDefaultExchgTable());
			tables.addElement(ConditionGroup.getDefaultExchgTable());
			// TSTL is added directly before TB070, the table named as its target.
			tables.addElement(TSTL.getDefaultExchgTable());
			tables.addElement(TB070.getDefaultExchgTable());
			tables.addElement(ConditionGroupDescription.getDefaultExchgTable());
			
			// The database name ConversionEngine is the same string most builders pass as the
			// third TableConversion argument.
			DatabaseConversion database = new DatabaseConversion(
					"ConversionEngine", tables);
            // The file name is whatever c_xmlFilename holds at this moment: the default, or the
            // last name passed to the one-argument overload.
            XmlDbScheme.writeDatabaseProperties(c_xmlFilename, database);
            return true;
        } catch (SXEException ex) {
            return false;
        }

    }

    /**
     * Any exception from the write, including ones other than SXEException, is traced through
     * m_location and not rethrown, and the boolean result is not checked.
     */
    public static void main(String[] args) throws Exception {
        try {
            // The doubled backslashes are Java escapes for single backslashes, giving a relative
            // path with backslash separators. The call also leaves c_xmlFilename set to this path
            // for the rest of the run.
            writeDefaultDatabaseProperties("com\\sap\\sxe\\maintenance\\lib\\properties\\databaseConversion_new.xml");
        } catch (Exception e) {
            m_location.traceThrowableT(500, "Exception Details", e);
        }
    }
    
}
