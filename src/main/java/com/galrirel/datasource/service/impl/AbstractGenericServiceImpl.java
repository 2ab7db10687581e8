/*
 * Provides a generic service layer in which every public method passes its arguments unchanged to
 * the DAO returned by the subclass's getDAO() and returns the DAO's result, adding only a Spring
 * transaction boundary around the call. The find, load, loadAll and batchLoad methods run
 * read-only at READ_COMMITTED. Every other method, including get, count and pageCount, uses a
 * read-write transaction at the default isolation. Each method lists HibernateException in
 * rollbackFor, so that exception from the DAO marks the transaction for rollback. getDAO() is
 * called afresh on every invocation, so the subclass must be able to return its DAO before the
 * first service call.
 */
package com.galrirel.datasource.service.impl;

import com.galrirel.datasource.dao.GenericDAO;
import com.galrirel.datasource.enm.OperatorType;
import com.galrirel.datasource.enm.SortOrder;
import com.galrirel.datasource.model.Condition;
import com.galrirel.datasource.model.DataOrder;
import com.galrirel.datasource.model.FindByColumnRequest;
import com.galrirel.datasource.model.FindByFieldRequest;
import com.galrirel.datasource.model.FindByPropertyRequest;
import com.galrirel.datasource.model.InClause;
import com.galrirel.datasource.service.GenericService;
import com.galrirel.datasource.service.SearchService;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.hibernate.HibernateException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Abstract service implementation class with basic CRUD operations. Each
 * operation delegates to the DAO supplied by the subclass.
 * 
 */
public abstract class AbstractGenericServiceImpl<DAO extends GenericDAO<T>, T> implements GenericService<DAO, T> {

	/**
	 * The generic SearchService.
	 * 
	 */
	@Autowired
	protected SearchService<T> comGenSearchService;

	/**
	 * Gets the DAO instance for the service object.
	 * 
	 * @return the DAO instance.
	 */
	protected abstract DAO getDAO();

	/**
	 * Sets the DAO object for the service implementation.
	 * 
	 * @param dao the DAO object.
	 */
	protected abstract void setDAO(DAO dao);

	/**
	 * The DAO's answer comes back typed only as Object, so the caller has to know and cast the
	 * concrete type.
	 */
	@Transactional(rollbackFor = HibernateException.class)
	public Object getStatus(final Integer ID) throws HibernateException {
		return getDAO().getStatus(ID);
	}

	/**
	 * PAGE_SIZE is not checked here, so a zero or negative size reaches the DAO unchanged and any
	 * division or bounds handling happens there.
	 */
	@Transactional(rollbackFor = HibernateException.class)
	public long pageCount(final int PAGE_SIZE, final String COLUMN_NAME) throws HibernateException {
		return getDAO().pageCount(PAGE_SIZE, COLUMN_NAME);
	}

	/**
	 * With the default REQUIRED propagation, this call joins a transaction already open on the
	 * calling thread; otherwise Spring opens one for this call alone and commits it on return.
	 */
	@Transactional(rollbackFor = HibernateException.class)
	public void detach(final T INSTANCE) throws HibernateException {
		getDAO().detach(INSTANCE);
	}

	/**
	 * Unlike load(Integer) below, this lookup by id runs in a read-write transaction at default
	 * isolation rather than read-only at READ_COMMITTED.
	 */
	@Transactional(rollbackFor = HibernateException.class)
	public T get(final Integer ID) throws HibernateException {
		return getDAO().get(ID);
	}

	/**
	 * Returns whatever instance the DAO's update hands back, which the caller should use from then
	 * on instead of assuming it is the same reference.
	 */
	@Transactional(rollbackFor = HibernateException.class)
	public T update(final T INSTANCE) throws HibernateException {
		return getDAO().update(INSTANCE);
	}

	/**
	 * Nothing is returned, so the caller keeps only its own reference and never receives any
	 * instance the DAO's merge may produce.
	 */
	@Transactional(rollbackFor = HibernateException.class)
	public void merge(final T INSTANCE) throws HibernateException {
		getDAO().merge(INSTANCE);
	}

	/**
	 * The Integer returned is the DAO's result for the saved instance and is passed through
	 * without inspection.
	 */
	@Transactional(rollbackFor = HibernateException.class)
	public Integer save(final T INSTANCE) throws HibernateException {
		return getDAO().save(INSTANCE);
	}

