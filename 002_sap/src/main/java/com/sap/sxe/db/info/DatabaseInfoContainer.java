package com.sap.sxe.db.info;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.sys.exc.SXERuntimeException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * This class provides access to a properties file that
 * contains information for connecting to databases.
 * Not only the necessary information for establishing the connection
 * to the database is provided, but also additional information like driver,
 * system id, message server etc. .
 * The getURL(alias)-method of DatabaseURLGenerator is convenient for
 * determining a URL for the connection for a given alias.
 * <table border='0' width='100%'>
 * <tr><td>The following entries are meaningful:</td></tr>
 * <tr><td>SYSTEM: The database system to connect to.</td></tr>
 * <tr><td>DATABASE: The database to connect to.</td></tr>
 * <tr><td>USER: The user the connection has to be established with.</td></tr>
 * <tr><td>PASSWORD: The password corresponding to the user used to connect with.</td></tr>
 * <tr><td>CLIENT: The client the connection has to be opened for.</td></tr>
 * </table>
 *
 */

public class DatabaseInfoContainer  {
	// file name constant
	
	private static final java.lang.String FILE_NAME_CP = "properties"+ System.getProperty("file.separator") +  "databaseInfo.properties";
	/**
	 * Header line that Properties.store writes as a comment at the top of the file on every save.
	 */
	private static final java.lang.String FILE_HEADER = "SXE Database Information";

   public static final java.lang.String IS_ACTIVE = "ACTIVE";
   public static final java.lang.String SYSTEM ="SYSTEM";
   public static final java.lang.String DATABASE ="DATABASE";
   public static final java.lang.String SERVER = "SERVER";
   public static final java.lang.String PORT ="PORT";
   public static final java.lang.String USER = "USER";
   public static final java.lang.String PASSWORD = "PASSWORD";
   public static final java.lang.String CLIENT = "CLIENT";
   public static final java.lang.String DRIVER = "DRIVER";
   public static final java.lang.String SYSTEMID = "SYSTEMID";
   public static final java.lang.String MESSAGESERVER = "MESSAGESERVER";
   public static final java.lang.String GROUP = "GROUP";
   public static final java.lang.String IS_BASISSYSTEM = "IS_BASISSYSTEM";
   public static final java.lang.String IS_R3SYSTEM = "IS_R3SYSTEM";
   public static final java.lang.String CONNECTING_STRING = "CONNECTING_STRING";
   public static final java.lang.String IS_ACTIVE_TRUE = "TRUE";
   public static final java.lang.String IS_ACTIVE_FALSE = "FALSE";
   public static final java.lang.String IS_BASISSYSTEM_TRUE = "TRUE";
   public static final java.lang.String IS_R3SYSTEM_TRUE = "TRUE";
   public static final java.lang.String IS_BASISSYSTEM_FALSE = "FALSE";
   public static final java.lang.String IS_R3SYSTEM_FALSE = "FALSE";

   public static final java.lang.String ALIAS_DEFAULT = "Default";
   public static final java.lang.String SYSTEM_DEFAULT ="Microsoft SQL Server 2";
   public static final java.lang.String DATABASE_DEFAULT ="SPC";
   public static final java.lang.String SERVER_DEFAULT = "localhost";
   public static final java.lang.String PORT_DEFAULT ="1433";
   public static final java.lang.String USER_DEFAULT = "";
   public static final java.lang.String PASSWORD_DEFAULT = "";
   public static final java.lang.String CLIENT_DEFAULT = "100";
   public static final java.lang.String SYSTEMID_DEFAULT = "UFC";
   public static final java.lang.String MESSAGESERVER_DEFAULT = "msgserver.example";
   public static final java.lang.String GROUP_DEFAULT = "PUBLIC";
   public static final java.lang.String IS_BASISSYSTEM_DEFAULT = "TRUE";
   public static final java.lang.String IS_R3SYSTEM_DEFAULT = "FALSE";
   public static final java.lang.String IS_ACTIVE_DEFAULT = "TRUE";


   /**
    * Stands in for a space inside aliases when keys are built, so an alias such as "SPC Alias"
    * forms one key token in the file; replaceBlanks and replaceBlankReplacer convert in each
    * direction.
    */
   private static final char BLANK_REPLACER = (char) 1;

