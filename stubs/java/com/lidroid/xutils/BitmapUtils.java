// Stand-in for xUtils 2's BitmapUtils (not served by the registries here): display() shows the
// loading image, downloads the picture on a worker thread, decodes it with the configured config
// and shows it on the main thread, or shows the failed image.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class BitmapUtils {
	private final Handler main = new Handler(Looper.getMainLooper());
	/** The address each view should show last, so a late download doesn't overwrite a newer one. */
	private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();
	private int loadingImage;
	private int failedImage;
	private Bitmap.Config config = Bitmap.Config.ARGB_8888;

	public BitmapUtils(Context context) {
	}

	public void configDefaultLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void configDefaultLoadFailedImage(int resId) {
		failedImage = resId;
	}

	public void configDefaultBitmapConfig(Bitmap.Config config) {
		this.config = config;
	}

	public void display(final ImageView view, final String url) {
		wanted.put(view, url);
		if (loadingImage != 0) {
			view.setImageResource(loadingImage);
		}
		HttpUtils.WORKERS.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				main.post(new Runnable() {
					@Override
					public void run() {
						if (!url.equals(wanted.get(view))) {
							return;
						}
						if (bitmap != null) {
							view.setImageBitmap(bitmap);
						} else if (failedImage != 0) {
							view.setImageResource(failedImage);
						}
					}
				});
			}
		});
	}

	private Bitmap download(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			try {
				if (conn.getResponseCode() != 200) {
					return null;
				}
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = config;
				InputStream in = conn.getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();
				return bitmap;
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
