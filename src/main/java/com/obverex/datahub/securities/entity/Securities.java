/*
 * JPA entity for t_sz_securities, holding master data per security: code, short name, underlying
 * code, type code and listing date. All are bounded strings.
 */
package com.obverex.datahub.securities.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;

/**
 * 证券信息
 */
@Entity
@Table(name = "t_sz_securities")
public class Securities implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Primitive long, so an unsaved row reads 0. The database assigns the identity value on
     * insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private long id;

    /**
     * No unique constraint is declared, so the schema update does not stop the same code from
     * appearing in several rows.
     */
    @Column(name = "security_id", length = 10)
    @Length(min = 0, max = 10)
    private String securityID;//证券代码

    @Column(name = "symbol", length = 50)
    @Length(min = 0, max = 50)
    private String symbol;//证券简称

    /**
     * Ten characters, the same limit as securityID.
     */
    @Column(name = "underlying_security_id", length = 10)
    @Length(min = 0, max = 10)
    private String underlyingSecurityID;//基础证券代码

    /**
     * A type code of at most 8 characters, kept as text rather than an enum, so new codes need no
     * schema change.
     */
    @Column(name = "security_type", length = 8)
    @Length(min = 0, max = 8)
    private String securityType;//证券类别

    /**
     * Stored as an eight-character string, not a date type, so comparisons on it are textual.
     */
    @Column(name = "list_date", length = 8)
    @Length(min = 0, max = 8)
    private String listDate;//上市日期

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

    public String getSecurityType() {
        return securityType;
    }

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }

    public String getListDate() {
        return listDate;
    }

    public void setListDate(String listDate) {
        this.listDate = listDate;
    }
}
