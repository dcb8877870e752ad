/*
 * Contract for reading one input file of a given format (text, dBase or Excel), located by path
 * and name, along with a model map, a flag and the job name.
 */
package com.obverex.datahub.service;

import java.util.Map;

/**
 * 文件解析导入服务
 */
public interface ParseFileService {

	void readTxtFile(String filePath, String fileName, Map<String, Object> modelMap, boolean flag, String jobName) throws Exception;

	void readDbfFile(String filePath, String fileName, Map<String, Object> modelMap, boolean flag, String jobName) throws Exception;

	void readExcelFile(String filePath, String fileName, Map<String, Object> modelMap, boolean flag, String jobName) throws Exception;
}
