/*
 * Extends Response with a VersionBean in the response field and fixes serialVersionUID at 1L for
 * this class.
 */
package com.lanlanex.workerclient.response;

import com.lanlanex.workerclient.bean.VersionBean;
import com.lanlanex.workerclient.http.Response;

public class UpdateVersionResponse  extends Response {



	private static final long serialVersionUID = 1L;
	private VersionBean response;

	public VersionBean getResponse() {
		return response;
	}

	public void setResponse(VersionBean response) {
		this.response = response;
	}

	
}
