package com.lanlanex.workerclient.http;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * Parses the reply's body into the given class and hands it to the screen's Callback. A network
 * failure, or a body that doesn't parse, goes to Callback.onFailure.
 */
public class MyRequestCallBack<T> extends RequestCallBack<T> {
	private Callback mCallback;
	private Class<T> mClass;

	public MyRequestCallBack(Context context, Callback callback, Class<T> clazz) {
		mCallback = callback;
		mClass = clazz;
	}

	@Override
	public void onStart() {
		mCallback.onStart();
	}

	@Override
	public void onSuccess(String result) {
		T response;
		try {
			response = new Gson().fromJson(result, mClass);
		} catch (RuntimeException e) {
			onFailure(e, result);
			return;
		}
		if (response == null) {
			onFailure(null, result);
			return;
		}
		mCallback.onSuccess(response);
	}

	@Override
	public void onFailure(Exception error, String msg) {
		LogUtils.e("request failed: " + msg);
		mCallback.onFailure(msg);
	}
}
