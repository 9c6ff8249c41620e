/*
 * Moves a database built on these tables to version 5 through the scheme and content update
 * interfaces, working on the tables collection of the current schema reached through xdb's
 * connection. drop_constraints removes listed foreign keys and then primary keys, skipping any
 * that are absent, and update_scheme runs a SQL script beneath the given folder and refreshes the
 * collection. update_content copies data from prefixed source tables into current ones with
 * copy_table, mapping columns by name or by an explicit rename, then resets SCEDBVERS to version
 * 5. add_constraints rebuilds primary and foreign keys from name tables, reusing shared column
 * arrays between rows, while drop_tables, drop_index and add_index have empty bodies.
 */
package com.sap.sxe.dbmt.updateDb;

import com.sap.sxe.db.column;
import com.sap.sxe.db.column_pair;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.conn;
import com.sap.sxe.db.db;
import com.sap.sxe.db.foreign_key;
import com.sap.sxe.db.foreign_keys;
import com.sap.sxe.db.imp.column_imp;
import com.sap.sxe.db.primary_key;
import com.sap.sxe.db.schema;
import com.sap.sxe.db.sql_processor;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.table;
import com.sap.sxe.db.tables;
import com.sap.sxe.dbmt.update_db_content;
import com.sap.sxe.dbmt.update_db_scheme;

/**
 * One instance serves both interfaces, so the schema steps and the content step share the same
 * prefix; m_prefix is the only state set per instance, and the two name fields hold fixed strings.
 */
public class update_4_5 implements update_db_scheme, update_db_content
{
 /**
  * Subfolder joined between the caller's folder and the script name in update_scheme; it is not
  * final, so reassigning it on an instance changes where the script is looked up.
  */
 String C_UPDATE_FOLDER = "update_4_5";
 /**
  * Script file inside that subfolder, handed to sql_processor by update_scheme.
  */
 String C_SCHEME        = "crebas_delta.sql";


 /**
  * Put in front of every source table name in update_content, so with a prefix of "OLD_" the T100
  * copy reads from "OLD_T100"; target names never carry it.
  */
 String m_prefix;
 
 /**
  * Stores the prefix as given; a null would make every source name begin with the text "null",
  * since string concatenation turns null into that word.
  */
 public update_4_5(String prefix)
 {
  m_prefix = prefix; 
 }
 
 /**
  * Returns a fixed list; neither xdb nor fileName is read, so every call gives the same names.
  */
 public String[] get_tables(db xdb, String fileName)  
 {
  // These nineteen base names match, in order, the source tables that update_content copies from
  // before the prefix is added; a new array is built on each call, so a caller that edits it
  // changes nothing here.
  String[] tableNames =  new String[]
  {
   "T100",                 
   "SCEKB",                
   "SCECHARAC",            
   "SCEOCLASS",            
   "SCEVALSYM",            
   "SCENUM",               
   "SCESTRING",            
   "SCEHASCHA",            
   "SCECHATX",             
   "SCECLVTX",             
   "SCEOCLTX",             
   "SCEVALTX",             
   "TRCINMOD",             
   "TRCMODOBJ",            
   "SMOCUCFG",             
   "SMOCUINS",             
   "SMOCUPRT",             
   "SMOCUVAL",             
   "SMOCUVARC",
  };
 
  return tableNames;
 }


