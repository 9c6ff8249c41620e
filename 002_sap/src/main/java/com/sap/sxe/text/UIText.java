package com.sap.sxe.text;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.log.log_api;
import com.sap.sxe.sys.exc.ExceptionTypes;
import com.sap.sxe.util.properties.PropertyManager;

import java.io.File;
import java.util.Enumeration;
import java.util.Locale;

/**
 * A class to load user interface text depending on locale.
 *
 */
public class UIText {

	/**
	 * Shared debug and warning channel for file lookup, separate from the error log written
	 * through log_api.
	 */
	private static final ILoggingHandle LOCATION = LoggingServiceFactory
			.getLoggingHandle(UIText.class);

	/**
	 * the locale of this text
	 */
	private Locale _locale;

	/**
	 * the property manager used to fetch property values
	 */
	private PropertyManager _manager;

	/**
	 * the language of this object
	 */
	private String _language;

	/**
	 * name of the text file. The localized name will be computed from this name
	 * and the given language.
	 */
	private String _baseName;

	/**
	 * Create an UIText object. The text will be loaded from the uitext_*.properties
	 * files
	 */
	public UIText()
	{
		init("uitext");
	}

	/**
	 * Create an UIText object.
	 * @param	baseFileName the base name of the file
	 */
	public UIText(String baseFileName)
	{
		init( baseFileName );
	}

	/**
	 * @param filename the base name of the file
	 */
	private void init(String filename) {
		_baseName = filename;
		// The language is lower-cased to "en", and the first setLanguage call always loads,
		// because _language is still null.
		setLanguage("EN");
	}

	/**
	 * @return the language of the text object
	 */
	public String getLanguage() {
		return _language;
	}

	/**
	 * Sets the language.
	 * @param	language the new language
	 */
	public void setLanguage(String language) {
		// the language should always be lower case
		language = language.toLowerCase();

		// something changed?
		if (language == null || !language.equals(_language)) {
			// remember our language
			_language = language;

			// get a locale for that language
			// use the default locale for the default country
			Locale dummy = Locale.getDefault();
			// Only the language comes from the caller; the country is taken from the JVM default
			// locale.
			_locale = new Locale(language, dummy.getCountry());

			// The cache key joins base name and language without a separator, for example "uitext"
			// + "msgs" + "de" gives "uitextmsgsde".
			String cacheKey = "uitext" + _baseName + _language;
			PropertyManager cached = PropertyManager
					.getManagerForKey(cacheKey);
			if (cached != null) {
				_manager = cached;
			}
			else {
				// read text file using the locale
				String fileName = getLocalizedName(_locale, _baseName,
						"properties");
				LOCATION.debugT("using iu text file name " + fileName);
				if (fileName == null) {
					// keep going, nothing to do, log an error
					log_api.log_write_msg("SXE", "UIText",
							ExceptionTypes.ERROR,
							"Couldn't find any language dependent text file named "
									+ _baseName);
					// A missing file is not put in the cache, so the next change to this language
					// searches again.
					_manager = null;
				}
				else {
					_manager = PropertyManager.getManager(fileName);
					// Later UIText objects with the same base name and language reuse this manager
					// instead of reading the file again.
					PropertyManager.setManagerForKey(cacheKey, _manager);
				}
			}
		}
	}

	/**
	 * @return an enumeration of the keys available in the language dependent
	 *         text file, null if the text file couldn't be accessed
	 */
	public Enumeration keys() {
		if (_manager == null) {
			return null;
		}

		return _manager.keys();
	}

	/**
	 * @return the value for the given key, null if there is no text file
	 */
	public String get(String key) {
		if (_manager == null) {
			return null;
		}
		else {
			String prop = _manager.getProperty(key);
			if (prop == null) {
				log_api.log_write_msg("SXE", "UIText",
						ExceptionTypes.ERROR, "language dependent text " + key
								+ " not found");
				// An unknown key still returns a visible placeholder rather than null, so callers
				// can tell a missing file (null) from a missing key.
				return key + " (missing)";
			}
			return prop;
		}
	}

	/**
	 * Given a base name for a resource, find a locale specific version of that
	 * basename. The procedure is to start with the language of the requested
	 * locale to get a filename. If that file does not exist, revert to the
	 * language of the default locale. Finally, you get to use the unlocalized
	 * file.
	 * 
	 * @param locale
	 *            a locale object
	 * @param basename
	 *            the base name of the resource file
	 * @param extension
	 *            the extension of the file. (not including the '.')
	 * @return a filename, or null if nothing was found
	 */
	public static String getLocalizedName(Locale locale, String basename,
			String extension) {
		// Pin to US if nothing was specified
		if (locale == null) {
			// A null locale falls back to US, so the first try uses the "en" file.
			locale = Locale.US;
		}

		// name for custom language
		String result = _findLocalizedName("text" + File.separator + basename
				+ "_" + locale.getLanguage() + "." + extension);

		// name for default language
		if (result == null) {
			Locale defaultLocale = Locale.getDefault();
			result = _findLocalizedName("text" + File.separator + basename
					+ "_" + defaultLocale.getLanguage() + "." + extension);
		}

		// unlocalized name
		if (result == null) {
			result = _findLocalizedName("text" + File.separator + basename + "." + extension);
		}

		return result;
	}

	/**
	 * @return true if there is a properties manager, false otherwise
	 */
	public boolean isAvailable() {
		return _manager != null;
	}

	/**
	 * Try to find the file for the given name.
	 * 
	 * @param name
	 *            the name of the text file. The name should not contain the
	 *            slash after the app directory.
	 * @return the same name, or null if the file couldn't be found
	 */
	private static String _findLocalizedName(String name) {
		// The name is appended directly to the base directory, so that directory must already end
		// in a separator.
		String filename = StaticFileLocationHandler.getBaseName() + name;

		LOCATION.debugT("try to load text file " + filename);

		File f = new File(filename);
		if (f.exists() && f.canRead()) {
			// Returns the relative name, not the full path, because callers resolve it against the
			// same base.
			return name;
		}
		else {
			LOCATION.warningT("cannot find ui test file " + filename);

			return null;
		}
	}
}
