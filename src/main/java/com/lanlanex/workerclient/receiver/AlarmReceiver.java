/*
 * Posts a reminder notification whose text is the "content" string extra of the received intent.
 * onReceive fills the context and NotificationManager fields before sendNotifyCation reads them.
 */
package com.lanlanex.workerclient.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.lanlanex.workerclient.R;

/**
 * 接受服务开始之前传送过来的广播
 */
public class AlarmReceiver extends BroadcastReceiver {
	
	private Context mContext;
	NotificationManager nm;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		sendNotifyCation(intent);
	}
	
	
	private void sendNotifyCation(Intent intent){
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
		mBuilder.setDefaults(Notification.DEFAULT_LIGHTS|Notification.DEFAULT_SOUND);
		mBuilder.setTicker("你有工单即将开始");
		mBuilder.setSmallIcon(R.drawable.logo);
		mBuilder.setContentTitle("工作提醒");
		// The intent must carry extras, or getExtras() returns null and this line throws.
		mBuilder.setContentText(intent.getExtras().getString("content"));
		
		
		
		// Ongoing, so the user can't swipe it away; with the fixed id 1, each reminder replaces
		// the previous one.
		mBuilder.setOngoing(true);
		nm.notify(1, mBuilder.build());
	}

}
