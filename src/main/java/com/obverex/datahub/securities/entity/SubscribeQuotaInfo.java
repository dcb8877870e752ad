/*
 * Stores subscription quota rows keyed by seat, security, business type and date in
 * t_sz_subscribe_quota_info, as a JPA entity with accessors only. Unlike the other tables here, it
 * declares no unique constraint, so the same seat, security and date may appear in several rows.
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
 * 申购额度查询
 */
@Entity
@Table(name = "t_sz_subscribe_quota_info")
public class SubscribeQuotaInfo implements Serializable{

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private long id;//Id自增长

    @Column(name = "seat_code", length = 30)
    @Length(min = 1, max = 30)
    private String seatCode;//席位代码

    /**
     * With field access, JPQL queries name this attribute by its field name as written, while the
     * column stays security_code.
     */
    @Column(name = "security_code", length = 30)
    @Length(min = 1, max = 30)
    private String SecurityCode;//证券代码

    @Column(name = "service_type", length = 30)
    @Length(min = 1, max = 30)
    private String serviceType;//业务类型

    /**
     * Allows up to 14 integer digits and 8 decimals, so 99999999999999.99999999 is the largest
     * quota accepted.
     */
    @Column(name = "subscribe_quotas", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal subscribeQuotas;//申购额度上限

    /**
     * Text of up to 15 characters with no parsing, so any date layout that fits is accepted.
     */
    @Column(name = "subscribe_date", length = 15)
    @Length(min = 1, max = 15)
    private String subscribeDate;//申购日期

    /**
     * The only field in this class that allows an empty string, through min 0.
     */
    @Column(name = "subscribe_comment", length = 255)
    @Length(min = 0, max = 255)
    private String subscribeComment;//申购备注

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSeatCode() {
        return seatCode;
    }

    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    public String getSecurityCode() {
        return SecurityCode;
    }

    public void setSecurityCode(String securityCode) {
        SecurityCode = securityCode;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public BigDecimal getSubscribeQuotas() {
        return subscribeQuotas;
    }

    public void setSubscribeQuotas(BigDecimal subscribeQuotas) {
        this.subscribeQuotas = subscribeQuotas;
    }

    public String getSubscribeDate() {
        return subscribeDate;
    }

    public void setSubscribeDate(String subscribeDate) {
        this.subscribeDate = subscribeDate;
    }

    public String getSubscribeComment() {
        return subscribeComment;
    }

    public void setSubscribeComment(String subscribeComment) {
        this.subscribeComment = subscribeComment;
    }
}
