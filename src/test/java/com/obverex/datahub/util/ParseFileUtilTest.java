/*
 * Checks the ParseFileUtil readers for text, DBF and Excel on real files in a temporary folder,
 * along with helpers of PublicOperUtil, JobConstants and DBUtils. Each reader takes a path, a
 * settings map built by model and a flag, and returns one String array per data row. The DBF and
 * Excel tests also check through ContextTest.isOpen that the file handle was released.
 */
package com.obverex.datahub.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.obverex.datahub.ContextTest;
import com.obverex.datahub.quartz.JobConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ParseFileUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Pairs the arguments as key, value, key, value; an odd count throws
	 * ArrayIndexOutOfBoundsException on the last key.
	 */
	private static Map<String, Object> model(String... keyValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put(keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	@Test
	public void txtSplitsOnTheLiteralSeparatorFromStartLine() throws Exception {
		File file = folder.newFile("a.txt");
		// GBK bytes with two heading lines: StartLine 3, counted from 1, starts at the first data
		// line, so 2 rows remain. A pipe used as a regex would split every character, so three
		// fields per row show that it is taken literally.
		Files.write(file.toPath(), "标题\n说明\n600000|浦发银行|10.5\n600036|招商银行|35.2".getBytes(Charset.forName("GBK")));
		// Dated three days back so that the ModifyBasis call below sees an old file.
		file.setLastModified(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);

		List<String[]> rows = ParseFileUtil.readTxtFile(file.getPath(), model("Separator", "|", "StartLine", "3"), true);
		assertEquals(2, rows.size());
		assertArrayEquals(new String[] { "600000", "浦发银行", "10.5" }, rows.get(0));
		// With ModifyBasis 1 and the flag false, the old file yields null; a missing file yields
		// null as well.
		assertNull(ParseFileUtil.readTxtFile(file.getPath(), model("Separator", "|", "ModifyBasis", "1"), false));
		assertNull(ParseFileUtil.readTxtFile(folder.getRoot() + "/none.txt", model("Separator", "|"), true));
	}

	@Test
	public void dbfGivesEveryRecordWithBlanksAsEmptyAndClosesTheFile() throws Exception {
		// javadbf's writer copies as many bytes as the text has characters: the spaces make room for GBK
		File file = ContextTest.dbf(folder.newFile("a.dbf"), new String[] { "CODE", "NAME" },
				new Object[] { "000001", "平安银行    " }, new Object[] { "000002", " " });

		List<String[]> rows = ParseFileUtil.readDbfFile(file.getPath(), model(), false);
		assertEquals(2, rows.size());
		assertEquals("平安银行", rows.get(0)[1].trim());
		// A field of one space comes back empty, while the padded name needs trim.
		assertEquals("", rows.get(1)[1]);
		assertFalse(ContextTest.isOpen(file));
	}

	@Test
	public void excelRowWithAnEmptyCellIsKeptAndTheFileClosed() throws Exception {
		File file = folder.newFile("a.xlsx");
		try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream out = new FileOutputStream(file)) {
			// Row 0 is a heading; rows 1 to 3 hold codes, and row 2 gets no cell 1.
			workbook.createSheet().createRow(0).createCell(0).setCellValue("代码");
			for (int i = 1; i <= 3; i++) {
				Row row = workbook.getSheetAt(0).createRow(i);
				row.createCell(0).setCellValue("00000" + i);
				if (i != 2) {
					row.createCell(1).setCellValue("x");
				}
				row.createCell(2).setCellValue("y");
			}
			workbook.write(out);
		}

		List<String[]> rows = ParseFileUtil.readExcelFile(file.getPath(), model(), false);
		assertEquals(3, rows.size());
		// The heading is dropped, so index 1 is the second data row; its absent cell is null and
		// the row keeps all three places.
		assertArrayEquals(new String[] { "000002", null, "y" }, rows.get(1));
		assertEquals("000003", rows.get(2)[0]);
		assertFalse(ContextTest.isOpen(file));
	}

	@Test
	public void dateTagsCronScriptAndUnknownDbType() {
		String today = DateUtils.currentDate();
		// Only the first bracketed tag is filled in; the [MMdd] after it stays as written.
		assertEquals("a_" + today + "_[MMdd].txt", PublicOperUtil.replaceTarget("a_[yyyyMMdd]_[MMdd].txt"));
		// Taken from the fifth character of today's yyyyMMdd date onward, which gives month and
		// day.
		assertEquals("b_" + today.substring(4) + ".txt", PublicOperUtil.replaceTarget("b_[MMdd].txt"));
		// The clock time is reversed into the seconds, minutes and hours of a Quartz cron with any
		// day of month and no day of week.
		assertEquals("15 30 09 * * ?", JobConstants.getCronScript("09:30:15"));
		assertNull(JobConstants.getCronScript(" "));
		// An unknown type such as db2 gives null rather than a connection.
		assertNull(DBUtils.getConnection("db2", "jdbc:db2://localhost/x", "u", "p"));
	}
}
