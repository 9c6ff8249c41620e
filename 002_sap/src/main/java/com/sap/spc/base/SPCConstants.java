package com.sap.spc.base;

import com.sap.sxe.db.info.ParameterConstants;

/**
 * <p>
 * SPC string constants
 * </p>
 */
public interface SPCConstants extends ParameterConstants  {

	/**
	 * The path seperator depending on system
	 */
	static final String FILE_SEPERATOR = ((System.getProperty("file.separator")==null)?"/":System.getProperty("file.separator"));


	/**
	 * A GUID of 32 zero characters, used as the initial value.
	 */
	static final String INITIAL_GUID = "00000000000000000000000000000000";
	/**
	 * Default file extension of database script files
	 */
	static final String DATABASE_SCRIPT_EXT = ".sql";

	/**
	 * Default file extension of database pre-filled table files
	 */
	static final String PREFILL_SCRIPT_EXT = ".txt";

	/**
	 * The path for SPE database scripts
	 */
	static final String SPE_DATABASE_SCRIPT = SPCConstants.FILE_SEPERATOR + "scripts" + SPCConstants.FILE_SEPERATOR + "spe";

	/**
	 * The path for SCE database scripts
	 */
	static final String SCE_DATABASE_SCRIPT = SPCConstants.FILE_SEPERATOR  + "scripts" + SPCConstants.FILE_SEPERATOR  + "sce";

	/**
	 * The path for SCE database scripts (SAP DB version)
	 */
	static final String SCE_DATABASE_SCRIPT_SAP_DB = SPCConstants.FILE_SEPERATOR  + "scripts" + SPCConstants.FILE_SEPERATOR  + "sceSAPDb";

	/**
	 * The path for SPE database prefilled script
	 */
	static final String SPE_PREFILL_SCRIPT = SPCConstants.FILE_SEPERATOR  + "scripts" + SPCConstants.FILE_SEPERATOR  + "prefilledTables";

	/**
	 * The price string parameter name
	 */
	static final String SCE_PRICE_STRING = "SCE_PRICE_STRING";

	/**
	 * The default price string
	 */
	static final String SCE_DEFAULT_PRICE_STRING = "%C %P / %V %U";

	/**
	 * The Document info header name
	 */
	static final String DOCUMENT_INFO_HEADER = "SPC Document Parameters";
	/**
	 * The Server info header name
	 */
	static final String SERVER_INFO_HEADER = "SPC Server Parameters";
	/**
	 * The Pricing info header name
	 */
	static final String PRICING_INFO_HEADER = "SPC Pricing Parameters";
	/**
	 * The Attributes info header name
	 */
	static final String ATTRIBUTES_INFO_HEADER = "SPC Header Attributes";

	/**
	 * The free goods info header name
	 */
	static final String FREEGOODS_INFO_HEADER = "SPC FreeGoods Parameters";

	/**
	 * Name used for the IPC sessions entry.
	 */
	static final String IPC_SESSIONS = "IPCSessions";
	/**
	 * Text shown when no description exists.
	 */
	static final String NO_DESC = "No Description Available";
	/**
	 * Text shown when no external representation exists.
	 */
	static final String NO_EXT = "No External Representation Available";
}
