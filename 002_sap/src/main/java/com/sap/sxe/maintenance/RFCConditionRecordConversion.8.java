package com.sap.sxe.maintenance;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.sys_variant;
import com.sap.sxe.log.log_api;
import com.sap.sxe.sys.exc.exc_internal_error;
import com.sap.sxe.util.guid.GuidFactory;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Converts condition records into per-table insert/update operations for the scale tables (scale
 * dimension, rate additional data, scale definition, scale rate and scale level). Output is a
 * Hashtable keyed by destination table name, each value a Vector of one-entry Hashtables that map
 * an operation key to the row.
 */
public class RFCConditionRecordConversion {
    private static LocalizableCategory _category = LocalizableCategory.getCategory("/Dataloader");
    private static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(RFCConditionRecordConversion.class);
    private final RFCConvertorManager _rfcConvertorMgr;
    /**
     * Records every condition record id for which scale rows were built, mapped to Boolean.TRUE.
     * Entries are only ever added here.
     */
    private final Hashtable _hasScale = new Hashtable();
    /**
     * Result of isEmptyKeymapTable, captured once on the first checkTableCreation call and kept
     * for the life of this instance.
     */
    private boolean _firstInitial = false;
    private boolean _initialCheck = false;
    private String _client;

    /**
     * Queues one insert each for the scale dimension, rate additional data and scale definition
     * tables, and returns the new scale GUID that links them. Returns "" without queuing anything
     * when KZBZG is empty, although varnumh is already marked in _hasScale by then.
     */
    private String createScaleDefs(String varnumh, String tableName, Hashtable konp, Hashtable result) throws Exception {
        Hashtable operationHash = null;
        NonNullHash scaleDim = new NonNullHash();
        NonNullHash scaleDefinition = new NonNullHash();
        NonNullHash scaleRateAdd = new NonNullHash();
        TableConversion dimDef;
        TableConversion rateAddDef;
        TableConversion definitionDef;
        Vector records;
        String scaleGuid;
        String client;
        String scaleDimName;
        String scaleRateAddName;
        String scaleDefinitionName;
        try {
            // Marked before the base type check, so a record with an empty KZBZG still counts as
            // having a scale.
            _hasScale.put(varnumh, Boolean.TRUE);
            // A missing KZBZG throws a NullPointerException here, which the catch below rethrows
            // as exc_internal_error.
            String baseType = konp.get("KZBZG").toString();
            if (baseType.equalsIgnoreCase("") || baseType.length() == 0) {
                return "";
            }
            client = (String) konp.get("MANDT");
            // The same GUID is written to SCALEDIM and SCALEDEF so the definition row can be
            // joined back to the dimension row.
            scaleGuid = GuidFactory.getGUID();
            scaleDimName = tableName + "SCALEDIM";
            if ((dimDef = (TableConversion) _rfcConvertorMgr._globalScheme.get(scaleDimName)) == null) {
                dimDef = getTableSchemeFromTemplate(scaleDimName, scaleDimName, "conditionMasterData",
                        10, "SCALEDIMENSION");
                checkTableCreation(scaleDimName, dimDef, null);
            }
            scaleDim.put("CLIENT", client);
            scaleDim.put("CONDITIONRECORDID", varnumh);
            // Only a single dimension, number 1, is ever written.
            scaleDim.put("DIMENSIONNUMBER", new BigDecimal("1"));
            scaleDim.put("SCALEID", scaleGuid);

            operationHash = new Hashtable();
            operationHash.put(_rfcConvertorMgr.INSERT, scaleDim);
            // Appends to any rows already queued for this table so that several records build one
            // batch per table.
            if ((records = (Vector) result.get(scaleDimName)) == null)
                records = new Vector();
            records.addElement(operationHash);
            result.put(scaleDimName, records);

            scaleRateAddName = tableName + "SCALEEVL";
            if ((rateAddDef = (TableConversion) _rfcConvertorMgr._globalScheme.get(scaleRateAddName)) == null) {
                rateAddDef = getTableSchemeFromTemplate(scaleRateAddName, scaleRateAddName, "conditionMasterData",
                        10, "SCALERATEADDITIONALDATA");
                checkTableCreation(scaleRateAddName, rateAddDef, null);
            }
            scaleRateAdd.put("CLIENT", client);
            scaleRateAdd.put("CONDITIONRECORDID", varnumh);
            scaleRateAdd.put("EVALUATIONTYPE", konp.get("KRECH"));
            scaleRateAdd.put("RATEUNIT", konp.get("KONWA"));
            scaleRateAdd.put("CONDITIONPRICINGUNIT",
                    _rfcConvertorMgr._typeConvertor.typeConvert(10, konp.get("KPEIN")));
            scaleRateAdd.put("CONDITIONUNIT", konp.get("KMEIN"));

            operationHash = new Hashtable();
            if ((records = (Vector) result.get(scaleRateAddName)) == null)
                records = new Vector();
            operationHash.put(_rfcConvertorMgr.INSERT, scaleRateAdd);
            records.addElement(operationHash);
            result.put(scaleRateAddName, records);

            scaleDefinitionName = tableName + "SCALEDEF";
            if ((definitionDef = (TableConversion) _rfcConvertorMgr._globalScheme.get(scaleDefinitionName)) == null) {
                definitionDef = getTableSchemeFromTemplate(scaleDefinitionName, scaleDefinitionName,
                        "conditionMasterData", 10, "SCALEDEFINITION");
                checkTableCreation(scaleDefinitionName, definitionDef, null);
            }

            scaleDefinition.put("CLIENT", client);
            scaleDefinition.put("SCALEID", scaleGuid);
            scaleDefinition.put("SCALETYPE", konp.get("STFKZ"));
            scaleDefinition.put("SCALEBASETYPE", konp.get("KZBZG"));
            scaleDefinition.put("UNITOFMEASURE", konp.get("KONMS"));
            scaleDefinition.put("CURRENCYUNIT", konp.get("KONWS"));

            operationHash = new Hashtable();
            if ((records = (Vector) result.get(scaleDefinitionName)) == null)
                records = new Vector();
            operationHash.put(_rfcConvertorMgr.INSERT, scaleDefinition);
            records.addElement(operationHash);
            result.put(scaleDefinitionName, records);

            return scaleGuid;
        } catch (Exception e) {
            throw new exc_internal_error("CreateScaleDefs : null received record " + e.toString());
        }
    }

