/*
 * Pairs a yes constant with the string code "1" and a no constant with "0".
 */
package com.obverex.datahub.enums;

public enum  IsNotEnum {
    CN_YES("1"),
    CN_NO("0");
    private String stringValue;
    private IsNotEnum(String stringValue){
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
