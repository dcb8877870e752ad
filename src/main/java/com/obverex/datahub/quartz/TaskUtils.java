/*
 * Runs the method that a ScheduleJob names by reflection. The target object is the Spring bean
 * named by springId when that is set, else a new instance of beanClass; if neither produces an
 * object, the failure is logged and the call returns quietly. The first public method with the
 * configured name decides the call shape: a declared four-String overload invoked with the job's
 * params, or a declared no-argument method. Failures in the called method become
 * JobExecutionException, and for a ServiceException the message is its error code, which
 * IJobListener compares with the success value.
 */
package com.obverex.datahub.quartz;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.datahub.entity.quartz.ScheduleJob;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.JobExecutionException;
import org.springframework.aop.support.AopUtils;

public class TaskUtils {
	
	public static final Log log = LogFactory.getLog(TaskUtils.class);
	/**
	 * 方法说明：通过反射调用scheduleJob中定义的方法
	 * 
	 * @param scheduleJob
	 */
	public static void invokeMethod(ScheduleJob scheduleJob) throws JobExecutionException {
		Object object = null;
		Class clazz = null;
		// A non-blank springId takes priority over beanClass.
		if (StringUtils.isNotBlank(scheduleJob.getSpringId())) {
			object = SpringUtils.getBean(scheduleJob.getSpringId());
			clazz = object.getClass();
		} else if (StringUtils.isNotBlank(scheduleJob.getBeanClass())) {
			try {
				// beanClass needs an accessible no-argument constructor; any failure is logged and
				// leaves object null for the check below.
				clazz = Class.forName(scheduleJob.getBeanClass());
				object = clazz.newInstance();
			} catch (Exception e) {
				log.error("对象初始化失败", e);
			}
		}

		// Reached when both ids are blank or instantiation failed; no exception reaches Quartz in
		// this case.
		if (object == null) {
			log.error("任务名称 = [" + scheduleJob.getJobName() + "]---------------未启动成功，请检查是否配置正确！！！");
			return;
		}
		Class[] params = null;
		// getMethods includes inherited public methods; if no name matches, params stays null and
		// the no-argument branch runs.
		Method[] ms = clazz.getMethods();
		for (Method m : ms) {
			if (m.getName().equals(scheduleJob.getMethodName())) {
				params = m.getParameterTypes();
				break;
			}
		}
		Method method = null;
		if (params != null && (params.length > 0 && AopUtils.getTargetClass(params[0]).equals(AopUtils.getTargetClass(String.class)))) {
			try {
				// getDeclaredMethod finds only methods declared on this class, not inherited ones;
				// getParams() must supply four values, or invoke throws IllegalArgumentException,
				// which the generic catch below only logs.
				method = clazz.getDeclaredMethod(scheduleJob.getMethodName(), new Class[] { String.class, String.class, String.class, String.class });
				if (null != method) {
					try {
						method.invoke(object, (Object[]) scheduleJob.getParams());
					} catch (InvocationTargetException e) {
						Throwable throwable = e.getTargetException();
						if (throwable instanceof ServiceException) {
							// The error code becomes the JobExecutionException message, e.g. code
							// 0 gives the message "0".
							ServiceException serviceException = (ServiceException) e.getTargetException();
							log.info("serviceException异常：" + serviceException.getErrorMsg());
							throw new JobExecutionException(String.valueOf(serviceException.getErrorCode()));
						}
						// Any other failure of the method ends the job with that failure as its cause.
						throw new JobExecutionException(throwable);
					}
				}
			} catch (JobExecutionException e) {
				// Rethrown so that the generic Exception catch below does not swallow it.
				throw e;
			} catch (Exception e) {
				// Other failures here, such as a missing four-String method, are only logged.
				log.error("任务名称 = [" + scheduleJob.getJobName() + "]---------------未启动成功，方法名设置错误！！！");
			}
		}else{ 
			try {
				// Any failure here, including NoSuchMethodException when no method has the name,
				// becomes a JobExecutionException that carries only the original message, not the
				// cause.
				method = clazz.getDeclaredMethod(scheduleJob.getMethodName());
				if (null != method) {
					method.invoke(object);
				}
			} catch (Exception e) {
				throw new JobExecutionException(e.getMessage());
			}
			
		}
		
		
	}

}
