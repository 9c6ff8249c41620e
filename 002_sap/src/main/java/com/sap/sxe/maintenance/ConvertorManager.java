/*
 * Keeps a registry of TableConversion schemes keyed by name and uses each scheme's FieldConversion
 * entries to turn incoming attribute tables into database query pairs for insert, delete, select
 * and update. Each value is converted from the field's input type to its output type through
 * TypeConvertor before it is wrapped in a sys_variant. The global, RFC and consistent-RFC scheme
 * tables are created in the constructor and handed to the TypeConvertor, which does the row
 * conversion for convert and convertRfc. A scheme must be registered with addConversion before
 * convert or any create*Pairs call uses its name, or those calls throw exc_internal_error. Several
 * event hooks return empty results or do nothing in this class.
 */
package com.sap.sxe.maintenance;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.sys_variant;
import com.sap.sxe.loader.download.IDownload;
import com.sap.sxe.sys.exc.exc_internal_error;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Description:  Super Class for all Convertors
 */

//Each row is stored in the Scheme via TableConversion objects. These contain FieldConversion objecs.
//
//WARNING: Put only conversion function in this class and not DB functions
//
public class ConvertorManager{

  //TokenNames for Scheme table
  public static final String 	SOURCE_NAMES      = "srcnames";	
  public static final String 	DESTINATION_NAMES = "destnames";
  public static final String 	CONVERSION_TYPES  = "convtypes";
  public static final String 	DEFAULT_VALUES    = "defaultvalues";
  public static final String	OPTION_FIELDS     = "optional";
  public static final String    KEYS              = "keys";
  public static final String    VALUES            = "values";


  //table specific functions
  public static final Integer 	IMMEDIATE         = new Integer(0);
  public static final Integer 	TABLE_END         = new Integer(1);
  public static final Integer 	DOWNLOAD_END      = new Integer(2);
  public static final Integer 	CYCLE_END         = new Integer(3);
  public static final Integer 	DOWNLOAD_CYCLE_END = new Integer(4);


  //Conversion Types available ....
  public final static int NO_CONVERSION     = 0;
  public final static int DIRECT2TABLE      = 1;
  public final static int TCURF             = 2;
  public final static int TCURV             = 3;
  public final static int MARA              = 4;
  public final static int MAKT              = 5;
  public final static int MVKE              = 6;
  public final static int MARM              = 7;
  public final static int MLAN              = 8;
  public final static int TMC1X             = 9;
  public final static int AXXX              = 10;
  public final static int KOTEXXX           = 11;
  public final static int KONH              = 12;
  public final static int KONM              = 13;
  public final static int KONP              = 14;
  public final static int KONV              = 15;
  public final static int KONW              = 16;
  public final static int KOTABNR           = 17;
  public final static int T685A             = 18;
  public final static int T100             = 19;
  public final static int T682Z             = 20;
  public final static int SCE               = 21;
  public final static int TSTL              = 22;
  public final static int TSKM              = 23;
  public final static int T685RKSCHL        = 24;

  //Conversion Types Strings....
  protected final static String DIRECT2TABLE_STR  = "DIRECT2TABLE";
  protected final static String NOCONVERSION_STR  = "NO_CONVERSION";
  protected final static String TCURV_STR  	      = "TCURV";
  protected final static String TCURF_STR  	      = "TCURF";
  protected final static String MARA_STR          = "MARA";
  protected final static String MAKT_STR          = "MAKT";
  protected final static String MVKE_STR          = "MVKE";
  protected final static String MARM_STR          = "MARM";
  protected final static String TSTL_STR          = "TSTL";
  protected final static String TSKM_STR          = "TSKM";
  protected final static String MLAN_STR          = "MLAN";
  protected final static String TMC1X_STR         = "TMC1X";
  protected final static String AXXX_STR          = "AXXX";
  protected final static String KOTEXXX_STR       = "KOTEXXX";
  protected final static String KONH_STR          = "KONH";
  protected final static String KONM_STR          = "KONM";
  protected final static String KONP_STR          = "KONP";
  protected final static String KONV_STR          = "KONV";
  protected final static String KONW_STR          = "KONW";
  protected final static String KOTABNR_STR       = "KOTABNR";
  protected final static String T685A_STR         = "T685A";
  protected final static String T685RKSCHL_STR    = "T685RKSCHL";
  protected final static String T682Z_STR         = "T682Z";
  protected final static String T100_STR          = "T100";
  protected final static String SCE_STR           = "SCE";

