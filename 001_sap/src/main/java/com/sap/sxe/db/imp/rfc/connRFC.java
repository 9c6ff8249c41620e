/*
 * Reads backend tables over RFC through the JCo library, behind the generic conn API. Each read
 * overload funnels into makeExtraction. That method resolves the destination by name and picks the
 * first extraction function module the repository offers, caching its name. It then fills table
 * name, buffer flag, row limit, selection, projection and ordering, executes the call and turns
 * the UTF-8 RESULT bytes into a result set. Selections go either as one WHERE string or as
 * query-pair and range tables, depending on the module's import parameter count. Row counts use a
 * separate counting module, and the nested monitor classes tally selects per table.
 */
package com.sap.sxe.db.imp.rfc;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoListMetaData;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoTable;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.Ranges;
import com.sap.sxe.db.column;
import com.sap.sxe.db.conn;
import com.sap.sxe.db.database;
import com.sap.sxe.db.metadata;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.res;
import com.sap.sxe.db.schema;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_internal_error;
import com.sap.util.monitor.jarm.ConfMonitor;
import com.sap.util.monitor.jarm.ICompProperties;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Statement-based hooks such as db_execute_query and db_prepare_statement return null or zero
 * here, so callers work through the table-oriented read, first-row, count and append methods.
 */
public final class connRFC extends conn {
	
	/**
	 * Import parameter count that marks the older extraction module, which takes its selection as
	 * a single WHERE string instead of query-pair and range tables.
	 */
	private static final int OLD_FM_IMPORT_PARAM_FIELD_COUNT = 7; 
	
	private static final ILoggingHandle logging = LoggingServiceFactory.getLoggingHandle(connRFC.class.getName());
	private static final String JARM_REQUEST = "AP:BASE:DB";
	private static final String JARM_COMPONENT_DB_MEDIUM_LEVEL = "AP:BASE:DB";
	private static final String JARM_COMPONENT_DB_DETAIL_LEVEL_PREFIX = "AP:BASE:DB:";
	
	private static final String AND = "AND ";
	
	private static final String KEYWORD_ESCAPE_SEQUENCE = "";
	
	/**
	 * Created lazily by db_get_current_schema and then reused for the life of the connection.
	 */
	private schema_rfc m_schema = null;
	private long start_time, end_time, execution_time;
	
	/**
	 * Destination name looked up in JCoDestinationManager on every call; the four-argument
	 * constructor keeps this default.
	 */
	private String destination = "SPACE";
	public static final String DEFAULT_DESTINATION_NAME_SPACE = "SPACE";
	
	/**
	 * jdbcURL and password are ignored, and the connection uses the default destination; like the
	 * other constructor it registers DbCompProperties with the monitor under the DB component
	 * name.
	 */
	public connRFC(String user,
		String driver,
		String jdbcURL,  // redundant - leave for backward compatibility
		String password // redundant - leave for backward compatibility
	) {
		super(user, driver);
		ConfMonitor.setCompProps(JARM_COMPONENT_DB_MEDIUM_LEVEL, new DbCompProperties());
		// Only creates the RFC string factory when none was set before, so an existing factory is
		// kept.
		set_sql_string_factory();
	}
	
	private static String EXTRACT_DATA_NAME_ERP="/SLCE/EXTRACT_DATA";
	private static String EXTRACT_DATA_NAME_CRM="/SLCC/EXTRACT_DATA";
    private static String EXTRACT_DATA_NAME_ORIG = "EXTRACT_DATA";
	
	/**
	 * Name of the extraction module found by the first successful lookup of a prefixed name; while
	 * null, makeExtraction searches the repository, and once set, later calls fetch that module
	 * directly.
	 */
	private String extractDataName = null;
	
