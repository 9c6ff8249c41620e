/*
 * Turns raw record data into keyed results through a ConvertorManager and buffers those results
 * per registered type name. Table schemes reach the manager in two ways: from a property file via
 * decodeScheme, or as hand-built TableConversion objects. The lookup methods search the manager's
 * global scheme by table name or by destination name. decode resolves the destination for a table
 * id, converts the data, and appends the resulting Hashtable to the buffer of that destination, so
 * addConstraint must have registered that destination name first or put throws.
 * getConstraintedObjects then returns all buffered records grouped in registration order, and the
 * destination found by the last lookup is cached between calls.
 */
package com.sap.sxe.maintenance;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.sys.exc.exc_internal_error;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Title:       DataExchangeMgr
 * Description: Manage all conversion between different format.
 *              As well as database dbscheme.xml, XML DTD, External File,
 *              Can be considered as data provider and consumer.
 * 
 */

public  class DataExchangeMgr {
  
   /**
    * Shared by every instance; decode, decodeScheme, getCurrentDestinationType and testClass
    * report failures through this category and handle before rethrowing or swallowing them.
    */
   protected static LocalizableCategory _category =
                    LocalizableCategory.getCategory( "/Dataloader" );
   protected static ILoggingHandle _location =
                    LoggingServiceFactory.getLoggingHandle( DataExchangeMgr.class );

   public static final boolean TRACE = false;

   private static final boolean BUFFER = true;  // dummy variable

   /**
    * Codes returned by getTableInternalType; IRRELEVANT is the result for an empty type name and
    * each other code for the prefix or word tested there.
    */
   public static final int IRRELEVANT    = 0;
   public static final int CUSTOMIZING   = 1; 
   public static final int CONTROL       = 2; 
   public static final int APPLICATION   = 3; 
   public static final int SYSTEM        = 4;
   public static final int CONDITION     = 5;
   public static final int MATERIAL      = 6;  
   public static final int TEXT          = 7;
   public static final int CONFIGURATION = 8;    

   /**
    * Holds the global scheme of tables and performs the conversions; every scheme lookup and
    * conversion in this class goes through it.
    */
   protected ConvertorManager           _convMgr;

   /**
    * Maps a type name, exactly as given to addConstraint and case-sensitively, to the Vector of
    * buffered results for that type; put and getObjects reject names that have no entry.
    */
   private final Hashtable              _buffer;      // Vector as value
   /**
    * Type names in registration order, duplicates included; getConstraintedObjects walks them in
    * this order.
    */
   private final Vector                 _typeConstraints;
   /**
    * Set only by the three-argument constructor and returned by getSourceType; it stays null with
    * the one-argument constructor.
    */
   private       String                 _sourceType;  
              
   // Assume that current source type is the same as the previous one.
   // If not, it means that currentDestinationType would not match 
   // currentSourceType value.
   private       String                 _currentSourceType;
   /**
    * Destination that the convertor manager gave for _currentSourceType; getCurrentDestinationType
    * reuses it while the same id keeps coming.
    */
   private       String                 _currentDestinationType;

   /**
    * Both buffer structures start empty, so the buffer accepts nothing until addConstraint
    * registers a type.
    */
   public DataExchangeMgr(String type,
                           String engine,
                           ConvertorManager convMgr) throws Exception {
      // set default source type
      _sourceType      = type;

      // init convertor    
      _convMgr         = convMgr;
      
      // init constraint container
      _buffer          = new Hashtable();
      _typeConstraints = new Vector();

      // create prefix table for each data type
      for (int i = 0; i < _typeConstraints.size(); i++) {
         _buffer.put(_typeConstraints.elementAt(i), new Vector());
      }
   }

   /**
    * Leaves the source type null, so getSourceType returns null for managers built this way.
    */
   public DataExchangeMgr(ConvertorManager convMgr) throws Exception {
      // init convertor    
      _convMgr         = convMgr;
      
      // init constraint container
      _buffer          = new Hashtable();
      _typeConstraints = new Vector();
   }

   public ConvertorManager getConvertorMgr() {
      return _convMgr;
   }
   
   public String getSourceType() {
      return _sourceType;
   }
   
