/*
 * Holds one service order as the server sends it; it has no setters, and the tests fill it with
 * Gson from the server's JSON, while Serializable lets it go into the "data" Intent extra.
 */
package com.lanlanex.workerclient.bean;

import java.io.Serializable;

/**
 * One service order as the order lists carry it; passed to the detail screens in an Intent.
 */
public class Sorder implements Serializable {
	/**
	 * Field names match the server's JSON keys, underscores included; renaming one leaves it
	 * unfilled after parsing.
	 */
	long sorder_id;
	long userid;
	long oldman_id;
	long waiter_id;
	String service_name;
	String starttime;
	String startworktime;
	String address;
	String cphone;
	String phone;
	String username;
	String sremark;
	String process;
	String logo;
	String paytype;
	/**
	 * Times and money arrive as strings and are kept unparsed.
	 */
	String counttime;
	String paymoney;

	public long getSorder_id() {
		return sorder_id;
	}

	public long getUserid() {
		return userid;
	}

	public long getOldman_id() {
		return oldman_id;
	}

	public long getWaiter_id() {
		return waiter_id;
	}

	public String getService_name() {
		return service_name;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getStartworktime() {
		return startworktime;
	}

	public String getAddress() {
		return address;
	}

	public String getCphone() {
		return cphone;
	}

	public String getPhone() {
		return phone;
	}

	public String getUsername() {
		return username;
	}

	public String getSremark() {
		return sremark;
	}

	public String getProcess() {
		return process;
	}

	public String getLogo() {
		return logo;
	}

	public String getPaytype() {
		return paytype;
	}

	public String getCounttime() {
		return counttime;
	}

	public String getPaymoney() {
		return paymoney;
	}
}
