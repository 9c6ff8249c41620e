package com.sap.sxe.db.imp.file;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.Ranges;
import com.sap.sxe.db.conn;
import com.sap.sxe.db.db;
import com.sap.sxe.db.metadata;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.res;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.sys_variant;
import com.sap.sxe.db.table;
import com.sap.sxe.sys.SAPDate;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_unimplemented;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Title: Database Access using Flat Files as storage media<br> This class
 * provides direct file access to the persistent media - i.e. the file system.
 * Different variants can be implemented using different persistency techniques.
 * The class supports a local repository for Knowledge Bases (KBs), each KB
 * stored in its own sub-folder. The KB of a folder is identified by the
 * KBID found in its COMM_CFGKB table.
 * <p>
 * <h3>Organization:</h3>
 * <p>
 * All KB files have to be in a sub-folder of the root folder given in the path
 * parameter to the constructor of this class. Whether a sub-folder is a KB
 * storage is identified by its COMM_CFGKB table. Note: if such a table does
 * not contain a KBID entry greater than 0 the folder is ignored by the loader.
 * A sub-folder named "blob" is never scanned. If the root folder has no
 * sub-folders but contains COMM_CFG* files, it is used as the only KB folder.
 * </p>
 * <h3>Tables filtering:</h3>
 * <p>
 * <ul>
 * The access in the SQL style query makes use of the filtering mechanism using
 * conditions and projections. The files to be read for a table are chosen
 * according to the following rules:
 * <li>T00* tables are read from the root folder.
 * <li>For COMM_CFG* tables the KB to be read is identified by the first query
 * condition if it is a KBID column with the EQUAL ("=") relation. Otherwise
 * the table is read from all KBs.
 * <li>All other tables are read from the KB identified last, or from all KBs
 * if no single KB is identified.
 * </ul>
 * </p>
 */
public abstract class db_flat_file_access extends db {
    private static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(db_flat_file_access.class);
    public static final String FLATFILE_ACCESS = "FLATFILE_ACCESS";
    /**
     * This flag is not read anywhere in this class.
     */
    private static final boolean C_USE_BLOB = false;

    /**
     * A sorted map (Integer[KBID] -> sub-folder name) of the known KBs.
     */
    protected SortedMap m_sub_folders_by_kbid;

    /**
     * Shared instance for the all-KBs marker, reused so that resetting the KBID to -1 allocates
     * nothing.
     */
    private static final Integer C_MINUS_ONE = new Integer(-1);

    /**
     * Current KBID internal representation. A KBID of <b>-1</b> marks that
     * the tables are read from all KBs.
     */
    private Integer m_current_kbid = C_MINUS_ONE;

    protected String _path;

    /**
     * Not read or written anywhere in this class.
     */
    Map bufferedTables = new HashMap();

    /**
     * Table data read from one or more flat files.
     */
    public static class TableFromFlatFile {
        public String name;
        /**
         * Each entry holds at least the column name at [0] and a type string at [1], whose first
         * char 'D' marks a date column.
         */
        public String[][] columns;
        public ArrayList rows = new ArrayList();
        /**
         * Null until dbx_filter_lines runs; projection and sorting read this list, not rows.
         */
        public ArrayList filteredRows;

        /**
         * Only the rows are merged; the columns of this first table are assumed to fit the
         * appended one.
         */
        protected void dbx_append_table(TableFromFlatFile tf) {
            rows.addAll(tf.rows);
        }
    }

    /**
     * comparator class for sys_variant[] implementing the column sort left to 
     * right; the first sorting column is the primary one.  
     */
    public static class sys_variant_arr_comparator implements Comparator, Serializable{
		/**
		 * Remains null when no sorting columns are given; compare then treats every pair as equal.
		 */
		int[] sorting = null;
		sys_variant v = null;
		
		public sys_variant_arr_comparator(TableFromFlatFile table, String[] sorting){
	        // sorting
	        if (sorting != null && sorting.length > 0) {
	        	this.sorting = new int[sorting.length];
	            for (int i = 0; i < sorting.length; i++) {
	                for (int j = 0; j < table.columns.length; j++) {
	                    // A sorting name with no matching column leaves its slot at 0, so that
	                    // position sorts by the first column without any error.
	                    if (table.columns[j][0].equals(sorting[i])) {
	                        this.sorting[i] = j;
	                        break;
	                    }
	                }
	             }
	         }
		}

		/* (non-Javadoc)
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		public int compare(Object o1, Object o2) {
			// Rows are expected to be sys_variant[] indexed like table.columns.
			sys_variant[] sva1 = (sys_variant[])o1;
			sys_variant[] sva2 = (sys_variant[])o2;
			// no sorting columns given - all rows are equal
			if (sorting == null) return 0;
			int comp;
			for (int i = 0; i < sorting.length; i++) {
				comp = compare_sv(sva1[sorting[i]],sva2[sorting[i]]);
				if (comp != 0)return comp;
			}
			return 0;
		}
		/**
		 * Identity equality: no two comparator instances are ever treated as equal.
		 */
		public boolean equals(Object obj){
			return this == obj;
		}
		
		// compares integer and string values, all other types are treated as equal
		private int compare_sv(sys_variant sv1, sys_variant sv2){
			// integer
			if(sv1.isInt())return sv1.getInt().intValue() - sv2.getInt().intValue();
			// string
			if (sv1.isString())return sv1.getString().compareToIgnoreCase(sv2.getString());
			return 0;
		}
	}

