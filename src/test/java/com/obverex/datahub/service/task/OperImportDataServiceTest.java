/*
 * Checks that running the same import job twice keeps a single processing record for a source and
 * its dated file name. The first run must mark the record handled, and the second must update that
 * same row rather than add one.
 */
package com.obverex.datahub.service.task;

import static org.junit.Assert.assertEquals;

import com.obverex.datahub.ContextTest;
import com.obverex.datahub.entity.quartz.ScheduleJob;
import com.obverex.datahub.repository.ProcessIdentifierRepository;
import com.obverex.datahub.securities.entity.ProcessIdentifier;
import com.obverex.datahub.util.DateUtils;

import javax.inject.Inject;

import org.junit.Test;

public class OperImportDataServiceTest extends ContextTest {

	@Inject
	private OperImportDataService operImportDataService;
	@Inject
	private ProcessIdentifierRepository processIdentifierRepository;

	@Test
	public void secondRunUpdatesTheSourceAndFileRow() {
		processIdentifierRepository.deleteAll();
		ScheduleJob job = job("xmlDataImportSzService", "importXmlInfo", "securities_[yyyyMMdd].xml", "/data", "<Task/>");
		String fileName = "securities_" + DateUtils.currentDate() + ".xml";

		operImportDataService.toDataOper(job);
		ProcessIdentifier first = processIdentifierRepository.getByDataSourceIDAndFileName("SZSE", fileName);
		assertEquals("1", first.getHandleFlag());
		// An old operdate makes the last assertion prove that the second run rewrote the row
		// rather than leaving it as it was.
		first.setOperdate("20000101");
		processIdentifierRepository.save(first);

		operImportDataService.toDataOper(job);
		// A count of 1 holds only because the table was emptied at the start; a second insert
		// would make it 2.
		assertEquals(1, processIdentifierRepository.count());
		ProcessIdentifier second = processIdentifierRepository.getByDataSourceIDAndFileName("SZSE", fileName);
		assertEquals(first.getId(), second.getId());
		assertEquals(DateUtils.currentDate(), second.getOperdate());
	}
}
