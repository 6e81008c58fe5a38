/*
 * Resolves color and drawable resources through ContextCompat with the application context from
 * LitePalApplication, so callers pass no Context. It also looks up a drawable id by name within
 * the given context's package.
 */
package com.sylarix.androidframe.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import org.litepal.LitePalApplication;

/**
 * 资源工具类(使用应用的 Context)
 */
public class ResourceUtil {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(LitePalApplication.getContext(), colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(LitePalApplication.getContext(), drawableRes);
    }

    /**
     * 按名称取 drawable 资源 id，不存在时为 0
     */
    public static int getIdentifier(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
