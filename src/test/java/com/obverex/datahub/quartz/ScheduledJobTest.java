/*
 * Tests that a job added to the live scheduler fires at its run time and imports its file. Through
 * the job listener it should also get today's handle date and a process identifier, while a
 * failing job keeps no handle date. Each test polls the operate log table to know when the job has
 * run.
 */
package com.obverex.datahub.quartz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obverex.datahub.ContextTest;
import com.obverex.datahub.entity.quartz.ScheduleJob;
import com.obverex.datahub.repository.NationalDebtInterestRepository;
import com.obverex.datahub.repository.ProcessIdentifierRepository;
import com.obverex.datahub.securities.entity.ProcessIdentifier;
import com.obverex.datahub.service.quartz.JobTaskService;
import com.obverex.datahub.shSecurities.entity.NationalDebtInterest;
import com.obverex.datahub.util.DateUtils;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import org.junit.Test;

/**
 * Jobs fired by the real scheduler at their run time, ended by the job listener.
 */
public class ScheduledJobTest extends ContextTest {

	/**
	 * Comma separated; column 0 goes to securityID and column 1 to interest.
	 */
	private static final String TEMPLATE = "<Task><Separator>,</Separator>"
			+ subTask(NationalDebtInterest.class, "0", "securityID", "1", "interest") + "</Task>";

	@Inject
	private JobTaskService jobTaskService;
	@Inject
	private NationalDebtInterestRepository interestRepository;
	@Inject
	private ProcessIdentifierRepository processIdentifierRepository;

	/** Schedules the job three seconds ahead and waits until it has run and the listener is done. */
	private ScheduleJob schedule(String fileName) throws Exception {
		ScheduleJob job = job("fileDataImportService", "importTxtFile", fileName, folder.getRoot().getPath(), TEMPLATE);
		// Overrides job()'s default group; the group is the data source ID used to look up the
		// identifier.
		job.setJobGroup("SHSE");
		job.setJobStatus(JobConstants.STATUS_RUNNING);
		job.setRunTime(new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis() + 3000)));
		jobTaskService.addJob(scheduleJobRepository.save(job));
		long end = System.currentTimeMillis() + 20000;
		// Polls every 200 ms for up to 20 s until the job writes its log row; clearLogs left the
		// table empty beforehand.
		while (operateLogRepository.count() == 0 && System.currentTimeMillis() < end) {
			Thread.sleep(200);
		}
		// Gives the listener extra time to finish after the log row appears.
		Thread.sleep(1000);
		// Reloaded so that the handle date written after the run is visible.
		return scheduleJobRepository.findOne(job.getId());
	}

	@Test
	public void firesAtItsTimeImportsAndGetsTodaysHandleDate() throws Exception {
		Files.write(new File(folder.getRoot(), "debt.txt").toPath(), "code,interest\n010107,1.25\n010213,0.5\n".getBytes());

		ScheduleJob job = schedule("debt.txt");

		assertEquals(DateUtils.currentDate(), job.getHandleDate());
		// Two rows from three lines, so the header line is expected not to be imported.
		assertEquals(2, interestRepository.count());
		ProcessIdentifier identifier = processIdentifierRepository.getByDataSourceIDAndFileName("SHSE", "debt.txt");
		assertEquals("1", identifier.getHandleFlag());
	}

	@Test
	public void failedJobKeepsItsHandleDate() throws Exception {
		ScheduleJob job = schedule("missing.txt");

		assertEquals("1", onlyLog().getStatus());
		assertNull(job.getHandleDate());
		assertNull(processIdentifierRepository.getByDataSourceIDAndFileName("SHSE", "missing.txt"));
	}
}
