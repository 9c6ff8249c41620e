// Stand-in for the maker's monitoring library (com.sap.util.monitor.jarm): the interface that a
// component implements to condense and show its monitoring records.
package com.sap.util.monitor.jarm;

import java.io.Serializable;
import java.util.Properties;

public interface ICompProperties {

	Serializable condenseData(Serializable dataSingle, Serializable dataCondensed);

	Properties getDataCondensed(Serializable dataCondensed);

	Properties getDataSingle(Serializable dataSingle);

	Object condenseData(Object dataSingle, Object dataCondensed);

	Properties getDataSingle(Object dataSingle);

	Properties getDataCondensed(Object dataCondensed);
}
