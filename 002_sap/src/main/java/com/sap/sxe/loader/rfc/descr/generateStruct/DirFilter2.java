package com.sap.sxe.loader.rfc.descr.generateStruct;

import com.sap.sxe.loader.rfc.descr.generateMissing.DirFilter;

/**
 * The file-name filter of BuildStruct: the same rule as generateMissing.DirFilter.
 */
class DirFilter2 extends DirFilter {

	DirFilter2(String filterOk, String filterNo) {
		// Lets generateStruct code reach the protected DirFilter constructor.
		super(filterOk, filterNo);
	}
}
