// Stand-in for xUtils 2's HttpRequest (not served by the registries here): the request methods.
package com.lidroid.xutils.http.client;

public class HttpRequest {
	public enum HttpMethod {
		GET, POST
	}
}