	/**
	 * Creates a new DB connection
	 * @param user user name of backend system
	 * @param driver driver, passed on to the base connection
	 * @param jdbcURL <code>null</code> (not used anymore)
	 * @param password <code>null</code> (not used anymore)
	 * @param rfcDestinationName name of the RFC destination. If this is null, the 
	 *        default destination SPACE is used.
	*/
	public connRFC(String user,
		String driver,
		String jdbcURL,  // redundant - leave for backward compatibility
		String password, // redundant - leave for backward compatibility
		String rfcDestinationName
	) {
		super(user, driver);
		// A null destination name falls back to the default rather than failing at lookup time.
		if (rfcDestinationName == null)
			this.destination = DEFAULT_DESTINATION_NAME_SPACE;
		else
			this.destination = rfcDestinationName;
		ConfMonitor.setCompProps(JARM_COMPONENT_DB_MEDIUM_LEVEL, new DbCompProperties());
		set_sql_string_factory();
	}
	
	/**
	 * Common worker for every read overload: builds and executes one extraction call and returns
	 * its parsed result, which may be null. Failures other than exc_database_error are wrapped in
	 * exc_database_error carrying the table name and, once the function was obtained, its XML
	 * dump.
	 */
	private final res makeExtraction(
		String table,
		boolean readFromBuffer,
		sys_query_pair[] query_pairs,
		String[] projection,
		String[] sorting,
		Ranges[] ranges,
		boolean ONLY_ONE_ROW,
		boolean forward) throws exc_database_error {
			final String makeextraction = "makeExtraction";
			JCoFunction _extractData=null;
			try {
					final JCoDestination destination = getJCoDestination();
					//the extractDataName is set once an extractData FM was found in the repository
					//1st try /SLCC/EXTRACT_DATA, 2nd /SLCE/EXTRACT_DATA and 3rd EXTRACT_DATA
					if (extractDataName == null) {
						// A null from the repository becomes exc_internal_error so the nested
						// catch moves on to the next candidate; a JCoException from getRepository
						// or getFunction is not caught here and ends in the outer generic handler.
						try {
							JCoRepository repository=destination.getRepository();
							_extractData=repository.getFunction(EXTRACT_DATA_NAME_CRM);
							if (_extractData == null)
								throw new exc_internal_error("Function module not found.");
							extractDataName=EXTRACT_DATA_NAME_CRM;
						} catch (exc_internal_error e) {
							logging.debugT("Function module " + EXTRACT_DATA_NAME_CRM + " does not exist. Trying to use " + EXTRACT_DATA_NAME_ERP);
							try {
								JCoRepository repository=destination.getRepository();
								_extractData=repository.getFunction(EXTRACT_DATA_NAME_ERP);
								if (_extractData == null)
									throw new exc_internal_error("Function module not found.", e);
								extractDataName=EXTRACT_DATA_NAME_ERP;
							} catch (exc_internal_error e1) {
								logging.debugT("Function module " + EXTRACT_DATA_NAME_ERP + " does not exist. Trying to use "
										+ EXTRACT_DATA_NAME_ORIG + ". Please note that this function module cannot be used anymore as of SAP_AP SP23.");
								// The plain-named module is used but extractDataName is not set,
								// so every later call runs the whole lookup chain again.
								_extractData=getFunction(destination, EXTRACT_DATA_NAME_ORIG);  //original FM
								if (_extractData == null)
									throw new exc_internal_error("Function module not found.", e);
							}
						}
					} else {
						_extractData=getFunction(destination, extractDataName);
						if (_extractData == null)
							throw new exc_internal_error("Function module not found.");
					}
					
					
					//fill attributes. Try to fill query conditions using WHERE if old function module is used.
					//Otherwise, try to fill query condition table and range table
										
					JCoParameterList extractDataImportParameters = _extractData.getImportParameterList();
					JCoListMetaData extractDataImportParaMetadata = extractDataImportParameters.getListMetaData();
					// FORWARD is only written when requested; otherwise the parameter keeps the
					// function's default value.
					if (forward) { 
						extractDataImportParameters.setValue("FORWARD", "Y");
					} 
					extractDataImportParameters.setValue("TABNAME", table);
					// With neither query pairs nor ranges, no selection parameter is filled at
					// all.
					if (query_pairs != null || ranges != null) {
						// The old module is recognised solely by having exactly seven import
						// parameters; it gets every condition as one string from
						// buildSelectionConditions, while newer modules get separate query-pair
						// and range tables.
						boolean oldFunctionModuleStructure = extractDataImportParaMetadata.getFieldCount() == OLD_FM_IMPORT_PARAM_FIELD_COUNT;
						if (oldFunctionModuleStructure) {
							extractDataImportParameters.setValue("WHERE", buildSelectionConditions(query_pairs, ranges));
						} else {
							if (query_pairs != null) {
								JCoTable it_sys_query_pair=_extractData.getImportParameterList().getTable("IT_SYS_QUERY_PAIR");
								if (it_sys_query_pair != null) {
									createSysQueryPairsTable(it_sys_query_pair, query_pairs);
									extractDataImportParameters.setValue("IT_SYS_QUERY_PAIR", it_sys_query_pair);
								}
							}
							if (ranges != null) {
								JCoTable ti_ranges=_extractData.getImportParameterList().getTable("TI_RANGE");
								if (ti_ranges != null) {
									createRangeTable(ti_ranges, ranges);
									extractDataImportParameters.setValue("TI_RANGE", ti_ranges);
								}
							}
						}
					}
					// BYPASSINGBUFFER uses the flag convention X for set and blank for not set, so
					// reading from the buffer means sending a blank.
					if (readFromBuffer == true) {
						extractDataImportParameters.setValue("BYPASSINGBUFFER", " ");
					} else {
						extractDataImportParameters.setValue("BYPASSINGBUFFER", "X");
					}
					
					// The db_read_first_row overloads pass true here and the db_read_table
					// overloads pass false.
					if (ONLY_ONE_ROW)
						extractDataImportParameters.setValue("ONLY_ONE_ROW", "X");
					else
					    extractDataImportParameters.setValue("ONLY_ONE_ROW", " ");
					
					JCoTable t = null;
					
					// One PROJECTION row per requested field name, in the given order; a null or
					// empty array leaves the parameter untouched, and ORDERBY below follows the
					// same rule.
					if (projection != null && projection.length > 0) {
						t = extractDataImportParameters.getTable("PROJECTION");
						t.appendRows(projection.length);
						for (int i=0; i<projection.length; i++) {
							t.setRow(i);
							t.setValue("FIELDNAME",projection[i]);
						}
						extractDataImportParameters.setValue("PROJECTION",t);
					}
					
					if (sorting != null && sorting.length > 0) {
						t = extractDataImportParameters.getTable("ORDERBY");
						t.appendRows(sorting.length);
						for (int i=0; i<sorting.length; i++) {
							t.setRow(i);
							t.setValue("FIELDNAME",sorting[i]);
						}
						extractDataImportParameters.setValue("ORDERBY",t);
					}
					
					// The XML dump of the whole function is only built when debug logging is on.
					if (logging.beDebug()) {
						StringBuffer logString = new StringBuffer();
						logString.append("try to execute function ");
						logString.append(_extractData.getName());
						logString.append(" with parameter ");
						logString.append(_extractData.toXML());
						logString.append(" ...");
						logging.debugT(logString.toString());
					}
	
					// Elapsed time covers the remote call alone and is used only in the debug log.
					long startTime = System.currentTimeMillis();
					_extractData.execute(destination);
					long elapsedTime = System.currentTimeMillis() - startTime;
	
					//create result set
					res result = resRFC.createRes(this, new StringBuffer(new String(_extractData.getExportParameterList().getByteArray("RESULT"), "UTF8")));
					
					// The RESULT bytes were decoded as UTF-8 and parsed by resRFC.createRes; a
					// null result is logged as "no" entries.
					if (logging.beDebug())	{
						StringBuffer logString = new StringBuffer();
						logString.append("... selected ");
						logString.append(result == null ? "no" : String.valueOf(((resRFC)result).db_get_row_cnt()));
						logString.append(" entries for table ");
						logString.append(table);
						logString.append(" after ");
						logString.append(elapsedTime);
						logString.append(" ms");
						logging . debugT(logString.toString());
					}
					
					return result;
		} catch(exc_database_error e) {
			throw e;
		} catch(Exception t){
			String tableName;
			if (table != null)
				tableName = table;
			else
				tableName = "";
						
			StringBuilder msg = new StringBuilder("Error reading table " + tableName + " from backend :" + t.getMessage());
			// The function is null when the lookup itself failed, so the RFC call details are
			// added only once a module was obtained.
			if (null != _extractData)
			    msg.append(" RFC call details : " + _extractData.toXML());
			throw new exc_database_error(msg.toString(), t);
		}
	 
	}
	
