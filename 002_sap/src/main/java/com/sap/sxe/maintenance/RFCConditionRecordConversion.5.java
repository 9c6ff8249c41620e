package com.sap.sxe.maintenance;

import com.sap.sxe.sys.SAPTimestamp;
import com.sap.sxe.sys.exc.exc_internal_error;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/*
 * Builds condition, supplement and keymap records for the RFC conversion
 * and reads condition records back from the database.
 */
public class RFCConditionRecordConversion {
	private final RFCConvertorManager _rfcConvertorMgr;
		
	/**
	 * Builds one CNC row from the condition key record (axxxRecord), its item (konpRecord) and
	 * header (konhRecord), and adds a CNS supplement row when KZBZG is set or any supplement field
	 * in konpRecord is non-initial. Any failure, including a missing DATAB or DATBI timestamp, is
	 * rethrown as exc_internal_error.
	 */
	private void createCNCRecord( String varnumh,
	                              String cncName,
	                              boolean hasScale,
	                              boolean supplementExist,
	                              Integer operationCode, 
                                  Hashtable konpRecord,
	                              Hashtable konhRecord,
	                              Hashtable axxxRecord,
	                              Hashtable result) throws Exception
	{
		String CNCName = "CNC" + cncName;
		String CNSName  = "CNS" + cncName;
		
		String kzbgz = null;
                        
		NonNullHash resultRecord = new NonNullHash();
		
		try
		{
			TableConversion cncTableDescription = (TableConversion)(_rfcConvertorMgr._globalScheme.get(CNCName)) ; 
			if(cncTableDescription == null)
				return;

			Vector cncFields = cncTableDescription.getFields();
			if(cncFields == null)
				return;
	
			boolean createSupplement = checkKonpForSupplement(konpRecord);

			resultRecord.put("CLIENT", axxxRecord.get("MANDT")); 
			resultRecord.put("CONDITIONRECORDID", varnumh); 
			resultRecord.put("CONDITIONTYPE", axxxRecord.get("KSCHL"));
	        
			resultRecord.put("OBJECTID", "");
			resultRecord.put("VALIDITYENDTIMESTAMP", axxxRecord.get("DATBI"));

			String kfrst = (String)(axxxRecord.get("KFRST"));
			
			// Release status: without KFRST the item's deletion flag LOEVM_KO alone decides ("X"
			// gives lower-case "x"). With KFRST, its value is kept unless LOEVM_KO is set, in
			// which case the flag wins in lower case. LOEVM_KO must be present whenever konpRecord
			// is given, or equals throws.
			if(kfrst == null)
			{
				if(konpRecord != null)
				{
					String tmpStr = (String)konpRecord.get("LOEVM_KO");
					if(tmpStr.equals("X"))resultRecord.put("RELEASESTATUS", "x");
					else                  resultRecord.put("RELEASESTATUS", "");
				}
				else
				{
					resultRecord.put("RELEASESTATUS", "");
				}
			}
			else
			{
				resultRecord.put("RELEASESTATUS", kfrst);
				if(konpRecord != null)
				{
					String tmpStr = (String)konpRecord.get("LOEVM_KO");
					if(tmpStr.equalsIgnoreCase("X"))
					{
						if(kfrst.equals(""))
							resultRecord.put("RELEASESTATUS", "x");
						else
							resultRecord.put("RELEASESTATUS", tmpStr.toLowerCase());
					}
				}
			}
				
			resultRecord.put("VALIDITYSTARTTIMESTAMP", axxxRecord.get("DATAB"));
			resultRecord.put("GROUPID", axxxRecord.get("KNUMH"));
	
			if(konpRecord != null)
			{
				resultRecord.put("SUPPLEMENTARYCONDITIONTYPE", konpRecord.get("KSCHL"));
				resultRecord.put("SUPPLEMENTARYCONDITIONID", _rfcConvertorMgr._typeConvertor.typeConvert(8, konpRecord.get("ZAEHK_IND")));
	
				kzbgz = (String)konpRecord.get("KZBZG");
				// The flag is a single blank, not an empty string, when there is neither a scale
				// basis indicator nor supplement data.
				if(	(kzbgz == null || kzbgz.equalsIgnoreCase("")) && !createSupplement)
					 resultRecord.put("INDICATORADDITIONALDATA", " ");
				else resultRecord.put("INDICATORADDITIONALDATA", "x");
	
				resultRecord.put("RATE", _rfcConvertorMgr._typeConvertor.typeConvert(10, konpRecord.get("KBETR")));
				resultRecord.put("CONDITIONPRICINGUNIT", _rfcConvertorMgr._typeConvertor.typeConvert(10, konpRecord.get("KPEIN")));
				resultRecord.put("CONDITIONUNIT", konpRecord.get("KMEIN"));
				resultRecord.put("RATEUNIT", konpRecord.get("KONWA"));
				resultRecord.put("CALCULATIONTYPE", konpRecord.get("KRECH"));
			}
			if(konhRecord != null)
			{
				resultRecord.put("CREATOR", konhRecord.get("ERNAM"));
				resultRecord.put("CREATIONTIME", _rfcConvertorMgr._typeConvertor.typeConvert(13, konhRecord.get("ERDAT")));
			}
			if(hasScale)
			{
				resultRecord.put("DIMENSIONNUMBER", new Integer("1"));	
			}
			else
			{
				resultRecord.put("DIMENSIONNUMBER", new Integer("0"));		
			}
			
			// Holds the variable key fields of this condition table, in the table's field order,
			// for the buffer refresh below. Slots stay null for fields absent from axxxRecord. A
			// key present in axxxRecord under two case variants would be counted twice and could
			// overrun the arrays.
			int nb = cncTableDescription.getFields().size();
			String [] varkeysName = new String[nb];
			String [] varkeysValue = new String[nb];
			int i=0;
	
			Enumeration e = cncTableDescription.getFields().elements();
			while(e.hasMoreElements())
			{
				FieldConversion cncField = (FieldConversion)e.nextElement();
				String cncFieldName = cncField.getName();
				Enumeration enumAxxx = axxxRecord.keys();
				while(enumAxxx.hasMoreElements())
				{
					String axxxFieldName = (String)enumAxxx.nextElement();
					// Matching is case-insensitive, but the value is stored under the table's
					// spelling of the field name.
					if(cncFieldName.equalsIgnoreCase(axxxFieldName))
					{			
						resultRecord.put(cncFieldName, axxxRecord.get(axxxFieldName));
						varkeysName[i]=cncFieldName;
						varkeysValue[i]=(String)axxxRecord.get(axxxFieldName);
						i++;
					}
				}
			}
                                        
			String tmpStr=(String)axxxRecord.get("KBSTAT");
			if (tmpStr != null) {
				resultRecord.put("MAINTENANCESTATUS", tmpStr);
				resultRecord.put("KBSTAT", tmpStr);
			}

			Hashtable operationHash = new Hashtable();
			operationHash.put(operationCode, resultRecord);
	
			Vector records;
			// Each table name maps to a Vector of single-entry Hashtables keyed by operation code,
			// appended in call order.
			if( (records = (Vector) result.get(CNCName)) == null)
				records = new Vector();
			records.addElement(operationHash);
			result.put(CNCName, records);	
			
			// Ecriture des instructions pour le buffer condition.
			String operation = "CREATE";
			// Any operation code other than UPDATE, including delete, is reported to the buffer as
			// CREATE.
			if( operationCode.intValue() == RFCConvertorManager.UPDATE.intValue() ) operation = "MODIFY";
			
			String usage = "";
			if(konhRecord != null) {usage = (String)konhRecord.get("KVEWE");}
			
			// The last six characters of cncName are passed as the table identifier, so cncName
			// must be at least six characters long. DATAB and DATBI must be SAPTimestamp instances
			// here.
			_rfcConvertorMgr.refreshBufferCondition((String)axxxRecord.get("MANDT"), operation, varnumh, (String)axxxRecord.get("KAPPL"), 
			                                         usage, cncName.substring(cncName.length()-6), (String)axxxRecord.get("KSCHL"), 
			                                         varkeysName, varkeysValue, 
			                                         ((SAPTimestamp)axxxRecord.get("DATAB")).formatyyyyMMddHHmmss(), ((SAPTimestamp)axxxRecord.get("DATBI")).formatyyyyMMddHHmmss());
			
			// Same condition as the INDICATORADDITIONALDATA "x" branch, so a CNC row marked "x"
			// always has a CNS row queued beside it, and a blank one never does.
			if( ((kzbgz != null && !kzbgz.equalsIgnoreCase("")) || createSupplement)){
	
				resultRecord = new NonNullHash();
				resultRecord.put("CLIENT", axxxRecord.get("MANDT")); 		
				resultRecord.put("CONDITIONRECORDID", varnumh); 	        

				if(konpRecord != null)
				{
					resultRecord.put("SCALETYPE", konpRecord.get("STFKZ"));
					resultRecord.put("NUMERATORCONVERTIONCONDITIONBASEUNIT", _rfcConvertorMgr._typeConvertor.typeConvert(8, konpRecord.get("KUMZA")));
					resultRecord.put("DENOMINATORCONVERTIONCONDITIONBASEUNIT", _rfcConvertorMgr._typeConvertor.typeConvert(8, konpRecord.get("KUMNE")));
					resultRecord.put("TAXCODE", konpRecord.get("MWSK1"));
					resultRecord.put("WITHHOLDINGTAXCODE", konpRecord.get("MWSK2"));
					resultRecord.put("CONDITIONSCALEUNIT", konpRecord.get("KONMS"));
					resultRecord.put("SCALECURRENCY", konpRecord.get("KONWS"));
					resultRecord.put("CONDITIONSCALEQUANTITY", _rfcConvertorMgr._typeConvertor.typeConvert(10, konpRecord.get("KSTBM")));
					resultRecord.put("BASEUNIT", konpRecord.get("MEINS"));
					resultRecord.put("KZNEP", konpRecord.get("KZNEP"));
					resultRecord.put("PTERM", konpRecord.get("ZTERM"));	
					resultRecord.put("MXWRT", konpRecord.get("MXWRT")); 
					resultRecord.put("GKWRT", konpRecord.get("GKWRT")); 
					resultRecord.put("VALDT", konpRecord.get("VALDT"));
					resultRecord.put("VALTG", konpRecord.get("VALTG"));
				}
				resultRecord.put("INDICATORSCALEBASIS", kzbgz);
				
				resultRecord.put("BASETENEXPONENTCONVERTIONCONDITIONBASEUNIT", new Integer(0));
		
				operationHash = new Hashtable();
				// For download type 1 outside a delta request the CNS operation follows
				// supplementExist rather than the caller's code, so an existing supplement row is
				// updated instead of inserted twice.
				if( _rfcConvertorMgr._downloadType == 1 && !_rfcConvertorMgr._deltaRequest )
				{						
					if(supplementExist)	operationHash.put(RFCConvertorManager.UPDATE, resultRecord);
					else				operationHash.put(RFCConvertorManager.INSERT, resultRecord);
				}
				else
				{
					operationHash.put(operationCode, resultRecord);
				}
						
				if( (records = (Vector) result.get(CNSName)) == null)
					records = new Vector();
				records.addElement(operationHash);
				result.put(CNSName, records);
			}
		}
		catch(Exception e)
		{
			throw new exc_internal_error("CreateCNCRecord : null received record " + e.toString());
		}

	}

	
	/**
	 * Returns true when any text field of the item is non-empty, or any numeric field is non-null
	 * and not 0.0. A numeric field stored as anything but Double makes the cast throw.
	 */
	private boolean checkKonpForSupplement(Hashtable konpRecord){
		if(konpRecord != null)
		{
			Vector stringSupFields = new Vector();
			stringSupFields.addElement("KRECH");
			stringSupFields.addElement("MEINS");
			stringSupFields.addElement("KZNEP");
			stringSupFields.addElement("MWSK1");
			stringSupFields.addElement("MWSK2");

			Enumeration stringSup = stringSupFields.elements();
			while(stringSup.hasMoreElements()){
				String field = (String)konpRecord.get(stringSup.nextElement());
				if(field != null && !field.equalsIgnoreCase(""))
					return true;
			}


			Vector doubleSupFields = new Vector();
			doubleSupFields.addElement("KSTBM");
			doubleSupFields.addElement("KUMZA");
			doubleSupFields.addElement("KUMNE");
			doubleSupFields.addElement("MXWRT");
			doubleSupFields.addElement("GKWRT");
			doubleSupFields.addElement("VALTG");
			doubleSupFields.addElement("ZAEHK_IND");

			Double initialDouble = new Double("0");
			Enumeration doubleSup =doubleSupFields.elements();
			while(doubleSup.hasMoreElements()){
				Double field = (Double)konpRecord.get(doubleSup.nextElement());
				// Double.equals treats -0.0 as different from 0.0, so a negative zero counts as
				// supplement data.
				if(field != null && !field.equals(initialDouble))
					return true;

			}
		}
		return false;
	}
	

