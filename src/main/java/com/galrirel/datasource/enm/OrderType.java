/*
 * Lists two sort directions, ascending and descending, with no further state.
 */
package com.galrirel.datasource.enm;

public enum OrderType {

	ASC, DESC;
}
