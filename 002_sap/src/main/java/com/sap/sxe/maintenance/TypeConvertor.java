/*
 * Converts row values from one type to another, driven by conversion codes that come from pairs of
 * type names. The static methods first map a type name to an internal type code, then map a source
 * and destination pair to a conversion code; the scheme tables store those codes on each field.
 * convert and convertRfc look up a table by id, walk its field definitions against the incoming
 * Vector, and call typeConvert for each value. The results go into a Hashtable keyed by field
 * name. Each instance shares one DateFormat and one Calendar across every date and timestamp it
 * builds.
 */
package com.sap.sxe.maintenance;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.sys_variant;
import com.sap.sxe.sys.SAPDate;
import com.sap.sxe.sys.SAPTimestamp;
import com.sap.sxe.sys.exc.exc_internal_error;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class provide a simple formatting and conversion based on a pre-defined scheme.
 * It can manage several tables scheme at the same time.
 */

public class TypeConvertor {

	/*
	 * Trace section
	 */
	private static LocalizableCategory _category = LocalizableCategory
			.getCategory("/Dataloader");
	/**
	 * Logging handles used only by the trace messages below.
	 */
	private static ILoggingHandle _location = LoggingServiceFactory
			.getLoggingHandle(TypeConvertor.class);

	/**
	 * Global switch, shared by all instances, that turns on the info traces in the constructors
	 * and in convert and convertRfc.
	 */
	public static boolean TYPECONVERTOR_TRACE = false;

	/**
	 * Internal dataType consts, -1 is used for setting undefined type
	 */
	public static final int UNDEFINED = -1;

	/**
	 * The internal type codes, paired with the lower-case names that getInternalType matches
	 * without regard to case and that conversion2String returns.
	 */
	public static final int INTEGER = 1;

	public static final String INTEGER_STR = "integer";

	public static final int STRING = 2;

	public static final String STRING_STR = "string";

	public static final int UNISTRING = 13;

	public static final String UNISTRING_STR = "unistring";

	public static final int DOUBLE = 5;

	public static final String DOUBLE_STR = "double";

	public static final int SAPDATE = 7;

	public static final String SAPDATE_STR = "sapdate";

	public static final int SAPTIMESTAMP = 8;

	public static final String SAPTIMESTAMP_STR = "saptimestamp";

	public static final int BIGDECIMAL = 12;

	public static final String BIGDECIMAL_STR = "bigdecimal";

	public static final int BOOLEANCHAR = 10;

	public static final String BOOLEANCHAR_STR = "boolean";

	/**
	 * The database type codes below are this offset plus a small number (101 to 122), so they
	 * never equal an internal type code (1 to 13).
	 */
	private static final int dbTypeOffset = 100;

	public static final int BIT = dbTypeOffset + 1;

	public static final int TINYINT = dbTypeOffset + 2;

	public static final int SMALLINT = dbTypeOffset + 3;

	public static final int BIGINT = dbTypeOffset + 5;

	public static final int FLOAT = dbTypeOffset + 6;

	public static final int REAL = dbTypeOffset + 7;

	public static final int NUMERIC = dbTypeOffset + 9;

	public static final int DECIMAL = dbTypeOffset + 10;

	public static final int CHAR = dbTypeOffset + 11;

	public static final int VARCHAR = dbTypeOffset + 12;

	public static final int LONGVARCHAR = dbTypeOffset + 13;

	public static final int DATE = dbTypeOffset + 14;

	public static final int TIME = dbTypeOffset + 15;

	public static final int TIMESTAMP = dbTypeOffset + 16;

	public static final int BINARY = dbTypeOffset + 17;

	public static final int VARBINARY = dbTypeOffset + 18;

	public static final int LONGVARBINARY = dbTypeOffset + 19;

	public static final int NCHAR = dbTypeOffset + 20;

	public static final int NVARCHAR = dbTypeOffset + 21;

	public static final int NLONGVARCHAR = dbTypeOffset + 22;

	/**
	 * Conversion codes name a source and destination pair and are only meaningful as the
	 * conversionType of typeConvert. They reuse the same numbers as the type codes (STRING_STRING
	 * and INTEGER are both 1), so the two sets must not be mixed.
	 */
	public static final int STRING_STRING = 1;

	public static final int STRING_INTEGER = 2;

	public static final int STRING_SAPTIMESTAMP = 3;

	public static final int STRING_SAPDATE = 4;

	public static final int STRING_BIGDECIMAL = 5;

	public static final int STRING_DOUBLE = 6;

