/*
 * Runs scheduled file import jobs for text, Excel and DBF files, plus one entry point that picks
 * the reader from the file extension. Each import method follows the same steps. It checks that
 * the job has not been handled today, calls judgeTag on the raw path and name, and parses the
 * job's XML into a map. It then converts the path and name with PublicOperUtil.replaceTarget and
 * hands everything to ParseFileService. Results leave as ServiceException: code 2 for success, and
 * code 1 for a handled or unknown job or a failure. A failed read is also written to the operate
 * log under the converted file name.
 */
package com.obverex.datahub.service.task;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.datahub.entity.quartz.ScheduleJob;
import com.obverex.datahub.repository.ScheduleJobRepository;
import com.obverex.datahub.service.DataHubOperateLogService;
import com.obverex.datahub.service.ParseFileService;
import com.obverex.datahub.util.Constants;
import com.obverex.datahub.util.DateUtils;
import com.obverex.datahub.util.ParseXmlUtil;
import com.obverex.datahub.util.PublicOperUtil;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.log4j.Logger;

@Named("fileDataImportService")
public class FileDataImportServiceImpl implements FileDataImportService {

    private Logger logger = Logger.getLogger(FileDataImportServiceImpl.class);

    /*
     * 定时任务管理
     */
    @Inject
    private ScheduleJobRepository scheduleJobRepository;

    /*
     * 解析文件接口
     */
    @Inject
    private ParseFileService parseFileService;

    /*
     * 日志管理Service
     */
    @Inject
    private DataHubOperateLogService operateLogService;

    @Override
    public void importTxtFile(String fileName, String filePath, String xml, String jobID) throws ServiceException {
        // A non-numeric jobID throws NumberFormatException here. A missing job, or one whose
        // handle date equals DateUtils.currentDate(), goes to the else branch with the
        // already-handled message.
        ScheduleJob job = scheduleJobRepository.findOne(Long.valueOf(jobID));
        // judgeTag has to run before replaceTarget below, because it looks for the placeholder
        // markers in the path and name as configured, not in the converted strings.
        if (null != job && (null == job.getHandleDate() || !job.getHandleDate().equals(DateUtils.currentDate()))) {
            // 判断是否需要进行文件取active*tag，TRUE:表示存在标签。
            boolean flag = judgeTag(filePath, fileName);
            // 去掉xml首尾的包裹内容
            int endIndex = xml.trim().length() - 3;
            // 将解析出的标签
            Map<String, Object> modelMap = ParseXmlUtil.xml2map(xml.trim().substring(9, endIndex));
            // 获取转换后的路径
            filePath = PublicOperUtil.replaceTarget(filePath);
            // 获取转换后的文件
            fileName = PublicOperUtil.replaceTarget(fileName);
            // Only the read itself is inside the try. Errors from XML parsing or path conversion
            // above propagate without a failure log entry.
            try {
                // flag tells the reader whether the path or name held a placeholder marker, and
                // the job name is passed through unchanged.
                parseFileService.readTxtFile(filePath, fileName, modelMap, flag, job.getJobName());
            } catch (Exception e) {
                logger.error("文件导入异常，原因：" + e.getMessage());
                String errorMsg = "读取文件录入数据失败";
                if (e instanceof ServiceException) {
                    errorMsg = ((ServiceException) e).getErrorMsg();
                }
                // The failure entry records the converted file name and no counts. A
                // ServiceException from the reader supplies its own message; any other exception
                // gets the generic one.
                operateLogService.generateLog(new String[]{job.getJobName(), fileName, null, null, Constants.OPERATE_FAIL,
                        errorMsg});
                e.printStackTrace();
                throw new ServiceException(1, "读取文件录入数据失败");
            }
            // This is reached only when the read returns normally. It is thrown outside the try,
            // so it is never caught as a failure.
            throw new ServiceException(2, "成功");
        } else {
            throw new ServiceException(1, "该任务当天已处理");
        }
    }

    /**
     * Follows the same flow as importTxtFile, but reads through readExcelFile.
     */
    @Override
    public void importExcelFile(String fileName, String filePath, String xml, String jobID) throws ServiceException {
        ScheduleJob job = scheduleJobRepository.findOne(Long.valueOf(jobID));
        if (null != job && (null == job.getHandleDate() || !job.getHandleDate().equals(DateUtils.currentDate()))) {
            // 判断是否需要进行文件取active*tag，TRUE:表示存在标签。
            boolean flag = judgeTag(filePath, fileName);
            // 去掉xml首尾的包裹内容
            int endIndex = xml.trim().length() - 3;
            // 将解析出的标签
            Map<String, Object> modelMap = ParseXmlUtil.xml2map(xml.trim().substring(9, endIndex));
            // 获取转换后的路径
            filePath = PublicOperUtil.replaceTarget(filePath);
            // 获取转换后的文件
            fileName = PublicOperUtil.replaceTarget(fileName);
            try {
                parseFileService.readExcelFile(filePath, fileName, modelMap, flag, job.getJobName());
            } catch (Exception e) {
                logger.error("文件导入异常，原因：" + e.getMessage());
                String errorMsg = "读取文件录入数据失败";
                if (e instanceof ServiceException) {
                    errorMsg = ((ServiceException) e).getErrorMsg();
                }
                operateLogService.generateLog(new String[]{job.getJobName(), fileName, null, null, Constants.OPERATE_FAIL,
                        errorMsg});
                e.printStackTrace();
                // Callers see only the generic message; the specific one goes to the operate log.
                throw new ServiceException(1, "读取文件录入数据失败");
            }
            throw new ServiceException(2, "成功");
        } else {
            throw new ServiceException(1, "该任务当天已处理");
        }
    }

