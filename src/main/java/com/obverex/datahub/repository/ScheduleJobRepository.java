package com.obverex.datahub.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.datahub.entity.quartz.ScheduleJob;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 调度任务Repository类
 * 
 */
@Repository("scheduleJobRepository")
@EntityClass(entityClass = ScheduleJob.class)
@Forbid(forbiddenMethods = { "deleteAll" })
public interface ScheduleJobRepository extends CrudRepository<ScheduleJob, Long> {

	/**
	 * 
	 * 方法说明：获取所有job list
	 * @return
	 * List<ScheduleJob>
	 */
	@Override
	List<ScheduleJob> findAll();
	
	/**
	 * 
	 * 方法说明：获取指定job
	 * @param jobName
	 * @param jobGroup
	 * @return ScheduleJob
	 */
	@Query("select p from ScheduleJob p where (p.jobName=:jobName) and (p.jobGroup=:jobGroup)")
	ScheduleJob getByJobNameAndJobGroup(@Param("jobName") String jobName,
			@Param("jobGroup") String jobGroup);

	/**
	 * 
	 * 方法说明：获取指定分组保持开启运行状态的 job
	 * 
	 * @param jobGroup
	 * @return
	 * List<ScheduleJob>
	 */
	@Query("select p from ScheduleJob p  where p.jobGroup=:jobGroup and p.jobStatus = '1'")
	List<ScheduleJob> getByJobGroup(@Param("jobGroup") String jobGroup);
	
	/**
	 * 
	 * 方法说明：根据条件查询计划任务
	 * @param jobName
	 * @param jobGroup
	 * @param jobStatus
	 * @param handleDate
	 * @return
	 * List<ScheduleJob>
	 */
	@Query("select p from ScheduleJob p where (p.jobName = :jobName or :jobName is null)"
			+ "and (p.jobGroup = :jobGroup or :jobGroup is null)"
			+ "and (p.jobStatus = :jobStatus or :jobStatus is null)"
			+ "and (p.handleDate = :handleDate or :handleDate is null)")
	List<ScheduleJob> findByCondition(@Param("jobName") String jobName,
			@Param("jobGroup") String jobGroup,
			@Param("jobStatus") String jobStatus,
			@Param("handleDate") String handleDate);
	
	
}
