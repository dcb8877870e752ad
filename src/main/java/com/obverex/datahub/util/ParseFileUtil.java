/*
 * Reads delimited text, DBF and Excel files into lists holding one String array per row. Each
 * public reader returns null when the file does not exist. Unless flag is true, it also returns
 * null when executeByModify rejects the file's last-modified date. Otherwise it returns the rows,
 * and errors while reading are logged while the rows gathered so far are returned. The text and
 * Excel readers skip rows before the StartLine setting (default 2), but the DBF reader returns
 * every record. Streams and workbooks are closed in finally blocks through closeQuietly.
 */
package com.obverex.datahub.util;

import com.linuxense.javadbf.DBFReader;
import com.obverex.datahub.enums.IsNotEnum;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/** 
 * @ClassName: ParseFileUtil 
 * @Description: 解析文件公共方法
 *
 */
public class ParseFileUtil {

    private static Logger logger = Logger.getLogger(ParseFileUtil.class);
    
    /**
     * Splits each line on the Separator setting and decodes the file as GBK.
     */
    public static List<String[]> readTxtFile(String filePath, Map<String,Object> modelMap, boolean flag){
        List<String[]> resultList = new ArrayList<String[]>();
        String separator = StringUtils.convertToString(modelMap.get("Separator"));
        String startLine = StringUtils.convertToString(modelMap.get(Constants.START_LINE));
        int start = Constants.DEFAULT_START;
        if (null != PsUtil.convertToNull(startLine)) {
            start = Integer.valueOf(startLine);
        }
        InputStreamReader read = null;
        try {
            String encoding="GBK";
            File file = new File(filePath);
            // A path that does not exist makes both tests true, so it returns null.
            if (!file.isFile() && !file.exists()) {
                logger.info("文件路径："+ filePath + "对应文件不存在！" );
                return null;
            } 
            // When flag is true the modification-date check is bypassed.
            if(!flag && !executeByModify(file, modelMap)){
                logger.info("该文件最后修改时间与当前日期不一致，无需导入！");
                return null;
            }
            logger.info("从第【"+start+"】行开始读取文件");
            read = new InputStreamReader(new FileInputStream(file),encoding);//考虑到编码格式
            LineNumberReader bufferedReader = new LineNumberReader(read);
            String lineTxt = null;
            String[] array;
            while((lineTxt = bufferedReader.readLine()) != null){
                if(bufferedReader.getLineNumber() < start){
                    continue;
                }
                // The backslash makes a one-character separator such as "|" match literally (regex
                // "\|") instead of acting as regex alternation. split drops trailing empty fields,
                // so "a|b||" gives [a, b].
                array = lineTxt.split("\\" + separator);
                resultList.add(array);
            }
             
        } catch (Exception e) {
            // The rows read before the failure are still returned below.
            logger.info("读取文件内容出错！");
            e.printStackTrace();
        } finally {
            closeQuietly(read);
        }

        return resultList;

    }
    
    
    /**
     * Returns every DBF record with no StartLine skipping, and GBK is used to decode character
     * fields.
     */
    public static List<String[]> readDbfFile(String filePath, Map<String,Object> modelMap, boolean flag){
        List<String[]> resultList = new ArrayList<String[]>();
        File file = new File(filePath);
        FileInputStream fis = null;
        try {
            if(!file.exists()){
                logger.info("文件路径："+ filePath + "对应文件不存在！" );
                return null;
            }
            if(!flag && !executeByModify(file, modelMap)){
                logger.info("该文件最后修改时间与当前日期不一致，无需导入！");
                return null;
            }
            fis = new FileInputStream(file);  
            DBFReader reader = new DBFReader(fis);
            reader.setCharactersetName("GBK");
            Object[] rowValues; 
            // nextRecord returns null at the end of the file, and each record yields an array as
            // long as its field count.
            while(( rowValues = reader.nextRecord()) != null){
               String[] resultArr = new String[rowValues.length];
               for (int i = 0; i < rowValues.length; i++) {
                   Object obj =  rowValues[i];
                   // A null, empty or whitespace-only value becomes "", so "   " gives "". Other
                   // values keep their untrimmed text.
                   if(null == obj || "".equals(obj) || "".equals(StringUtils.convertToString(obj).trim())){
                       resultArr[i] = "";
                       continue;
                   }
                   resultArr[i] = StringUtils.convertToString(obj);
               }
               resultList.add(resultArr);
            }
        } catch (Exception e) {
            logger.error("读取dbf文件异常，原因："+e.getMessage());
            e.printStackTrace();
        } finally {
            closeQuietly(fis);
        }
        return resultList ;
    }
    
