/*
 * Shows pictures as a full-screen, swipeable preview and saves one to the gallery on long press.
 * showPictures must run first to store the context, the list and the start index; showPicture then
 * builds a full-screen dialog holding a ViewPager of PhotoViews. A tap dismisses the dialog, and a
 * long press calls savePicture. savePicture loads the bitmap through ImageLoader, inserts it into
 * MediaStore, shows a toast and calls the optional Callback only on success.
 */
package com.sylarix.androidframe.Component.pictureSaver;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.callback.LoadCallback;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片预览：全屏左右翻看大图，单击关闭，长按保存到相册
 */
public class PictureSaver {

    private Context context;
    /**
     * Starts empty, so showPicture does nothing until showPictures is called; it is never null
     * afterwards.
     */
    private List<BaseModel> pictures = new ArrayList<>();
    /**
     * Start index, clamped into range only when the pager is built.
     */
    private int position;
    /**
     * The most recent dialog; the tap listener dismisses whichever one this field holds.
     */
    private Dialog dialog;
    private Callback callback;

    /**
     * 设置要预览的图片和打开时显示的位置
     */
    public void showPictures(Context context, List<BaseModel> pictures, int position) {
        this.context = context;
        // A null list becomes empty; a non-null list is kept by reference.
        this.pictures = pictures == null ? new ArrayList<BaseModel>() : pictures;
        this.position = position;
    }

    /**
     * 打开预览(从点击的图片打开)
     */
    public void showPicture(View sourceView) {
        // Both checks fail until showPictures has supplied a context and a non-empty list.
        if (context == null || pictures.isEmpty()) {
            return;
        }
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewPager viewPager = new HackyViewPager(context);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PreviewAdapter());
        // Clamps the start index into the list. With 5 pictures, position 7 becomes min(7, 4) = 4,
        // and -2 becomes max(0, -2) = 0.
        viewPager.setCurrentItem(Math.max(0, Math.min(position, pictures.size() - 1)));
        dialog.setContentView(viewPager);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            // Stretches the dialog window to the full screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
    }

    /**
     * 下载图片并保存到系统相册
     */
    public void savePicture(final Context context, String url) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        // The application context goes to the image loader and the toasts, so the async callback
        // does not hold the activity that started the save.
        final Context appContext = context.getApplicationContext();
        ImageLoader.getInstance().loadBitmap(appContext, url, new LoadCallback() {
            @Override
            public void onBitmapLoaded(String url, Bitmap bitmap) {
                // insertImage gives back a null URI when the insert fails, and a null bitmap skips
                // the insert, so both cases end in "保存失败". The title is the current time in
                // milliseconds.
                String uri = bitmap == null ? null
                        : MediaStore.Images.Media.insertImage(appContext.getContentResolver(), bitmap, String.valueOf(System.currentTimeMillis()), "");
                if (uri != null) {
                    ToastUtils.showToast(appContext, "已保存到手机相册");
                    // The callback runs only after a successful insert, never on failure.
                    if (callback != null) {
                        callback.onSaved();
                    }
                } else {
                    ToastUtils.showToast(appContext, "保存失败");
                }
            }

            @Override
            public void onLoadFailed(String url) {
                ToastUtils.showToast(appContext, "保存失败");
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Read from the field, so a later call to showPictures changes what an adapter that
            // already exists reports.
            return pictures.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // Final so the long-press listener can use it. With an empty URL nothing loads, and a
            // long press returns from savePicture without any toast.
            final String url = pictures.get(position).getPicUrl();
            if (!StringUtil.isEmpty(url)) {
                ImageLoader.getInstance().loadImage(url, photoView);
            }
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    savePicture(v.getContext(), url);
                    // Returning true consumes the long press.
                    return true;
                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pairs with the addView in instantiateItem, dropping pages the pager no longer keeps.
            container.removeView((View) object);
        }
    }

    /**
     * 保存成功
     */
    public interface Callback {
        void onSaved();
    }
}