  public boolean                   _deltaRequest = false;


  protected static LocalizableCategory _category  = LocalizableCategory.getCategory("/Dataloader");
  protected static ILoggingHandle      _location  = 
       LoggingServiceFactory.getLoggingHandle(ConvertorManager.class);

  //
  //
  // List which should contain
  //		finalizeFunction : conversion function (key) end call time (value)
  //
  //
  protected Hashtable   _finalizeList = null;// end call finalize functions : key - Scheme name, value - enum type

  //
  //global conversion scheme
  //
  protected Hashtable   _globalScheme;// Scheme of name vector to Conversion Scheme
  /**
   * convertRfc accepts a name only if it is here, but then reads the conversion code from
   * _globalScheme, so an RFC name needs an entry in both tables.
   */
  protected Hashtable   _rfcScheme;// RFC Scheme of name vector to Conversion Scheme
  protected Hashtable   _consistentRFCScheme;
  protected Hashtable   _tableBuffer;
  /**
   * Given the three scheme tables at construction, so it must be created after them.
   */
  protected TypeConvertor _typeConvertor;
  /**
   * Key under which convertRfc files each converted row; starts as NOOPCODE (0) and is replaced by
   * setOperationCode.
   */
  protected Integer     _operationCode = NOOPCODE;

  //DB Tools to be used
  protected DBTools       _DBTools = null;

  /**
   * Candidate operation codes; setOperationCode accepts any int, not only these values.
   */
  public static final Integer NOOPCODE = new Integer(0);  //code for which an entry is not done into [CONSISTENCY_TABLE_CATALOG].[CONSISTENCY_TABLE] e.g. P03(P03L)
  
  public static final Integer DELETE   = new Integer(3);  //facts for TP03(TP03L) - deleted                      
  public static final Integer UPDATE   = new Integer(4);  //facts for TP03(TP03L) - modified in any other way 
  public static final Integer INITIAL  = new Integer(5);  //facts for TP03(TP03L) - initial load              
  public static final Integer INSERT   = new Integer(9);  //facts P03(P03L) - inserted                          
  public static final Integer REQUEST   = new Integer(18); //code for which an entry for consistency is verified         

  IDownload iDl;

  /**
   * The scheme tables are created before the TypeConvertor because its constructor receives them.
   */
  public ConvertorManager() throws Exception {
    _globalScheme = new Hashtable();
    _rfcScheme = new Hashtable();
    _consistentRFCScheme = new Hashtable();
    _finalizeList = new Hashtable();
    _typeConvertor = new TypeConvertor(_globalScheme,_rfcScheme,_consistentRFCScheme);
    _tableBuffer = new Hashtable();
  }
  //
  //description add the conversion scheme
  //
  public void addConversion(TableConversion id) throws Exception{
    // Only schemes whose code is not NO_CONVERSION get a finalize entry, keyed by
    // checkGenericName; the put on the next line runs for every scheme despite its indentation,
    // keyed by getName() as given, while convert looks names up upper-cased, so a scheme name must
    // already be upper case for convert to find it.
    if (id.getConversion()!=NO_CONVERSION)
       _finalizeList.put(checkGenericName(id.getName()),IMMEDIATE);
       _globalScheme.put(id.getName(),id);
  }
  //
  //description add the rfc conversion scheme
  //
  public void addRfcConversion(String id,Vector rfcFields) throws Exception{
       // Returns at once; rfcFields is not read and nothing is added to _rfcScheme here.
       return;
  }

