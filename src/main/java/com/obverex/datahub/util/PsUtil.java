package com.obverex.datahub.util;

/** 
 * @ClassName: PsUtil 
 * @Description:常用操作 
 */
public class PsUtil {

	/**
	 * @Title: convertToNull
	 * @Description: 空，即为Null，非空（trim）
	 * @param str
	 * @return
	 * @throws:
	 */
	public static String convertToNull(String str) {
		// Null, empty and whitespace-only input all give null. Anything else is trimmed, e.g. "  5
		// " becomes "5".
		if (org.apache.commons.lang3.StringUtils.isBlank(str)) {
			return null;
		}else{
			return org.apache.commons.lang3.StringUtils.trim(str);
		}
	}
}
