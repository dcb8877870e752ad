/*
 * Imports rows from delimited text, DBF and Excel files into database tables described by a
 * template map (modelMap). Each read*File entry point resolves the files with getAllFile, empties
 * the target tables once through delete, then parses each file into String[] rows and passes them
 * to handleDoc in batches of max_row_number rows. handleDoc runs handleSubTask for the one or many
 * SubTasks entries. Each of those builds entity objects with structureObject from the Columns
 * mapping and saves them through a repository bean whose name is derived from the Table class. A
 * success log entry is written for each file after its last batch.
 */
package com.obverex.datahub.service.log;

import com.dev.framework.core.configure.Configuration;
import com.dev.framework.core.exception.ServiceException;
import com.linuxense.javadbf.DBFReader;
import com.obverex.datahub.enums.IsNotEnum;
import com.obverex.datahub.quartz.SpringUtils;
import com.obverex.datahub.service.DataHubOperateLogService;
import com.obverex.datahub.service.ParseFileService;
import com.obverex.datahub.util.Constants;
import com.obverex.datahub.util.DateUtils;
import com.obverex.datahub.util.PsUtil;
import com.obverex.datahub.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.log4j.Logger;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.transaction.annotation.Transactional;

/**
 * 文件解析导入服务实现类
 */
@Named("parseFileService")
public class ParseFileServiceImpl implements ParseFileService {
    private static Logger logger = Logger.getLogger(ParseFileServiceImpl.class);

    /**
     * Writes the per-file success record after a file's final batch has been saved.
     */
    @Inject
    DataHubOperateLogService dataHubOperateLogService;

    /**
     * Supplies max_row_number, the batch size shared by all three parsers.
     */
    @Inject
    private Configuration configuration;

    // 删除旧数据与导入在同一事务中：任一文件导入失败则整体回滚，旧数据保留
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void readTxtFile(String filePath, String fileName, Map<String, Object> modelMap, boolean flag, String jobName) throws Exception {
        /** 获取txt文件的文件集合 **/
        List<File> flist = this.getAllFile(filePath, fileName, modelMap, flag, jobName);
        //当导入数据个数大于0时，才向数据库导入数据
        if (flist.size() > 0) {
            /** 删除数据方法 **/
            this.delete(modelMap);
        }

        /** 把txt数据导入到数据库中 **/
        for (File file : flist) {
            logger.info("导入路径【" + file.getAbsolutePath() + "】下的文件【" + file.getName() + "】");
            // The returned list is ignored: rows are persisted inside getTextData through
            // handleDoc, and only the last partial batch is left in it.
            this.getTextData(file, modelMap, jobName);
        }
    }

    /**
     * Same sequence as readTxtFile, with getDbfData as the parser. Delete runs only when a file
     * was found, so a folder holding only empty subdirectories leaves the tables untouched.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void readDbfFile(String filePath, String fileName, Map<String, Object> modelMap, boolean flag, String jobName) throws Exception {
        /** 获取dbf文件的文件集合 **/
        List<File> flist = this.getAllFile(filePath, fileName, modelMap, flag, jobName);
        //当导入数据个数大于0时，才向数据库导入数据
        if (flist.size() > 0) {
            /** 删除数据方法 **/
            this.delete(modelMap);
        }

