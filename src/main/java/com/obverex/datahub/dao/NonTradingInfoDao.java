/*
 * Persists NonTradingInfo entities and empties their table through an injected JPA EntityManager,
 * each public method running under Spring @Transactional.
 */
package com.obverex.datahub.dao;

import com.obverex.datahub.shSecurities.entity.NonTradingInfo;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.transaction.annotation.Transactional;

@Named
public class NonTradingInfoDao {

	
	private static Logger logger = Logger.getLogger(IssueparamsDao.class);
	
	@Inject
	private EntityManager em;
	
	@Modifying
	@Transactional
	public void batchAdd(List<NonTradingInfo> list) {
		
		if(list==null || list.size() == 0){
			return;
		}
		int count = 0;
		for(NonTradingInfo nti : list){
				
			em.persist(nti);
			count++;
			if (count % 1000 == 0) {
				em.flush();
				em.clear();
			}
		}
		em.flush();
		em.clear();
	}
	
	@Modifying
	@Transactional
	public void delete(String dataSource) {
		Query query = em.createQuery("delete from NonTradingInfo n where 1=1");
		// executeUpdate returns the number of rows the bulk delete removed, which is the figure
		// logged below.
		int result = query.executeUpdate();
		em.flush();
		em.clear();
		logger.info("清除非交易基础信息"+result+"条！");
	}
	
}
