/*
 * Generic Hibernate data access base that a subclass binds to one entity class by implementing
 * getTemplateClass. Queries are built with the JPA Criteria API against that class, or with HQL
 * for the bulk delete, and run on the Spring-managed current session. Simple methods pass straight
 * to Session calls. Batch methods loop over those calls and flush and clear the session every
 * batchSize items. The find and load overloads turn request objects into equality, IN, status and
 * ordering predicates. Many queries assume 'id' and 'active' attributes, and hasStatus and DBUtils
 * decide which optional filters, updates or sort paths are added.
 */
package com.galrirel.datasource.dao.impl;

import com.galrirel.datasource.dao.GenericDAO;
import com.galrirel.datasource.enm.OperatorType;
import com.galrirel.datasource.enm.OrderType;
import com.galrirel.datasource.enm.SortOrder;
import com.galrirel.datasource.model.Condition;
import com.galrirel.datasource.model.DataOrder;
import com.galrirel.datasource.model.FindByColumnRequest;
import com.galrirel.datasource.model.FindByFieldRequest;
import com.galrirel.datasource.model.FindByPropertyRequest;
import com.galrirel.datasource.model.InClause;
import com.galrirel.datasource.model.ReferenceColumn;
import com.galrirel.datasource.util.DBUtils;

import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.persistence.Id;
import javax.persistence.NoResultException;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaDelete;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.CriteriaUpdate;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.orm.hibernate5.LocalSessionFactoryBean;

/**
 * This class give you n number methods for providing various data. This class
 * can be used with all domain model class. The arguments of the methods may or
 * may not have 'long' as data type in in various form.
 */
public abstract class AbstractGenericDAOImpl<T> implements GenericDAO<T> {
	/**
	 * The entity class every query is rooted on. It is set once per instance by the initializer
	 * below and shared by all methods. Some methods call getTemplateClass again instead, so that
	 * method must keep returning the same class.
	 */
	protected Class<T> templateClass;

	{
		// Instance initializers run before the subclass constructor body and before the subclass
		// field initializers. getTemplateClass must therefore return a value that does not depend
		// on subclass instance fields, such as a class literal.
		templateClass = getTemplateClass();
	}

	/**
	 * Spring injects this after construction. Every DAO method goes through getSession, so none of
	 * them can be used before injection completes.
	 */
	@Autowired
	@Qualifier("sessionFactory")
	private LocalSessionFactoryBean sessionFactory;

	/**
	 * 
	 * @return The return type will be Session type
	 * @exception org.hibernate.HibernateException
	 * @see org.hibernate.Session
	 */
	protected Session getSession() throws HibernateException {
		// getObject yields the built SessionFactory. getCurrentSession returns the session bound
		// to the current context, so every call expects that context, typically a transaction, to
		// be active.
		return sessionFactory.getObject().getCurrentSession();
	}

	/**
	 * The subclass returns its entity class here. It is called during construction by the
	 * initializer and later again by delete(Set, String) and hasStatus.
	 */
	protected abstract Class<T> getTemplateClass();

	/**
	 * This method gets the current state of the entity type. Based on the id
	 * provided you will get the active status of the data.
	 * 
	 * @param id
	 *            it is the primary key of the domain model class
	 * @return it is an object of any type which will be asserted to boolean as
	 *         it will get an idea about whether the data is active or not.
	 * @exception org.hibernate.HibernateException
	 */
	public Object getStatus(final Integer id) throws HibernateException {
		// The entity must have 'active' and 'id' attributes. An id with no row throws
		// NoResultException.
		CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
		// Selects the bare 'active' value typed as Object, so the caller receives whatever Java
		// type that attribute maps to, for instance Boolean, and must cast it.
		CriteriaQuery<Object> criteriaQuery = criteriaBuilder
				.createQuery(Object.class);
		Root<T> root = criteriaQuery.from(templateClass);
		criteriaQuery.select(root.get("active")).where(
				criteriaBuilder.equal(root.get("id"), id));
		Query<Object> query = getSession().createQuery(criteriaQuery);
		return query.getSingleResult();
	}

	/**
	 * 
	 * This is the implementation of pagination. You will get how many pages
	 * will be available or required based on the size and the field you want to
	 * count. The columnName is important here. Because based on that field you
	 * are going to count the number of records available.
	 * 
	 * @param size
	 *            The limit of result.
	 * @param columnName
	 *            The column whose count you want to get. In this way you will
	 *            get the exact entry count that is available in the database.
	 * @return The page count.
	 * @exception org.hibernate.HibernateException
	 */
	public long pageCount(final int size, final String columnName)
			throws HibernateException {
		// Rounds the count of non-null values in columnName up to whole pages. For example, 25
		// rows with size 10 gives ceil(2.5) = 3, and 20 rows gives exactly 2. A size of zero or
		// less skips the division and reports a single page.
		return size > 0 ? (int) Math.ceil((double) count(columnName).longValue() / size)
				: 1;
	}

