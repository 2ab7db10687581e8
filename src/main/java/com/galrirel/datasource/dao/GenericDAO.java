package com.galrirel.datasource.dao;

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
 * 
 * This interface defines generic data access layer operation for CRUD 
 */

public interface GenericDAO<T> {
	
	/**
	 * Returns Object rather than T, so the caller has to know the concrete type of the status
	 * value.
	 */
	Object getStatus(Integer entityId) throws HibernateException;

	/**
	 * <p>This method is responsible to get the total count of pages for a give query and page size</p>
	 * 
	 * @param pageSize the size of a page
	 * @param columnName the column whose non-null values are counted
	 * @return the total count of pages for given parameters
	 * @throws HibernateException 
	 */
	long pageCount(int pageSize,  String columnName) throws HibernateException;
	
	/**
	 * <p>This method is responsible to detach an entity from current hibernate session</p>
	 * @param entity an instance of corresponding entity
	 * @throws HibernateException 
	 */
	void detach(T entity)  throws HibernateException;
	
	/**
	 * <p>This method is responsible to get an instance of the corresponding entity</p>
	 * @param id the id of corresponding entity
	 * @return an isntance of corresponding entity
	 * @throws HibernateException 
	 */
	T get(Integer id)  throws HibernateException;

	/**
	 * <p>This method can be used to update an entity based on corresponding id</p>
	 * @param entity The entity that will be updated
	 * @return the updated entity
	 * @throws HibernateException 
	 */
	T update(T entity)  throws HibernateException;
	
	/**
	 * <p>This method can be used to merge an entity to persistent layer</p>
	 * @param instance the instance that to be merged to persistent layer
	 * @throws HibernateException 
	 */
	void merge(T instance)  throws HibernateException;
	
	/**
	 * <p>This method can be used to persist an entity to persistent layer</p>
	 * @param entity the entity that to be saved
	 * @return the entry id of the record
	 * @throws HibernateException 
	 */
	Integer save(T entity)  throws HibernateException;
	
	/**
	 * <p>This method is used to evict an entity from current session. It does not delete entity from corresponding table</p>
	 * @param entity an entity that is to be evicted from current session
	 * @throws HibernateException 
	 */
	void evict(T entity)  throws HibernateException;
	
	/**
	 * <p>This method is used to maintain the Persistent State of an entity</p>
	 * @param instance the instance to be persisted
	 * @throws HibernateException 
	 */
	void persist(T instance)  throws HibernateException;
	
	/**
	 * This method will either update or create an entity based on corresponding id
	 * @param entity the entity that will be either updated or created
	 * @throws HibernateException 
	 */
	void saveOrUpdate(T entity)  throws HibernateException;
	
	/**
	 * <p>This method will delete an entity from database</p>
	 * @param entity The entity with corresponding id that will be deleted from database 
	 * @throws HibernateException 
	 */
	void delete(T entity)  throws HibernateException;
	
	/**
	 * <p>Delete entity by id</p>
	 * @param id corresponding id of an entity
	 * @throws HibernateException 
	 */
	void delete(Integer id)  throws HibernateException;
	
	/**
	 * <p>Delete entities by ids</p>
	 * @param ids List of ids that to be deleted
	 * @return Count of deleted rows
	 * @throws HibernateException 
	 */
	<K> Integer delete(Set<K> ids, String idColumnName) throws HibernateException;
	
	/**
	 * <p>This method can be used to delete all entites on a table</p>
	 * @throws HibernateException 
	 */
	void delete()  throws HibernateException;
	
	/**
	 * <p>This method can be used to count number of rows for a query</p>
	 * @return The number of rows
	 * @throws HibernateException 
	 */
	Long count(String columnName)  throws HibernateException;
	
	/**
	 * Batch create will bulk insert data with given batch size
	 * 
	 * @throws HibernateException 
	 */
	Set<Integer> batchCreate(List<T> entities, long inBatchSize) throws HibernateException;
	
	/**
	 * Unlike batchCreate, this returns nothing, so no ids come back to the caller.
	 */
	void batchMerge(final List<T> entities, final long batchSize) throws HibernateException;
	
	
	
