package com.sap.sxe.db;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.custdev.projects.fbs.slc.logging.ServerUtil;
import com.sap.custdev.projects.fbs.slc.util.MissingConfigurationException;
import com.sap.vmc.runtime.info.DatabaseSystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Database connect information, necessary to generate a JDBC connection 
 *
 */
public class CustomDatabaseInfo implements Cloneable, DatabaseSystem {


  /**
   * System property name; its value must be the config directory path with "bin" in it, see
   * getHybrisConfFolderPath.
   */
  private static final String HYBRIS_CONFIG_DIR="HYBRIS_CONFIG_DIR";    
  
  
  private final static String DEFAULT_DATASOURCE_NAME = "crm";

  private static final String PROPERTYNAME_DB_PWD = "database_password";
  /**
   * Each DEFAULT_ key prefixes the base name with "crm.", e.g. "crm.database_password".
   */
  private static final String DEFAULT_PROPERTYNAME_DB_PWD = DEFAULT_DATASOURCE_NAME+"."+PROPERTYNAME_DB_PWD;

  private static final String PROPERTYNAME_DB_USER = "database_user";
  private static final String DEFAULT_PROPERTYNAME_DB_USER = DEFAULT_DATASOURCE_NAME+"."+PROPERTYNAME_DB_USER;

  private static final String PROPERTYNAME_DB_PORT = "database_port";
  private static final String DEFAULT_PROPERTYNAME_DB_PORT = DEFAULT_DATASOURCE_NAME+"."+PROPERTYNAME_DB_PORT;

  private static final String PROPERTYNAME_DB_NAME = "database";
  private static final String DEFAULT_PROPERTYNAME_DB_NAME = DEFAULT_DATASOURCE_NAME+"."+PROPERTYNAME_DB_NAME;
  
  public final static String PROPERTYNAME_DB_COLUMN_STORAGE = "hanadb.storage.columnbased";  
  
  private static final String PROPERTYNAME_SYSTEM_TYPE = "system_type";
  private static final String DEFAULT_PROPERTYNAME_SYSTEM_TYPE = DEFAULT_DATASOURCE_NAME+"."+PROPERTYNAME_SYSTEM_TYPE;

  private static final String PROPERTYNAME_DB_HOSTNAME = "database_hostname";
  private static final String DEFAULT_PROPERTYNAME_DB_HOSTNAME = DEFAULT_DATASOURCE_NAME+"."+PROPERTYNAME_DB_HOSTNAME;
  
	private final static ILoggingHandle logging = LoggingServiceFactory.getLoggingHandle(CustomDatabaseInfo.class.getName());

  /**
   * String attribute base name for the name of 
   * the database to connect to
   */
  public final static String DATABASE_SYSTEM_DATABASE="database";
  /**
   * String attribute base name for the TCP/IP port 
   * of the database to connect to
   */
  public final static String DATABASE_SYSTEM_PORT="port";
  
  /**
   * String attribute base name for the user of 
   * the database to connect to
   */
  public final static String DATABASE_SYSTEM_USER="user";
  
  
  /**
   * String attribute base name for the 
   * password of the database user
   */
  public final static String DATABASE_SYSTEM_PWD="password";
  
  /**
   * String attribute base name for the 
   * host name of the database to connect to
   */
  public final static String DATABASE_SYSTEM_HOSTNAME="hostname";

  /**
   * String attribute base name for SSC to read the 
   * client to use for the connection for systemType RFC
   * , like 001
   */
  public final static String DATABASE_SYSTEM_CLIENT="client";  
  
  /**
   * String attribute base name for SSC to read the 
   * indicator to use for agnostic connection (JNDI) 
   * , like true
   */  
  public final static String DATABASE_SYSTEM_JNDI_USAGE="ssc_jndi_usage"; 
  private static final String DEFAULT_PROPERTYNAME_DB_JNDI_USAGE = 
			DEFAULT_DATASOURCE_NAME+"."+DATABASE_SYSTEM_JNDI_USAGE;
  
