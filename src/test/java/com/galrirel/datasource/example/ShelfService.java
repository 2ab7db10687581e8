/*
 * Gives the tests Shelf operations, which the inherited service methods carry out through the
 * injected ShelfDAO; setUp uses it to clear and add shelves.
 */
package com.galrirel.datasource.example;

import com.galrirel.datasource.service.impl.AbstractGenericServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ShelfService extends AbstractGenericServiceImpl<ShelfDAO, Shelf> {

	@Autowired
	private ShelfDAO dao;

	@Override
	protected ShelfDAO getDAO() {
		return dao;
	}

	@Override
	protected void setDAO(ShelfDAO dao) {
		this.dao = dao;
	}
}
