// Stand-in for the maker's JCo connector (com.sap.conn.jco): unchecked error of JCo, e.g. an
// unknown field name or a conversion failure.
package com.sap.conn.jco;

public class JCoRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * No getGroup reads this back, unlike JCo.
	 */
	private final int group;

	public JCoRuntimeException(int group, String message) {
		super(message);
		this.group = group;
	}

	public JCoRuntimeException(int group, String message, Throwable cause) {
		super(message, cause);
		this.group = group;
	}
}
