// Stand-in for the maker's monitoring library (com.sap.util.monitor.jarm.sat): the interface a
// host implements to decide whether a request is traced.
package com.sap.util.monitor.jarm.sat;

public interface ISatCheck {

	boolean isTraceOn(String userName, String reqName);

	boolean isTraceOn(String userName, String reqName, long duration, int outData);
}
