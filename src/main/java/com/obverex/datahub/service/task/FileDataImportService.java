/*
 * Contract with one import method per file kind. Each takes the same four strings in
 * ScheduleJob.getParams order: file name, path, import template and job id as text.
 */
package com.obverex.datahub.service.task;

import com.dev.framework.core.exception.ServiceException;

/**
 * 文件导入：txt、dbf、excel
 */
public interface FileDataImportService {

	void importTxtFile(String fileName, String filePath, String xml, String jobID) throws ServiceException;

	void importExcelFile(String fileName, String filePath, String xml, String jobID) throws ServiceException;

	void importDbfFile(String fileName, String filePath, String xml, String jobID) throws ServiceException;

	void importBaseFile(String fileName, String filePath, String xml, String jobID) throws ServiceException;
}
