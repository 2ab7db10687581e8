/*
 * A serializable, JSON-bound request that names one field and a set of accepted values for it, for
 * GenericService find.
 */
package com.galrirel.datasource.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.Set;

/**
 * Null fields are left out when written to JSON, and unknown JSON properties are ignored when
 * read.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder
public class FindByPropertyRequest implements Serializable {

	private static final long serialVersionUID = 185622088774601000L;
	
	/**
	 * Bound to the snake_case JSON key field_name and marked required.
	 */
	@JsonProperty(value = "field_name", required = true)
	private String fieldName;
	/**
	 * Read into a Set, so duplicate values in the JSON array collapse to one entry.
	 */
	@JsonProperty(value = "in_set", required = true)
	private Set<Object> inSet;
	
	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public Set<Object> getInSet() {
		return inSet;
	}

	public void setInSet(Set<Object> inSet) {
		this.inSet = inSet;
	}
}
