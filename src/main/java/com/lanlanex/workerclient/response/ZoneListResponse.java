/*
 * Extends Response with a response field holding a list of Openzone; it stays null until
 * setResponse is called.
 */
package com.lanlanex.workerclient.response;

import com.lanlanex.workerclient.bean.Openzone;
import com.lanlanex.workerclient.http.Response;

import java.util.List;

public class ZoneListResponse extends Response {
	private List<Openzone> response;

	public List<Openzone> getResponse() {
		return response;
	}

	public void setResponse(List<Openzone> response) {
		this.response = response;
	}
	
}
