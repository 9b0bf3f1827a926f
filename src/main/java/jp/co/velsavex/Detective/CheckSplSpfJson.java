/*
 * Loads four house-ad setting strings once per instance. The constructor starts a background
 * thread that requests SplSpf_URL with the three ids URL-encoded as query parameters. That thread
 * reads the whole body, parses it as one JSON object and stores its values in volatile fields. The
 * getters only read those fields, so callers must poll them, because nothing signals when loading
 * is done.
 */
package jp.co.velsavex.Detective;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Fetches the house-ad settings for SplSpf_APP_ID, SplSpf_SPL_ID and SplSpf_SPF_ID from SplSpf_URL
 * on a background thread. Each getter gives null until the answer has come, or when the request or
 * the JSON fails.
 */
public class CheckSplSpfJson {
	private static final String TAG = "CheckSplSpfJson";

	private volatile String splashType;
	private volatile String splashTypeWall;
	private volatile String splashTypeRank;
	private volatile String adSplashFrequency;

	public CheckSplSpfJson() {
		new Thread(new Runnable() {
			public void run() {
				load();
			}
		}).start();
	}

	private void load() {
		try {
			// A null id makes URLEncoder.encode throw NullPointerException, which the catch below
			// only logs, so every getter stays null.
			URL url = new URL(VelsavexActivity.SplSpf_URL
					+ "?app_id=" + URLEncoder.encode(VelsavexActivity.SplSpf_APP_ID, "UTF-8")
					+ "&spl_id=" + URLEncoder.encode(VelsavexActivity.SplSpf_SPL_ID, "UTF-8")
					+ "&spf_id=" + URLEncoder.encode(VelsavexActivity.SplSpf_SPF_ID, "UTF-8"));
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// The body is read in full in 2048-byte chunks before parsing, and try-with-resources
			// closes the stream whether reading succeeds or fails.
			try (InputStream in = url.openStream()) {
				byte[] buffer = new byte[2048];
				int count;
				while ((count = in.read(buffer)) != -1) {
					body.write(buffer, 0, count);
				}
			}
			// A body that is not a JSON object throws JSONException here, before any field is set.
			JSONObject json = new JSONObject(body.toString("UTF-8"));
			// adSplashFrequency is set last, so a caller that sees it sees the others too.
			splashType = json.optString("splashType", null);
			splashTypeWall = json.optString("splashTypeWall", null);
			splashTypeRank = json.optString("splashTypeRank", null);
			// optString turns a JSON number into text, so a frequency served as 3 reads back as
			// "3", and a missing key gives null.
			adSplashFrequency = json.optString("adSplashFrequency", null);
			Log.d(TAG, "house-ad settings: " + json);
		} catch (Exception e) {
			Log.d(TAG, "house-ad settings not loaded: " + e);
		}
	}

	public String getSplashTypeStr() {
		return splashType;
	}

	public String getSplashTypeWallStr() {
		return splashTypeWall;
	}

	public String getSplashTypeRankStr() {
		return splashTypeRank;
	}

	public String getAdSplashFrequencyStr() {
		return adSplashFrequency;
	}
}
