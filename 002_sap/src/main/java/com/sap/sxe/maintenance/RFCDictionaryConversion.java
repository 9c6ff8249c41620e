/*
 * Converts one incoming RFC record for a message table through the convertor manager's type
 * convertor. It then replaces a language key shorter than two characters with its ISO code, taken
 * from table T002. T002 is read from the database on first use and cached in the manager's shared
 * table buffer, so later calls reuse it. The converted record comes back as id mapped to a Vector
 * holding one Hashtable, keyed by the manager's operation code.
 */
package com.sap.sxe.maintenance;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class implements a dictionary conversion for SAP R/3 RFC.
 */
public class RFCDictionaryConversion {
    
    private RFCConvertorManager _rfcConvertorMgr;
    private String T002_STR = "T002";
    
    public RFCDictionaryConversion(RFCConvertorManager rfcConvertorMgr) {
	_rfcConvertorMgr = rfcConvertorMgr;
    }
    
    public Hashtable executeT100Conversion(String id, Vector data)
	throws Exception {
	Hashtable convertedRecord = null;
	Vector records = new Vector();
	Hashtable result = new Hashtable();
	
	convertedRecord = _rfcConvertorMgr._typeConvertor.convertRfc(id, data,
								     true);
	DBTools dbtools = _rfcConvertorMgr.getDBTools();
	//conversion from R3 standard language keys
	Hashtable t002;
	// The buffer lookup goes by the name T002, so the first call fills the cache and every later
	// call on the same manager reads it from there.
	if (_rfcConvertorMgr._tableBuffer.get(T002_STR) == null) {
	    Hashtable dbResult = dbtools.getTableRecords((TableConversion)_rfcConvertorMgr._globalScheme.get(T002_STR));
	    _rfcConvertorMgr._tableBuffer.put(T002_STR, dbResult);
	    t002 = dbResult;
	}
	else {
	    t002 = (Hashtable)_rfcConvertorMgr._tableBuffer.get(T002_STR);
	}
	String langCode = (String)convertedRecord.get("SPRSL");
	// Keys of two or more characters pass through unchanged. A short key with no matching SPRAS
	// row also stays as it was.
	if (langCode.length() < 2) {
	    Enumeration langEnum = t002.elements();
	    while (langEnum.hasMoreElements()) {
		Hashtable langRecord = (Hashtable)langEnum.nextElement();
		if (((String)langRecord.get("SPRAS")).equals(langCode)) {
		    convertedRecord.put("SPRSL", 
					langRecord.get("LAISO"));
		    break;
		}
	    }
	}
	//conversion out
	Hashtable operationHash = new Hashtable();
	operationHash.put(
	    _rfcConvertorMgr._operationCode, convertedRecord);
	records.addElement(operationHash);
	result.put(id, records);
	return result;
    }
    
    
}
