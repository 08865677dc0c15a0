package com.lanlanex.workerclient.util;

import android.content.Context;
import android.provider.Settings;

import java.util.regex.Pattern;

public class MyStringUtils {
	private static final Pattern HANDSET = Pattern.compile("1\\d{10}");

	/**
	 * This device's id, sent with every request as szImei.
	 */
	public static String showDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * A mainland mobile number: 11 digits starting with 1.
	 */
	public static boolean isHandset(String phone) {
		return phone != null && HANDSET.matcher(phone).matches();
	}
}
