package com.sap.sxe.dbmt.imp.xml.crm;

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
import com.sap.sxe.dbmt.imp.c_table_key;
import com.sap.sxe.dbmt.imp.xml.c_table_data_imp;
import com.sap.sxe.dbmt.imp.xml.c_table_data_update_imp;
import com.sap.sxe.log.log_api;
import com.sap.sxe.sys.exc.exc_access_error;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_illegal_type_arg;
import com.sap.sxe.sys.exc.exc_inconsistent_database;
import com.sap.sxe.sys.exc.exc_internal_error;
import com.sap.sxe.sys.seq.vector;

import java.io.CharArrayReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeSet;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXParseException;

/** a concrete import_data class for the CRM system.
  * Cause of a 2-Step process in CRM to import maintenance
  * import data first has to be organised and before interrogated
  * to import deltas resp. operations on intial objects.
  * In form of a SCE object the directories of the import
  * data space is mapped into database tables.
  */
public  class c_import_data extends a_import_data{

    /**
     * These names are not final. set_storage swaps them between the SMOSCE and SMOCFG families, so
     * they must only be read after the storage mode has been chosen.
     */
    static String C_SCEINIT_TABLE_NAME = "SMOSCEKBI";             
    static String C_SCEDELT_TABLE_NAME = "SMOSCEKBD";  
    static String C_SCEHEAD_TABLE_NAME = "SMOSCEKBHD";   
                
    static String C_CLIENT     = "MANDT";
    static String C_LOGSYS     = "LOGSYS";
    static String C_KBNAME     = "KBOBJNAME";
    static String C_KBVERSION  = "VERSION";
    static String C_BUILD      = "BUILD";

    //  The logging handle for the this class.
	protected static  ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle( c_import_data.class );;  
    
    /**
     * This is static, so a single storage mode applies to every import in the JVM.
     */
    private static int m_storage = 0;
	private static final int NONE = 0;
	private static final int IBM = 1;
	private static final int SUN = 2;
    
	/**
	 * Only NONE and IBM change anything. For SUN or any other value, both the mode and the table
	 * names stay as they were.
	 */
	public static void set_storage( final int storage )
	{
		if ( storage == NONE)
		{	
			m_storage = storage;
			c_import_data.C_SCEINIT_TABLE_NAME = "SMOSCEKBI";
			c_import_data.C_SCEDELT_TABLE_NAME = "SMOSCEKBD";
			c_import_data.C_SCEHEAD_TABLE_NAME = "SMOSCEKBHD";
		}
		if ( storage == IBM)
		{	
			m_storage = storage;
			c_import_data.C_SCEINIT_TABLE_NAME = "SMOCFGKBI";
			c_import_data.C_SCEDELT_TABLE_NAME = "SMOCFGKBD";
			c_import_data.C_SCEHEAD_TABLE_NAME = "SMOCFGKBHD";				
		}		
	}

	public static int get_storage()
	{
		return m_storage;
	}
    
    /** Constructor for c_import_data objects.
      * @param indb the data source containing maintenance data(XML format)
      * @param outdb the database where the data is put to
      * @param client the current system client id
      */
    public c_import_data(  db indb, db outdb, String client )
    {
        super( indb, outdb, client );
        // The constructor reads the table names once, so set_storage has to run before
        // construction. Otherwise the initial and delta lists come from the wrong table family.
        initial_kbs = x_read_kbs( C_SCEINIT_TABLE_NAME );
        // The TreeSet returns keys in compareTo order: logsys, then kbname, then kbversion, then
        // whatever the superclass compares, presumably build.
        TreeSet<a_import_data.primary_key> asc_delta_kbs = x_read_kbs( C_SCEDELT_TABLE_NAME );
        delta_kbs = new LinkedList<a_import_data.primary_key>();
        // invert order of ascending delta keys
        Iterator<a_import_data.primary_key> iterator = asc_delta_kbs.iterator();
        // Adding each key at the front reverses the order. For example, builds 3, 4, 5 in
        // ascending order end up as 5, 4, 3 in delta_kbs.
        while ( iterator.hasNext() )
        { delta_kbs.addFirst( iterator.next() ); }
    } 

