package com.galrirel.datasource.constant;

/**
 * 
 * This interface have property level constants
 *
 */
public interface CommonDBConstant {
	
	/**
	 * Entity property names for use in queries, so they must match entity field names.
	 */
	String ACTIVE = "active";
	String UPDATED_BY = "updatedBy";
	String UPDATED_ON = "updatedOn";
	
	String ID = "id";
	
	String STRING_SPACE = " ";
	

}
