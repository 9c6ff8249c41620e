package com.sap.sxe.maintenance.gui;

import com.sap.sxe.sys.exc.exc_internal_error;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;

/**
 * ConvertToUnicode converts input data records into Unicode format.
 */
public class ConvertToUnicode {

	/** Instream that reads the input file. */
	private Reader inUnicodeFile;

	/** Stream to write the output results. */
	private BufferedWriter outUnicodeFile;

	/** String that defines the input file name. */
	static String fileNameSrc; // source filename

	/** String that defines the output file name. */
	static String fileNameDest; // destination filename

	/**
	 * Default constructor.
	 */
	public ConvertToUnicode() {
		try {
			parseContent();
		} catch (Exception e) {
			System.out.println("File Loader : Error reading input : " + e.getMessage());
		}
	}

	/**
	 * Parses all the data defining the input file.
	 * 
	 * 
	 * @exception Exception
	 *                If an unknown exception occurs during parsing
	 */
	public final void parseContent() throws Exception {

		// For all input lines, do the following
		openSrcFile();
		openDestFile();
		try {
			String line = new String();
			// Each record ends at a carriage return, so a file that uses only line feeds arrives
			// as a single record, and its line feeds are copied through to the output unchanged.
			while ((line = readInput()) != null) {
				outUnicodeFile.write(line);
				outUnicodeFile.newLine();
			}

		} catch (Exception e) {
			System.out.println("File Loader : Error reading input : " + e.getMessage());
		} finally {
			// The files are closed even when a write fails, and only the message is printed; the
			// caller never learns that the output is incomplete.
			closeFiles();
		}

	}

	/**
	 * Opens the source file for parsing.
	 * 
	 * 
	 * @exception Exception
	 *                If an unknown exception occurs during open
	 */
	private void openSrcFile() throws Exception {

		try {
			InputStream fis = new FileInputStream(fileNameSrc);
			// This reader uses the platform default charset, so how the input bytes are decoded
			// depends on the JVM, and only the output is fixed to UTF-8.
			InputStreamReader isr = new InputStreamReader(fis);
			inUnicodeFile = new BufferedReader(isr);
		} catch (Exception e) {
			throw new exc_internal_error("ConvertToUnicode: couldn't open Src file " + fileNameSrc);
		}
	}

	/**
	 * Opens the destination file for writing.
	 * 
	 * 
	 * @exception Exception
	 *                If an unknown exception occurs during open
	 */
	private void openDestFile() throws Exception {

		try {
			OutputStream fos = new FileOutputStream(fileNameDest);
			// Create a Unicode output stream writer
			OutputStreamWriter osr = new OutputStreamWriter(fos, "UTF8");
			outUnicodeFile = new BufferedWriter(osr);
		} catch (Exception e) {
			throw new exc_internal_error("ConvertToUnicode: couldn't open Dest file " + fileNameDest);
		}
	}

	/**
	 * Closes the input and output files after parsing.
	 * 
	 * 
	 */
	private void closeFiles() {

		try {
			if (inUnicodeFile != null) {
				inUnicodeFile.close();
			}
			if (outUnicodeFile != null) {
				outUnicodeFile.close();
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	/**
	 * Reads a record from the input file and returns its contents as a String.
	 * 
	 * 
	 * @return the contents read up to the next carriage return or the end of the file, or null when nothing remains or on a read error
	 * 
	 * @exception Exception
	 *                exception thrown in reading from file
	 */
	public String readInput() throws Exception {

		StringBuffer buffer = new StringBuffer();
		int ch;

		try {
			while ((ch = inUnicodeFile.read()) > -1) {
				// The carriage return itself is dropped, and a line feed that follows it starts
				// the next record. Any text after the last carriage return, other than that line
				// feed alone, is returned as the final record.
				if (ch == '\r') {
					return buffer.toString();
				}
				buffer.append((char) ch);
			}
			return buffer.length() > 0 && !buffer.toString().equals("\n") ? buffer.toString() : null;
		} catch (Exception e) {
			System.out.println("File Loader : Error reading input : " + e.getMessage());
			return null;
		}
	}

	/**
	 * Command line handling is not available; always throws an UnsupportedOperationException.
	 * 
	 */
	public static void parseArgs(String[] args) {
		// Because this always throws, main never reaches the static file names, and both stay null
		// unless they are set from within the package.
		throw new UnsupportedOperationException(
				"Implementation removed due to path manipulation vulvulnerability. Uncomment coding if needed but make sure to fix die path manipulation problems");
	}

	/**
	 * Main function
	 */
	public static void main(String args[]) {
		parseArgs(args);
	}
}
