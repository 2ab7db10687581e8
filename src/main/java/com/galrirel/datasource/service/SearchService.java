/*
 * Declares two text searches over class T by a key string, one returning whole objects and one
 * returning only the named projectedFields with an Integer maxResult.
 */
package com.galrirel.datasource.service;

import java.util.List;

import org.hibernate.HibernateException;

public interface SearchService<T> {

	List<T> getSearchedList(Class<T> vo, String key, boolean onlyActive)
			throws HibernateException;

	List<T> getProjectedSearchedList(Class<T> vo, String key,
			List<String> projectedFields, Integer maxResult, boolean onlyActive)
			throws HibernateException;

}
