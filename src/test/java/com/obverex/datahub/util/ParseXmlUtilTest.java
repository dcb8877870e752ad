/*
 * Checks how ParseXmlUtil turns XML into maps and lists. A tag that appears once becomes a map or
 * a text value, and a tag repeated among its siblings becomes an ArrayList in document order.
 * xml2map reads a task template, and xml2List reads a data file into one map per record under the
 * root.
 */
package com.obverex.datahub.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

@SuppressWarnings("unchecked")
public class ParseXmlUtilTest {

	/**
	 * Two columns, the second a DefaultValue carrying its own Value X.
	 */
	private static final String COLUMNS = "<Columns><SourceName>0</SourceName><TargetName>securityID</TargetName></Columns>"
			+ "<Columns><SourceName>DefaultValue</SourceName><TargetName>symbol</TargetName><Value>X</Value></Columns>";

	@Test
	public void oneSubTaskIsAMapAndRepeatedColumnsAList() {
		Map<String, Object> map = ParseXmlUtil.xml2map("<Task><Separator> \\| </Separator><SubTasks><Table>T</Table>"
				+ COLUMNS + "</SubTasks></Task>");
		// The spaces around the separator are trimmed, leaving a backslash and a pipe.
		assertEquals("\\|", map.get("Separator"));
		Map<String, Object> task = (Map<String, Object>) map.get("SubTasks");
		// Passes for HashMap or any class it extends, so a single SubTasks is a map rather than a
		// one-item list.
		assertTrue(map.get("SubTasks").getClass().isInstance(new java.util.HashMap<String, Object>()));
		List<Map<String, Object>> columns = (List<Map<String, Object>>) task.get("Columns");
		assertEquals(java.util.ArrayList.class, columns.getClass());
		assertEquals("0", columns.get(0).get("SourceName"));
		assertEquals("X", columns.get(1).get("Value"));
	}

	@Test
	public void severalSubTasksAreAList() {
		Map<String, Object> map = ParseXmlUtil.xml2map("<Task><SubTasks><Table>A</Table>" + COLUMNS
				+ "</SubTasks><SubTasks><Table>B</Table>" + COLUMNS + "</SubTasks><SubTasks><Table>C</Table>"
				+ COLUMNS + "</SubTasks></Task>");
		List<Map<String, Object>> tasks = (List<Map<String, Object>>) map.get("SubTasks");
		assertEquals(java.util.ArrayList.class, tasks.getClass());
		assertEquals(3, tasks.size());
		assertEquals("C", tasks.get(2).get("Table"));
	}

	@Test
	public void dataFileRecordsKeepOneChildAsMapAndRepeatsAsList() {
		List<Map<String, Object>> records = ParseXmlUtil.xml2List("<?xml version=\"1.0\"?><Root>"
				+ "<Rec><ID>1</ID><P><T>a</T></P></Rec><Rec><ID>2</ID><P><T>b</T></P><P><T>c</T></P></Rec></Root>");
		assertEquals(2, records.size());
		assertEquals("a", ((Map<String, Object>) records.get(0).get("P")).get("T"));
		// The one P under the first record is a map; the two under the second form a list of 2.
		assertEquals(2, ((List<Object>) records.get(1).get("P")).size());
	}
}
