// Stand-in for the maker's JCo connector (com.sap.conn.jco.ext): the host's source of client
// destination properties.
package com.sap.conn.jco.ext;

import java.util.Properties;

public interface DestinationDataProvider {

	Properties getDestinationProperties(String destinationName);

	boolean supportsEvents();

	void setDestinationDataEventListener(DestinationDataEventListener eventListener);
}
