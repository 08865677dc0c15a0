/*
 * Sends the installed versionName and the package name to the server. On a success code it shows a
 * dialog offering the returned version, whose button opens the returned address with ACTION_VIEW.
 * Any other code toasts the server's message, and a failed request toasts a connection error.
 */
package com.lanlanex.workerclient.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lanlanex.workerclient.MyApplication;
import com.lanlanex.workerclient.R;
import com.lanlanex.workerclient.bean.VersionBean;
import com.lanlanex.workerclient.http.Callback;
import com.lanlanex.workerclient.http.Config;
import com.lanlanex.workerclient.http.UrlConsts;
import com.lanlanex.workerclient.response.UpdateVersionResponse;
import com.lanlanex.workerclient.util.CommonUtils;

/**
 * Asks the server (057) for a newer version of this app; when there is one, a dialog offers its
 * download address.
 */
public class UpdateManager {
	/**
	 * Must be an Activity, because it shows an AlertDialog and starts an activity without
	 * FLAG_ACTIVITY_NEW_TASK.
	 */
	private Context mContext;

	public UpdateManager(Context context) {
		mContext = context;
	}

	public void checkUpdate() {
		MyApplication.getInstance().getMyHttpClient().update_app_version(UrlConsts.SERVER_URL, UrlConsts.UPTATE_APP_VERSION,
				CommonUtils.softVersion(mContext), mContext.getPackageName(), new Callback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(Object result) {
						UpdateVersionResponse response = (UpdateVersionResponse) result;
						// The success code alone decides that a newer version exists; the client
						// compares no version strings itself.
						if (response.getCode().equals(Config.SUCCESS_RESPONSE_CODE)) {
							showUpdateDialog(response.getResponse());
						} else {
							Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(Object result) {
						Toast.makeText(mContext, R.string.error_connection, Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void showUpdateDialog(final VersionBean version) {
		new AlertDialog.Builder(mContext)
				.setTitle("发现新版本")
				.setMessage("新版本V" + version.getVersion() + "可以下载，是否更新？")
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Leaves the download to whichever app handles the URL.
						mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl())));
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}
}
