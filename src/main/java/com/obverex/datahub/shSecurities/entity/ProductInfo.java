/*
 * JPA entity for t_sh_product_info, holding one row per product code with its short name, type
 * code and previous closing price.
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
 * 产品接口信息
 */
@Entity
@Table(name = "t_sh_product_info")
public class ProductInfo implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Primitive long, so an unsaved row reads 0. The database assigns the identity value on
     * insert.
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

    @Column(name = "security_type", length = 8)
    @Length(min = 0, max = 8)
    private String securityType;//证券类别

    @Column(name = "prev_close_price", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal prevClosePrice;//前收盘价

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

    public String getSecurityType() {
        return securityType;
    }

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }

    public BigDecimal getPrevClosePrice() {
        return prevClosePrice;
    }

    public void setPrevClosePrice(BigDecimal prevClosePrice) {
        this.prevClosePrice = prevClosePrice;
    }
}
