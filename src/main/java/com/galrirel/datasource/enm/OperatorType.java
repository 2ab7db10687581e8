/*
 * Names the two ways the Condition varargs of GenericService load and loadAll are joined.
 */
package com.galrirel.datasource.enm;

public enum OperatorType {
	AND, OR
}
