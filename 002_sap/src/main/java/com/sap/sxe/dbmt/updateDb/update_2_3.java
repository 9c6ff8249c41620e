/*
 * Moves data and keys from one table layout to another in separate steps that share only the
 * prefix passed to the constructor. drop_tables and drop_constraints remove a fixed set of tables,
 * then foreign keys, primary keys and one secondary key, checking for each one first so that
 * absent items are skipped and the steps can be rerun. update_scheme runs a delta SQL script found
 * under the given folder and refreshes the schema's table list. update_content pairs each
 * plain-named table with its prefix-named twin, hands both to the schema's copy routine with a
 * column mapping and fixed extra values, and then appends a row to SCEDBVERS. copy_table skips any
 * pair where either table is missing, so content is copied only for tables that exist when
 * update_content runs, and each completed action prints one dot to standard output.
 */
package com.sap.sxe.dbmt.updateDb;

import com.sap.sxe.db.column;
import com.sap.sxe.db.column_pair;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.conn;
import com.sap.sxe.db.db;
import com.sap.sxe.db.foreign_key;
import com.sap.sxe.db.foreign_keys;
import com.sap.sxe.db.indexes;
import com.sap.sxe.db.primary_key;
import com.sap.sxe.db.schema;
import com.sap.sxe.db.sql_processor;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.table;
import com.sap.sxe.db.tables;
import com.sap.sxe.dbmt.update_db_content;
import com.sap.sxe.dbmt.update_db_scheme;

/**
 * Implements both the scheme and the content interface, so one instance serves every step; the
 * steps that add constraints and indexes do no schema work here.
 */
public class update_2_3 implements update_db_scheme, update_db_content {
 /**
  * Subfolder joined to the fileName argument of update_scheme: with fileName "/upd/" the script
  * path becomes "/upd/update_1213/crebas_delta.sql", so fileName must already end in a separator
  * because none is inserted before this folder.
  */
 String C_UPDATE_FOLDER = "update_1213";
 /**
  * Name of the SQL script that update_scheme reads from that subfolder.
  */
 String C_SCHEME = "crebas_delta.sql";
 /**
  * Prepended to every table name in update_content to form the first table of each copy, e.g.
  * prefix "X_" gives "X_SCEKB" beside "SCEKB"; a null prefix becomes the text "null" through
  * string concatenation, so lookups would search for names starting with "null".
  */
 String prefix;
 
 public update_2_3 (String xprefix)
 {
 
       // Only place the prefix is set; every copy in update_content reads it.
       prefix = xprefix;
 
 }
 
    //---------------------------------Tables---------------------------------

 public String[] get_tables(db xdb,String fileName) {
     

     String[] tableNames = {"SCEKB","SCECHARAC","SCEDECOMP","SCEOCLASS","SCECNT","SCEDEP","SCEVALSYM","SCENUM",
                             "SCESTRING","SCEHASCHA","SCEMAT","SCEHASPRT","SCEPROF","SCEDEPDNN","SCESTRDOM",
                             "SCECHAPOS","SCECHATX","SCECHAVIS","SCECLPREC","SCECLNDOM","SCECLVAL","SCECLSDOM",
                             "SCECLVTX","SCEDEPCOM","SCEDEPDOC","SCEDEPSRC","SCEDEPTX","SCENUMDOM","SCEINVIEW",
                             "SCEOCLTX","SCESUPER", "SCEVALTX","TRCLEVELS","TRCINMOD", "TRCMODOBJ","SCEHASDEC",
                             "SCETABFUN","SCEDEPSPN","SCEDEPPAT","SCECNTTX","SCECNTDEP","SCEKBTX","SCEPROFTX",
                             "SCEDEPVAR","SCEKMTDEP","SCEPRTDEP","SCECHADEP","SCEVALDEP","SCECHAINP","SCECLACOM",
                             "SCEDEPBLOB","SCECHAREF","SCECONFPR","SCECNTBLOB","SCECLABLOB","SCEVACOND","SCECUHD",
                             "SCECUSD","SCECUSDT","SCECUCO","SCELNGTXT", "SCEDOCKEY","SCEDOCOBJ","SCEDRAO",
                             "SMOSCEINIT","SMOSCEDELT"};
                             
     return tableNames;
 }
 
 public void drop_tables(db xdb, String fileName) {
     // Only these names are dropped; fileName is not used.
     String[] tableNames =   {"CFGTO", "CFGHP", "CFGHV", "CFGHF", "CFGJUST", "CFGHEADER" };

     // One tables object is fetched and used for both the lookups and the drops.
     tables tables = xdb.db_get_connection().db_get_current_schema().get_tables();
     table table = null; 
     
     for (int i=0; i<tableNames.length; i++){
         table=tables.get_table(tableNames[i]);
         // A missing table is skipped without error, so a rerun after a partial run drops only the
         // tables still present, printing one dot per table dropped.
         if (table != null) {
          tables.drop_table(tableNames[i]);
          System.out.print(".");
         }
     }
 }

