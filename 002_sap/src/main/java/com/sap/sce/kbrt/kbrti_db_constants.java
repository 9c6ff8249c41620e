package com.sap.sce.kbrt;

/**
 * Names of the knowledge base tables of a sce_db. Every table holds the rows of a knowledge base
 * under MANDT and KBID; the list starts with the header table COMM_CFGKB, and
 * <code>kbmtc_delete_kb.deleteEntries</code> walks it backwards so that the header goes last.
 * The variant table directory COMM_CFGVTABLE is not in the list, it is read and cleared after
 * the others.
 */
public interface kbrti_db_constants
{
  /**
   * COMM_CFGKB must stay the first entry, because deletion runs from the end and the header has to
   * go last. Any new table belongs after it and needs MANDT and KBID columns.
   */
  public static final String[] tableNames = {
    "COMM_CFGKB", "COMM_CFGKBTX", "COMM_CFGKBLANG", "COMM_CFGKBLINK",
    "COMM_CFGOCLASS", "COMM_CFGOCLTX", "COMM_CFGMAT",
    "COMM_CFGCHARAC", "COMM_CFGCHATX", "COMM_CFGCHAREF", "COMM_CFGVALSYM", "COMM_CFGVALTX",
    "COMM_CFGNUM", "COMM_CFGNUMDOM", "COMM_CFGSTRING", "COMM_CFGSTRDOM",
    "COMM_CFGHASCHA", "COMM_CFGCLFAC", "COMM_CFGCHAPOS", "COMM_CFGINFILT",
    "COMM_CFGSUPER", "COMM_CFGCLPREC", "COMM_CFGCLNDOM", "COMM_CFGCLSDOM", "COMM_CFGCLVAL", "COMM_CFGCLVTX",
    "COMM_CFGTABFUN", "COMM_CFGCLPART", "COMM_CFGHASDEC",
    "COMM_CFGDEP", "COMM_CFGDEPTX", "COMM_CFGDEPSRC", "COMM_CFGDEPCOM", "COMM_CFGDEPDNN",
    "COMM_CFGDEPPAT", "COMM_CFGDEPSPN", "COMM_CFGDEPVAR", "COMM_CFGDEPDEP", "COMM_CFGCLACOM",
    "COMM_CFGCNT", "COMM_CFGCNTTX", "COMM_CFGCNTDEP",
    "COMM_CFGKMTDEP", "COMM_CFGPRTDEP", "COMM_CFGCHADEP", "COMM_CFGVALDEP", "COMM_CFGOBJDEP",
    "COMM_CFGPROF", "COMM_CFGPROFTX", "COMM_CFGCONFPR", "COMM_CFGVACOND", "COMM_CFGLNGTXT",
    "COMM_CFGCUHD", "COMM_CFGCUSD", "COMM_CFGCUSDU", "COMM_CFGCUSDT", "COMM_CFGCUCO",
    "COMM_CFGDOCKEY", "COMM_CFGDOCOBJ", "COMM_CFGDRAO", "COMM_CFGSTATUS"
  };
}