  public Hashtable convert(String id,Vector data) throws Exception{
    // Looks up the upper-cased id; the switch below has only a default branch, so every conversion
    // code is handed to TypeConvertor.convert.
    if (_globalScheme.get(id.toUpperCase())==null)
      throw new exc_internal_error("ConvertorManager:convert: Non existing Conversion Scheme : " + id);
    int conversion  = (((TableConversion)_globalScheme.get(id.toUpperCase())).getConversion());

    switch(conversion){

      default:              return _typeConvertor.convert(id.toUpperCase(),data);
    }
  }

  public Hashtable convertRfc(String id,Vector data) throws Exception{
    Hashtable tmpHash = new Hashtable();
    Hashtable operationHash = new Hashtable();
    Hashtable rfcHash = null;
    
    if (_rfcScheme.get(id.toUpperCase())==null)
      throw new exc_internal_error("ConvertorManager:convertRfc:Non existing Rfc Scheme : " + id);

    int conversion  = (((TableConversion)_globalScheme.get(id.toUpperCase())).getConversion());
    switch(conversion){

      case DIRECT2TABLE:   
          // Builds the result as id mapped to a one-element Vector holding a table from the
          // current operation code to the converted row; for example with operation code 4 the
          // result is {id: [{4: row}]}, and an empty converted row gives an empty result table.
          if ((rfcHash = _typeConvertor.convertRfc(id,data,true,true)).size()!=0){
        	operationHash.put(_operationCode,rfcHash);
            Vector tmpVector = new Vector();
            tmpVector.addElement(operationHash);
            tmpHash.put(id,tmpVector);
          }
          return tmpHash;
      default:
          // Same result shape as the DIRECT2TABLE branch; only the third argument to convertRfc
          // differs.
          if ((rfcHash = _typeConvertor.convertRfc(id,data,false,true)).size()!=0){
        	operationHash.put(_operationCode,rfcHash);
            Vector tmpVector = new Vector();
            tmpVector.addElement(operationHash);
            tmpHash.put(id,tmpVector);
          }
          return tmpHash;
    }
  }

  /**
   * Any failure, including the NullPointerException for an unknown source name, is rethrown as
   * exc_internal_error naming the source.
   */
  public String getDestinationName(String source)  throws Exception{
   try{
     TableConversion table = (TableConversion)_globalScheme.get(source.toUpperCase());
     return table.getDestinationName();
    }
    catch (Exception e) {
      throw new exc_internal_error("ConvertorManager:getDestinationName:Cannot find destination name related to the source : "+source);
    }
  }

  public Vector getDestinationNameVector(String source)  throws Exception{
   try{
     TableConversion table = (TableConversion)_globalScheme.get(source.toUpperCase());
     return table.getDestinationNameVector();
    }
    catch (Exception e) {
      throw new exc_internal_error("ConvertorManager:getDestinationType:Cannot find destination name related to the source : "+source);
    }
  }