 /**
  * Drops named foreign keys first, then the primary keys of the listed tables, then one key on
  * SCEDOCKEY; foreign keys go first because a database generally refuses to drop a primary key
  * that a foreign key still references.
  */
 public void drop_constraints(db xdb,String fileName) {
     //------------------take tables-------------------------
     conn connection = xdb.db_get_connection();
     schema sc = connection.db_get_current_schema();
     tables tables = sc.get_tables();
     table table = null;
     
     //-----------------drop all foreign constraints-------------
     String[][] constraints = {{"SCEDECOMP","FK_DECOMP_KB"},
         {"SCEOCLASS", "FK_OCLASS_KB"},
         {"SCECNT","FK_CNT_KB"},
         {"SCEDEP","FK_DEP_KB"},
         {"SCEVALSYM","FK_VALSYM_KB"},
         {"SCENUM","FK_NUM_CHARAC"},
         {"SCESTRING","FK_STRING_CHARAC"},
         {"SCEHASCHA","FK_HASCHA_OCLASS"},
         {"SCEHASCHA","FK_HASCHA_CHARAC"},
         {"SCEMAT","FK_MAT_OCLASS"},
          {"SCEHASPRT","FK_HASPRT_OCLASS"},
          {"SCEHASPRT","FK_HASPRT_DECOMP"},
          {"SCEPROF","FK_PROF_OCLASS"},
          {"SCEPROF","FK_PROF_KB"},
          {"SCEDEPDNN","FK_DEPDNN_DEP"},
          {"SCESTRDOM","FK_STRDOM_VALSYM"},
          {"SCESTRDOM","FK_STRDOM_STRING"},
          {"SCECHAPOS","FK_CHAPOS_OCLASS"},
          {"SCECHAPOS","FK_CHAPOS_CHARAC"},
          {"SCECHATX","FK_CHATX_CHARAC"},
          {"SCECHAVIS","FK_CHAVIS_OCLASS"},
          {"SCECHAVIS","FK_CHAVIS_CHARAC"},
          {"SCECLPREC","FK_CLPREC_OCLASS"},
          {"SCECLNDOM","FK_CLNDOM_VALSYM_T"},
          {"SCECLNDOM","FK_CLNDOM_VALSYM_F"},
          {"SCECLNDOM","FK_CLNDOM_OCLASS"},
          {"SCECLNDOM","FK_CLNDOM_NUM"},
          {"SCECLVAL","FK_CLVAL_OCLASS"},
          {"SCECLVAL","FK_CLVAL_CHARAC"},
          {"SCECLVAL","FK_CLVAL_VALSYM"},
          {"SCECLSDOM","FK_CLSDOM_VALSYM"},
          {"SCECLSDOM","FK_CLSDOM_STRING"},
          {"SCECLSDOM","FK_CLSDOM_OCLASS"},
          {"SCECLVTX","FK_CLVTX_VALSYM"},
          {"SCECLVTX","FK_CLVTX_STRING"},
          {"SCECLVTX","FK_CLVTX_OCLASS"},
          {"SCEDEPCOM","FK_DEPCO_DEP"},
          {"SCEDEPDOC","FK_DEPDOC_DEP"},
          {"SCEDEPSRC","FK_DEPSRC_DEP"},
          {"SCEDEPTX","FK_DEPTX_DEP"},
          {"SCENUMDOM","FK_NUMDOM_VALSYM_T"},
          {"SCENUMDOM","FK_NUMDOM_VALSYM_F"},
          {"SCENUMDOM","FK_NUMDOM_NUM"},
          {"SCEINVIEW","FK_INVIEW_OCLASS"},
          {"SCEINVIEW","FK_INVIEW_CHARAC"},
          {"SCEOCLTX","FK_OCLTX_OCLASS"},
          {"SCESUPER","FK_SUPER_OCLASS_P"},
          {"SCESUPER","FK_SUPER_OCLASS_B"},
          {"SCEVALTX","FK_VALTX_STRDOM"},
          {"TRCLEVELS","FK_TRCLEVEL_KB"},
          {"TRCINMOD","FK_TRCINMOD_KB"},
          {"TRCMODOBJ","FK_TRCMODOBJ_KB"},
          {"SCEHASDEC","FK_HASDEC_OCLASS"},
          {"SCEHASDEC","FK_HASDEC_DECOMP"},
          {"SCETABFUN","FK_TABFUN_OCLASS"},
          {"SCETABFUN","FK_TABFU_CHARAC"},
          {"SCEDEPSPN","FK_DEPSPN_OCLASS"},
          {"SCEDEPSPN","FK_DEPSPN_DEP"},
          {"SCEDEPPAT","FK_DEPPAT_DEPDNN"},
          {"SCEDEPPAT","FK_DEPPAT_DEP"},
          {"SCECNTTX","FK_CNTTX_CNT"},
          {"SCECNTDEP","FK_CNTDEP_DEP"},
          {"SCECNTDEP","FK_CNTDEP_CNT"},
          {"SCEKBTX","FK_KBTX_KB"},
          {"SCEPROFTX","FK_PROFTX_PROF"},
          {"SCEDEPVAR","FK_DEPVAR_DEP_NET"},
          {"SCEDEPVAR","FK_DEPVAR_VALSYM"},
          {"SCEDEPVAR","FK_DEPVAR_DEP_DEP"},
          {"SCEKMTDEP","FK_KMTDEP_MAT"},
          {"SCEKMTDEP","FK_KMTDEP_DEP"},
          {"SCEPRTDEP","FK_PRTDEP_HASPRT"},
          {"SCEPRTDEP","FK_PRTDEP_DEP"},
          {"SCECHADEP","FK_CHADEP_HASCHA"},
          {"SCECHADEP","FK_CHADEP_DEP"},
          {"SCEVALDEP","FK_VALDEP_VALSYM"},
          {"SCEVALDEP","FK_VALDEP_CHARAC"},
          {"SCEVALDEP","FK_VALDEP_OCLASS"},
          {"SCEVALDEP","FK_VALDEP_DEP"},
          {"SCECHAINP","FK_CHAINP_CHARAC"},
          {"SCECHAINP","FK_CHAINP_OCLASS"},
          {"SCECLACOM","FK_CLACOM_DEP"},
          {"SCEDEPBLOB","FK_DEPBLOB_DEP"},
          {"SCECHAREF","FK_CHAREF_CHARAC"},
          {"SCECONFPR","FK_CONFPR_MAT"},
          {"SCECNTBLOB","FK_CNTBLOB_CNT"},
          {"SCEVACOND","FK_VACOND_VALSYM"},
          {"SCEVACOND","FK_VACOND_OCLASS"},
          {"SCEVACOND","FK_VACOND_CHARAC"},
          {"SCECUHD","FK_CUHD_KB"},
          {"SCECUSD","FK_CUSD_CUHD"},
          {"SCECUSDT","FK_CUSDT_CUSD"},
          {"SCECUCO","FK_CUCO_CUSD"},
          {"SCECUCO","FK_CUCO_CHARAC"},
          {"SCECUCO","FK_CHARAC_KB"},
          {"SCELNGTXT","FK_LNGTXT_KB"},
          {"SCEDOCKEY","FK_DOCKEY_KB"},
          {"SCEDOCOBJ","FK_DOCOBJ_DOCKEY"},
          {"SCEDRAO","FK_DRAO_DOCKEY"}
     	};
     
     // One-element array reused for every drop: its slot is overwritten on each pass, so each
     // drop_foreign_keys call receives only the key named in that row, built with the name alone
     // and the other three arguments null.
     foreign_key[] foreign_keys = new foreign_key[1];
     for (int i=0;i<constraints.length;i++) 
     { 
        foreign_keys[0] = new foreign_key(constraints[i][1],null,null,null);
        // Column 0 of a row is the table and column 1 the key name; a table can appear in several
        // rows, e.g. SCECLNDOM in four, with one key dropped per row.
        table = tables.get_table(constraints[i][0]);
        if (table != null)
        {
         foreign_keys f_keys = table.get_foreign_keys();
         // Looks the key up by name on the table, so rows whose key is already gone are skipped
         // when the step runs again.
         if (f_keys.get_foreign_key(constraints[i][1]) != null)
         {
            tables.get_table(constraints[i][0]).drop_foreign_keys(foreign_keys);
            System.out.print(".");
         }
        }
     }
     
  //-------------drop primary constraints----------------  
     String[] pk_constraints = {"SCEKB","SCECHARAC","SCEDECOMP","SCEOCLASS","SCECNT","SCEDEP","SCEVALSYM",
                                 "SCENUM","SCESTRING","SCEHASCHA","SCEMAT","SCEHASPRT","SCEPROF","SCEDEPDNN",
                                 "SCESTRDOM","SCECHAPOS","SCECHATX","SCECHAVIS","SCECLPREC","SCECLNDOM",
                                 "SCECLVAL","SCECLSDOM","SCECLVTX","SCEDEPCOM","SCEDEPDOC","SCEDEPSRC",
                                 "SCEDEPTX","SCENUMDOM","SCEINVIEW","SCEOCLTX","SCESUPER", "SCEVALTX",
                                 "TRCLEVELS","TRCINMOD", "TRCMODOBJ","SCEHASDEC","SCETABFUN","SCEDEPSPN",
                                 "SCEDEPPAT","SCECNTTX","SCECNTDEP","SCEKBTX","SCEPROFTX","SCEDEPVAR",
                                 "SCEKMTDEP","SCEPRTDEP","SCECHADEP","SCEVALDEP","SCECHAINP","SCECLACOM",
                                 "SCEDEPBLOB","SCECHAREF","SCECONFPR","SCECNTBLOB","SCECLABLOB","SCEVACOND",
                                 "SCECUHD","SCECUSD","SCECUSDT","SCECUCO","SCELNGTXT","SCEDOCKEY","SCEDOCOBJ",
                                 "SMOSCEINIT","SMOSCEDELT","SCEDRAO"};
                                
     // Primary keys are handled in a second pass, after the first loop has dropped the listed
     // foreign keys.
     for (int i=0;i<pk_constraints.length;i++) 
     {
        table=tables.get_table(pk_constraints[i]);
        if (table != null)
        {
         primary_key pk =  tables.get_table(pk_constraints[i]).get_primary_key();
         // A null name is taken to mean no primary key; only tables whose key has a name get
         // drop_primary_key and a dot.
         if (pk.get_name() != null)
         {
       	    tables.get_table(pk_constraints[i]).drop_primary_key();
       	    System.out.print(".");
         }
        }
     }
  //-------------drop sekundary keys & indices--------
     table=tables.get_table("SCEDOCKEY");
     // The key SK_SCEDOCKEY is looked up among SCEDOCKEY's indexes and, only when found, removed
     // through the same name-only drop_foreign_keys call used above.
     if (table != null)
     {
		indexes sk = table.get_indexes();
		if(sk.get_index("SK_SCEDOCKEY") != null) {
    	 	foreign_key[] sekundary_keys = new foreign_key[1];
    	 	sekundary_keys[0] = new foreign_key("SK_SCEDOCKEY",null,null,null);
    	 	table.drop_foreign_keys(sekundary_keys);
         System.out.print(".");
     	}
     }
 }
 
