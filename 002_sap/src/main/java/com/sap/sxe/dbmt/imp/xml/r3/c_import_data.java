package com.sap.sxe.dbmt.imp.xml.r3;

import com.sap.custdev.projects.fbs.slc.dataloader.utils.XMLUtil;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.db;
import com.sap.sxe.db.res;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.i_table_data;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.imp.a_import_data;
import com.sap.sxe.dbmt.imp.a_kb_data_key;
import com.sap.sxe.dbmt.imp.c_table_key;
import com.sap.sxe.dbmt.imp.xml.c_kb_data_key_imp;
import com.sap.sxe.dbmt.imp.xml.c_table_data_imp;
import com.sap.sxe.dbmt.imp.xml.c_table_data_update_imp;
import com.sap.sxe.log.log_api;
import com.sap.sxe.sys.exc.exc_access_error;
import com.sap.sxe.sys.exc.exc_illegal_type_arg;
import com.sap.sxe.sys.exc.exc_inconsistent_database;
import com.sap.sxe.sys.exc.exc_internal_error;

import java.io.CharArrayReader;
import java.io.Reader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeSet;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

/**
 * Is the implementation of the import data for knowledge bases.
 * The import data for different knowledge bases is read from the SMOSCEINIT
 * and SMOSCEDELT tables and then sorted by kbid and build.
 */
public class c_import_data extends a_import_data {
	// --- Logging & Tracing
    protected static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(c_import_data.class);
    
	/**
	 * Column and table names of the input database that the kb lists are read from.
	 */
	private static String C_KBID = "KBID";
	private static String C_SCEINIT_TABLE_NAME = "SMOSCEINIT";
	private static String C_SCEDELT_TABLE_NAME = "SMOSCEDELT";

	/**
	 * Empty constructor.
	 */
	public c_import_data() {
		// --- empty constructor;
	}
	
	/**
	 * Standard constructor should be used to create this object.
	 * It creates a new object for the given connections to the databases and
	 * the given client. Only knowledge bases for this client are considered.
	 */
	public c_import_data(db indb, db outdb, String logsys, String client){
		// The logsys parameter is not passed on to the superclass or stored here.
		super(indb, outdb, client);
		// Initial loads are kept in ascending key order: by kbid, then by the rest of the key.
		initial_kbs = x_read_kbs(C_SCEINIT_TABLE_NAME);
		TreeSet<a_import_data.primary_key> asc_delta_kbs = x_read_kbs(C_SCEDELT_TABLE_NAME);
		
		// the TreeSet orders the delta keys ascending and removes duplicates;
		// each key is added to the front of the linked list, so the list
		// holds them in reverse order
		delta_kbs = new LinkedList<>();
		Iterator<a_import_data.primary_key> iterator = asc_delta_kbs.iterator();
		while (iterator.hasNext()) {
			// Reversing puts the highest kbid first, and within one kbid the key that compares
			// highest first.
			delta_kbs.addFirst(iterator.next());
		}
	}
	

	/**
	 * Returns the distinct builds for the given kbid
	 */
	public Vector<Integer> read_builds(String table, primary_key pkey) {
		Vector<Integer> builds = new Vector<Integer>();
		sys_query_pair query[] = new sys_query_pair[] {
			new sys_query_pair("MANDT", client_),
			new sys_query_pair(C_KBID, pkey.get_kbid())
		};
		String projection[] = new String[] {
			"BUILD"
		};
		try {
			// Reads all BUILD values for client and kbid; duplicates are dropped so each build
			// appears once, in read order.
			res result = indb_.db_read_table(table, query, projection);
			if (!res.db_empty_results_p(result)) {
				do {
					Integer build = result.db_get_row_element_int(0);
					if (!builds.contains(build))
						builds.addElement(build);
				} while (result.db_next_row_p());
				result.db_finish();
			}
		}
		catch (Exception e) {
			// Any failure, including a missing table, is turned into exc_access_error with the
			// cause text kept in the message.
			throw new exc_access_error(
				"error occured in read_builds: " + e);
		}
		return builds;
	}
	

	/**
	 * Reads the list of kbids and builds for the client.
	 */
	private TreeSet<a_import_data.primary_key> x_read_kbs(String table) {
		TreeSet<a_import_data.primary_key> kbs = new TreeSet<>();
		sys_query_pair query[] = new sys_query_pair[] {
			new sys_query_pair("MANDT", client_)
		};
		String projection[] = new String[] {
			C_KBID, "BUILD"
		};
		try {
			res result = indb_.db_read_table(table, query, projection);
			if (!res.db_empty_results_p(result)) {
				do {
					int kbid = result.db_get_row_element_int(0);
					int build = result.db_get_row_element_int(1);
					primary_key current_key = new primary_key(client_, kbid, build);
					// The TreeSet check uses compareTo, so two rows with the same kbid and base
					// key count as one.
					if (!kbs.contains(current_key))
						kbs.add(current_key);
				} while (result.db_next_row_p());
				result.db_finish();
			}
		}
		catch (Exception e) {
			log_api.log_write_dump("dbmt", "x_read_kbids", e);
			throw new exc_access_error(
				"error occured in x_read_kbids: " + e);
		}
		return kbs;
	}

	
	/**
	 * This key extends the primary key of client & build
	 * for the import of XML files ready to import. 
	 * It consists additionally of the kbid. 
	 */
	public class primary_key extends a_import_data.primary_key implements Comparable<Object> {
		private int kbid_;

