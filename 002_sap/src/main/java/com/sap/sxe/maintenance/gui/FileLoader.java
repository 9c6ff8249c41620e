package com.sap.sxe.maintenance.gui;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.info.ClientInfo;
import com.sap.sxe.db.info.ConfigParameters;
import com.sap.sxe.db.info.DatabaseInfo;
import com.sap.sxe.loader.dbconnector.RFCExchangeApi;
import com.sap.sxe.loader.receiver.DataLoaderInfo;
import com.sap.sxe.loader.receiver.DataloaderInfoParameters;
import com.sap.sxe.loader.util.Trace;
import com.sap.sxe.log.Startup;
import com.sap.sxe.maintenance.ComplexStringTokenizer;
import com.sap.sxe.maintenance.FieldConversion;
import com.sap.sxe.maintenance.TableConversion;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_internal_error;
import com.sap.sxe.sys.exc.exc_not_found;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * FileLoader loads Unicode data using the RFC interface in SLS.
 */
public class FileLoader {

	/** Log location for file loader. */
	private static final ILoggingHandle LOCATION = LoggingServiceFactory.getLoggingHandle(FileLoader.class);

	/** Configure links to startup properties for the sxe logs. */
	static {
		Startup.configure("/Dataloader");
	}
	/** Log category for file loader. */
	private static LocalizableCategory _category = LocalizableCategory.getCategory("/Dataloader");

	private static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(FileLoader.class);

	/** String that defines the file name. */
	private String _fileName;

	/** Instream that defines the input file name. */
	private Reader inUnicodeFile;

	/**
	 * Trace to write trace records to; a default trace is created if none is provided.
	 */
	private Trace trace;

	/** File name of the default trace. */
	private final String traceName = new java.io.File(System.getProperty("java.io.tmpdir"), "FileLoader_trace.txt").getPath();

	/** Number of lines read so far from the input file. */
	private long nbLineRead = 0;

	/** The current line contained in the input file. */
	private String currentLine = "";

	/** Number of inserts to the database that are uploaded per commit in the database. */
	private int inserts = 0;

	/**
	 * Flag that indicates whether the file is opened directly from the file system (true) or as a dataloader
	 * resource (false).
	 */
	private boolean userAction = true;

	/**
	 * The maximum number of insert in a transaction. This file loader loads up to 1000 records and then commits the
	 * inserted records.
	 */
	private static int MAX_INSERT = 1000;

	RFCExchangeApi exchangeAPI = null;