	public static final int INTEGER_INTEGER = 7;

	public static final int DOUBLE_INTEGER = 8;

	public static final int DOUBLE_DOUBLE = 9;

	public static final int DOUBLE_BIGDECIMAL = 10;

	public static final int DOUBLE_STRING = 11;

	public static final int SAPDATE_SAPDATE = 12;

	public static final int SAPDATE_STRING = 13;

	public static final int SAPDATE_SAPTIMESTAMP = 14;

	public static final int SAPTIMESTAMP_SAPTIMESTAMP = 15;

	public static final int BIGDECIMAL_BIGDECIMAL = 16;

	public static final int INTEGER_BIGDECIMAL = 17;

	public static final int BIGDECIMAL_INTEGER = 18;

	public static final int SAPTIMESTAMP_STRING = 19;

	/** Format */
	private DateFormat _dateFormat = DateFormat.getDateInstance();

	/**
	 * Together with _dateFormat, this is passed into every SAPDate and SAPTimestamp that
	 * typeConvert creates, so all such values built by one instance share these two objects.
	 */
	private Calendar _calendar = Calendar.getInstance();

	// static data about the scheme
	private Hashtable _globalScheme = null;

	/**
	 * Maps an id to a TableConversion, like _globalScheme, but is read only by convertRfc.
	 */
	private Hashtable _rfcScheme = null;

	/**
	 * Maps the same ids to a ConvertorManager.RFCConsistency that tells convertRfc whether fields
	 * arrive in definition order or through an index sequence.
	 */
	private Hashtable _consistentRFCScheme = null;

	/**
	 * this method provides a typeconvertor based on the scheme
	 * 
	 * @throws Exception
	 */
	public TypeConvertor(Hashtable globalScheme, Hashtable rfcScheme,
			Hashtable consistentRFCScheme) throws Exception {
		if (TYPECONVERTOR_TRACE) {
			_category.infoT(_location, "TypeConvertor: instantiated(scheme)");
		}
		_globalScheme = globalScheme;
		_rfcScheme = rfcScheme;
		_consistentRFCScheme = consistentRFCScheme;
		// Lenient parsing makes the shared DateFormat accept out-of-range field values instead of
		// rejecting them.
		_dateFormat.setLenient(true);
		return;
	}

	/**
	 * this method provides a typeconvertor without any scheme
	 * 
	 * @throws Exception
	 */
	public TypeConvertor() throws Exception {
		if (TYPECONVERTOR_TRACE) {
			_category.infoT(_location, "TypeConvertor: instantiated");
		}
		// No schemes are set here, so only typeConvert and the static methods work without the
		// scheme tables; convert and convertRfc need the other constructor.
		_dateFormat.setLenient(true);
		return;
	}

	/**
	 * main primary method which converts data based on the id provided as a
	 * parameter returns a field dependent hash table
	 */
	public Hashtable convert(String id, Vector data) throws Exception {
		// A missing id fails fast, before any field is touched.
		if (_globalScheme.get(id) == null) {
			throw new exc_internal_error(
					"TypeConvertor: no scheme set, can not use scheme based conversion");
		} else {
			if (TYPECONVERTOR_TRACE) {
				_category.infoT(_location, "TypeConvertor:convert on global scheme" + id);
			}
			// Field definitions are matched to data by position, so index i of the Vector must
			// hold the value for definition i.
			Vector fieldDefinitions = ((TableConversion) _globalScheme.get(id)).getFields();
			Hashtable convertedFields = new Hashtable();
			// A count mismatch rejects the whole row rather than converting part of it.
			if (data.size() != fieldDefinitions.size()) {
				throw new exc_internal_error(
						"TypeConvertor: Scheme inconsistency : number of field received and field definitions have different size");
			} else {
				for (int i = 0; i < data.size(); i++) {
					FieldConversion fieldConversion = (FieldConversion) fieldDefinitions
							.elementAt(i);
					// allowNull is false here, and every typeConvert case then returns a non-null
					// default, so each field always gets an entry.
					convertedFields.put(fieldConversion.getDestinationName(),
							typeConvert(fieldConversion.getInternalConversionType(),
									data.elementAt(i)));
				}
			}
			return convertedFields;
		}
	}

	/**
	 * main primary method which converts RFC data based on the id provided as a
	 * parameter returns a field dependent hash table
	 */
	public Hashtable convertRfc(String id, Vector data) throws Exception {
		// Converts with destination names and null defaults, the same as passing false and false.
		return convertRfc(id, data, false);
	}

