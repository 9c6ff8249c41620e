/*
 * Twelve string keys on a ServerCommand subtype, mirroring GetServerParameters_ name for name and
 * value for value.
 */
package com.sap.sxe.socket.shared.command;

public interface SetServerParameters_ extends ServerCommand {
				String PORT = "port";
				String ENCODING = "encoding";
				String LOGFILE = "logfile";
				/**
				 * The value is the singular "logMessage", the same string the getter interface
				 * uses for this name.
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
