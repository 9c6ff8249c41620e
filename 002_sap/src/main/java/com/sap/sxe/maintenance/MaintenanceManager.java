/*
 * Applies single-record inserts, deletes and updates to the database by letting the convertor
 * manager turn a table id plus an attribute Hashtable into sys_query_pair arrays, then handing
 * those pairs with the id's destination table name to a DBTools instance. Each constructor creates
 * that DBTools and gives it to the convertor manager, so both reach the database through the same
 * object. FakeXMLDecoding supplies a hard-coded table description, and testClass exercises the
 * scheme lookup and insert path end to end.
 */
package com.sap.sxe.maintenance;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.db;
import com.sap.sxe.db.sys_query_pair;

import java.util.Hashtable;
import java.util.Vector;

public class MaintenanceManager extends DataExchangeMgr {

    /**
     * Logging handle shared by every instance; delete and update pass it when reporting that no
     * row was touched.
     */
    protected static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(MaintenanceManager.class);

    /**
     * Set once in each constructor and never reassigned, so every write in this class goes through
     * the same DBTools.
     */
    protected DBTools _DBTools;


    // CONS

    public MaintenanceManager(db DB, ConvertorManager convMgr) throws Exception {
        // super runs first so the convertor manager is in place before setDBTools is called on it
        // below.
        super(convMgr);
        _DBTools = new DBTools(DB);
        _convMgr.setDBTools(_DBTools);
    }


    public MaintenanceManager(String user, String password, String connectString, ConvertorManager convMgr) throws Exception {
        super(convMgr);
        _DBTools = new DBTools(user, password, connectString);
        _convMgr.setDBTools(_DBTools);
    }

    //INTERFACE

    /**
     * <code>insert</code> permet d'inserer un enregistrement en base.
     */

    public void insert(String id, Hashtable attributes) throws Exception {
        // The convertor manager builds the column/value pairs from attributes; DBTools then
        // receives the destination name resolved from the same id.
        sys_query_pair[] queryPairs = getConvertorMgr().createInsertPairs(id, attributes);
        _DBTools.insert(getConvertorMgr().getDestinationName(id), queryPairs);
    }


    /**
     * <code>delete</code> permet de supprimer un enregistrement en base.
     */
    public void delete(String id, Hashtable attributes) throws Exception {
        sys_query_pair[] queryPairs = getConvertorMgr().createDeletePairs(id, attributes);
        int rows = _DBTools.delete(getConvertorMgr().getDestinationName(id), queryPairs);
        // A delete that matches nothing is only logged, not thrown, so callers continue as if it
        // succeeded.
        if (rows == 0) {
            _category.logT(100, _location, id + " : no row deleted : " + Tools.HashtableToString(attributes));
        }
    }


    /**
     * <code>update</code> permet de mettre à jour un enregistrement en base.
     */
    public void update(String id, Hashtable attributes) throws Exception {
        // Filled by createUpdatePairs; the next line reads its "keys" entry as the match condition
        // and its "values" entry as the new column values.
        Hashtable sysQueryPairs = new Hashtable();

        getConvertorMgr().createUpdatePairs(id, attributes, sysQueryPairs);
        int rows = _DBTools.update(getConvertorMgr().getDestinationName(id), (sys_query_pair[])sysQueryPairs.get("keys"), (sys_query_pair[])sysQueryPairs.get("values"));

        // As with delete, zero affected rows only produces a log entry.
        if (rows == 0) {
            _category.logT(100, _location, id + " : no row updated : " + Tools.HashtableToString(attributes));
        }
    }


    /**
     * <code>createTable</code> permet de créer une table non exitante.
     */
    public void createTable(String id) throws Exception {
        // The id is first resolved to its TableConversion through getTable, whereas
        // getTableDefinition below passes the id to DBTools unchanged.
        _DBTools.createTable(getTable(id));
    }


    public TableConversion getTableDefinition(String id) throws Exception {
        return  _DBTools.getTableDefinition(id);
    }


    //ACCESSOR
    public DBTools getDBTools() {
        return _DBTools;
    }


