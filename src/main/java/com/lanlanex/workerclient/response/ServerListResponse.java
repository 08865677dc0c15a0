/*
 * Extends Response with a response field holding a list of ServiceGroup entries; the getter and
 * setter pass the list through without copying.
 */
package com.lanlanex.workerclient.response;

import com.lanlanex.workerclient.bean.ServiceGroup;
import com.lanlanex.workerclient.http.Response;

import java.util.List;

public class ServerListResponse extends Response {
	
	private List<ServiceGroup> response;

	public List<ServiceGroup> getResponse() {
		return response;
	}

	public void setResponse(List<ServiceGroup> response) {
		this.response = response;
	}
	
}