	/**
	 * Returns a long count, while batchCreate returns the set of generated ids.
	 */
	long batchUpdate(List<T> entities, long batchSize) throws HibernateException;
	/**
	 * Ids come as a Set, so duplicate ids collapse before the call. The second argument is the
	 * acting user's id, not an entity id.
	 */
	void active(Set<Integer> ids, Integer userId) throws HibernateException;
	void deactive(Set<Integer> ids, Integer userId) throws HibernateException;
	/**
	 * Returns a long count, like batchUpdate.
	 */
	long batchSaveOrUpdate(List<T> entities, long batchSize) throws HibernateException;
	/**
	 * The batchLoad overloads take either one column name or an array of field names, and each has
	 * a variant with a DataOrder.
	 */
	List<T> batchLoad(Collection<Integer> ids, String columnName) throws HibernateException;
	List<T> batchLoad(Collection<Integer> ids, String columnName, DataOrder order) throws HibernateException;
	List<T> batchLoad(Collection<Integer> ids, String[] fields) throws HibernateException;
	List<T> batchLoad(Collection<Integer> ids, String[] fields, DataOrder order) throws HibernateException;
	List<T> find(boolean onlyActive) throws HibernateException;
	List<T> find(boolean onlyActive, DataOrder order) throws HibernateException;
	List<T> find(FindByColumnRequest dataRequest) throws HibernateException;
	List<T> find(FindByColumnRequest dataRequest, DataOrder order) throws HibernateException;
	List<T> find(FindByPropertyRequest dataRequest) throws HibernateException;
	List<T> find(FindByPropertyRequest dataRequest, DataOrder order) throws HibernateException;
	T find(FindByFieldRequest dataRequest) throws HibernateException;
	/**
	 * page and size are ints. The overload without them takes the same sort and onlyActive
	 * arguments.
	 */
	List<T> find(int page, int size, String fieldToSort, SortOrder order, boolean onlyActive) throws HibernateException;
	List<T> find(String fieldToSort, SortOrder order, boolean onlyActive) throws HibernateException;
	
	/**
	 * inSet is a Set of CharSequence, so the same value cannot appear twice. column names the
	 * field whose value must be in inSet.
	 */
	List<T> find(int page, int size, String fieldToSort, SortOrder order, Set<CharSequence> inSet, String column, boolean onlyActive) throws HibernateException;
	List<T> find(String fieldToSort, SortOrder order, Set<CharSequence> inSet, String column, boolean onlyActive) throws HibernateException;
	T load(Integer id) throws HibernateException;
	List<T> load(Collection<Integer> ids, String[] fields) throws HibernateException;
	List<T> load(Collection<Integer> ids, String[] fields, DataOrder order) throws HibernateException;
	/**
	 * Passing a bare null as the second argument does not compile, because it matches both this
	 * String overload and the String[] overload.
	 */
	List<T> load(final Collection<Integer> ids, final String fields) throws HibernateException;
	List<T> load(final Collection<Integer> ids, final String fields, DataOrder order) throws HibernateException;
	
	/**
	 * Takes one id but returns a List, unlike load(Integer), which returns a single T.
	 */
	List<T> load(Integer id, String[] fields) throws HibernateException;
	List<T> load(Integer id, String[] fields, DataOrder order) throws HibernateException;
	
	List<T> load(Integer id, String[] fields, boolean onlyActive) throws HibernateException;
	List<T> load(Integer id, String[] fields, DataOrder order, boolean onlyActive) throws HibernateException;
	
	/**
	 * Returns an Integer rather than an entity. Java picks an overload by static type, so
	 * load("x", "y") selects the String overload that returns a List, while a value typed as
	 * Object lands here.
	 */
	Integer load(String field, Object value) throws HibernateException;
	/**
	 * Also returns an Integer. The argument order is reversed compared with load(String, Object).
	 */
	Integer load(Object value, String[]  fields) throws HibernateException;
	List<T> load(String field, String value) throws HibernateException;
	List<T> load(String field, String value, DataOrder order) throws HibernateException;
	/**
	 * conditions is varargs, so it may be omitted or empty. This overload returns one T, while
	 * loadAll returns every match.
	 */
	T load(OperatorType operator, Object status, Condition... conditions) throws HibernateException;
	List<T> loadAll(OperatorType operator, Object status, Condition... conditions) throws HibernateException;
	List<T> loadAll(OperatorType operator, Object status, DataOrder order, Condition... conditions) throws HibernateException;
	/**
	 * The onlyActive flag is passed separately from the InClause.
	 */
	List<T> load(InClause inClause, boolean onlyActive) throws HibernateException;
	List<T> load(InClause inClause, DataOrder order, boolean onlyActive) throws HibernateException;

}
