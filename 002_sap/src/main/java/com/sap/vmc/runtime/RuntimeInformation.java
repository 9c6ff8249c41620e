package com.sap.vmc.runtime;

import com.sap.vmc.runtime.info.DatabaseSystem;

/**
 * Information about the runtime the engines run in: the current user's settings and the database
 * system. getInstance() creates the implementation named in the system property
 * vmc.runtimeInformationImpl.
 */
public abstract class RuntimeInformation {

	public static final String IMPLEMENTATION_PROPERTY = "vmc.runtimeInformationImpl";

	private static RuntimeInformation instance = null;

	/**
	 * Locale settings of a user.
	 */
	public interface LocaleSettings {
		/**
		 * @return the user's language as ISO code, e.g. "EN"
		 */
		String getISOLanguage();
	}

	/**
	 * The current user.
	 */
	public interface UserInfo {
		LocaleSettings getLocaleSettings();
	}

	/**
	 * Returns the implementation named in vmc.runtimeInformationImpl, or null when the property
	 * is not set. The instance is kept until the property names another class.
	 */
	public static synchronized RuntimeInformation getInstance() {
		// The property is read on every call, so changing it switches the implementation at the
		// next call.
		String className = System.getProperty(IMPLEMENTATION_PROPERTY);
		if (className == null || className.length() == 0) {
			// An unset or empty property returns null, but the cached instance is kept.
			return null;
		}
		// An instance is reused only while the property names its exact class.
		if (instance == null || !instance.getClass().getName().equals(className)) {
			try {
				// The class needs an accessible constructor without arguments.
				instance = (RuntimeInformation) Class.forName(className).getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				// Any failure, including a class that is not a RuntimeInformation, is rethrown as
				// IllegalStateException.
				throw new IllegalStateException("cannot create runtime information " + className, e);
			}
		}
		return instance;
	}

	public abstract UserInfo getUserInfo();

	public abstract DatabaseSystem getDatabaseInfo();
}