  /**
   * Walks every field of the scheme rather than the attributes, so each field yields one pair,
   * from its attribute if present and otherwise from its default, unless the field is nullable and
   * has no attribute.
   */
  public sys_query_pair[] createInsertPairs(String id,Hashtable attributes)  throws Exception
  {
      int matchedFields=0;
      sys_variant attribute = null;
      Vector pairs=new Vector();

      TableConversion tableDescription=(TableConversion)_globalScheme.get(id);
      if (tableDescription==null) throw new exc_internal_error("ConvertorManager:createInsertPairs:Can not get table definition for " + id);

      Hashtable fieldDescriptions=tableDescription.getHashedFields();
      Enumeration keys=fieldDescriptions.keys();
      while (keys.hasMoreElements()){
        String key=(String)keys.nextElement();
        FieldConversion field=(FieldConversion)fieldDescriptions.get(key);
        int fieldType=field.getInternalOutType();
        int inType = field.getInternalInType();
        // For output types 2 and 13 an empty string attribute is removed from the caller's table,
        // which alters that table and makes the field fall back to its default below.
        if ((fieldType==2 ||  fieldType==13) && attributes.get(key)!=null && attributes.get(key) instanceof String && ((String)attributes.get(key)).length()==0) attributes.remove(key);
        if (!attributes.containsKey(key)){
          // A nullable field without an attribute is left out of the insert entirely.
          if (field.getNullInfo()) continue;

          int conversionType = TypeConvertor.getInternalConversionType("string",field.getOutType());

          // An empty default on output types 2 and 13 becomes a single space and is written back
          // into the FieldConversion, so the change persists for later calls.
          if (field.getDefault().length() == 0 && (field.getInternalOutType() == 2 ||  field.getInternalOutType() == 13)) field.setDefault(" "); //for empty strings 

          // The default is held as a string, so it is converted from "string" to the field's
          // output type.
          attribute=new sys_variant(fieldType,_typeConvertor.typeConvert(conversionType,field.getDefault()));
        }
        else{
          Object value = attributes.get(key);
          if (inType != fieldType){
            TypeConvertor typeConv = new TypeConvertor();
            value = typeConv.typeConvert(TypeConvertor.getInternalConversionType(inType,fieldType),value); 
          }
          attribute=new sys_variant(fieldType,value);
          // matchedFields counts the attributes actually used, for the check below.
          matchedFields++;
        }
        pairs.addElement(new sys_query_pair(field.getDestinationName(),attribute));
      }
      // Any attribute name with no matching field makes the counts differ; for example fields A
      // and B with attributes {A, X} give 1 matched against size 2 and throw. Attributes removed
      // above no longer count in size, so they do not trip this check.
      if (matchedFields!=attributes.size()){
        throw new exc_internal_error("ConvertorManager:createInsertPairs:" + id + ": Unknown incoming field names for Insert matching : " + Tools.HashtableToString(attributes));
      }
      // Pair order follows the Hashtable enumeration of field names, not the scheme's field order.
      sys_query_pair[] queryPair = new sys_query_pair[pairs.size()];

      int pairCount = 0;
      Enumeration e = pairs.elements();
      while (e.hasMoreElements()){
        queryPair[pairCount]=(sys_query_pair)e.nextElement();
        pairCount++;
      }
      return queryPair;
    }

  /**
   * Only attributes that belong to key fields become pairs; non-key and unknown attribute names
   * are ignored, and if none match the result is an empty array.
   */
  public sys_query_pair[] createDeletePairs(String id,Hashtable attributes)  throws Exception{
    sys_variant attribute=null;
    Vector pairs=new Vector();
    TableConversion tableDescription=(TableConversion)_globalScheme.get(id);
    if (tableDescription==null) throw new exc_internal_error("ConvertorManager:createDeletePairs:Can not get table definition for " + id);
    Hashtable fieldDescriptions=tableDescription.getHashedFields();
    Enumeration keys=fieldDescriptions.keys();
    
    while (keys.hasMoreElements()){
      String key=(String)keys.nextElement();
      FieldConversion field=(FieldConversion)fieldDescriptions.get(key);
      int inType = field.getInternalInType();
      int fieldType=field.getInternalOutType();
      if (attributes.containsKey(key) && field.getKeyInfo()){
         Object value = attributes.get(key);
         if (inType != fieldType){
           TypeConvertor typeConv = new TypeConvertor();
           value = typeConv.typeConvert(TypeConvertor.getInternalConversionType(inType,fieldType),value);
         }
         attribute=new sys_variant(fieldType,value);
         pairs.addElement(new sys_query_pair(field.getDestinationName(),attribute));
      }
    }
    sys_query_pair[] queryPair=new sys_query_pair[pairs.size()];

    int pairCount=0;
    Enumeration e=pairs.elements();

    while (e.hasMoreElements()){
      queryPair[pairCount]=(sys_query_pair)e.nextElement();
      pairCount++;
    }
    return queryPair;
  }

