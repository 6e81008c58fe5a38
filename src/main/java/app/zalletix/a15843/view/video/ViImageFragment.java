/*
 * Shows a list of pictures as zoomable pages in a ViewPager, starting at the position passed in,
 * and keeps an "n/total" counter and the current picture URL in step with page changes. Saving
 * starts in two ways. A long press asks for storage permission and then shows a save dialog. The
 * settings icon shows the dialog first and asks for permission when a choice is made. Both paths
 * run SaveImageTask, which downloads the bitmap, writes it to external storage and the media
 * store, and shows a toast. A Handler shows a loading dialog while this runs, and loadData needs
 * the inflater, pictures and position that initWidgets sets.
 */
package app.zalletix.a15843.view.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15843.base.BaseFragment;
import app.zalletix.shop.R;

import butterknife.Bind;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.pictureSaver.HackyViewPager;
import com.sylarix.androidframe.Component.pictureSaver.ImagePagerAdapter;
import com.sylarix.androidframe.Component.pictureSaver.SavePhotoChoiceDialog;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.loading.LoadingDialog;
import com.sylarix.androidframe.permission.PermissionGroups;
import com.sylarix.androidframe.permission2.PermissionManager;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.module.api.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * =======================
 * 类描述：视频图片详情 fragment
 * =======================
 */
public class ViImageFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, SavePhotoChoiceDialog.SavePhotoCallback {

    private static final String TAG = "ViImageFragment";

