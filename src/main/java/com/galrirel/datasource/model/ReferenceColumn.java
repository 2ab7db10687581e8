package com.galrirel.datasource.model;

/**
 * One link of the path that a Condition follows: while fk is set, the next link is read on the
 * entity that columnName references.
 */
public class ReferenceColumn {

	private String columnName;
	private boolean fk;
	private ReferenceColumn referenceColumn;

	public ReferenceColumn(String columnName, boolean fk, ReferenceColumn referenceColumn) {

		this.columnName = columnName;
		this.fk = fk;
		this.referenceColumn = referenceColumn;
	}

	public String getColumnName() {
		return columnName;
	}

	public boolean isFk() {
		return fk;
	}

	public ReferenceColumn getReferenceColumn() {
		return referenceColumn;
	}
}
