/*
 * Integration tests of the DAOs against the test database. They cover batch insert, query order
 * and delete-all. They also check date conversion with rollback of a failing batch, and lookup of
 * an RPC service bean by name.
 */
package com.obverex.datahub.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.obverex.datahub.ContextTest;
import com.obverex.datahub.repository.SubscribeQuotaInfoRepository;
import com.obverex.datahub.securities.entity.Issueparams;
import com.obverex.datahub.securities.entity.Securities;
import com.obverex.datahub.securities.entity.SubscribeQuotaInfo;
import com.obverex.datahub.service.test.rpc.TestRpcService;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class DaoTest extends ContextTest {

	@Inject
	private SecuritiesDao securitiesDao;
	@Inject
	private IssueparamsDao issueparamsDao;
	@Inject
	private SubscribeQuotaInfoDao subscribeQuotaInfoDao;
	@Inject
	private SubscribeQuotaInfoRepository subscribeQuotaInfoRepository;
	@Inject
	private ApplicationContext context;

	private static Securities security(String id) {
		Securities securities = new Securities();
		securities.setSecurityID(id);
		return securities;
	}

	@Test
	public void batchAddQueryAndDelete() {
		// delete(null) is expected to clear the whole table, as the zero count at the end shows.
		// batchAdd(null) is expected to add nothing.
		securitiesDao.delete(null);
		securitiesDao.batchAdd(null);
		securitiesDao.batchAdd(Arrays.asList(security("000001"), security("000002"), security("000003")));

		List<Securities> rows = securitiesDao.query();
		assertEquals(3, rows.size());
		// Query is expected to return rows in insertion order.
		assertEquals("000003", rows.get(2).getSecurityID());
		securitiesDao.delete(null);
		assertEquals(0, securitiesDao.query().size());
	}

	@Test
	public void issueparamsQueryListsTheRows() {
		issueparamsDao.delete(null);
		Issueparams issueparams = new Issueparams();
		issueparams.setSecurityID("070001");
		issueparamsDao.batchAdd(Arrays.asList(issueparams));

		List<Issueparams> rows = issueparamsDao.query();
		assertEquals(1, rows.size());
		assertEquals("070001", rows.get(0).getSecurityID());
	}

	@Test
	public void subscribeDateBecomesYyyyMMddAndAnUnparsableDateRollsBackTheBatch() throws Exception {
		subscribeQuotaInfoDao.delete(null);
		Calendar day = Calendar.getInstance();
		day.set(2026, Calendar.MARCH, 5, 9, 30, 0);
		SubscribeQuotaInfo info = new SubscribeQuotaInfo();
		// Date.toString text with its spaces removed; the DAO is expected to rewrite it as
		// yyyyMMdd for the same day.
		info.setSubscribeDate(day.getTime().toString().replace(" ", ""));
		subscribeQuotaInfoDao.batchAdd(new ArrayList<SubscribeQuotaInfo>(Arrays.asList(info)));
		assertEquals("20260305", subscribeQuotaInfoRepository.findAll().iterator().next().getSubscribeDate());

		SubscribeQuotaInfo good = new SubscribeQuotaInfo();
		good.setSubscribeDate(day.getTime().toString().replace(" ", ""));
		info = new SubscribeQuotaInfo();
		info.setSubscribeDate("2026-03-05");
		try {
			// The first item is valid and the second is not. The ParseException must leave the
			// count at 1, which is the row from the first batch, so nothing from this batch is
			// kept.
			subscribeQuotaInfoDao.batchAdd(Arrays.asList(good, info));
			fail("2026-03-05 is not Date.toString text");
		} catch (ParseException e) {
			assertEquals(1, subscribeQuotaInfoRepository.count());
		}
	}

	@Test
	public void rpcServiceByItsBeanName() {
		// Looked up by bean name rather than by type, then cast to the service class.
		TestRpcService rpc = (TestRpcService) context.getBean("testRpcService");
		assertEquals(5, rpc.add(2, 3));
		assertEquals("张三 ==> 你好，我是一号服务", rpc.getMsg("张三"));
	}
}
