package com.obverex.datahub.mapper;

import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.datahub.entity.OperateLog;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 日志操作mapper
 * 
 */
public interface DataHubOperateLogMapper {

	/**
	 * 分页查询操作日志
	 * 
	 * @param operate
	 * @param pageable
	 * @param orderType
	 * @param orderWay
	 * @return
	 */
	List<OperateLog> backPagingOperateLog(OperateLog operate, FrameworkPageable pageable, @Param("orderType") Integer orderType,
			@Param("orderWay") Integer orderWay);

}