		/**
		 * Package-private, so only this package creates keys, tied to the enclosing import data
		 * through the inner-class reference.
		 */
		primary_key(String client, int kbid, int build) {
			super(client, build);
			kbid_ = kbid;
		}

		/**
		 * Return method for kbid
		 */
		public int get_kbid() {
			return kbid_;
		}

		/**
		 * Return query of client and kbid,
		 * needed to identify a kb
		 */
		public sys_query_pair[] get_query() {
			sys_query_pair query[] = 
				new sys_query_pair[] {
					new sys_query_pair("MANDT", c_import_data.this.client_),
					new sys_query_pair(C_KBID, kbid_)};
			return query;
		}

		/** 
		 * Orders by kbid first, then by the rest of the key.
		 *  
		 * @see java.lang.Comparable#compareTo(java.lang.Object)
		 */
		@Override
		public int compareTo(Object o) {
			if (o instanceof primary_key) {
				primary_key key = (primary_key) o;
				// Plain subtraction can overflow for kbids of opposite sign far apart, e.g.
				// 2000000000 - (-2000000000), which would flip the order.
				int kbid_relation = kbid_ - key.kbid_; 
				if (kbid_relation < 0)
					return -1;
				else if (kbid_relation > 0)
					return 1;
				else
					return super.compareTo(o);
			} 
			else
				throw new exc_illegal_type_arg("");
		}					

		/**
		 * If two objects are equal according to the equals method, then
		 * calling the hashCode method on each of the two objects must produce
		 * the same integer result.
		 * 
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object o) {
			if (o instanceof primary_key) {
				primary_key tmp_key = (primary_key) o;
				return (kbid_ == tmp_key.kbid_) && super.equals(o);
			} 
			else
				return false;
		}

		/**
		 * If two objects are equal according to the equals method, then
		 * calling the hashCode method on each of the two objects must produce
		 * the same integer result.
		 * 
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode() {
			// Hashes only the kbid; keys equal in kbid and base key still share a hash, so the
			// equals/hashCode contract holds.
			return new Integer(kbid_).hashCode();
		}

		/**
		 * Returns the primary key as character string for debugging.
		 */
		@Override
		public String toString() {
			return "kbid:" + kbid_ + super.toString();
		}
	}
	
	/**
	 * Results of delta_is_consistent; these are public and not final, so callers should compare
	 * against the fields rather than their values.
	 */
	public static short CONSISTENT = 0;

	public static short INCONSISTENT = 1;

	public static short IGNORE = 2;
	
	/**
	 * Checks that the build of the externally installed knowledge base
	 * is consecutive to the one already installed for the given kbid
	 * or that the knowledge base does not exist yet on this system.
	 * Deltas older than the installed build are ignored.
	 */
	public short delta_is_consistent(a_kb_data_key pkey) {
		sys_query_pair query[] = new sys_query_pair[] {
			new sys_query_pair("MANDT", pkey.get_client()),
			new sys_query_pair(C_KBID, pkey.get_kbid())
		};
		String projection[] = new String[] {
			"BUILD" 
		};
		res result =
			outdb_.db_read_table("COMM_CFGKB", query, projection);
		Integer current_build = null;
		if (!res.db_empty_results_p(result)) {
			// Only the first row's build is taken if several rows match.
			current_build = result.db_get_row_element_int(0);
			result.db_finish();
		} 
		else {
			// current build is zero if the knowledge base is new added
			// to make the comparison logic below general.
			current_build = new Integer(0);
		}
		// only upgrades are performed so the build number at the outdb_ must be the 
		// current build number of the imported knowledge base -1
		if (current_build.intValue() + 1 == pkey.get_build()) {
			return CONSISTENT;
		} 
		// handle already updated deltas:
		// deltas which have been already updated are ignored.
		else if (current_build.intValue() >= pkey.get_build()) {
			m_location.debugT("The delta " + pkey.toString() + " is older than the already existing kb state with build number " + 
				current_build.intValue() + ". It will be ignored.");
			return IGNORE;
		}
		else {
			return INCONSISTENT;
		}
	}

    /**
     * Deletes the entry for the given key from the given table.
     */
    public void mark_as_consumed(primary_key pkey, String table) {
        sys_query_pair querypair[] =
            new sys_query_pair[] {
            new sys_query_pair("MANDT", pkey.get_client()),
            new sys_query_pair(C_KBID, pkey.get_kbid()),
            new sys_query_pair("BUILD", pkey.get_build())};
        // Deletes by client, kbid and build, so all rows of that delta in the table are removed.
        indb_.db_delete_table(table, querypair);
    }
    