	/**
	 * Always throws; no transaction state is tracked for this connection.
	 */
	protected final boolean db_is_in_transaction() throws exc_database_error{
		throw new exc_database_error("Not implemented.");
	}
	
	protected final void db_start_trans() {}
	
	protected void set_sql_string_factory() {
		if(m_sql_string_factory == null) m_sql_string_factory = new sql_string_factory_rfc(this);
	}
	
	protected final void db_commit() {}
	
	protected final void db_rollback() {}
	
	/**
	 * Lazily creates the schema once and returns the same instance afterwards.
	 */
	public final schema db_get_current_schema() {
		if(m_schema == null) m_schema = new schema_rfc();
		return m_schema;
	}
	
	public final database db_get_current_database() { return null; }
	
	public final prepared_statement db_prepare_statement(String stmnt) { return null; }
	
	public final metadata db_get_meta_data() { return new RFCMetadata(); }
	
	protected final void db_close_connection() {}
	
	protected final res db_execute_query(String sql_string, boolean rewindable) { return null; }
	
	protected final int db_execute_update(String sql_string) { return db_execute_update(sql_string, null); }
	
	protected final int db_execute_update(String sql_string, sys_query_pair[] query_pair) { return 0; }
	
	/**
	 * Counts matching rows with the SELECT_COUNT module and returns its HITS export. Only query
	 * pairs feed the WHERE string, since this call takes no ranges; readFromBuffer maps to
	 * BYPASSINGBUFFER as in makeExtraction.
	 */
	public final int db_row_count(String table, boolean readFromBuffer, sys_query_pair[] query_pairs) {
		try{
			final JCoDestination destination = getJCoDestination();
			JCoFunction _selectCount = getFunction(destination, "SELECT_COUNT");

			JCoParameterList _selectCountImportParameters = _selectCount.getImportParameterList();
			_selectCountImportParameters.setValue("TABNAME", table);
			_selectCountImportParameters.setValue("WHERE", buildSelectionConditions(query_pairs, null));
			if (readFromBuffer == true) {
				_selectCountImportParameters.setValue("BYPASSINGBUFFER", " ");
			} else {
				_selectCountImportParameters.setValue("BYPASSINGBUFFER", "X");
			}
			// WHERE is read back from the parameter list so an error message shows the condition
			// as sent; no projection is passed, so a COLUMN_NOT_FOUND failure gets the generic
			// message.
			execute(destination, _selectCount, table, null, _selectCountImportParameters.getString("WHERE"));

			return _selectCount.getExportParameterList().getInt("HITS");
		}catch(exc_database_error e) {
			throw e;
		}catch(Throwable t) {
			throw new exc_database_error(t);
		}
	 }
	