    /**
     * @param path
     *          - the physical location on the disk where the root
     *          folder is found, which contains the KB sub-folders. The repository
     *          model ist based on KB file repository (format unspecified) where
     *          each KB includes the complete table data read from the legacy
     *          system.
     */
    public static db_flat_file_access getFlatFileAccessDb(String path) {
        // The factory always returns the XML-file variant, whatever the path holds.
        return new db_xml_file_access(path);
    }

    /**
     * Constructor.
     *
     * @param path
     *          - the physical location on the disk where the root folder is
     *          found, which contains the KB sub-folders. The repository model ist
     *          based on KB file repository (format unspecified) where each KB
     *          includes the complete table data read from the legacy system.
     */
    protected db_flat_file_access(String path) {
        super(null);
        if (path != null) {
            this._path = path;
        } else {
            // A null path falls back to this system property; if the property is also unset, new
            // File(null) below throws NullPointerException.
            _path = System.getProperty("sce.dbAccess.Path");
        }
        // Scanning happens in the constructor, so subclasses must be usable through
        // db_get_file_name and dbxx_read_file_and_compose_table before their own constructors have
        // run.
        init_sub_folders_by_kbid(_path);
    }

    /**
     * Determines the filename based on the given path handle ('path') and table
     * name ('table'). This is a method specific to each persistency format used.
     *
     * @param path -
     *          the full name of the file excluding the file name itself. It is
     *          recommended that all required file information is described as
     *          part of the file name to have a unversal expression for the
     *          persistent data.
     * @param table -
     *          the persistent unit used
     * @return the absolute file name for the persistent unit found
     */
    protected abstract String db_get_file_name(String path, String table);

    /**
     * Method scans the given root directory for potential sub-folders which
     * contain one or more KB files belonging to one particular KB..
     *
     * @param root
     *          - the disk folder holding the collection of KB sub-folders.
     */
    private void init_sub_folders_by_kbid(String root) {
        File dir = new File(root);
        // exists() is redundant after isDirectory(), which is already false for a missing path.
        if (!dir.isDirectory() || !dir.exists()) {
            throw new exc_database_error("Invalid root folder: " + root);
        }
        // sub folders are valid entries iff their COMM_CFGKB table has a KBID
        m_sub_folders_by_kbid = new TreeMap();
        String msg = null;
        FileFilter filter = new FileFilter() {
            public boolean accept(File f) {
                return f.isDirectory() && !f.getName().equalsIgnoreCase("blob");
            }
        };
        // The filter skips "blob" in any case mix; listFiles returns null if the folder cannot be
        // read, which would throw on the length check.
        File[] children = dir.listFiles(filter);
        // backward compatibility - if no success look for COMM_CFG files sitting
        // in a single directory
        if (children.length == 0) {
            filter = new FileFilter() {
                public boolean accept(File f) {
                    return f.getName().startsWith("COMM_CFG");
                }
            };
            children = dir.listFiles(filter);

            if (children.length == 0) { // only invoke warning
                m_location.warningT("No KB data found in folder: " + root);
                // Returns with an empty KB map, so later reads of KB tables return no files and no
                // table.
                return;
            }
            // Single KB was detected - reset the increased level
            this._path = dir.getParent();
            children = new File[] { dir };

            msg = "File Loader running in singleton KB (compatibility) mode";
            m_location.warningT(msg);
        }

        for (int k = 0; k < children.length; k++) {
            // In compatibility mode the array holds only the root directory, so this check always
            // passes there.
            if (children[k].isDirectory()) {
                Integer kbid = db_determine_kbid_of_folder(children[k]);
                // Folders whose KBID is 0 or less, including ones with an empty COMM_CFGKB, are
                // skipped with a warning.
                if (kbid.intValue() > 0) { // kbid found and folder accepted
                    msg = (m_sub_folders_by_kbid.containsKey(kbid)) ? "Found duplicate KBID " + kbid + " in folder " + children[k] + " - previous entry is overwritten !"
                                                                        : "Found KBID: " + kbid + " in folder: " + children[k].getName();
                    m_location.debugT(msg);
                    // A duplicate KBID keeps the last folder listed; the listing order from
                    // listFiles is not guaranteed.
                    m_sub_folders_by_kbid.put(kbid, children[k].getName());
                } else { // folder ignored
                    msg = "Found no KBID in folder: " + children[k] + " - folder is ignored";
                    m_location.warningT(msg);
                }
            }
        }
    }

    /**
     * Method identifies the KB id (KBID) of the given folder. The COMM_CFGKB
     * table of the folder is read and scanned for a KBID column. If none is
     * found for the current folder zero (0) is returned as return value -
     * marking that this folder is invalid.
     *
     * @param f -
     *          a File object pointing to the folder to be analyzed.
     * @return the KBID of the current folder or 0 if the folder is to be
     *         ignored.
     */
    public Integer db_determine_kbid_of_folder(File f) {
        String file = db_get_file_name(f.getAbsolutePath(), "COMM_CFGKB");
        // Reads the file directly, bypassing the current-KBID folder selection.
        TableFromFlatFile tf = dbxx_read_file_and_compose_table("COMM_CFGKB", file);
        // A null query keeps every row, so the KBID is taken from the first row only.
        dbx_filter_lines(tf, null);
        res result = dbx_create_projection(tf, new String[] { "KBID" });

        if (result == null || result.db_eof_p())
            return new Integer(0);

        // Returns whatever the first KBID cell holds, which may be 0 or negative; the caller
        // filters those out.
        return result.db_get_row_element_int(0);
    }

