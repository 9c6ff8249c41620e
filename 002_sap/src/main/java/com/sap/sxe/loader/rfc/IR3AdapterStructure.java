/*
 * A structure reports its table name, operation and language, and loads its contents from a raw
 * byte buffer through fill.
 */
package com.sap.sxe.loader.rfc;

/**
 * Interface for R/3 structures.
 */
public interface IR3AdapterStructure {
	public String getTabname();
	public byte[] getOperation();
	public byte[] getLanguage();
	public void fill(byte[] buffer_);
}
