package com.sap.sxe.maintenance;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.sys.exc.exc_internal_error;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** @brief  RFCConvertorManager est la classe qui effectue les conversions des données issues des RFC. */
public class RFCConvertorManager extends ConvertorManager {

    /**
     * Logging handle for this class; it hides the one inherited from the superclass.
     */
    protected static ILoggingHandle _location =LoggingServiceFactory.getLoggingHandle(RFCConvertorManager.class);

    public int _downloadType; // indique si le processus est un full ou un delta.
   public boolean _isRequestMode = false; // indique s'il s'agit d'un processus de CRM.


    public boolean _initConditionTables = false; // indique si les tables  de conditions ont déjà été téléchargées

    private RFCMaterialConversion _rfcMaterialConv;
    private RFCConditionRecordConversion _rfcCondRecordConv;
    private RFCCustomizingConversion _rfcCustomizingConv;
    private RFCDictionaryConversion _rfcDictionaryConv;
    private RFCExchangeListener _exchangeListener;

    private String _client;

    /**
     * Public buffer of select results; it is not read or written anywhere in this class.
     */
    public Hashtable _selectBuffer = new Hashtable();

    public final String CLIENT_R3_FIELD = "MANDT";
    public final String CLIENT_CRM_FIELD = "CLIENT";

    // CONS
    /**
 * <code>RFCConvertorManager</code> est le constructeur du manager qui prend en param&egrave;tres :
 *
 * @param downloadType le type de download (full ou delta).
 * @param isRequestMode indique le mode requ&ecirc;te.
 * @param deltaRequest indique une demande de delta.
 * @param client Le client iDoc.
 * @param listener l'interface vers le CCD.
 * @exception Exception
 */
    public RFCConvertorManager(int downloadType, boolean isRequestMode, boolean deltaRequest, String client, RFCExchangeListener listener) throws Exception {
        // The converters get this manager at construction, so they can reach its scheme, buffers
        // and client.
        super();
        _downloadType = downloadType;
        _isRequestMode = isRequestMode;
        _deltaRequest = deltaRequest;
        _client = client;
        _rfcMaterialConv = new RFCMaterialConversion(this);
        _rfcCondRecordConv = new RFCConditionRecordConversion(this);
        _rfcCustomizingConv = new RFCCustomizingConversion(this);
        _rfcDictionaryConv = new RFCDictionaryConversion(this);
        _exchangeListener = listener;
    }


    //OVERRIDE

    /**
   * <code>addRfcConversion</code> permet d'ajouter une table en m&eacute;moire et sa conversion.
   */
    @Override
    public void addRfcConversion(String id, Vector rfcFields) throws Exception {
        boolean consistentRFC;
        // A null entry and a missing key both mean there is no scheme for the id, so the first
        // check already throws in both cases.
        if (_globalScheme.get(id) == null) {
            throw (new exc_internal_error("ConvertorManager has no scheme set, can not use scheme based conversion for :" + id));
        }
        if (!_globalScheme.containsKey(id)) {
            throw new exc_internal_error("Missing Conversion Scheme");
        }
        TableConversion globSchemeTable = (TableConversion)(_globalScheme.get(id));

        Vector fieldDefinitions = globSchemeTable.getFields();
        // This builds a fresh table that copies the scheme's table settings but starts with no
        // fields; only the RFC fields found below are added.
        TableConversion table = new TableConversion(globSchemeTable.getName(), globSchemeTable.getDestinationName(),
        globSchemeTable.getEngine(), globSchemeTable.getConversion(), globSchemeTable.getDefaultFieldType(),
        globSchemeTable.getDefaultFieldValue());
        String field;
        FieldConversion fieldConversion;
        // Extra RFC columns are only reported here. Each one that finds no match is logged again
        // in the loop below.
        if (rfcFields.size() > fieldDefinitions.size()) {
            _category.infoT(_location, "The RFC fields received are more than the table definition. Fields that cannot be mapped, will be ignored. : " + id);
        }
        Vector fieldSequence = new Vector();
        consistentRFC = true;

        // Fields are added in RFC order, not scheme order, and names match ignoring case. Scheme
        // fields the RFC does not send are left out.
        for (int i = 0; i < rfcFields.size(); i++) {
            field = (String)rfcFields.elementAt(i);

            int j;
            for (j = 0; j < fieldDefinitions.size(); j++) {
                fieldConversion = (FieldConversion)fieldDefinitions.elementAt(j);

                if (fieldConversion.getName().equalsIgnoreCase(field)) {
                    table.addField(fieldConversion);
                    // This records the RFC position i of each matched column. With RFC fields (X,
                    // A, B) and scheme fields (A, B), the sequence is [1, 2].
                    fieldSequence.addElement(new Integer(i));
                    break;
                }
            }

            // aucun champ de la d\u00e9finition ne correspond
            if (j == fieldDefinitions.size()) {
                _category.infoT(_location,id + " : non processed field  -> " + field);
                // One unmatched column marks the whole RFC layout as inconsistent, but the matched
                // fields are still registered.
                consistentRFC = false;
            }
        }
        // Both maps are replaced under the id, so calling this again for the same id discards the
        // earlier layout.
        _consistentRFCScheme.put(id, new RFCConsistency(consistentRFC, fieldSequence));
        _rfcScheme.put(id, table);
    }


