package com.lanlanex.workerclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlanex.workerclient.http.UrlConsts;
import com.lanlanex.workerclient.util.SharedPrefusUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Each test runs against a fresh stand-in server, with the app pointed at it as the start does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected Application app;

	@Before
	public void serve() throws Exception {
		AppStart.serve();
		app = RuntimeEnvironment.getApplication();
	}

	protected static void await(BooleanSupplier condition) throws InterruptedException {
		assertTrue("timed out", AppStart.await(condition));
	}

	/** The saved account of the seeded, approved worker 1, as a login leaves it. */
	protected void signIn() {
		SharedPrefusUtil.putValue(app, "user", "username", "13800000001");
		SharedPrefusUtil.putValue(app, "user", "password", "123456");
		SharedPrefusUtil.putValue(app, "user", "user_id", 1L);
	}

	protected <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get();
	}

	/** Waits for the app to start an activity, then starts it as Android would. */
	protected Activity next() throws Exception {
		await(() -> shadowOf(app).peekNextStartedActivity() != null);
		return AppStart.startNext(app);
	}

	protected Intent nextIntent() throws InterruptedException {
		await(() -> shadowOf(app).peekNextStartedActivity() != null);
		return shadowOf(app).getNextStartedActivity();
	}

	protected static void awaitToast(String text) throws InterruptedException {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The content of the popup window shown last. */
	protected View popup() {
		return shadowOf(app).getLatestPopupWindow().getContentView();
	}

	/**
	 * In the photo popup the host shows: picks a picture from the gallery and hands back the
	 * cropper's result, a size x size bitmap; the upload then succeeds.
	 */
	protected void pickAndCrop(Activity host, int size) throws InterruptedException {
		popup().findViewById(R.id.take_storage).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		Uri picture = Uri.parse("content://media/external/images/1");
		shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
		ShadowActivity.IntentForResult crop = shadowOf(host).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(picture, crop.intent.getData());
		Bitmap cropped = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		shadowOf(host).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		awaitToast("上传成功");
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Asks the server directly, as another client would: "operate", "154", … */
	protected static JsonObject server(String... params) {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < params.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(UrlConsts.SERVER_URL).openConnection();
			conn.setDoOutput(true);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = conn.getInputStream()) {
				return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The order as the server now holds it (158). */
	protected static JsonObject order(int id) {
		return server("operate", "158", "sorder_id", String.valueOf(id)).getAsJsonObject("response");
	}
}