    /**
     * Queues updates for the rate additional data and scale definition rows of an existing scale.
     * The dimension row is left untouched because the scale id does not change.
     */
    private void updateScaleDefs(String varnumh, String tableName, Hashtable konp, String scaleGuid, Hashtable result) throws Exception {
        Hashtable operationHash = null;
        NonNullHash scaleDefinition = new NonNullHash();
        NonNullHash scaleRateAdd = new NonNullHash();
        TableConversion rateAddDef;
        TableConversion definitionDef;
        Vector records;
        String client;
        String scaleRateAddName;
        String scaleDefinitionName;
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        try {
            client = (String) konp.get("MANDT");
            scaleRateAddName = tableName + "SCALEEVL";
            if ((rateAddDef = (TableConversion) _rfcConvertorMgr._globalScheme.get(scaleRateAddName)) == null) {
                rateAddDef = getTableSchemeFromTemplate(scaleRateAddName, scaleRateAddName, "conditionMasterData",
                        10, "SCALERATEADDITIONALDATA");
                checkTableCreation(scaleRateAddName, rateAddDef, null);
            }
            // The table must exist after the check, since an update on a table that was just
            // created would find no rows.
            if (!dbtools.isDBTable(scaleRateAddName)) {
                throw new exc_internal_error("RFCConditionRecordConversion:UpdateScaleDefs: Table not existing : "
                        + scaleRateAddName);
            }

            scaleRateAdd.put("CLIENT", client);
            scaleRateAdd.put("CONDITIONRECORDID", varnumh);
            scaleRateAdd.put("EVALUATIONTYPE", konp.get("KRECH"));
            scaleRateAdd.put("RATEUNIT", konp.get("KONWA"));
            scaleRateAdd.put("CONDITIONPRICINGUNIT",
                    _rfcConvertorMgr._typeConvertor.typeConvert(10, konp.get("KPEIN")));
            scaleRateAdd.put("CONDITIONUNIT", konp.get("KMEIN"));

            operationHash = new Hashtable();
            if ((records = (Vector) result.get(scaleRateAddName)) == null)
                records = new Vector();
            operationHash.put(_rfcConvertorMgr.UPDATE, scaleRateAdd);
            records.addElement(operationHash);
            result.put(scaleRateAddName, records);

            scaleDefinitionName = tableName + "SCALEDEF";
            if ((definitionDef = (TableConversion) _rfcConvertorMgr._globalScheme.get(scaleDefinitionName)) == null) {
                definitionDef = getTableSchemeFromTemplate(scaleDefinitionName, scaleDefinitionName,
                        "conditionMasterData", 10, "SCALEDEFINITION");
                checkTableCreation(scaleDefinitionName, definitionDef, null);
            }
            if (!dbtools.isDBTable(scaleDefinitionName)) {
                throw new exc_internal_error("RFCConditionRecordConversion:UpdateScaleDefs: Table not existing : "
                        + scaleDefinitionName);
            }

            scaleDefinition.put("CLIENT", client);
            scaleDefinition.put("SCALEID", scaleGuid);
            scaleDefinition.put("SCALETYPE", konp.get("STFKZ"));
            scaleDefinition.put("SCALEBASETYPE", konp.get("KZBZG"));
            scaleDefinition.put("UNITOFMEASURE", konp.get("KONMS"));
            scaleDefinition.put("CURRENCYUNIT", konp.get("KONWS"));

            operationHash = new Hashtable();
            if ((records = (Vector) result.get(scaleDefinitionName)) == null)
                records = new Vector();
            operationHash.put(_rfcConvertorMgr.UPDATE, scaleDefinition);
            records.addElement(operationHash);
            result.put(scaleDefinitionName, records);

            return;
        } catch (Exception e) {
            throw new exc_internal_error("CreateScaleDefs : null received record " + e.toString());
        }
    }

