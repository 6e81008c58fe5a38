/*
 * Keeps the RongCloud file plugin's behaviour and changes only its label, to 相册, and its icon, to
 * ic_ext_pic.
 */
package com.sylarix.rongcloud.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import com.sylarix.rongcloud.R;

import io.rong.imkit.widget.provider.FilePlugin;

public class AlbumPlugin extends FilePlugin{
    private static final String titleText = "相册";
    @DrawableRes
    private static final int iconRes = R.drawable.ic_ext_pic;

    /**
     * Loads the icon through ContextCompat, against the caller's context and its theme.
     */
    @Override
    public Drawable obtainDrawable(Context context){
        return ContextCompat.getDrawable(context, iconRes);
    }

    /**
     * Returns a fixed label whatever the context's locale.
     */
    @Override
    public String obtainTitle(Context context){
        return titleText;
    }
}
