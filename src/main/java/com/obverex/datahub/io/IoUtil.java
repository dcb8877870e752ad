package com.obverex.datahub.io;

/**
 * IO工具类
 * 
 */
public class IoUtil {
}
