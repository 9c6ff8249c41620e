package com.sap.sxe.sys.exc;

/**
 * Predefined ExceptionType constants.
 */
public final class ExceptionTypes 
{
	/**
	 * One letter identifier for ABEND messages
	 */
	public final static String  ABEND_TYPE = "A";

	/**
	 * One letter identifier for ERROR messages
	 */
	public final static String  ERROR_TYPE = "E";

	/**
	 * One letter identifier for information messages
	 */
	public final static String  INFORMATION_TYPE = "I";

	/**
	 * One letter identifier for success messages
	 */
	public final static String  SUCCESS_TYPE = "S";

	/**
	 * One letter identifier for warning messages
	 */
	public final static String  WARNING_TYPE = "W";
	
	/**
	 * One letter identifier for debug messages
	 */
	public final static String  DEBUG_TYPE = "D";

	/**
	 * ABEND description
	 */
	public final static String  ABEND_TYPE_DESC = "Abend";

	/**
	 * ERROR description
	 */
	public final static String  ERROR_TYPE_DESC = "Error";

	/**
	 * Information description
	 */
	public final static String  INFORMATION_TYPE_DESC = "Information";

	/**
	 * Success description
	 */
	public final static String  SUCCESS_TYPE_DESC = "Success";

	/**
	 * Warning description
	 */
	public final static String  WARNING_TYPE_DESC = "Warning";
	
	/**
	 * Debug description
	 */
	public final static String  DEBUG_TYPE_DESC = "Debug";
	
	/**
	 * An ExceptionType for the ABEND_TYPE
	 */
	public final static ExceptionType ABEND = new ExceptionType(ABEND_TYPE,ABEND_TYPE_DESC);

	/**
	 * An ExceptionType for the ERROR_TYPE
	 */
	public final static ExceptionType ERROR = new ExceptionType(ERROR_TYPE,ERROR_TYPE_DESC); 

	/**
	 * An ExceptionType for the INFORMATION_TYPE
	 */
	public final static ExceptionType INFORMATION = new ExceptionType(INFORMATION_TYPE,INFORMATION_TYPE_DESC); 

	/**
	 * An ExceptionType for the SUCCESS_TYPE
	 */
	public final static ExceptionType SUCCESS = new ExceptionType(SUCCESS_TYPE,SUCCESS_TYPE_DESC); 

	/**
	 * An ExceptionType for the WARNING_TYPE
	 */
	public final static ExceptionType WARNING = new ExceptionType(WARNING_TYPE,WARNING_TYPE_DESC); 
	
	/**
	 * Order of exception types, increasing. Order is:
	 * <ul>
	 * <li> Abend
	 * <li> Error
	 * <li> Warning
	 * <li> Information
	 * <li> Success
	 * </ul>
	 */
	private final static String[] order = {ABEND_TYPE, ERROR_TYPE, WARNING_TYPE, INFORMATION_TYPE,
			SUCCESS_TYPE};

	/**
	 * True if type1 comes at or before type2 in the order A, E, W, I, S. For example,
	 * lessOrEqual("E", "W") is true and lessOrEqual("W", "E") is false. Equal strings return true
	 * even when they are not listed in the order, so lessOrEqual("D", "D") is true.
	 */
	public static boolean lessOrEqual(String type1, String type2) {
		int i = 0;

		if( type1.equals( type2 ) ) {
			return true;
		}

		// The scan runs from the most severe type. The first of the two types found decides the
		// result: reaching type1 first returns true, reaching type2 first returns false.
		while( i < order.length ) {
			if (type1.equals(order[i])) {
				return true;
			} else {
				if (type2.equals(order[i])) {
					return false;
				} else {
					i++;
				}
			}
		}

		// Reached only when neither type is found before the array ends, for example "D" with any
		// other type. The thrown exception logs itself as it is created.
		throw new SXEIllegalArgumentException(
				"Not called with valid exception types: " + type1
						+ " and " + type2);
	}
}
