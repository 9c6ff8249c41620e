/*
 * Turns an XML text result into a DOM tree and serves it as a forward-only row cursor with typed
 * column getters. The constructor parses the text with one static DocumentBuilder shared by all
 * instances, reading the root's second child as the rows and its first child as the column
 * headers. Each header's text becomes a column name, and its TYPE attribute becomes an int code.
 * _pos indexes the current row and _rowCollection holds that row's cells, so every getter reads
 * the first child text of cell col after checking the index against _columnCount. createRes hands
 * back null instead of an empty cursor.
 */
package com.sap.sxe.db.imp.rfc;

import com.sap.sxe.db.conn;
import com.sap.sxe.db.res;
import com.sap.sxe.sys.SAPDate;
import com.sap.sxe.sys.SAPTimestamp;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_inconsistent_database;
import com.sap.sxe.sys.exc.exc_unimplemented;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.math.BigDecimal;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class resRFC extends res {

	private int _rowCount;

	private int _columnCount;

	private int[] _columnTypes;

	private NodeList _topNodes;

	private NodeList _rowsCollection;

	private NodeList _rowCollection;

	private int _pos =0;

	private static DocumentBuilder builder;

	/**
	 * With no rows the header is never read, so _columnCount stays 0 and every later column getter
	 * fails the index check.
	 */
	resRFC(conn db_conn, StringBuffer result) throws exc_database_error {
		super(db_conn);
		_rowCount = -1;
		_columnCount = 0;
		_columnTypes = null;
		_topNodes = null;
		_rowsCollection = null;
		_rowCollection = null;
		_pos = 0;



		StringReader r = new StringReader(result.toString());
		Document doc = null;
		try {
			InputSource src = new InputSource(r);

			// the shared builder is not thread-safe
			synchronized (getDocumentBuilder()) {
				doc = getDocumentBuilder().parse(src);
			}
		} catch (ParserConfigurationException ex) {
			throw new exc_database_error("Parser could not be instantiated.",
					ex);
		} catch (SAXException ex) {
			// The message carries the whole result text ahead of the parser's message.
			throw new exc_database_error(result + ": " + ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new exc_database_error(result + ": " + ex.getMessage(), ex);
		}
		Element root = doc.getDocumentElement();
		// first child holds the column headers, second one the rows
		_topNodes = root.getChildNodes();
		_rowsCollection = _topNodes.item(1).getChildNodes();
		_rowCount = _rowsCollection.getLength();
		if (_rowCount > 0) {
			// Positions the cursor on row 0 before the headers are read, so getters work right
			// after construction.
			db_first_row_p();
			NodeList headerCollection = _topNodes.item(0)
					.getChildNodes();
			this._columnCount = headerCollection.getLength();
			m_column_names = new String[this._columnCount];
			_columnTypes = new int[this._columnCount];
			for (int i = 0; i < _columnCount; i++) {
				Node n = headerCollection.item(i);
				// A header element with no text child makes getFirstChild() null and throws here.
				m_column_names[i] = n.getFirstChild().getNodeValue();
				_columnTypes[i] = dbx_map_sql_type(n.getAttributes()
						.getNamedItem("TYPE").getNodeValue().toString());
			}
		}
	}

	/**
	 * Created on first use and then cached in the static field for all later calls. It is
	 * non-validating and turns off external general entities, external parameter entities and
	 * external DTD loading.
	 */
	private DocumentBuilder getDocumentBuilder() throws FactoryConfigurationError, ParserConfigurationException {
	        if (builder == null) {
	            DocumentBuilderFactory instance = DocumentBuilderFactory.newInstance();
	            instance.setValidating(false);
	            // do not resolve external entities or DTDs
	            instance.setFeature("http://xml.org/sax/features/external-general-entities", false);
	            instance.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	            instance.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	            builder = instance.newDocumentBuilder();
	        }

	        return builder;
	    }

	/**
	 * A result with zero rows is finished and reported as null, so callers get either null or a
	 * cursor already on its first row.
	 */
	static final res createRes(conn conn, StringBuffer result) {
		resRFC r = new resRFC(conn, result);
		if (r._rowCount < 1) {
			r.db_finish();
			return null;
		} else {
			return r;
		}
	}

	public final int db_get_col_cnt() {
		return _columnCount;
	}

	final int db_get_row_cnt() {
		return _rowCount;
	}

	/**
	 * Resets the counts so that index checks reject every column. _pos is left as it was.
	 */
	public final void db_finish() {
		_rowCount = -1;
		_columnCount = 0;

		_rowsCollection = null;
		_rowCollection = null;
		_topNodes = null;
		m_column_names = null;
	}

	/**
	 * _pos is incremented even when false is returned. With _rowCount 3, starting at -1, the calls
	 * give true (0), true (1), true (2), then false with _pos at 3, which db_eof_p reports as end.
	 */
	public final boolean db_next_row_p() throws exc_database_error {
		boolean hasNext = ((_pos++) < _rowCount - 1);

		if (hasNext)
		{
			_rowCollection = _rowsCollection.item(_pos).getChildNodes();
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Is true only after db_next_row_p has moved past the last row; while a row is current it
	 * stays false.
	 */
	public final boolean db_eof_p() throws exc_database_error {

		return this._pos >= _rowCount;
	}

	/**
	 * Setting _pos to -1 lets the shared increment in db_next_row_p land on row 0.
	 */
	public final boolean db_first_row_p() throws exc_database_error {
			this._pos = -1;
			boolean hasNext= db_next_row_p();

		return hasNext;
	}

	public final InputStream db_get_row_element_stream(int col)
	throws exc_database_error {
		throw new exc_inconsistent_database(
		"not implemented: db_get_row_element_stream");
	}

	/**
	 * Null or empty maps to a blank. Any value longer than one character throws.
	 */
	public final char db_get_row_element_char(int idx) {
		String val = db_get_row_element_string(idx);
		if(val == null || val.length()==0)
		{
			return ' ';
		}

		if (val.length() != 1) {
			throw new exc_inconsistent_database("not char");
		}

		return val.charAt(0);
	}

	/**
	 * Null, " ", "" and f/F give false, while X/x and t/T give true. Anything else throws and
	 * names the column in the message.
	 */
	public final boolean db_get_row_element_boolChar(int idx) {

		String val = db_get_row_element_string(idx);

		if (val == null || val.equals(" ")
				|| val.equals(""))
		{
			return false;
		}

		if (val.equalsIgnoreCase("f"))
		{
			return false;
		}

		if (val.equalsIgnoreCase("X")||val.equalsIgnoreCase("t"))
		{
			return true;
		}

		throw new exc_inconsistent_database("value in column " + this.m_column_names[idx] + " boolChar not {\"X\" \"x\" \" \" \"\" null}");

	}

	public final String db_get_row_element_string_no_nulls(int col) {

		String value = this.db_get_row_element_string(col);
		if (value == null)
		{
			return "";
		}
		return value;
	}

	/**
	 * Unlike the plain getter, this also turns an empty string into null.
	 */
	public final String db_get_row_element_string_nulls(int col) {

		String return_value = db_get_row_element_string(col);


		if (return_value == null)
		{
			return return_value;
		}

		if (return_value.equals(""))
		{
			return_value = null;
		}

		return return_value;
	}

	/**
	 * Returns null when the cell element has no child node, i.e. an empty cell.
	 */
	public final String db_get_row_element_string(int col)
	throws exc_database_error {
		dbx_check_index(col);
		Node value_node = _rowCollection.item(col).getFirstChild();
		if (value_node != null) {
			return value_node.getNodeValue();
		} else
			return null;
	}

	/**
	 * Reads the cell the same way as db_get_row_element_string.
	 */
	public final String db_get_row_element_as_string(int col)
	throws exc_database_error {
		dbx_check_index(col);
		Node value_node = _rowCollection.item(col).getFirstChild();
		if (value_node != null) {
			return value_node.getNodeValue();
		} else
			return null;
	}

	/**
	 * A null or non-numeric cell ends up as exc_inconsistent_database. The message reads the cell
	 * again to show its raw value.
	 */
	public final Integer db_get_row_element_int(int col)
	throws exc_database_error {
		try {
			return new Integer(db_get_row_element_string(col));
		} catch (Exception ex) {
			throw new exc_inconsistent_database("db_get_row_element_int(" + col + "= " + db_get_row_element_string(col), ex);
		}
	}

	/**
	 * Only an uppercase 'T' gives true. Any other single character, including 't', gives false,
	 * and lengths other than 1 throw.
	 */
	public final Boolean db_get_row_element_bool(int col)
	throws exc_database_error {
		String str = db_get_row_element_string(col);
		if (str.length() == 1) {
			return str.charAt(0) == 'T' ? Boolean.TRUE : Boolean.FALSE;
		} else {
			throw new exc_inconsistent_database("db_get_row_element_bool");
		}
	}

	public final Double db_get_row_element_double(int col)
	throws exc_database_error {
		try {
			return new Double(db_get_row_element_string(col));
		} catch (Exception ex) {
			throw new exc_inconsistent_database(
			"db_get_row_element_double", ex);
		}
	}

	public final BigDecimal db_get_row_element_decimal(int col)
	throws exc_database_error {
		try {
			return new BigDecimal(db_get_row_element_string(col));
		} catch (Exception ex) {
			throw new exc_inconsistent_database(
			"db_get_row_element_decimal", ex);
		}
	}

	/**
	 * The scale argument is ignored and the value keeps the scale of its text.
	 */
	public final BigDecimal db_get_row_element_decimal(int col, int scale)
	throws exc_database_error {
		return db_get_row_element_decimal(col);
	}

	public final SAPDate db_get_row_element_date(int col)
	throws exc_database_error {
		try {
			return SAPDate.parseYYYYMMDD(db_get_row_element_string(col));
		} catch (Exception ex) {
			throw new exc_inconsistent_database(
			"db_get_row_element_date", ex);
		}
	}

	/**
	 * Checks for null before parsing, so an empty cell yields null rather than an error.
	 */
	public final SAPTimestamp db_get_row_element_timestamp(int col)
	throws exc_database_error {
		try {
			String strval = db_get_row_element_string(col);
			if (strval == null)
				return null;
			return SAPTimestamp.parseyyyyMMddHHmmss(strval);
		} catch (Exception ex) {
			throw new exc_inconsistent_database(
			"db_get_row_element_timestamp", ex);
		}
	}

	public final String db_get_col_name(int col) {
		dbx_check_index(col);
		return m_column_names[col];
	}

	public final int db_get_col_type(int col) {
		dbx_check_index(col);
		return _columnTypes[col];
	}

	public final boolean db_is_null_p(int col)
	throws exc_database_error {
		throw new exc_unimplemented(
		"Not to be used in r/3 connection!");
	}

	/**
	 * Valid indexes run from 0 to _columnCount - 1.
	 */
	private final void dbx_check_index(int index) {
		if (!(index >= 0 && index < _columnCount)) {
			throw new IllegalArgumentException(" wrong column index : "
					+ String.valueOf(index));
		} else {
			return;
		}
	}

	/**
	 * Any type name not listed, including one in different case, maps to 0.
	 */
	private final int dbx_map_sql_type(String sType) {
		if (sType.equals("CHAR"))
			return 11;
		if (sType.equals("INTEGER"))
			return 4;
		if (sType.equals("NUMERIC"))
			return 10;
		if (sType.equals("FLOAT"))
			return 6;
		if (sType.equals("BLOB"))
			return 17;
		else
			return 0;
	}

}
