/*
 * Holds one zone record as a plain bean: the int pnum, a long openzone_id, and the strings
 * zone_name, zone and image. It is filled through the all-fields constructor or the setters and
 * printed by toString.
 */
package com.lanlanex.workerclient.bean;

public class Openzone {
	int pnum;
	long openzone_id;
	String zone_name;
	String zone;
	String image;
	
	
	
	public int getPnum() {
		return pnum;
	}
	public void setPnum(int pnum) {
		this.pnum = pnum;
	}
	public long getOpenzone_id() {
		return openzone_id;
	}
	public void setOpenzone_id(long openzone_id) {
		this.openzone_id = openzone_id;
	}
	public String getZone_name() {
		return zone_name;
	}
	public void setZone_name(String zone_name) {
		this.zone_name = zone_name;
	}
	public String getZone() {
		return zone;
	}
	public void setZone(String zone) {
		this.zone = zone;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public Openzone(){
		super();
	}
	
	/**
	 * Stores each argument unchanged and runs no checks, so null strings are kept as they are
	 * given.
	 */
	public Openzone(int pnum, long openzone_id, String zone_name, String zone,
			String image) {
		super();
		this.pnum = pnum;
		this.openzone_id = openzone_id;
		this.zone_name = zone_name;
		this.zone = zone;
		this.image = image;
	}
	@Override
	public String toString() {
		return "Openzone [pnum=" + pnum + ", openzone_id=" + openzone_id
				+ ", zone_name=" + zone_name + ", zone=" + zone + ", image="
				+ image + "]";
	}
	
	
	
	
	

}