   /**
    * Reads the scheme file through XmlDbScheme and registers its tables with the convertor manager
    * in the order getTables lists them. On failure the exception is traced with its stack and
    * rethrown unchanged; nothing is undone for tables already added.
    */
   public void decodeScheme(String propertyFile) throws Exception {
      try {
         
         // Decode xml dbscheme.properties
         DatabaseConversion DBdefinition = XmlDbScheme.readDatabaseProperties(propertyFile);

         // Initialize conversion table in convert engine
         Vector tables = DBdefinition.getTables();

         Enumeration e = tables.elements();

         while (e.hasMoreElements()) {
            _convMgr.addConversion((TableConversion)e.nextElement());
         }
      } catch (Exception e) {

         _location.traceThrowableT(500,"Exception Details",e);

         throw e;
      }
   }

   /** update the scheme
   */
   public void updateScheme(TableConversion updateTable) throws Exception {
      // getTable upper-cases the name and throws exc_internal_error when the scheme has no such
      // table, so update only runs on an existing entry, which is changed in place.
      TableConversion table = getTable(updateTable.getName());
      
      // update the table with update table
      table.update(updateTable);
   }

   /**
    * Shorthand that always buffers the result, so the destination of id must already be registered
    * with addConstraint.
    */
   public Hashtable decode(String id,
                           Vector data) throws Exception {
      return decode(id, data, true);
   }

   /**
    * The destination is resolved before converting even when needBuffer is false, so an id missing
    * from the scheme fails early with exc_internal_error. With buffering, the result is appended
    * under the destination name. If that name was never passed to addConstraint, put throws after
    * the conversion has run and the caller gets the exception instead of the result. Every failure
    * is logged and rethrown as it is.
    */
   public Hashtable decode(String id,
                           Vector data,
                           boolean needBuffer) throws Exception {
      try {
         // Record destination name
         String destination = getCurrentDestinationType(id);
         
         Hashtable result = _convMgr.convert(id, data);
         
         if (needBuffer) {
            // Keep result
            put(destination, result);         
         }
         
         return result;
        
      } catch (Exception e) {
         _category.logT(500, _location, e.toString());
         
         throw e;
      }
   }

   /**
    * Returns the buffer's own Vector for the type, not a copy, so callers see later puts and any
    * change they make alters the buffer; an unregistered type throws exc_internal_error.
    */
   public synchronized Vector getObjects(String type) throws Exception {

      if (!_buffer.containsKey(type)) {
         throw new exc_internal_error(
            "No buffer have been set for this type : " + type
         );
      }

      return (Vector)_buffer.get(type);
   }

   /**
    * Appends to the end of the type's Vector, so records keep insertion order; the type must be
    * registered first, with the same case, or exc_internal_error is thrown.
    */
   public synchronized void put(String type,
                                Object object) throws Exception {

      if (!_buffer.containsKey(type)) {
         throw new exc_internal_error(
            "No constraints have been set for this type : " + type
         );
      }
      
      Vector objBuffer = (Vector)_buffer.get(type);

      objBuffer.addElement(object);
   }

   /**
    * Collects records in the order constraints were added, then insertion order within each type.
    * Buffered objects must be Hashtables or the cast fails.
    */
   public synchronized Vector getConstraintedObjects() {
      // The Vector is new, but it holds the same Hashtable objects as the buffer.
      Vector constraintedObjects = new Vector();

      // Every registered name has a buffer entry because addConstraint creates one, so this lookup
      // finds a Vector.
      for (int i = 0; i < _typeConstraints.size(); i++) {
         Vector objBuffer = 
            (Vector)_buffer.get(
               _typeConstraints.elementAt(i)
               );

         for (int j = 0; j < objBuffer.size(); j++) {
            Hashtable typedObject = (Hashtable)objBuffer.elementAt(j);
               constraintedObjects.addElement(typedObject);
         }
      }

      return constraintedObjects;
   }

