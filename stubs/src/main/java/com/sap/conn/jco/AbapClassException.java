// Stand-in for the maker's JCo connector (com.sap.conn.jco): an error that a server function
// handler reports back to the calling ERP system.
package com.sap.conn.jco;

public class AbapClassException extends Exception {

	private static final long serialVersionUID = 1L;

	public AbapClassException(Throwable cause) {
		super(cause == null ? null : cause.toString(), cause);
	}
}
