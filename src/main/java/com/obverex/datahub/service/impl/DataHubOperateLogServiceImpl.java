/*
 * Records and queries operate-log entries for import jobs. Deletion and condition search go to the
 * repository, while paged and export queries go to the mapper. generateLog writes an entry only
 * when the configured log flag is "1" and exactly six arguments arrive. It then updates a matching
 * row for today, or creates one, and saves it. Every path returns null.
 */
package com.obverex.datahub.service.impl;

import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.configure.ConfigureProperties;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.datahub.entity.OperateLog;
import com.obverex.datahub.mapper.DataHubOperateLogMapper;
import com.obverex.datahub.repository.DataHubOperateLogRepository;
import com.obverex.datahub.service.DataHubOperateLogService;
import com.obverex.datahub.util.Constants;
import com.obverex.datahub.util.DateUtils;
import com.obverex.datahub.util.PsUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.log4j.Logger;

@Named("dataHubOperateLogService")
public class DataHubOperateLogServiceImpl implements DataHubOperateLogService {
	
	private Logger logger = Logger.getLogger(DataHubOperateLogServiceImpl.class);

	@Inject
	DataHubOperateLogRepository operateLogRepository;
	
	@Inject
	DataHubOperateLogMapper operateLogMapper;
	
	@Inject
	private ConfigureProperties configure;

	@Override
	public void delete(long id) throws ServiceException {
		operateLogRepository.delete(id);
	}

	@Override
	public List<OperateLog> findByCondition(String jobName, String status,
			String operateDate) throws ServiceException {
		// Each filter passes through PsUtil.convertToNull before the repository query.
		return operateLogRepository.findByCondition(PsUtil.convertToNull(jobName), PsUtil.convertToNull(status), PsUtil.convertToNull(operateDate));
	}
	
	@Override
	public FrameworkPage<OperateLog> backPagingOperateLog(OperateLog operateLog, FrameworkPageable frameworkPageable, Integer orderType, Integer orderWay) {
		List<OperateLog> returnList = this.operateLogMapper.backPagingOperateLog(operateLog, frameworkPageable, orderType, orderWay);
		// The mapper's list and the same pageable are wrapped into the page result.
		return FrameworkPage.getFrameworkPage(frameworkPageable, returnList);
	}
	
	@Override
	public List<OperateLog> exportOperateLog(OperateLog operateLog) {
		// Reuses the paged query with null paging and both ordering arguments null, so one mapper
		// query serves both paging and export.
		return this.operateLogMapper.backPagingOperateLog(operateLog, null, null, null);
	}
	
	@Override
	public OperateLog generateLog(String... args) {
		// A missing flag defaults to "0", so logging stays off unless the property is set to "1".
		String logflag = this.configure.getProperty(Constants.LOG_FLAG, "0");
		logger.info("日志开关logflag:" + logflag);
		if(!("1".equals(logflag))) {//不配置，或者不写，默认开关关闭
			logger.info("不配置，或者不写，默认开关关闭，无需记录日志");
			return null;
		} else {
			logger.info("参数args的size:" + args.length);
			// Arguments are positional: job name, file name, total count, real count, status,
			// remark. Any other count logs a message and saves nothing.
			if(args.length != 6) {
				logger.info("args的参数个数不正确");
				return null;
			} else {
				OperateLog log = null;
				String jobName = args[0];
				String fileName = args[1];
				String status = args[4];
				// This date is used for the lookups; the setters below read the current date
				// again.
				String operateDate = DateUtils.currentDate();
				// Treated as a multi-file failure when the file name survives convertToNull,
				// contains the asterisk marker, and the status equals the failure constant.
				if((null != PsUtil.convertToNull(fileName) && fileName.contains(Constants.ASTERISK_TARGET)) && status.equals(Constants.OPERATE_FAIL)) {//导入多个文件,数据有问题，则将之前的 日志置为失败
					logger.info("导入多个文件,数据有问题，则将之前的 日志置为失败");
					// Finds today's successful entries for the job, so that a failure can
					// overwrite them.
					List<OperateLog> logList = this.operateLogRepository.findByCondition(jobName, Constants.OPERATE_SUCC, operateDate);
					if(logList.size() == 0) {
						// With no earlier success, looks up today's row for the job and file with
						// a null status filter, creating a new entry if none exists.
						log = this.operateLogRepository.findBy(jobName, null, operateDate, fileName);
						if(null == log) {
							log = new OperateLog();
						}
						log.setOperateDate(DateUtils.currentDate());
						log.setOperateTime(DateUtils.currentTime());
						log.setJobName(args[0]);
						log.setFileName(args[1]);
						log.setTotalCount(args[2]);
						log.setRealCount(args[3]);
						log.setStatus(status);
						log.setRemark(args[5]);
						this.operateLogRepository.save(log);
					} else {
						// Each earlier success row takes the failure status, counts and remark but
						// keeps its own file name.
						for(OperateLog l : logList) {
							l.setOperateDate(DateUtils.currentDate());
							l.setOperateTime(DateUtils.currentTime());
							l.setJobName(args[0]);
							l.setTotalCount(args[2]);
							l.setRealCount(args[3]);
							l.setStatus(status);
							l.setRemark(args[5]);
							this.operateLogRepository.save(l);
						}
					}
				} else {
					logger.info("导入单个文件");
					// Single-file path: updates today's row for this job and file, or creates one.
					log = this.operateLogRepository.findBy(jobName, null, operateDate, fileName);
					if(null == log) {
						log = new OperateLog();
					}
					log.setOperateDate(DateUtils.currentDate());
					log.setOperateTime(DateUtils.currentTime());
					log.setJobName(args[0]);
					log.setFileName(args[1]);
					log.setTotalCount(args[2]);
					log.setRealCount(args[3]);
					log.setStatus(status);
					log.setRemark(args[5]);
					this.operateLogRepository.save(log);
				}
			}
		}
		return null;
	}

}
