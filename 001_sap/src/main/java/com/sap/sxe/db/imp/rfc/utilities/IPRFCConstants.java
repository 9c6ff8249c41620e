/*
 * Holds string constants, each value repeating its own name, used as remote function, table, field
 * and export parameter names.
 */
package com.sap.sxe.db.imp.rfc.utilities;

public interface IPRFCConstants {

	public static final String ITEMGUID = "ITEMGUID";
	public static final String IM_GUID_TAB = "IM_GUID_TAB";
	public static final String Z_YCDP_READ_CACHE_PRC_COND = "Z_YCDP_READ_CACHE_PRC_COND";
	public static final String EX_PRICING_DATA = "EX_PRICING_DATA";
	public static final String Z_YCDP_DELETE_CACHE_PRC_COND = "Z_YCDP_DELETE_CACHE_PRC_COND";

}
