/*
 * Builds a SchedulerInfo from an XML document of task groups and checks its reads by group and
 * task index. It also checks the mapping from a flat request index to a group and a task. Finally
 * it checks that changed results survive setData and a fresh parse of the node it returns.
 */
package com.sap.sxe.loader.scheduler;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class SchedulerInfoTest {

	/**
	 * Builds one Task element in which the request class also serves as the task name; the other
	 * child values are fixed so that the assertions can name them.
	 */
	private static String task(String requestClass, String active, String lastResult) {
		return "<Task><TaskName>" + requestClass + "</TaskName><StartDate>January 1, 2024</StartDate>"
				+ "<StartTime>08:30</StartTime><Frequency>7</Frequency><Active>" + active + "</Active>"
				+ "<LastResult>" + lastResult + "</LastResult><LastTime>17</LastTime><RequestClass>" + requestClass
				+ "</RequestClass></Task>";
	}

	private static SchedulerInfo read(String xml) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		return new SchedulerInfo(doc.getDocumentElement());
	}

	@Test
	void tasksAreCountedGroupAfterGroupAndWrittenBack() throws Exception {
		SchedulerInfo info = read("<SchedulerParameters>"
				+ "<TaskList><GroupName>DICTIONNARY</GroupName>" + task("a.A", "true", "0") + task("a.B", "false", "") + "</TaskList>"
				+ "<TaskList><GroupName>CONDITIONS</GroupName>" + task("a.C", "true", "1") + "</TaskList>"
				+ "</SchedulerParameters>");
		assertEquals(2, info.getNumberOfGroups());
		assertEquals(2, info.getNumberOfTasks(0));
		assertEquals("January 1, 2024", info.getStartDate(0, 0));
		assertEquals("08:30", info.getStartTime(1, 0));
		assertEquals("7", info.getFrequency(1, 0));
		// request index 2 is the first task of the second group
		assertEquals(1, info.getGroupNumber(2));
		assertEquals(0, info.getTaskNumber(2));
		// Index 3 lies past the three tasks in all, so no group owns it and -1 comes back.
		assertEquals(-1, info.getGroupNumber(3));
		// past the last task of a group, as the download's search loop asks
		assertEquals("", info.getRequestClass(0, 2));
		// Group index 2 does not exist either, and the read still returns an empty string rather
		// than failing.
		assertEquals("", info.getLastResult(2, 0));

		info.setLastResult(1, 0, "-1");
		info.setLastTime(1, 0, "42");
		// setData writes the changed values back into the document, so the second SchedulerInfo
		// built from getSchedulerParametersNode sees them; values that were not changed, such as
		// the request class and the active flag, must come through as well.
		info.setData();
		SchedulerInfo again = new SchedulerInfo(info.getSchedulerParametersNode());
		assertEquals("-1", again.getLastResult(1, 0));
		assertEquals("42", again.getLastTime(1, 0));
		assertEquals("a.C", again.getRequestClass(1, 0));
		assertEquals("false", again.getActive(0, 1));
	}
}
