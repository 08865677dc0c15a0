/*
 * Robolectric tests that open the order screens with orders taken from the server's lists and wait
 * for each screen to load. They then check the shown texts and, by asking the server with 158, the
 * order's stored process, payment type and amount. Each test starts against a freshly seeded
 * server, so a change made in one test doesn't carry into the next.
 */
package com.lanlanex.workerclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.lanlanex.workerclient.bean.Sorder;
import com.lanlanex.workerclient.bean.WOrderInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class OrderScreensTest extends AppTestBase {

	/** Row i of a list of worker 1 (155, 156 or 157), as the order list hands it on. */
	private static Intent row(String operate, int i) throws Exception {
		// Fetches page 1, at 8 rows per page, on each call, so an index counts against the list as
		// it stands at that moment; an index past the page throws.
		Sorder sorder = new Gson().fromJson(server("operate", operate, "waiter_id", "1", "pageNo", "1", "pageSize", "8")
				.getAsJsonArray("response").get(i), Sorder.class);
		return new Intent().putExtra("data", sorder);
	}

	private static boolean visible(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private Activity doing(int row) throws Exception {
		Activity doing = start(OrderDoingDetailsActivity.class, row("156", row));
		// Waits on the address line's prefix as a sign that the screen has loaded, before callers
		// read its other views.
		await(() -> text(doing, R.id.tv_order_add).startsWith("服务地点:"));
		return doing;
	}

	@Test
	public void waitingOrderDetailsShowTheElder() throws Exception {
		Activity details = start(OrderDetailsActivity.class, row("155", 0));
		await(() -> "姓名:王建国".equals(text(details, R.id.tv_custom_name)));
		assertEquals("工单编号:101", text(details, R.id.tv_order_id));
		assertEquals("服务规格:2小时", text(details, R.id.tv_order_duration));
		assertEquals("服务金额:80", text(details, R.id.tv_order_price));
		assertEquals("性别:男", text(details, R.id.tv_custom_sex));
		assertEquals("年龄:78", text(details, R.id.tv_custom_age));
		assertEquals("紧急联系人电话:13900000601", text(details, R.id.tv_urgency_phone));
		ImageView photo = details.findViewById(R.id.iv_icon);
		// A resource id of -1 means the drawable wasn't made from a resource, so the photo has
		// been loaded from elsewhere; its width of 48 is then checked.
		await(() -> shadowOf(photo.getDrawable()).getCreatedFromResId() == -1);
		assertEquals(48, photo.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void beginAndFinishACashOrderLeadsToPayment() throws Exception {
		Activity doing = doing(0);
		assertEquals("工单编号:111", text(doing, R.id.tv_order_id));
		assertTrue(visible(doing, R.id.ry_work_nomal));
		click(doing, R.id.tv_action);
		await(() -> visible(doing, R.id.ry_work_time));
		// Beginning work moves the stored process to 2; finishing a cash order then moves it to 3
		// and opens PayCashActivity carrying the amount 150.
		assertEquals("2", order(111).get("process").getAsString());
		// Moving the main looper two seconds ahead makes the timer read 00:00:02, so the timer
		// advances through main-thread messages.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals("00:00:02", text(doing, R.id.tv_clock));
		click(doing, R.id.tv_finish);
		Intent pay = nextIntent();
		assertEquals(PayCashActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("150", ((WOrderInfo) pay.getSerializableExtra("data")).getPaymoney());
		assertEquals("3", order(111).get("process").getAsString());
		click(doing, R.id.tv_dial);
		assertEquals("tel:13900000501", nextIntent().getDataString());
	}

	@Test
	public void panelsFollowTheOrdersProcess() throws Exception {
		// a card order closes when finished
		Activity card = doing(1);
		click(card, R.id.tv_action);
		await(() -> visible(card, R.id.ry_work_time));
		click(card, R.id.tv_finish);
		await(card::isFinishing);
		assertEquals(card.getString(R.string.order_finished), ShadowToast.getTextOfLatestToast());
		// Unlike the cash order, this one skips payment: its process goes straight to 4.
		assertEquals("4", order(112).get("process").getAsString());
		// work begun elsewhere resumes the clock, which stops when the screen is left
		server("operate", "159", "waiter_id", "1", "sorder_id", "113");
		// Kept as a controller so the screen can be taken through pause, stop and destroy below.
		ActivityController<OrderDoingDetailsActivity> controller = Robolectric.buildActivity(OrderDoingDetailsActivity.class, row("156", 1).setClass(app, OrderDoingDetailsActivity.class)).setup();
		OrderDoingDetailsActivity working = controller.get();
		await(() -> visible(working, R.id.ry_work_time));
		assertTrue(!visible(working, R.id.ry_work_nomal));
		controller.pause().stop().destroy();
		// After destroy, no message with what 1 is left queued on the screen's handler, so the
		// timer stops with the screen.
		assertFalse(working.handler.hasMessages(1));
		// an order waiting for payment shows the pay panel and can't begin
		Activity unpaid = doing(2);
		assertTrue(visible(unpaid, R.id.ry_to_pay));
		click(unpaid, R.id.tv_action);
		// Beginning is refused with a toast while the order waits for payment.
		assertEquals(unpaid.getString(R.string.order_status_erro), ShadowToast.getTextOfLatestToast());
		click(unpaid, R.id.tv_pay);
		assertEquals(PayCashActivity.class.getName(), nextIntent().getComponent().getClassName());
	}

	private Activity pay114() throws Exception {
		// Order 114's details come from 158 and are parsed into WOrderInfo, the type
		// PayCashActivity reads; they show an amount of 90.
		WOrderInfo details = new Gson().fromJson(server("operate", "158", "sorder_id", "114").get("response"), WOrderInfo.class);
		Activity pay = start(PayCashActivity.class, new Intent().putExtra("data", details));
		assertEquals("￥90", text(pay, R.id.tv_paymoney));
		return pay;
	}

	@Test
	public void cashPaymentOfTheOrdersAmount() throws Exception {
		Activity pay = pay114();
		// Paying exactly the shown 90 needs no remark and leaves process 4, paytype 2 and gotmoney
		// 90.
		type(pay, R.id.et_do_pay, "90");
		click(pay, R.id.bt_pay);
		await(pay::isFinishing);
		assertEquals(pay.getString(R.string.order_finished), ShadowToast.getTextOfLatestToast());
		assertEquals("4", order(114).get("process").getAsString());
		assertEquals("2", order(114).get("paytype").getAsString());
		assertEquals("90", order(114).get("gotmoney").getAsString());
	}

	@Test
	public void anotherAmountNeedsARemark() throws Exception {
		Activity pay = pay114();
		type(pay, R.id.et_do_pay, "80");
		click(pay, R.id.bt_pay);
		// 80 differs from 90, so the screen asks for a remark and the order stays at process 3
		// until one is given; with a remark and rb_card checked, paytype 3 is stored.
		assertEquals(pay.getString(R.string.pay_remark), ShadowToast.getTextOfLatestToast());
		assertEquals("3", order(114).get("process").getAsString());
		type(pay, R.id.et_remark, "老人少付十元");
		((RadioButton) pay.findViewById(R.id.rb_card)).setChecked(true);
		click(pay, R.id.bt_pay);
		await(pay::isFinishing);
		assertEquals("3", order(114).get("paytype").getAsString());
		assertEquals("老人少付十元", order(114).get("payremark").getAsString());
	}

	@Test
	public void historyDetails() throws Exception {
		// Row 1 of list 157 is order 116; the checks cover its start-time and emergency-contact
		// lines.
		Activity history = start(OrderHistoryDetailsActivity.class, row("157", 1));
		await(() -> "姓名:赵德明".equals(text(history, R.id.tv_custom_name)));
		assertEquals("工单编号:116", text(history, R.id.tv_order_id));
		assertEquals("开始时间:中心服务无需预约时间", text(history, R.id.tv_order_date));
		assertEquals("紧急联系人:赵磊", text(history, R.id.tv_urgency_name));
	}
}