	public void detach(final T instance) throws HibernateException {
		// Once detached, the instance is no longer tracked by the session, so later changes to it
		// are not flushed unless it is merged or reattached.
		getSession().detach(instance);
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public T get(final Integer id) throws HibernateException {
		// get returns null when no row has this id. load, by contrast, hands back a reference
		// without checking that the row exists.
		return getSession().get(templateClass, id);
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public T update(final T instance) throws HibernateException {
		// update reattaches a detached instance so its state is written at flush. The same object
		// is returned, not a copy.
		getSession().update(instance);
		return instance;
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public void merge(final T instance) throws HibernateException {
		// merge copies the argument's state onto a managed instance and returns that managed
		// instance. The return value is discarded here, so the argument itself stays detached.
		getSession().merge(instance);
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public Integer save(final T instance) throws HibernateException {
		// save assigns the identifier and returns it as a Serializable. The entity's key type
		// decides what comes back.
		Object result = getSession().save(instance);
		try {
			// Integer keys are returned directly. Any other key type fails this cast with
			// ClassCastException, which is caught below.
			return (Integer) result;
		} catch (Exception e) {
			// For a non-Integer identifier, such as an embedded key object, getId reflects over
			// that object to find its @Id member. It yields 0 when nothing is found or reading
			// fails.
			return getId(result);
		}
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public void evict(final T instance) throws HibernateException {
		// Removes the instance from the first-level cache, so changes to it that have not been
		// flushed are no longer tracked.
		getSession().evict(instance);
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public void persist(final T instance) throws HibernateException {
		// persist makes the instance managed without returning an id. The insert may be deferred
		// until flush.
		getSession().persist(instance);
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public void saveOrUpdate(final T instance) throws HibernateException {
		// saveOrUpdate chooses save for a transient instance and update for a detached one, based
		// on Hibernate's check of the identifier or version.
		getSession().saveOrUpdate(instance);
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public void delete(final T instance) throws HibernateException {
		getSession().delete(instance);
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public void delete(final Integer id) throws HibernateException {
		// load supplies a reference for this id rather than a fetched entity, and that reference
		// is what delete schedules for removal.
		getSession().delete(load(id));
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public <K> Integer delete(final Set<K> ids, final String column)
			throws HibernateException {
		Session session = getSession();
		CriteriaBuilder builder = session.getCriteriaBuilder();
		CriteriaDelete<T> criteriaDelete = builder
				.createCriteriaDelete(getTemplateClass());
		Root<T> root = criteriaDelete.from(getTemplateClass());
		// Builds a single bulk DELETE with WHERE column IN (ids), for example column 'id' with {4,
		// 9}.
		Predicate inPredicate = root.get(column).in(ids);
		criteriaDelete.where(inPredicate);
		// executeUpdate returns the number of affected rows. Being a bulk statement, it bypasses
		// the session, so instances of deleted rows that are already loaded stay in memory.
		return session.createQuery(criteriaDelete).executeUpdate();
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public void delete() throws HibernateException {
		// Bulk HQL delete of every row of the entity, which is named by its fully qualified class
		// name. Instances already loaded in the session are left untouched.
		Query<?> query = getSession().createQuery(
				"delete from " + templateClass.getName());
		query.executeUpdate();
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public Long count(final String columnName) throws HibernateException {
		Session session = getSession();
		CriteriaBuilder crtB = session.getCriteriaBuilder();
		CriteriaQuery<Long> crtQ = crtB.createQuery(Long.class);
		Root<T> root = crtQ.from(templateClass);
		// Counting a path counts only rows where that attribute is non-null, so the column choice
		// changes the result. Passing the id attribute gives the full row count.
		crtQ.multiselect(crtB.count(root.get(columnName)));
		Query<Long> query = session.createQuery(crtQ);
		return query.getSingleResult();
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public Set<Integer> batchCreate(final List<T> entityList,
			final long batchSize) throws HibernateException {
		// A LinkedHashSet keeps ids in insertion order but drops repeats. If getId falls back to 0
		// for several entities, the set holds 0 once and is shorter than the list.
		Set<Integer> ids = new LinkedHashSet<Integer>();
		Long insertedCount = Long.valueOf(0);
		for (int i = 0; i < entityList.size(); i++) {
			ids.add(save(entityList.get(i)));
			// The counter is incremented before the modulo, so with batchSize 50 the session is
			// flushed and cleared after items 50, 100 and so on. A batchSize of 0 makes the modulo
			// throw ArithmeticException.
			if (++insertedCount % batchSize == 0) {
				flushAndClear();
			}
		}
		// This final flush writes the last partial batch. For example, with 120 items and
		// batchSize 50 it writes items 101 to 120.
		flushAndClear();
		return ids;
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public void batchMerge(final List<T> entityList, final long batchSize)
			throws HibernateException {
		Long insertedCount = Long.valueOf(0);
		for (int i = 0; i < entityList.size(); i++) {
			merge(entityList.get(i));
			// Uses the same batching as batchCreate. Each clear also drops the managed copies that
			// merge created, and nothing is returned to the caller.
			if (++insertedCount % batchSize == 0) {
				flushAndClear();
			}
		}
		flushAndClear();
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public long batchUpdate(final List<T> entityList, final long batchSize)
			throws HibernateException {
		Long insertedCount = Long.valueOf(0);
		for (int i = 0; i < entityList.size(); i++) {
			// After any flush, the clear detaches previously updated elements, so the caller's
			// list elements are detached when the method returns.
			update(entityList.get(i));
			if (++insertedCount % batchSize == 0) {
				flushAndClear();
			}
		}
		flushAndClear();
		// Equals the list size, since each element is updated exactly once.
		return insertedCount;
	}

	/**
	 * This method will set the 'active' column as '1' for a set of id provided
	 * to it.
	 * <p>
	 * For using this method the domain model class must have 'active' field.
	 * </p>
	 * 
	 * This method will also set the 'updatedOn' field if the domain model class
	 * has such a field.
	 * 
	 * @param ids
	 *            It will contain the primary key of the domain model class
	 * @param updatedBy
	 *            It will contain the information about the user who modified
	 *            the current data.
	 * @exception org.hibernate.HibernateException
	 */
	public void active(final Set<Integer> ids, final Integer updatedBy)
			throws HibernateException {
		Session session = getSession();
		CriteriaBuilder crtB = session.getCriteriaBuilder();
		CriteriaUpdate<T> criteriaUpdate = crtB
				.createCriteriaUpdate(templateClass);
		Root<T> root = criteriaUpdate.from(templateClass);
		// Rows are chosen by an attribute literally named 'id', whatever the entity's @Id member
		// is called.
		Predicate inPredicate = root.get("id").in(ids);
		criteriaUpdate.set(root.get("active"), true);
		// updatedBy is written only when it is given, but no DBUtils check guards it, so the
		// entity must then have an 'updatedBy' attribute. updatedOn, by contrast, is set only when
		// DBUtils reports the field exists.
		if (updatedBy != null)
			criteriaUpdate.set(root.get("updatedBy"), updatedBy);
		if (DBUtils.isField(templateClass, "updatedOn"))
			criteriaUpdate.set(root.get("updatedOn"), new Date());
		criteriaUpdate.where(inPredicate);
		// Runs as one bulk UPDATE. Managed instances already in the session keep their old
		// 'active' value until they are refreshed.
		session.createQuery(criteriaUpdate).executeUpdate();
	}

	/**
	 * This method will set the 'active' column as '0' provided that the domain
	 * model class has this column.
	 * 
	 * @param ids
	 *            The set of primary keys of the domain model class.
	 * @param updatedBy
	 *            Information about the user who has executed this request.
	 * @exception org.hibernate.HibernateException
	 */
	public void deactive(final Set<Integer> ids, final Integer updatedBy)
			throws HibernateException {
		Session session = getSession();
		CriteriaBuilder crtB = session.getCriteriaBuilder();
		CriteriaUpdate<T> criteriaUpdate = crtB
				.createCriteriaUpdate(templateClass);
		Root<T> root = criteriaUpdate.from(templateClass);
		Predicate inPredicate = root.get("id").in(ids);
		// Mirrors active but writes false, and the same updatedBy and updatedOn rules apply.
		criteriaUpdate.set(root.get("active"), false);
		if (updatedBy != null)
			criteriaUpdate.set(root.get("updatedBy"), updatedBy);
		if (DBUtils.isField(templateClass, "updatedOn"))
			criteriaUpdate.set(root.get("updatedOn"), new Date());
		criteriaUpdate.where(inPredicate);
		session.createQuery(criteriaUpdate).executeUpdate();
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public long batchSaveOrUpdate(final List<T> entityList, final long batchSize)
			throws HibernateException {
		Long insertedCount = Long.valueOf(0);
		for (int i = 0; i < entityList.size(); i++) {
			saveOrUpdate(entityList.get(i));
			if (++insertedCount % batchSize == 0) {
				flushAndClear();
			}
		}
		flushAndClear();
		// Returns the number of elements processed, which is the list length. Flushing follows the
		// same batch rule as batchCreate.
		return insertedCount;
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> batchLoad(final Collection<Integer> ids,
			final String columnName) throws HibernateException {
		return batchLoad(ids, columnName, null);
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> batchLoad(final Collection<Integer> ids,
			final String columnName, DataOrder order) throws HibernateException {
		// Each batchLoad overload passes straight to the matching load overload and adds no
		// behaviour of its own.
		return load(ids, columnName, order);
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> batchLoad(final Collection<Integer> ids,
			final String[] columnReference) throws HibernateException {
		return batchLoad(ids, columnReference, null);
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> batchLoad(final Collection<Integer> ids,
			final String[] columnReference, DataOrder order)
			throws HibernateException {
		return load(ids, columnReference, order);
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> find(final boolean onlyActive) throws HibernateException {
		return find(onlyActive, null);
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> find(final boolean onlyActive, DataOrder order)
			throws HibernateException {
		CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
		CriteriaQuery<T> criteriaQuery = criteriaBuilder
				.createQuery(templateClass);
		Root<T> root = criteriaQuery.from(templateClass);
		// hasStatus is true only when onlyActive is requested and the entity declares 'active'
		// itself. Asking for active rows on an entity without that field therefore returns all
		// rows.
		if (hasStatus(onlyActive))
			criteriaQuery.select(root).where(
					criteriaBuilder.equal(root.get("active"), true));
		else
			criteriaQuery.select(root);
		if (order != null) {
			// Only a single sort key is supported, and any OrderType other than DESC sorts
			// ascending. The other finders repeat this same ordering step.
			criteriaQuery.orderBy(new Order[] { order.getOrderType().equals(OrderType.DESC)
					? criteriaBuilder.desc(root.get(order.getColumnName()))
					: criteriaBuilder.asc(root.get(order.getColumnName())) });
		}
		Query<T> query = getSession().createQuery(criteriaQuery);
		return query.list();
	}

	/**
	 * 
	 * This method will help to get the required data based of the columns you
	 * pass to it.
	 * 
	 * @param findByColumns
	 *            it contains the criteria based on which
	 *            the data will be searched.
	 * @return list of records based on the parameters
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> find(final FindByColumnRequest findByColumns)
			throws HibernateException {
		return find(findByColumns, null);
	}

	/**
	 * 
	 * This method will help to get the required data based of the columns you
	 * pass to it.
	 * 
	 * @param findByColumns
	 *            it contains the criteria based on which
	 *            the data will be searched.
	 * @return list of records based on the parameters
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> find(final FindByColumnRequest findByColumns, DataOrder order)
			throws HibernateException {
		// findByColumns must be non-null, since its getters are called directly. Each include
		// entry becomes attribute = value and each exclude entry becomes attribute <> value, all
		// ANDed together. For example, includes {status: 'A'} with excludes {type: 'X'} gives
		// status = 'A' AND type <> 'X'.
		Map<String, Object> includeColumns = findByColumns.getIncludeColumns();
		Map<String, Object> excludeColumns = findByColumns.getExcludeColumns();
		CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
		CriteriaQuery<T> criteriaQuery = criteriaBuilder
				.createQuery(templateClass);
		Root<T> root = criteriaQuery.from(templateClass);
		List<Predicate> predicates = null;
		if (includeColumns != null && !includeColumns.isEmpty()) {
			for (Map.Entry<String, Object> entry : includeColumns.entrySet()) {
				if (predicates == null) {
					predicates = new ArrayList<>();
				}
				predicates.add(criteriaBuilder.equal(
						root.get(entry.getKey()), entry.getValue()));
			}
		}
		if (excludeColumns != null && !excludeColumns.isEmpty()) {
			for (Map.Entry<String, Object> entry : excludeColumns.entrySet()) {
				if (predicates == null) {
					predicates = new ArrayList<>();
				}
				predicates.add(criteriaBuilder.notEqual(
						root.get(entry.getKey()), entry.getValue()));
			}
		}
		// predicates stays null until the first entry is seen. Null or empty maps on both sides
		// therefore leave the query with no WHERE clause, returning every row.
		if (predicates != null) {
			Predicate[] p = predicates.toArray(new Predicate[] {});
			criteriaQuery.select(root).where(criteriaBuilder.and(p));
		} else {
			criteriaQuery.select(root);
		}
		if (order != null) {
			criteriaQuery.orderBy(new Order[] { order.getOrderType().equals(OrderType.DESC)
					? criteriaBuilder.desc(root.get(order.getColumnName()))
					: criteriaBuilder.asc(root.get(order.getColumnName())) });
		}
		Query<T> query = getSession().createQuery(criteriaQuery);
		return query.getResultList();
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> find(final FindByPropertyRequest byPropertyRequest)
			throws HibernateException {
		return find(byPropertyRequest, null);
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> find(final FindByPropertyRequest byPropertyRequest,
			DataOrder order) throws HibernateException {
		CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
		CriteriaQuery<T> criteriaQuery = criteriaBuilder
				.createQuery(templateClass);
		Root<T> root = criteriaQuery.from(templateClass);
		Predicate predicate = null;
		List<T> typeList = null;
		// A null request, a null or empty inSet, or a null or empty field name skips the query. In
		// those cases the method returns null rather than an empty list.
		if (byPropertyRequest != null) {
			Set<Object> inSet = byPropertyRequest.getInSet();
			String fieldName = byPropertyRequest.getFieldName();
			if (inSet != null && fieldName != null && inSet.size() > 0
					&& !fieldName.isEmpty()) {
				// Tests membership in the set. For example, fieldName 'code' with {'A', 'B'} gives
				// code IN ('A', 'B').
				predicate = root.get(fieldName).in(inSet);
				criteriaQuery.select(root).where(predicate);
				if (order != null) {
					criteriaQuery.orderBy(new Order[] { order.getOrderType().equals(OrderType.DESC)
							? criteriaBuilder.desc(root.get(order.getColumnName()))
							: criteriaBuilder.asc(root.get(order.getColumnName())) });
				}
				Query<T> query = getSession().createQuery(criteriaQuery);
				typeList = query.getResultList();
			}
		}
		return typeList;
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public T find(final FindByFieldRequest byFieldRequest)
			throws HibernateException {
		return find(byFieldRequest, null);
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public T find(final FindByFieldRequest byFieldRequest, DataOrder order)
			throws HibernateException {
		CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
		CriteriaQuery<T> criteriaQuery = criteriaBuilder
				.createQuery(templateClass);
		Root<T> root = criteriaQuery.from(templateClass);
		T typeResult = null;
		if (byFieldRequest != null) {
			Object fieldValue = byFieldRequest.getFieldValue();
			String fieldName = byFieldRequest.getFieldName();
			// When the request, name or value is null, no query runs and null is returned.
			// Otherwise getSingleResult needs exactly one match: it throws NoResultException for
			// none and NonUniqueResultException for several.
			if (fieldValue != null && fieldName != null) {
				criteriaQuery.select(root).where(
						criteriaBuilder.equal(root.get(fieldName), fieldValue));
				if (order != null) {
					criteriaQuery.orderBy(new Order[] { order.getOrderType().equals(OrderType.DESC)
							? criteriaBuilder.desc(root.get(order.getColumnName()))
							: criteriaBuilder.asc(root.get(order.getColumnName())) });
				}
				Query<T> query = getSession().createQuery(criteriaQuery);
				typeResult = query.getSingleResult();
			}
		}
		return typeResult;
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> find(final int page, final int size, final String sortBy,
			final SortOrder sortOrder, final boolean onlyActive)
			throws HibernateException {
		Query<T> query = createOrderCriterion(sortBy, sortOrder, onlyActive);
		int firstResult = 0;
		if (page > 0 && size > 0) {
			// Pages are 1-based. Page 3 with size 20 skips (3-1)*20 = 40 rows and returns rows 41
			// to 60. A page or size of zero or less leaves the query unpaged, so every matching
			// row is returned.
			firstResult = (page - 1) * size;
			query.setFirstResult(firstResult).setMaxResults(size);
		}
		return query.getResultList();
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> find(final String sortBy, final SortOrder sortOrder,
			final boolean onlyActive) throws HibernateException {
		Query<T> query = createOrderCriterion(sortBy, sortOrder, onlyActive);
		return query.getResultList();
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> find(final int page, final int size, final String sortBy,
			final SortOrder sortOrder, final Set<CharSequence> inSet,
			final String column, final boolean onlyActive)
			throws HibernateException {
		Query<T> query = createOrderCriterion(sortBy, sortOrder, inSet, column, onlyActive);
		int firstResult = 0;
		if (page > 0 && size > 0) {
			// Same 1-based paging as the unfiltered finder. Here the query also carries the IN
			// filter from the second createOrderCriterion.
			firstResult = (page - 1) * size;
			query.setFirstResult(firstResult).setMaxResults(size);
		}
		return query.getResultList();
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> find(final String sortBy, final SortOrder sortOrder,
			final Set<CharSequence> inSet, final String column,
			final boolean onlyActive) throws HibernateException {
		Query<T> query = createOrderCriterion(sortBy, sortOrder, inSet, column, onlyActive);
		return query.getResultList();
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public T load(final Integer id) throws HibernateException {
		// Returns a reference, possibly an uninitialised proxy, without checking that the row
		// exists. Touching its state later fails if no row has this id.
		return getSession().load(templateClass, id);
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> load(final Collection<Integer> ids,
			final String[] columnReference) throws HibernateException {
		return load(ids, columnReference, null);
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> load(final Collection<Integer> ids,
			final String[] columnReference, DataOrder order)
			throws HibernateException {
		CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
		CriteriaQuery<T> criteriaQuery = criteriaBuilder
				.createQuery(templateClass);
		Root<T> root = criteriaQuery.from(templateClass);
		// columnReference[0] names an association and columnReference[1] an attribute on it,
		// giving for example department.id IN (ids). The array needs at least two elements, and
		// any further ones are ignored.
		Predicate inPredicate = root.get(columnReference[0])
				.get(columnReference[1]).in(ids);
		criteriaQuery.select(root).where(inPredicate);
		if (order != null) {
			criteriaQuery.orderBy(new Order[] { order.getOrderType().equals(OrderType.DESC)
					? criteriaBuilder.desc(root.get(order.getColumnName()))
					: criteriaBuilder.asc(root.get(order.getColumnName())) });
		}
		Query<T> query = getSession().createQuery(criteriaQuery);
		return query.getResultList();
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> load(final Integer id, final String[] columnReference)
			throws HibernateException {
		return load(id, columnReference, null);
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> load(final Integer id, final String[] columnReference,
			DataOrder order) throws HibernateException {
		CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
		CriteriaQuery<T> criteriaQuery = criteriaBuilder
				.createQuery(templateClass);
		Root<T> root = criteriaQuery.from(templateClass);
		// Uses the same two-step path as the collection variant, but compares it for equality with
		// a single id.
		Predicate predicate = criteriaBuilder.equal(
				root.get(columnReference[0]).get(columnReference[1]), id);
		criteriaQuery.select(root).where(predicate);
		if (order != null) {
			criteriaQuery.orderBy(new Order[] { order.getOrderType().equals(OrderType.DESC)
					? criteriaBuilder.desc(root.get(order.getColumnName()))
					: criteriaBuilder.asc(root.get(order.getColumnName())) });
		}
		Query<T> query = getSession().createQuery(criteriaQuery);
		return query.getResultList();
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> load(final Integer id, final String[] columnReference,
			final boolean onlyActive) throws HibernateException {
		return load(id, columnReference, null, onlyActive);
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> load(final Integer id, final String[] columnReference,
			DataOrder order, final boolean onlyActive)
			throws HibernateException {
		CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
		CriteriaQuery<T> criteriaQuery = criteriaBuilder
				.createQuery(templateClass);
		Root<T> root = criteriaQuery.from(templateClass);
		// The active check applies to the root entity's own 'active' attribute, not the referenced
		// one, and only under the hasStatus rule.
		Predicate predicate = hasStatus(onlyActive)
				? criteriaBuilder.and(
						criteriaBuilder.equal(root.get(columnReference[0])
								.get(columnReference[1]), id),
						criteriaBuilder.equal(root.get("active"), true))
				: criteriaBuilder.equal(
						root.get(columnReference[0]).get(columnReference[1]),
						id);
		criteriaQuery.select(root).where(predicate);
		if (order != null) {
			criteriaQuery.orderBy(new Order[] { order.getOrderType().equals(OrderType.DESC)
					? criteriaBuilder.desc(root.get(order.getColumnName()))
					: criteriaBuilder.asc(root.get(order.getColumnName())) });
		}
		Query<T> query = getSession().createQuery(criteriaQuery);
		return query.getResultList();
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public Integer load(final String columnName, final Object columnValue)
			throws HibernateException {
		// A call whose value is statically typed String resolves to the List-returning overload
		// below, because that one is more specific. This overload is chosen only for other value
		// types.
		CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
		CriteriaQuery<Integer> criteriaQuery = criteriaBuilder
				.createQuery(Integer.class);
		Root<T> root = criteriaQuery.from(templateClass);
		Predicate predicate = criteriaBuilder.equal(root.get(columnName),
				columnValue);
		// Only the 'id' attribute is selected, so the method returns the key of the single
		// matching row. getSingleResult throws when there are no matches or several.
		criteriaQuery.select(root.get("id")).where(predicate);
		Query<Integer> query = getSession().createQuery(criteriaQuery);
		return query.getSingleResult();
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public Integer load(final Object columnValue, final String[] referenceColumns) throws HibernateException {
		CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
		CriteriaQuery<Integer> criteriaQuery = criteriaBuilder
				.createQuery(Integer.class);
		Root<T> root = criteriaQuery.from(templateClass);
		// Follows referenceColumns[0] and then referenceColumns[1], as the collection loaders do,
		// and compares the result for equality.
		Predicate predicate = criteriaBuilder.equal(
				root.get(referenceColumns[0]).get(referenceColumns[1]), columnValue);
		criteriaQuery.select(root.get("id")).where(predicate);
		Query<Integer> query = getSession().createQuery(criteriaQuery);
		return query.getSingleResult();
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> load(final String columnName, final String columnValue)
			throws HibernateException {
		return load(columnName, columnValue, null);
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> load(final String columnName, final String columnValue,
			DataOrder order) throws HibernateException {
		CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
		CriteriaQuery<T> criteriaQuery = criteriaBuilder
				.createQuery(templateClass);
		Root<T> root = criteriaQuery.from(templateClass);
		Predicate predicate = criteriaBuilder.equal(root.get(columnName),
				columnValue);
		criteriaQuery.select(root).where(predicate);
		if (order != null) {
			criteriaQuery.orderBy(new Order[] { order.getOrderType().equals(OrderType.DESC)
					? criteriaBuilder.desc(root.get(order.getColumnName()))
					: criteriaBuilder.asc(root.get(order.getColumnName())) });
		}
		Query<T> query = getSession().createQuery(criteriaQuery);
		return query.getResultList();
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public T load(final OperatorType operatorType, final Object status,
			final Condition... conditions) throws HibernateException {
		T result = null;
		CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
		if (conditions != null) {
			CriteriaQuery<T> criteriaQuery = criteriaBuilder
					.createQuery(templateClass);
			Root<T> root = criteriaQuery.from(templateClass);
			// Each condition becomes one equality. A plain condition compares its named attribute.
			// A foreign-key condition follows getPath down its ReferenceColumn chain, so column
			// 'dept' referencing 'id' compares dept.id.
			List<Predicate> predicates = Stream.of(conditions)
					.map(condition -> criteriaBuilder.equal(
							condition.isFk() ? getPath(
									root.get(condition.getColumnName()),
									condition.getReferenceColumn())
									: root.get(condition.getColumnName()),
							condition.getColumnValue()))
					.collect(Collectors.toList());
			// The value of status is never compared; any non-null status ANDs active=true onto
			// the joined conditions, but only when the entity declares an 'active' field. Without
			// conditions or that filter the list is empty, and get(0) below throws
			// IndexOutOfBoundsException.
			boolean onlyActive = status != null && hasStatus(true);
			// conjunction() is an always-true predicate. It lets an empty condition array still
			// produce a query that filters on 'active' alone.
			if (onlyActive && predicates.isEmpty())
				predicates.add(criteriaBuilder.conjunction());
			// With a single predicate the operator is ignored. With several, anything other than
			// AND joins them with OR.
			Predicate predicate = predicates.size() > 1
					? (operatorType.equals(OperatorType.AND)
							? criteriaBuilder
									.and(predicates.toArray(
											new Predicate[predicates.size()]))
							: criteriaBuilder.or(predicates
									.toArray(new Predicate[predicates.size()])))
					: predicates.get(0);
			// The status test is ANDed outside the grouped conditions. With OR this gives (a OR b)
			// AND active = true, not a OR (b AND active).
			if (onlyActive)
				predicate = criteriaBuilder.and(predicate,
						criteriaBuilder.equal(root.get("active"), true));
			criteriaQuery.select(root).where(predicate);
			Query<T> query = getSession().createQuery(criteriaQuery);
			try {
				// No match leaves the result null; several matches or any other failure throw.
				result = query.getSingleResult();
			} catch (NoResultException e) {
			}
		}
		return result;
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> loadAll(final OperatorType operatorType, final Object status,
			final Condition... conditions) throws HibernateException {
		return loadAll(operatorType, status, null, conditions);
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> loadAll(final OperatorType operatorType, final Object status,
			DataOrder order, final Condition... conditions)
			throws HibernateException {
		// Builds predicates the same way as the single-result load above, but returns every match
		// and supports ordering. The result is null only when an explicit null is passed as the
		// conditions array.
		List<T> result = null;
		CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
		if (conditions != null) {
			CriteriaQuery<T> criteriaQuery = criteriaBuilder
					.createQuery(templateClass);
			Root<T> root = criteriaQuery.from(templateClass);
			List<Predicate> predicates = Stream.of(conditions)
					.map(condition -> criteriaBuilder.equal(
							condition.isFk() ? getPath(
									root.get(condition.getColumnName()),
									condition.getReferenceColumn())
									: root.get(condition.getColumnName()),
							condition.getColumnValue()))
					.collect(Collectors.toList());
			boolean onlyActive = status != null && hasStatus(true);
			if (onlyActive && predicates.isEmpty())
				predicates.add(criteriaBuilder.conjunction());
			Predicate predicate = predicates.size() > 1
					? (operatorType.equals(OperatorType.AND)
							? criteriaBuilder
									.and(predicates.toArray(
											new Predicate[predicates.size()]))
							: criteriaBuilder.or(predicates
									.toArray(new Predicate[predicates.size()])))
					: predicates.get(0);
			if (onlyActive)
				predicate = criteriaBuilder.and(predicate,
						criteriaBuilder.equal(root.get("active"), true));
			criteriaQuery.select(root).where(predicate);
			if (order != null) {
				criteriaQuery.orderBy(new Order[] { order.getOrderType().equals(OrderType.DESC)
						? criteriaBuilder.desc(root.get(order.getColumnName()))
						: criteriaBuilder.asc(root.get(order.getColumnName())) });
			}
			Query<T> query = getSession().createQuery(criteriaQuery);
			result = query.getResultList();
		}
		return result;
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> load(final InClause inClause, final boolean onlyActive)
			throws HibernateException {
		return load(inClause, null, onlyActive);
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> load(final InClause inClause, DataOrder order,
			final boolean onlyActive) throws HibernateException {
		CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
		CriteriaQuery<T> criteriaQuery = criteriaBuilder
				.createQuery(templateClass);
		Root<T> root = criteriaQuery.from(templateClass);
		if (inClause != null) {
			// The two flags give four shapes. A foreign-key clause tests
			// columnName.referenceColumn IN values, otherwise columnName IN values is tested.
			// Either is ANDed with active = true under the hasStatus rule.
			Predicate predicate = (inClause.isFk()
					? (hasStatus(onlyActive)
							? criteriaBuilder.and(
									root.get(inClause.getColumnName()).get(
											inClause.getReferenceColumn()).in(
													inClause.getColumnValue()),
									criteriaBuilder.equal(root.get("active"), true))
							: root.get(inClause.getColumnName())
									.get(inClause.getReferenceColumn())
									.in(inClause.getColumnValue()))
					: (hasStatus(onlyActive)
							? criteriaBuilder.and(
									root.get(inClause.getColumnName())
											.in(inClause.getColumnValue()),
									criteriaBuilder.equal(root.get("active"), true))
							: root.get(inClause.getColumnName())
									.in(inClause.getColumnValue())));
			Set<String> projections = inClause.getProjections();
			// With projections, multiselect makes JPA build each result by calling a T constructor
			// whose parameters match the projected attributes, in the Set's iteration order.
			// Without projections, whole entities are selected.
			criteriaQuery = (projections == null || projections.size() <= 0)
					? criteriaQuery.select(root)
					: criteriaQuery
							.multiselect(projections.stream()
									.map(projection -> root.get(projection))
									.collect(Collectors.toList()));
			criteriaQuery = criteriaQuery.where(predicate);
		} else {
			// A null clause returns every row, and onlyActive is not applied in that case.
			criteriaQuery = criteriaQuery.select(root);
		}
		if (order != null) {
			criteriaQuery.orderBy(new Order[] { order.getOrderType().equals(OrderType.DESC)
					? criteriaBuilder.desc(root.get(order.getColumnName()))
					: criteriaBuilder.asc(root.get(order.getColumnName())) });
		}
		return getSession().createQuery(criteriaQuery).getResultList();
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> load(final Collection<Integer> ids, final String columnName)
			throws HibernateException {
		return load(ids, columnName, null);
	}

	/**
	 * 
	 * @exception org.hibernate.HibernateException
	 */
	public List<T> load(final Collection<Integer> ids, final String columnName,
			DataOrder order) throws HibernateException {
		CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
		CriteriaQuery<T> criteriaQuery = criteriaBuilder
				.createQuery(templateClass);
		Root<T> root = criteriaQuery.from(templateClass);
		// A plain IN test on one attribute, for example columnName 'id' with [1, 2, 3].
		Predicate inPredicate = root.get(columnName).in(ids);
		criteriaQuery.select(root).where(inPredicate);
		if (order != null) {
			criteriaQuery.orderBy(new Order[] { order.getOrderType().equals(OrderType.DESC)
					? criteriaBuilder.desc(root.get(order.getColumnName()))
					: criteriaBuilder.asc(root.get(order.getColumnName())) });
		}
		Query<T> query = getSession().createQuery(criteriaQuery);
		return query.getResultList();
	}

	/**
	 * Writes pending changes and then empties the first-level cache, which keeps memory bounded
	 * during batches. When nothing is dirty it does neither, so the cache is also not cleared.
	 */
	private void flushAndClear() {
		if (getSession().isDirty()) {
			getSession().flush();
			getSession().clear();
		}
	}

	/**
	 * Builds the unpaged query behind the sortBy finders. Callers apply paging to the Query it
	 * returns.
	 */
	private Query<T> createOrderCriterion(final String sortBy, final SortOrder sortOrder,
			final boolean onlyActive) throws HibernateException {
		CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
		CriteriaQuery<T> criteriaQuery = criteriaBuilder
				.createQuery(templateClass);
		Root<T> root = criteriaQuery.from(templateClass);
		criteriaQuery.select(root);
		if (hasStatus(onlyActive))
			criteriaQuery.where(criteriaBuilder.equal(root.get("active"), true));
		if (null != sortBy) {
			if (sortOrder != null) {
				if (sortOrder.equals(SortOrder.DESC)) {
					// Sorting is dropped when DBUtils.isField rejects sortBy. Otherwise
					// DBUtils.getRootPath turns the name into the path to sort on. A null
					// sortOrder sorts ascending.
					if (DBUtils.isField(templateClass, sortBy))
						criteriaQuery.orderBy(criteriaBuilder.desc(
								DBUtils.getRootPath(templateClass, sortBy, root)));
				} else {
					if (DBUtils.isField(templateClass, sortBy))
						criteriaQuery.orderBy(criteriaBuilder.asc(
								DBUtils.getRootPath(templateClass, sortBy, root)));
				}
			} else {
				if (DBUtils.isField(templateClass, sortBy))
					criteriaQuery.orderBy(criteriaBuilder.asc(
							DBUtils.getRootPath(templateClass, sortBy, root)));
			}
		}
		return getSession().createQuery(criteriaQuery);
	}

	/**
	 * Serves the IN-filtered finders. The IN test is added only when inSet is non-empty and column
	 * is non-empty; otherwise only the status predicate applies.
	 */
	private Query<T> createOrderCriterion(final String sortBy, final SortOrder sortOrder,
			final Set<CharSequence> inSet, final String column, final boolean onlyActive)
			throws HibernateException {
		CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
		CriteriaQuery<T> criteriaQuery = criteriaBuilder
				.createQuery(templateClass);
		Root<T> root = criteriaQuery.from(templateClass);
		// active=true is ANDed in under the same rule as hasStatus, beside any IN filter.
		Predicate statusPredicate = hasStatus(onlyActive)
				? criteriaBuilder.equal(root.get("active"), true)
				: criteriaBuilder.conjunction();
		if (inSet != null && column != null) {
			if (inSet.size() > 0 && !StringUtils.isEmpty(column)) {
				Predicate inPredicate = root.get(column).in(inSet);
				criteriaQuery.where(criteriaBuilder.and(inPredicate, statusPredicate));
			} else {
				criteriaQuery.select(root).where(statusPredicate);
			}
		} else {
			criteriaQuery.select(root).where(statusPredicate);
		}
		// Here sortBy goes straight to root.get without a DBUtils.isField check, so an unknown
		// name throws when the path is resolved rather than being ignored.
		if (null != sortBy) {
			if (sortOrder != null) {
				if (sortOrder.equals(SortOrder.DESC))
					criteriaQuery.orderBy(criteriaBuilder.desc(root.get(sortBy)));
				else
					criteriaQuery.orderBy(criteriaBuilder.asc(root.get(sortBy)));
			} else
				criteriaQuery.orderBy(criteriaBuilder.asc(root.get(sortBy)));
		}
		return getSession().createQuery(criteriaQuery);
	}

	/**
	 * Returns true only when active-only filtering is requested and the entity
	 * class declares an 'active' field.
	 */
	private boolean hasStatus(final boolean onlyActive) {
		// getDeclaredField sees only fields declared on the class itself. An 'active' field
		// inherited from a superclass therefore makes this false, and the active-only filters are
		// left out.
		boolean flag = true;
		try {
			if (onlyActive)
				getTemplateClass().getDeclaredField("active");
			else
				flag = false;
		} catch (NoSuchFieldException | SecurityException e) {
			flag = false;
		}
		return flag;
	}

	/**
	 * Moves one attribute per level while isFk is true. Starting from root 'order', a reference
	 * 'customer' (fk) whose own reference is 'id' yields order.customer.id. The chain ends at the
	 * first reference that is not fk.
	 */
	private static Path<Object> getPath(Path<Object> path, ReferenceColumn referenceColumn) {
		path = path.get(referenceColumn.getColumnName());
		if (referenceColumn.isFk()) {
			path = getPath(path, referenceColumn.getReferenceColumn());
		}
		return path;
	}

	/**
	 * Reads the identifier from an @Id annotated field, or else from the
	 * object returned by an @Id annotated method; 0 when none is found.
	 */
	static synchronized Integer getId(Object obj) {
		// getDeclaredFields and getDeclaredMethods cover only the object's own class, so an @Id on
		// a superclass is not found. The method is synchronized on the class, so concurrent
		// callers take turns.
		Field[] fields = obj.getClass().getDeclaredFields();
		Method[] methods = obj.getClass().getDeclaredMethods();
		Optional<Field> idField = Stream.of(fields)
				.filter(candidate -> filter(candidate)).findFirst();
		Optional<Method> idMethod = Stream.of(methods)
				.filter(candidate -> filter(candidate)).findFirst();
		// Starts at 0, which is returned if no @Id member exists or if any reflection step throws,
		// since the empty catch keeps it. An @Id field that holds null gives null.
		Integer id = 0;
		try {
			if (idField.isPresent()) {
				Field field = idField.get();
				field.setAccessible(true);
				id = (Integer) field.get(obj);
			} else if (idMethod.isPresent()) {
				Method method = idMethod.get();
				method.setAccessible(true);
				// The value returned by the @Id method is then read through its own 'id' property.
				// The annotated method must therefore return an object that exposes getId, not the
				// id itself.
				Object result = method.invoke(obj);
				id = (Integer) invokeGetter(result, "id");
			}
		} catch (Exception e) {
		}
		return id;
	}

	static synchronized Object invokeGetter(Object obj, String variableName) {
		try {
			// Locates the getter through JavaBeans property conventions for the given name. The
			// value read is printed to standard output. On any failure the stack trace is printed
			// and null is returned.
			PropertyDescriptor pd = new PropertyDescriptor(variableName, obj.getClass());
			Method getter = pd.getReadMethod();
			Object f = getter.invoke(obj);
			System.out.println(f);
			return f;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	static synchronized boolean filter(Field f) {
		boolean flag = false;
		try {
			f.setAccessible(true);
			// True only when the field carries javax.persistence.Id. If setAccessible throws, the
			// field is treated as not being an id.
			Annotation annotation = f.getAnnotation(Id.class);
			if (annotation != null) {
				flag = true;
			}
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	static synchronized boolean filter(Method m) {
		boolean flag = false;
		try {
			m.setAccessible(true);
			// The same test for methods: true only when the method carries javax.persistence.Id,
			// and false when setAccessible throws.
			Annotation annotation = m.getAnnotation(Id.class);
			if (annotation != null) {
				flag = true;
			}
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

}
