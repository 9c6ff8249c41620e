/*
 * Maps the logical table and column ids used by the text engine to the physical table and column
 * names given in an XML layout file, and publishes them as static string fields on six nested
 * classes. Calling init reads the layout through TableConstants.readDatabaseProperties. Each
 * nested class then looks up its table by a fixed id and copies the physical names into its public
 * fields, so those fields stay null until a layout has been read. writeDefaultDatabaseProperties
 * goes the other way: each nested class builds a Table from its built-in defaults, and the six are
 * written as one Database. Both directions use the single file name kept in c_xmlFilename.
 */
package com.sap.spe.text.dba;

import com.sap.sxe.db.info.ConfigParameters;
import com.sap.sxe.db.structure.Database;
import com.sap.sxe.db.structure.Table;
import com.sap.sxe.db.structure.TableConstants;
import com.sap.sxe.sys.exc.SXEException;
import com.sap.sxe.sys.exc.SXEInconsistentException;

/**
 *  This class is intended to be used in a central way to introduce a layer
 *  of abstraction between the engine implementation and the database API
 *  layer. The engine does know the database tables it consumes and provides
 *  public static strings with the corresponding table and column names. The
 *  design is aligned with entity relationship diagram (ERD) in terms of tables
 *  and column names. If the API changes all changes should be reflected in
 *  here only and nowhere else.<br>
 *  Just mentions the import statement below. Main benefit is that the layer provides
 *  a code completion able programming access to the table names and structures.
 *  A statement is typically:<br><br>
 *  import com.sap.spe.text.dba.TextTableConstants;<br>
 *  ........<br>
 *  <code>
 *  int res = Table.getNumberOfRows(TextTableConstants.Message.tableName);
 *  if (Table.getNumberOfRows(TextTableConstants.Message.tableName) > 10)
 *  {
 *  }
 *  </code>
 */
public final class TextTableConstants {

    /**
     * Layout file that is read and written as long as no one-argument overload has set another
     * name.
     */
    private static final String DEFAULT_XML_FILENAME = "/properties/databaseDDICT.xml";
    /**
     * Id given to the Database built for writing; init in this class never compares it with
     * anything.
     */
    private static final String DATABASE_ID = "textEngine";
    /**
     * Shared by init and writeDefaultDatabaseProperties, and overwritten for good by their
     * one-argument overloads. A later no-argument call reuses the last name set: after
     * init("a.xml"), a plain init() reads a.xml again.
     */
    private static String c_xmlFilename = DEFAULT_XML_FILENAME;

    /***
     * @param xmlFilename, location of XML holding the database layout.
     */
    public final static boolean init(String xmlFilename) {
        // Stored before delegating, so the name outlives this call and also redirects later
        // writeDefaultDatabaseProperties() calls.
        c_xmlFilename = xmlFilename;
        return init();
    }

    /**
     * Initializes table constants from the XML file holding the database layout.
     */
    public final static boolean init() {
        try {
            // On a PDA installation nothing is read and true is still returned. Every public name
            // field keeps its old value, which is null if no layout was ever read.
            if (ConfigParameters.isPDAInstallation() == false) {
                Database database
                    = TableConstants.readDatabaseProperties(c_xmlFilename);
                // Fills the six nested classes in a fixed order; initTables describes what a
                // missing table leaves behind.
                initTables(database);
            }
            return true;
        }
        catch (SXEException ex) {
            // A failure reported as SXEException becomes false instead of propagating. Any fields
            // assigned before the failure keep their new values, so callers must check the result
            // before relying on the fields.
            return false;
        }
    }

