/*
 * Holds one security's call-auction order limits as a JPA entity mapped to t_sz_cashauctionparams,
 * with accessors and no logic. Because @Id sits on a field, JPA reads and writes the fields
 * directly, so the getters and setters serve callers only. The unique constraint on security_id
 * allows one row per security code.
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
 * 集合竞价参数信息
 */
@Entity
@Table(name = "t_sz_cashauctionparams", uniqueConstraints = @UniqueConstraint(columnNames = "security_id"))
public class Cashauctionparams implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Filled by the database identity column on insert; until then the primitive holds 0, never
     * null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private long id;

    @Column(name = "security_id", length = 10)
    @Length(min = 0, max = 10)
    private String securityID;//证券代码

    @Column(name = "buy_qtyupper_limit", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal buyQtyUpperLimit;//买入数量上限

    @Column(name = "sell_qtyupper_imit", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal sellQtyUpperLimit;//卖出数量上限

    @Column(name = "buy_qty_unit", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal buyQtyUnit;//买入报价数量单位

    @Column(name = "sell_qty_unit", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal sellQtyUnit;//卖出报价数量单位

    /**
     * Has the same 22/8 shape as the quantity fields, so a tick as small as 0.00000001 can be
     * stored.
     */
    @Column(name = "price_tick", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal priceTick;//申报价格最小变动单位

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

    public BigDecimal getBuyQtyUpperLimit() {
        return buyQtyUpperLimit;
    }

    public void setBuyQtyUpperLimit(BigDecimal buyQtyUpperLimit) {
        this.buyQtyUpperLimit = buyQtyUpperLimit;
    }

    public BigDecimal getSellQtyUpperLimit() {
        return sellQtyUpperLimit;
    }

    public void setSellQtyUpperLimit(BigDecimal sellQtyUpperLimit) {
        this.sellQtyUpperLimit = sellQtyUpperLimit;
    }

    public BigDecimal getBuyQtyUnit() {
        return buyQtyUnit;
    }

    public void setBuyQtyUnit(BigDecimal buyQtyUnit) {
        this.buyQtyUnit = buyQtyUnit;
    }

    public BigDecimal getSellQtyUnit() {
        return sellQtyUnit;
    }

    public void setSellQtyUnit(BigDecimal sellQtyUnit) {
        this.sellQtyUnit = sellQtyUnit;
    }

    public BigDecimal getPriceTick() {
        return priceTick;
    }

    public void setPriceTick(BigDecimal priceTick) {
        this.priceTick = priceTick;
    }
}
