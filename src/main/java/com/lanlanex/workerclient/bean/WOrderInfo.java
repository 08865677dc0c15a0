/*
 * Adds eight string fields to Sorder: oldman, sex, age, oldmanphone, oldmanheadimg, children,
 * childphone and unit, each with a plain getter and setter. Everything else about the order comes
 * from the Sorder part.
 */
package com.lanlanex.workerclient.bean;

public class WOrderInfo extends Sorder{
	String oldman;
	String sex;
	/**
	 * age is a string, so it has to be parsed before any arithmetic.
	 */
	String age;
	String oldmanphone;
	String oldmanheadimg;
	String children;
	String childphone;
	String unit;
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getOldman() {
		return oldman;
	}
	public void setOldman(String oldman) {
		this.oldman = oldman;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getOldmanphone() {
		return oldmanphone;
	}
	public void setOldmanphone(String oldmanphone) {
		this.oldmanphone = oldmanphone;
	}
	public String getOldmanheadimg() {
		return oldmanheadimg;
	}
	public void setOldmanheadimg(String oldmanheadimg) {
		this.oldmanheadimg = oldmanheadimg;
	}
	public String getChildren() {
		return children;
	}
	public void setChildren(String children) {
		this.children = children;
	}
	public String getChildphone() {
		return childphone;
	}
	public void setChildphone(String childphone) {
		this.childphone = childphone;
	}
	
	
	
	@Override
	public String toString() {
		// Lists only some of the fields declared here: unit and every inherited Sorder field are
		// left out, so two different orders can print the same text.
		return "WOrderInfo [oldman=" + oldman + ", sex=" + sex + ", age="
				+ age + ", oldmanphone=" + oldmanphone + ", oldmanheadimg="
				+ oldmanheadimg + ", children=" + children + ", childphone="
				+ childphone + "]";
	}

}