    /**
     * Runs each nested init in turn and stops at the first missing table. Tables earlier in the
     * list are already filled from the new layout, while later ones keep their previous values.
     */
    private static void initTables(Database database)
                                    throws SXEInconsistentException {
        try {
            TextTableConstants.Message.init(database);
            TextTableConstants.Language.init(database);
            TextTableConstants.Domain.init(database);
            TextTableConstants.TableField.init(database);
            TextTableConstants.DataElementDescription.init(database);
            TextTableConstants.DomainFixedValueDescription.init(database);
        }
        catch (SXEInconsistentException ex) {
            // Prefixes the file name so the message names the layout at fault, e.g.
            // "/properties/databaseDDICT.xml: language is missing". Only the message text is
            // carried into the new exception.
            throw new SXEInconsistentException(c_xmlFilename + ": " + ex.getMessage());
        }
    }

    /***
     * @param xmlFilename
     * @return true, if success
     */
    public final static boolean
            writeDefaultDatabaseProperties(String xmlFilename) {
        // Like init(String), this sets the shared file name, so a following init() reads back the
        // file just written.
        c_xmlFilename = xmlFilename;
        return writeDefaultDatabaseProperties();
    }

    /***
     * @return TRUE, if the database properties could be written successfully.
     */
    public final static boolean writeDefaultDatabaseProperties() {
        // Each entry pairs every logical id of one nested class with its default physical name.
        // The array lists the six tables in the same order initTables reads them.
        Table[] tables = {Message.getDefaultTable()
                        , Language.getDefaultTable()
                        , Domain.getDefaultTable()
                        , TableField.getDefaultTable()
                        , DataElementDescription.getDefaultTable()
                        , DomainFixedValueDescription.getDefaultTable()
                    };
        try {
            // Wraps the six default tables under DATABASE_ID and writes them to c_xmlFilename. The
            // static name fields are not touched, so init must still be called before they can be
            // used.
            Database database = new Database(DATABASE_ID, tables);
            TableConstants.writeDatabaseProperties(c_xmlFilename, database);
            return true;
        }
        catch (SXEException ex) {
            // Any SXEException from building the Database or writing the file becomes false.
            return false;
        }
    }

    /**
     * Round trip from the command line: writes the defaults to the relative name
     * databaseDDICT.xml, then reads that file back, printing true or false for each step.
     */
    public final static void main(String[] args) {
        System.out.println(writeDefaultDatabaseProperties("databaseDDICT.xml"));
        System.out.println(init("databaseDDICT.xml"));
    }

    /**
     *  Encapsulates the message table.
     */
    public final static class Message {

        /**
         * Logical ids: TABLE_ID selects this table in the Database and the column ids select its
         * columns. These must match the ids in the XML layout, while the physical names may
         * differ.
         */
        private static final String TABLE_ID = "message";
        private static final String LANGUAGE_KEY = "languageKey";
        private static final String APPLICATION_AREA = "applicationArea";
        private static final String MESSAGE_NUMBER = "messageNumber";
        private static final String MESSAGE_TEXT = "messageText";

        /**
         * Physical names used only by getDefaultTable when writing a default layout; after init
         * the public fields take their values from the file instead.
         */
        private static final String DEFAULT_TABLE_NAME = "T100";
        private static final String DEFAULT_LANGUAGE_KEY = "SPRSL";
        private static final String DEFAULT_APPLICATION_AREA = "ARBGB";
        private static final String DEFAULT_MESSAGE_NUMBER = "MSGNR";
        private static final String DEFAULT_MESSAGE_TEXT = "TEXT";

        /**
         * Physical names copied from the layout by init, and null until a layout has been read. A
         * later successful read overwrites them; with the default layout, tableName becomes T100.
         */
        public static String tableName;
        public static String languageKey;
        public static String applicationArea;
        public static String messageNumber;
        public static String messageText;

        /**
         * Builds the table entry that writeDefaultDatabaseProperties writes out, with one column
         * per logical id.
         */
        static Table getDefaultTable() {
            Table table = new Table(TABLE_ID,  DEFAULT_TABLE_NAME);
            table.addColumn(LANGUAGE_KEY,       DEFAULT_LANGUAGE_KEY);
            table.addColumn(APPLICATION_AREA,   DEFAULT_APPLICATION_AREA);
            table.addColumn(MESSAGE_NUMBER,     DEFAULT_MESSAGE_NUMBER);
            table.addColumn(MESSAGE_TEXT,       DEFAULT_MESSAGE_TEXT);
            return table;
        }

