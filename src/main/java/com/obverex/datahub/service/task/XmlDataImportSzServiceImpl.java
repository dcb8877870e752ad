/*
 * Imports XML-described data into database tables by reflection. importXmlInfo loads the schedule
 * job, refuses a job already handled today, parses the task XML and hands each SubTasks entry to
 * handleFile. handleFile reads one source file, or every file in a folder, into row maps, empties
 * the target repository with deleteAll, then calls handleSubTask per file. handleSubTask can
 * flatten nested rows with generateObject, builds entities with structureObject, saves them in
 * batches on the TaskExecutor and waits for every batch before logging success.
 */
package com.obverex.datahub.service.task;

import com.dev.framework.core.concurrent.TaskExecutor;
import com.dev.framework.core.configure.Configuration;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.datahub.entity.quartz.ScheduleJob;
import com.obverex.datahub.quartz.SpringUtils;
import com.obverex.datahub.repository.ScheduleJobRepository;
import com.obverex.datahub.service.DataHubOperateLogService;
import com.obverex.datahub.util.Constants;
import com.obverex.datahub.util.DateUtils;
import com.obverex.datahub.util.ParseXmlUtil;
import com.obverex.datahub.util.PublicOperUtil;
import com.obverex.datahub.util.StringUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;

import org.apache.log4j.Logger;

/**
 * XML文档数据填充
 * 
 * 策略：
 * 		通过类反射的方法  将数据填充到表中
 */
@Named("xmlDataImportSzService")
public class XmlDataImportSzServiceImpl implements XmlDataImportSzService {
	
	private Logger logger = Logger.getLogger(XmlDataImportSzServiceImpl.class);
	
	@Inject 
	EntityManager em;
	@Inject
	private ScheduleJobRepository scheduleJobRepository;
	@Inject
	private Configuration configuration;
	@Inject
	private TaskExecutor taskExecutor;
	@Inject
	private DataHubOperateLogService operateLogService;
	
	@Override
	public void importXmlInfo(String fileName,String filePath, String xml, String jobID) throws ServiceException {
		
		// jobID must parse as a long. Work goes on only when the job exists and its handle date is
		// unset or not today's date; otherwise, including a missing job, the already-handled
		// exception is thrown.
		ScheduleJob job = scheduleJobRepository.findOne(Long.valueOf(jobID));
		//每个任务当天只处理一次
		if (null != job && (null == job.getHandleDate() || !job.getHandleDate().equals(DateUtils.currentDate()))) {
			
			filePath = PublicOperUtil.replaceTarget(filePath);
			fileName = PublicOperUtil.replaceTarget(fileName);
			
			try {
				
				// The slice of the trimmed text drops its first nine characters and ends three short
				// of its length: a trimmed length of 100 keeps characters 9 to 96.
				int endIndex = xml.trim().length()-3;
				Map<String, Object> modelMap = ParseXmlUtil.xml2map(xml.trim().substring(9, endIndex));

				// isInstance is true when the value's class is HashMap or ArrayList or a supertype
				// of it, so a SubTasks value of another class takes neither branch and no subtask
				// runs.
				Class<?> subTasksClass = modelMap.get("SubTasks").getClass();
				if (subTasksClass.isInstance(new HashMap<String, Object>())) {
					Map<String, Object> taskMap = (Map<String, Object>) modelMap.get("SubTasks");
					
					handleFile(fileName,filePath,xml,taskMap,job.getJobName());
				} else if (subTasksClass.isInstance(new ArrayList<String>())) {
					List<Map<String, Object>> list = (List<Map<String, Object>>) modelMap.get("SubTasks");
					for (Map<String, Object> taskMap : list) {
						handleFile(fileName,filePath,xml,taskMap,job.getJobName());
					}
				}

			} catch (Exception e) {
				logger.error("读取xml文件失败" + e.getMessage());
				String errorMsg = "读取文件录入数据失败";
				// A ServiceException, such as one from handleFile, puts its own message in the
				// failure log; any other exception logs the generic text, and the caller always
				// gets the generic code 1 exception.
				if(e instanceof ServiceException){
					errorMsg = ((ServiceException) e).getErrorMsg();
				}
				operateLogService.generateLog(new String[]{job.getJobName(),fileName,null,null,Constants.OPERATE_FAIL,errorMsg});
				e.printStackTrace();
				throw new ServiceException(1, "读取文件录入数据失败");
			}
		}else{
			throw new ServiceException(1, "该任务当天已处理");
		}
		
		// Reaching here means every subtask ran; completion is reported by throwing
		// ServiceException with code 2, so callers must treat that code as success.
		throw new ServiceException(2, "成功！");
	}
	
