/*
 * Gathers shared string constants in an interface, so any class that implements or imports it
 * reads them as compile-time constants. Most values repeat the constant's own name and serve as
 * field or parameter keys. The last entries are an encoding name and text fragments for messages.
 */
package com.sap.sxe.db.imp.rfc.utilities;

/**
 * Constants being used in IMP 
 * 
 * this interface contains the constants being used in IMP 
 *
 */
public interface OIRConstants {
	

	public static final String MANDT = "MANDT";
	public static final String DOCID = "DOCID";
	public static final String ITEMGUID = "ITEMGUID";
	public static final String POSNR = "POSNR";
	public static final String PARENTGUID = "PARENTGUID";
	public static final String HLIPOSNR = "HLIPOSNR";
	public static final String IS_ACTIVE = "IS_ACTIVE";
	public static final String IM_DOCGUID = "IM_DOCGUID";
	public static final String Z_YCDP_GET_BUFFER_ORDER_DATA = "Z_YCDP_GET_BUFFER_ORDER_DATA";
	public static final String EX_IT_ITEMS = "EX_IT_ITEMS";	
	public static final String Z_YCDP_GET_E2E_XML_ITEM = "Z_YCDP_GET_E2E_XML_ITEM";
	public static final String IM_IT_XMLITEMS = "IM_IT_XMLITEMS";
	public static final String EX_IT_E2EXML = "EX_IT_E2EXML";
	public static final String EX_IT_PARENTITEM = "EX_IT_PARENTITEM";
	public static final String ITEMID = "ITEMID";
	public static final String CONFIGXML = "CONFIGXML";
	/**
	 * Unlike the keys above, this value is a character set name, which Java charset lookups match
	 * case-insensitively.
	 */
	public static final String ENCODING_TYPE = "iso-8859-1";
	public static final String ORDERQTY = "ORDERQTY";
	public static final String ITM_USAGE = "ITM_USAGE";
	public static final String PRODUCTGUID = "PRODUCTGUID";
	public static final String PRODUCTID = "PRODUCTID";
	/**
	 * The spaces on both sides let it join two words directly: "A" + LOGEXCEPTION + "B" gives "A
	 * occured in B".
	 */
	public static final String LOGEXCEPTION = " occured in ";
	public static final String IN = " in ";
		
}
