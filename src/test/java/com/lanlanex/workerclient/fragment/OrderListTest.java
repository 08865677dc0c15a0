/*
 * Robolectric tests drive the main screen's order list through its tabs, paging, pull-down refresh
 * and order grabbing, checking results against the test server that the base class's server helper
 * queries. openTab signs in, starts MainActivity, waits for the first tab's four rows and then
 * switches tab and waits for the row count given. It stores main and list, which rowCount, tapRow,
 * grabButton, grab and scrollToEnd all read, so a test must open the screen or set list before
 * calling them. Order rows sit one position after the adapter's start, and the adapter counts two
 * positions beyond the orders.
 */
package com.lanlanex.workerclient.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.RadioButton;

import com.lanlanex.workerclient.AppStart;
import com.lanlanex.workerclient.AppTestBase;
import com.lanlanex.workerclient.MainActivity;
import com.lanlanex.workerclient.MyApplication;
import com.lanlanex.workerclient.OrderDetailsActivity;
import com.lanlanex.workerclient.OrderHistoryDetailsActivity;
import com.lanlanex.workerclient.R;
import com.lanlanex.workerclient.bean.Sorder;
import com.lanlanex.workerclient.http.UrlConsts;
import com.lanlanex.workerclient.util.AutoListView;
import com.lanlanex.workerclient.util.SharedPrefusUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;

public class OrderListTest extends AppTestBase {
	/**
	 * Null until openTab, or a test itself, opens the screen; every helper below relies on these
	 * two being set.
	 */
	private MainActivity main;
	private AutoListView list;

	/** The main screen of worker 1, its order list showing the tab given. */
	private void openTab(int tab, int rows) throws Exception {
		signIn();
		main = start(MainActivity.class, new Intent());
		list = main.findViewById(R.id.lv_list);
		// the screen opens on the worker's own orders
		await(() -> rowCount() == 4);
		((RadioButton) main.findViewById(tab)).setChecked(true);
		// Waiting for the exact count means the chosen tab's reply has replaced the first tab's
		// rows; for rb_none that is 8.
		await(() -> rowCount() == rows);
	}

	private int rowCount() {
		ListAdapter adapter = list.getAdapter();
		// -1 before an adapter exists keeps the await conditions false instead of failing;
		// otherwise two non-order positions are dropped, so an adapter count of 10 gives 8 orders.
		return adapter == null ? -1 : adapter.getCount() - 2;
	}

	/** Taps row i (from 0) and returns the order handed to the detail screen it opens. */
	private Sorder tapRow(int i, Class<?> screen) throws Exception {
		// Order i is at list position i + 1, so row 0 is clicked at position 1.
		list.performItemClick(null, i + 1, 0);
		Intent intent = nextIntent();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The detail screen receives the whole order as a serializable Sorder under the "data"
		// extra.
		return (Sorder) intent.getSerializableExtra("data");
	}

	private Button grabButton(int row) {
		// A fresh row view is built from the adapter at position row + 1 rather than taken from
		// the screen, and clicking its bt_step button acts on that row's order.
		View view = list.getAdapter().getView(row + 1, null, list);
		return view.findViewById(R.id.bt_step);
	}

	/** Grabs the order in row i and waits until its button shows the order taken. */
	private void grab(int row) throws Exception {
		Button grab = grabButton(row);
		grab.performClick();
		// The button text turns to the order_success string only after the server accepts the
		// grab, so this wait covers the round trip.
		await(() -> main.getString(R.string.order_success).equals(grab.getText().toString()));
	}

