// Stand-in for the maker's JCo connector (com.sap.conn.jco.ext): told by a destination provider
// when a destination changes or goes away.
package com.sap.conn.jco.ext;

public interface DestinationDataEventListener {

	void updated(String destinationName);

	void deleted(String destinationName);
}
