/*
 * Sends several local images and a caption to one fixed external app's timeline share screen in a
 * single ACTION_SEND_MULTIPLE intent, started from the Activity passed to the constructor.
 */
package com.sylarix.androidframe.common.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * 多图分享到微信朋友圈：把本地图片一并交给微信的分享页。
 */
public class ShareImageHelper {

    private final Activity activity;

    public ShareImageHelper(Activity activity) {
        this.activity = activity;
    }

    public void share(String description, ArrayList<Uri> imageUris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // The explicit component skips the system chooser; if that package or screen is not
        // installed, startActivity throws ActivityNotFoundException.
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        intent.putExtra("Kdescription", description);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
