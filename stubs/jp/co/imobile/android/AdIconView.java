/*
 * Stand-in for the i-mobile SDK's icon ad view (an ad service, not rebuilt here). It shows a row of
 * plain placeholder icons, one solid square each, with "Ad" under it when titles are enabled.
 */
package jp.co.imobile.android;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdIconView extends LinearLayout {
	private final int count;
	private final AdIconViewParams params;

	private AdIconView(Context context, int count, AdIconViewParams params) {
		super(context);
		this.count = count;
		this.params = params;
		setGravity(params.iconGravity);
	}

	public static AdIconView create(Context context, int mediaId, int spotId, int count,
			AdIconViewParams params) {
		Log.d("AdIconView", "create: media " + mediaId + ", spot " + spotId + ", " + count
				+ " icons of " + params.iconSize + "dp");
		return new AdIconView(context, count, params);
	}

	public void start() {
		int px = (int) (params.iconSize * params.density + 0.5f);
		for (int i = 0; i < count; i++) {
			TextView icon = new TextView(getContext());
			icon.setBackgroundColor(Color.rgb(0xF5, 0xA6, 0x23));
			icon.setTextColor(Color.BLACK);
			icon.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			if (params.iconTitleEnable) {
				icon.setText("Ad");
			}
			addView(icon, new LayoutParams(px, px));
		}
		Log.d("AdIconView", "started with " + count + " icons");
	}
}