    /**
     * returns the current KB id identifying the KB of the current set of
     * persistent units read.
     *
     * @return the current KB id or -1 if the tables are read from all KBs.
     */
    protected Integer dbx_get_current_kbid() {
        return m_current_kbid;
    }

    /**
     * This method sets the current KBID based on the parameters entered. If the
     * qualification does *not* include a KBID equals clause this method
     * automatically sets the current KBID to the special marker kbid -1 meaning
     * that all KBs are to be loaded.
     *
     * @param tableName -
     *          the name of the table to be loaded
     * @param query -
     *          the selection clause for this table to be loaded.
     */
    private void dbx_set_current_kbid(String tableName, sys_query_pair[] query) {

        // Tables that are neither T00* nor COMM_CFG* keep the previous KBID, so their folder
        // depends on the last COMM_CFG* query made.
        int new_kbid = m_current_kbid.intValue();
        if (tableName.startsWith("T00")) {
            // table covers all KBs
            new_kbid = -1;
        } else if (tableName.startsWith("COMM_CFG")) {
            if (query == null || query.length < 1) { // no select specified - read all KBs
                new_kbid = -1;
            } else if (query[0].sys_getName().equalsIgnoreCase("KBID") && query[0].sys_getOperator().equalsIgnoreCase("=")) {
                sys_variant val = query[0].sys_getValue();
                // A single-value int sequence picks its folder; a longer sequence reads all KBs
                // and the filter applies the whole sequence. With KBID in {7, 9}, all folders
                // are read.
                new_kbid = (val.isInt()) ? val.getInt().intValue() : (val.getIntSeq().length == 1 ? val.getIntSeq()[0] : -1);

                if (m_location.beDebug()) {
                    m_location.debugT("Table " + tableName + ": KBID query identified with value: "
                                          + new_kbid);
                }
            } else { // non-KBID query: read all KBs
                new_kbid = -1;
                if (m_location.beDebug() && query != null) {
                    m_location.debugT("Table " + tableName + ": query[0].Name = " + query[0].sys_getName() + " - non-KBID specific query");
                }
            }
        }
        // Skips the reassignment when the KBID has not changed.
        if (new_kbid == m_current_kbid.intValue())
            return;

        if (new_kbid == -1) {
            m_current_kbid = C_MINUS_ONE;
        } else {
            m_current_kbid = new Integer(new_kbid);
        }
    }

    /**
     * returns the complete list of file names to be loaded for the given table.
     *
     * @param table
     *          the table name required to create the file names.
     * @return the list of file names in an array.
     */
    protected String[] dbx_get_file_names(String table) {
        // Any KBID above 0 narrows the read to one folder, even for T00* tables;
        // dbx_set_current_kbid resets T00* to -1 before the read.
        if (m_current_kbid.intValue() > 0) {
            String cur_folder = (String) m_sub_folders_by_kbid.get(m_current_kbid);
            // An explicitly queried KBID with no known folder throws rather than returning empty.
            if (cur_folder == null)
                throw new exc_database_error("No subfolder found for kbid: " + m_current_kbid);

            // Paths are joined with "/", which java.io.File accepts on common platforms.
            return new String[] { db_get_file_name(_path + "/" + cur_folder, table) };
        }

        if (table.startsWith("T00")) {
            // T00* tables are held once in the root folder, not per KB.
            return new String[] { db_get_file_name(_path, table) };
        }

        // no single KB selected - iterate over all KB folders.
        String[] result = new String[m_sub_folders_by_kbid.size()];
        int i = 0;
        for (Iterator it = m_sub_folders_by_kbid.values().iterator(); it.hasNext(); ++i) {
            // Files are listed in ascending KBID order because the map is a TreeMap, so rows are
            // appended in that order.
            result[i] = db_get_file_name(_path + "/" + it.next(), table);
        }
        return result;
    }

    // ==================================
    // db abstract implementations FALSE methods
    public boolean db_is_in_trans() throws exc_database_error {
        return false;
    }

    public void db_start_trans() throws exc_database_error {
        // dummy method may be supported by using RDBMS...
    }

    public void db_commit() throws exc_database_error {
    	// dummy method may be supported by using RDBMS
    }

    public void db_rollback() throws exc_database_error {
    	// dummy method may be supported by using RDBMS 
    }

    public void db_close() throws exc_database_error {
    	// dummy method may be supported by using RDBMS ...
    }

    public boolean db_is_in_use() {
        return false;
    }

	/* (non-Javadoc)
	 * @see com.sap.sxe.db.db#db_read_table(java.lang.String, com.sap.sxe.db.sys_query_pair[], java.lang.String[])
	 */
    public res db_read_table(String table, sys_query_pair[] query_pair, String[] projection) throws exc_database_error {
        return db_read_table(table, query_pair, projection, null, false);
    }

	/* (non-Javadoc)
	 * @see com.sap.sxe.db.db#db_read_table(java.lang.String, com.sap.sxe.db.sys_query_pair[], java.lang.String[], java.lang.String[])
	 */
	public res db_read_table(String table, sys_query_pair[] query_pair, String[] projection, String[] sorting) throws exc_database_error{
        return db_read_table(table, query_pair, projection, sorting, false);
	}

