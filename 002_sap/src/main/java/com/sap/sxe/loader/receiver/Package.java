package com.sap.sxe.loader.receiver;

/**
 * Returns the package name of a class.
 */
public class Package {
	public static String getName(Class cls) {
		// The class must be in a named package. With no '.', lastIndexOf returns -1 and substring
		// throws.
		return cls.getName().substring(0,cls.getName().lastIndexOf('.'));
	}
}
