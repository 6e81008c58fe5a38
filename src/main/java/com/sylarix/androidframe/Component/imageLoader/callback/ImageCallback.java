/*
 * Callback told whether a view load succeeded or failed, given the target ImageView and the image
 * string.
 */
package com.sylarix.androidframe.Component.imageLoader.callback;

import android.widget.ImageView;

public interface ImageCallback {
    /**
     * 圖片加載成功
     */
    public void onSuccess(ImageView imageView, String image);

    /**
     * 圖片加載失敗
     */
    public void onFailure(ImageView imageView, String image);
}
