/*
 * Tests worker registration: the SMS code and first-screen checks, the second screen that creates
 * the worker, and the certificate uploads that follow. sendCode captures what the test server
 * prints to System.out and reads the six-character code after "code ". secondStep starts
 * RegisterStep with a RegistRequest under "data", as the first screen hands it over. The gallery
 * helpers register a generated PNG with the content resolver and return it to the certificate
 * screen as a picker result.
 */
package com.lanlanex.workerclient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.lanlanex.workerclient.AppTestBase;
import com.lanlanex.workerclient.R;
import com.lanlanex.workerclient.bean.RegistRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;

public class RegisterTest extends AppTestBase {
	private static final String PHONE = "13912345678";

	/** Asks for an SMS code on the first screen and reads it from what the server prints. */
	private String sendCode(Activity regist) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped while the code is requested and restored in finally, so later
		// tests print normally even if the toast never appears.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			type(regist, R.id.et_phone, PHONE);
			click(regist, R.id.tv_send_code);
			awaitToast("验证码已发送,请注意查收");
		} finally {
			System.setOut(out);
		}
		String line = printed.toString("UTF-8");
		// The code is the six characters that start five positions after the first "code " in the
		// captured text.
		return line.substring(line.indexOf("code ") + 5, line.indexOf("code ") + 11);
	}

	private Activity fillFirstStep(String code, String pwd2, boolean agree) {
		Activity regist = start(RegisterActivity.class, new Intent());
		type(regist, R.id.et_phone, PHONE);
		type(regist, R.id.et_code, code);
		type(regist, R.id.et_pwd_one, "abc123");
		type(regist, R.id.et_pwd_two, pwd2);
		((CheckBox) regist.findViewById(R.id.cb_user_agreement)).setChecked(agree);
		click(regist, R.id.tv_regist);
		return regist;
	}

	@Test
	public void smsCodeCountdownAndHandOver() throws Exception {
		Activity regist = start(RegisterActivity.class, new Intent());
		String code = sendCode(regist);
		// The send button stays disabled during the countdown; idling the main looper for 60 s
		// runs it to the end, which enables the button again with a new label.
		assertFalse(regist.findViewById(R.id.tv_send_code).isEnabled());
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		assertEquals("再次发送验证码", text(regist, R.id.tv_send_code));
		assertTrue(regist.findViewById(R.id.tv_send_code).isEnabled());

		click(regist, R.id.tv_call_server);
		// The call button dials the service number.
		assertEquals("tel:010000000000", nextIntent().getDataString());

		// the request carries the text as it was checked, trimmed
		type(regist, R.id.et_phone, PHONE + " ");
		type(regist, R.id.et_code, " " + code);
		type(regist, R.id.et_pwd_one, "abc123 ");
		type(regist, R.id.et_pwd_two, "abc123");
		((CheckBox) regist.findViewById(R.id.cb_user_agreement)).setChecked(true);
		click(regist, R.id.tv_regist);
		// The checked, trimmed values travel to the next screen as a RegistRequest under "data".
		RegistRequest request = (RegistRequest) nextIntent().getSerializableExtra("data");
		assertEquals(PHONE, request.getPhone());
		assertEquals(code, request.getSmscode());
		assertEquals("abc123", request.getPassword());
	}

	@Test
	public void firstStepChecks() throws Exception {
		// Each call starts a new screen, and the latest toast shows which check refused it: empty
		// field, code length, phone number, password mismatch, then the agreement box.
		fillFirstStep("", "abc123", true);
		assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
		Activity regist = fillFirstStep("12345", "abc123", true);
		assertEquals("验证码长度不正确", ShadowToast.getTextOfLatestToast());
		// The same screen is reused with only the phone changed: ten digits starting with 2 fail
		// the phone check.
		type(regist, R.id.et_phone, "2391234567");
		click(regist, R.id.tv_regist);
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		fillFirstStep("123456", "abc124", true);
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		fillFirstStep("123456", "abc123", false);
		assertEquals("请先阅读我们的用户协议", ShadowToast.getTextOfLatestToast());
		// No check passed, so no screen was started.
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	private RegisterStep secondStep(String code) {
		RegistRequest request = new RegistRequest();
		request.setPhone(PHONE);
		request.setPassword("abc123");
		request.setSmscode(code);
		return start(RegisterStep.class, new Intent().putExtra("data", request));
	}

	@Test
	public void secondStepRegistersTheWorker() throws Exception {
		// A real code is requested first because the second step submits to the server, which
		// checks it.
		String code = sendCode(start(RegisterActivity.class, new Intent()));
		RegisterStep step = secondStep(code);
		type(step, R.id.et_name, "陈芳");
		type(step, R.id.et_card, "110101199003030047");
		((RadioButton) step.findViewById(R.id.rb_woman)).setChecked(true);

		click(step, R.id.tv_server_area);
		// The picker is started with the request intent, and its result code and data are handed
		// back to the step screen by hand.
		ShadowActivity.IntentForResult zoneRequest = shadowOf(step).getNextStartedActivityForResult();
		Activity zones = start(OpenZoneActivity.class, zoneRequest.intent);
		RadioGroup group = zones.findViewById(R.id.rg_group);
		// The zones load from the server; child 1 is 西城区.
		await(() -> group.getChildCount() == 3);
		((RadioButton) group.getChildAt(1)).setChecked(true);
		click(zones, R.id.tv_done);
		shadowOf(step).receiveResult(zoneRequest.intent, shadowOf(zones).getResultCode(), shadowOf(zones).getResultIntent());

		click(step, R.id.tv_server_pro);
		ShadowActivity.IntentForResult serviceRequest = shadowOf(step).getNextStartedActivityForResult();
		Activity services = start(OpenSeverActivity.class, serviceRequest.intent);
		ListView list = services.findViewById(R.id.lv_list);
		await(() -> list.getAdapter() != null);
		// Rows 0 and 3 are 居家保洁 and 康复护理, which the step screen joins with ", ".
		for (int row : new int[]{0, 3}) {
			list.getAdapter().getView(row, null, list).findViewById(R.id.cb_check).performClick();
		}
		click(services, R.id.tv_done);
		shadowOf(step).receiveResult(serviceRequest.intent, shadowOf(services).getResultCode(), shadowOf(services).getResultIntent());
		assertEquals("西城区", text(step, R.id.tv_server_area));
		assertEquals("居家保洁, 康复护理", text(step, R.id.tv_server_pro));

		click(step, R.id.tv_step);
		Intent over = nextIntent();
		assertEquals(RegisterOver.class.getName(), over.getComponent().getClassName());
		// The new worker's id, 3, is handed to the certificate screen.
		assertEquals("3", over.getStringExtra("id"));
		JsonObject worker = server("operate", "154", "phone", PHONE, "password", "abc123").getAsJsonObject("response");
		assertEquals("陈芳", worker.get("waitername").getAsString());
		// Choosing rb_woman is stored as sex "1", and a new worker starts with certstatus "0".
		assertEquals("1", worker.get("sex").getAsString());
		assertEquals("西城区", worker.get("serverzone").getAsString());
		assertEquals("居家保洁, 康复护理", worker.get("services").getAsString());
		assertEquals("0", worker.get("certstatus").getAsString());
	}

	@Test
	public void secondStepChecksAndWrongCode() throws Exception {
		sendCode(start(RegisterActivity.class, new Intent()));
		// "000000" is a wrong code, so once the name and card checks pass, the server refuses the
		// request.
		RegisterStep step = secondStep("000000");
		click(step, R.id.tv_step);
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		type(step, R.id.et_name, "陈芳");
		click(step, R.id.tv_step);
		assertEquals("身份证号码不能为空", ShadowToast.getTextOfLatestToast());
		type(step, R.id.et_card, "110101199003030047");
		click(step, R.id.tv_step);
		awaitToast("验证码错误");
		// Each refusal leaves the app without a new screen.
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	/** Picks this picture from the gallery for the certificate tip names. */
	private void pickFromGallery(Activity over, int tip, Uri uri) {
		click(over, tip);
		Button gallery = popup().findViewById(R.id.take_storage);
		gallery.performClick();
		ShadowActivity.IntentForResult pick = shadowOf(over).getNextStartedActivityForResult();
		// The popup's gallery button asks for content, and the test answers with RESULT_OK and the
		// picture's uri.
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		shadowOf(over).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
	}

	private void uploadFromGallery(Activity over, int tip) throws Exception {
		// Each tip gets its own uri, so every upload reads its own registered stream of a 40 × 30
		// PNG.
		Uri uri = Uri.parse("content://media/external/images/" + tip);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		pickFromGallery(over, tip, uri);
		// The tip's text changes to 上传成功 only after the server accepts the upload.
		await(() -> "上传成功".equals(text(over, tip)));
	}

	@Test
	public void unopenablePictureOrPhotoFolderDoNotBreakTheUpload() throws Exception {
		// a file where the photo folder should be: no copy is kept, the upload goes on
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Creating an ordinary file named workclient means no folder by that name can be made.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "workclient").createNewFile());
		Activity over = start(RegisterOver.class, new Intent().putExtra("id", "2"));
		uploadFromGallery(over, R.id.tv_tip_card);
		// a picture that can't be opened is not uploaded
		pickFromGallery(over, R.id.tv_tip_huli, Uri.fromFile(new File(app.getCacheDir(), "gone.jpg")));
		// The unreadable picture is refused with this toast and is not uploaded.
		assertEquals("bitmap is null!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void photoPopupCancelClosesIt() throws Exception {
		Activity over = start(RegisterOver.class, new Intent().putExtra("id", "2"));
		click(over, R.id.tv_tip_card);
		popup().findViewById(R.id.cancle).performClick();
		// Cancel dismisses the photo popup.
		assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
	}

	@Test
	public void certificatesUploadedThenDone() throws Exception {
		Activity over = start(RegisterOver.class, new Intent().putExtra("id", "2"));
		uploadFromGallery(over, R.id.tv_tip_card);
		uploadFromGallery(over, R.id.tv_tip_huli);
		click(over, R.id.tv_done);
		// With two of the three certificates uploaded, done is refused.
		assertEquals("请确认所有证件已上传成功", ShadowToast.getTextOfLatestToast());
		uploadFromGallery(over, R.id.tv_tip_health);
		click(over, R.id.tv_done);
		assertEquals("审核成功后会通过短信通知您", ShadowToast.getTextOfLatestToast());
		// After all three certificates are uploaded, done shows the SMS notice and closes the
		// screen.
		assertTrue(over.isFinishing());
	}
}