	@Transactional(rollbackFor = HibernateException.class)
	public void evict(final T INSTANCE) throws HibernateException {
		getDAO().evict(INSTANCE);
	}

	@Transactional(rollbackFor = HibernateException.class)
	public void persist(final T INSTANCE) throws HibernateException {
		getDAO().persist(INSTANCE);
	}

	@Transactional(rollbackFor = HibernateException.class)
	public void saveOrUpdate(final T INSTANCE) throws HibernateException {
		getDAO().saveOrUpdate(INSTANCE);
	}

	/**
	 * This delete takes the entity itself; the overloads below delete by a single id, by a set of
	 * values matched against a named column, or with no argument.
	 */
	@Transactional(rollbackFor = HibernateException.class)
	public void delete(final T INSTANCE) throws HibernateException {
		getDAO().delete(INSTANCE);
	}

	@Transactional(rollbackFor = HibernateException.class)
	public void delete(final Integer ID) throws HibernateException {
		getDAO().delete(ID);
	}

	/**
	 * The key type K is not constrained, so the IDS values go to the DAO as they are, together
	 * with the COLUMN they are to be matched against.
	 */
	@Transactional(rollbackFor = HibernateException.class)
	public <K> Integer delete(final Set<K> IDS, final String COLUMN) throws HibernateException {
		return getDAO().delete(IDS, COLUMN);
	}

	/**
	 * Takes no filter at all, so what gets removed is decided entirely inside the DAO.
	 */
	@Transactional(rollbackFor = HibernateException.class)
	public void delete() throws HibernateException {
		getDAO().delete();
	}

	@Transactional(rollbackFor = HibernateException.class)
	public Long count(final String COLUMN_NAME) throws HibernateException {
		return getDAO().count(COLUMN_NAME);
	}

	/**
	 * All batches run inside the one transaction opened or joined here, so a HibernateException in
	 * a later batch rolls back the earlier ones too. The result is a Set, so equal values returned
	 * by the DAO collapse into one entry.
	 */
	@Transactional(rollbackFor = HibernateException.class)
	public Set<Integer> batchCreate(final List<T> ENTITY_LIST, final long BATCH_SIZE) throws HibernateException {
		return getDAO().batchCreate(ENTITY_LIST, BATCH_SIZE);
	}

	@Transactional(rollbackFor = HibernateException.class)
	public void batchMerge(final List<T> ENTITY_LIST, final long BATCH_SIZE) throws HibernateException {
		getDAO().batchMerge(ENTITY_LIST, BATCH_SIZE);
	}

	/**
	 * BATCH_SIZE is handed on unchecked, and the long result is the DAO's own figure, returned as
	 * is.
	 */
	@Transactional(rollbackFor = HibernateException.class)
	public long batchUpdate(final List<T> ENTITY_LIST, final long BATCH_SIZE) throws HibernateException {
		return getDAO().batchUpdate(ENTITY_LIST, BATCH_SIZE);
	}

	@Transactional(rollbackFor = HibernateException.class)
	public long batchSaveOrUpdate(final List<T> ENTITY_LIST, final long BATCH_SIZE) throws HibernateException {
		return getDAO().batchSaveOrUpdate(ENTITY_LIST, BATCH_SIZE);
	}

	/**
	 * Read-only and READ_COMMITTED take effect only when this call starts a new transaction;
	 * Spring ignores them when it joins a read-write transaction the caller already opened.
	 */
	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> batchLoad(final Collection<Integer> IDS, final String COLUMN_NAME) throws HibernateException {
		return getDAO().batchLoad(IDS, COLUMN_NAME);
	}

	/**
	 * ORDER is passed through unchanged, so any sorting comes from the DAO query.
	 */
	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> batchLoad(final Collection<Integer> IDS, final String COLUMN_NAME, final DataOrder ORDER)
			throws HibernateException {
		return getDAO().batchLoad(IDS, COLUMN_NAME, ORDER);
	}

