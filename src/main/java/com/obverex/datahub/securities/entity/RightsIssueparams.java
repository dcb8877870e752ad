/*
 * JPA entity for t_sz_rights_issueparams, where each row is one rights-issue offer. It links the
 * offer's code and short name to the underlying stock code, with the issue price and the offer
 * period as two string dates.
 */
package com.obverex.datahub.securities.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

/**
 * 配股业务信息
 */
@Entity
@Table(name = "t_sz_rights_issueparams")
public class RightsIssueparams implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Primitive long with identity generation, so 0 means not yet saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private long id;

    @Column(name = "security_id", length = 10)
    @Length(min = 0, max = 10)
    private String securityID;//证券代码

    @Column(name = "symbol", length = 50)
    @Length(min = 0, max = 50)
    private String symbol;//证券简称

    /**
     * Has the same ten-character limit as securityID, so any code stored in one column fits the
     * other.
     */
    @Column(name = "underlying_security_id", length = 10)
    @Length(min = 0, max = 10)
    private String underlyingSecurityID;//正股代码

    @Column(name = "rights_issue_price", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal rightsIssuePrice;//配股价格

    /**
     * Start and end are separate strings, and nothing here checks that the start is not after the
     * end.
     */
    @Column(name = "start_date", length = 8)
    @Length(min = 0, max = 8)
    private String startDate;//开始日期

    @Column(name = "end_date", length = 8)
    @Length(min = 0, max = 8)
    private String endDate;//结束日期

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSecurityID() {
        return securityID;
    }

    public void setSecurityID(String securityID) {
        this.securityID = securityID;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getUnderlyingSecurityID() {
        return underlyingSecurityID;
    }

    public void setUnderlyingSecurityID(String underlyingSecurityID) {
        this.underlyingSecurityID = underlyingSecurityID;
    }

    public BigDecimal getRightsIssuePrice() {
        return rightsIssuePrice;
    }

    public void setRightsIssuePrice(BigDecimal rightsIssuePrice) {
        this.rightsIssuePrice = rightsIssuePrice;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
