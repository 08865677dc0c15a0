/*
 * Extends Response with a response field typed as Waiter, read and replaced through its getter and
 * setter.
 */
package com.lanlanex.workerclient.response;

import com.lanlanex.workerclient.bean.Waiter;
import com.lanlanex.workerclient.http.Response;

public class LoginResponse extends Response{
	private Waiter response;

	public Waiter getResponse() {
		return response;
	}

	public void setResponse(Waiter response) {
		this.response = response;
	}
}
