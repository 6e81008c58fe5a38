/*
 * Keeps the RongCloud default location plugin's behaviour and changes only its label, to 位置, and
 * its icon, to ic_ext_location.
 */
package com.sylarix.rongcloud.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import com.sylarix.rongcloud.R;

import io.rong.imkit.plugin.DefaultLocationPlugin;

/**
 * 位置
 */
public class LocationSendPlugin extends DefaultLocationPlugin {
	private static final String titleText = "位置";
	@DrawableRes
	private static final int iconRes = R.drawable.ic_ext_location;

	/**
	 * Adds no setup of its own; all initialisation comes from DefaultLocationPlugin.
	 */
	public LocationSendPlugin() {
	}

	@Override
	public Drawable obtainDrawable(Context context) {
		return ContextCompat.getDrawable(context, iconRes);
	}

	/**
	 * Returns a fixed label whatever the context's locale.
	 */
	@Override
	public String obtainTitle(Context context) {
		return titleText;
	}
}
