/*
 * Maps one security's issue subscription terms to t_sz_issueparams as a JPA entity. These are the
 * security and its underlying code, order price and quantity bounds, an active date span, and
 * cancel and re-apply flags. Persistence works on the fields, since @Id is on a field, so the
 * accessors serve callers only. The unique constraint on security_id keeps one row per security,
 * and every check is a per-field length or digit count with no cross-field rule.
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

@Entity
@Table(name = "t_sz_issueparams", uniqueConstraints = @UniqueConstraint(columnNames = "security_id"))
public class Issueparams implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Assigned by the database identity column; a new instance holds 0 until it is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private long id;

    /**
     * Unique per row, but validated only for a length of up to 10, so empty or null codes pass the
     * annotation.
     */
    @Column(name = "security_id", length = 10)
    @Length(min = 0, max = 10)
    private String securityID;

    @Column(name = "symbol", length = 50)
    @Length(min = 0, max = 50)
    private String symbol;//证券名称

    /**
     * Same ten-character limit as securityID, so any security code that fits there also fits here.
     */
    @Column(name = "underlying_security_id", length = 10)
    @Length(min = 0, max = 10)
    private String underlyingSecurityID;//正股代码

    /**
     * Free text of up to 8 characters; no list of allowed types is checked.
     */
    @Column(name = "security_type", length = 8)
    @Length(min = 0, max = 8)
    private String securityType;//证券种类

    @Column(name = "qty_unit", precision = 17, scale = 2)
    @Digits(integer = 15, fraction = 2)
    private BigDecimal qtyUnit;//委托买数量单位

    /**
     * The upper and lower price bounds are validated separately; no ordering between them is
     * checked in this class.
     */
    @Column(name = "price_upper_limit", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal priceUpperLimit;//委托限制最高价格

    @Column(name = "price_lower_limit", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal priceLowerLimit;//委托限制最低价格

    /**
     * The quantity bounds use 22/8 while their unit uses 17/2, so a limit may carry decimals that
     * the unit column cannot store.
     */
    @Column(name = "qty_upper_limit", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal qtyUpperLimit;//委托买数量上限

    @Column(name = "qty_lower_limit", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal qtyLowerLimit;//委托买数量下限

    /**
     * Dates are plain text of at most eight characters and nothing here parses them, so an
     * eight-digit yyyyMMdd value fits exactly.
     */
    @Column(name = "start_date", length = 8)
    @Length(min = 0, max = 8)
    private String startDate;//开始日期

    @Column(name = "end_date", length = 8)
    @Length(min = 0, max = 8)
    private String endDate;//结束日期

    /**
     * One-character flags; their values are not restricted to any enum in this class.
     */
    @Column(name = "cancel_permit", length = 1)
    @Length(min = 0, max = 1)
    private String cancelPermit;//是否可撤单标志

    @Column(name = "reapply_permit", length = 1)
    @Length(min = 0, max = 1)
    private String reApplyPermit;//是否可重复申报标志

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

    public String getSecurityType() {
        return securityType;
    }

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }

    public BigDecimal getQtyUnit() {
        return qtyUnit;
    }

    public void setQtyUnit(BigDecimal qtyUnit) {
        this.qtyUnit = qtyUnit;
    }

    public BigDecimal getPriceUpperLimit() {
        return priceUpperLimit;
    }

    public void setPriceUpperLimit(BigDecimal priceUpperLimit) {
        this.priceUpperLimit = priceUpperLimit;
    }

    public BigDecimal getPriceLowerLimit() {
        return priceLowerLimit;
    }

    public void setPriceLowerLimit(BigDecimal priceLowerLimit) {
        this.priceLowerLimit = priceLowerLimit;
    }

    public BigDecimal getQtyUpperLimit() {
        return qtyUpperLimit;
    }

    public void setQtyUpperLimit(BigDecimal qtyUpperLimit) {
        this.qtyUpperLimit = qtyUpperLimit;
    }

    public BigDecimal getQtyLowerLimit() {
        return qtyLowerLimit;
    }

    public void setQtyLowerLimit(BigDecimal qtyLowerLimit) {
        this.qtyLowerLimit = qtyLowerLimit;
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

    public String getCancelPermit() {
        return cancelPermit;
    }

    public void setCancelPermit(String cancelPermit) {
        this.cancelPermit = cancelPermit;
    }

    public String getReApplyPermit() {
        return reApplyPermit;
    }

    public void setReApplyPermit(String reApplyPermit) {
        this.reApplyPermit = reApplyPermit;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