 /**
  * Copies each of the nineteen tables with copy_table, printing a dot per table, then resets the
  * version table. Sources are m_prefix plus the base name; targets use the same base name, except
  * the five SMOCU tables, which go into SCECU tables. A copy whose source or target table is
  * missing is skipped inside copy_table without error, so the version row is written even if no
  * data moved.
  */
 public void update_content(db xdb, String fileName)  
 {
  // Fetched once and handed to every copy_table call, which finds tables in it by name.
  schema c_scheme = xdb.db_get_connection().db_get_current_schema();	
  tables tables   = c_scheme.get_tables();
  
  
  // Null means a copy sends no name–value pairs; it is reassigned before the copies that need
  // some.
  sys_query_pair[] nv_pairs    = null;
  String[][]       nequal_cols = (String[][]) null;  
  
  
  
  // One rename row: source column DESCRIPT feeds target column TEXT, used for T100 only.
  nequal_cols     = new String[1][2];
  nequal_cols [0][0] = "DESCRIPT";
  nequal_cols [0][1] = "TEXT"; 
  
    
  // Columns copied under the same name on both sides.
  String[] e_cols_t100 = new String[] {"SPRSL",  "ARBGB", "MSGNR"}; ;   
  
  // cols_count is 3 + 1 = 4, because nequal_cols.length counts rows, not the two names in a row;
  // copy_table puts SPRSL, ARBGB and MSGNR at positions 0 to 2 and DESCRIPT→TEXT at 3.
  copy_table(tables, m_prefix + "T100", "T100", e_cols_t100, nequal_cols,e_cols_t100.length + nequal_cols.length, nv_pairs);
  // Progress marker; copy_table prints its own dot when a copy runs, so each copied table yields
  // two dots.
  System.out.print(".");
  

  
  // Four name–value pairs sent with the SCEKB copy: ORGID and LOGSYS as empty strings, KB_USAGE
  // and KB_TYPE as 0; none of these names is in the same-name list below.
  nv_pairs    = new sys_query_pair[4];
  nv_pairs[0] = new sys_query_pair("ORGID",    "");
  nv_pairs[1] = new sys_query_pair("KB_USAGE",  0);
  nv_pairs[2] = new sys_query_pair("LOGSYS",   "");
  nv_pairs[3] = new sys_query_pair("KB_TYPE",   0);
  
 
  
  String[] e_cols_kb =  new String[] {"MANDT", "KBID",  "KBOBJNAME", "VERSION","BUILD",
                                      "FROMDATE", "CREATOR", "CREADATE", "CHANGER", "CHANGEDATE",
                                      "LANG_DOWN", "KLART_DOWN", "CLASSICDEP", "ACTIONFLAG", "STATUSID"
                                     };

  // With nequal_cols null, cols_count equals the fifteen same-name columns, so copy_table's rename
  // loop runs zero times and never reads the null array.
  copy_table(tables, m_prefix + "SCEKB", "SCEKB", e_cols_kb, (String[][]) null, e_cols_kb.length, nv_pairs);

  System.out.print(".");
  // A new one-element array replaces the SCEKB pairs, so the SCECHARAC copy sends only ATTR_TYPE =
  // "X".
  nv_pairs    = new sys_query_pair[1];
  nv_pairs[0] = new sys_query_pair("ATTR_TYPE", "X");

  
  String[] e_cols_charac =  new String[] {"MANDT",     "KBID",  "CHARID",       "CHARNAME",
                                          "DATATYPE",  "CHARKIND",  "ADDITVALUE",
                                          "STATUSID",  "POSNR"
                                         };

  // Nine same-name columns; ATTR_TYPE is not among them and reaches the copy only through the pair
  // above.
  copy_table(tables, m_prefix + "SCECHARAC", "SCECHARAC", e_cols_charac, (String[][]) null, e_cols_charac.length, nv_pairs);
  System.out.print(".");
  

  String[] e_cols_oclass =  new String[] {"MANDT", "KBID", "OBJID", "OBJNAME",
                                          "OBJTYPE" , "CLASSTYPE", "STATUSID"
                                         };

  // From here on the pairs argument is a literal null, so the ATTR_TYPE array still held in
  // nv_pairs is not passed to these copies.
  copy_table(tables, m_prefix + "SCEOCLASS", "SCEOCLASS", e_cols_oclass, (String[][]) null,  e_cols_oclass.length, null);
  System.out.print(".");
  
  
  String[] e_cols_valsym =  new String[] {"MANDT", "KBID", "SYMBOLID", "DATATYPE", "CHARVALUE"};
  copy_table(tables, m_prefix + "SCEVALSYM", "SCEVALSYM", e_cols_valsym, (String[][]) null, e_cols_valsym.length, null);
  System.out.print(".");
  
  
  String[] e_cols_num =  new String[] {"MANDT", "KBID", "CHARID", "UNIT",
                                          "LENGTH" , "SCALE", "TEMPLATE", "UNITID"
                                         };

  copy_table(tables, m_prefix + "SCENUM", "SCENUM", e_cols_num, (String[][]) null, e_cols_num.length, null);
  System.out.print(".");
  
  

  String[] e_cols_string =  new String[] {"MANDT", "KBID", "CHARID", "LENGTH", "TEMPLATE", "CASEFLAG"};
                                          


  copy_table(tables, m_prefix + "SCESTRING", "SCESTRING", e_cols_string, (String[][]) null,  e_cols_string.length, null);
  System.out.print(".");
  

  // Clearing nv_pairs lets the copies below pass the variable and still send no pairs.
  nv_pairs = null; 
  
  String[] e_cols_hascha =  new String[] {"MANDT", "KBID", "OBJID", "CHARID",
                                          "REQUIRED" , "CLASSIFREL"
                                         };

  copy_table(tables, m_prefix + "SCEHASCHA", "SCEHASCHA", e_cols_hascha, (String[][]) null,  e_cols_hascha.length, nv_pairs);  
  System.out.print(".");
  //------------------------------------------------------------------------------------------------------------------
  
  String[] e_cols_chatx =  new String[] {"MANDT", "KBID", "CHARID", "LANGUAGEID", "DESCRIPT"};
                                          

 

  // The text tables carry DESCRIPT under the same name, unlike T100, where it is renamed to TEXT.
  copy_table(tables, m_prefix + "SCECHATX", "SCECHATX", e_cols_chatx, (String[][]) null,  e_cols_chatx.length, null);  
  System.out.print(".");
  
  //------------------------------------------------------------------------------------------------------------------
 
  String[] e_cols_clvtx =  new String[] {"MANDT", "KBID", "OBJID", "CHARID", "SYMBOLID", "LANGUAGEID", "DESCRIPT"};                                                                                   

  // SCECLVTX, SCEOCLTX and SCEVALTX are copied the same way, with only same-name columns and no
  // pairs.
  copy_table(tables, m_prefix + "SCECLVTX", "SCECLVTX", e_cols_clvtx, (String[][]) null, e_cols_clvtx.length, null);  
  System.out.print(".");
 
  //------------------------------------------------------------------------------------------------------------------
 
  String[] e_cols_ocltx =  new String[] {"MANDT", "KBID", "OBJID", "LANGUAGEID", "DESCRIPT"};                                        

  copy_table(tables, m_prefix + "SCEOCLTX", "SCEOCLTX", e_cols_ocltx, (String[][]) null, e_cols_ocltx.length, null);
  System.out.print(".");
  
 // ------------------------------------------------------------------------------------------------------------------
  
  String[] e_cols_valtx =  new String[] {"MANDT", "KBID", "CHARID", "SYMBOLID", "LANGUAGEID", "DESCRIPT"};
                                          

  copy_table(tables, m_prefix + "SCEVALTX", "SCEVALTX", e_cols_valtx, (String[][]) null,  e_cols_valtx.length, null);
  System.out.print(".");
  
  
  nv_pairs = null; 
  
  // Source MODULE maps to target TRC_MODULE; add_constraints later uses TRC_MODULE in the TRCINMOD
  // and TRCMODOBJ primary keys.
  nequal_cols     = new String[1][2];
  nequal_cols [0][0] = "MODULE";
  nequal_cols [0][1] = "TRC_MODULE";  
  
  String[] e_cols_trcinmod =  new String[] {"MANDT", "KBID", "UNAME"};
 
                                            
  // cols_count is 3 + 1 = 4, with the MODULE→TRC_MODULE pair at position 3.
  copy_table(tables, m_prefix + "TRCINMOD", "TRCINMOD", e_cols_trcinmod, nequal_cols, e_cols_trcinmod.length + nequal_cols.length, nv_pairs);  
  System.out.print(".");
 
  nv_pairs = null; 
  
  // The identical mapping is rebuilt as a new array for TRCMODOBJ.
  nequal_cols     = new String[1][2];
  nequal_cols [0][0] = "MODULE";
  nequal_cols [0][1] = "TRC_MODULE";  
  

  String[] e_cols_trcmodobj =  new String[] {"MANDT", "KBID", "UNAME", "OBJECT", "OBJECTTYPE"};
                                               

  // cols_count is 5 + 1 = 6, the rename landing at position 5 after MANDT, KBID, UNAME, OBJECT and
  // OBJECTTYPE.
  copy_table(tables, m_prefix + "TRCMODOBJ", "TRCMODOBJ", e_cols_trcmodobj, nequal_cols,e_cols_trcmodobj.length + nequal_cols.length ,nv_pairs);   
  System.out.print(".");
 
  
  nv_pairs = null; 
  
  // Source SFACUCFG maps to target MATERIAL; this one array serves all five configuration copies
  // below, since it is not reassigned again.
  nequal_cols     = new String[1][2];
  nequal_cols [0][0] = "SFACUCFG";
  nequal_cols [0][1] = "MATERIAL";  
  
  String[] e_cols_cucfg =  new String[] {"MANDT", "CONFIG_ID", "ROOT_ID",  "SCE", "KBNAME",  "KBVERS", "COMPLETE"
                                         , "CONSIST", "CFGINFO", "SPRAS", "PROFNAM", "KBBUILD", "SCEVERS"
                                        };
                                          

  // Source and target names differ here: m_prefix + "SMOCUCFG" feeds SCECUCFG, and cols_count is
  // 13 + 1 = 14.
  copy_table(tables, m_prefix + "SMOCUCFG", "SCECUCFG", e_cols_cucfg, nequal_cols, e_cols_cucfg.length + nequal_cols.length, nv_pairs);
  System.out.print(".");
  

  String[] e_cols_cuins =  new String[] {"MANDT","INST_ID", "OBJ_TYPE", "CLASS_TYPE", "OBJ_KEY", "OBJ_TXT",
                                          "QUANTITY", "AUTHOR", "CONFIG_ID", "CONSIST", "COMPLETE"
                                         };
                                               

  // Twelve pairs: eleven same-name columns plus the SFACUCFG→MATERIAL rename at position 11.
  copy_table(tables, m_prefix + "SMOCUINS", "SCECUINS", e_cols_cuins, nequal_cols, e_cols_cuins.length + nequal_cols.length, nv_pairs);
  System.out.print(".");
  
  String[] e_cols_cuprt =  new String[] {"MANDT", "SRELEV", "PARENT_ID", "INST_ID",
                                         "PART_OF_NO", "OBJ_TYPE", "CLASS_TYPE",  "OBJ_KEY", "AUTHOR", "CONFIG_ID"
                                        };

  // Eleven pairs: ten same-name columns and the shared rename.
  copy_table(tables, m_prefix + "SMOCUPRT", "SCECUPRT", e_cols_cuprt, nequal_cols, e_cols_cuprt.length + nequal_cols.length, nv_pairs);
  System.out.print(".");
  

  String[] e_cols_cuval =  new String[] {"MANDT", "INST_ID", "CHARC", "CHARC_TXT", "VALUE",
                                         "VALUE_TXT", "AUTHOR", "CONFIG_ID"
                                        };

  // Nine pairs: eight same-name columns and the shared rename.
  copy_table(tables, m_prefix + "SMOCUVAL", "SCECUVAL", e_cols_cuval, nequal_cols, e_cols_cuval.length + nequal_cols.length,nv_pairs);   
  System.out.print(".");
  
  String[] e_cols_cuvarc =  new String[] {"MANDT", "CONFIG_ID", "INST_ID",   "VALUEX", "FACTOR"};
                                            
  

  // Six pairs: five same-name columns and the shared rename at position 5.
  copy_table(tables, m_prefix + "SMOCUVARC", "SCECUVARC", e_cols_cuvarc, nequal_cols, e_cols_cuvarc.length + nequal_cols.length, nv_pairs);    
  System.out.print(".");
  
  // Condition for the delete: VERSION compared with 5 using the operator "<>".
  sys_query_pair[] dv_pairs_dbvers 	= new sys_query_pair[1];
  dv_pairs_dbvers[0] = new sys_query_pair("VERSION", 5, "<>");
  
  // Deletes every SCEDBVERS row whose VERSION is not 5; a row that already says 5 stays.
  xdb.db_delete_table("SCEDBVERS", dv_pairs_dbvers);
  
  sys_query_pair[] nv_pairs_dbvers  = new sys_query_pair[1];
  
  nv_pairs_dbvers[0] = new sys_query_pair("VERSION", 5);
  // Appends a row with VERSION 5 after the delete, so every version row left in the table carries
  // 5.
  xdb.db_append_table("SCEDBVERS", nv_pairs_dbvers);
  

 }


 
 /**
  * Empty: this step removes no tables.
  */
 public void drop_tables(db xdb, String fileName)    
 {
 }

 
 /**
  * Drops foreign keys first and primary keys second, both from fixed lists; removing the
  * referencing keys first lets the primary keys they point to be dropped. Tables absent from the
  * current schema and keys not present are skipped rather than treated as errors.
  */
 public void drop_constraints(db xdb, String fileName)    
 {
  
  //Drop alter table SCECHARAC drop constraint FK_CHARAC_KB 
  //------------------------------------------------------- 
  
  conn   connection   = xdb.db_get_connection();
  
  schema sc       = connection.db_get_current_schema();
  tables tables   = sc.get_tables();
  
  table  table1 = null;
  

  
 
  // Each row is { table holding the key, foreign key name }; a table can appear in several rows,
  // as SCESUPER does with its _P and _B keys.
  String[][] constraints = new String[][]
  {
   { "SCECHARAC", "FK_CHARAC_KB" },       
   { "SCECNT", "FK_CNT_KB"},    
   { "SCECUHD", "FK_CUHD_KB" },    
   { "SCEDECOMP", "FK_DECOMP_KB" }, 
   { "SCEDEP", "FK_DEP_KB" }, 
   { "SCEDOCKEY", "FK_DOCKEY_KB" }, 
   { "SCEKBTX", "FK_KBTX_KB" }, 
   { "SCELNGTXT", "FK_LNGTXT_KB" }, 
   { "SCEOCLASS", "FK_OCLASS_KB" }, 
   { "SCEVALSYM", "FK_VALSYM_KB" }, 
   { "TRCINMOD",  "FK_TRCINMOD_KB" }, 
   { "TRCLEVELS", "FK_TRCLEVEL_KB" }, 
   { "TRCMODOBJ", "FK_TRCMODOBJ_KB" }, 
   { "SCEPROF",   "FK_PROF_KB"},   
   { "SCECUCO",   "FK_CUCO_KB" },  
   
   { "SCENUM",        "FK_NUM_CHARAC"       },  
   { "SCESTRING",     "FK_STRING_CHARAC"    }, 
   { "SCEHASCHA",     "FK_HASCHA_CHARAC"    }, 
   { "SCECHAPOS",     "FK_CHAPOS_CHARAC"    }, 
   { "SCECHATX",      "FK_CHATX_CHARAC"     }, 
   { "SCECHAVIS",     "FK_CHAVIS_CHARAC"    }, 
   { "SCECLVAL",      "FK_CLVAL_CHARAC"     }, 
   { "SCEINVIEW",     "FK_INVIEW_CHARAC"    }, 
   { "SCETABFUN",     "FK_TABFU_CHARAC"     }, 
   { "SCEVALDEP",     "FK_VALDEP_CHARAC"    }, 
   { "SCECHAINP",     "FK_CHAINP_CHARAC"    }, 
   { "SCECHAREF",     "FK_CHAREF_CHARAC"    }, 
   { "SCEVACOND",     "FK_VACOND_CHARAC"    }, 
   { "SCECUCO",       "FK_CUCO_CHARAC"      }, 
      
   { "SCEHASPRT",     "FK_HASPRT_DECOMP"    }, 
   { "SCEHASDEC",     "FK_HASDEC_DECOMP"    }, 
   
   { "SCEHASCHA",     "FK_HASCHA_OCLASS"    }, 
   { "SCEMAT",        "FK_MAT_OCLASS"       }, 
   { "SCEHASPRT",     "FK_HASPRT_OCLASS"    }, 
   { "SCEPROF",       "FK_PROF_OCLASS"      }, 
   { "SCECHAPOS",     "FK_CHAPOS_OCLASS"    }, 
   { "SCECHAVIS",     "FK_CHAVIS_OCLASS"    }, 
   { "SCECLPREC",     "FK_CLPREC_OCLASS"    }, 
   { "SCECLNDOM",     "FK_CLNDOM_OCLASS"    }, 
   { "SCECLVAL",      "FK_CLVAL_OCLASS"     }, 
   { "SCECLSDOM",     "FK_CLSDOM_OCLASS"    }, 
   { "SCECLVTX",      "FK_CLVTX_OCLASS"     }, 
   { "SCEINVIEW",     "FK_INVIEW_OCLASS"    }, 
   { "SCEOCLTX",      "FK_OCLTX_OCLASS"     }, 
   { "SCESUPER",      "FK_SUPER_OCLASS_P"   }, 
   { "SCESUPER",      "FK_SUPER_OCLASS_B"   }, 
   { "SCEHASDEC",     "FK_HASDEC_OCLASS"    }, 
   { "SCETABFUN",     "FK_TABFUN_OCLASS"    }, 
   { "SCEDEPSPN",     "FK_DEPSPN_OCLASS"    }, 
   { "SCEVALDEP",     "FK_VALDEP_OCLASS"    }, 
   { "SCECHAINP",     "FK_CHAINP_OCLASS"    }, 
   { "SCEVACOND",     "FK_VACOND_OCLASS"    }, 

   { "SCECNTTX",      "FK_CNTTX_CNT"        },
   { "SCECNTDEP",     "FK_CNTDEP_CNT"       },
   { "SCECNTBLOB",    "FK_CNTBLOB_CNT"      },

   { "SCEDEPDNN",     "FK_DEPDNN_DEP"       },  
   { "SCEDEPCOM",     "FK_DEPCO_DEP"        },
   { "SCEDEPDOC",     "FK_DEPDOC_DEP"       },  
   { "SCEDEPSRC",     "FK_DEPSRC_DEP"       },  
   { "SCEDEPTX",      "FK_DEPTX_DEP"        },   
   { "SCEDEPSPN",     "FK_DEPSPN_DEP"       },  
   { "SCEDEPPAT",     "FK_DEPPAT_DEP"       },  
   { "SCECNTDEP",     "FK_CNTDEP_DEP"       },   
   { "SCEDEPVAR",     "FK_DEPVAR_DEP_DEP"   },  
   { "SCEDEPVAR",     "FK_DEPVAR_DEP_NET"   },
   { "SCEKMTDEP",     "FK_KMTDEP_DEP"       },   
   { "SCEPRTDEP",     "FK_PRTDEP_DEP"       },   
   { "SCECHADEP",     "FK_CHADEP_DEP"       },  
   { "SCEVALDEP",     "FK_VALDEP_DEP"       },   
   { "SCECLACOM",     "FK_CLACOM_DEP"       },  
   { "SCEDEPBLOB",    "FK_DEPBLOB_DEP"      }, 


  
   
   { "SCESTRDOM",     "FK_STRDOM_VALSYM"    },             
   { "SCECLNDOM",     "FK_CLNDOM_VALSYM_T"  },               
   { "SCECLNDOM",     "FK_CLNDOM_VALSYM_F"  },               
   { "SCECLVAL",      "FK_CLVAL_VALSYM"     },              
   { "SCECLSDOM",     "FK_CLSDOM_VALSYM"    },              
   { "SCECLVTX",      "FK_CLVTX_VALSYM"     },              
   { "SCENUMDOM",     "FK_NUMDOM_VALSYM_T"  },             
   { "SCENUMDOM",     "FK_NUMDOM_VALSYM_F"  },             
   { "SCEDEPVAR",     "FK_DEPVAR_VALSYM"    },              
   { "SCEVALDEP",     "FK_VALDEP_VALSYM"    },              
   { "SCEVACOND",     "FK_VACOND_VALSYM"    },              
   
   { "SCECLNDOM",     "FK_CLNDOM_NUM"       },             
   { "SCENUMDOM",     "FK_NUMDOM_NUM"       },             
           
   { "SCESTRDOM",     "FK_STRDOM_STRING"    },             
   { "SCECLSDOM",     "FK_CLSDOM_STRING"    },             
   { "SCECLVTX",      "FK_CLVTX_STRING"     },             
           
   { "SCECHADEP",     "FK_CHADEP_HASCHA"    },             
           
   { "SCEKMTDEP",     "FK_KMTDEP_MAT"       },             
   { "SCECONFPR",     "FK_CONFPR_MAT"       },             
           
   { "SCEPRTDEP",     "FK_PRTDEP_HASPRT"    },             
           
   { "SCEPROFTX",     "FK_PROFTX_PROF"      },             
           
   { "SCEDEPPAT",     "FK_DEPPAT_DEPDNN"    },             
           
   { "SCEVALTX",      "FK_VALTX_STRDOM"     },             
   
   { "SCECUSD",   "FK_CUSD_CUHD"  },
   { "SCECUSDT",  "FK_CUSDT_CUSD" },
   { "SCECUCO",   "FK_CUCO_CUSD"  },
   
   { "SCEDOCOBJ", "FK_DOCOBJ_DOCKEY" },
   
   { "SCEDRAO", "FK_DRAO_DOCKEY" }      
  };

    
  
  // A single-slot array refilled on each pass, because drop_foreign_keys takes an array of keys.
  foreign_key[] foreign_keys1 = new foreign_key[1];
  
  

  
  
  
  for(int i = 0; i < constraints.length; i++)
  {
   
   // Only the name is filled in; the other three constructor arguments are null for a drop.
   foreign_keys1[0]   = new foreign_key( constraints[i][1], null, null, null );

   // Null when the table does not exist in this schema, and then the row is skipped.
   table1 = tables.get_table(constraints[i][0]); 
   
   if(table1 !=  null)
   {
	foreign_keys foreign_keys = table1.get_foreign_keys(); 
    
    // Only a key present under that exact name is dropped; a dot marks each one removed.
    if( foreign_keys.get_foreign_key(constraints[i][1]) != null)
    {	
     tables.get_table(constraints[i][0]).drop_foreign_keys(foreign_keys1);
     System.out.print(".");
    }
   }
  }


  // Tables whose primary keys are dropped once every listed foreign key is gone.
  String[] pk_constraints = new String[]
  { 
   "T100",                 
   "SCEKB",                
   "SCECHARAC",            
   "SCEDECOMP",            
   "SCEOCLASS",
   "SCECNT",
   "SCEDEP", 
   "SCEVALSYM",
   "SCENUM",
   "SCESTRING",
   "SCEHASCHA",
   "SCEMAT",
   "SCEHASPRT",
   "SCEPROF",
   "SCEDEPDNN",
   "SCESTRDOM",
   "SCECHAPOS",
   "SCECHATX",
   "SCECHAVIS",
   "SCECLPREC",
   "SCECLNDOM",
   "SCECLVAL",
   "SCECLSDOM",
   "SCECLVTX",
   "SCEDEPCOM",
   "SCEDEPDOC",
   "SCEDEPSRC",
   "SCEDEPTX",
   "SCENUMDOM",
   "SCEINVIEW",
   "SCEOCLTX",
   "SCESUPER",
   "SCEVALTX",
   "TRCLEVELS",
   "TRCINMOD",
   "TRCMODOBJ",
   "SCEHASDEC",
   "SCETABFUN",
   "SCEDEPSPN",
   "SCEDEPPAT",
   "SCECNTTX",
   "SCECNTDEP",
   "SCEKBTX",
   "SCEPROFTX",
   "SCEDEPVAR",
   "SCEKMTDEP",
   "SCEPRTDEP",
   "SCECHADEP",
   "SCEVALDEP",
   "SCECHAINP",
   "SCECLACOM",
   "SCEDEPBLOB",
   "SCECHAREF",
   "SCECONFPR",
   "SCECNTBLOB",
   "SCECLABLOB",
   "SCEVACOND",
   "SCECUHD",
   "SCECUSD",
   "SCECUSDT",
   "SCECUCO",
   "SCELNGTXT",
   "SCEDOCKEY",
   "SCEDOCOBJ",
   "SCEDRAO",
   "SCEUNIT",
   "SCEUNITTX",
   "SCESTAT",
   "SCESTATTX", 
   "SCEKBLANG", 
   "SCEBINARY"  
  };

  for(int i = 0; i < pk_constraints.length; i++)
  {

   table1 = tables.get_table(pk_constraints[i]); 
   
   if(table1 !=  null)
   {
	primary_key primary_key1 = null;

    // The key is read again from the table; a key whose name is null is taken as no key, and the
    // table is left alone.
    primary_key1 = tables.get_table(pk_constraints[i]).get_primary_key();

    if( primary_key1.get_name() != null)
    {	
     // Dropped only after the name check above, with a dot for each key removed.
     tables.get_table(pk_constraints[i]).drop_primary_key();
     System.out.print(".");
    }
   }
  } 
 }

 
 /**
  * Empty: no indexes are dropped.
  */
 public void drop_index(db xdb, String fileName)    
 {
 }