	/**
	 * Queues an INSERT keymap row linking varnumh to KNUMH/KOPOS/DATBI. A missing item position
	 * becomes 0.
	 */
	private void createKeymapRecord( String varnumh,
	                                 Integer kopos,
	                                 Hashtable axxxRecord,
	                                 Hashtable result)
	{
		
		NonNullHash resultRecord = new NonNullHash();
		
		resultRecord.put("CLIENT", axxxRecord.get("MANDT"));
		resultRecord.put("VARNUMH", varnumh);
		resultRecord.put("KNUMH", axxxRecord.get("KNUMH"));
		if(kopos == null)
		{
			resultRecord.put("KOPOS", new Integer(0));
		}
		else
		{
			resultRecord.put("KOPOS", kopos);
		}
		resultRecord.put("DATBI", axxxRecord.get("DATBI"));		

		Hashtable operationHash = new Hashtable();
		operationHash.put(RFCConvertorManager.INSERT, resultRecord);

		Vector records;

		if( (records = (Vector) result.get("KEYMAP")) == null)
			records = new Vector();
		records.addElement(operationHash);
		result.put("KEYMAP", records);	
	}


	/**
	 * Queues a keymap row built from an existing keymap entry under the given operation code.
	 */
	private void changeKeymapRecord( String varnumh,
	                                 String client,
					 Hashtable keyMapHTable,
	                                 Hashtable result,
									Integer operationCode)
	{
		
		NonNullHash resultRecord = new NonNullHash();
		
		resultRecord.put("CLIENT", client);
		resultRecord.put("VARNUMH", varnumh);
		resultRecord.put("KNUMH", (String)keyMapHTable.get("KNUMH"));
		resultRecord.put("KOPOS", (Integer)keyMapHTable.get("KOPOS"));
		resultRecord.put("DATBI", (SAPTimestamp)keyMapHTable.get("DATBI"));		

		Hashtable operationHash = new Hashtable();
		operationHash.put(operationCode, resultRecord);

		Vector records;

		if( (records = (Vector) result.get("KEYMAP")) == null)
			records = new Vector();
		records.addElement(operationHash);
		result.put("KEYMAP", records);
	}
	
