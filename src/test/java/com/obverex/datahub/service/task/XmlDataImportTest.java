/*
 * Imports XML data files through the xmlDataImportSzService job, then checks the rows each subtask
 * saves, the operate log and the run result. Each test writes its records into the temporary
 * folder with xml and builds a task template from subTask sections. It then passes the job to run,
 * which returns "2" when the import succeeded and "1" when it failed. Repository counts and fields
 * are compared with the records written.
 */
package com.obverex.datahub.service.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obverex.datahub.ContextTest;
import com.obverex.datahub.entity.OperateLog;
import com.obverex.datahub.repository.CashauctionparamsRepository;
import com.obverex.datahub.repository.CashauctionparamsTypesRepository;
import com.obverex.datahub.repository.IssueparamsRepository;
import com.obverex.datahub.repository.SecuritiesRepository;
import com.obverex.datahub.securities.entity.Cashauctionparams;
import com.obverex.datahub.securities.entity.CashauctionparamsTypes;
import com.obverex.datahub.securities.entity.Issueparams;
import com.obverex.datahub.securities.entity.Securities;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.inject.Inject;

import org.junit.Test;

public class XmlDataImportTest extends ContextTest {

	/**
	 * Template with one subtask that fills Securities from SecurityID and Symbol, plus a
	 * DefaultValue column that sets securityType to 1 on every row.
	 */
	private static final String SECURITIES = "<Task>" + subTask(Securities.class, "SecurityID", "securityID", "Symbol",
			"symbol", "DefaultValue", "securityType=1") + "</Task>";

	@Inject
	private SecuritiesRepository securitiesRepository;
	@Inject
	private IssueparamsRepository issueparamsRepository;
	@Inject
	private CashauctionparamsRepository cashauctionparamsRepository;
	@Inject
	private CashauctionparamsTypesRepository typesRepository;

	/**
	 * Wraps the records in a Root element under a UTF-8 declaration and writes UTF-8 bytes, so the
	 * Chinese symbols match the declared encoding.
	 */
	private void xml(File dir, String name, String records) throws Exception {
		Files.write(new File(dir, name).toPath(),
				("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Root>" + records + "</Root>").getBytes(StandardCharsets.UTF_8));
	}

	private static String security(String id, String symbol) {
		// QtyUnit is written so that a subtask mapping it has a source field; the SECURITIES
		// template maps no column to it.
		return "<Security><SecurityID>" + id + "</SecurityID><Symbol>" + symbol + "</Symbol><QtyUnit>100</QtyUnit></Security>";
	}

	@Test
	public void plainFileIsSavedInParallelBatchesForEachSubTask() throws Exception {
		xml(folder.getRoot(), "securities.xml", security("000001", "平安银行") + security("000002", "万科A")
				+ security("000004", "国华网安") + security("000005", "ST星源") + security("000006", "深振业A"));

		// Adds a second subtask before the closing tag, so the same five records also fill
		// Issueparams from SecurityID and QtyUnit.
		String template = SECURITIES.replace("</Task>", subTask(Issueparams.class, "SecurityID", "securityID", "QtyUnit", "qtyUnit") + "</Task>");

		assertEquals("2", run(job("xmlDataImportSzService", "importXmlInfo", "securities.xml", folder.getRoot().getPath(), template)));
		List<Securities> rows = (List<Securities>) securitiesRepository.findAll();
		assertEquals(5, rows.size());
		assertEquals("1", rows.get(0).getSecurityType());
		List<Issueparams> params = (List<Issueparams>) issueparamsRepository.findAll();
		assertEquals(5, params.size());
		// Uses compareTo rather than equals, so a stored scale such as 100.00 still matches 100.
		assertEquals(0, new BigDecimal("100").compareTo(params.get(4).getQtyUnit()));
		OperateLog log = onlyLog();
		// The log counts the five records once, not once per subtask.
		assertEquals("5", log.getTotalCount());
		assertEquals("0", log.getStatus());
	}