	/**
	 * This overload takes an array of column references instead of a single column name.
	 */
	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> batchLoad(final Collection<Integer> IDS, final String[] COLUMN_REFERENCE) throws HibernateException {
		return getDAO().batchLoad(IDS, COLUMN_REFERENCE);
	}

	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> batchLoad(final Collection<Integer> IDS, final String[] COLUMN_REFERENCE, final DataOrder ORDER)
			throws HibernateException {
		return getDAO().batchLoad(IDS, COLUMN_REFERENCE, ORDER);
	}

	/**
	 * UPDATED_BY is handed to the DAO alongside the ids; this runs read-write because it changes
	 * stored rows.
	 */
	@Transactional(rollbackFor = HibernateException.class)
	public void active(final Set<Integer> IDS, final Integer UPDATED_BY) throws HibernateException {
		getDAO().active(IDS, UPDATED_BY);
	}

	@Transactional(rollbackFor = HibernateException.class)
	public void deactive(final Set<Integer> IDS, final Integer UPDATED_BY) throws HibernateException {
		getDAO().deactive(IDS, UPDATED_BY);
	}

	/**
	 * The ONLY_ACTIVE flag is passed straight through, and any filtering on it happens in the DAO.
	 */
	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> find(final boolean ONLY_ACTIVE) throws HibernateException {
		return getDAO().find(ONLY_ACTIVE);
	}

	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> find(final boolean ONLY_ACTIVE, final DataOrder ORDER) throws HibernateException {
		return getDAO().find(ONLY_ACTIVE, ORDER);
	}

	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> find(final FindByColumnRequest FIND_BY_COLUMNS) throws HibernateException {
		return getDAO().find(FIND_BY_COLUMNS);
	}

	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> find(final FindByColumnRequest FIND_BY_COLUMNS, final DataOrder ORDER) throws HibernateException {
		return getDAO().find(FIND_BY_COLUMNS, ORDER);
	}

	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> find(final FindByPropertyRequest BY_PROPERTY_REQUEST) throws HibernateException {
		return getDAO().find(BY_PROPERTY_REQUEST);
	}

	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> find(final FindByPropertyRequest BY_PROPERTY_REQUEST, final DataOrder ORDER)
			throws HibernateException {
		return getDAO().find(BY_PROPERTY_REQUEST, ORDER);
	}

	/**
	 * Unlike the other find overloads, this one returns a single T rather than a list.
	 */
	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public T find(final FindByFieldRequest BY_FIELD_REQUEST) throws HibernateException {
		return getDAO().find(BY_FIELD_REQUEST);
	}

	/**
	 * PAGE and SIZE are passed raw, so paging arithmetic and any range checks belong to the DAO.
	 */
	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> find(final int PAGE, final int SIZE, final String SORT_BY, final SortOrder SORT_ORDER,
			final boolean ONLY_ACTIVE) throws HibernateException {
		return getDAO().find(PAGE, SIZE, SORT_BY, SORT_ORDER, ONLY_ACTIVE);
	}

	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> find(final String SORT_BY, final SortOrder SORT_ORDER, final boolean ONLY_ACTIVE)
			throws HibernateException {
		return getDAO().find(SORT_BY, SORT_ORDER, ONLY_ACTIVE);
	}

	/**
	 * IN_SET is declared as CharSequence values, which are to be matched against COLUMN.
	 */
	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> find(final int PAGE, final int SIZE, final String SORT_BY, final SortOrder SORT_ORDER,
			final Set<CharSequence> IN_SET, final String COLUMN, final boolean ONLY_ACTIVE) throws HibernateException {
		return getDAO().find(PAGE, SIZE, SORT_BY, SORT_ORDER, IN_SET, COLUMN, ONLY_ACTIVE);
	}

	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> find(final String SORT_BY, final SortOrder SORT_ORDER, final Set<CharSequence> IN_SET,
			final String COLUMN, final boolean ONLY_ACTIVE) throws HibernateException {
		return getDAO().find(SORT_BY, SORT_ORDER, IN_SET, COLUMN, ONLY_ACTIVE);
	}

