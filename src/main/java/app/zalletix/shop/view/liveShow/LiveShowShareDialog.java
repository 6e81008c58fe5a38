/*
 * Shows a bottom sheet for sharing a live show to WeChat or as a poster. Share content comes
 * either ready-made through setShareParams or built from a LiveBean by prepareShare, and it must
 * be set before a tap. Without content, the WeChat tap shows a toast and does nothing else. A
 * WeChat share uses the mini-program engine when mini-program info is set and reports the outcome
 * by toast; on success it also posts a LIVE_SHARE event. The poster tap hands the same content to
 * PosterDialog and closes this sheet.
 */
package app.zalletix.shop.view.liveShow;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;
import app.zalletix.shop.model.javabean.liveShow.LiveEventBean;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.a15843.util.ShareHelper;
import app.zalletix.a15843.view.customer.member.PosterDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;
import welrevio.umengcenter.share.engine.MiniProgramInfo;
import welrevio.umengcenter.share.engine.WeChatMiniProgramShareEngine;
import welrevio.umengcenter.share.engine.WeChatShareEngine;

import org.greenrobot.eventbus.EventBus;

public class LiveShowShareDialog extends Dialog {

    @Bind(R.id.ll_short_video_wechat_dialog)
    LinearLayout mLlShortVideoWechatDialog;
    @Bind(R.id.ll_short_video_download_dialog)
    LinearLayout mLlShortVideoDownloadDialog;

    private Context context;
    private ShareContent shareParams;

    /**
     * The dialog is pinned to the bottom at full width and content height. The download row is
     * always hidden, and the WeChat row is also hidden when the share config reports WeChat
     * disabled.
     */
    public LiveShowShareDialog(@NonNull Context context) {
        super(context, R.style.dialog_bottom);
        this.context = context;
        setContentView(R.layout.layout_short_video_share_dialog);
        ButterKnife.bind(this, this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams mWindowParams = window.getAttributes();
            mWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(mWindowParams);
        }
        mLlShortVideoDownloadDialog.setVisibility(View.GONE);

        if (!ShareHelper.buildShareConfig().isWeChatEnabled()) {
            mLlShortVideoWechatDialog.setVisibility(View.GONE);
        }
    }

    /**
     * An empty share title or summary falls back to the live title or the share content. A null
     * bean leaves the existing content unchanged.
     */
    public void prepareShare(LiveBean liveBean) {
        if (liveBean != null) {
            ShareContent shareParams = new ShareContent();
            if (!StringUtil.isEmpty(liveBean.getWxChoiceProgramUserName())) {
                MiniProgramInfo miniProgramInfo = new MiniProgramInfo();
                miniProgramInfo.setPath(liveBean.getWxChoiceShopCodeUrl());
                miniProgramInfo.setUserName(liveBean.getWxChoiceProgramUserName());
                shareParams.setMiniProgramInfo(miniProgramInfo);
            }
            if (!StringUtil.isEmpty(liveBean.getShareTitle())) {
                shareParams.setTitle(liveBean.getShareTitle());
            } else {
                shareParams.setTitle(liveBean.getLiveTitle());
            }
            if (!StringUtil.isEmpty(liveBean.getShareSummary())) {
                shareParams.setContent(liveBean.getShareSummary());
            } else {
                shareParams.setContent(liveBean.getShareContent());
            }
            shareParams.setImageDesc(liveBean.getLivePicUrl());

            // The shop name passed is empty, so this first extra never carries an @ prefix; the
            // start time follows as the second extra.
            shareParams.addExtra(formatLiveTitle(liveBean.getLiveTitle(),"",IntParser.parseInt(liveBean.getLiveStatus())));
            shareParams.addExtra(liveBean.getStartTime());
            shareParams.setShareLink(liveBean.getWxChoiceAppQrCodePicUrl());
            // A poster URL, when present, becomes the target. Otherwise a live-room URL is built:
            // live id 88 and store id 7 give the H5 base plus /liveRoom?liveId=88&storeId=7.
            if (!StringUtil.isEmpty(liveBean.getWxChoiceShopPosterUrl())) {
                shareParams.setTargetUrl(liveBean.getWxChoiceShopPosterUrl());
            } else {
                String h5Url = SessionManager.getH5Url() + "/liveRoom?liveId="
                        + liveBean.getLiveId() + "&storeId=" + SessionManager.currentUser.getStoreId();
                shareParams.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(h5Url));
            }
            setShareParams(shareParams);
        }
    }

    /**
     * Null is ignored, so earlier content stays in effect.
     */
    public void setShareParams(ShareContent shareParams) {
        if (shareParams != null)
            this.shareParams = shareParams;
    }

    /**
     * Types 1 to 3 get a status phrase: 3 reads 正在播, while 1 and 2 read 即将开播, each wrapping the
     * title in “ ”, with "@ name " in front when a shop name is given. Any other type returns the
     * title alone, and an empty title returns an empty string. For example, title Sale with an
     * empty shop name and type 3 gives 正在播：“Sale”.
     */
    public String formatLiveTitle(String liveTitle,String shopNmae,int liveType) {
        if (StringUtil.isEmpty(liveTitle)) {
            return "";
        }
        StringBuilder sbName = new StringBuilder();
        if (liveType == 1 || liveType == 2 || liveType == 3) {
            if (!StringUtil.isEmpty(shopNmae)) {
                sbName.append("@").append(" ").append(StringUtil.formatName(shopNmae)).append(" ");
            }
            if (liveType == 3) {
                sbName.append("正在播：“");
            } else {
                sbName.append("即将开播：“");
            }
            sbName.append(liveTitle).append("”");
        } else {
            sbName.append(liveTitle);
        }
        return sbName.toString();
    }

    @OnClick({R.id.ll_short_video_wechat_dialog, R.id.ll_short_video_poster_dialog, R.id.iv_short_video_download_dialog_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_short_video_wechat_dialog:

                doShare();
                break;
            case R.id.ll_short_video_poster_dialog:
                int posterType = 4;
                // The sheet dismisses itself right after opening the poster dialog.
                new PosterDialog(context, 0.786f).showPoster(shareParams, posterType);
                dismiss();
                break;
            case R.id.iv_short_video_download_dialog_close:
                dismiss();
                break;
        }
    }

    private void doShare() {
        if (shareParams == null) {
            ToastUtils.show(context, "分享数据为空");
            return;
        }
        ShareListener listener = new ShareListener() {
            @Override
            public void onResult(int i, Platform platform) {
                // Result 0 means success, 1 failure and 2 cancel; any other code is ignored.
                if (i == 2) {
                    ToastUtils.show(context, "取消分享");
                } else if (i == 0) {
                    ToastUtils.show(context, "分享成功");
                    //通知分享成功
                    EventBus.getDefault().post(new LiveEventBean(2, "LIVE_SHARE"));
                } else if (i == 1) {
                    ToastUtils.show(context, "分享失败");
                }
            }
        };
        // When mini-program info is set, the mini-program engine is used.
        // Otherwise a plain WeChat share is sent.
        if (shareParams.getMiniProgramInfo() == null) {
            new WeChatShareEngine().share(context, shareParams, listener);
        } else {
            new WeChatMiniProgramShareEngine().share(context, shareParams, listener);
        }
    }

}
