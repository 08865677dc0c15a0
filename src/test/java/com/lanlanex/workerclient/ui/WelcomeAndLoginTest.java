/*
 * Tests the splash screen and the login screen. splash starts WelcomeActivity and idles the main
 * looper for 3 s so its delayed step runs; with no saved account it opens login, and with a saved
 * one it logs in, going to the main screen or back to login on refusal. An unapproved account is
 * offered the certificate screen. The login tests cover saving the account, remembering it, input
 * refusals and an unreachable server.
 */
package com.lanlanex.workerclient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.lanlanex.workerclient.AppTestBase;
import com.lanlanex.workerclient.MainActivity;
import com.lanlanex.workerclient.R;
import com.lanlanex.workerclient.http.UrlConsts;
import com.lanlanex.workerclient.util.SharedPrefusUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class WelcomeAndLoginTest extends AppTestBase {

	private Activity splash() {
		Activity welcome = start(WelcomeActivity.class, new Intent());
		// The splash's delayed step runs only when the looper advances, so 3 s of idle lets it
		// run.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		return welcome;
	}

	@Test
	public void splashWithoutSavedAccountShowsLogin() throws Exception {
		Activity welcome = splash();
		assertEquals(Login_Activity.class.getName(), nextIntent().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void splashLogsInTheSavedAccount() throws Exception {
		signIn();
		splash();
		assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
	}

	@Test
	public void splashWithRefusedSavedAccountShowsLogin() throws Exception {
		signIn();
		// A wrong saved password makes the automatic login fail, so the splash toasts and falls
		// back to the login screen.
		SharedPrefusUtil.putValue(app, "user", "password", "654321");
		Activity welcome = splash();
		awaitToast("手机号或密码错误");
		assertEquals(Login_Activity.class.getName(), nextIntent().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void unapprovedAccountIsLedToCertificates() throws Exception {
		// Account 13800000002 exists but has not been approved, so instead of the main screen a
		// dialog offers the certificate upload.
		SharedPrefusUtil.putValue(app, "user", "username", "13800000002");
		SharedPrefusUtil.putValue(app, "user", "password", "123456");
		splash();
		await(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("你的账户尚未通过审核,继续上传证件?", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_message));
		dialog.findViewById(R.id.bt_dialog_positive).performClick();
		Intent intent = nextIntent();
		assertEquals(RegisterOver.class.getName(), intent.getComponent().getClassName());
		// The certificate screen receives this worker's id, "2".
		assertEquals("2", intent.getStringExtra("id"));
	}

	@Test
	public void loginSavesTheAccountAndOpensMainScreen() throws Exception {
		Activity login = start(Login_Activity.class, new Intent());
		type(login, R.id.et_phone, "13800000001");
		type(login, R.id.et_pwd, "123456");
		((CheckBox) login.findViewById(R.id.cb_remember)).setChecked(true);
		click(login, R.id.bt_login);
		assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
		// A successful login saves user id 1, the full avatar URL built on PIC_URL, and the
		// remember flag from the checkbox.
		assertEquals(1L, SharedPrefusUtil.getValue(app, "user", "user_id", 0L));
		assertEquals(UrlConsts.PIC_URL + "pics/head.png", SharedPrefusUtil.getValue(app, "user", "user_head", ""));
		assertTrue(SharedPrefusUtil.getValue(app, "user", "remember", false));
		// the push SDK handed its client id to the push receiver
		assertNotNull(SharedPrefusUtil.getValue(app, "user", "pushId", null));
	}

	@Test
	public void rememberedAccountRefillsTheFields() throws Exception {
		signIn();
		SharedPrefusUtil.putValue(app, "user", "remember", true);
		Activity login = start(Login_Activity.class, new Intent());
		// With remember set, the fields are filled from the saved account.
		assertEquals("13800000001", text(login, R.id.et_phone));
		assertEquals("123456", text(login, R.id.et_pwd));
	}

	@Test
	public void loginRefusals() throws Exception {
		Activity login = start(Login_Activity.class, new Intent());
		// The checks run in this order: empty phone, empty password, then the server's refusal of
		// a wrong password.
		click(login, R.id.bt_login);
		awaitToast(login.getString(R.string.login_name_isempty));
		type(login, R.id.et_phone, "13800000001");
		click(login, R.id.bt_login);
		awaitToast(login.getString(R.string.login_pwd_isempty));
		type(login, R.id.et_pwd, "wrong");
		click(login, R.id.bt_login);
		awaitToast("手机号或密码错误");
		assertFalse(shadowOf(app).getNextStartedActivity() != null);
		// A refused login saves no user id.
		assertEquals(0L, SharedPrefusUtil.getValue(app, "user", "user_id", 0L));
	}

	@Test
	public void unreachableServerToastsConnectionError() throws Exception {
		// Port 9 on the loopback address has no server, so the login fails with the connection
		// error toast.
		UrlConsts.SERVER_URL = "http://127.0.0.1:9/EnjoyLiveHome/MainRequest";
		Activity login = start(Login_Activity.class, new Intent());
		type(login, R.id.et_phone, "13800000001");
		type(login, R.id.et_pwd, "123456");
		click(login, R.id.bt_login);
		awaitToast(login.getString(R.string.error_connection));
	}
}
