/*
 * Keeps process-wide shared objects: onCreate stores the instance, builds the HTTP client and
 * configures a shared image loader, which the getters hand out to activities.
 */
package com.lanlanex.workerclient;

import android.app.Application;
import android.graphics.Bitmap;

import com.lidroid.xutils.BitmapUtils;
import com.lanlanex.workerclient.http.MyHttpCilentImpl;

public class MyApplication extends Application {
	private MyHttpCilentImpl myHttpClient;
	/**
	 * Null until onCreate runs, so getInstance returns null if called earlier.
	 */
	private static MyApplication mInstance;
	private static BitmapUtils bitMapUtils;
	public static String clientId;
	@Override
	public void onCreate() {
		super.onCreate();
		mInstance=this;
		myHttpClient=new MyHttpCilentImpl(getApplicationContext());
		bitMapUtils = new BitmapUtils(mInstance);
		bitMapUtils.configDefaultLoadingImage(R.drawable.banner_loading_default);
		bitMapUtils.configDefaultLoadFailedImage(R.drawable.ic_load_fail);
		// RGB_565 stores two bytes per pixel and drops alpha, half the memory of ARGB_8888.
		bitMapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}

	public MyHttpCilentImpl getMyHttpClient(){
		return myHttpClient;
	}
	
	public static MyApplication getInstance(){
		return mInstance;
	}
	
	public BitmapUtils getBitmapUtils(){
		return bitMapUtils;
	}
}
