/*
 * Fills and wipes the RightsIssueparams table through an injected JPA EntityManager. batchAdd
 * persists the list in one transaction, flushing and clearing every 1000 rows, and delete drops
 * all rows at once.
 */
package com.obverex.datahub.dao;

import com.obverex.datahub.securities.entity.RightsIssueparams;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.transaction.annotation.Transactional;

@Named
public class RightsIssueparamsDao {
	private static Logger logger = Logger.getLogger(RightsIssueparamsDao.class);
	
	@Inject
	private EntityManager em;
	/**
	 *将批量配股业务信息保存到数据库中
	 * @param list 待保存的配股业务列表
	 */
	@Modifying
	@Transactional
	public void batchAdd(List<RightsIssueparams> list) {

		if(list==null || list.size() == 0){
			return;
		}
		int count = 0;
		for(RightsIssueparams b : list){
				
			em.persist(b);
			count++;
			// Flush before clear matters: clear alone would detach the entities without writing
			// their inserts, losing them.
			if (count % 1000 == 0) {
				em.flush();
				em.clear();
			}
		}
		em.flush();
		em.clear();
	}
	
	/**
	 *删除配股业务信息
	 * @param dataSource 数据来源
	 */
	@Modifying
	@Transactional
	public void delete(String dataSource) {
		// The bulk delete bypasses loaded entities, so the following clear discards any that would
		// now be stale.
		Query query = em.createQuery("delete from RightsIssueparams s where 1=1");
		int result = query.executeUpdate();
		em.flush();
		em.clear();
		logger.info("清除配股业务信息"+result+"条！");
	}
}