    public TreeSet get_headers()
    { return(  x_read_kbs( C_SCEHEAD_TABLE_NAME )  );}
    
    /**
     * Keys are collected in a sorted set, so the same key appearing in several rows, such as one
     * per segment or block, is kept only once.
     */
    private TreeSet x_read_kbs( final String table )
    {
       TreeSet kbs = new TreeSet();
       // read kbs of the given table
       sys_query_pair[] query = { new sys_query_pair( C_CLIENT, client_ ) };
       String[] projection = { C_LOGSYS, C_KBNAME, C_KBVERSION, C_BUILD };
       try
       {
          // Only the client is used as a filter here; every logsys and knowledge base of that
          // client is returned.
          res result = indb_.db_read_table( table, query, projection );
          // On an empty result the method returns an empty set and skips db_finish.
          if ( !res.db_empty_results_p( result ) )
          {
            do
            {
                String logsys = result.db_get_row_element_string( 0 );
                String kbname = result.db_get_row_element_string( 1 );
                String kbversion = result.db_get_row_element_string( 2 );
                int build = result.db_get_row_element_int( 3 );
                c_import_data.primary_key current_key = new c_import_data.primary_key( client_, logsys, kbname, kbversion, build ); 
                if ( !kbs.contains( current_key ) )
                { kbs.add( current_key ); }
            }
            while( result.db_next_row_p() );
            result.db_finish();
          } // of if
       } // of try
       catch( Exception e )
       {
       	 log_api.log_write_dump(  "dbmt", "x_read_kbs",  e );
		 throw( new exc_access_error( "error occured in x_read_kbs: " + e ));
       } // of catch     
       return( kbs ); 
    } // of x_read_kbs

    /**
     * This mirrors x_read_kbs but reads the output database's COMM_CFGKB table, so it lists
     * knowledge bases already imported.
     */
    public TreeSet read_kbs( )
    {
       TreeSet kbs = new TreeSet();
       // read kbs stored in the output database
       sys_query_pair[] query = { new sys_query_pair( C_CLIENT, client_ ) };
       String[] projection = { C_LOGSYS, C_KBNAME, C_KBVERSION, C_BUILD };
       try
       {
          res result = outdb_.db_read_table( "COMM_CFGKB", query, projection );
          if ( !res.db_empty_results_p( result ) )
          {
            do
            {
                String logsys = result.db_get_row_element_string( 0 );
                String kbname = result.db_get_row_element_string( 1 );
                String kbversion = result.db_get_row_element_string( 2 );
                int build = result.db_get_row_element_int( 3 );
                c_import_data.primary_key current_key = new  c_import_data.primary_key( client_, logsys, kbname, kbversion, build );
                if ( !kbs.contains( current_key ) )
                { kbs.add( current_key ); }
            }
            while( result.db_next_row_p() );
            result.db_finish();
        } // of if
       } // of try
       catch( Exception e )
       {
       	 log_api.log_write_dump(  "dbmt", "x_read_kbs",  e );
		 throw( new exc_access_error( "error occured in x_read_kbs: " + e ));
       } // of catch     
       return( kbs ); 
    } // of read_kbs
    
    
    /** Checks delta import data for consistency with current database state.
      * @return true of the import data is consistent otherwise false.
      * The check is based on the assumption that a consistent delta package
      * must have the build number where the database holds the build number + 1.
      * A consistent header is not checked.
      */
    public boolean delta_is_consistent( c_import_data.primary_key pkey )
    {
       // build query 
       sys_query_pair[] query = { new sys_query_pair( C_CLIENT, client_ ), 
                                  new sys_query_pair( C_LOGSYS, pkey.get_logsys() ),                                  
                                  new sys_query_pair( C_KBNAME, pkey.get_kbname() ),  
                                  new sys_query_pair( C_KBVERSION, pkey.get_kbversion() ) }; 
       // If several rows match, only the first row's build is used.
       String[] projection = { C_BUILD };
       // read from database
       res result =  outdb_.db_read_table( "COMM_CFGKB", query, projection );
       Integer current_build = null;
       if ( !res.db_empty_results_p( result ) )
       {
          current_build = result.db_get_row_element_int( 0 );
          result.db_finish();
       } // of if
       else
       { current_build = new Integer( 0 ); }
       
       // The check is strict: a build two or more ahead, or one already applied, is rejected. For
       // example, stored build 4 accepts only 5.
       if ( current_build.intValue() + 1 == pkey.get_build() )
       { return( true ); } // of if
       else
       { return( false );} // of else
    } // of delta_is_consistent   
    
