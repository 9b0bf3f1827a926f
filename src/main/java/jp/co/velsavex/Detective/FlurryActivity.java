package jp.co.velsavex.Detective;

import com.flurry.android.FlurryAgent;

/**
 * Starts a Flurry analytics session with FLURRY_API_KEY while the activity is started.
 */
public class FlurryActivity extends VelsavexActivity {

	@Override
	protected void onStart() {
		super.onStart();
		new FlurryAgent.Builder().build(this, FLURRY_API_KEY);
		FlurryAgent.onStartSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
