/*
 * Base class for the integration tests: runs them in the application's Spring context. It offers
 * helpers to save schedule jobs, run them as the scheduler would, read the single log row, and
 * build dbf files and SubTask template XML. Operate logs are cleared before each test, and every
 * job saved through job() is deleted after it, so each test sees only its own rows.
 */
package com.obverex.datahub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFWriter;
import com.obverex.datahub.entity.OperateLog;
import com.obverex.datahub.entity.quartz.ScheduleJob;
import com.obverex.datahub.quartz.JobConstants;
import com.obverex.datahub.quartz.ScheduleJobMapperImpl;
import com.obverex.datahub.quartz.TaskUtils;
import com.obverex.datahub.repository.DataHubOperateLogRepository;
import com.obverex.datahub.repository.ScheduleJobRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.quartz.JobExecutionException;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The program's own Spring context on the test database (src/test/resources/datahub.properties).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = DataHubApplication.class)
public abstract class ContextTest {

	@Inject
	protected ScheduleJobRepository scheduleJobRepository;

	@Inject
	protected DataHubOperateLogRepository operateLogRepository;

	@Inject
	private ScheduleJobMapperImpl scheduleJobMapper;

	/**
	 * A fresh folder for the input files in each test, removed by JUnit afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Jobs saved by job() during the current test, deleted in deleteJobs.
	 */
	private final List<ScheduleJob> jobs = new ArrayList<ScheduleJob>();

	@Before
	public void clearLogs() {
		// onlyLog and the tests' log counts rely on the table starting empty.
		operateLogRepository.deleteAll();
	}

	@After
	public void deleteJobs() {
		for (ScheduleJob job : jobs) {
			scheduleJobMapper.deleteByPrimaryKey(job.getId());
			// Checking through the repository confirms that the mapper delete reached the same
			// table.
			assertNull(scheduleJobRepository.findOne(job.getId()));
		}
	}

	/** A saved job, not scheduled, as a row of t_schedule_job would hold it. */
	protected ScheduleJob job(String springId, String methodName, String fileName, String filePath, String template) {
		ScheduleJob job = new ScheduleJob();
		// The nanoTime suffix keeps names distinct when one test saves several jobs for the same
		// method.
		job.setJobName(methodName + "-" + System.nanoTime());
		job.setJobGroup("SZSE");
		job.setJobStatus(JobConstants.STATUS_NOT_RUNNING);
		job.setSpringId(springId);
		job.setMethodName(methodName);
		job.setFileName(fileName);
		job.setFilePath(filePath);
		job.setXml("<![CDATA[" + template + "]]>");
		// Inserted through the mapper but not scheduled; tests that need the scheduler save the
		// job and add it themselves.
		scheduleJobMapper.insert(job);
		jobs.add(job);
		return job;
	}

	/** The one operate log row the job wrote. */
	protected OperateLog onlyLog() {
		List<OperateLog> logs = (List<OperateLog>) operateLogRepository.findAll();
		assertEquals(1, logs.size());
		return logs.get(0);
	}

	/** Runs the job as the scheduler does and gives the code it ends with. */
	protected static String run(ScheduleJob job) {
		try {
			// A normal return gives null. The tests expect the job to throw with message 2 after a
			// successful import and 1 after a failure, so the message serves as the code.
			TaskUtils.invokeMethod(job);
			return null;
		} catch (JobExecutionException e) {
			return e.getMessage();
		}
	}

	/** Whether this process still holds the file open. */
	public static boolean isOpen(File file) throws IOException {
		for (File fd : new File("/proc/self/fd").listFiles()) {
			// Each entry under /proc/self/fd is a link to an open file, so comparing canonical
			// paths finds this file among them.
			if (fd.getCanonicalFile().equals(file.getCanonicalFile())) {
				return true;
			}
		}
		return false;
	}

	/** A dbf file of 20-character fields, in GBK. */
	public static File dbf(File file, String[] names, Object[]... records) throws Exception {
		DBFField[] fields = new DBFField[names.length];
		for (int i = 0; i < names.length; i++) {
			fields[i] = new DBFField();
			fields[i].setName(names[i]);
			fields[i].setDataType(DBFField.FIELD_TYPE_C);
			// Every field is character type and 20 wide, so record values are passed as strings.
			fields[i].setFieldLength(20);
		}
		DBFWriter writer = new DBFWriter();
		writer.setCharactersetName("GBK");
		writer.setFields(fields);
		for (Object[] record : records) {
			writer.addRecord(record);
		}
		try (OutputStream out = new FileOutputStream(file)) {
			writer.write(out);
		}
		return file;
	}

	/**
	 * A SubTask of the template: the entity, then pairs of SourceName and TargetName; a DefaultValue
	 * pair gives its TargetName as field=value.
	 */
	protected static String subTask(Class<?> table, String... sourceTarget) {
		// Example: subTask(T.class, "0", "securityID", "DefaultValue", "rateDate=v") gives a Table
		// holding T's full name, then a Columns with SourceName 0 and TargetName securityID, then
		// a Columns with SourceName DefaultValue, TargetName rateDate and Value v. Arguments must
		// come in pairs; an odd count throws ArrayIndexOutOfBoundsException at i + 1.
		StringBuilder xml = new StringBuilder("<SubTasks><Table>" + table.getName() + "</Table>");
		for (int i = 0; i < sourceTarget.length; i += 2) {
			String[] target = sourceTarget[i + 1].split("=");
			xml.append("<Columns><SourceName>").append(sourceTarget[i]).append("</SourceName><TargetName>")
					.append(target[0]).append("</TargetName>");
			xml.append(target.length > 1 ? "<Value>" + target[1] + "</Value>" : "").append("</Columns>");
		}
		return xml.append("</SubTasks>").toString();
	}
}
