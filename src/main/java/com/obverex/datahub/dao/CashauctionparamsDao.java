/*
 * Writes lists of Cashauctionparams entities and wipes their table through an injected JPA
 * EntityManager. Both methods are Spring transactional, so a batch commits only when batchAdd
 * returns.
 */
package com.obverex.datahub.dao;

import com.obverex.datahub.securities.entity.Cashauctionparams;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.transaction.annotation.Transactional;

@Named
public class CashauctionparamsDao {

	private static Logger logger = Logger.getLogger(CashauctionparamsDao.class);
	
	@Inject
	private EntityManager em;
	
	@Modifying
	@Transactional
	public void batchAdd(List<Cashauctionparams> list) {
		if(list==null || list.size() == 0){
			return;
		}
		int count = 0;
		for(Cashauctionparams b : list){
				
			em.persist(b);
			count++;
			if (count % 1000 == 0) {
				em.flush();
				em.clear();
			}
		}
		// Sends the rows left after the last multiple of 1000: for 2500 rows the loop flushes at
		// 1000 and 2000, and this flush writes the final 500.
		em.flush();
		em.clear();
	}
	
	@Modifying
	@Transactional
	public void delete(String dataSource) {
		Query query = em.createQuery("delete from Cashauctionparams s where 1=1");
		int result = query.executeUpdate();
		em.flush();
		em.clear();
		logger.info("清除现货集中交易竞价信息"+result+"条！");
	}
}