   private static final ILoggingHandle LOCATION =
      LoggingServiceFactory.getLoggingHandle(
         com.sap.sxe.db.info.DatabaseInfoContainer.class);


	// the java.util.Properties class contains information for arbitrary
	// purposes
	private static String c_fileName = null;
	/**
	 * Null means not loaded. init fills it once and load clears it, so every write starts from a
	 * fresh read of the file.
	 */
	private static Properties c_props = null;
	
	/**
	 * Cache of the alias list built by getAliases. load clears it, so it is rebuilt after every
	 * load.
	 */
	private static String[] c_aliases = null;

	/**
	 * Loads the database definition properties file, if not already loaded.
	 * @throws SXERuntimeException if the file could not be found or loaded.
	 */
	public static synchronized void init() {
		// Uses the relative path under "properties" built with the platform file separator, e.g.
		// "properties/databaseInfo.properties" on Unix.
		init(FILE_NAME_CP);
	}
	/**
	 * Does nothing while c_props is already set, so a different filepath has no effect until load
	 * has cleared the state. On failure c_props is put back to null, so the next call tries again
	 * rather than keeping a half-filled Properties.
	 */
	public static synchronized void init(String filepath) {
		// Initialisierung nur durchführen, wenn Properties nicht bereits
		// initialisiert wurden
		if (c_props == null) {
			c_props = new Properties();
			InputStream propertiesIs = StaticFileLocationHandler.getDataloaderResourceAsStream(filepath);
			// Die angegebene Datei wurde wahrscheinlich nicht gefunden
			if (propertiesIs == null) {
				// Reset before throwing so later calls do not see an empty Properties as loaded.
				c_props = null;
				throw new SXERuntimeException("Couldn't find the file '" + filepath + "'", "DatabaseInfo");
			}
			try {
				c_props.load(propertiesIs);
			} catch (IOException e) {
				// Same reset as above: a partly read file must not stay cached.
				c_props = null;
				throw new SXERuntimeException("Couldn't load the file '" + filepath + "'", "DatabaseInfo");
			} finally {
				try {
					if (propertiesIs != null)
						propertiesIs.close();
				} catch (IOException ex) {
					// A failure to close is only traced, because the properties were already read.
					LOCATION.traceThrowableT(500, "Error closing input stream",ex);
				}
			}
			// Den Dateinamen aus der URL extrahieren
			c_fileName = getFileName(StaticFileLocationHandler.getDataloaderResource(filepath));
		} // if
	}
	
	/** Returns the name of the database definition properties file.
	 * @return name of the database definition properties file
	 */
	public static String getFilename() {
		// Returns the relative resource name, not the resolved path; getFilepath gives the path in
		// use.
		return FILE_NAME_CP;
	}
	
	/** Returns the entire path to the database definition properties file.
	 * @return full path to the database definition properties file
	 */
	public static String getFilepath() {
		// Null until init has succeeded.
		return c_fileName;
	}

    /** Returns the active alias. */
	public static String getActiveAlias() {
        // Returns the first alias, in the order of the properties keys, whose ACTIVE value is
        // exactly "TRUE", or null if none matches. get returns null for an alias without an ACTIVE
        // entry, and such an alias is skipped.
        String[] aliases = getAliases();
        for (String currentAlias : aliases) {
            if (DatabaseInfoContainer.IS_ACTIVE_TRUE.equals(get(currentAlias, DatabaseInfoContainer.IS_ACTIVE))) {
                return currentAlias;
            }
        }
        return null;
	}

	/**
	 * This method is used to return all aliases as a set of Strings.
	 * No aliae is returned if the file does not exist or is empty.
	 * @return the aliases of all stored database configurations.
	 */
	public static synchronized String[] getAliases() {
		// A copy is returned so callers cannot change the cached array.
		if (c_aliases != null) return Arrays.copyOf(c_aliases, c_aliases.length);
		
		init();
		
		// Empty array when nothing is loaded; the alias list is not cached in that case.
		if (c_props == null) return new String[0];
		

		Vector aliasList = new Vector();

		String alias;
		String key;
		for (Enumeration keys = c_props.keys(); keys.hasMoreElements();) {
			key = (String) keys.nextElement();
			// Keys without '#' are not alias entries and are skipped.
			alias = getAlias(key);

			if (alias == null)
				continue;

			// Aliases are handed out with real spaces; the key form is used only inside the file.
			alias = replaceBlankReplacer(alias);

			// Each alias has one key per property, so duplicates are dropped here. The order
			// follows the Properties hash order, not the file order.
			if (!aliasList.contains(alias))
				aliasList.addElement(alias);
		}

		String[] arr = new String[aliasList.size()];
		aliasList.copyInto(arr);
		
		c_aliases = arr;
		
		return arr;
	}
	
