/*
 * Checks that SharedPrefusUtil gives back each value with the type it was put with, keeps files
 * apart, and clears one file without touching another.
 */
package com.lanlanex.workerclient.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefusUtilTest {

	@Test
	public void preferencesKeepTheirTypesAndClear() {
		Context context = RuntimeEnvironment.getApplication();
		SharedPrefusUtil.putValue(context, "user", "user_id", 7L);
		SharedPrefusUtil.putValue(context, "user", "push", true);
		SharedPrefusUtil.putValue(context, "other", "pushId", "cid");
		assertEquals(7L, SharedPrefusUtil.getValue(context, "user", "user_id", 0L));
		assertEquals(true, SharedPrefusUtil.getValue(context, "user", "push", false));
		// pushId was put only in "other", so the "user" file gives the default.
		assertEquals(null, SharedPrefusUtil.getValue(context, "user", "pushId", null));
		SharedPrefusUtil.clearData(context, "user");
		assertEquals(0L, SharedPrefusUtil.getValue(context, "user", "user_id", 0L));
		// Clearing "user" leaves the "other" file as it was.
		assertEquals("cid", SharedPrefusUtil.getValue(context, "other", "pushId", null));
	}
}