	/**
	 * main primary method which converts RFC data based on the id provided as a
	 * parameter returns a field dependent hash table
	 */
	public Hashtable convertRfc(String id, Vector data, boolean keepSourceDef) throws Exception {
		// Keeps the null defaults, so empty values still get their default instead of being left
		// out.
		return convertRfc(id, data, keepSourceDef, false);
	}

	/**
	 * main primary method which converts RFC data based on the id provided as a
	 * parameter returns a field dependent hash table
	 */
	public Hashtable convertRfc(String id, Vector data, boolean keepSourceDef, boolean allowNull)
			throws Exception {
		// Unlike convert, a null RFC scheme is reported as the same internal error as an unknown
		// id.
		if ((_rfcScheme == null) || (_rfcScheme.get(id) == null)) {
			throw new exc_internal_error(
					"TypeConvertor: no scheme set, can not use scheme based conversion");
		} else {
			if (TYPECONVERTOR_TRACE) {
				_category.infoT(_location, "TypeConvertor:convert RFC on global scheme" + id);
			}
			Vector fieldDefinitions = ((TableConversion) _rfcScheme.get(id)).getFields();
			Hashtable convertedFields = new Hashtable();
			Object convertedObj = null;
			// The consistency table must hold an entry for every id that the RFC scheme holds,
			// because it is used without a check.
			ConvertorManager.RFCConsistency rfcConsistency = (ConvertorManager.RFCConsistency) _consistentRFCScheme
					.get(id);
			String destinationName = "";
			// In the consistent case, data order matches the field definitions one to one and the
			// sizes must agree.
			if (rfcConsistency.getConsistency()) {
				if (data.size() != fieldDefinitions.size()) {
					throw new exc_internal_error(
							"TypeConvertor: Scheme inconsistency : number of field received and field definitions have different size");
				}
				else
				{
					for (int i = 0; i < data.size(); i++) {
						FieldConversion fieldConversion = (FieldConversion) fieldDefinitions
								.elementAt(i);
						// With keepSourceDef, the raw value is stored unconverted under the source
						// field name instead of being converted and stored under the destination
						// name.
						if (keepSourceDef) {
							destinationName = fieldConversion.getName();
							convertedObj = data.elementAt(i);
						} else {
							destinationName = fieldConversion.getDestinationName();
							convertedObj = typeConvert(fieldConversion
									.getInternalConversionType(), data.elementAt(i), allowNull);
						}
						// Null results are left out, because a Hashtable does not accept null
						// values; with allowNull, an empty value therefore simply has no key.
						if (convertedObj != null) {
							convertedFields.put(destinationName, convertedObj);
						}
					}
				}
			} else {
				// In the non-consistent case, the sequence drives the loop: entry i gives the data
				// index for field definition i. For example, a sequence of [2, 0, 1] makes field 0
				// read data[2], field 1 read data[0] and field 2 read data[1]. No size check is
				// made, so the data must contain every listed index.
				Vector sequence = rfcConsistency.getSequence();
				int i = 0;
				Integer index;
				// The counter i advances with the enumeration, so the field definitions are read
				// in order while the data is read through the index.
				for (Enumeration e = sequence.elements(); e.hasMoreElements(); i++) {
					FieldConversion fieldConversion = (FieldConversion) fieldDefinitions
							.elementAt(i);
					index = (Integer) e.nextElement();
					if (keepSourceDef) {
						destinationName = fieldConversion.getName();
						convertedObj = data.elementAt(index);
					} else {
						destinationName = fieldConversion.getDestinationName();
						convertedObj = typeConvert(fieldConversion.getInternalConversionType(), data
								.elementAt(index.intValue()), allowNull);
					}
					if (convertedObj != null) {
						convertedFields.put(destinationName, convertedObj);
					}
				}
			}
			return convertedFields;
		}
	}

	/**
	 * main method !! it converts data provided with the corresponding conversion
	 * type
	 * 
	 * @param conversionType
	 *          (ex: STRING_SAPDATE for converting a String to a DateSAP
	 * @param source
	 *          (Object to be converted !!)
	 * @return Object corresponding to the conversion
	 * @throws Exception
	 * @see typeConvert(int conversionType, Object source, boolean allowNull)
	 */
	public Object typeConvert(int conversionType, Object source) throws Exception {
		// Defaults to allowNull false, so empty or null input becomes a type-specific default
		// value and the result is never null.
		return typeConvert(conversionType, source, false);
	}