	@Test
	public void multilayerRecordGivesOneRowPerRepeatedChild() throws Exception {
		String param = "<Param><Type>%s</Type><LimitUpRate>0.1</LimitUpRate></Param>";
		xml(folder.getRoot(), "cash.xml", "<Security><SecurityID>000001</SecurityID><PriceTick>0.01</PriceTick>"
				+ String.format(param, "1") + String.format(param, "2") + String.format(param, "3") + "</Security>"
				+ "<Security><SecurityID>000002</SecurityID><PriceTick>0.01</PriceTick>" + String.format(param, "1")
				+ String.format(param, "2") + "</Security>");
		// replaceFirst acts on the second subTask string alone, so the Multilayer flags land in
		// that subtask's first Columns element and Param becomes the repeated child. The first
		// Security has three Params and the second has two, giving 5 type rows against 2 parent
		// rows.
		String template = "<Task>" + subTask(Cashauctionparams.class, "SecurityID", "securityID", "PriceTick", "priceTick")
				+ subTask(CashauctionparamsTypes.class, "SecurityID", "securityID", "Type", "type", "LimitUpRate", "limitUpRate")
						.replaceFirst("<Columns>", "<Multilayer>true</Multilayer><MultilayerName>Param</MultilayerName><Columns>")
				+ "</Task>";

		assertEquals("2", run(job("xmlDataImportSzService", "importXmlInfo", "cash.xml", folder.getRoot().getPath(), template)));
		assertEquals(2, cashauctionparamsRepository.count());
		List<CashauctionparamsTypes> types = (List<CashauctionparamsTypes>) typesRepository.findAll();
		assertEquals(5, types.size());
		assertEquals(0, new BigDecimal("0.1").compareTo(types.get(4).getLimitUpRate()));
	}

	@Test
	public void everyFileOfTheFolder() throws Exception {
		xml(folder.getRoot(), "a.xml", security("000001", "A") + security("000002", "B"));
		xml(folder.getRoot(), "b.xml", security("000003", "C"));

		// The *.xml pattern takes both files, giving 2 + 1 = 3 rows, and each file writes its own
		// log, hence 2 logs.
		assertEquals("2", run(job("xmlDataImportSzService", "importXmlInfo", "*.xml", folder.getRoot().getPath(), SECURITIES)));
		assertEquals(3, securitiesRepository.count());
		assertEquals(2, operateLogRepository.count());
	}

	@Test
	public void pathNotAFolderAnEmptyFolderOrABadFileFailsAndKeepsTheTable() throws Exception {
		// A single seeded row lets the last check show that the failed imports left the table as
		// it was.
		securitiesRepository.deleteAll();
		securitiesRepository.save(new Securities());
		File file = folder.newFile("x.xml");
		// A path that is a file rather than a folder fails, with a remark naming it as not a
		// folder.
		assertEquals("1", run(job("xmlDataImportSzService", "importXmlInfo", "*.xml", file.getPath(), SECURITIES)));
		assertTrue(onlyLog().getRemark().contains("不是一个文件夹"));

		// Clearing the log keeps onlyLog valid for the next run.
		operateLogRepository.deleteAll();
		File empty = folder.newFolder("empty");
		assertEquals("1", run(job("xmlDataImportSzService", "importXmlInfo", "*.xml", empty.getPath(), SECURITIES)));
		assertTrue(onlyLog().getRemark().contains("没有文件"));

		// The unclosed elements make the file fail to parse; a count of 1 shows the seeded row
		// survived.
		Files.write(new File(empty, "bad.xml").toPath(), "<Root><Security>".getBytes(StandardCharsets.UTF_8));
		assertEquals("1", run(job("xmlDataImportSzService", "importXmlInfo", "bad.xml", empty.getPath(), SECURITIES)));
		assertEquals(1, securitiesRepository.count());
	}
}
