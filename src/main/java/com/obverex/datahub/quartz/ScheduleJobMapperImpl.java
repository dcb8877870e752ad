/*
 * Implements ScheduleJobMapper by passing every call to ScheduleJobRepository. The insert, update
 * and handle-date methods all call save, which Spring Data uses to insert a new entity and to
 * merge an existing one, so the selective and full variants behave the same. Every write that
 * returns an int returns 0, not a row count.
 */
package com.obverex.datahub.quartz;

import com.obverex.datahub.entity.quartz.ScheduleJob;
import com.obverex.datahub.repository.ScheduleJobRepository;
import com.obverex.datahub.service.quartz.ScheduleJobMapper;
import com.obverex.datahub.util.PsUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named
public class ScheduleJobMapperImpl implements ScheduleJobMapper {

	@Inject
	ScheduleJobRepository scheduleJobRepository;

	public int deleteByPrimaryKey(Long id) {
		scheduleJobRepository.delete(id);
		// Callers cannot use this 0 to learn whether anything was deleted.
		return 0;
	}

	public int insert(ScheduleJob record) {
		scheduleJobRepository.save(record);
		return 0;
	}

	@Override
	public int insertSelective(ScheduleJob record) {
		scheduleJobRepository.save(record);
		return 0;
	}

	@Override
	public ScheduleJob selectByPrimaryKey(Long id) {
		// findOne returns null when no job has this id.
		return scheduleJobRepository.findOne(id);
	}

	@Override
	public int updateByPrimaryKeySelective(ScheduleJob record) {
		scheduleJobRepository.save(record);
		return 0;
	}

	public int updateByPrimaryKey(ScheduleJob record) {
		scheduleJobRepository.save(record);
		return 0;
	}

	@Override
	public List<ScheduleJob> getAll() {
		return scheduleJobRepository.findAll();
	}
	
	@Override
	public void updateJobHandleDate(ScheduleJob record) {
		scheduleJobRepository.save(record);
	}

	@Override
	public List<ScheduleJob> findByCondition(ScheduleJob scheduleJob) {
		// Each field passes through PsUtil.convertToNull before the query, and a null parameter
		// makes the repository skip that condition, so a criteria object that turns out all null
		// returns every job.
		String jobName = PsUtil.convertToNull(scheduleJob.getJobName());
		String jobGroup = PsUtil.convertToNull(scheduleJob.getJobGroup());
		String jobStatus = PsUtil.convertToNull(scheduleJob.getJobStatus());
		String handleDate = PsUtil.convertToNull(scheduleJob.getHandleDate());
		return scheduleJobRepository.findByCondition(jobName, jobGroup, jobStatus, handleDate);
	}
}
