package com.sap.sxe.db.info;

import com.sap.sxe.sys.exc.SXEIllegalArgumentException;

/**
 * This class creates connecting strings (e.g. JDBC URLs for a
 * JDBC-connection) from the database information of an alias or from
 * the given system, driver, server, port and database.
 * The getURL(alias)-method is convenient for determining a URL for the
 * connection for a given alias.
 *
 */

public final class DatabaseURLGenerator {

    /** This driver needs a special handling! */
    public static final String JDBC_JTDS="net.sourceforge.jtds.jdbc.Driver";
    public static final String JDBC_MSSQL="com.microsoft.sqlserver.jdbc.SQLServerDriver";
    public static final String ORACLE="oracle.jdbc.driver.OracleDriver";
    public static final String ODBC_MS="com.ms.jdbc.odbc.JdbcOdbcDriver";
    public static final String ODBC_SUN="sun.jdbc.odbc.JdbcOdbcDriver";
    public static final String SAP_DB="com.sap.dbtech.jdbc.DriverSapDB";
    public static final String MYSQL="com.mysql.jdbc.Driver";
    public static final String HANA="com.sap.db.jdbc.Driver";
    public static final String RFC = "RFC";

    public static final String SYSTEM_SQL_SERVER = "Microsoft SQL Server";
    public static final String SYSTEM_SQL_SERVER_2 = "Microsoft SQL Server 2";
    public static final String SYSTEM_SAP_DB = "SAP DB";
    public static final String SYSTEM_ORACLE = "Oracle";
    public static final String SYSTEM_RFC = "RFC";
    public static final String SYSTEM_MYSQL = "MySQL";
    public static final String SYSTEM_HANA = "HANA";

    public static final String LOCAL_HOST = "localhost";

	/**
	 * This method is used to create a URL for the given alias.
	 *
	 * @param alias the alias to create the information for.
	 * @return the URL containing the information
	 */
	public static final String getURL(String alias) {

		DatabaseInfo dbInfo = DatabaseInfoContainer.newDatabaseInfo(alias);

        // Do we have to create a connecting string for a 'real' SAP system
        // no JDBC-driver
        if (dbInfo.getMessageServer() != null && dbInfo.getGroup() != null) {
            return getURLForBasisSystem(dbInfo.getServer(), dbInfo.getMessageServer(),
                            dbInfo.getGroup(), dbInfo.getClient());
        } else {
            // Passes true for isSql7, which only reaches getURLForJtds, and that method does not
            // read it.
            return getURL(dbInfo.getDatabase(), dbInfo.getSystem(),
                            dbInfo.getDriver(), dbInfo.getServer(),
                            dbInfo.getPort(), true);
        }
	}

	/**
	 * This method is used to create a URL for a given system and database.
	 *
	 * @param database the database to create the parameter for
	 * @param system the system the database is on
	 * @param server the server machine the DB is located
	 * @param port the port number of the DB
	 * @return the URL containing the information
	 */

	public final static String getURL(
		String database,
		String system,
		String server,
		String port) {
		// No driver given, so the URL is chosen by the system name alone.
		return getURL(database, system, null, server, port);
	}

	/**
	 * This method is used to create a URL for a given system and database.
	 *
	 * @param database the database to create the parameter for
	 * @param system the system the database is on
	 * @param server the server machine the DB is located
	 * @param port the port number of the DB
	 * @param isSql7 flag that indicates ms sql 7 when true
	 * @return the URL containing the information
	 */
	public final static String getURL(
		String database,
		String system,
		String server,
		String port,
		boolean isSql7) {
		return getURL(database, system, null, server, port, isSql7);
	}

	/**
	 * This method is used to create a URL for a given system and database.
	 *
	 * @param database the database to create the parameter for
	 * @param system the system the database is on
	 * @param driver the driver to use when stuff for special treating is needed.
	 * @param server the server machine the DB is located
	 * @param port the port number of the DB
	 * @return the URL containing the information
	 */
	public final static String getURL(
		String database,
		String system,
		String driver,
		String server,
		String port) {
		return getURL(database, system, driver, server, port, false);
	}

