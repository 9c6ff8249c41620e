package com.sap.sxe.loader.rfc.descr.generateMissing;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the file names that contain filterOk and do not contain filterNo; a null part does not
 * restrict.
 */
public class DirFilter implements FilenameFilter {
	private final String filterOk;
	private final String filterNo;

	protected DirFilter(String filterOk, String filterNo) {
		this.filterOk = filterOk;
		this.filterNo = filterNo;
	}

	public boolean accept(File dir, String name) {
		if (filterOk != null && name.indexOf(filterOk) < 0) {
			return false;
		}
		// An empty filterNo is skipped explicitly, since every name contains the empty string and
		// would otherwise be rejected.
		return filterNo == null || filterNo.length() == 0 || name.indexOf(filterNo) < 0;
	}
}
