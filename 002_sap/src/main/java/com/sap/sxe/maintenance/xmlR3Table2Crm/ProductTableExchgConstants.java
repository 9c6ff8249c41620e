/*
 * Builds default table conversions for six product master-data source tables and writes them to an
 * XML properties file through XmlDbScheme, wrapped in one database conversion. Each nested class
 * has a single static factory that constructs its table from a target name list and a vector of
 * field conversions. The write method calls all six factories in a fixed order, collects the
 * results in a vector and hands that vector to DatabaseConversion. The output path comes from a
 * static field, which the one-argument write overwrites before delegating to the no-argument
 * write.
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
 * Defines the default table conversions for product master data tables and writes them to an XML file.
 */
public class ProductTableExchgConstants {

    /**
     * Serves only as the initial value of c_xmlFilename; nothing else reads it.
     */
    private static final String DEFAULT_XML_FILENAME = "properties/databaseProduct_new.xml";
    /**
     * Shared mutable path: once the one-argument write sets it, the default is never restored for
     * later no-argument calls.
     */
    private static String c_xmlFilename = DEFAULT_XML_FILENAME;

    /**
     * Shared by every factory and by main, so all failures are traced with the same level and
     * message.
     */
    private static final ILoggingHandle m_location =
        LoggingServiceFactory.getLoggingHandle(ProductTableExchgConstants.class);