	/**
	 * Reads through the buffer by default.
	 */
	public final int db_row_count(String table, sys_query_pair[] query_pairs) {
		return db_row_count(table, true, query_pairs);
	}
	
	/**
	 * Pairs each value with the column of the same position in ordinal order, e.g. vals ["1","x"]
	 * on columns A, B give pairs A=1 and B=x, and passes them to the pair-based overload. The
	 * table must be a table_rfc in the current schema, or the cast fails.
	 */
	public Integer db_append_table(String table, String[] vals)
	throws exc_database_error {
		
		table_rfc _table = (table_rfc)db_get_current_schema().get_tables().get_table(table);
		
		/*
		 * NOTE: vals.length is not checked against the number of columns of _table.
		 */
		Enumeration column_list = _table.get_columns().columns_by_ordinal();
		
		sys_query_pair[] _value_list = new sys_query_pair[vals.length];
		
		for(int i = 0;i < _value_list.length;i++)
			_value_list[i] = new sys_query_pair(((column)column_list.nextElement()).get_name(), vals[i], null);
		
		return db_append_table(table,_value_list);
	}	  
	
	/**
	 * Plain table read: sorting allowed, no ranges, all rows, no FORWARD flag.
	 */
	public final res db_read_table(String table,
					   boolean readFromBuffer,
					   sys_query_pair[] query_pairs,
					   String[] projection,
					   String[] sorting) throws exc_database_error {
		return makeExtraction(table, readFromBuffer, query_pairs, projection, sorting, null, false, false);
	}
	
