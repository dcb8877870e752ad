/*
 * Service contract over OperateLog: delete by id, filtered lookup, paged and export queries, and
 * creation of a log row.
 */
package com.obverex.datahub.service;

import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.datahub.entity.OperateLog;

import java.util.List;

/**
 * 操作日志Service
 */
public interface DataHubOperateLogService {

	void delete(long id) throws ServiceException;

	List<OperateLog> findByCondition(String jobName, String status, String operateDate) throws ServiceException;

	/**
	 * orderType and orderWay are boxed Integers, so callers may pass null. Unlike the other
	 * methods, this one and exportOperateLog declare no ServiceException.
	 */
	FrameworkPage<OperateLog> backPagingOperateLog(OperateLog operateLog, FrameworkPageable frameworkPageable,
			Integer orderType, Integer orderWay);

	List<OperateLog> exportOperateLog(OperateLog operateLog);

	/**
	 * 记录日志，参数依次为：任务名称、文件名称、总条数、实际条数、状态、备注
	 */
	OperateLog generateLog(String... args);
}