   /**
    * Caches the last id: the convertor manager is asked only when the id differs, ignoring case,
    * from the previous one. For calls with t006, T006 and T100, the first and third do a lookup
    * with the upper-cased id and the second returns the cached destination. Any exception,
    * including the one a null id causes, is logged and replaced by exc_internal_error with a
    * generic message.
    */
   public String getCurrentDestinationType(String id) throws Exception {
      try {
         // IDL Type token as Key, returns destination
         String idUpp = id.toUpperCase();
         
         if (_currentSourceType == null) {
            // first time initialization
            _currentSourceType      = idUpp;
            _currentDestinationType = _convMgr.getDestinationName(idUpp);
         } else {
            if (!_currentSourceType.equalsIgnoreCase(idUpp)) {
               _currentSourceType      = idUpp;
               _currentDestinationType = _convMgr.getDestinationName(idUpp);
            }
         }
         return _currentDestinationType;
      } catch (Exception e) {
         _category.logT(500, _location, e.toString());

         throw new exc_internal_error(
            "Specified source/destination Type doesn't exist in Scheme"
         );
      }
   }

   /**
    * Looks the table up by the upper-cased id; a missing table throws instead of returning null.
    */
   public TableConversion getTable(String id) throws Exception {
      Hashtable scheme = _convMgr.getGlobalScheme();
      TableConversion table = (TableConversion)scheme.get(id.toUpperCase());

      if (table == null) {
         throw new exc_internal_error(id + " is not existing in global scheme");
      }
      
      return table;
   }

   /**
    * Scans every table in the global scheme for a destination name equal to id, ignoring case, and
    * a conversion code equal to convType. Hashtable enumeration order is unspecified, so when
    * several tables match, the one returned is not fixed. No match throws exc_internal_error.
    */
   public TableConversion getTableFromDestination(String id, int convType) throws Exception {
      Hashtable scheme = _convMgr.getGlobalScheme();

      Enumeration enumeration = scheme.keys();
      while (enumeration.hasMoreElements()) {
         TableConversion tmpTable =
                  (TableConversion)scheme.get(enumeration.nextElement());
         if (tmpTable.getDestinationName()
                     .equalsIgnoreCase(id) &&
             tmpTable.getConversion() == convType) {
            return tmpTable;
         }
      }
      
      throw new exc_internal_error(id + " destination is not existing in global scheme");
   }

   /**
    * Same scan as the overload above but without the conversion check, so the first table found
    * with that destination name is returned, whatever its conversion.
    */
   public TableConversion getTableFromDestination(String id) throws Exception {
      
      Hashtable scheme = _convMgr.getGlobalScheme();

      Enumeration enumeration = scheme.keys();
      while (enumeration.hasMoreElements()) {
         TableConversion tmpTable =
                  (TableConversion)scheme.get(enumeration.nextElement());
         if (tmpTable.getDestinationName()
                     .equalsIgnoreCase(id)) {
            return tmpTable;
         }
      }
      
      throw new exc_internal_error(id + " destination is not existing in global scheme");
   }

   /**
    * Duplicates are allowed, and getConstraintedObjects would then list that type's records twice.
    * The buffer entry is created here when the type has none yet.
    */
   public void addConstraint(String constraint) {
      _typeConstraints.addElement(constraint);
      synchronized (this) {
         // Re-adding a type keeps its already buffered records rather than resetting them.
         if (!_buffer.containsKey(constraint)) {
            _buffer.put(constraint, new Vector());
         }
      }
   }

   /**
    * Returns the code stored in the scheme's table, not one derived by getTableInternalType; a
    * missing table throws with the upper-cased id in the message.
    */
   public int getTableType(String id) throws Exception {
      Hashtable scheme = _convMgr.getGlobalScheme();
      
      TableConversion table = (TableConversion)scheme.get(id.toUpperCase());
      
      if (table == null) {
         throw new exc_internal_error(
                    id.toUpperCase() + " is not existing in global scheme"
                   );
      }
      
      return table.getInternalType();
   }

