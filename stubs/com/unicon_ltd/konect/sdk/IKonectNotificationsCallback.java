/*
 * Stand-in for the Konect push SDK's launch callback (a push service that no registry serves).
 */
package com.unicon_ltd.konect.sdk;

import org.json.JSONObject;

public interface IKonectNotificationsCallback {
	void onLaunchFromNotification(String activityName, String intentData, JSONObject intentExtras);
}
