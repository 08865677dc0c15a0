/*
 * Receives push SDK broadcasts and branches on the bundle's "action" int. A payload action
 * acknowledges the message and logs its text. It then either shows a forced-logout dialog or posts
 * a notification. A client-id action stores the id and uploads it to the server. Each onReceive
 * stores its Context in mContext, which every helper and HTTP callback then reads, so the helpers
 * only work after onReceive has run. The "user" preferences file ties the steps together: user_id
 * gates the upload, push records a finished upload, pushId feeds the unbind request, and the
 * logout dialog clears all of them.
 */
package com.lanlanex.workerclient.push;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.util.LogUtils;
import com.lanlanex.workerclient.MainActivity;
import com.lanlanex.workerclient.MyApplication;
import com.lanlanex.workerclient.R;
import com.lanlanex.workerclient.http.Callback;
import com.lanlanex.workerclient.http.Config;
import com.lanlanex.workerclient.http.Response;
import com.lanlanex.workerclient.http.UrlConsts;
import com.lanlanex.workerclient.response.ElseDeviceLogin;
import com.lanlanex.workerclient.util.MyStringUtils;
import com.lanlanex.workerclient.util.SharedPrefusUtil;

import java.util.List;

public class PushDemoReceiver extends BroadcastReceiver {

	private static final int NOTIFICATION_FLAG = 1;
	/**
	 * Static, so the text of every payload broadcast piles up here for the life of the process,
	 * each entry followed by a newline; nothing in this class reads or clears it.
	 */
	public  static  StringBuilder payloadData = new StringBuilder();
	private Notification mNotification;
	private NotificationManager mManager;
	private int id = 0;
	private Context mContext;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Saved first because getCurrentUserId, isAppOnForeground, showSystemWindow and both HTTP
		// callbacks read mContext rather than the context parameter.
		mContext = context ;
		Bundle bundle = intent.getExtras();
		Log.d("养老:", "onReceive() action=" + bundle.getInt("action"));
		switch (bundle.getInt("action")) {              //接收到用户透传数据命令时触发
			case 10001:
				// 获取透传数据
				byte[] payload = bundle.getByteArray("payload");
				String taskid = bundle.getString("taskid");
				String messageid = bundle.getString("messageid");
				// The feedback is sent before the null check, so a payload broadcast is
				// acknowledged even when it carries no bytes.
				boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid,
						messageid, 90001);
				System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));
				if (payload != null) {
					// Decodes the bytes with the platform default charset.
					String data = new String(payload);
					Log.d("老来乐护工端:", "receiver payload : " + data);
					payloadData.append(data);
					payloadData.append("\n");
					LogUtils.e("收到消息:" + data);
					id++;
					// A payload containing the character "0" is parsed as an ElseDeviceLogin.
					// Payloads that don't parse to one with a device id are shown as a
					// notification with the raw text.
					ElseDeviceLogin groupBean = null;
					if(data.contains("0")){
						try {
							groupBean = new Gson().fromJson(data,
									new TypeToken<ElseDeviceLogin>() {
									}.getType());
						} catch (JsonSyntaxException e) {
							// an ordinary message, not JSON
						}
					}
					// A parsed message with a non-null response never reaches the notification
					// branch: it opens the dialog only while the app is in the foreground and is
					// dropped otherwise.
					if(groupBean != null && groupBean.getResponse() != null){
						if(isAppOnForeground()){
							showSystemWindow(groupBean);
						}

					}else {

						initNotifiManager(context, data);
					}
				}
				break;
			case 10002://得到cid clientid
				String cid = bundle.getString("clientid");
				MyApplication.clientId = cid;
				LogUtils.e("clientId:" + cid);
				// Stored so that unBindPush can later send the same id to the server.
				SharedPrefusUtil.putValue(mContext,"user","pushId",cid);

				uploadPushId(cid);
				break;
			default:
				break;
		}
	}


	/**
	 * 获取当前用户id
	 * @return
	 */
	private String getCurrentUserId(){
		// A missing user_id yields "0", which uploadPushId treats as no logged-in user.
		long waiter_id = SharedPrefusUtil.getValue(mContext, "user", "user_id", 0L);
		return String.valueOf(waiter_id);
	}

	private void uploadPushId(String cid) {
		// Skips the upload when no user is stored; once the logout dialog clears "user", this
		// check blocks uploads until a user_id is saved again.
		if(TextUtils.isEmpty(getCurrentUserId())||getCurrentUserId().equals("0")){
			return;
		}
		// The push flag is true only after an earlier upload succeeded, and only onSuccess below
		// sets it. A rejected or failed upload leaves it false, so the next client-id broadcast
		// tries again.
		boolean push = SharedPrefusUtil.getValue(mContext,"user","push",false);

		if (!push){
		MyApplication.getInstance().getMyHttpClient().uploadPushId(UrlConsts.SERVER_URL, UrlConsts.CLIENT_UPLOAD_PUSH_CODE, cid,
				getCurrentUserId(), Config.CLIENT_PUSH_FLAG, new Callback() {


					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(Object obj) {
						Response response = (Response) obj;
						if (response.getCode().equals(Config.SUCCESS_RESPONSE_CODE)) {
							SharedPrefusUtil.putValue(mContext,"user","push",true);
							LogUtils.e("~~~~~~~已成功上传clientId~~~~~");
						}else {
							Toast.makeText(mContext, "推送初始化失败", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(Object obj) {

					}
				});
	}}

	/**
	 * 启动一个Notification
	 */
	private void initNotifiManager(Context context,String message) {
		// Every call posts with the same id, NOTIFICATION_FLAG, so a new message replaces the
		// previous notification instead of stacking.
		mManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClass(context, MainActivity.class);
		// NEW_TASK is needed because the activity is started from a receiver context. With the
		// launcher action and category, tapping the notification behaves like opening the app from
		// its icon.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, 0);
		Notification.Builder mBuilder = new Notification.Builder(context).setSmallIcon(R.drawable.logo)
				.setTicker("您有新的订单消息!").setContentTitle("提示")
				.setContentText(message).setContentIntent(contentIntent).setNumber(1);
		mNotification = mBuilder.build();
		// Auto-cancel removes the notification from the tray once it is tapped.
		mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		mManager.notify(NOTIFICATION_FLAG, mNotification);
	}

	private     void showSystemWindow(ElseDeviceLogin response){

		// A matching device id means the login came from this device, so nothing is done.
		if(response.getResponse().equals(MyStringUtils.showDeviceId(mContext))){

		}else{
			// Unbinding runs before the dialog so it can still read pushId and user_id, which the
			// click handler later clears.
			unBindPush();
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext.getApplicationContext());
			builder.setTitle("提示");
			builder.setCancelable(false);
			builder.setMessage("你的账号已在其他设备登录，你已被迫下线。");
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Clearing "user" also resets user_id and the push flag, so after the next
					// login the client id is uploaded again.
					SharedPrefusUtil.clearData(mContext, "user");
					if(!isAppOnForeground()){
						LogUtils.e("~~~~~~~~~~~~~~后台应用发送广播关闭");
						Intent intent = new Intent();
						intent.setAction("com.workclient.SENDBROADCAST");
						mContext.sendBroadcast(intent);
					}else{
						LogUtils.e("~~~~~~~~~~~~~~前台应用关闭进程");
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				}
			});
			Dialog dialog = builder.create();
			// The builder was given the application context rather than an activity, so the dialog
			// needs a system alert window type before it can be shown.
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			dialog.show();

		}
	}
	private void unBindPush() {
		// The value is null if no client id was ever stored; it is passed on as is.
		String clientId = SharedPrefusUtil.getValue(mContext, "user", "pushId", null);
		MyApplication.getInstance().getMyHttpClient().unBindPush(UrlConsts.SERVER_URL, UrlConsts.CLIENT_UNBIND_PUSH_CODE,
				getCurrentUserId(), clientId, Config.CLIENT_PUSH_FLAG, new Callback() {


					@Override
					public void onStart() {

					}
					@Override
					public void onSuccess(Object obj) {
						Response response = (Response) obj;

						if (response.getCode().equals(Config.SUCCESS_RESPONSE_CODE)) {
							LogUtils.e("解除绑定成功");
						}else{
							LogUtils.e(response.getMsg());
						}
					}

					@Override
					public void onFailure(Object obj) {

					}
				});
	}

	/**
	 * Returns true only when a process named after the package has foreground importance; a null
	 * process list gives false.
	 */
	public boolean isAppOnForeground() {

		// Returns a list of application processes that are running on the
		// device
		ActivityManager activityManager = (ActivityManager) mContext.getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = mContext.getApplicationContext().getPackageName();
		boolean isActivityFound = false;
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null)
			return isActivityFound;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				isActivityFound = true;
				break;
			}
		}

		return isActivityFound;
	}

}
