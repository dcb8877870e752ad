/*
 * Contract for importing into the database. Its four arguments follow the order of
 * ScheduleJob.getParams.
 */
package com.obverex.datahub.service.task;

import com.dev.framework.core.exception.ServiceException;

/**
 * 数据库导入
 */
public interface DBImportService {

	void dbImport(String fileName, String filePath, String xml, String jobID) throws ServiceException;
}