    /**
     * Returns null for a missing file or a failed date check. Otherwise it returns what
     * getExcelData produced.
     */
    public static List<String[]> readExcelFile(String filePath, Map<String,Object> modelMap, boolean flag){
        List<String[]> resultList = new ArrayList<String[]>();
        try {
            File file = new File(filePath);
            if(!file.exists()){
                logger.info("文件路径："+ filePath + "对应文件不存在！" );
                return null;
            }
            if(!flag && !executeByModify(file, modelMap)){
                logger.info("该文件最后修改时间与当前日期不一致，无需导入！");
                return null;
            }
            // getExcelData catches its own errors, so a read failure here gives an empty or
            // partial list rather than null.
            resultList = getExcelData(file, modelMap);   
        }  catch (Exception e) {  
            logger.error("获取excel文件异常！");
            e.printStackTrace();  
        } 
        return resultList; 
       
    }
    
    
    //获取Excel文件的数据  
    private static List<String[]> getExcelData(File file,Map<String,Object> modelMap){
        List<String[]> returnList = new ArrayList<String[]>();
        int startLine = Constants.DEFAULT_START;
        // A missing key gives the text "null", which keeps the default.
        String line = String.valueOf(modelMap.get(Constants.START_LINE));
        // A blank value also keeps the default, because convertToNull maps blanks to null.
        if (!"null".equalsIgnoreCase(line) && null != PsUtil.convertToNull(line) ){
            startLine = Integer.valueOf(line);
        }
        logger.info("从第【"+startLine+"】行开始读取文件");
        Workbook xssfWorkbook = null ;
        try {
            // 只读打开：关闭时不回写源文件
            xssfWorkbook = WorkbookFactory.create(file, null, true);
            String[] array = null;
            // 读取Sheet 0 ~ length  
            for (int numSheet = 0; numSheet < xssfWorkbook.getNumberOfSheets(); numSheet ++){  
                Sheet xssfSheet = xssfWorkbook.getSheetAt(numSheet);  
                if( xssfSheet == null ) {continue;}  
                // 读取Row startLine - lastRowNum  
                for (int rowNum = startLine-1; rowNum <= xssfSheet.getLastRowNum(); rowNum ++){  
                    Row xssfRow = xssfSheet.getRow(rowNum);  
                    // Missing rows add no entry, so list positions do not match sheet row numbers.
                    if( xssfRow == null ) {continue;}  
                    // 按列下标存放，空单元格保留为null
                    array = new String[Math.max(xssfRow.getLastCellNum(), 0)];
                    // 读取每个cell的值  
                    for (int j = xssfRow.getFirstCellNum(); j < xssfRow.getLastCellNum(); j ++){
                        Cell cell = xssfRow.getCell(j);
                        // toString gives POI's display text, so a numeric cell holding 3 becomes
                        // "3.0".
                        array[j] = cell == null ? null : cell.toString();
                    } 
                    returnList.add(array);
                } 
            }
        } catch (IOException e) {
            logger.error("读取excel文件异常，原因："+e.getMessage());
        }catch(Exception e) {
            logger.error("读取excel文件异常，原因："+e.getMessage());
        } finally {
            closeQuietly(xssfWorkbook);
        }
        return returnList;  
    }
    
    /**
    * @Title: executeByModify
    * @Description: ModifyBasis为是时，比较文件最后修改日期和当前日期，相等则继续，不相等则直接return
    * @param file
    * @param modelMap
    * @return
    * @throws:
    */
    public static boolean executeByModify(File file, Map<String,Object> modelMap){
        // A missing key becomes the text "null", which then fails the comparison below unless that
        // is the yes value.
        String modifyBasis = String.valueOf(modelMap.get(Constants.MODIFY_BASIS));
        logger.info("xml中配置的ModifyBasis：【" + modifyBasis + "】");
        // The date is checked only when ModifyBasis equals the yes value, and any other setting
        // accepts the file.
        if(IsNotEnum.CN_YES.getStringValue().equals(modifyBasis)){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");// 当前日期格式
            Calendar cal = Calendar.getInstance();
            // The last-modified time is formatted as yyyyMMdd in the default time zone. It must
            // equal DateUtils.currentDate() exactly as text.
            cal.setTimeInMillis(file.lastModified());
            String date =  sdf.format(cal.getTime());
            logger.info("文件【" + file.getName() +"】最后修改时间：【"+ date + "】");
            if(!DateUtils.currentDate().equals(date)){
                logger.info("文件【" + file.getName() +"】最后修改时间：【"+ date + "】与当前日期【"+DateUtils.currentDate()+ "】不符！");
                return false;
            }
        }
        return true;
    }

    /** 关闭文件，关闭出错只记录日志 */
    private static void closeQuietly(Closeable closeable) {
        // A null argument is ignored, so callers can pass a resource whose opening failed.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            logger.error("关闭文件异常，原因："+e.getMessage());
        }
    }

}
