/*
 * Stores, wipes and reads back Issueparams rows through an injected JPA EntityManager. batchAdd
 * writes in flushed chunks of 1000, delete removes all rows with one bulk statement and logs the
 * count, and query returns whatever the table holds.
 */
package com.obverex.datahub.dao;

import com.obverex.datahub.securities.entity.Issueparams;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.transaction.annotation.Transactional;

@Named
public class IssueparamsDao {

	private static Logger logger = Logger.getLogger(IssueparamsDao.class);
	
	@Inject
	private EntityManager em;
	/**
	 *将批量的Issueparams信息保存到数据库中
	 * @param list 待保存的Issueparams列表
	 */
	@Modifying
	@Transactional
	public void batchAdd(List<Issueparams> list) {

		// A null or empty list returns before the EntityManager is touched, so nothing is flushed
		// or cleared.
		if(list == null || list.size() == 0){
			return;
		}
		int count = 0;
		for(Issueparams i : list){
				
			em.persist(i);
			count++;
			if (count % 1000 == 0) {
				em.flush();
				em.clear();
			}
		}
		em.flush();
		em.clear();
	}
	/**
	 *删除网上发行认购业务参考信息
	 * @param dataSource 数据来源
	 */
	@Modifying
	@Transactional
	public void delete(String dataSource) {
		Query query = em.createQuery("delete from Issueparams i where 1=1");
		int result = query.executeUpdate();
		em.flush();
		em.clear();
		logger.info("清除网上发行认购业务参考信息"+result+"条！");
	}
	public List<Issueparams> query() {
		Query query = em.createQuery("select s from Issueparams s");
		return query.getResultList();
	}
}
