/*
 * Reads knowledge-base import data from a directory: load_script.sql lists the table names, one
 * XML file per table holds its data, and the COMM_CFGKB file lists the knowledge-base keys. The
 * constructor normalizes the path and then fills initial_kbs from that file, going through
 * create_table_object. create_table_object uses x_get_table_data to read a table's file into one
 * string. It parses that string with a DOM parser chosen once for the class and wraps the root
 * element in a delete or update table object according to its OP attribute. read_kbs and
 * delta_is_consistent query the output database instead. The inner primary_key sorts and compares
 * the knowledge-base keys.
 */
package com.sap.sxe.dbmt.imp.xml.file;

import com.sap.custdev.projects.fbs.slc.dataloader.utils.XMLUtil;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.db;
import com.sap.sxe.db.res;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_table_data;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.i_table_data_update;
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
import com.sap.sxe.util.file.SAPFile;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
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

/* ************************************************************************* */
/*                                                                            */
/*       Description:    encapsulates the access to the directory             */
/*			          structures of an import file            */
/*                                                                            */
/**************************************************************************** */

public class c_file_import_data extends a_import_data {

  /**
   * Column names used for row lookups in the COMM_CFGKB data and for queries on the output
   * database.
   */
  static String C_CLIENT = "MANDT";
  static String C_LOGSYS = "LOGSYS"; // this is a part of the KBID
  static String C_KBNAME = "KBOBJNAME";  // this is an other part of the KBID
  static String C_KBID = "KBID";
  static String C_KBVERSION = "VERSION"; // this is an other part of the KBID
  static String C_BUILD = "BUILD";
  /**
   * Lists one table name per line inside the import directory; get_table_keys turns each line into
   * a table key.
   */
  static String C_LOAD_SCRIPT = "load_script.sql";
  static String C_SCEKB_TABLE_NAME = "COMM_CFGKB";

  protected static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(c_file_import_data.class);

  private static int m_storage = 1;
  public static int get_storage() { return m_storage; }
  private static final int NONE=0;
  private static final int IBM=1;
  private static final int SUN=2;

  /**
   * The parser choice is cached in static fields shared by all instances. It stays NONE until the
   * first create_table_object call and then holds one of the two parser constants for the rest of
   * the run.
   */
  private static int parserType=NONE;
  private static Class parser_class = null;
  private static Method meth = null;

  /**
   * After construction this always ends with a separator, because file names are appended to it
   * directly.
   */
  private String path_ = "./";

  /**
   * Passes no input database and client "000" to the superclass; the table data itself is read
   * from files under path.
   */
  public c_file_import_data(String path, db outdb) {
    super(null, outdb, "000");
    path_ = path;
    // Appends "/" unless either separator is already present, e.g. "imp" becomes "imp/" while
    // "imp\" stays as it is.
    if (!(path_.endsWith("\\")) && !(path_.endsWith("/"))) {
      path_ += "/"; }
    // x_read_kbs reads files under path_, so it must run after the normalization above; delta_kbs
    // starts empty.
    initial_kbs = x_read_kbs();
    delta_kbs = new LinkedList();
  }

  /**
   * Builds the key set from the COMM_CFGKB file by parsing it as segment 1 with no owner. The cast
   * holds only when that file's OP attribute is not D, since only then does create_table_object
   * return an update object. Rows that compare equal collapse in the TreeSet. A failure on any row
   * is logged and ends the read with exc_access_error.
   */
  private TreeSet x_read_kbs() {
    // init
    TreeSet kbs = new TreeSet();

    // init read
    i_table_data_update x_kb = (i_table_data_update) create_table_object(null, new c_table_key(null, new Integer(1), C_SCEKB_TABLE_NAME));
    for (i_row_iterator row_iterator = x_kb.get_rows().row_iterator(0) ; row_iterator.hasNext();) {
      try {
        // get current row
        i_row row = (i_row) row_iterator.next();
        // get tuple of data
        String kbname = row.get_value(C_KBNAME).to_string();
        String logsys = row.get_value(C_LOGSYS).to_string();
        String kbversion = row.get_value(C_KBVERSION).to_string();
        String client = row.get_value(C_CLIENT).to_string();
        int build = row.get_value(C_BUILD).to_int();
        int kbid = row.get_value(C_KBID).to_int();

        // building current key
        primary_key current_key = new primary_key(client, logsys, kbname, kbversion, kbid, build);
        // add current key to current kbid tree set
        kbs.add(current_key);
      } catch (Exception e) {
	  log_api.log_write_dump("dbmt","x_read_kbs",e);
          throw new exc_access_error("error occured in x_read_kbs: "+e); }
    }
    // return result

    return kbs;
  }

