/*
 * Downloads every image URL of the first ShareImages found in a ShareContent's extras, saves each
 * bitmap to an external file, and hands the resulting file URIs with the ShareImages title to
 * ShareImageHelper. share() posts a timeout on the main looper, cancels any earlier ImageTask and
 * starts a new one. The task's load callbacks fill a path per URL position and, once every
 * position is accounted for, call shareImages. The engine holds one request at a time in its
 * fields, and either shareImages or the timeout clears them.
 */
package welrevio.umengcenter.share.engine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.callback.LoadCallback;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.file.FileParams;
import com.sylarix.androidframe.common.file.FileUtil;
import com.sylarix.androidframe.common.image.ImageFileUtil;
import com.sylarix.androidframe.common.util.ShareImageHelper;
import com.sylarix.module.api.LogUtil;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;

/**
 * 微信多图分享：先把所有图片下载保存到本地，再一并分享。
 */
public class WeChatMultiImageShareEngine implements ShareEngine {

    /**
     * 3 * 60 * 1000 = 180000 ms, counted from the latest share() call.
     */
    private static final int TIMEOUT_MILLIS = 3 * 60 * 1000;

    private Handler handler = new Handler(Looper.getMainLooper());

    private Context context;
    private ShareContent shareContent;
    private ShareListener callback;
    private ImageTask imageTask;
    /**
     * Runs on the main looper only if no share happens first, since shareImages removes it. It
     * cancels the task so late loads cannot share, clears the state and reports code 1 with a null
     * platform.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            imageTask.cancel();
            imageTask = null;
            context = null;
            shareContent = null;

            if (callback != null) {
                LogUtil.debug(WeChatMultiImageShareEngine.class.getSimpleName(), "下载图片超时");
                callback.onResult(1, null);
            }
            callback = null;
        }
    };

    @Override
    public void share(Context context, ShareContent data, ShareListener listener) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("多图分享的context必须为activity");
        }

        // A timeout still pending from an earlier call is removed before the new one is posted.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, TIMEOUT_MILLIS);
        // The new listener replaces any earlier one, so a request superseded here never gets a
        // result.
        callback = listener;

        this.context = context;
        this.shareContent = data;
        // Cancelling only sets a flag: the old task's loads may still call back, but the flag
        // stops them from sharing.
        if (imageTask != null) {
            imageTask.cancel();
        }
        imageTask = new ImageTask();
        // With null imageUrls, load returns at once and only the timeout ends the request.
        imageTask.load(context, getImageSet(data).imageUrls);
    }

    /**
     * Returns the first ShareImages in extras, or a new ShareImages when extras are empty or hold
     * none.
     */
    private ShareImages getImageSet(ShareContent shareData) {
        List<Object> extras = shareData.getExtras();
        ShareImages imageSet = new ShareImages();
        if (!CollectionUtils.isEmpty(extras)) {
            for (int i = 0; i < extras.size(); i++) {
                Object extra = extras.get(i);
                if (extra instanceof ShareImages) {
                    imageSet = (ShareImages) extra;
                    break;
                }
            }
        }

        return imageSet;
    }

    /**
     * Per-request download state. A position counts as settled whether its URL loaded or failed,
     * and sharing starts when the settled count equals the URL count.
     */
    private class ImageTask {

        private int expectedCount;
        private String[] imagePaths;
        private int loadedCount;
        /**
         * Maps each URL to the positions still waiting for it; an entry is removed when its URL
         * settles.
         */
        private Map<String, List<Integer>> pendingIndices;
        private boolean cancelled;
        private Context context;

        public ImageTask() {
            pendingIndices = new HashMap<>();
        }

        public void cancel() {
            cancelled = true;
        }

