package com.sap.sxe.maintenance;
import com.sap.sxe.sys.SAPTimestamp;
import com.sap.sxe.sys.exc.exc_internal_error;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class RFCConditionRecordConversion
{
    private final RFCConvertorManager    _rfcConvertorMgr;

    private String        _client;

    /**
     * Returns the condition record ids whose variable-key fields match AxxxRecord. Returns null
     * when no scheme exists for AxxxName, and an empty vector when the table is not a DB table or
     * when the lookup throws.
     */
    private Vector getCNCOnVarkey(Hashtable AxxxRecord,String AxxxName, String tableName) throws Exception
    {
        Hashtable    attributes = new Hashtable();
        Hashtable    result;
        boolean    additionalData = false;
        Vector    varnumhs;
        boolean    deltaRequest;
        deltaRequest = _rfcConvertorMgr.getDeltaRequest();
        String    kshl = (String) AxxxRecord.get("KSCHL");

        TableConversion            cncTableDescription;
        FieldConversion             axxxField;
        Vector                         cncFields;
        String                         AxxxFieldName;
        
        cncTableDescription = (TableConversion)_rfcConvertorMgr._globalScheme.get(AxxxName);
        if(cncTableDescription == null ) 
            return null;
        cncFields = cncTableDescription.getFields();
        for(Enumeration enumeration=cncFields.elements(); enumeration.hasMoreElements(); ) { 
            axxxField    = (FieldConversion)enumeration.nextElement();
            AxxxFieldName = axxxField.getName();
            // assume standard conditions
            if (AxxxFieldName.equalsIgnoreCase("KSCHL")) {
                additionalData = true;
                continue;
            }
            if (AxxxFieldName.equalsIgnoreCase("DATBI") )
                break;            // no additional data for rfc
            if (additionalData) {
                if (AxxxFieldName.equalsIgnoreCase("KFRST")) {
                    // For delta requests KFRST is left out of the selection, so matching does not
                    // depend on it.
                    if(!deltaRequest)
                        attributes.put(AxxxFieldName,AxxxRecord.get(AxxxFieldName));
                }
                else {
                    attributes.put(AxxxFieldName,AxxxRecord.get(AxxxFieldName));
                }
            }
        }
        attributes.put("CONDITIONTYPE",kshl);
        result = new Hashtable();
        varnumhs = new Vector();
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        try {
            if (dbtools.isDBTable(tableName) ) {
                result = dbtools.getTableRecords(tableName,
                                                 (TableConversion) _rfcConvertorMgr._globalScheme.get(tableName),
                                                 _rfcConvertorMgr.createSelectPairs(tableName,attributes),
                                                 null);
                if(!result.isEmpty() ) {
                    Enumeration e = result.elements();
                    while( e.hasMoreElements() ) {
                        // The result variable is reused as each row. Only the CONDITIONRECORDID of
                        // each row is collected.
                        result = (Hashtable)e.nextElement();
                        varnumhs.add(result.get("CONDITIONRECORDID"));
                    }
                }
            }

            return varnumhs;
        }
        catch(Exception e) {
            return varnumhs;
        }
    }
    
    public Hashtable    getCNCConditionRecord(String varnumh,String table) throws Exception 
    {
        Hashtable attributes = new    Hashtable();
        Hashtable result = new Hashtable();
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        try {
            // get condition table
            attributes.put("CLIENT",_client);
            attributes.put("CONDITIONRECORDID",varnumh);
            if (dbtools.isDBTable(table) ) {
                result = dbtools.getTableRecords(table,
                                                 (TableConversion) _rfcConvertorMgr._globalScheme.get("CONDITIONTABLESTRUCTURE"),
                                                 _rfcConvertorMgr.createSelectPairs("CONDITIONTABLESTRUCTURE",attributes));
                // Only the last row enumerated is returned, so this relies on the id matching at
                // most one record. With no match, or when the table is not a DB table, the result
                // is an empty hashtable.
                if(!result.isEmpty() ) {
                    Enumeration e = result.elements();
                    while( e.hasMoreElements() ) {
                        result = (Hashtable)e.nextElement();
                    }
                }
             }

            return result;
        }
        catch(Exception ex) {
            throw ex;
        }  
    }
         
    public Hashtable    getCNCConditionRecord(Hashtable attributes,String table, String projectionFilter) throws Exception
    {
        Hashtable    result = new Hashtable();
        Vector projection = new Vector();
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        try {          
            // A null filter means all columns are fetched. Otherwise the projection holds just
            // that one field.
            if(projectionFilter != null) {
                projection.addElement(projectionFilter);
             } 

            if (dbtools.isDBTable(table) ) {
                result = dbtools.getTableRecords(table,
                                    (TableConversion) _rfcConvertorMgr._globalScheme.get(table),
                                    _rfcConvertorMgr.createSelectPairs(table,attributes),
                                    projectionFilter != null ? _rfcConvertorMgr.getFieldStrings(table,projection) : null);
                if (!result.isEmpty() ) {
                    Enumeration e = result.elements();
                    // Unique record
                    while( e.hasMoreElements() ) {
                        result = (Hashtable)e.nextElement();
                    }
                }               
            }

            return result;
        }
        catch(Exception ex) {
            throw ex;
        }        
    }

    // get supplement record by condition record id
    public    Hashtable    getCNSConditionRecord(String varnumh,String table)   throws Exception
    {
        Hashtable attributes = new    Hashtable();
        Hashtable result = new Hashtable();
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        String suppTable;
        // The supplement table has the same name as the condition table with its first three
        // characters replaced by "CNS". A table name shorter than three characters throws here.
        suppTable = "CNS" + table.substring(3);
        try {
            // get supplement table
            attributes.put("CLIENT",_client);
            attributes.put("CONDITIONRECORDID",varnumh);
            if (dbtools.isDBTable(suppTable) ) {
                result = dbtools.getTableRecords(suppTable ,
                                    (TableConversion) _rfcConvertorMgr._globalScheme.get("CONDITIONTABLEADDLDATASTRUCTURE"),
                                    _rfcConvertorMgr.createSelectPairs("CONDITIONTABLEADDLDATASTRUCTURE",attributes));
                if (!result.isEmpty() ) {
                    Enumeration e = result.elements();
                    while( e.hasMoreElements() ) {
                        result = (Hashtable)e.nextElement();
                    }
                }
            }
            return result;
        }
        catch(Exception ex) {
            throw ex;
        }     
    }

    /**
     * Same key extraction as getCNCOnVarkey, but KFRST is always included and DATBI is added as
     * the validity end. The result is the single matching CNC row, or null when there is no scheme
     * for AxxxName.
     */
    private    Hashtable    computeCNCVarkeyCheck(Hashtable AxxxRecord, String AxxxName, String tableName) throws Exception
    {
        Hashtable    attributes = new Hashtable();
        boolean    additionalData = false;

        String    kshl = (String) AxxxRecord.get("KSCHL");
        SAPTimestamp datbi = (SAPTimestamp) AxxxRecord.get("DATBI");

            TableConversion cncTableDescription;
            FieldConversion             axxxField;
            Vector                         cncFields;
            String                         AxxxFieldName;
            
            cncTableDescription = (TableConversion)_rfcConvertorMgr._globalScheme.get(AxxxName);
            if(cncTableDescription == null ) 
                return null;
            cncFields = cncTableDescription.getFields();
            for(Enumeration enumeration=cncFields.elements(); enumeration.hasMoreElements(); ) { 
                axxxField    = (FieldConversion)enumeration.nextElement();
                AxxxFieldName = axxxField.getName();
                // assume standard conditions
                if (AxxxFieldName.equalsIgnoreCase("KSCHL")) {
                    additionalData = true;
                    continue;
                }
            if (AxxxFieldName.equalsIgnoreCase("DATBI") )
                break;                            // no additional data for rfc
            if (additionalData) {
                attributes.put(AxxxFieldName,AxxxRecord.get(AxxxFieldName));
                }
            }

        attributes.put("CONDITIONTYPE",kshl);
        attributes.put("VALIDITYENDTIMESTAMP",datbi);
        
        return getCNCConditionRecord(attributes, tableName, null);
    }

    public    Hashtable    getCNSConditionRecord(String varnumh,String table, String projectionFilter )    throws Exception
    {
        String suppTable;
        suppTable = "CNS" + table.substring(3);
        // No selection attributes are set here and varnumh is not used, so the query is not
        // restricted to one condition record.
        Hashtable attributes = new    Hashtable();
        Hashtable result = new Hashtable();
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        try {
            // get supplement table
            if (dbtools.isDBTable(suppTable) ) {
                result = dbtools.getTableRecords(suppTable ,
                                    (TableConversion) _rfcConvertorMgr._globalScheme.get("CONDITIONTABLEADDLDATASTRUCTURE"),
                                    _rfcConvertorMgr.createSelectPairs("CONDITIONTABLEADDLDATASTRUCTURE",attributes));
                if (!result.isEmpty() ) {
                    Enumeration e = result.elements();
                    while( e.hasMoreElements() ) {
                        result = (Hashtable)e.nextElement();
                    }
                }
            } 
            return result;
        }
        catch(Exception ex) {
            throw ex;
        }           
    }

    /**
     * Gathers every scale table for one condition record into result. Returns true once scale
     * rates were found, even if no dimension, definition or level rows exist.
     */
    private boolean    getScaleConditionRecord(String varnumh,String table,Hashtable result) throws Exception
    {
        String                        scaleRoot;
        String                        scaleTable;
        Hashtable                    attributes = new    Hashtable();
        Hashtable                    record, dbResult;
        Vector                         scaleIDs;
        Hashtable                dbResult1;


        scaleRoot = getScaleRootName(table);            
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        try {
            // get condition table
            attributes.put("CLIENT",_client);
            attributes.put("CONDITIONRECORDID",varnumh);
            // get scale rate table
            scaleTable = scaleRoot + "SCALEEVL";
            // Only a missing or empty SCALEEVL table makes this return false. Every later part
            // (SCALEV01, SCALEDIM, SCALEDEF, levels) is optional and only adds entries to result.
            if (!dbtools.isDBTable(scaleTable) ) {
                return false;
            }
            dbResult = dbtools.getTableRecords(scaleTable,
                                (TableConversion) _rfcConvertorMgr._globalScheme.get("SCALERATEADDITIONALDATA"),
                                _rfcConvertorMgr.createSelectPairs("SCALERATEADDITIONALDATA",attributes));
            if (dbResult.isEmpty() ) {
                return false;
            }
            // Result is keyed by physical table name, and each value is that table's record map.
            // The caller's hashtable is filled in place, and the return value only reports whether
            // scale rates exist.
            result.put(scaleTable,dbResult);

            // get scale rate def
            scaleTable = scaleRoot + "SCALEV01";
            if (dbtools.isDBTable(scaleTable) ) {
                dbResult1 = dbtools.getTableRecords(scaleTable,
                                   (TableConversion) _rfcConvertorMgr._globalScheme.get("SCALERATE"),
                                   _rfcConvertorMgr.createSelectPairs("SCALERATE",attributes));
                if (!dbResult1.isEmpty() ) 
                    result.put(scaleTable,dbResult1);
            }

            // get dimensions
            scaleTable = scaleRoot + "SCALEDIM";
            if (dbtools.isDBTable(scaleTable) ) {
                scaleIDs = new Vector();
                dbResult1 = dbtools.getTableRecords(scaleTable,
                                   (TableConversion) _rfcConvertorMgr._globalScheme.get("SCALEDIMENSION"),
                                   _rfcConvertorMgr.createSelectPairs("SCALEDIMENSION",attributes));
                // The scale ids are collected before any SCALEDEF query, because the attributes
                // map is cleared and refilled inside the following loop.
                for (    Enumeration enumeration = dbResult1.elements(); enumeration.hasMoreElements();    ) {
                    record = (Hashtable) enumeration.nextElement();
                    scaleIDs.addElement(record.get("SCALEID"));
                }
                if (    !dbResult1.isEmpty() ) 
                    result.put(scaleTable,dbResult1);
                for (    Enumeration ids = scaleIDs.elements(); ids.hasMoreElements();    ) {
                    // get scaleDef
                    attributes.clear();
                    attributes.put("SCALEID",ids.nextElement());
                    attributes.put("CLIENT",_client);
                    scaleTable = scaleRoot + "SCALEDEF";
                    if (dbtools.isDBTable(scaleTable) ) {
                        dbResult1 = dbtools.getTableRecords(scaleTable,
                                           (TableConversion) _rfcConvertorMgr._globalScheme.get("SCALEDEFINITION"),
                                           _rfcConvertorMgr.createSelectPairs("SCALEDEFINITION",attributes));
                        if (    !dbResult1.isEmpty() ) {
                            // must aggregate result from different scale defs
                            if (result.get(scaleTable) == null)    
                                result.put(scaleTable,dbResult1);
                            else {
                                for (    Enumeration scaleDefEnum = dbResult1.keys();    scaleDefEnum.hasMoreElements(); ) {
                                    String key = (String)scaleDefEnum.nextElement();
                                    ((Hashtable)result.get(scaleTable)).put(key,dbResult1.get(key));
                                }
                            }
                        }
                        // calculate possible level table name according to defined basetype
                        for (    Enumeration enumeration = dbResult1.elements();enumeration.hasMoreElements();    ) {
                            record        = (Hashtable) enumeration.nextElement();
                            String tableName;                              
                            String temp = (String) record.get("SCALEBASETYPE");
                            // The level table name takes the first character of SCALEBASETYPE in
                            // place of '$': root + "SC" + c + "__LIN". A null or empty
                            // SCALEBASETYPE throws here. The name is not checked with isDBTable
                            // before the query.
                            tableName = (scaleRoot + "SC$__LIN").replace('$',temp.charAt(0));                                                            
                            // The select pairs come from attributes, which at this point holds
                            // only CLIENT and SCALEID for the current scale id, not
                            // CONDITIONRECORDID.
                            dbResult = dbtools.getTableRecords(tableName,(TableConversion)_rfcConvertorMgr._globalScheme.get("SCALELEVEL"),
                                                               _rfcConvertorMgr.createSelectPairs("SCALELEVEL",attributes));
                            if (    !dbResult.isEmpty() ) {
                                if (result.get(tableName) == null)    
                                    result.put(tableName,dbResult);
                                else {
                                    for (    Enumeration scaleDefEnum = dbResult.keys();    scaleDefEnum.hasMoreElements(); ) {
                                        String key = (String)scaleDefEnum.nextElement();
                                        ((Hashtable)result.get(tableName)).put(key,dbResult.get(key));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return true;
        }
        catch(Exception ex) {
            throw ex;
        }
    }

    public void deleteConditionRecord(String varnumh,String table)    throws Exception
    {
        deleteConditionRecord(varnumh,table,false);
    }

    public void deleteConditionRecord(String varnumh,String table,boolean keepReference) throws Exception
    {
        Hashtable attributes = new    Hashtable();
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        try {
            // With keepReference set, the KEYMAP row for this varnumh is kept and only the
            // condition, supplement and scale rows are removed.
            if(!keepReference) {
                // Delete keyMap table
                attributes.put("CLIENT",_client);
                attributes.put("VARNUMH",varnumh);
                dbtools.delete(
                          ((TableConversion)_rfcConvertorMgr._globalScheme.get("KEYMAP")).getDestinationName(),
                          _rfcConvertorMgr.createDeletePairs("KEYMAP",attributes));
                }

            // Delete condition table
            attributes.clear();
            attributes.put("CLIENT",_client);
            attributes.put("CONDITIONRECORDID",varnumh);
            if (dbtools.isDBTable(table) ) {
                dbtools.delete(table,_rfcConvertorMgr.createDeletePairs("CONDITIONTABLESTRUCTURE",attributes));
            }
            // Delete supplement table
            deleteConditionRecordSupplement(varnumh,table);
  
            // Attributes still holds CLIENT and CONDITIONRECORDID from the condition-table delete,
            // which is what the first scale deletes select on.
            deleteScales(getScaleRootName(table),attributes);
        }
        catch(Exception ex) {
            throw ex;
        }          
    }

    /**
     * Reports whether at least one supplement row exists for this client and record id. Returns
     * false when the supplement table is not a DB table.
     */
    private boolean supplementExists(String varnumh,String table) throws Exception 
    {
        Hashtable    attributes = new Hashtable();
        Hashtable    result;
        DBTools dbtools = _rfcConvertorMgr.getDBTools();

        String suppTable;
        suppTable = "CNS" + table.substring(3);
        try {
            attributes.put("CLIENT",_client);
            attributes.put("CONDITIONRECORDID",varnumh);
            if (dbtools.isDBTable(suppTable) ) {
                result = dbtools.getTableRecords(suppTable ,
                                    (TableConversion) _rfcConvertorMgr._globalScheme.get("CONDITIONTABLEADDLDATASTRUCTURE"),
                                    _rfcConvertorMgr.createSelectPairs("CONDITIONTABLEADDLDATASTRUCTURE",attributes));
                if (result.isEmpty() )
                    return false;
            }
            else {
                return false;
            }
            return true;
        }
        catch(Exception ex) {
            throw ex;
        }           
    }  
  
    private void deleteConditionRecordSupplement(String varnumh,String table) throws Exception
    {
        Hashtable    attributes = new Hashtable();
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
            
        String suppTable;
        suppTable = "CNS" + table.substring(3);

        try {
            attributes.put("CLIENT",_client);
            attributes.put("CONDITIONRECORDID",varnumh);
            if (dbtools.isDBTable(suppTable) ) {
                dbtools.delete(suppTable,
                               _rfcConvertorMgr.createDeletePairs(
                               "CONDITIONTABLEADDLDATASTRUCTURE",attributes));
            }
        }
        catch(Exception ex) {
            throw ex;
        }            
    }

    public    void    deleteConditionRecord(String varnumh,String    table,Hashtable keyMapHTable,Hashtable    CNCRecord, Hashtable result ) throws Exception
    { 
        Hashtable attributes = new    Hashtable();
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        String suppTable;
        suppTable = "CNS" + table.substring(3);

        try {
            // Update keyMap table
            String    client = (String) CNCRecord.get("CLIENT");
            changeKeymapRecord(varnumh,client,keyMapHTable,result,RFCConvertorManager.DELETE);
            cloneCNCRecord(table,RFCConvertorManager.DELETE,CNCRecord,result);

            attributes.clear();
            attributes.put("CLIENT",_client);
            attributes.put("CONDITIONRECORDID",varnumh);
            if (dbtools.isDBTable(suppTable) ) {
                dbtools.delete(suppTable,
                               _rfcConvertorMgr.createDeletePairs(
                               "CONDITIONTABLEADDLDATASTRUCTURE",attributes));
            }
            // Reuses the CLIENT and CONDITIONRECORDID pairs built for the supplement delete. The
            // condition row itself is handled by cloneCNCRecord with DELETE rather than by a
            // delete here.
            deleteScales(getScaleRootName(table),attributes);
        }
        catch(Exception ex) {
            throw ex;
        }    
    }

    private String getScaleRootName(String conditionRecordTable) 
    {
        String scaleRoot;

        // Strips the last six characters, then swaps the first three for "CNL". A name of the form
        // "CNC" + X + six trailing characters yields "CNL" + X, and a name shorter than six
        // characters throws StringIndexOutOfBoundsException.
        scaleRoot = conditionRecordTable.substring(0,conditionRecordTable.length()-6); // remove extension NNNNNN
        scaleRoot ="CNL" + scaleRoot.substring(3);
        return scaleRoot;
    }
    /**
     * Deletes scale rates, rate definitions, dimensions, and then the definitions and levels of
     * each dimension's scale id. Tables that are not DB tables are skipped.
     */
    private    void deleteScales(String scaleRoot,Hashtable attributes) throws Exception
    {
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        String scaleTable;
        
        scaleTable = scaleRoot + "SCALEEVL";
        if (dbtools.isDBTable(scaleTable) ) {
            dbtools.delete(scaleTable,
                      _rfcConvertorMgr.createDeletePairs("SCALERATEADDITIONALDATA",attributes));
        }

        scaleTable = scaleRoot + "SCALEV01";
        if (dbtools.isDBTable(scaleTable) ) {
            dbtools.delete(scaleTable,
                      _rfcConvertorMgr.createDeletePairs("SCALERATE",attributes));
        }

        scaleTable = scaleRoot + "SCALEDIM";
        if (dbtools.isDBTable(scaleTable) ) {
            Vector projection = new Vector();
            Vector scaleIDs = new Vector();
            projection.addElement("SCALEID");
            projection.addElement("DIMENSIONNUMBER");
            projection.addElement("CONDITIONRECORDID");            
            Hashtable dbResult = dbtools.getTableRecords(scaleTable,
                   (TableConversion) _rfcConvertorMgr._globalScheme.get("SCALEDIMENSION"),
                   _rfcConvertorMgr.createSelectPairs("SCALEDIMENSION",attributes),
                   _rfcConvertorMgr.getFieldStrings("SCALEDIMENSION",projection));
            // The scale ids must be read before the dimension rows are deleted. After the delete
            // they can no longer be found.
            Enumeration enumeration = dbResult.elements();
            while ( enumeration.hasMoreElements() ) {
                Hashtable record = (Hashtable) enumeration.nextElement();
                scaleIDs.addElement(record.get("SCALEID"));
            }

            dbtools.delete(scaleTable,_rfcConvertorMgr.createDeletePairs("SCALEDIMENSION",attributes));

            // The list of tables is fetched once and reused for every scale id. Level rows are
            // deleted from every returned table whose name starts with "CNL", not only from tables
            // under scaleRoot.
            Vector tables = dbtools.getTables("LIN");
            for (Enumeration ids = scaleIDs.elements(); ids.hasMoreElements(); ) {
                // The caller's attributes map is cleared and refilled here, so it leaves this
                // method changed.
                attributes.clear();
                attributes.put("CLIENT",_client);
                attributes.put("SCALEID",ids.nextElement());
                
                scaleTable = scaleRoot + "SCALEDEF";
                if (dbtools.isDBTable(scaleTable) ) 
                    dbtools.delete(scaleTable,_rfcConvertorMgr.createDeletePairs("SCALEDEFINITION",attributes));
                for (    Enumeration linTables = tables.elements(); linTables.hasMoreElements(); ) {
                    String tableName = (String)linTables.nextElement();
                    if (tableName.startsWith("CNL"))  
                        dbtools.delete(tableName   ,_rfcConvertorMgr.createDeletePairs("SCALELEVEL",attributes));
                }
            }
        }
    }

     // return ScaleId Value for at most one dimension else exception    
    private    String    getScaleID(String    client,String varnumh,String scaleRoot) throws Exception
    {
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        Hashtable attributes = new Hashtable();
        String scaleTable;

        attributes.put("CLIENT",client);
        attributes.put("CONDITIONRECORDID",varnumh);
        scaleTable = scaleRoot + "SCALEDIM";
        if (dbtools.isDBTable(scaleTable) ) {
            Hashtable dbResult = dbtools.getTableRecords(scaleTable,
                   (TableConversion) _rfcConvertorMgr._globalScheme.get("SCALEDIMENSION"),
                   _rfcConvertorMgr.createSelectPairs("SCALEDIMENSION",attributes));
            // More than one dimension row is treated as an error. No rows gives null, and a
            // missing dimension table throws.
            if (dbResult.size() > 1 )  
                throw new exc_internal_error("RFCConditionRecordConversion:UpdateScales:too many ScaleId for varnumh: "+varnumh);
            if (dbResult.size() == 0 )  
                return null; 
            // extract scaleId from dimension records, unique
            Enumeration enumeration = dbResult.elements();
            if ( enumeration.hasMoreElements()) 
                return (String) ((Hashtable)enumeration.nextElement()).get("SCALEID");
            else return null;     
        } else
            throw new exc_internal_error("RFCConditionRecordConversion:UpdateScales:Non existing dimension table : "+ scaleTable);        
    }
}
