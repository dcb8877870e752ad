/*
 * String codes for job status, concurrency and start/stop flags, the job-data key and the sign-in
 * and sign-out job names, plus helpers that build a daily cron expression and read a class's Named
 * value.
 */
package com.obverex.datahub.quartz;

import java.lang.annotation.Annotation;

import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;

public class JobConstants {

	/** 任务运行中 **/
	public static final String STATUS_RUNNING = "1";
	/** 任务未运行 **/
	public static final String STATUS_NOT_RUNNING = "0";
	/** 可并发 **/
	public static final String CONCURRENT_IS = "1";
	/** 不可并发 **/
	public static final String CONCURRENT_NOT = "0";
	
	/**启动**/
	public static final String START = "1";
	/**停用**/
	public static final String STOP = "0";

	/**
	 * IJobListener reads the ScheduleJob from the merged job data map under this key.
	 */
	public static final String JOB_STRING = "scheduleJob";

	/** 签到执行任务名 **/
	public static final String SIGN_IN_JOB_NAME =  "signUp";
	
	/** 签退执行任务名 **/
	public static final String SIGN_OUT_JOB_NAME = "signOff";
	
	/**
	 * 
	* 方法说明：获取quartz执行表达式
	* @param time
	* @return String
	 */
	public static String getCronScript(String time) {
		if (StringUtils.isBlank(time)) {
			// Blank input gives null, not an expression.
			return null;
		}
		String[] str = time.split(":");
		// Reverses an H:M:S string into Quartz's seconds-first order, e.g. "08:30:15" becomes "15
		// 30 08 * * ?", which fires daily at 08:30:15; input with fewer than three parts throws
		// ArrayIndexOutOfBoundsException.
		return str[2] + " " +  str[1] + " " + str[0] + " * * ?";
	}
	
	/**
	 * 
	 * 方法说明：获取spring容器中实例名称
	 * @param clazz
	 * @return String
	 */
	public static String getSpringId(Class<?> clazz) {
		String springId = "";
		Annotation[] ans = clazz.getAnnotations();
		// Returns the class's Named value, or an empty string if the class has no such annotation.
		for (Annotation an : ans) {
			if (an instanceof Named) {
				springId = ((Named) an).value();
			}
		}
		return springId;
	}
}
