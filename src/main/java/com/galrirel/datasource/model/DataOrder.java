package com.galrirel.datasource.model;

import com.galrirel.datasource.enm.OrderType;

/**
 * The column and direction by which the ordered lookups of AbstractGenericDAOImpl sort.
 */
public class DataOrder {

	private String columnName;
	private OrderType orderType;

	public DataOrder(String columnName, OrderType orderType) {

		this.columnName = columnName;
		this.orderType = orderType;
	}

	public String getColumnName() {
		return columnName;
	}

	public OrderType getOrderType() {
		return orderType;
	}
}