    /**
     * returns a result set from a table. The result is represented by a res type.
     *
     * @param table
     *          name of the database table
     * @param query_pair
     *          the query conditions for the table.
     * @param projection
     *          the columns of interest.
     * @param sorting
     *          the columns to be sorted in ascending value.
     * @return the complete result as specified.
     */
    public res db_read_table(String tableName, sys_query_pair[] query_pair, String[] projection, String[] sorting, boolean not_in_use) throws exc_database_error {
        // Must run before the read: it decides which folders dbx_get_file_names uses.
        dbx_set_current_kbid(tableName, query_pair);
        TableFromFlatFile table = dbx_read_file_and_compose_table(tableName);
        // null means no KB folders are known; an empty match also returns null below, so callers
        // cannot tell the two apart.
        if (table == null)
            return null; // nothing to be done

        dbx_filter_lines(table, query_pair);
        // Sorting runs on filteredRows, so it has to follow filtering.
        if (sorting != null)
            dbx_sort_lines(table, sorting);
        res result = dbx_create_projection(table, projection);

        // An empty result is reported as null, not as an empty res.
        return ((result == null) || result.db_eof_p()) ? null : result;
    }

	
	// ======================
	// private db abstracts
	
	/**
	 * Method performs the default loading. However there are no limits in 
	 * implementing this differently. 
	 *
	 * @param table
	 *            the table name required to create the file names.
	 * @return the table composed from all files or null if there is no file.
	 */
	protected TableFromFlatFile dbx_read_file_and_compose_table(String table) {
		String[] files = dbx_get_file_names(table);
	
		// Zero files only occurs when the KB map is empty and the table is not T00*.
		if (files.length == 0)
			return null;

		// First read the one mandatory file and preset table object
		TableFromFlatFile result = dbxx_read_file_and_compose_table(table,files[0]); 
	   // read all further files and add them to the the table object
	   for (int i = 1; i < files.length; i++) {
	       TableFromFlatFile tf = dbxx_read_file_and_compose_table(table, files[i]);
	       // When the first file gives null, the first later non-null table becomes the base; a
	       // null later tf is skipped.
	       if (tf == null) {
	           continue;
	       }
	       if (result != null) {
	           result.dbx_append_table(tf);
	           if(m_location.beDebug()){
	               m_location.debugT("Appending partial result " + i + " for table " + table);
	           }
	       } else // use this as total result
	           result = tf;
	   }
	   return result;
	}
    
    
    


    public res db_read_first_row(String table,
				 sys_query_pair[] query_pair,
				 String[] projection, String[] sorting)
	throws exc_database_error {
    	throw new exc_database_error("method db_read_first_row(String table," +
				 " sys_query_pair[] query_pair, " +
				 "String[] projection, String[] sorting) not implemented");
    	}

    public res db_read_first_row(String table, boolean readFromBuffer,
				 sys_query_pair[] query_pair,
				 String[] projection, String[] sorting)
	throws exc_database_error {
 
    	throw new exc_database_error("method db_read_first_row(String table,"+
				 " boolean readFromBuffer,"+
 				 " sys_query_pair[] query_pair,"+
				 " String[] projection, String[] sorting)"+
				 " not implemented");
    	}
  

    /**
     * Not implemented !!
     */
    public res db_read_table(boolean forwardRequest, String table) {
    	throw new exc_database_error("method "+
				 " db_read_table(boolean forwardRequest, String table)"+
				 " not implemented");
    	}
  

    /**
     * Not implemented !!
     */
    public res db_read_table(boolean forwardRequest, String table,
			     boolean readFromBuffer, sys_query_pair[] query_pair,
			     String[] projection, Ranges[] ranges) {
    	throw new exc_database_error(" method"+
				 " db_read_table(boolean forwardRequest, String table,"+
				 " boolean readFromBuffer,"+
				 " sys_query_pair[] query_pair,"+
				 " String[] projection, Ranges[] ranges)"+
				 " not implemented");
    	}
  

    /**
     * Not implemented !!
     */
    public res db_read_table(boolean forwardRequest, String table,
			     boolean readFromBuffer, sys_query_pair[] query_pair,
			     String[] projection, String[] sorting) {
    	throw new exc_database_error("method "+
				 " db_read_table(boolean forwardRequest, String table,"+
				 " boolean readFromBuffer,"+
				 " sys_query_pair[] query_pair,"+
				 " String[] projection, String[] sorting)"+
				 " not implemented");
    	}

    /**
     * Not implemented !!
     */
    public res db_read_table(boolean forwardRequest, String table, sys_query_pair[] query_pair) {
    	throw new exc_database_error("method db_read_table(boolean forwardRequest, String table, sys_query_pair[] query_pair)"+
				 " not implemented");
    	}

    /**
     * Not implemented !!
     */
    public res db_read_table(boolean forwardRequest, String table,
			     sys_query_pair[] query_pair,
			     String[] projection, String[] sorting)
	throws exc_database_error {
    	throw new exc_database_error("method db_read_table(boolean forwardRequest,"+
				 " String table,"+
				 " sys_query_pair[] query_pair, String[] projection,"+
				 " String[] sorting)"+
				 " not implemented");
    	}

    /**
     * Not implemented !!
     */
    public res db_read_table(boolean forwardRequest, String table,
			     sys_query_pair[] query_pair, String[] projection,
			     String[] sorting, boolean not_in_use) {
    	throw new exc_database_error("method db_read_table(boolean forwardRequest,"+
				 " String table,"+
				 " sys_query_pair[] query_pair,"+
				 " String[] projection,"+
				 " String[] sorting, boolean not_in_use)"+
				 " not implemented");
    	}

    /**
     * Implemented!!
     */
    public res db_read_table(String table) {
        sys_query_pair[] query_pair = new sys_query_pair[0];
        String[] dummy = new String[0];
        // Empty arrays rather than null: the empty query goes through the clone branch of the
        // filter, and an empty sorting array leaves the order unchanged.
        return db_read_table(table, query_pair, dummy, dummy);
    }