    /**
 * <code>convertRfc</code> permet d'effectuer la conversion.
 * @param id le nom de la table à convertir.
 * @param data les données de la table.
 * @exception Exception
 */
    @Override
    public Hashtable convertRfc(String id, Vector data) throws Exception {

        // The RFC layout must have been registered by addRfcConversion before data can be
        // converted.
        if (_rfcScheme.get(id) == null) {
            throw new exc_internal_error("Non existing Rfc Scheme : " + id);
        }

        // The conversion code comes from the global scheme, not from the RFC table. Codes 0, 1, 3
        // and unknown codes fall through to the superclass.
        int conversion = ((TableConversion)_globalScheme.get(id)).getConversion();
        switch (conversion) {
        case 2: {
            return _rfcCustomizingConv.executeTCURFConversion(id, data);
        }

        case 4: {
            return _rfcMaterialConv.executeMARAConversion(id, data);
        }
        case 5: {
            return _rfcMaterialConv.executeMAKTConversion(id, data);
        }
        case 6: {
            return _rfcMaterialConv.executeMVKEConversion(id, data);
        }
        case 7: {
            return _rfcMaterialConv.executeMARMConversion(id, data);
        }
        case 8: {
            return _rfcMaterialConv.executeMLANConversion(id, data);
        }
        case 21: {
            return _rfcMaterialConv.executeSCEDELTConversion(id, data);
        }
        case 9: {
            // The definition step must run before the conversion step on the same data.
            _rfcCondRecordConv.executeTMC1XDefinition(id, data);
            return _rfcCondRecordConv.executeTMC1XConversion(id, data);
        }
        case 10: {
            return _rfcCondRecordConv.executeAXXXConversion(id, data);
        }
        case 11: {
            return _rfcCondRecordConv.executeKOTEXXXConversion(id, data);
        }
        case 12: {
            return _rfcCondRecordConv.executeKONHConversion(id, data);
        }
        case 13: {
            return _rfcCondRecordConv.executeKONMConversion(id, data);
        }
        case 14: {
            return _rfcCondRecordConv.executeKONPConversion(id, data);
        }
        case 15: {
            return _rfcCondRecordConv.executeKONVConversion(id, data);
        }
        case 16: {
            return _rfcCondRecordConv.executeKONWConversion(id, data);
        }
        case 17: {
            return _rfcCustomizingConv.executeKOTABNRConversion(id, data);
        }
        case 18: {
            return _rfcCustomizingConv.executeT685AConversion(id, data);
        }
        case 24: {
            return _rfcCustomizingConv.executeT685RKSCHLConversion(id, data);
        }
        case 20: {
            return _rfcCustomizingConv.executeT682ZConversion(id, data);
        }
        case 19: {
            return _rfcDictionaryConv.executeT100Conversion(id, data);
        }
        default:
            break;
        }

        return super.convertRfc(id, data);
    }


