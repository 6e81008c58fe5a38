/*
 * Renders the member-card promotion poster: a picture sized from the screen width, an optional
 * shop logo and name overlay, and a QR image with its hint. All three constructors funnel into the
 * three-argument one, which inflates and binds the layout. setData chooses between the built-in
 * background with the logged-in user's shop logo and name, or a remote image from the share link.
 * It shows the QR view and hint only when a target URL is present.
 */
package app.zalletix.a15843.view.customer.member;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.common.text.StringUtil;

import java.lang.ref.WeakReference;

import welrevio.umengcenter.share.ShareContent;

public class WxSmallPromoteView extends PosterBaseView {
    @Bind(R.id.pic_iv)
    ImageView mPicIv;
    @Bind(R.id.businessid_logo_iv)
    ImageView mBusinessidLogoIv;
    @Bind(R.id.businessid_name_tv)
    TextView mBusinessidNameTv;
    @Bind(R.id.qrcode_iv)
    ImageView mQrcodeIv;
    @Bind(R.id.qrcode_hint_tv)
    TextView mQrcodeHintTv;

    private Context context;
    private boolean released;

    public WxSmallPromoteView(Context context) {
        this(context, null);
    }

    public WxSmallPromoteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WxSmallPromoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_poster_wxsmall, this);
        ButterKnife.bind(this);
    }

    private WeakReference<ImageView> qrcodeRef;

    @Override
    public void setData(ShareContent shareContent) {
        qrcodeRef = new WeakReference<>(mQrcodeIv);
        // The picture is widthRatio of the screen width and 1.08 times as tall. For example, 864
        // px wide gives 933 px high, since 933.12 is truncated.
        int imageWidth = (int) (ScreenUtils.getScreenWidth() * PosterDialog.widthRatio);
        float heightRatio = 1.08F;
        int imageHeigh = (int) (imageWidth * heightRatio);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeigh);
        mPicIv.setLayoutParams(layoutParams);
        // Without a share link, the built-in drawable is shown and the logo is offset 14% of the
        // picture width from the left and 45% of its height from the top. This branch calls
        // methods on SessionManager.getUser(), so it expects a logged-in user.
        if (StringUtil.isEmpty(shareContent.getShareLink())) {
            mPicIv.setImageResource(R.drawable.img_tanchuang);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBusinessidLogoIv.getLayoutParams();
            lp.leftMargin = (int) (imageWidth * 0.14f);
            lp.topMargin = (int) (imageHeigh * 0.45);
            mBusinessidLogoIv.setVisibility(View.VISIBLE);
            mBusinessidNameTv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadCircle(SessionManager.getUser().getBusinessLogo(),mBusinessidLogoIv);
            mBusinessidNameTv.setText(SessionManager.getUser().getBusinessName()+"会员卡");
        } else {
            // With a share link, that URL is loaded with rounded top corners (radius argument 8)
            // and the built-in drawable as placeholder, and the logo and name are hidden.
            ImageLoader.getInstance().loadBorderRoundedImage(shareContent.getShareLink(), 8, R.drawable.img_tanchuang, RoundedCornersTransformation.CornerType.TOP, mPicIv);
            mBusinessidLogoIv.setVisibility(View.GONE);
            mBusinessidNameTv.setVisibility(View.GONE);
        }
        // The target URL is loaded as an image into the QR view rather than encoded into a QR
        // code. An empty URL hides both the QR view and its hint.
        if (StringUtil.isEmpty(shareContent.getTargetUrl())) {
            mQrcodeIv.setVisibility(View.GONE);
            mQrcodeHintTv.setVisibility(View.GONE);
        } else {
            mQrcodeIv.setVisibility(View.VISIBLE);
            mQrcodeHintTv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(shareContent.getTargetUrl(), mQrcodeIv);
        }
    }

    @Override
    public void release() {
        // After unbind the bound fields are null, so setData must not run after release.
        this.released = true;
        ButterKnife.unbind(this);
    }

}
