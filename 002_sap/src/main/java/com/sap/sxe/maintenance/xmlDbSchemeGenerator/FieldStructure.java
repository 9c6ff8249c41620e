/*
 * Holds one parsed column: its mapped type, size, nullability and key flag.
 */
package com.sap.sxe.maintenance.xmlDbSchemeGenerator;

class FieldStructure {

	String	fieldname;
	String	datatype;
	int		intlen;
	int		precision;
	boolean	isNull;
	boolean	isKey;


}
