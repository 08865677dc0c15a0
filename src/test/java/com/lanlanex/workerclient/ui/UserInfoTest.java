/*
 * Tests the profile screen's edits of name, sex, area, services and avatar, checking both the
 * screen and worker 1's record on the server. openInfo signs in, turns the server's worker JSON
 * into a Waiter with Gson and starts UserInfoActivity with it under "data". edit taps a row,
 * starts the editor it asks for, runs the test's Step on it, waits for the editor to finish and
 * passes its result back to the profile screen.
 */
package com.lanlanex.workerclient.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanlanex.workerclient.AppTestBase;
import com.lanlanex.workerclient.R;
import com.lanlanex.workerclient.bean.Waiter;
import com.lanlanex.workerclient.http.UrlConsts;
import com.lanlanex.workerclient.util.SharedPrefusUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class UserInfoTest extends AppTestBase {
	private UserInfoActivity info;

	/** The profile screen as the worker centre opens it, with the loaded worker. */
	private void openInfo() throws Exception {
		signIn();
		Waiter waiter = new Gson().fromJson(server("operate", "182", "waiter_id", "1").get("response"), Waiter.class);
		info = start(UserInfoActivity.class, new Intent().putExtra("data", waiter));
	}

	private static JsonObject worker() {
		// The worker is fetched again on each call, so every assertion sees the server's current
		// record.
		return server("operate", "182", "waiter_id", "1").getAsJsonObject("response");
	}

	/** Taps a row, runs the screen it opens with the given steps and hands its result back. */
	private Activity edit(int row, Class<? extends Activity> screen, Step step) throws Exception {
		click(info, row);
		ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
		Activity child = start(screen, request.intent);
		step.run(child);
		// The result code and intent are read only after the editor finishes, when it has set
		// them.
		await(child::isFinishing);
		shadowOf(info).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		return child;
	}

	/**
	 * Unlike Runnable, a Step may throw, so steps can call await and other throwing helpers.
	 */
	interface Step {
		void run(Activity child) throws Exception;
	}

	@Test
	public void nameAndSexAreSaved() throws Exception {
		openInfo();
		assertEquals("张丽", text(info, R.id.tv_name));
		assertEquals("女", text(info, R.id.tv_sex));
		edit(R.id.ry_name, UserRealNameActivity.class, child -> {
			assertEquals("张丽", text(child, R.id.et_content));
			// The padded name is saved trimmed as 张丽华.
			type(child, R.id.et_content, " 张丽华 ");
			click(child, R.id.tv_save);
		});
		edit(R.id.ry_sex, UserSexActivity.class, child -> {
			click(child, R.id.ry_man);
			click(child, R.id.tv_save);
		});
		assertEquals("张丽华", text(info, R.id.tv_name));
		assertEquals("男", text(info, R.id.tv_sex));
		assertEquals("张丽华", worker().get("waitername").getAsString());
		// Choosing man is stored as sex "0", and the area stays 东城区.
		assertEquals("0", worker().get("sex").getAsString());
		assertEquals("东城区", worker().get("serverzone").getAsString());
	}

	@Test
	public void areaAndServicesPickersStartFromTheWorkersChoice() throws Exception {
		openInfo();
		// done without a change hands back the worker's area
		Activity unchanged = edit(R.id.ry_area, OpenZoneActivity.class, child -> {
			RadioGroup group = child.findViewById(R.id.rg_group);
			await(() -> group.getChildCount() == 3);
			click(child, R.id.tv_done);
		});
		// Pressing done without a change returns the worker's current area, 东城区.
		assertEquals("东城区", shadowOf(unchanged).getResultIntent().getStringExtra("data"));
		edit(R.id.ry_area, OpenZoneActivity.class, child -> {
			RadioGroup group = child.findViewById(R.id.rg_group);
			await(() -> group.getChildCount() == 3);
			// The picker opens with button id 0 checked; child 2 is 朝阳区.
			assertEquals(0, group.getCheckedRadioButtonId());
			((RadioButton) group.getChildAt(2)).setChecked(true);
			click(child, R.id.tv_done);
		});
		// A changed area is saved to the server at once, which this toast confirms.
		awaitToast("资料更新成功");
		edit(R.id.ry_project, OpenSeverActivity.class, child -> {
			ListView list = child.findViewById(R.id.lv_list);
			await(() -> list.getAdapter() != null);
			// 居家保洁 and 康复护理 come ticked; untick 康复护理
			list.getAdapter().getView(3, null, list).findViewById(R.id.cb_check).performClick();
			click(child, R.id.tv_done);
		});
		assertEquals("朝阳区", text(info, R.id.tv_area));
		assertEquals("居家保洁", text(info, R.id.tv_project));
		// The services update reaches the server asynchronously, so the check waits for it.
		await(() -> "居家保洁".equals(worker().get("services").getAsString()));
		assertEquals("朝阳区", worker().get("serverzone").getAsString());
		// The other fields, such as the name, stay as they were.
		assertEquals("张丽", worker().get("waitername").getAsString());
	}

	@Test
	public void newAvatarIsUploaded() throws Exception {
		openInfo();
		click(info, R.id.ry_header);
		pickAndCrop(info, 20);
		// The stored avatar URL is PIC_URL followed by the head path that the server saved for the
		// cropped 20 px image.
		assertEquals(UrlConsts.PIC_URL + worker().get("head").getAsString(),
				SharedPrefusUtil.getValue(app, "user", "user_head", ""));
	}
}