    /**
     * Follows the same flow again, for DBF files through readDbfFile.
     */
    @Override
    public void importDbfFile(String fileName, String filePath, String xml, String jobID) throws ServiceException {
        ScheduleJob job = scheduleJobRepository.findOne(Long.valueOf(jobID));
        if (null != job && (null == job.getHandleDate() || !job.getHandleDate().equals(DateUtils.currentDate()))) {
            // 判断是否需要进行文件取active*tag，TRUE:表示存在标签。
            boolean flag = judgeTag(filePath, fileName);
            // 去掉xml首尾的包裹内容
            int endIndex = xml.trim().length() - 3;
            // 将解析出的标签
            Map<String, Object> modelMap = ParseXmlUtil.xml2map(xml.trim().substring(9, endIndex));
            // 获取转换后的路径
            filePath = PublicOperUtil.replaceTarget(filePath);
            // 获取转换后的文件
            fileName = PublicOperUtil.replaceTarget(fileName);
            try {
                parseFileService.readDbfFile(filePath, fileName, modelMap, flag, job.getJobName());
            } catch (Exception e) {
                logger.error("文件导入异常，原因：" + e.getMessage());
                String errorMsg = "读取文件录入数据失败";
                if (e instanceof ServiceException) {
                    errorMsg = ((ServiceException) e).getErrorMsg();
                }
                operateLogService.generateLog(new String[]{job.getJobName(), fileName, null, null, Constants.OPERATE_FAIL,
                        errorMsg});
                e.printStackTrace();
                throw new ServiceException(1, "读取文件录入数据失败");
            }
            throw new ServiceException(2, "成功");
        } else {
            throw new ServiceException(1, "该任务当天已处理");
        }
    }

    /**
     * Chooses the reader from the extension of the converted file name, so a placeholder in the
     * name is resolved before the extension is read. Both xls and xlsx go to readExcelFile.
     */
    @Override
    public void importBaseFile(String fileName, String filePath, String xml, String jobID) throws ServiceException {
        ScheduleJob job = scheduleJobRepository.findOne(Long.valueOf(jobID));
        if (null != job && (null == job.getHandleDate() || !job.getHandleDate().equals(DateUtils.currentDate()))) {
            // 判断是否需要进行文件取active*tag，TRUE:表示存在标签。
            boolean flag = judgeTag(filePath, fileName);
            // 去掉xml首尾的包裹内容
            int endIndex = xml.trim().length() - 3;
            // 将解析出的标签
            Map<String, Object> modelMap = ParseXmlUtil.xml2map(xml.trim().substring(9, endIndex));
            // 获取转换后的路径
            filePath = PublicOperUtil.replaceTarget(filePath);
            // 获取转换后的文件
            fileName = PublicOperUtil.replaceTarget(fileName);
            // The extension is the last dot-separated part, compared case-insensitively.
            // "report.XLSX" gives "xlsx" and "a.20261218.txt" gives "txt".
            String[] fileNameArr = fileName.split("\\.");
            try {
                // A name with no dot is taken whole as its extension and rejected below, with
                // the usual failure log.
                String extension = fileNameArr[fileNameArr.length - 1].toLowerCase();
                // The comparison is exact after lower-casing, so an extension with trailing
                // spaces, such as "txt ", falls through to the unsupported branch.
                if (extension.equals("txt")) {
                    parseFileService.readTxtFile(filePath, fileName, modelMap, flag, job.getJobName());
                } else if (extension.equals("xls")) {
                    parseFileService.readExcelFile(filePath, fileName, modelMap, flag, job.getJobName());
                } else if (extension.equals("xlsx")) {
                    parseFileService.readExcelFile(filePath, fileName, modelMap, flag, job.getJobName());
                } else if (extension.equals("dbf")) {
                    parseFileService.readDbfFile(filePath, fileName, modelMap, flag, job.getJobName());
                } else {
                    logger.info("暂时只支持txt,xls,xlsx,dfb格式文件");
                    // This exception is thrown inside the try, so the catch below logs a failure
                    // with the message it carries and then rethrows the generic one.
                    throw new ServiceException(1, "读取文件录入数据失败");
                }
            } catch (Exception e) {
                logger.error("文件导入异常，原因：" + e.getMessage());
                String errorMsg = "读取文件录入数据失败";
                if (e instanceof ServiceException) {
                    errorMsg = ((ServiceException) e).getErrorMsg();
                }
                operateLogService.generateLog(new String[]{job.getJobName(), fileName, null, null, Constants.OPERATE_FAIL,
                        errorMsg});
                e.printStackTrace();
                throw new ServiceException(1, "读取文件录入数据失败");
            }
            throw new ServiceException(2, "成功");
        } else {
            throw new ServiceException(1, "该任务当天已处理");
        }
    }

    /*
     * 判断是否需要要取*tag，如果有就返回true
     */
    public boolean judgeTag(String filePath, String fileName) {
        // The result starts as true and becomes false only when none of TARGET_YYYYMMDD,
        // TARGET_MMDD or ASTERISK_TARGET appears in either the path or the name. One marker in
        // either string is enough: a name containing TARGET_MMDD gives true even if the path has
        // no marker. A null path throws NullPointerException.
        boolean flag = true;
        if (!filePath.contains(Constants.TARGET_YYYYMMDD) && !filePath.contains(Constants.TARGET_MMDD) && !filePath.contains(Constants.ASTERISK_TARGET)
                && !fileName.contains(Constants.TARGET_YYYYMMDD) && !fileName.contains(Constants.TARGET_MMDD) && !fileName.contains(Constants.ASTERISK_TARGET)) {
            flag = false;
        }
        return flag;
    }

}
