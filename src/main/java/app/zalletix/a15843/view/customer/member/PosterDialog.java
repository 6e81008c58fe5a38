/*
 * A poster share dialog: it shows a generated poster over a full-width window and lets the user
 * save it to the album or share a screenshot of it through WeChat, WeChat Moments, QQ or Weibo.
 * showPoster first asks for the storage permission group, and only once that is granted does
 * createPosterView build the poster view for the requested type, fill it with the ShareContent and
 * show the dialog. Save and share clicks both capture the poster's print view as a Bitmap; share
 * clicks pass it to a share engine, whose result codes become toasts. Dismissing releases and
 * removes the poster view, so the next showPoster starts from scratch.
 */
package app.zalletix.a15843.view.customer.member;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.coupon.GiftCouponPosterView;
import app.zalletix.a15843.view.shortvideo.ShortVideoShareView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.common.image.BitmapUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.permission.PermissionGroups;
import com.sylarix.androidframe.permission2.PermissionManager;
import com.sylarix.androidframe.permission.base.PermissionRequester;

import app.zalletix.a15843.util.ShareHelper;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.PlatformRules;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;
import welrevio.umengcenter.share.engine.QqEngine;
import welrevio.umengcenter.share.engine.WeChatCircleShareEngine;
import welrevio.umengcenter.share.engine.WeChatShareEngine;
import welrevio.umengcenter.share.engine.SinaEngine;

/**
 * 海报分享弹窗
 */

public class PosterDialog extends Dialog implements View.OnClickListener {
    /** 小程序推广*/
    public static final int TYPE_WX_SMALL_PROMOTE = 1;
    /** 短视频*/
    public static final int TYPE_SHORT_VIDEO = 2;
    /** 礼券*/
    public static final int TYPE_GIFT_COUPON = 3;
    /** 开播*/
    public static final int TYPE_LIVE_SHOW = 4;

    /**
     * Set only by the float constructor, and used for inflation, toasts, the permission request
     * and the share engines.
     */
    private Context context;

    /**
     * The fraction of the screen width given to the poster area, 0.878 unless a positive ratio is
     * passed to the constructor.
     */
    public static float widthRatio = 0.878f;

    private RelativeLayout infoLayout ;
    private TextView qqTextView,weiboTextView,saveTextView;

    /**
     * The poster now inside infoLayout; null until createPosterView builds one and again after
     * each dismiss.
     */
    private PosterBaseView currentView;
    /**
     * Holds the content from showPoster, and is replaced on each share click by a new object that
     * carries only the screenshot.
     */
    private ShareContent shareContent = new ShareContent();


    /**
     * Result code 0 shows a success toast, 1 a failure toast and 2 a cancel toast; any other code
     * shows nothing.
     */
    private ShareListener shareListener = new ShareListener() {
        @Override
        public void onResult(int i, Platform platform) {
            if (i == 0) {
                ToastUtils.show(context, "分享成功");
            }else if(i == 1){
                ToastUtils.show(context, "分享失败");
            }else if(i == 2){
                ToastUtils.show(context, "取消分享");
            }
        }
    };


    public PosterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Passes 0, which fails the greater-than-zero test, so widthRatio keeps its current value.
     */
    public PosterDialog(@NonNull Context context) {
        this(context, 0.0f);
    }

    /**
     * Of the three constructors, only this path sets context and calls initView, on the
     * full-screen dialog style.
     */
    public PosterDialog(@NonNull Context context, float widthRatio) {
        this(context, R.style.dialog_fullscreen);
        this.context = context;
        if(widthRatio>0){
            this.widthRatio = widthRatio;
        }
        initView();
    }