   /**
    * Upper-cases the name, so every test is in effect case-insensitive, then checks prefixes and
    * exact words in the order below. For example, customizing becomes CUSTOMIZING, starts with
    * CUSTO and yields 1. Conditions yields 5 through the COND prefix. CONTROLS matches neither
    * CONTROL exactly nor COND, so it throws exc_internal_error. An empty name yields IRRELEVANT,
    * and a null name fails on toUpperCase.
    */
   public static int getTableInternalType(String inType) throws Exception {
      int tableType;
      inType = inType.toUpperCase();

      if (inType.startsWith("CUSTO")) {
         tableType = CUSTOMIZING;
      } else if (inType.equalsIgnoreCase("CONTROL")) {
         tableType = CONTROL;
      } else if (inType.startsWith("APP")) {
         tableType = APPLICATION;
      } else if (inType.startsWith("SYS")) {
         tableType = SYSTEM;
      } else if (inType.startsWith("COND")) {
         tableType = CONDITION;
      } else if (inType.equals("MATERIAL")) {
         tableType = MATERIAL;
      } else if (inType.equals("TEXT")) {
         tableType = TEXT;        
      } else if (inType.equals("")) {
          tableType = IRRELEVANT;
      } else if (inType.equalsIgnoreCase("CONFIGURATION")) {
         tableType = CONFIGURATION;
      } else {
         throw new exc_internal_error(
                    inType + " table type is not defined in Exchange Manager"
                   );
      }

      return tableType;       
   }

   /**
    * Runs a sample: registers two types, adds a hand-built T006 table to the convertor manager,
    * decodes one row and writes every buffered record to the debug trace. Each stage catches and
    * logs its own exception, so later stages still run when an earlier one fails.
    */
   public void testClass() throws Exception {
        try {
             // init the in - out Type in Engine
            addConstraint("dimension");
            addConstraint("unitOfMeasurement");
            
            // Create one table
            TableConversion tableConversion = new TableConversion("T006", "unitOfMeasurement",
                                                                  "ConversionEngine", 0, "String", null);
            // Eight fields are added; the sample row below lists eight values in the same order.
            Vector fields = new Vector();
            
            // Create the fields of the table
            FieldConversion field;

            field = new FieldConversion("MSEHI", "unitOfMeasurement",
                                        "string", "string", "");
            fields.addElement(field);
        
            field = new FieldConversion("ANDEC", "noOfDecimalPlaces",
                                        "string", "integer", "");
            fields.addElement(field);
            
            field = new FieldConversion("DIMID", "dimension",
                                        "string", "string", "");
            fields.addElement(field);
        
            field = new FieldConversion("ZAEHL", "fraction",
                                        "string", "fraction", "");
            fields.addElement(field);
            
            field = new FieldConversion("NENNR", "fraction",
                                        "string", "fraction", "");
            fields.addElement(field);
            
            field = new FieldConversion("EXP10", "fraction",
                                        "string", "fraction", "");
            fields.addElement(field);
            
            field = new FieldConversion("ADDKO", "addConst",
                                        "string", "double", "");
            fields.addElement(field);
            
            field = new FieldConversion("EXPON", "expon",
                                        "string", "float", "");
            fields.addElement(field);
        
           tableConversion.setFields(fields);
           
           _convMgr.addConversion(tableConversion);
           
          } catch (Exception e) {
            _category.logT(500, _location, e.toString());
          }
        
        try {
            
          // Test Convert
          Vector datas = new Vector();
          
          // Values follow the field order MSEHI, ANDEC, DIMID, ZAEHL, NENNR, EXP10, ADDKO, EXPON.
          // The result is buffered only if the destination found for T006 equals one of the two
          // names registered above; otherwise put throws and this stage's catch logs it.
          datas.addElement("myUnit");
          datas.addElement("5");
          datas.addElement("LIGHT");
          datas.addElement("3");
          datas.addElement("4");
          datas.addElement("10");
          datas.addElement("5.8");
          datas.addElement("6");
          
          // Do conversion for T006 table type
          decode("T006", datas);
        } catch (Exception e) {
          _category.logT(500, _location, e.toString());
        }

        try {
        /*
        ==============================
        = Print the converted result =
        ==============================
        */
          Enumeration k = _buffer.keys();
          
          // Walks every buffered type, including empty ones, which print only their type line, and
          // prints each record's fields as key : value lines; records are cast to Hashtable, the
          // type decode stores.
          while (k.hasMoreElements()) {
            
            String key = k.nextElement().toString();
            Vector records = getObjects(key);
            _location.debugT("Type : " + key);
            Enumeration enumeration = records.elements();
            
            while (enumeration.hasMoreElements()) {
                Hashtable record = (Hashtable)enumeration.nextElement();
            
                Enumeration enum2 = record.keys();
            
                while (enum2.hasMoreElements()) {
                    String key2 = enum2.nextElement().toString();
            
                    _location.debugT(key2 + " : " + record.get(key2).toString());
                }
            }
          }
      } catch (Exception e) {
          _category.logT(500, _location, e.toString());
      }
    }
   
