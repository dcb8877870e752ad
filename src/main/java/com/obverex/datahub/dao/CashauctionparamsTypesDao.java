/*
 * Persists CashauctionparamsTypes entities in chunks of 1000 and deletes the whole table, both
 * through an injected JPA EntityManager inside Spring transactions.
 */
package com.obverex.datahub.dao;

import com.obverex.datahub.securities.entity.CashauctionparamsTypes;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.transaction.annotation.Transactional;

@Named
public class CashauctionparamsTypesDao {

	private static Logger logger = Logger.getLogger(CashauctionparamsTypesDao.class);
	
	@Inject
	private EntityManager em;
	
	@Modifying
	@Transactional
	public void batchAdd(List<CashauctionparamsTypes> list) {

		if(list==null || list.size() == 0){
			return;
		}
		int count = 0;
		for(CashauctionparamsTypes b : list){
				
			em.persist(b);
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
		// A bulk JPQL delete runs straight in the database and skips the persistence context, so
		// the clear after it detaches any managed entities that no longer match a row; 1=1 matches
		// every row.
		Query query = em.createQuery("delete from CashauctionparamsTypes c where  1=1");
		int result = query.executeUpdate();
		em.flush();
		em.clear();
		logger.info("清除现货集中交易竞价参数类型信息"+result+"条！");
	}
}
