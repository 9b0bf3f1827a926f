/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity (the engine is not rebuilt here). It gives
 * the app's activities the frame layout where the game view would be, and the running activity.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
	private static Context sContext;

	protected FrameLayout mFramelayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		// Unlike cocos2d-x, no GL game view is added; the frame stays empty.
		mFramelayout = new FrameLayout(this);
		setContentView(mFramelayout);
		Log.d("Cocos2dxActivity", "game view frame set up for " + getClass().getSimpleName());
	}

	public static Context getContext() {
		return sContext;
	}
}
