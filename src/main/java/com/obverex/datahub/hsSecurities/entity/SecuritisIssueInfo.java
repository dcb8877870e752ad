/*
 * JPA entity mapping one row of t_securitis_issue_info: a security code with its capital type,
 * security type, total and flow equity counts, and trade market. Hibernate reads and writes the
 * annotated fields. Callers go through plain getters and setters that store values as given, so
 * the @Length and @Digits limits apply only when a Bean Validation check runs.
 */
package com.obverex.datahub.hsSecurities.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

/**
 * The unique constraint covers only id, so several rows may share one securityID.
 */
@Entity
@Table(name = "t_securitis_issue_info", uniqueConstraints = @UniqueConstraint(columnNames = "id"))
public class SecuritisIssueInfo implements Serializable{

    /**
     * Kept at 1L so serialized instances stay readable; changing it makes streams written earlier
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primitive long: an unsaved entity reads 0 until the IDENTITY insert assigns the key.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private long id;

    /**
     * Allows up to 20 characters, twice the 10 used by the securities entities.
     */
    @Column(name = "security_id", length = 20)
    @Length(min = 0, max = 20)
    private String securityID;

    @Column(name = "capital_type", length = 1)
    @Length(min = 0, max = 1)
    private String capitalType;

    //证券类别
    @Column(name = "security_type", length = 8)
    @Length(min = 0, max = 8)
    private String securityType;

    //总股本
    @Column(name = "total_equity", precision = 22)
    @Digits(integer = 15, fraction = 0)
    private BigDecimal totalEquity;

    //流通股本
    @Column(name = "flow_equity", precision = 15)
    @Digits(integer = 15, fraction = 0)
    private BigDecimal flowEquity;

    //交易市场
    @Column(name = "trade_market", length = 1)
    @Length(min = 0, max = 1)
    private String tradeMarket;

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

    public String getCapitalType() {
        return capitalType;
    }

    public void setCapitalType(String capitalType) {
        this.capitalType = capitalType;
    }

    public String getSecurityType() {
        return securityType;
    }

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }

    public BigDecimal getTotalEquity() {
        return totalEquity;
    }

    /**
     * Stores anything. Validation then rejects a fractional count such as 1234.5, or one with 16
     * integer digits, even though the column's precision of 22 could hold it.
     */
    public void setTotalEquity(BigDecimal totalEquity) {
        this.totalEquity = totalEquity;
    }

    public BigDecimal getFlowEquity() {
        return flowEquity;
    }

    /**
     * Same rule as totalEquity; the setter checks nothing, and validation runs separately.
     */
    public void setFlowEquity(BigDecimal flowEquity) {
        // Here the column precision of 15 equals the validated integer limit, unlike
        // total_equity's 22.
        this.flowEquity = flowEquity;
    }

    public String getTradeMarket() {
        return tradeMarket;
    }

    /**
     * Like capitalType, limited to one character, with no check against a set of allowed codes.
     */
    public void setTradeMarket(String tradeMarket) {
        this.tradeMarket = tradeMarket;
    }
}
