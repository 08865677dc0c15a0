/*
 * Tests the push receiver: the client id is stored and uploaded, pass-through messages become
 * notifications, and a login on another device forces a logout. boundId reads worker 1's
 * devicetoken from the server, or null when the key is missing. deliver broadcasts the push SDK's
 * action with action code 10001 and the payload as UTF-8 bytes, the way the service hands over a
 * message.
 */
package com.lanlanex.workerclient.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.lanlanex.workerclient.AppTestBase;
import com.lanlanex.workerclient.ui.Login_Activity;
import com.lanlanex.workerclient.util.SharedPrefusUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.nio.charset.StandardCharsets;

public class PushDemoReceiverTest extends AppTestBase {

	private static String boundId() {
		JsonObject worker = server("operate", "182", "waiter_id", "1").getAsJsonObject("response");
		// Null stands for "no device bound", which the forced-logout test waits for.
		return worker.has("devicetoken") ? worker.get("devicetoken").getAsString() : null;
	}

	/** A pass-through message as the push service delivers it. */
	private void deliver(String payload) {
		// setPackage limits the broadcast to this app's own receivers.
		app.sendBroadcast(new Intent(PushManager.ACTION).setPackage(app.getPackageName()).putExtra("action", 10001)
				.putExtra("taskid", "t1").putExtra("messageid", "m1").putExtra("payload", payload.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void clientIdIsStoredAndUploaded() throws Exception {
		signIn();
		start(Login_Activity.class, new Intent());
		// The push flag turns true once the client id has been uploaded, so the stored pushId can
		// then be compared with the server's copy.
		await(() -> SharedPrefusUtil.getValue(app, "user", "push", false));
		String clientId = SharedPrefusUtil.getValue(app, "user", "pushId", null);
		assertEquals(clientId, boundId());
	}

	@Test
	public void messageIsShownAsNotification() throws Exception {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (String message : new String[]{"您有新的订单，请及时处理", "您有新的订单：110号工单"}) {
			deliver(message);
			// Both messages use notification id 1, so the second replaces the first, and each wait
			// checks its own text.
			await(() -> shadowOf(nm).getNotification(1) != null && message.equals(shadowOf(shadowOf(nm).getNotification(1)).getContentText()));
		}
	}

	@Test
	public void loginOnAnotherDeviceForcesLogout() throws Exception {
		signIn();
		SharedPrefusUtil.putValue(app, "user", "pushId", "cid-1");
		// The binding to cid-1 matches the stored pushId, so the receiver has a device to unbind
		// when the message arrives.
		server("operate", "214", "userid", "1", "devicetoken", "cid-1", "flag", "1");
		// A JSON payload with code "1" tells the receiver that the account is now in use on
		// another device.
		deliver("{\"code\":\"1\",\"msg\":\"\",\"response\":\"device-20\"}");
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你的账号已在其他设备登录，你已被迫下线。", shadowOf(dialog).getMessage().toString());
		// The receiver unbinds the device on its own, before the dialog is answered.
		await(() -> boundId() == null);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		await(() -> SharedPrefusUtil.getValue(app, "user", "user_id", 0L) == 0L);
		// The negative button clears the saved user id and kills the app's process.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
