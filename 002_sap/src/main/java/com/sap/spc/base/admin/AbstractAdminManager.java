/*
 * Holds admin state for a server or local setup: the remote flag, the locale, the known database
 * descriptions with the active one, and separate property sets for server, engine, TTE, document
 * and free goods settings. setAdminData routes an incoming property set by its key: some sets are
 * copied and kept, and the engine and document sets are also passed on to the active client of the
 * active database. Callers must therefore supply DATABASE data or call setActiveDatabaseInfo
 * before sending ENGINE or DOCUMENT data. Subclasses implement generateTables to build the
 * database tables.
 */
package com.sap.spc.base.admin;

import com.sap.sxe.db.info.ClientInfo;
import com.sap.sxe.db.info.ConfigParameters;
import com.sap.sxe.db.info.DatabaseInfo;
import com.sap.sxe.sys.SAPLocale;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public abstract class AbstractAdminManager {

  public static final String SERVER = "server";
  public static final String SECURITY = "security";
  public static final String ENGINE = "engine";
  public static final String TTE = "tte";
  public static final String DOCUMENT = "document";
  public static final String DATABASE = "database";
  public static final String CURRENCIES = "currencies";
  public static final String PROCEDURES = "procedures";
  public static final String RELEVANT_ATTRIBUTES = "relevantAttributes";
  public static final String FREEGOODS_PROCEDURES = "freeGoodsProcedures";
  public static final String EMPTY_STRING = "";
  protected boolean m_isRemote = false;
  private SAPLocale m_locale = SAPLocale.LOCALE_EN_US;
  protected DatabaseInfo activeDatabaseInfo = null;
  protected DatabaseInfo[] databaseInfos = null;
  protected Properties m_serverProperties = new Properties();
  protected Properties m_engineProperties = new Properties();
  protected Properties m_tteProperties = new Properties();
  protected Properties m_documentProperties = new Properties();
  protected Properties m_freeGoodsParameters = new Properties();

  protected AbstractAdminManager(boolean isRemote) {
    m_isRemote = isRemote;
  }

  public void setActiveDatabaseInfo(DatabaseInfo databaseInfo) {
    activeDatabaseInfo = databaseInfo;
  }

  /**
   * Set the locale for the admin manager
   *
   * @param locale
   */
  public void setLocale(SAPLocale locale) {
    m_locale = locale;
  }

  public SAPLocale getLocale() {
    return m_locale;
  }

  public DatabaseInfo getActiveDatabaseInfo() {
    return activeDatabaseInfo;
  }

  public boolean isRemote() {
    return m_isRemote;
  }

  /**
   * set the header supported application for the current client.
   *
   * @param applications
   */
  protected void saveSupportedApplications(String applications[]) {
    if ((activeDatabaseInfo != null) &&
        (activeDatabaseInfo.getActiveClientInfo() != null)) {
      ((ClientInfo) activeDatabaseInfo.getActiveClientInfo()).
          setSupportedApplications(applications);
    }
  }

  /**
   * Returns null when there is no active database or it has no active client, so callers must
   * handle a null table.
   */
  public Hashtable getTaskProperties() {
    if ((activeDatabaseInfo != null) &&
        (activeDatabaseInfo.getActiveClientInfo() != null)) {
      return activeDatabaseInfo.getActiveClientInfo().getAllTaskProperties();
    }
    return null;
  }

  public String getTaskKey(String application, String usage) {
    return ClientInfo.getTaskKey(application, usage);
  }

  public void setTaskProperties(Hashtable allProperties) {
    if ((activeDatabaseInfo != null) &&
        (activeDatabaseInfo.getActiveClientInfo() != null)) {
      activeDatabaseInfo.getActiveClientInfo().setTaskProperties(allProperties);
    }
  }

  /**
   * The key must not be null, and any key not matched here is ignored. SERVER replaces the whole
   * server set with a copy, while SECURITY only merges into it, so SECURITY data sent before
   * SERVER would be lost.
   */
  public void setAdminData(String key, Properties table) {
    if (key.equals(SERVER)) {
      m_serverProperties = (Properties) table.clone();
    } else if (key.equals(SECURITY)) {
      m_serverProperties.putAll(table);
    } else if (key.equals(DATABASE)) {
      setDatabaseInfos(table);
    } else if (key.equals(ENGINE)) {
      m_engineProperties = (Properties) table.clone();
      // This and the DOCUMENT branch dereference the active client without a null check, so an
      // active database with an active client must already be set.
      activeDatabaseInfo.getActiveClientInfo().setEngineParameters(
          m_engineProperties);
    }
    else if (key.equals(TTE)) {
      m_tteProperties = (Properties) table.clone();
    }
    else if (key.equals(DOCUMENT)) {
      m_documentProperties = (Properties) table.clone();
      activeDatabaseInfo.getActiveClientInfo().setDocumentParameters(
          m_documentProperties);
    }
  }

  /**
   * Each value of the table must be a DatabaseInfo; the keys are not read. The array is sized to
   * the entry count, so its order follows the Properties enumeration, not the keys.
   */
  private void setDatabaseInfos(Properties table) {
    Enumeration infos = table.elements();
    int count = 0;
    databaseInfos = new DatabaseInfo[table.size()];
    while (infos.hasMoreElements()) {
      DatabaseInfo info = (DatabaseInfo) infos.nextElement();
      // An entry whose isActive text equals "true" in any case becomes the active database here
      // and in ConfigParameters. If several entries are marked active, the last one enumerated
      // wins. If none is, the previous active database is kept.
      if (info.getIsActive().equalsIgnoreCase(String.valueOf(true))) {
        activeDatabaseInfo = info;
        ConfigParameters.setActiveDatabaseInfo(info);
      }
      databaseInfos[count++] = info;
    }
  }

  public abstract void generateTables(String fileName,
                                      String targetSchemaName,
                                      String DBDescriptition,
                                      String DBServer,
                                      String DBPort,
                                      String DBUserName,
                                      String DBPassword,
                                      String JdbcDriverClass) throws Exception;
  /**
   * Get database properties keyed by alias; the active database info is remembered
   *
   * @return Properties
   */
  protected Properties getDatabaseInfos() {
    Properties table = new Properties();
    Vector DBInfos = ConfigParameters.getDatabaseInfos();
    Enumeration enumumeration = DBInfos.elements();
    while (enumumeration.hasMoreElements()) {
      DatabaseInfo databaseInfo = (DatabaseInfo) enumumeration.nextElement();
      // Entries are keyed by alias, so a later info with the same alias replaces an earlier one.
      table.put( (String) databaseInfo.getAlias(), (DatabaseInfo) databaseInfo);
      if (((DatabaseInfo) databaseInfo).getIsActive().equalsIgnoreCase(String.valueOf(true))) {
        activeDatabaseInfo = (DatabaseInfo) databaseInfo;
      }
    }
    return table;
  }


}
