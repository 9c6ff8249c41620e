package com.sap.sxe.loader.util;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

/**
 * Helpers shared by the loader: byte slicing for the RFC record decoders, hex rendering, trace
 * output and the local settings file.
 */
public class Util {

	/**
	 * Global block size; null or "" means the stored or default value is used.
	 */
	public static String blocksize = "";

	/**
	 * The loader's local settings file, looked up in the dataloader resource folder.
	 */
	public final static String LOCAL_PROPERTY_FILE = "dataloader.properties";

	/**
	 * Returns a copy of src[from, toExclusive); bytes past the end of src are zero.
	 */
	public static byte[] region(byte[] src, int from, int toExclusive) {
		// The result always has toExclusive - from bytes, even past the end of src: region of a
		// 4-byte array from 2 to 6 copies 2 bytes and leaves 2 zeros. If toExclusive is less than
		// from, the array size is negative and creation throws.
		byte[] result = new byte[toExclusive - from];
		// When from is at or beyond the end of src, nothing is copied and all bytes stay zero.
		if (from < src.length) {
			System.arraycopy(src, from, result, 0, Math.min(toExclusive, src.length) - from);
		}
		return result;
	}

	/**
	 * Returns "0x" followed by two hex digits per byte, most significant byte first.
	 */
	public static String toHexString(byte[] in) {
		StringBuilder sb = new StringBuilder(2 + 2 * in.length);
		sb.append("0x");
		for (int i = 0; i < in.length; i++) {
			// The mask undoes sign extension: for byte 0xA5, the value >> 4 is -6, and & 0xf gives
			// 10, so the digit is 'a'. Digits come out in lower case.
			sb.append(Character.forDigit((in[i] >> 4) & 0xf, 16));
			sb.append(Character.forDigit(in[i] & 0xf, 16));
		}
		return sb.toString();
	}

	/**
	 * Returns the elements of the vector on one line, separated by "|".
	 */
	public static String vectorToString(Vector v) {
		if (v == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < v.size(); i++) {
			if (i > 0) {
				sb.append('|');
			}
			sb.append(v.elementAt(i));
		}
		return sb.toString();
	}

	/**
	 * Returns the value of key in the local settings file, or null if the file or the key is
	 * missing.
	 */
	public static String readLocalProperty(String key) {
		InputStream in = StaticFileLocationHandler.getDataloaderResourceAsStream(LOCAL_PROPERTY_FILE);
		if (in == null) {
			return null;
		}
		try {
			Properties properties = new Properties();
			properties.load(in);
			return properties.getProperty(key);
		} catch (IOException e) {
			return null;
		} finally {
			// The stream is closed on every path, including when load fails.
			try {
				in.close();
			} catch (IOException e) {
				// nothing to do
			}
		}
	}
}
