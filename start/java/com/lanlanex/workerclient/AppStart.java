package com.lanlanex.workerclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.lanlanex.workerclient.http.UrlConsts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import careserver.CareServer;

/**
 * The start: runs the care centre's stand-in server on this machine, at the address the
 * workerclient.server property names, points the app at it, and starts the app under Robolectric
 * the way Android does (the manifest's launcher in MyApplication). After the splash it prints the
 * screen the app shows and its visible texts.
 * <p>
 * mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	private static CareServer server;

	/** Starts the stand-in server afresh, with its seeded state, and points the app at it. */
	public static void serve() throws Exception {
		String address = System.getProperty("workerclient.server");
		if (server != null) {
			server.stop();
		}
		server = CareServer.start(URI.create(address).getPort());
		UrlConsts.SERVER_URL = address + "MainRequest";
		UrlConsts.PIC_URL = address;
	}

	/** Runs the main thread's work, replies included, until the condition holds (10 s at most). */
	public static boolean await(BooleanSupplier condition) throws InterruptedException {
		return await(condition, 10000);
	}

	public static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	/** Starts the activity that the app asked for last, as Android would. */
	public static Activity startNext(Context from) throws Exception {
		Intent intent = Shadows.shadowOf((android.app.Application) from.getApplicationContext()).getNextStartedActivity();
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		serve();
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Started " + launcher.getSimpleName() + ": " + texts(splash.getWindow().getDecorView()));
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		await(() -> Shadows.shadowOf((android.app.Application) app).peekNextStartedActivity() != null);
		Activity screen = startNext(app);
		await(() -> false, 1000);
		System.out.println("Now showing " + screen.getClass().getSimpleName() + ": " + texts(screen.getWindow().getDecorView()));
	}

	/** The texts a person sees on the screen, hints of empty fields included. */
	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
			if (text != null && text.length() > 0) {
				sb.append(" [").append(text).append(']');
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
