/*
 * Pairs the two exchange source constants with the codes "SHSE" and "SZSE", which are four
 * characters each.
 */
package com.obverex.datahub.enums;

public enum  dataSourceIdEnum {
    DS_SHSE("SHSE"),
    DS_SZSE("SZSE");
    private String stringValue;
    private dataSourceIdEnum(String stringValue){
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
