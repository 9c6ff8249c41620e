/*
 * Runs the flat-file engine opened through db.db_open with FLATFILE_ACCESS on a root folder whose
 * subfolders each hold one KB as SCETAB XML table files. openKb writes a single folder kb1 with
 * COMM_CFGKB.xml and ITEMS.xml. query reads the ID column of ITEMS under the given conditions, and
 * ids collects the first column of the result as integers. The tests cover every comparison
 * operator, multi-condition filters, tables spread over several KB folders, indented files and
 * empty cells.
 */
package com.sap.sxe.db.imp.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.sxe.db.db;
import com.sap.sxe.db.res;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.sys_variant;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DbXmlFileAccessTest {

	@TempDir
	Path root;

	/**
	 * A null result gives an empty list; otherwise the loop reads column 0 and then advances,
	 * until end of data.
	 */
	private static List<Integer> ids(res r) {
		List<Integer> ids = new ArrayList<Integer>();
		for (; r != null && !r.db_eof_p(); r.db_next_row_p()) {
			ids.add(r.db_get_row_element_int(0));
		}
		return ids;
	}

	private static List<Integer> query(db db, sys_query_pair... pairs) {
		// Reads only ID and names ID for ordering, which is why the rows come back as 1, 2, 3
		// although the file lists 3, 1, 2.
		return ids(db.db_read_table("ITEMS", pairs, new String[] { "ID" }, new String[] { "ID" }));
	}

	/** Opens a folder with one KB folder that holds the given KB and ITEMS table files. */
	private db openKb(String kbXml, String itemsXml) throws Exception {
		// createDirectory fails if kb1 already exists, so openKb can run once per test; the
		// non-static @TempDir gives each test a fresh root.
		Path kb = Files.createDirectory(root.resolve("kb1"));
		Files.writeString(kb.resolve("COMM_CFGKB.xml"), kbXml);
		Files.writeString(kb.resolve("ITEMS.xml"), itemsXml);
		// Opens the root, not kb1, so the KB folders are found below it; user and password are
		// null.
		return db.db_open(root.toString(), null, null, db_flat_file_access.FLATFILE_ACCESS);
	}

	private static final String KB_7 = "<SCETAB TABLE=\"COMM_CFGKB\"><HEADER><CNAME ITYP=\"I\">KBID</CNAME>"
			+ "</HEADER><ROWS><IR><C>7</C></IR></ROWS></SCETAB>";

	@Test
	void queriesXmlTableFilesWithEachOperator() throws Exception {
		// Columns ID (type I), NAME (type C) and VALID (type D). The ENC attribute marks row 2's
		// NAME cell as encoded, and the NAME query below finds row 2 only if that cell is decoded
		// before comparing.
		db kbs = openKb(KB_7, "<SCETAB TABLE=\"ITEMS\"><HEADER><CNAME ITYP=\"I\">ID</CNAME>"
				+ "<CNAME ITYP=\"C\">NAME</CNAME><CNAME ITYP=\"D\">VALID</CNAME></HEADER><ROWS>"
				+ "<IR><C>3</C><C>c</C><C>20240301</C></IR>"
				+ "<IR><C>1</C><C>a</C><C>20240101</C></IR>"
				+ "<IR><C>2</C><C ENC=\"X\">62</C><C>20240201</C></IR>"
				+ "</ROWS></SCETAB>");

		assertEquals(List.of(1, 2, 3), query(kbs));
		// With value 2: "=" gives [2], "<" gives [1], ">" gives [3], "<=" gives [1, 2] and ">="
		// gives [2, 3].
		assertEquals(List.of(2), query(kbs, new sys_query_pair("ID", 2, "=")));
		assertEquals(List.of(1), query(kbs, new sys_query_pair("ID", 2, "<")));
		assertEquals(List.of(3), query(kbs, new sys_query_pair("ID", 2, ">")));
		assertEquals(List.of(1, 2), query(kbs, new sys_query_pair("ID", 2, "<=")));
		assertEquals(List.of(2, 3), query(kbs, new sys_query_pair("ID", 2, ">=")));
		// an operator built at runtime
		assertEquals(List.of(1), query(kbs, new sys_query_pair("ID", 2, "<=".substring(0, 1))));
		// strings (here a hex-encoded cell) and dates given as text
		assertEquals(List.of(2), query(kbs, new sys_query_pair("NAME", "b")));
		// Dates given as text compare in order: VALID after the middle date leaves only row 3.
		assertEquals(List.of(3), query(kbs, new sys_query_pair("VALID", "20240201", ">")));
		// more than two conditions take the other filter loop
		assertEquals(List.of(2), query(kbs, new sys_query_pair("ID", 1, ">"), new sys_query_pair("ID", 3, "<"),
				new sys_query_pair("VALID", "20240201", "<=")));
		// more conditions than the table has columns
		assertEquals(List.of(2), query(kbs, new sys_query_pair("ID", 1, ">"), new sys_query_pair("ID", 3, "<"),
				new sys_query_pair("VALID", "20240101", ">"), new sys_query_pair("VALID", "20240301", "<")));
		// Rows 2 and 3 satisfy ID >= 2.
		assertEquals(2, kbs.db_row_count("ITEMS", new sys_query_pair[] { new sys_query_pair("ID", 2, ">=") }));
	}

	@Test
	void readsTablesAcrossKbFolders() throws Exception {
		// Folders kb7 and kb9 each hold a KB table, but only kb7 holds ITEMS.
		for (int kbid : new int[] { 7, 9 }) {
			Path kb = Files.createDirectory(root.resolve("kb" + kbid));
			Files.writeString(kb.resolve("COMM_CFGKB.xml"), "<SCETAB TABLE=\"COMM_CFGKB\"><HEADER><CNAME ITYP=\"I\">KBID</CNAME>"
					+ "</HEADER><ROWS><IR><C>" + kbid + "</C></IR></ROWS></SCETAB>");
		}
		// only the first KB folder holds ITEMS
		Files.writeString(root.resolve("kb7/ITEMS.xml"), "<SCETAB TABLE=\"ITEMS\"><HEADER><CNAME ITYP=\"I\">ID</CNAME>"
				+ "</HEADER><ROWS><IR><C>1</C></IR></ROWS></SCETAB>");
		db kbs = db.db_open(root.toString(), null, null, db_flat_file_access.FLATFILE_ACCESS);

		// A KB folder without an ITEMS file adds no rows and does not stop the read.
		assertEquals(List.of(1), query(kbs));
		// An INTEGERSEQ variant holding 7 and 9 matches one KB row in each folder.
		assertEquals(List.of(7, 9), ids(kbs.db_read_table("COMM_CFGKB", new sys_query_pair[] {
				new sys_query_pair("KBID", new sys_variant(sys_variant.INTEGERSEQ, new int[] { 7, 9 })) },
				new String[] { "KBID" }, new String[] { "KBID" })));
	}

	@Test
	void readsIndentedTableFile() throws Exception {
		// Newlines and indentation sit between every element, including around each C cell.
		db kbs = openKb("<SCETAB TABLE=\"COMM_CFGKB\">\n <HEADER>\n  <CNAME ITYP=\"I\">KBID</CNAME>\n"
				+ " </HEADER>\n <ROWS>\n  <IR>\n   <C>7</C>\n  </IR>\n </ROWS>\n</SCETAB>\n",
				"<SCETAB TABLE=\"ITEMS\">\n <HEADER>\n  <CNAME ITYP=\"I\">ID</CNAME>\n"
				+ "  <CNAME ITYP=\"C\">NAME</CNAME>\n </HEADER>\n <ROWS>\n  <IR>\n   <C>1</C>\n   <C>a</C>\n  </IR>\n"
				+ "  <IR>\n   <C>2</C>\n   <C>b</C>\n  </IR>\n </ROWS>\n</SCETAB>\n");

		assertEquals(List.of(2), query(kbs, new sys_query_pair("NAME", "b")));
	}

	@Test
	void readsEmptyNumberAndDateCellsAsNull() throws Exception {
		// QTY is an empty element pair and VALID a self-closing element; both are number or date
		// columns.
		db kbs = openKb(KB_7, "<SCETAB TABLE=\"ITEMS\"><HEADER><CNAME ITYP=\"I\">ID</CNAME>"
				+ "<CNAME ITYP=\"I\">QTY</CNAME><CNAME ITYP=\"D\">VALID</CNAME></HEADER><ROWS>"
				+ "<IR><C>1</C><C></C><C/></IR></ROWS></SCETAB>");

		// No conditions and no ordering, reading all three columns of the single row.
		res r = kbs.db_read_table("ITEMS", null, new String[] { "ID", "QTY", "VALID" }, null);
		assertEquals(1, r.db_get_row_element_int(0));
		assertTrue(r.db_is_null_p(1) && r.db_is_null_p(2));
	}
}
