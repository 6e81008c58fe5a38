/*
 * Poster layout for a short video: it inflates layout_short_video_share_view, binds its views and
 * fills them from a ShareContent through setData. The cover, nickname, description and avatar come
 * from ShareContent fields reused for those values. The code area shows either an image loaded
 * from the mini-program app id or a QR code generated for the target URL. getPrintLayout gives
 * rlContent to the PosterBaseView parent. release marks the view released and unbinds it, so late
 * image callbacks stop writing to it.
 */
package app.zalletix.a15843.view.shortvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.customer.member.PosterBaseView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.callback.LoadCallback;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.display.DimensionUtil;

import java.lang.ref.WeakReference;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.engine.MiniProgramInfo;

public class ShortVideoShareView extends PosterBaseView {

    @Bind(R.id.iv_short_video_share)
    ImageView ivShortVideoShare;
    @Bind(R.id.iv_short_video_share_code)
    ImageView ivShortVideoShareCode;
    @Bind(R.id.ll_short_video_share_code)
    LinearLayout llShortVideoShareCode;

    @Bind(R.id.iv_short_video_share_head)
    ImageView ivShortVideoShareHead;
    @Bind(R.id.tv_short_video_share_name)
    TextView tvShortVideoShareName;
    @Bind(R.id.ll_short_video_share)
    LinearLayout llShortVideoShare;
    @Bind(R.id.tv_short_video_share_content)
    TextView tvShortVideoShareContent;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    @Bind(R.id.base_sv)
    ScrollView baseSv;

    /**
     * Kept for image loading and dp conversion in setData.
     */
    private Context context;

    /**
     * A weak reference, so the QR logo load does not on its own keep the code image view alive.
     */
    private WeakReference<ImageView> codeImageRef;

    /**
     * Set by release. The cover load callbacks return early once it is true, because unbind has
     * nulled the view fields by then.
     */
    private boolean released;

    public ShortVideoShareView(Context context) {
        this(context, null);
    }

    public ShortVideoShareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflates into this view itself, so ButterKnife.bind(this) then finds the ids among the
        // inflated children.
        inflate(context, R.layout.layout_short_video_share_view, this);
        ButterKnife.bind(this);
    }

    @Override
    public void setData(ShareContent shareContent) {
        codeImageRef = new WeakReference<>(ivShortVideoShareCode);

        //设置视频封面图片
        if (StringUtil.isEmpty(shareContent.getShareLink())) {
            // An empty cover link uses the no-network placeholder at once instead of starting a
            // load.
            Bitmap bitmap = ImageUtils.getBitmap(R.drawable.image_base_no_net);
            showBitmap(bitmap, ivShortVideoShare, baseSv, true);
        } else {
            ImageLoader.getInstance().loadBitmap(context, shareContent.getShareLink(),
                    new LoadCallback() {
                        @Override
                        public void onBitmapLoaded(String url, final Bitmap bitmap) {
                            if (released) {
                                return;
                            }
                            showBitmap(bitmap, ivShortVideoShare, baseSv, true);
                        }

                        @Override
                        public void onLoadFailed(String url) {
                            if (released) {
                                return;
                            }
                            Bitmap bitmap = ImageUtils.getBitmap(R.drawable.image_base_no_net);
                            showBitmap(bitmap, ivShortVideoShare, baseSv, true);
                        }
                    });
        }
        //设置用户名称
        StringUtil.setText(tvShortVideoShareName, shareContent.getMiniProgramPath());
        //设置标语
        StringUtil.setText(tvShortVideoShareContent, shareContent.getContent());
        //设置用户头像图片
        ImageLoader.getInstance().loadCircleWithPlaceholder(shareContent.getMiniProgramId(), R.drawable.img_default_customer, ivShortVideoShareHead);

        //有小程序信息时显示小程序码
        MiniProgramInfo miniProgramInfo = shareContent.getMiniProgramInfo();
        if(miniProgramInfo != null){
            // The code area is hidden when the app id is empty; otherwise the app id is loaded as
            // an image URL into the code view.
            llShortVideoShareCode.setVisibility(StringUtil.isEmpty(miniProgramInfo.getAppId()) ? GONE : VISIBLE);
            if(!StringUtil.isEmpty(miniProgramInfo.getAppId())) {
                //设置二维码图片
                ImageLoader.getInstance().loadImage(miniProgramInfo.getAppId(), ivShortVideoShareCode);
            }
        }else {
            // Without mini-program info, an empty target URL hides the code area and no QR code is
            // generated.
            llShortVideoShareCode.setVisibility(StringUtil.isEmpty(shareContent.getTargetUrl()) ? GONE : VISIBLE);
            if (!StringUtil.isEmpty(shareContent.getTargetUrl())) {
                //生成二维码
                QrImageCreator qrImageCreator = new QrImageCreator();
                // The QR code is 74 dp square, converted to pixels for the current screen density.
                qrImageCreator.setQrSize(DimensionUtil.dip2px(context, 74.0F), DimensionUtil.dip2px(context, 74.0F));
                qrImageCreator.showQrCodeWithMargin(shareContent.getTargetUrl(), ivShortVideoShareCode);
                //海报二维码显示LOGO
                if (AppCache.isShowLogoInPoster() && !StringUtil.isEmpty(SessionManager.getUser().getBusinessLogo())) {
                    // With the logo option enabled and a business logo present, the logo variant
                    // is produced through the weak reference to the code view; otherwise the plain
                    // QR is shown. 500 is passed to the creator unchanged.
                    qrImageCreator.loadLogoAndShow(context, shareContent.getTargetUrl(), 500, SessionManager.getUser().getBusinessLogo(), codeImageRef);
                } else {
                    qrImageCreator.showQrCodeWithMargin(shareContent.getTargetUrl(), ivShortVideoShareCode);
                }
            }
        }
    }

    @Override
    protected View getPrintLayout() {
        // rlContent is the region handed to the base class as the print layout.
        return rlContent;
    }

    @Override
    public void release() {
        // released is set before unbinding, so a callback that arrives afterward sees it and skips
        // the views that are now null.
        released = true;
        ButterKnife.unbind(this);
    }
}
