package com.sap.custdev.projects.fbs.slc.dataloader.db;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.db;

public class DbManager
{
	/**
	 * Trace location.
	 */
	private static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(DbManager.class);

	private static DbManager _instance = null;

	/**
	 * Singleton.
	 */
	public static synchronized DbManager getInstance()
	{

		if (_instance == null)
		{
			_instance = new DbManager();
		}

		return _instance;
	}

	/**
	 * Open connection.
	 * 
	 * @param connectionString
	 * @param userName
	 * @param password
	 * @param driver
	 */
	public db openDb(String connectionString, String userName, String password, String driver)
	{

		// Create new connection.
		db instance = db.db_open(connectionString, userName, password, driver);

		// log message
		String message = "Open DB: " + instance.toString();
		_location.debugT(message);

		return instance;
	}

	/**
	 * Close connection.
	 * 
	 * @param instance
	 */
	public void closeDb(db instance)
	{

		// The connection is closed before logging, so the logged in-use flag reflects the state
		// after closing.
		instance.db_close();

		// log message
		String message = "Close DB: " + instance.toString() + "(" + instance.db_is_in_use() + ")";
		_location.debugT(message);
	}

}
