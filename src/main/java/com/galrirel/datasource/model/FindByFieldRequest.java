package com.galrirel.datasource.model;

/**
 * One field and the value that the single row looked up by find(FindByFieldRequest) must hold.
 */
public class FindByFieldRequest {

	private String fieldName;
	private Object fieldValue;

	public FindByFieldRequest(String fieldName, Object fieldValue) {

		this.fieldName = fieldName;
		this.fieldValue = fieldValue;
	}

	public String getFieldName() {
		return fieldName;
	}

	public Object getFieldValue() {
		return fieldValue;
	}
}
