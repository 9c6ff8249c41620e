/*
 * Builds a fixed in-memory description of thirty-five tables and their fields, then writes it out
 * as one XML database description. Each builder class has a static getDefaultExchgTable that
 * constructs a TableConversion, collects FieldConversion entries in a Vector in a set order and
 * attaches them with setFields. Any exception there is traced through the shared logging handle,
 * and the method returns whatever table it had reached, possibly null.
 * writeDefaultDatabaseProperties calls every builder once, wraps the results in a
 * DatabaseConversion and hands it to XmlDbScheme under the file name held in the static
 * c_xmlFilename, which the one-argument overload and main replace.
 */
package com.sap.sxe.maintenance.xmlR3Table2Crm;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.maintenance.DatabaseConversion;
import com.sap.sxe.maintenance.FieldConversion;
import com.sap.sxe.maintenance.TableConversion;
import com.sap.sxe.maintenance.XmlDbScheme;
import com.sap.sxe.sys.exc.SXEException;

import java.util.Vector;

/**
 * Class containing Table exchange properties for CFE.
 **/
public class CFETableExchgConstants {
    
    /**
     * Relative path used as the output file until a caller supplies another. It is read only once,
     * to initialise c_xmlFilename, so after the one-argument writer has stored a different name
     * this constant no longer decides where the file goes.
     */
    private static final String DEFAULT_XML_FILENAME = "properties/databaseCFE_new.xml";
    /**
     * Target file shared by both writer overloads. The one-argument overload overwrites it before
     * delegating, so the last name passed stays in effect for every later no-argument call made
     * through this class. With no such call it equals DEFAULT_XML_FILENAME. Overlapping writes
     * with different names share this single field, so the name the no-argument writer reads is
     * whichever was stored last.
     */
    private static String c_xmlFilename = DEFAULT_XML_FILENAME;
    
    /**
     * Shared by every builder and by main. Each catch block hands its exception to traceThrowableT
     * instead of rethrowing it, so a failure while building a table shows up only in this trace
     * and as a null or field-less table in the written output.
     */
    private static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(CFETableExchgConstants.class);
    
    /**
     * Structure of the business object Condition table 
     **/
    public static class ConditionTableVariableKeys {
        /**
         * Builds the TMC1K description with four fields in a fixed order: gstru and lfnr2 pass
         * true as the second boolean, and stfna and length pass false for both booleans. If the
         * TableConversion constructor throws, the catch traces the exception and null is returned.
         * If a FieldConversion constructor throws, the table already built is returned without
         * setFields having run. Like every builder here, the method is package-private, so it can
         * be called only from this package whatever the enclosing class's modifier.
         */
        static TableConversion getDefaultExchgTable() {
            
            // Fields are appended in call order, and that order is exactly what setFields
            // receives. Reordering these blocks therefore changes the field sequence handed to
            // TableConversion.
            Vector fields = new Vector(); 
            // Reused for every field. Each addElement stores the object current at that moment, so
            // reassigning this variable afterwards does not alter entries already in the Vector.
            FieldConversion field = null;
            // Stays null if the constructor below throws, and that null is what the method returns
            // after the catch.
            TableConversion defaultTable = null;
            
            try {
                // Both name arguments are the same here. Every builder passes "String" and null as
                // the fifth and sixth arguments. The last argument "condition" is used only by the
                // TMC1K, TMC1T, TMC1D, AXXX and KOTEXXX builders, and every other builder passes
                // "customizing".
                defaultTable = new TableConversion("TMC1K", "TMC1K",
                        "conditionFindingEngine", 9, "String", null,"condition");

                field = new FieldConversion("gstru", "",
                        "string", "unistring",
                        "", 30, 0, false, true);
                // Each addElement appends, so the Vector indexes follow this sequence: gstru at 0,
                // lfnr2 at 1, stfna at 2 and length at 3.
                fields.addElement(field);
                
                field = new FieldConversion("lfnr2", "",
                        "string", "double",
                        "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("stfna", "",
                        "string", "unistring",
                        "", 30, 0, false, false);
                fields.addElement(field);
                
                field = new FieldConversion("length", "",
                        "string", "double",
                        "", 2, 0, false, false);
                fields.addElement(field);
                
                // The list is attached only after all four fields were built. An exception from
                // any FieldConversion jumps straight to the catch and leaves the table without
                // this list.
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                // The exception is not rethrown, so writeDefaultDatabaseProperties still receives
                // a value from this builder and carries on with the remaining tables.
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            // A new TableConversion is built on every call and nothing is cached, so each write
            // rebuilds every table from scratch.
            return defaultTable;
        }
    } // TMC1K
    
   
    /**
     * Structure of the business object TMC1T table 
     **/
    public static class ConditionTableDescription {
        
        /**
         * Builds the TMC1T description without a field list: setFields is never called, so the
         * table is returned exactly as the constructor left it. The result is null only when that
         * constructor throws. The T681B and T681W builders follow the same pattern.
         */
        static TableConversion getDefaultExchgTable() {
            
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("TMC1T", "TMC1T",
                        "conditionFindingEngine", 1, "String", null,"condition");
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            return defaultTable;
        }
    } // TMC1T
    
    
    
