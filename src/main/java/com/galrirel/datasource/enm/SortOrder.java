/*
 * The sort direction taken by GenericService's sorted and paged find overloads.
 */
package com.galrirel.datasource.enm;

public enum SortOrder {
	ASC,
	DESC;
}
