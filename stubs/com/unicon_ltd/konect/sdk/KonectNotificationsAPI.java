/*
 * Stand-in for the Konect push SDK's entry (a push service that no registry serves). An activity
 * launched from a notification carries the boolean extra "konect_notification"; for such a launch
 * the callback gets the activity's class name, the intent's data and its extras.
 */
package com.unicon_ltd.konect.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class KonectNotificationsAPI {
	private static final String TAG = "KonectNotificationsAPI";

	public static void initialize(Activity activity, IKonectNotificationsCallback callback) {
		Intent intent = activity.getIntent();
		if (intent == null || !intent.getBooleanExtra("konect_notification", false)) {
			return;
		}
		JSONObject extras = new JSONObject();
		Bundle bundle = intent.getExtras();
		try {
			for (String key : bundle.keySet()) {
				extras.put(key, JSONObject.wrap(bundle.get(key)));
			}
		} catch (JSONException e) {
			Log.d(TAG, "extras not passed: " + e);
		}
		Log.d(TAG, "launch from notification: " + activity.getClass().getName());
		callback.onLaunchFromNotification(activity.getClass().getName(), intent.getDataString(),
				extras);
	}
}
