/*
 * Tests the operate log service: rows are keyed by job, day and file. A wildcard file name marks a
 * whole day's rows of a job as failed. The tests also cover the logFlag switch, blank filters,
 * paged and sorted listing, and export.
 */
package com.obverex.datahub.service.impl;

import static org.junit.Assert.assertEquals;

import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.configure.ConfigureProperties;
import com.obverex.datahub.ContextTest;
import com.obverex.datahub.entity.OperateLog;
import com.obverex.datahub.service.DataHubOperateLogService;
import com.obverex.datahub.util.DateUtils;

import java.util.List;

import javax.inject.Inject;

import org.junit.Test;

public class DataHubOperateLogServiceTest extends ContextTest {

	@Inject
	private DataHubOperateLogService operateLogService;
	@Inject
	private ConfigureProperties configure;

	private String today() {
		return DateUtils.currentDate();
	}

	@Test
	public void oneRowPerJobDayAndFile() throws Exception {
		// Same job, file and day twice: the second call updates the same row, so a.txt reads
		// realCount 5.
		operateLogService.generateLog("job", "a.txt", "3", "3", "0", null);
		operateLogService.generateLog("job", "a.txt", "5", "5", "0", null);
		operateLogService.generateLog("job", "b.txt", "1", "1", "0", null);
		// The three-argument form writes no row here: after one of the two found rows is deleted,
		// only one row is left in all.
		operateLogService.generateLog("job", "c.txt", "1");

		List<OperateLog> logs = operateLogService.findByCondition("job", "0", today());
		assertEquals(2, logs.size());
		assertEquals("5", logs.get(0).getRealCount());
		operateLogService.delete(logs.get(1).getId());
		assertEquals(1, operateLogRepository.count());
	}

	@Test
	public void failedStarImportMarksThatDaysRowsOfTheJobFailed() throws Exception {
		operateLogService.generateLog("job", "a.txt", "3", "3", "0", null);
		operateLogService.generateLog("job", "b.txt", "4", "4", "0", null);
		operateLogService.generateLog("other", "c.txt", "1", "1", "0", null);

		// A *.txt file name with status 1 sets both of that day's rows for this job to failed with
		// the remark. The other job's row stays at status 0.
		operateLogService.generateLog("job", "*.txt", null, null, "1", "读取失败");

		List<OperateLog> failed = operateLogService.findByCondition("job", "1", today());
		assertEquals(2, failed.size());
		assertEquals("读取失败", failed.get(1).getRemark());
		assertEquals("b.txt", failed.get(1).getFileName());
		// A null date puts no condition on the day.
		assertEquals(1, operateLogService.findByCondition("other", "0", null).size());
	}

	@Test
	public void nothingIsWrittenWithLogFlagOff() {
		configure.setProperty("logFlag", "0");
		try {
			operateLogService.generateLog("job", "a.txt", "3", "3", "0", null);
		} finally {
			// Restored in finally, because the configuration is shared by every test in the
			// context.
			configure.setProperty("logFlag", "1");
		}
		assertEquals(0, operateLogRepository.count());
	}

	@Test
	public void blankFilterFiltersNothing() throws Exception {
		operateLogService.generateLog("job1", "a.txt", "1", "1", "0", null);
		operateLogService.generateLog("job2", "a.txt", "1", "1", "1", "x");

		// Blank or whitespace-only filters are ignored: both rows match the first query, and only
		// the status filters the second.
		assertEquals(2, operateLogService.findByCondition(" ", "", today()).size());
		assertEquals(1, operateLogService.findByCondition("", "1", " ").size());
	}

	@Test
	public void pagedListFiltersSortsAndLimits() {
		for (String job : new String[] { "c", "a", "e", "b", "d" }) {
			operateLogService.generateLog(job, "f.txt", "1", "1", "0", null);
		}
		operateLogService.generateLog("z", "f.txt", "1", "1", "1", "x");
		OperateLog filter = new OperateLog();
		filter.setStatus("0");
		filter.setFileName(" ");

		// Sorted by job name, the five status-0 rows are a, b, c, d, e; the expected c and d form
		// the second page of two.
		List<OperateLog> asc = operateLogService.backPagingOperateLog(filter, new FrameworkPageable(2, 2), 2, 1).getContent();
		assertEquals(2, asc.size());
		assertEquals("c", asc.get(0).getJobName());
		assertEquals("d", asc.get(1).getJobName());
		// d then b are the last two rows inserted, newest first.
		List<OperateLog> desc = operateLogService.backPagingOperateLog(filter, new FrameworkPageable(1, 2), 3, 0).getContent();
		assertEquals("d", desc.get(0).getJobName());
		assertEquals("b", desc.get(1).getJobName());
	}

	@Test
	public void exportGivesEveryMatchingRow() {
		for (String job : new String[] { "a", "b", "c" }) {
			operateLogService.generateLog(job, "f.txt", "1", "1", "1", "x");
		}
		operateLogService.generateLog("d", "f.txt", "1", "1", "0", null);
		OperateLog filter = new OperateLog();
		filter.setStatus("1");
		filter.setOperateDate(today());

		List<OperateLog> rows = operateLogService.exportOperateLog(filter);
		assertEquals(3, rows.size());
		// c, the last of the three inserted, is expected first.
		assertEquals("c", rows.get(0).getJobName());
		assertEquals("f.txt", rows.get(0).getFileName());
	}
}