 /**
  * Runs the delta script through sql_processor against xdb, then refreshes the tables collection
  * of the current schema.
  */
 public void update_scheme(db xdb, String fileName)    
 {
  schema c_scheme = xdb.db_get_connection().db_get_current_schema();	
  tables tables   = c_scheme.get_tables();
  
  // No separator is added between fileName and the folder, so fileName must end with one: "db/"
  // gives "db/update_4_5/crebas_delta.sql".
  String crebasFileName = fileName + C_UPDATE_FOLDER + "/" + C_SCHEME;
  
  sql_processor.start( xdb, crebasFileName );
  
  // The collection was fetched before the script ran, so it is refreshed afterwards to match the
  // schema the script produced.
  tables.refresh();
 }

 
 /**
  * Recreates primary keys, then foreign keys, for every table named in its arrays; each get_table
  * result is used directly, so all those tables must exist when this runs. Column and pair arrays
  * are shared: only the slots past MANDT and KBID change between rows, and each key is added
  * before the next row overwrites them.
  */
 public void add_constraints(db xdb, String fileName)    
 {
  conn   connection   = xdb.db_get_connection();
  
  schema sc       = connection.db_get_current_schema();
  tables tables   = sc.get_tables();

  
  column[] columns         = null;
  primary_key primary_key1 = null;
  

  // Two-column key MANDT, KBID, shared by SCEKB and SCECLABLOB.
  columns    = new column[2];
  columns[0] = new column_imp("MANDT");
  columns[1] = new column_imp("KBID");
  
  // Primary Key Constraints for tables
  //------------------------------------------------------------------------
  
  primary_key1 = new primary_key("PK_SCEKB", columns );
  tables.get_table("SCEKB").add_primary_key(primary_key1);
  

   
  primary_key1 = new primary_key("PK_SCECLABLOB", columns );
  tables.get_table("SCECLABLOB").add_primary_key(primary_key1);
  
  
  
  
  // Three slots; MANDT and KBID stay fixed and slot 2 takes each row's own column in the loop
  // below.
  columns    = new column[3];
  columns[0] = new column_imp("MANDT");
  columns[1] = new column_imp("KBID");
  
  
  // Row layout: { third key column, key name, table }; the first row gives PK_SCECHARAC on MANDT,
  // KBID, CHARID.
  String[][]pk_mk = 
  { 
   { "CHARID",    "PK_SCECHARAC",    "SCECHARAC"    },
   { "DECOMPID",  "PK_SCEDECOMP",    "SCEDECOMP"    },
   { "OBJID",     "PK_SCEOCLASS",    "SCEOCLASS"    }, 
   { "CONTID",    "PK_SCECNT",       "SCECNT"       },
   { "DEPID",     "PK_SCEDEP",       "SCEDEP"       },
   { "SYMBOLID",  "PK_SCEVALSYM",    "SCEVALSYM"    },
   { "CHARID",    "PK_SCENUM",       "SCENUM"       },
   { "CHARID",    "PK_SCESTRING",    "SCESTRING"    },
   { "OBJID",     "PK_SCEMAT",       "SCEMAT"       },
   { "PROFNAME",  "PK_SCEPROF",      "SCEPROF"      },
   { "OBJID",     "PK_SCECLPREC",    "SCECLPREC"    },
   { "UNAME",     "PK_TRCLEVELS",    "TRCLEVELS"    },
   { "LANGUAGEID","PK_SCEKBTX",      "SCEKBTX"      },
   { "NETID",     "PK_SCEDEPBLOB",   "SCEDEPBLOB"   },
   { "OBJID",     "PK_SCECONFPR",    "SCECONFPR"    },
   { "CONTID",    "PK_SCECNTBLOB",   "SCECNTBLOB"   },
   { "DSINT",     "PK_SCECUHD",      "SCECUHD"      },
   { "DOCUID",    "PK_SCEDOCKEY",    "SCEDOCKEY"    },
   { "UNITID",    "PK_UNIT",         "SCEUNIT"      },
   { "STATUSID",  "PK_STAT",         "SCESTAT"      },
   { "LANGUAGEID","PK_SCEKBLANG",    "SCEKBLANG"    }
  };
   

  for(int i = 0; i < pk_mk.length; i++)
  {
   // Overwrites only slot 2, so every key in this loop starts with MANDT and KBID.
   columns[2] = new column_imp(pk_mk[i][0]);	  
   primary_key1 = new primary_key(pk_mk[i][1], columns );
   tables.get_table(pk_mk[i][2]).add_primary_key(primary_key1);
  }
  



  // Four slots for keys with two columns after MANDT and KBID.
  columns    = new column[4];
  columns[0] = new column_imp("MANDT");
  columns[1] = new column_imp("KBID");
  
 
  // Row layout: { third column, fourth column, key name, table }; the trailing comma after the
  // last row adds no element.
  String[][]pk_mk4 = 
  { 
   { "OBJID",	  "CHARID",      "PK_SCEHASCHA",   "SCEHASCHA"   },
   { "UNAME",	  "TRC_MODULE",  "PK_TRCINMOD",    "TRCINMOD"    },
   { "DECOMPID",  "POSID",       "PK_SCEHASPRT",   "SCEHASPRT"   },
   { "NETID",     "DNNID",       "PK_SCEDEPDNN",   "SCEDEPDNN"   },
   { "CHARID",    "SYMBOLID",    "PK_SCESTRDOM",   "SCESTRDOM"   },
   { "OBJID",     "CHARID",      "PK_SCECHAPOS",   "SCECHAPOS"   },
   { "CHARID",    "LANGUAGEID",  "PK_SCECHATX",    "SCECHATX"    },
   { "OBJID",     "CHARID",      "PK_SCECHAVIS",   "SCECHAVIS"   },
   { "DEPID",     "LANGUAGEID",  "PK_SCEDEPTX",    "SCEDEPTX"    },
   { "OBJID",     "LANGUAGEID",  "PK_SCEOCLTX",    "SCEOCLTX"    },
   { "SUBOBJID",  "SUPOBJID",    "PK_SCESUPER",    "SCESUPER"    },
   { "OBJID",     "DECOMPID",    "PK_SCEHASDEC",   "SCEHASDEC"   },
   { "NETID",     "SPNID",       "PK_SCEDEPSPN",   "SCEDEPSPN"   },
   { "CONTID",    "LANGUAGEID",  "PK_SCECNTTX",    "SCECNTTX"    },
   { "CONTID",    "NETID",       "PK_SCECNTDEP",   "SCECNTDEP"   },
   { "PROFNAME",  "LANGUAGEID",  "PK_SCEPROFTX",   "SCEPROFTX"   },
   { "OBJID",     "DEPID",       "PK_SCEKMTDEP",   "SCEKMTDEP"   },
   { "OBJID",     "CHARID",      "PK_SCECHAINP",   "SCECHAINP"   },
   { "DEPID",     "TERMID",      "PK_SCECLACOM",   "SCECLACOM"   },
   { "DSINT",     "GRINT",       "PK_SCECUSD",     "SCECUSD"     },
   { "UNITID",    "LANGUAGEID",  "PK_UNITTX",      "SCEUNITTX"   },
   { "STATUSID",  "LANGUAGEID",  "PK_STATTX",      "SCESTATTX"   },
   { "TYPE",      "KEYID",       "PK_SCEBINARY",   "SCEBINARY"   },
  };
  
  

  for(int i = 0; i < pk_mk4.length; i++)
  {
   // Slots 2 and 3 change per row; for TRCINMOD the key becomes MANDT, KBID, UNAME, TRC_MODULE.
   columns[2] = new column_imp(pk_mk4[i][0]);  
   columns[3] = new column_imp(pk_mk4[i][1]);  
   primary_key1 = new primary_key(pk_mk4[i][2], columns );
   tables.get_table(pk_mk4[i][3]).add_primary_key(primary_key1);
  }
  
  // SCEDRAO key: MANDT, DOCTYPE, DOCPART, DOCVERS
  
  columns[1] = new column_imp("DOCTYPE");
  columns[2] = new column_imp("DOCPART");
  columns[3] = new column_imp("DOCVERS");
  // Slot 0 still holds MANDT from the four-slot array built above, which is why only slots 1 to 3
  // are set for this key.
  primary_key1 = new primary_key("PK_DRAO", columns );
  tables.get_table("SCEDRAO").add_primary_key(primary_key1);
  
  
  
  // Five slots; each row below fills slots 2 to 4.
  columns    = new column[5];
  columns[0] = new column_imp("MANDT");
  columns[1] = new column_imp("KBID");
  
  
  // Row layout: { three key columns, key name, table }, so the first row gives MANDT, KBID, OBJID,
  // CHARID, SYMBOLID for PK_SCECLVAL.
  String[][] pk_mk5 = 
  { 
   { "OBJID",	  "CHARID",      "SYMBOLID",  "PK_SCECLVAL",     "SCECLVAL"     },
   { "OBJID",	  "CHARID",      "SYMBOLID",  "PK_SCECLSDOM",    "SCECLSDOM"    },
   { "NETID",	  "CODEIDX",     "TERMID",    "PK_SCEDEPCOM",    "SCEDEPCOM"  },
   { "DEPID",	  "LINEID",      "LANGUAGEID","PK_SCEDEPDOC",    "SCEDEPDOC"  },
   { "DEPID",	  "SECTIONNO",   "LINEID",    "PK_SCEDEPSRC",    "SCEDEPSRC"  },
   { "CHARID",	  "SYMBOLFROM",  "VALUECODE", "PK_SCENUMDOM",    "SCENUMDOM"  },
   { "OBJID",	  "CHARID",      "VIEWID",    "PK_SCEINVIEW",    "SCEINVIEW"  },
   { "CHARID",	  "SYMBOLID",    "LANGUAGEID","PK_SCEVALTX",     "SCEVALTX"  },
   { "OBJID",	  "ALTNR",       "CHARID",    "PK_SCETABFUN",    "SCETABFUN"   },
   { "NETID",	  "DEPID",       "PT_VARICNT","PK_SCEDEPPAT",    "SCEDEPPAT" },
   { "NETID",	  "DEPID",       "SYMBOLID",  "PK_SCEDEPVAR",    "SCEDEPVAR" },
   { "DECOMPID",  "POSID",       "DEPID",     "PK_SCEPRTDEP",    "SCEPRTDEP" },
   { "OBJID",	  "CHARID",      "DEPID",     "PK_SCECHADEP",    "SCECHADEP" },
   { "CHARID",	  "TABLENAME",   "FIELDNAME", "PK_SCECHAREF",    "SCECHAREF"   }, 
   { "OBJID",	  "CHARID",      "SYMBOLID",  "PK_SCEVACOND",    "SCEVACOND" },
   { "DSINT",	  "GRINT",       "LANGUAGEID","PK_SCECUSDT",     "SCECUSDT" },
   { "DSINT",	  "GRINT",       "CHARID",    "PK_SCECUCO",      "SCECUCO" },
   { "DOCUID",	  "OBJID",       "OBJTYPE",   "PK_SCEDOCOBJ",    "SCEDOCOBJ" }
  };
  
  
  
  for(int i = 0; i < pk_mk5.length; i++)
  {
   columns[2] = new column_imp(pk_mk5[i][0]);   
   columns[3] = new column_imp(pk_mk5[i][1]);  
   columns[4] = new column_imp(pk_mk5[i][2]);  
   primary_key1 = new primary_key(pk_mk5[i][3], columns );
   tables.get_table(pk_mk5[i][4]).add_primary_key(primary_key1);
  }
  
  
  
  // Six slots; each row fills slots 2 to 5.
  columns    = new column[6];
  columns[0] = new column_imp("MANDT");
  columns[1] = new column_imp("KBID");
 
 
  String[][] pk_mk6 = 
  { 
   { "OBJID",	  "CHARID",      "SYMBOLID",  "LANGUAGEID","PK_SCECLVTX",     "SCECLVTX"     },
   { "OBJID",     "CHARID",      "SYMBOLFROM","VALUECODE",       "PK_SCECLNDOM",    "SCECLNDOM" },
   { "UNAME",     "TRC_MODULE",  "OBJECT",    "OBJECTTYPE",       "PK_TRCMODOBJ",    "TRCMODOBJ" },
   { "OBJID",	  "CHARID",      "SYMBOLID",  "DEPID"     ,       "PK_SCEVALDEP",    "SCEVALDEP" }
  };
  
  for(int i = 0; i < pk_mk6.length; i++)
  {
   // For PK_TRCMODOBJ this gives MANDT, KBID, UNAME, TRC_MODULE, OBJECT, OBJECTTYPE.
   columns[2] = new column_imp(pk_mk6[i][0]);   
   columns[3] = new column_imp(pk_mk6[i][1]);  
   columns[4] = new column_imp(pk_mk6[i][2]);  
   columns[5] = new column_imp(pk_mk6[i][3]);  
   primary_key1 = new primary_key(pk_mk6[i][4], columns );
   tables.get_table(pk_mk6[i][5]).add_primary_key(primary_key1);
  }
  
  
  
  // Seven slots for the single five-column row below, used only by SCELNGTXT.
  columns    = new column[7];
  columns[0] = new column_imp("MANDT");
  columns[1] = new column_imp("KBID");
  
  
 
  
  
  
  String[][] pk_mk7 = 
  { 
   { "OBJID",	  "OBJTYPE",     "LTXTTYPE",  "LANGUAGEID","LINEID",    "PK_SCELNGTXT",  "SCELNGTXT" },
  };

  
  for(int i = 0; i < pk_mk7.length; i++)
  {
   columns[2] = new column_imp(pk_mk7[i][0]);   
   columns[3] = new column_imp(pk_mk7[i][1]);  
   columns[4] = new column_imp(pk_mk7[i][2]);  
   columns[5] = new column_imp(pk_mk7[i][3]);  
   columns[6] = new column_imp(pk_mk7[i][4]);  
   primary_key1 = new primary_key(pk_mk7[i][5], columns );
   tables.get_table(pk_mk7[i][6]).add_primary_key(primary_key1);
  }
  
  
   
  // Each foreign key below pairs child columns with parent columns and is added to the child table
  // named in the third field of its row.
  column_pair[]  column_pairs  = null;
  foreign_key[]  foreign_keys  = null;
  

  // Column objects shared by every pair array below; the first two pairs of every foreign key link
  // MANDT to MANDT and KBID to KBID.
  column column_mandt    = new column_imp("MANDT");
  column column_kbid     = new column_imp("KBID");

  
  // Foreign Key Constraints for SCEKB table
  //----------------------------------------------------------------------
  
  column_pairs = new column_pair[2];
  // Both sides use the same name, so SCEKB's MANDT and KBID are matched to the same-named columns
  // in each child.
  column_pairs[0] = new column_pair( column_mandt, column_mandt);
  column_pairs[1] = new column_pair( column_kbid,  column_kbid);
  
  // Single-slot array refilled for every foreign key to the end of the method.
  foreign_keys = new foreign_key[1];
  
  
  // Row layout: { key name, parent table, child table }; the child is where the key is added.
  String[][] fk_kb = 
  { 
   {"FK_CHARAC_KB",     "SCEKB", "SCECHARAC" },      
   {"FK_DECOMP_KB",     "SCEKB", "SCEDECOMP"  },      
   {"FK_OCLASS_KB",     "SCEKB", "SCEOCLASS"  },      
   {"FK_CNT_KB",        "SCEKB", "SCECNT"     },      
   {"FK_DEP_KB",        "SCEKB", "SCEDEP"     },    
   {"FK_VALSYM_KB",     "SCEKB", "SCEVALSYM"  },      
   {"FK_PROF_KB",       "SCEKB", "SCEPROF"    },     
   {"FK_TRCLEVEL_KB",   "SCEKB", "TRCLEVELS"  },   
   {"FK_TRCINMOD_KB",   "SCEKB", "TRCINMOD"   },   
   {"FK_TRCMODOBJ_KB",  "SCEKB", "TRCMODOBJ"  },   
   {"FK_KBTX_KB",       "SCEKB", "SCEKBTX"    },   
   {"FK_CUHD_KB",       "SCEKB", "SCECUHD"    },    
   {"FK_CUCO_KB",       "SCEKB", "SCECUCO"    },   
   {"FK_LNGTXT_KB",     "SCEKB", "SCELNGTXT"  },   
   {"FK_DOCKEY_KB",     "SCEKB", "SCEDOCKEY"  } 
  };
  
  for(int i = 0; i < fk_kb.length; i++)
  {
   // The key takes this row's name and tables together with the shared column_pairs array as it
   // stands at this moment.
   foreign_keys[0] = new foreign_key(fk_kb[i][0], fk_kb[i][1], fk_kb[i][2], column_pairs);         
   // Added to the child table, the third field, not to the parent.
   tables.get_table(fk_kb[i][2]).add_foreign_keys(foreign_keys);
  }
  
  
  // FK for SCECHARAC table
  //-------------------------------------------------------------------------------
  
  column column_charid       = new column_imp("CHARID");  

  // A new array rather than a resized one, so the two-pair array given to the SCEKB keys is not
  // modified.
  column_pairs = new column_pair[3];
  
  column_pairs[0] = new column_pair(column_mandt,  column_mandt);
  column_pairs[1] = new column_pair(column_kbid,   column_kbid);
  column_pairs[2] = new column_pair(column_charid,   column_charid);

  
  String[][] fk_charac = 
  { 
   {"FK_HASCHA_CHARAC",   "SCECHARAC", "SCEHASCHA"    },      
   {"FK_NUM_CHARAC",      "SCECHARAC", "SCENUM"       },            
   {"FK_STRING_CHARAC",   "SCECHARAC", "SCESTRING"    },             
   {"FK_CHAPOS_CHARAC",   "SCECHARAC", "SCECHAPOS"    },             
   {"FK_CHATX_CHARAC",    "SCECHARAC", "SCECHATX"     },              
   {"FK_CHAVIS_CHARAC",   "SCECHARAC", "SCECHAVIS"    },             
   {"FK_CLVAL_CHARAC",    "SCECHARAC", "SCECLVAL"     },              
   {"FK_INVIEW_CHARAC",   "SCECHARAC", "SCEINVIEW"    },             
   {"FK_TABFU_CHARAC",    "SCECHARAC", "SCETABFUN"    },             
   {"FK_VALDEP_CHARAC",   "SCECHARAC", "SCEVALDEP"    },             
   {"FK_CHAINP_CHARAC",   "SCECHARAC", "SCECHAINP"    },             
   {"FK_CHAREF_CHARAC",   "SCECHARAC", "SCECHAREF"    },             
   {"FK_VACOND_CHARAC",   "SCECHARAC", "SCEVACOND"    },              
   {"FK_CUCO_CHARAC",     "SCECHARAC", "SCECUCO"      }             
  };  
    
  for(int i = 0; i < fk_charac.length; i++)
  {
   foreign_keys[0] = new foreign_key(fk_charac[i][0], fk_charac[i][1], fk_charac[i][2], column_pairs);         
   tables.get_table(fk_charac[i][2]).add_foreign_keys(foreign_keys);
  }   
  
 
  // FK for SCEOCLASS table
  //-------------------------------------------------------------------------------
  
  column column_objid        = new column_imp("OBJID");
  // Child columns whose names differ from the parent's OBJID, used by the keys after the loop
  // below.
  column column_supobjid     = new column_imp("SUPOBJID");
  column column_subobjid     = new column_imp("SUBOBJID");
  column column_class1id     = new column_imp("CLASS1ID");

  column_pairs = new column_pair[3];
  
  column_pairs[0] = new column_pair(column_mandt,  column_mandt);
  column_pairs[1] = new column_pair(column_kbid,   column_kbid);
  column_pairs[2] = new column_pair(column_objid,  column_objid);

  
  // Each child here is joined to SCEOCLASS on MANDT, KBID, OBJID.
  String[][] fk_oclass = 
  { 
   {"FK_HASCHA_OCLASS",  "SCEOCLASS", "SCEHASCHA"   },                   
   {"FK_MAT_OCLASS",     "SCEOCLASS", "SCEMAT"      },                 
   {"FK_HASPRT_OCLASS",  "SCEOCLASS", "SCEHASPRT"   },                    
   {"K_PROF_OCLASS",     "SCEOCLASS", "SCEPROF"     },                  
   {"FK_CHAPOS_OCLASS",  "SCEOCLASS", "SCECHAPOS"   },                     
   {"FK_CHAVIS_OCLASS",  "SCEOCLASS", "SCECHAVIS"   },                     
   {"FK_CLPREC_OCLASS",  "SCEOCLASS", "SCECLPREC"   },                     
   {"FK_CLNDOM_OCLASS",  "SCEOCLASS", "SCECLNDOM"   },                     
   {"FK_CLVAL_OCLASS",   "SCEOCLASS", "SCECLVAL"    },                  
   {"FK_CLSDOM_OCLASS",  "SCEOCLASS", "SCECLSDOM"   },                    
   {"FK_CLVTX_OCLASS",   "SCEOCLASS", "SCECLVTX"    },                   
   {"FK_INVIEW_OCLASS",  "SCEOCLASS", "SCEINVIEW"   },                     
   {"FK_OCLTX_OCLASS",   "SCEOCLASS", "SCEOCLTX"    },                   

   {"FK_HASDEC_OCLASS",  "SCEOCLASS", "SCEHASDEC"   },                      
   {"FK_TABFUN_OCLASS",  "SCEOCLASS", "SCETABFUN"   },                      
   {"FK_VALDEP_OCLASS",  "SCEOCLASS", "SCEVALDEP"   },                      
   {"FK_CHAINP_OCLASS",  "SCEOCLASS", "SCECHAINP"   },                      
   {"FK_VACOND_OCLASS",  "SCEOCLASS", "SCEVACOND"   }
  };         

  for(int i = 0; i < fk_oclass.length; i++)
  {
   foreign_keys[0] = new foreign_key(fk_oclass[i][0], fk_oclass[i][1], fk_oclass[i][2], column_pairs);         
   tables.get_table(fk_oclass[i][2]).add_foreign_keys(foreign_keys);
  }    
  
  //FK_SUPER_OCLASS
  
  column_pairs[2] = new column_pair(column_supobjid, column_objid);
  // In a pair the first column is the child's and the second the parent's: slot 2 now has
  // SCESUPER.SUPOBJID referring to SCEOCLASS.OBJID, while slots 0 and 1 keep the MANDT and KBID
  // pairs.
  foreign_keys[0] = new foreign_key("FK_SUPER_OCLASS_P", "SCEOCLASS", "SCESUPER", column_pairs);  
  tables.get_table("SCESUPER").add_foreign_keys(foreign_keys); 
  
  // Slot 2 is overwritten after the first SCESUPER key has been added, so this second key uses
  // SUBOBJID.
  column_pairs[2] = new column_pair(column_subobjid, column_objid);
  foreign_keys[0] = new foreign_key("FK_SUPER_OCLASS_B", "SCEOCLASS", "SCESUPER", column_pairs);  
  tables.get_table("SCESUPER").add_foreign_keys(foreign_keys); 
  
  //FK_DEPSPN_OCLASS
  
  column_pairs[2] = new column_pair(column_class1id, column_objid);
  // SCEDEPSPN refers to SCEOCLASS through its CLASS1ID column.
  foreign_keys[0] = new foreign_key("FK_DEPSPN_OCLASS", "SCEOCLASS", "SCEDEPSPN", column_pairs);  
  tables.get_table("SCEDEPSPN").add_foreign_keys(foreign_keys);   
  
 
  // FK for SCEDECOMP table
  //-------------------------------------------------------------------------------
  

  column column_decompid       = new column_imp("DECOMPID");  

  // New three-pair array joining children to SCEDECOMP on DECOMPID.
  column_pairs = new column_pair[3];
  
  column_pairs[0] = new column_pair(column_mandt,  column_mandt);
  column_pairs[1] = new column_pair(column_kbid,   column_kbid);
  column_pairs[2] = new column_pair(column_decompid,   column_decompid);

  
  String[][] fk_decomp = 
  { 
   {"FK_HASPRT_DECOMP",  "SCEDECOMP", "SCEHASPRT"    },      
   {"FK_HASDEC_DECOMP",  "SCEDECOMP", "SCEHASDEC"    }  
  };
    
  for(int i = 0; i < fk_decomp.length; i++)
  {
   foreign_keys[0] = new foreign_key(fk_decomp[i][0], fk_decomp[i][1], fk_decomp[i][2], column_pairs);         
   tables.get_table(fk_decomp[i][2]).add_foreign_keys(foreign_keys);
  }   
  
  // FK for SCEDEP table
  //-------------------------------------------------------------------------------
  
  
  column column_netid       = new column_imp("NETID");  
  // NETID serves only after the loop below, for keys in which a child's NETID refers to SCEDEP's
  // DEPID.
  column column_depid       = new column_imp("DEPID");  
  column_pairs = new column_pair[3];
  
  column_pairs[0] = new column_pair(column_mandt,  column_mandt);
  column_pairs[1] = new column_pair(column_kbid,   column_kbid);
  column_pairs[2] = new column_pair(column_depid,  column_depid);

  
  // Every child here is joined to SCEDEP on MANDT, KBID, DEPID.
  String[][] fk_scedep = 
  { 
   {"FK_DEPDOC_DEP",     "SCEDEP", "SCEDEPDOC"  },      
   {"FK_DEPSRC_DEP",     "SCEDEP", "SCEDEPSRC"  },      
   {"FK_DEPTX_DEP",      "SCEDEP", "SCEDEPTX"   }, 
   {"FK_DEPPAT_DEP",     "SCEDEP", "SCEDEPPAT"  },      
   {"FK_DEPVAR_DEP_DEP", "SCEDEP", "SCEDEPVAR"  },      
   {"FK_KMTDEP_DEP",     "SCEDEP", "SCEKMTDEP"  },      
   {"FK_PRTDEP_DEP",     "SCEDEP", "SCEPRTDEP"  },      
   {"FK_CHADEP_DEP",     "SCEDEP", "SCECHADEP"  },      
   {"FK_VALDEP_DEP",     "SCEDEP", "SCEVALDEP"  },      
   {"FK_CLACOM_DEP",     "SCEDEP", "SCECLACOM"  }
  };         
  
  for(int i = 0; i < fk_scedep.length; i++)
  {
   foreign_keys[0] = new foreign_key(fk_scedep[i][0], fk_scedep[i][1], fk_scedep[i][2], column_pairs);         
   tables.get_table(fk_scedep[i][2]).add_foreign_keys(foreign_keys);
  }	
  
  // Foreign keys for SCEDEP linking tables
  //----------------------------------------------------------------------------------------------------------
  
  //FK_DEPDNN_DEP
  
  column_pairs[2] = new column_pair(column_netid, column_depid);
  // Slot 2 now pairs child NETID with parent DEPID, and the six keys that follow share it
  // unchanged, each added to its own child; SCEDEPVAR thus holds this key beside its DEPID-based
  // FK_DEPVAR_DEP_DEP.
  foreign_keys[0] = new foreign_key("FK_DEPDNN_DEP", "SCEDEP", "SCEDEPDNN", column_pairs);  
  tables.get_table("SCEDEPDNN").add_foreign_keys(foreign_keys);

  
  foreign_keys[0] = new foreign_key("FK_DEPCO_DEP", "SCEDEP","SCEDEPCOM", column_pairs);     
  tables.get_table("SCEDEPCOM").add_foreign_keys(foreign_keys);
  

  foreign_keys[0] = new foreign_key("FK_DEPSPN_DEP", "SCEDEP", "SCEDEPSPN", column_pairs);     
  tables.get_table("SCEDEPSPN").add_foreign_keys(foreign_keys);
 

  foreign_keys[0] = new foreign_key("FK_CNTDEP_DEP", "SCEDEP", "SCECNTDEP", column_pairs);
  tables.get_table("SCECNTDEP").add_foreign_keys(foreign_keys);
  

  foreign_keys[0] = new foreign_key("FK_DEPVAR_DEP_NET", "SCEDEP", "SCEDEPVAR", column_pairs);
  tables.get_table("SCEDEPVAR").add_foreign_keys(foreign_keys);
  

  foreign_keys[0] = new foreign_key("FK_DEPBLOB_DEP",    "SCEDEP", "SCEDEPBLOB", column_pairs);
  tables.get_table("SCEDEPBLOB").add_foreign_keys(foreign_keys);
  
  
  // FK for SCEVALSYM table
  //-------------------------------------------------------------------------------
  

  column column_symbolid        = new column_imp("SYMBOLID");  
  // SYMBOLTO and SYMBOLFROM are child columns that refer to SYMBOLID in SCEVALSYM.
  column column_symbolto        = new column_imp("SYMBOLTO");  
  column column_symbolfrom      = new column_imp("SYMBOLFROM");  

  column_pairs = new column_pair[3];
  
  column_pairs[0] = new column_pair(column_mandt,  column_mandt);
  column_pairs[1] = new column_pair(column_kbid,   column_kbid);
  column_pairs[2] = new column_pair(column_symbolid,   column_symbolid);

  
  // Children joined to SCEVALSYM on MANDT, KBID, SYMBOLID.
  String[][] fk_scevalsym = 
  { 
   {"FK_STRDOM_VALSY",  "SCEVALSYM", "SCESTRDOM"            },                   
   {"FK_CLVAL_VALSYM",  "SCEVALSYM", "SCECLVAL"             },                   
   {"FK_CLSDOM_VALSYM", "SCEVALSYM", "SCECLSDOM"            },                  
   {"FK_CLVTX_VALSYM",  "SCEVALSYM", "SCECLVTX"             },                   
   {"FK_DEPVAR_VALSYM", "SCEVALSYM", "SCEDEPVAR"            } ,                 
   {"FK_VALDEP_VALSYM", "SCEVALSYM", "SCEVALDEP"            },                  
   {"FK_VACOND_VALSYM", "SCEVALSYM", "SCEVACOND"            }             
  };    
  
  
  for(int i = 0; i < fk_scevalsym.length; i++)
  {
   foreign_keys[0] = new foreign_key(fk_scevalsym[i][0], fk_scevalsym[i][1], fk_scevalsym[i][2], column_pairs);          
   tables.get_table(fk_scevalsym[i][2]).add_foreign_keys(foreign_keys);
  }    
  
  
  //FK_CLNDOM_VALSYM_T & FK_NUMDOM_VALSYM_T
  
  column_pairs[2] = new column_pair(column_symbolto, column_symbolid);
  // With slot 2 set to SYMBOLTO→SYMBOLID, the same pairs serve both keys ending in _T, on
  // SCECLNDOM and SCENUMDOM.
  foreign_keys[0] = new foreign_key("FK_CLNDOM_VALSYM_T", "SCEVALSYM", "SCECLNDOM", column_pairs);  
  tables.get_table("SCECLNDOM").add_foreign_keys(foreign_keys);

  
  foreign_keys[0] = new foreign_key("FK_NUMDOM_VALSYM_T", "SCEVALSYM", "SCENUMDOM", column_pairs);     
  tables.get_table("SCENUMDOM").add_foreign_keys(foreign_keys);
  

  // FK_CLNDOM_VALSYM_F &    FK_NUMDOM_VALSYM_F ****************************
  
  column_pairs[2] = new column_pair(column_symbolfrom, column_symbolid);
  // Slot 2 switched to SYMBOLFROM for the _F keys, so each of these two tables ends with two keys
  // to SCEVALSYM.
  foreign_keys[0] = new foreign_key("FK_CLNDOM_VALSYM_F", "SCEVALSYM", "SCECLNDOM", column_pairs);  
  tables.get_table("SCECLNDOM").add_foreign_keys(foreign_keys);

  
  foreign_keys[0] = new foreign_key("FK_NUMDOM_VALSYM_F", "SCEVALSYM", "SCENUMDOM", column_pairs);     
  tables.get_table("SCENUMDOM").add_foreign_keys(foreign_keys);
  
  
  
 
  
  
  // FK for SCESTRING table
  //-------------------------------------------------------------------------------
  
  column_pairs = new column_pair[3];
  
  // Joined on MANDT, KBID, CHARID, the same columns as the SCECHARAC keys, in a fresh array.
  column_pairs[0] = new column_pair(column_mandt,  column_mandt);
  column_pairs[1] = new column_pair(column_kbid,   column_kbid);
  column_pairs[2] = new column_pair(column_charid, column_charid);
  
  
  String[][] fk_scestring = 
  { 
   {"FK_CLSDOM_STRING", "SCESTRING", "SCECLSDOM"        },        
   {"FK_STRDOM_STRING", "SCESTRING", "SCESTRDOM"        },       
   {"FK_CLVTX_STRING",  "SCESTRING", "SCECLVTX"         }       
  };     
  
  for(int i = 0; i < fk_scestring.length; i++)
  {
   
   foreign_keys[0] = new foreign_key(fk_scestring[i][0], fk_scestring[i][1], fk_scestring[i][2], column_pairs);         
   tables.get_table(fk_scestring[i][2]).add_foreign_keys(foreign_keys);
  }    

  
  // FK for SCENUM table
  //-------------------------------------------------------------------------------
    
  column_pairs = new column_pair[3];
  column_pairs = new column_pair[3];
  
  // The same three columns again, for the SCENUM children.
  column_pairs[0] = new column_pair(column_mandt,  column_mandt);
  column_pairs[1] = new column_pair(column_kbid,   column_kbid);
  column_pairs[2] = new column_pair(column_charid, column_charid);

  
  
  String[][] fk_scenum = 
  { 
   {"FK_CLNDOM_NUM",    "SCENUM", "SCECLNDOM"  },       
   {"FK_NUMDOM_NUM",    "SCENUM", "SCENUMDOM"  },       
  };      
  
  for(int i = 0; i < fk_scenum.length; i++)
  {
   foreign_keys[0] = new foreign_key(fk_scenum[i][0], fk_scenum[i][1], fk_scenum[i][2], column_pairs);         
   tables.get_table(fk_scenum[i][2]).add_foreign_keys(foreign_keys);
  }  
  
  
  // FK for SCESTRDOM table
  //-------------------------------------------------------------------------------
  
  column_pairs = new column_pair[4];
  
  // Four pairs; SCEVALTX is joined to SCESTRDOM on MANDT, KBID, CHARID, SYMBOLID, the columns of
  // PK_SCESTRDOM.
  column_pairs[0] = new column_pair(column_mandt,  column_mandt);
  column_pairs[1] = new column_pair(column_kbid,   column_kbid);
  column_pairs[2] = new column_pair(column_charid, column_charid);
  column_pairs[3] = new column_pair(column_symbolid, column_symbolid);
  
  
  String[][] fk_scestrdom = 
  { 
   {"FK_VALTX_STRDOM", "SCESTRDOM", "SCEVALTX"        }     
  };     
  
  for(int i = 0; i < fk_scestrdom.length; i++)
  {
   foreign_keys[0] = new foreign_key(fk_scestrdom[i][0], fk_scestrdom[i][1], fk_scestrdom[i][2], column_pairs);
   tables.get_table(fk_scestrdom[i][2]).add_foreign_keys(foreign_keys);
  }    

  
  // FK for SCEDEPDNN table
  //-------------------------------------------------------------------------------
 
  column column_dnnid   = new column_imp("DNNID"); 

  column_pairs = new column_pair[4];
  
  // Matches PK_SCEDEPDNN: MANDT, KBID, NETID, DNNID.
  column_pairs[0] = new column_pair(column_mandt,  column_mandt);
  column_pairs[1] = new column_pair(column_kbid,   column_kbid);
  column_pairs[2] = new column_pair(column_netid, column_netid);
  column_pairs[3] = new column_pair(column_dnnid, column_dnnid);
  
  
  String[][] fk_scedepdnn = 
  { 
   {"FK_DEPPAT_DEPDNN", "SCEDEPDNN", "SCEDEPPAT"        }  ,  
  };      
  
  for(int i = 0; i < fk_scedepdnn.length; i++)
  {
   foreign_keys[0] = new foreign_key(fk_scedepdnn[i][0], fk_scedepdnn[i][1], fk_scedepdnn[i][2], column_pairs);         
   tables.get_table(fk_scedepdnn[i][2]).add_foreign_keys(foreign_keys);
  }     
 

  // FK for SCECNT table
  //-------------------------------------------------------------------------------

  column column_contid   = new column_imp("CONTID");
  
  column_pairs = new column_pair[3];
  
  // Children joined to SCECNT on CONTID.
  column_pairs[0] = new column_pair(column_mandt,  column_mandt);
  column_pairs[1] = new column_pair(column_kbid,   column_kbid);
  column_pairs[2] = new column_pair(column_contid, column_contid);
  
  
  String[][] fk_scecnt = 
  { 
   {"FK_CNTTX_CNT",     "SCECNT", "SCECNTTX"        },      
   {"FK_CNTDEP_CNT",    "SCECNT", "SCECNTDEP"       },     
   {"FK_CNTBLOB_CNT",   "SCECNT", "SCECNTBLOB"      }    
  };          
    
  for(int i = 0; i < fk_scecnt.length; i++)
  {
   foreign_keys[0] = new foreign_key(fk_scecnt[i][0], fk_scecnt[i][1], fk_scecnt[i][2], column_pairs);         
   tables.get_table(fk_scecnt[i][2]).add_foreign_keys(foreign_keys);
  }     
 
  // FK for SCEPROF table
  //-------------------------------------------------------------------------------
  
  column column_profname   = new column_imp("PROFNAME");
  
  column_pairs = new column_pair[3];
  
  // SCEPROFTX joined to SCEPROF on PROFNAME.
  column_pairs[0] = new column_pair(column_mandt,  column_mandt);
  column_pairs[1] = new column_pair(column_kbid,   column_kbid);
  column_pairs[2] = new column_pair(column_profname, column_profname);
   
  
  String[][] fk_sceprof = 
  { 
   {"FK_PROFTX_PROF",     "SCEPROF", "SCEPROFTX"        } 
  };          
    
  for(int i = 0; i < fk_sceprof.length; i++)
  {
   foreign_keys[0] = new foreign_key(fk_sceprof[i][0], fk_sceprof[i][1], fk_sceprof[i][2], column_pairs);
   tables.get_table(fk_sceprof[i][2]).add_foreign_keys(foreign_keys);
  }     
  
  // FK for SCEMAT table
  //-------------------------------------------------------------------------------
  
  column_pairs = new column_pair[3];
  
  // SCEMAT children joined on OBJID, matching PK_SCEMAT.
  column_pairs[0] = new column_pair(column_mandt,  column_mandt);
  column_pairs[1] = new column_pair(column_kbid,   column_kbid);
  column_pairs[2] = new column_pair(column_objid, column_objid);
   
  
  String[][] fk_scemat = 
  { 
   {"FK_KMTDEP_MAT",     "SCEMAT", "SCEKMTDEP"  },       
   {"FK_CONFPR_MAT",     "SCEMAT", "SCECONFPR"  }       
  };   
    
  for(int i = 0; i < fk_scemat.length; i++)
  {
   foreign_keys[0] = new foreign_key(fk_scemat[i][0], fk_scemat[i][1], fk_scemat[i][2], column_pairs);         
   tables.get_table(fk_scemat[i][2]).add_foreign_keys(foreign_keys);
  }   
    
  // FK for SCEHASPRT table
  //-------------------------------------------------------------------------------
  
  
  column column_posid   = new column_imp("POSID");
  
  column_pairs = new column_pair[4];
  
  // Matches PK_SCEHASPRT: MANDT, KBID, DECOMPID, POSID.
  column_pairs[0] = new column_pair(column_mandt,  column_mandt);
  column_pairs[1] = new column_pair(column_kbid,   column_kbid);
  column_pairs[2] = new column_pair(column_decompid, column_decompid);
  column_pairs[3] = new column_pair(column_posid, column_posid);
 
  
  String[][] fk_scehasprt = 
  { 
   {"FK_PRTDEP_HASPRT",     "SCEHASPRT", "SCEPRTDEP"        }       
  };     
  

  for(int i = 0; i < fk_scehasprt.length; i++)
  {
   foreign_keys[0] = new foreign_key(fk_scehasprt[i][0], fk_scehasprt[i][1], fk_scehasprt[i][2], column_pairs);         
   tables.get_table(fk_scehasprt[i][2]).add_foreign_keys(foreign_keys);
  }   
    
  // FK for SCEHASCHA table
  //-------------------------------------------------------------------------------

  column_pairs = new column_pair[4];
  
  // Matches PK_SCEHASCHA: MANDT, KBID, OBJID, CHARID.
  column_pairs[0] = new column_pair(column_mandt,  column_mandt);
  column_pairs[1] = new column_pair(column_kbid,   column_kbid);
  column_pairs[2] = new column_pair(column_objid, column_objid);
  column_pairs[3] = new column_pair(column_charid, column_charid);
   
  String[][] fk_scehascha = 
  { 
   {"FK_CHADEP_HASCHA",     "SCEHASCHA", "SCECHADEP"        } ,      
  };       
  
  for(int i = 0; i < fk_scehascha.length; i++)
  {
   foreign_keys[0] = new foreign_key(fk_scehascha[i][0], fk_scehascha[i][1], fk_scehascha[i][2], column_pairs);         
   tables.get_table(fk_scehascha[i][2]).add_foreign_keys(foreign_keys);
  }   
  
  // FK for SCECUHD table
  //-------------------------------------------------------------------------------
  
  column column_dsint   = new column_imp("DSINT");
  
  column_pairs = new column_pair[3];
  
  // SCECUSD joined to SCECUHD on DSINT, the third column of PK_SCECUHD.
  column_pairs[0] = new column_pair(column_mandt,  column_mandt);
  column_pairs[1] = new column_pair(column_kbid,   column_kbid);
  column_pairs[2] = new column_pair(column_dsint, column_dsint);

  String[][] fk_scecuhd = 
  { 
   {"FK_CUSD_CUHD", "SCECUHD", "SCECUSD"        },      
  }; 
  
  for(int i = 0; i < fk_scecuhd.length; i++)
  {
   foreign_keys[0] = new foreign_key(fk_scecuhd[i][0], fk_scecuhd[i][1], fk_scecuhd[i][2], column_pairs);         
   tables.get_table(fk_scecuhd[i][2]).add_foreign_keys(foreign_keys);
  }   
  

  // FK for SCECUSD table
  //-------------------------------------------------------------------------------
  
  column column_grint   = new column_imp("GRINT");
  
  column_pairs = new column_pair[4];
  
  // Matches PK_SCECUSD: MANDT, KBID, DSINT, GRINT.
  column_pairs[0] = new column_pair(column_mandt,  column_mandt);
  column_pairs[1] = new column_pair(column_kbid,   column_kbid);
  column_pairs[2] = new column_pair(column_dsint, column_dsint);
  column_pairs[3] = new column_pair(column_grint, column_grint);
  
  String[][] fk_scecusd = 
  { 
   {"FK_CUSDT_CUSD", "SCECUSD", "SCECUSDT"        },      
   {"FK_CUCO_CUSD",  "SCECUSD", "SCECUCO"         }, 
  }; 
  
  for(int i = 0; i < fk_scecusd.length; i++)
  {
   foreign_keys[0] = new foreign_key(fk_scecusd[i][0], fk_scecusd[i][1], fk_scecusd[i][2], column_pairs);         
   tables.get_table(fk_scecusd[i][2]).add_foreign_keys(foreign_keys);
  }
  
  // Foreign Key Constraints for SCEDOCKEY table
  //----------------------------------------------------------------------
  
  column column_docuid       = new column_imp("DOCUID");
  

  column_pairs = new column_pair[3];
  
  // SCEDOCOBJ joined to SCEDOCKEY on DOCUID.
  column_pairs[0] = new column_pair(column_mandt,  column_mandt);
  column_pairs[1] = new column_pair(column_kbid,   column_kbid);
  column_pairs[2] = new column_pair(column_docuid, column_docuid);
  
  
  String[][] fk_scedockey = 
  { 
   {"FK_DOCOBJ_DOCKEY", "SCEDOCKEY", "SCEDOCOBJ"        },      
  }; 
  

  for(int i = 0; i < fk_scedockey.length; i++)
  {
   foreign_keys[0] = new foreign_key(fk_scedockey[i][0], fk_scedockey[i][1], fk_scedockey[i][2], column_pairs);         
   tables.get_table(fk_scedockey[i][2]).add_foreign_keys(foreign_keys);
  }
  
  
  
  // Foreign Key Constraints for SCEUNIT table
  //----------------------------------------------------------------------
  
  column column_unitid   = new column_imp("UNITID");
  
  column_pairs = new column_pair[3];

  // SCEUNITTX joined to SCEUNIT on UNITID, matching PK_UNIT.
  column_pairs[0] = new column_pair(column_mandt,  column_mandt);
  column_pairs[1] = new column_pair(column_kbid,   column_kbid);
  column_pairs[2] = new column_pair(column_unitid, column_unitid);
  
  String[][] fk_sceunit = 
  { 
   {"FK_UNITTX_UNIT", "SCEUNIT", "SCEUNITTX"        },      
  }; 
  
  for(int i = 0; i < fk_sceunit.length; i++)
  {
   foreign_keys[0] = new foreign_key(fk_sceunit[i][0], fk_sceunit[i][1], fk_sceunit[i][2], column_pairs);         
   tables.get_table(fk_sceunit[i][2]).add_foreign_keys(foreign_keys);
  }


  // Foreign Key Constraints for SCESTAT table
  //----------------------------------------------------------------------
  
  column column_statusid   = new column_imp("STATUSID"); 
  
  column_pairs = new column_pair[3];
  
  // SCESTATTX joined to SCESTAT on STATUSID, matching PK_STAT; this is the last key the method
  // adds.
  column_pairs[0] = new column_pair(column_mandt,  column_mandt);
  column_pairs[1] = new column_pair(column_kbid,   column_kbid);
  column_pairs[2] = new column_pair(column_statusid, column_statusid);
  

  String[][] fk_scestat = 
  { 
   {" FK_STATTX_STAT", "SCESTAT", "SCESTATTX"        },      
  }; 
  
  for(int i = 0; i < fk_scestat.length; i++)
  {
   foreign_keys[0] = new foreign_key(fk_scestat[i][0], fk_scestat[i][1], fk_scestat[i][2], column_pairs);         
   tables.get_table(fk_scestat[i][2]).add_foreign_keys(foreign_keys);
  }
 }