        /**
         * Looks the table up by its logical id and fails with "message is missing" if the layout
         * lacks it. Columns are then resolved one by one by logical id.
         */
        static void init(Database database) throws SXEInconsistentException {
            Table table = database.getTable(TABLE_ID);
            if (table == null) {
                throw new SXEInconsistentException(TABLE_ID + " is missing");
            }
            tableName = table.getTableName();
            languageKey = table.getColumnName(LANGUAGE_KEY);
            applicationArea = table.getColumnName(APPLICATION_AREA);
            messageNumber = table.getColumnName(MESSAGE_NUMBER);
            messageText = table.getColumnName(MESSAGE_TEXT);
        }
    }

    public final static class Language {

        /**
         * The logical column id for the language key is "SAPLanguage" here, not "languageKey" as
         * in Message, so a layout must use that exact id for this table.
         */
        private static final String TABLE_ID = "language";
        private static final String LANGUAGE_KEY = "SAPLanguage";
        private static final String ISO_LANGUAGE = "ISOLanguage";

        private static final String DEFAULT_TABLE_NAME = "T002";
        private static final String DEFAULT_LANGUAGE_KEY = "SPRAS";
        private static final String DEFAULT_ISO_LANGUAGE = "LAISO";

        public static String tableName;
        /**
         * These field names follow the logical column ids rather than the lower camel case of the
         * other classes; both still hold physical column names after init.
         */
        public static String SAPLanguage;
        public static String ISOLanguage;

        static Table getDefaultTable() {
            Table table = new Table(TABLE_ID, DEFAULT_TABLE_NAME);
            table.addColumn(LANGUAGE_KEY,   DEFAULT_LANGUAGE_KEY);
            table.addColumn(ISO_LANGUAGE,   DEFAULT_ISO_LANGUAGE);
            return table;
        }

        static void init(Database database) throws SXEInconsistentException {
            Table table = database.getTable(TABLE_ID);
            if (table == null) {
                throw new SXEInconsistentException(TABLE_ID + " is missing");
            }
            tableName = table.getTableName();
            SAPLanguage = table.getColumnName(LANGUAGE_KEY);
            ISOLanguage = table.getColumnName(ISO_LANGUAGE);
        }
    }

    public final static class Domain {

        private static final String TABLE_ID = "domain";
        /**
         * Ids such as domainName, length and decimals recur in TableField. This does not clash,
         * because each class resolves columns only within its own table.
         */
        private static final String DOMAIN_NAME = "domainName";
        private static final String DATA_TYPE = "dataType";
        private static final String LENGTH = "length";
        private static final String DECIMALS = "decimals";

        /**
         * Despite its name, this holds the default physical table name. It is passed as Table's
         * second argument, the role DEFAULT_TABLE_NAME has in the other classes.
         */
        private static final String DEFAULT_TABLE_ID = "DD01L";
        private static final String DEFAULT_DOMAIN_NAME = "DOMNAME";
        private static final String DEFAULT_DATA_TYPE = "DATATYPE";
        private static final String DEFAULT_LENGTH = "LENG";
        private static final String DEFAULT_DECIMALS = "DECIMALS";

        public static String tableName;
        public static String domainName;
        public static String dataType;
        public static String length;
        public static String decimals;

        static Table getDefaultTable() {
            Table table = new Table(TABLE_ID,  DEFAULT_TABLE_ID);
            table.addColumn(DOMAIN_NAME, DEFAULT_DOMAIN_NAME);
            table.addColumn(DATA_TYPE,   DEFAULT_DATA_TYPE);
            table.addColumn(LENGTH,      DEFAULT_LENGTH);
            table.addColumn(DECIMALS,    DEFAULT_DECIMALS);
            return table;
        }