	public final res db_read_table(String table,
					   boolean readFromBuffer,
					   sys_query_pair[] query_pairs,
					   String[] projection,
					   String[] sorting,
					   boolean forward) throws exc_database_error {
		return makeExtraction(table, readFromBuffer, query_pairs, projection, sorting, null, false,forward);
	}
	
	/**
	 * The trailing boolean is ignored and the read always goes through the buffer.
	 */
	public final res db_read_table(String table,
					   sys_query_pair[] query_pairs,
					   String[] projection,
					   String[] sorting,
					   boolean NOT_IN_USE) throws exc_database_error {
		return  db_read_table(table, true, query_pairs, projection, sorting);
	}
	
	/**
	 * forwardRequest sets FORWARD; the trailing boolean is ignored and the buffer is always used.
	 */
	public final res db_read_table(boolean forwardRequest, String table,
					   sys_query_pair[] query_pairs,
					   String[] projection,
					   String[] sorting,
					   boolean NOT_IN_USE) throws exc_database_error {
		return  db_read_table(table, true, query_pairs, projection, sorting,forwardRequest);
	}
	
	/**
	 * Range-based reads send no ORDERBY, since sorting is passed as null.
	 */
	public final res db_read_table(String table,
					   boolean readFromBuffer,
					   sys_query_pair[] query_pairs,
					   String[] projection,
					   Ranges[] ranges) throws exc_database_error {
		return makeExtraction(table, readFromBuffer, query_pairs, projection, null, ranges, false, false);
	}
	
	public final res db_read_table(String table,
					   boolean readFromBuffer,
					   sys_query_pair[] query_pairs,
					   String[] projection,
					   Ranges[] ranges,
					   boolean forward) throws exc_database_error {
		return makeExtraction(table, readFromBuffer, query_pairs, projection, null, ranges, false, forward);
	}
	
	/**
	 * Defaults to reading through the buffer.
	 */
	public final res db_read_table(String table,
					   sys_query_pair[] query_pairs,
					   String[] projection,
					   Ranges[] ranges) throws exc_database_error {
		return  db_read_table(table, true, query_pairs, projection, ranges);
	}
	
	/**
	 * forwardRequest sets FORWARD and the buffer is always used.
	 */
	public final res db_read_table(boolean forwardRequest,String table,
					   sys_query_pair[] query_pairs,
					   String[] projection,
					   Ranges[] ranges) throws exc_database_error {
		return  db_read_table(table, true, query_pairs, projection, ranges,forwardRequest);
	}
	
	/**
	 * Same as the matching db_read_table, but asks the module for a single row.
	 */
	public final res db_read_first_row(String table,
					   boolean readFromBuffer,
					   sys_query_pair[] query_pairs,
					   String[] projection,
					   String[] sorting) throws exc_database_error {
		return makeExtraction(table, readFromBuffer, query_pairs, projection, sorting, null, true, false);
	}
	
	public final res db_read_first_row(String table,
					   boolean readFromBuffer,
					   sys_query_pair[] query_pairs,
					   String[] projection,
					   String[] sorting,
					   boolean forward) throws exc_database_error {
		return makeExtraction(table, readFromBuffer, query_pairs, projection, sorting, null, true,forward);
	}
	
	/**
	 * Defaults to reading through the buffer.
	 */
	public final res db_read_first_row(String table,
					   sys_query_pair[] query_pairs,
					   String[] projection,
					   String[] sorting) throws exc_database_error {
		return  db_read_first_row(table, true, query_pairs, projection, sorting);
	}
	
	/**
	 * forwardRequest sets FORWARD and the buffer is always used.
	 */
	public final res db_read_first_row(boolean forwardRequest, String table,
					   sys_query_pair[] query_pairs,
					   String[] projection,
					   String[] sorting) throws exc_database_error {
		return  db_read_first_row(table, true, query_pairs, projection, sorting,forwardRequest);
	}
	
