// Stand-in for the push SDK's PushManager (not served by the registries here). initialize() gives
// this install a client id, kept across starts, and hands it to the app's push receiver as the
// push service does: a broadcast with the extras action=10002 and clientid.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PushManager {
	/** The action of the broadcasts that reach the app's push receiver. */
	public static final String ACTION = "com.igexin.sdk.action.PUSH_MESSAGE";
	private static final String TAG = "PushManager";
	private static PushManager instance;

	public static synchronized PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	public void initialize(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("push_sdk", Context.MODE_PRIVATE);
		String clientId = prefs.getString("clientid", null);
		if (clientId == null) {
			clientId = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("clientid", clientId).commit();
		}
		context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
				.putExtra("action", 10002).putExtra("clientid", clientId));
	}

	/**
	 * Records that the app acknowledged a pass-through message.
	 */
	public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
		Log.i(TAG, "feedback " + actionid + " for task " + taskid + ", message " + messageid);
		return true;
	}
}
