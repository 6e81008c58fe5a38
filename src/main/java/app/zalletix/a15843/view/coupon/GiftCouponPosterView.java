/*
 * Builds a gift coupon poster: the constructor inflates layout_gift_coupon_poster_view into this
 * view and binds its fields, and setData fills them from a ShareContent. Text fields are set at
 * once, while the coupon image and the code image load asynchronously through ImageLoader, with a
 * fallback bitmap when the coupon link is empty or fails to load. getPrintLayout hands out the
 * content layout, and release unbinds the fields, so setData belongs between construction and
 * release.
 */
package app.zalletix.a15843.view.coupon;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.customer.member.PosterBaseView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.callback.LoadCallback;
import com.sylarix.androidframe.common.text.StringUtil;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.engine.MiniProgramInfo;

/**
 * 礼品券海报
 */
public class GiftCouponPosterView extends PosterBaseView {

    /**
     * Kept for the ImageLoader.loadBitmap call in setData.
     */
    private Context context;
    private boolean destroyed;
    @Bind(R.id.iv_gift_coupon_head)
    ImageView ivGiftCouponHead;
    @Bind(R.id.tv_gift_coupon_customer_name)
    TextView tvGiftCouponCustomerName;
    @Bind(R.id.tv_gift_coupon_customer_content)
    TextView tvGiftCouponCustomerContent;
    @Bind(R.id.iv_gift_coupon)
    RoundedImageView ivGiftCoupon;
    @Bind(R.id.tv_gift_coupon_title)
    TextView tvGiftCouponTitle;
    @Bind(R.id.iv_gift_coupon_code)
    ImageView ivGiftCouponCode;
    @Bind(R.id.tv_gift_coupon_business_name)
    TextView tvGiftCouponBusinessName;
    @Bind(R.id.base_sv)
    ScrollView baseSv;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.ll_gift_coupon_code)
    LinearLayout llGiftCouponCode;

    /**
     * Both shorter constructors reach the three-argument one, with null attributes and default
     * style 0.
     */
    public GiftCouponPosterView(Context context) {
        this(context, null);
    }

    public GiftCouponPosterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftCouponPosterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.context = context;
        // The layout must be inflated into this view before ButterKnife.bind, which looks the ids
        // up among its children.
        inflate(context, R.layout.layout_gift_coupon_poster_view, this);
        ButterKnife.bind(this);
    }


    /**
     * shareData is used at once, so it must not be null. The mini-program id string is loaded as a
     * circular head image with a default customer placeholder, the webpage URL is shown as the
     * customer name and the mini-program path as the business name.
     */
    @Override
    public void setData(final ShareContent shareData) {
        ImageLoader.getInstance().loadCircleWithPlaceholder(shareData.getMiniProgramId(),R.drawable.img_default_customer,ivGiftCouponHead);
        StringUtil.setText(tvGiftCouponCustomerContent,shareData.getIconUrl());//分享语
        StringUtil.setText(tvGiftCouponCustomerName,shareData.getWebpageUrl());
        StringUtil.setText(tvGiftCouponBusinessName,shareData.getMiniProgramPath());
        StringUtil.setText(tvGiftCouponTitle,shareData.getPath());//券名称
        // An empty share link skips loading and shows the no-network image; a failed load below
        // falls back to the same image.
        if (StringUtil.isEmpty(shareData.getShareLink())){
            showBitmap(ImageUtils.getBitmap(R.drawable.image_base_no_net), ivGiftCoupon, baseSv, false);
        }else {
            ImageLoader.getInstance().loadBitmap(context, shareData.getShareLink(), new LoadCallback() {
                @Override
                public void onBitmapLoaded(String url, Bitmap bitmap) {
                    showBitmap(bitmap, ivGiftCoupon, baseSv, false);
                }
                @Override
                public void onLoadFailed(String url) {
                    Bitmap defaultBit = ImageUtils.getBitmap(R.drawable.image_base_no_net);
                    showBitmap(defaultBit, ivGiftCoupon, baseSv, false);
                }
            });
        }
        // The code block is only changed when mini-program info exists; when its app id is empty the
        // block is hidden and no image is loaded.
        final MiniProgramInfo mMiniProgramInfo = shareData.getMiniProgramInfo();
        if (mMiniProgramInfo != null){
            llGiftCouponCode.setVisibility(StringUtil.isEmpty(mMiniProgramInfo.getAppId())?GONE:VISIBLE);
            if (!StringUtil.isEmpty(mMiniProgramInfo.getAppId())){
                // The app id string is passed to ImageLoader as the source of the code image.
                ImageLoader.getInstance().loadImage(mMiniProgramInfo.getAppId(),ivGiftCouponCode);
            }

        }

    }

    /**
     * Supplies ll_content, not the outer scroll view, as the printable layout.
     */
    @Override
    protected View getPrintLayout () {
        return llContent;
    }

    /**
     * Marks the view destroyed and unbinds, leaving the bound fields null.
     */
    @Override
    public void release () {
        this.destroyed = true;
        ButterKnife.unbind(this);
    }
}
