package com.sap.sxe.util.converter;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;

import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * The Converter class supplies conversion rules for: - SAP SBC codepages vs.
 * Java encodings - SAP 2 byte codepages vs. Java Unicode encoding - ISO
 * languages vs. Sap 1 byte codepage vs. Sap 2 byte codepages vs. Java Unicode
 * encoding
 * <p>
 * The converter rules are stored in a property file called converter.properties
 * <p>
 * The information stored per SAP codepage is a ':' separated list starting
 * with the Java encoding, followed by the EBCDIC marker, and containing
 * whether the character set is Unicode based and coded on 1 or 2 bytes.
 * <p>
 * The properties can be accessed like:
 * Converter.getProperties().getProperty()
 */

public class Converter {
	private static LocalizableCategory _category = LocalizableCategory.getCategory("/Dataloader");
	private static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(Converter.class);

	//
	// property file name
	//
	public final static String PROPERTY_FILE = "converter.properties";

	/**
	 * stores the converter properties after loading
	 */
	private static java.util.Properties _properties = init_properties();

	//
	// stores the Java encoding for this system once it has been determined
	//
	private static String systemEncoding = null;

	//
	// store all the codepage stuff we had using the default values, just to
	// prevent double error messages ...
	//
	private static Hashtable reportedCodepageErrors = new Hashtable();

	//
	// loads the converter properties
	//
	private static Properties init_properties() {

		// ========================================
		// get the property file from the dataloader resources
		// ========================================
		java.io.InputStream dataLoaderResourceStream = null;
		java.util.Properties props = new java.util.Properties();
		try {

			// A missing resource may leave the stream null, and load then throws; only IOException
			// is caught here.
			dataLoaderResourceStream = StaticFileLocationHandler.getDataloaderResourceAsStream(PROPERTY_FILE);
			props.load(dataLoaderResourceStream);
		} catch (java.io.IOException e) {
			_location.traceThrowableT(500, "Error loading dataloader properties", e);
		} finally {
			try {
				if (dataLoaderResourceStream != null) {
					dataLoaderResourceStream.close();
				}
			} catch (java.io.IOException e) {
				_category.logT(500, _location, "Error closing DataLoader Resource Streams");
			}
		}

		// ========================================
		// return the properties
		// ========================================
		return props;
	}

	/**
	 * method to provide thread safe access to property file data.
	 * java.util.Properties methods are synchronized
	 */
	public static Properties getProperties() {
		return _properties;
	}

	/**
   * Get the Java encoding for a given character set. If the
   * character set isn't found in the converter.properties files, the
   * current character set on the system (normally the root character
   * set, unless the user has changed it) is used.
   *
   * @param sapCodepage character set in SAP format (character set number)
   *
   * @return String character set in Java format (encoding). If the
   * character set isn't found in the converter.properties files, the
   * current character set on the system (normally the root character
   * set, unless the user has changed it) is used.
   * Never throws any exception when converting from SAP character set
   * to Java encoding.
   */
	public static String getEncodingForSapCodepage(String sapCodepage) {
		// get the property for this SAP codepage

		String property = _properties.getProperty(sapCodepage);
		if (property != null && property.length() != 0) {
			// The entry must have at least four ':' fields (encoding:EBCDIC marker:unicode:bytes),
			// otherwise nextToken throws NoSuchElementException.
			StringTokenizer st = new StringTokenizer(property, ":");
			String encoding = st.nextToken();

			// These three calls only check that the fields are present, and their values are
			// discarded.
			st.nextToken();
			st.nextToken();
			st.nextToken();

			// StringTokenizer never returns an empty or null token, so only "undefined" falls back
			// to the system encoding.
			if (encoding == null || encoding.length() == 0 || encoding.equalsIgnoreCase("undefined")) {
				//
				// a Java encoding has not been specified, use the system
				// default
				//
				String local = "";
				if (systemEncoding == null) {
					systemEncoding = System.getProperty("file.encoding");
					local = "local ";
				}
				encoding = systemEncoding;

				//
				// avoid multiple messages for the same codepage !
				//
				if (reportedCodepageErrors.get("ENC_" + sapCodepage) == null) {
					_category.logT(500, _location
							, "No JAVA encoding defined for SAP codepage number "
							+ sapCodepage + " in " + PROPERTY_FILE + " file. "
							+ "Using " + local + "JAVA encoding " + encoding + " instead.");

					reportedCodepageErrors.put("ENC_" + sapCodepage, "");
				}
			}
			return encoding;
		} else {
			//
			// a Java encoding has not been specified, use the system
			// default
			//
			String local = "";
			// An unknown codepage gets the JVM file.encoding, which is read once and cached for
			// all later calls.
			if (systemEncoding == null) {
				systemEncoding = System.getProperty("file.encoding");
				local = "local ";
			}

			if (reportedCodepageErrors.get("ENT_" + sapCodepage) == null) {
				_category.logT(500, _location
						,"No JAVA encoding defined for SAP codepage number "
						+ sapCodepage + " in " + PROPERTY_FILE + " file. "
						+ "Using " + local + "JAVA encoding " + systemEncoding
						+ " instead.");

				reportedCodepageErrors.put("ENT_" + sapCodepage, "");
			}
			return systemEncoding;
		}
	}

