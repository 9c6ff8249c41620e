/*
 * Builds a fixed description of how ten source tables map to pricing-engine tables, including
 * column lists for seven of them, and writes that description to an XML file. Each nested class
 * provides one TableConversion through its package-private getDefaultExchgTable factory.
 * writeDefaultDatabaseProperties calls all ten factories in a set order, wraps the results in a
 * DatabaseConversion and passes it to XmlDbScheme with the target path. The path is kept in the
 * static c_xmlFilename, which the one-argument overload overwrites before writing, so a later
 * no-argument call reuses the last path given. main runs the whole export once with a hard-coded
 * relative path.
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
 * Every member is static, so none of this needs an instance; the nested classes only group one
 * factory per table.
 */
public class SPETableExchgConstants {
    /**
     * Read only to seed c_xmlFilename; since it is private, no shown code restores it once
     * c_xmlFilename has been overwritten.
     */
    private static final String DEFAULT_XML_FILENAME = "properties/databaseSPE_new.xml";

    /**
     * Mutable static shared by both write overloads: the one-argument overload stores its argument
     * here and the no-argument overload reads it. The value therefore persists across calls; for
     * example, after writeDefaultDatabaseProperties("a.xml"), a bare
     * writeDefaultDatabaseProperties() also writes a.xml.
     */
    private static String c_xmlFilename = DEFAULT_XML_FILENAME;
    /**
     * Single logging handle for the outer class; each nested factory reaches it as a static
     * member, so all their traces are reported under SPETableExchgConstants.
     */
    private static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(SPETableExchgConstants.class);

    /**
     * Mapping from T684 to PRCC_EXCL_GROUPS, returned without any field list attached.
     */
    public static class ConditionExclusionGroup {
        /**
         * Package-private, so only code in this package, here writeDefaultDatabaseProperties,
         * calls it; it builds a new TableConversion on every call, or returns null when the
         * constructor throws.
         */
        static TableConversion getDefaultExchgTable() {
            TableConversion defaultTable = null;
            try {
                // Every factory passes the same argument pattern: source name, target name, the
                // engine name also given to DatabaseConversion below, an int, "String", null and a
                // category. The int is 1 for all five exclusion tables and 12 to 16 for the KON
                // tables, and the category is "customizing" for the exclusion tables.
                defaultTable = new TableConversion("T684", "PRCC_EXCL_GROUPS", "salesPricingEngine", 1, "String", null, "customizing");
            }
            catch (Exception ex) {
                // The failure is traced at level 500 and swallowed, so the caller receives null
                // instead of an exception.
                m_location.traceThrowableT(500, "Exception Details", ex);
            }
            // The caller adds this result to its list as is, so a failed construction shows up
            // there as a null entry.
            return defaultTable;
        }
    }

    public static class ConditionExclusionGroupConditionTypes {
        /**
         * Builds the T684G mapping and attaches five fields in a fixed order. The Vector exists
         * before the try, but it is attached to the table only when every constructor in the block
         * has succeeded.
         */
        static TableConversion getDefaultExchgTable() {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            try {
                defaultTable = new TableConversion("T684G", "PRCC_EXCL_COND", "salesPricingEngine", 1, "String", null, "customizing");
                // FieldConversion arguments follow one pattern throughout: field name, an empty
                // string, "string", a target type ("unistring", "double" or "SAPdate"), another
                // empty string, two integers, then two flags. Across the file the second integer
                // is 0 for every unistring field and is nonzero only on some double fields, such
                // as 28 and 9. In each list, the fields whose last flag is true come before all
                // the others, here mandt, kappl, kaugr and kschl.
                FieldConversion field = new FieldConversion("mandt", "", "string", "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("kappl", "", "string", "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("kaugr", "", "string", "unistring", "", 4, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("kschl", "", "string", "unistring", "", 4, 0, false, true);
                fields.addElement(field);
                // DATA_ORIGIN reverses both flags to true, false; it is the only upper-case name
                // and comes last in both exclusion tables that list it.
                field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);
                // Reached only after all five FieldConversion constructors succeed; if any of them
                // throws, the table returned below has a target but no field list.
                defaultTable.setFields(fields);
            }
            catch (Exception ex) {
                // Catches failures from the table constructor and from any field constructor
                // alike; the method still returns whatever defaultTable holds at that point.
                m_location.traceThrowableT(500, "Exception Details", ex);
            }
            return defaultTable;
        }
    }