	/**
	 * main method !! it converts data provided with the corresponding conversion
	 * type
	 * 
	 * @param conversionType
	 *          (ex: STRING_SAPDATE for converting a String to a DateSAP
	 * @param source
	 *          (Object to be converted !!)
	 * @return Object corresponding to the conversion
	 * @throws Exception
	 */
	public Object typeConvert(int conversionType, Object source, boolean allowNull)
			throws Exception {
		Object destination = null;
		// Casting variables
		String tmpString = null;
		Integer tmpInteger = null;
		Double tmpDouble = null;
		BigDecimal tmpBigDecimal = null;
		SAPDate tmpDate = null;
		SAPTimestamp tmpSAPTimeStamp = null;
		// Each case casts the source and maps null (and, for String sources, the empty string)
		// either to null, when allowNull is set, or to a fixed default. Any cast or parse failure
		// inside a try is rethrown as exc_internal_error with the cause text, and a break inside a
		// try leaves the switch with a null destination.
		switch (conversionType) {
		// ********************************************************
		// * String To ... Analysis *
		// ********************************************************
		case STRING_STRING:
			try {
				// Casting
				tmpString = (String) source;
				// Nullit
				if (tmpString == null || tmpString.equals("")) {
					// When allowNull is set, an empty string counts as missing, the same as null.
					if (allowNull) {
						destination = null;
						break;
					} else {
						tmpString = "";
					}
				}
				destination = tmpString;
			} catch (Exception e) {
				throw new exc_internal_error("Wrong Type Conversion String -> String "
						+ e.toString());
			}
			break;
		case STRING_INTEGER:
			try {
				// Casting
				tmpString = (String) source;
				// Nullit
				if (tmpString == null || tmpString.equals("")) {
					if (allowNull) {
						destination = null;
						break;
					} else {
						tmpString = "0";
					}
				}
				// The text must be a plain decimal integer: "42" gives 42, while "4.2" or "abc"
				// throws and is wrapped.
				tmpInteger = new Integer(tmpString);
				destination = tmpInteger;
			} catch (Exception e) {
				throw new exc_internal_error("Wrong Type Conversion String -> Integer "
						+ e.toString());
			}
			break;

		case STRING_SAPTIMESTAMP:
			try {
				// Casting
				tmpString = (String) source;
				// Nullit
				if (tmpString == null || tmpString.equals("")) {
					if (allowNull) {
						destination = null;
						break;
					} else {
						// Missing timestamps default to the floor value, 1800-01-01 00:00:00.
						tmpString = "18000101000000";
					}
				}
				// An all-zero twelve-character string is treated as no timestamp and replaced by
				// the same floor value.
				if (tmpString.equals("000000000000")) {
					tmpString = "18000101000000";
				}
				// parseDateOrTimestamp accepts either form of text, and the result is then clamped
				// to the floor below.
				tmpSAPTimeStamp = SAPTimestamp.parseDateOrTimestamp(tmpString);
				// Any parsed timestamp earlier than 1800-01-01 00:00:00 is raised to that floor,
				// so the result is never earlier than the floor.
				if (tmpSAPTimeStamp.before(new SAPTimestamp(1800, 1, 1, 0, 0, 0, _dateFormat,
						_calendar))) {
					tmpSAPTimeStamp = new SAPTimestamp(1800, 1, 1, 0, 0, 0, _dateFormat,
							_calendar);
				}
				destination = tmpSAPTimeStamp;
			} catch (Exception e) {
				throw new exc_internal_error("Wrong Type Conversion String -> SapTimeStamp "
						+ e.toString());
			}
			break;
		case STRING_SAPDATE:
			try {
				// Casting
				tmpString = (String) source;
				// Nullit
				if (tmpString == null || tmpString.equals("")) {
					if (allowNull) {
						destination = null;
						break;
					} else {
						tmpString = "18000101";
					}
				}
				// An all-zero eight-character date is treated as missing and replaced by the floor
				// date, 1800-01-01.
				if (tmpString.equals("00000000")) {
					tmpString = "18000101";
				}
				// SAP
				if (tmpString.substring(2, 3).equals(".")) {
					// The third character selects the parser: "31.12.2020" has a dot there and
					// goes to SAPDate.parse, while "20201231" goes to parseYYYYMMDD. Text shorter
					// than three characters throws in substring and is wrapped as an internal
					// error.
					tmpDate = SAPDate.parse(tmpString);
				} else {
					tmpDate = SAPDate.parseYYYYMMDD(tmpString, _dateFormat, _calendar);
				}
				// Dates before 1800-01-01 are raised to that date, the same floor used for
				// timestamps.
				if (tmpDate.before(new SAPDate(1800, 1, 1, _dateFormat, _calendar))) {
					tmpDate = new SAPDate(1800, 1, 1, _dateFormat, _calendar);
				}
				destination = tmpDate;
			} catch (Exception e) {
				throw new exc_internal_error("Wrong Type Conversion String -> SapDate "
						+ e.toString());
			}
			break;
		case STRING_BIGDECIMAL:
			try {
				// Casting
				tmpString = (String) source;
				// Nullit
				if (tmpString == null || tmpString.equals("")) {
					if (allowNull) {
						destination = null;
						break;
					} else {
						tmpString = "0";
					}
				}
				// BigDecimal keeps the exact decimal text: "12.50" stays 12.50 with scale 2.
				tmpBigDecimal = new BigDecimal(tmpString);
				destination = tmpBigDecimal;
			} catch (Exception e) {
				throw new exc_internal_error("Wrong Type Conversion String -> BigDecimal "
						+ e.toString());
			}
			break;
		case STRING_DOUBLE:
			try {
				// Casting
				tmpString = (String) source;
				// Nullit
				if (tmpString == null || tmpString.equals("")) {
					if (allowNull) {
						destination = null;
						break;
					} else {
						tmpString = "0";
					}
				}
				// The Double constructor accepts exponent forms such as "1e3", which becomes
				// 1000.0.
				tmpDouble = new Double(tmpString);
				destination = tmpDouble;
			} catch (Exception e) {
				throw new exc_internal_error("Wrong Type Conversion String -> Double "
						+ e.toString());
			}
			break;
		// ********************************************************
		// * Integer To ... Analysis *
		// ********************************************************
		case INTEGER_INTEGER:
			try {
				if (source == null) {
					if (allowNull) {
						destination = null;
						break;
					} else {
						// For Integer to Integer, the source object itself is returned without a
						// cast, so its type is not checked.
						destination = new Integer(0);
					}
				} else {
					destination = source;
				}
			} catch (Exception e) {
				throw new exc_internal_error("Wrong Type Conversion Integer -> Integer "
						+ e.toString());
			}
			break;
		case INTEGER_BIGDECIMAL:
			try {
				if (source == null) {
					if (allowNull) {
						destination = null;
						break;
					} else {
						destination = new BigDecimal(0);
					}
				} else {
					// The decimal text of the source becomes the BigDecimal: an Integer 42 gives
					// 42, with scale 0.
					destination = new BigDecimal(source.toString());
				}
			} catch (Exception e) {
				throw new exc_internal_error("Wrong Type Conversion Integer -> BigDecimal "
						+ e.toString());
			}
			break;
		// ********************************************************
		// * BigDecimal To ... Analysis *
		// ********************************************************
		case BIGDECIMAL_INTEGER:

			try {
				if (source == null) {
					if (allowNull) {
						destination = null;
						break;
					} else {
						destination = new Integer(0);
					}
				} else {
					// BigDecimal.intValue drops the fraction, so 7.9 gives 7 and -7.9 gives -7.
					// Values outside the int range keep only their low-order 32 bits.
					destination = new Integer(((BigDecimal) source).intValue());
				}
			} catch (Exception e) {
				throw new exc_internal_error("Wrong Type Conversion Integer -> BigDecimal "
						+ e.toString());
			}
			break;
		// ********************************************************
		// * Double To ... Analysis *
		// ********************************************************
		case DOUBLE_INTEGER:
			try {
				if (source == null) {
					if (allowNull) {
						destination = null;
						break;
					} else {
						destination = new Integer(0);
					}
				} else {
					// Double.intValue truncates toward zero, so 3.9 gives 3 and -3.9 gives -3.
					destination = new Integer(((Double) source).intValue());
				}
			} catch (Exception e) {
				throw new exc_internal_error("Wrong Type Conversion Double -> Integer "
						+ e.toString());
			}
			break;
		case DOUBLE_DOUBLE:
			try {
				if (source == null) {
					if (allowNull) {
						destination = null;
						break;
					} else {
						destination = new Double(0);
					}
				} else {
					destination = source;
				}
			} catch (Exception e) {
				throw new exc_internal_error("Wrong Type Conversion Double -> Double "
						+ e.toString());
			}
			break;
		case DOUBLE_BIGDECIMAL:
			try {
				if (source == null) {
					if (allowNull) {
						destination = null;
						break;
					} else {
						destination = new BigDecimal(0);
					}
				} else {
					// The double goes through sys_variant.doubleToString and then into BigDecimal,
					// so the result has the digits of that text rather than the binary value of
					// the double.
					destination = new BigDecimal(sys_variant.doubleToString(source));
				}
			} catch (Exception e) {
				throw new exc_internal_error("Wrong Type Conversion Double -> BigDecimal "
						+ e.toString());
			}
			break;
		case DOUBLE_STRING:
			try {
				if (source == null) {
					if (allowNull) {
						destination = null;
						break;
					} else {
						destination = new String("");
					}
				} else {
					// The same doubleToString text is returned directly, so this case and
					// DOUBLE_BIGDECIMAL agree on the digits.
					destination = sys_variant.doubleToString(source);
				}
			} catch (Exception e) {
				throw new exc_internal_error("Wrong Type Conversion Double -> String "
						+ e.toString());
			}
			break;
		// ********************************************************
		// * SapDate To ... Analysis *
		// ********************************************************
		case SAPDATE_SAPDATE:
			try {
				if (source == null) {
					if (allowNull) {
						destination = null;
						break;
					} else {
						destination = new SAPDate(1800, 1, 1, _dateFormat, _calendar);
					}
				} else {
					destination = source;
				}
			} catch (Exception e) {
				throw new exc_internal_error("Wrong Type Conversion SapDate -> SapDate "
						+ e.toString());
			}
			break;
		case SAPDATE_STRING:
			try {
				if (source == null) {
					if (allowNull) {
						destination = null;
						break;
					} else {
						destination = new String("18000101");
					}
				} else {
					// The date is written as eight digits, year then month then day, the same form
					// that STRING_SAPDATE reads back through parseYYYYMMDD.
					destination = ((SAPDate) source).formatYYYYMMDD();
				}
			} catch (Exception e) {
				throw new exc_internal_error("Wrong Type Conversion SapDate -> String "
						+ e.toString());
			}
			break;
		case SAPDATE_SAPTIMESTAMP:
			try {
				if (source == null) {
					if (allowNull) {
						destination = null;
						break;
					} else {
						destination = new SAPTimestamp(1800, 1, 1, 0, 0, 0, _dateFormat,
								_calendar);
					}
				} else {
					// The timestamp is built from the date, together with the shared format and
					// calendar.
					destination = new SAPTimestamp((SAPDate) source, _dateFormat, _calendar);
				}
			} catch (Exception e) {
				throw new exc_internal_error("Wrong Type Conversion SapDate -> SapTimeStamp "
						+ e.toString());
			}
			break;
		case SAPTIMESTAMP_STRING:
			try {
				if (source == null) {
					if (allowNull) {
						destination = null;
						break;
					} else {
						destination = new String("18000101000000");
					}
				} else {
					// The timestamp is written as fourteen digits, year down to seconds, the same
					// length as the floor default above.
					destination = ((SAPTimestamp) source).formatyyyyMMddHHmmss();
				}
			} catch (Exception e) {
				throw new exc_internal_error("Wrong Type Conversion SapTimestamp -> String "
						+ e.toString());
			}
			break;
		// ********************************************************
		// * SapTimestamp To ... Analysis *
		// ********************************************************
		case SAPTIMESTAMP_SAPTIMESTAMP:
			try {
				if (source == null) {
					if (allowNull) {
						destination = null;
						break;
					} else {
						destination = new SAPTimestamp(1800, 1, 1, 0, 0, 0, _dateFormat,
								_calendar);
					}
				} else {
					destination = source;
				}
			} catch (Exception e) {
				throw new exc_internal_error(
						"Wrong Type Conversion SapTimeStamp -> SapTimeStamp " + e.toString());
			}
			break;
		// **********************************************************
		// * BigDecimal
		// **********************************************************
		case BIGDECIMAL_BIGDECIMAL:
			// No try block is needed here, because nothing in this case casts or parses.
			if (source == null) {
				if (allowNull) {
					destination = null;
					break;
				} else {
					destination = new BigDecimal(0);
				}
			} else {
				destination = source;
			}
			break;

		default:
			// Any code not listed above ends here, including the plain type codes (which would
			// otherwise be mistaken for conversion codes).
			throw new exc_internal_error("TypeConvertor : typeConvert : don't know how to convert "
					+ source.toString() + "to destination = null!");

		}

		// destination is null only when allowNull was set and the input was missing or empty.
		return destination;

	}

