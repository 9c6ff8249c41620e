package com.sap.custdev.projects.fbs.slc.dataloader.standalone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.custdev.projects.fbs.slc.dataloader.settings.IDataloaderConfiguration;
import com.sap.custdev.projects.fbs.slc.dataloader.standalone.manager.DataloaderFailureException;
import com.sap.custdev.projects.fbs.slc.dataloader.standalone.manager.Progress;

import dataloaderexample.DataloaderExample;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The dataloader's four jobs through the facade, against MariaDB and the ERP stand-in.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DataloaderFacadeImplTest {

	/**
	 * This database is dropped and recreated on every run, so nothing from an earlier run
	 * survives.
	 */
	private static final String DATABASE = "loader_facade_test";
	private static final String URL = "jdbc:mysql://127.0.0.1:3306/";
	private static final String RFC_DESTINATION = "DLTEST";

	private static final DataloaderFacadeImpl facade = new DataloaderFacadeImpl();

	@BeforeAll
	static void prepare() throws Exception {
		try (Connection c = DriverManager.getConnection(URL, "root", "");
				Statement s = c.createStatement()) {
			s.executeUpdate("DROP DATABASE IF EXISTS " + DATABASE);
			s.executeUpdate("CREATE DATABASE " + DATABASE);
		}
		File erp = Files.createTempDirectory("erpstandin").toFile();
		// The first line of each file is the header that names the columns. RFCDES defines three
		// destinations: DLTEST with a gateway host and service, NOGATEWAY without a gateway host,
		// and NODOC with a gateway host but no row in RFCDOC.
		write(erp, "RFCDES", "RFCDEST:C:32\tRFCOPTIONS:C:200",
				RFC_DESTINATION + "\tG=127.0.0.1,g=sapgw00,N=DLTEST_PROGRAM,",
				"NOGATEWAY\tN=DLTEST_PROGRAM,", "NODOC\tG=127.0.0.1,g=sapgw00,N=DLTEST_PROGRAM,");
		write(erp, "RFCDOC", "RFCDEST:C:32\tRFCLANG:C:1\tRFCDOC3:C:72", RFC_DESTINATION + "\tE\t",
				"NOGATEWAY\tE\t");
		write(erp, "CRMRFCPAR", "RFCDEST:C:32\tCONSUMER:C:10", RFC_DESTINATION + "\tCRM");
		write(erp, "CRMPAROLTP", "PARNAME:C:20\tPARNAME2:C:20\tPARNAME3:C:20\tCONSUMER:C:10\tPARVAL1:C:20\tPARVAL2:C:20",
				"PI Release\t\t\t\t2004_1\t");
		// EUR and USD for client 000 are the two currencies that tests 2 and 5 count after an
		// initial download.
		write(erp, "TCURC", "MANDT:C:3\tWAERS:C:5\tISOCD:C:3\tALTWR:C:3\tGDATU:D\tXPRIMARY:C:1",
				"000\tEUR\tEUR\t978\t20240101\tX", "000\tUSD\tUSD\t840\t20240101\tX");
		// the example's knowledge base and its pending delta entry (CHF in TCURC)
		for (String f : new String[] { "SCEKB.txt", "SMOSCEINIT.txt", "CRM_DELT_CUSTOMIZING/TCURC.txt" }) {
			// Parent folders are created first because the delta entry lives in a subfolder. The
			// sources are read from example/erp relative to the working directory, so the test
			// must run from the project root.
			Files.createDirectories(new File(erp, f).getParentFile().toPath());
			Files.copy(new File("example/erp", f).toPath(), new File(erp, f).toPath());
		}
		System.setProperty("erpstandin.folder", erp.getPath());
	}

	private static void write(File folder, String table, String... lines) throws Exception {
		Files.write(new File(folder, table + ".txt").toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
	}

	/**
	 * Opens a fresh connection for each query and returns the first column of the first row, so it
	 * only suits single-value queries such as COUNT(*).
	 */
	private static int count(String sql) throws Exception {
		try (Connection c = DriverManager.getConnection(URL + DATABASE, "root", "");
				Statement s = c.createStatement();
				ResultSet r = s.executeQuery(sql)) {
			r.next();
			return r.getInt(1);
		}
	}

	@Test
	@Order(1)
	void createTablesCreatesTheSchema() throws Exception {
		// Only the target part of the configuration is used; more than 10 tables in the schema
		// counts as success.
		facade.createTables(configuration(RFC_DESTINATION, null).getTarget());
		assertTrue(count("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = DATABASE()") > 10);
	}

	@Test
	@Order(2)
	void initialDownloadWritesTheTablesAndReportsProgress() throws Exception {
		List<Progress> reports = new ArrayList<Progress>();
		// Progress reports are collected through a method reference, and no exchange listener is
		// passed.
		facade.startInitialDownload(configuration(RFC_DESTINATION, null), reports::add, null);
		assertEquals(2, count("SELECT COUNT(*) FROM TCURC WHERE WAERS IN ('EUR', 'USD')"));
		assertEquals(1, count("SELECT COUNT(*) FROM COMM_CFGKB WHERE KBOBJNAME = 'PUMP_KB' AND VERSION = '1.0'"));
		assertEquals(1, count("SELECT COUNT(*) FROM COMM_CFGCHARAC WHERE CHARNAME = 'POWER'"));
		assertFalse(reports.isEmpty());
	}

	@Test
	@Order(3)
	void deltaDownloadRunsUntilStopped() throws Exception {
		final IDataloaderConfiguration configuration = configuration(RFC_DESTINATION, null);
		final Exception[] failure = new Exception[1];
		// startDeltaDownload does not return until the download is stopped, so it runs in its own
		// thread. Any exception is kept in failure[0] so that it can be asserted on the main
		// thread.
		Thread delta = new Thread(() -> {
			try {
				facade.startDeltaDownload(configuration, null, null);
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		delta.start();
		// the queue is restarted some seconds after the server, and sends its entry then
		for (int i = 0; i < 60 && count("SELECT COUNT(*) FROM TCURC WHERE WAERS = 'CHF'") == 0; i++) {
			// Polls at most 60 times at 500 ms, about 30 seconds, until CHF from the pending delta
			// entry arrives; after that the delta thread must still be alive.
			Thread.sleep(500);
		}
		assertTrue(delta.isAlive(), "a delta download runs until it is stopped");
		// The stop uses the same configuration object. After a join of up to 60 seconds, the
		// thread must have ended without an exception and CHF must be present exactly once.
		facade.stopDownload(configuration);
		delta.join(60000);
		assertFalse(delta.isAlive());
		assertEquals(null, failure[0]);
		assertEquals(1, count("SELECT COUNT(*) FROM TCURC WHERE WAERS = 'CHF'"));
	}

	@Test
	@Order(4)
	void errorsOfTheDownloadJobs() {
		// An outbound of "" still selects OutboundSource, and the facade rejects it with
		// IllegalArgumentException on both start and stop.
		IDataloaderConfiguration emptyOutbound = configuration(RFC_DESTINATION, "");
		assertThrows(IllegalArgumentException.class, () -> facade.startInitialDownload(emptyOutbound, null, null));
		assertThrows(IllegalArgumentException.class, () -> facade.stopDownload(emptyOutbound));
		// RFCDES names no gateway host for this destination
		assertThrows(DataloaderFailureException.class,
				() -> facade.startInitialDownload(configuration("NOGATEWAY", null), null, null));
	}

	@Test
	@Order(5)
	void initialDownloadForADestinationWithoutDescription() throws Exception {
		// RFCDOC holds no row for this destination
		facade.startInitialDownload(configuration("NODOC", null), null, null);
		// Still 2 after another initial download: the job finishes without an RFCDOC row and does
		// not duplicate the currency rows.
		assertEquals(2, count("SELECT COUNT(*) FROM TCURC WHERE WAERS IN ('EUR', 'USD')"));
	}

	/**
	 * @param outbound null for a source reached through "SPACE", else the outbound destination
	 */
	private static IDataloaderConfiguration configuration(String rfcDestination, String outbound) {
		Map<String, String> options = new HashMap<String, String>();
		options.put("db-name", DATABASE);
		options.put("rfcdest", rfcDestination);
		if (outbound != null) {
			options.put("outbound", outbound);
		}
		return DataloaderExample.configuration(options);
	}
}