 /**
  * Empty body: calling it changes nothing and prints nothing.
  */
 public void drop_index(db xdb,String fileName) {
 }
 
  /**
   * Builds the delta script path, hands it with the database to sql_processor, then refreshes the
   * cached table list.
   */
  public void update_scheme(db xdb,String fileName) {
     schema c_scheme = xdb.db_get_connection().db_get_current_schema();
     tables tables = c_scheme.get_tables();
   //-------------create delta-tables----------------
     String crebasFileName = fileName + C_UPDATE_FOLDER + "/" + C_SCHEME;
  
     // Path is fileName + C_UPDATE_FOLDER + "/" + C_SCHEME, as in the example on C_UPDATE_FOLDER.
     sql_processor.start(xdb,crebasFileName);
     
     // Refreshes the same tables object that was read before the script ran, so later lookups
     // through it can see tables the script created; without this step the cached list could still
     // lack them.
     tables.refresh();
 }
 
  /**
   * For each table, names the columns copied under the same name, picks a set of constant pairs,
   * and calls copy_table with the prefixed name first and the plain name second; the version row
   * is appended last.
   */
  public void update_content(db xdb, String fileName) {
  schema c_scheme = xdb.db_get_connection().db_get_current_schema();
  tables tables = c_scheme.get_tables();
  // Constant name/value pairs passed with each copy for columns not in that copy's column list;
  // every set gives MANDT the text "000", and larger sets add integer zeroes such as STATUSID or
  // POSNR.
  sys_query_pair[] nv_pairs_1 = new sys_query_pair[1]; 
  nv_pairs_1[0] = new sys_query_pair("MANDT","000");
  sys_query_pair[] nv_pairs_2 = new sys_query_pair[2]; 
  nv_pairs_2[0] = new sys_query_pair("MANDT","000");
  nv_pairs_2[1] = new sys_query_pair("STATUSID",0);
  // Used only for SCECHARAC, which needs all three: MANDT, STATUSID and POSNR.
  sys_query_pair[] nv_pairs_charac = new sys_query_pair[3]; 
  nv_pairs_charac[0] = new sys_query_pair("MANDT","000");
  nv_pairs_charac[1] = new sys_query_pair("STATUSID",0);
  nv_pairs_charac[2] = new sys_query_pair("POSNR",0);
  // This set and the two below each serve one table: UNITID for SCENUM, SECTIONNO for SCEDEPSRC
  // and POSNR for SCETABFUN, each with the value 0.
  sys_query_pair[] nv_pairs_num = new sys_query_pair[2]; 
  nv_pairs_num[0] = new sys_query_pair("MANDT","000");
  nv_pairs_num[1] = new sys_query_pair("UNITID",0);
  sys_query_pair[] nv_pairs_depsrc = new sys_query_pair[2]; 
  nv_pairs_depsrc[0] = new sys_query_pair("MANDT","000");
  nv_pairs_depsrc[1] = new sys_query_pair("SECTIONNO",0);
  sys_query_pair[] nv_pairs_tabfun = new sys_query_pair[2]; 
  nv_pairs_tabfun[0] = new sys_query_pair("MANDT","000");
  nv_pairs_tabfun[1] = new sys_query_pair("POSNR",0);
  
//------------exchange data-----------------------   
  //SCEKB
  String[] e_cols_kb = {"KBID","KBOBJNAME","VERSION","BUILD",
                        "FROMDATE","CREATOR","CREADATE",
                        "CHANGER","CHANGEDATE","LANG_DOWN",
                        "PLANT","BOM_APPL","KLART_DOWN",
                        "CLASSICDEP","ACTIONFLAG"};
  // Pattern for most calls: same-named columns only, no renames, and cols_count equal to the list
  // length; SCEKB has 15 names, so cols_count is 15, the rename loop in copy_table runs 15 - 15 =
  // 0 times and the null rename list is never read.
  copy_table(tables,prefix+"SCEKB","SCEKB", e_cols_kb, null, e_cols_kb.length, nv_pairs_2);

  //SCECHARAC
  String[] e_cols_charac = {"KBID","CHARID","CHARNAME","DATATYPE","CHARKIND","ADDITVALUE"}; 
  // SCECHARAC is the only table given the three-column constant set.
  copy_table(tables,prefix+"SCECHARAC","SCECHARAC", e_cols_charac, null, e_cols_charac.length, nv_pairs_charac);

  //SCEDECOMP
  String[] e_cols_decomp = {"KBID","DECOMPID","NONMODELED"};  
  copy_table(tables,prefix+"SCEDECOMP","SCEDECOMP", e_cols_decomp, null, e_cols_decomp.length, nv_pairs_2);

  //SCEOCLASS
  String[] e_cols_oclass = {"KBID","OBJID","OBJNAME","OBJTYPE","CLASSTYPE"};  
  copy_table(tables,prefix+"SCEOCLASS","SCEOCLASS", e_cols_oclass, null, e_cols_oclass.length, nv_pairs_2);
  
  //SCECNT
  String[] e_cols_cnt = {"KBID","CONTID","CONTNAME","CONTTYPE"};
  copy_table(tables,prefix+"SCECNT","SCECNT", e_cols_cnt, null, e_cols_cnt.length, nv_pairs_2);
  
  //SCEDEP
  String[] e_cols_dep = {"KBID","DEPID","DEPNAME","DEPTYPE","NETID"};
  copy_table(tables,prefix+"SCEDEP","SCEDEP", e_cols_dep, null, e_cols_dep.length, nv_pairs_2);
  
  //SCEVALSYM
  String[] e_cols_valsym = {"KBID","SYMBOLID","DATATYPE","CHARVALUE"};
  // Only SCEKB, SCEDECOMP, SCEOCLASS, SCECNT, SCEDEP and SCEHASPRT also get STATUSID; from here on
  // most tables receive MANDT alone.
  copy_table(tables,prefix+"SCEVALSYM","SCEVALSYM", e_cols_valsym, null, e_cols_valsym.length, nv_pairs_1);
  
  //SCENUM
  String[] e_cols_num = {"KBID","CHARID","UNIT","LENGTH","SCALE","TEMPLATE"};
  // SCENUM gets UNITID 0 in addition to MANDT.
  copy_table(tables,prefix+"SCENUM","SCENUM", e_cols_num, null, e_cols_num.length, nv_pairs_num);
  
  //SCESTRING
  String[] e_cols_string = {"KBID","CHARID","LENGTH","TEMPLATE","CASEFLAG"};
  copy_table(tables,prefix+"SCESTRING","SCESTRING", e_cols_string, null, e_cols_string.length, nv_pairs_1);
  
  //SCEHASCHA
  String[] e_cols_hascha = {"KBID","OBJID","CHARID","REQUIRED","CLASSIFREL"};
  copy_table(tables,prefix+"SCEHASCHA","SCEHASCHA", e_cols_hascha, null, e_cols_hascha.length, nv_pairs_1);

  //SCEMAT
  String[] e_cols_mat = {"KBID","OBJID","MATTYPE","BASEUNIT"};
  copy_table(tables,prefix+"SCEMAT","SCEMAT", e_cols_mat, null, e_cols_mat.length, nv_pairs_1);

  //SCEHASPRT
  String[] e_cols_hasprt = {"KBID","DECOMPID","POSID","OBJID","POSMIN","POSMAX","ALTGROUPID","CONGROUPID"
                            ,"POSNR","SALESRELEV"};
  copy_table(tables,prefix+"SCEHASPRT","SCEHASPRT", e_cols_hasprt, null, e_cols_hasprt.length, nv_pairs_2);
  
  //SCEPROF
  String[] e_cols_prof = {"KBID","PROFNAME","OBJID","UINAME"};
  copy_table(tables,prefix+"SCEPROF","SCEPROF", e_cols_prof, null, e_cols_prof.length, nv_pairs_1);
  
  //SCEDEPDNN
  String[] e_cols_depdnn = {"KBID","NETID","DNNID","DNNTYPE","L_PREDN","R_PREDN","CODEIDX"};
  copy_table(tables,prefix+"SCEDEPDNN","SCEDEPDNN", e_cols_depdnn, null, e_cols_depdnn.length, nv_pairs_1);

  //SCESTRDOM
  String[] e_cols_strdom = {"KBID","CHARID","SYMBOLID","POSNR","CVSYMID"};
  copy_table(tables,prefix+"SCESTRDOM","SCESTRDOM", e_cols_strdom, null, e_cols_strdom.length, nv_pairs_1);
  
  //SCECHAPOS
  String[] e_cols_chapos = {"KBID","OBJID","CHARID","POSNR"};
  copy_table(tables,prefix+"SCECHAPOS","SCECHAPOS", e_cols_chapos, null, e_cols_chapos.length, nv_pairs_1);
  
  //SCECHATX
  String[] e_cols_chatx = {"KBID","CHARID","LANGUAGEID","DESCRIPT"};
  copy_table(tables,prefix+"SCECHATX","SCECHATX", e_cols_chatx, null, e_cols_chatx.length, nv_pairs_1);
  
  //SCECHAVIS
  String[] e_cols_chavis = {"KBID","OBJID","CHARID","INVISIBLE"};
  copy_table(tables,prefix+"SCECHAVIS","SCECHAVIS", e_cols_chavis, null, e_cols_chavis.length, nv_pairs_1);

  //SCECLPREC
  String[] e_cols_clprec = {"KBID","OBJID","POSID"};
  copy_table(tables,prefix+"SCECLPREC","SCECLPREC", e_cols_clprec, null, e_cols_clprec.length, nv_pairs_1);
  
  //SCECLNDOM
  String[] e_cols_clndom = {"KBID","OBJID","CHARID","SYMBOLFROM","VALUECODE","SYMBOLTO"};
  copy_table(tables,prefix+"SCECLNDOM","SCECLNDOM", e_cols_clndom, null, e_cols_clndom.length, nv_pairs_1);
  
  //SCECLVAL
  String[] e_cols_clval = {"KBID","OBJID","CHARID","SYMBOLID","VALUETYPE"};
  copy_table(tables,prefix+"SCECLVAL","SCECLVAL", e_cols_clval, null, e_cols_clval.length, nv_pairs_1);

  //SCECLSDOM
  String[] e_cols_clsdom = {"KBID","OBJID","CHARID","SYMBOLID"};
  copy_table(tables,prefix+"SCECLSDOM","SCECLSDOM", e_cols_clsdom, null, e_cols_clsdom.length, nv_pairs_1);
  
  //SCECLVTX
  String[] e_cols_clvtx = {"KBID","OBJID","CHARID","SYMBOLID","LANGUAGEID","DESCRIPT"};
  copy_table(tables,prefix+"SCECLVTX","SCECLVTX", e_cols_clvtx, null, e_cols_clvtx.length, nv_pairs_1);

  //SCEDEPCOM
  String[] e_cols_depcom = {"KBID","NETID","CODEIDX","TERMID","TYPE","OPERATOR","ARG1","ARG2"};
  copy_table(tables,prefix+"SCEDEPCOM","SCEDEPCOM", e_cols_depcom, null, e_cols_depcom.length, nv_pairs_1); 
  
  //SCEDEPDOC 
  String[] e_cols_depdoc = {"KBID","DEPID","LINEID","LANGUAGEID","TEXTFORM","TEXTLINE"};
  copy_table(tables,prefix+"SCEDEPDOC","SCEDEPDOC", e_cols_depdoc, null, e_cols_depdoc.length, nv_pairs_1);
  
  //SCEDEPSRC
  String[] e_cols_depsrc = {"KBID","DEPID","LINEID","LINE"};
  // SCEDEPSRC gets SECTIONNO 0 in addition to MANDT.
  copy_table(tables,prefix+"SCEDEPSRC","SCEDEPSRC", e_cols_depsrc, null, e_cols_depsrc.length, nv_pairs_depsrc);

  //SCEDEPTX
  String[] e_cols_deptx = {"KBID","DEPID","LANGUAGEID","DESCRIPT"};
  copy_table(tables,prefix+"SCEDEPTX","SCEDEPTX", e_cols_deptx, null, e_cols_deptx.length, nv_pairs_1);

  //SCENUMDOM  
  String[] e_cols_numdom = {"KBID","CHARID","SYMBOLFROM","VALUECODE","SYMBOLTO","POSNR","CVNUMID"};
  copy_table(tables,prefix+"SCENUMDOM","SCENUMDOM", e_cols_numdom, null, e_cols_numdom.length, nv_pairs_1);

  //SCEINVIEW  
  String[] e_cols_inview = {"KBID","OBJID","CHARID","VIEWID"};
  copy_table(tables,prefix+"SCEINVIEW","SCEINVIEW", e_cols_inview, null, e_cols_inview.length, nv_pairs_1);
  
  //SCEOCLTX   
  String[] e_cols_ocltx = {"KBID","OBJID","LANGUAGEID","DESCRIPT"};
  copy_table(tables,prefix+"SCEOCLTX","SCEOCLTX", e_cols_ocltx, null, e_cols_ocltx.length, nv_pairs_1);
  
  //SCESUPER   
  String[] e_cols_super = {"KBID","SUBOBJID","SUPOBJID","POSNR"};
  copy_table(tables,prefix+"SCESUPER","SCESUPER", e_cols_super, null, e_cols_super.length, nv_pairs_1);
  
  //SCEVALTX 
  String[] e_cols_valtx = {"KBID","CHARID","SYMBOLID","LANGUAGEID","DESCRIPT"};
  copy_table(tables,prefix+"SCEVALTX","SCEVALTX", e_cols_valtx, null, e_cols_valtx.length, nv_pairs_1);
  
  //TRCLEVELS
  String[] e_cols_trclevels = {"KBID","UNAME","INLEVEL","OUTLEVEL"};
  copy_table(tables,prefix+"TRCLEVELS","TRCLEVELS", e_cols_trclevels, null, e_cols_trclevels.length, nv_pairs_1);
  
  //TRCINMOD
  String[] e_cols_trcinmod = {"KBID","UNAME","MODULE"};
  copy_table(tables,prefix+"TRCINMOD","TRCINMOD", e_cols_trcinmod, null, e_cols_trcinmod.length, nv_pairs_1);
  
  //TRCMODOBJ
  String[] e_cols_trcmodobj = {"KBID","UNAME","MODULE","OBJECT","OBJECTTYPE"};
  copy_table(tables,prefix+"TRCMODOBJ","TRCMODOBJ", e_cols_trcmodobj, null, e_cols_trcmodobj.length, nv_pairs_1);
  
  //SCEHASDEC
  String[] e_cols_hasdec = {"KBID","OBJID","DECOMPID"};
  copy_table(tables,prefix+"SCEHASDEC","SCEHASDEC", e_cols_hasdec, null, e_cols_hasdec.length, nv_pairs_1);
  
  //SCETABFUN
  String[] e_cols_tabfun = {"KBID","OBJID","ALTNR","CHARID"};
  // SCETABFUN gets POSNR 0, a column not in its copied list.
  copy_table(tables,prefix+"SCETABFUN","SCETABFUN", e_cols_tabfun, null, e_cols_tabfun.length, nv_pairs_tabfun);
  
  //SCEDEPSPN
  String[] e_cols_depspn = {"KBID","NETID","SPNID","CLASS1ID","CLASS2ID","SP","SPTYPE"};
  copy_table(tables,prefix+"SCEDEPSPN","SCEDEPSPN", e_cols_depspn, null, e_cols_depspn.length, nv_pairs_1);
  
  //SCEDEPPAT
  String[] e_cols_deppat = {"KBID","NETID","DEPID","PT_VARICNT","DNNID","CODEIDX","PRIO"};
  copy_table(tables,prefix+"SCEDEPPAT","SCEDEPPAT", e_cols_deppat, null, e_cols_deppat.length, nv_pairs_1);
  
  //SCECNTTX         
  String[] e_cols_cnttx = {"KBID","CONTID","LANGUAGEID","DESCRIPT"};
  copy_table(tables,prefix+"SCECNTTX","SCECNTTX", e_cols_cnttx, null, e_cols_cnttx.length, nv_pairs_1);
  
  //SCECNTDEP
  String[] e_cols_cntdep = {"KBID","CONTID","NETID","POSNR"};
  copy_table(tables,prefix+"SCECNTDEP","SCECNTDEP", e_cols_cntdep, null, e_cols_cntdep.length, nv_pairs_1);
  
  //SCEKBTX 
  String[] e_cols_kbtx = {"KBID","LANGUAGEID","DESCRIPT"};
  copy_table(tables,prefix+"SCEKBTX","SCEKBTX", e_cols_kbtx, null, e_cols_kbtx.length, nv_pairs_1);
  
  //SCEPROFTX
  String[] e_cols_proftx = {"KBID","PROFNAME","LANGUAGEID","DESCRIPT"};
  copy_table(tables,prefix+"SCEPROFTX","SCEPROFTX", e_cols_proftx, null, e_cols_proftx.length, nv_pairs_1);
  
  //SCEDEPVAR
  String[] e_cols_depvar = {"KBID","NETID","DEPID","SYMBOLID","OBJID","CHARID","SPTYPE","IOFLAG"};
  copy_table(tables,prefix+"SCEDEPVAR","SCEDEPVAR", e_cols_depvar, null, e_cols_depvar.length, nv_pairs_1);
  
  //SCEKMTDEP
  String[] e_cols_kmtdep = {"KBID","OBJID","DEPID","POSNR","DEPPOS","PROC_EVENT"};
  copy_table(tables,prefix+"SCEKMTDEP","SCEKMTDEP", e_cols_kmtdep, null, e_cols_kmtdep.length, nv_pairs_1);
  
  //SCEPRTDEP
  String[] e_cols_prtdep = {"KBID","DECOMPID","POSID","DEPID","POSNR","DEPPOS","PROC_EVENT"};
  copy_table(tables,prefix+"SCEPRTDEP","SCEPRTDEP", e_cols_prtdep, null, e_cols_prtdep.length, nv_pairs_1);

  //SCECHADEP
  String[] e_cols_chadep = {"KBID","OBJID","CHARID","DEPID"};
  copy_table(tables,prefix+"SCECHADEP","SCECHADEP", e_cols_chadep, null, e_cols_chadep.length, nv_pairs_1);
  
  //SCEVALDEP
  String[] e_cols_valdep = {"KBID","OBJID","CHARID","SYMBOLID","DEPID"};
  copy_table(tables,prefix+"SCEVALDEP","SCEVALDEP", e_cols_valdep, null, e_cols_valdep.length, nv_pairs_1);

  //SCECHAINP
  String[] e_cols_chainp = {"KBID","OBJID","CHARID","NO_ENTRY"};
  copy_table(tables,prefix+"SCECHAINP","SCECHAINP", e_cols_chainp, null, e_cols_chainp.length, nv_pairs_1);

  //SCECLACOM
  String[] e_cols_clacom = {"KBID","DEPID","TERMID","TYPE","OPERATOR","ARG1","ARG2"};
  copy_table(tables,prefix+"SCECLACOM","SCECLACOM", e_cols_clacom, null, e_cols_clacom.length, nv_pairs_1);

  //SCEDEPBLOB
  String[] e_cols_depblob = {"KBID","NETID","COMPILATE"};
  copy_table(tables,prefix+"SCEDEPBLOB","SCEDEPBLOB", e_cols_depblob, null, e_cols_depblob.length, nv_pairs_1);
  
  //SCECHAREF
  String[] e_cols_charef = {"KBID","CHARID","TABLENAME","FIELDNAME"};
  copy_table(tables,prefix+"SCECHAREF","SCECHAREF", e_cols_charef, null, e_cols_charef.length, nv_pairs_1);
  
  //SCECONFPR
  String[] e_cols_confpr = {"KBID","OBJID","CONFPRNAME","BOM_APPL","SCENARIO","DECOMP_MAN","VALUE_MAN","DSINT"};
  copy_table(tables,prefix+"SCECONFPR","SCECONFPR", e_cols_confpr, null, e_cols_confpr.length, nv_pairs_1);
  
  //SCECNTBLOB
  String[] e_cols_cntblob = {"KBID","CONTID","COMPILATE"};
  copy_table(tables,prefix+"SCECNTBLOB","SCECNTBLOB", e_cols_cntblob, null, e_cols_cntblob.length, nv_pairs_1);

  //SCECLABLOB
  String[] e_cols_blob = {"KBID","COMPILATE"};
  // SCECLABLOB copies just two columns, KBID and COMPILATE.
  copy_table(tables,prefix+"SCECLABLOB","SCECLABLOB", e_cols_blob, null, e_cols_blob.length, nv_pairs_1);
  
  //SCEVACOND
  String[] e_cols_vacond = {"KBID","OBJID","CHARID","SYMBOLID","VARCOND"};
  copy_table(tables,prefix+"SCEVACOND","SCEVACOND", e_cols_vacond, null, e_cols_vacond.length, nv_pairs_1);
  
  //SCECUHD
  String[] e_cols_cuhd = {"KBID","DESIGN","DSINT"};
  copy_table(tables,prefix+"SCECUHD","SCECUHD", e_cols_cuhd, null, e_cols_cuhd.length, nv_pairs_1);
  
  //SCECUSD
  String[] e_cols_cusd = {"KBID","DSINT","GRINT","COMP","S_SALES","S_ENGINEERING",
    "S_P_SALES","S_P_PURCHASE","S_P_ENGINEER"};
  String[][] ne_cols_cusd = { {"COUNTER_","COUNTER"} };
  // Nine same-named columns plus one rename: cols_count is 9 + 1 = 10, so the rename loop runs
  // once and fills slot 9 by pairing COUNTER_ in the prefixed table with COUNTER in the plain one;
  // the +1 must match the number of rows in ne_cols_cusd.
  copy_table(tables,prefix+"SCECUSD","SCECUSD", e_cols_cusd, ne_cols_cusd,e_cols_cusd.length+1, nv_pairs_1);
  
  //SCECUSDT
  String[] e_cols_cusdt = {"KBID","DSINT","GRINT","LANGUAGEID","GRTXT","TSTXT"};
  copy_table(tables,prefix+"SCECUSDT","SCECUSDT", e_cols_cusdt, null, e_cols_cusdt.length, nv_pairs_1);
  
  //SCECUCO
  String[] e_cols_cuco = {"KBID","DSINT","GRINT","CHARID"};
  String[][] ne_cols_cuco = { {"COUNTER_","COUNTER"} };
  // Same scheme as SCECUSD: 4 + 1 = 5 pairs, with COUNTER_ mapped to COUNTER in slot 4.
  copy_table(tables,prefix+"SCECUCO","SCECUCO", e_cols_cuco, ne_cols_cuco,e_cols_cuco.length+1, nv_pairs_1);
  
  //SCELNGTXT           
  String[] e_cols_lngtxt = {"KBID","OBJID","OBJTYPE","LTXTTYPE","LANGUAGEID","LINEID","TEXTFORM","TEXTLINE"};
  copy_table(tables,prefix+"SCELNGTXT","SCELNGTXT", e_cols_lngtxt, null, e_cols_lngtxt.length, nv_pairs_1);
    
  //SCEDOCKEY           
  String[] e_cols_dockey = {"KBID","DOCUID","DOCUMENT","DOCTYPE","DOCPART","DOCVERS"};
  copy_table(tables,prefix+"SCEDOCKEY","SCEDOCKEY", e_cols_dockey, null, e_cols_dockey.length, nv_pairs_1);

  //SCEDOCOBJ           
  String[] e_cols_docobj = {"KBID","DOCUID","OBJID","OBJTYPE"};
  copy_table(tables,prefix+"SCEDOCOBJ","SCEDOCOBJ", e_cols_docobj, null, e_cols_docobj.length, nv_pairs_1);

  //SCEDRAO           
  String[] e_cols_drao = {"DOCUMENT","DOCTYPE","DOCPART","DOCVERS","ORLN","ORBLK"};
  // SCEDRAO's column list has no KBID, yet it still receives the MANDT pair.
  copy_table(tables,prefix+"SCEDRAO","SCEDRAO", e_cols_drao, null, e_cols_drao.length, nv_pairs_1);

  //SMOSCEINIT                    
  String[] e_cols_smoinit = {"MANDT","SFASCEINIT","KBID","BUILD","SEGMNO","BLKCNT","SEGMNAME",
  							 "BLKLEN","CONSUMED","TR_USER","TR_ID","TR_STATUS","TIMESTAMP",
  							 "DELETED","IMAGELEN","DATA"};
  // MANDT is among the copied columns for this table and for SMOSCEDELT, so no constant pairs are
  // passed (null).
  copy_table(tables,prefix+"SMOSCEINIT","SMOSCEINIT", e_cols_smoinit, null, e_cols_smoinit.length, null);

  //SMOSCEDELT                    
  String[] e_cols_smodelt = {"MANDT","SFASCEDELT","KBID","BUILD","SEGMNO","BLKCNT","SEGMNAME",
  							 "BLKLEN","CONSUMED","TR_USER","TR_ID","TR_STATUS","TIMESTAMP",
  							 "DELETED","IMAGELEN","DATA"};
  copy_table(tables,prefix+"SMOSCEDELT","SMOSCEDELT", e_cols_smodelt, null, e_cols_smodelt.length, null);
  
//SCEDBVERS
  sys_query_pair[] nv_pairs_dbvers = new sys_query_pair[1]; 
  nv_pairs_dbvers[0] = new sys_query_pair("VERSION",4);
  // Appends one SCEDBVERS row with VERSION 4 after all copy calls; it runs whether or not any copy
  // happened, since copy_table skips missing tables without error.
  xdb.db_append_table("SCEDBVERS", nv_pairs_dbvers);
  
}	
  
  
  
