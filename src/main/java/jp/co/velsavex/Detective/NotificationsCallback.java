/*
 * Handles launches from a notification by logging one debug line; the activity name, intent data
 * and extras go unused.
 */
package jp.co.velsavex.Detective;

import android.util.Log;

import com.unicon_ltd.konect.sdk.IKonectNotificationsCallback;

import org.json.JSONObject;

public class NotificationsCallback implements IKonectNotificationsCallback {

	@Override
	public void onLaunchFromNotification(String activityName, String intentData,
			JSONObject intentExtras) {
		Log.d("notification", "通知を検知");
	}

}