   /**
    * Builds a T006 table scheme in code, without reading any XML, with id as its second
    * constructor argument and 21 fields whose input type is string. Returns it alone in a Vector,
    * the same shape as DatabaseConversion.getTables. Nothing here registers the table with the
    * convertor manager.
    */
   public Vector FakeXMLDecoding(String id) throws Exception {
     
     Vector tables = null;
     
     TableConversion tableConversion = new TableConversion("T006", id,
                                                           "ConversionEngine", 0, "String", null);
                                                           
     FieldConversion field;
     
     Vector fields = new Vector();
     
     field = new FieldConversion("MANDT", "client",
                                 "string", "string", "");
     
     fields.addElement(field);
     
     field = new FieldConversion("MSEHI", "unitOfMeasurement",
                                 "string", "string", "");
     
     fields.addElement(field);
         
     field = new FieldConversion("KZEX3", "KZEX3",
                                 "string", "string", "");
    
     fields.addElement(field);
          
     field = new FieldConversion("KZEX6", "KZEX6",
                                 "string", "string", "");
    
     fields.addElement(field);

     field = new FieldConversion("ANDEC", "noOfDecimalPlaces",
                                 "string", "integer", "");
    
     fields.addElement(field);
          
     field = new FieldConversion("KZEH", "KZEH",
                                 "string", "string", "");
    
     fields.addElement(field);
     
     field = new FieldConversion("KZWOB", "KZWOB",
                                 "string", "string", "");
    
     fields.addElement(field);
     
     field = new FieldConversion("KZ1EH", "KZ1EH",
                                 "string", "string", "");
    
     fields.addElement(field);
     
     field = new FieldConversion("KZ2EH", "KZ2EH",
                                 "string", "string", "");
    
     fields.addElement(field);
     
     field = new FieldConversion("DIMID", "dimension",
                                 "string", "string", "");
    
     fields.addElement(field);
          
     field = new FieldConversion("ZAEHL", "numeratorSIUnitConversion",
                                 "string", "integer", "");
    
     fields.addElement(field);
          
     field = new FieldConversion("NENNR", "denominatorSIUnitConversion",
                                 "string", "integer", "");
    
     fields.addElement(field);
          
     field = new FieldConversion("EXP10", "baseTenExponentSIUnitConversion",
                                 "string", "float", "");
    
     fields.addElement(field);
          
     field = new FieldConversion("ADDKO", "addConst",
                                 "string", "double", "");
    
     fields.addElement(field);
          
     field = new FieldConversion("EXPON", "expon",
                                 "string", "integer", "");
    
     fields.addElement(field);
         
     field = new FieldConversion("DECAN", "DECAN",
                                 "string", "string", "");
    
     fields.addElement(field);
          
     field = new FieldConversion("ISOCODE", "ISOCODE",
                                 "string", "string", "");
    
     fields.addElement(field);
          
     field = new FieldConversion("PRIMARY", "PRIMARY",
                                 "string", "string", "");
    
     fields.addElement(field);
         
     field = new FieldConversion("TEMP_VALUE", "TEMP_VALUE",
                                 "string", "string", "");
    
     fields.addElement(field);

     field = new FieldConversion("TEMP_UNIT", "TEMP_UNIT",
                                 "string", "string", "");
    
     fields.addElement(field);
     
     field = new FieldConversion("FAMUNIT", "FAMUNIT",
                                 "string", "string", "");
                                 
     fields.addElement(field);
      
     tableConversion.setFields(fields);

     // this is a fake. Here, we do not need a table, we need a fake table. So, create a
     // TableConversion and that gets added in a vector of table conversion
     // We return a vector of table conversions although we
     // have and expect only one table conversion here
     tables = new Vector();
     tables.addElement(tableConversion);
     
     return tables;    
   }
}