        /** 把dbf数据导入到数据库中 **/
        for (File file : flist) {
            logger.info("导入路径【" + file.getAbsolutePath() + "】下的文件【" + file.getName() + "】");
            this.getDbfData(file, modelMap, jobName);
        }
    }

    /**
     * Same sequence as readTxtFile, with getExcelData as the parser.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void readExcelFile(String filePath, String fileName, Map<String, Object> modelMap, boolean flag, String jobName) throws Exception {
        /** 获取excel文件的文件集合 **/
        List<File> flist = this.getAllFile(filePath, fileName, modelMap, flag, jobName);
        //当导入数据个数大于0时，才向数据库导入数据
        if (flist.size() > 0) {
            /** 删除数据方法 **/
            this.delete(modelMap);
        }

        /** 把excel数据导入到数据库中 **/
        for (File file : flist) {
            logger.info("导入路径【" + file.getAbsolutePath() + "】下的文件【" + file.getName() + "】");
            this.getExcelData(file, modelMap, jobName);
        }
    }

    /**
     * 针对xml文件中配置的ModifyBasis标签处理业务
     *
     * @param file     对象文件
     * @param modelMap 模板map
     * @return true代表校验通过，false代表校验失败
     */
    public boolean executeByModify(File file, Map<String, Object> modelMap) {
        // String.valueOf turns a missing ModifyBasis into the text "null", which is compared
        // against the yes value like any other string.
        String modifyBasis = String.valueOf(modelMap.get(Constants.MODIFY_BASIS));
        logger.info("xml中配置的ModifyBasis：【" + modifyBasis + "】");
        // 代表要判断当前日期与文件修改日期是否相等
        if (IsNotEnum.CN_YES.getStringValue().equals(modifyBasis)) {
            // The last-modified time is formatted as yyyyMMdd in the default time zone. The check
            // passes only when DateUtils.currentDate() returns exactly the same string, so a file
            // last changed on an earlier day fails.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(file.lastModified());
            String date = sdf.format(cal.getTime());
            logger.info("文件【" + file.getName() + "】最后修改时间：【" + date + "】");
            if (!DateUtils.currentDate().equals(date)) {
                logger.info("文件【" + file.getName() + "】最后修改时间：【" + date + "】与当前日期【" + DateUtils.currentDate() + "】不符！");
                return false;
            }
        }
        return true;
    }

    /**
     * 遍历所有文件及子文件放到文件集合中
     *
     * @param filePath 文件路径
     * @param filelist 存放文件的集合
     * @return 文件集合
     */
    public List<File> readAllFile(String filePath, List<File> filelist) {
        // Recursive depth-first walk: directories are descended into, and only non-directory
        // entries are collected into the shared filelist, which is also the return value.
        // File.listFiles gives no ordering guarantee, so the import order across files follows the
        // file system.
        File f = new File(filePath);
        File[] files = f.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                readAllFile(file.getAbsolutePath(), filelist);
            } else {
                filelist.add(file);
            }
        }
        return filelist;
    }

    /**
     * 读取txt文件的内容
     *
     * @param file     想要读取的文件对象
     *                 modelMap 模板map
     * @return 返回文件内容
     */
    private List<String[]> getTextData(File file, Map<String, Object> modelMap, String jobName) throws Exception {
        List<String[]> returnList = new ArrayList<String[]>();
        // Batch size, which defaults to 1000 when max_row_number is unset. A non-numeric value
        // throws NumberFormatException, and 0 would make the modulo below throw
        // ArithmeticException.
        int maxRowNumber = Integer.valueOf(configuration.getProperty("max_row_number", "1000"));
        // Text files are always decoded as GBK, independent of the template.
        String encoding = "GBK";
        // String.split treats Separator as a regular expression, so characters such as | or . must
        // be escaped in the template. split also drops trailing empty fields, so a row can yield a
        // shorter array than the number of configured columns.
        String separator = StringUtils.convertToString(modelMap.get("Separator"));
        // START_LINE is 1-based. A missing value (which String.valueOf makes "null") or one that
        // PsUtil.convertToNull maps to null keeps Constants.DEFAULT_START.
        String startLine = String.valueOf(modelMap.get(Constants.START_LINE));

        int start = Constants.DEFAULT_START;
        if (!"null".equalsIgnoreCase(startLine) && null != PsUtil.convertToNull(startLine)) {
            start = Integer.valueOf(startLine);
        }

        logger.info("从第【" + start + "】行开始读取文件");

        InputStreamReader read = null;
        try {
            read = new InputStreamReader(new FileInputStream(file), encoding);
            BufferedReader bufferedReader = new BufferedReader(read);
            String lineTxt = null;
            int count = 0;
            int lineCount = 0;
            while ((lineTxt = bufferedReader.readLine()) != null) {
                lineCount++;
                // Lines before start are counted but not imported; for example, start = 2 skips a
                // single header line.
                if (lineCount < start){
                    continue;
                }
                String array[] = lineTxt.split(separator);
                returnList.add(array);

                // The list is cleared after each flush, so this condition holds exactly when the
                // list contains maxRowNumber rows.
                if(returnList.size()%maxRowNumber==0){
                    count++;
                    this.handleDoc(modelMap, returnList);
                    returnList.clear();
                }
            }
            // Flushes the remainder, which may be empty; handleDoc still runs and saves an empty
            // batch.
            this.handleDoc(modelMap, returnList);
            logger.info("count:" + count);
            // Worked example with maxRowNumber 1000 and 2500 imported lines: two full flushes give
            // count = 2 and leave a remainder of 500, so total = 2*1000 + 500 = 2500. The same
            // total fills both numeric slots of the log record.
            int total = count * maxRowNumber + returnList.size();
            dataHubOperateLogService.generateLog(new String[]{jobName,file.getName(),String.valueOf(total),String.valueOf(total),Constants.OPERATE_SUCC,null});
        } catch (Exception e) {
            logger.error("读取txt文件内容出错！" + e.getMessage());
            // Rethrown unchanged so that the transactional caller sees the failure.
            throw e;
        } finally {
            try {
                if (read != null) {
                    // Closing the reader also closes the underlying FileInputStream.
                    read.close();
                }
            } catch (IOException e) {
                logger.error("流关闭出错!" + e.getMessage());
                throw e;
            }
        }
        // Holds only the rows after the last full flush; all earlier rows were already saved and
        // cleared.
        return returnList;
    }

    /**
     * 读取dbf文件的内容
     *
     * @param file     想要读取的文件对象
     *                 modelMap 模板map
     * @return 返回文件内容
     */
    private List<String[]> getDbfData(File file, Map<String, Object> modelMap, String jobName) throws Exception {
        List<String[]> returnList = new ArrayList<String[]>();
        FileInputStream fis = null;
        DBFReader reader = null;
        int maxRowNumber = Integer.valueOf(configuration.getProperty("max_row_number", "1000"));

        String startLine = String.valueOf(modelMap.get(Constants.START_LINE));
        // dbf的记录不含表头行，默认从第1条记录开始读取
        int start = 1;
        if (!"null".equalsIgnoreCase(startLine) && null != PsUtil.convertToNull(startLine)) {
            start = Integer.valueOf(startLine);
        }
        logger.info("从第【" + start + "】行开始读取文件");

        Object[] rowValues;
        int count = 0;
        try {
            fis = new FileInputStream(file);
            reader = new DBFReader(fis);
            // The charset is set before the first nextRecord call, so character fields are decoded
            // as GBK.
            reader.setCharactersetName("GBK");

            int lineCount = 0;

            while ((rowValues = reader.nextRecord()) != null) {
                lineCount++;
                if (lineCount < start){
                    continue;
                }
                String[] resultArr = new String[rowValues.length];
                for (int i = 0; i < rowValues.length; i++) {
                    Object obj = rowValues[i];
                    // Null values, and values that are empty or only whitespace after conversion,
                    // become "", so structureObject's blank checks treat them alike. Other values
                    // keep their untrimmed text.
                    if (null == obj || "".equals(obj) || "".equals(StringUtils.convertToString(obj).trim())) {
                        resultArr[i] = "";
                    } else {
                        resultArr[i] = StringUtils.convertToString(obj);
                    }
                }
                returnList.add(resultArr);

                if(returnList.size()%maxRowNumber==0){
                    count++;
                    this.handleDoc(modelMap, returnList);
                    returnList.clear();
                }
            }

            this.handleDoc(modelMap, returnList);
            logger.info("count:" + count);
            int total = count * maxRowNumber + returnList.size();
            dataHubOperateLogService.generateLog(new String[]{jobName,file.getName(),String.valueOf(total),String.valueOf(total),Constants.OPERATE_SUCC,null});
        } catch (Exception e) {
            logger.error("读取dbf文件内容出错！" + e.getMessage());
            throw e;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                logger.error("流关闭出错!" + e.getMessage());
                throw e;
            }
        }

        return returnList;
    }

    /**
     * 读取excel文件的内容
     *
     * @param file     想要读取的文件对象
     *                 modelMap 模板map
     * @return 返回文件内容
     */
    private List<String[]> getExcelData(File file, Map<String, Object> modelMap, String jobName) throws Exception {
        List<String[]> returnList = new ArrayList<String[]>();

        // Follows the same START_LINE rules as getTextData. The offset is applied to every sheet,
        // so each sheet's leading rows are skipped.
        int maxRowNumber = Integer.valueOf(configuration.getProperty("max_row_number", "1000"));
        int startLine = Constants.DEFAULT_START;
        String line = String.valueOf(modelMap.get(Constants.START_LINE));
        if (!"null".equalsIgnoreCase(line) && null != PsUtil.convertToNull(line)) {
            startLine = Integer.valueOf(line);
        }
        logger.info("从第【" + startLine + "】行开始读取文件");

        Workbook xssfWorkbook = null;
        int count = 0;
        try {
            // 只读打开：关闭时不回写源文件
            xssfWorkbook = WorkbookFactory.create(file, null, true);
            String array[] = null;
            // Sheets are read in workbook order into one continuous batch stream, so a single
            // batch can span two sheets.
            for (int numSheet = 0; numSheet < xssfWorkbook.getNumberOfSheets(); numSheet++) {
                Sheet xssfSheet = xssfWorkbook.getSheetAt(numSheet);
                if (xssfSheet == null) {
                    continue;
                }
                // POI row indexes are 0-based, so startLine - 1 converts the 1-based setting; for
                // example, startLine 2 starts at index 1. getRow returns null for rows that were
                // never written, and those rows are skipped.
                for (int rowNum = (startLine - 1); rowNum <= xssfSheet.getLastRowNum(); rowNum++) {
                    Row xssfRow = xssfSheet.getRow(rowNum);
                    if (null == xssfRow) {
                        continue;
                    }
                    // 按列下标存放，空单元格保留为null
                    array = new String[Math.max(xssfRow.getLastCellNum(), 0)];
                    // getLastCellNum is one past the last cell index and -1 for a row without
                    // cells, which is why Math.max is used above. getFirstCellNum is then also -1
                    // and the loop does not run. Columns before the first cell stay null.
                    for (int j = xssfRow.getFirstCellNum(); j < xssfRow.getLastCellNum(); j++) {
                        Cell cell = xssfRow.getCell(j);
                        // Cell.toString gives a text form of the value; non-date numeric cells
                        // come out as double text, so 12 becomes "12.0".
                        array[j] = cell == null ? null : cell.toString();
                    }
                    returnList.add(array);

                    if(returnList.size()%maxRowNumber==0){
                        count++;
                        this.handleDoc(modelMap, returnList);
                        returnList.clear();
                    }
                }
            }
            // Same final flush and total arithmetic as getTextData, counted across all sheets.
            this.handleDoc(modelMap, returnList);
            logger.info("count:" + count);
            int total = count * maxRowNumber + returnList.size();
            dataHubOperateLogService.generateLog(new String[]{jobName,file.getName(),String.valueOf(total),String.valueOf(total),Constants.OPERATE_SUCC,null});
        } catch (Exception e) {
            logger.error("读取exce文件异常，原因：" + e.getMessage());
            throw e;
        } finally {
            try {
                if (xssfWorkbook != null) {
                    xssfWorkbook.close();
                }
            } catch (IOException e) {
                logger.error("流关闭出错!" + e.getMessage());
                throw e;
            }
        }

        return returnList;
    }

    /**
     * 数据处理方法
     *
     * @param modelMap 模板map
     */
    public void handleDoc(Map<String, Object> modelMap, List<String[]> dataList) throws ServiceException {
        // Dispatch is on the runtime class of SubTasks. isInstance(new HashMap()) is true only
        // when that class is HashMap or one of its supertypes, and likewise for ArrayList. A
        // LinkedHashMap or any other list class therefore matches neither branch, and the batch is
        // not saved.
        Class<?> subTasksClass = modelMap.get("SubTasks").getClass();
        try {
            if (subTasksClass.isInstance(new HashMap<String, Object>())) {
                Map<String, Object> taskMap = (Map<String, Object>) modelMap.get("SubTasks");
                this.handleSubTask(taskMap, dataList);
            } else if (subTasksClass.isInstance(new ArrayList<Map<String, Object>>())) {
                List<Map<String, Object>> list = (List<Map<String, Object>>) modelMap.get("SubTasks");
                for (Map<String, Object> taskMap : list) {
                    this.handleSubTask(taskMap, dataList);
                }
            }
        } catch (Exception e) {
            // Every failure is rewrapped as a ServiceException with code 1. The message of an
            // inner ServiceException is kept; anything else gets the generic message, including
            // save errors, which arrive wrapped in InvocationTargetException from Method.invoke.
            logger.error("文件导入异常，原因：" + e.getMessage());
            String errorMsg = "读取文件录入数据失败";
            if (e instanceof ServiceException) {
                errorMsg = ((ServiceException) e).getErrorMsg();
            }
            e.printStackTrace();
            throw new ServiceException(1, errorMsg);
        }
    }

    /**
     * 返回文件集合
     *
     * @param filePath 文件路径
     *                 fileName 文件名称
     *                 modelMap 模板map
     * @return List<File>文件集合
     */
    public List<File> getAllFile(String filePath, String fileName, Map<String, Object> modelMap, boolean flag, String jobName) throws ServiceException {
        List<File> flist = new ArrayList<File>();
        // 判断filepath路径下的所有文件，还是一个文件
        if (fileName.contains(Constants.ASTERISK_TARGET)) {
            logger.info("导入" + filePath + "路径下所有的文件!");
            File folder = new File(filePath);
            if (!folder.isDirectory()) {
                throw new ServiceException(1, "需要导入文件夹下所有文件，但" + filePath + "该路径不是一个文件夹！");
            }
            // The top-level listing only guards against an empty folder. The actual list comes
            // from readAllFile, which also collects files in subdirectories and applies no
            // modification-date check.
            File[] files = folder.listFiles();
            if (null != files && files.length != 0) {
                // 动态获取文件集合，包含子文件
                flist = readAllFile(filePath, new ArrayList<File>());
            } else {
                throw new ServiceException(1, filePath + "该路径下没有文件需要导入！");
            }
        } else {// 导入单个文件
            String fullPath = filePath + File.separator + fileName;
            logger.info("导入单个文件：" + fullPath);
            File file = new File(fullPath);
            if (!file.exists()) {
                logger.info("文件【" + fileName + "】，在路径：" + filePath + "下不存在！");
                throw new ServiceException(1, "文件【" + fileName + "】，在路径：" + filePath + "下不存在！");
            }

            // Setting flag to true bypasses the ModifyBasis date check. Otherwise, a file not
            // modified today aborts the whole import with a ServiceException instead of being
            // skipped.
            if (!flag && !this.executeByModify(file, modelMap)) {
                logger.info("文件【" + fileName + "】最后修改时间与当前日期不一致，无需导入！");
                throw new ServiceException(1, "文件【" + fileName + "】最后修改时间与当前日期不一致，无需导入！");
            } else {
                flist.add(file);
            }
        }

        logger.info("这次导入的文件总个数：" + flist.size());

        return flist;
    }

    /**
     * 删除数据方法
     *
     * @param modelMap 模板map
     * @throws ServiceException
     */
    public void delete(Map<String, Object> modelMap) throws ServiceException {
        logger.info("首先删除数据库里的旧数据！");
        Class<?> subTasksClass = modelMap.get("SubTasks").getClass();
        try {
            if (subTasksClass.isInstance(new HashMap<String, Object>())) {
                Map<String, Object> taskMap = (Map<String, Object>) modelMap.get("SubTasks");
                String className = (String) taskMap.get("Table");

                // Bean name derivation: a Table of com.example.entity.TradeDetail gives
                // TradeDetailRepository and then tradeDetailRepository, with only the first letter
                // lowercased.
                String daoClassName = className.split("\\.")[className.split("\\.").length - 1] + "Repository";
                String repository = daoClassName.charAt(0) + "";
                repository = repository.toLowerCase() + daoClassName.substring(1, daoClassName.length());
                Object objectRepository = SpringUtils.getBean(repository);
                Class<?> repositoryClass = objectRepository.getClass();
                // getDeclaredMethod finds only methods declared by the bean's runtime class
                // itself, not inherited ones, and deleteAll must take no parameters. Otherwise the
                // NoSuchMethodException is wrapped below.
                Method deleteMethod = repositoryClass.getDeclaredMethod("deleteAll");
                deleteMethod.invoke(objectRepository);
            } else if (subTasksClass.isInstance(new ArrayList<Map<String, Object>>())) {
                List<Map<String, Object>> list = (List<Map<String, Object>>) modelMap.get("SubTasks");
                for (Map<String, Object> taskMap : list) {
                    String className = (String) taskMap.get("Table");

                    String daoClassName = className.split("\\.")[className.split("\\.").length - 1] + "Repository";
                    String repository = daoClassName.charAt(0) + "";
                    repository = repository.toLowerCase() + daoClassName.substring(1, daoClassName.length());
                    Object objectRepository = SpringUtils.getBean(repository);
                    Class<?> repositoryClass = objectRepository.getClass();
                    Method deleteMethod = repositoryClass.getDeclaredMethod("deleteAll");
                    deleteMethod.invoke(objectRepository);
                }
            }
            logger.info("删除数据库里的旧数据成功！");
        } catch (Exception e) {
            logger.error("文件导入异常，原因：" + e.getMessage());
            String errorMsg = "读取文件录入数据失败";
            if (e instanceof ServiceException) {
                errorMsg = ((ServiceException) e).getErrorMsg();
            }
            e.printStackTrace();
            throw new ServiceException(1, errorMsg);
        }
    }

    /**
     * 子任务处理，taskMap为具体的任务配置，sourceDataList为选出的数据
     */
    public boolean handleSubTask(Map<String, Object> taskMap, List<String[]> sourceDataList) throws Exception {
        // Maps each SourceName to its column config; when a SourceName repeats, the last entry
        // wins.
        Map<String, Map<String, Object>> fieldInfo = new HashMap<String, Map<String, Object>>();
        String className = (String) taskMap.get("Table");

        String daoClassName = className.split("\\.")[className.split("\\.").length - 1] + "Repository";

        // Table must be a fully qualified entity class name that Class.forName can load.
        Class<?> beanClass = Class.forName(className);
        List<Map<String, Object>> list = (List<Map<String, Object>>) taskMap.get("Columns");
        List<Map<String, Object>> defaultList = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> columnMap : list) {
            // Columns whose SourceName is "DefaultValue" take a fixed Value instead of a row cell
            // and are applied after the mapped cells.
            if ("DefaultValue".equals(columnMap.get("SourceName"))) {
                defaultList.add(columnMap);
            }
            fieldInfo.put((String) columnMap.get("SourceName"), columnMap);
        }

        String repository = daoClassName.charAt(0) + "";
        repository = repository.toLowerCase() + daoClassName.substring(1, daoClassName.length());
        Object objectRepository = SpringUtils.getBean(repository);
        Class<?> repositoryClass = objectRepository.getClass();

        // save(Iterable) must be declared on the repository's runtime class; the whole batch is
        // saved in a single call.
        Method saveMethod = repositoryClass.getDeclaredMethod("save", Iterable.class);
        List<Object> resultList = new ArrayList<Object>();
        for (String array[] : sourceDataList) {
            Object object = this.structureObject(beanClass, array, fieldInfo, defaultList);
            resultList.add(object);
        }
        saveMethod.invoke(objectRepository, resultList);

        return true;
    }

    /**
     * 反射处理，实例化录库对象
     *
     * @param beanClass   录库对象的类
     * @param array       记录行
     * @param fieldInfo   属性
     * @param defaultList 默认值
     */
    public Object structureObject(Class<?> beanClass, String[] array, Map<String, Map<String, Object>> fieldInfo, List<Map<String, Object>> defaultList) throws Exception {
        // newInstance needs an accessible no-argument constructor on the entity class.
        Object object = beanClass.newInstance();
        for (int i = 0; i < array.length; i++) {
            // Cells are matched by position: index i is converted with StringUtils.convertToString
            // and looked up among the SourceName keys. Cells without a mapping are ignored, and so
            // are mapped SourceNames beyond the row's length.
            Map<String, Object> fieldMap = fieldInfo.get(StringUtils.convertToString(i));
            if (null == fieldMap) {
                continue;
            }
            String fieldName = (String) fieldMap.get("TargetName");

            Field field = beanClass.getDeclaredField(fieldName);
            if (null != field) {
                field.setAccessible(true);
                // String fields lose every space, including inner ones (" A B " becomes "AB"), and
                // null becomes "". Fields of types other than String and BigDecimal are not set
                // and keep their default value.
                if (field.getType() == String.class) {
                    field.set(object, array[i] == null ? "" : array[i].replace(" ", ""));
                } else if (field.getType() == BigDecimal.class) {
                    // A null or blank cell becomes BigDecimal.ZERO; continue skips only this cell.
                    if (null == array[i] || "".equals(array[i].trim())) {//如果处理bigDecimal时为空
                        field.set(object, BigDecimal.ZERO);
                        continue;
                    }

                    try {
                        // Spaces are stripped before parsing, so "1 234.50" becomes 1234.50. A
                        // non-numeric value raises a ServiceException that carries the parse
                        // message.
                        field.set(object, new BigDecimal(StringUtils.convertToString(array[i].replace(" ", ""))));
                    } catch (Exception e) {
                        logger.error("处理失败的字段，第" + i + "个，值是：" + array[i]);
                        e.printStackTrace();
                        throw new ServiceException(1, e.getMessage());
                    }
                }
            }
        }

        // Defaults run after the row cells, so they override a mapped cell for the same field.
        // Value is set as a String, so the target field must accept one.
        for (Map<String, Object> defaultMap : defaultList) {
            String fieldName = (String) defaultMap.get("TargetName");
            Field field = beanClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(object, (String) defaultMap.get("Value"));
        }

        return object;
    }
}