	/**
	 * Get the SAP codepage number associated to a ISO Language. The values are
	 * stored in the converter.properties.
	 * <p>
	 * Behaviour :
	 * 0) the input parameter partner_codepage is the current remote SAP codepage.
	 * 1) SAPcodepage's found in the property file are returned.
	 * 2a) If no SAPcodepage is found in the property file and the remote trans type is not DBCS/ASBC 2 byte, 
	 *     then the partner_codepage is returned (normally A1, the same again).
	 * 2b) If no SAPcodepage is found in the property file and the remote trans type is DBCS/ASBC 2 byte, 
	 *     then the partner_codepage is returned (e.g. it will be A3 for japanese and korean).
	 *
	 * @param language
	 *            java language ISO code
	 * @param partnerCodepage current RFC partner codepage, used as default
	 * @param isEBCDIC some codepage are EBCDICs
	 * @param isCodedOn2Bytes characters are coded in 2 bytes
	 * @return SAP codepage number or default codepage
	 * 
	 */
	public static String getSapCodepageForIsoLanguage(String language, String partnerCodepage, boolean isEBCDIC,
													  boolean isCodedOn2Bytes) {

		String sapCodepage = null;
		String property = null;

		if (isEBCDIC) {
			// EBCDIC lookups use the key "language,EBCDIC", for example "de,EBCDIC".
			property = _properties.getProperty(language + "," + "EBCDIC");
		} else if (!isCodedOn2Bytes) {
			// only codepages coded on 1 byte are looked up by language
			property = _properties.getProperty(language);
		}

		// 2-byte partners skip the lookup, so they always land here and get the partner codepage
		// without a warning.
		if ((property == null) || (property.length() == 0)) {
			// 2b) If no SAPcodepage is found in the property file and the remote SAP codepage 
			//     is a codepage coded on 2 bytes, 
			//     then the partner_codepage is returned (e.g. it will be A3 for japanese and korean).
			if (isCodedOn2Bytes) {
				sapCodepage = partnerCodepage;
			} else {
				// 2a) If no SAPcodepage is found in the property file and the remote SAP codepage is not
				//     a codepage coded on 2 bytes, 
				//     then the partner_codepage is returned (normally A1, the same again).
				if (reportedCodepageErrors.get("LNG_" + language) == null) {
					_category.logT(500, _location
							, "No SAP codepage number defined for language " + language + " in " + PROPERTY_FILE + " file. "
							+ "Using current RFC partner codepage number " + partnerCodepage + ".");
					reportedCodepageErrors.put("LNG_" + language, "");
				}
				sapCodepage = partnerCodepage;
			}

		} else {
			// 1) SAPcodepage's found in the property file are returned.
			sapCodepage = property;
		}
		return sapCodepage;
	}

	/**
	 * Returns true if a code page set is an EBCDIC character set.
	 * This is determined by reading 'converter.properties'
	 *
	 * @param sapCodepage
	 * @return true if an EBCDIC set, FALSE othrwise.
	 */
	public static boolean isEBCDICCodepage(String sapCodepage)
	{
		String property = _properties.getProperty(sapCodepage);

		if (property == null || property.length() == 0) {
			if (reportedCodepageErrors.get("EBC_" + sapCodepage) == null)
			{
				_category.logT(500, _location
						, "No entry for SAP codepage number " + sapCodepage + " in " + PROPERTY_FILE + " file. "
						+ "Cannot determine whether this codepage is an EBCDIC codepage or not. "
						+ "Assuming a non-EBCDIC codepage.");
				reportedCodepageErrors.put("EBC_" + sapCodepage, "");
			}
			return false;
		} else {
			StringTokenizer st = new StringTokenizer(property, ":");
			st.nextToken(); // Java encoding
			// The second field must be the literal "EBCDIC" (any case) to count; an entry with one
			// field throws NoSuchElementException.
			String ebcdic = st.nextToken(); // named "EBCDIC"

			if (ebcdic != null && ebcdic.equalsIgnoreCase("EBCDIC")) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Returns true if a code page set is an unicode character set
	 * This is determined by reading 'converter.properties'
	 *
	 * @param sapCodepage
	 * @return true if an UNICODE set, FALSE otherwise.
	 */
	public static boolean isUnicodeCodepage(String sapCodepage) {
		String property = _properties.getProperty(sapCodepage);

		if (property == null || property.length() == 0) {
			if (reportedCodepageErrors.get("UNI_" + sapCodepage) == null) {
				_category.logT(500, _location
						, "No entry for SAP codepage number " + sapCodepage + " in " + PROPERTY_FILE + " file. "
						+ "Cannot determine whether this codepage is an unicode codepage or not. "
						+ "Assuming a non-unicode codepage.");

				reportedCodepageErrors.put("UNI_" + sapCodepage, "");
			}
			return false;
		} else {
			// A substring match anywhere in the entry, so "Unicode" in the encoding name also
			// counts.
			if (property.indexOf("Unicode") != -1) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
   * Returns true if a code page set is a 2 Byte character set
   * This is determined by reading 'converter.properties'
   *
   */
	public static boolean isCodedOn2Bytes(String sapCodepage) {
		String property = _properties.getProperty(sapCodepage);
		if (property == null || property.length() == 0) {
			if (reportedCodepageErrors.get("BIT_" + sapCodepage) == null) {
				_category.logT(500, _location
						,"No entry for SAP codepage number " + sapCodepage + " in " + PROPERTY_FILE + " file. "
						+ "Cannot determine whether this codepage is coded on 1 or 2 byte. "
						+ "Assuming 1 byte.");

				reportedCodepageErrors.put("BIT_" + sapCodepage, "");
			}
			return false;
		} else {
			StringTokenizer st = new StringTokenizer(property, ":");
			st.nextToken(); // Java encoding
			st.nextToken(); // EBCDIC
			st.nextToken();
			// The fourth field counts as 2-byte when it contains "16", for example "2/16-bit";
			// fewer fields throw NoSuchElementException.
			String is16Bit = st.nextToken(); // 2/16-bit or 1/8-bit
			if (is16Bit.indexOf("16") != -1) {
				return true;
			} else {
				return false;
			}
		}
	}
}