	@Test
	public void mainScreenShowsWorkersOrdersAndUploadsPushId() throws Exception {
		// The static client id is set before the screen opens, so the main screen uploads this
		// value and the server then returns it as worker 1's devicetoken.
		MyApplication.clientId = "cid-main";
		openTab(R.id.rb_mine, 4);
		assertEquals("cid-main", server("operate", "182", "waiter_id", "1").getAsJsonObject("response").get("devicetoken").getAsString());
		assertTrue(SharedPrefusUtil.getValue(app, "user", "push", false));
		((RadioButton) main.findViewById(R.id.rb_my_center)).setChecked(true);
		// The exit button belongs to the centre tab and exists only after that tab loads, hence
		// the null check before isShown.
		await(() -> main.findViewById(R.id.bt_exit) != null && main.findViewById(R.id.bt_exit).isShown());
		main.sendBroadcast(new Intent("com.workclient.SENDBROADCAST"));
		await(main::isFinishing);
	}

	@Test
	public void recreatedMainScreenShowsOnlyTheChosenTab() throws Exception {
		signIn();
		// Built through a controller so that recreate() can rebuild the activity with its saved
		// state.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
		((RadioButton) controller.get().findViewById(R.id.rb_my_center)).setChecked(true);
		controller.recreate();
		ViewGroup container = controller.get().findViewById(R.id.ly_container);
		int shown = 0;
		for (int i = 0; i < container.getChildCount(); i++) {
			shown += container.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		// Two children with exactly one visible means the recreated screen shows only the centre
		// tab and not the order list beside it.
		assertEquals(2, container.getChildCount());
		assertEquals(1, shown);
		assertTrue(controller.get().findViewById(R.id.bt_exit).isShown());
	}

	@Test
	public void tabsListTheirOrdersAndOpenTheirScreens() throws Exception {
		openTab(R.id.rb_hitory, 2);
		// The history tab opens OrderHistoryDetailsActivity, and its second row is order 116; the
		// waiting tab opens OrderDetailsActivity, where row 1 is order 102.
		assertEquals(116, tapRow(1, OrderHistoryDetailsActivity.class).getSorder_id());
		((RadioButton) main.findViewById(R.id.rb_none)).setChecked(true);
		await(() -> rowCount() == 8);
		assertEquals(102, tapRow(1, OrderDetailsActivity.class).getSorder_id());
	}

	private void scrollToEnd() {
		// Reporting first visible item 2 with 8 visible out of 10 puts the last visible item at 2
		// + 8 = 10, the list's end, and the idle state that follows starts the next-page load.
		list.setSelection(8);
		list.onScroll(list, 2, 8, 10);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void loadMoreAppendsTheNextPage() throws Exception {
		openTab(R.id.rb_none, 8);
		scrollToEnd();
		// The waiting orders run from 101 to 109: the first page shows 8 of them and the next page
		// adds 109, giving 9 rows.
		await(() -> rowCount() == 9);
		assertEquals(101, tapRow(0, OrderDetailsActivity.class).getSorder_id());
		assertEquals(109, tapRow(8, OrderDetailsActivity.class).getSorder_id());
	}

	@Test
	public void failedLoadMoreCanBeTriedAgain() throws Exception {
		openTab(R.id.rb_none, 8);
		String server = UrlConsts.SERVER_URL;
		// Nothing listens on port 1 of the loopback address, so the load fails with a connection
		// error; the static URL is put back before the retry so the second scroll reaches the
		// server.
		UrlConsts.SERVER_URL = "http://127.0.0.1:1/EnjoyLiveHome/MainRequest";
		scrollToEnd();
		awaitToast(main.getString(R.string.error_connection));
		UrlConsts.SERVER_URL = server;
		scrollToEnd();
		await(() -> rowCount() == 9);
	}

	@Test
	public void onlyTheLastChosenTabIsListed() throws Exception {
		openTab(R.id.rb_mine, 4);
		// the history tab's reply comes after the waiting tab is chosen
		((RadioButton) main.findViewById(R.id.rb_hitory)).setChecked(true);
		((RadioButton) main.findViewById(R.id.rb_none)).setChecked(true);
		// A stale history reply arriving after the waiting tab's 8 rows would change the count, so
		// the check waits up to a second before asserting exactly 8.
		await(() -> rowCount() >= 8);
		AppStart.await(() -> false, 1000);
		assertEquals(8, rowCount());
	}

	@Test
	public void leavingTheScreenDuringARefreshIsSafe() throws Exception {
		signIn();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
		list = controller.get().findViewById(R.id.lv_list);
		await(() -> rowCount() == 4);
		// The pull schedules a refresh, and the activity is then destroyed before it runs.
		pullDown();
		controller.pause().stop().destroy();
		// the refresh comes due 2 s after the pull, when the list is gone
		AppStart.await(() -> false, 3000);
	}

	private void pullDown() {
		long t = SystemClock.uptimeMillis();
		// Down at y 10, a move to y 300 after 50 ms and up after 100 ms make a 290 px downward
		// drag starting from the top of the list.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300, 0));
	}

	@Test
	public void pullDownRefreshesThePage() throws Exception {
		openTab(R.id.rb_none, 8);
		// Worker 2 takes orders 101 and 102 on the server, so the refresh leaves 103 to 109: 7
		// rows, with 103 first.
		server("operate", "180", "waiter_id", "2", "sorder_id", "101");
		server("operate", "180", "waiter_id", "2", "sorder_id", "102");
		pullDown();
		await(() -> rowCount() == 7);
		assertEquals(103, tapRow(0, OrderDetailsActivity.class).getSorder_id());
	}

	@Test
	public void grabbingTakesTheOrderAndSetsTheReminder() throws Exception {
		// The reminder lead is saved in seconds: 1200 s is 20 minutes.
		SharedPrefusUtil.putValue(app, "user", "clock", 1200L);
		openTab(R.id.rb_none, 8);
		grab(0);
		// Operate 158 on order 101 now reports worker 1 as its taker.
		assertEquals(1, server("operate", "158", "sorder_id", "101").getAsJsonObject("response").get("waiter_id").getAsInt());
		ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
		long start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2028-01-10 09:00:00").getTime();
		// The alarm should fire 1200 × 1000 ms before order 101's start, with a 2000 ms tolerance;
		// the start string is parsed in the test JVM's default time zone.
		assertEquals(start - 1200 * 1000, alarms.getNextScheduledAlarm().triggerAtTime, 2000);
	}

	@Test
	public void reminderAlarmShowsTheOngoingNotification() throws Exception {
		SharedPrefusUtil.putValue(app, "user", "clock", 1800L);
		openTab(R.id.rb_none, 8);
		// each grabbed order has its own reminder, naming it
		grab(1);
		// Rows 1 and 2 are orders 102 and 103, so two alarms are expected.
		grab(2);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
		assertEquals(2, alarms.getScheduledAlarms().size());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (int i = 0; i < 2; i++) {
			// Each alarm fires in turn, and notification id 1 is replaced with text naming 102 and
			// then 103.
			alarms.getScheduledAlarms().get(i).operation.send();
			String content = (102 + i) + "号工单即将开始";
			await(() -> shadowOf(nm).getNotification(1) != null && content.equals(shadowOf(shadowOf(nm).getNotification(1)).getContentText()));
		}
		// The reminder notification is ongoing, so the user cannot swipe it away.
		assertTrue((shadowOf(nm).getNotification(1).flags & Notification.FLAG_ONGOING_EVENT) != 0);
	}

	@Test
	public void takenOrderIsRefusedAndNoReminderWhenOff() throws Exception {
		openTab(R.id.rb_none, 8);
		// Worker 2 takes order 101 first, so grabbing row 0 must be refused with the "taken"
		// toast.
		server("operate", "180", "waiter_id", "2", "sorder_id", "101");
		grabButton(0).performClick();
		awaitToast("该订单已被抢");
		grab(1);
		// This test saves no clock value, so grabbing order 102 schedules no alarm.
		assertEquals(null, shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}
}
