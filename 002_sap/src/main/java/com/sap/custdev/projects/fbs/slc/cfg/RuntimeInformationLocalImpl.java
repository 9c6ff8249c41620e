package com.sap.custdev.projects.fbs.slc.cfg;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.custdev.projects.fbs.slc.util.MissingConfigurationException;
import com.sap.sxe.db.CustomDatabaseInfo;
import com.sap.sxe.loader.download.MyLocale;
import com.sap.vmc.runtime.RuntimeInformation;
import com.sap.vmc.runtime.info.DatabaseSystem;

/**
 * Runtime information of the dataloader: the user language is the download language, the
 * database system is the one CustomDatabaseInfo reads from the local configuration.
 */
public class RuntimeInformationLocalImpl extends RuntimeInformation {

	private static final ILoggingHandle LOGGER = LoggingServiceFactory.getLoggingHandle(RuntimeInformationLocalImpl.class);

	private static final String DEFAULT_LANGUAGE = "EN";

	/**
	 * There is one UserInfo per instance, but the language is read on every call, so a later
	 * change of the download language is seen.
	 */
	private final UserInfo userInfo = new UserInfo() {
		public LocaleSettings getLocaleSettings() {
			return new LocaleSettings() {
				public String getISOLanguage() {
					String language = MyLocale.getLanguage();
					// A missing language falls back to EN, and "de" gives "DE".
					return language == null ? DEFAULT_LANGUAGE : language.toUpperCase();
				}
			};
		}
	};

	@Override
	public UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * @return the database system, or null when no database configuration is found
	 */
	@Override
	public DatabaseSystem getDatabaseInfo() {
		try {
			// A new instance is made on each call; callers must handle the null returned when the
			// configuration is missing.
			return new CustomDatabaseInfo();
		} catch (MissingConfigurationException e) {
			LOGGER.warningT("no database configuration: " + e.getMessage());
			return null;
		}
	}
}
