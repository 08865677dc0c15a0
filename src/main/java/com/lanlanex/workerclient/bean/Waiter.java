/*
 * Holds one worker's profile as a Serializable bean. It has an id, contact and identity strings,
 * location names from province down to zone, services and serving zone, work and certification
 * status, a device token, and two int counters. Every field is a String, int or long, so a whole
 * Waiter can be written out by Java serialization, for example as one Intent extra or Bundle
 * value.
 */
package com.lanlanex.workerclient.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and the
 * computed value changes whenever the fields or members change.
 */
public class Waiter implements Serializable {
	long waiter_id;
	String waitername;
	String sex;
	String idcard;
	String phone;
	String password;
	String saddress;
	String head;
	String services;
	String serverzone;
	String province_name;
	String city_name;
	String area_name;
	String zone_name;
	/**
	 * workstatue is free text; this class defines no fixed set of values for it.
	 */
	String workstatue;
	String devicetoken;
	/**
	 * ordercount and timecount are plain ints with no bounds; they read 0 in a new Waiter until
	 * they are set.
	 */
	int ordercount;
	int timecount;
	/**
	 * certstatus is the one field that toString leaves out.
	 */
	String certstatus;
	
	public String getCertstatus() {
		return certstatus;
	}

	public void setCertstatus(String certstatus) {
		this.certstatus = certstatus;
	}

	public long getWaiter_id() {
		return waiter_id;
	}

	public void setWaiter_id(long waiter_id) {
		this.waiter_id = waiter_id;
	}

	public String getWaitername() {
		return waitername;
	}

	/**
	 * Takes the value as name but stores it in waitername, which is the field that getWaitername
	 * and toString read.
	 */
	public void setWaitername(String name) {
		this.waitername = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSaddress() {
		return saddress;
	}

	public void setSaddress(String saddress) {
		this.saddress = saddress;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getServices() {
		return services;
	}

	public void setServices(String services) {
		this.services = services;
	}

	public String getServerzone() {
		return serverzone;
	}

	public void setServerzone(String serverzone) {
		this.serverzone = serverzone;
	}

	
	
	
	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public String getZone_name() {
		return zone_name;
	}

	public void setZone_name(String zone_name) {
		this.zone_name = zone_name;
	}

	public String getWorkstatue() {
		return workstatue;
	}

	public void setWorkstatue(String workstatue) {
		this.workstatue = workstatue;
	}

	public String getDevicetoken() {
		return devicetoken;
	}

	public void setDevicetoken(String devicetoken) {
		this.devicetoken = devicetoken;
	}

	public int getOrdercount() {
		return ordercount;
	}

	public void setOrdercount(int ordercount) {
		this.ordercount = ordercount;
	}

	public int getTimecount() {
		return timecount;
	}

	public void setTimecount(int timecount) {
		this.timecount = timecount;
	}

	@Override
	public String toString() {
		// Concatenates the fields in declaration order, so null strings print as "null" and the
		// two counters print as numbers.
		return "Waiter [waiter_id=" + waiter_id + ", waitername=" + waitername
				+ ", sex=" + sex + ", idcard=" + idcard + ", phone=" + phone
				+ ", password=" + password + ", saddress=" + saddress
				+ ", head=" + head + ", services=" + services + ", serverzone="
				+ serverzone + ", province_name=" + province_name
				+ ", city_name=" + city_name + ", area_name=" + area_name
				+ ", zone_name=" + zone_name + ", workstatue=" + workstatue
				+ ", devicetoken=" + devicetoken + ", ordercount=" + ordercount
				+ ", timecount=" + timecount + "]";
	}

	
	

}