        /**
         * Same lookup pattern as Message; the error text here is "domain is missing".
         */
        static void init(Database database) throws SXEInconsistentException {
            Table table = database.getTable(TABLE_ID);
            if (table == null) {
                throw new SXEInconsistentException(TABLE_ID + " is missing");
            }
            tableName = table.getTableName();
            domainName = table.getColumnName(DOMAIN_NAME);
            dataType = table.getColumnName(DATA_TYPE);
            length = table.getColumnName(LENGTH);
            decimals = table.getColumnName(DECIMALS);
        }
    }

    public final static class TableField {

        private static final String TABLE_ID = "tableField";
        /**
         * TABLE_NAME is a column id, for the column that names the table a field belongs to; it is
         * not the name of this table.
         */
        private static final String TABLE_NAME = "tableName";
        private static final String FIELD_NAME = "fieldName";
        private static final String FIELD_POSITION = "position";
        private static final String KEY_FLAG = "keyFlag";
        private static final String DATA_ELEMENT_NAME = "dataElementName";
        private static final String INTERNAL_TYPE = "internalType";
        private static final String INTERNAL_LENGTH = "internalLength";
        private static final String DATATYPE = "datatype";
        private static final String LENGTH = "length";
        private static final String DECIMALS = "decimals";
        private static final String DOMAIN_NAME = "domainName";

        private static final String DEFAULT_TABLE_ID = "DD03L";
        private static final String DEFAULT_TABLE_NAME = "TABNAME";
        private static final String DEFAULT_FIELD_NAME = "FIELDNAME";
        private static final String DEFAULT_FIELD_POSITION = "POSITION";
        private static final String DEFAULT_KEY_FLAG = "KEYFLAG";
        private static final String DEFAULT_DATA_ELEMENT_NAME = "ROLLNAME";
        private static final String DEFAULT_INTERNAL_TYPE = "INTTYPE";
        private static final String DEFAULT_INTERNAL_LENGTH = "INTLEN";
        private static final String DEFAULT_DATATYPE = "DATATYPE";
        private static final String DEFAULT_LENGTH = "LENG";
        private static final String DEFAULT_DECIMALS = "DECIMALS";
        private static final String DEFAULT_DOMAIN_NAME = "DOMNAME";


        /**
         * Physical name of this table itself. The field table below instead receives the physical
         * column name behind the TABLE_NAME id, TABNAME by default.
         */
        public static String tableName;
        public static String table;
        public static String fieldName;
        public static String position;
        public static String keyFlag;
        public static String dataElementName;
        public static String internalType;
        public static String internalLength;
        public static String datatype;
        public static String length;
        public static String decimals;
        public static String domainName;

        /**
         * Eleven columns are written, in the order of the constants above.
         */
        static Table getDefaultTable() {
            Table table = new Table(TABLE_ID, DEFAULT_TABLE_ID);
            table.addColumn(TABLE_NAME,         DEFAULT_TABLE_NAME);
            table.addColumn(FIELD_NAME,         DEFAULT_FIELD_NAME);
            table.addColumn(FIELD_POSITION,     DEFAULT_FIELD_POSITION);
            table.addColumn(KEY_FLAG,           DEFAULT_KEY_FLAG);
            table.addColumn(DATA_ELEMENT_NAME,  DEFAULT_DATA_ELEMENT_NAME);
            table.addColumn(INTERNAL_TYPE,      DEFAULT_INTERNAL_TYPE);
            table.addColumn(INTERNAL_LENGTH,    DEFAULT_INTERNAL_LENGTH);
            table.addColumn(DATATYPE,           DEFAULT_DATATYPE);
            table.addColumn(LENGTH,             DEFAULT_LENGTH);
            table.addColumn(DECIMALS,           DEFAULT_DECIMALS);
            table.addColumn(DOMAIN_NAME,        DEFAULT_DOMAIN_NAME);
            return table;
        }

