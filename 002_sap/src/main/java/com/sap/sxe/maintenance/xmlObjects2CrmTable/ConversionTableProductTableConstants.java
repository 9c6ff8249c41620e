/*
 * Builds an in-memory description of database tables and their columns and writes it to an XML
 * file through XmlDbScheme. Each nested static class holds a TABLE_ID and a getDefaultExchgTable
 * method. That method creates a TableConversion, fills a fresh Vector with FieldConversion entries
 * in a fixed order and attaches the Vector with setFields. writeDefaultDatabaseProperties calls a
 * sequence of these builders, wraps the resulting tables in a DatabaseConversion under DATABASE_ID
 * and passes it to XmlDbScheme.writeDatabaseProperties with the file name held in the static
 * c_xmlFilename. The one-argument overload replaces that static name before delegating, so later
 * no-argument calls use it too; main runs the one-argument form.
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
 * Holds only static members and nested builder classes. No code here creates an instance of it;
 * all work goes through the static writeDefaultDatabaseProperties overloads and main.
 */
public class ConversionTableProductTableConstants
{

    /**
     * Starting value of c_xmlFilename. It is used only when writeDefaultDatabaseProperties() runs
     * before any one-argument call has replaced it.
     */
    private static final String                DEFAULT_XML_FILENAME  = "properties/databaseConversion_ProductEngine.xml";
    /**
     * Mutable static target file name shared by both overloads. The one-argument overload
     * overwrites it, and the new value stays for later calls, so a no-argument call after
     * writeDefaultDatabaseProperties(name) also writes to name rather than to the default.
     */
    private static String                      c_xmlFilename         = DEFAULT_XML_FILENAME;
    /**
     * Passed as the identifier of the DatabaseConversion built in writeDefaultDatabaseProperties.
     * The per-table literal "ProductEngine" in most TableConversion calls is a separate string, so
     * changing this constant does not change those arguments.
     */
    private static final String                DATABASE_ID           = "ProductEngine";
    /**
     * One logging handle shared by the outer class and every nested builder; nested classes can
     * reach this private static field directly. Each builder's catch block and main trace
     * exceptions through it at level 500 with the text "Exception Details".
     */
    private static final ILoggingHandle        m_location            = LoggingServiceFactory
                                                                                 .getLoggingHandle(ConversionTableProductTableConstants.class);

    /**
     * Supplies the table description for TABLE_ID "productBaseData". Like the other builders it
     * keeps no state besides its constant, so each call produces a new, independent
     * TableConversion.
     */
    static class ProductBaseData
    {
        /**
         * First argument of the TableConversion constructor below. The second argument,
         * "COMM_PRODUCT", is a separate literal, so the two can be changed independently.
         */
        private static final String TABLE_ID = "productBaseData";

        /**
         * Builds the description in two steps: construct the TableConversion, then fill a local
         * Vector with eight FieldConversion objects and attach it through setFields. If the
         * constructor throws, the exception is traced and null is returned. If a FieldConversion
         * constructor throws, the table is returned without setFields having been called.
         * writeDefaultDatabaseProperties adds whatever comes back, including null, straight into
         * its table Vector.
         */
        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                // The positional arguments are TABLE_ID, "COMM_PRODUCT", "ProductEngine", 0,
                // "String", null and "material". Most product builders repeat this pattern and
                // differ only in the first two arguments.
                defaultTable = new TableConversion(TABLE_ID, "COMM_PRODUCT",
                    "ProductEngine", 0, "String", null, "material");