    /**
 * <code>getTableConversionType</code> permet de retourner le code correspondant à un type de conversion.
 * @param inType le type de conversion.
 */
    public static int getTableConversionType(String inType) throws Exception {
        // The matching ignores case because the input is upper-cased first. A null type throws
        // before any check.
        int conversionType = 0;
        // The codes are not in name order: SCE is 21 and T685RKSCHL is 24. The int version below
        // must keep exactly the same pairs.
        inType = inType.toUpperCase();
        if (inType.equals("DIRECT2TABLE")) {
            conversionType = 1;
        } else if (inType.equals("TCURF")) {
            conversionType = 2;
        } else if (inType.equals("TCURV")) {
            conversionType = 3;
        } else if (inType.equals("MARA")) {
            conversionType = 4;
        } else if (inType.equals("MAKT")) {
            conversionType = 5;
        } else if (inType.equals("MVKE")) {
            conversionType = 6;
        } else if (inType.equals("MARM")) {
            conversionType = 7;
        } else if (inType.equals("MLAN")) {
            conversionType = 8;
        } else if (inType.equals("SCE")) {
            conversionType = 21;
        } else if (inType.equals("TMC1X")) {
            conversionType = 9;
        } else if (inType.equals("AXXX")) {
            conversionType = 10;
        } else if (inType.equals("KOTEXXX")) {
            conversionType = 11;
        } else if (inType.equals("KONH")) {
            conversionType = 12;
        } else if (inType.equals("KONM")) {
            conversionType = 13;
        } else if (inType.equals("KONP")) {
            conversionType = 14;
        } else if (inType.equals("KONV")) {
            conversionType = 15;
        } else if (inType.equals("KONW")) {
            conversionType = 16;
        } else if (inType.equals("KOTABNR")) {
            conversionType = 17;
        } else if (inType.equals("T685A")) {
            conversionType = 18;
        } else if (inType.equals("T685RKSCHL")) {
            conversionType = 24;
        } else if (inType.equals("T682Z")) {
            conversionType = 20;
        } else if (inType.equals("T100")) {
            conversionType = 19;
        } else if (inType.equals("NO_CONVERSION")) {
            conversionType = 0;
        } else {
            // Unknown names throw instead of falling back to 0, so a typo in a scheme is reported
            // rather than silently left unconverted.
            throw new exc_internal_error(inType + " table Conversion type is not defined in Convertor Manager");
        }

        return conversionType;
    }

    /**
     * <code>getTableConversionType</code> permet de retourner le nom correspondant à un code de conversion.
     *
     * @param inType le type de conversion.
     * @exception exc_internal_error l'exception correspond au cas ou le type de conversion n'est pas décrit.
     * @return String
     */
    public static String getTableConversionType(int inType) throws Exception {
        // This is the reverse of the String version. The names returned for 0 and 1 differ in case
        // from the accepted input, but they map back because the input is upper-cased.
        String tableType = "";

        switch (inType) {
        case 1: {
            tableType = "Direct2Table";
            break;
        }

        case 0: {
            tableType = "No_Conversion";
            break;
        }
        case 2: {
            tableType = "TCURF";
            break;
        }
        case 3: {
            tableType = "TCURV";
            break;
        }
        case 4: {
            tableType = "MARA";
            break;
        }
        case 5: {
            tableType = "MAKT";
            break;
        }
        case 6: {
            tableType = "MVKE";
            break;
        }
        case 7: {
            tableType = "MARM";
            break;
        }
        case 8: {
            tableType = "MLAN";
            break;
        }
        case 21: {
            tableType = "SCE";
            break;
        }
        case 9: {
            tableType = "TMC1X";
            break;
        }
        case 10: {
            tableType = "AXXX";
            break;
        }
        case 11: {
            tableType = "KOTEXXX";
            break;
        }
        case 12: {
            tableType = "KONH";
            break;
        }
        case 13: {
            tableType = "KONM";
            break;
        }
        case 14: {
            tableType = "KONP";
            break;
        }
        case 15: {
            tableType = "KONV";
            break;
        }
        case 16: {
            tableType = "KONW";
            break;
        }
        case 17: {
            tableType = "KOTABNR";
            break;
        }
        case 18: {
            tableType = "T685A";
            break;
        }
        case 19: {
            tableType = "T100";
            break;
        }
        case 20: {
            tableType = "T682Z";
            break;
        }
        case 24: {
            tableType = "T685RKSCHL";
            break;
        }
        default:
            // Codes with no name, such as 22 or 23, throw.
            throw new exc_internal_error(inType + " table Conversion type is not defined in Convertor Manager");
        }

        return tableType;
    }


