/*
 * Reads a tab-separated KNA1 file through the RFC connection that db.db_open returns for the
 * driver name RFC. The file lives in a temporary erp folder, and both the JCo destination SPACE
 * and the erpstandin.folder property point to it. clear removes the two system properties after
 * each test so they do not carry over. The test covers a filtered and sorted read, row counts,
 * Ranges with an excluded interval, and errors for unknown columns.
 */
package com.sap.sxe.db.imp.rfc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.sxe.db.Ranges;
import com.sap.sxe.db.db;
import com.sap.sxe.db.res;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.sys.exc.exc_database_error;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConnRFCTest {

	@TempDir
	Path dir;

	@AfterEach
	void clear() {
		System.clearProperty("jco.destinations.dir");
		System.clearProperty("erpstandin.folder");
	}

	@Test
	void readsTableRowsThroughTheRfcConnection() throws Exception {
		Path erp = Files.createDirectory(dir.resolve("erp"));
		// The header line describes each column in colon-separated parts, and the data rows follow
		// in the same tab-separated order.
		Files.writeString(erp.resolve("KNA1.txt"), "KUNNR:C:10\tNAME1:C:35\tUMSAT:P:8:2\n"
				+ "0000001000\tGamma\t300\n"
				+ "0000001001\tBeta\t20\n"
				+ "0000001002\tAlpha\t100.50\n");
		// the RFC connection reads through the JCo destination SPACE (from a destination file, or
		// from a registered provider with the ERP folder given as system property)
		Files.writeString(dir.resolve("SPACE.jcoDestination"), "erpstandin.folder=" + erp.toString().replace('\\', '/') + "\n");
		// Backslashes are turned into slashes only for the destination file; the system property
		// gets the path unchanged.
		System.setProperty("jco.destinations.dir", dir.toString());
		System.setProperty("erpstandin.folder", erp.toString());

		// Only the user and the driver name RFC are given; URL and password are null.
		db rfc = db.db_open(null, "USER", null, "RFC");
		sys_query_pair[] bigSales = { new sys_query_pair("UMSAT", 50, ">") };
		// Trace: UMSAT above 50 keeps Gamma (300) and Alpha (100.50) and drops Beta (20), and
		// sorting by NAME1 puts Alpha first.
		res r = rfc.db_read_table("KNA1", bigSales, new String[] { "KUNNR", "NAME1" }, new String[] { "NAME1" });
		List<String> rows = new ArrayList<String>();
		// The loop reads the current row before it advances, so the first row is read without any
		// earlier next call.
		for (; !r.db_eof_p(); r.db_next_row_p()) {
			rows.add(r.db_get_row_element_string(0) + " " + r.db_get_row_element_string(1));
		}
		assertEquals(List.of("0000001002 Alpha", "0000001000 Gamma"), rows);
		assertEquals("NAME1", r.db_get_col_name(1));
		// The count with the same filter gives 2, and without a query all 3 rows count.
		assertEquals(2, rfc.db_row_count("KNA1", bigSales));
		assertEquals(3, rfc.db_row_count("KNA1"));

		// an excluding interval takes its rows out of the including one
		Ranges customers = new Ranges("KUNNR");
		customers.addIncludingInterval("0000001000", "0000001002");
		customers.addExcludingInterval("0000001001", "0000001001");
		// Only the range applies here: 1000 to 1002 minus 1001 leaves 1000 Gamma and 1002 Alpha,
		// in file order because no sort is given.
		r = rfc.db_get_connection().db_read_table("KNA1", null, new String[] { "NAME1" }, new Ranges[] { customers });
		rows.clear();
		for (; !r.db_eof_p(); r.db_next_row_p()) {
			rows.add(r.db_get_row_element_string(0));
		}
		assertEquals(List.of("Gamma", "Alpha"), rows);

		// An unknown projection column, and below it an unknown query column, each raise
		// exc_database_error naming the column.
		exc_database_error e = assertThrows(exc_database_error.class,
				() -> rfc.db_read_table("KNA1", null, new String[] { "NOSUCH" }, null));
		assertTrue(e.getMessage().contains("NOSUCH"), e.getMessage());
		e = assertThrows(exc_database_error.class,
				() -> rfc.db_row_count("KNA1", new sys_query_pair[] { new sys_query_pair("NOSUCH", "x") }));
		assertTrue(e.getMessage().contains("NOSUCH"), e.getMessage());
	}
}