  public sys_query_pair[] createSelectPairs(String id,Hashtable attributes)  throws Exception
  {
      sys_variant attribute=null;
      Vector pairs=new Vector();
      // A null attributes table returns an empty array before the scheme lookup, so an unknown id
      // is not reported in that case.
      if (attributes==null) return new sys_query_pair[0];
    
      TableConversion tableDescription=(TableConversion)_globalScheme.get(id);
      if (tableDescription==null) throw new exc_internal_error("ConvertorManager:createSelectPairs:Can not get table definition for " + id);
      Hashtable fieldDescriptions=tableDescription.getHashedFields();
      Enumeration keys=fieldDescriptions.keys();

      while (keys.hasMoreElements()){
        String key=(String)keys.nextElement();
        FieldConversion field=(FieldConversion)fieldDescriptions.get(key);
        int inType = field.getInternalInType();
        int fieldType=field.getInternalOutType();
        // Every attribute with a matching field becomes a pair whether or not it is a key; unknown
        // names are ignored.
        if (attributes.containsKey(key)){
           Object value = attributes.get(key);
           if (inType != fieldType){
             TypeConvertor typeConv = new TypeConvertor();
             value = typeConv.typeConvert(TypeConvertor.getInternalConversionType(inType,fieldType),value);
           }
           attribute=new sys_variant(fieldType,value);
           pairs.addElement(new sys_query_pair(field.getDestinationName(),attribute));
        }
      }

      sys_query_pair[] queryPair =new sys_query_pair[pairs.size()];
      int pairCount=0;
      Enumeration e=pairs.elements();
      
      
      while (e.hasMoreElements()){
        queryPair[pairCount]=(sys_query_pair)e.nextElement();
        pairCount++;
      }
      return queryPair;
  }

  /**
   * Returns nothing; the results go into sysQueryPairs under KEYS and VALUES, replacing any
   * earlier entries there. Attributes with no matching field are ignored.
   */
  public void createUpdatePairs(String id,Hashtable attributes,Hashtable sysQueryPairs)  throws Exception{
    sys_variant attribute=null;

    Vector queryKeys=new Vector();
    Vector queryValues=new Vector();
    TableConversion tableDescription=(TableConversion)_globalScheme.get(id);
    if (tableDescription==null) throw new exc_internal_error("ConvertorManager:createUpdatePairs:Can not get table definition for " + id);
    Hashtable fieldDescriptions=tableDescription.getHashedFields();
    Enumeration keys=fieldDescriptions.keys();


    while (keys.hasMoreElements()){
      String key=(String)keys.nextElement();
      FieldConversion field=(FieldConversion)fieldDescriptions.get(key);

      int fieldType=field.getInternalOutType();
      int inType = field.getInternalInType();
      if (attributes.containsKey(key)){
         Object value = attributes.get(key);
         if (inType != fieldType){
           TypeConvertor typeConv = new TypeConvertor();
           value = typeConv.typeConvert(TypeConvertor.getInternalConversionType(inType,fieldType),value);
         }
         attribute=new sys_variant(fieldType,value);
         // Key fields go to the KEYS array, all other matched fields to the VALUES array.
         if(field.getKeyInfo()){
            queryKeys.addElement(new sys_query_pair(field.getDestinationName(),attribute));
         }
         else{
           queryValues.addElement(new sys_query_pair(field.getDestinationName(),attribute));
         }
      }
    }
    sys_query_pair[] keyQueryPairs =new sys_query_pair[queryKeys.size()];
    int keyPairCount=0;
    Enumeration e=queryKeys.elements();

    while (e.hasMoreElements()){
      keyQueryPairs[keyPairCount]=(sys_query_pair)e.nextElement();
      keyPairCount++;
    }
    sysQueryPairs.put(KEYS,keyQueryPairs);

    sys_query_pair[] valueQueryPairs=new sys_query_pair[queryValues.size()];
    int valuePairCount=0;
    Enumeration e1=queryValues.elements();

    while (e1.hasMoreElements()){
      valueQueryPairs[valuePairCount]=(sys_query_pair)e1.nextElement();
      valuePairCount++;
    }
    sysQueryPairs.put(VALUES,valueQueryPairs);
  }

