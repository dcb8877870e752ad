/*
 * Fills and wipes the SecuritisIssueInfo table through an injected JPA EntityManager. batchAdd
 * persists a list inside one transaction, flushing and clearing every 1000 rows, and delete
 * removes all rows in one statement and logs the count.
 */
package com.obverex.datahub.dao;

import com.obverex.datahub.hsSecurities.entity.SecuritisIssueInfo;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.transaction.annotation.Transactional;

@Named
public class SecuritisIssueInfoDao {
	private static Logger logger = Logger.getLogger(SecuritisIssueInfoDao.class);
	
	@Inject
	private EntityManager em;
	/**
	 *将批量的SecuritisIssueInfo信息保存到数据库中
	 * @param list 待保存的SecuritisIssueInfo列表
	 */
	@Modifying
	@Transactional
	public void batchAdd(List<SecuritisIssueInfo> list) {

		if(list==null || list.size() == 0){
			return;
		}
		int count = 0;
		for(SecuritisIssueInfo s : list){
				
			em.persist(s);
			count++;
			if (count % 1000 == 0) {
				// Flushing writes pending inserts and clear detaches them, so a list of 3500 rows
				// is written as 1000, 1000, 1000, then 500 after the loop.
				em.flush();
				em.clear();
			}
		}
		em.flush();
		em.clear();
	}
	/**
	 *删除恒生基础数据信息
	 * @param dataSource 数据来源
	 */
	@Modifying
	@Transactional
	public void delete(String dataSource) {
		Query query = em.createQuery("delete from SecuritisIssueInfo s where 1=1");
		int result = query.executeUpdate();
		em.flush();
		em.clear();
		logger.info("清除恒生基础数据信息"+result+"条！");
	}
}
