/*
 * Persists SecurityRight entities in chunks of 1000 and deletes every stored row, through an
 * injected JPA EntityManager under Spring transactions.
 */
package com.obverex.datahub.dao;

import com.obverex.datahub.shSecurities.entity.SecurityRight;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.transaction.annotation.Transactional;

@Named
public class SecurityRightDao {
	
	private static Logger logger = Logger.getLogger(IssueparamsDao.class);
	
	@Inject
	private EntityManager em;
	
	@Modifying
	@Transactional
	public void batchAdd(List<SecurityRight> list) {
		
		if(list==null || list.size() == 0){
			return;
		}
		int count = 0;
		for(SecurityRight sr : list){
				
			em.persist(sr);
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
		// executeUpdate runs the bulk delete in the database and returns the removed-row count
		// that is logged.
		Query query = em.createQuery("delete from SecurityRight n where 1=1");
		int result = query.executeUpdate();
		em.flush();
		em.clear();
		logger.info("清除证券权限信息"+result+"条！");
	}
}