        public void load(Context context, String[] urls) {
            if (urls == null) return;
            if (cancelled) return;
            this.context = context;
            expectedCount = urls.length;
            imagePaths = new String[urls.length];
            for (int i = 0; i < urls.length; i++) {
                String url = urls[i];
                // Duplicate URLs load once: for [a, b, a] the map becomes a: [0, 2] and b: [1],
                // two loads start, and when a settles loadedCount rises by 2.
                List<Integer> list = pendingIndices.get(url);
                if (list == null) {
                    list = new ArrayList<>(urls.length);
                    pendingIndices.put(url, list);
                    final List<Integer> indices = list;
                    indices.add(i);

                    ImageLoader.getInstance().loadBitmap(this.context, url, new LoadCallback() {
                        @Override
                        public void onBitmapLoaded(String url, Bitmap bitmap) {
                            try {
                                // Removing the entry means a second callback for the same URL
                                // finds null and adds nothing to the count.
                                List<Integer> poi = pendingIndices.remove(url);
                                if (poi != null) {
                                    loadedCount += poi.size();
                                    String path = saveBitmapToFile(ImageTask.this.context, bitmap, url);

                                    for (int pos : poi) {
                                        imagePaths[pos] = path;
                                    }
                                }
                            } finally {
                                if (isComplete() && !cancelled) {
                                    Uri[] imgUris = new Uri[imagePaths.length];
                                    for (int i = 0; i < imagePaths.length; i++) {
                                        // 未能保存的图片跳过
                                        if (imagePaths[i] == null) {
                                            continue;
                                        }
                                        File file = new File(imagePaths[i]);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                                            StrictMode.setVmPolicy(builder.build());
                                        }
                                        // imgUris keeps the same positions as imagePaths and
                                        // leaves nulls where a path is missing; shareImages drops
                                        // them.
                                        imgUris[i] = Uri.fromFile(file);
                                    }
                                    shareImages(imgUris);
                                }
                            }
                        }

                        @Override
                        public void onLoadFailed(String url) {
                            // A failed URL still settles its positions, so the share can go ahead
                            // with the images that did load.
                            List<Integer> poi = pendingIndices.remove(url);
                            if (poi != null) {
                                loadedCount += poi.size();
                            }
                            if (isComplete() && !cancelled) {
                                Uri[] imgUris = new Uri[imagePaths.length];
                                for (int i = 0; i < imagePaths.length; i++) {
                                    // 下载失败的图片跳过
                                    if (imagePaths[i] == null) {
                                        continue;
                                    }
                                    File file = new File(imagePaths[i]);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                                        StrictMode.setVmPolicy(builder.build());
                                    }
                                    imgUris[i] = Uri.fromFile(file);
                                }
                                shareImages(imgUris);
                            }
                        }
                    });
                } else {
                    list.add(i);
                }
            }
        }

        private boolean isComplete() {
            return loadedCount == expectedCount;
        }
    }

    private String saveBitmapToFile(Context context, Bitmap bitmap, String url) {
        int lastSplit = url.lastIndexOf("/");
        String fileName;
        if (lastSplit != -1) {
            fileName = url.substring(lastSplit);
        } else {
            fileName = url;
        }
        FileParams options = new FileParams();
        options.setExternal(true);
        options.setType(6);
        options.setSubPath(String.format("wechat/%s", fileName));
        File target = FileUtil.getFile(context, options);

        ImageFileUtil.saveBitmap(bitmap, target);

        return target.getAbsolutePath();
    }

    /**
     * Drops null URIs, cancels the timeout and shares. getImageSet must read shareContent, and the
     * cast must use context, before both fields are cleared; clearing them lets the next share
     * start from empty state.
     */
    private void shareImages(Uri[] imgUris) {
        ArrayList<Uri> uriList = new ArrayList<>(imgUris.length);
        for (Uri uri : imgUris) {
            if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                uriList.add(uri);
            }
        }
        handler.removeCallbacks(timeoutTask);
        new ShareImageHelper((Activity) context).share(getImageSet(shareContent).title, uriList);
        imageTask = null;
        context = null;
        shareContent = null;
        callback = null;
    }
}
