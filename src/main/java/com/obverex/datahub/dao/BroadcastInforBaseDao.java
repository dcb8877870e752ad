/*
 * Fills and empties the BroadcastInforBase table through an injected JPA EntityManager. batchAdd
 * persists a list inside one Spring transaction, and delete removes every row in a single bulk
 * statement and logs how many it removed.
 */
package com.obverex.datahub.dao;

import com.obverex.datahub.securities.entity.BroadcastInforBase;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.transaction.annotation.Transactional;

@Named
public class BroadcastInforBaseDao {

	private static Logger logger = Logger.getLogger(BroadcastInforBaseDao.class);
	
	@Inject
	private EntityManager em;
	
	@Modifying
	@Transactional
	public void batchAdd(List<BroadcastInforBase> list) {
		if(list==null || list.size() == 0){
			return;
		}
		int count = 0;
		for(BroadcastInforBase b : list){
				
			em.persist(b);
			count++;
			// Flush writes the pending inserts before clear detaches them, so at most 1000
			// entities stay managed at once; clearing without the flush would drop inserts not yet
			// written.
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
		Query query = em.createQuery("delete from BroadcastInforBase s where 1=1");
		int result = query.executeUpdate();
		em.flush();
		em.clear();
		logger.info("清除广播类信息库信息"+result+"条！");
	}
}