    /** Marks the delta knowledge base as consumed.
      * @param pkey the knowledge bases primary key
      * @param table the system table where the data to find is located
      */
    public void mark_as_consumed( c_import_data.primary_key pkey, String table )
    {
        // The build is part of the filter, so only this one package is deleted from the input
        // table; other builds of the same knowledge base stay.
        sys_query_pair[] querypair = { new sys_query_pair( C_CLIENT, pkey.get_client() ), 
                                       new sys_query_pair( C_LOGSYS, pkey.get_logsys() ),                                  
                                       new sys_query_pair( C_KBNAME, pkey.get_kbname() ),  
                                       new sys_query_pair( C_KBVERSION, pkey.get_kbversion() ) , 
                                       new sys_query_pair( C_BUILD, pkey.get_build() ) }; 
        indb_.db_delete_table( table, querypair );
    } // of mark_as_consumed
   
    /** returns an iterator over knowledge base primary keys.
      * @return sequence of primary keys of knowledge bases
      * which exists in the database but does not exist in
      * the importer.
      */
    public Iterator get_unsubscribed_kbs()
    {
        vector unsubscribed_kbs = new vector();
        // Both header table families are read directly, whatever the current storage mode, so a
        // knowledge base subscribed in either family counts as subscribed.
        TreeSet inkbs = x_read_kbs( "SMOSCEKBHD" );
        inkbs.addAll( x_read_kbs( "SMOCFGKBHD" ) );
        
        Iterator outkbs= read_kbs().iterator();
        
        while( outkbs.hasNext() )
        {
           c_import_data.primary_key current_key = ( c_import_data.primary_key) outkbs.next();
           // This lookup uses compareTo, so the build must match as well. An output knowledge base
           // whose build differs from every header counts as unsubscribed.
           if ( !inkbs.contains( current_key ) )
           { unsubscribed_kbs.push( current_key ); }
        } // of while
        return( unsubscribed_kbs.iterator() );
    }
   
    /** Intended to remove unsubscribed knowledge bases; currently does nothing.
      * @param import_data
      */
    public void remove_unsubscribed_kbs( final c_import_data import_data )
    {
    } // of remove_unsubscribed_kbs        
    
    
    