    /**
     * Not implemented !!
     */
    public res db_read_table(String table, boolean readFromBuffer,
			     sys_query_pair[] query_pair, String[] projection) {
    	throw new exc_database_error("method "+
				 " db_read_table(String table, boolean readFromBuffer,"+
				 " sys_query_pair[] query_pair, String[] projection)"+
				 " not implemented");
    	}
 
    /**
     * Not implemented !!
     */
    public res db_read_table(String table, boolean readFromBuffer,
			     sys_query_pair[] query_pair, String[] projection,
			     Ranges[] ranges) {
    	throw new exc_database_error("method"+
				 " db_read_table(String table, "+
				 "boolean readFromBuffer, sys_query_pair[] query_pair, "+
				 "String[] projection, Ranges[] ranges)not implemented");
    	}
 
    /**
     * Not implemented!!
     */
    public res db_read_table(String table, boolean readFromBuffer,
			     sys_query_pair[] query_pair, String[] projection,
			     String[] sorting) {
    	throw new exc_database_error("method"+
				 " db_read_table(String table, "+
				 "boolean readFromBuffer,"+
				 " sys_query_pair[] query_pair,"+
				 " String[] projection,"+
				 " String[] sorting) "+
				 " not implemented ");
    	}
 
    /**
     * Not implemented !!
     */
    public res db_read_table(String table, sys_query_pair[] query_pair) {
    	throw new exc_database_error("method"+
				 " db_read_table(String table,"+
				 " sys_query_pair[] query_pair)"+
				 " not implemented");
    	}
    
    /**
     * Not implemented !!
     */
    public res db_read_table(String table, sys_query_pair[] query_pair,
			     String[] projection, Ranges[] ranges) {
    	throw new exc_database_error("method db_read_table(String table, sys_query_pair[]"+
    			 " query_pair, String[] projection, Ranges[] ranges)"+
				 " not implemented");
    	}
 
    public res db_read_first_row(boolean forwardRequest, String table,
				 sys_query_pair[] query_pair, String[] projection, String[] sorting) throws exc_database_error {
    	throw new exc_unimplemented("in the flat file access this method is not supported");		
    	}

    public res db_read_first_row(boolean forwardRequest, String table,
				 boolean readFromBuffer,
				 sys_query_pair[] query_pair,
				 String[] projection, String[] sorting)
	throws exc_database_error {
    	throw new exc_unimplemented("in the flat file access this method is not supported");
    	}

    
    /**
     * returns the number of rows matching if query pair is supplied. If 'query' is
     * 'null' the method will return the number of available rows in the table.
     *
     * @param table_name -
     *          the name of the table
     * @param query_pair -
     *          the query conditions to find the rows. If 'null' all available
     *          entries are used (including duplicates).
     * @return the number of rows found.
     */
    public int db_row_count(String table_name) {
        // A null query counts all rows read from every selected file, including rows repeated
        // across KBs.
        return db_row_count(table_name, null);
    }

	
    public int db_row_count(String tableName, sys_query_pair[] query_pair) {
        dbx_set_current_kbid(tableName, query_pair);
        // A null table, with no KBs known, makes the size lookup below throw NullPointerException.
        TableFromFlatFile table = dbx_read_file_and_compose_table(tableName);
        // 1st filter according to the specified query elements
        dbx_filter_lines(table, query_pair);
        return table.filteredRows.size();
    }

	// ========================================
	// not implemented modification methods 
	public Integer db_append_table(String table, sys_query_pair[] query_pair) throws exc_database_error{
		throw new exc_unimplemented("in the flat file access this method is not supported");
	}

	public Integer db_append_table(table table, sys_query_pair[] query_pair) throws exc_database_error{
		throw new exc_unimplemented("in the flat file access this method is not supported");
	}

	public Integer db_modify_table(String table, sys_query_pair[] query_pair, sys_query_pair[] newVal) throws exc_database_error{
		throw new exc_unimplemented("in the flat file access this method is not supported");
	}

	public Integer db_delete_table(String table, sys_query_pair[] query_pair) throws exc_database_error{
		throw new exc_unimplemented("in the flat file access this method is not supported");
	}

    public Integer db_delete_table(String table, sys_query_pair data){
    	throw new exc_unimplemented("in the flat file access this method is not supported");
    }

	public Integer db_delete_table(String table) {
		throw new exc_unimplemented("in the flat file access this method is not supported");
	}

	// ================================
	// methods not implemented	
	
	public void db_exec(String cmdSQL) throws exc_database_error {
		throw new exc_unimplemented("in the flat file access this method is not supported");			
	}

	public res db_exec_result(String cmdSQL) throws exc_database_error{
		throw new exc_unimplemented("in the flat file access this method is not supported");					
	}

	/**
	 * No connection exists for file storage; callers receive null.
	 */
	public conn db_get_connection() {
		return null;
	}

	public metadata db_meta_data() throws exc_database_error{
		throw new exc_unimplemented("in the flat file access this method is not supported");					
	}

	public prepared_statement db_prepare_statement(String stmnt)	throws exc_database_error {
		throw new exc_unimplemented("in the flat file access this method is not supported");					
	}

	
	public prepared_statement db_prepare_statement(String table, sys_query_pair[] query_pair, String[] projection, String[] sorting) throws exc_database_error{
		throw new exc_unimplemented("in the flat file access this method is not supported");					
	}

