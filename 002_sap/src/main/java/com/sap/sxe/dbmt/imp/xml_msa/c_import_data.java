/*
 * Reads knowledge-base entries for one client from repository tables in the input database and
 * from COMM_CFGKB in the output database, and turns each stored table of a knowledge base into
 * table data for import. The constructor loads initial and delta keys from the table names chosen
 * by set_storage, so the storage must be set before any instance is built. Keys are primary_key
 * objects ordered by logsys, KB name, version and then the base key. delta_is_consistent checks a
 * delta's build against the output database, and mark_as_consumed deletes a processed entry.
 * create_table_object picks a parser from server parameters and wraps its root node as delete or
 * update data.
 */
package com.sap.sxe.dbmt.imp.xml_msa;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.db;
import com.sap.sxe.db.info.ConfigParameters;
import com.sap.sxe.db.res;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.i_table_data;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.imp.a_import_data;
import com.sap.sxe.dbmt.imp.c_table_key;
import com.sap.sxe.dbmt.imp.xml_msa.parser.Node;
import com.sap.sxe.dbmt.imp.xml_msa.parser.TableParser;
import com.sap.sxe.dbmt.imp.xml_msa.parser.TableParserClassic;
import com.sap.sxe.dbmt.imp.xml_msa.parser.TableParserXMLProxy;
import com.sap.sxe.log.log_api;
import com.sap.sxe.sys.exc.exc_access_error;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_illegal_type_arg;
import com.sap.sxe.sys.seq.vector;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

public final class c_import_data extends a_import_data
{
    private static final String MSA_IMPORTMANAGER_TYPE = "MSA_IMPORTMANAGER_TYPE";
    private static final String MSA_IMPORTMANAGER_TYPE_TABLE_PARSER = "table_parser"; 
    
    protected static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(c_import_data.class);	
    
    static String C_SCEINIT_TABLE_NAME = "SMOSCEKBI";
    static String C_SCEDELT_TABLE_NAME = "SMOSCEKBD";
    static String C_SCEHEAD_TABLE_NAME = "SMOSCEKBHD";
    // Fields in KB Repository tables
    static String C_CLIENT  = "MANDT";
    static String C_LOGSYS  = "LOGSYS";   
	static String C_KBNAME  = "KBOBJNAME";
	static String C_KBVERSION = "VERSION";
	static String C_BUILD = "BUILD";
    
    /**
     * Static, so the storage code and the three table names below are shared by every instance in
     * the process.
     */
    private static int m_storage = 0; 
    
    // Set actual storage, i.e. regular (SMOSCE%) or config (SMOCFG%) storage
    // - call before call of instantiation of first c_import_data
    // - storage code == 0 -> regular storage
    // - storage code == 1 -> config storage
    public static void set_storage(int storage) 
    {
        // Codes other than 0 and 1 change nothing, so the previous storage and table names stay in
        // effect.
        if(storage==0) 
        {
            m_storage = storage;
            C_SCEINIT_TABLE_NAME = "SMOSCEKBI";
            C_SCEDELT_TABLE_NAME = "SMOSCEKBD";
            C_SCEHEAD_TABLE_NAME = "SMOSCEKBHD";
        }
        if(storage==1) 
        {
            m_storage = storage;    
            C_SCEINIT_TABLE_NAME = "SMOCFGKBI";
            C_SCEDELT_TABLE_NAME = "SMOCFGKBD";
            C_SCEHEAD_TABLE_NAME = "SMOCFGKBHD";
        }
    }
    
    public static int get_storage() 
    {
        return m_storage;
    }
    
    public c_import_data(db indb,
						 db outdb,
                  		 String client)
    {
    	super(indb, outdb, client);
        
    	// Holds the keys of the init table as a set sorted by primary_key.compareTo.
    	initial_kbs =
    		x_read_kbs(C_SCEINIT_TABLE_NAME);
        
    	// fill deltas in the reverse order
        // to avoid sorting ascending
    	TreeSet<a_import_data.primary_key> asc_delta_kbs =
    		x_read_kbs(C_SCEDELT_TABLE_NAME);
    	delta_kbs =
    		new LinkedList();
    	Iterator<a_import_data.primary_key> iterator = asc_delta_kbs.iterator();
    	// addFirst prepends, so keys read in ascending order k1 < k2 < k3 end up in delta_kbs as
    	// k3, k2, k1.
    	while(iterator.hasNext())
    		delta_kbs.addFirst(iterator.next());
    }
    
    public TreeSet get_headers()
    {
        // Reads the header table of the storage currently selected and returns a new set on each
        // call.
        return x_read_kbs(C_SCEHEAD_TABLE_NAME);
    }
    