    /**
     * Creates the default database info with
     * <table>
     * <tr><td>ALIAS:</td><td> Default</td></tr>
     * <tr><td>SYSTEM:</td><td> Microsoft SQL Server 2</td></tr>
     * <tr><td>DATABASE:</td><td> SPC</td></tr>
     * <tr><td>SERVER:</td><td> localhost</td></tr>
     * <tr><td>PORT:</td><td>  1433</td></tr>
     * <tr><td>USER</td><td> !!! EMPTY !!!</td></tr>
     * <tr><td>PASSWORD:</td><td> !!! EMPTY !!!</td></tr>
     * <tr><td>CLIENT:</td><td>  100</td></tr>
     * </table>
     */
	public static void createDefaultDatabaseInfo() {
        // Each put reloads and rewrites the file. Only the ACTIVE and PASSWORD lines lead to a
        // write, as put shows.
        put(ALIAS_DEFAULT, IS_ACTIVE, IS_ACTIVE_DEFAULT);
		put(ALIAS_DEFAULT, DATABASE, DATABASE_DEFAULT);
		put(ALIAS_DEFAULT, SYSTEM, SYSTEM_DEFAULT);
		put(ALIAS_DEFAULT, SERVER, SERVER_DEFAULT);
		put(ALIAS_DEFAULT, PORT, PORT_DEFAULT);
		put(ALIAS_DEFAULT, USER, USER_DEFAULT);
		put(ALIAS_DEFAULT, PASSWORD, PASSWORD_DEFAULT);
		put(ALIAS_DEFAULT, CLIENT, CLIENT_DEFAULT);
		put(ALIAS_DEFAULT, SYSTEMID, SYSTEMID_DEFAULT);        
		put(MESSAGESERVER_DEFAULT, MESSAGESERVER, MESSAGESERVER_DEFAULT);
		put(GROUP_DEFAULT, GROUP, GROUP_DEFAULT);
		put(IS_BASISSYSTEM_DEFAULT, IS_BASISSYSTEM, IS_BASISSYSTEM_DEFAULT);
		put(IS_R3SYSTEM_DEFAULT, IS_R3SYSTEM, IS_R3SYSTEM_DEFAULT);

	}

	/**
	 * Returns the alias of the default database configuration.
	 * @return the default alias.
	 */
	public static String getDefaultAlias() {
		return ALIAS_DEFAULT;
	}

	/**
	 * This method is used to return all properties (keys)
	 * that exist.
	 *
	 * @param alias the alias of the database to get the properties for
	 * @return a set of the existing property keys
	 */
	public static String[] getProperties(String alias) {
		// Matches the raw key prefix "alias#", with blanks replaced first as createKey does. This
		// means "SPC Alias" matches the stored keys and "SPC" does not match "SPCAlias#...".
		init();

		alias = replaceBlanks(alias);
		Vector values = new Vector();

		if (c_props == null) return new String[0];
		
		String key;
		Enumeration keys = c_props.keys();
		while (keys.hasMoreElements()) {
			key = (String) keys.nextElement();
			// Returns the property part of each key, such as "PORT", not the value.
			if (key.indexOf(alias + "#") == 0)
				values.addElement(getProperty(key));
		}

		String[] arr = new String[values.size()];
		values.copyInto(arr);
		
		return arr;
	}

	/**
	 * Checks if the given value is existent.
	 * The value does also exist, if it is an empty String.
	 * The value does not exist, if it is null.
	 * @param alias alias for the database (e.g. 'SPC 1')
	 * @param property the property for the value t look for
	 * @return true of the value exists.
	 */
	public static boolean isValueExistent(String alias, String property) {

		// Rereads the file, so the answer shows the current file contents and not the cached
		// state.
		Properties databaseInfos = load();
		String value = (String) databaseInfos.get(createKey(alias, property));
		return (value != null);
	}

