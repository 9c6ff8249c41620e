/*
 * Each method returns one attribute of a field description as raw, undecoded bytes.
 */
package com.sap.sxe.loader.rfc;

public interface IFlatData {
	byte[] fddTabname();
	byte[] fddName();
	byte[] fddOffset();
	byte[] fddLength();
	byte[] fddSpraskey();
	byte[] fddType();
	byte[] fddPrecision();
	byte[] fddScale();
}
