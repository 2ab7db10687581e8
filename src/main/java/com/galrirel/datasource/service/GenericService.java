/*
 * Declares the create, read, update, delete and query operations a service offers over one entity
 * type T. Read methods come in overload families that add an optional DataOrder or onlyActive flag
 * to a base form. Filters arrive as this package's model types: FindByColumnRequest,
 * FindByPropertyRequest, InClause, or Condition varargs joined by an OperatorType. Batch writes
 * take a list and a batch size, and the paged finds take a page counted from 1, a size, a sort
 * field and a SortOrder.
 */
package com.galrirel.datasource.service;

import com.galrirel.datasource.enm.OperatorType;
import com.galrirel.datasource.enm.SortOrder;
import com.galrirel.datasource.model.Condition;
import com.galrirel.datasource.model.DataOrder;
import com.galrirel.datasource.model.FindByColumnRequest;
import com.galrirel.datasource.model.FindByFieldRequest;
import com.galrirel.datasource.model.FindByPropertyRequest;
import com.galrirel.datasource.model.InClause;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.hibernate.HibernateException;

/**
 * HibernateException is unchecked, so naming it in each throws clause does not force callers to
 * catch it.
 */
public interface GenericService<DAO, T> {

	/**
	 * getting the active or deactive status of a particular Id
	 * 
	 */
	Object getStatus(Integer id) throws HibernateException;

	/**
	 * pageSize is an int, while the batch methods take a long batchSize.
	 */
	long pageCount(int pageSize, String columnName) throws HibernateException;

	void detach(T t) throws HibernateException;

	T get(Integer id) throws HibernateException;

	/**
	 * Returns the entity, while merge, persist and saveOrUpdate return nothing.
	 */
	T update(T t) throws HibernateException;

	void merge(T t) throws HibernateException;

	/**
	 * Returns an Integer, the same type that get, load and delete take as an id.
	 */
	Integer save(T t) throws HibernateException;

	void evict(T t) throws HibernateException;

	void persist(T t) throws HibernateException;

	void saveOrUpdate(T t) throws HibernateException;

	void delete(T t) throws HibernateException;

	/**
	 * Deletes come in four forms: an entity, an id, a set of keys of any type matched on a named
	 * column (returning an Integer), and a form with no arguments.
	 */
	void delete(Integer id) throws HibernateException;

	<K> Integer delete(Set<K> ids, String columnName) throws HibernateException;

	void delete() throws HibernateException;

	/**
	 * Returns a boxed Long, while pageCount returns a primitive long.
	 */
	Long count(String columnName) throws HibernateException;

	/**
	 * Returns a Set, so duplicate Integer results collapse into one entry.
	 */
	Set<Integer> batchCreate(List<T> list, long batchSize)
			throws HibernateException;

	/**
	 * The final modifiers on interface parameters do not bind implementations, which may drop
	 * them.
	 */
	void batchMerge(final List<T> list, final long batchSize)
			throws HibernateException;

	/**
	 * Returns a long here and in batchSaveOrUpdate, while batchMerge returns nothing.
	 */
	long batchUpdate(List<T> list, long batchSize) throws HibernateException;

	/**
	 * Takes a set of ids plus the Integer userId, as deactive does.
	 */
	void active(Set<Integer> listId, Integer userId) throws HibernateException;

	void deactive(Set<Integer> listId, Integer userId) throws HibernateException;

	long batchSaveOrUpdate(List<T> list, long batchSize)
			throws HibernateException;

	/**
	 * Loads by a collection of ids matched on one named column, or on an array of field names,
	 * each with an optional DataOrder.
	 */
	List<T> batchLoad(Collection<Integer> listId, String columnName)
			throws HibernateException;

	List<T> batchLoad(Collection<Integer> listId,
			String columnName, DataOrder dataOrder)
			throws HibernateException;

	List<T> batchLoad(Collection<Integer> listId, String[] fieldNames)
			throws HibernateException;

	List<T> batchLoad(Collection<Integer> listId, String[] fieldNames,
			DataOrder dataOrder) throws HibernateException;

	List<T> find(boolean onlyActive) throws HibernateException;

	List<T> find(boolean onlyActive, DataOrder dataOrder)
			throws HibernateException;