	/**
	 * This method is used to get a database information that was stored
	 * for the key (e.g. network address key=SERVER).
	 * The return value can be null if the property does not exist.
	 * @param alias alias for the database (e.g. 'SPC 1')
	 * @param property the property for the value t look for
	 * @return null if the property does not exist, the default password
	 * if the property PASSWORD does not exist. Else the value existing
	 * for the given key is returned.
	 */
	public static String get(String alias, String property) {
		
		init();
		
		// No null check on c_props: if init threw, this line is not reached. Only PASSWORD falls
		// back to a default, e.g. a missing PASSWORD gives "" while a missing PORT gives null.
		String value = (String) c_props.get(createKey(alias, property));
		
		if (property.equals(DatabaseInfoContainer.PASSWORD) && value == null) {
			return getDefaultValue(property);
		}

		return value;
	}

	/**
	 * This method is used to delete persistent database information.
	 * @param alias alias for the database (e.g. 'SPC 1')
	 * @param property the database information key to remove.
	 * @return the old value of the removed key. Null if the given
	 * key is not existing in the properties file.
	 * @throws SXERuntimeException if the data could not
	 * be written to the file.
	 */
	public static String remove(String alias, String property) {

		// Every removal rereads the file and writes it back at once, so removing n properties
		// writes the file n times.
		Properties databaseInfos = load();
		String value = (String) databaseInfos.remove(createKey(alias, property));

		try {
			save(databaseInfos);
		} catch (java.io.IOException ex) {
			throw new SXERuntimeException(
				"Writing to file " + FILE_NAME_CP + " failed.");
		}
		
		return value;
	}

	/**
	 * This method is used to delete all information to an alias.
	 * @param alias alias for the database (e.g. 'SPC 1')
	 */
	public static void remove(String alias) {
		// The property list is taken before any removal; each remove then reloads the file by
		// itself.
		String[] properties = getProperties(alias);

		for (String property : properties)
			remove(alias, property);
	}

	/**
	 * This method is used to delete all database information.
	 */
	public static void removeAll() {
		// Takes a snapshot of the aliases first, because each remove clears the cached alias list.
		String[] aliases = getAliases();

        for (String currentAlias : aliases)
			remove(currentAlias);
	}

	/**
	 * This method is used to put database information persistently.
	 * Only an active flag set to TRUE and the password are written.
	 *
	 * @param alias the alias of the database information to put
	 * @param property the information key for the value (like PORT, SYSTEM,
	 * ...)
	 * @param value the information value
	 */
	public static void put(String alias, String property, String value) {

		// Loads a fresh copy; only two cases write anything. Setting ACTIVE to TRUE marks this
		// alias active and all others FALSE. A PASSWORD is stored as given. Every other property,
		// and ACTIVE with any other value, changes nothing.
		Properties databaseInfos = load();

		// Throws NullPointerException if property is null, or if property is ACTIVE and value is
		// null.
		if (property.equals(IS_ACTIVE) && value.equals(IS_ACTIVE_TRUE)) {
			setDefaultProperty(databaseInfos, alias);
		} else {
			if (property.equals(PASSWORD)) {
				putPersistent(databaseInfos, alias, property, value);
			}  
		}
	}
	
	
	

