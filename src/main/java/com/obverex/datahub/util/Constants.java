package com.obverex.datahub.util;

/** 
 * @ClassName: Constants 
 * @Description:  系统静态变量
 */
public class Constants {
	
	/**
     * 执行测试
     */
    public final static String CONST_TEST = "test";
    /** 目录替换：[yyyyMMdd] */
    public final static String TARGET_YYYYMMDD = "[yyyyMMdd]";
    /** 目录替换：[MMdd] */
    public final static String TARGET_MMDD = "[MMdd]";
    /** xml中 对应的*的配置 */
    public static final String ASTERISK_TARGET = "*";
    /** xml中 StartLine配置常量 */
    public static final String START_LINE = "StartLine";
    /** xml中 EndLine配置常量 */
    public static final String END_LINE = "EndLine";
    /** xml中 ModifyBasis配置常量 */
    public static final String MODIFY_BASIS = "ModifyBasis";
    /** StartLine默认值  */
    public static final int DEFAULT_START = 2;
    /** EndLine默认值  */
    public static final int DEFAULT_END = -1;
    
    
    public static final String IS_START = "is_start";
	public final static  String LOG_FLAG =  "logFlag";
	
	  /**
     * 常量  1
     */
    public final static String  CONST_ONE = "1";
	
	 /**
     * 导数标识
     */
    public final static String  OPERATE_SUCC = "0";
    /**
     * Same text as CONST_ONE; the two are told apart only by where they are used.
     */
    public final static String  OPERATE_FAIL = "1";

    /**
     * 数据库类型
     * Database type names are compared with the lower-cased dbType in DBUtils.getConnection, so
     * these values must stay lower case.
     */
    public final static String MYSQL = "mysql";
    /**
     * Same lower-case rule as MYSQL.
     */
    public final static String SQLSERVER = "sqlserver";
    /**
     * Same lower-case rule as MYSQL.
     */
    public final static String ORACLE = "oracle";
    	
}