  /**
   * Maps each field name, in the given order, to its destination name; the result has the same
   * order and length as fields, and the first unknown name throws.
   */
  public String[] getFieldStrings(String id,Vector fields) throws Exception {
    String[] result = new String[fields.size()];
    TableConversion tableDescription=(TableConversion)_globalScheme.get(id);
    if (tableDescription==null) throw new exc_internal_error("ConvertorManager:Can not get table definition for " + id);
    Hashtable fieldDescriptions=tableDescription.getHashedFields();
    int count=0;
    for (Enumeration enumeration=fields.elements();enumeration.hasMoreElements();){
      String key=(String)enumeration.nextElement();
      FieldConversion field;
      if ((field=(FieldConversion)fieldDescriptions.get(key))==null) throw new exc_internal_error("ConvertorManager:getFieldStrings: couldn't get DB fieldName for " + key);
      result[count++]=field.getDestinationName();
    }
    return(result);
  }
  //
  //description return the corerct conversion type given as string
  //
  public static int getTableConversionType(String inType) throws Exception{
   // Only "DIRECT2TABLE" in any letter case is accepted; every other string, including
   // "NO_CONVERSION", throws.
   int conversionType=NO_CONVERSION;
   inType = inType.toUpperCase();

   if (inType.equals(DIRECT2TABLE_STR)){conversionType=DIRECT2TABLE;return conversionType;}
   else throw new exc_internal_error("ConvertorManager:" + inType + " table Conversion type is not defined in Convertor Manager");
  }
  //
  //description return the correct conversion type given as integer
  //
  public static String getTableConversionType(int inType) throws Exception{
   // "Direct2Table" upper-cases to the accepted string and round-trips through the String
   // overload, but "No_Conversion" becomes "NO_CONVERSION", which that overload rejects.
   switch (inType){
	   case NO_CONVERSION: return "No_Conversion";
	   case DIRECT2TABLE: return "Direct2Table";
	   
   	default:throw new exc_internal_error("ConvertorManager:" + inType + " table Conversion type is not defined in Convertor Manager");
   }
  }
  //
  //description implement here the end cycle event functions
  //
  public Hashtable executeEndCycleDownload() throws Exception{ 
	  
    // Returns a new empty table on each call.
    Hashtable result = new Hashtable();

    return result;
  }
  //
  //description implement here the end download event functions
  //
  public Hashtable executeEndDownload(DBTools dbTools, Vector resultVect) throws Exception{ 
	
    // dbTools and resultVect are not read; the result is always an empty table.
    Hashtable result = new Hashtable();

    
    return result;
  }
  //
  //description implement here the table download event functions
  //
  public void executeTableDownload(String id, DBTools dbTools)
  {
	  
 
  }

  public void activateConversionFunction(String id)
  {
  }

  public void initPrefilledTables(DBTools dbTools)
  {
  }
  //
  //description does nothing here, overwrite this in convertors
  //						that need prefilled tables
  //
  public void initPrefilledTables() throws Exception
  {
  }
  //
  // description get the finalizeFunctions
  //
  public Hashtable getfinalizeFunctions()
  {  	 
    // Returns the field itself, so changes a caller makes alter this manager's finalize list.
    return(_finalizeList);
  }  

  public Hashtable getGlobalScheme()
  {
  	return _globalScheme;
  }

  public Hashtable getRfcScheme()
  {
  	return _rfcScheme;
  }

  public Hashtable getTableBuffer()
  {
  	return _tableBuffer;
  }

  public int getOperationCode()
  {
  	return _operationCode.intValue();
  }

  public void setOperationCode(int operationCode)
  {
   _operationCode = new Integer(operationCode);
  }

  public DBTools getDBTools() throws Exception
  {
   // Throws until setDBTools has been given a non-null DBTools.
   if (_DBTools==null) throw new exc_internal_error("ConvertorManager:Can not get a DBTools for use");
   return _DBTools;
  }

