/*
 * Spring bean named commonGenericService whose two search methods pass the entity class, search
 * text, flags and projection settings straight to an injected SearchDAO. The class-level
 * @Transactional wraps each public method in a read-write transaction with default settings.
 */
package com.galrirel.datasource.service.impl;

import com.galrirel.datasource.dao.SearchDAO;
import com.galrirel.datasource.service.SearchService;

import java.util.List;

import org.hibernate.HibernateException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("commonGenericService")
@Transactional
public class SearchServiceImpl<T> implements SearchService<T> {
	
	/**
	 * The field is private and has no setter, so only Spring's type-based injection fills it.
	 */
	@Autowired
	private SearchDAO<T> commonGenericSearchDAO;

	@Override
	public List<T> getSearchedList(final Class<T> CLS, final String SEARCH_TEXT, final boolean ONLY_ACTIVE)
			throws HibernateException {
		return commonGenericSearchDAO.getSearchedList(CLS, SEARCH_TEXT, ONLY_ACTIVE);
	}

	/**
	 * MAX_RESULT is an Integer, so null can be passed through to the DAO.
	 */
	@Override
	public List<T> getProjectedSearchedList(final Class<T> CLS, final String SEARCH_TEXT, final List<String> PROJECTIONS, final Integer MAX_RESULT,
			final boolean ONLY_ACTIVE) throws HibernateException {
		return commonGenericSearchDAO.getProjectedSearchedList(CLS, SEARCH_TEXT, PROJECTIONS, MAX_RESULT, ONLY_ACTIVE);
	}

}
