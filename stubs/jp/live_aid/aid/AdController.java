/*
 * Stand-in for the AID ad SDK's controller (an ad service, not rebuilt here). Its dialogs are plain
 * dialogs that name their type.
 */
package jp.live_aid.aid;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class AdController {
	private static final String TAG = "AdController";

	public enum DialogType {
		ON_DEMAND, ON_EXIT
	}

	private final String mediaCode;
	private final Activity activity;

	public AdController(String mediaCode, Activity activity) {
		this.mediaCode = mediaCode;
		this.activity = activity;
		Log.d(TAG, "created for media code " + mediaCode);
	}

	public void startPreloading() {
		Log.d(TAG, "startPreloading");
	}

	public void stopPreloading() {
		Log.d(TAG, "stopPreloading");
	}

	public void showDialog(DialogType type) {
		Log.d(TAG, "showDialog: " + type);
		new AlertDialog.Builder(activity)
				.setTitle("AID ad")
				.setMessage(type + ", media code " + mediaCode)
				.setPositiveButton("Close", null)
				.show();
	}
}