	/**
	 * This method is used to create a URL for a given system and database.
	 *
	 * @param database the database to create the parameter for
	 * @param system the system the database is on
	 * @param driver the driver to use when stuff for special treating is needed.
	 * @param server the server machine the DB is located
	 * @param port the port number of the DB
	 * @param isSql7 flag that indicates ms sql 7 when true
	 * @return the URL containing the information
	 */
	public final static String getURL(
		String database,
		String system,
		String driver,
		String server,
		String port,
		boolean isSql7) {
		String theURL = "";

		// An explicit driver takes priority over the system name. Only the jTDS check ignores
		// case; the other driver names must match exactly.
		if ((driver != null)
			&& (driver.equalsIgnoreCase(JDBC_JTDS))) {
			theURL = getURLForJtds(database, server, port, isSql7);
		} else if ((driver != null)
			&& (driver.equals(ORACLE))) {
			theURL = getURLForOracle(database, server, port);
		} else if (
			(driver != null)
				&& (driver.equals(ODBC_MS) || driver.equals(ODBC_SUN))) {
			theURL = getURLForODBC(database);
		} else if ((driver != null) && (driver.equals(SAP_DB))) {
			theURL = getURLForSapDB(database, server);
		} else if ((driver != null) && (driver.equals(MYSQL))) {
			theURL = getURLForMySQL(database, server, port);
		} else if ((driver != null) && (driver.equals(HANA))) {
			theURL = getURLForHana(database, server, port);
		} else if (system != null) {
			if (system.equals(SYSTEM_SQL_SERVER)) {
				theURL = getURLForJtds(database, server, port, isSql7);
			} else if (system.equals(SYSTEM_SQL_SERVER_2)) {
				theURL = getURLForMsSql(database, server, port);
			} else if (system.equals(SYSTEM_ORACLE)) {
				theURL = getURLForOracle(database, server, port);
			} else if (system.equals(SYSTEM_SAP_DB)) {
				theURL = getURLForSapDB(database, server);
			} else if (system.equals(SYSTEM_HANA)) {
				theURL = getURLForHana(database, server, port);
			} else if (system.equals(SYSTEM_MYSQL)) {
				theURL = getURLForMySQL(database, server, port);
			} else if (system.equals(SYSTEM_RFC)) {
				// RFC systems do not use a JDBC URL, so an empty string is returned.
				theURL = "";
			} else {
				// Throws if neither the driver nor the system matches anything known.
				throw new SXEIllegalArgumentException(
					"System: "
						+ system
						+ " and driver: "
						+ driver
						+ " are not a supported.");
			}
		} else {
			// Both driver and system are null or unknown.
			throw new SXEIllegalArgumentException(
				"System: "
					+ system
					+ " and driver: "
					+ driver
					+ " are not a supported.");
		}
		return theURL;
	}

	/**
	 * Connector/J settings the engine needs: catalog null means the connection's database, and
	 * index statistics come from the information schema.
	 */
	private static final String MYSQL_SETTINGS = "?nullDatabaseMeansCurrent=true&useInformationSchema=true";

	/**
	 * Create a URL for a MySQl database following the schema jdbc:mysql://HOST:PORT/DATABASE
	 * @param database the database
	 * @param server the host name
	 * @param port the port
	 * @return the URL
	 */
	private static String getURLForMySQL(
		String database,
		String server,
		String port) {
		String theURL = "";
		try {
			theURL =
				"jdbc:mysql://" + server + ":" + port + "/" + database + MYSQL_SETTINGS;
		} catch (NumberFormatException ex) {
			theURL =
				"jdbc:mysql://" + server + ":3306/" + database + MYSQL_SETTINGS;
		} 
		return theURL;
	}

	/**
	 * Throws NullPointerException for a null system and SXEIllegalArgumentException for an unknown
	 * one. RFC maps to the marker "RFC", not to a driver class.
	 */
	public static final String getDefaultDriver(String system) {

		if (system.equals(SYSTEM_SQL_SERVER)) {
			return JDBC_JTDS;
		} else if (system.equals(SYSTEM_SQL_SERVER_2)) {
			return JDBC_MSSQL;
		} else if (system.equals(SYSTEM_ORACLE)) {
			return ORACLE;
		} else if (system.equals(SYSTEM_SAP_DB)) {
			return SAP_DB;
		} else if (system.equals(SYSTEM_RFC)) {
			return RFC;
		} else if (system.equals(SYSTEM_MYSQL)) {
			return MYSQL;
		}
		else if (system.equals(SYSTEM_HANA)) {
			return HANA;
		} else {
			throw new SXEIllegalArgumentException(
				system + "is not a supported database system.");
		}

	}

