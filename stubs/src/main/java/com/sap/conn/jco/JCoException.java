// Stand-in for the maker's JCo connector (com.sap.conn.jco): checked error of a JCo call, with
// the error group and, for ABAP exceptions, the exception key.
package com.sap.conn.jco;

public class JCoException extends Exception {

	private static final long serialVersionUID = 1L;

	public static final int JCO_ERROR_COMMUNICATION = 102;
	public static final int JCO_ERROR_LOGON_FAILURE = 103;
	public static final int JCO_ERROR_SYSTEM_FAILURE = 104;
	public static final int JCO_ERROR_APPLICATION_EXCEPTION = 105;
	public static final int JCO_ERROR_CONFIGURATION = 106;
	public static final int JCO_ERROR_ILLEGAL_ARGUMENT = 111;
	public static final int JCO_ERROR_FIELD_NOT_FOUND = 121;
	public static final int JCO_ERROR_FUNCTION_NOT_FOUND = 123;
	public static final int JCO_ERROR_ABAP_EXCEPTION = 126;

	/**
	 * No exception key is kept here, unlike JCo's getKey.
	 */
	private final int group;

	public JCoException(int group, String message) {
		super(message);
		this.group = group;
	}

	public int getGroup() {
		return group;
	}
}
