/*
 * Adds Flurry to the activity chain: each onCreate builds the agent with FLURRY_API_KEY, and
 * onStart and onStop open and close a session after the base lifecycle calls.
 */
package jp.co.velsavex.Detective;

import android.os.Bundle;

import com.flurry.android.FlurryAgent;

/**
 * Sets Flurry up with FLURRY_API_KEY once, and keeps an analytics session while the activity is
 * started.
 */
public class FlurryActivity extends VelsavexActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new FlurryAgent.Builder().build(this, FLURRY_API_KEY);
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
