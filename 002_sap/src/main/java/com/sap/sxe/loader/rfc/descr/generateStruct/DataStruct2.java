/*
 * Holds one field's property, name and type codes; its two printers return the length or the name
 * as '// ' lines.
 */
package com.sap.sxe.loader.rfc.descr.generateStruct;

class DataStruct2
{
	String property;
	String fieldname;
	String datatype;
	char   inttype;
	int    intlen;

	public DataStruct2(){}

	String printFieldSize(){
		return new String("// " + this.intlen);
	}

	String printField(){
		return new String("// " + this.fieldname);
	}


}