	/**
	 * A null alias means the "Default" alias. Missing properties other than PASSWORD come back as
	 * null.
	 */
	public static DatabaseInfo newDatabaseInfo(String alias) {

		if (alias == null)
			alias = DatabaseInfoContainer.getDefaultAlias();

		DatabaseInfo dbInfo = new DatabaseInfo(
				alias,
				get(alias, DatabaseInfoContainer.SYSTEM),
				get(alias, DatabaseInfoContainer.DATABASE),
				get(alias, DatabaseInfoContainer.SERVER),
				get(alias, DatabaseInfoContainer.PORT),
				get(alias, DatabaseInfoContainer.USER),
				get(alias, DatabaseInfoContainer.PASSWORD),
				get(alias, DatabaseInfoContainer.CLIENT),
				get(alias, DatabaseInfoContainer.IS_ACTIVE)
				);
		dbInfo.setSystemID(get(alias, DatabaseInfoContainer.SYSTEMID));
		dbInfo.setMessageServer(get(alias, DatabaseInfoContainer.MESSAGESERVER));
		dbInfo.setGroup(get(alias, DatabaseInfoContainer.GROUP));
		dbInfo.setIsBasisSystem(get(alias, DatabaseInfoContainer.IS_BASISSYSTEM));
		dbInfo.setIsR3System(get(alias, DatabaseInfoContainer.IS_R3SYSTEM));
		dbInfo.setConnectingString(get(alias, DatabaseInfoContainer.CONNECTING_STRING));
		dbInfo.setDriver(get(alias, DatabaseInfoContainer.DRIVER));
		return dbInfo;

	}

	/**
	 * Goes through put for each field, so it has the same rules: only PASSWORD and an ACTIVE of
	 * "TRUE" reach the file.
	 */
	public static void save (DatabaseInfo dbInfo) {
		String alias = dbInfo.getAlias();
		put(alias, SYSTEM, dbInfo.getSystem());
		put(alias, DATABASE, dbInfo.getDatabase());
		put(alias, SERVER, dbInfo.getServer());
		put(alias, PORT, dbInfo.getPort());
		put(alias, USER, dbInfo.getUser());
		put(alias, PASSWORD, dbInfo.getPassword());
		put(alias, CLIENT, dbInfo.getClient());
		put(alias, IS_ACTIVE, dbInfo.getIsActive());
		put(alias, SYSTEMID, dbInfo.getSystemID());
        put(alias, MESSAGESERVER, dbInfo.getMessageServer());
        put(alias, GROUP, dbInfo.getGroup()); 
        put(alias, IS_BASISSYSTEM, dbInfo.getIsBasisSystem());
        put(alias, IS_R3SYSTEM, dbInfo.getIsR3System());
		
	}


	/**
	 * This method is used to put persistent database information.
	 *
	 * @param alias the alias of the database information to put
	 * @param property the information key for the value (like PORT, SYSTEM,
	 * ...)
	 * @param value the information value
	 * @exception SXERuntimeException if the data could not
	 * be written to the file.
	 */
	private static void putPersistent(Properties databaseInfos, String alias,
		String property, String value) {

		// The key is built with blanks replaced, so the alias is stored in its key form.
		databaseInfos.put(createKey(alias, property), value);


		try {
			// The whole Properties object is written, replacing the file contents.
			save(databaseInfos);
		} catch (java.io.IOException ex) {
			throw new SXERuntimeException(
				"Writing to file " + FILE_NAME_CP + " failed.");
		}
	}



	/**
	 * Clears all cached state and reads the file again. The returned object is the same one now
	 * held in c_props, so changes to it are also seen by get.
	 */
	private static Properties load() {
		// reset static variables to force reinitialisation
		c_props = null;
		c_fileName = null;
		c_aliases = null;
		
		init();
		return c_props;
	}


	private static void save(Properties databaseInfos) throws java.io.IOException {

		// Makes sure c_fileName is set; it is only filled by a successful init.
		init();
		
		FileOutputStream out = null;
		try {
			// Writes to the decoded location of the loaded resource. This only works when that
			// resource is a plain file, not an entry inside an archive.
			out = new FileOutputStream(c_fileName);
			databaseInfos.store(out, FILE_HEADER);
		} finally {
			try {
				if (out != null) out.close();
			} catch (IOException ex) {
				// A failure to close is only traced; the store call has already finished.
				LOCATION.traceThrowableT(500, "Error closing file output stream for " + c_fileName,ex);
			}
		}
	}

	private static void setDefaultProperty(
		Properties databaseInfos,
		String alias) {
		// Marks this alias first, then every other alias FALSE, so at most one alias stays active.
		// Each putPersistent writes the file again.
		putPersistent(databaseInfos, replaceBlanks(alias), IS_ACTIVE, IS_ACTIVE_TRUE);

		// Runs after putPersistent, which does not clear the cache, so this may be the alias list
		// cached before the change.
		String[] aliases = getAliases();
		for (int i = 0; i < aliases.length; i++) {
			// this databaseInfo is not the default information.
			if (!aliases[i].equals(alias))
				putPersistent(databaseInfos, aliases[i], IS_ACTIVE, IS_ACTIVE_FALSE);
		}

	}

