/*
 * Data access contract for t_schedule_job rows. JobTaskService calls findByCondition with a job
 * that has only jobStatus set, to fetch the running jobs.
 */
package com.obverex.datahub.service.quartz;

import com.obverex.datahub.entity.quartz.ScheduleJob;

import java.util.List;

/**
 * 调度任务数据操作
 */
public interface ScheduleJobMapper {

	int insertSelective(ScheduleJob record);

	ScheduleJob selectByPrimaryKey(Long id);

	int updateByPrimaryKeySelective(ScheduleJob record);

	List<ScheduleJob> getAll();

	void updateJobHandleDate(ScheduleJob record);

	List<ScheduleJob> findByCondition(ScheduleJob scheduleJob);
}
