/*
 * Persists SecuritiesStatus entities and empties their table through an injected JPA
 * EntityManager, both methods under Spring @Transactional.
 */
package com.obverex.datahub.dao;

import com.obverex.datahub.securities.entity.SecuritiesStatus;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.transaction.annotation.Transactional;

@Named
public class SecuritiesStatusDao {
	private static Logger logger = Logger.getLogger(SecuritiesStatusDao.class);
	
	@Inject
	private EntityManager em;
	/**
	 * 批量保存证券业务状态信息到数据库
	 * @param list 待保存的证券业务状态信息列表
	 */
	@Modifying
	@Transactional
	public void batchAdd(List<SecuritiesStatus> list) {

		if(list==null || list.size() == 0){
			return;
		}
		int count = 0;
		for(SecuritiesStatus s : list){
				
			em.persist(s);
			count++;
			// Every 1000 rows the inserts are flushed and the context cleared, so memory holds at
			// most one chunk; the flush after the loop writes the remainder.
			if (count % 1000 == 0) {
				em.flush();
				em.clear();
			}
		}
		em.flush();
		em.clear();
	}
	/**
	 * 删除全部证券业务状态信息
	 * @param dataSource 数据来源
	 */
	@Modifying
	@Transactional
	public void delete(String dataSource) {
		// A bulk delete runs in the database without loading entities; clear then drops any
		// managed copies left stale by it.
		Query query = em.createQuery("delete from SecuritiesStatus s where 1=1");
		int result = query.executeUpdate();
		em.flush();
		em.clear();
		logger.info("清除现货集中交易竞价信息"+result+"条！");
	}
}