	/**
	 * Builds the single WHERE string for the old extraction module and for SELECT_COUNT:
	 * factory-generated text for the query pairs, followed by each non-empty range condition. With
	 * no pairs and no ranges it returns an empty string.
	 */
	private final String buildSelectionConditions(sys_query_pair[] query_pairs,
			Ranges[] ranges) {
		
		StringBuffer conditions = new StringBuffer("");
		if (query_pairs != null) {
			// The factory's buffer replaces the empty one, and range conditions are appended to it
			// below.
			conditions = m_sql_string_factory.get_sql_string_where_conditions(query_pairs);
		}
		if (ranges != null) {
			
			for (int i = 0; i < ranges.length; i++) {
				// Range conditions are requested with an empty string as both arguments.
				String s = ranges[i].getSQLCondition("","");
				if (!s.equals("")) {
					// A range condition is prefixed with " AND " only when a condition precedes it
					// in the buffer, e.g. ranges ["", "A=1"] without query pairs give "A=1".
					if (conditions.length() > 0) {
						s = " AND " + s;
					}
					conditions.append(s);
				}
			}
			
		}
		return conditions.toString();

	}
	
	public final int db_execute_action_query(String sql_string)
		throws exc_database_error {
		return 0;
	}

	public Long getStartTime(){
		return start_time;
	}

	public Long getEndTime(){
		return end_time;
	}

	public Long getExecutionTime(){
		return execution_time;
	}
  
	/**
	 * Runs a caller-prepared function on this connection's destination. Because no table,
	 * projection or condition is passed, any failure arrives as a plain wrapped
	 * exc_database_error.
	 */
	public void execute(JCoFunction function){
		if (function == null){
		  throw new IllegalArgumentException("function may not be null");
	  }
	 
	  final JCoDestination destination = getJCoDestination();
	  execute(destination, function, null, null, null);
	}
	
	/**
	 * Executes the call and, when a table, projection or condition is known, rewrites the failure
	 * into a readable message; exc_database_error is rethrown as is.
	 */
	private void execute(JCoDestination destination, JCoFunction function, String table, String[] projection, String where){
		try{
		  function.execute(destination);
		}catch(exc_database_error e) {
			throw e;
		}catch(Exception t){
		  String message = t.getMessage();
		
		  if (table != null || projection != null || where != null) {
			if (message != null && message.equals("COLUMN_NOT_FOUND") && projection != null) {
			  StringBuffer m = new StringBuffer("Column '");
			  // db_row_count passes no projection and gets the message with the condition below.
			  // With projection ["A","B"] the message reads: Column 'A' or 'B' not found in table 'T'.
			  for (int i = 0; i < projection.length;) {
				m.append(projection[i]);
				if (++i < projection.length)
				  m.append("' or '");
			  }
			  m.append("' not found in table '").append(table).append("'");
			  message = m.toString();
			} else {
			  // Example for this branch: message "X", table "T" and no condition give "X\n [ Table
			  // was 'T', selection condition was '' ]"; a null table prints as null.
			  if (message == null)
				message = t.toString();
			  message = message + "\n [ Table was '" 
				+ table + "'";
			  message = message + ", selection condition was '";
			  if (where != null)
				message = message + where;
			  
			  message = message + "' ]";
			}
			throw new exc_database_error(message, t);
		  }
		  // Without any context the original exception is wrapped unchanged.
		  throw new exc_database_error(t);
		}
	}

	/**
	 * Looks up a function module in the destination's repository. A JCoException is logged at
	 * fatal severity and rethrown as exc_database_error, while a null result is returned to the
	 * caller, who checks it.
	 */
	private JCoFunction getFunction(JCoDestination destination, String name) {
		try {
			JCoRepository repository = destination.getRepository();
			JCoFunction function = repository.getFunction(name);
			return function;
		} catch (JCoException ex) {
			logging.traceThrowableT(logging.getSeverityFatal(),"Database connection could not be set up: Function module could not be found", ex);
			throw new exc_database_error(ex);
		}
	}
	
