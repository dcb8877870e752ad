/*
 * Quartz job listener, registered as the bean jobListener, that prints the scheduler before and
 * after each run and then finishes successful runs. A run counts as successful only when Quartz
 * passes an exception whose message equals the CN_SUCCESS string of JobResultEnum; TaskUtils
 * builds such messages from a ServiceException's error code. For such a run the listener stamps
 * the job's handle date, saves the job through JobTaskService, and then starts the data import
 * through OperImportDataService.
 */
package com.obverex.datahub.quartz;

import com.obverex.datahub.entity.quartz.ScheduleJob;
import com.obverex.datahub.enums.JobResultEnum;
import com.obverex.datahub.service.quartz.JobTaskService;
import com.obverex.datahub.service.task.OperImportDataService;
import com.obverex.datahub.util.DateUtils;

import javax.inject.Inject;
import javax.inject.Named;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobListener;
import org.springframework.context.annotation.Lazy;

@Named("jobListener")
public class IJobListener implements JobListener {
	@Inject
	@Lazy
	private OperImportDataService operImportDataService;
	@Inject
	private JobTaskService jobTaskService;

	@Override
	public String getName() {
		return "IJobListener";
	}

	@Override
	public void jobExecutionVetoed(JobExecutionContext context) {

	}

	@Override
	public void jobToBeExecuted(JobExecutionContext context) {
		System.out.println(context.getScheduler() + "-------------开始执行");
	}

	@Override
	public void jobWasExecuted(JobExecutionContext context, JobExecutionException exception) {
		System.out.println(context.getScheduler() + "-----------执行结束");
		// The job data map must hold the ScheduleJob under JobConstants.JOB_STRING, because the
		// success branch uses it.
		ScheduleJob scheduleJob = (ScheduleJob) context.getMergedJobDataMap().get(JobConstants.JOB_STRING);

		if (null != exception && null != exception.getMessage() && JobResultEnum.CN_SUCCESS.getStringValue().equals(exception.getMessage())) {
			// The date is set before the save so that the stored record carries it, and the import
			// runs only after that save.
			scheduleJob.setHandleDate(DateUtils.currentDate());
			jobTaskService.updateJobHandleDate(scheduleJob);
			// 插入数据操作
			operImportDataService.toDataOper(scheduleJob);
		}
	}
}