    /** returns table keys of this source(e.g. = file) for the currently processed kb_data.
      * @param kb_data - current cataset data(e.g. knowlede base)
      * @return sequence of table keys sorted in ascending order of the segment numbers
      * of the table.
      */ 
    public c_table_key[] get_table_keys( final i_kb_data kb_data )
    {
        Vector v_table_keys = new Vector( 60 );
        c_table_key[] table_keys = null;
         
        sys_query_pair[] query = { new sys_query_pair( C_CLIENT, kb_data.get_key().get_client() ), 
                                   new sys_query_pair( C_LOGSYS, kb_data.get_key().get_logsys() ),                                  
                                   new sys_query_pair( C_KBNAME, kb_data.get_key().get_kbname() ),  
                                   new sys_query_pair( C_KBVERSION, kb_data.get_key().get_kbversion() ),
                                   new sys_query_pair( C_BUILD, kb_data.get_key().get_build() ) };
 
        String[] projection = new String[ 2 ];
        projection[ 0 ] = c_table_key.C_SEGMNO;
        projection[ 1 ] = c_table_key.C_SEGMNAME;
        String[] sort =  new String[ 1 ];
        // Sorting by segment number gives the returned array its ascending segment order.
        sort[ 0 ] = c_table_key.C_SEGMNO;

        try
        {
            // This key is downcast to the CRM key type, so only c_crm_kb_data_key_imp keys are
            // supported here.
            res result = indb_.db_read_table( ( ( c_crm_kb_data_key_imp ) kb_data.get_key() ).get_table_name(), 
                                                 query, projection, sort );
            if ( !res.db_empty_results_p( result ) )
            {
              do
              {
                 Integer segmno = result.db_get_row_element_int( 0 );
                 String segmname = result.db_get_row_element_string( 1 );
                 c_table_key table_key = new c_table_key( kb_data.get_key(), segmno, segmname );

                 // Vector.contains relies on c_table_key.equals, which removes duplicate segments
                 // coming from several data blocks.
                 if ( !v_table_keys.contains( table_key ) )
                 { v_table_keys.addElement( table_key ); }
              }        
              while( result.db_next_row_p() );
              result.db_finish();
           } // of if
        } // of try
        catch( Exception e )
        {
            log_api.log_write_dump(  "dbmt", "x_get_table_keys",  e );
            throw( new exc_access_error( "error occured in x_get_table_keys") );
        }
       
        // An empty result gives a zero-length array, not null.
        table_keys = new c_table_key[ v_table_keys.size() ];
        v_table_keys.copyInto( table_keys ); 
        return( table_keys );
    } // of get_table_keys
 
    /** returns a new table_data object by specified table key.
      * @param table_key a table key instance corresponding to the table data object.
      * @return a new table data object for specified table key.
      */
    public i_table_data create_table_object( final i_table_data_seq  owner, final c_table_key  table_key )
    {
        
        int parserType= NONE;
        a_import_data.primary_key import_data_key = null;
        Document doc = null;
        Reader is = null;
        InputSource xml_source = null;       
        // The cast requires a CRM key, which supplies both the import key and the table name for
        // reading the data.
        import_data_key = ( ( c_crm_kb_data_key_imp ) table_key.get_kb_data_key() ).get_import_data_key();
        Class parser_class = null;
        // get the xml input as a stream from database tables
        try
        { is = x_get_table_data( ( c_import_data.primary_key ) import_data_key, table_key ); }
        catch( Exception e )
        {
          m_location.traceThrowableT(500, "Exception Details", e);
          throw( new exc_database_error( "Error reading document data from database!\n" + e ) ); 
        } // of catch
       
        xml_source  = new InputSource( is );    

        try
        {                                                                                                              
             // The parser is chosen for each call, and the lookup is reflective. If the class is
             // present the IBM path is used; otherwise the builder path is used.
             parser_class = Class.forName( "com.ibm.xml.parsers.NonValidatingDOMParser" );
             parserType = IBM;
        } // of try
        catch ( ClassNotFoundException e )
        { 
            m_location.traceThrowableT(500, "Exception Details", e); 
            // not running on IBM simply continue
            parserType = SUN;
        } // of catch
      
        try
        { 
    	   switch ( parserType )
           {
    					                 			
                  case IBM:
                  {   
                      Parser parser = (Parser) parser_class.newInstance();
                      parser.parse( xml_source );
                      // getDocument is called through reflection because the IBM parser type is
                      // known only at runtime.
                      Method meth = parser_class.getMethod("getDocument", new Class[0]);
                      doc = (Document) meth.invoke(parser, new Object[0]);       
                      break;
                  }    
                  case SUN:
                  {
                      DocumentBuilder builder = XMLUtil.createXMLDocumentBuilder();
                      doc = builder.parse(xml_source );
                      // Normalizing merges adjacent text nodes, so values split across stored
                      // blocks read as single strings.
                      doc.getDocumentElement().normalize();               
                      break;    
                  } 
                  default:
                  { break; }          
            }  // of switch              
        } // of try
        catch( SAXParseException px )
        {
            // for debug purposes write out the (corrupt) xml stream
            x_log_data( log_api.log_get_output_stream(), x_get_table_data( ( c_import_data.primary_key ) import_data_key, table_key ) );
            throw( new exc_inconsistent_database( "Cannot parse xml import data for table " + table_key.get_segmname() + "!\n" + px + 
                                                  "\nData written to logfile.\nIn most cases this error occurs due to corrupt data " + 
                      					      	  "in the CRM consolidated database (CDB)\nYou may check the CDB data using " +
                      					          "the function module COM_SCE_MW_DELETE_KB_CDB." ) );
        }  // of catch
        catch (Exception e)
        {
          // All other failures, including reflection errors from the IBM path, become internal
          // errors. Only parse errors get the data-dump message.
          throw( new exc_internal_error( "Unexpected error occured in c_table_data_imp. \n" + e ));
        }//  of catch
        
        // doc stays null only if no case assigned it. This guard turns that into an explicit
        // error.
        if ( null == doc )
        {
          throw( new exc_internal_error( "Unkown error. Failure to create document" ));
        } // of if

        Element root = doc.getDocumentElement();
        // The operation attribute decides the type: "D" in any case gives a read-only table
        // object, and anything else, including a missing attribute, gives an updatable one.
        String operation_ = root.getAttribute( "OP" );  
        if ( operation_.equalsIgnoreCase( "D" ) )
        { return( new c_table_data_imp( owner, root ) ); }
        else // insert or update
        { return( new c_table_data_update_imp( owner, root ) ); }
    }

