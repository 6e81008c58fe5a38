/*
 * Keeps the RongCloud image plugin's behaviour and changes only its label, to 图片, and its icon, to
 * ic_ext_pic, the same icon AlbumPlugin shows.
 */
package com.sylarix.rongcloud.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import com.sylarix.rongcloud.R;

import io.rong.imkit.plugin.ImagePlugin;

/**
 * 图片
 */
public class ImageSendPlugin extends ImagePlugin {
	private static final String titleText = "图片";
	@DrawableRes
	private static final int iconRes = R.drawable.ic_ext_pic;

	/**
	 * Loads the icon through ContextCompat, against the caller's context.
	 */
	@Override
	public Drawable obtainDrawable(Context context) {
		return ContextCompat.getDrawable(context, iconRes);
	}

	@Override
	public String obtainTitle(Context context) {
		return titleText;
	}
}