	/**
	 * This method is used to create an URL for a MS-SQL-server following
	 * the schema jdbc:jtds:sqlserver://HOST:PORT;DatabaseName=DATABASE.
	 * @param database the database
	 * @param server the host name
	 * @param port the port
	 * @param isSql7 flag that indicates ms sql 7 when true (not evaluated)
	 * @return the URL
	 */
	private static final String getURLForJtds(
		String database,
		String server,
		String port,
		boolean isSql7) {
		String theURL = "";
		theURL = "jdbc:jtds:sqlserver://" + server + ":" + port + ";DatabaseName=" + database+ "";

		return theURL;
	}
	
	/**
     * This method is used to create an URL for a MS-SQL-server following
     * the schema jdbc:sqlserver://HOST:PORT;databaseName=DATABASE.
     * @param database the database
     * @param server the host name
     * @param port the port
     * @return the URL
     */
    private static final String getURLForMsSql(
        String database,
        String server,
        String port) {
        return "jdbc:sqlserver" + "://" + server + ":" + port + ";" + "databaseName" + "=" + database + ";";
    }

	/**
	  * Create a URL for Oracle like
	  * jdbc:oracle:thin:@<host>:<port>:<database>
	  * @param database the database
	  * @param server the host name
	  * @param port the port
	  * @return the URL
	  */
	private static final String getURLForOracle(
		String database,
		String server,
		String port) {
		String theURL = "";

		// Uses the SID form with a colon, e.g. "jdbc:oracle:thin:@host:1521:ORCL", not a service
		// name.
		theURL = "jdbc:oracle:thin:@" + server + ":" + port + ":" + database;
		return theURL;
	}

	/**
	  * Create a URL with the schema jdbc:odbc:DATABASE.
	  * @param database the database
	  * @return the URL
	  */
	private static final String getURLForODBC(String database) {
		String theURL = "";
		// The database is the ODBC data source name; the server and port are not used.
		theURL = "jdbc:odbc:" + database;
		return theURL;
	}

	/**
	  * Create a URL for SAP DB Schemata i.e.
	  * jdbc:sapdb://SERVER/DATABASE
	  * @param database the database
	  * @param server the host name
	  * @return the URL
	  */
	private static final String getURLForSapDB(
		String database,
		String server) {

		String theURL =
			"jdbc:sapdb://" + server + "/" + database;
		return theURL;
	}
	/**
	 * This method is used to create a connecting string for SAPABAP system
	 * using a message server.
	 * @param server the name of the SAP system
	 * @param messageServer name of the message server of the SAP system
	 * @param group the logon group
	 * @param client number of the SAP client
	 * @return the connecting string
	 */
	public static final String getURLForBasisSystem(
	    String server,
	    String messageServer,
	    String group,
	    String client
	) {
		// Fields are separated by spaces, e.g. "CLIENT=100 GROUP=PUBLIC MSHOST=ms R3NAME=UFC". A
		// value that contains a space would break the format.
		String theURL = 
	      "CLIENT=" + client + " " +
          "GROUP=" + group + " " + 
          "MSHOST=" + messageServer + " " +
          "R3NAME=" + server;
		return theURL;
	}
	/**
	 * This method is used to create a connecting string for SAPABAP system
	 * using an application server.
	 * @param applicationServer the host name of the application server
	 * @param systemNo the system number
	 * @param sapClient number of the SAP client
	 * @return the connecting string
	 */
	public static final String getURLForBasisServerConnection(
	    String applicationServer,
	    String systemNo,
	    String sapClient
	) {
		// For example, "CLIENT=100 ASHOST=app SYSNR=00".
		String theURL = 
	      "CLIENT=" + sapClient + " " +
          "ASHOST=" + applicationServer + " " + 
          "SYSNR=" + systemNo;
		return theURL;
	}
    /**
     * This method is used to create a URL for Hana Schemata
     * i.e. jdbc:sap://<host>:<port>/?databaseName=<database>
     * @param database the database
     * @param server the host name
     * @param port the port
     * @return the URL
     */
    private static final String getURLForHana(
        String database,
        String server,
        String port) {

        String theURL =
            "jdbc:sap://" + server + ":" + port + "/?databaseName=" + database;
        return theURL;
    }

}
