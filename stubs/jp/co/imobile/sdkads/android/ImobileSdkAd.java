/*
 * Stand-in for the i-mobile ad SDK (an ad service, not rebuilt here). Registered spots are kept in
 * memory; a spot's ad is a plain dialog that names the spot.
 */
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ImobileSdkAd {
	private static final String TAG = "ImobileSdkAd";

	private static class Spot {
		String ids;
		ImobileSdkAdListener listener;
		boolean ready;
	}

	private static final Map<String, Spot> spots = new HashMap<String, Spot>();

	public static void registerSpot(Activity activity, String publisherId, String mediaId, String spotId) {
		Spot spot = new Spot();
		spot.ids = "publisher " + publisherId + ", media " + mediaId + ", spot " + spotId;
		spots.put(spotId, spot);
		Log.d(TAG, "registerSpot: " + spot.ids);
	}

	public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener) {
		Spot spot = spots.get(spotId);
		if (spot != null) {
			spot.listener = listener;
		}
	}

	/**
	 * Marks the spot ready and calls onAdReadyCompleted at once, on the caller's thread, whereas
	 * the real i-mobile SDK fetches its ads over the network and reports readiness later.
	 */
	public static void start(String spotId) {
		Spot spot = spots.get(spotId);
		if (spot == null) {
			Log.d(TAG, "start: spot " + spotId + " is not registered");
			return;
		}
		spot.ready = true;
		Log.d(TAG, "start: spot " + spotId + " ready");
		if (spot.listener != null) {
			spot.listener.onAdReadyCompleted();
		}
	}

	public static boolean isShowAd(String spotId) {
		Spot spot = spots.get(spotId);
		return spot != null && spot.ready;
	}

	public static void showAd(Activity activity, String spotId) {
		if (isShowAd(spotId)) {
			showAdforce(activity, spotId);
			return;
		}
		Log.d(TAG, "showAd: spot " + spotId + " is not ready");
		Spot spot = spots.get(spotId);
		if (spot != null && spot.listener != null) {
			spot.listener.onFailed(FailNotificationReason.AD_NOT_READY);
		}
	}

	public static void showAdforce(Activity activity, String spotId) {
		final Spot spot = spots.get(spotId);
		if (spot == null) {
			Log.d(TAG, "showAdforce: spot " + spotId + " is not registered");
			return;
		}
		Log.d(TAG, "showing spot " + spotId);
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle("i-mobile ad")
				.setMessage(spot.ids)
				.setPositiveButton("Close", null)
				.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (spot.listener != null) {
					spot.listener.onAdCloseCompleted();
				}
			}
		});
		dialog.show();
		if (spot.listener != null) {
			spot.listener.onAdShowCompleted();
		}
	}

	public static void activityDestory() {
		spots.clear();
		Log.d(TAG, "activityDestory: spots released");
	}
}
