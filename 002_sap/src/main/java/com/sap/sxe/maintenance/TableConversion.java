/*
 * Describes how one table is converted: source name, destination name or names, engine, download
 * mode, defaults for unused fields, table type, its FieldConversion objects and named indexes.
 * Names are uppercased on entry, and an empty destination name falls back to the table name.
 * Fields are kept twice, in order in a Vector and by name in a Hashtable. addField and setFields
 * keep the two in step. update merges another description into this one, copying only non-null
 * values and passing each field to the existing field of the same name.
 */
package com.sap.sxe.maintenance;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.sys.exc.exc_internal_error;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class describes conversion methods for the particular table.
 * Any table is represented by class instance.
 */
public class TableConversion {
	
    private String _name; //- A table name (script name)
    private String _destinationName; //- Destination table name
    private Vector _destinationNameVector = null; //- Destination table names
    private String _engine; //- A database engine for the table
	
    private int _conversion = 0; //- Download mode
	
    private String _defaultFieldType; //- Information about unused fields (Actually JDBC Column type as String)
    private String _defaultFieldValue;//- Default value for unused fields (Actually JDBC Column content)
	
    private String _tableType; //Table type
    /**
     * Stays 0 unless a constructor taking tableType derives it through
     * DataExchangeMgr.getTableInternalType, or update or setInternalType sets it.
     */
    private int _tableIntType; //internal sxe table type
	
    private Vector _fields; //All fields of the table (FieldConversion objects)
	
    private Hashtable _hashedFields; //All fields by name (key - field name)
	
    /**
     * Index name mapped to a Vector of FieldConversion objects, kept in the order they were added.
     */
    private Hashtable _indexes = new Hashtable(); //All indexes is presented by vector of fields

    protected static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(TableConversion.class);
	
    /**
     * Constructor for the class. Creates all needed subobjects.
     */
	
    public TableConversion(String name, String destinationName, 
			   Vector destinationNameVector, String engine,
			   int conversion, String defaultFieldType,
			   String defaultFieldValue){
	// name and destinationName must be non-null; an empty destination name makes the destination
	// equal to the uppercased table name.
	_name = name.toUpperCase();
	if(destinationName.equals(""))
	    _destinationName = _name;
	else
	    _destinationName = destinationName.toUpperCase();
	// Unlike _destinationName, the vector is stored as passed and its entries are not uppercased.
	_destinationNameVector = destinationNameVector;
	_engine = engine;
	_tableType = "";
	_tableIntType = 0;
	_conversion = conversion;
	_defaultFieldType = defaultFieldType;
	_defaultFieldValue = defaultFieldValue;
	_fields = new Vector();
	_hashedFields = new Hashtable();
    }
	
    public TableConversion(String name, String destinationName, 
			   String engine, int conversion, String defaultFieldType,
			   String defaultFieldValue){
	_name = name.toUpperCase();
	if(destinationName.equals(""))
	    _destinationName = _name;
	else
	    _destinationName = destinationName.toUpperCase();
	// This form leaves _destinationNameVector null, so RFCExchangeMgr.initTableDownload cleans
	// only the single destination name for such a table.
	_engine = engine;
	_tableType = "";
	_tableIntType = 0;
	_conversion = conversion;
	_defaultFieldType = defaultFieldType;
	_defaultFieldValue = defaultFieldValue;
	_fields = new Vector();
	_hashedFields = new Hashtable();
    }
	
    public TableConversion(String name, 
			   String destinationName, String engine, 
			   int conversion, String defaultFieldType,
			   String defaultFieldValue, String tableType) throws Exception{
	try{
	    _name = name.toUpperCase();
	    if(destinationName.equals(""))
		_destinationName = _name;
	    else
		_destinationName = destinationName.toUpperCase();
	    _engine = engine;
	    _tableType = tableType;
	    // Any exception from this lookup is traced at level 500 and rethrown unchanged, so no
	    // object is created.
	    _tableIntType = DataExchangeMgr.getTableInternalType(tableType);
	    _conversion = conversion;
	    _defaultFieldType = defaultFieldType;
	    _defaultFieldValue = defaultFieldValue;
	    _fields = new Vector();
	    _hashedFields = new Hashtable();
	}catch(Exception e){
	    m_location.traceThrowableT(500,"Exception Details", e);
	    throw e;
	}
    }
	
