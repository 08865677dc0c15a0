package com.lanlanex.workerclient.http;

import java.io.Serializable;

/**
 * Every reply of the server: {"code":"1","msg":"…","response":…}. Code "1" is success.
 */
public class Response implements Serializable {
	private String code;
	private String msg;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
