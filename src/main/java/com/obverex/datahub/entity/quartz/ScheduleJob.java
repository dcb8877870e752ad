/*
 * JPA entity for t_schedule_job, describing one daily job. It holds the job's key in the scheduler
 * (name plus group), whether it runs, how its target method is found (a bean name or, failing
 * that, a class, plus a method name), its run time, and the file and import template that method
 * receives. JobTaskService adds each running job to Quartz under the key jobName and jobGroup. It
 * stores this same object in the job data map, and QuartzJob later reads it from there. getParams
 * packs four fields, in a fixed order, for the import methods.
 */
package com.obverex.datahub.entity.quartz;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;

/**
 * 调度任务
 */
@Entity
@Table(name = "t_schedule_job")
public class ScheduleJob implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so a job that has not been inserted has a null id. In that case getParams passes
     * the four-letter string "null" as the job id.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    /**
     * Together with jobGroup, this is both the job key and the trigger key in JobTaskService. Two
     * running jobs sharing the pair make scheduleJob throw. OperImportDataServiceImpl also uses
     * this name as the file name when fileName is blank.
     */
    @Column(name = "job_name", length = 50)
    @Length(min = 0, max = 50)
    private String jobName;//任务名称

    /**
     * Also written as the dataSourceID of the ProcessIdentifier row recorded after the job runs.
     */
    @Column(name = "job_group", length = 20)
    @Length(min = 0, max = 20)
    private String jobGroup;//任务分组，即数据来源代码 SZSE、SHSE

    /**
     * At startup, afterPropertiesSet loads only the jobs whose status equals
     * JobConstants.STATUS_RUNNING.
     */
    @Column(name = "job_status", length = 1)
    @Length(min = 0, max = 1)
    private String jobStatus;//"1" 运行 "0" 停止

    @Column(name = "spring_id", length = 50)
    @Length(min = 0, max = 50)
    private String springId;//spring容器中的实例名称

    @Column(name = "bean_class", length = 200)
    @Length(min = 0, max = 200)
    private String beanClass;//无springId时实例化的类

    @Column(name = "method_name", length = 50)
    @Length(min = 0, max = 50)
    private String methodName;//执行方法名

    /**
     * Turned into a cron expression by JobConstants.getCronScript, which gives the job a trigger
     * that fires once a day.
     */
    @Column(name = "run_time", length = 8)
    @Length(min = 0, max = 8)
    private String runTime;//每日执行时间 HH:mm:ss

    /**
     * Written back through ScheduleJobMapper.updateJobHandleDate. Nothing in this entity sets it.
     */
    @Column(name = "handle_date", length = 8)
    @Length(min = 0, max = 8)
    private String handleDate;//最后处理日期 yyyyMMdd

    @Column(name = "file_name", length = 100)
    @Length(min = 0, max = 100)
    private String fileName;//文件名称

    @Column(name = "file_path", length = 255)
    @Length(min = 0, max = 255)
    private String filePath;//文件路径

    @Lob
    @Column(name = "xml")
    private String xml;//<![CDATA[ ]]>包裹的导入模板

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobGroup() {
        return jobGroup;
    }

    public void setJobGroup(String jobGroup) {
        this.jobGroup = jobGroup;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public String getSpringId() {
        return springId;
    }

    public void setSpringId(String springId) {
        this.springId = springId;
    }

    public String getBeanClass() {
        return beanClass;
    }

    public void setBeanClass(String beanClass) {
        this.beanClass = beanClass;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getRunTime() {
        return runTime;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    public String getHandleDate() {
        return handleDate;
    }

    public void setHandleDate(String handleDate) {
        this.handleDate = handleDate;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getXml() {
        return xml;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }

    /**
     * 执行方法的参数：文件名称、文件路径、导入模板、任务ID
     */
    public String[] getParams() {
        // The order matches the (fileName, filePath, xml, jobID) parameters of the DB, file and
        // XML import services, so reordering this array shifts every argument. The id becomes text
        // through String.valueOf.
        return new String[]{fileName, filePath, xml, String.valueOf(id)};
    }
}
