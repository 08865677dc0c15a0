/*
 * Plain holder for one earnings row; every field, count and price included, is text that
 * EarningsAdapter prefixes and shows as is, with no number parsing.
 */
package com.lanlanex.workerclient.bean;

/**
 * One row of the earnings list.
 */
public class EarningsBean {
	private String date;
	/**
	 * A String, not a number: the adapter only appends it after "x".
	 */
	private String orderCount;
	private String orderId;
	private String orderPrice;
	private String project;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}
}