  /**
   * Reads the same keys from the output database table. The empty query selects all rows, and the
   * projection order fixes the column indexes read below: 0 logsys through 5 client. contains
   * skips keys that compare equal to one already present.
   */
  public TreeSet read_kbs() {
    // init
    TreeSet kbs = new TreeSet();
    // read data

    sys_query_pair[] query = new sys_query_pair[0];
    String[] projection = {C_LOGSYS, C_KBNAME, C_KBVERSION, C_BUILD, C_KBID, C_CLIENT};
    try {
        res result = outdb_.db_read_table(C_SCEKB_TABLE_NAME, query, projection);

	if (!res.db_empty_results_p(result)) {
	    do {
		String logsys = result.db_get_row_element_string(0);
		String kbname = result.db_get_row_element_string(1);
		String kbversion = result.db_get_row_element_string(2);
		int build = result.db_get_row_element_int(3);
		int kbid = result.db_get_row_element_int(4);
		String client = result.db_get_row_element_string(5);
		primary_key current_key = new primary_key(client, logsys, kbname, kbversion, kbid, build);
		if (! kbs.contains(current_key)) {kbs.add(current_key); }
	    } while (result.db_next_row_p());

	    result.db_finish();
	}
	return kbs;
    }
    catch ( Exception e ) {
	log_api.log_write_dump("dbmt","x_read_kbs",e);
	throw new exc_access_error("error occured in x_read_kbs: "+e); }
  }


  /**
   * Accepts a delta only when its build is exactly one above the stored build for the same client,
   * logical system, name and version. With no stored row, 0 counts as the stored build. E.g.
   * stored 4: build 5 passes, while 4 or 6 fails; with no row only build 1 passes. Only the first
   * result row is read.
   */
  public boolean delta_is_consistent(primary_key pkey) {
    sys_query_pair[] query = {new sys_query_pair(C_CLIENT,pkey.get_client()),
                                 new sys_query_pair(C_LOGSYS,pkey.get_logsys()),
                                 new sys_query_pair(C_KBNAME,pkey.get_kbname()),
                                 new sys_query_pair(C_KBVERSION,pkey.get_kbversion())};
    String[] projection = { C_BUILD };
    res result = outdb_.db_read_table(C_SCEKB_TABLE_NAME,query,projection);
    Integer current_build = null;
    if (!(res.db_empty_results_p(result))){
      current_build = new Integer(result.db_get_row_element_int(0));
      result.db_finish();
    }
    else
      {current_build = new Integer(0);
      }
    if  ((current_build.intValue()+1) == (pkey.get_build()) )
      return true;
    else
      return false;
  }

  public void mark_as_consumed(primary_key pkey, String table) {
    //nothing to do
  }

  /**
   * Always returns an empty iterator, so callers find no unsubscribed knowledge bases.
   */
  public Iterator get_unsubscribed_kbs() {
    // init
    vector unsubscribed_kbs = (new vector());
    //return iterator
    return unsubscribed_kbs.iterator();
  }

  public void remove_unsubscribed_kbs(c_file_import_data import_data) {
    // nothing to do
  }

  /**
   * Turns each line of load_script.sql into a table key, numbering segments from 1 in file order
   * and upper-casing the name. E.g. lines "a" and "b" give (1, "A") and (2, "B"). A read error
   * becomes exc_access_error, and the reader is closed in every case.
   */
  public c_table_key[] get_table_keys(i_kb_data kb_data) {

    Vector v_tablenames = new Vector(60);

    //read tablenames and build key

    BufferedReader buf_reader = null;

    try {

      buf_reader = SAPFile.getBufferedReader(path_ + C_LOAD_SCRIPT, SAPFile.FLATFILEENCODING);

      String current_tablename = null;
      Integer i =  new Integer(0);
      Integer segmno;
      String segmname;
      c_table_key table_key;

      //read as long as rows available
      while ((current_tablename = buf_reader.readLine()) != null) {

        //increasing segmno
        segmno = ++i;
        segmname = current_tablename.toUpperCase();
        table_key = new c_table_key(kb_data.get_key(),segmno,segmname);
        // add table to vector of tables
        v_tablenames.addElement(table_key);
      }

    } //of try

    catch (IOException e) {
      throw new exc_access_error("error in  constructor of c_table_data_seq_imp");
    }

    finally {
      try {
        if (buf_reader != null) {
          buf_reader.close();
        }
      }
      catch (IOException ioe) {
        //ok so we could not close the file
      }
    }
    //of finally

    //determine how many tables

    c_table_key[] res = new c_table_key[v_tablenames.size()];
    v_tablenames.copyInto(res);

    return res;
  }

