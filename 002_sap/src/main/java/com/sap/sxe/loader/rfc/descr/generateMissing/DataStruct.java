/*
 * Record for one parsed field; getFields fills it and generateDescr prints it.
 */
package com.sap.sxe.loader.rfc.descr.generateMissing;

class DataStruct
{
  String property;
  String fieldname;
  String datatype;
  String leng;
  String decimals;
  char inttype;
  int intlen;
  public DataStruct()
  {
  }
}
