/*
 * Records whether a file was handled, keyed by data source and file name, as a JPA entity mapped
 * to t_process_identifier. The composite unique constraint allows one row per source and file
 * pair. Recording a later outcome for the same file therefore means changing that row instead of
 * inserting another.
 */
package com.obverex.datahub.securities.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 文件处理标识
 */
@Entity
@Table(name = "t_process_identifier", uniqueConstraints = @UniqueConstraint(columnNames = {"data_source_id","file_name"}))
public class ProcessIdentifier implements Serializable{

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private long id;              //序号

    // @NotBlank already rejects null and whitespace-only codes, and the four-character codes of
    // dataSourceIdEnum fit the ten-character limit.
    @Column(name = "data_source_id",nullable = false,length = 10)
    @NotNull
    @NotBlank
    @Length(min=1,max = 10)
    private String dataSourceID;//数据来源代码  进入赋值SZSE:深圳交易所、
    //SHSE:上海交易所 ...不为空

    @Column(name = "file_name",nullable = false,length = 100)
    @NotNull
    @NotBlank
    @Length(min = 0,max = 100)
    private String fileName;//文件名称   不为空

    // Exactly one character: @Length 1..1 combined with @NotBlank rejects both "" and " ".
    @Column(name = "handle_flag",nullable = false,length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    private String handleFlag;//"1" "处理成功" "0" "处理失败"   不为空

    // Eight characters covers yyyyMMdd exactly; a longer value fails @Length, and null is allowed
    // because the column is nullable.
    @Column(name = "oper_date",length = 8)
    @Length(min=0,max = 8)
    private String operdate;//"处理日期"   yyyyMMdd

    // HH:mm:ss is also eight characters long, which fills the limit and leaves no room for
    // fractions of a second.
    @Column(name = "oper_time",length = 8)
    @Length(min=0,max = 8)
    private String operTime;//处理时间   HH：mm：ss

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDataSourceID() {
        return dataSourceID;
    }

    public void setDataSourceID(String dataSourceID) {
        this.dataSourceID = dataSourceID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getHandleFlag() {
        return handleFlag;
    }

    public void setHandleFlag(String handleFlag) {
        this.handleFlag = handleFlag;
    }

    public String getOperdate() {
        return operdate;
    }

    public void setOperdate(String operdate) {
        this.operdate = operdate;
    }

    public String getOperTime() {
        return operTime;
    }

    public void setOperTime(String operTime) {
        this.operTime = operTime;
    }
}