	// ************************************************************
	// * To be used by Convertor Manager and GUI Valueof the Scheme
	// ************************************************************
	/**
	 * method returning the internal type from a string
	 * 
	 * @param inType
	 * @return int : internal Type
	 */
	public static int getInternalType(String inType) throws Exception {

		// Matching ignores case, and the first matching test wins; any name not listed throws
		// instead of falling back to a default.
		if (inType.equalsIgnoreCase(INTEGER_STR))
			return INTEGER;
		if (inType.equalsIgnoreCase(SAPDATE_STR))
			return SAPDATE;
		if (inType.equalsIgnoreCase(STRING_STR))
			return STRING;
		if (inType.equalsIgnoreCase(UNISTRING_STR))
			return UNISTRING;
		if (inType.equalsIgnoreCase(DOUBLE_STR))
			return DOUBLE;
		// JDBC TYPES
		// Integer Section
		if (inType.equalsIgnoreCase("tinyint"))
			return INTEGER;
		if (inType.equalsIgnoreCase("smallint"))
			return INTEGER;
		// Boolean-style names, including BOOLEANCHAR_STR, map to STRING, so BOOLEANCHAR is never
		// returned as a type code.
		if (inType.equalsIgnoreCase("boolchar"))
			return STRING;
		if (inType.equalsIgnoreCase("bool"))
			return STRING;
		if (inType.equalsIgnoreCase(BOOLEANCHAR_STR))
			return STRING;
		if (inType.equalsIgnoreCase("int"))
			return INTEGER;
		if (inType.equalsIgnoreCase("bigint"))
			return INTEGER;
		// Double Section
		if (inType.equalsIgnoreCase("float"))
			return DOUBLE;
		if (inType.equalsIgnoreCase("real"))
			return DOUBLE;
		if (inType.equalsIgnoreCase("double precision"))
			return DOUBLE;
		// BigDecimal Section
		if (inType.equalsIgnoreCase("numeric"))
			return BIGDECIMAL;
		if (inType.equalsIgnoreCase("decimal"))
			return BIGDECIMAL;
		if (inType.equalsIgnoreCase(BIGDECIMAL_STR))
			return BIGDECIMAL;
		// String Section
		if (inType.equalsIgnoreCase("char"))
			return STRING;
		if (inType.equalsIgnoreCase("varchar"))
			return STRING;
		if (inType.equalsIgnoreCase("longvarchar"))
			return STRING;
		// SapDate Section
		if (inType.equalsIgnoreCase("date"))
			return SAPDATE;
		// SapTimeStamp Section
		if (inType.equalsIgnoreCase("time"))
			return SAPTIMESTAMP;
		if (inType.equalsIgnoreCase("timestamp"))
			return SAPTIMESTAMP;
		if (inType.equalsIgnoreCase(SAPTIMESTAMP_STR))
			return SAPTIMESTAMP;
		// UNISTRINg Section
		if (inType.equalsIgnoreCase("nchar"))
			return UNISTRING;
		if (inType.equalsIgnoreCase("nvarchar"))
			return UNISTRING;
		if (inType.equalsIgnoreCase("nvarchar2"))
			return UNISTRING;
		if (inType.equalsIgnoreCase("nlongvarchar"))
			return UNISTRING;

		// An unknown name, such as "blob", fails here, and so does scheme construction that
		// depends on it.
		throw new exc_internal_error("TypeConvertor: getInternalType :" + inType
				+ " type is not defined in convertor");
	}

