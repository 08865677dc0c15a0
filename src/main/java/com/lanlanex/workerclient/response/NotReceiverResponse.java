/*
 * Extends Response with a response field holding a list of Sorder; the getter returns the stored
 * list itself, which is null until set.
 */
package com.lanlanex.workerclient.response;

import com.lanlanex.workerclient.bean.Sorder;
import com.lanlanex.workerclient.http.Response;

import java.util.List;

public class NotReceiverResponse extends Response  {

	private List<Sorder> response;

	public List<Sorder> getResponse() {
		return response;
	}

	public void setResponse(List<Sorder> response) {
		this.response = response;
	}


	
	
}
