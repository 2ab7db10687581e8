package com.galrirel.datasource.dao.impl;

import com.galrirel.datasource.annotation.Searchable;
import com.galrirel.datasource.dao.SearchDAO;
import com.galrirel.datasource.util.DBUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 
 * This class is based on Objects and searches among the marked fields
 *
 * @param <T>
 */
@Repository("commonGenericSearchDAO")
public class SearchDAOImpl<T> implements SearchDAO<T> {
	
	private final Logger logger = LoggerFactory.getLogger(SearchDAOImpl.class); 

	@Autowired
	private SessionFactory sessionFactory;

	/**
	 * This method accepts a Class, a Search string and a boolean. 
	 * It will search among the fields that is/are marked annotated with 'Searchable'
	 * The third parameter will be use to filter out the searched result if CLS contains any field name active
	 * 
	 * This method will search among all the fields and return the list of objects
	 */
	@Override
	public List<T> getSearchedList(final Class<T> CLS, final String SEARCH_TEXT, final boolean ONLY_ACTIVE) throws HibernateException {
		// getCurrentSession needs a session already bound to the current context, usually by an
		// open transaction.
		Session session = sessionFactory.getCurrentSession();
		String hqlQuery = null;
		Query<T> query = null;
		
		try {
			hqlQuery = createQuery(CLS, SEARCH_TEXT, ONLY_ACTIVE);
			query = session.createQuery(hqlQuery, CLS);
			// The % on both sides matches the text anywhere in the concatenation. Any % or _
			// inside SEARCH_TEXT also act as LIKE wildcards.
			query.setParameter("searchText", "%" + SEARCH_TEXT + "%");
		} catch(Exception e) {
			// stack[0] is getStackTrace itself, so stack[1] names the method that logs the error.
			StackTraceElement[] stack = Thread.currentThread().getStackTrace();
			logger.error(stack[1] +" "+ e);
			throw e;
		}
		return query.list();
	}
	
	private static String createQuery(Class<?> cls, String searchText, boolean ONLY_ACTIVE) {
		
		StringBuilder query = new StringBuilder();
		Field[] fields = cls.getDeclaredFields();
		int count = 0;
		
		if(fields.length > 0) {
			// Generate the query
			query.append(" from "+ cls.getSimpleName() +" where concat( ");
			for(Field field : fields) {
				
				// Check that annotation is available or not, if present then search by that given field
				Annotation annotation = field.getAnnotation(Searchable.class);
				if (annotation instanceof Searchable) {
					
					// count only decides whether a leading comma is needed.
					if(count == 0) {
						query.append("ifnull(" + field.getName() + ", '') ");
					} else {
						query.append(", ifnull(" + field.getName() + ", '') ");
					}
					count++;
				}
			}
			// search text is bound as the 'searchText' parameter
			query.append(" ) like :searchText");
			if(hasStatus(ONLY_ACTIVE, cls))
				query.append(" and active=1");
		}
		
		return query.toString();
	}

	/**
	 * Builds the same query with streams. joining(", ") puts the separators in, so no
	 * first-element check is needed.
	 */
	private static String createQueryTest(Class<?> CLS, String SEARCH_TEXT, boolean ONLY_ACTIVE) {
		
		StringBuilder query = new StringBuilder();
		List<Field> fields = Arrays.asList(CLS.getDeclaredFields());
		
		if(fields.size() > 0) {
			// Generate the query
			query.append(" from "+ CLS.getSimpleName() +" where concat( ");
			query.append(fields.stream()
							.filter(field -> isSearchable(field))
							.map(field -> "ifnull(" + field.getName() + ", '') ")
							.collect(Collectors.joining(", ")));
			
			// search text is bound as the 'searchText' parameter
			query.append(" ) like :searchText");
			if(hasStatus(ONLY_ACTIVE, CLS))
				query.append(" and active=1");
		}

		return query.toString();
	}

	@Override
	public List<T> getProjectedSearchedList(final Class<T> CLS, final String SEARCH_TEXT, final List<String> PROJECTIONS, final Integer MAX_RESULT, final boolean ONLY_ACTIVE) throws HibernateException {
		Session session = sessionFactory.getCurrentSession();
		String hqlQuery = null;
		Query<Object[]> query = null;
		List<Object[]> resultList = null;
		
		try{
			hqlQuery = createQuery(CLS, SEARCH_TEXT, PROJECTIONS, ONLY_ACTIVE);
			query = session.createQuery(hqlQuery, Object[].class);
			query.setParameter("searchText", "%" + SEARCH_TEXT + "%");
			// A null MAX_RESULT leaves the row count unlimited.
			if(MAX_RESULT != null){
				query.setMaxResults(MAX_RESULT);
			}
			resultList = query.list();
		} catch (Exception e) {
			StackTraceElement[] stack = Thread.currentThread().getStackTrace();
			logger.error(stack[1] +" "+ e);
			throw e;
		}
		// Each Object[] row is turned into a CLS instance by DBUtils.getInstance.
		return resultList.stream().map(OBJ -> DBUtils.getInstance(CLS, OBJ)).collect(Collectors.toList());
	}
	
	private String createQuery(Class<?> cls, String searchText, List<String> projections, boolean ONLY_ACTIVE) {
		
		StringBuilder query = new StringBuilder();
		
		// An empty projections list yields "".
		if(projections.size() > 0) {
			
			// generate the projection query
			query.append("select ");
			
			for(int i = 0; i < projections.size(); i++){
				String proj = projections.get(i);
				// each projection has to name an attribute of the entity
				sessionFactory.getMetamodel().entity(cls).getAttribute(proj);
				if(i == 0){
					query.append(proj);
				} else{
					query.append(", "+ proj);
				}
			}
			
			query.append(" from "+ cls.getSimpleName() +" where concat(");
			
			// append the search projections to concat
			int count = 0;
			// For projections [id, name, code] this adds "concat(ifnull(name, ''), ifnull(code, ''))".
			// id and active are selected but never searched.
			for(String proj : projections){
				
				// avoid searching on id and status
				if(proj.equalsIgnoreCase("id") || proj.equalsIgnoreCase("active")){
					continue;
				}
				if(count == 0) {
					query.append("ifnull(" + proj + ", '') ");
				} else {
					query.append(", ifnull(" + proj + ", '') ");
				}
				count++;
			}
			// search text is bound as the 'searchText' parameter
			query.append(") like :searchText");
			if(hasStatus(ONLY_ACTIVE, cls))
				query.append(" and active=1");
		}
		
		return query.toString();
	}
	
	private static boolean isSearchable(final Field field) {
	
		// Check that annotation is available or not, if present then search by that given field
		Annotation annotation = field.getAnnotation(Searchable.class);
		if(annotation instanceof Searchable) {
			return true;
		}
		return false;
	}


	/**
	 * True only when ONLY_ACTIVE is set and cls itself declares a field named active. An inherited
	 * active field returns false, because getDeclaredField does not look at superclasses.
	 */
	private static boolean hasStatus(boolean ONLY_ACTIVE, Class<?> cls) {
		boolean flag = true;
		
		try {
			if(ONLY_ACTIVE) {
				cls.getDeclaredField("active");
			} else {
				flag = false;
			}
		} catch (NoSuchFieldException | SecurityException e) {
			flag = false;
		}
		
		return flag;
	}

}