	/**
	 * static method iumplementing the automatic internal type resolution at the
	 * creation of the Scheme
	 * 
	 * @params String inType SourceType String outType Destination Type
	 * @returns int
	 */
	public static int getInternalConversionType(String inType, String outType)
			throws Exception {

		// Both names are resolved first, so an unknown name throws before the pair itself is
		// checked.
		int in = getInternalType(inType);
		int out = getInternalType(outType);
		return getInternalConversionType(in, out);
	}

	/**
	 * static method iumplementing the automatic internal type resolution at the
	 * creation of the Scheme
	 * 
	 * @params int in SourceType int out Destination Type
	 * @returns int
	 */
	public static int getInternalConversionType(int in, int out) throws Exception {

		int internalConversionType;
		// STRING and UNISTRING behave the same in both positions. Only the listed pairs exist, so,
		// for example, BigDecimal to String or Integer to Double throws, and conversion2String
		// names the target in the error message.
		switch (in) {
		// String Section
		case STRING:
		case UNISTRING:
			switch (out) {
			// String Section
			case UNISTRING:
			case STRING:
				internalConversionType = STRING_STRING;
				break;
			case INTEGER:
				internalConversionType = STRING_INTEGER;
				break;
			case SAPTIMESTAMP:
				internalConversionType = STRING_SAPTIMESTAMP;
				break;
			case SAPDATE:
				internalConversionType = STRING_SAPDATE;
				break;
			// BigDecimal and Double Section
			case BIGDECIMAL:
				internalConversionType = STRING_BIGDECIMAL;
				break;
			case DOUBLE:
				internalConversionType = STRING_DOUBLE;
				break;
			default:
				throw new exc_internal_error(
						"TypeConvertor: getInternalConversionType : String->"
								+ conversion2String(out) + " conversion is not defined in convertor : ");
			}
			// Integer Section
			break;
		case INTEGER:
			switch (out) {
			case INTEGER:
				internalConversionType = INTEGER_INTEGER;
				break;
			case BIGDECIMAL:
				internalConversionType = INTEGER_BIGDECIMAL;
				break;
			default:
				throw new exc_internal_error(
						"TypeConvertor: getInternalConversionType : Integer->"
								+ conversion2String(out) + " conversion is not defined in convertor : ");
			}
			// BigDecimal Section
			break;
		case BIGDECIMAL:
			switch (out) {
			case INTEGER:
				internalConversionType = BIGDECIMAL_INTEGER;
				break;
			case BIGDECIMAL:
				internalConversionType = BIGDECIMAL_BIGDECIMAL;
				break;
			default:
				throw new exc_internal_error(
						"TypeConvertor: getInternalConversionType : BigDecimal->"
								+ conversion2String(out) + " conversion is not defined in convertor : ");
			}
			// Double Section
			break;
		case DOUBLE:
			switch (out) {
			case INTEGER:
				internalConversionType = DOUBLE_INTEGER;
				break;
			case BIGDECIMAL:
				internalConversionType = DOUBLE_BIGDECIMAL;
				break;
			case DOUBLE:
				internalConversionType = DOUBLE_DOUBLE;
				break;
			case STRING:
			case UNISTRING:
				internalConversionType = DOUBLE_STRING;
				break;
			default:
				throw new exc_internal_error(
						"TypeConvertor: getInternalConversionType : Double->"
								+ conversion2String(out) + " conversion is not defined in convertor : ");
			}
			// SAPDATE Section
			break;
		case SAPDATE:
			switch (out) {

			case SAPDATE:
				internalConversionType = SAPDATE_SAPDATE;
				break;
			case SAPTIMESTAMP:
				internalConversionType = SAPDATE_SAPTIMESTAMP;
				break;
			case STRING:
			case UNISTRING:
				internalConversionType = SAPDATE_STRING;
				break;
			default:
				throw new exc_internal_error(
						"TypeConvertor: getInternalConversionType : SapDate->"
								+ conversion2String(out) + " conversion is not defined in convertor : ");
			}
			break;
		// SAPTIMESTAMP Section
		case SAPTIMESTAMP:
			switch (out) {
			case STRING:
			case UNISTRING:
				internalConversionType = SAPTIMESTAMP_STRING;
				break;
			case SAPTIMESTAMP:
				internalConversionType = SAPTIMESTAMP_SAPTIMESTAMP;
				break;
			default:
				throw new exc_internal_error(
						"TypeConvertor: getInternalConversionType : SAPTIMESTAMP->"
								+ conversion2String(out) + " conversion is not defined in convertor : ");
			}
			break;
		// A source type with no section here, such as BOOLEANCHAR or UNDEFINED, is rejected
		// without naming it.
		default:
			throw new exc_internal_error(
					"TypeConvertor: getInternalConversionType : conversion is not defined in convertor : ");
		}
		return internalConversionType;

	}

	/**
	 * static method returning the name of an internal type
	 * 
	 * @params int internal type
	 * @returns String
	 */
	public static String conversion2String(int in) throws Exception {
		// Only the seven type codes that getInternalType can return are named here.
		switch (in) {
		case STRING:
			return STRING_STR;
		case UNISTRING:
			return UNISTRING_STR;
		case INTEGER:
			return INTEGER_STR;
		case SAPTIMESTAMP:
			return SAPTIMESTAMP_STR;
		case SAPDATE:
			return SAPDATE_STR;
		case DOUBLE:
			return DOUBLE_STR;
		case BIGDECIMAL:
			return BIGDECIMAL_STR;
		default:
			break;
		}
		// Any other code, such as UNDEFINED, BOOLEANCHAR or a database code, gets this
		// placeholder, so error messages stay readable instead of throwing.
		return "Unknown Conversion";
	}
}
