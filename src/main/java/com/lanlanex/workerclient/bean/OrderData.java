/*
 * Carries one order's date, project, address, name and phone as five strings, each with a getter
 * and a setter. Nothing is validated or converted, and a field that was never set reads back as
 * null.
 */
package com.lanlanex.workerclient.bean;

/**
 * 订单数据实体类
 * 
 */
public class OrderData {
	/**
	 * The date is kept as text, not parsed, so comparing or sorting orders by it works on the
	 * string.
	 */
	private String mOrderDate;
	private String mOrderProject;
	private String mOrderAdd;
	private String mOrderName;
	private String mOrderPhone;

	public String getmOrderAdd() {
		return mOrderAdd;
	}

	public void setmOrderAdd(String mOrderAdd) {
		this.mOrderAdd = mOrderAdd;
	}

	public String getmOrderDate() {
		return mOrderDate;
	}

	public void setmOrderDate(String mOrderDate) {
		this.mOrderDate = mOrderDate;
	}

	public String getmOrderName() {
		return mOrderName;
	}

	public void setmOrderName(String mOrderName) {
		this.mOrderName = mOrderName;
	}

	public String getmOrderPhone() {
		return mOrderPhone;
	}

	public void setmOrderPhone(String mOrderPhone) {
		this.mOrderPhone = mOrderPhone;
	}

	public String getmOrderProject() {
		return mOrderProject;
	}

	public void setmOrderProject(String mOrderProject) {
		this.mOrderProject = mOrderProject;
	}

}
