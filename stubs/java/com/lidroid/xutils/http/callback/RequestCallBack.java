// Stand-in for xUtils 2's request callback (not served by the registries here). HttpUtils calls
// it on the main thread: onStart before the request, then onSuccess with the reply's body text or
// onFailure.
package com.lidroid.xutils.http.callback;

public abstract class RequestCallBack<T> {

	public void onStart() {
	}

	public abstract void onSuccess(String result);

	public abstract void onFailure(Exception error, String msg);
}
