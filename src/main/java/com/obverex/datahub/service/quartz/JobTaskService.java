/*
 * Registers the schedule with Quartz once Spring has injected this bean's dependencies. It loads
 * the running jobs through ScheduleJobMapper and adds each on a daily cron trigger built from its
 * run time. Every Quartz job runs QuartzJob and carries the ScheduleJob entity in its data map.
 */
package com.obverex.datahub.service.quartz;

import com.obverex.datahub.entity.quartz.ScheduleJob;
import com.obverex.datahub.quartz.JobConstants;
import com.obverex.datahub.quartz.QuartzJob;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.log4j.Logger;
import org.quartz.CronScheduleBuilder;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.springframework.beans.factory.InitializingBean;

/**
 * 定时任务管理
 */
@Named("jobTaskService")
public class JobTaskService implements InitializingBean {

	private Logger logger = Logger.getLogger(JobTaskService.class);

	@Inject
	private ScheduleJobMapper scheduleJobMapper;

	@Inject
	private Scheduler scheduler;

	/**
	 * 启动时加入所有运行状态的任务
	 */
	@Override
	public void afterPropertiesSet() throws SchedulerException {
		// An example object with only jobStatus set selects the jobs to load.
		ScheduleJob running = new ScheduleJob();
		running.setJobStatus(JobConstants.STATUS_RUNNING);
		for (ScheduleJob job : scheduleJobMapper.findByCondition(running)) {
			// An exception from any job stops the loop, leaves the remaining jobs unscheduled and
			// fails creation of this bean.
			addJob(job);
		}
	}

	/**
	 * 按每日执行时间加入任务
	 */
	public void addJob(ScheduleJob job) throws SchedulerException {
		// The job and its trigger share the key jobName plus jobGroup. If the scheduler already
		// holds that job key, scheduleJob throws.
		JobDetail jobDetail = JobBuilder.newJob(QuartzJob.class).withIdentity(job.getJobName(), job.getJobGroup()).build();
		// QuartzJob reads this entry back under the same key and passes it on to TaskUtils.
		jobDetail.getJobDataMap().put(JobConstants.JOB_STRING, job);
		Trigger trigger = TriggerBuilder.newTrigger().withIdentity(job.getJobName(), job.getJobGroup())
				.withSchedule(CronScheduleBuilder.cronSchedule(JobConstants.getCronScript(job.getRunTime()))).build();
		scheduler.scheduleJob(jobDetail, trigger);
		logger.info("任务【" + job.getJobName() + "】加入调度，每日" + job.getRunTime() + "执行");
	}

	/**
	 * Delegates to the mapper, which persists the handle date set on the given job.
	 */
	public void updateJobHandleDate(ScheduleJob scheduleJob) {
		scheduleJobMapper.updateJobHandleDate(scheduleJob);
	}
}