    /**
     * Returns one key per distinct row of the given input table for this client, built from
     * LOGSYS, KBOBJNAME, VERSION and BUILD.
     */
    private TreeSet x_read_kbs(String table)
    {
    	TreeSet kbs = new TreeSet();
		// query
    	sys_query_pair[] query = {new sys_query_pair(C_CLIENT,
    												 client_)};
    	// projection
    	String[] projection = {C_LOGSYS,
    						   C_KBNAME,
    						   C_KBVERSION,
    						   C_BUILD};
    	// build primary keys
    	try
    	{
    		res result = indb_.db_read_table(table,
    										 query,
    										 projection);
    		// On an empty result the set stays empty and db_finish is not called.
    		if(!res.
    		   db_empty_results_p(result))
    		{	
    			do
    			{
    				// Column indices follow the order of the projection array.
    				String logsys = result.db_get_row_element_string(0);
    				String kbname = result.db_get_row_element_string(1);
    				String kbversion = result.db_get_row_element_string(2);
    				int build = result.db_get_row_element_int(3);
    				primary_key current_key =
    					new primary_key(client_,
    									logsys,
    									kbname,
    									kbversion,
    									build);
    				// Keys that compare equal are kept once, so repeated rows collapse into one
    				// entry.
    				if(!kbs.contains(current_key))
    					kbs.add(current_key);
    			}
    			while(result.db_next_row_p());
    			
    			result.db_finish();
    		}

    		return kbs;
    	}
    	catch(Exception e)
    	{
			// Any failure is dumped to the log and rethrown as exc_access_error carrying the
			// original exception's text.
			log_api.log_write_dump("dbmt",
							   "x_read_kbs",
							   e);
    		throw new exc_access_error("error occured in x_read_kbs: " + e);
    	}
    }
    
    /**
     * Works like x_read_kbs but reads COMM_CFGKB from the output database, which
     * get_unsubscribed_kbs uses as the OUT side.
     */
    public TreeSet read_kbs()
    {
    	
    	TreeSet kbs = new TreeSet();
		
    	// query
    	sys_query_pair[] query = {new sys_query_pair(C_CLIENT,
    												 client_)};
    	// projection
    	String[] projection = {C_LOGSYS,
    						   C_KBNAME,
    						   C_KBVERSION,
    						   C_BUILD};
    	// build primary keys
    	try
    	{
    		res result = outdb_.db_read_table("COMM_CFGKB",
    										 query,
    										 projection);
    		if(!res.
    		   db_empty_results_p(result))
    		{	
    			do
    			{
    				String logsys = result.db_get_row_element_string(0);
    				String kbname = result.db_get_row_element_string(1);
    				String kbversion = result.db_get_row_element_string(2);
    				int build = result.db_get_row_element_int(3);
    				primary_key current_key =
    					new primary_key(client_,
    									logsys,
    									kbname,
    									kbversion,
    									build);
    				if(!kbs.contains(current_key))
    					kbs.add(current_key);
    			}
    			while(result.db_next_row_p());
    			
    			result.db_finish();
    		}

    		return kbs;
    	}
    	catch(Exception e)
    	{
			log_api.log_write_dump("dbmt",
							   "x_read_kbs",
							   e);
    		throw new exc_access_error("error occured in x_read_kbs: " + e);
    	}
    }
    
    /**
     * The read is outside any try block, so database errors reach the caller unwrapped.
     */
    public boolean delta_is_consistent(primary_key pkey)
    {
    	/*
    	 * A delta is consistent only if its build number directly
    	 * follows the build currently stored in the output database
    	 * (or is 1 if no build is stored yet).
    	 */
    	sys_query_pair[] query = {new sys_query_pair(C_CLIENT,
    												 client_),
    							  new sys_query_pair(C_LOGSYS,
    										 		 pkey.get_logsys()),
    							  new sys_query_pair(C_KBNAME,
    									 			 pkey.get_kbname()),
    							  new sys_query_pair(C_KBVERSION,
    										 		 pkey.get_kbversion())};
    	String[] projection = {C_BUILD};
    	res result = outdb_.db_read_table("COMM_CFGKB",
			 							  query,
			 							  projection);
    	
    	Integer current_build = null;
    	if(!res.
    	   db_empty_results_p(result))
    	{	
    		// Only the first row's build is used.
    		current_build =
    			result.db_get_row_element_int(0);
			
			result.db_finish();
    	}
    	else
    		current_build =
    			new Integer(0);
    		
    	// Example: a stored build of 4 accepts a delta with build 5 and rejects 6; with no stored
    	// row only build 1 is accepted.
    	if(current_build.intValue() + 1 == pkey.get_build())
    		return true;
    	else
    		return false;
    }
    