  public i_table_data create_table_object(i_table_data_seq owner, c_table_key table_key) {
    a_import_data.primary_key import_data_key = null;
    String operation_;
    Document doc = null;
    InputSource is = null;

    // A key that is null or of another type leaves import_data_key null, as happens for the key
    // built in x_read_kbs.
    try {
      import_data_key = ((c_file_kb_data_key_imp) table_key.get_kb_data_key()).get_import_data_key();
    }
    catch (Exception e) {}

    try {
        is = new InputSource(x_get_table_data((primary_key) import_data_key, table_key));
    }
    catch (Exception e) {
	m_location.traceThrowableT(500, "Exception Details", e);
	throw new exc_database_error("Error reading document data from database!\n"+e);
    }

    // The parser class is looked up only on the first call. If it or its getDocument method cannot
    // be found, the DocumentBuilder path is used from then on.
    if (parserType==NONE) {
      try {
	parser_class = Class.forName("com.ibm.xml.parsers.NonValidatingDOMParser");
        meth = parser_class.getMethod("getDocument");
        parserType = IBM;
      }
      catch (ClassNotFoundException | NoSuchMethodException | SecurityException ex) {
	  m_location.traceThrowableT(100, "Exception Details", ex);
	  parserType=SUN;
      }
    }
    try {
      switch (parserType) {
      case IBM:
        // A new parser instance is made per call, and the document is fetched through the cached
        // getDocument method after parsing.
        Parser parser = (Parser) parser_class.newInstance();
	parser.parse(is);
	doc = (Document) meth.invoke(parser);
	break;
      case SUN:
	DocumentBuilder builder=XMLUtil.createXMLDocumentBuilder();
	doc=builder.parse(is);
	// normalize merges adjacent text nodes beneath the root element.
	doc.getDocumentElement().normalize();
	break;
      }
    } catch (SAXParseException px) {
	// Reads the table file again and writes its text to the log before throwing, so the log shows
	// exactly what failed to parse.
	x_log_data(log_api.log_get_output_stream(),x_get_table_data((primary_key) import_data_key, table_key));
	throw new exc_inconsistent_database("Cannot parse xml import data for table "+table_key.get_segmname()+"!\n"+px+"\nData written to logfile.\nIn most cases this error occurs due to corrupt data in the CRM consolidated database (CDB)\nYou may check the CDB data using the function module COM_SCE_MW_DELETE_KB_CDB.");
    } catch (Exception e) {
      e.printStackTrace();
      throw new exc_internal_error("Unexpected error occured in c_table_data_imp. \n" + e); }

    if (doc==null) { throw new exc_internal_error("Unkown error. Failure to create document"); }

      // Get the top level XML element
      Element root = doc.getDocumentElement();

      // Check/get OP attribute
      operation_ = root.getAttribute("OP");

      // OP "D" in any letter case gives a plain table data object; any other value, or a missing
      // attribute, gives an update object.
      if (operation_.equalsIgnoreCase("D"))
        { return new c_table_data_imp(owner,root); }
      else
        { return new c_table_data_update_imp(owner,root); }
  }