    /**
     * Each nested class holds only a package-private static factory and no state, so its
     * definitions are rebuilt on every call.
     */
    static class ProductBaseData {
        /**
         * If the constructor throws, the catch only traces and null is returned; if setFields
         * throws, the table comes back with no fields set.
         */
        static TableConversion getDefaultExchgTable() {
            Vector fields = new Vector();
            TableConversion defaultTable = null;

            try {
                // The target argument groups five comma-separated names in parentheses, while the
                // description, unit and tax tables each name a single target.
                defaultTable =
                    new TableConversion(
                        "MARA",
                        "(COMM_PRODUCT,COMM_PRMAT,COMM_PRPRDCATR,COMM_PR_FRG_REL,COMM_PROD_VAR)",
                        "productMasterData",
                        4, "String", null,
                        "material");

                // table fields
                FieldConversion field = null;

                // keyfield required
                field = new FieldConversion("mandt", "", "string", "string", "", 3, 0, false, true);
                fields.addElement(field);
                // mandt and matnr are the only fields here with true as the last argument; every
                // later base-data field passes false.
                field = new FieldConversion("matnr", "", "string", "string", "", 18, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("meins", "", "string", "string", "", 3, 0, false, false);
                fields.addElement(field);
                // The weight and volume fields map to double with 13 and 3 as the two numeric
                // arguments, unlike the string fields, which pass 0 as the second.
                field = new FieldConversion("brgew", "", "string", "double", "", 13, 3, false, false);
                fields.addElement(field);
                field = new FieldConversion("ntgew", "", "string", "double", "", 13, 3, false, false);
                fields.addElement(field);
                field = new FieldConversion("gewei", "", "string", "string", "", 3, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("volum", "", "string", "double", "", 13, 3, false, false);
                fields.addElement(field);
                field = new FieldConversion("voleh", "", "string", "string", "", 3, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("kzkfg", "", "string", "string", "", 1, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("spart", "", "string", "string", "", 2, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("prdha", "", "string", "string", "", 18, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("mtart", "", "string", "string", "", 4, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("matkl", "", "string", "string", "", 9, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("satnr", "", "string", "string", "", 18, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("logsys", "", "string", "string", "", 10, 0, false, false);
                fields.addElement(field);

                defaultTable.setFields(fields);
            } catch (Exception ex) {
                m_location.traceThrowableT(500, "Exception Details", ex);
            } // catch

            return defaultTable;
        }

    }

    static class ProductSalesData {
        /**
         * Builds the sales-area table; besides mandt and matnr, vkorg and vtweg also pass true as
         * the last argument, making four such fields.
         */
        static TableConversion getDefaultExchgTable() {
            Vector fields = new Vector();
            TableConversion defaultTable = null;

            try {
                // Three targets share this source, listed in parentheses like the base-data
                // table's.
                defaultTable =
                    new TableConversion(
                        "MVKE",
                        "(CRMM_PR_SALESA,CRMM_PR_SALESG,COMM_PR_FRG_ROD)",
                        "productMasterData",
                        6, "String", null,
                        "material");

                // table fields
                FieldConversion field = null;

                // keyfield required
                field = new FieldConversion("mandt", "", "string", "string", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("matnr", "", "string", "string", "", 18, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("vkorg", "", "string", "string", "", 4, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("vtweg", "", "string", "string", "", 2, 0, false, true);
                fields.addElement(field);
                // From here on every field passes false last, including the five mvgr fields that
                // differ only in their trailing digit.
                field = new FieldConversion("bonus", "", "string", "string", "", 2, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("provg", "", "string", "string", "", 2, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("sktof", "", "string", "string", "", 1, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("vrkme", "", "string", "string", "", 3, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("prodh", "", "string", "string", "", 18, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("pmatn", "", "string", "string", "", 18, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("kondm", "", "string", "string", "", 2, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("mvgr1", "", "string", "string", "", 3, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("mvgr2", "", "string", "string", "", 3, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("mvgr3", "", "string", "string", "", 3, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("mvgr4", "", "string", "string", "", 3, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("mvgr5", "", "string", "string", "", 3, 0, false, false);
                fields.addElement(field);

                defaultTable.setFields(fields);
            } catch (Exception ex) {
                // A failure here is traced and contained, so writeDefaultDatabaseProperties still
                // goes on to build the remaining tables.
                m_location.traceThrowableT(500, "Exception Details", ex);
            } // catch

            return defaultTable;
        }

    }

    static class ProductDescription {
        /**
         * Smallest product table: four fields, three of them with true last (mandt, matnr, spras),
         * plus the single text field maktx of length 40.
         */
        static TableConversion getDefaultExchgTable() {
            Vector fields = new Vector();
            TableConversion defaultTable = null;

            try {
                // The fourth integer argument differs for each product-master table (4, 6, 5, 7
                // and 8), while configuration data passes 1.
                defaultTable =
                    new TableConversion(
                        "MAKT",
                        "COMM_PRSHTEXT",
                        "productMasterData",
                        5, "String", null,
                        "material");

                // table fields
                FieldConversion field = null;

                // keyfield required
                field = new FieldConversion("mandt", "", "string", "string", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("matnr", "", "string", "string", "", 18, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("spras", "", "string", "string", "", 2, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("maktx", "", "string", "string", "", 40, 0, false, false);
                fields.addElement(field);

                defaultTable.setFields(fields);
            } catch (Exception ex) {
                m_location.traceThrowableT(500, "Exception Details", ex);
            } // catch

            return defaultTable;
        }

    }

    static class ProductAlternativeUnits {
        /**
         * Alternative units: mandt, matnr and meinh take true last, and brgew and volum reuse the
         * 13/3 double layout of the base table.
         */
        static TableConversion getDefaultExchgTable() {
            Vector fields = new Vector();
            TableConversion defaultTable = null;

            try {
                defaultTable =
                    new TableConversion(
                        "MARM",
                        "COMM_PR_UNIT",
                        "productMasterData",
                        7, "String", null,
                        "material");

                // table fields
                FieldConversion field = null;

                // keyfield required
                field = new FieldConversion("mandt", "", "string", "string", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("matnr", "", "string", "string", "", 18, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("meinh", "", "string", "string", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("brgew", "", "string", "double", "", 13, 3, false, false);
                fields.addElement(field);
                field = new FieldConversion("volum", "", "string", "double", "", 13, 3, false, false);
                fields.addElement(field);
                // umrez and umren also map to double, but with 10 and 0 as their numeric
                // arguments.
                field = new FieldConversion("umrez", "", "string", "double", "", 10, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("umren", "", "string", "double", "", 10, 0, false, false);
                fields.addElement(field);

                defaultTable.setFields(fields);
            } catch (Exception ex) {
                m_location.traceThrowableT(500, "Exception Details", ex);
            } // catch

            return defaultTable;
        }

    }

    static class ProductTaxClassification {
        /**
         * Tax classification: aland is the third field with true last, followed in order by nine
         * one-character fields, taxm1 to taxm9.
         */
        static TableConversion getDefaultExchgTable() {
            Vector fields = new Vector();
            TableConversion defaultTable = null;

            try {
                defaultTable =
                    new TableConversion(
                        "MLAN",
                        "CRMM_PR_TAX",
                        "productMasterData",
                        8, "String", null,
                        "material");

                // table fields
                FieldConversion field = null;

                // keyfield required
                field = new FieldConversion("mandt", "", "string", "string", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("matnr", "", "string", "string", "", 18, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("aland", "", "string", "string", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("taxm1", "", "string", "string", "", 1, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("taxm2", "", "string", "string", "", 1, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("taxm3", "", "string", "string", "", 1, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("taxm4", "", "string", "string", "", 1, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("taxm5", "", "string", "string", "", 1, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("taxm6", "", "string", "string", "", 1, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("taxm7", "", "string", "string", "", 1, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("taxm8", "", "string", "string", "", 1, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("taxm9", "", "string", "string", "", 1, 0, false, false);
                fields.addElement(field);

                defaultTable.setFields(fields);
            } catch (Exception ex) {
                m_location.traceThrowableT(500, "Exception Details", ex);
            } // catch

            return defaultTable;
        }

    }

    static class ProductConfigurationData {
        /**
         * Unlike the other five factories, this one passes an empty target string, uses material
         * rather than productMasterData as the third argument, and adds no fields.
         */
        static TableConversion getDefaultExchgTable() {
            Vector fields = new Vector();
            TableConversion defaultTable = null;

            try {
                defaultTable =
                    new TableConversion(
                        "MARC",
                        "",
                        "material",
                        1, "String", null,
                        "material");

                // fields is still empty here, so the table carries no field conversions.
                defaultTable.setFields(fields);
            } catch (Exception ex) {
                m_location.traceThrowableT(500, "Exception Details", ex);
            } // catch

            return defaultTable;
        }

    }

    /**
     * Stores the path in the shared static before delegating, so the new path also applies to
     * later no-argument calls in the same JVM.
     */
    public static boolean writeDefaultDatabaseProperties(String xmlFilename) throws Exception {
        c_xmlFilename = xmlFilename;
        return writeDefaultDatabaseProperties();
    }

    /** 
     * Writes default database properties.
     */
    public static boolean writeDefaultDatabaseProperties() throws Exception {
        // A new vector is built on each call, so repeated calls never accumulate tables from
        // earlier runs.
        Vector tables = new Vector();
        try {
            // Tables are added in this fixed order, which differs from the order the nested
            // classes are declared in, and each factory result is added just as returned.
            tables.addElement(ProductAlternativeUnits.getDefaultExchgTable());
            tables.addElement(ProductBaseData.getDefaultExchgTable());
            tables.addElement(ProductConfigurationData.getDefaultExchgTable());
            tables.addElement(ProductSalesData.getDefaultExchgTable());
            tables.addElement(ProductDescription.getDefaultExchgTable());
            tables.addElement(ProductTaxClassification.getDefaultExchgTable());

            // The database id is written as a literal rather than taken from a constant; it
            // matches the third argument of five of the six tables.
            DatabaseConversion database = new DatabaseConversion("productMasterData", tables);
            // Only SXEException from these steps yields false; other exceptions reach the caller
            // through the throws clause.
            XmlDbScheme.writeDatabaseProperties(c_xmlFilename, database);
        } catch (SXEException ex) {
            return false;
        }
        return true;
    }

    /** 
     * Main method; writes the default database properties to the library properties file.
     */
    public static void main(String[] args) throws Exception {

        try {
            // The relative path with backslash separators resolves against the working directory;
            // any exception is traced and swallowed, and the boolean result is not checked.
            writeDefaultDatabaseProperties("com\\sap\\sxe\\maintenance\\lib\\properties\\databaseProduct_new.xml");
        } catch (Exception e) {
            m_location.traceThrowableT(500, "Exception Details", e);
        }
    }
}