    /**
     * Deletes only the row for this exact build; the client comes from the key itself, not from
     * this instance.
     */
    public void mark_as_consumed(primary_key pkey, String table)
    {
    	sys_query_pair[] querypair = {new sys_query_pair(C_CLIENT,
                                                         pkey.get_client()),
                                      new sys_query_pair(C_LOGSYS,
                                                         pkey.get_logsys()),
                                      new sys_query_pair(C_KBNAME,
                                                         pkey.get_kbname()),
                                      new sys_query_pair(C_KBVERSION,
                                                         pkey.get_kbversion()),
                                      new sys_query_pair(C_BUILD,
                                                         pkey.get_build())};
        indb_.db_delete_table(table, querypair);
    }
    
    /**
     * Reads header keys from both the SMOSCE and SMOCFG header tables regardless of set_storage,
     * then returns the output-database keys that have no match among them.
     */
    public Iterator get_unsubscribed_kbs()
    {
    	vector unsubscribed_kbs =  
    		new vector();
    	// get all the IN-kbs (VALUES(LOGSYS, KBOBJNAME, KBVERSION) 
        TreeSet inkbs = 
        	x_read_kbs("SMOSCEKBHD");
        // add all IN-kbs (VALUES(LOGSYS, KBOBJNAME, KBVERSION) 
        inkbs.addAll(x_read_kbs("SMOCFGKBHD"));
        // get all the OUT-kbs (VALUES(LOGSYS, KBOBJNAME, KBVERSION)
        Iterator outkbs =
        	read_kbs().iterator();
        // compares current OUT-kb (VALUES(LOGSYS, KBOBJNAME, KBVERSION)
        // to all IN Kbs (VALUES(LOGSYS, KBOBJNAME, KBVERSION)
        while(outkbs.hasNext())
        {
        	primary_key current_key =
        		(primary_key)outkbs.next();
        	// TreeSet.contains uses primary_key.compareTo, so a match needs equal logsys, name and
        	// version and a zero result from the base-key comparison.
        	if(!inkbs.contains(current_key))
        		unsubscribed_kbs.push(current_key);
        }
        
        return unsubscribed_kbs.iterator();
    }
    
    public void remove_unsubscribed_kbs(c_import_data import_data)
    {
    }
    
	/**
	 * Returns the segment keys stored for one knowledge base, ordered by segment number; an empty
	 * result gives a zero-length array.
	 */
	public c_table_key[] get_table_keys(i_kb_data kb_data) 
	{
		Vector v_table_keys =
	        new Vector(60);
		c_table_key[] table_keys =
	        null;

		// query
		sys_query_pair[] query = {new sys_query_pair(C_CLIENT,
													 kb_data.get_key().get_client()),
								  new sys_query_pair(C_LOGSYS,
													 kb_data.get_key().get_logsys()),
								  new sys_query_pair(C_KBNAME,
													 kb_data.get_key().get_kbname()),
								  new sys_query_pair(C_KBVERSION,
													 kb_data.get_key().get_kbversion()),
								  new sys_query_pair(C_BUILD,
													 kb_data.get_key().get_build())};
		// projection
		String[] projection = {c_table_key.C_SEGMNO,
							   c_table_key.C_SEGMNAME};
		// sort attributes
		String[] sort = {c_table_key.C_SEGMNO};
		
		// The cast of the key to c_kb_data_key_imp is inside the try, so a key of another type is
		// reported as exc_access_error just like a read failure.
		try
		{
			// read the corresponding table
			res result = indb_.db_read_table(((c_kb_data_key_imp)kb_data.get_key()).get_table_name(),
												 query,
												 projection,
												 sort);
			if(!res.
			   db_empty_results_p(result))
			{	
				do
				{
					Integer segmno = result.db_get_row_element_int(0);
					String segmname = result.db_get_row_element_string(1);
					c_table_key table_key =
						new c_table_key(kb_data.get_key(),
										segmno,
										segmname);
					// Duplicates are detected through c_table_key.equals; the first occurrence is
					// kept, which preserves the segment-number order.
					if(!v_table_keys.contains(table_key))
						v_table_keys.addElement(table_key);
				}
				while(result.db_next_row_p());
				
				result.db_finish();
			}				
		}
		catch(Exception e)
		{
			log_api.log_write_dump("dbmt",
								   "x_get_table_keys",
								   e);
			throw new exc_access_error("error occured in x_get_table_keys");
		}

		// convert Vector to array
		table_keys =
			new c_table_key[v_table_keys.size()];

		v_table_keys.copyInto(table_keys);

		return table_keys;
	}

/**
 * Non-static inner class, so each key needs an enclosing c_import_data and get_query takes the
 * client from that instance.
 */
public class primary_key extends a_import_data.primary_key implements Comparable<Object>
{
	String logsys_;
	String kbname_;
	String kbversion_;
	
	public primary_key(String client,
					   String logsys,
					   String kbname,
					   String kbversion,
					   int build)
	{
		super(client, build);
		
		logsys_ = logsys;
		kbname_ = kbname;
		kbversion_ = kbversion;
	}

