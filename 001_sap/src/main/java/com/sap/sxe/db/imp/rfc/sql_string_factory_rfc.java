package com.sap.sxe.db.imp.rfc;

import com.sap.sxe.db.sql_string_factory;

/**
 * SQL strings for the remote-system connection: the WHERE conditions are sent as text to the
 * remote read modules, with field names unquoted (empty keyword escape sequences).
 */
public class sql_string_factory_rfc extends sql_string_factory {

	public sql_string_factory_rfc(connRFC connection) {
		super(connection);
	}
}