    /**
     * Queues one scale rate row for the line KLFN1 and, when KZBZG is set, one scale level row
     * under the scale GUID returned by createScaleDefs.
     */
    private void createScales(String varnumh, String tableName, String scaleGuid, Hashtable konp, Hashtable scale, Hashtable result) throws Exception {
        Hashtable operationHash = null;
        NonNullHash scaleRate = new NonNullHash();
        NonNullHash scaleLevel = new NonNullHash();
        TableConversion rateDef;
        TableConversion levelDef;
        Vector records;
        String client;
        String scaleRateName;
        String scaleLevelName;
        try {
            _hasScale.put(varnumh, Boolean.TRUE);
            client = (String) konp.get("MANDT");
            // The rate table name is fixed to the V01 variant whatever the scale base type is.
            scaleRateName = tableName + "SCALEV01";
            if ((rateDef = (TableConversion) _rfcConvertorMgr._globalScheme.get(scaleRateName)) == null) {
                rateDef = getTableSchemeFromTemplate(scaleRateName, scaleRateName, "conditionMasterData",
                        10, "SCALERATE");
                checkTableCreation(scaleRateName, rateDef, null);
            }
            scaleRate.put("CLIENT", client);
            scaleRate.put("CONDITIONRECORDID", varnumh);
            scaleRate.put("SCALELINEIDDIMENSION",
                    _rfcConvertorMgr._typeConvertor.typeConvert(10, scale.get("KLFN1")));
            scaleRate.put("SCALEVALUE",
                    _rfcConvertorMgr._typeConvertor.typeConvert(10, scale.get("KBETR")));
            scaleRate.put("EVALUATIONTYPE", konp.get("KRECH"));

            operationHash = new Hashtable();
            if ((records = (Vector) result.get(scaleRateName)) == null)
                records = new Vector();
            operationHash.put(_rfcConvertorMgr.INSERT, scaleRate);
            records.addElement(operationHash);
            result.put(scaleRateName, records);

            // A missing KZBZG throws here through toString before the null check is reached. The
            // null test only guards an empty string.
            String baseType = konp.get("KZBZG").toString();
            if (baseType == null || baseType.length() == 0) {
                return;
            }
            // The level table is chosen by the first character of the base type; for example base
            // type "B" with table "V__A_SAP305" gives "V__A_SAP305SCB__LIN".
            scaleLevelName = tableName + "SC" + baseType.charAt(0) + "__LIN";
            if ((levelDef = (TableConversion) _rfcConvertorMgr._globalScheme.get(scaleLevelName)) == null) {
                levelDef = getTableSchemeFromTemplate(scaleLevelName, scaleLevelName, "conditionMasterData",
                        10, "SCALELEVEL");
                checkTableCreation(scaleLevelName, levelDef, null);
            }

            scaleLevel.put("CLIENT", client);
            scaleLevel.put("SCALEID", scaleGuid);
            scaleLevel.put("SCALELINEID",
                    _rfcConvertorMgr._typeConvertor.typeConvert(10, scale.get("KLFN1")));
            Object scaleAmount = null;
            // KSTBM is preferred and KSTBW is used only when KSTBM is absent, so a line carries
            // one scale amount.
            if (scale.get("KSTBM") != null) {
                scaleAmount = (Object) scale.get("KSTBM");
            } else {
                scaleAmount = (Object) scale.get("KSTBW");
            }
            scaleLevel.put("SCALEAMOUNT", scaleAmount);

            operationHash = new Hashtable();
            if ((records = (Vector) result.get(scaleLevelName)) == null)
                records = new Vector();
            operationHash.put(_rfcConvertorMgr.INSERT, scaleLevel);
            records.addElement(operationHash);
            result.put(scaleLevelName, records);

            return;
        } catch (Exception e) {
            throw new exc_internal_error("CreateScaleRecord : null received record " + e.toString());
        }
    }