	List<T> find(FindByColumnRequest findByColumnRequest)
			throws HibernateException;

	List<T> find(FindByColumnRequest findByColumnRequest, DataOrder dataOrder)
			throws HibernateException;

	List<T> find(FindByPropertyRequest findByPropertyRequest)
			throws HibernateException;

	List<T> find(FindByPropertyRequest findByPropertyRequest,
			DataOrder dataOrder) throws HibernateException;

	/**
	 * Returns one T, while every other find overload returns a List.
	 */
	T find(FindByFieldRequest findByFieldRequest) throws HibernateException;

	/**
	 * page (counted from 1) and size bound the returned rows; sortedField and sortedFieldOrder set
	 * their order.
	 */
	List<T> find(int page, int size, String sortedField,
			SortOrder sortedFieldOrder, boolean onlyActive)
			throws HibernateException;

	/**
	 * The same as the paged overload above, without page and size.
	 */
	List<T> find(String sortedField, SortOrder sortedFieldOrder, boolean onlyActive)
			throws HibernateException;

	/**
	 * Takes inSet as Set<CharSequence>, while FindByPropertyRequest and InClause hold Set<Object>.
	 */
	List<T> find(int page, int size, String sortedField,
			SortOrder sortedFieldOrder, Set<CharSequence> inSet,
			String column, boolean onlyActive) throws HibernateException;

	List<T> find(String sortedField, SortOrder sortedFieldOrder,
			Set<CharSequence> inSet, String column, boolean onlyActive)
			throws HibernateException;

	T load(Integer id) throws HibernateException;

	/**
	 * These four load overloads have the same parameter lists as the four batchLoad overloads.
	 */
	List<T> load(Collection<Integer> listId, String[] fieldNames)
			throws HibernateException;

	List<T> load(Collection<Integer> listId, String[] fieldNames,
			DataOrder dataOrder) throws HibernateException;

	List<T> load(final Collection<Integer> listId,
			final String columnName) throws HibernateException;

	List<T> load(final Collection<Integer> listId,
			final String columnName, DataOrder dataOrder)
			throws HibernateException;

	/**
	 * Takes one id but returns a List; columnReference names the association and its attribute
	 * that the id is matched against.
	 */
	List<T> load(Integer id, String[] columnReference)
			throws HibernateException;

	List<T> load(Integer id, String[] columnReference,
			DataOrder dataOrder) throws HibernateException;

	/**
	 * onlyActive and DataOrder can be given apart or together across these overloads.
	 */
	List<T> load(Integer id, String[] columnReference,
			boolean onlyActive) throws HibernateException;

	List<T> load(Integer id, String[] columnReference,
			DataOrder dataOrder, boolean onlyActive)
			throws HibernateException;

	/**
	 * Returns an Integer, not an entity.
	 */
	Integer load(String propertyName, Object propertyValue)
			throws HibernateException;

	/**
	 * Takes the value as Object, unlike the Integer ids used elsewhere.
	 */
	Integer load(Object columnValue, String[] referenceColumns)
			throws HibernateException;

	/**
	 * Takes the value as a String, with an optional DataOrder in the next overload.
	 */
	List<T> load(String columnName, String columnValue)
			throws HibernateException;

	List<T> load(String columnName, String columnValue,
			DataOrder dataOrder) throws HibernateException;

	/**
	 * Because of varargs, this may be called with no Condition at all, which passes an empty
	 * array; it returns one T, while loadAll returns a List.
	 */
	T load(OperatorType joiningOperator, Object status,
			Condition...conditions) throws HibernateException;

	List<T> loadAll(OperatorType joiningOperator, Object status,
			Condition...conditions) throws HibernateException;

	/**
	 * DataOrder comes before the conditions because a varargs parameter must be last.
	 */
	List<T> loadAll(OperatorType joiningOperator, Object status,
			DataOrder dataOrder, Condition...conditions)
			throws HibernateException;

	/**
	 * The InClause carries the column, its value set, the foreign-key flag and the optional
	 * projections.
	 */
	List<T> load(InClause inClause, boolean onlyActive) throws HibernateException;

	List<T> load(InClause inClause, DataOrder dataOrder, boolean onlyActive)
			throws HibernateException;
}
