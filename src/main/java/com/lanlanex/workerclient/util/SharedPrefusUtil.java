/*
 * Static helpers that open the named private preferences file on each call and read or write one
 * typed value; every write commits synchronously and ignores the returned success flag.
 */
package com.lanlanex.workerclient.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values in the named preferences file.
 */
public class SharedPrefusUtil {

	/**
	 * MODE_PRIVATE keeps the file readable only by this app.
	 */
	private static SharedPreferences get(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static String getValue(Context context, String name, String key, String defValue) {
		return get(context, name).getString(key, defValue);
	}

	public static boolean getValue(Context context, String name, String key, boolean defValue) {
		return get(context, name).getBoolean(key, defValue);
	}

	/**
	 * A key must be read with the overload matching the type it was written with, or
	 * SharedPreferences throws ClassCastException; a user_id stored as a long needs this one.
	 */
	public static long getValue(Context context, String name, String key, long defValue) {
		return get(context, name).getLong(key, defValue);
	}

	public static void putValue(Context context, String name, String key, String value) {
		get(context, name).edit().putString(key, value).commit();
	}

	public static void putValue(Context context, String name, String key, boolean value) {
		get(context, name).edit().putBoolean(key, value).commit();
	}

	public static void putValue(Context context, String name, String key, long value) {
		get(context, name).edit().putLong(key, value).commit();
	}

	/**
	 * Empties the named preferences file.
	 */
	public static void clearData(Context context, String name) {
		get(context, name).edit().clear().commit();
	}
}
