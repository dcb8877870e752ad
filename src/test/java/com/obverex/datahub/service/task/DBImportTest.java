/*
 * Tests the database import job against a source database prepared on the same MySQL server. Two
 * SubTasks each run their own query, and the source connection must be closed afterwards. A
 * missing password or a failing query ends with code 1 and leaves the target table as it was.
 */
package com.obverex.datahub.service.task;

import static org.junit.Assert.assertEquals;

import com.dev.framework.core.configure.ConfigureProperties;
import com.obverex.datahub.ContextTest;
import com.obverex.datahub.repository.SecuritiesRepository;
import com.obverex.datahub.repository.StandardTicketDiscountRateRepository;
import com.obverex.datahub.securities.entity.Securities;
import com.obverex.datahub.shSecurities.entity.StandardTicketDiscountRate;
import com.obverex.datahub.util.DBUtils;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.junit.Before;
import org.junit.Test;

/**
 * Reads from a second database on this machine, datahub_src.
 */
public class DBImportTest extends ContextTest {

	private static final String URL = "jdbc:mysql://localhost:3306/datahub_src?useUnicode=true&characterEncoding=UTF-8&useSSL=false";

	@Inject
	private ConfigureProperties configure;
	@Inject
	private SecuritiesRepository securitiesRepository;
	@Inject
	private StandardTicketDiscountRateRepository rateRepository;

	private Connection source() {
		// Uses the test database's user and password for the source as well.
		return DBUtils.getConnection("mysql", URL, configure.getProperty("jdbc.username"), configure.getProperty("jdbc.password"));
	}

	@Before
	public void fillSource() throws Exception {
		try (Connection conn = source();
				Statement st = conn.createStatement()) {
			// Both source tables are dropped and recreated before each test, with two security
			// rows and three rate rows.
			st.execute("drop table if exists src_security");
			st.execute("create table src_security (code varchar(10), name varchar(50), list_date varchar(8))");
			st.execute("insert into src_security values ('000001', '平安银行', '19910403'), ('000002', '万科A', '19910129')");
			st.execute("drop table if exists src_rate");
			st.execute("create table src_rate (code varchar(10), rate decimal(10,4))");
			st.execute("insert into src_rate values ('019547', 0.72), ('019553', 0.7), ('019561', 0.68)");
		}
	}

	private String template(String password, String securitySql) {
		// Each & in the URL is escaped as an XML entity so the template parses. The password
		// element is passed in whole so that a test can leave it out. Each Sql element is placed
		// right after its Table by replacing the closing Table tag.
		return "<Task><DbType>MySQL</DbType><Url>" + URL.replace("&", "&amp;") + "</Url><UserName>"
				+ configure.getProperty("jdbc.username") + "</UserName>" + password
				+ subTask(Securities.class, "0", "securityID", "1", "symbol", "2", "listDate")
						.replace("</Table>", "</Table><Sql>" + securitySql + "</Sql>")
				+ subTask(StandardTicketDiscountRate.class, "0", "securityID", "1", "discountRate", "DefaultValue", "rateDate=20261217")
						.replace("</Table>", "</Table><Sql>select code, rate from src_rate</Sql>")
				+ "</Task>";
	}

	private String password() {
		return "<Password>" + configure.getProperty("jdbc.password") + "</Password>";
	}

	/** Connections to datahub_src left open, besides the one asking. */
	private long sourceConnections() throws Exception {
		// Counts processlist entries on the source database other than this query's own
		// connection, so a connection left open by the import shows up as a nonzero count.
		try (Connection conn = source();
				ResultSet rs = conn.createStatement().executeQuery(
						"select count(*) from information_schema.processlist where db = database() and id <> connection_id()")) {
			rs.next();
			return rs.getLong(1);
		}
	}

	@Test
	public void twoSubTasksReadThroughOneConnectionThatIsClosed() throws Exception {
		// Eighteen ", null" items make the query return 21 columns, while only the first three are
		// mapped.
		String padding = String.join("", Collections.nCopies(18, ", null"));
		assertEquals("2", run(job("dBImportService", "dbImport", null, null,
				template(password(), "select code, name, list_date" + padding + " from src_security"))));
		// The import must have closed its source connection.
		assertEquals(0, sourceConnections());
		List<Securities> securities = (List<Securities>) securitiesRepository.findAll();
		assertEquals(2, securities.size());
		assertEquals("万科A", securities.get(1).getSymbol());
		List<StandardTicketDiscountRate> rates = (List<StandardTicketDiscountRate>) rateRepository.findAll();
		assertEquals(3, rates.size());
		// compareTo ignores scale, which equals would not: the stored rate has the column's scale,
		// while the literal has two digits.
		assertEquals(0, new BigDecimal("0.68").compareTo(rates.get(2).getDiscountRate()));
		// both SubTasks log without a file name, so they share one row for the job and day
		assertEquals(1, operateLogRepository.count());
	}

	@Test
	public void missingPasswordOrFailingSqlEndsWithCodeOne() throws Exception {
		// With no Password element the job ends with 1 before writing any log row.
		assertEquals("1", run(job("dBImportService", "dbImport", null, null,
				template("", "select code, name, list_date from src_security"))));
		assertEquals(0, operateLogRepository.count());

		// A blank row saved first shows that the failed import neither clears nor adds to the
		// table.
		securitiesRepository.save(new Securities());
		long rows = securitiesRepository.count();
		assertEquals("1", run(job("dBImportService", "dbImport", null, null,
				template(password(), "select no_such_column from src_security"))));
		assertEquals("1", onlyLog().getStatus());
		assertEquals(rows, securitiesRepository.count());
	}
}
