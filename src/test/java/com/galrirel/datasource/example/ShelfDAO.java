/*
 * Ties the generic DAO to Shelf: getTemplateClass names the entity that the inherited queries and
 * writes work on.
 */
package com.galrirel.datasource.example;

import com.galrirel.datasource.dao.impl.AbstractGenericDAOImpl;

import org.springframework.stereotype.Repository;

@Repository
public class ShelfDAO extends AbstractGenericDAOImpl<Shelf> {

	@Override
	protected Class<Shelf> getTemplateClass() {
		return Shelf.class;
	}
}