    /**
    * <code>executeEndCycleDownload</code> quelques conversions ont besoin d'&egrave;tre effectuer d&egrave;s que le transfert
    * de tables est termin&eacute;, pour m&eacute;moriser les donn&eacute;es dans un buffer.
    *
    * @exception Exception
    */
    @Override
    public Hashtable executeEndCycleDownload() throws Exception {
        String key;
        Hashtable result = new Hashtable();
        // Only entries marked CYCLE_END or DOWNLOAD_CYCLE_END run here, and only MARM and TMC1X
        // have an action. Hashtable keys come out in no set order.
        Enumeration e = _finalizeList.keys();
        while (e.hasMoreElements()) {
            key = (String)e.nextElement();
            // TMC1X is marked DOWNLOAD_CYCLE_END, so it runs here after each cycle and again at
            // the end of the download.
            if (((Integer)_finalizeList.get(key)).equals(ConvertorManager.CYCLE_END) || ((Integer)_finalizeList.get(key)).equals(ConvertorManager.DOWNLOAD_CYCLE_END)) {
                if (key.equalsIgnoreCase("MARM")) {
                    _rfcMaterialConv.executeMARMEndCycleDownload(result);
                }
                else if (key.equalsIgnoreCase("TMC1X")) {
                    // Only TMC1X receives the listener.
                    _rfcCondRecordConv.executeTMC1XEndCycleDownload(result, _exchangeListener);
                }
            }
        }
        return result;
    }


    /**
* <code>executeEndDownload</code> permet d'effectuer la derni&egrave;re conversion du Download.
*
* @param dbTools l' instance de l'objet qui permet d'effectuer les accès base
* @param resultVect le vector des messages de r&eacute;sultat
* @exception Exception
*/
    @Override
    public Hashtable executeEndDownload(DBTools dbTools, Vector resultVect) throws Exception {
        String key;

        Hashtable result = new Hashtable();

        Enumeration e = _finalizeList.keys();
        while (e.hasMoreElements()) {
            key = (String)e.nextElement();
            // DOWNLOAD_END and DOWNLOAD_CYCLE_END entries run once, when the whole download is
            // done.
            if (((Integer)_finalizeList.get(key)).equals(ConvertorManager.DOWNLOAD_END) || ((Integer)_finalizeList.get(key)).equals(ConvertorManager.DOWNLOAD_CYCLE_END)) {
                if (key.equalsIgnoreCase("TCURV")) {
                    // A TCURV failure is reported in resultVect, not thrown, so the other end
                    // steps still run.
                    if (dbTools.executeTCURVConversion()) {
                        resultVect.addElement("TCURV end conversion successful");
                    }
                    else {
                        resultVect.addElement("TCURV end conversion failed");
                    }
                }
                else if (key.equalsIgnoreCase("T682Z")) {
                    _rfcCustomizingConv.executeT682ZEndDownload(result);
                }
                else if (key.equalsIgnoreCase("TMC1X")) {
                        _rfcCondRecordConv.executeTMC1XEndDownload(result);
                }
            }
        }
        // Buffers are cleared only after every end step, since those steps read the buffered data.
        clearBuffers();

        // The T681E buffer is dropped so the next download reads it again.
        _tableBuffer.remove("T681E");
        return result;
    }


    /**
 * <code>clearBuffers</code> permet de vider les différents buffers.
 */
    @Override
    public void clearBuffers() {
        _rfcCondRecordConv.clearConditionBuffer();
        _rfcMaterialConv.clearMaterialBuffer();
    }


