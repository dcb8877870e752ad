/*
 * Stores SubscribeQuotaInfo rows after rewriting each subscribe date into yyyyMMdd, and
 * bulk-deletes the whole table, through an injected JPA EntityManager.
 */
package com.obverex.datahub.dao;

import com.obverex.datahub.securities.entity.SubscribeQuotaInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.transaction.annotation.Transactional;

@Named
public class SubscribeQuotaInfoDao {

	
	private static Logger logger = Logger.getLogger(IssueparamsDao.class);
	
	@Inject
	private EntityManager em;
	/**
	 * A date that fails to parse rolls back the whole batch, the rows persisted before it included.
	 */
	@Modifying
	@Transactional(rollbackFor = ParseException.class)
	public void batchAdd(List<SubscribeQuotaInfo> list) throws ParseException {
		
		if(list==null || list.size() == 0){
			return;
		}
		// SimpleDateFormat is not thread-safe, so each call has its own
		SimpleDateFormat sdf1 = new SimpleDateFormat("EEEMMMddHH:mm:sszyyyy", Locale.US);
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
		int count = 0;
		// sdf1 reads day name, month name, day, time, zone and year run together, with English
		// names fixed by Locale.US. sdf2 rewrites the date as digits, and the setter changes the
		// caller's own object before persist, so the list stays altered even if the batch rolls
		// back.
		for(SubscribeQuotaInfo sq : list){
			// 申购日期转换为yyyyMMdd格式
			sq.setSubscribeDate(sdf2.format(sdf1.parse(sq.getSubscribeDate())));
			em.persist(sq);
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
		Query query = em.createQuery("delete from SubscribeQuotaInfo s where 1=1");
		int result = query.executeUpdate();
		em.flush();
		em.clear();
		logger.info("清除发行申购额度信息"+result+"条！");
	}
}