    public static class ConditionExclusionProcedure {
        /**
         * T684S mapping with eight fields: four leading fields with flags false, true, then four
         * with flags true, false.
         */
        static TableConversion getDefaultExchgTable() {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            try {
                defaultTable = new TableConversion("T684S", "PRCC_EXCL_PROC", "salesPricingEngine", 1, "String", null, "customizing");
                FieldConversion field = new FieldConversion("mandt", "", "string", "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("kappl", "", "string", "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("kalsm", "", "string", "unistring", "", 6, 0, false, true);
                fields.addElement(field);
                // kaulf is the only leading field in the exclusion tables whose target type is
                // double rather than unistring.
                field = new FieldConversion("kaulf", "", "string", "double", "", 5, 0, false, true);
                fields.addElement(field);
                // From here to the end of this list, every field carries true, false, the same
                // flags as DATA_ORIGIN.
                field = new FieldConversion("kauvf", "", "string", "unistring", "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("kaugr1", "", "string", "unistring", "", 4, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("kaugr2", "", "string", "unistring", "", 4, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);
                // As in the other factories, the field list is attached only if none of the eight
                // constructors above threw.
                defaultTable.setFields(fields);
            }
            catch (Exception ex) {
                m_location.traceThrowableT(500, "Exception Details", ex);
            }
            return defaultTable;
        }
    }

    public static class ConditionExclusionGroupDescription {
        /**
         * T684T mapping; like the T684 and T685Z factories, it returns the table with no field
         * list attached.
         */
        static TableConversion getDefaultExchgTable() {
            TableConversion defaultTable = null;
            try {
                defaultTable = new TableConversion("T684T", "PRCC_EXCL_GRP_T", "salesPricingEngine", 1, "String", null, "customizing");
            }
            catch (Exception ex) {
                m_location.traceThrowableT(500, "Exception Details", ex);
            }
            return defaultTable;
        }
    }

    public static class ConditionTypePricingLimits {
        /**
         * T685Z mapping to PRCC_EXCL_LIMITS, also with no field list; only the table names, engine
         * name, int 1 and category "customizing" describe it.
         */
        static TableConversion getDefaultExchgTable() {
            TableConversion defaultTable = null;
            try {
                defaultTable = new TableConversion("T685Z", "PRCC_EXCL_LIMITS", "salesPricingEngine", 1, "String", null, "customizing");
            }
            catch (Exception ex) {
                m_location.traceThrowableT(500, "Exception Details", ex);
            }
            return defaultTable;
        }
    }

    public static class PricingConditionHeader {
        /**
         * KONH mapping with the same name on both sides, category "condition" and eighteen fields,
         * of which only mandt and knumh carry the leading flag pattern.
         */
        static TableConversion getDefaultExchgTable() {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
        	try {
                // The int differs for each KON table: KONH 12, KONM 13, KONP 14, KONV 15, KONW 16.
                defaultTable = new TableConversion("KONH", "KONH", "salesPricingEngine", 12, "String", null, "condition");
                FieldConversion field = new FieldConversion("mandt", "", "string", "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("knumh", "", "string", "unistring", "", 10, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("ernam", "", "string", "unistring", "", 12, 0, false, false);
                fields.addElement(field);
                // The seven-argument overload leaves out both integers; this file uses it for
                // every SAPdate field (erdat, licdt, valdt, kdatu) and for kfaktor and kfaktor1 in
                // KONV.
                field = new FieldConversion("erdat", "", "string", "SAPdate", "", false, false);
                fields.addElement(field);
                field = new FieldConversion("kvewe", "", "string", "unistring", "", 1, 0, false, false);
                fields.addElement(field);
                // kotabnr is one of the few header fields typed double; its pair is 3 and 0, like
                // the other double fields in this file that take whole-number values.
                field = new FieldConversion("kotabnr", "", "string", "double", "", 3, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("kappl", "", "string", "unistring", "", 2, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("kschl", "", "string", "unistring", "", 4, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("vakey", "", "string", "unistring", "", 100, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("kosrt", "", "string", "unistring", "", 10, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("knuma_pi", "", "string", "unistring", "", 10, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("knuma_ag", "", "string", "unistring", "", 10, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("knuma_sq", "", "string", "unistring", "", 10, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("knuma_sd", "", "string", "unistring", "", 10, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("aktnr", "", "string", "unistring", "", 10, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("knuma_bo", "", "string", "unistring", "", 10, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("licno", "", "string", "unistring", "", 20, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("licdt", "", "string", "SAPdate", "", false, false);
                fields.addElement(field);
                // Attached only after all eighteen field constructors succeed, so a failure in any
                // one of them leaves KONH without fields.
                defaultTable.setFields(fields);
            }
        	catch (Exception ex) {
                m_location.traceThrowableT(500, "Exception Details", ex);
        	}
            return defaultTable;
        }
    }

    public static class PricingConditionItem {
        /**
         * KONP mapping with fifty fields; the leading three are mandt, knumh and kopos.
         */
        static TableConversion getDefaultExchgTable() {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
        	try {
                // Category "condition" and int 14; the engine name matches the DatabaseConversion
                // built in writeDefaultDatabaseProperties.
                defaultTable = new TableConversion("KONP", "KONP", "salesPricingEngine", 14, "String", null, "condition");
                FieldConversion field = new FieldConversion("mandt", "", "string", "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("knumh", "", "string", "unistring", "", 10, 0, false, true);
                fields.addElement(field);
                // KONP repeats KONH's two leading fields and adds kopos as a third; KONM and KONW
                // repeat these three and add klfn1 as a fourth.
                field = new FieldConversion("kopos", "", "string", "double", "", 2, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("kappl", "", "string", "unistring", "", 2, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("kschl", "", "string", "unistring", "", 4, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("knumt", "", "string", "unistring", "", 10, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("stfkz", "", "string", "unistring", "", 1, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("kzbzg", "", "string", "unistring", "", 1, 0, false, false);
                fields.addElement(field);
                // kstbm carries 15 and 3 here and in KONM, while kbetr, kstbw and the other double
                // fields with 28 and 9 keep that pair in every table that lists them.
                field = new FieldConversion("kstbm", "", "string", "double", "", 15, 3, false, false);
                fields.addElement(field);
                field = new FieldConversion("konms", "", "string", "unistring", "", 3, 0, false, false);
                fields.addElement(field);
                // Changing the pair for a field that appears in several tables, such as kbetr,
                // means editing each factory, because each list is built independently.
                field = new FieldConversion("kstbw", "", "string", "double", "", 28, 9, false, false);
                fields.addElement(field);
                field = new FieldConversion("konws", "", "string", "unistring", "", 5, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("krech", "", "string", "unistring", "", 1, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("kbetr", "", "string", "double", "", 28, 9, false, false);
                fields.addElement(field);
                field = new FieldConversion("konwa", "", "string", "unistring", "", 5, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("kpein", "", "string", "double", "", 5, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("kmein", "", "string", "unistring", "", 3, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("prsch", "", "string", "unistring", "", 4, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("kumza", "", "string", "double", "", 5, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("kumne", "", "string", "double", "", 5, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("meins", "", "string", "unistring", "", 3, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("mxwrt", "", "string", "double", "", 28, 9, false, false);
                fields.addElement(field);
                field = new FieldConversion("gkwrt", "", "string", "double", "", 28, 9, false, false);
                fields.addElement(field);
                field = new FieldConversion("pkwrt", "", "string", "double", "", 28, 9, false, false);
                fields.addElement(field);
                field = new FieldConversion("fkwrt", "", "string", "double", "", 28, 9, false, false);
                fields.addElement(field);
                field = new FieldConversion("rswrt", "", "string", "double", "", 28, 9, false, false);
                fields.addElement(field);
                field = new FieldConversion("kwaeh", "", "string", "unistring", "", 5, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("ukbas", "", "string", "double", "", 28, 9, false, false);
                fields.addElement(field);
                field = new FieldConversion("kznep", "", "string", "unistring", "", 1, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("kunnr", "", "string", "unistring", "", 10, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("mwsk1", "", "string", "unistring", "", 2, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("loevm_ko", "", "string", "unistring", "", 1, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("zaehk_ind", "", "string", "double", "", 2, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("bomat", "", "string", "unistring", "", 18, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("kbrue", "", "string", "double", "", 28, 9, false, false);
                fields.addElement(field);
                field = new FieldConversion("kspae", "", "string", "unistring", "", 1, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("bosta", "", "string", "unistring", "", 1, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("knuma_pi", "", "string", "unistring", "", 10, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("knuma_ag", "", "string", "unistring", "", 10, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("knuma_sq", "", "string", "unistring", "", 10, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("valtg", "", "string", "double", "", 2, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("valdt", "", "string", "SAPdate", "", false, false);
                fields.addElement(field);
                field = new FieldConversion("zterm", "", "string", "unistring", "", 4, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("anzauf", "", "string", "double", "", 2, 0, false, false);
                fields.addElement(field);
                // mikbas and mxkbas are the only fields in the file with the pair 20 and 6.
                field = new FieldConversion("mikbas", "", "string", "double", "", 20, 6, false, false);
                fields.addElement(field);
                field = new FieldConversion("mxkbas", "", "string", "double", "", 20, 6, false, false);
                fields.addElement(field);
                field = new FieldConversion("komxwrt", "", "string", "double", "", 28, 9, false, false);
                fields.addElement(field);
                field = new FieldConversion("aktnr", "", "string", "unistring", "", 10, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("knuma_bo", "", "string", "unistring", "", 10, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("mwsk2", "", "string", "unistring", "", 2, 0, false, false);
                fields.addElement(field);
                // Attaches all fifty fields at once; if any earlier constructor threw, this line
                // is skipped and KONP returns without fields.
                defaultTable.setFields(fields);
            }
        	catch (Exception ex) {
                m_location.traceThrowableT(500, "Exception Details", ex);
        	}
            return defaultTable;
        }
    }
        
    public static class PricingConditionQuantityScale {
        /**
         * KONM mapping with six fields; the first four form the leading group and the last two are
         * kstbm and kbetr.
         */
        static TableConversion getDefaultExchgTable() {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
        	try {
                // Int 13 and category "condition", following the pattern of the other KON
                // factories.
                defaultTable = new TableConversion("KONM", "KONM", "salesPricingEngine", 13, "String", null, "condition");
                FieldConversion field = new FieldConversion("mandt", "", "string", "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("knumh", "", "string", "unistring", "", 10, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("kopos", "", "string", "double", "", 2, 0, false, true);
                fields.addElement(field);
                // klfn1 is the fourth leading field, present only in KONM and KONW.
                field = new FieldConversion("klfn1", "", "string", "double", "", 4, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("kstbm", "", "string", "double", "", 15, 3, false, false);
                fields.addElement(field);
                field = new FieldConversion("kbetr", "", "string", "double", "", 28, 9, false, false);
                fields.addElement(field);
                // Same rule as in the other factories: the six-field list is attached only when
                // every constructor above succeeded.
                defaultTable.setFields(fields);
            }
        	catch (Exception ex) {
                m_location.traceThrowableT(500, "Exception Details", ex);
        	}
            return defaultTable;
        }
    }

    public static class PricingConditionValueScale {
        /**
         * KONW mirrors KONM field for field, except that the fifth field is kstbw with 28 and 9
         * instead of kstbm with 15 and 3.
         */
        static TableConversion getDefaultExchgTable() {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
        	try {
                // Int 16, the highest of the KON tables.
                defaultTable = new TableConversion("KONW", "KONW", "salesPricingEngine", 16, "String", null, "condition");
                FieldConversion field = new FieldConversion("mandt", "", "string", "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("knumh", "", "string", "unistring", "", 10, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("kopos", "", "string", "double", "", 2, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("klfn1", "", "string", "double", "", 4, 0, false, true);
                fields.addElement(field);
                // kstbw uses the same pair, 28 and 9, as it does in KONP.
                field = new FieldConversion("kstbw", "", "string", "double", "", 28, 9, false, false);
                fields.addElement(field);
                field = new FieldConversion("kbetr", "", "string", "double", "", 28, 9, false, false);
                fields.addElement(field);
                defaultTable.setFields(fields);
            }
        	catch (Exception ex) {
                m_location.traceThrowableT(500, "Exception Details", ex);
        	}
            return defaultTable;
        }
    }

    public static class PricingConditionTransactionData {
        /**
         * KONV mapping with sixty-one fields; the leading five are mandt, knumv, kposn, stunr and
         * zaehk.
         */
        static TableConversion getDefaultExchgTable() {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
        	try {
		                // Int 15 and category "condition"; KONV is the last table added in
		                // writeDefaultDatabaseProperties.
		                defaultTable = new TableConversion("KONV", "KONV", "salesPricingEngine", 15, "String", null, "condition");
		        FieldConversion field = new FieldConversion("mandt",     "", "string",   "unistring", "", 3,  0, false, true);
		        fields.addElement(field);
		        // knumv and kposn are 32 wide, whereas knumh is 10 in every table that lists it,
		        // including KONV further down.
		        field = new FieldConversion("knumv",     "", "string",   "unistring", "", 32,  0, false, true);
		        fields.addElement(field);
		        field = new FieldConversion("kposn",     "", "string",   "unistring", "", 32,  0, false, true);
		        fields.addElement(field);
		        field = new FieldConversion("stunr",     "", "string",   "double",   "", 3,  0, false, true);
		        fields.addElement(field);
		        field = new FieldConversion("zaehk",     "", "string",   "double",   "", 2,  0, false, true);
		        fields.addElement(field);
		        field = new FieldConversion("kappl",     "", "string",   "unistring", "", 2,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kschl",     "", "string",   "unistring", "", 4,  0, false, false);
		        fields.addElement(field);
		        // kdatu is the only SAPdate field in KONV and uses the seven-argument overload,
		        // like the date fields in KONH and KONP.
		        field = new FieldConversion("kdatu",     "", "string",   "SAPdate",     "", false, false);
		        fields.addElement(field);
		        field = new FieldConversion("krech",     "", "string",   "unistring", "", 1,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kawrt",     "", "string",   "double",   "", 28,  9, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kbetr",     "", "string",   "double",   "", 28,  9, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("waers",     "", "string",   "unistring", "", 5,  0, false, false);
		        fields.addElement(field);
		        // kkurs is the only field in the file with the pair 12 and 6.
		        field = new FieldConversion("kkurs",     "", "string",   "double",   "", 12,  6, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kpein",     "", "string",   "double",   "", 5,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kmein",     "", "string",   "unistring", "", 3,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kumza",     "", "string",   "double",   "", 5,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kumne",     "", "string",   "double",   "", 5,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kntyp",     "", "string",   "unistring", "", 1,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kstat",     "", "string",   "unistring", "", 1,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("knprs",     "", "string",   "unistring", "", 1,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kruek",     "", "string",   "unistring", "", 1,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kreli",     "", "string",   "unistring", "", 1,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kherk",     "", "string",   "unistring", "", 1,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kgrpe",     "", "string",   "unistring", "", 1,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("koupd",     "", "string",   "unistring", "", 1,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kolnr",     "", "string",   "double",   "", 2,  0, false, false);
		        fields.addElement(field);
		        // In KONV, knumh and kopos are ordinary fields with flags false, false, unlike in
		        // KONP, KONM and KONW where they lead the list.
		        field = new FieldConversion("knumh",     "", "string",   "unistring", "", 10,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kopos",     "", "string",   "double",   "", 2,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kvsl1",     "", "string",   "unistring", "", 3,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("sakn1",     "", "string",   "unistring", "", 10,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("mwsk1",     "", "string",   "unistring", "", 2,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kvsl2",     "", "string",   "unistring", "", 3,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("sakn2",     "", "string",   "unistring", "", 10,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("mwsk2",     "", "string",   "unistring", "", 2,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("lifnr",     "", "string",   "unistring", "", 10,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kunnr",     "", "string",   "unistring", "", 10,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kdiff",     "", "string",   "double",   "", 28,  9, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kwert",     "", "string",   "double",   "", 28,  9, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("ksteu",     "", "string",   "unistring", "", 1,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kinak",     "", "string",   "unistring", "", 1,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("koaid",     "", "string",   "unistring", "", 1,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("zaeko",     "", "string",   "double",   "", 2,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kmxaw",     "", "string",   "unistring", "", 1,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kmxwr",     "", "string",   "unistring", "", 1,  0, false, false);
		        fields.addElement(field);
		        // kfaktor is typed double but uses the seven-argument overload, so, unlike every
		        // other double field, it gives no integer pair.
		        field = new FieldConversion("kfaktor",     "", "string",   "double",   "", false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kdupl",     "", "string",   "unistring", "", 1,  0, false, false);
		        fields.addElement(field);
		        // kfaktor1 follows the same seven-argument form as kfaktor.
		        field = new FieldConversion("kfaktor1",     "", "string",   "double",   "", false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kzbzg",     "", "string",   "unistring", "", 1,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kstbs",     "", "string",   "double",   "", 28,  9, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("konms",     "", "string",   "unistring", "", 3,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("konws",     "", "string",   "unistring", "", 5,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kawrt_k",     "", "string",   "double",   "", 28,  9, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kwaeh",     "", "string",   "unistring", "", 5,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kwert_k",     "", "string",   "double",   "", 28,  9, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kfkiv",     "", "string",   "unistring", "", 1,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kvarc",     "", "string",   "unistring", "", 1,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("kmprs",     "", "string",   "unistring", "", 1,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("prsqu",     "", "string",   "unistring", "", 1,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("varcond",     "", "string",   "unistring", "", 26,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("stufe",     "", "string",   "double",   "", 2,  0, false, false);
		        fields.addElement(field);
		        field = new FieldConversion("wegxx",     "", "string",   "double",   "", 4,  0, false, false);
		        fields.addElement(field);
	                // Still inside the try opened above, so this call runs only when all sixty-one
	                // field constructors succeed.
	                defaultTable.setFields(fields);
	            }
	        	catch (Exception ex) {
	                // Same trace-and-swallow handling as the other factories; defaultTable may be
	                // null or lack fields when this runs.
	                m_location.traceThrowableT(500, "Exception Details", ex);
	        	}
	            // The braces after this return close the method and then the
	            // PricingConditionTransactionData class, so the write methods below belong to the
	            // outer class.
	            return defaultTable;
    }
}

    /**
     * Stores xmlFilename in the shared static before delegating and never restores the previous
     * value, so it also governs every later no-argument call; a null argument is stored and passed
     * on unchanged.
     */
    public static boolean writeDefaultDatabaseProperties(String xmlFilename) throws Exception {
        c_xmlFilename = xmlFilename;
        return writeDefaultDatabaseProperties();
    }

    /**
     * Rebuilds all ten tables on every call. Returns true after a successful write and false when
     * an SXEException is raised; any other exception type propagates to the caller.
     */
    public static boolean writeDefaultDatabaseProperties() throws Exception {
        // The order of the ten adds below is the order handed to DatabaseConversion: the five
        // exclusion tables, then header, item, quantity scale, value scale and transaction data.
        // An entry is null when its factory's table constructor failed.
        Vector tables = new Vector();
        try {
            tables.addElement(ConditionExclusionGroup.getDefaultExchgTable());
            tables.addElement(ConditionExclusionGroupConditionTypes.getDefaultExchgTable());
            tables.addElement(ConditionExclusionProcedure.getDefaultExchgTable());
            tables.addElement(ConditionExclusionGroupDescription.getDefaultExchgTable());
            tables.addElement(ConditionTypePricingLimits.getDefaultExchgTable());
            tables.addElement(PricingConditionHeader.getDefaultExchgTable());
            tables.addElement(PricingConditionItem.getDefaultExchgTable());
            tables.addElement(PricingConditionQuantityScale.getDefaultExchgTable());
            tables.addElement(PricingConditionValueScale.getDefaultExchgTable());
            tables.addElement(PricingConditionTransactionData.getDefaultExchgTable());
            // The engine name here matches the third TableConversion argument in every factory
            // above.
            DatabaseConversion database = new DatabaseConversion("salesPricingEngine", tables);

            // Uses c_xmlFilename as it stands now: DEFAULT_XML_FILENAME unless a one-argument call
            // has already replaced it.
            XmlDbScheme.writeDatabaseProperties(c_xmlFilename, database);
            return true;
        }
        catch (SXEException ex) {
            // Each factory catches its own exceptions, so an SXEException can come only from
            // building the DatabaseConversion or from the write itself.
            return false;
        }
    }

    /**
     * Runs one export with a fixed path; the throws clause is wider than needed, since the body
     * catches every Exception.
     */
    static public void main(String[] args) throws Exception {
        try {
            // Relative path written with backslash separators, resolved against the working
            // directory; it also replaces c_xmlFilename for the rest of the run.
            SPETableExchgConstants.writeDefaultDatabaseProperties("com\\sap\\sxe\\maintenance\\lib\\properties\\databaseSPE_new.xml");
        }
        catch (Exception e) {
            // Any exception is traced and not rethrown, so main ends normally even when the write
            // fails, and a false result from an SXEException is ignored altogether.
            m_location.traceThrowableT(500, "Exception Details", e);
        }
    }
}
