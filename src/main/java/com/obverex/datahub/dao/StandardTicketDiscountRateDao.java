/*
 * Writes StandardTicketDiscountRate entities and empties their table through an injected JPA
 * EntityManager, each method under Spring @Transactional.
 */
package com.obverex.datahub.dao;

import com.obverex.datahub.shSecurities.entity.StandardTicketDiscountRate;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.transaction.annotation.Transactional;

@Named
public class StandardTicketDiscountRateDao {

	
	private static Logger logger = Logger.getLogger(IssueparamsDao.class);
	
	@Inject
	private EntityManager em;
	
	@Modifying
	@Transactional
	public void batchAdd(List<StandardTicketDiscountRate> list) {
		
		if(list==null || list.size() == 0){
			return;
		}
		int count = 0;
		for(StandardTicketDiscountRate stdr : list){
				
			em.persist(stdr);
			count++;
			// After every 1000 persists the inserts go to the database and the context is emptied;
			// rows past the last full chunk are written by the flush after the loop.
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
		Query query = em.createQuery("delete from StandardTicketDiscountRate n where 1=1");
		int result = query.executeUpdate();
		em.flush();
		em.clear();
		logger.info("清除标准券折算比率信息"+result+"条！");
	}
}
