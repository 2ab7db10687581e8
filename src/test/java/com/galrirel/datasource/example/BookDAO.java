/*
 * Ties the generic DAO to Book: getTemplateClass names the entity that the inherited queries and
 * writes work on.
 */
package com.galrirel.datasource.example;

import com.galrirel.datasource.dao.impl.AbstractGenericDAOImpl;

import org.springframework.stereotype.Repository;

@Repository
public class BookDAO extends AbstractGenericDAOImpl<Book> {

	@Override
	protected Class<Book> getTemplateClass() {
		return Book.class;
	}
}
