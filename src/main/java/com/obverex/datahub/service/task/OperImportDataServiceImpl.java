/*
 * Upserts one processing-identifier row per job group and file name, marking it handled with the
 * current date and time.
 */
package com.obverex.datahub.service.task;

import com.obverex.datahub.entity.quartz.ScheduleJob;
import com.obverex.datahub.enums.IsNotEnum;
import com.obverex.datahub.repository.ProcessIdentifierRepository;
import com.obverex.datahub.securities.entity.ProcessIdentifier;
import com.obverex.datahub.util.DateUtils;
import com.obverex.datahub.util.PublicOperUtil;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;

/**
 * 任务成功后记录文件处理标识：数据来源代码为任务分组，文件名称为任务的文件名称，无文件时为任务名称
 */
@Named("operImportDataService")
public class OperImportDataServiceImpl implements OperImportDataService {

	@Inject
	private ProcessIdentifierRepository processIdentifierRepository;

	@Override
	public void toDataOper(ScheduleJob scheduleJob) {
		// A blank file name (null, empty or only whitespace) falls back to the job name. Otherwise
		// replaceTarget rewrites the configured name, and the rewritten name becomes the lookup
		// key.
		String fileName = StringUtils.isBlank(scheduleJob.getFileName()) ? scheduleJob.getJobName()
				: PublicOperUtil.replaceTarget(scheduleJob.getFileName());
		ProcessIdentifier identifier = processIdentifierRepository.getByDataSourceIDAndFileName(scheduleJob.getJobGroup(), fileName);
		// An existing row is updated in place, so running the same job again keeps one row per
		// group and file name.
		if (null == identifier) {
			identifier = new ProcessIdentifier();
			identifier.setDataSourceID(scheduleJob.getJobGroup());
			identifier.setFileName(fileName);
		}
		identifier.setHandleFlag(IsNotEnum.CN_YES.getStringValue());
		identifier.setOperdate(DateUtils.currentDate());
		identifier.setOperTime(DateUtils.currentTime());
		// Inserts the new row or updates the existing one, setting the handled flag, date and time
		// each time.
		processIdentifierRepository.save(identifier);
	}
}
