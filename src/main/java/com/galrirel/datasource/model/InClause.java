/*
 * A mutable description of one column matched against a set of values, with a foreign-key flag, a
 * reference column given as a plain name and an optional set of projected fields. It goes to
 * GenericService load together with an onlyActive flag and an optional DataOrder. Unlike
 * Condition, its reference column is a String, not a ReferenceColumn.
 */
package com.galrirel.datasource.model;

import java.util.Set;

public class InClause {

	private String columnName;
	/**
	 * A Set, so each value appears once no matter how often it was added.
	 */
	private Set<Object> columnValue;
	private boolean fk;
	private String referenceColumn;
	
	/**
	 * Neither constructor sets this; it stays null until setProjections or withProjections is
	 * called.
	 */
	private Set<String> projections;
	
	public InClause() {}
	
	public InClause(
			String columnName,
			Set<Object> columnValue,
			boolean fk,
			String referenceColumn) {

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

	public Set<Object> getColumnValue() {
		return columnValue;
	}
	public void setColumnValue(Set<Object> columnValue) {
		this.columnValue = columnValue;
	}

	public boolean isFk() {
		return fk;
	}
	public void setFk(boolean fk) {
		this.fk = fk;
	}

	public String getReferenceColumn() {
		return referenceColumn;
	}
	public void setReferenceColumn(String referenceColumn) {
		this.referenceColumn = referenceColumn;
	}

	public Set<String> getProjections() {
		return projections;
	}
	public void setProjections(Set<String> projections) {
		this.projections = projections;
	}

	/**
	 * Sets projections on this same object and returns it, so it chains after the four-argument
	 * constructor.
	 */
	public InClause withProjections(Set<String> projections) {

		this.projections = projections;
		return this;
	}
}
