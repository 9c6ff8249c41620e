package com.sap.sxe.sys;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;

import java.io.File;
import java.net.URL;
import java.util.Date;

/**
 * Class sys_const is a utility class, that provides global constants and
 * version information of the system.
 *
 */
public final class sys_const {

  /**
   * Version of the program.
   */
  private static final String C_VERSION = "4.0 SP13"; 

  /**
   * Returns the program version as string.
   *
   * @return Version number of program
   */
  public static final String get_version()  {
    return C_VERSION;  
  }

  /**
   * Returns the program build as string, i.e. the latest modification time
   * of the program archives, or "n/a" if none of them can be found.
   *
   * @return Build number of program
   */
  public static final String get_build() {    
    // Build is the newer of two archive times; -1 means the archive was not found.
    long localFileTime = get_file_time( "SAP_IPC.jar");
    long serverFileTime = get_file_time( "IPCPatch.jar");

    if( localFileTime == -1 && serverFileTime == -1) {
      return "n/a";
    }

    // Math.max picks the found file when only one exists.
    Date d = new Date( Math.max( localFileTime, serverFileTime));
    return d.toString();
  }
  
  /**
   * Returns the modification time of a passed file.
   *
   * @param fileName Name of file
   * @return Modification time, or -1 if the file cannot be found
   */
  private static final long get_file_time( String fileName) {
    try {  
      // Any failure, including a missing resource, is reported as -1 rather than thrown.
      URL url = StaticFileLocationHandler.getDataloaderResource( fileName);        
      File f = new File( url.getFile());
      if(! f.exists()) {
        return -1;
      }

      return f.lastModified();
    }
    catch( Exception e) {
      return -1;
    }    
  }


  /**
   * The constant @string@ contains the prefix for all packages that are
   * externally used.
   */
  public static final String C_EXTERNAL_PACKAGE_PREFIX = "com.sap.";


  /**
   * The constant @string@ specifies the string that is used in the message
   * area of SCE.
   */
  public static final String C_SCE_MSG_AREA = "34";


  // Start of area for module traces

  /**
   * Module name of SXE messages for knowledge runtime area
   */
  public static final String C_KBRT_TRC_MODULE_NAME = "KBRT";
  
  /**
   * Module name of SXE messages for editor area
   */
  public static final String C_EDIT_TRC_MODULE_NAME = "EDIT";

  /**
   * Module name of SXE messages for all db-transactions
   */
  public static final String C_DB_TRC_MODULE_NAME = "DB";
    
  /**
   * Module name of SXE messages for all ddb-transactions
   */
  public static final String C_DDB_TRC_MODULE_NAME = "DDB";
    
  /**
   * Module name of SXE messages for property management area
   */
  public static final String C_PMS_TRC_MODULE_NAME = "PMS";

  /**
   * Module name of SXE messages for class constraint management area
   */
  public static final String C_CSTR_TRC_MODULE_NAME = "CSTR";
  
  /**
   * Module name of SXE messages for rule messages
   */
  public static final String C_RULE_TRC_MODULE_NAME = "RULE";
  
  /**
   * Module name of SXE messages for configuration messages
   */
  public static final String C_CFG_TRC_MODULE_NAME = "CFG";

  /**
   * Module name of SXE messages for rule and attribute precondition
   */
  public static final String C_PRECONDITION_TRC_MODULE_NAME = "PCND";
  
  /**
   * Module name of SXE messages for procedural determination
   */
  public static final String C_PROCEDURE_TRC_MODULE_NAME =  "PROC";

  /**
   * Module name of SXE messages for selection conditions
   */
  public static final String C_SELECTION_CONDITION_TRC_MODULE_NAME =  "SCND";

  /**
   * Module name of SXE messages for producing actions
   */
  public static final String C_ACTION_TRC_MODULE_NAME =  "ACT";
  
  /**
   * Module name of SXE messages for functional determination
   */
  public static final String C_FUNCTION_TRC_MODULE_NAME =  "FUNC";
  
  /**
   * Module name of SXE messages for table functional determination
   */
  public static final String C_TABLE_TRC_MODULE_NAME =  "TABL";


  // End of declaration area for module traces


  /**
   * The constant @language@ specifies the default
   * language of SXE.
   */
  public static final language C_DEFAULT_LANGUAGE = language.C_ENGLISH;



 /**
  * Maximum count of message numbers of a module.
  */
  public static final int C_MAX_MODULE_MSG_NUMBER_COUNT = 50;

  /**
   * The constant @int@ specifies the maximum message number
   * that can be used by SXE.
   */
  public static final int C_MAX_MSG_NUMBER = 999;

  /**
   * Starting message number of the KBRT area.
   */
  public static final int C_KBRT_MSG_NUMBER_START = 1;


  // DB area. Please start counting at @C_DB_MSG_NUMBER_START@.
  public static final int C_DB_MSG_NUMBER_START   = 101;

  
  // DDB area. Please start counting at @C_DDB_MSG_NUMBER_START@.
  public static final int C_DDB_MSG_NUMBER_START  = 201;

  /** Starting message index of table messages */
  public static final int C_TABL_MSG_NUMBER_START = 300;

  /**
   * Starting message index of procedural determination area.
   */
  public static final int C_FUNC_MSG_NUMBER_START  = 301;

  
  // PMS area. Please start counting at @C_PMS_MSG_NUMBER_START@.
  public static final int C_PMS_MSG_NUMBER_START    = 401; 

  // Class constraint management area. Please start counting at @C_CSTR_MSG_NUMBER_START@.
  public static final int C_CSTR_MSG_NUMBER_START   = 451;

  // Rule area. Please start counting at @C_RULE_MSG_NUMBER_START@.
  public static final int C_RULE_MSG_NUMBER_START   = 551; 

  // EXPL area. Please start counting at @C_EXPL_MSG_NUMBER_START@.
  public static final int C_EXPL_MSG_NUMBER_START    = 601;



  // area of classical dependencies. Please start counting at @C_CLASSICAL_DEP_MSG_NUMBER_START@.
  public static final int C_CLASSICAL_DEP_MSG_NUMBER_START   = 751;

  // CFG area. Please start counting at @C_CFG_MSG_NUMBER_START@.
  public static final int C_CFG_MSG_NUMBER_START     = 801;

}
