/*
 * Checks OIRRFCCall's reads of ZYCDP_BUFFER_ORDER and ZYCDP_E2E_XML files in a temporary erp
 * folder that the SPACE destination and erpstandin.folder point to. Before each test, pointAtErp
 * writes four buffer rows covering two documents with items under parents P1 and P2. clear removes
 * the properties after each test.
 */
package com.sap.sxe.db.imp.rfc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.sap.conn.jco.JCoTable;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OIRRFCCallTest {

	@TempDir
	Path dir;
	/**
	 * The folder is kept in a field so the second test can add its XML file next to the buffer
	 * file.
	 */
	Path erp;

	@BeforeEach
	void pointAtErp() throws Exception {
		erp = Files.createDirectory(dir.resolve("erp"));
		// P1 has an empty PARENTGUID, I1 and I2 sit under P1, and I3 of D2 sits under P2.
		Files.writeString(erp.resolve("ZYCDP_BUFFER_ORDER.txt"),
				"DOCID:C:32\tITEMGUID:C:32\tPOSNR:N:6\tPARENTGUID:C:32\tORDERQTY:P:7:3\n"
				+ "D1\tP1\t10\t\t1.000\n"
				+ "D1\tI1\t11\tP1\t2.500\n"
				+ "D1\tI2\t12\tP1\t1.000\n"
				+ "D2\tI3\t10\tP2\t4\n");
		System.setProperty("jco.destinations.dir", dir.toString());
		System.setProperty("erpstandin.folder", erp.toString());
		Files.writeString(dir.resolve("SPACE.jcoDestination"), "erpstandin.folder=" + erp.toString().replace('\\', '/') + "\n");
	}

	@AfterEach
	void clear() {
		System.clearProperty("jco.destinations.dir");
		System.clearProperty("erpstandin.folder");
	}

	@Test
	void readsTheBufferedItemsOfAnOrder() {
		OIRRFCCall call = new OIRRFCCall();
		JCoTable items = call.getBufferOrderData("D1", "CRM");
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < items.getNumRows(); i++) {
			items.setRow(i);
			rows.add(items.getString("ITEMGUID") + " " + items.getString("POSNR") + " " + items.getString("ORDERQTY"));
		}
		// Only the three D1 rows come back, in file order, and POSNR, six digits wide, is
		// zero-padded from 10 to 000010.
		assertEquals(List.of("P1 000010 1.000", "I1 000011 2.500", "I2 000012 1.000"), rows);
		// A null second argument gives null instead of a table.
		assertNull(call.getBufferOrderData("D1", null));
		// The ping answers with fixed texts: the success text for an existing document and the
		// failure text for a null one.
		assertEquals("pinged Successfully", call.pingBufferOrderData("D2", "CRM"));
		assertEquals("pinged failed", call.pingBufferOrderData(null, "CRM"));
	}

	@Test
	void joinsTheConfigurationXmlOfTheItemsParents() throws Exception {
		// P1 has two rows whose texts are joined in file order, and the trailing blank of the
		// first keeps the attributes apart.
		Files.writeString(erp.resolve("ZYCDP_E2E_XML.txt"), "ITEMID:C:32\tCONFIGXML:C:255\n"
				+ "P1\t<cfg \n"
				+ "P2\t<other/>\n"
				+ "P1\tid='1'/>\n");
		OIRRFCCall call = new OIRRFCCall();
		JCoTable items = call.getJcoTableforE2EXmlData();
		// I1 and I2 have parent P1 and I3 has P2 in the buffer file, so both parents are expected
		// as keys of the result.
		for (String guid : new String[] { "I1", "I2", "I3" }) {
			items.appendRow();
			items.setValue("ITEMGUID", guid);
		}
		Map<String, String> xml = call.getE2EXMLdata("D1", items);
		assertEquals(Map.of("P1", "<cfg id='1'/>", "P2", "<other/>"), xml);

		// With no items the call returns null.
		items.clear();
		assertNull(call.getE2EXMLdata("D1", items));
	}
}
