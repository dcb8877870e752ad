/*
 * JPA entity for t_operate_log, with one row per import run of a job: the job and file, the record
 * counts, the outcome, a remark, and when it happened. Counts, date and time are stored as
 * strings, so the writer formats them itself. Each @Length limit equals its column length, so a
 * value that passes the check fits the column.
 */
package com.obverex.datahub.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;

/**
 * 操作日志
 */
@Entity
@Table(name = "t_operate_log")
public class OperateLog implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Primitive long, so an unsaved log has id 0 rather than null. The database assigns the
     * identity value on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private long id;

    @Column(name = "job_name", length = 50)
    @Length(min = 0, max = 50)
    private String jobName;//任务名称

    @Column(name = "file_name", length = 100)
    @Length(min = 0, max = 100)
    private String fileName;//文件名称

    /**
     * Up to 20 characters of text. The largest long, 9223372036854775807, has 19 digits, so any
     * long count written in decimal fits.
     */
    @Column(name = "total_count", length = 20)
    @Length(min = 0, max = 20)
    private String totalCount;//总条数

    /**
     * Kept apart from totalCount so a partial import shows both values, for example 100 total and
     * 98 imported.
     */
    @Column(name = "real_count", length = 20)
    @Length(min = 0, max = 20)
    private String realCount;//实际导入条数

    @Column(name = "status", length = 1)
    @Length(min = 0, max = 1)
    private String status;//"0" 成功 "1" 失败

    @Column(name = "remark", length = 1000)
    @Length(min = 0, max = 1000)
    private String remark;//备注

    /**
     * Date and time are split into two string columns, so a day's logs can be matched by exact
     * string equality, as findByCondition's operateDate parameter allows.
     */
    @Column(name = "operate_date", length = 8)
    @Length(min = 0, max = 8)
    private String operateDate;//操作日期 yyyyMMdd

    @Column(name = "operate_time", length = 8)
    @Length(min = 0, max = 8)
    private String operateTime;//操作时间 HH:mm:ss

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getRealCount() {
        return realCount;
    }

    public void setRealCount(String realCount) {
        this.realCount = realCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }
}