    /**
     * Structure of the business object TMC1D table 
     **/
    public static class ConditionTableVariableData {
        
        
        /**
         * Builds the TMC1D description with the same four fields as the TMC1K builder, in the same
         * order and with the same arguments. The two lists are written out separately, so a change
         * to one is not carried over to the other.
         */
        static TableConversion getDefaultExchgTable() {
            
            // A new Vector on each call, so the TMC1K and TMC1D field lists are separate objects
            // even though their contents match.
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {       
                
                // The fourth to seventh arguments are the same as for TMC1K; only the two name
                // arguments change.
                defaultTable = new TableConversion("TMC1D", "TMC1D",
                        "conditionFindingEngine", 9, "String", null, "condition");
                
                
                field = new FieldConversion("gstru", "",
                        "string", "unistring",
                        "", 30, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("lfnr2", "",
                        "string", "double",
                        "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("stfna", "",
                        "string", "unistring",
                        "", 30, 0, false, false);
                fields.addElement(field);
                
                field = new FieldConversion("length", "",
                        "string", "double",
                        "", 2, 0, false, false);
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
                
                
            }catch (Exception ex) {
                // A failure is traced and swallowed here. The caller gets null or a table without
                // fields, and the writer keeps going.
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    }
    
    /**
     * Template structure of the condition tables AXXX 
     **/
    public static class ConditionATabletemplate {
        
        /**
         * Builds the AXXX template with six fields. MANDT, KAPPL, KSCHL and DATBI pass true as the
         * second boolean, and DATAB and KNUMH pass false for both. DATBI and DATAB use the
         * "SAPTIMESTAMP" type string with length 14, whereas the KOTEXXX builder gives the same
         * two names "SAPDATE" with length 2.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                // The fourth argument 10 is used by no other builder. KOTEXXX passes 11, and the
                // remaining builders pass 0, 1, 9, 17, 20 or 24, each value handed to
                // TableConversion as it stands.
                defaultTable = new TableConversion("AXXX", "AXXX",
                        "conditionFindingEngine", 10, "String", null,"condition");
                
                field = new FieldConversion("MANDT", "",
                        "string", "unistring",
                        "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("KAPPL", "",
                        "string", "unistring",
                        "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("KSCHL", "",
                        "string", "unistring",
                        "", 4, 0, false, true);
                
                fields.addElement(field);
                
                // DATBI is added before DATAB, so it occupies index 3 and DATAB index 4 in the
                // list that setFields receives.
                field = new FieldConversion("DATBI", "",
                        "string", "SAPTIMESTAMP",
                        "", 14, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("DATAB", "",
                        "string", "SAPTIMESTAMP",
                        "", 14, 0, false, false);
                fields.addElement(field);
                
                field = new FieldConversion("KNUMH", "",
                        "string", "unistring",
                        "", 10, 0, false, false);
                fields.addElement(field);
                
                // setFields runs only here, so if building DATAB or KNUMH throws, the fields
                // already collected are never attached.
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    } // AXXX
    
    
    
    
    /**
     * Structure of the rebate condition tables KOTEXXX 
     **/
    public static class RebateConditionTable {
        /**
         * Builds the KOTEXXX description: the AXXX fields MANDT, KAPPL, KSCHL and DATBI, then
         * KNUMA, DATAB and KNUMH. KNUMA is the only field that the AXXX template lacks. This
         * builder is declared fifth in the class but is called twenty-seventh by
         * writeDefaultDatabaseProperties.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                // Passes 11 where the AXXX template passes 10; all other constructor arguments
                // match that template.
                defaultTable = new TableConversion("KOTEXXX", "KOTEXXX",
                        "conditionFindingEngine", 11, "String", null,"condition");
                
                field = new FieldConversion("MANDT", "",
                        "string", "unistring",
                        "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("KAPPL", "",
                        "string", "unistring",
                        "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("KSCHL", "",
                        "string", "unistring",
                        "", 4, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("DATBI", "",
                        "string", "SAPDATE",
                        "", 2, 0, false, true);
                fields.addElement(field);
                
                // KNUMA sits between DATBI and DATAB, so compared with AXXX, DATAB and KNUMH move
                // one index later (DATAB to 5, KNUMH to 6).
                field = new FieldConversion("KNUMA", "",
                        "string", "unistring",
                        "", 10, 0, false, false);
                fields.addElement(field);
                
                field = new FieldConversion("DATAB", "",
                        "string", "SAPDATE",
                        "", 2, 0, false, false);
                fields.addElement(field);
                
                field = new FieldConversion("KNUMH", "",
                        "string", "unistring",
                        "", 10, 0, false, false);
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    }

    /**
     * Structure of the business object /SAPCND/T681 table 
     **/
    public static class ConditionTableStructure {
        /**
         * Builds the T681 description, whose two name arguments differ ("T681" and
         * "/SAPCND/T681"), with six fields. kvewe and kotabnr pass true as the second boolean,
         * kotab and DATA_ORIGIN pass true as the first, and kappl and use_namespace pass false for
         * both. T681, T681T, T681M and T682I are the four tables that pass 17 as the fourth
         * argument.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion
											("T681", "/SAPCND/T681", 
											"conditionFindingEngine",
											17, "String",
											null,"customizing");
                
                field = new FieldConversion("kvewe", "",
                        "string", "unistring",
                        "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kotabnr", "",
                        "string", "unistring",
                        "", 8, 0, false, true);
                
                fields.addElement(field);
                
                field = new FieldConversion("kappl", "",
                        "string", "unistring",
                        "", 3, 0, false, false);
                
                fields.addElement(field);
                
                field = new FieldConversion("kotab", "",
                        "string", "unistring",
                        "", 30, 0, true, false);
                
                fields.addElement(field);
                
                // use_namespace is also built by the T681Z builder, with the same type strings and
                // length 1.
                field = new FieldConversion("use_namespace", "", 
                                               "string", "unistring", 
                                               "", 1, 0, false, false);
                
                fields.addElement(field);
                
                // DATA_ORIGIN here takes the form most builders use: empty fifth argument, length
                // 10, first boolean true. Only the T681M and T685 builders pass a non-empty fifth
                // argument and false for both booleans.
                field = new FieldConversion("DATA_ORIGIN", "", 
                        "string", "unistring", 
                         "", 10, 0, true, false);
         
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            return defaultTable;
        }
    } // T681
    
    
    /**
     * Structure of the business object /SAPCND/T681T table 
     **/
    public static class ConditionTableStructureText {
        /**
         * Builds the T681T text table. KVEWE, KOTABNR and SPRAS pass true as the second boolean,
         * then KAPPL, VTEXT and DATA_ORIGIN pass true as the first. The field names are upper case
         * while the matching T681 names are lower case; both are passed as they stand.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("T681T", "/SAPCND/T681T",
                        "conditionFindingEngine",
                        17, "String", null,"customizing");
                
                field = new FieldConversion("KVEWE", "",
                        "string", "unistring",
                        "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("KOTABNR", "",
                        "string", "unistring",
                        "", 8, 0, false, true);
                
                fields.addElement(field);
                
                // One of the few fields given a non-empty second name (DDLANGUAGE). VTEXT below
                // gets DDTEXT the same way, and most fields in this class pass an empty string
                // there.
                field = new FieldConversion("SPRAS", "DDLANGUAGE",
                        "string", "unistring",
                        "", 2, 0, false, true);
                
                fields.addElement(field);
                
                field = new FieldConversion("KAPPL", "",
                        "string", "unistring",
                        "", 3, 0, true, false);
                
                fields.addElement(field);
                
                
                field = new FieldConversion("VTEXT", "DDTEXT",
                        "string", "unistring",
                        "", 60, 0, true, false);
                
                fields.addElement(field);
                
                field = new FieldConversion("DATA_ORIGIN", "",
                        "string", "unistring",
                        "", 10, 0, true, false);
                
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            return defaultTable;
        }
    }
    
    
    /**
     * Structure of the business object /SAPCND/T681M table 
     **/
    public static class ConditionMaintenance {
        /**
         * Builds the /SAPCND/T681M description under the first name "MNTCNT". MANDT, KVEWE,
         * KOTABNR, KAPPL and KSCHL pass true as the second boolean, LOGSYS passes true as the
         * first, and DATA_ORIGIN passes false for both.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("MNTCNT", "/SAPCND/T681M",
                        "conditionFindingEngine",
                        17, "String", null,"customizing");
                
                field = new FieldConversion("MANDT", "",
                        "string", "unistring",
                        "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("KVEWE", "",
                        "string", "unistring",
                        "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("KOTABNR", "",
                        "string", "unistring",
                        "", 8, 0, false, true);
                
                fields.addElement(field);
                
                field = new FieldConversion("KAPPL", "",
                        "string", "unistring",
                        "", 3, 0, false, true);
                
                fields.addElement(field);
                
                field = new FieldConversion("KSCHL", "",
                        "string", "unistring",
                        "", 4, 0, false, true);
                
                fields.addElement(field);
                
                field = new FieldConversion("LOGSYS", "",
                        "string", "unistring",
                        "", 10, 0, true, false);
                
                fields.addElement(field);
                
                // Unlike most DATA_ORIGIN entries, this one passes "B" as the fifth argument and
                // false for the first boolean. The T685 builder is the only other one that does
                // this, with "A".
                field = new FieldConversion("DATA_ORIGIN", "",
                        "string", "unistring", "B", 10, 0, false, false);
                
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            return defaultTable;
        }
    }   // /SAPCND/T681M 
    
    
    
    /**
     * Structure of the business object /SAPCND/T681A table 
     **/
    public static class ConditionApplication {
        /**
         * Builds T681A with KAPPL as the only field passing true as the second boolean.
         * STR_HEAD_ACS and STR_ITEM_COM carry non-empty fifth arguments, "KOMK" and "KOMP", where
         * the other fields pass an empty string. STR_ITEM_DOC, STR_TOTAL_COM and DATA_ORIGIN pass
         * true as the first boolean.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("T681A", 
											"/SAPCND/T681A",
                                            "conditionFindingEngine",
                                            1, "String",
                                            null,"customizing");
                
                field = new FieldConversion("KAPPL", "",
                        "string", "unistring",
                        "", 3, 0, false, true);
                fields.addElement(field);
                
                // The fifth argument "KOMK" is passed as it stands. STR_ITEM_COM below passes
                // "KOMP" in the same position, and these are the only non-empty fifth arguments in
                // this table.
                field = new FieldConversion("STR_HEAD_ACS", "",
                        "string", "unistring",
                        "KOMK", 30, 0, false, false);
                
                fields.addElement(field);
                
                field = new FieldConversion("STR_ITEM_COM", "",
                        "string", "unistring",
                        "KOMP", 30, 0, false, false);
                
                fields.addElement(field);
                
                field = new FieldConversion("STR_ITEM_DOC", "",
                        "string", "unistring",
                        "", 30, 0, true, false);
                
                fields.addElement(field);
                
                field = new FieldConversion("STR_TOTAL_COM", "",
                        "string", "unistring",
                        "", 30, 0, true, false);
                
                fields.addElement(field);
                
                field = new FieldConversion("DATA_ORIGIN", "", 
                        "string", "unistring", "", 10, 0, true, false);
               
                
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            return defaultTable;
        }
    } // T681A
    
    
    
    /**
     * Structure of the business object /SAPCND/t681AT table 
     **/
    public static class ConditionApplicationText {
        /**
         * Builds T681AT. SPRAS and KAPPL pass true as the second boolean, and VTEXT, with length
         * 20, passes false for both. In the T681T builder VTEXT has length 60 and passes true as
         * the first boolean instead.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("T681AT", "/SAPCND/T681AT",
                        "conditionFindingEngine", 1, "String", null,"customizing");
                
                field = new FieldConversion("SPRAS", "",
                        "string", "unistring",
                        "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("KAPPL", "", "string",
                                               "unistring", 
                                               "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("VTEXT", "", "string",
                                               "unistring", "", 20, 0, false, false);
                fields.addElement(field);
                
                field = new FieldConversion("DATA_ORIGIN", "", "string",
                                               "unistring", "",  10, 0, true, false);
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            return defaultTable;
        }
    }   // T681AT
    
    
    
    /**
     * Structure of the business object T681B table 
     **/
    public static class ConditionApplicationDescription {
        /**
         * Like the TMC1T builder, returns T681B without calling setFields. Both name arguments are
         * the plain "T681B", whereas the T681W builder pairs "T681W" with "/SAPCND/T681W".
         */
        static TableConversion getDefaultExchgTable() {
            
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("T681B", "T681B",
                        "conditionFindingEngine", 1, "String", null,"customizing");
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            return defaultTable;
        }
    }   // T681B 
    
    
    
    /**
     * Structure of the business object /SAPCND/T681FA table 
     **/
    public static class ApplicationData {
        /**
         * Builds /SAPCND/T681FA under the group argument "applicationData" instead of
         * "conditionFindingEngine", and is the only builder passing 0 as the fourth argument.
         * kappl and fieldname pass true as the second boolean.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("T681FA", "/SAPCND/T681FA",
                        "applicationData",
                        0, "String", null,"customizing");
                
                field = new FieldConversion("kappl", "",
                        "string", "unistring",
                        "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("fieldname", "", "string",
                                               "unistring", 
                                               "", 30, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("comm_str_type", "", "string",
                                               "unistring", "", 1, 0, false, false);
                fields.addElement(field);
                
                // fieldpos_commstr is the only field of this table typed "double"; it has length 4
                // and passes true as the first boolean, as is_acs_timestamp does.
                field = new FieldConversion("fieldpos_commstr", "", "string",
                                               "double", "", 4, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("is_acs_timestamp", "", "string",
                                               "unistring", "", 1, 0, true, false);
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    }   // /SAPCND/T681FA 
    
    
    
    
    /**
     * Structure of the business object /sapcnd/t681ff table 
     **/
    public static class DataUsageApplicationConditionTechnique {
        /**
         * Builds /SAPCND/T681FF under the group argument "dataUsageApplicationConditionTechnique".
         * fieldname alone passes true as the second boolean. The six fields after it pass true as
         * the first, and five of them have length 1.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("T681FF", "/SAPCND/T681FF",
                        "dataUsageApplicationConditionTechnique",
                        1, "String", null,"customizing");
                
                field = new FieldConversion("fieldname", "",
                        "string", "unistring",
                        "", 30, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("rollname", "", "string",
                                               "unistring", 
                                               "", 30, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("attribute_type", "", "string",
                                               "unistring", "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("is_virtual", "", "string",
                                               "unistring", "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("used_for_select", "", "string",
                                               "unistring", "", 1, 0, true, false);
                fields.addElement(field);
                
                // IS_USED_IN_SCALE and IS_USED_IN_VAL are upper case while the other names of this
                // table are lower case. Names reach FieldConversion unchanged, so the case is kept
                // as written.
                field = new FieldConversion("IS_USED_IN_SCALE", "", "string",
                                               "unistring", "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("IS_USED_IN_VAL", "", "string",
                                               "unistring", "", 1, 0, true, false);
                fields.addElement(field);
                
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    }   // T681FF 
    
    
    
    /**
     * Structure of the business object /SAPCND/T681FV table 
     **/
    public static class UsageData {
        /**
         * Builds /SAPCND/T681FV under the group argument "usageData". fieldname is the only field
         * passing true as the second boolean, and none of the four fields passes true as the
         * first, unlike most fields of the T681FF builder.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("T681FV",
						                            "/SAPCND/T681FV",
                                                    "usageData",
                                                    1, "String", null,"customizing");
                
                
                field = new FieldConversion("fieldname", "", "string",
                                               "unistring", 
                                               "", 30, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kvewe", "",
                        "string", "unistring",
                        "", 2, 0, false, false);
                fields.addElement(field);
                
                field = new FieldConversion("reffieldname", "", "string",
                                               "unistring", 
                                               "", 30, 0, false, false);
                fields.addElement(field);
                
                
                field = new FieldConversion("is_supp_field", "", "string",
                                               "unistring", "", 1, 0, false, false);
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    }   // T681FV
    
    
    /**
     * Structure of the business object T681V table 
     **/
    public static class ConditionUsage {
        /**
         * Builds /SAPCND/T681V under the group argument "conditionUsages" with two fields. kvewe
         * passes true as the second boolean.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("T681V", "/SAPCND/T681V",
                        "conditionUsages", 1, "String", null,"customizing");
                
                field = new FieldConversion("kvewe", "",
                        "string", "unistring",
                        "", 2, 0, false, true);
                fields.addElement(field);
                
                // max_dimension passes the string "1" as its fifth argument together with the type
                // "unistring". It is the only field in this class whose fifth argument is a
                // numeral.
                field = new FieldConversion("max_dimension", "", "string",
                                               "unistring", 
                                               "1", 5, 0, false, false );
                fields.addElement(field);
                
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    }   // T681V 
    
    
    
    /**
     * Structure of the business object T681W table 
     **/
    public static class ConditionUsageDescription {
        /**
         * Returns /SAPCND/T681W without fields, like the T681B and TMC1T builders. Its group
         * argument is "conditionFindingEngine", while the T681V builder above uses
         * "conditionUsages".
         */
        static TableConversion getDefaultExchgTable() {
            
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("T681W", "/SAPCND/T681W",
                        "conditionFindingEngine", 1, "String", null,"customizing");
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            return defaultTable;
        }
    }   // T681W

    
    
    /**
     * Structure of the business object /SAPCND/T681Z table 
     **/
    public static class DependentDataConditionUsage {
        /**
         * Builds /SAPCND/T681Z under the group argument "dependentDataForConditionUsages". kappl
         * and kvewe pass true as the second boolean, and the three fields after them pass false
         * for both booleans.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable =new TableConversion("T681Z", "/SAPCND/T681Z",
                                "dependentDataForConditionUsages",1, "String", null,"customizing");
                
                
                field = new FieldConversion("kappl", "",
                        "string", "unistring",
                        "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kvewe", "", "string",
                                               "unistring", 
                                               "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("signature", "", "string",
                                               "unistring", "", 2, 0, false, false);
                fields.addElement(field);
                
                
                field = new FieldConversion("use_namespace", "", "string",
                                               "unistring", "", 1, 0, false, false);
                fields.addElement(field);
                
                field = new FieldConversion("scaleevl_exists", "", "string",
                                               "unistring", "", 1, 0, false, false);
                fields.addElement(field);
                
                
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    }   // T681Z
    
    
    
    
    /**
     * Structure of the business object T682 table 
     **/
    public static class ConditionAccessSequence {
        /**
         * Builds /SAPCND/T682 with kvewe, kappl and kozgf passing true as the second boolean, and
         * kozgv, KZAKT and DATA_ORIGIN true as the first. The T682I and T682Z builders start with
         * the same three fields and arguments, and the T682T builder has them after spras. A
         * change here is not carried over to those builders.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("T682", "/SAPCND/T682", 
                                            "conditionFindingEngine", 
                                                   1, "String", null,"customizing");
                
                field = new FieldConversion("kvewe", "", "string", "unistring", 
                                                          "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kappl", "", "string", "unistring", 
                                                             "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kozgf", "", "string", "unistring", 
                                                             "", 4, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kozgv", "", "string", "unistring", 
                                                             "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("KZAKT", "", "string", "unistring", 
                                                              "", 1, 0, true, false);
                fields.addElement(field);
                
                // The origin of the data
                field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", 
                                                     "", 10, 0, true, false);
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    } //T682
    
    
    
    
    /**
     * Structure of the business object /SAPCND/T682I table 
     **/
    public static class ConditionAccess {
        /**
         * Builds /SAPCND/T682I, one of the four tables passing 17 as the fourth argument. kvewe,
         * kappl, kozgf and kolnr pass true as the second boolean. kotabnr, kzexl, kobed and kkopf
         * pass false for both booleans, and DATA_ORIGIN passes true as the first.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("T682I", "/SAPCND/T682I", 
                                    "conditionFindingEngine",
                                    17, "String", null,"customizing");
                
                field = new FieldConversion("kvewe", "", "string", "unistring", 
                                                          "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kappl", "", "string", "unistring", 
                                                             "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kozgf", "", "string", "unistring", 
                                                             "", 4, 0, false, true);
                fields.addElement(field);
                
                // kolnr is typed "double" with length 3 and has the same arguments in the T682Z
                // builder.
                field = new FieldConversion("kolnr", "", "string", "double", 
                                                             "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kotabnr", "", "string", "unistring", 
                                                            "", 8, 0, false, false);
                fields.addElement(field);
                
                field = new FieldConversion("kzexl", "", "string", "unistring", 
                                                              "", 1, 0, false, false);
                fields.addElement(field);
                
                // kobed is paired with the second name "kobed_num" and typed "double" with length
                // 7. The T683S builder uses the same arguments except that it passes true as the
                // first boolean.
                field = new FieldConversion("kobed", "kobed_num", "string", "double", 
                                                             "", 7, 0, false, false);
                fields.addElement(field);
                
                field = new FieldConversion("kkopf", "", "string", "unistring", 
                                                             "", 1, 0, false, false);
                fields.addElement(field);
                
                // The origin of the data
                field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", 
                                                     "", 10, 0, true, false);
                fields.addElement(field);
                
                    
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    } // T682I
    
    
    
    /**
     * Structure of the business object /SAPCND/T682T table 
     **/
    public static class ConditionAccessSequenceDescription {
        /**
         * Builds /SAPCND/T682T with spras first, followed by the three T682 fields kvewe, kappl
         * and kozgf; all four pass true as the second boolean. vtxtm (length 30) and DATA_ORIGIN
         * pass true as the first.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("T682T", "/SAPCND/T682T", 
                                            "conditionFindingEngine",
                                             1, "String", null,"customizing");
                
                field = new FieldConversion("spras", "", "string", "unistring", 
                                                          "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kvewe", "", "string", "unistring", 
                                                             "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kappl", "", "string", "unistring", 
                                                             "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kozgf", "", "string", "unistring", 
                                                             "", 4, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("vtxtm", "", "string", "unistring", 
                                                             "", 30, 0, true, false);
                fields.addElement(field);
                
                // The origin of the data
                field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", 
                                                     "", 10, 0, true, false);
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    } // T682T
    
    
    /**
     * Structure of the business object /SAPCND/T682Z table 
     **/
    public static class ConditionAccessAttributeMap {
        /**
         * Builds /SAPCND/T682Z, the only table passing 20 as the fourth argument. kvewe, kappl,
         * kozgf, kolnr and zaehk pass true as the second boolean. zifna, qustr, qufna and qudiw
         * pass true as the first, while FSTST and MBWRT pass false for both.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("T682Z",
                                            "/SAPCND/T682Z",
                                            "conditionFindingEngine", 20, "String", null,"customizing");
                
                field = new FieldConversion("kvewe", "", "string", "unistring", 
                                                          "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kappl", "", "string", "unistring", 
                                                             "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kozgf", "", "string", "unistring", 
                                                             "", 4, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kolnr", "", "string", "double", 
                                                             "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("zaehk", "", "string", "double", 
                                                             "", 5, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("zifna", "", "string", "unistring", 
                                                             "", 30, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("qustr", "", "string", "unistring", 
                                                             "", 30, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("qufna", "", "string", "unistring", 
                                                             "", 30, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("qudiw", "", "string", "unistring", 
                                                             "", 20, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("FSTST", "", "string", "unistring", 
                                                              "", 1, 0, false, false);
                fields.addElement(field);
                
                // MBWRT is the only field in this class typed "integer" in both type positions,
                // and the only one passing -1 where every other field passes 0.
                field = new FieldConversion("MBWRT", "", "integer", "integer", 
                                                              "", 4, -1, false, false);
                fields.addElement(field);
                
                // The origin of the data
                field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", 
                                                     "", 10, 0, true, false);
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    } // T682Z
    
    
    /**
     * Structure of the business object T683 table 
     **/
    public static class ConditionProcedure {
        /**
         * Builds T683 with the second name "PRCC_COND_PPD" rather than a /SAPCND/ name. mandt,
         * kappl and kalsm pass true as the second boolean, and ausvf and DATA_ORIGIN true as the
         * first.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("T683", "PRCC_COND_PPD",
                                     "conditionFindingEngine", 1, "String", null,"customizing");
                
                field = new FieldConversion("mandt", "", "string", "unistring", 
                                                          "", 3, 0, false, true);
                
                fields.addElement(field);
                field = new FieldConversion("kappl", "", "string", "unistring", 
                                                             "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kalsm", "", "string", "unistring", 
                                                             "", 6, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("ausvf", "", "string", "unistring", 
                                                             "", 1, 0, true, false);
                fields.addElement(field);
                
                // The origin of the data
                field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", 
                                                     "", 10, 0, true, false);
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    } // T683
    
    
    
    /**
     * Structure of the business object PRCC_COND_PPDT table 
     **/
    public static class ConditionProcedureDescription {
        /**
         * Builds T683U, second name "PRCC_COND_PPDT": the T683 fields mandt, kappl and kalsm with
         * spras inserted after mandt, all passing true as the second boolean, then vtext and
         * DATA_ORIGIN. Here DATA_ORIGIN also passes "DATA_ORIGIN" as its second name, which the
         * T683 builder does not.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("T683U", "PRCC_COND_PPDT",
                                "conditionFindingEngine", 1, "String", null,"customizing");
                
                
                field = new FieldConversion("mandt", "", "string", "unistring", 
                                                          "", 3, 0, false, true);
                
                fields.addElement(field);
                
                field = new FieldConversion("spras", "", "string", "unistring", 
                                                             "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kappl", "", "string", "unistring", 
                                                             "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kalsm", "", "string", "unistring", 
                                                             "", 6, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("vtext", "", "string", "unistring", 
                                                             "", 30, 0, true, false);
                fields.addElement(field);
                
                // The origin of the data
                field = new FieldConversion("DATA_ORIGIN", "DATA_ORIGIN", "string", "unistring", 
                                                    "" , 10, 0, true, false);
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    }  // T683U    
    
    
    
    
    /**
     * Structure of the business object PRCC_COND_PP table 
     **/
    public static class ConditionProcedureStep {
        /**
         * Builds T683S, second name "PRCC_COND_PP", with twenty fields: six passing true as the
         * second boolean (mandt through kvewe), thirteen passing true as the first (kschl through
         * kobli), then DATA_ORIGIN. kobed, kofrm and kofra are each paired with a second name
         * ending in _num and typed "double".
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("T683S", "PRCC_COND_PP",
                                      "conditionFindingEngine", 1, "String", null,"customizing");
                
                field = new FieldConversion("mandt", "", "string", "unistring", 
                                                          "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kappl", "", "string", "unistring", 
                                                             "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kalsm", "", "string", "unistring", 
                                                             "", 6, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("stunr", "", "string", "double", 
                                                             "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("zaehk", "", "string", "double", 
                                                             "", 5, 0, false, true);
                fields.addElement(field);
                
                // kvewe has length 6 here and in the T683T builder, while the other builders that
                // define kvewe give it 2.
                field = new FieldConversion("kvewe", "", "string", "unistring", 
                                                             "", 6, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kschl", "", "string", "unistring", 
                                                             "", 4, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("stunb", "", "string", "double", 
                                                             "", 3, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("stun2", "", "string", "double", 
                                                             "", 3, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kauto", "", "string", "unistring", 
                                                             "", 1, 0, true, false);
                fields.addElement(field);
                
                // Same arguments as kobed in the T682I builder apart from the first boolean, which
                // is true here.
                field = new FieldConversion("kobed", "kobed_num", "string", "double", 
                                                             "", 7, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kzwiw", "", "string", "unistring", 
                                                             "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kstat", "", "string", "unistring", 
                                                             "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kofrm", "kofrm_num", "string", "double", 
                                                             "", 7, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kofra", "kofra_num", "string", "double", 
                                                             "", 7, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kvsl1", "", "string", "unistring", 
                                                              "", 3, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kvsl2", "", "string", "unistring", 
                                                             "", 3, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("drukz", "", "string", "unistring", 
                                                             "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kobli", "", "string", "unistring", 
                                                             "", 1, 0, true, false);
                fields.addElement(field);
                
                
                // The origin of the data
                field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", 
                                                                      "" , 10, 0, true, false);
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    }  // T683S
    
    
    
    /**
     * Structure of the business object PRCC_COND_PPT table 
     **/
    public static class ConditionProcedureStepDescription {
        /**
         * Builds T683T, second name "PRCC_COND_PPT". It repeats the T683S fields mandt, kappl,
         * kalsm, stunr, kvewe and zaehk, with spras inserted after mandt and zaehk placed after
         * vtext instead of after stunr, then adds DATA_ORIGIN.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("T683T", "PRCC_COND_PPT",
                                            "conditionFindingEngine",
                                             1, "String", null,"customizing");
                
                field = new FieldConversion("mandt", "", "string", "unistring",
                                                          "", 3, 0, false, true);
                
                fields.addElement(field);
                
                field = new FieldConversion("spras", "", "string", "unistring",
                                                             "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kappl", "", "string", "unistring",
                                                             "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kalsm", "", "string", "unistring",
                                                             "", 6, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("stunr", "", "string", "double",
                                                             "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kvewe", "", "string", "unistring",
                                                             "", 6, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("vtext", "", "string", "unistring",
                                                             "", 30, 0, true, false);
                fields.addElement(field);
                
                // zaehk keeps the T683S arguments ("double", length 5, second boolean true). Its
                // position after vtext is the order setFields receives.
                field = new FieldConversion("zaehk", "", "string", "double",
                                                             "", 5, 0, false, true);
                fields.addElement(field);
                
                // The origin of the data
                field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring",
                                                                      "" , 10, 0, true, false);
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    }  // T683T   
    
    
    /**
     * Structure of the business object /SAPCND/T685 table 
     **/
    public static class ConditionType {
        /**
         * Builds /SAPCND/T685. mandt, kvewe, kappl and kschl pass true as the second boolean,
         * RKSCHL passes false for both, and kozgf through RELEASE_STATUS pass true as the first.
         * FIELD_TIMESTAMP is a 30-character "unistring" field, not one of the SAPTIMESTAMP or
         * SAPDATE types used by the AXXX and KOTEXXX builders.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("T685", "/SAPCND/T685",
                                               "conditionFindingEngine",
                                        1, "String", null,"customizing");
                
                field = new FieldConversion("mandt", "", "string", "unistring", 
                                                            "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kvewe", "", "string", "unistring", 
                                                             "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kappl", "", "string", "unistring", 
                                                             "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kschl", "", "string", "unistring", 
                                                             "", 4, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("RKSCHL", "", "string", "unistring", 
                                                             "", 4, 0, false, false);
                fields.addElement(field);
                
                field = new FieldConversion("kozgf", "", "string", "unistring", 
                                                             "", 4, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("datvo", "", "string", "unistring", 
                                                             "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("dtvob", "", "string", "unistring", 
                                                             "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("FIELD_TIMESTAMP", "", "string", "unistring", 
                                                             "", 30, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("RELEASE_STATUS", "", "string", "unistring", 
                                                              "", 1, 0, true, false);
                fields.addElement(field);
                
                // The origin of the data
                field = new FieldConversion("DATA_ORIGIN", "DATA_ORIGIN", "string", "unistring", 
                                                                      "A" , 10, 0, false, false);
                // This DATA_ORIGIN passes "A" as the fifth argument, "DATA_ORIGIN" as the second
                // name and false for both booleans. The T685T builder below uses the common form
                // with an empty fifth argument.
                fields.addElement(field);
                
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    }  // T685
    
    
    
    /**
     * Structure of the business object PRCC_COND_CT table 
     **/
    public static class ConditionTypePricingData {
        /**
         * Builds T685A, second name "PRCC_COND_CT", the only table passing 24 as the fourth
         * argument and the longest list in this class at thirty-seven fields. mandt, kappl and
         * kschl pass true as the second boolean, and every field after them passes true as the
         * first.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("T685A", "PRCC_COND_CT",
                        "conditionFindingEngine", 24, "String", null,"customizing");
                
                field = new FieldConversion("mandt", "", "string", "unistring", 
                                                            "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kappl", "", "string", "unistring", 
                                                             "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kschl", "", "string", "unistring", 
                        "", 4, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("krech", "", "string", "unistring", 
                        "", 3, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kzbzg", "", "string", "unistring", 
                        "", 3, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kntyp", "", "string", "unistring", 
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kmanu", "", "string", "unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                // grlnr is paired with "grlnr_num" and typed "double" with length 7; kofrs below
                // is treated the same way. All other fields in this table are "unistring".
                field = new FieldConversion("grlnr", "grlnr_num", "string", "double",
                        "", 7, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("grmen", "", "string", "unistring",
                        "", 3, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("ganzz", "", "string", "unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kgrpe", "", "string", "unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kreli", "", "string", "unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kdupl", "", "string", "unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kruek", "", "string", "unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kofrs", "kofrs_num", "string","double",
                        "", 7, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("koaid", "", "string","unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kkopf", "", "string","unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kposi", "","string","unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("knega", "","string","unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("txprf", "","string","unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kstpr", "","string","unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                // The five kaend_ fields have identical arguments apart from their names, each a
                // one-character "unistring" passing true as the first boolean.
                field = new FieldConversion("kaend_btr", "","string","unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kaend_wrt", "","string","unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kaend_ufk", "","string","unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kaend_rch", "","string","unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kaend_loe", "","string","unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kprdt", "","string","unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("stfkz", "","string","unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("rkschl", "","string","unistring",
                        "", 4, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("rdifa", "","string","unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kfkiv", "","string","unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kvarc", "","string","unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("kmeng", "","string","unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("dtasrc", "","string","unistring",
                        "", 2, 0, true, false);
                fields.addElement(field);
                
                // purp has length 4 here, matching the purp key field of the PRCC_COND_DEST
                // builder.
                field = new FieldConversion("purp", "","string","unistring",
                        "", 4, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("koupd", "","string","unistring",
                        "", 1, 0, true, false);
                fields.addElement(field);
                
                // The origin of the data
                field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring",
                        "" , 10, 0, true, false);
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    }  // T685A
    
    
    /**
     * Structure of the business object /SAPCND/T685T table 
     **/
    public static class ConditionTypeDescription {
        /**
         * Builds /SAPCND/T685T: mandt, spras, kvewe, kappl and kschl pass true as the second
         * boolean, then vtext (length 20) and DATA_ORIGIN pass true as the first. DATA_ORIGIN
         * takes the common form, not the "A" variant of the T685 builder.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("T685T", "/SAPCND/T685T",
                                                "conditionFindingEngine", 1, "String", null,"customizing");
                
                field = new FieldConversion("mandt", "", "string", "unistring", 
                                                            "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("spras", "", "string", "unistring", 
                                                              "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kvewe", "", "string", "unistring", 
                                                             "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kappl", "", "string", "unistring", 
                                                             "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kschl", "", "string", "unistring", 
                                                             "", 4, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("vtext", "", "string", "unistring", 
                                                             "", 20, 0, true, false);
                fields.addElement(field);
                
                // The origin of the data
                field = new FieldConversion("DATA_ORIGIN", "", "string", "unistring", 
                                                          "" , 10, 0, true, false);
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    }  // T685T
    

    
    
    /**
     * Structure of the business object /SAPCND/UE_TYP table 
     **/
    public static class ConditionUserExitType {
        /**
         * First of the six user-exit builders. Each passes the same string as both names, none
         * adds DATA_ORIGIN, and none passes true as the first boolean for any field.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("/SAPCND/UE_TYP", "/SAPCND/UE_TYP",
                        "conditionFindingEngine", 1, "String", null,"customizing");
                
                field = new FieldConversion("kvewe", "", "string", "unistring", 
                                                          "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("type", "", "string", "unistring", 
                                                             "", 3, 0, false, true);
                fields.addElement(field);
                
                // Length 255 is the largest length in this class; only java_impl_name in the
                // /SAPCND/UELIMP builder shares it.
                field = new FieldConversion("java_interface", "", "string", "unistring", 
                                                         "", 255, 0, false, false);
                fields.addElement(field);
                
                field = new FieldConversion("scope", "", "string", "unistring", 
                                                          "", 1, 0, false, false);
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    }  // T(/SAPCND/UE_TYP)
    
    
    
    
    /**
     * Structure of the business object /SAPCND/UELIMP table 
     **/
    public static class ConditionUserExitDefinition {
        /**
         * Builds /SAPCND/UELIMP. kvewe, type and userexit_name pass true as the second boolean;
         * the UELIMP_T and UELATT builders open with these three fields and the same arguments.
         * java_impl_name passes false for both booleans.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("/SAPCND/UELIMP", "/SAPCND/UELIMP",
                        "conditionFindingEngine", 1, "String", null,"customizing");
                
                field = new FieldConversion("kvewe", "", "string", "unistring", 
                                                            "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("type", "", "string", "unistring", 
                                                           "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("userexit_name", "", "string", "unistring", 
                                                       "", 15, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("java_impl_name", "", "string", "unistring", 
                                                       "", 255, 0, false, false);
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    }  // (/SAPCND/UELIMP)
    
    
    /**
     * Structure of the business object /SAPCND/UELIMP_T table 
     **/
    public static class ConditionUserExitDescription {
        /**
         * Builds /SAPCND/UELIMP_T: the three UELIMP fields, then spras, all passing true as the
         * second boolean. vtext, with length 60, is the only field passing false for both
         * booleans.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("/SAPCND/UELIMP_T", "/SAPCND/UELIMP_T",
                        "conditionFindingEngine", 1, "String", null, "customizing");
                
                field = new FieldConversion("kvewe", "", "string", "unistring", 
                                "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("type", "", "string", "unistring", 
                              "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("userexit_name", "", "string", "unistring", 
                              "", 15, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("spras", "", "string", "unistring", 
                              "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("vtext", "", "string", "unistring", 
                              "", 60, 0, false, false);
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    }
    
    /**
     * Structure of the business object /SAPCND/UELATT table 
     **/
    public static class ConditionUserExitAttributes {
        /**
         * Builds /SAPCND/UELATT, the only table in this class whose every field passes true as the
         * second boolean: the three UELIMP fields plus attribute_name with length 30.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("/SAPCND/UELATT", "/SAPCND/UELATT",
                        "conditionFindingEngine",
                        1, "String", null, "customizing");
                
                
                field = new FieldConversion("kvewe", "",
                        "string", "unistring",
                        "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("type", "",
                        "string", "unistring",
                        "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("userexit_name", "",
                        "string", "unistring",
                        "", 15, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("attribute_name", "",
                        "string", "unistring",
                        "", 30, 0, false, true);
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    }
    
    
    /**
     * Structure of the business object /SAPCND/UEAIMP table 
     **/
    public static class ConditionUserExitFormula {
        /**
         * Builds /SAPCND/UEAIMP. kappl, kvewe, userexit_type and formula_number pass true as the
         * second boolean, and userexit_name passes false, the reverse of its setting in the UELIMP
         * builder.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("/SAPCND/UEAIMP", "/SAPCND/UEAIMP",
                        "conditionFindingEngine", 1, "String", null,"customizing");
                
                field = new FieldConversion("kappl", "", "string", "unistring", 
                                                            "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kvewe", "", "string", "unistring", 
                                                             "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("userexit_type", "", "string", "unistring", 
                                                             "", 3, 0, false, true);
                fields.addElement(field);
                
                // formula_number is typed "double" with length 7. The UEAATT builder repeats it
                // with the same arguments.
                field = new FieldConversion("formula_number", "", "string", "double", 
                                                         "", 7, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("userexit_name", "", "string", "unistring", 
                                                             "", 15, 0, false, false);
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    } //(/SAPCND/UEAIMP)
    
    
    /**
     * Structure of the business object /SAPCND/UEAATT table 
     **/
    public static class ConditionUserExitFormulaAttributes {
        /**
         * Builds /SAPCND/UEAATT by repeating the first four UEAIMP fields with identical
         * arguments. attribute_name follows with true as the second boolean, and field_name passes
         * false for both.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("/SAPCND/UEAATT", "/SAPCND/UEAATT",
                        "conditionFindingEngine", 1, "String", null,"customizing");
                
                field = new FieldConversion("kappl", "", "string", "unistring", 
                                                          "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kvewe", "", "string", "unistring", 
                                                           "", 2, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("userexit_type", "", "string", "unistring", 
                        "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("formula_number", "", "string", "double", 
                        "", 7, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("attribute_name", "", "string", "unistring", 
                        "", 30, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("field_name", "", "string", "unistring", 
                        "", 30, 0, false, false);
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    } //(/SAPCND/UEAATT)
    
    
    
    /**
     * Structure of the business object PRCC_COND_DEST table 
     **/
    static class ConditionTypePurpose {
        /**
         * Builds PRCC_COND_DEST. Every field passes the upper-case form of its name as the second
         * name. mandt, kappl and purp pass true as the second boolean; dest, statistical and
         * inactive pass true as the first. Its enclosing class is the only builder class that is
         * not public. Since every getDefaultExchgTable is package-private, this does not change
         * who can call the builder, and the writer still includes the table.
         */
        static TableConversion getDefaultExchgTable() {
            
            Vector fields = new Vector(); 
            FieldConversion field = null;
            TableConversion defaultTable = null;
            
            try {
                defaultTable = new TableConversion("PRCC_COND_DEST", "PRCC_COND_DEST",
                                             "conditionFindingEngine", 1, "String", null,"customizing");
                
                field = new FieldConversion("mandt", "MANDT", "string", "unistring", 
                                                            "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("kappl", "KAPPL", "string", "unistring", 
                                                             "", 3, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("purp", "PURP", "string", "unistring", 
                                                             "", 4, 0, false, true);
                fields.addElement(field);
                
                field = new FieldConversion("dest", "DEST", "string", "unistring", 
                                                             "", 30, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("statistical", "STATISTICAL", "string", "unistring", 
                                                             "", 1, 0, true, false);
                fields.addElement(field);
                
                field = new FieldConversion("inactive", "INACTIVE", "string", "unistring", 
                                                             "", 1, 0, true, false);
                fields.addElement(field);
                
                defaultTable.setFields(fields);
                
            }catch (Exception ex) {
                m_location.traceThrowableT(500,
                        "Exception Details", ex);
            }
            
            return defaultTable;
        }
    } //PRCC_COND_DEST
    
    
    
    
    
    public static class ConditionStructureAllowedFields {
        /**
         * Public mutable static that nothing in this class reads or writes. It stays null until
         * other code assigns it, and any assignment is seen by all code using this class.
         */
        public static String tableName;
    }
    
    
    /**
     * Condition Table structure properties.
     * */
    public static class ConditionTable {
        
        /**
         * the naming convention of condition table names.
         * */
        public static String tableNameConvention;
        
        /**
         * prefix of condition table.
         * */
        public static String tableNamePrefix;
        
        /**
         * number of digits of the table name suffix.
         * */
        public static int tableNameSuffixCount;
        
        /**
         * client number.
         * */
        public static String client;
        
        /**
         * application code.
         * */
        public static String application;
        
        /**
         * condition type code.
         * */
        public static String conditionType;
        
        /**
         * validity end date.
         * */
        public static String	validityEndDate;
        
        /**
         * validity start date.
         * */
        public static String	validityStartDate;
        
        /**
         * condition record number.
         * */
        public static String	conditionRecordNumber;
        
    }
    
    //----------------------------------------------
    //---------- write database
    //----------------------------------------------
    
    /**
     * Writes object conversion properties to xml file.
     * @param xmlFilename  Name of the file to write conversion properties.
     * @return true if successful, false if the properties could not be written.
     * @throws Exception Unable to write the data to file.
     */
    public static boolean writeDefaultDatabaseProperties(String xmlFilename)
    throws Exception {
        // Stores the name before delegating, so it also becomes the target for every later
        // no-argument call. A null name is stored as it is and passed on to XmlDbScheme.
        c_xmlFilename = xmlFilename;
        // Returns the no-argument writer's result unchanged, including its false when an
        // SXEException was caught.
        return writeDefaultDatabaseProperties();
    }
    
    
    /**
     * Writes object conversion properties to xml file.
     * @return true if successful, false if the properties could not be written.
     * @throws Exception Unable to write the data to file.
     */
    public static boolean writeDefaultDatabaseProperties() throws Exception {
        // Receives one entry per builder call. A builder that failed at construction contributes
        // null, which Vector accepts, so the list still holds thirty-five entries when a table is
        // missing.
        Vector tables = new Vector();
        try {
            // Builders are called in this order, not in declaration order: the T685 group is
            // followed by KOTEXXX and T681M, then the user-exit tables, and ConditionTypePurpose
            // comes last. The Vector passes this order on to DatabaseConversion.
            tables.addElement(CFETableExchgConstants.
                    ConditionTableVariableKeys.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionTableDescription.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionTableVariableData.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionATabletemplate.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionTableStructure.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionTableStructureText.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionApplication.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionApplicationText.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionApplicationDescription.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ApplicationData.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    DataUsageApplicationConditionTechnique.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    UsageData.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionUsage.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionUsageDescription.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    DependentDataConditionUsage.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionAccessSequence.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionAccess.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionAccessSequenceDescription.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionAccessAttributeMap.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionProcedure.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionProcedureDescription.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionProcedureStep.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionProcedureStepDescription.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionType.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionTypePricingData.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionTypeDescription.getDefaultExchgTable());
            // KOTEXXX and T681M are added here, after T685T, although their builders are declared
            // near the top of the class.
            tables.addElement(CFETableExchgConstants.
                    RebateConditionTable.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionMaintenance.getDefaultExchgTable());
            //user exit            
            tables.addElement(CFETableExchgConstants.
                    ConditionUserExitType.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionUserExitDefinition.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionUserExitDescription.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionUserExitAttributes.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionUserExitFormula.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionUserExitFormulaAttributes.getDefaultExchgTable());
            tables.addElement(CFETableExchgConstants.
                    ConditionTypePurpose.getDefaultExchgTable());
            
            // Every table is grouped under "conditionFindingEngine", including those whose own
            // group argument is "applicationData", "usageData" or another name.
            DatabaseConversion database = new DatabaseConversion(
                    "conditionFindingEngine", tables);
            // c_xmlFilename is read at this point, so the file written is the name last stored, or
            // DEFAULT_XML_FILENAME if none was.
            XmlDbScheme.writeDatabaseProperties(c_xmlFilename, database);
            // Reached once writeDatabaseProperties returns without an SXEException. Failures
            // already swallowed by the builders do not turn this result into false.
            return true;
        } catch (SXEException ex) {
            // Only SXEException is turned into false. Any other exception from DatabaseConversion
            // or XmlDbScheme leaves through the throws clause.
            return false;
        }
    }
    
    /**
     * Writes config table properties to xml file.
     * @param args Command line arguments.
     */
    public static void main(String[] args) throws Exception {
        // Replaces c_xmlFilename with a fixed relative path, written with doubled backslashes that
        // stand for single backslash separators in the string. The boolean result is discarded, so
        // a false return produces no trace here.
        try {
            writeDefaultDatabaseProperties("com\\sap\\sxe\\maintenance\\lib\\properties\\databaseCFE_new.xml");
        } catch (Exception e) {
            // Any exception from the writer ends in the trace here, so main returns normally even
            // though it declares throws Exception.
            m_location.traceThrowableT(500,
                    "Exception Details", e);
        }
    }
}
