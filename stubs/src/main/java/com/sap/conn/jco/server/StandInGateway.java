// Stand-in for the gateway of the ERP system behind the maker's JCo connector: started JCo
// servers register here under gateway host, gateway service and program id, and the ERP
// stand-in (package erpstandin) calls them in-process.
package com.sap.conn.jco.server;

import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoFunctionTemplate;

import java.util.Hashtable;

public final class StandInGateway {

	private static final Hashtable<String, JCoServer> registered = new Hashtable<String, JCoServer>();

	private StandInGateway() {
	}

	private static String key(String gwhost, String gwserv, String progid) {
		return gwhost + "|" + gwserv + "|" + progid;
	}

	static String register(String gwhost, String gwserv, String progid, JCoServer server) {
		String k = key(gwhost, gwserv, progid);
		registered.put(k, server);
		return k;
	}

	static void unregister(String key, JCoServer server) {
		registered.remove(key, server);
	}

	private static JCoServer find(String gwhost, String gwserv, String progid) throws JCoException {
		JCoServer server = registered.get(key(gwhost, gwserv, progid));
		if (server == null) {
			throw new JCoException(JCoException.JCO_ERROR_COMMUNICATION, "Program " + progid
					+ " is not registered at gateway " + gwhost + ":" + gwserv);
		}
		return server;
	}

	/** A fresh function from the repository of the server registered under the program id. */
	public static JCoFunction createFunction(String gwhost, String gwserv, String progid, String functionName)
			throws JCoException {
		JCoFunctionTemplate t = find(gwhost, gwserv, progid).getRepository().getFunctionTemplate(functionName);
		if (t == null) {
			throw new JCoException(JCoException.JCO_ERROR_FUNCTION_NOT_FOUND, "Function " + functionName
					+ " is unknown to program " + progid);
		}
		return t.getFunction();
	}

	/** Calls the server registered under the program id; the caller's code page is passed on. */
	public static void call(String gwhost, String gwserv, String progid, JCoFunction function, String partnerCodepage)
			throws JCoException {
		find(gwhost, gwserv, progid).dispatch(function, partnerCodepage);
	}
}
