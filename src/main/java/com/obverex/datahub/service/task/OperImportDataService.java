/*
 * Contract that receives a finished scheduled job to record its follow-up data.
 */
package com.obverex.datahub.service.task;

import com.obverex.datahub.entity.quartz.ScheduleJob;

/**
 * 任务成功后的数据操作
 */
public interface OperImportDataService {

	void toDataOper(ScheduleJob scheduleJob);
}
