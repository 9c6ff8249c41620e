// Stand-in for the maker's JCo connector (com.sap.conn.jco): attributes of a connection, here
// the code page of the partner system.
package com.sap.conn.jco;

public class JCoAttributes {

	private final String partnerCodepage;

	public JCoAttributes(String partnerCodepage) {
		this.partnerCodepage = partnerCodepage;
	}

	public String getPartnerCodepage() {
		return partnerCodepage;
	}
}