        /**
         * Returns the last record found for the item's key, or the passed-in result when nothing
         * matches. With several matches the one returned depends on Hashtable iteration order.
         * konpRecord must not be null.
         */
        public Hashtable getKeymapRecord(Hashtable konpRecord, Hashtable axxxRecord,  Hashtable result) throws Exception { 
                DBTools dbtools =_rfcConvertorMgr.getDBTools();
                NonNullHash select = new NonNullHash();

                select.put("CLIENT", axxxRecord.get("MANDT"));
                select.put("KNUMH", axxxRecord.get("KNUMH"));
                select.put("KOPOS", konpRecord.get("KOPOS"));
                select.put("DATBI", axxxRecord.get("DATBI"));

                Hashtable dbResult =  dbtools.getTableRecords((TableConversion)_rfcConvertorMgr._globalScheme.get("KEYMAP"),                        
                                     _rfcConvertorMgr.createSelectPairs("KEYMAP", select));
                Enumeration e = dbResult.elements();
                while(e.hasMoreElements()){
                    result = (Hashtable)e.nextElement();
                }

                return result;
        }
    
        /**
         * Null arguments are left out of the selection, so passing all nulls selects every keymap
         * row. Only the four key columns are read.
         */
        public Hashtable getKeymapRecords(String client, String knumh, Integer kopos, SAPTimestamp datbi) throws Exception { 
                 DBTools dbtools =_rfcConvertorMgr.getDBTools();
                 NonNullHash select = new NonNullHash();
                 if(client != null)
                    select.put("CLIENT", client);
                 if(knumh != null)
                    select.put("KNUMH", knumh);
                 if(kopos != null)
                    select.put("KOPOS", kopos);
                    if(datbi != null)                                                   
                        select.put("DATBI", datbi);

                 Vector projection = new Vector();
             
                 projection.addElement("VARNUMH");
                 projection.addElement("KNUMH");
                 projection.addElement("KOPOS");
                 projection.addElement("DATBI");
                    
                 Hashtable dbResult =  dbtools.getTableRecords((TableConversion)_rfcConvertorMgr._globalScheme.get("KEYMAP"), 
                                            _rfcConvertorMgr.createSelectPairs("KEYMAP", select),
                                            _rfcConvertorMgr.getFieldStrings("KEYMAP", projection));
                 return dbResult;
        }
        /**
         * Collects every stored part of one condition record by table group. A group whose table
         * does not exist or has no rows is absent from the result, and the result is empty when
         * nothing is found. The table name must be at least three characters long, since its first
         * three are replaced by "CNS" to find the supplement table.
         */
        public Hashtable getConditionRecord(String varnumh, String table) throws Exception { 
                String cnsTable = "CNS" + table.substring(3);
                String scaleRootName = getScaleRootName(table);
                Hashtable attributes = new Hashtable();
                Hashtable dbResult;
                Hashtable result = new Hashtable();
            
                DBTools dbtools =_rfcConvertorMgr.getDBTools();
                try{ 
                                        attributes.put("VARNUMH", varnumh);
                                        dbResult =  dbtools.getTableRecords((TableConversion)_rfcConvertorMgr._globalScheme.get("KEYMAP"),                        
                                                        _rfcConvertorMgr.createSelectPairs("KEYMAP", attributes));
                                        if(!dbResult.isEmpty())
                                            result.put("KEYMAP", dbResult);	

                                        // From here on the condition tables are keyed by
                                        // CONDITIONRECORDID rather than VARNUMH.
                                        attributes.clear();
                                        attributes.put("CONDITIONRECORDID", varnumh);

                                        if(dbtools.isDBTable(table))
                                        {
                                            dbResult =  dbtools.getTableRecords(table, (TableConversion)_rfcConvertorMgr._globalScheme.get("CONDITIONTABLESTRUCTURE"),                        
                                                        _rfcConvertorMgr. 
                                                        createSelectPairs("CONDITIONTABLESTRUCTURE", attributes));
                                            if(!dbResult.isEmpty())  
                                                     result.put("CONDITIONTABLESTRUCTURE", dbResult);	
                                        }

                                        if(dbtools.isDBTable(cnsTable))
                                        {

                                            dbResult =  dbtools.getTableRecords(cnsTable, (TableConversion)_rfcConvertorMgr._globalScheme.get("CONDITIONTABLEADDLDATASTRUCTURE"),                        
                                                                  _rfcConvertorMgr.createSelectPairs("CONDITIONTABLEADDLDATASTRUCTURE", attributes));
                                            if(!dbResult.isEmpty())
                                               result.put("CONDITIONTABLEADDLDATASTRUCTURE", dbResult);
                                        }

                                        String scaleTableName = scaleRootName + "SCALEEVL";
                                        if(dbtools.isDBTable(scaleTableName))
                                        {
                                            dbResult = 
                                            dbtools.getTableRecords(scaleTableName,  (TableConversion)_rfcConvertorMgr._globalScheme.get("SCALERATEADDITIONALDATA"),
                                                                  _rfcConvertorMgr.createSelectPairs("SCALERATEADDITIONALDATA", attributes));
                                            if (!dbResult.isEmpty()) result.put("SCALERATEADDITIONALDATA", dbResult);
                                        }			

                                        scaleTableName = scaleRootName + "SCALEV01";
                                        if(dbtools.isDBTable(scaleTableName))
                                        {

                                           dbResult =  dbtools.getTableRecords( scaleTableName, (TableConversion)_rfcConvertorMgr._globalScheme.get("SCALERATE"), 
                                                                  _rfcConvertorMgr.createSelectPairs("SCALERATE", attributes));
                                           if (!dbResult.isEmpty()) result.put("SCALERATE", dbResult);
                                        }			

                                        scaleTableName = scaleRootName + "SCALEDIM";
                                        if(dbtools.isDBTable(scaleTableName))
                                        {
                                            // Scale IDs are collected first, because attributes is
                                            // reused below as a SCALEID selection.
                                            Vector scaleIDs = new Vector();
                                            dbResult = dbtools.getTableRecords(scaleTableName, 	(TableConversion)_rfcConvertorMgr._globalScheme.get("SCALEDIMENSION"),
                                                                 _rfcConvertorMgr.createSelectPairs("SCALEDIMENSION", attributes));

                                            Enumeration enumeration = dbResult.elements();
                                            Hashtable record;
                                            while(enumeration.hasMoreElements()){
                                                record = (Hashtable)enumeration.nextElement();
                                                scaleIDs.addElement(record.get("SCALEID"));
                                            }
                                            if (!dbResult.isEmpty()) result.put("SCALEDIMENSION", dbResult);

                                            Enumeration ids = scaleIDs.elements();
                                            while (ids.hasMoreElements()){
                                                attributes.clear();
                                                attributes.put("SCALEID", ids.nextElement());

                                                scaleTableName = scaleRootName + "SCALEDEF";
                                                if(dbtools.isDBTable(scaleTableName)){
                                                    dbResult = dbtools.getTableRecords(scaleTableName, (TableConversion)_rfcConvertorMgr._globalScheme.get("SCALEDEFINITION"),
                                                                  _rfcConvertorMgr.createSelectPairs("SCALEDEFINITION", attributes));

                                                    if (!dbResult.isEmpty())
                                                    {
                                                        // Definitions from several scales are merged into
                                                        // one table, and a later key replaces an earlier
                                                        // equal one.
                                                        if(result.get("SCALEDEFINITION") == null )
                                                            result.put("SCALEDEFINITION", dbResult);

                                                        else {
                                                            Enumeration scaleDefEnum = dbResult.keys();

                                                            while (scaleDefEnum.hasMoreElements()){
                                                                String key = (String)scaleDefEnum.nextElement();
                                                                ((Hashtable)result.get("SCALEDEFINITION")).put(key, dbResult.get(key));
                                                            }
                                                        }

                                                        Enumeration enumeration2 = dbResult.elements();
                                                        while(enumeration2.hasMoreElements()){
                                                            Hashtable temp = (Hashtable)enumeration2.nextElement();
                                                            // The level table name depends on the first letter of the scale base type.
                                                            String tableName = scaleRootName + "SC$__LIN";
                                                            // The level query reuses the SCALEID selection of
                                                            // the enclosing loop, so only levels of the current
                                                            // scale are read. A missing SCALEBASETYPE or an
                                                            // empty one throws.
                                                            tableName = tableName.replace('$', ((String)temp.get("SCALEBASETYPE")).charAt(0));
                                                            Hashtable dbResult2 = dbtools.getTableRecords(tableName, (TableConversion)_rfcConvertorMgr._globalScheme.get("SCALELEVEL"),
                                                                  _rfcConvertorMgr.createSelectPairs("SCALELEVEL", attributes));

                                                            if (!dbResult2.isEmpty()){
                                                                // Levels from several definitions are merged the
                                                                // same way, and a later key replaces an earlier one.
                                                                if (result.get("SCALELEVEL") == null)      result.put("SCALELEVEL", dbResult2);

                                                                else {
                                                                    Enumeration scaleDefEnum = dbResult2.keys();

                                                                    while (scaleDefEnum.hasMoreElements()){
                                                                        String key = (String)scaleDefEnum.nextElement();
                                                                        ((Hashtable)result.get("SCALELEVEL")).put(key, dbResult2.get(key));
                                                                    }
                                                                }
                                                            }                               
                                                        }
                                                     }
                                                }
                                            }
                                        }
                              
                    }catch(Exception ex){
                        throw ex;
                    }
                return result;                
        }
}
