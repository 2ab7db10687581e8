package com.galrirel.datasource.config;

import java.util.Properties;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.orm.hibernate5.LocalSessionFactoryBean;

/**
 * 
 * The application's own Hibernate configuration, which DCSDatasourceApplication leaves to it:
 * the DataSource, the sessionFactory that the DAOs use and the transaction manager that binds
 * their sessions.
 *
 */
@Configuration
public class HibernateConfig {

	@Bean
	public DataSource dataSource(@Value("${spring.datasource.url}") final String url,
			@Value("${spring.datasource.username}") final String username,
			@Value("${spring.datasource.password}") final String password) {
		return DataSourceBuilder.create().url(url).username(username).password(password).build();
	}

	/**
	 * Scans the packages named by datasource.packages-to-scan for the callers' entities and
	 * updates their tables.
	 */
	@Bean
	public LocalSessionFactoryBean sessionFactory(final DataSource dataSource,
			@Value("${datasource.packages-to-scan}") final String[] packagesToScan) {
		LocalSessionFactoryBean sessionFactory = new LocalSessionFactoryBean();
		sessionFactory.setDataSource(dataSource);
		sessionFactory.setPackagesToScan(packagesToScan);
		Properties properties = new Properties();
		properties.setProperty("hibernate.hbm2ddl.auto", "update");
		sessionFactory.setHibernateProperties(properties);
		return sessionFactory;
	}

	@Bean
	public HibernateTransactionManager transactionManager(final SessionFactory sessionFactory) {
		return new HibernateTransactionManager(sessionFactory);
	}
}