  public void setDBTools(DBTools dbtools)
  {
	   _DBTools = dbtools;
  }
	 //
	 // returns the name unchanged
	 //
  public String checkGenericName(String name){
   	// addConversion keys the finalize list by this result, which here is the name unchanged.
   	return name;
  }

  public void clearBuffers(){
  }  	

  public boolean getDeltaRequest(){
    return _deltaRequest;
  } 

  public void setDeltaRequest(boolean deltaRequest){
    _deltaRequest = deltaRequest;
  }       

  /**
   * Builds a seven-field sample scheme with three fields sharing destName4, registers it, converts
   * seven numeric strings and logs each entry of the result; any exception is logged at level 500
   * instead of being thrown. The scheme uses NO_CONVERSION, so addConversion adds no finalize
   * entry for it.
   */
  public void testClass(){
  
  try{  
   //Create the conversion class
   TableConversion tableConversion = new TableConversion("T006","Dimension","ConversionEngine",ConvertorManager.NO_CONVERSION,"String",null);
  
   //create field cconversion vectors...
   //name field
   Vector fields = new Vector();
   FieldConversion field1=new FieldConversion("name1","destName1","string","integer","");
   fields.addElement(field1);
   FieldConversion field2=new FieldConversion("name2","destName2","string","integer","");
   fields.addElement(field2);
   FieldConversion field3=new FieldConversion("name3","destName3","string","integer","");
   fields.addElement(field3);
  
   
   FieldConversion field4=new FieldConversion("name4","destName4","string","fraction","");
   fields.addElement(field4);
   FieldConversion field5=new FieldConversion("name5","destName4","string","fraction","");
   fields.addElement(field5);
   FieldConversion field6=new FieldConversion("name6","destName4","string","fraction","");
   fields.addElement(field6);  
  
   FieldConversion field7=new FieldConversion("name7","destName5","string","double","");
   fields.addElement(field7); 

   
   //Add the structure to tableConversion Class
   tableConversion.setFields(fields);
  
   //Add it to the scheme of the ConvertorManager and done
   addConversion(tableConversion);
   
 
  
   Vector data = new Vector();
   data.addElement("1");
   data.addElement("2");
   data.addElement("3");
   data.addElement("4");
   data.addElement("5");
   data.addElement("6");
   data.addElement("7");
   
   //Convert : Manager engine
   Hashtable result = convert(tableConversion.getName(),data);
   
   //Output the resultant hashtable
   
   for ( Enumeration k = result.keys() ; k.hasMoreElements() ;){
     String key = k.nextElement().toString();
      _category.logT(100,_location,key +" : " +result.get(key).toString());
    }
  

  }
  catch (Exception e)
  {
    _category.logT(500,_location,e.toString());
  }    

  }   	
 	
  /**
   * Non-static inner class, so each instance needs an enclosing ConvertorManager; the one-argument
   * constructor sets consistency to true.
   */
  public class RFCConsistency{
    boolean _consistency=true;
    Vector _RFCSequence=null;
    
    RFCConsistency(boolean consistency, Vector RFCSequence){
      _consistency=consistency;
      _RFCSequence=RFCSequence;
    }
    
    RFCConsistency(Vector RFCSequence){
      _consistency=true;
      _RFCSequence=RFCSequence;
    }
    
    public boolean getConsistency(){ 
      return _consistency;
    }      
      
    public Vector getSequence(){
      return _RFCSequence;
    }
  }  
  
  public void setIDownload(IDownload iDl){
      this.iDl = iDl;
  }
  
  /**
   * Public static and mutable, so setting it affects every instance.
   */
  public static boolean CONVMGR_TRACE = false;

  public void refreshBufferProduct(String client, String productID){
	  
  }
  
  public void refreshBufferCondition(String client){
	  
  }
  
	public void refreshBufferCondition(String client, String type, String varnumh, String application, String usage, String conditionTableNamePart, String conditionTypeName,
			String[] variableKeyNames, String[] variableKeyValues, String validityFrom, String validityTo){
		
	}
}
