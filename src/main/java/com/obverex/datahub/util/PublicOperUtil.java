/*
 * Replaces a date placeholder in a configured string: [yyyyMMdd] becomes the current date,
 * otherwise [MMdd] becomes the current month and day.
 */
package com.obverex.datahub.util;

/** 
 * @ClassName: PublicOperUtil 
 * @Description: 公共操作
 */
public class PublicOperUtil {

    public static String replaceTarget(String originalStr){
        String  resultStr = null;
        // Only one placeholder kind is replaced, so with both present [MMdd] stays. A null
        // argument throws NullPointerException.
        if(originalStr.contains(Constants.TARGET_YYYYMMDD)){
            resultStr = originalStr.replace(Constants.TARGET_YYYYMMDD, DateUtils.currentDate());
        }else if (originalStr.contains(Constants.TARGET_MMDD)) {
            resultStr = originalStr.replace(Constants.TARGET_MMDD, DateUtils.getDateByFormat("MMdd"));
        }else{
            resultStr = originalStr ;
        }
        return resultStr;
    }
    
    
}
