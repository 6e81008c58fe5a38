/*
 * Bottom-sheet dialog that offers three actions for the video set through setShortVideo: share to
 * WeChat, show a poster, or save the video file locally. Clicks come in through the generated view
 * binder to onClick. Sharing builds a ShareContent and hands it to either the mini-program engine
 * or the plain WeChat engine. The poster path packs the cover, avatar, nickname and description
 * into ShareContent fields that ShortVideoShareView.setData reads back. Saving requests storage
 * permissions and downloads on an IO thread behind a progress dialog. Then, on the main thread, it
 * triggers a media scan, copies the text to the clipboard and opens a WeChat prompt dialog.
 */
package app.zalletix.a15843.view.shortvideo;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoBean;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoShareBean;
import app.zalletix.a15843.view.customer.member.PosterDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.sylarix.androidframe.Component.download.ApkDownloader;
import com.sylarix.androidframe.common.file.FileParams;
import com.sylarix.androidframe.common.file.FileUtil;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.dialog.helper.DialogHelperImpl;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.androidframe.permission2.PermissionManager;
import com.sylarix.module.dialog.BaseDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;
import welrevio.umengcenter.share.engine.MiniProgramInfo;
import welrevio.umengcenter.share.engine.WeChatMiniProgramShareEngine;
import welrevio.umengcenter.share.engine.WeChatShareEngine;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShortVideoShareDialog extends BaseDialog {

    /**
     * Created lazily on the first poster click and reused afterward.
     */
    private PosterDialog shareHelper;

    private DialogHelperImpl dialogHelper;

    /**
     * Created lazily after the first successful save whose text was copied, then reused.
     */
    private ShortVideoShareWechatDialog wechatDialog;

    /**
     * Progress dialog for downloadAndSave; created once, with its message set again each time it
     * is shown.
     */
    private ShorVideoDownDialog downloadDialog;

    /**
     * Must be set before the actions do anything; the WeChat and poster clicks are ignored while
     * it is null.
     */
    private ShortVideoBean shortVideo;

    /**
     * True from the start of downloadVideo on the IO thread until onNext or onError clears it on
     * the main thread. A download click while it is true only shows a toast.
     */
    private boolean downloading;

    public void setShortVideo(ShortVideoBean shortVideo) {
        this.shortVideo = shortVideo;
    }

    public ShortVideoBean getShortVideo() {
        return shortVideo;
    }

    /**
     * ButterKnife.bind(this, this) uses the dialog both as the target and as the view source, so
     * the binder finds the clickable views in this dialog's own layout.
     */
    public ShortVideoShareDialog(final Activity context) {
        super(context, R.layout.layout_short_video_share_dialog, R.style.dialog_bottom);
        ButterKnife.bind(this, this);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // Anchors the window to the bottom at full width, with the height wrapping the layout. If
        // getWindow returns null, the default window layout stays.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    @OnClick({R.id.ll_short_video_wechat_dialog, R.id.ll_short_video_poster_dialog,
            R.id.ll_short_video_download_dialog, R.id.iv_short_video_download_dialog_close})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_short_video_wechat_dialog:
                if(shortVideo != null) {
                    shareToWechat();
                }
                break;
            case R.id.ll_short_video_poster_dialog:
                if (shortVideo != null) {
                    if (shareHelper == null) {
                        shareHelper = new PosterDialog(context);
                    }
                    // The poster reuses ShareContent fields under other names: shareLink carries
                    // the cover URL, miniProgramId the avatar URL and miniProgramPath the
                    // nickname, matching what ShortVideoShareView.setData reads.
                    ShortVideoShareBean shortVideoShareBean = shortVideo.getShortVideoShareBean();
                    //生成海报
                    ShareContent shareContent = new ShareContent();
                    //设置视频封面图片
                    shareContent.setShareLink(shortVideo.getCoverPicUrl());
                    //设置用户头像图片
                    shareContent.setMiniProgramId(shortVideo.getPublisherAvatar());
                    //设置用户名称
                    shareContent.setMiniProgramPath(shortVideo.getPublisherNick());
                    //设置标语
                    shareContent.setContent(shortVideo.getDescribe());
                    //设置海报，二维码的链接
                    if (shortVideoShareBean != null) {
                        // targetUrl becomes the poster's QR code link. Without a share bean it
                        // stays unset, and the poster hides its code area.
                        shareContent.setTargetUrl(shortVideoShareBean.getH5ShortVideoUrl());
                        if (!StringUtil.isEmpty(shortVideoShareBean.getWxChoiceAppQrCodePicUrl())) {
                            // This MiniProgramInfo is never attached to shareContent, so
                            // getMiniProgramInfo() stays null and the poster falls back to a QR code
                            // built from targetUrl.
                            MiniProgramInfo miniProgramInfo = new MiniProgramInfo();
                            miniProgramInfo.setAppId(shortVideoShareBean.getWxChoiceAppQrCodePicUrl());
                        }
                    }

                    // dismiss follows showPoster, so this sheet closes once the poster has been
                    // requested.
                    shareHelper.showPoster(shareContent, 2);
                    dismiss();
                }
                break;
            case R.id.ll_short_video_download_dialog:
                // Both storage permissions are requested because downloadVideo writes into the
                // album directory that FileUtil provides.
                String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                // The save runs from startRequest, and only when FileUtil reports storage ready.
                // cancelRequest is empty, so that path shows nothing.
                new PermissionManager.Builder(context).setRequester(new PermissionRequester() {
                    @Override
                    public void startRequest() {
                        if (FileUtil.isStorageReady(context)) {
                            // Dismissing before downloadAndSave leaves only the progress dialog on
                            // screen while the file downloads.
                            if(!downloading) {
                                dismiss();
                                downloadAndSave(context, shortVideo.getShortVideoUrl());
                            }else {
                                ToastUtils.showErrorToast(context, "视频正在下载中,请稍后重试");
                            }
                        }
                    }

                    @Override
                    public void cancelRequest() {

                    }
                }).build().requestPermissions(permissions);

                break;
            case R.id.iv_short_video_download_dialog_close:
                dismiss();
                break;
        }
    }

    /**
     * 视频分享到微信
     */
    private void shareToWechat(){
        // Without a share bean there is no target URL, so the method returns without sharing and
        // without any feedback.
        ShortVideoShareBean shortVideoShareBean = shortVideo.getShortVideoShareBean();
        if(shortVideoShareBean != null){
            ShareContent shareContent = new ShareContent();
            // The cover is requested at 240 by 190 through ImageUrl.sizedImageUrl for the share
            // thumbnail. An empty title or description falls back to a fixed default text.
            shareContent.setImageDesc(ImageUrl.sizedImageUrl(context,shortVideo.getCoverPicUrl(),240,190, true));
            shareContent.setTitle(StringUtil.isEmpty(shortVideo.getVideoTitle()) ? "分享视频" :shortVideo.getVideoTitle() );
            shareContent.setContent(StringUtil.isEmpty(shortVideo.getDescribe()) ? "分享视频" :shortVideo.getDescribe() );
            shareContent.setTargetUrl(shortVideoShareBean.getH5ShortVideoUrl());

            //获取小程序信息
            if( !StringUtil.isEmpty(shortVideoShareBean.getWxChoiceShopCodeUrl()) &&
                    !StringUtil.isEmpty(shortVideoShareBean.getWxChoiceProgramUserName())){
                MiniProgramInfo miniProgramInfo = new MiniProgramInfo();
                miniProgramInfo.setPath(shortVideoShareBean.getWxChoiceShopCodeUrl());
                miniProgramInfo.setUserName(shortVideoShareBean.getWxChoiceProgramUserName());
                miniProgramInfo.setAppId(shortVideoShareBean.getWxChoiceAppQrCodePicUrl());
                shareContent.setMiniProgramInfo(miniProgramInfo);
            }

            // The same test picks the engine, so the mini-program engine always gets content that
            // carries MiniProgramInfo, and the plain WeChat engine never does.
            if( !StringUtil.isEmpty(shortVideoShareBean.getWxChoiceShopCodeUrl()) &&
                    !StringUtil.isEmpty(shortVideoShareBean.getWxChoiceProgramUserName())) {
                new WeChatMiniProgramShareEngine().share(context, shareContent,
                        new ShareListener() {
                            // A result code other than 0, 1 or 2 shows no toast, in this listener
                            // and in the one below.
                            @Override
                            public void onResult(int result, Platform entity) {
                                //result 0：成功，1：失败，2：取消
                                if (result == 2) {
                                    ToastUtils.showToast(context, "取消分享");
                                } else if (result == 0) {
                                    ToastUtils.showToast(context, "分享成功");
                                } else if (result == 1) {
                                    ToastUtils.showToast(context, "分享失败");
                                }

                            }
                        });
            }else{
                new WeChatShareEngine().share(context, shareContent,
                        new ShareListener() {
                            @Override
                            public void onResult(int result, Platform entity) {
                                //result 0：成功，1：失败，2：取消
                                if (result == 2) {
                                    ToastUtils.showToast(context, "取消分享");
                                } else if (result == 0) {
                                    ToastUtils.showToast(context, "分享成功");
                                } else if (result == 1) {
                                    ToastUtils.showToast(context, "分享失败");
                                }

                            }
                        });
            }
        }
    }

    /**
     * 下载并保存视频到本地
     *
     * @param context 上下文
     * @param videoUrl 保存视频的链接
     */
    private void downloadAndSave(final Context context, @NonNull final String videoUrl) {
        // The progress dialog is shown on the calling thread before subscribing, so it is already
        // visible while the IO work starts.
        if (downloadDialog == null) {
            downloadDialog = new ShorVideoDownDialog((Activity) context);
        }
        downloadDialog.setMessage("正在保存视频");
        downloadDialog.show();

        // Emits one file or one error. The download runs on Schedulers.io, while the observer
        // callbacks run on the main thread, where dialogs, toasts and the broadcast are handled.
        Observable.unsafeCreate(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    File result = downloadVideo(context, videoUrl);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // The observer receives a bare Throwable, so the real cause shows only in the
                    // printed stack trace.
                    subscriber.onError(new Throwable());
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Clears the busy flag and closes the progress dialog so that a new save can be
                // started.
                downloading = false;
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
                ToastUtils.showErrorToast(context, "保存到本地失败");
            }

            @Override
            public void onNext(File result) {
                // Asks the media scanner to index the new file so that it appears in the gallery.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(FileUtils.getFileByPath(result.getAbsolutePath()))));
                downloading = false;
                ToastUtils.showToast(context, "视频已保存到本地");
                //弹出复制分享文案
                if (shortVideo != null && (!StringUtil.isEmpty(shortVideo.getDescribe()) || !StringUtil.isEmpty(shortVideo.getShortVideoUrl()))) {
                    boolean isCopySuccess = copyToClipboard(shortVideo.getDescribe() + shortVideo.getShortVideoUrl());
                    if (isCopySuccess) {
                        if (wechatDialog == null) {
                            wechatDialog = new ShortVideoShareWechatDialog((Activity) context);
                        }
                        dismiss();
                        wechatDialog.show();
                    }
                }
                // The progress dialog is closed last, after any clipboard prompt has been opened.
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
            }
        });
    }


    /**
     * 将文本信息复制到剪贴板
     *
     * @param text 文本信息
     * @return 是否成功：true - 成功，false - 失败
     */
    private boolean copyToClipboard(String text) {
        // Any exception from the clipboard service, including one from a null manager, is
        // swallowed and reported as false.
        boolean isSuccess = false;
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            clipboard.setPrimaryClip(clip);
            isSuccess = true;
        } catch (Exception e) {
        }

        return isSuccess;
    }

    /**
     * 下载视频
     *
     * @param context  上下文
     * @param videoUrl 保存视频的链接
     * @return file
     * @throws Exception
     */
    private File downloadVideo(Context context, String videoUrl) throws Exception {
        downloading = true;
        // Any failure in the connection, the file or the stream propagates to the caller, which
        // turns it into onError.
        URL url = new URL(videoUrl);

        // 开启一个http连接
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // 连接超时
        conn.setConnectTimeout(5000);

        // 下载的文件总大小
        int totalSize = ApkDownloader.toKilobytes(conn.getContentLength());

        // 获取返回的输入流
        InputStream inStream = conn.getInputStream();

        FileParams cacheDirConfig = new FileParams();
        // The file is named by timestamp, for example 1700000000000.mp4, so repeated saves do not
        // overwrite each other.
        cacheDirConfig.setType(FileParams.TYPE_ALBUM);
        // The target directory is whatever FileUtil returns for the album type.
        File cacheDir = FileUtil.getDirectory(context, cacheDirConfig);

        // 定义下载好的文件
        File file = new File(cacheDir, System.currentTimeMillis() + ".mp4");
        FileOutputStream op = new FileOutputStream(file);

        BufferedInputStream bis = new BufferedInputStream(inStream);
        // 缓存的大小
        final int bufferLength = 1024;
        // Reads in 1024-byte chunks; the last read may be shorter, so only the bytes actually read
        // are written.
        byte[] buffer = new byte[bufferLength];
        int read;
        int downloadSize = 0;
        while ((read = bis.read(buffer)) != -1) {
            op.write(buffer, 0, read);

            // 下载进度
            downloadSize += read;
            // Progress compares kilobyte counts. For example, with totalSize 2000 and
            // downloadLength 500, progress is (500 / 2000) * 100 = 25. The totalSize > 0 check
            // skips updates when the converted total is zero or negative, which avoids dividing by
            // zero.
            int downloadLength = ApkDownloader.toKilobytes(downloadSize);

            // 更新下载进度
            if (downloadDialog != null && totalSize > 0) {
                int progress = (int) (((double) downloadLength / totalSize) * 100);
                downloadDialog.setProgress(progress);
            }
        }
        // 关闭流
        op.close();
        bis.close();
        inStream.close();

        // The returned file becomes the single onNext value in downloadAndSave.
        return file;
    }
}
