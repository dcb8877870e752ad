/*
 * Loads and clears NationalDebtInterest rows through an injected JPA EntityManager. batchAdd
 * persists a list in one transaction, flushing and clearing every 1000 rows, and delete removes
 * the whole table in one statement.
 */
package com.obverex.datahub.dao;

import com.obverex.datahub.shSecurities.entity.NationalDebtInterest;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.transaction.annotation.Transactional;

@Named
public class NationalDebtInterestDao {

	
	private static Logger logger = Logger.getLogger(IssueparamsDao.class);
	
	@Inject
	private EntityManager em;
	
	@Modifying
	@Transactional
	public void batchAdd(List<NationalDebtInterest> list) {
		
		if(list==null || list.size() == 0){
			return;
		}
		int count = 0;
		for(NationalDebtInterest ndi : list){
				
			em.persist(ndi);
			count++;
			// Every 1000th persist pushes the inserts to the database and empties the persistence
			// context, keeping memory bounded for long lists.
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
		Query query = em.createQuery("delete from NationalDebtInterest n where 1=1");
		int result = query.executeUpdate();
		em.flush();
		em.clear();
		logger.info("清除国债利息接口信息"+result+"条！");
	}
	
}
