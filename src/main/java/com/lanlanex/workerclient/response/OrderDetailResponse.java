/*
 * Extends Response with a single WOrderInfo in the response field, exposed through a plain getter
 * and setter.
 */
package com.lanlanex.workerclient.response;

import com.lanlanex.workerclient.bean.WOrderInfo;
import com.lanlanex.workerclient.http.Response;

public class OrderDetailResponse extends Response {
	
	private WOrderInfo response;

	public WOrderInfo getResponse() {
		return response;
	}

	public void setResponse(WOrderInfo response) {
		this.response = response;
	}

}
