/*
 * JPA entity for t_sz_broadcast_infor_base, where each row is one broadcast message for a security
 * code. The text is limited to 500 characters and the date is stored as an eight-character string.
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
 * 广播类信息库信息
 */
@Entity
@Table(name = "t_sz_broadcast_infor_base")
public class BroadcastInforBase implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Primitive long, so an unsaved row has id 0. The database fills in the identity value on
     * insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private long id;

    @Column(name = "security_id", length = 10)
    @Length(min = 0, max = 10)
    private String securityID;//证券代码

    @Column(name = "content", length = 500)
    @Length(min = 0, max = 500)
    private String content;//广播内容

    /**
     * Stored as a string, not a date type, so any format check is left to the code that fills it.
     */
    @Column(name = "broadcast_date", length = 8)
    @Length(min = 0, max = 8)
    private String broadcastDate;//广播日期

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBroadcastDate() {
        return broadcastDate;
    }

    public void setBroadcastDate(String broadcastDate) {
        this.broadcastDate = broadcastDate;
    }
}