    /**
     * Makes the window transparent, full width and as tall as its content, and turns off back-key
     * and outside-touch cancelling, so the close icon, which calls dismiss, is the way out offered
     * here.
     */
    private void initView() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparents);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_poster, null);
        setContentView(view);
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        infoLayout = (RelativeLayout) view.findViewById(R.id.info_rl);
        // The poster area is widthRatio times ScreenUtils.getScreenWidth(), centred by giving half the leftover as the
        // left margin. With 0.878 and a value of 1080: width 948, margin (1080 - 948) / 2 = 66.
        int width = (int) (widthRatio * ScreenUtils.getScreenWidth());
        RelativeLayout.LayoutParams infoLayoutParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoLayoutParams.setMargins((ScreenUtils.getScreenWidth()-width)/2, 0, 0, 0);
        infoLayout.setLayoutParams(infoLayoutParams);

        View wechatView = view.findViewById(R.id.wechat_tv);
        View circleView = view.findViewById(R.id.circle_tv);
        qqTextView = (TextView) view.findViewById(R.id.qq_tv);
        weiboTextView = (TextView) view.findViewById(R.id.weibo_tv);
        saveTextView = (TextView) view.findViewById(R.id.save_tv);
        // Entries for platforms that the share rules turn off are hidden, and the single WeChat
        // rule hides both the friend and the Moments entry.
        PlatformRules mPlatformRule = ShareHelper.buildShareConfig();
        if(!mPlatformRule.isWeChatEnabled()){
            wechatView.setVisibility(View.GONE);
            circleView.setVisibility(View.GONE);
        }

        if(!mPlatformRule.isQqEnabled()){
            qqTextView.setVisibility(View.GONE);
        }

        if(!mPlatformRule.isWeiboEnabled()){
            weiboTextView.setVisibility(View.GONE);
        }

        // The close and save icons and all four share entries route to onClick.
        view.findViewById(R.id.close_iv).setOnClickListener(this);
        view.findViewById(R.id.save_tv).setOnClickListener(this);

        wechatView.setOnClickListener(this);
        circleView.setOnClickListener(this);
        qqTextView.setOnClickListener(this);
        weiboTextView.setOnClickListener(this);

        // Releasing the poster, removing it from infoLayout and clearing currentView means the
        // next createPosterView builds a new view for whatever type it is given.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(currentView != null){
                    currentView.release();
                    infoLayout.removeView(currentView);
                    currentView = null;
                }
            }
        });

    }

    /**
     * 申请权限成功后显示对应类型的海报
     */
    public void showPoster(ShareContent shareContent,int posterType){
        // The poster is built only after the storage permission group is granted; on cancel the
        // user gets a toast and no dialog is shown.
        new PermissionManager.Builder(context)
                .setRequester(new PermissionRequester() {
                    @Override
                    public void startRequest() {
                        createPosterView(shareContent,posterType);
                    }

                    @Override
                    public void cancelRequest() {
                        ToastUtils.show(context, "权限请求失败");
                    }
                }).build().requestPermissions(new String[][]{PermissionGroups.STORAGE});
    }


    /**
     * Does nothing if the dialog is already showing or the content is null, and otherwise stores
     * the content for later use.
     */
    private void createPosterView(ShareContent shareContent,int posterType) {
        if(isShowing()){
            return;
        }
        if(shareContent==null){
            return;
        }
        this.shareContent = shareContent;

        // An existing poster view is refilled and shown again, and posterType is not looked at on
        // this branch.
        if(currentView!=null){
            currentView.setData(shareContent);
            show();
        }else{
            // Every known type adds its view to infoLayout and hides QQ and Weibo, and nothing
            // here shows them again, so only the WeChat entries and save remain. An unknown type
            // leaves currentView null, and the dialog then shows with an empty poster area.
            switch (posterType){
                case TYPE_WX_SMALL_PROMOTE:
                    qqTextView.setVisibility(View.GONE);
                    weiboTextView.setVisibility(View.GONE);
                    WxSmallPromoteView wxSmallPromoteView = new WxSmallPromoteView(context);

                    infoLayout.addView(wxSmallPromoteView);
                    currentView = wxSmallPromoteView;
                    break;
                case TYPE_SHORT_VIDEO:
                    ShortVideoShareView shortVideoShareView = new ShortVideoShareView(context);

                    infoLayout.addView(shortVideoShareView);
                    qqTextView.setVisibility(View.GONE);
                    weiboTextView.setVisibility(View.GONE);
                    // For short videos, the save entry's top icon is swapped and its other sides
                    // are left empty.
                    saveTextView.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_xbxc,0, 0);
                    currentView = shortVideoShareView;
                    break;
                case TYPE_GIFT_COUPON:
                    GiftCouponPosterView giftCouponView = new GiftCouponPosterView(context);

                    infoLayout.addView(giftCouponView);
                    qqTextView.setVisibility(View.GONE);
                    weiboTextView.setVisibility(View.GONE);
                    currentView = giftCouponView;
                    break;
                case TYPE_LIVE_SHOW:
                    LiveShowPosterView liveShowPosterView = new LiveShowPosterView(context);
                    infoLayout.addView(liveShowPosterView);
                    qqTextView.setVisibility(View.GONE);
                    weiboTextView.setVisibility(View.GONE);
                    currentView = liveShowPosterView;
                    break;
            }

            if(currentView != null){
                // The data is set after the view has been added to infoLayout, so the poster fills
                // an attached view.
                currentView.setData(shareContent);

            }
            show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.save_tv:
                // Captures the print view at its current size and writes it to the album.
                saveBitmap(getPrintView());
                break;
            default:
                // Any other clicked view is a share entry. With no poster, or when the capture
                // returns null, a toast is shown and nothing is shared.
                int id = v.getId();
                Bitmap shareBitmap = null;
                if(currentView!=null){
                    shareBitmap = BitmapUtil.captureView(getPrintView(),getPrintView().getWidth(), getPrintView().getHeight());
                }
                if(shareBitmap == null){
                    ToastUtils.show(context, "图片生成失败");
                    break;
                }
                // A new ShareContent holding only the screenshot is sent, so the fields passed to
                // showPoster are not part of the share; the engine is picked by the clicked view's
                // id.
                shareContent = new ShareContent();
                shareContent.setThumbnail(shareBitmap);

                if (id == R.id.wechat_tv) {
                    new WeChatShareEngine().share(context, shareContent, shareListener);
                }else if (id == R.id.circle_tv) {
                    new WeChatCircleShareEngine().share(context, shareContent, shareListener);
                }else if (id == R.id.qq_tv) {
                    new QqEngine().share(context, shareContent, shareListener);
                }else if (v.getId() == R.id.weibo_tv) {
                    new SinaEngine().share(context, shareContent, shareListener);
                }
                break;
        }
    }

    /**
     * Returns the sub-layout given by getPrintLayout, or the whole poster when that is null;
     * currentView must be non-null.
     */
    private View getPrintView() {
        return currentView.getPrintLayout()==null?currentView:currentView.getPrintLayout();
    }

    /**
     * Saves to the album directory as goodsshare_ followed by the current milliseconds and .jpg.
     * Returns the path on success and an empty string when the capture or the write fails.
     */
    private String saveBitmap(View printView) {
        String imgPath = "";
        Bitmap bitmap = BitmapUtil.captureView(printView, printView.getWidth(), printView.getHeight());
        if (bitmap == null) {
            ToastUtils.show(context, "图片生成失败");
        } else {
            com.sylarix.androidframe.common.file.FileParams fileConfig = new com.sylarix.androidframe.common.file.FileParams();
            fileConfig.setType(com.sylarix.androidframe.common.file.FileParams.TYPE_ALBUM);
            imgPath = com.sylarix.androidframe.common.file.FileUtil.getDirectory(context, fileConfig).getAbsolutePath() + "/goodsshare_" + System.currentTimeMillis() + ".jpg";
            boolean isSuccess = ImageUtils.save(bitmap, imgPath, Bitmap.CompressFormat.JPEG);
            if (isSuccess) {
                ToastUtils.show(context, "保存成功！");
                // The media scanner broadcast makes the new file show up in gallery apps.
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(FileUtils.getFileByPath(imgPath))));
            } else {
                ToastUtils.show(context, "保存失败，请重试！");
                imgPath = "";
            }
        }
        return imgPath;
    }
}