    public TableConversion(String name, String destinationName, Vector destinationNameVector,
			   String engine, int conversion, String defaultFieldType,
			   String defaultFieldValue, String tableType) throws Exception{
	try{
	    _name = name.toUpperCase();
	    if(destinationName.equals(""))
		_destinationName = _name;
	    else
		_destinationName = destinationName.toUpperCase();
	    _destinationNameVector = destinationNameVector;
	    _engine = engine;
	    _tableType = tableType;
	    _tableIntType = DataExchangeMgr.getTableInternalType(tableType);
	    _conversion = conversion;
	    _defaultFieldType = defaultFieldType;
	    _defaultFieldValue = defaultFieldValue;
	    _fields = new Vector();
	    _hashedFields = new Hashtable();
	}catch(Exception e){
	    m_location.traceThrowableT(500,"Exception Details", e);
	    throw e;
	}
    }
	
    public TableConversion(String name, String destinationName, 
			   String defaultFieldType, String defaultFieldValue){
	// This form leaves the engine and the destination vector null and the download mode at 0.
	_name = name.toUpperCase();
	if(destinationName.equals("")){
	    _destinationName = _name;
	}else
	    _destinationName = destinationName.toUpperCase();
	_tableType = "";
	_tableIntType = 0;
	_conversion = 0;
	_defaultFieldType = defaultFieldType;
	_defaultFieldValue = defaultFieldValue;
	_fields = new Vector();
	_hashedFields = new Hashtable();
    }
	
    public void update(TableConversion table) throws Exception{
	// The table name, download mode, destination vector and indexes are never touched by update.
	if(table.getEngine() != null)
	    _engine = table.getEngine();

	if(table.getDestinationName() != null)
	    _destinationName = table.getDestinationName();
		
	if(table.getDefaultFieldType() != null)
	    _defaultFieldType = table.getDefaultFieldType();
		
	if(table.getDefaultFieldValue() != null)
	    _defaultFieldValue = table.getDefaultFieldValue();
		
	// The internal type is copied together with the type string, so the two stay consistent.
	if(table.getType() != null){
	    _tableType = table.getType();
	    _tableIntType = table.getInternalType();
	}
		

	// Every field of the other table must already exist here, or getField throws
	// exc_internal_error. Fields are updated in place; none are added.
	Enumeration e = table.getFields().elements();
	while(e.hasMoreElements()){
	    FieldConversion field = (FieldConversion)e.nextElement();
	    getField(field.getName()).update(field);
	}
    }
	
	
    public String getName(){
	return _name;
    }
	
    public void setName(String name){
	_name = name.toUpperCase();
    }
	
    public String getDestinationName(){
	return _destinationName;
    }
	
    public void setDestinationName(String destinationName){
	_destinationName = destinationName.toUpperCase();
    }
	
    public Vector getDestinationNameVector(){
	return _destinationNameVector;
    }
	
    public void setDestinationNameVector(Vector destinationNameVector){
	_destinationNameVector = destinationNameVector;
    }
	
    public String getEngine(){
	return _engine;
    }
	
    public void setEngine(String engine){
	_engine = engine;
    }
	
    public int getConversion(){
	return _conversion;
    }
	
    public void setConversion(int conversion){
	_conversion = conversion;
    }
	
    public String getDefaultFieldType(){
	return _defaultFieldType;
    }
	
    public void setDefaultFieldType(String defaultFieldType){
	_defaultFieldType = defaultFieldType;
    }
	
    public String getDefaultFieldValue(){
	return _defaultFieldValue;
    }
	
