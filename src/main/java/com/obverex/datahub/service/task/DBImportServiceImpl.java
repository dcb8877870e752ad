/*
 * Runs a scheduled database import job: it reads connection settings and sub-tasks from the job's
 * XML, queries the source database, and replaces the contents of target tables with the rows it
 * gets back. dbImport checks the job, opens one connection and passes it to handleTask for each
 * sub-task in order. handleTask resolves the entity class and its repository bean, builds one
 * entity per result row through structureObject, then clears and refills the table. Every outcome
 * leaves dbImport as a ServiceException: code 2 for success, and code 1 for an unknown or
 * already-handled job, a missing setting or a failed sub-task.
 */
package com.obverex.datahub.service.task;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.datahub.entity.quartz.ScheduleJob;
import com.obverex.datahub.quartz.SpringUtils;
import com.obverex.datahub.repository.ScheduleJobRepository;
import com.obverex.datahub.service.DataHubOperateLogService;
import com.obverex.datahub.util.Constants;
import com.obverex.datahub.util.DBUtils;
import com.obverex.datahub.util.DateUtils;
import com.obverex.datahub.util.ParseXmlUtil;
import com.obverex.datahub.util.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.log4j.Logger;

@Named("dBImportService")
public class DBImportServiceImpl implements DBImportService {

    private Logger logger = Logger.getLogger(DBImportServiceImpl.class);

    /*
     * 定时任务
     */
    @Inject
    private ScheduleJobRepository scheduleJobRepository;
    /*
     * 日志管理Service
     */
    @Inject
    private DataHubOperateLogService operateLogService;

    @Override
    public void dbImport(String fileName, String filePath, String xml, String jobID) throws ServiceException {
        // Long.valueOf throws NumberFormatException for a non-numeric jobID, before any of the
        // checks below run.
        ScheduleJob job = scheduleJobRepository.findOne(Long.valueOf(jobID));
        // The import proceeds only when the job exists and its handle date is unset or differs
        // from DateUtils.currentDate(). A job that is not found also goes to the else branch, with
        // the same already-handled message.
        if (null != job && (null == job.getHandleDate() || !job.getHandleDate().equals(DateUtils.currentDate()))) {
            Connection conn = null;
            // The trimmed XML is cut 9 characters from its start and 3 before its end. For a
            // 60-character string that keeps characters 9 to 56.
            int endIndex = xml.trim().length() - 3;
            // 将解析出的标签
            Map<String, Object> modelMap = ParseXmlUtil.xml2map(xml.trim().substring(9, endIndex));
            // 数据库类型
            Object dbType = modelMap.get("DbType");
            // 数据库连接
            Object url = modelMap.get("Url");
            // 数据库连接用户名
            Object username = modelMap.get("UserName");
            // 数据库连接密码
            Object password = modelMap.get("Password");
            // These four checks throw before the try block, so a missing setting ends the call
            // before any connection is opened and without a failure log entry.
            if (dbType == null)
                throw new ServiceException(1, "数据库类型不能为空！");
            if (url == null)
                throw new ServiceException(1, "数据库Url不能为空！");
            if (username == null)
                throw new ServiceException(1, "数据库UserName不能为空！");
            if (password == null)
                throw new ServiceException(1, "数据库Password不能为空！");
            // The connection is opened outside the try, and all sub-tasks share it. Once the try
            // has started, the finally block passes it to DBUtils.closeConnection on both success
            // and failure.
            conn = DBUtils.getConnection(dbType.toString(), url.toString(), username.toString(), password.toString());
            try {
                // SubTasks holds one task as a map or several as a list. Each branch matches only
                // when a fresh HashMap or ArrayList is an instance of the value's class. A value
                // matching neither branch is skipped, and the job still reports success.
                // 子表可能是单个对象或对象列表
                Class<?> subTasksClass = modelMap.get("SubTasks").getClass();
                //判断是否是Map类型或者子类
                if (subTasksClass.isInstance(new HashMap<String, Object>())) {
                    Map<String, Object> taskMap = (Map<String, Object>) modelMap.get("SubTasks");
                    handleTask(conn, taskMap, job.getJobName());
                } else if (subTasksClass.isInstance(new ArrayList<Map<String, Object>>())) {
                    List<Map<String, Object>> list = (List<Map<String, Object>>) modelMap.get("SubTasks");
                    // Sub-tasks run in list order. The first one that throws stops the loop, so
                    // tables handled earlier keep their new contents and later ones are not
                    // touched.
                    for (Map<String, Object> task : list) {
                        handleTask(conn, task, job.getJobName());
                    }
                }
            } catch (Exception e) {
                logger.error("文件导入异常，原因：" + e.getMessage());
                String errorMsg = "读取文件录入数据失败";
                // A ServiceException from a sub-task keeps its own message in the operate log, but
                // the caller always receives the generic code-1 message.
                if (e instanceof ServiceException) {
                    errorMsg = ((ServiceException) e).getErrorMsg();
                }
                operateLogService.generateLog(new String[]{job.getJobName(), null, null, null, Constants.OPERATE_FAIL,
                        errorMsg});
                e.printStackTrace();
                throw new ServiceException(1, "读取文件录入数据失败");
            } finally {
                DBUtils.closeConnection(null, null, conn);
            }
            // Success is reported by throwing code 2. It sits after the try, so the catch above
            // never turns it into a failure.
            throw new ServiceException(2, "成功");
        } else {
            throw new ServiceException(1, "该任务当天已处理");
        }
    }

