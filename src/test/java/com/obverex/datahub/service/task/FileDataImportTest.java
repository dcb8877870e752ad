/*
 * Tests the file import jobs for text, dbf and Excel files, and for every file of one extension
 * under a folder. Each test writes input files into the temporary folder, saves a job naming the
 * import method and runs it. It then checks the imported rows, the operate log and the job's end
 * code: 2 on success, 1 on failure, where the target table keeps its old rows.
 */
package com.obverex.datahub.service.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obverex.datahub.ContextTest;
import com.obverex.datahub.entity.OperateLog;
import com.obverex.datahub.entity.quartz.ScheduleJob;
import com.obverex.datahub.repository.NationalDebtInterestRepository;
import com.obverex.datahub.repository.ProductInfoRepository;
import com.obverex.datahub.repository.SecurityRightRepository;
import com.obverex.datahub.repository.StandardTicketDiscountRateRepository;
import com.obverex.datahub.shSecurities.entity.NationalDebtInterest;
import com.obverex.datahub.shSecurities.entity.ProductInfo;
import com.obverex.datahub.shSecurities.entity.SecurityRight;
import com.obverex.datahub.shSecurities.entity.StandardTicketDiscountRate;
import com.obverex.datahub.util.DateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import javax.inject.Inject;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class FileDataImportTest extends ContextTest {

	/**
	 * Pipe-separated lines, with the separator written as \|. StartLine 2 skips the header line,
	 * and columns 0 to 3 map to four ProductInfo fields.
	 */
	private static final String PRODUCT = "<Task><Separator>\\|</Separator><StartLine>2</StartLine>"
			+ subTask(ProductInfo.class, "0", "securityID", "1", "symbol", "2", "securityType", "3", "prevClosePrice")
			+ "</Task>";

	@Inject
	private ProductInfoRepository productInfoRepository;
	@Inject
	private StandardTicketDiscountRateRepository rateRepository;
	@Inject
	private NationalDebtInterestRepository interestRepository;
	@Inject
	private SecurityRightRepository rightRepository;

	private File txt(File dir, String name, String... lines) throws Exception {
		File file = new File(dir, name);
		// Lines joined with \n, with no trailing newline, encoded in GBK.
		Files.write(file.toPath(), String.join("\n", lines).getBytes(Charset.forName("GBK")));
		return file;
	}

	@Test
	public void txtRowsReplaceTheTableInBatchesAndAreLogged() throws Exception {
		// A blank row is saved first; the three expected rows show the import replaced it.
		productInfoRepository.save(new ProductInfo());
		// The second symbol contains a space that the import is expected to remove.
		txt(folder.getRoot(), "product.txt", "代码|名称|类别|前收盘价", "600000|浦发 银行|ES|10.50", "600036|招商银行|ES|35.20",
				"510050|50ETF|EF|2.851");
		ScheduleJob job = job("fileDataImportService", "importTxtFile", "product.txt", folder.getRoot().getPath(), PRODUCT);

		assertEquals("2", run(job));
		List<ProductInfo> rows = (List<ProductInfo>) productInfoRepository.findAll();
		assertEquals(3, rows.size());
		assertEquals("浦发银行", rows.get(0).getSymbol());
		assertEquals(0, new BigDecimal("2.851").compareTo(rows.get(2).getPrevClosePrice()));
		OperateLog log = onlyLog();
		assertEquals("product.txt", log.getFileName());
		assertEquals("3", log.getTotalCount());
		assertEquals("0", log.getStatus());
	}

	@Test
	public void dbfRecordsAreImportedFromTheFirstWithoutStartLine() throws Exception {
		// Two character fields, two records, no header row.
		dbf(new File(folder.getRoot(), "rate.dbf"), new String[] { "CODE", "RATE" }, new Object[] { "019547", "0.72" },
				new Object[] { "019553", "0.7" });
		ScheduleJob job = job("fileDataImportService", "importDbfFile", "rate.dbf", folder.getRoot().getPath(),
				"<Task>" + subTask(StandardTicketDiscountRate.class, "0", "securityID", "1",
						"discountRate", "DefaultValue", "rateDate=20261217") + "</Task>");

		assertEquals("2", run(job));
		List<StandardTicketDiscountRate> rows = (List<StandardTicketDiscountRate>) rateRepository.findAll();
		assertEquals(2, rows.size());
		assertEquals("019547", rows.get(0).getSecurityID());
		assertEquals(0, new BigDecimal("0.72").compareTo(rows.get(0).getDiscountRate()));
		// rateDate comes from the DefaultValue column on every row, not from the file.
		assertEquals("20261217", rows.get(1).getRateDate());
		assertEquals("2", onlyLog().getRealCount());
	}

	@Test
	public void excelSheetFillsTwoSubTasksWithDefaultsAndEmptyCellsAndIsClosedUnchanged() throws Exception {
		File excel = new File(folder.getRoot(), "debt.xlsx");
		// Row 0 is a header. Rows 1 to 3 hold a code, a name in column 1 on every row except row
		// 2, and 1.5 as text in column 2.
		try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream out = new FileOutputStream(excel)) {
			Sheet sheet = workbook.createSheet();
			sheet.createRow(0).createCell(0).setCellValue("代码");
			for (int i = 1; i <= 3; i++) {
				Row row = sheet.createRow(i);
				row.createCell(0).setCellValue("01000" + i);
				if (i != 2) {
					row.createCell(1).setCellValue("国债" + i);
				}
				row.createCell(2).setCellValue("1.5");
			}
			workbook.write(out);
		}
		// Moving the modified time back an hour lets the last assertion detect whether the import
		// wrote the workbook back.
		assertTrue(excel.setLastModified(excel.lastModified() - 3600 * 1000L));
		long modified = excel.lastModified();
		// Two SubTasks read the same sheet: one maps three columns into NationalDebtInterest, and
		// the other maps only the code plus a default rightFlag of 1 into SecurityRight.
		ScheduleJob job = job("fileDataImportService", "importExcelFile", "debt.xlsx", folder.getRoot().getPath(),
				"<Task>" + subTask(NationalDebtInterest.class, "0", "securityID", "1", "symbol", "2", "interest")
						+ subTask(SecurityRight.class, "0", "securityID", "DefaultValue", "rightFlag=1") + "</Task>");

		assertEquals("2", run(job));
		List<NationalDebtInterest> debts = (List<NationalDebtInterest>) interestRepository.findAll();
		assertEquals(3, debts.size());
		// Row 2 has no cell 1, so its symbol is expected to be empty.
		assertEquals("", debts.get(1).getSymbol());
		assertEquals(0, new BigDecimal("1.5").compareTo(debts.get(2).getInterest()));
		List<SecurityRight> rights = (List<SecurityRight>) rightRepository.findAll();
		assertEquals(3, rights.size());
		assertEquals("1", rights.get(0).getRightFlag());
		// The import must have closed the workbook file.
		assertFalse(isOpen(excel));
		assertEquals(modified, excel.lastModified());
	}

	@Test
	public void baseFileTakesEveryFileUnderTheFolderByExtension() throws Exception {
		txt(folder.getRoot(), "a.txt", "head", "600000|A|ES|1");
		// One file sits at the top and one in a subfolder; the *.txt pattern is expected to reach
		// both.
		txt(folder.newFolder("sub"), "b.txt", "head", "600001|B|ES|2", "600002|C|ES|3");
		ScheduleJob job = job("fileDataImportService", "importBaseFile", "*.txt", folder.getRoot().getPath(), PRODUCT);

		assertEquals("2", run(job));
		// 1 + 2 rows: neither file's rows replace the other's, and each file gets its own log row.
		assertEquals(3, productInfoRepository.count());
		assertEquals(2, operateLogRepository.count());
	}

	@Test
	public void failuresEndWithCodeOneAndAFailureLogAndKeepTheTable() throws Exception {
		String dir = folder.getRoot().getPath();
		// A missing file ends with 1 and a remark saying the file does not exist.
		assertEquals("1", run(job("fileDataImportService", "importTxtFile", "none.txt", dir, PRODUCT)));
		assertTrue(onlyLog().getRemark().contains("不存在"));

		operateLogRepository.deleteAll();
		txt(folder.getRoot(), "data.csv", "head", "600000|A|ES|1");
		// importBaseFile given a plain csv name also ends with 1 and writes a failure log.
		assertEquals("1", run(job("fileDataImportService", "importBaseFile", "data.csv", dir, PRODUCT)));
		assertEquals("1", onlyLog().getStatus());

		operateLogRepository.deleteAll();
		productInfoRepository.deleteAll();
		productInfoRepository.save(new ProductInfo());
		// The third data row has a price that is not a number. The two good rows are not kept, and
		// the single old row stays.
		txt(folder.getRoot(), "bad.txt", "head", "600000|A|ES|1", "600001|B|ES|2", "600002|C|ES|abc");
		assertEquals("1", run(job("fileDataImportService", "importTxtFile", "bad.txt", dir, PRODUCT)));
		assertEquals("1", onlyLog().getStatus());
		assertEquals(1, productInfoRepository.count());
	}

	@Test
	public void refusesAJobHandledTodayAndAFileNotChangedToday() throws Exception {
		productInfoRepository.deleteAll();
		File old = txt(folder.getRoot(), "old.txt", "head", "600000|A|ES|1");
		ScheduleJob handled = job("fileDataImportService", "importTxtFile", "old.txt", folder.getRoot().getPath(), PRODUCT);
		// A handle date of today makes the job end with 1 before writing any log row.
		handled.setHandleDate(DateUtils.currentDate());
		scheduleJobRepository.save(handled);
		assertEquals("1", run(handled));
		assertEquals(0, operateLogRepository.count());

		// Set two days back, so with ModifyBasis 1 the file does not count as changed today.
		assertTrue(old.setLastModified(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L));
		ScheduleJob modifyBasis = job("fileDataImportService", "importTxtFile", "old.txt", folder.getRoot().getPath(),
				PRODUCT.replace("<Task>", "<Task><ModifyBasis>1</ModifyBasis>"));
		assertEquals("1", run(modifyBasis));
		assertTrue(onlyLog().getRemark().contains("不一致"));
		// Nothing was imported: the table was emptied at the start of the test.
		assertEquals(0, productInfoRepository.count());
	}
}