    /**
     * Null for any property without a default, e.g. DRIVER or CONNECTING_STRING.
     */
    private static String getDefaultValue(String property) {
    	
    	if (property.equals(DatabaseInfoContainer.IS_ACTIVE)) {
    		return DatabaseInfoContainer.IS_ACTIVE_DEFAULT;
    	} else if (property.equals(DatabaseInfoContainer.SYSTEM)) {
    		return DatabaseInfoContainer.SYSTEM_DEFAULT;
    	} else if (property.equals(DatabaseInfoContainer.DATABASE)) {
    		return DatabaseInfoContainer.DATABASE_DEFAULT;
    	} else if (property.equals(DatabaseInfoContainer.SERVER)) {
    		return DatabaseInfoContainer.SERVER_DEFAULT;
    	} else if (property.equals(DatabaseInfoContainer.PORT)) {
    		return DatabaseInfoContainer.PORT_DEFAULT;
    	} else if (property.equals(DatabaseInfoContainer.USER)) {
    		return DatabaseInfoContainer.USER_DEFAULT;
    	} else if (property.equals(DatabaseInfoContainer.PASSWORD)) {
    		return DatabaseInfoContainer.PASSWORD_DEFAULT;
    	} else if (property.equals(DatabaseInfoContainer.CLIENT)) {
    		return DatabaseInfoContainer.CLIENT_DEFAULT;
    	} else if (property.equals(DatabaseInfoContainer.SYSTEMID)) {
    		return DatabaseInfoContainer.SYSTEMID_DEFAULT;
    	} else if (property.equals(DatabaseInfoContainer.MESSAGESERVER)) {
    		return DatabaseInfoContainer.MESSAGESERVER_DEFAULT;
    	} else if (property.equals(DatabaseInfoContainer.GROUP)) {
    		return DatabaseInfoContainer.GROUP_DEFAULT;
    	} else if (property.equals(DatabaseInfoContainer.IS_BASISSYSTEM)) {
    		return DatabaseInfoContainer.IS_BASISSYSTEM_DEFAULT;
    	} else if (property.equals(DatabaseInfoContainer.IS_R3SYSTEM)) {
    		return DatabaseInfoContainer.IS_R3SYSTEM_DEFAULT;
    	}
    	return null;
    }

	/**
	 * This method is used to extract the file path from the URL. The problem
	 * is that the URL may contain blanks, tabs etc. and these must be decoded.
	 * Otherwise it is not possible to create a FileObject from this URL.
	 *
	 * @param url The URL to extract the path from the file
	 * @return The decoded path as String
	 */
	public static String getFileName(URL url) {
		// Decodes percent escapes, so "%20" in the path becomes a space. Uses the platform default
		// charset, because the overload without a charset is used.
		return URLDecoder.decode(url.getFile());
	}

	/**
	 * This method is used to create a key for the use with a will-be property.
	 * The stored key can be used for retrieving the property again for
	 * checking if the property is already existing.
	 * @param alias the alias of the database connection to create the key for
	 * @param key the information to get/put the key for
	 * @return A string containing the key
	 */
	private static String createKey(String alias, String key) {
		// Key form is alias#PROPERTY, e.g. "SPC Alias" with PORT gives "SPC", BLANK_REPLACER,
		// "Alias#PORT". An alias that itself contains '#' cannot be split back correctly.
		return replaceBlanks(alias) + "#" + key;
	}

	/**
	 * This method is used to replace all blanks with a special character
	 * that is defined in DatabaseInfoContainer.BLANK_REPLACER
	 * @param aString The string to replace the blank in
	 * @return The replaced string. If no blanks were contained, the input string
	 * is returned
	 */
	private static String replaceBlanks(String aString) {
		return aString.replace(' ', BLANK_REPLACER);
	}