    @Bind(R.id.container)
    RelativeLayout mContainer;
    @Bind(R.id.viewpager)
    HackyViewPager mViewpager;
    @Bind(R.id.photos_settings_iv)
    ImageView mPhotosSettingsIv;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.photo_relativeLayout)
    RelativeLayout mPhotoRelativeLayout;

    private LayoutInflater inflater;
    private ArrayList<View> pageViews = new ArrayList<View>();
    private int currentPosition = 0;
    private boolean showSettings = true;
    private String currentPicUrl;
    private ArrayList<BaseModel> pictures;
    private SavePhotoChoiceDialog shareDialog;

    /**
     * These values go into Message.arg1, not Message.what, and handleMessage switches on arg1.
     */
    private static final int PROGRESS = 0;
    private static final int HIDE = 1;

    /**
     * A Handler built with no looper argument uses the looper of the thread that creates the
     * fragment, so the dialog work below runs there even when the message comes from the download
     * thread.
     */
    Handler handler = new Handler() {
        private LoadingDialog loadingDialog;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case PROGRESS:
                    LogUtil.error(TAG, "----------------handler-------1------------->" + msg.arg1);
                    // Each PROGRESS message makes a new dialog and keeps it in loadingDialog, and
                    // the next HIDE finishes the dialog stored there.
                    loadingDialog = new LoadingDialog(activity);
                    loadingDialog.show();
                    break;
                case HIDE:
                    loadingDialog.finish();
                    LogUtil.error(TAG, "----------------handler-------2------------->" + msg.arg1);
                    break;
            }
        }
    };

    /**
     * The list goes into the arguments under "datas" and the start index under "position".
     * initWidgets reads both back, so the fragment can be rebuilt from its arguments alone.
     */
    public static ViImageFragment newInstance(ArrayList<BaseModel> pictures, int position) {
        ViImageFragment fragment = new ViImageFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("datas", pictures);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The flag is read only in initWidgets, so it has an effect only when set before the widgets
     * are initialised.
     */
    public void setShowSettings(boolean showSettings) {
        this.showSettings = showSettings;
    }

    @Override
    protected void initWidgets() {
        // The list is cleared so that building the pages again does not add a second set of pages
        // after the old ones.
        pageViews.clear();
        this.inflater = LayoutInflater.from(activity);

        if (showSettings) {
            mPhotosSettingsIv.setVisibility(View.VISIBLE);
        } else {
            mPhotosSettingsIv.setVisibility(View.GONE);
        }

        // If no position was passed, the pager starts at the first picture.
        currentPosition = getArguments().getInt("position", 0);
        pictures = (ArrayList<BaseModel>) getArguments().getSerializable("datas");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vi_image;
    }

    @Override
    protected void loadData() {
        // With no picture list, the method returns before any listeners or adapter are set, so the
        // pager stays empty.
        if (pictures == null) {
            return;
        }

        mPhotosSettingsIv.setOnClickListener(this);
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finishActivity();
            }
        });

        // One page is built for each picture, in list order, so a page index is also an index into
        // pictures. onPageSelected relies on this.
        for (int i = 1; i <= pictures.size(); i++) {
            View view = this.inflater.inflate(R.layout.guide_item, null);
            PhotoView imageView = (PhotoView) view.findViewById(R.id.icon);

            String picUrl = pictures.get(i - 1).getPicUrl();
            // A long press saves currentPicUrl, the picture of the selected page, not a URL
            // captured for this page. Returning false leaves the event unconsumed.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    checkPermissionAndSave(currentPicUrl);
                    return false;
                }
            });
            ImageLoader.getInstance().loadWithPlaceholder(picUrl, R.drawable.list_loading_goods2, imageView);

            pageViews.add(view);
        }

        // Up to three pages on each side of the current one stay built, so nearby images are not
        // reloaded while swiping.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setPageMargin(10);
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(mViewpager, pageViews);
        mViewpager.setAdapter(pagerAdapter);

        mViewpager.setOnPageChangeListener(this);
        // A position equal to or greater than pictures.size() makes the get below throw
        // IndexOutOfBoundsException.
        mViewpager.setCurrentItem(currentPosition);
        // The URL and the counter are set here as well as in onPageSelected, so both are correct
        // for the start page.
        currentPicUrl = pictures.get(currentPosition).getPicUrl();

        // The counter starts at 1. For example, position 2 in a list of 5 pictures shows "3/5".
        mTvNum.setText((currentPosition + 1) + "/" + pictures.size());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photos_settings_iv:
                // One dialog is created on first use and reused after that. Each time, this
                // fragment is set as its save listener, so the choice comes back to onSave.
                if (shareDialog == null) {
                    shareDialog = new SavePhotoChoiceDialog((Activity) activity, "photo");
                }
                shareDialog.setOnSaveListener(this).show();

                break;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // The position indexes both pictures and pageViews, because loadData built one page per
        // picture in order.
        currentPicUrl = pictures.get(position).getPicUrl();
        mTvNum.setText((position + 1) + "/" + pictures.size());

        // toggling zoom resets the scale of the newly selected page
        PhotoView imageView = (PhotoView) pageViews.get(position).findViewById(R.id.icon);
        imageView.setZoomable(false);
        imageView.setZoomable(true);

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * If permission is granted, a new save dialog is shown for the URL given. If it is cancelled,
     * the empty cancelRequest does nothing and no dialog appears.
     */
    public void checkPermissionAndSave(final String imageUrl) {
        new PermissionManager.Builder(activity)
                .setRequester(new PermissionRequester() {
                    @Override
                    public void startRequest() {
                        showSaveDialog(imageUrl);
                    }

                    @Override
                    public void cancelRequest() {

                    }
                })
                .build()
                .requestPermissions(PermissionGroups.STORAGE);
    }

    /**
     * The URL is captured when the dialog opens, so a later page change does not alter which
     * picture this dialog saves.
     */
    public void showSaveDialog(final String imageUrl) {
        new SavePhotoChoiceDialog((Activity) activity, "photo")
                .setOnSaveListener(new SavePhotoChoiceDialog.SavePhotoCallback() {
                    @Override
                    public void onSave(SavePhotoChoiceDialog dialog, String type) {
                        // A URL that StringUtil.isEmpty reports as empty starts no download, but
                        // the dialog still closes.
                        if (!StringUtil.isEmpty(imageUrl)) {
                            SaveImageTask saveTask = new SaveImageTask();
                            saveTask.execute(new String[]{imageUrl});
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onSave(final SavePhotoChoiceDialog dialog, final String type) {
        new PermissionManager.Builder(activity)
                .setRequester(new PermissionRequester() {
                    @Override
                    public void startRequest() {
                        saveCurrentImage(dialog, type);
                    }

                    @Override
                    public void cancelRequest() {

                    }
                })
                .build()
                .requestPermissions(PermissionGroups.STORAGE);
    }

    private void saveCurrentImage(SavePhotoChoiceDialog dialog, String type) {
        // Whatever the type, a non-empty currentPicUrl is downloaded and saved, and the dialog
        // closes in every case. A null type would throw at equals.
        if (type.equals("photo")) {
            if (!StringUtil.isEmpty(currentPicUrl)) {
                SaveImageTask saveTask = new SaveImageTask();
                saveTask.execute(new String[]{currentPicUrl});
            }
        } else {
            if (!StringUtil.isEmpty(currentPicUrl)) {
                SaveImageTask saveTask = new SaveImageTask();
                saveTask.execute(new String[]{currentPicUrl});
            }
        }
        dialog.dismiss();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * This is a raw AsyncTask. doInBackground runs on a worker thread, and onPostExecute gets the
     * returned Bitmap, or null, on the main thread.
     */
    private class SaveImageTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return downloadAndSave((String[]) params);
        }

        @Override
        @SuppressLint("NewApi")
        protected void onPostExecute(Object result) {
            handleResult((Bitmap) result);
        }

        protected Bitmap downloadAndSave(String... urls) {
            // This runs on the worker thread, so the loading dialog is not built here. The message
            // is queued for the handler's looper.
            Message msg = handler.obtainMessage();
            msg.arg1 = PROGRESS;
            handler.sendMessage(msg);

            LogUtil.error(TAG, "save-urls>" + urls[0]);
            // downloadBitmap returns null on an IOException, and BitmapFactory.decodeStream
            // returns null for data it cannot decode. In both cases nothing is saved and no toast
            // is shown.
            Bitmap bitmap = downloadBitmap(urls[0]);
            LogUtil.error(TAG, "save-scusse>" + bitmap);
            if (bitmap != null) {
                saveToGallery(activity, bitmap);
            }
            return bitmap;
        }

        //图片保存到相册
        private void saveToGallery(Context context, Bitmap bmp) {
            // 首先保存图片
            File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
            // mkdir creates only the last directory level, and its result is not checked.
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // The file name is the current time in milliseconds plus ".jpg", so saves made in
            // different milliseconds get different files.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            try {
                // The bitmap is written as a JPEG at quality 100. An exception while opening or
                // writing the file is printed, and the method goes on to the media store step.
                FileOutputStream fos = new FileOutputStream(file);
                //通过io流的方式来压缩保存图片
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            LogUtil.error(TAG, "------>" + context.getContentResolver() + ";" +
                    "file.getAbsolutePath()=" + file.getAbsolutePath() + ";fileName=" + fileName);
            // insertImage writes its own copy of the bitmap into the media store, separate from
            // the file written above, so the picture can end up stored twice.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, "title", "description");

            //每次都要进行刷新图库来保证能够看到
            File mFile = new File("/sdcard/Boohee/image.jpg");
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + mFile)));
        }

        @SuppressLint("NewApi")
        protected void handleResult(Bitmap result) {
            // HIDE is sent before the result is checked, so the loading dialog closes after a
            // failed download too.
            Message msg = handler.obtainMessage();
            msg.arg1 = HIDE;
            handler.sendMessage(msg);

            LogUtil.error(TAG, "----------------save-urls-------1------result------->" + result);
            if (result != null) {
                LogUtil.error(TAG, "----------------save-urls-------2------result------->" + result);
                ToastUtils.showToast(activity, "已保存到手机相册");
                // The bitmap is recycled once it has been saved, since nothing else uses it after
                // this point. The isRecycled check prevents recycling it twice, and System.gc is
                // only a hint to run garbage collection.
                if (!result.isRecycled()) {
                    result.recycle();
                    System.gc();
                }
            }
        }

        private Bitmap downloadBitmap(String url) {
            try {
                // new URL throws MalformedURLException, which is an IOException, so a badly formed
                // URL also returns null.
                return BitmapFactory.decodeStream(new URL(url).openStream());
            } catch (IOException e) {
                return null;
            }
        }
    }

}