        static void init(Database database) throws SXEInconsistentException {
            // The local is called myTable so that it does not shadow the static field table, which
            // the following lines assign.
            Table myTable = database.getTable(TABLE_ID);
            if (myTable == null) {
                throw new SXEInconsistentException(TABLE_ID + " is missing");
            }
            tableName = myTable.getTableName();
            // This is a column name, not a table name: with the default layout it yields TABNAME,
            // while tableName holds DD03L.
            table = myTable.getColumnName(TABLE_NAME);
            fieldName = myTable.getColumnName(FIELD_NAME);
            position = myTable.getColumnName(FIELD_POSITION);
            keyFlag = myTable.getColumnName(KEY_FLAG);
            dataElementName = myTable.getColumnName(DATA_ELEMENT_NAME);
            internalType = myTable.getColumnName(INTERNAL_TYPE);
            internalLength = myTable.getColumnName(INTERNAL_LENGTH);
            datatype = myTable.getColumnName(DATATYPE);
            length = myTable.getColumnName(LENGTH);
            decimals = myTable.getColumnName(DECIMALS);
            domainName = myTable.getColumnName(DOMAIN_NAME);
        }
    }

    public final static class DataElementDescription {

        private static final String TABLE_ID = "dataElementDescription";
        private static final String DATA_ELEMENT_NAME = "dataElementName";
        private static final String LANGUAGE_KEY = "languageKey";
        private static final String DESCRIPTION = "description";
        private static final String DESCRIPTION_HEADING = "descriptionHeading";
        /**
         * Short, medium and long field labels are separate columns, and init resolves each on its
         * own.
         */
        private static final String DESCRIPTION_SHORT_FIELD_LABEL
                                    = "descriptionShortFieldLabel";
        private static final String DESCRIPTION_MEDIUM_FIELD_LABEL
                                    = "descriptionMediumFieldLabel";
        private static final String DESCRIPTION_LONG_FIELD_LABEL
                                    = "descriptionLongFieldLabel";
        /**
         * Here the default physical table name is in DEFAULT_TABLE_NAME. ROLLNAME is also the
         * default physical column behind TableField's dataElementName.
         */
        private static final String DEFAULT_TABLE_NAME = "DD04T";
        private static final String DEFAULT_DATA_ELEMENT_NAME = "ROLLNAME";
        private static final String DEFAULT_LANGUAGE_KEY = "DDLANGUAGE";
        private static final String DEFAULT_DESCRIPTION = "DDTEXT";
        private static final String DEFAULT_DESCRIPTION_HEADING = "REPTEXT";
        private static final String DEFAULT_DESCRIPTION_SHORT_FIELD_LABEL
                                    = "SCRTEXT_S";
        private static final String DEFAULT_DESCRIPTION_MEDIUM_FIELD_LABEL
                                    = "SCRTEXT_M";
        private static final String DEFAULT_DESCRIPTION_LONG_FIELD_LABEL
                                    = "SCRTEXT_L";

        public static String tableName;
        public static String dataElementName;
        public static String languageKey;
        public static String description;
        public static String descriptionHeading;
        public static String descriptionShortFieldLabel;
        public static String descriptionMediumFieldLabel;
        public static String descriptionLongFieldLabel;

        static Table getDefaultTable() {
            Table table = new Table(TABLE_ID, DEFAULT_TABLE_NAME);
            table.addColumn(DATA_ELEMENT_NAME,  DEFAULT_DATA_ELEMENT_NAME);
            table.addColumn(LANGUAGE_KEY,       DEFAULT_LANGUAGE_KEY);
            table.addColumn(DESCRIPTION,        DEFAULT_DESCRIPTION);
            table.addColumn(DESCRIPTION_HEADING,
                            DEFAULT_DESCRIPTION_HEADING);
            table.addColumn(DESCRIPTION_SHORT_FIELD_LABEL,
                            DEFAULT_DESCRIPTION_SHORT_FIELD_LABEL);
            table.addColumn(DESCRIPTION_MEDIUM_FIELD_LABEL,
                            DEFAULT_DESCRIPTION_MEDIUM_FIELD_LABEL);
            table.addColumn(DESCRIPTION_LONG_FIELD_LABEL,
                            DEFAULT_DESCRIPTION_LONG_FIELD_LABEL);
            return table;
        }

