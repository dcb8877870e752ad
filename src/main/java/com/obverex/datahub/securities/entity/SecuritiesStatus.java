/*
 * JPA entity for t_sz_securities_status, with one row per security code holding its financial
 * status and trading status codes.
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
 * 证券状态信息
 */
@Entity
@Table(name = "t_sz_securities_status")
public class SecuritiesStatus implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Primitive long, so 0 means unsaved. The database assigns the identity value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private long id;

    /**
     * No unique constraint is declared, so more than one status row per code is possible.
     */
    @Column(name = "security_id", length = 10)
    @Length(min = 0, max = 10)
    private String securityID;//证券代码

    @Column(name = "financial_status", length = 8)
    @Length(min = 0, max = 8)
    private String financialStatus;//财务状态

    @Column(name = "status", length = 8)
    @Length(min = 0, max = 8)
    private String status;//证券状态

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

    public String getFinancialStatus() {
        return financialStatus;
    }

    public void setFinancialStatus(String financialStatus) {
        this.financialStatus = financialStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