	public prepared_statement db_prepare_statement(String table, sys_query_pair[] query_pair, String[] projection) throws exc_database_error{
		throw new exc_unimplemented("in the flat file access this method is not supported");					
	}

	public prepared_statement db_prepare_statement_row_count(String table, sys_query_pair[] query_pair) throws exc_database_error {
	     throw new exc_unimplemented("method db_prepare_statement_row_count(String table, sys_query_pair[] query_pair)"+
	  		" not implemented");
	  	}
	
	
	// ==============================================
	// private helper methods FALSE implements support
	
	/**
	 * This method reports any data exception which potentially occures within
	 * the data access calls to the local data repository.<br>
	 * Due to the implementation of the SQL like query for the File data access
	 * and the additional decomposition of the KBs into version of KBs several
	 * exceptions are raised if things do not fit into the expectation.
	 */
    public static void db_error_out(exc_database_error ex) {
        // Only logs the exception; it is not rethrown.
        m_location.throwing("DB Exception", ex);
    }

    /**
     * Not supported for the flat file access.
     */
    protected static Object dbx_hash_key(String data_source, String user, String pwd, String driver) {
        throw new exc_unimplemented("in the flat file access this method is not supported");
    }

    // ============================
    // abstract methods loader
    
    
    /**
     * Loading the file and its projection and loading the File with the persistent unit
     * based.
     *
     * @param table
     *          table name of the database table.
     * @param fileName
     *          - name of persistent unit to read, i.e. path
     * @return the complete table.
     */
    protected abstract TableFromFlatFile dbxx_read_file_and_compose_table(String table,  String fileName) throws exc_database_error;

    
    
    
    // ====================
    // time optimization implementations 

    
    /**
     * Method is to extract the query conditions from the TableFromFlatFile
     * object and to kill the lines in the non-matching case. The entries which
     * match are kept in <code> table.filteredRows </code>. The method assumes
     * that all dates compared have been converted into <code> SAPDate </code>
     * entities.
     *
     * @param table - the complete table data loaded from the disk.
     * @param query - the query to be execute in the simple internal format.
     */
    private void dbx_filter_lines(TableFromFlatFile table, sys_query_pair[] query) {
        // A null table, as from an empty folder map, leaves nothing to filter.
        if (table == null)
            return;

        if (query == null) { // no query: all rows match
            // A shallow copy: filtering and sorting reorder filteredRows without touching rows,
            // but both lists share the same row arrays.
            table.filteredRows = (ArrayList) table.rows.clone();
            return;
        }

        // The column positions must be resolved before normalizing, because dbx_normalize_query
        // looks up each column's type by these positions.
        int[] column_counts = dbx_calculate_column_pos(table, query);
        dbx_normalize_query(table, query, column_counts);

        // Both branches apply the same conditions. With two or fewer conditions, rows are removed
        // from a clone; otherwise matching rows are copied into a new list. Any change to the
        // matching rules must be made in both branches.
        if (query.length <= 2) {
            // few conditions: remove the non-matching rows from a copy of all rows
            table.filteredRows = (ArrayList) table.rows.clone();
            Iterator rowIterator = table.filteredRows.iterator();
            // query is non-null at this point (the null case already returned above), so this
            // check never fires.
            if (query == null)
                return;
            while (rowIterator.hasNext()) {
                sys_variant[] row = (sys_variant[]) rowIterator.next();
                for (int i = 0; i < query.length; i++) {
                    String name = query[i].sys_getName();
                    // Conditions on MANDT are always skipped, so the client column never restricts
                    // the result.
                    if (name.equals("MANDT"))
                        continue;
                    int coloumnCount = column_counts[i];
                    if (query[i].sys_getOperator().equals("=")) {
                        if (query[i].sys_getValue().isIntSeq()) {
                            int[] seq = (int[]) query[i].sys_getValue().getObject();
                            boolean found = false;
                            for (int l = 0; l < seq.length; l++) {
                                // The row cell is cast to Integer without a type check, so an
                                // int-sequence condition on a non-integer column throws
                                // ClassCastException.
                                if (seq[l] == ((Integer) row[coloumnCount].getObject()).intValue()) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                rowIterator.remove();
                                // One failed condition removes the row and stops checking the
                                // rest, so each row is removed at most once.
                                break;
                            }
                        } else if (query[i].sys_getValue().isStringSeq()) {
                            String[] seq = (String[]) query[i].sys_getValue().getObject();
                            boolean found = false;
                            for (int l = 0; l < seq.length; l++) {
                                if (seq[l].equals(((String) row[coloumnCount].getObject()).toString())) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                rowIterator.remove();
                                break;
                            }
                        } else {
                            // Plain equals on the stored objects: an Integer value never equals a
                            // String cell, even with the same digits.
                            if (!query[i].sys_getValue().getObject().equals(row[coloumnCount].getObject())){
                                rowIterator.remove();
                                break;
                            }
                        }
                    } else if (query[i].sys_getOperator().equals(">=")) {
                        if (query[i].sys_getValue().isInt()) {
                            // The query value sits on the left: rows whose column is below the
                            // query value are dropped. With a query value of 5, rows with 4 are
                            // dropped and rows with 5 or 6 are kept.
                            if (query[i].sys_getValue().getInt().compareTo(row[coloumnCount].getInt()) > 0) {
                                rowIterator.remove();
                                break;
                            }
                        } else if (query[i].sys_getValue().isSAPDate()) {
                            if (((SAPDate) query[i].sys_getValue().getObject()).compareTo(((SAPDate) row[coloumnCount].getObject())) > 0) {
                                rowIterator.remove();
                                break;
                            }
                        } else {
                            // A numeric operator on a value that is neither Integer nor SAPDate
                            // throws instead of skipping the row.
                            dbx_comp_op_error(table.name, query[i]);
                        }
                    } else if (query[i].sys_getOperator().equals(">")) {
                        if (query[i].sys_getValue().isInt()) {
                            // Drops rows whose column is at or below the query value, keeping only
                            // rows strictly greater: with a query value of 5, only 6 and up stay.
                            if (query[i].sys_getValue().getInt().compareTo(row[coloumnCount].getInt()) >= 0) {
                                rowIterator.remove();
                                break;
                            }
                        } else if (query[i].sys_getValue().isSAPDate()) {
                            if (((SAPDate) query[i].sys_getValue().getObject()).compareTo(((SAPDate) row[coloumnCount].getObject())) >= 0) {
                                rowIterator.remove();
                                break;
                            }
                        } else {
                            dbx_comp_op_error(table.name, query[i]);
                        }
                    } else if (query[i].sys_getOperator().equals("<=")) {
                        if (query[i].sys_getValue().isInt()) {
                            // Keeps rows whose column <= the query value; with a query value of 5,
                            // a row with 6 is dropped and 5 is kept.
                            if (query[i].sys_getValue().getInt().compareTo(row[coloumnCount].getInt()) < 0) {
                                rowIterator.remove();
                                break;
                            }
                        } else if (query[i].sys_getValue().isSAPDate()) {
                            if (((SAPDate) query[i].sys_getValue().getObject()).compareTo(((SAPDate) row[coloumnCount].getObject())) < 0) {
                                rowIterator.remove();
                                break;
                            }
                        } else {
                            dbx_comp_op_error(table.name, query[i]);
                        }
                    } else if (query[i].sys_getOperator().equals("<")) {
                        if (query[i].sys_getValue().isInt()) {
                            // Keeps only rows strictly below the query value; with a query value
                            // of 5, a row with 5 is dropped.
                            if (query[i].sys_getValue().getInt().compareTo(row[coloumnCount].getInt()) <= 0) {
                                rowIterator.remove();
                                break;
                            }
                        } else if (query[i].sys_getValue().isSAPDate()) {
                            if (((SAPDate) query[i].sys_getValue().getObject()).compareTo(((SAPDate) row[coloumnCount].getObject())) <= 0) {
                                rowIterator.remove();
                                break;
                            }
                        } else {
                            dbx_comp_op_error(table.name, query[i]);
                        }
                    } // all other cases we take this row in the result
                }
            }
        } else {
            table.filteredRows = new ArrayList();
            Iterator rowIterator = table.rows.iterator();
            // The label lets a failed condition skip the row from inside the inner loop; only rows
            // passing every condition reach the add below.
            rowloop: while (rowIterator.hasNext()) {
                sys_variant[] row = (sys_variant[]) rowIterator.next();
                for (int i = 0; i < query.length; i++) {
                    String name = query[i].sys_getName();
                    if (name.equals("MANDT"))
                        continue;
                    int coloumnCount = column_counts[i];
                    if (query[i].sys_getOperator().equals("=")) {
                        if (query[i].sys_getValue().isIntSeq()) {
                            int[] seq = (int[]) query[i].sys_getValue().getObject();
                            boolean found = false;
                            for (int l = 0; l < seq.length; l++) {
                                if (seq[l] == ((Integer) row[coloumnCount].getObject()).intValue()) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                continue rowloop;
                            }
                        } else if (query[i].sys_getValue().isStringSeq()) {
                            String[] seq = (String[]) query[i].sys_getValue().getObject();
                            boolean found = false;
                            for (int l = 0; l < seq.length; l++) {
                                if (seq[l].equals(((String) row[coloumnCount].getObject()).toString())) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                continue rowloop;
                            }
                        } else {
                            if (!query[i].sys_getValue().getObject().equals(row[coloumnCount].getObject())){
                                continue rowloop;
                            }
                        }
                    } else if (query[i].sys_getOperator().equals(">=")) {
                        if (query[i].sys_getValue().isInt()) {
                            if (query[i].sys_getValue().getInt().compareTo(row[coloumnCount].getInt()) > 0)
                                continue rowloop;
                        } else if (query[i].sys_getValue().isSAPDate()) {
                            if (((SAPDate) query[i].sys_getValue().getObject()).compareTo(((SAPDate) row[coloumnCount].getObject())) > 0)
                                continue rowloop;
                        } else {
                            dbx_comp_op_error(table.name, query[i]);
                        }
                    } else if (query[i].sys_getOperator().equals(">")) {
                        if (query[i].sys_getValue().isInt()) {
                            if (query[i].sys_getValue().getInt().compareTo(row[coloumnCount].getInt()) >= 0)
                                continue rowloop;
                        } else if (query[i].sys_getValue().isSAPDate()) {
                            if (((SAPDate) query[i].sys_getValue().getObject()).compareTo(((SAPDate) row[coloumnCount].getObject())) >= 0)
                                continue rowloop;
                        } else {
                            dbx_comp_op_error(table.name, query[i]);
                        }
                    } else if (query[i].sys_getOperator().equals("<=")) {
                        if (query[i].sys_getValue().isInt()) {
                            if (query[i].sys_getValue().getInt().compareTo(row[coloumnCount].getInt()) < 0)
                                continue rowloop;
                        } else if (query[i].sys_getValue().isSAPDate()) {
                            if (((SAPDate) query[i].sys_getValue().getObject()).compareTo(((SAPDate) row[coloumnCount].getObject())) < 0)
                                continue rowloop;
                        } else {
                            dbx_comp_op_error(table.name, query[i]);
                        }
                    } else if (query[i].sys_getOperator().equals("<")) {
                        if (query[i].sys_getValue().isInt()) {
                            if (query[i].sys_getValue().getInt().compareTo(row[coloumnCount].getInt()) <= 0)
                                continue rowloop;
                        } else if (query[i].sys_getValue().isSAPDate()) {
                            if (((SAPDate) query[i].sys_getValue().getObject()).compareTo(((SAPDate) row[coloumnCount].getObject())) <= 0)
                                continue rowloop;
                        } else {
                            dbx_comp_op_error(table.name, query[i]);
                        }
                    }
                }
                table.filteredRows.add(row);
            }
        }
    }