  /**
   * String attribute base name for SSC to read the 
   * datasource name to use for agnostic connection (JNDI) 
   * , like jdbc/test
   */  
  public final static String DATABASE_SYSTEM_JNDI_DATASOURCE="ssc_jndi_datasource"; 
  private static final String DEFAULT_PROPERTYNAME_DB_JNDI_DATASOURCE = 
			DEFAULT_DATASOURCE_NAME+"."+DATABASE_SYSTEM_JNDI_DATASOURCE;
  private static final String DEFAULT_DATABASE_SYSTEM_CLIENT = DEFAULT_DATASOURCE_NAME+"."+DATABASE_SYSTEM_CLIENT;
    
  
  /**
   * All connection values are static, so each construction overwrites them for every instance;
   * clones share them too.
   */
  private static String database = null;
  private static String port = null;
  private static String user = null;
  private static String pwd = null;
  /**
   * Stays "000" unless an RFC system type supplies a client.
   */
  private static String client = "000"; // default client, overridden for system type RFC
  private static String hostname = null;

  private static ResourceBundle prop = null;
  
  private static String systemType = null;


  private static String useCRMJco = null;
  private static String crmHost = null;
  private static String crmSystemNumber= null;
  private static String crmUser = null;
  private static String crmPWD = null;
  private static String crmLanguage = null;
  private static String crmClient= null;
  private static String jndiDataSource;
  private static String jndiUsage = Boolean.FALSE.toString();
  /**
   * Set from outside through setEngineProperties; when filled it takes the place of reading
   * local.properties.
   */
  private static Properties hybrisProperties = new Properties();
  private static String hanadb_storage_columnbased = "false";  
  
  public CustomDatabaseInfo() {
    // Throws MissingConfigurationException when no configuration can be loaded.
    init();
  }

  /**
   * @see java.lang.Object#clone()
   */
  @Override
  public CustomDatabaseInfo clone() {
    try {
      // Shallow copy; the state is static anyway, so nothing per instance is copied.
      return (CustomDatabaseInfo) super.clone();
    } 
    catch (CloneNotSupportedException e) {
    	logging.errorT("Clone not possible: "+ e.toString());
      return null;
    }
   }

