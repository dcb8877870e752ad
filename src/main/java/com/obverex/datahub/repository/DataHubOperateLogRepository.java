/*
 * JPQL lookups on OperateLog, each with optional filters: a null argument turns its condition into
 * true, so calling with all nulls matches every log. The operate date is compared as a String, so
 * it must match the stored text exactly.
 */
package com.obverex.datahub.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.datahub.entity.OperateLog;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Registered under the bean name dataHubOperateLogRepository. For example, findBy(null, "1", null,
 * "a.txt") matches status 1 and file a.txt on any job and date; because findBy returns one result,
 * it fails when more than one log matches and returns null when none does.
 */
@Repository("dataHubOperateLogRepository")
@EntityClass(entityClass = OperateLog.class)
public interface DataHubOperateLogRepository extends CrudRepository<OperateLog, Long> {

	/**
	 * 
	 * 方法说明：根据条件查询操作日志
	 * 
	 * @param jobName
	 * @param status
	 * @param operateDate
	 * @return List<OperateLog>
	 */
	@Query("select c from OperateLog c where (c.jobName = :jobName or :jobName is null) and "
			+ "(c.status = :status or :status is null) and "
			+ "(c.operateDate = :operateDate or :operateDate is null)")
	List<OperateLog> findByCondition(@Param("jobName") String jobName, @Param("status") String status,
			@Param("operateDate") String operateDate);

	/**
	 * 
	 * 方法说明：根据条件查询单条操作日志
	 * 
	 * @param jobName
	 * @param status
	 * @param operateDate
	 * @param fileName
	 * @return OperateLog
	 */
	@Query("select c from OperateLog c where (c.jobName = :jobName or :jobName is null) and "
			+ "(c.status = :status or :status is null) and "
			+ "(c.operateDate = :operateDate or :operateDate is null)and (c.fileName = :fileName or :fileName is null)")
	OperateLog findBy(@Param("jobName") String jobName, @Param("status") String status,
			@Param("operateDate") String operateDate, @Param("fileName") String fileName);

}
