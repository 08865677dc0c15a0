// Stand-in for xUtils 2's HttpUtils (not served by the registries here): sends requests on worker
// threads; the callback hears of start, success and failure on the main thread.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
	static final ExecutorService WORKERS = Executors.newCachedThreadPool();
	private int timeout = 15000;
	private int retryCount = 3;

	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void configRequestRetryCount(int count) {
		this.retryCount = count;
	}

	public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
			RequestCallBack<T> callback) {
		HttpHandler<T> handler = new HttpHandler<T>(method, url, params, callback, timeout, retryCount);
		callback.onStart();
		WORKERS.execute(handler);
		return handler;
	}
}