    /**
     * Returns true when any KONP row has a KOPOS equal to kopos. The comparison is done as Double,
     * so the stored KOPOS must be a Double; any other boxed type never matches.
     */
    private boolean hasRelatedKONP(Integer kopos, Vector KONP) throws Exception {
        if (KONP == null) {
            return false;
        }

        Enumeration enumeration = KONP.elements();

        while (enumeration.hasMoreElements()) {
            Hashtable KONPRecord = (Hashtable) enumeration.nextElement();
            // Rebuilt for every row but constant. A kopos of 2 becomes 2.0.
            Double koposDbl = new Double(kopos.toString());

            if (koposDbl.equals((Double) KONPRecord.get("KOPOS"))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Pads the known application codes to three characters, "V" to "V__" and "TX" to "TX_". Other
     * codes pass through unchanged, and a null application throws.
     */
    String getApplication(String application) {
        if (application.equalsIgnoreCase("V"))
            return ("V__");

        if (application.equalsIgnoreCase("TX"))
            return ("TX_");

        return application;
    }

    /**
     * Only source names starting with "A" get a usage prefix. All others get an empty prefix.
     */
    String getUsage(String srcName) {
        if (srcName.startsWith("A"))
            return ("A_");

        return "";
    }

    /**
     * Name = application prefix + usage prefix + CUS/SAP suffix. For example srcName "A305" with
     * application "V" gives "V__A_SAP305" if getIntFromTableName returns "305".
     */
    private String createCNCTableName(String srcName, String application) {
        StringBuffer tableName = new StringBuffer(createScaleTableName(srcName, application));

        tableName.append(createSuffixTableName(srcName));

        return tableName.toString();
    }

    /**
     * Tables whose number starts with digit 5 through 9 are treated as customer tables (CUS),
     * except "500". Those starting 0 through 4 get SAP.
     */
    private String createSuffixTableName(String srcName) {
        StringBuffer tableName = new StringBuffer("");
        Object value = null;
        String condName = _rfcConvertorMgr.getIntFromTableName(srcName);
        try {
		// A name that does not start with a digit is only logged, and the suffix stays empty, so
		// the caller gets a name without a number.
		boolean isdigit = condName.matches("[0-9].*");
            if (isdigit == true) {
			value = Character.getNumericValue(condName.charAt(0));
                
			if (((((Integer)value).intValue()) >= 5 && !condName.equals("500")))
			{
				tableName.append("CUS"+condName);
			}
			else
			{
				tableName.append("SAP"+condName);
			}
		}
		else
		{
			_category.logT(500, _location, "The condition table name "+condName+" is not in correct format. The first character should be a digit. For more details, refer FAQ note#2246019");
		}
        } catch (NumberFormatException e) {
            _category.logT(500, _location, e.toString());
            throw e;
        }
        return tableName.toString();
    }

    private String createScaleTableName(String srcName, String application) {
        StringBuffer tableName = new StringBuffer("");

        tableName = new StringBuffer(getApplication(application));

        tableName.append(getUsage(srcName));

        return tableName.toString();
    }

    /**
     * Deletes only the rows of the current client, keyed on MANDT or CLIENT, whichever column
     * exists. Returns false when neither exists, which tells checkTableCreation to rebuild the
     * table instead.
     */
    public boolean cleanTable(String tableDest)
            throws Exception {
        DBTools dbtools = _rfcConvertorMgr.getDBTools();

        if (dbtools.isDBField(tableDest, "MANDT")) {
            dbtools.delete(tableDest, new sys_query_pair("MANDT", new sys_variant(_client)));
            return true;
        } else if (_rfcConvertorMgr.getDBTools().isDBField(tableDest, "CLIENT")) {
            dbtools.delete(tableDest, new sys_query_pair("CLIENT", new sys_variant(_client)));
            return true;
        }
        return false;
    }

    /**
     * Makes sure the destination table exists with the definition given by tableCnv, and
     * optionally recreates viewName over it. A table with a different definition is always dropped
     * and recreated.
     */
    private void checkTableCreation(String tableName, TableConversion tableCnv, String viewName) throws Exception {
        DBTools dbtools = _rfcConvertorMgr.getDBTools();

        // The keymap emptiness is sampled once, before any table of this run is touched.
        if (_initialCheck == false) {
            _firstInitial = isEmptyKeymapTable();
            _initialCheck = true;
        }

        if (dbtools.isDBTable(tableName) && dbtools.hasSameDefinition(tableCnv)) {
            // Existing table is rebuilt only when it could not be cleaned for the client
            if (_rfcConvertorMgr._downloadType == 0 && !_rfcConvertorMgr._isRequestMode
                    && !cleanTable(tableName)) {
                dbtools.removeTable(tableName);
                dbtools.createTable(tableCnv);

                try {
                    if (viewName != null) {
                        // Logging is switched off while probing for the view. If removeView
                        // throws, it stays off, because the catch does not re-enable it.
                        log_api.setEnabled(false);
                        if (dbtools.isDBTable(viewName)) {
                            dbtools.removeView(viewName);
                        }
                        log_api.setEnabled(true);
                    }
                } catch (Exception ex) {
                    _location.traceThrowableT(500, "Error removing view", ex);
                }
                // The view is created after the table because it is built on tableCnv.
                if (viewName != null) {
                    dbtools.createView(viewName, tableCnv);
                }
            }
        } else {
            try {
                if (viewName != null) {
                    log_api.setEnabled(false);
                    if (dbtools.isDBTable(viewName)) {
                        dbtools.removeView(viewName);
                    }
                    log_api.setEnabled(true);
                }
            } catch (Exception ex) {
                _location.traceThrowableT(500, "Error removing view", ex);
            }
            if (dbtools.isDBTable(tableName)) {
                dbtools.removeTable(tableName);
            }
            dbtools.createTable(tableCnv);
            if (viewName != null) {
                dbtools.createView(viewName, tableCnv);
            }
        }
    }

    /**
     * Returns the only element, or null when the vector is null or does not hold exactly one
     * element.
     */
    private Hashtable extractOneEltVector(Vector oneEltVector) {
        if (oneEltVector == null) {
            return null;
        }

        if (oneEltVector.size() != 1) {
            return null;
        }

        return (Hashtable) oneEltVector.firstElement();
    }

    /**
     * Adds the KONW lists into the KONM map in place, keyed by condition record number, and
     * returns konm. When a key is new to konm, the KONW vector itself is stored, so later appends
     * affect both maps.
     */
    private Hashtable mergeScaleRecords(Hashtable konm, Hashtable konw) {
        Enumeration enumKnumh = konw.keys();

        while (enumKnumh.hasMoreElements()) {
            String knumh = (String) enumKnumh.nextElement();
            Vector konmVector = (Vector) konm.get(knumh);
            Vector konwVector = (Vector) konw.get(knumh);

            if (konmVector == null) {
                konm.put(knumh, konwVector);
            } else {
                Enumeration enumKonwVector = konwVector.elements();

                while (enumKonwVector.hasMoreElements()) {
                    konmVector.add(enumKonwVector.nextElement());
                }
            }
        }

        return konm;
    }

    /**
     * An empty keymap means there is no table or no rows for this client. Any failure, including a
     * missing KEYMAP scheme, reports not empty.
     */
    private boolean isEmptyKeymapTable() {
        try {
            DBTools dbtools = _rfcConvertorMgr.getDBTools();
            String destination = ((TableConversion) _rfcConvertorMgr._globalScheme.get("KEYMAP")).getDestinationName();

            if (!dbtools.isDBTable(destination)) {
                return true;
            } else {
                Hashtable select = new Hashtable();

                select.put("CLIENT", _client);

                int rows = dbtools.countRows(destination, _rfcConvertorMgr.createSelectPairs("KEYMAP", select));

                if (rows <= 0) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception ex) {
            return false;
        }
    }
}