	/**
	 * Returns an array of c_table_key objects. The objects are ordered by segmno.
	 */
	@Override
	public c_table_key[] get_table_keys(i_kb_data kb_data) {
		// The initial capacity 60 only presizes the vector; more keys are still accepted.
		Vector<c_table_key> v_table_keys = new Vector<c_table_key>(60);
		c_table_key table_keys[] = null;
		sys_query_pair query[] = new sys_query_pair[] {
			new sys_query_pair(a_kb_data_key.C_CLIENT, kb_data.get_key().get_client()),
			new sys_query_pair(a_kb_data_key.C_KBID, kb_data.get_key().get_external_kbid()),
			new sys_query_pair(a_kb_data_key.C_BUILD, kb_data.get_key().get_build())
		};
		String projection[] = new String[] {
			c_table_key.C_SEGMNO, c_table_key.C_SEGMNAME 
		};
		String sort[] = new String[] {
			c_table_key.C_SEGMNO
		};
		try {
			res result =
				indb_.db_read_table(((c_kb_data_key_imp)kb_data.get_key()).
					get_table_name(), query, projection, sort);
			if (!res.db_empty_results_p(result)) {
				do {
					Integer segmno = result.db_get_row_element_int(0);
					String segmname = result.db_get_row_element_string(1);
					c_table_key table_key =
						new c_table_key(kb_data.get_key(), segmno, segmname);
					if (!v_table_keys.contains(table_key))
						v_table_keys.addElement(table_key);
				} while (result.db_next_row_p());
				result.db_finish();
			} 
		}
	    catch (Exception e) {
		    log_api.log_write_dump("dbmt", "x_get_table_keys", e);
	        throw new exc_access_error("error occured in x_get_table_keys");
	    }
	    table_keys = new c_table_key[v_table_keys.size()];
	    v_table_keys.copyInto(table_keys);
		return table_keys;
	}
	
	/**
	 * Creates a new i_table_data object.
	 */
	@Override
	public i_table_data create_table_object(
		i_table_data_seq owner, c_table_key table_key) {
		DocumentBuilder builder = XMLUtil.createXMLDocumentBuilder();
		Document doc;
		try {
			InputSource input_source =
				new InputSource(x_get_table_data(table_key));
			doc = builder.parse(input_source);
			doc.getDocumentElement().normalize();
		} 
		catch (SAXParseException px) {
			// The data is read from the database a second time to log it, because the first reader
			// has already been consumed by the parser.
			x_log_data(log_api.log_get_output_stream(), x_get_table_data(table_key));
			throw new exc_inconsistent_database("Cannot parse xml import data for table "
					+ table_key.get_segmname() + "!\n" + px + "\nData written to logfile.");
		} 
		catch (Exception e) {
			throw new exc_internal_error(
				"Unexpected error occured in c_table_data_imp. \n" + e);
		}
		Element root = doc.getDocumentElement();
		String operation_ = root.getAttribute("OP");
		// Table-level operation "D" in any case yields a plain table data object; every other or
		// missing OP yields an update object.
		if (operation_.equalsIgnoreCase("D"))
			return new c_table_data_imp(owner, root);
		else
			return new c_table_data_update_imp(owner, root);
	}
	
	/**
	 * Collects the XML table data from the table of the key's knowledge base.
	 */
	private Reader x_get_table_data(c_table_key table_key) {
		// create empty string buffer
		StringBuffer data_buffer = new StringBuffer(3600);
		CharArrayReader char_reader = null;
		sys_query_pair query[] = new sys_query_pair[] {
			new sys_query_pair("MANDT", table_key.get_kb_data_key().get_client()),
			new sys_query_pair(C_KBID, table_key.get_kb_data_key().get_external_kbid()),
			new sys_query_pair("BUILD", table_key.get_kb_data_key().get_build()),
			new sys_query_pair(C_SEGMNO, table_key.get_segmno())
		};
		String projection[] = new String[] {
			C_BLKLEN, C_DATA, C_BLKCNT
		};
		String order_by[] = new String[] {
			C_BLKCNT
		};
		// Ordering by block count matters: the DATA blocks are concatenated in this order, and any
		// other order would break the XML.
		res result = indb_.db_read_table(
			((c_kb_data_key_imp)table_key.get_kb_data_key()).get_table_name(), query, projection, order_by);
		if (!res.db_empty_results_p(result)) {
			do {
				String buffer =
					result.db_get_row_element_string(1);
				data_buffer.append(buffer);				
			} while (result.db_next_row_p());
			result.db_finish();

			// --- create a char reader on the collected data
			int buffer_length = data_buffer.length();
			char block[] = new char[buffer_length];
			data_buffer.getChars(0, buffer_length, block, 0);
			char_reader = new CharArrayReader(block);
		} 
		else 
			throw new exc_inconsistent_database("No import data found for " + table_key);
		return char_reader;
	}
}
//class c_import_data
