/*
 * Holds one parsed table: its name and a Vector of its column descriptions.
 */
package com.sap.sxe.maintenance.xmlDbSchemeGenerator;

import java.util.Vector;

class DataStructure {

	String	tableName;
	Vector	fields;

}
