/*
 * Contract for importing an XML file. Its arguments follow the order of ScheduleJob.getParams.
 */
package com.obverex.datahub.service.task;

import com.dev.framework.core.exception.ServiceException;

/**
 * 深圳XML文件导入
 */
public interface XmlDataImportSzService {

	void importXmlInfo(String fileName, String filePath, String xml, String jobID) throws ServiceException;
}
