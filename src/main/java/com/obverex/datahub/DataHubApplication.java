/*
 * Builds the Spring context from a properties file and defines the shared infrastructure beans.
 * One driver-manager data source backs both JPA (Hibernate) and MyBatis. A worker pool and a
 * Quartz scheduler are also defined, and the scheduler reports every job to one global listener.
 * Each bean method takes its dependencies as parameters, so the container creates them in order:
 * properties, then data source, then the entity manager and SQL session factories, then the JPA
 * transaction manager. Repositories, mappers and other components are found by the scan
 * annotations on this class.
 */
package com.obverex.datahub;

import com.dev.framework.core.concurrent.TaskExecutor;
import com.dev.framework.core.configure.ConfigureProperties;
import com.obverex.datahub.quartz.IJobListener;

import java.util.Properties;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.apache.ibatis.session.Configuration;
import org.apache.log4j.Logger;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.scheduling.quartz.SchedulerFactoryBean;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * 启动类：spring容器、数据库、JPA、MyBatis与定时任务
 */
@org.springframework.context.annotation.Configuration
@ComponentScan("com.obverex.datahub")
@EnableJpaRepositories("com.obverex.datahub.repository")
@EnableTransactionManagement
@MapperScan("com.obverex.datahub.mapper")
public class DataHubApplication {

	/** 配置文件 */
	public static final String SETTINGS = "datahub.properties";

	/**
	 * The constructor registers this class and refreshes the context, creating every singleton
	 * bean, so the log line is reached only if startup succeeded. The shutdown hook closes the
	 * context when the JVM exits, which lets beans such as the scheduler factory shut down.
	 */
	public static void main(String[] args) {
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(DataHubApplication.class);
		context.registerShutdownHook();
		Logger.getLogger(DataHubApplication.class).info("DataHub启动完成");
	}

	/**
	 * Every jdbc.* key read by dataSource comes from the file named by SETTINGS.
	 */
	@Bean
	public ConfigureProperties configureProperties() {
		return new ConfigureProperties(SETTINGS);
	}

	/**
	 * DriverManagerDataSource opens a new physical connection on each getConnection call and pools
	 * nothing. The url, username, password and driver keys are all read from the properties.
	 */
	@Bean
	public DataSource dataSource(ConfigureProperties configure) {
		DriverManagerDataSource dataSource = new DriverManagerDataSource(configure.getProperty("jdbc.url"),
				configure.getProperty("jdbc.username"), configure.getProperty("jdbc.password"));
		dataSource.setDriverClassName(configure.getProperty("jdbc.driver"));
		return dataSource;
	}

	/**
	 * With hbm2ddl set to update, Hibernate compares the entities found under com.obverex.datahub
	 * with the schema at startup and alters the tables to match. The dialect is fixed to MariaDB
	 * 10.3 rather than detected.
	 */
	@Bean
	public LocalContainerEntityManagerFactoryBean entityManagerFactory(DataSource dataSource) {
		LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
		factory.setDataSource(dataSource);
		factory.setPackagesToScan("com.obverex.datahub");
		factory.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
		Properties jpaProperties = new Properties();
		jpaProperties.setProperty("hibernate.hbm2ddl.auto", "update");
		jpaProperties.setProperty("hibernate.dialect", "org.hibernate.dialect.MariaDB103Dialect");
		factory.setJpaProperties(jpaProperties);
		return factory;
	}

	@Bean
	public JpaTransactionManager transactionManager(EntityManagerFactory entityManagerFactory) {
		return new JpaTransactionManager(entityManagerFactory);
	}

	/**
	 * Mapper XML files are read from the mapper folder on the classpath. Underscore-to-camel
	 * mapping lets a column such as handle_date fill a handleDate property without an explicit
	 * result map.
	 */
	@Bean
	public SqlSessionFactoryBean sqlSessionFactory(DataSource dataSource) throws Exception {
		SqlSessionFactoryBean factory = new SqlSessionFactoryBean();
		factory.setDataSource(dataSource);
		factory.setMapperLocations(new PathMatchingResourcePatternResolver().getResources("classpath:mapper/*.xml"));
		Configuration configuration = new Configuration();
		configuration.setMapUnderscoreToCamelCase(true);
		factory.setConfiguration(configuration);
		return factory;
	}

	/**
	 * Passes the processor count to the executor, for example 8 on an eight-core host.
	 */
	@Bean
	public TaskExecutor taskExecutor() {
		return new TaskExecutor(Runtime.getRuntime().availableProcessors());
	}

	/**
	 * Needs an IJobListener bean in the context. Setting it as a global listener makes it receive
	 * events for every job this scheduler runs, including those JobTaskService adds.
	 */
	@Bean
	public SchedulerFactoryBean scheduler(IJobListener jobListener) {
		SchedulerFactoryBean factory = new SchedulerFactoryBean();
		factory.setGlobalJobListeners(jobListener);
		return factory;
	}
}
