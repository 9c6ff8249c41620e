package com.sap.sxe.util.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;

public class SAPFile {
	
	// Use a global variable for the default encoding value, initialize only once per VM instance
	public static String FLATFILEENCODING = null;
	
	static {	
		// Read once at class load, so later changes to the property are not seen. The value is
		// null when the property is unset.
		FLATFILEENCODING =  System.getProperty("flatfile.encoding");		
	}

	/**
	 * @param filename
	 * @return length in bytes if file exists or -1 if file doesn't exist
	 */
	public static long fileLength(String filename) {
		if (new File(filename).exists()) {
			return new File(filename).length();
		} else {
			// -1 distinguishes a missing file from an existing empty one, which returns 0.
			return -1;
		}
	}

	/**
	 * @param fileName
	 * @return if file can be written to; a missing file is created and deleted again to check
	 */
	public static boolean canWriteInFile(String fileName) {
		try {
			File file = new File(fileName);
			if (file.exists()) {
				return file.canWrite();
			} else {
				// A failing create throws and yields false. A successful one is deleted again, so
				// the check leaves no file behind.
				Class fileClass = file.getClass();
				// "createNewFile()" is called via reflection
				Method createNewFile = fileClass.getMethod("createNewFile");

				if (createNewFile != null)
					createNewFile.invoke(file);
				file.delete();
				return true;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * @param fileName
	 * @return if file can be read
	 */
	public static boolean canReadFile(String fileName) {
		try {
			File file = new File(fileName);
			if (!file.exists())
				return false;
			else
				return file.canRead();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * @param fileName
	 * @return String with file content between pos and length (not completely
	 *         encoded!!!)
	 */
	public static String readFile(String fileName, long pos, long length) {
		if (pos < 0)
			pos = 0;
		if (length < 0)
			length = 0;

		byte[] byt = new byte[(int) length];
		String text = null;
		RandomAccessFile in = null;
		int end;
		int p;
		try {
			in = new RandomAccessFile(fileName, "r");
			in.seek(pos);
			end = in.read(byt, 0, (int) length);
			// Make sure that the text has the length desires (use temp
			// otherwise)
			if (end < length) {
				if (end < 1)
					return "";
				byte[] temp = new byte[end];
				for (int i = 0; i < end; i++)
					temp[i] = byt[i];
				byt = temp;
			}

			try {
				text = new String(byt, "UTF-8");
				p = text.indexOf("\n");
				// When reading from an offset, the partial first line is dropped. For example,
				// with pos 10 inside a line, the text starts after the next newline.
				if (p > 0 && pos > 0)
					text = text.substring(p + 1);
			} catch (UnsupportedEncodingException exc) {
				return text;
			}

			// Reads on past the window one byte at a time, up to and including the next newline,
			// so the last line is returned whole.
			if (end != -1) {
				int i = 0;
				String comp = "";
				byt = new byte[1];
				while (!comp.equals("\n")) {
					in.seek(pos + (int) (length) + i);
					end = in.read(byt, 0, 1);
					if (end == -1)
						break;
					comp = new String(byt, "UTF-8");
					text += comp;
					i++;
				}
			}

			// Removes the last character, normally the newline appended by the loop above.
			if (text.length() > 0)
				text = text.substring(0, text.length() - 1);
		} catch (IOException exc) {
			// I/O errors come back as the exception text rather than null.
			return exc.toString();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ioex) {
					System.err.println("Error closing input stream");
				}
			}
		}
		return text;
	}

	/**
	 * Returns BufferedReader for reading from a file with a given encoding
	 * 
	 * @param fileName
	 * @param encoding
	 * @return BufferedReader
	 */
	public static BufferedReader getBufferedReader(String fileName, String encoding) throws FileNotFoundException {
		// Throws if the file cannot be opened. An unknown encoding falls back to the system
		// default instead of failing.
		FileInputStream fis = new FileInputStream(fileName);
		// without an encoding the system default is used
		if (encoding == null) {
			return new BufferedReader(new InputStreamReader(fis));
		} else {
			try{
				return new BufferedReader(new InputStreamReader(fis, encoding));
			}catch( UnsupportedEncodingException une){
				System.err.println("Unsupported encoding " + encoding + " - using system default instead");
				return new BufferedReader(new InputStreamReader(fis));
			}
		}
	}
}
