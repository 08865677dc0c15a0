package com.lanlanex.workerclient.response;

import com.lanlanex.workerclient.http.Response;

/**
 * Reply whose response field is a plain string: the new worker's id after registering (211).
 */
public class StringResponse extends Response {
	private String response;

	public String getResponse() {
		return response;
	}
}
