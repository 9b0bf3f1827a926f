/*
 * Stand-in for the i-mobile SDK's icon ad settings (an ad service, not rebuilt here).
 */
package jp.co.imobile.android;

import android.content.Context;

public class AdIconViewParams {
	final float density;
	int iconSize;
	int iconGravity;
	boolean iconTitleEnable = true;

	public AdIconViewParams(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	public void setIconSize(int iconSize) {
		this.iconSize = iconSize;
	}

	public void setIconGravity(int iconGravity) {
		this.iconGravity = iconGravity;
	}

	public void setIconTitleEnable(boolean iconTitleEnable) {
		this.iconTitleEnable = iconTitleEnable;
	}
}