    private Reader x_get_table_data( final c_import_data.primary_key import_data_key, final c_table_key table_key )
    {
        // This is only a starting capacity; the buffer grows to hold every block.
        StringBuffer data_buffer = new StringBuffer( 3600 );
        CharArrayReader char_reader = null;
              
        sys_query_pair[] query = new sys_query_pair[ 6 ];
        // This uses the importer's own client, not the one in the key, so both must agree for any
        // rows to be found.
        query[ 0 ] = new sys_query_pair( C_CLIENT, client_ );
        query[ 1 ] = new sys_query_pair( C_LOGSYS, import_data_key.get_logsys() );
        query[ 2 ] = new sys_query_pair( C_KBNAME, import_data_key.get_kbname() );
        query[ 3 ] = new sys_query_pair( C_KBVERSION, import_data_key.get_kbversion() );
        query[ 4 ] = new sys_query_pair( C_BUILD, import_data_key.get_build() );
        query[ 5 ] = new sys_query_pair( C_SEGMNO, table_key.get_segmno() );
        String[] projection = new String[ 3 ];
        projection[ 0 ] = C_BLKLEN;
        projection[ 1 ] = C_DATA;
        projection[ 2 ] = C_BLKCNT;
        String[] order_by = new String[ 1 ];
        // Blocks are ordered by block count so that appending the data column rebuilds the XML in
        // its original sequence.
        order_by[ 0 ] = C_BLKCNT;
        
        res result = indb_.db_read_table( ( ( c_crm_kb_data_key_imp ) table_key.get_kb_data_key() ).get_table_name(), query, projection, order_by );
        if ( !res.db_empty_results_p( result ) )
        {
          do
          { data_buffer.append( result.db_get_row_element_string( 1 ) ); }
          while( result.db_next_row_p() );
          result.db_finish();
          // at this moment xml data is stored into string buffer according to the block count     
          int buffer_length = data_buffer.length();
          char[] block = new char[ buffer_length ];
          data_buffer.getChars( 0, buffer_length, block, 0 );
          char_reader = new CharArrayReader( block );
          return( char_reader );
        } // of if
        else // empty results
        { throw( new exc_inconsistent_database( "No import data found for " +  table_key ) ); }   
    } // of x_get_table_data  
    