	/**
	 * Initializes the connection attributes, either from the hybris
	 * local.properties file or from the resource bundle Configuration.IPCLocal
	 */
  protected void init() {

	  // Hybris reads local.properties or the engine properties; otherwise the IPCLocal resource
	  // bundle is used.
	  boolean foundProperties = false;

	  if ( ServerUtil.isHybris()) {
		  foundProperties = readPropertiesFileConfig();
	  }
	  else {
		  foundProperties = readPropertiesBundle();
	  }

	  if ( ! foundProperties ) {
		  throw new MissingConfigurationException("No database properties found");
	  }

	}

/**
 * Throws instead of returning false when the bundle or any read key is missing, so the method
 * returns only true.
 */
protected boolean readPropertiesBundle() {
		boolean foundProperties = false;
		try{
        Properties tempProperties = new Properties();
      
		//get resource bundle from file IPCLocal.properties
        prop = PropertyResourceBundle.getBundle("Configuration.IPCLocal");
        
        // getString throws MissingResourceException for a missing key, so "crm.ssc_jndi_usage"
        // must be present even when JNDI is off.
        jndiUsage = prop.getString(DEFAULT_PROPERTYNAME_DB_JNDI_USAGE);
        // Only the exact lowercase "true" turns on JNDI here, unlike checkProperties which uses
        // Boolean.valueOf.
        if (jndiUsage!=null && jndiUsage.equals("true")) 
        {
        	jndiDataSource = prop.getString(DEFAULT_PROPERTYNAME_DB_JNDI_DATASOURCE);
        	tempProperties.put(DEFAULT_PROPERTYNAME_DB_JNDI_USAGE,jndiUsage);
          tempProperties.put(DEFAULT_PROPERTYNAME_DB_JNDI_DATASOURCE,jndiDataSource);
        }
        else
        {
	        hostname = prop.getString(DEFAULT_PROPERTYNAME_DB_HOSTNAME);
	        // Same static field assigned on the previous line; the setter changes nothing further.
	        setHostname(hostname);
	        systemType = prop.getString(DEFAULT_PROPERTYNAME_SYSTEM_TYPE);
	        database = prop.getString(DEFAULT_PROPERTYNAME_DB_NAME);
	        port = prop.getString(DEFAULT_PROPERTYNAME_DB_PORT);
	        user = prop.getString(DEFAULT_PROPERTYNAME_DB_USER);
	        pwd = prop.getString(DEFAULT_PROPERTYNAME_DB_PWD);
	        // Key has no "crm." prefix.
	        hanadb_storage_columnbased = prop.getString(PROPERTYNAME_DB_COLUMN_STORAGE); 
	        // Case sensitive and not trimmed, unlike the Hybris path.
	        if (systemType.equals("RFC")) 
	        {
	            client = prop.getString(DEFAULT_DATABASE_SYSTEM_CLIENT);
	        }
        	tempProperties.put(DEFAULT_PROPERTYNAME_SYSTEM_TYPE,systemType);
        	tempProperties.put(DEFAULT_PROPERTYNAME_DB_HOSTNAME,hostname);
			tempProperties.put(DEFAULT_PROPERTYNAME_DB_NAME,database);
			tempProperties.put(DEFAULT_PROPERTYNAME_DB_PORT,port);
			tempProperties.put(DEFAULT_PROPERTYNAME_DB_USER,user);
			tempProperties.put(DEFAULT_PROPERTYNAME_DB_PWD,pwd);
			// Stored under the bare "client" key, so checkProperties does not see it.
			tempProperties.put(DATABASE_SYSTEM_CLIENT,client);
			tempProperties.put(PROPERTYNAME_DB_COLUMN_STORAGE,hanadb_storage_columnbased);
		}	
		// With JNDI only the usage and datasource keys are added, so the non-JNDI keys are not
		// required.
		checkProperties(tempProperties);
		foundProperties = true;	
		} catch (MissingResourceException e1) {
			logging.errorT("Cannot find resource bundle "
					+ "Configuration.IPCLocal or property: " + e1.getMessage());
			throw new MissingConfigurationException("Cannot find resource bundle "
							+ "Configuration.IPCLocal or property:: " + e1.getMessage(), e1);
		}
		return foundProperties;
	}
  
  
/**
 * Values can stay null here; the mandatory checks ran inside readAllPropertiesFromHybris only when
 * the file was read, not for engine properties.
 */
protected boolean readPropertiesFileConfig() {
		boolean foundProperties = false;
		try {
		  Properties properties = readAllPropertiesFromHybris();
        hostname = properties.getProperty(DEFAULT_PROPERTYNAME_DB_HOSTNAME);
        setHostname(hostname);
        systemType = properties.getProperty(DEFAULT_PROPERTYNAME_SYSTEM_TYPE);
        if (systemType != null && systemType.trim().equals("RFC")) 
        {
            client = properties.getProperty(DEFAULT_DATABASE_SYSTEM_CLIENT);
        }
        database = properties.getProperty(DEFAULT_PROPERTYNAME_DB_NAME);
        port = properties.getProperty(DEFAULT_PROPERTYNAME_DB_PORT);
        user = properties.getProperty(DEFAULT_PROPERTYNAME_DB_USER);
        pwd = properties.getProperty(DEFAULT_PROPERTYNAME_DB_PWD);
        // Defaults to "false", unlike the bundle path where the key is required.
        hanadb_storage_columnbased = properties.getProperty(PROPERTYNAME_DB_COLUMN_STORAGE, "false"); 
        jndiDataSource = properties.getProperty(DEFAULT_PROPERTYNAME_DB_JNDI_DATASOURCE);
        jndiUsage = properties.getProperty(DEFAULT_PROPERTYNAME_DB_JNDI_USAGE);
        // Reached only when readAllPropertiesFromHybris finished without an IOException.
        foundProperties = true;
		} catch (FileNotFoundException fne) {
			logging.errorT("No local.properties file found");
		} catch (IOException ioe) {
			logging.errorT("No local.properties file found");
		}
		return foundProperties;
	}

/**
 * Reads the engine properties if they are initialized, otherwise config/local.properties
 * @return all properties like database_hostname, database_port ...
 * @throws FileNotFoundException
 * @throws IOException
 */
  protected Properties readAllPropertiesFromHybris() throws FileNotFoundException, IOException
  {
	 if ( isEnginePropertiesInitialized() ) {
		 logging.debugT("Hybris property files are initialized.");
		 // Returns the shared engine object itself, not a copy, and skips checkProperties.
		 return hybrisProperties;
	 }

	 	String filePath = getHybrisConfFolderPath();

		logging.debugT("Try to read SSC database properties from " + filePath);
	
     FileInputStream fileInputStream = null;
		Properties properties = new Properties();
		try {
         // getHybrisConfFolderPath throws outside this try, so a missing HYBRIS_CONFIG_DIR reaches
         // the caller.
         fileInputStream = new FileInputStream(filePath);
         logging.infoT("Read SSC database properties from "+ filePath);
         properties.load(fileInputStream);
         // MissingConfigurationException is unchecked and not caught, so missing mandatory keys
         // leave this method.
         checkProperties(properties);
      } catch (IOException exp) {
        // read errors are passed on to the caller
        throw exp;
      } finally {
        if (fileInputStream != null)			{
        	try {
					fileInputStream.close();
				} catch (Exception e) {
					logging.traceThrowableT(500,
							"Error closing FileInputStream.", e);
				}
        }
      }
		return properties;
	}


private String getHybrisConfFolderPath() throws FileNotFoundException {
	String hybris_conf_dir = System.getProperty(HYBRIS_CONFIG_DIR);
	if (hybris_conf_dir == null) {
		logging.errorT("No local.properties file found, "+ HYBRIS_CONFIG_DIR + " not set");
		throw new FileNotFoundException("Could not find local.properties file, " +   HYBRIS_CONFIG_DIR + " not set");	}
	
	String configFolder = " ";
	
	// Replaces every "bin" in the path, not just the last directory, e.g. "/opt/bin/x" becomes
	// "/opt/config/x".
	configFolder = hybris_conf_dir.replace("bin", "config");

	String filePath = configFolder + File.separator + "local.properties";
	return filePath;
}
  