	/**
	 * This method is used to replace all blanks that are 
	 * replaced by special character
	 * with the blank character.
	 * @param aString The string to replace the blank in.
	 * @return The replaced string. If no blanks were contained, the 
	 * input string is returned
	 */
	private static String replaceBlankReplacer(String aString) {
		return aString.replace(BLANK_REPLACER, ' ');
	}

	/**
	 * Returns the property that is stored in the properties list.
	 *
	 * @param key the whole key to split
	 * @return the string containing the property-string (e.g. "PORT") or
	 * null if the key does not contain the character '#'.
	 */
	private static String getProperty(String key) {
		// Splits at the first '#', so a property name may contain '#', but an alias may not.
		int i = key.indexOf('#');
		if (i == -1)
			return null;
		return key.substring(i + 1);
	}

	/**
	 * Returns the alias that is stored in the properties list.
	 * 
	 * @param key the whole key to split
	 * @return the string containing the alias-string (e.g. "SPCdatabase") or
	 * null if the key does not contain the character '#'.
	 */
	private static String getAlias(String key) {
		int i = key.indexOf('#');
		if (i == -1)
			return null;
		return key.substring(0,i);

	}

	/**
	 * Test cases.
	 * @param args not used
	 */
	public static void main(String[] args) {

		// Reads the file first, then writes through put, then lists the aliases again. Without a
		// dataloader folder the shipped file is copied to <tmp>/dataloader first, so only that copy
		// changes.
		if (StaticFileLocationHandler.getBaseName() == null) {
			File copy = new File(StaticFileLocationHandler.DATALOADER_FOLDER, FILE_NAME_CP);
			if (!copy.exists()) {
				copy.getParentFile().mkdirs();
				try (InputStream in = DatabaseInfoContainer.class.getResourceAsStream("/data/properties/databaseInfo.properties")) {
					Files.copy(in, copy.toPath());
				} catch (IOException e) {
					throw new SXERuntimeException("Couldn't copy the file '" + FILE_NAME_CP + "' to " + StaticFileLocationHandler.DATALOADER_FOLDER, "DatabaseInfo");
				}
			}
			StaticFileLocationHandler.setDefaultBaseName();
			System.out.println("FILE=" + copy.getPath());
		}
		String[] aliases = getAliases();
		String[] properties;
		for (String currentAlias : aliases) {
			properties = getProperties(currentAlias);
            for (String property : properties)
                System.out.println(
                		"ALIAS=" + currentAlias + "  " +
                		"PROPERTY=" + property + "  " +
                		"VALUE=" + get(currentAlias, property));
        }
		
		createDefaultDatabaseInfo();
		String alias = ALIAS_DEFAULT;
		properties = getProperties(alias);
        for (String property : properties)
            System.out.println(
            		"ALIAS=" + alias + "  " +
            		"PROPERTY=" + property + "  " +
            		"VALUE=" + get(alias, property));
        
        
        // Only the PASSWORD and ACTIVE lines are stored. The second block below sets SPCAlias
        // active, which sets "SPC Alias" back to FALSE.
        put("SPC Alias", SYSTEM, "Oracle");
        put("SPC Alias", DATABASE, "spc2");
        put("SPC Alias", SERVER, "dbserver.example");
        put("SPC Alias", PORT, "1433");
        put("SPC Alias", USER, "sa");
        put("SPC Alias", PASSWORD, "");
        put("SPC Alias", CLIENT, "100");
        put("SPC Alias", IS_ACTIVE, DatabaseInfoContainer.IS_ACTIVE_TRUE);

        put("SPCAlias", SYSTEM, "Oracle");
        put("SPCAlias", DATABASE, "spc2");
        put("SPCAlias", SERVER, "dbserver.example");
        put("SPCAlias", PORT, "1433");
        put("SPCAlias", USER, "sa");
        put("SPCAlias", PASSWORD, "");
        put("SPCAlias", CLIENT, "100");
        put("SPCAlias", IS_ACTIVE, IS_ACTIVE_TRUE);
        

        aliases = getAliases();
        for (String currentAlias : aliases) {
                properties = getProperties(currentAlias);
                for (String property : properties)
                    System.out.println(
                    		"ALIAS=" + currentAlias + "  " +
                    		"PROPERTY=" + property + "  " +
                    		"VALUE=" + get(currentAlias, property));
        }

	}

}
