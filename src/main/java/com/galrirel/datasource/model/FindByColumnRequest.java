/*
 * A request holding two column-to-value maps, one of columns to include and one to exclude, for
 * GenericService find.
 */
package com.galrirel.datasource.model;

import java.util.HashMap;
import java.util.Map;

public class FindByColumnRequest {

	/**
	 * Both maps start empty, not null, so callers can put entries into them at once unless a
	 * setter has stored null.
	 */
	private Map<String,Object> includeColumns = new HashMap<String, Object>();
	private Map<String,Object> excludeColumns = new HashMap<String, Object>();
	
	public Map<String, Object> getIncludeColumns() {
		return includeColumns;
	}
	
	public void setIncludeColumns(Map<String, Object> includeColumns) {
		this.includeColumns = includeColumns;
	}
	
	public Map<String, Object> getExcludeColumns() {
		return excludeColumns;
	}
	
	public void setExcludeColumns(Map<String, Object> excludeColumns) {
		this.excludeColumns = excludeColumns;
	}
}