  /**
   * Only prints a progress dot; no constraints are created here.
   */
  public void add_constraints(db xdb,String fileName) {
  
    System.out.print(".");
  }	 
  
  
  /**
   * Likewise no index work; only the dot.
   */
  public void add_index(db xdb,String fileName) {
  
    System.out.print(".");
  }	
  

 /**
  * Hands tables.copy_table a column mapping between tablea and tableb: the first equal_cols.length
  * pairs join same-named columns, and the remaining cols_count - equal_cols.length pairs join
  * nequal_cols[i][0] in tablea to nequal_cols[i][1] in tableb.
  */
 protected void copy_table(tables tables, 
                       String tablea, 
                       String tableb,
                       String[] equal_cols,
                       String[][] nequal_cols, 
                       int cols_count, 
                       sys_query_pair[] nv_pairs)
 {
   table table_a = tables.get_table(tablea);
   table table_b = tables.get_table(tableb);
   // If either table is missing, nothing is copied and no dot is printed.
   if ((table_a != null)&&(table_b != null))
   {
	   // Sized by cols_count, which must be at least equal_cols.length; a smaller count makes the
	   // first loop write past the array and throw ArrayIndexOutOfBoundsException.
	   column_pair[] column_pairs = new column_pair[cols_count];
	   columns columnsa = tables.get_table(tablea).get_columns();
	   columns columnsb = tables.get_table(tableb).get_columns();
	   
	   for (int i = 0; i < equal_cols.length; i++)
	   {
		column column_a = columnsa.get_column(equal_cols[i]);
		column column_b = columnsb.get_column(equal_cols[i]);
		column_pairs[i] = new column_pair(column_a,column_b);
	   }
	   // Runs cols_count - equal_cols.length times, so with a null nequal_cols this must be zero,
	   // and rows beyond that count are ignored.
	   for (int i=0;i < cols_count - equal_cols.length;i++)
	   {
	     column column_a = columnsa.get_column(nequal_cols[i][0]);
	     column column_b = columnsb.get_column(nequal_cols[i][1]);
	     column_pairs[equal_cols.length+i] 
	                                 = new column_pair(column_a,column_b);
	   }
	                              
	   // The schema's copy routine receives both names, the ordered pairs with same-named columns
	   // first, and the constant pairs, which may be null as for the two SMO tables.
	   tables.copy_table(tablea, tableb, column_pairs, nv_pairs);
	   // One dot per table pair handed over for copying.
	   System.out.print(".");
   }
 }  
}
