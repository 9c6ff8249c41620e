/*
 * Twelve string keys on a ServerCommand subtype, identical name for name and value for value to
 * those of SetServerParameters_.
 */
package com.sap.sxe.socket.shared.command;

public interface GetServerParameters_ extends ServerCommand {
	        String PORT = "port";
			String ENCODING = "encoding";
			String LOGFILE = "logfile";
			/**
			 * The plural-looking name maps to the singular "logMessage".
			 */
			String LOG_MESSAGES = "logMessage";
			String CONNECT_TIMEOUT = "connectTimeout";
			String SESSION_TIMEOUT = "sessionTimeout";
			String ADMIN_ENABLED = "adminEnabled";
			String FTP_SERVER = "ftpServer";
			String FTP_LOGIN = "ftpLogin";
			String FTP_PASSWORD = "ftpPassword";
			String MIMES_DIRECTORY = "mimesDirectory";
			String ADMIN_PASSWORD = "adminPassword";
}