    //OVERRIDE
    /**
     * <code> FakeXMLDecoding </code> est l'action generer par un XML.
     */
    @Override
    public Vector FakeXMLDecoding(String id) throws Exception {
        // The left-hand names are the logical field names callers use; the DEFAULT_ names below
        // are the columns they map to in table T006D.
        String TABLE_ID = "dimension";
        String CLIENT = "client";
        String DIMENSION = "dimension";
        String LENGTH_EXPONENT = "lengthExponent";
        String MASS_EXPONENT = "massExponent";
        String TIME_EXPONENT = "timeExponent";
        String ELECTRIC_CURRENT_EXPONENT = "electricCurrentExponent";
        String TEMPERATURE_EXPONENT = "temperatureExponent";
        String MOLE_QUANTITY_EXPONENT = "moleQuantityExponent";
        String LUMINOSITY_EXPONENT = "luminosityExponent";
        String SI_UNIT = "siUnit";
        String TEMP_DEP = "tempDep";

        String DEFAULT_TABLE_NAME = "T006D";
        String DEFAULT_CLIENT = "MANDT";
        String DEFAULT_DIMENSION = "DIMID";
        String DEFAULT_LENGTH_EXPONENT = "LENG";
        String DEFAULT_MASS_EXPONENT = "MASS";
        String DEFAULT_TIME_EXPONENT = "TIMEX";
        String DEFAULT_ELECTRIC_CURRENT_EXPONENT = "ECURR";
        String DEFAULT_TEMPERATURE_EXPONENT = "TEMP";
        String DEFAULT_MOLE_QUANTITY_EXPONENT = "MOLQU";
        String DEFAULT_LUMINOSITY_EXPONENT = "LIGHT";
        String DEFAULT_SI_UNIT = "MSSIE";
        String DEFAULT_TEMP_DEP = "TEMP_DEP";

        // Conversion code 0 is the one getTableConversionType maps to No_Conversion; default field
        // type is "String" and no default field value is given.
        TableConversion tableConversion = new TableConversion(TABLE_ID,
                                                              DEFAULT_TABLE_NAME,
                                                              "ConversionEngine",
                                                              0, "String",
                                                              null);

        FieldConversion field;
        Vector fields = new Vector();

        // Each field takes logical name, type, column name and default value. Client defaults to
        // "000", dimension to "none", every exponent to "1", and siUnit and tempDep to empty
        // strings.
        field = new FieldConversion(CLIENT, "string", DEFAULT_CLIENT, "000", false);
        fields.addElement(field);
        field = new FieldConversion(DIMENSION, "string", DEFAULT_DIMENSION, "none", false);
        fields.addElement(field);
        field = new FieldConversion(LENGTH_EXPONENT, "integer", DEFAULT_LENGTH_EXPONENT, "1", false);
        fields.addElement(field);
        field = new FieldConversion(MASS_EXPONENT, "integer", DEFAULT_MASS_EXPONENT, "1", false);
        fields.addElement(field);
        field = new FieldConversion(TIME_EXPONENT, "integer", DEFAULT_TIME_EXPONENT, "1", false);
        fields.addElement(field);
        field = new FieldConversion(ELECTRIC_CURRENT_EXPONENT, "integer", DEFAULT_ELECTRIC_CURRENT_EXPONENT, "1", false);
        fields.addElement(field);
        field = new FieldConversion(TEMPERATURE_EXPONENT, "integer", DEFAULT_TEMPERATURE_EXPONENT, "1", false);
        fields.addElement(field);
        field = new FieldConversion(MOLE_QUANTITY_EXPONENT, "integer", DEFAULT_MOLE_QUANTITY_EXPONENT, "1", false);
        fields.addElement(field);
        field = new FieldConversion(LUMINOSITY_EXPONENT, "integer", DEFAULT_LUMINOSITY_EXPONENT, "1", false);
        fields.addElement(field);
        field = new FieldConversion(SI_UNIT, "string", DEFAULT_SI_UNIT, "", false);
        fields.addElement(field);
        field = new FieldConversion(TEMP_DEP, "string", DEFAULT_TEMP_DEP, "", false);
        fields.addElement(field);

        tableConversion.setFields(fields);

        // Returned as a one-element Vector holding only the dimension table.
        Vector tables = new Vector();

        tables.addElement(tableConversion);

        return tables;
    }


    /**
     * <code>testClass</code> permet de faire un éssai général des différentes méhodes de la classe
     */
    @Override
    public void testClass() throws Exception {
        // decodeScheme must run before getTable, otherwise no description for "dimension" is
        // available.
        decodeScheme("Foo.xml");

        String id = "dimension";
        TableConversion tableDescription = getTable("dimension");
        Hashtable attributes = new Hashtable();

        // checkExistingField turns each logical name into the key the convertor expects. Only six
        // of the eleven fields are set, exponents as Integer objects and client and dimension as
        // Strings, before the record is inserted.
        attributes.put(tableDescription.checkExistingField("client"), "100");
        attributes.put(tableDescription.checkExistingField("dimension"), "dimtest");
        attributes.put(tableDescription.checkExistingField("lengthExponent"), new Integer(4));
        attributes.put(tableDescription.checkExistingField("massExponent"), new Integer(3));
        attributes.put(tableDescription.checkExistingField("timeExponent"), new Integer(2));
        attributes.put(tableDescription.checkExistingField("electricCurrentExponent"), new Integer(1));

        insert(id, attributes);
    }


}
