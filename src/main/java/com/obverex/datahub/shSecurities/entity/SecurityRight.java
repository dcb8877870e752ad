/*
 * JPA entity for table t_sh_security_right: each row pairs a security code with a right type and a
 * one-character right flag. The database assigns the id. Each string column's declared length
 * equals the max of its @Length check, so text that passes validation fits its column.
 */
package com.obverex.datahub.shSecurities.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;

/**
 * 证券权限信息
 */
@Entity
@Table(name = "t_sh_security_right")
public class SecurityRight implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Primitive long, so an unsaved object reads 0 until IDENTITY generation fills it in on
     * insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private long id;

    /**
     * A min of 0 lets an empty code pass validation.
     */
    @Column(name = "security_id", length = 10)
    @Length(min = 0, max = 10)
    private String securityID;//证券代码

    @Column(name = "right_type", length = 8)
    @Length(min = 0, max = 8)
    private String rightType;//权限类型

    @Column(name = "right_flag", length = 1)
    @Length(min = 0, max = 1)
    private String rightFlag;//权限标志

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

    public String getRightType() {
        return rightType;
    }

    public void setRightType(String rightType) {
        this.rightType = rightType;
    }

    public String getRightFlag() {
        return rightFlag;
    }

    public void setRightFlag(String rightFlag) {
        this.rightFlag = rightFlag;
    }
}