	/**
	 * This is the read-only counterpart of get(Integer) above.
	 */
	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public T load(final Integer ID) throws HibernateException {
		return getDAO().load(ID);
	}

	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> load(final Collection<Integer> IDS, final String[] COLUMN_REFERENCE) throws HibernateException {
		return getDAO().load(IDS, COLUMN_REFERENCE);
	}

	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> load(final Collection<Integer> IDS, final String[] COLUMN_REFERENCE, final DataOrder ORDER)
			throws HibernateException {
		return getDAO().load(IDS, COLUMN_REFERENCE, ORDER);
	}

	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> load(final Collection<Integer> IDS, final String COLUMN_NAME) throws HibernateException {
		return getDAO().load(IDS, COLUMN_NAME);
	}

	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> load(final Collection<Integer> IDS, final String COLUMN_NAME, final DataOrder ORDER)
			throws HibernateException {
		return getDAO().load(IDS, COLUMN_NAME, ORDER);
	}

	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> load(final Integer ID, final String[] COLUMN_REFERENCE) throws HibernateException {
		return getDAO().load(ID, COLUMN_REFERENCE);
	}

	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> load(final Integer ID, final String[] COLUMN_REFERENCE, final DataOrder ORDER)
			throws HibernateException {
		return getDAO().load(ID, COLUMN_REFERENCE, ORDER);
	}

	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> load(final Integer ID, final String[] COLUMN_REFERENCE, final boolean ONLY_ACTIVE)
			throws HibernateException {
		return getDAO().load(ID, COLUMN_REFERENCE, ONLY_ACTIVE);
	}

	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> load(final Integer ID, final String[] COLUMN_REFERENCE, final DataOrder ORDER,
			final boolean ONLY_ACTIVE) throws HibernateException {
		return getDAO().load(ID, COLUMN_REFERENCE, ORDER, ONLY_ACTIVE);
	}

	/**
	 * Returns an Integer rather than an entity, found from a single column and value.
	 */
	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public Integer load(final String COLUMN_NAME, final Object COLUMN_VALUE) throws HibernateException {
		return getDAO().load(COLUMN_NAME, COLUMN_VALUE);
	}

	/**
	 * Same idea as the previous overload, but the value is looked up against several reference
	 * columns.
	 */
	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public Integer load(final Object COLUMN_VALUE, final String[] REFERENCE_COLUMNS) throws HibernateException {
		return getDAO().load(COLUMN_VALUE, REFERENCE_COLUMNS);
	}

	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> load(final String COLUMN_NAME, final String COLUMN_VALUE) throws HibernateException {
		return getDAO().load(COLUMN_NAME, COLUMN_VALUE);
	}

	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> load(final String COLUMN_NAME, final String COLUMN_VALUE, final DataOrder ORDER)
			throws HibernateException {
		return getDAO().load(COLUMN_NAME, COLUMN_VALUE, ORDER);
	}

	/**
	 * CONDITIONS is varargs, so calling with no conditions gives the DAO an empty array rather
	 * than null. This overload returns one T, while loadAll below returns a list.
	 */
	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public T load(final OperatorType OPERATOR_TYPE, final Object STATUS, final Condition... CONDITIONS)
			throws HibernateException {
		return getDAO().load(OPERATOR_TYPE, STATUS, CONDITIONS);
	}

	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> loadAll(final OperatorType OPERATOR_TYPE, final Object STATUS, final Condition... CONDITIONS)
			throws HibernateException {
		return getDAO().loadAll(OPERATOR_TYPE, STATUS, CONDITIONS);
	}

	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> loadAll(final OperatorType OPERATOR_TYPE, final Object STATUS, final DataOrder ORDER,
			final Condition... CONDITIONS) throws HibernateException {
		return getDAO().loadAll(OPERATOR_TYPE, STATUS, ORDER, CONDITIONS);
	}

	/**
	 * The whole IN condition travels as one InClause object, and the ONLY_ACTIVE flag is passed
	 * beside it.
	 */
	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> load(final InClause IN_CLAUSE, final boolean ONLY_ACTIVE) throws HibernateException {
		return getDAO().load(IN_CLAUSE, ONLY_ACTIVE);
	}

	@Transactional(readOnly = true, isolation = Isolation.READ_COMMITTED, rollbackFor = HibernateException.class)
	public List<T> load(final InClause IN_CLAUSE, final DataOrder ORDER, final boolean ONLY_ACTIVE)
			throws HibernateException {
		return getDAO().load(IN_CLAUSE, ORDER, ONLY_ACTIVE);
	}

}