	public String get_logsys()
	{
		return logsys_;
	}
	
	public String get_kbname()
	{
		return kbname_;
	}
	
	public String get_kbversion()
	{
		return kbversion_;
	}
	
	/**
	 * Omits BUILD, so the query matches every build of the knowledge base.
	 */
	sys_query_pair[] get_query()
	{
		sys_query_pair[] query = {new sys_query_pair(C_CLIENT,
													 c_import_data.this.client_),
								  new sys_query_pair(C_LOGSYS,
										 		 	 logsys_),
								  new sys_query_pair(C_KBNAME,
									 			 	 kbname_),
								  new sys_query_pair(C_KBVERSION,
										 		 	 kbversion_)};
		
		return query;
	}
	
    /**
     * Example: keys with logsys A and names KB1 and KB2 return -1 from the name comparison; when
     * logsys, name and version all match, the base class comparison decides. Any argument that is
     * not a primary_key throws exc_illegal_type_arg.
     */
    public int compareTo(Object o)
	{
		if(o instanceof c_import_data.primary_key)
		{
			c_import_data.primary_key key = (c_import_data.primary_key)o;
			
			int logsys_relation = logsys_.compareTo(key.logsys_);
			if(logsys_relation < 0)
				return -1;
			else if(logsys_relation > 0)
				return 1;
			else
			{
				int kbname_relation = kbname_.compareTo(key.kbname_);
				if(kbname_relation < 0)
					return -1;
				else if(kbname_relation > 0)
					return 1;
				else
				{
					int kbversion_relation = kbversion_.compareTo(key.kbversion_);
					if(kbversion_relation < 0)
						return -1;
					else if(kbversion_relation > 0)
						return 1;
					else
						return super.compareTo(o);
				}
			}
		}
		else
			throw new exc_illegal_type_arg("");
	}
	
    /**
     * Equal only when the base key and all three strings match.
     */
    public boolean equals(Object o)
	{
		if(o instanceof c_import_data.primary_key)
		{
			c_import_data.primary_key tmp_key =
				(c_import_data.primary_key)o;
			
			return (super.equals(tmp_key)
					&& logsys_.equals(tmp_key.logsys_))
					&& kbname_.equals(tmp_key.kbname_)	
					&& kbversion_.equals(tmp_key.kbversion_);	
		}
		else
			return false;
	}
	
    /**
     * XORs only the three strings; keys equal under equals share these strings, so their hashes
     * agree, and different builds of one knowledge base hash alike.
     */
    public int hashCode()
	{
		return logsys_.hashCode()
			   ^ kbname_.hashCode()
			   ^ kbversion_.hashCode();
	}
	
    public String toString()
	{
		return "logsys:" + logsys_
		   	   + ",kbname:" + kbname_
		   	   + ",kbversion:" + kbversion_
		   	   + super.toString();
	}
}

	/**
	 * Parses the stored document for one table key and returns delete data or update data
	 * depending on the root node's operation.
	 */
	public i_table_data create_table_object(i_table_data_seq owner, c_table_key table_key)
	{
		a_import_data.primary_key import_data_key = null;
		
		import_data_key =  ((c_kb_data_key_imp)table_key.get_kb_data_key()).get_import_data_key();
        
		Properties serverProps = ConfigParameters.getServerParameters();
        
        TableParser vParser;
        try
        {
            // A missing property set or property, or any value other than table_parser (case
            // ignored), selects the XML proxy parser.
            if (serverProps != null && serverProps.getProperty(MSA_IMPORTMANAGER_TYPE) != null && serverProps.getProperty(MSA_IMPORTMANAGER_TYPE).equalsIgnoreCase(MSA_IMPORTMANAGER_TYPE_TABLE_PARSER))
                vParser = new TableParserClassic(this, client_, (primary_key)import_data_key, table_key);
            else
                vParser = new TableParserXMLProxy(this, client_, (primary_key)import_data_key, table_key);
            Node root = vParser.getRootNode();
            String operation_ = root.getAttribute("OP"); 
    		// OP equal to D in any case means deletion; every other value is treated as an update.
    		if(operation_.equalsIgnoreCase("D"))
    			return new c_table_data_imp(owner, root);
    		else 
    			return new c_table_data_update_imp(owner, root);
        }
    	catch (Exception e)
        {
            // Checked and runtime exceptions are traced and rethrown as exc_database_error with
            // the original text.
            m_location.traceThrowableT(500, "Exception Details", e);
            throw new exc_database_error("Error reading document data from database!\n" + e);
        }
        catch (Error ee)
        {
            // Errors are traced and rethrown unchanged.
            m_location.traceThrowableT(500, "Exception Details", ee);
            throw ee;
        }
	}
	
}
