package com.obverex.datahub.util;

/**
 * @ClassName: StringUtils
 * @Description: 字符串操作
 */
public class StringUtils {

	/** null为""，其余取其文本 */
	public static String convertToString(Object obj) {
		return obj == null ? "" : obj.toString();
	}
}
