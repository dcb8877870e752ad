/*
 * Pairs a failure constant with code "1" and a success constant with "2", so "1" here means the
 * opposite of IsNotEnum's "1".
 */
package com.obverex.datahub.enums;

public enum  JobResultEnum {
    CN_Fail("1"),
    CN_SUCCESS("2");
    private String stringValue;
    private JobResultEnum(String stringValue){
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