	public void handleFile(String fileName,String filePath, String xml, Map<String, Object> taskMap,String jobName) throws ServiceException {
		
		String daoClassName = getDaoName(taskMap);
		
		Object objectRepository = SpringUtils.getBean(daoClassName);
		Class<?> repositoryClass = objectRepository.getClass();
		
		try {
			
			//读取所有文件，文件名与其数据
			Map<String, List<Map<String, Object>>> sourceMap = new LinkedHashMap<String, List<Map<String, Object>>>();
			// When the part of the file name before the first dot equals
			// Constants.ASTERISK_TARGET, every entry under filePath is imported; otherwise only
			// filePath joined with fileName.
			if(null != fileName  && !"".equals(fileName) && Constants.ASTERISK_TARGET.equals(fileName.split("\\.")[0])){
				File folder = new File(filePath);
				if(!folder.isDirectory()){
					throw new ServiceException(1,"需要导入文件夹下所有文件，但"+filePath+"该路径不是一个文件夹！");
				}
			    
			    File[] files = folder.listFiles();
			    
			    if(null == files || files.length == 0){
			    	throw new ServiceException(1,filePath+"该路径下没有文件需要导入！");
			    }
			    
			    //逐个读取文件
			    for(File file : files){
			    	// Each entry is parsed into a list of row maps keyed by its name; a parse
			    	// failure stops the method before anything is deleted.
			    	String fullPath = filePath+File.separator+file.getName();
					String modelXml = ParseXmlUtil.XmlToString(fullPath);
					List<Map<String, Object>> sourceList = ParseXmlUtil.xml2List(modelXml);
					
					sourceMap.put(file.getName(), sourceList);
			    }
			}else{
				String fullPath = filePath+File.separator+fileName;
				String modelXml = ParseXmlUtil.XmlToString(fullPath);
				List<Map<String, Object>> sourceList = ParseXmlUtil.xml2List(modelXml);
				
				sourceMap.put(fileName, sourceList);
			}
			
			//清空表：所有文件读取解析成功后才删除旧数据
			Method deleteMethod = repositoryClass.getDeclaredMethod("deleteAll");
			// deleteAll runs once per subtask, so the rows of every file in sourceMap end up
			// together in a freshly emptied table, in the read order the LinkedHashMap keeps.
			deleteMethod.invoke(objectRepository);
			
			//逐个导入文件
			for(Map.Entry<String, List<Map<String, Object>>> source : sourceMap.entrySet()){
				handleSubTask(taskMap, source.getValue(), repositoryClass, objectRepository,source.getKey(),jobName);
			}
			
		} catch (Exception e) {
			logger.error("文件导入异常，原因："+e.getMessage());
			// Any failure, including an ExecutionException from a save batch, becomes a code 1
			// ServiceException carrying the original message.
			throw new ServiceException(1, "读取xml文件异常！原因："+e.getMessage());
		}
	}
	
	public void handleSubTask(Map<String, Object> taskMap,List<Map<String, Object>> sourceDataList,Class<?> repositoryClass,Object objectRepository, String fileName,String jobName) throws Exception {
		
		//当前批次待保存的对象
		List<Object> resultList = new ArrayList<Object>();	
		
		//无数据时不处理
		if(null == sourceDataList || sourceDataList.size() == 0){
			return ;
		}

		//源字段名与列配置的映射
		Map<String, Map<String, Object>> fieldInfo = new HashMap<String, Map<String, Object>>();
		
		String className = (String) taskMap.get("Table");
		
		//判断是否为分层数据，若为分层数据，则需要对数据进行转换
		String multilayer = (String)taskMap.get("Multilayer");
		// Only the exact string true turns on flattening, so the row count logged later is the
		// flattened count.
		if("true".equals(multilayer)){
			logger.info("XML格式为多层级，将进行数据转换！");
			//层级名称
			String headName = (String)taskMap.get("MultilayerName");
			//对数据对转换处理
			sourceDataList = generateObject(sourceDataList,headName);
		}
		
		//加载实体类
		Class<?> beanClass = Class.forName(className);
		
		//采用反射方法  将数据填充到类中
		List<Map<String, Object>> list = (List<Map<String, Object>>)taskMap.get("Columns");
		
		//填充默认值情况判断
		List<Map<String, Object>> defaultList = new ArrayList<Map<String,Object>>();
		// fieldInfo maps each column's SourceName to its config; columns whose SourceName is
		// DefaultValue are also collected to give every row a fixed value.
		for (Map<String, Object> columnMap : list) {
			if("DefaultValue".equals(columnMap.get("SourceName"))){
				defaultList.add(columnMap);
			}
			fieldInfo.put((String)columnMap.get("SourceName"),columnMap);
		}
		
		//数据保存方法
		final Method saveMethod = repositoryClass.getDeclaredMethod("save", Iterable.class);
		
		//分次保存数据时计数
		int rowNumber = 0;
		
		//每次保存的最大行数（默认为1000）
		int maxRowNumber = Integer.valueOf(configuration.getProperty("max_row_number","1000"));
		
		//各次保存的异步结果集合
		List<Future<?>> futureList = new ArrayList<Future<?>>();
		
		for (Map<String,Object> dataMap : sourceDataList) {
			// A batch is flushed each time rowNumber reaches a multiple of maxRowNumber and at the
			// last row; 2500 rows with a size of 1000 give batches of 1000, 1000 and 500.
			rowNumber ++;
			
			//组装保存的对象
			Object object = structureObject(dataMap, beanClass, fieldInfo,defaultList);
			
			resultList.add(object);
			
			//分次保存数据
			if(rowNumber%maxRowNumber==0 || (rowNumber == sourceDataList.size() && resultList.size()>0)){
				
				//复制当前批次数据
				List<Object> objList = new ArrayList<Object>();
				// The batch is copied because resultList is cleared right after submission while
				// the save may still be running.
				objList.addAll(resultList);
				
				//异步采用多线程方式保存数据
				Future<?> future = taskExecutor.execute(new Callable(){
					@Override
					public Object call() throws Exception {
						
						saveMethod.invoke(objectRepository, objList);
						
						return null;
					}
				});
				
				futureList.add(future);
				resultList.clear();
			}
		}
		
		//等待各次保存结束
		for(Future<?> future : futureList){
			// get blocks until each batch finishes and rethrows a failed save as
			// ExecutionException, so the success log below is written only when every batch saved.
			future.get();
		}
		
		//保存导入xml文件执行日志	
		operateLogService.generateLog(new String[]{jobName,fileName,String.valueOf(sourceDataList.size()),String.valueOf(sourceDataList.size()),Constants.OPERATE_SUCC,null});
		
	}
	
