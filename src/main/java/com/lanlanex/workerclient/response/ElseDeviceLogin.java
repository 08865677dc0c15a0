package com.lanlanex.workerclient.response;

import com.lanlanex.workerclient.http.Response;

/**
 * Push payload telling that the account logged in on a device; response is that device's id.
 */
public class ElseDeviceLogin extends Response {
	private String response;

	public String getResponse() {
		return response;
	}
}
