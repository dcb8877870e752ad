/*
 * Quartz entry point for a fired trigger: it reads the ScheduleJob stored under
 * JobConstants.JOB_STRING and hands it to TaskUtils.invokeMethod.
 */
package com.obverex.datahub.quartz;

import com.obverex.datahub.entity.quartz.ScheduleJob;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * 定时执行任务中配置的方法
 */
public class QuartzJob implements Job {

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		TaskUtils.invokeMethod((ScheduleJob) context.getMergedJobDataMap().get(JobConstants.JOB_STRING));
	}
}
