/*
 * Stand-in for the Bead ad SDK (an ad service, not rebuilt here). A loaded ad is a plain dialog; an
 * instance with a finish listener gets a button that calls it beside one that only closes.
 */
package jp.beyond.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

public class Bead {
	private static final String TAG = "Bead";

	private final String name;
	private boolean loaded;
	private AlertDialog dialog;
	private View.OnClickListener finishListener;

	private Bead(String name) {
		this.name = name;
	}

	public static Bead createExitInstance(String sid) {
		return new Bead("exit ad, sid " + sid);
	}

	public static Bead createOptionalInstance(String sid, int position) {
		return new Bead("optional ad " + position + ", sid " + sid);
	}

	public void requestAd(Activity activity) {
		loaded = true;
		Log.d(TAG, "requestAd: " + name + " loaded");
	}

	public void setOnFinishClickListener(View.OnClickListener listener) {
		finishListener = listener;
	}

	public void showAd(Activity activity) {
		if (!loaded) {
			Log.d(TAG, "showAd: " + name + " is not loaded");
			return;
		}
		Log.d(TAG, "showAd: " + name);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle("Bead ad")
				.setMessage(name)
				.setNegativeButton("Close", null);
		if (finishListener != null) {
			builder.setPositiveButton("Finish", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface d, int which) {
					finishListener.onClick(((AlertDialog) d).getButton(which));
				}
			});
		}
		dialog = builder.show();
	}

	public void endAd() {
		loaded = false;
		if (dialog != null) {
			dialog.dismiss();
		}
		Log.d(TAG, "endAd: " + name);
	}
}
