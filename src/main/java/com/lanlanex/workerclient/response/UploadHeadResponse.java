package com.lanlanex.workerclient.response;

import com.lanlanex.workerclient.http.Response;

/**
 * Reply to an avatar upload (213) whose response field is the stored image's path.
 */
public class UploadHeadResponse extends Response {
	private String response;

	public String getResponse() {
		return response;
	}
}
