/*
 * Game activity whose super.onCreate runs the inherited ad and analytics setup first; then the
 * launch intent goes to the Konect SDK together with a new NotificationsCallback.
 */
package jp.co.velsavex.Detective;

import android.os.Bundle;

import com.unicon_ltd.konect.sdk.KonectNotificationsAPI;

/**
 * The game activity that SplashActivity starts. It runs the whole activity chain and hands
 * NotificationsCallback to the Konect SDK.
 */
public class Detective extends IMobileActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KonectNotificationsAPI.initialize(this, new NotificationsCallback());
	}
}
