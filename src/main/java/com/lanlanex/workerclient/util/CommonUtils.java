/*
 * Reads the installed versionName from PackageManager, falling back to an empty string when the
 * package lookup fails.
 */
package com.lanlanex.workerclient.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class CommonUtils {

	/**
	 * The app's versionName.
	 */
	public static String softVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