    /*
     * 根据不同的sql将其转化为对象并存入到表中
     * conn数据库连接
     * taskMap每一个查询表的对象
     */
    public void handleTask(Connection conn, Map<String, Object> taskMap, String jobName) throws Exception {

        // Table holds the entity's fully qualified class name, Columns the column mappings and Sql
        // the source query. Every column map is indexed by its SourceName. Entries whose
        // SourceName is DefaultValue also go into defaultList, and when there are several of them
        // the index keeps only the last.
        Map<String, Map<String, Object>> fieldInfo = new HashMap<String, Map<String, Object>>();
        String className = (String) taskMap.get("Table");
        String daoClassName = className.split("\\.")[className.split("\\.").length - 1] + "Repository";
        Class<?> beanClass = Class.forName(className);
        List<Map<String, Object>> list = (List<Map<String, Object>>) taskMap.get("Columns");
        List<Map<String, Object>> defaultList = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> object : list) {
            if ("DefaultValue".equals(object.get("SourceName"))) {
                defaultList.add(object);
            }
            fieldInfo.put((String) object.get("SourceName"), object);
        }
        // The bean name is the class's simple name plus Repository, with the first letter lowered.
        // For example, com.example.Order gives OrderRepository and then the bean orderRepository.
        String repository = (daoClassName.charAt(0) + "").toLowerCase()
                + daoClassName.substring(1, daoClassName.length());
        Object objectRepository = SpringUtils.getBean(repository);
        Class<?> repositoryClass = objectRepository.getClass();
        // getDeclaredMethod searches only the bean's runtime class itself and throws
        // NoSuchMethodException if deleteAll or save(Iterable) is not declared there.
        Method deleteMethod = repositoryClass.getDeclaredMethod("deleteAll");
        Method saveMethod = repositoryClass.getDeclaredMethod("save", Iterable.class);
        String sql = (String) taskMap.get("Sql");
        List<Object> sqlResult = DBUtils.handleResultSet(conn, sql);
        List<Object> resultList = new ArrayList<Object>();
        for (Object obj : sqlResult) {
            Object[] array = (Object[]) obj;
            Object object = structureObject(beanClass, array, fieldInfo, defaultList);
            resultList.add(object);
        }
        // Every row is built before deleteAll runs, so a row that fails to map stops the sub-task
        // before the table is cleared. After this point the table's contents are replaced by the
        // query result.
        deleteMethod.invoke(objectRepository);
        saveMethod.invoke(objectRepository, resultList);
        logger.info("记录成功日志");
        // The row count fills both count slots of the success log entry.
        operateLogService.generateLog(new String[]{jobName,
                null,
                String.valueOf(resultList.size()),
                String.valueOf(resultList.size()),
                Constants.OPERATE_SUCC,
                null});
    }

    /*
     * 根据查询结果对象数组封装对象
     */
    public Object structureObject(Class<?> beanClass, Object[] array, Map<String, Map<String, Object>> fieldInfo,
                                  List<Map<String, Object>> defaultList) throws Exception {
        // beanClass needs an accessible no-argument constructor. Values are matched by position:
        // index i is converted with StringUtils.convertToString and looked up among the SourceName
        // keys, so a column with no matching entry is ignored.
        Object object = beanClass.newInstance();
        for (int i = 0; i < array.length; i++) {
            Map<String, Object> fieldMap = fieldInfo.get(StringUtils.convertToString(i));
            if (null != fieldMap) {
                String fieldName = (String) fieldMap.get("TargetName");
                Field field = beanClass.getDeclaredField(fieldName);
                if (null != field) {
                    field.setAccessible(true);
                    // Only String and BigDecimal fields are filled. A column mapped to a field of
                    // any other type leaves that field at its default.
                    if (field.getType() == String.class) {
                        // A null becomes an empty string, and every space is removed, not only
                        // those at the ends: " A B " becomes "AB".
                        field.set(object, array[i] == null ? "" : array[i].toString().replace(" ", ""));
                    } else if (field.getType() == BigDecimal.class) {
                        // A null or blank value becomes BigDecimal.ZERO. Otherwise spaces are
                        // stripped before parsing, and text that is not a number makes the
                        // BigDecimal constructor throw NumberFormatException, which fails the
                        // whole sub-task.
                        if (null != array[i] && !"".equals(array[i].toString().trim())) {
                            field.set(object,
                                    new BigDecimal(StringUtils.convertToString(array[i].toString().replace(" ", ""))));
                        } else {
                            field.set(object, BigDecimal.ZERO);
                        }
                    }
                }
            }
        }
        // Defaults are applied after the row values, so they overwrite any column mapped to the
        // same field. Value is cast to String, so a non-string Value throws ClassCastException,
        // and a target field that is not a String makes field.set throw IllegalArgumentException.
        for (Map<String, Object> map : defaultList) {
            String fieldName = (String) map.get("TargetName");
            Field field = beanClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(object, (String) map.get("Value"));
        }
        return object;
    }

}