    /**
     * This returns what follows the prefix: "A305" gives "305" and "KOTE123" gives "123". Other
     * names give "".
     */
    public String getIntFromTableName(String tableName) {
        String condName = "";
        // The "A" test comes first, and the prefix is found at index 0, so indexOf matches
        // startsWith here.
        if (tableName.startsWith("A")) {
            condName = tableName.substring(tableName.indexOf("A") + 1);
        }
        else if (tableName.startsWith("KOTE")) {
            condName = tableName.substring(tableName.indexOf("KOTE") + 4);
        }
        else if (tableName.startsWith("KOTG")) {
            condName = tableName.substring(tableName.indexOf("KOTG") + 4);
        }
        return condName;
    }


    /**
 * <code>checkGenericName</code> permet de remplacer le nom de la table validité nomenclatrice utilisé dans I5, par celui utilisé dans les traitements
 * de conversion.
 * @param name le nom de la table.
 * exemple : TMC1K -> TMC1X
 */
    @Override
    public String checkGenericName(String name) {
        // Both TMC1K and TMC1D share the TMC1X conversion.
        if (name.equalsIgnoreCase("TMC1K") || name.equalsIgnoreCase("TMC1D")) {
            return "TMC1X";
        }
        else if (name.startsWith("A") && name.length() == 4) {
            String condName = getIntFromTableName(name);
            try {
                new Integer(condName);
                return "AXXX";
            } catch (NumberFormatException nfe) {
                return name;
            }
        } else if (name.startsWith("KOT")) {
            return "KOTEXXX";
        }
        return name;
    }


    /**
 * <code>activateConversionFunction</code> permet d'activer la conversion si la conversion nécessite un post traitement. par exemple le matériau.
 * @param id le nom de la table.
 */
    @Override
    public void activateConversionFunction(String id) {
        // The id is made generic first, so it matches the keys used by the end steps.
        id = checkGenericName(id);

        // Only tables already listed in _finalizeList get a finalize stage; others are left alone.
        if (!_finalizeList.containsKey(id)) {
            return;
        }
        if (id.equalsIgnoreCase("TCURV")) {
            _finalizeList.remove(id);
            _finalizeList.put(id, ConvertorManager.DOWNLOAD_END);
        }
        // MARA and MARM both schedule the MARM cycle-end step. A MARA entry is removed and
        // replaced by "MARM", the only key the end-cycle code checks.
        if (id.equalsIgnoreCase("MARM") || id.equalsIgnoreCase("MARA")) {
            _finalizeList.remove(id);
            _finalizeList.put("MARM", ConvertorManager.CYCLE_END);
        }
        // TMC1X needs both the per-cycle and the end-of-download step.
        if (id.equalsIgnoreCase("TMC1X")) {
            _finalizeList.remove(id);
            _finalizeList.put(id, ConvertorManager.DOWNLOAD_CYCLE_END);
        }
        if (id.equalsIgnoreCase("T682Z")) {
            _finalizeList.remove(id);
            _finalizeList.put("T682Z", ConvertorManager.DOWNLOAD_END);
        }
    }


    /**
 * <code>initConditionTables</code> ne fait rien actuellement.
 */
    public void initConditionTables() throws Exception {
        if (_downloadType == 0) {
        }
    }


