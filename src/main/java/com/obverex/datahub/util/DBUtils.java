package com.obverex.datahub.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBUtils {

	private final static Log logger = LogFactory.getLog(DBUtils.class);
	private final static String SQL_SERVER_DRIVER = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
	private final static String MYSQL_DRIVER = "com.mysql.jdbc.Driver";
	private final static String ORACLE_DRIVER = "oracle.jdbc.OracleDriver";

	/**
	  * getSqlServerConnection(获取sqlserver数据库连接)
	  *
	  * @param url
	  * @param userName
	  * @param password
	  * @return:Connection
	  * @exception 
	  *
	 */
	public static Connection getSqlServerConnection(String url, String userName, String password) {
		Connection conn = null;
		try {
			// A driver that fails to load is only logged, and the connection is still attempted.
			Class.forName(SQL_SERVER_DRIVER).newInstance();
		} catch (Exception ex) {
			logger.error("sqlserver驱动加载失败!", ex);
		}
		try {
			conn = DriverManager.getConnection(url, userName, password);
			logger.info("成功连接sqlserver数据库！");
			return conn;
		} catch (Exception e) {
			logger.error("连接sqlserver数据库失败!", e);
			// Callers must check for null, because no exception reaches them.
			return null;// 如果连接失败，返回空值
		}
	}
	
	
	/**
	  * getMySqlConnection(获取mysql数据库连接)
	  *
	  * @param url
	  * @param userName
	  * @param password
	  * @return:Connection
	  * @exception 
	  *
	 */
	public static Connection getMySqlConnection(String url, String userName, String password) {
		Connection conn = null;
		try {
			Class.forName(MYSQL_DRIVER).newInstance();
		} catch (Exception ex) {
			logger.error("mysql驱动加载失败!", ex);
		}
		try {
			conn = DriverManager.getConnection(url, userName, password);
			logger.info("成功连接mysql数据库！");
			return conn;
		} catch (Exception e) {
			logger.error("连接mysql数据库失败!", e);
			return null;// 如果连接失败，返回空值
		}
	}
	
	
	/**
	  * getOracleConnection(获取oracle数据库连接)
	  *
	  * @param url
	  * @param userName
	  * @param password
	  * @return:Connection
	  * @exception 
	  *
	 */
	public static Connection getOracleConnection(String url, String userName, String password) {
		Connection conn = null;
		try {
			Class.forName(ORACLE_DRIVER).newInstance();
		} catch (Exception ex) {
			logger.error("oracle驱动加载失败!", ex);
		}
		try {
			conn = DriverManager.getConnection(url, userName, password);
			logger.info("成功连接oracle数据库！");
			return conn;
		} catch (Exception e) {
			logger.error("连接oracle数据库失败!", e);
			return null;// 如果连接失败，返回空值
		}
	}
	
	
	/**
	  * getConnection(获取不同类型数据库连接)
	  *
	  * @param dbType
	  * @param url
	  * @param userName
	  * @param password
	  * @return:Connection
	  * @exception 
	  *
	 */
	public static Connection getConnection(String dbType, String url, String userName, String password) {
		// dbType must not be null. A type other than the three supported ones returns null.
		Connection conn = null;
		if(Constants.SQLSERVER.equals(dbType.toLowerCase())){
			conn = getSqlServerConnection(url, userName, password);
		}
		if(Constants.MYSQL.equals(dbType.toLowerCase())){
			conn = getMySqlConnection(url, userName, password);
		}
		if(Constants.ORACLE.equals(dbType.toLowerCase())){
			conn = getOracleConnection(url, userName, password);
		}
		return conn;
	}
	
	

	/**
	  * closeConnection(关闭连接)
	  *
	  * @param rs
	  * @param st
	  * @param conn:void
	  * @exception 
	  *
	 */
	public static void closeConnection(ResultSet rs, Statement st, Connection conn) {
		// The nested finally blocks make each close run even when an earlier one throws. Any
		// argument may be null.
		try {
			if (rs != null) {
				rs.close();
			}
		} catch (SQLException e) {
			logger.error("关闭ResultSet异常", e);
		} finally {
			try {
				if (st != null) {
					st.close();
				}
			} catch (SQLException e) {
				logger.error("关闭Statement异常", e);
			} finally {
				try {
					if (conn != null) {
						conn.close();
					}
				} catch (SQLException e) {
					logger.error("关闭数据库连接异常", e);
				}
			}
		}
	}

	
	/**
	  * handleResultSet(将数据集转换成List<Object>)
	  *
	  * @param conn
	  * @param sql
	  * @return:List<Object>
	  * @exception 
	  *
	 */
	public static List<Object> handleResultSet(Connection conn, String sql) throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<Object> objList = new ArrayList<Object>();
		try {
			// The caller owns conn and closes it, so several queries can share it; only the
			// statement and result set are closed here.
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();
			ResultSetMetaData rsmd = ps.getMetaData();
			int columnCount = rsmd.getColumnCount();
			while (rs.next()) {
				// Each row has at least 20 slots, one per column for a wider result, filled by
				// column position. Slots past columnCount stay null.
				Object[] obj = new Object[Math.max(20, columnCount)];
				for (int i = 1; i <= columnCount; i++) {
					// Columns are read by label, so SQL aliases take effect.
					obj[i - 1] = rs.getObject(rsmd.getColumnLabel(i));
				}
				objList.add(obj);
			}
		} finally {
			closeConnection(rs, ps, null);
		}
		return objList;
	}
	
}
