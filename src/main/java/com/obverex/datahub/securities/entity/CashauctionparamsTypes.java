/*
 * Stores per-security, per-auction-type price rules for call auctions as a JPA entity mapped to
 * t_sz_cashauctionparams_types, alongside the one-row-per-security table t_sz_cashauctionparams.
 * The composite unique constraint on security_id and type lets a security hold several rows, one
 * for each type value. The single-character code fields and the 22/8 decimal fields are checked
 * only for length and digit counts, so their meanings and any link between them are not enforced
 * in this class.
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
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

/**
 * 集合竞价类别参数信息
 */
@Entity
@Table(name = "t_sz_cashauctionparams_types", uniqueConstraints = @UniqueConstraint(columnNames = {"security_id","type"}))
public class CashauctionparamsTypes implements Serializable{

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private long id;

    // Half of the composite key; unlike in Cashauctionparams, a code may repeat here as long as
    // the type differs.
    @Column(name = "security_id", length = 10)
    @Length(min = 0, max = 10)
    private String securityID;

    // Other half of the key: for one security, rows with type "A" and "B" can coexist, but two
    // rows with "A" cannot.
    @Column(name = "type", length = 1)
    @Length(min = 0, max = 1)
    private String type;//集合竞价类型

    @Column(name = "refer_price_type", length = 1)
    @Length(min = 0, max = 1)
    private String referPriceType;//参考价类型

    // One-character flag whose values are not checked here; an empty string passes min 0, and null
    // passes as well.
    @Column(name = "has_price_limit", length = 1)
    @Length(min = 0, max = 1)
    private String hasPriceLimit;//是否设置涨跌幅限制

    @Column(name = "limit_type", length = 1)
    @Length(min = 0, max = 1)
    private String limitType;//价格笼子类型

    // Rate and absolute bounds are stored side by side; nothing here picks one over the other or
    // relates the up and down values.
    @Column(name = "limit_up_rate", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal limitUpRate;//价格笼子上涨幅度

    @Column(name = "limit_down_rate", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal limitDownRate;//价格笼子下跌幅度

    // Same 22/8 shape as the rates: up to 14 integer digits and 8 decimals, such as 10.5 or
    // 0.00000001.
    @Column(name = "limit_up_absolute", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal limitUpAbsolute;//价格笼子上涨绝对价格

    @Column(name = "limit_down_absolute", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal limitDownAbsolute;//价格笼子下跌绝对价格

    // Single character like the other flags, capped by both the column length 1 and @Length max 1.
    @Column(name = "market_maker_flag", length = 1)
    @Length(min = 0, max = 1)
    private String marketMakerFlag;//做市支持标识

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHasPriceLimit() {
        return hasPriceLimit;
    }

    public void setHasPriceLimit(String hasPriceLimit) {
        this.hasPriceLimit = hasPriceLimit;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public BigDecimal getLimitUpRate() {
        return limitUpRate;
    }

    public void setLimitUpRate(BigDecimal limitUpRate) {
        this.limitUpRate = limitUpRate;
    }

    public BigDecimal getLimitDownRate() {
        return limitDownRate;
    }

    public void setLimitDownRate(BigDecimal limitDownRate) {
        this.limitDownRate = limitDownRate;
    }

    public BigDecimal getLimitUpAbsolute() {
        return limitUpAbsolute;
    }

    public void setLimitUpAbsolute(BigDecimal limitUpAbsolute) {
        this.limitUpAbsolute = limitUpAbsolute;
    }

    public BigDecimal getLimitDownAbsolute() {
        return limitDownAbsolute;
    }

    public void setLimitDownAbsolute(BigDecimal limitDownAbsolute) {
        this.limitDownAbsolute = limitDownAbsolute;
    }

    public String getMarketMakerFlag() {
        return marketMakerFlag;
    }

    public void setMarketMakerFlag(String marketMakerFlag) {
        this.marketMakerFlag = marketMakerFlag;
    }

    public String getReferPriceType() {
        return referPriceType;
    }

    public void setReferPriceType(String referPriceType) {
        this.referPriceType = referPriceType;
    }
}