    /**
 * <code>retrieveFieldFromDb</code> got back the value of a field contained into the specified table for the specified client : the first one.
 * @param tableName le nom de la table.
 * @param fieldName le nom du champ.
 */
    public String retrieveFieldFromDb(String tableName, String fieldName) {
        // Any exception gives null, just as no row does, so callers cannot tell a failure from an
        // empty result.
        try {
            Vector projection = new Vector();
            projection.addElement(fieldName);
            DBTools dbtools = getDBTools();
            // A null attribute table is passed to createSelectPairs. Each field is projected
            // through getFieldStrings.
            Hashtable dbResult = dbtools.getTableRecords((TableConversion)_globalScheme.get(tableName), createSelectPairs(tableName, null), getFieldStrings(tableName, projection));
            Hashtable record;
            // The result is a Hashtable, so "first" means whichever record its enumeration returns
            // first, not a database order.
            for (Enumeration e = dbResult.elements(); e.hasMoreElements(); ) {
                record = (Hashtable)e.nextElement();
                if (record != null) {
                    return (String)record.get(fieldName);
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }


    /**
 * <code>retrieveColumnFromDb</code> got back the values of a field contained into the specified table for the specified client .
 * @param pTableName le nom de la table.
 * @param pFieldname le nom du champ.
 */
    public Vector retrieveColumnFromDb(String pTableName, String pFieldname) {
        Vector vecRecord = new Vector();
        Hashtable dbResult = null;
        Hashtable record;
        Vector projection = new Vector();

        // Unlike the empty Vector returned when there are no rows, a failure returns null. Null
        // records are skipped.
        try {
            projection.add(pFieldname);
            DBTools dbtools = getDBTools();
            dbResult = dbtools.getTableRecords( (TableConversion)_globalScheme.get(pTableName), createSelectPairs(pTableName, null), getFieldStrings(pTableName, projection));
            for (Enumeration e = dbResult.elements(); e.hasMoreElements(); ) {
                record = (Hashtable)e.nextElement();
                if (record != null) {
                    vecRecord.add((String)record.get(pFieldname));
                }
            }
            return vecRecord;
        } catch (Exception e) {
            return null;
        }
    }

    /**
* <code>retrieveValueFromDb</code> permet de récupérer la valeur d'un champ d'une table pour le client spécifié.
* @param pTableName le nom de la table.
* @param attribute hashtable des valeurs des attributs servant à la clause where
* @param projection vecteur des attributs à  extraire
* Renvoie la valeur du premier attribut de la projection pour la première ligne
*/


            public String retrieveValueFromDb( String pTableName, Hashtable attribute, Vector projection) {

             Hashtable dbResult = null;
             Hashtable hresult;
             try{
             DBTools dbtools=getDBTools();
             // The attribute table becomes the select pairs. The value returned is the first
             // projected field of the first record enumerated.
             dbResult = dbtools.getTableRecords( (TableConversion)_globalScheme.get(pTableName), createSelectPairs(pTableName, attribute), getFieldStrings(pTableName,projection));
             for (Enumeration e = dbResult.elements(); e.hasMoreElements(); ) {
                 hresult = (Hashtable)e.nextElement();
                 if (hresult != null) {
                    // An empty projection makes firstElement throw, and that ends up as null.
                    return (String)hresult.get((String)projection.firstElement());
                 }
             }
             return null;
            }
                catch(Exception e){
                     return null;
                }
        }

    /**
 * <code>retrieveFromDb</code> got back the TAX_CTY, LFDNR and TAX_TYPE records of the specified table for the specified client .
 * @param pTableName le nom de la table.
 */
    public Vector retrieveFromDb(String pTableName) {

        Vector vecRecord = new Vector();
        Hashtable dbResult = null;
        Hashtable record = new Hashtable();


        // This projects only TAX_CTY, LFDNR and TAX_TYPE and returns each record as a whole
        // Hashtable.
        try {
            DBTools dbtools = getDBTools();
            Vector projection = new Vector();
            projection.addElement("TAX_CTY");
            projection.addElement("LFDNR");
            projection.addElement("TAX_TYPE");

            dbResult = dbtools.getTableRecords( (TableConversion)_globalScheme.get(pTableName), createSelectPairs(pTableName, null), getFieldStrings(pTableName,projection));

            for (Enumeration e = dbResult.elements(); e.hasMoreElements(); ) {
                record= (Hashtable) e.nextElement();
                if (record !=null) {
                    vecRecord.add(record);
                }
            }
            return vecRecord;
        } catch (Exception e) {
            // On any exception this returns null, while no rows gives an empty Vector.
            return null;
        }
    }

    /**
* <code>getClient</code> permet de récupérer Le client iDoc.
* @return String
*/
    public String getClient() {
        return _client;
    }
}
