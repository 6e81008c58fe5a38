// Stand-in for umeng share (com.umeng.socialize), not the SDK: an image given by URL, bitmap,
// drawable resource or file.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {
    private Bitmap bitmap;
    private int resId;
    private File file;

    public UMImage(Context context, String url) {
        super(url);
    }

    public UMImage(Context context, Bitmap bitmap) {
        super(null);
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        super(null);
        this.resId = resId;
    }

    public UMImage(Context context, File file) {
        super(null);
        this.file = file;
    }

    public Bitmap asBitmap() {
        return bitmap;
    }

    public int getResId() {
        return resId;
    }

    public File asFile() {
        return file;
    }
}
