package com.galrirel.datasource.dao;

import java.util.List;

import org.hibernate.HibernateException;

/**
 * 
 * This interface is used to get searched data from database
 *
 * @param <T>
 */
public interface SearchDAO<T> {
	
	/**
	 * In SearchDAOImpl, hasStatus filters on active only when the class itself declares an active
	 * field.
	 */
	List<T> getSearchedList(Class<T> cls, String searchFor, boolean hasStatus) throws HibernateException;
	
	List<T> getProjectedSearchedList(Class<T> cls, String searchFor, List<String> projections, final Integer maxRowNum, boolean hasStatus) throws HibernateException;
	
}
