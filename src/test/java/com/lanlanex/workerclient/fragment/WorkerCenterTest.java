/*
 * Tests the worker centre tab of the main screen: the profile figures, the reminder choice, avatar
 * upload, the update check, earnings and logout. openCenter signs in, chooses the centre tab,
 * waits for WorderCenterFragment to fill the container and for the worker's name to load, then
 * keeps main and the fragment's view in center. click and chooseReminder act on that view, so
 * openCenter has to run first; calling it again starts a fresh screen.
 */
package com.lanlanex.workerclient.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.lanlanex.workerclient.AppTestBase;
import com.lanlanex.workerclient.EarningsActivity;
import com.lanlanex.workerclient.MainActivity;
import com.lanlanex.workerclient.R;
import com.lanlanex.workerclient.ui.Login_Activity;
import com.lanlanex.workerclient.util.SharedPrefusUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

public class WorkerCenterTest extends AppTestBase {
	private MainActivity main;
	private View center;

	private void openCenter() throws Exception {
		signIn();
		main = start(MainActivity.class, new Intent());
		((RadioButton) main.findViewById(R.id.rb_my_center)).setChecked(true);
		// The fragment is added after the tab changes, so the wait comes before its view is read.
		await(() -> main.getSupportFragmentManager().findFragmentById(R.id.ly_container) instanceof WorderCenterFragment);
		center = main.getSupportFragmentManager().findFragmentById(R.id.ly_container).getView();
		// The name comes from the server, so this waits until the profile has loaded before any
		// figures are read.
		await(() -> "张丽".equals(text(center, R.id.tv_name)));
	}

	private void click(int id) {
		center.findViewById(id).performClick();
	}

	private void chooseReminder(int choice) {
		click(R.id.tv_clock);
		// The popup opened by tv_clock holds the choices; for example, tv_twenty stores 1200 s and
		// tv_close stores 0.
		popup().findViewById(choice).performClick();
	}

	@Test
	public void profileShowsTheWorkersFigures() throws Exception {
		openCenter();
		assertEquals("6", text(center, R.id.tv_work_count));
		// 600 hours on record before and 4 of the seeded orders: past an int's milliseconds
		assertEquals("25天4时0分0秒", text(center, R.id.tv_working_duration));
		assertEquals("V1.0", text(center, R.id.tv_version));
	}

	@Test
	public void reminderChoiceIsSavedAndOnlyByThePopup() throws Exception {
		openCenter();
		chooseReminder(R.id.tv_twenty);
		// The choice is stored in seconds under "clock": 20 minutes is 1200.
		assertEquals(1200L, SharedPrefusUtil.getValue(app, "user", "clock", 0L));
		// another day, a new screen: other taps leave the choice alone
		openCenter();
		assertEquals("提前20分钟", text(center, R.id.tv_clock));
		click(R.id.ry_earnings);
		click(R.id.ry_version);
		assertEquals(1200L, SharedPrefusUtil.getValue(app, "user", "clock", 0L));
		chooseReminder(R.id.tv_close);
		assertEquals("关闭提醒", text(center, R.id.tv_clock));
		assertEquals(0L, SharedPrefusUtil.getValue(app, "user", "clock", 0L));
	}

	@Test
	public void newAvatarIsCroppedUploadedAndServedBack() throws Exception {
		openCenter();
		click(R.id.iv_head);
		// The picked image is cropped to 36 px and then uploaded, and the stored user_head URL
		// must serve a bitmap 36 px wide.
		pickAndCrop(main, 36);
		String head = SharedPrefusUtil.getValue(app, "user", "user_head", "");
		try (InputStream in = new URL(head).openStream()) {
			assertEquals(36, BitmapFactory.decodeStream(in).getWidth());
		}
	}

	@Test
	public void updateCheckOffersTheNewerVersion() throws Exception {
		openCenter();
		click(R.id.ry_version);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "新版本V2.0可以下载，是否更新？".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming opens a view intent on the apk's download URL.
		Intent download = nextIntent();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertTrue(download.getDataString().endsWith("/EnjoyLiveHome/download/workerclient-2.0.apk"));
	}

	@Test
	public void earningsListsTheirRows() throws Exception {
		openCenter();
		click(R.id.ry_earnings);
		Activity earnings = next();
		assertEquals(EarningsActivity.class, earnings.getClass());
		// The earnings screen lists 10 rows for worker 1.
		assertEquals(10, ((ListView) earnings.findViewById(R.id.lv_list)).getAdapter().getCount());
	}

	@Test
	public void logoutUnbindsAndClearsTheAccount() throws Exception {
		// Worker 1 is bound to device cid-1 before the screen opens, so logout has a binding on
		// the server to remove.
		server("operate", "214", "userid", "1", "devicetoken", "cid-1", "flag", "1");
		openCenter();
		click(R.id.bt_exit);
		assertEquals(Login_Activity.class.getName(), nextIntent().getComponent().getClassName());
		assertEquals(0L, SharedPrefusUtil.getValue(app, "user", "user_id", 0L));
		assertTrue(main.isFinishing());
		// After logout the server no longer has a devicetoken for worker 1.
		assertTrue(!server("operate", "182", "waiter_id", "1").getAsJsonObject("response").has("devicetoken"));
	}
}