        /**
         * Resolves all seven columns after the table check. The languageKey id is the same string
         * as in Message and DomainFixedValueDescription, but it is looked up only inside this
         * table.
         */
        static void init(Database database) throws SXEInconsistentException {
            Table table = database.getTable(TABLE_ID);
            if (table == null) {
                throw new SXEInconsistentException(TABLE_ID + " is missing");
            }
            tableName = table.getTableName();
            dataElementName = table.getColumnName(DATA_ELEMENT_NAME);
            languageKey = table.getColumnName(LANGUAGE_KEY);
            description = table.getColumnName(DESCRIPTION);
            descriptionHeading = table.getColumnName(DESCRIPTION_HEADING);
            descriptionShortFieldLabel = table.getColumnName(DESCRIPTION_SHORT_FIELD_LABEL);
            descriptionMediumFieldLabel = table.getColumnName(DESCRIPTION_MEDIUM_FIELD_LABEL);
            descriptionLongFieldLabel = table.getColumnName(DESCRIPTION_LONG_FIELD_LABEL);
        }
    }

    public final static class DomainFixedValueDescription {

        private static final String TABLE_ID = "domainFixedValueDescription";
        private static final String DOMAIN_NAME = "domainName";
        private static final String LANGUAGE_KEY = "languageKey";
        private static final String DESCRIPTION = "description";
        /**
         * Logical id whose default physical column is DOMVALUE_L.
         */
        private static final String SINGLE_VALUE_OR_UPPER_LIMIT
                                        = "singleValueOrUpperLimit";

        private static final String DEFAULT_TABLE_NAME = "DD07T";
        private static final String DEFAULT_DOMAIN_NAME = "DOMNAME";
        private static final String DEFAULT_LANGUAGE_KEY = "DDLANGUAGE";
        private static final String DEFAULT_DESCRIPTION = "DDTEXT";
        private static final String DEFAULT_SINGLE_VALUE_OR_UPPER_LIMIT
                                        = "DOMVALUE_L";

        public static String tableName;
        public static String domainName;
        public static String languageKey;
        public static String description;
        public static String singleValueOrUpperLimit;

        static Table getDefaultTable() {
            Table table = new Table(TABLE_ID, DEFAULT_TABLE_NAME);
            table.addColumn(DOMAIN_NAME, DEFAULT_DOMAIN_NAME);
            table.addColumn(LANGUAGE_KEY, DEFAULT_LANGUAGE_KEY);
            table.addColumn(DESCRIPTION, DEFAULT_DESCRIPTION);
            table.addColumn(SINGLE_VALUE_OR_UPPER_LIMIT,
                            DEFAULT_SINGLE_VALUE_OR_UPPER_LIMIT);
            return table;
        }

        /**
         * Same lookup as the other classes. As the last of the six, a missing table stops
         * initTables here after the other five have already been filled.
         */
        static void init(Database database) throws SXEInconsistentException {
            Table table = database.getTable(TABLE_ID);
            if (table == null) {
                throw new SXEInconsistentException(TABLE_ID + " is missing");
            }
            tableName = table.getTableName();
            domainName = table.getColumnName(DOMAIN_NAME);
            languageKey = table.getColumnName(LANGUAGE_KEY);
            description = table.getColumnName(DESCRIPTION);
            singleValueOrUpperLimit
                        = table.getColumnName(SINGLE_VALUE_OR_UPPER_LIMIT);
        }
    }
}