    /**
     * throws an error for comparisons on non-integer and non-date entries using
     * numeric operators - this is not supported !! <code> dbx_comp_op_error </code>.
     *
     * @param table -
     *          the name of the table found.
     * @param query
     *          - the query condition found.
     */
    private void dbx_comp_op_error(String table, sys_query_pair query) {
        // Reports the current KBID to help locate the folder the failing comparison came from.
        String msg = "num comparison only supported for Integer and Date: " + "in table " + table + " column: " + query.sys_getName() + " in kbid: " + m_current_kbid + " we have a " + query.sys_getValue().getObject().getClass() + " : " + query.sys_getValue().getObject();
        throw new exc_database_error(msg);
    }

    /**
     * Internal method to compute the column number of the column specified per
     * column in the query elements. The method <code> dbx_calculate_column_pos </code>
     * is to find within the table.columns object the position of the particular
     * data element. The method loops over all query elements (outer loop) and
     * searches for the matching column name.
     *
     * @param table -
     *          the table element loaded
     * @param query -
     *          the query condition in internal format.
     */
    private int[] dbx_calculate_column_pos(TableFromFlatFile table, sys_query_pair[] query) {
        String[][] columns = table.columns;
        int[] result = new int[query.length];

        for (int i = 0; i < query.length; i++) {
            String name = query[i].sys_getName();
            // Starts at -1 so a name matching no column is caught below; the match is
            // case-sensitive, unlike the KBID check in dbx_set_current_kbid.
            result[i] = -1;
            // check column names only
            for (int j = 0; j < columns.length; j++) {
                if (columns[j][0].equals(name)) {
                    result[i] = j;
                    break;
                }
            }
            if (result[i] < 0) {
                throw new exc_database_error("Invalid query: column " + name + " not found in table " + table.name);
            }
        }
        return result;
    }