    /** Holds information about data kb_data packet identifier.
      */
    public class primary_key extends a_import_data.primary_key implements Comparable<Object>
    {
        // keys;
        String logsys_;
        String kbname_;
        String kbversion_;
        
        
        public primary_key( final String client, final String logsys, final String kbname, final String kbversion, final int build  )
        {
            super( client, build );
            logsys_ = logsys;
            kbname_ = kbname;
            kbversion_ = kbversion;
        }
        
        
         public String get_logsys(  ){ return( logsys_ ); }
         public String get_kbname(  ){ return( kbname_ ); }
         public String get_kbversion(  ){ return( kbversion_ ); }
         
         sys_query_pair[] get_query()
         {
            sys_query_pair[] query = { new sys_query_pair( C_CLIENT, c_import_data.this.client_ ), 
                                       new sys_query_pair( C_LOGSYS, logsys_ ),                                  
                                       new sys_query_pair( C_KBNAME, kbname_ ),  
                                       new sys_query_pair( C_KBVERSION, kbversion_ ) };
            return( query ); 
         } // of get_query             
         
        /** Compares two primary key instances.
          * @param o another primary key object of the same type
          * @return < 0 if the specified object is greater than this object
          *         = 0 if the specified object is equal to this object
          *         > 0 if the specified object is less than this object                                                       
          */
        public int compareTo( Object o ) 
        {
            // Any object that is not a primary key raises an exception instead of returning false,
            // so mixed-type sorted sets fail on insert.
            if ( (  o instanceof c_import_data.primary_key ) ) 
            {
                c_import_data.primary_key key= (  c_import_data.primary_key ) o;          
                int logsys_relation = logsys_.compareTo( key.logsys_ );
                if ( logsys_relation < 0 )
                { return( -1 ); }
                else if ( logsys_relation > 0 )
                { return( +1 ); }
                else
                {
                   int kbname_relation = kbname_.compareTo( key.kbname_ );
                   if ( kbname_relation < 0 )
                   { return( -1 ); }
                   else if ( kbname_relation > 0 )
                   { return( +1 ); }
                   else
                   {
                    int kbversion_relation = kbversion_.compareTo( key.kbversion_ );
                    if ( kbversion_relation < 0 )
                    { return( -1 ); }
                    else if ( kbversion_relation > 0 )
                    { return( +1 ); }
                    else
                    { return( super.compareTo( o ) ); }   
                   } // of else               
                } // of else  
            } // of if
            else
            { throw( new exc_illegal_type_arg(  "" ) ); }
        } // of compareTo
   
        /**
         * equals includes the superclass's fields, but hashCode does not. Keys that differ only in
         * client or build therefore share a hash, which is still valid.
         */
        public boolean equals( Object o )
        {
            if (  o instanceof c_import_data.primary_key ) 
            {
                c_import_data.primary_key tmp_key = ( c_import_data.primary_key ) o;
                return( ( super.equals( tmp_key ) ) && 
                        ( logsys_.equals( tmp_key.logsys_ ) ) &&
                        ( kbname_.equals( tmp_key.kbname_ ) ) &&
                        ( kbversion_.equals( tmp_key.kbversion_ ) ) );
            } // of if
            else
            { return( false ); }
        } // of equals
 
       /** Computes a hashcode for this instance.
         * Construction of hashcode: 
         *       logsys XOR kbname XOR kbversion
         * @return the hash code for this instance
         */
        public int hashCode() 
        { return( ( logsys_.hashCode() ^ kbname_.hashCode() ^ kbversion_.hashCode() ) ); }  
        
        /** Returns the string representation of this instance.
          * @return the string representation of this instance.
          */
        public String toString()
        {
           // Null fields print as "null". Other methods here such as compareTo, equals and
           // hashCode assume none of these fields is null.
           return( "logsys:" + logsys_ + ",kbname:" + kbname_ + ",kbversion:" + kbversion_ + super.toString() );   
        }
    }
           
     
} // of c_import_data