 /**
  * Empty: no indexes are created.
  */
 public void add_index(db xdb, String fileName)    
 {
 }
 
 /**
  * Builds one column pair per copied column and hands them, with nv_pairs, to tables.copy_table.
  * The first equal_cols.length pairs use the same name on both sides; the rest take names from
  * nequal_cols rows, source name in [0] and target name in [1]. cols_count must equal
  * equal_cols.length plus the number of nequal_cols rows, and nequal_cols may be null only when
  * those two are equal.
  */
 protected void copy_table(tables   tables,   
		                   String source_table_name,
		                   String target_table_name,		                   
		                   String[] equal_cols,
		                   String[][] nequal_cols,
	                       int cols_count,
	                       sys_query_pair[] nv_pairs)		                   
 {
  
  table table_a       = tables.get_table(source_table_name);
  table table_b       = tables.get_table(target_table_name);  
  
  // Without both tables the method does nothing and prints nothing.
  if( table_a != null && table_b != null )
  {
   // Sized by the caller's count rather than computed here; the two loops fill indices 0 to
   // cols_count - 1.
   column_pair[] column_pairs = new column_pair[cols_count];
   column column_a            = null;
   column column_b            = null;

   // Column objects come from the tables themselves, looked up by name, not from new column_imp
   // values.
   columns  source_columns = tables.get_table(source_table_name).get_columns();
   columns  target_columns = tables.get_table(target_table_name).get_columns();
  
   // Same-name columns fill indices 0 to equal_cols.length - 1.
   for(int i = 0; i < equal_cols.length; i++)
   {
	column_a        = source_columns.get_column(equal_cols[i]);
	column_b        = target_columns.get_column(equal_cols[i]);
	column_pairs[i] = new column_pair(column_a, column_b);
   }
  
   // Runs cols_count - equal_cols.length times: for T100 that is 4 - 3 = 1 pass, for SCEKB 15 - 15
   // = 0, so a null nequal_cols is never read.
   for(int i = 0; i < cols_count - equal_cols.length; i++)
   {
    column_a                         = source_columns.get_column(nequal_cols[i][0]);
	column_b                         = target_columns.get_column(nequal_cols[i][1]);
	// Offset by equal_cols.length so renamed columns follow the same-name ones; for TRCMODOBJ,
	// MODULE→TRC_MODULE lands at 5 + 0 = 5.
	column_pairs[equal_cols.length + i] = new column_pair(column_a, column_b);
   }
  
   // Passes the pairs and nv_pairs, which may be null, to the collection's own copy.
   tables.copy_table(source_table_name, target_table_name, column_pairs, nv_pairs);
   // Second progress dot, printed only when a copy actually ran.
   System.out.print(".");
  }
 }	
}
