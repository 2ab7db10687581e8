/*
 * A mutable holder for one column test: a column name, the value to compare, a foreign-key flag
 * and an optional ReferenceColumn. Instances go as varargs to GenericService load and loadAll,
 * which join them with an OperatorType. withReferenceColumn changes the same object and returns
 * it, so it can be chained after either constructor.
 */
package com.galrirel.datasource.model;

public class Condition {

	private String columnName;
	private Object columnValue;
	/**
	 * Defaults to false, so the no-argument constructor yields a condition that is not a foreign
	 * key.
	 */
	private boolean fk = false;
	private ReferenceColumn referenceColumn;
	
	public Condition() {}

	/**
	 * Leaves referenceColumn null; the four-argument constructor or withReferenceColumn sets it.
	 */
	public Condition(String columnName, Object columnValue, boolean fk) {
		
		this.columnName = columnName;
		this.columnValue = columnValue;
		this.fk = fk;
	}
	
	public Condition(
			String columnName, Object columnValue, boolean fk,
			ReferenceColumn referenceColumn) {

		this.columnName = columnName;
		this.columnValue = columnValue;
		this.fk = fk;
		this.referenceColumn = referenceColumn;
	}

	public String getColumnName() {
		return columnName;
	}
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public Object getColumnValue() {
		return columnValue;
	}
	public void setColumnValue(Object columnValue) {
		this.columnValue = columnValue;
	}

	public boolean isFk() {
		return fk;
	}
	public void setFk(boolean fk) {
		this.fk = fk;
	}

	public ReferenceColumn getReferenceColumn() {
		return referenceColumn;
	}
	public void setReferenceColumn(ReferenceColumn referenceColumn) {
		this.referenceColumn = referenceColumn;
	}

	public Condition withReferenceColumn(ReferenceColumn referenceColumn) {
		
		this.referenceColumn = referenceColumn;
		return this;
	}
}