    /**
     * Method nornamlizes date entries to be all <code> SAPDate </code>
     * instances.
     *
     * @param table -
     *          the table object loaded.
     * @param query -
     *          the query conditions
     * @param column_pos -
     *          the positions of all the columns in the table.
     */
    private void dbx_normalize_query(TableFromFlatFile table, sys_query_pair[] query, int[] column_pos) {
        for (int i = 0; i < query.length; i++) {
            // The first character of the column's type string selects the conversion; only 'D'
            // columns get their query values rewritten.
            char type_code = table.columns[column_pos[i]][1].charAt(0);
            switch (type_code) {
            case 'D':
                sys_variant val = query[i].sys_getValue();
                if (val.isSAPDate()) {
                    continue;
                } else if (val.isString()) {
                    // This replaces the value inside the caller's query pair, so the caller's
                    // array holds SAPDate values after the call.
                    query[i].sys_setValue(new sys_variant(SAPDate.parseYYYYMMDD(val.getString())));
                } else if (val.getDouble() != null) {
                    String sval = String.valueOf(val.getDouble().intValue());
                    // After intValue() the string has no dot, so this replace changes nothing; for
                    // example 20240131.0 becomes "20240131" before parsing as YYYYMMDD.
                    sval = sval.replaceAll("\\.", "");
                    query[i].sys_setValue(new sys_variant(SAPDate.parseYYYYMMDD(sval)));
                } else {
                    throw new exc_database_error("Invalid query for table + " + table.name + " column: " + query[i].sys_getName());
                }
            // Case 'D' has no break, so a converted date falls through into default; this is
            // harmless only because default does nothing.
            default:
                // other column types need no conversion
            }
        }
    }

    
    /**
     * Method is to sort the result by the sorting fields specified. this method
     * should only be used when the sorting has to be ensured <code> dbx_sort_lines </code>.
     *
     * @param table -
     *          the table object loaded
     * @param sorting -
     *          the sorting fields to sort for. As value for <code> table.filteredRows </code>
     *          is set.
     */
    private void dbx_sort_lines(TableFromFlatFile table, String[] sorting) {
    	if (table == null)return;
        Comparator comp = new sys_variant_arr_comparator(table,sorting);
        // Collections.sort is stable, so rows with equal sort keys keep their filtered order.
        Collections.sort(table.filteredRows, comp);
    }

    /**
     * Method is to set the returninformation into the <code> res </code>
     * object, using the filtered rows and the column list (projection).
     *
     * @param table -
     *          the table object loaded
     * @param projection -
     *          the list of the columns to be created in the desired order of
     *          appearance.
     */
    private res dbx_create_projection(TableFromFlatFile table, String[] projection) {
        if (table == null)
            return null;
        // A null projection is passed through unchanged to res_flat_file_access.
        return new res_flat_file_access(table, projection);
    }
}
