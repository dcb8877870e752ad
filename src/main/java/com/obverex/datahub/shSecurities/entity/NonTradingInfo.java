/*
 * JPA entity for t_sh_non_trading_info, where each row is one non-trading business for a security
 * code. It carries the business type, its price and the period it applies to, all dates as
 * strings.
 */
package com.obverex.datahub.shSecurities.entity;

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
 * 非交易基础信息
 */
@Entity
@Table(name = "t_sh_non_trading_info")
public class NonTradingInfo implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Primitive long with identity generation, so 0 marks a row not yet saved.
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
     * A business type code of up to 8 characters, kept as text, so new types need no schema
     * change.
     */
    @Column(name = "non_trading_type", length = 8)
    @Length(min = 0, max = 8)
    private String nonTradingType;//非交易业务类型

    @Column(name = "price", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal price;//非交易价格

    /**
     * Start and end are independent strings of at most 8 characters, and nothing here checks their
     * order.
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

    public String getNonTradingType() {
        return nonTradingType;
    }

    public void setNonTradingType(String nonTradingType) {
        this.nonTradingType = nonTradingType;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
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
