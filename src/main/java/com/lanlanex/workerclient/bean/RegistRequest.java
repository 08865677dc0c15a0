/*
 * Collects the new worker's phone, password, SMS code, name, card id, sex and service choices;
 * being Serializable, an instance can be put into an Intent or Bundle.
 */
package com.lanlanex.workerclient.bean;

import java.io.Serializable;

/**
 * What the two registration screens gather before the worker is registered (211).
 */
public class RegistRequest implements Serializable {
	private String phone;
	private String password;
	private String smscode;
	private String username;
	private String cardId;
	/**
	 * An int, so it reads 0 until setSex is called.
	 */
	private int sex;
	private String serverArea;
	private String serverPro;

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

	public String getSmscode() {
		return smscode;
	}

	public void setSmscode(String smscode) {
		this.smscode = smscode;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	/**
	 * serverArea and serverPro can be set but have no getters here, so they are seen only by code
	 * that reads the fields directly or serializes the object.
	 */
	public void setServerArea(String serverArea) {
		this.serverArea = serverArea;
	}

	public void setServerPro(String serverPro) {
		this.serverPro = serverPro;
	}
}