  protected void checkProperties(Properties properties) {
	  checkProperties(properties, DEFAULT_DATASOURCE_NAME);
  }

protected void checkProperties(Properties properties, String datasource) {
		
	
	 	// Locals shadow the static fields; only the passed properties are checked.
	 	String hostname = properties.getProperty(datasource +"."+ PROPERTYNAME_DB_HOSTNAME);
		String systemType = properties.getProperty(datasource +"."+PROPERTYNAME_SYSTEM_TYPE);
		// DATABASE_SYSTEM_DATABASE and PROPERTYNAME_DB_NAME are both "database", so this is the
		// same key the readers use.
		String database = properties.getProperty(datasource +"."+ DATABASE_SYSTEM_DATABASE);
		String port = properties.getProperty(datasource +"."+ PROPERTYNAME_DB_PORT);
		String user = properties.getProperty(datasource +"."+ PROPERTYNAME_DB_USER);
		String jndiDataSource = properties.getProperty(datasource +"."+ DATABASE_SYSTEM_JNDI_DATASOURCE);
		String jndiUsage = properties.getProperty(datasource +"."+ DATABASE_SYSTEM_JNDI_USAGE);
		
		// Any value other than case-insensitive "true" means non JNDI.
		Boolean isJndi = false;
		if (jndiUsage!=null && !jndiUsage.isEmpty()) {
			isJndi = Boolean.valueOf(jndiUsage);
		}

		// Mandatory only when JNDI is on, so it is never reported missing: an empty usage makes
		// isJndi false.
		checkProperty(datasource +"."+ DATABASE_SYSTEM_JNDI_USAGE, jndiUsage,isJndi,true);
		checkProperty(datasource +"."+ DATABASE_SYSTEM_JNDI_DATASOURCE, jndiDataSource,isJndi,true);
		
		// Host, system type, database, port and user are mandatory only without JNDI; the password
		// is never checked.
		checkProperty(datasource +"."+ PROPERTYNAME_DB_HOSTNAME, hostname, !isJndi, true);
		checkProperty(datasource +"."+PROPERTYNAME_SYSTEM_TYPE, systemType, !isJndi, true);
		checkProperty(datasource +"."+DATABASE_SYSTEM_DATABASE, database, !isJndi, true);
		checkProperty(datasource +"."+PROPERTYNAME_DB_PORT, port, !isJndi, true);
		checkProperty(datasource +"."+PROPERTYNAME_DB_USER, user, !isJndi, true);
}

private void checkProperty(String propertyName, String propertyValue,boolean mandatory, boolean logProperty) {
	if (logProperty) {
		logging.debugT("Property: " + propertyName + " Value " + propertyValue);
	}
	
	// An empty string counts as missing.
	if (mandatory && (propertyValue == null || propertyValue.isEmpty()) ) {
		throw new MissingConfigurationException("Mandatory Property missing: " + propertyName);
	}
	return;
}

/**
 * This method returns the database connection information
 * 
 * @return an object of type Properties containing the database connection information
 */
@Override
public Properties getDatabaseConnectionProperties()
{
  //Initialize connection properties
  Properties props = new Properties();
  // Host and system type are not included; addProperty leaves out null and empty values.
  addProperty(props, DATABASE_SYSTEM_DATABASE, database);
  addProperty(props, DATABASE_SYSTEM_PORT, port);
  addProperty(props, DATABASE_SYSTEM_USER, user);
  addProperty(props, DATABASE_SYSTEM_PWD, pwd);
  // in case we are using RFC override the existing and use the client number
  addProperty(props, DATABASE_SYSTEM_CLIENT, client);  
  // database agnostic connection (JNDI)
  addProperty(props, DATABASE_SYSTEM_JNDI_USAGE, jndiUsage);
  addProperty(props, DATABASE_SYSTEM_JNDI_DATASOURCE, jndiDataSource);  
  // store the information whether the db is column based
  addProperty(props, PROPERTYNAME_DB_COLUMN_STORAGE, hanadb_storage_columnbased);  
  return props;
}

/**
 * This method will read the connection information about an alternate database connection incl. getting the database related information
 * @param dataSourceName prefix of the properties of the alternate connection
 * @return the connection properties of the alternate database
 */
public Properties getAlternateDatabaseConnectionProperties(String dataSourceName)
{
  // Empty defaults: a failed Hybris read yields properties with only the filled keys, possibly
  // none.
  String altSystemType = "";
  String altHost = "";
  String altDb   = "";
  String altDbPort = "";
  String altUser = "";
  String altPass = "";  
  String altJndiUsage = "";
  String altJndiDatasource = "";
  Properties properties = null;
    
  // prop is set only after the resource bundle path ran, so this tells that path apart from the
  // Hybris one.
  if (prop != null) {
      // Each getString throws MissingResourceException for a missing key; it is not caught here.
      altSystemType = prop.getString(dataSourceName+"."+PROPERTYNAME_SYSTEM_TYPE);
      altHost = prop.getString(dataSourceName+"."+PROPERTYNAME_DB_HOSTNAME);
      altDb = prop.getString(dataSourceName+"."+PROPERTYNAME_DB_NAME);
      altDbPort = prop.getString(dataSourceName+"."+PROPERTYNAME_DB_PORT);
      altUser = prop.getString(dataSourceName+"."+PROPERTYNAME_DB_USER);
      altPass = prop.getString(dataSourceName+"."+PROPERTYNAME_DB_PWD);
      altJndiUsage = prop.getString(dataSourceName+"."+DATABASE_SYSTEM_JNDI_USAGE);
      // The datasource key is required only when usage is exactly "true".
      if (altJndiUsage != null && altJndiUsage.equals("true")) {
      	altJndiDatasource = prop.getString(dataSourceName+"."+DATABASE_SYSTEM_JNDI_DATASOURCE);
      }
      //Initialize connection properties
      properties = new Properties();
      properties.put(dataSourceName+"."+PROPERTYNAME_SYSTEM_TYPE			,altSystemType);
      properties.put(dataSourceName+"."+PROPERTYNAME_DB_HOSTNAME 			,altHost);
      properties.put(dataSourceName+"."+PROPERTYNAME_DB_NAME					,altDb);
      properties.put(dataSourceName+"."+PROPERTYNAME_DB_PORT					,altDbPort);
      properties.put(dataSourceName+"."+PROPERTYNAME_DB_USER					,altUser);
      properties.put(dataSourceName+"."+PROPERTYNAME_DB_PWD						,altPass);
      properties.put(dataSourceName+"."+DATABASE_SYSTEM_JNDI_USAGE			,altJndiUsage);      
      properties.put(dataSourceName+"."+DATABASE_SYSTEM_JNDI_DATASOURCE	,altJndiDatasource);
      checkProperties(properties, dataSourceName);
  }else {

	  try {
		// Reached also without Hybris when no bundle was loaded yet.
		properties = readAllPropertiesFromHybris();
		altSystemType = properties.getProperty(dataSourceName+"."+PROPERTYNAME_SYSTEM_TYPE);
		altHost = properties.getProperty(dataSourceName+"."+PROPERTYNAME_DB_HOSTNAME);
		altDb = properties.getProperty(dataSourceName+"."+PROPERTYNAME_DB_NAME);
		altDbPort = properties.getProperty(dataSourceName+"."+PROPERTYNAME_DB_PORT);
		altUser = properties.getProperty(dataSourceName+"."+PROPERTYNAME_DB_USER);
		altPass = properties.getProperty(dataSourceName+"."+PROPERTYNAME_DB_PWD);
		altJndiUsage = properties.getProperty(dataSourceName+"."+DATABASE_SYSTEM_JNDI_USAGE);
		altJndiDatasource = properties.getProperty(dataSourceName+"."+DATABASE_SYSTEM_JNDI_DATASOURCE);
		// Throws MissingConfigurationException for missing mandatory keys of this datasource.
		checkProperties(properties, dataSourceName);
	} catch (FileNotFoundException e) {
		logging.errorT("No local.properties file found in path");
	} catch (IOException e) {
		logging.errorT("No local.properties file found");
	}
      
    }
  // Unlike getDatabaseConnectionProperties, this includes the host name but not client or column
  // storage.
  Properties props = new Properties();
  addProperty(props, DATABASE_SYSTEM_DATABASE, altDb);
  addProperty(props, DATABASE_SYSTEM_PORT, altDbPort);
  addProperty(props, DATABASE_SYSTEM_USER, altUser);
  addProperty(props, DATABASE_SYSTEM_PWD, altPass);
  addProperty(props, DATABASE_SYSTEM_HOSTNAME, altHost);  
  addProperty(props, DATABASE_SYSTEM_JNDI_DATASOURCE, altJndiDatasource);
  addProperty(props, DATABASE_SYSTEM_JNDI_USAGE, altJndiUsage);
  return props;
}


/**
 * Adds a property only in case it is filled
 * @param props Properties
 * @param propertyName
 * @param propertyValue
 */
private void addProperty(Properties props, String propertyName, String propertyValue) {
	// Both null and "" are left out, so callers cannot tell absent from empty.
	if (propertyValue != null && propertyValue.isEmpty() == false) {
		props.put(propertyName, propertyValue);
	}
}

/**
 * This method returns the database host name
 * @return the host name
 */
@Override
public String getHostname()   {
    return hostname;
  }

/**
* This method returns the release, which is not provided
* @return null
*/
public String getRelease() {
  // Always null.
  return null;
  }


/**
 * This method returns the sap system type
 * @return the system type
 */
@Override
public String getSystemType()   {
      return systemType;
  }

public static void setUser(String user) {
	CustomDatabaseInfo.user = user;
}


public static void setPassword(String pwd) {
	CustomDatabaseInfo.pwd = pwd;
}

public static void setDatabase(String database) {
	CustomDatabaseInfo.database = database;
}

public static void setPort(String port) {
	CustomDatabaseInfo.port = port;
}

public static void setHostname(String hostname) {
	CustomDatabaseInfo.hostname = hostname;
} 

/**
 * Whether the connection information is used as JCO connection instead of JDBC connection
 * @return true if the CRM JCO connection is used
 */
public static boolean getUseCRMJco() {
	// Null or anything but case-insensitive "true" gives false.
	if ( Boolean.TRUE.toString().equalsIgnoreCase(useCRMJco) ) {
		return true;
	}
	return false;
}

public static void setUseCRMJco(boolean useCRMJco) {
	CustomDatabaseInfo.useCRMJco = Boolean.toString(useCRMJco);
}


/**
 * The crm fields have no setter here, so they stay null; Properties.put throws
 * NullPointerException on a null value.
 */
public Properties getCustomJcoInformation() {
	Properties props = new Properties();
	props.put("jco.client.client", crmClient);
	props.put("jco.client.ashost", crmHost);
	props.put("jco.client.lang", crmLanguage);
	props.put("jco.client.passwd", crmPWD);
	props.put("jco.client.sysnr", crmSystemNumber);
	props.put("jco.client.user", crmUser);

	return props;
}

public static boolean isEnginePropertiesInitialized() {
	// Any non-empty engine properties, even just the JNDI setters' keys, cause the
	// local.properties file to be skipped.
	return hybrisProperties != null && hybrisProperties.size() > 0;
}

public static void setJndiDataSource(String jndiDS) {
	// Stored under the "crm." prefixed key the readers look up.
	hybrisProperties.put(DEFAULT_PROPERTYNAME_DB_JNDI_DATASOURCE, jndiDS);
}

public static void setUseJndiDataSource(String useJndi) {
	hybrisProperties.put(DEFAULT_PROPERTYNAME_DB_JNDI_USAGE, useJndi);
}

public static void setEngineProperties(Properties properties) {
		// A null argument makes isEnginePropertiesInitialized false, but setJndiDataSource and
		// setUseJndiDataSource then throw NullPointerException.
		hybrisProperties = properties;
}

}