    public void setDefaultFieldValue(String defaultFieldValue){
	_defaultFieldValue = defaultFieldValue;
    }
	
    public String getType(){
	return _tableType;
    }
	
    public void setType(String tableType){
	// The internal type is not recomputed here; call setInternalType as well to keep the two
	// matching.
	_tableType = tableType;
    }
	
    public int getInternalType(){
	return _tableIntType;
    }
	
    public void setInternalType(int tableIntType){
	_tableIntType = tableIntType;
    }
	
    /**
     * With a duplicate name, the Vector keeps both fields, but the by-name lookup returns only the
     * later one.
     */
    public void addField(FieldConversion field){
	_fields.addElement(field);
	_hashedFields.put(field.getName(), field);
    }
	
    /**
     * The given Vector is adopted as it stands and the name index is rebuilt from it. Fields added
     * to that Vector later are not indexed.
     */
    public void setFields(Vector fields){
	_fields = fields;
	_hashedFields.clear();
	Enumeration e = fields.elements();
	while(e.hasMoreElements()){
	    FieldConversion tmpField = (FieldConversion)e.nextElement();
	    _hashedFields.put(tmpField.getName(), tmpField);
	}
    }
	
    public Vector getFields(){
	return _fields;
    }
	
    /**
     * Throws exc_internal_error instead of returning null for an unknown name.
     */
    public FieldConversion getField(String id) throws Exception{
	if(_hashedFields.get(id) == null)
	    throw new exc_internal_error(id + " is not a field of " + _name);
	return (FieldConversion)_hashedFields.get(id);
    }

    /**
     * Linear scan that compares destination names ignoring case; if several fields match, the
     * first one reached in Hashtable enumeration order is returned.
     */
    public FieldConversion getFieldFromDestination(String id) throws Exception{
	FieldConversion field;
	Enumeration e = _hashedFields.elements();
	while(e.hasMoreElements()){
	    field = (FieldConversion)e.nextElement();
	    if(field.getDestinationName().equalsIgnoreCase(id))
		return field;
	}
	throw new exc_internal_error(id + " is not a destination field of " + _name);
    }
	
    public Hashtable getHashedFields(){
	return _hashedFields;
    }
	
    /**
     * Creates the index on first use. putIndexField, by contrast, requires the index to exist, and
     * putIndex and putIndexFields replace any existing index.
     */
    public void putOrCreateIndexField(String indexName, 
				      FieldConversion field) throws Exception{
	Vector index;
	if((index = (Vector)_indexes.get(indexName)) != null)
	    index.addElement(field);
	else{
	    index = new Vector();
	    index.addElement(field);
	    _indexes.put(indexName, index);
	}
    }
	
    public void putIndex(String indexName, Vector index) throws Exception{
	_indexes.put(indexName, index);
    }
	
	
    public void putIndexField(String indexName, 
			      FieldConversion field) throws Exception{
	Vector index;
	if((index = (Vector)_indexes.get(indexName)) != null)
	    index.addElement(field);
	else
	    throw new exc_internal_error("Can not add field " + field.getName() + " to index " + indexName);
    }
	
    public void putIndexFields(String indexName, Vector fields) throws Exception {
	_indexes.put(indexName, fields);
    }
	
    /**
     * A missing index is reported by exception rather than by null.
     */
    public Vector getIndex(String indexName) throws Exception{
	Vector index;
	if((index = (Vector)_indexes.get(indexName)) != null)
	    return index;
	else
	    throw new exc_internal_error("Can not get index " + indexName);
    }
	
    public Hashtable getIndexes(){
	return _indexes;
    }
	
    /**
     * Returns its argument unchanged so callers can check and use a field name in one expression;
     * the match is case-sensitive.
     */
    public String checkExistingField(String field) throws Exception{
	if(!_hashedFields.containsKey(field))
	    throw new exc_internal_error(field + " field doesn't exist in table " + _name);
	return field;
    }
	
	
}