	public  Object structureObject(Map<String,Object> dataMap,Class<?> beanClass,Map<String, Map<String, Object>> fieldInfo,List<Map<String, Object>> defaultList) throws Exception{
		
		// beanClass needs an accessible no-argument constructor. Only data keys with a configured
		// column are copied, and only into String or BigDecimal fields; fields of other types stay
		// unset.
		Object object = beanClass.newInstance();
		
		for(Map.Entry<String, Object> entry : dataMap.entrySet()){
			String columnName = entry.getKey();
			
			Map<String,Object> fieldMap = fieldInfo.get(columnName);
			
			if(null != fieldMap){
				//表实体类的属性字段名称
				String fieldName = (String)fieldMap.get("TargetName");
				
				Field field = beanClass.getDeclaredField(fieldName);
				
				if(null == field){
					 continue;
				}
				
				field.setAccessible(true);
				
				//按字段类型（String、BigDecimal）进行数据填充
				if(field.getType() == String.class){
					field.set(object, entry.getValue());
				}else if(field.getType() == BigDecimal.class){
					// A null or empty value becomes BigDecimal.ZERO; other values go through
					// StringUtils.convertToString, so non-numeric text throws
					// NumberFormatException.
					if(null != entry.getValue() && !"".equals(entry.getValue())){
						field.set(object, new BigDecimal(StringUtils.convertToString(entry.getValue())));
					}else{
						field.set(object, BigDecimal.ZERO);
					}
				}
			}
		}
		
		//默认值填充
		for(Map<String,Object> defaultMap : defaultList){
			// Defaults run after the data loop and overwrite any value already set; they are
			// assigned as String, so their target fields must be String.
			String fieldName = (String)defaultMap.get("TargetName");
			
			Field field = beanClass.getDeclaredField(fieldName);
			
			field.setAccessible(true);
			
			field.set(object, (String)defaultMap.get("Value"));
		}
		
		return object;
	}
	
	private List<Map<String,Object>> generateObject(List<Map<String,Object>> sourceDataList,String headName){
		
		List<Map<String,Object>> resultList = new ArrayList<Map<String,Object>>();
		
		//数据分次抽取
		for(Map<String, Object> dataMap : sourceDataList){
			// With headName items, {id:1, items:[{a:x},{a:y}]} yields {a:x,id:1} and {a:y,id:1}; a
			// row without a non-empty items list is kept as one map of its own fields.
			Map<String, Object> firstDataMap = new HashMap<String, Object>();
			List<Map<String, Object>> secondDataList = new ArrayList<Map<String,Object>>();
			
			for(Map.Entry<String, Object> entry : dataMap.entrySet()){
				if((entry.getValue() instanceof ArrayList) && headName.equals(entry.getKey())){
					secondDataList = (List<Map<String, Object>>)entry.getValue();
				}else{
					firstDataMap.put(entry.getKey(), entry.getValue());
				}
			}
			
			if(null != secondDataList && secondDataList.size()!=0){
				for(Map<String,Object> secondMap : secondDataList){
					// putAll writes the parent fields into the child map itself, overwriting child
					// keys of the same name.
					secondMap.putAll(firstDataMap);
					resultList.add(secondMap);
				}
			}else{
				resultList.add(firstDataMap);
			}
		}
		
		return resultList;
	}

	/**
	 * 根据实体类名生成Repository的bean名称
	 * 
	 * @param taskMap
	 * @return
	 */
	public String getDaoName(Map<String, Object> taskMap){
		String className = (String) taskMap.get("Table");

		// Table com.x.entity.Position gives PositionRepository, then the first letter is
		// lowercased to positionRepository.
		className = className.split("\\.")[className.split("\\.").length-1]+"Repository";
		
		return (className.charAt(0)+"").toLowerCase()+className.substring(1,className.length());
	}
	
}