  /**
   * Reads <path><segment name>.xml into one string, choosing the charset from a byte order mark
   * and consuming the mark. Lines are joined without line breaks, and a blank follows each line
   * shorter than 3600 characters. E.g. "<a>" and "</a>" become "<a> </a> ". Any exception returns
   * null.
   */
  private Reader x_get_table_data(primary_key import_data_key, c_table_key table_key) {
    try {
	InputStream is = new FileInputStream(path_+table_key.get_segmname()+".xml");
	is = new BufferedInputStream(is);
	InputStreamReader isr = null;
	// mark(3) allows a reset after up to three bytes, so when no mark matches, decoding starts
	// again at the first byte.
	is.mark(3);
	int byte1=is.read();
	int byte2=is.read();
	if (byte1 == 255 && byte2 == 254) {
	    // UTF16 Little Endian BOM
	    isr = new InputStreamReader(is,"UTF-16LE");
	}
	else if (byte1 == 254 && byte2 == 255) {
	    // UTF16 Big Endian BOM
	    isr = new InputStreamReader(is,"UTF-16BE");
	}
	else {
	    int byte3=is.read();
	    // UTF8 BOM
	    if (byte1 == 239 && byte2 == 187 && byte3 == 191)
		isr = new InputStreamReader(is,"UTF-8");
	    else {
		// other encoding reset reader
		is.reset();
		// Files without a byte order mark are read as UTF-8.
		isr = new InputStreamReader(is,"UTF-8");
	    }
	}
	BufferedReader br = new BufferedReader(isr);
        StringBuffer strBuffer = new StringBuffer();
        String tempStr = br.readLine();
        while(tempStr != null){
            strBuffer.append(tempStr);
            // Lines of COMM_CFGDEPSRC are concatenated with no blank between them.
            if ( ! ("COMM_CFGDEPSRC".equals(table_key.get_segmname())) ) {
		if (tempStr.length() < 3600) { // lines of 3600 characters or more get no separating blank
		    strBuffer.append(" ");
		}
            }
            tempStr = br.readLine();
        }
	br.close();
	return new StringReader(strBuffer.toString());
    }
    catch (Exception e) {
	return null;
    }
  }

  /**
   * As an inner class, get_query reads the enclosing object's client_ rather than the client
   * passed to this key.
   */
  public class primary_key extends a_import_data.primary_key implements Comparable<Object> {

    String logsys_;
    String kbname_;
    String kbversion_;
    int kbid_;

    public primary_key(String client, String logsys, String kbname, String kbversion, int kbid, int build) {
      super(client, build);
      logsys_ = logsys;
      kbname_ = kbname;
      kbversion_ = kbversion;
      kbid_ = kbid;
    }

    public String get_logsys() { return logsys_; }
    public String get_kbname() { return kbname_; }
    public String get_kbversion() { return kbversion_; }
    public int get_kbid() { return kbid_; }

    /**
     * Matches rows by client, logical system, name and version; build and kbid are not part of the
     * query.
     */
    sys_query_pair[] get_query() {
      sys_query_pair[] query = {new sys_query_pair(C_CLIENT,c_file_import_data.this.client_),
                                   new sys_query_pair(C_LOGSYS,logsys_),
                                   new sys_query_pair(C_KBNAME,kbname_),
                                   new sys_query_pair(C_KBVERSION,kbversion_)};
      return query;
    }


    /**
     * Orders by logical system, then name, then version, each by String.compareTo, and finally by
     * the superclass comparison. E.g. keys differing only in version "1" and "2" sort "1" first.
     * kbid is never compared. Any other argument type throws exc_illegal_type_arg.
     */
    public int compareTo(Object o) {
      if (o instanceof primary_key) {
        primary_key key = (primary_key) o;
        int logsys_relation = logsys_.compareTo(key.logsys_);
        if (logsys_relation < 0) { return -1; }
        else if (logsys_relation > 0) { return 1; }
        else { int kbname_relation = kbname_.compareTo(key.kbname_);
        if (kbname_relation < 0) { return -1; }
        else if (kbname_relation > 0) { return 1; }
        else { int kbversion_relation = kbversion_.compareTo(key.kbversion_);
        if (kbversion_relation < 0) { return -1; }
        else if (kbversion_relation > 0) { return 1; }
        else { return super.compareTo(o); } } }
      } else { throw new exc_illegal_type_arg(""); }
    }

    /**
     * Equal when the superclass check holds and logical system, name and version match; kbid is
     * ignored. hashCode uses only these three strings, so equal keys always hash alike.
     */
    public boolean equals(Object o) {
      if (o instanceof primary_key) {
        primary_key tmp_key = (primary_key) o;
        return (super.equals(tmp_key) && logsys_.equals(tmp_key.logsys_) && kbname_.equals(tmp_key.kbname_) && kbversion_.equals(tmp_key.kbversion_));
      }
      else {return false;}
    }

    public int hashCode() {
      return (logsys_.hashCode()^kbname_.hashCode()^kbversion_.hashCode());
    }

    public String toString() {
      return "logsys:"+logsys_+",kbname:"+kbname_+",kbversion:"+kbversion_+super.toString();
    }

  }

}
