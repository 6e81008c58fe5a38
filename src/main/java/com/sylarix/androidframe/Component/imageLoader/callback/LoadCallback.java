/*
 * Callback that receives a loaded Bitmap with its URL, or only the URL that failed.
 */
package com.sylarix.androidframe.Component.imageLoader.callback;

import android.graphics.Bitmap;

public interface LoadCallback {
    public void onBitmapLoaded(String url, Bitmap bitmap);

    public void onLoadFailed(String url);
}
