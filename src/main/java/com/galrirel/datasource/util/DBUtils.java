package com.galrirel.datasource.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import javax.persistence.criteria.Path;
import javax.persistence.criteria.Root;

import org.apache.commons.lang3.ClassUtils;
import org.hibernate.HibernateException;
import org.springframework.util.ReflectionUtils;

/**
 * Reflection helpers for the entity classes that the DAOs work on.
 */
public final class DBUtils {

	private DBUtils() {}

	/**
	 * True when cls, or one of its superclasses, has a field of that name. A dotted name such as
	 * "shelf.room" is followed field by field through each field's type.
	 */
	public static boolean isField(final Class<?> cls, final String fieldName) {
		Class<?> type = cls;
		for (String name : fieldName.split("\\.")) {
			Field field = ReflectionUtils.findField(type, name);
			if (field == null)
				return false;
			type = field.getType();
		}
		return true;
	}

	/**
	 * The criteria path from root to the field name, one get for each dotted step.
	 */
	public static <T> Path<Object> getRootPath(final Class<T> cls, final String fieldName,
			final Root<T> root) {
		Path<Object> path = null;
		for (String name : fieldName.split("\\.")) {
			path = path == null ? root.get(name) : path.get(name);
		}
		return path;
	}

	/**
	 * Builds a T from a projected row with the public constructor whose parameters take the row's
	 * values in order.
	 * 
	 * @exception org.hibernate.HibernateException
	 *                when no constructor fits or the call fails
	 */
	public static <T> T getInstance(final Class<T> cls, final Object[] row)
			throws HibernateException {
		for (Constructor<?> constructor : cls.getConstructors()) {
			Class<?>[] types = constructor.getParameterTypes();
			if (types.length != row.length)
				continue;
			boolean fits = true;
			for (int i = 0; i < types.length && fits; i++) {
				fits = row[i] == null ? !types[i].isPrimitive()
						: ClassUtils.isAssignable(row[i].getClass(), types[i], true);
			}
			if (fits) {
				try {
					return cls.cast(constructor.newInstance(row));
				} catch (ReflectiveOperationException | IllegalArgumentException e) {
					throw new HibernateException("Cannot build " + cls.getName(), e);
				}
			}
		}
		throw new HibernateException("No constructor of " + cls.getName() + " takes "
				+ row.length + " values");
	}
}