                // Each FieldConversion takes, in order, two names, two type strings, an empty
                // string, two numbers and two boolean flags. CLIENT here gets 3, 0 and the flags
                // false,true, the same values used for CLIENT in every "unistring" product table
                // below.
                field = new FieldConversion("CLIENT", "CLIENT", "string",
                    "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                // From PRODUCTID on, the flags switch to true,false. PRODUCTGUID is the only entry
                // after CLIENT with false,true, and it sits between two true,false fields.
                field = new FieldConversion("PRODUCTID", "PRODUCT_ID",
                    "string", "unistring", "", 40, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("PRODUCTGUID", "PRODUCT_GUID",
                    "string", "unistring", "", 32, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("PRODUCTTYPE", "PRODUCT_TYPE",
                    "string", "unistring", "", 2, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("CONFIG", "CONFIG", "string",
                    "unistring", "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("LOGSYS", "LOGSYS", "string",
                    "unistring", "", 10, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("OBJECT_FAMILY", "OBJECT_FAMILY",
                    "string", "unistring", "", 4, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("DATAORIGIN", "DATA_ORIGIN",
                    "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                // setFields runs only after every addElement has succeeded, and it receives the
                // whole local Vector at once. If an exception occurs first, setFields is skipped
                // and no field list is attached at all.
                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                // Exceptions of any type are traced and swallowed here instead of being thrown. As
                // a result, no Exception from this builder reaches writeDefaultDatabaseProperties,
                // whose own catch handles only SXEException.
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            // Returns null, a table without fields or the fully populated table, depending on
            // where the try block stopped, if it stopped at all.
            return defaultTable;
        }
    }

    /**
     * Describes TABLE_ID "productCategoryAssignment" against "COMM_PRPRDCATR". It uses the same
     * constructor pattern and error handling as ProductBaseData.
     */
    static class ProductCategoryAssignment
    {
        private static final String TABLE_ID = "productCategoryAssignment";

        /**
         * Builds six fields. The first three, CLIENT, PRODUCTGUID and CATEGORYGUID, carry the
         * flags false,true; the last three carry true,false. The flag pattern is therefore one
         * contiguous block followed by another.
         */
        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID,
                    "COMM_PRPRDCATR", "ProductEngine", 0, "String", null,
                    "material");

                field = new FieldConversion("CLIENT", "CLIENT", "string",
                    "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("PRODUCTGUID", "PRODUCT_GUID",
                    "string", "unistring", "", 32, 0, false, true);
                fields.addElement(field);
                // CATEGORYGUID and HIERARCHYGUID share the numbers 32 and 0. Apart from their
                // names, they differ only in their flags.
                field = new FieldConversion("CATEGORYGUID", "CATEGORY_GUID",
                    "string", "unistring", "", 32, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("HIERARCHYGUID", "HIERARCHY_GUID",
                    "string", "unistring", "", 32, 0, true, false);
                fields.addElement(field);
                // CATEGORYID uses 20 as its first number, unlike the 32 of the GUID-named fields
                // around it.
                field = new FieldConversion("CATEGORYID", "CATEGORY_ID",
                    "string", "unistring", "", 20, 0, true, false);
                fields.addElement(field);
                // DATAORIGIN with 10, 0 and true,false closes this table. The same entry is the
                // last field in most product tables, so appending new fields before it keeps that
                // common layout.
                field = new FieldConversion("DATAORIGIN", "DATA_ORIGIN",
                    "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes TABLE_ID "productDescription" against "COMM_PRSHTEXT".
     */
    static class ProductDescription
    {
        private static final String TABLE_ID = "productDescription";

        /**
         * Builds five fields. CLIENT, PRODUCTGUID and LANGU, with flags false,true, come before
         * SHORTTEXT and DATAORIGIN, which carry true,false.
         */
        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "COMM_PRSHTEXT",
                    "ProductEngine", 0, "String", null, "material");

                field = new FieldConversion("CLIENT", "CLIENT", "string",
                    "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("PRODUCTGUID", "PRODUCT_GUID",
                    "string", "unistring", "", 32, 0, false, true);
                fields.addElement(field);
                // LANGU has 2 as its first number and is the shortest field in this table that
                // carries false,true.
                field = new FieldConversion("LANGU", "LANGU", "string",
                    "unistring", "", 2, 0, false, true);
                fields.addElement(field);
                // SHORTTEXT uses 40, the same first number given to PRODUCTID in ProductBaseData.
                field = new FieldConversion("SHORTTEXT", "SHORT_TEXT",
                    "string", "unistring", "", 40, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("DATAORIGIN", "DATA_ORIGIN",
                    "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "productNumberingScheme" against "COMM_SCHEME_SEG". Unlike the product tables
     * before it, it mixes "double" fields with "unistring" ones.
     */
    static class ProductNumberingScheme
    {
        private static final String TABLE_ID = "productNumberingScheme";

        /**
         * Builds five fields: CLIENT and SCHEMEGUID as strings, then SEGMENT and DIGITS as
         * doubles, then DATAORIGIN.
         */
        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID,
                    "COMM_SCHEME_SEG", "ProductEngine", 0, "String", null,
                    "material");

                field = new FieldConversion("CLIENT", "CLIENT", "string",
                    "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("SCHEMEGUID", "SCHEME_GUID",
                    "string", "unistring", "", 32, 0, false, true);
                fields.addElement(field);
                // SEGMENT and DIGITS pass "double" for both type strings and still supply 3 and 0
                // as numbers. Only the flags separate them: false,true for SEGMENT and true,false
                // for DIGITS.
                field = new FieldConversion("SEGMENT", "SEGMENT", "double",
                    "double", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("DIGITS", "DIGITS", "double",
                    "double", "", 3, 0, true, false);
                fields.addElement(field);

                // DATAORIGIN is appended right after DIGITS and becomes the fifth and last
                // element.
                field = new FieldConversion("DATAORIGIN", "DATA_ORIGIN",
                    "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "productCategoryHierarchy" against "COMM_HIERARCHY".
     */
    static class ProductCategoryHierarchy
    {
        private static final String TABLE_ID = "productCategoryHierarchy";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "COMM_HIERARCHY",
                    "ProductEngine", 0, "String", null, "material");

                field = new FieldConversion("CLIENT", "CLIENT", "string",
                    "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                // HIERARCHYGUID is the only field besides CLIENT with the flags false,true.
                // HIERARCHYID (10) and SCHEMEGUID (32) follow with true,false.
                field = new FieldConversion("HIERARCHYGUID", "HIERARCHY_GUID",
                    "string", "unistring", "", 32, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("HIERARCHYID", "HIERARCHY_ID",
                    "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);
                // SCHEMEGUID here has the flags true,false, while the same name in
                // ProductNumberingScheme has false,true. Flags are set per table, not per field
                // name.
                field = new FieldConversion("SCHEMEGUID", "SCHEME_GUID",
                    "string", "unistring", "", 32, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("DATAORIGIN", "DATA_ORIGIN",
                    "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "productApplHierarchyAssignment" against "COMM_APPLCATGRPR". It has four fields.
     */
    static class ProductApplHierarchyAssignment
    {
        private static final String TABLE_ID = "productApplHierarchyAssignment";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID,
                    "COMM_APPLCATGRPR", "ProductEngine", 0, "String", null,
                    "material");

                field = new FieldConversion("CLIENT", "CLIENT", "string",
                    "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                // APPLICATION (20) is the second field with false,true. HIERARCHY after it uses
                // the same text for both names and 32 as its first number.
                field = new FieldConversion("APPLICATION", "APPLICATION",
                    "string", "unistring", "", 20, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("HIERARCHY", "HIERARCHY", "string",
                    "unistring", "", 32, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("DATAORIGIN", "DATA_ORIGIN",
                    "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "productSetAssignment" against "COMM_PR_FRG_REL".
     */
    static class ProductSetAssignment
    {
        private static final String TABLE_ID = "productSetAssignment";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "COMM_PR_FRG_REL",
                    "ProductEngine", 0, "String", null, "material");

                field = new FieldConversion("CLIENT", "CLIENT", "string",
                    "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("PRODUCTGUID", "PRODUCT_GUID",
                    "string", "unistring", "", 32, 0, false, true);
                fields.addElement(field);
                // FRAGMENTTYPE and FRAGMENTGUID both use 32 and 0, but only FRAGMENTTYPE carries
                // false,true. CLIENT, PRODUCTGUID and FRAGMENTTYPE therefore form the leading
                // false,true block, and FRAGMENTGUID and DATAORIGIN form the trailing true,false
                // block.
                field = new FieldConversion("FRAGMENTTYPE", "FRAGMENT_TYPE",
                    "string", "unistring", "", 32, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("FRAGMENTGUID", "FRAGMENT_GUID",
                    "string", "unistring", "", 32, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("DATAORIGIN", "DATA_ORIGIN",
                    "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "productMaterialData" against "COMM_PRMAT".
     */
    static class ProductMaterialData
    {
        private static final String TABLE_ID = "productMaterialData";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "COMM_PRMAT",
                    "ProductEngine", 0, "String", null, "material");

                field = new FieldConversion("CLIENT", "CLIENT", "string",
                    "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                // The first name FRAGMENTGUID is paired with the second name FRG_GUID.
                // ProductServiceData, ProductSalesBaseData, ProductSalesGroupingData and
                // ProductConfigurationData use the same pairing. ProductSetAssignment and
                // ProductSalesSetAssignment pair FRAGMENTGUID with FRAGMENT_GUID instead.
                field = new FieldConversion("FRAGMENTGUID", "FRG_GUID",
                    "string", "unistring", "", 32, 0, false, true);
                fields.addElement(field);
                // BASEUOM (3) and DIVISION (2) follow with true,false. ProductServiceData repeats
                // BASEUOM but has no DIVISION field.
                field = new FieldConversion("BASEUOM", "BASE_UOM", "string",
                    "unistring", "", 3, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("DIVISION", "DIVISION", "string",
                    "unistring", "", 2, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("DATAORIGIN", "DATA_ORIGIN",
                    "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "productServiceData" against "COMM_PRSRV". Its fields match ProductMaterialData
     * without DIVISION.
     */
    static class ProductServiceData
    {
        private static final String TABLE_ID = "productServiceData";

        /**
         * Builds four fields: CLIENT and FRAGMENTGUID with false,true, then BASEUOM and DATAORIGIN
         * with true,false.
         */
        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "COMM_PRSRV",
                    "ProductEngine", 0, "String", null, "material");

                field = new FieldConversion("CLIENT", "CLIENT", "string",
                    "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("FRAGMENTGUID", "FRG_GUID",
                    "string", "unistring", "", 32, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("BASEUOM", "BASE_UOM", "string",
                    "unistring", "", 3, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("DATAORIGIN", "DATA_ORIGIN",
                    "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "productSalesSetAssignment" against "COMM_PR_FRG_ROD".
     */
    static class ProductSalesSetAssignment
    {
        private static final String TABLE_ID = "productSalesSetAssignment";

        /**
         * Builds seven fields. Five of them carry false,true and two carry true,false.
         */
        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "COMM_PR_FRG_ROD",
                    "ProductEngine", 0, "String", null, "material");

                field = new FieldConversion("CLIENT", "CLIENT", "string",
                    "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                // FRAGMENTGUID carries true,false but is added second, before the false,true
                // fields PRODUCTGUID, FRAGMENTTYPE, SALESORG and DISTRCHAN. Unlike most tables
                // here, the flag groups are not contiguous, so the Vector order does not follow
                // the flags.
                field = new FieldConversion("FRAGMENTGUID", "FRAGMENT_GUID",
                    "string", "unistring", "", 32, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("PRODUCTGUID", "PRODUCT_GUID",
                    "string", "unistring", "", 32, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("FRAGMENTTYPE", "FRAGMENT_TYPE",
                    "string", "unistring", "", 32, 0, false, true);
                fields.addElement(field);
                // SALESORG uses 14 and DISTRCHAN uses 2 as first numbers.
                field = new FieldConversion("SALESORG", "SALES_ORG", "string",
                    "unistring", "", 14, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("DISTRCHAN", "DISTR_CHAN", "string",
                    "unistring", "", 2, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("DATAORIGIN", "DATA_ORIGIN",
                    "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "productSalesBaseData" against "CRMM_PR_SALESA". It keeps the fourth argument 0
     * and the trailing "material" of the "COMM_" tables.
     */
    static class ProductSalesBaseData
    {
        private static final String TABLE_ID = "productSalesBaseData";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "CRMM_PR_SALESA",
                    "ProductEngine", 0, "String", null, "material");

                field = new FieldConversion("CLIENT", "CLIENT", "string",
                    "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("FRAGMENTGUID", "FRG_GUID",
                    "string", "unistring", "", 32, 0, false, true);
                fields.addElement(field);
                // CASHDISC (1), PROCESSUNIT (3) and PRICEPRODUCT (32) all carry true,false. Only
                // CLIENT and FRAGMENTGUID carry false,true.
                field = new FieldConversion("CASHDISC", "CASH_DISC", "string",
                    "unistring", "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("PROCESSUNIT", "PROCESS_UNIT",
                    "string", "unistring", "", 3, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("PRICEPRODUCT", "PRICE_PRODUCT",
                    "string", "unistring", "", 32, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("DATAORIGIN", "DATA_ORIGIN",
                    "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "productSalesGroupingData" against "CRMM_PR_SALESG". With eleven fields it is the
     * longest of the "CRMM_" tables.
     */
    static class ProductSalesGroupingData
    {
        private static final String TABLE_ID = "productSalesGroupingData";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "CRMM_PR_SALESG",
                    "ProductEngine", 0, "String", null, "material");

                field = new FieldConversion("CLIENT", "CLIENT", "string",
                    "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("FRAGMENTGUID", "FRG_GUID",
                    "string", "unistring", "", 32, 0, false, true);
                fields.addElement(field);
                // REBATEGROUP, COMMGROUP and PRODPRGROUP use 2 as their first number, while the
                // five PRCGROUP entries below use 3.
                field = new FieldConversion("REBATEGROUP", "REBATE_GROUP",
                    "string", "unistring", "", 2, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("COMMGROUP", "COMM_GROUP",
                    "string", "unistring", "", 2, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("PRODPRGROUP", "PROD_PR_GROUP",
                    "string", "unistring", "", 2, 0, true, false);
                fields.addElement(field);
                // PRCGROUP1 to PRCGROUP5 differ only in the trailing digit of both names. Each
                // gets 3, 0 and true,false, and they are added in ascending order.
                field = new FieldConversion("PRCGROUP1", "PRC_GROUP1",
                    "string", "unistring", "", 3, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("PRCGROUP2", "PRC_GROUP2",
                    "string", "unistring", "", 3, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("PRCGROUP3", "PRC_GROUP3",
                    "string", "unistring", "", 3, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("PRCGROUP4", "PRC_GROUP4",
                    "string", "unistring", "", 3, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("PRCGROUP5", "PRC_GROUP5",
                    "string", "unistring", "", 3, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("DATAORIGIN", "DATA_ORIGIN",
                    "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "productSetType" against "COMM_FRGTYPE". It is the first table in this file
     * without a CLIENT field.
     */
    static class ProductSetType
    {
        private static final String TABLE_ID = "productSetType";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "COMM_FRGTYPE",
                    "ProductEngine", 0, "String", null, "material");

                // FRGTYPEGUID (32) carries false,true and FRGTYPEID (16) carries true,false.
                // DATAORIGIN makes three fields in all.
                field = new FieldConversion("FRGTYPEGUID", "FRGTYPE_GUID",
                    "string", "unistring", "", 32, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("FRGTYPEID", "FRGTYPE_ID",
                    "string", "unistring", "", 16, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("DATAORIGIN", "DATA_ORIGIN",
                    "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "productSetType2" against "COMC_SETTYPE", using "conditionFindingEngine" and
     * "condrecords" instead of "ProductEngine" and "material". writeDefaultDatabaseProperties
     * still places it in the same DatabaseConversion.
     */
    static class ProductSetType2
    {
        private static final String TABLE_ID = "productSetType2";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "COMC_SETTYPE",
                    "conditionFindingEngine", 0, "String", null, "condrecords");

                // Both fields here pass an empty string as second name, whereas ProductSetType
                // gives FRGTYPE_GUID as a second name. The first names use the underscored
                // spelling.
                field = new FieldConversion("FRGTYPE_GUID", "", "string",
                    "unistring", "", 32, 0, false, true);
                fields.addElement(field);
                // FRGTYPE_ID uses 32, not the 16 of FRGTYPEID in ProductSetType, and carries
                // false,false.
                field = new FieldConversion("FRGTYPE_ID", "", "string",
                    "unistring", "", 32, 0, false, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "productTaxData" against "CRMM_PR_TAX".
     */
    static class ProductTaxData
    {
        private static final String TABLE_ID = "productTaxData";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "CRMM_PR_TAX",
                    "ProductEngine", 0, "String", null, "material");

                field = new FieldConversion("CLIENT", "CLIENT", "string",
                    "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("PRODUCTGUID", "PRODUCT_GUID",
                    "string", "unistring", "", 32, 0, false, true);
                fields.addElement(field);
                // Five leading fields carry false,true: CLIENT, PRODUCTGUID, TAXCTY, TAXREG and
                // TAXTYP. Only TAXGROUP (10) and DATAORIGIN carry true,false.
                field = new FieldConversion("TAXCTY", "TAX_CTY", "string",
                    "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("TAXREG", "TAX_REG", "string",
                    "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                // The first name TAXTYP is paired with TAX_TYPE, so the second name is not always
                // the first name with underscores inserted.
                field = new FieldConversion("TAXTYP", "TAX_TYPE", "string",
                    "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("TAXGROUP", "TAX_GROUP", "string",
                    "unistring", "", 10, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("DATAORIGIN", "DATA_ORIGIN",
                    "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "productUnits" against "COMM_PR_UNIT". It combines "unistring", "double" and
     * "integer" fields in one table of thirteen entries.
     */
    static class ProductUnits
    {
        private static final String TABLE_ID = "productUnits";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "COMM_PR_UNIT",
                    "ProductEngine", 0, "String", null, "material");

                field = new FieldConversion("CLIENT", "CLIENT", "string",
                    "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("PRODUCTGUID", "PRODUCT_GUID",
                    "string", "unistring", "", 32, 0, false, true);
                fields.addElement(field);
                // CLIENT, PRODUCTGUID and UNIT form the false,true block, and every later field
                // carries true,false.
                field = new FieldConversion("UNIT", "UNIT", "string",
                    "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                // NUMERATOR and DENOMINATOR pass 9 and 10 as their two numbers. They are the only
                // fields in this file with a nonzero second number.
                field = new FieldConversion("NUMERATOR", "NUMERATOR", "double",
                    "double", "", 9, 10, true, false);
                fields.addElement(field);
                field = new FieldConversion("DENOMINATOR", "DENOMINATOR",
                    "double", "double", "", 9, 10, true, false);
                fields.addElement(field);
                // EXPONENT10 uses the shorter seven-argument FieldConversion constructor, which
                // takes no numbers. The "integer" fields in SMOSCEINIT and SMOSCEDELT use the same
                // form.
                field = new FieldConversion("EXPONENT10", "EXPONENT10",
                    "integer", "integer", "", true, false);
                fields.addElement(field);
                // GROSSWEIGHT, NETWEIGHT and VOLUME use 13 and 0 with "double" types. The two
                // weights are followed by WEIGHTUNIT, and VOLUME by VOLUME_UNIT; each unit field
                // has 3.
                field = new FieldConversion("GROSSWEIGHT", "GROSS_WEIGHT",
                    "double", "double", "", 13, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("NETWEIGHT", "NET_WEIGHT",
                    "double", "double", "", 13, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("WEIGHTUNIT", "WEIGHT_UNIT",
                    "string", "unistring", "", 3, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("VOLUME", "VOLUME", "double",
                    "double", "", 13, 0, true, false);
                fields.addElement(field);
                // VOLUME_UNIT and IS_BASE_UNIT keep underscores in the first name, unlike
                // WEIGHTUNIT above.
                field = new FieldConversion("VOLUME_UNIT", "VOLUME_UNIT",
                    "string", "unistring", "", 3, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("IS_BASE_UNIT", "IS_BASE_UNIT",
                    "string", "unistring", "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("DATAORIGIN", "DATA_ORIGIN",
                    "string", "unistring", "", 10, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "productConfigurationData" against "COMM_PROD_VAR". It has three fields and no
     * DATAORIGIN.
     */
    static class ProductConfigurationData
    {
        private static final String TABLE_ID = "productConfigurationData";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "COMM_PROD_VAR",
                    "ProductEngine", 0, "String", null, "material");

                field = new FieldConversion("CLIENT", "CLIENT", "string",
                    "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("FRAGMENTGUID", "FRG_GUID",
                    "string", "unistring", "", 32, 0, false, true);
                fields.addElement(field);
                // CONFIGPRODUCTGUID is paired with CONF_PROD_GUID and gets false,false. It is the
                // only false,false field among the "ProductEngine" tables that use "unistring".
                field = new FieldConversion("CONFIGPRODUCTGUID",
                    "CONF_PROD_GUID", "string", "unistring", "", 32, 0, false,
                    false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "productHistory" against the second constructor argument "H". It has only two
     * fields, with neither CLIENT nor DATAORIGIN.
     */
    static class ProductHistory
    {
        private static final String TABLE_ID = "productHistory";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "H",
                    "ProductEngine", 0, "String", null, "material");

                // VALIDFROM (32, false,true) and VALIDTO (16, true,false) are both declared with
                // string types; no date type appears in this table.
                field = new FieldConversion("VALIDFROM", "VALID_FROM",
                    "string", "unistring", "", 32, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("VALIDTO", "VALID_TO", "string",
                    "unistring", "", 16, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "conditionTableFields" against "/SAPCND/T681E" under "conditionFindingEngine" and
     * "condrecords". The fourth constructor argument is 9 instead of 0.
     */
    static class DbConditionTableFields
    {
        private static final String TABLE_ID = "conditionTableFields";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "/SAPCND/T681E",
                    "conditionFindingEngine", 9, "String", null, "condrecords");

                // The first names here are lower camel case and the second names are short
                // upper-case identifiers. Each pairing maps first name to second name, e.g.
                // application to KAPPL.
                field = new FieldConversion("application", "KAPPL", "string",
                    "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("usage", "KVEWE", "string",
                    "unistring", "", 2, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("conditionTableNamePart", "KOTABNR",
                    "string", "unistring", "", 8, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("indicatorKeyField", "KEYFLAG",
                    "string", "unistring", "", 1, 0, false, true);
                fields.addElement(field);
                // conditionTableFieldId is the only "double" field in this table and carries
                // false,true like the four string fields before it. Only conditionTableField (30)
                // carries true,false.
                field = new FieldConversion("conditionTableFieldId",
                    "FIELDNAME_ID", "double", "double", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("conditionTableField", "FIELDNAME",
                    "string", "unistring", "", 30, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "attributeFields" against "/SAPCND/T681FF", again with 9 as the fourth argument.
     */
    static class DbAttributeFields
    {
        private static final String TABLE_ID = "attributeFields";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "/SAPCND/T681FF",
                    "conditionFindingEngine", 9, "String", null, "condrecords");

                // Every field here passes an empty second name, so the first name, such as
                // FIELDNAME, is the only non-empty name given.
                field = new FieldConversion("FIELDNAME", "", "string",
                    "unistring", "", 30, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("ROLLNAME", "", "string",
                    "unistring", "", 30, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("ATTRIBUTE_TYPE", "", "string",
                    "unistring", "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("IS_VIRTUAL", "", "string",
                    "unistring", "", 1, 0, true, false);
                fields.addElement(field);
                // USED_FOR_SELECT closes the table with false,false, unlike the true,false of
                // ROLLNAME, ATTRIBUTE_TYPE and IS_VIRTUAL.
                field = new FieldConversion("USED_FOR_SELECT", "", "string",
                    "unistring", "", 1, 0, false, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "attributeUsage" against "/SAPCND/T681FV" with fourth argument 9. Its FIELDNAME
     * entry, with 30 and false,true, matches the one in DbAttributeFields.
     */
    static class DbAttributeUsage
    {
        private static final String TABLE_ID = "attributeUsage";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "/SAPCND/T681FV",
                    "conditionFindingEngine", 9, "String", null, "condrecords");

                field = new FieldConversion("FIELDNAME", "", "string",
                    "unistring", "", 30, 0, false, true);
                fields.addElement(field);
                // KVEWE appears here as a first name with an empty second name.
                // DbConditionTableFields uses KVEWE as the second name of usage instead.
                field = new FieldConversion("KVEWE", "", "string",
                    "unistring", "", 2, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("REFFIELDNAME", "", "string",
                    "unistring", "", 30, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("IS_SUPP_FIELD", "", "string",
                    "unistring", "", 1, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "conditionTypePurpose" against "PRCC_COND_DEST" under "conditionFindingEngine".
     * Its fourth argument is 0, like the product tables.
     */
    static class DbPricingConditionTypePurpose
    {
        private static final String TABLE_ID = "conditionTypePurpose";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "PRCC_COND_DEST",
                    "conditionFindingEngine", 0, "String", null, "condrecords");

                // client is paired with MANDT here, while the product tables use CLIENT for both
                // names. client, application and purpose carry false,true, and purposeFieldName
                // carries true,false.
                field = new FieldConversion("client", "MANDT", "string",
                    "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("application", "KAPPL", "string",
                    "unistring", "", 3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("purpose", "PURP", "string",
                    "unistring", "", 4, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("purposeFieldName", "DEST",
                    "string", "unistring", "", 30, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Uses "/SAPCND/CONFIG" as TABLE_ID and passes it as both the first and the second constructor
     * argument, so changing the constant renames both at once.
     */
    static class Config
    {
        private static final String TABLE_ID = "/SAPCND/CONFIG";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, TABLE_ID,
                    "conditionFindingEngine", 0, "String", null, "condrecords");

                // PARAM_NAME (false,true) and PARAM_VALUE (false,false) both use 30 and an empty
                // second name.
                field = new FieldConversion("PARAM_NAME", "", "string",
                    "unistring", "", 30, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("PARAM_VALUE", "", "string",
                    "unistring", "", 30, 0, false, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "SMOCUCFG" under "ProductEngine" and "material". From here on, the SMO and SCE
     * tables pass "string" for both type strings instead of "unistring".
     */
    static class SMOCUCFG
    {
        private static final String TABLE_ID = "SMOCUCFG";

        /**
         * TABLE_ID and the second constructor argument hold the same text but are separate
         * literals, unlike Config and the SCECU builders, which reuse TABLE_ID. Editing one here
         * does not change the other.
         */
        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "SMOCUCFG",
                    "ProductEngine", 0, "String", null, "material");

                // MANDT and SFACUCFG carry false,true, and CONFIG_ID follows with false,false. The
                // remaining eleven of the fourteen fields carry true,false.
                field = new FieldConversion("MANDT", "", "string", "string", "",
                    3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("SFACUCFG", "", "string", "string",
                    "", 32, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("CONFIG_ID", "", "string", "string",
                    "", 8, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("ROOT_ID", "", "string", "string",
                    "", 8, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("SCE", "", "string", "string", "",
                    1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("CONSIST", "", "string", "string",
                    "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("COMPLETE", "", "string", "string",
                    "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("SPRAS", "", "string", "string", "",
                    2, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("PROFNAM", "", "string", "string",
                    "", 30, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("KBBUILD", "", "string", "string",
                    "", 8, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("KBNAME", "", "string", "string",
                    "", 30, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("KBVERS", "", "string", "string",
                    "", 30, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("SCEVERS", "", "string", "string",
                    "", 8, 0, true, false);
                fields.addElement(field);
                // CFGINFO uses 250, the largest first number in this table. SCECUCFG repeats the
                // same field list with MATERIAL in place of SFACUCFG.
                field = new FieldConversion("CFGINFO", "", "string", "string",
                    "", 250, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "SMOCUINS". It has twelve fields.
     */
    static class SMOCUINS
    {
        private static final String TABLE_ID = "SMOCUINS";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "SMOCUINS",
                    "ProductEngine", 0, "String", null, "material");

                // MANDT, SFACUCFG and INST_ID carry false,true, and the nine fields after them
                // carry true,false.
                field = new FieldConversion("MANDT", "", "string", "string", "",
                    3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("SFACUCFG", "", "string", "string",
                    "", 32, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("INST_ID", "", "string", "string",
                    "", 8, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("OBJ_TYPE", "", "string", "string",
                    "", 10, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("CLASS_TYPE", "", "string",
                    "string", "", 3, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("OBJ_KEY", "", "string", "string",
                    "", 50, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("OBJ_TXT", "", "string", "string",
                    "", 70, 0, true, false);
                fields.addElement(field);
                // QUANTITY is declared with "string" types and 15, not as a "double".
                field = new FieldConversion("QUANTITY", "", "string", "string",
                    "", 15, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("AUTHOR", "", "string", "string",
                    "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("CONFIG_ID", "", "string", "string",
                    "", 8, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("CONSIST", "", "string", "string",
                    "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("COMPLETE", "", "string", "string",
                    "", 1, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "SMOCUPRT". Unlike SMOCUINS, its false,true field INST_ID is added after two
     * true,false fields, SRELEV and PARENT_ID.
     */
    static class SMOCUPRT
    {
        private static final String TABLE_ID = "SMOCUPRT";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "SMOCUPRT",
                    "ProductEngine", 0, "String", null, "material");

                field = new FieldConversion("MANDT", "", "string", "string", "",
                    3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("SFACUCFG", "", "string", "string",
                    "", 32, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("SRELEV", "", "string", "string",
                    "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("PARENT_ID", "", "string", "string",
                    "", 8, 0, true, false);
                fields.addElement(field);
                // INST_ID is the fifth element added but the third with false,true. The Vector
                // keeps insertion order, so reordering these lines changes the field order passed
                // to setFields.
                field = new FieldConversion("INST_ID", "", "string", "string",
                    "", 8, 0, false, true);
                fields.addElement(field);
                // PART_OF_NO uses 4. SCECUPRT lists the same fields in the same order, with
                // MATERIAL replacing SFACUCFG.
                field = new FieldConversion("PART_OF_NO", "", "string",
                    "string", "", 4, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("OBJ_TYPE", "", "string", "string",
                    "", 10, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("CLASS_TYPE", "", "string",
                    "string", "", 3, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("OBJ_KEY", "", "string", "string",
                    "", 50, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("AUTHOR", "", "string", "string",
                    "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("CONFIG_ID", "", "string", "string",
                    "", 8, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "SMOCUVAL", with nine fields.
     */
    static class SMOCUVAL
    {
        private static final String TABLE_ID = "SMOCUVAL";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "SMOCUVAL",
                    "ProductEngine", 0, "String", null, "material");

                field = new FieldConversion("MANDT", "", "string", "string", "",
                    3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("SFACUCFG", "", "string", "string",
                    "", 32, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("INST_ID", "", "string", "string",
                    "", 8, 0, false, true);
                fields.addElement(field);
                // CHARC and VALUE (each 40, false,true) are each followed by a text field with 70
                // and true,false. The false,true fields are therefore interleaved with true,false
                // ones rather than grouped.
                field = new FieldConversion("CHARC", "", "string", "string", "",
                    40, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("CHARC_TXT", "", "string",
                    "string", "", 70, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("VALUE", "", "string", "string", "",
                    40, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("VALUE_TXT", "", "string",
                    "string", "", 70, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("AUTHOR", "", "string", "string",
                    "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("CONFIG_ID", "", "string", "string",
                    "", 8, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Describes "SMOCUVARC", with six fields.
     */
    static class SMOCUVARC
    {
        private static final String TABLE_ID = "SMOCUVARC";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "SMOCUVARC",
                    "ProductEngine", 0, "String", null, "material");

                field = new FieldConversion("MANDT", "", "string", "string", "",
                    3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("SFACUCFG", "", "string", "string",
                    "", 32, 0, false, true);
                fields.addElement(field);
                // CONFIG_ID (true,false) sits between SFACUCFG and INST_ID, which both carry
                // false,true. VALUEX (26) also carries false,true, and FACTOR (15) closes the
                // table with true,false.
                field = new FieldConversion("CONFIG_ID", "", "string", "string",
                    "", 8, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("INST_ID", "", "string", "string",
                    "", 8, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("VALUEX", "", "string", "string",
                    "", 26, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("FACTOR", "", "string", "string",
                    "", 15, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * The class name and TABLE_ID differ: TABLE_ID is "COMM_CFGCUCFG" and is passed as both the
     * first and the second constructor argument.
     */
    static class SCECUCFG
    {
        private static final String TABLE_ID = "COMM_CFGCUCFG";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                // The fourth argument is 21 in each SCECU builder, against 0 in the SMOCU builders
                // whose field lists they otherwise follow.
                defaultTable = new TableConversion(TABLE_ID, TABLE_ID,
                    "ProductEngine", 21, "String", null, "material");

                field = new FieldConversion("MANDT", "", "string", "string", "",
                    3, 0, false, true);
                fields.addElement(field);
                // MATERIAL takes the place and values of SFACUCFG in SMOCUCFG: 32, 0 and
                // false,true.
                field = new FieldConversion("MATERIAL", "", "string", "string",
                    "", 32, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("CONFIG_ID", "", "string", "string",
                    "", 8, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("ROOT_ID", "", "string", "string",
                    "", 8, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("SCE", "", "string", "string", "",
                    1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("CONSIST", "", "string", "string",
                    "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("COMPLETE", "", "string", "string",
                    "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("SPRAS", "", "string", "string", "",
                    2, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("PROFNAM", "", "string", "string",
                    "", 30, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("KBBUILD", "", "string", "string",
                    "", 8, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("KBNAME", "", "string", "string",
                    "", 30, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("KBVERS", "", "string", "string",
                    "", 30, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("SCEVERS", "", "string", "string",
                    "", 8, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("CFGINFO", "", "string", "string",
                    "", 250, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    }

    /**
     * Uses "COMM_CFGCUINS" for TABLE_ID and for both constructor names.
     */
    static class SCECUINS
    {
        private static final String TABLE_ID = "COMM_CFGCUINS";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                // Follows the SCECUCFG pattern: TABLE_ID for both names and 21 as the fourth
                // argument.
                defaultTable = new TableConversion(TABLE_ID, TABLE_ID,
                    "ProductEngine", 21, "String", null, "material");

                field = new FieldConversion("MANDT", "", "string", "string", "",
                    3, 0, false, true);
                fields.addElement(field);
                // The field list matches SMOCUINS with MATERIAL in place of SFACUCFG, so MANDT,
                // MATERIAL and INST_ID carry false,true.
                field = new FieldConversion("MATERIAL", "", "string", "string",
                    "", 32, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("INST_ID", "", "string", "string",
                    "", 8, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("OBJ_TYPE", "", "string", "string",
                    "", 10, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("CLASS_TYPE", "", "string",
                    "string", "", 3, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("OBJ_KEY", "", "string", "string",
                    "", 50, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("OBJ_TXT", "", "string", "string",
                    "", 70, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("QUANTITY", "", "string", "string",
                    "", 15, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("AUTHOR", "", "string", "string",
                    "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("CONFIG_ID", "", "string", "string",
                    "", 8, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("CONSIST", "", "string", "string",
                    "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("COMPLETE", "", "string", "string",
                    "", 1, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    };

    /**
     * Uses "COMM_CFGCUPRT", and its fields mirror SMOCUPRT.
     */
    static class SCECUPRT
    {
        private static final String TABLE_ID = "COMM_CFGCUPRT";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, TABLE_ID,
                    "ProductEngine", 21, "String", null, "material");

                field = new FieldConversion("MANDT", "", "string", "string", "",
                    3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("MATERIAL", "", "string", "string",
                    "", 32, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("SRELEV", "", "string", "string",
                    "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("PARENT_ID", "", "string", "string",
                    "", 8, 0, true, false);
                fields.addElement(field);
                // As in SMOCUPRT, INST_ID with false,true comes after SRELEV and PARENT_ID, which
                // carry true,false.
                field = new FieldConversion("INST_ID", "", "string", "string",
                    "", 8, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("PART_OF_NO", "", "string",
                    "string", "", 4, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("OBJ_TYPE", "", "string", "string",
                    "", 10, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("CLASS_TYPE", "", "string",
                    "string", "", 3, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("OBJ_KEY", "", "string", "string",
                    "", 50, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("AUTHOR", "", "string", "string",
                    "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("CONFIG_ID", "", "string", "string",
                    "", 8, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    };

    /**
     * Uses "COMM_CFGCUVAL", and its fields mirror SMOCUVAL with MATERIAL in place of SFACUCFG.
     */
    static class SCECUVAL
    {
        private static final String TABLE_ID = "COMM_CFGCUVAL";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, TABLE_ID,
                    "ProductEngine", 21, "String", null, "material");

                field = new FieldConversion("MANDT", "", "string", "string", "",
                    3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("MATERIAL", "", "string", "string",
                    "", 32, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("INST_ID", "", "string", "string",
                    "", 8, 0, false, true);
                fields.addElement(field);
                // CHARC and VALUE keep 40 and false,true and are interleaved with the text-named
                // fields that get 70.
                field = new FieldConversion("CHARC", "", "string", "string", "",
                    40, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("CHARC_TXT", "", "string",
                    "string", "", 70, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("VALUE", "", "string", "string", "",
                    40, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("VALUE_TXT", "", "string",
                    "string", "", 70, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("AUTHOR", "", "string", "string",
                    "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("CONFIG_ID", "", "string", "string",
                    "", 8, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    };

    /**
     * Uses "COMM_CFGCUVARC", and its fields mirror SMOCUVARC.
     */
    static class SCECUVARC
    {
        private static final String TABLE_ID = "COMM_CFGCUVARC";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, TABLE_ID,
                    "ProductEngine", 21, "String", null, "material");

                field = new FieldConversion("MANDT", "", "string", "string", "",
                    3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("MATERIAL", "", "string", "string",
                    "", 32, 0, false, true);
                fields.addElement(field);
                // CONFIG_ID again carries true,false between two false,true fields, MATERIAL and
                // INST_ID.
                field = new FieldConversion("CONFIG_ID", "", "string", "string",
                    "", 8, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("INST_ID", "", "string", "string",
                    "", 8, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("VALUEX", "", "string", "string",
                    "", 26, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("FACTOR", "", "string", "string",
                    "", 15, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    };

    /**
     * Describes "SMOSCEINIT". SMOSCEDELT builds the same sixteen fields with the same values and
     * differs only in TABLE_ID and the second constructor argument.
     */
    static class SMOSCEINIT
    {
        private static final String TABLE_ID = "SMOSCEINIT";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "SMOSCEINIT",
                    "ProductEngine", 0, "String", null, "material");

                field = new FieldConversion("MANDT", "", "string", "string", "",
                    3, 0, false, true);
                fields.addElement(field);
                // SFASCEINIT carries true,false but is added between MANDT and the false,true
                // integer fields.
                field = new FieldConversion("SFASCEINIT", "", "string",
                    "string", "", 32, 0, true, false);
                fields.addElement(field);
                // KBID, BUILD, SEGMNO and BLKCNT use the seven-argument constructor, which takes
                // no numbers, and carry false,true.
                field = new FieldConversion("KBID", "", "integer", "integer",
                    "", false, true);
                fields.addElement(field);
                field = new FieldConversion("BUILD", "", "integer", "integer",
                    "", false, true);
                fields.addElement(field);
                field = new FieldConversion("SEGMNO", "", "integer", "integer",
                    "", false, true);
                fields.addElement(field);
                field = new FieldConversion("BLKCNT", "", "integer", "integer",
                    "", false, true);
                fields.addElement(field);
                field = new FieldConversion("SEGMNAME", "", "string", "string",
                    "", 30, 0, false, false);
                fields.addElement(field);
                // BLKLEN uses the short form with false,false. TIMESTAMP below is a "double" with
                // 8 and false,false.
                field = new FieldConversion("BLKLEN", "", "integer", "integer",
                    "", false, false);
                fields.addElement(field);
                field = new FieldConversion("CONSUMED", "", "string", "string",
                    "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("TR_USER", "", "string", "string",
                    "", 32, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("TR_ID", "", "string", "string",
                    "", 32, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("TR_STATUS", "", "string", "string",
                    "", 4, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("TIMESTAMP", "", "double", "double",
                    "", 8, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("DELETED", "", "string", "string",
                    "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("IMAGELEN", "", "integer",
                    "integer", "", true, false);
                fields.addElement(field);
                // DATA uses 3600, the largest first number in this file.
                field = new FieldConversion("DATA", "", "string", "string", "",
                    3600, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    };

    /**
     * Describes "SMOSCEDELT". The two builders share no code, so a field change meant for both
     * SMOSCEINIT and SMOSCEDELT has to be made in each.
     */
    static class SMOSCEDELT
    {
        private static final String TABLE_ID = "SMOSCEDELT";

        static TableConversion getDefaultExchgTable()
        {
            Vector fields = new Vector();
            TableConversion defaultTable = null;
            FieldConversion field = null;

            try
            {
                defaultTable = new TableConversion(TABLE_ID, "SMOSCEDELT",
                    "ProductEngine", 0, "String", null, "material");

                field = new FieldConversion("MANDT", "", "string", "string", "",
                    3, 0, false, true);
                fields.addElement(field);
                field = new FieldConversion("SFASCEINIT", "", "string",
                    "string", "", 32, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("KBID", "", "integer", "integer",
                    "", false, true);
                fields.addElement(field);
                field = new FieldConversion("BUILD", "", "integer", "integer",
                    "", false, true);
                fields.addElement(field);
                field = new FieldConversion("SEGMNO", "", "integer", "integer",
                    "", false, true);
                fields.addElement(field);
                field = new FieldConversion("BLKCNT", "", "integer", "integer",
                    "", false, true);
                fields.addElement(field);
                field = new FieldConversion("SEGMNAME", "", "string", "string",
                    "", 30, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("BLKLEN", "", "integer", "integer",
                    "", false, false);
                fields.addElement(field);
                field = new FieldConversion("CONSUMED", "", "string", "string",
                    "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("TR_USER", "", "string", "string",
                    "", 32, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("TR_ID", "", "string", "string",
                    "", 32, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("TR_STATUS", "", "string", "string",
                    "", 4, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("TIMESTAMP", "", "double", "double",
                    "", 8, 0, false, false);
                fields.addElement(field);
                field = new FieldConversion("DELETED", "", "string", "string",
                    "", 1, 0, true, false);
                fields.addElement(field);
                field = new FieldConversion("IMAGELEN", "", "integer",
                    "integer", "", true, false);
                fields.addElement(field);
                field = new FieldConversion("DATA", "", "string", "string", "",
                    3600, 0, true, false);
                fields.addElement(field);

                defaultTable.setFields(fields);

            }
            catch (Exception ex)
            {
                m_location.traceThrowableT(500,
                    "Exception Details", ex);
            }

            return defaultTable;
        }
    };

    /**
     * Stores xmlFilename in the static c_xmlFilename and then runs the no-argument overload. The
     * assignment happens before the write is attempted, so the new name stays in place even when
     * the write returns false or throws.
     */
    public static boolean writeDefaultDatabaseProperties(String xmlFilename)
            throws Exception
    {
        c_xmlFilename = xmlFilename;
        return writeDefaultDatabaseProperties();
    }

    /**
     * Collects the table descriptions, wraps them in a DatabaseConversion and writes it. It
     * returns true once XmlDbScheme.writeDatabaseProperties returns normally, and false when an
     * SXEException is thrown in the try block. Any other Exception propagates to the caller, as
     * the throws clause allows. The builders trace their own exceptions, so none of those reach
     * this catch.
     */
    public static boolean writeDefaultDatabaseProperties() throws Exception
    {
        // The order of the addElement calls fixes the order of tables handed to
        // DatabaseConversion. It is not the declaration order; for example, ProductSetType2 is
        // added after DbPricingConditionTypePurpose.
        Vector tables = new Vector();
        DatabaseConversion database;

        try
        {
            // Each builder call creates new objects, so calling this method twice rebuilds every
            // description from scratch; nothing is cached between calls.
            tables.addElement(ProductBaseData.getDefaultExchgTable());
            tables.addElement(ProductCategoryAssignment.getDefaultExchgTable());
            tables.addElement(ProductDescription.getDefaultExchgTable());
            tables.addElement(ProductNumberingScheme.getDefaultExchgTable());
            tables.addElement(ProductCategoryHierarchy.getDefaultExchgTable());
            tables.addElement(ProductApplHierarchyAssignment
                    .getDefaultExchgTable());
            tables.addElement(ProductSetAssignment.getDefaultExchgTable());
            tables.addElement(ProductMaterialData.getDefaultExchgTable());
            tables.addElement(ProductServiceData.getDefaultExchgTable());
            tables
                    .addElement(ProductSalesSetAssignment.getDefaultExchgTable());
            tables.addElement(ProductSalesBaseData.getDefaultExchgTable());
            tables.addElement(ProductSalesGroupingData.getDefaultExchgTable());
            tables.addElement(ProductSetType.getDefaultExchgTable());
            tables.addElement(ProductTaxData.getDefaultExchgTable());
            tables.addElement(ProductUnits.getDefaultExchgTable());
            tables.addElement(ProductConfigurationData.getDefaultExchgTable());
            tables.addElement(ProductHistory.getDefaultExchgTable());

            // From here on, tables described with "conditionFindingEngine" are added alongside
            // further "ProductEngine" tables, and all of them go into the one DatabaseConversion
            // identified by DATABASE_ID.
            tables.addElement(DbConditionTableFields.getDefaultExchgTable());
            tables.addElement(DbPricingConditionTypePurpose
                    .getDefaultExchgTable());
            tables.addElement(ProductSetType2.getDefaultExchgTable());
            tables.addElement(Config.getDefaultExchgTable());
            // The SMOCU builders are added in the order CFG, INS, PRT, VAL, VARC, and the SCECU
            // builders below follow the same order.
            tables.addElement(SMOCUCFG.getDefaultExchgTable());
            tables.addElement(SMOCUINS.getDefaultExchgTable());
            tables.addElement(SMOCUPRT.getDefaultExchgTable());
            tables.addElement(SMOCUVAL.getDefaultExchgTable());
            tables.addElement(SMOCUVARC.getDefaultExchgTable());
            tables.addElement(SCECUCFG.getDefaultExchgTable());
            tables.addElement(SCECUINS.getDefaultExchgTable());
            tables.addElement(SCECUPRT.getDefaultExchgTable());
            tables.addElement(SCECUVAL.getDefaultExchgTable());
            tables.addElement(SCECUVARC.getDefaultExchgTable());
            // SMOSCEINIT and SMOSCEDELT are the last two descriptions added.
            tables.addElement(SMOSCEINIT.getDefaultExchgTable());
            tables.addElement(SMOSCEDELT.getDefaultExchgTable());

            // DATABASE_ID and the filled Vector are passed on together. A null returned by a
            // failing builder would be an element of this Vector.
            database = new DatabaseConversion(DATABASE_ID, tables);
            // Reads c_xmlFilename at this moment, so the value from the most recent one-argument
            // call, or the default, decides the target file.
            XmlDbScheme.writeDatabaseProperties(c_xmlFilename, database);
            return true;
        }
        catch (SXEException ex)
        {
            // Only SXEException is mapped to false, and the exception is neither traced nor
            // rethrown, so callers get nothing beyond the boolean.
            return false;
        }

    }

    /**
     * Runs the one-argument writer with a relative path written with backslash separators. This
     * also replaces c_xmlFilename for the rest of the run.
     */
    public static void main(String[] args) throws Exception
    {
        try
        {
            // The boolean result is not examined, so a false return caused by an SXEException ends
            // main without any trace output.
            writeDefaultDatabaseProperties("com\\sap\\sxe\\maintenance\\lib\\properties\\databaseConversion_ProductEngine.xml");
        }
        catch(Exception e)
        {
            // Any other Exception from the writer is traced through m_location at level 500 and
            // not rethrown, so main returns normally despite its throws clause.
            m_location.traceThrowableT(500, "Exception Details",e);
        }
    }
}
