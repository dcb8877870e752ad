/*
 * Writes ProductInfo entities in chunks of 1000 and deletes every stored row, using an injected
 * JPA EntityManager under Spring transactions.
 */
package com.obverex.datahub.dao;

import com.obverex.datahub.shSecurities.entity.ProductInfo;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.transaction.annotation.Transactional;

@Named
public class ProductInfoDao {

	
	private static Logger logger = Logger.getLogger(IssueparamsDao.class);
	
	@Inject
	private EntityManager em;
	
	@Modifying
	@Transactional
	public void batchAdd(List<ProductInfo> list) {
		
		if(list==null || list.size() == 0){
			return;
		}
		int count = 0;
		for(ProductInfo pi : list){
				
			em.persist(pi);
			count++;
			if (count % 1000 == 0) {
				em.flush();
				em.clear();
			}
		}
		// The final flush and clear write the remainder after the last full chunk, e.g. 1500 rows
		// flush 1000 in the loop and 500 here.
		em.flush();
		em.clear();
	}
	
	@Modifying
	@Transactional
	public void delete(String dataSource) {
		Query query = em.createQuery("delete from ProductInfo n where 1=1");
		int result = query.executeUpdate();
		em.flush();
		em.clear();
		logger.info("清除产品接口信息"+result+"条！");
	}
	
}