	/**
	 * FileLoader constructor. Initializes the server destination and connection parameters.
	 * 
	 * @param user
	 *            user for the metadata databases
	 * @param passwd
	 *            passwd for the metadata databases
	 * @param client
	 *            client for the metadata databases
	 * @param connectString
	 *            server connection string
	 * @param file
	 *            File name to upload
	 * @param downloadType
	 *            download type passed to the RFC exchange
	 */
	public FileLoader(String user, String passwd, String client, String connectString, String file,
			short downloadType, boolean isRequestMode, boolean conversion, Trace theTrace) throws Exception {
		try {
			trace = theTrace;
			_fileName = file;

			exchangeAPI = new RFCExchangeApi(null);
			if (trace == null) {
				initDefaultTrace(null);
			}
			// userAction is cleared before parseContent so that openFile falls back to the
			// dataloader resource and not to a plain file.
			userAction = false;
			exchangeAPI.init(null, user, passwd, client, connectString, downloadType, isRequestMode, false, false,
					trace);
			parseContent();
			// The exchange is shut down only on success; if parseContent throws, exit is never
			// called.
			exchangeAPI.exit();
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * FileLoader constructor. The rfcExchangeAPI and source file are provided in the constructor.
	 * 
	 * 
	 * @param rfcExc
	 * @param file
	 * @param client
	 * @param theTrace
	 */
	public FileLoader(RFCExchangeApi rfcExc, String file, String client, Trace theTrace) throws Exception {
		try {
			exchangeAPI = rfcExc;
			trace = theTrace;
			_fileName = file;

			if (trace == null) {
				initDefaultTrace(null);
			}
			userAction = false;

			parseContent();

		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * FileLoader constructor. Initializes the server destination and connection parameters.
	 * 
	 * @param user
	 *            user for the metadata databases
	 * @param passwd
	 *            passwd for the metadata databases
	 * @param client
	 *            client for the metadata databases
	 * 
	 */
	public FileLoader(String user, String passwd, String client, String db, String dbHost, String port) {

	}

	/**
	 * FileLoader constructor. Looks up the target database among the configured databases and the dataloader
	 * information for the source system and RFC destination.
	 * 
	 * 
	 * @param source
	 *            Source system name
	 * @param rfcDest
	 *            RFC destination
	 * @param target
	 *            target system name
	 */
	public FileLoader(String source, String rfcDest, String target) {
		Vector DBInfos = ConfigParameters.getDatabaseInfos();
		Enumeration enumeration = DBInfos.elements();
		DatabaseInfo[] databaseInfo = new DatabaseInfo[DBInfos.size()];
		int i=0;
        while( enumeration.hasMoreElements() ) {
            databaseInfo[i] = (DatabaseInfo)enumeration.nextElement();
            i++;
        }
        
		DatabaseInfo targetDB = null;
		// Takes the first database whose alias equals target; a null alias would throw here.
		for (DatabaseInfo element : databaseInfo) {
			if (element.getAlias().equals(target)) {
				targetDB = element;
				break;
			}
		}
		if (targetDB != null) {
			DataLoaderInfo info = DataloaderInfoParameters.getDataLoader(source, rfcDest);
			ClientInfo clientTarget = targetDB.getClientInfo(info.getClientTarget());
			// This builds and discards a loader through a constructor with an empty body, so no
			// data is loaded here.
			new FileLoader(clientTarget.getUser(), clientTarget.getPassword(), clientTarget.getClient(), targetDB
					.getDatabase(), targetDB.getServer(), targetDB.getPort());
		}
	}

	/**
	 * Default constructor.
	 * 
	 */
	public FileLoader() {
	}

	/**
	 * Parses all the data defining the file.
	 * 
	 * 
	 * @exception Exception
	 *                If an unknown exception occurs during parsing
	 */
	public void parseContent() throws Exception {
		Vector<String> data;
		openFile();
		String srcTableName = "";
		String tableName = "";
		String firstField = "";

		long elapsed = System.currentTimeMillis();
		long origin = elapsed;
		String delim = "|";
		boolean lastFieldDelim = false;
		int fieldNum = 0;
		int clientField = 0;
		boolean metadata = false;
		int lastTableConversion = -1;
		Hashtable clientHash = new Hashtable();
		String keyword = "";
		int index = -1;
		int indexMax = -1;
		boolean processLine = true;

		exchangeAPI.getRFCExchangeMgr().getDBTools().transactionBegin();
		try {
			TableConversion table = null;
			data = new Vector<String>();
			String prevLine = "";
			while ((currentLine = readInput()) != null) {
				// Lines shorter than two characters, and lines without a "|", are skipped without
				// counting in nbLineRead.
				if (currentLine.length() < 2) {
					continue;
				} else { // Search for the line keyword before the first delimiter
					processLine = true;
					indexMax = currentLine.indexOf(delim);
					if (indexMax == -1) {
						continue;
					}
					keyword = currentLine.substring(0, indexMax);
					keyword = keyword.toLowerCase();

					// The keywords are checked in this fixed order, and the line is cut to start
					// at the first one found before the first delimiter, so any prefix such as a
					// marker character is dropped.
					index = keyword.indexOf("initial");
					if (index != -1) {
						currentLine = currentLine.substring(index);
					} else {
						index = keyword.indexOf("metadata");
						if (index != -1) {
							currentLine = currentLine.substring(index);
						} else {
							index = keyword.indexOf("insert");
							if (index != -1) {
								currentLine = currentLine.substring(index);
							} else {
								index = keyword.indexOf("delete");
								if (index != -1) {
									currentLine = currentLine.substring(index);
								} else {
									index = keyword.indexOf("update");
									if (index != -1) {
										currentLine = currentLine.substring(index);
									} else {
										index = keyword.indexOf("request");
										if (index != -1) {
											currentLine = currentLine.substring(index);
										} else {
											processLine = false;

										}
									}
								}
							}
						}
					}
				}
				if (processLine == false) {
					continue;
				}
				ComplexStringTokenizer parser = new ComplexStringTokenizer(currentLine, delim, true);
				// A valid record needs at least a keyword, a table name and one more token;
				// shorter lines are logged with the previous line and skipped.
				if (parser.countTokens() < 3) {
					_category.logT(500, _location, "Invalid line format " + nbLineRead + " after: " + prevLine);
					continue;
				}
				fieldNum = 0;
				while (parser.hasMoreTokens()) {
					String parserStr = parser.nextToken();
					if (fieldNum == 1) {
						firstField = parserStr;
					}
					if (fieldNum == 0) {
						// One leading character that is not a letter or digit is removed from the
						// keyword token before it is handed over.
						if (!Character.isLetterOrDigit(parserStr.charAt(0)))
							parserStr = parserStr.substring(1);
						data.addElement(parserStr);
						// Every METADATA line first commits what has been inserted so far, so each
						// table's definition starts a fresh transaction and the insert count
						// restarts.
						if (parserStr.equalsIgnoreCase("METADATA") || parserStr.endsWith("METADATA")) {
							metadata = true;

							exchangeAPI.getRFCExchangeMgr().getDBTools().transactionCommit();
							exchangeAPI.getRFCExchangeMgr().getDBTools().transactionBegin();
							inserts = 0;
						} else {
							metadata = false;
						}
					} else if (metadata == true) {

						if (!parserStr.equalsIgnoreCase(delim)) {
							lastFieldDelim = false;
							if (fieldNum == 1) {
								// The previous table's conversion setting is restored before
								// switching, because the current table is forced to conversion 1
								// while it is in use.
								if (table != null) {
									table.setConversion(lastTableConversion);
								}
								// The table is looked up with argument 0 first, then with 1, and
								// finally with the single-argument form; only an exception from
								// that last lookup escapes.
								try {
									table = exchangeAPI.getRFCExchangeMgr().getTableFromDestination(parserStr, 0);
								} catch (Exception ex) {
									try {
										// Check if default target exists
										table = exchangeAPI.getRFCExchangeMgr().getTableFromDestination(parserStr, 1);
									} catch (Exception ex1) {
										table = exchangeAPI.getRFCExchangeMgr().getTableFromDestination(parserStr);
									}
								}
								lastTableConversion = table.getConversion();
								table.setConversion(1);
								data.addElement(table.getName());
								srcTableName = parserStr;
								tableName = table.getName();
							} else {
								FieldConversion field = table.getFieldFromDestination(parserStr);
								field.setInType("string");
								data.addElement(field.getName());
							}
							// The position of the client column is remembered for each table name
							// given in field 1, so that later data lines can find it by table
							// name.
							if (parserStr.equalsIgnoreCase("client") || parserStr.equalsIgnoreCase("mandant")
									|| parserStr.equalsIgnoreCase("mandt")) {
								clientField = fieldNum;
								clientHash.put(firstField, new Integer(clientField));
							}

						}
					} // End METADATA
					else if ((metadata == false) && fieldNum == 1) { // Check table name

						if (!parserStr.equalsIgnoreCase(delim)) {
							// The table is looked up again only when the name changes from the
							// previous line, so runs of lines for the same table reuse the cached
							// conversion.
							if (!parserStr.equalsIgnoreCase(srcTableName)) {
								if (table != null) {
									table.setConversion(lastTableConversion);
								}
								try {
									table = exchangeAPI.getRFCExchangeMgr().getTableFromDestination(parserStr, 0);
								} catch (Exception ex) {
									try {
										// Check if default target exists
										table = exchangeAPI.getRFCExchangeMgr().getTableFromDestination(parserStr, 1);
									} catch (Exception ex1) {
										table = exchangeAPI.getRFCExchangeMgr().getTableFromDestination(parserStr);
									}
								}
								lastTableConversion = table.getConversion();
								table.setConversion(1);
								srcTableName = parserStr;
								tableName = table.getName();
							}
							data.addElement(tableName);
							lastFieldDelim = false;
						}
					} // End if field num == 1
					else { // Check fields
						if (!parserStr.equalsIgnoreCase(delim)) {
							if (clientHash.get(firstField) != null) {
								if (fieldNum == ((Integer) clientHash.get(firstField)).intValue()) {
									// The client field is passed on unchanged
								}
							}
							data.addElement(parserStr);
							lastFieldDelim = false;
						} else {
							// Two delimiters in a row stand for an empty field, so an empty string
							// is added and the field position is moved forward.
							if (lastFieldDelim && parserStr.equalsIgnoreCase(delim)) {
								data.addElement(new String(""));
								lastFieldDelim = true;
								fieldNum++;
							} else {
								lastFieldDelim = true;
							}
						}
						if (parserStr.equalsIgnoreCase(delim)) {
							// A trailing delimiter adds an empty value for the last field.
							if (!parser.hasMoreTokens()) {
								data.addElement(new String(""));
							}
						}
					} // End if fields
					// Delimiter tokens never advance fieldNum; only value tokens and the empty
					// fields above do.
					if (!parserStr.equalsIgnoreCase(delim)) {
						++fieldNum;
					}
				}

				exchangeAPI.handover(data);

				nbLineRead++;
				data.removeAllElements();
				data.clear();

				// Commit every MAX_INSERT
				if (inserts == MAX_INSERT) {
					String tmpStr = ("Line read : " + nbLineRead + "   Average line/sec:  " + Long.toString((nbLineRead * 1000) / (System.currentTimeMillis() - origin)) + "   Last Line:  " + currentLine);
					trace.println(tmpStr);
					_location.debugT(tmpStr);
					exchangeAPI.getRFCExchangeMgr().getDBTools().transactionCommit();
					exchangeAPI.getRFCExchangeMgr().getDBTools().transactionBegin();

					inserts = 0;
				} else {
					inserts++;
				}

				lastFieldDelim = false;
				prevLine = currentLine;
			}
			_category.infoT(_location, "File " + _fileName + " uploaded successfully");
		} catch (Exception ex) {
			// Any failure rolls back only the current transaction; earlier batches and METADATA
			// commits stay in the database.
			exchangeAPI.getRFCExchangeMgr().getDBTools().transactionRollback();
			throw ex;
		} finally {
			closeFile();
		}
		// The final commit runs after the finally block, so it happens only if no exception was
		// thrown.
		exchangeAPI.getRFCExchangeMgr().getDBTools().transactionCommit();
	}

	/**
	 * Reads a line from the file and returns the line as a String.
	 * 
	 * 
	 * @return returns String consisting of line contained between two break lines
	 * 
	 * @exception Exception
	 *                exception thrown in reading from file
	 */
	public String readInput() throws Exception {

		StringBuffer buffer = new StringBuffer();
		int ch;
		try {
			while ((ch = inUnicodeFile.read()) > -1) {
				// Records end at a line feed and every carriage return is dropped, so both CRLF
				// and LF files are read. Text after the last line feed is returned as the last
				// record.
				if (ch == '\n') {
					return buffer.toString();
				} else if (ch == '\r') {
					continue;
				} else {
					buffer.append((char) ch);

				}
			}
			return buffer.length() > 0 ? buffer.toString() : null;
		} catch (Exception e) {
			_category.logT(500, _location, "File Loader : Error reading input : " + e.getMessage());
			throw e;
		}
	}

	/**
	 * Opens the file with the passed file name via the open file section.
	 * 
	 * 
	 * @exception Exception
	 *                If an unknown exception occurs during open
	 */
	private void openFile() throws Exception {
		try {
			// getReader tries the path as given, then "./" + path, then the dataloader resource,
			// then the system class path. Every attempt reads as UTF-8.
			inUnicodeFile = getReader(_fileName);
		} catch (Exception e) {
			try {
				InputStream fis;
				// This branch runs only if getReader throws. The constructors that call
				// parseContent clear userAction first, so here the dataloader resource is used
				// rather than the file system.
				if (userAction == false) {
					fis = StaticFileLocationHandler.getDataloaderResourceAsStream(_fileName);
				} else {
					fis = new FileInputStream(_fileName);
				}
				InputStreamReader isr = new InputStreamReader(fis, "UTF8");
				inUnicodeFile = new BufferedReader(isr);
			} catch (Exception e1) {
				throw new exc_internal_error("FileLoader: couldn't open file " + _fileName);
			}
		}
	}

	/**
	 * fetches the reader for the passed fileName to import/export the defined path as a resource into in the
	 * StaticFileLocation. Will throw a IllegalArgumentException if the file does not exist.
	 * 
	 * @param fileName
	 *            String defining input file / output file name
	 * @return BufferedReader for the passed fileName
	 */
	private static final BufferedReader getReader(String fileName) {
		try {
			InputStreamReader fileReader = new InputStreamReader(new FileInputStream(fileName), "UTF8");
			BufferedReader reader = new BufferedReader(fileReader);
			return reader;
		} catch (Exception e) {
			_location.traceThrowableT(100, "Cannot open file " + fileName + "", e);
			try {
				InputStreamReader fileReader = new InputStreamReader(new FileInputStream("./" + fileName), "UTF8");
				BufferedReader reader = new BufferedReader(fileReader);
				return reader;
			} catch (Exception e1) {
				_location.traceThrowableT(100, "Cannot open file ./" + fileName + "", e1);
				InputStream fis = null;
				try {
					fis = StaticFileLocationHandler.getDataloaderResourceAsStream(fileName);
					InputStreamReader isr = new InputStreamReader(fis, "UTF8");
					return new BufferedReader(isr);
				} catch (Exception e2) {
					_location.traceThrowableT(100, "Cannot get " + fileName + "from Inputstream", e2);
					try {
						InputStream ioStream = ClassLoader.getSystemResourceAsStream(fileName);
						// A null stream from the class loader is not an error here; it falls
						// through to the IllegalArgumentException below.
						if (ioStream != null) {
							BufferedReader reader = new BufferedReader(new InputStreamReader(ioStream, "UTF8"));
							return reader;
						}
					} catch (Exception e3) {
						_location.traceThrowableT(100, "Cannot get " + fileName + "from Inputstream", e3);
					}
				}
			}
			throw new IllegalArgumentException("The file '" + fileName + "' does not exist.");
		}
	}

	/**
	 * Closes the file after parsing.
	 * 
	 * 
	 */
	private void closeFile() {

		try {
			inUnicodeFile.close();
		} catch (Exception e) {
			_category.logT(500, _location, e.getMessage());
		}
	}

	/**
	 * Main function; does nothing.
	 * 
	 */
	public static void main(String args[]) {
	}

	/**
	 * Initializes the default trace for the file loader.
	 * 
	 * @param traceParam
	 *            The file path for the default trace file.
	 */
	private void initDefaultTrace(String traceParam) {
		try {
			// Without a path, the trace goes to the temp directory followed directly by the file
			// name, with no separator added, so the result depends on whether java.io.tmpdir ends
			// with one.
			if (traceParam == null) {
				trace = new Trace();
				trace.init(traceName, false);
			} else {
				trace = new Trace();
				trace.init(traceParam, false);
			}
		} catch (IOException e) {
			String errorMessage = "Cannot initialize trace!";
			LOCATION.traceThrowableT(500, errorMessage, e);
			throw new exc_internal_error(errorMessage);
		}
	}

	/**
	 * Error handling for thrown exceptions.
	 * 
	 * @param ex
	 *            exception to handle
	 */
	private void handleException(Exception ex) {
		if (ex instanceof exc_not_found) {
			_category.logT(500, _location, "Database Error : Table or Field not found\n"
					+ "Please check DB scheme creation");
		} else if (ex instanceof exc_database_error) {
			_category.logT(500, _location, "File Upload : Database Error : " + ex.getMessage() + "\nLast Line num : "
					+ nbLineRead + "\nLast Line : " + currentLine);
		} else {
			_category.logT(500, _location, "File Upload Error : " + ex.getMessage() + "\nLast Line num : " + nbLineRead
					+ "\nLast Line : " + currentLine);
		}
		closeFile();
	}
}
