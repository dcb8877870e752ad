/*
 * Stores, deletes and reads Securities rows through an injected JPA EntityManager. batchAdd
 * persists a list in one Spring transaction with flushes every 1000 rows, delete removes the whole
 * table and logs the count, and query loads every row.
 */
package com.obverex.datahub.dao;

import com.obverex.datahub.securities.entity.Securities;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.transaction.annotation.Transactional;

@Named
public class SecuritiesDao {
	private static Logger logger = Logger.getLogger(SecuritiesDao.class);
	
	@Inject
	private EntityManager em;
	/**
	 *将批量的Securities信息保存到数据库中
	 * @param list 待保存的Securities列表
	 */
	@Modifying
	@Transactional
	public void batchAdd(List<Securities> list) {

		if(list==null || list.size() == 0){
			return;
		}
		int count = 0;
		for(Securities s : list){
				
			em.persist(s);
			count++;
			// With count starting at 0 and rising after each persist, the check fires after rows
			// 1000, 2000 and so on, never before the first row.
			if (count % 1000 == 0) {
				em.flush();
				em.clear();
			}
		}
		em.flush();
		em.clear();
	}
	/**
	 *删除所有深圳证券信息
	 * @param dataSource 数据来源
	 */
	@Modifying
	@Transactional
	public void delete(String dataSource) {
		Query query = em.createQuery("delete from Securities s where 1=1");
		int result = query.executeUpdate();
		em.flush();
		em.clear();
		logger.info("清除深圳证券信息"+result+"条！");
	}
	/**
	 * 查询所有深圳证券信息
	 * @return 所有证券信息列表
	 */
	public List<Securities> query() {
		// Loads every row at once with no filter or ordering.
		Query query = em.createQuery("select s from Securities s");
		return query.getResultList();
	}	
}
