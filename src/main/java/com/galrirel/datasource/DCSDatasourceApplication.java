/*
 * Starts the Spring Boot application with the automatic data source, JPA repository, data source
 * transaction manager and Hibernate JPA setup excluded, so auto-configuration creates none of
 * these.
 */
package com.galrirel.datasource;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.data.jpa.JpaRepositoriesAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;

/**
 * 
 * This is main class of the application
 *
 */
@SpringBootApplication
(
	exclude = 
	{ 
		DataSourceAutoConfiguration.class , 
		JpaRepositoriesAutoConfiguration.class , 
		DataSourceTransactionManagerAutoConfiguration.class , 
		HibernateJpaAutoConfiguration.class 
	} 
)

public class DCSDatasourceApplication {

	public static void main(String[] args) {
		// Hands the command-line arguments to Spring, which builds and starts the application
		// context from this annotated class.
		SpringApplication.run(DCSDatasourceApplication.class, args);
	}



}