	/**
	 * Resolves the destination name through JCoDestinationManager on each call; lookup failures
	 * are logged at fatal severity and rethrown as exc_database_error.
	 */
	private JCoDestination getJCoDestination() {
		try {
			logging.debugT("in class connRFC , method : getJcoDestination , destination is: + "+destination);
			return JCoDestinationManager.getDestination(destination);
		} catch (JCoException ex) {
			logging.traceThrowableT(logging.getSeverityFatal(),"Database connection could not be set up: Destination" + destination + "could not be found", ex);
			throw new exc_database_error(ex);
		}
	}

	/**
	 * Fills the range table through one adapter per range, all sharing the rangesByFieldname map;
	 * an empty array adds no rows.
	 */
	private void createRangeTable(JCoTable conditions, Ranges[] ranges) {
		/* Remember for each fieldname, which ranges are already filled, so that further
		 * ranges for the same field are appended instead of overwriting the first one.
		 */
		Hashtable<String,Ranges> rangesByFieldname = new Hashtable<String,Ranges>(ranges.length);
		
		for (int i = 0; i < ranges.length; i++) {
			BAPISELTABAdapter bapiSeltabAdapter = new RangesSELTABAdapter(conditions, ranges[i], rangesByFieldname);
			bapiSeltabAdapter.fillSELTAB();
		}
	}
    
    /**
     * One adapter per query pair writes its selection rows into the table, in array order.
     */
    private void createSysQueryPairsTable(JCoTable conditions, sys_query_pair[] queryPairs){
    	for (int i = 0; i < queryPairs.length; i++) {
			SysQueryPairSELTABAdapter seltabAdapter = new SysQueryPairSELTABAdapter(conditions, queryPairs[i]);
			seltabAdapter.fillSELTAB();
    	}
    }
	
	/**
	 * Monitor callbacks for the DB component: each single datum is a table name, and condensing
	 * counts selects per table.
	 */
	private static class DbCompProperties implements ICompProperties {		
		/**
		 * A null condensed value starts a new counter; later calls update and return the same
		 * instance. Example: "T1", "T1", "T2" condense to T1=2 and T2=1.
		 */
		public Serializable condenseData(Serializable dataSingle, Serializable dataCondensed) {
			DbCondensedProperties properties = (dataCondensed != null) ? (DbCondensedProperties) dataCondensed 
					                                                   : new DbCondensedProperties();
			properties.increaseNumberOfDbSelects((String) dataSingle);
			return properties;
		}

		public Properties getDataCondensed(Serializable dataCondensed) {
			return ((DbCondensedProperties) dataCondensed).getProperties();
		}

		/**
		 * Reports one single measurement as a property named "table name".
		 */
		public Properties getDataSingle(Serializable tableName) {
			Properties properties = new Properties();
			properties.setProperty("table name", (String) tableName);
			return properties;
		}

		/** The following 3 Object-based variants are not supported and return null **/
		public Object condenseData(Object dataSingle, Object dataCondensed) {
			return null;
		}	
		public Properties getDataSingle(Object dataSingle) {
			return null;
		}
		public Properties getDataCondensed(Object dataCondensed) {
			return null;
		}
	}
	
	/**
	 * Serializable per-table select counter carried from one condenseData call to the next.
	 */
	public static class DbCondensedProperties implements Serializable {
		private static final long serialVersionUID = 4638230076922739944L;
		
		/** key=table name, value=number of db selects on this table **/
		private Map numberOfDbSelectsPerTable = new HashMap();
		
		/**
		 * The first select on a table stores 1, and each later one adds one to the stored Integer.
		 */
		public void increaseNumberOfDbSelects(String tableName) {
			Integer numberOfDbSelects = (Integer) numberOfDbSelectsPerTable.get(tableName);
			if (numberOfDbSelects == null)
				numberOfDbSelectsPerTable.put(tableName, 1);
			else
				numberOfDbSelectsPerTable.put(tableName, numberOfDbSelects.intValue() + 1);
		}
		
		/**
		 * Each table becomes one property whose value reads like "2 DB Selects".
		 */
		public Properties getProperties() {
			Properties properties = new Properties();
			Iterator iter = numberOfDbSelectsPerTable.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				Integer numberOfDbSelects = (Integer) entry.getValue();
				properties.put(entry.getKey(), numberOfDbSelects.toString() + " DB Selects");
			}
			
			return properties;
		}
	}
}
