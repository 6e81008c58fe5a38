/*
 * Shows a once-card module as an advertisement image above a horizontal list in the inherited
 * mRvCards. onBindCard sizes the image in one of two ways. With no stored ad height, it loads the
 * picture for screen width by maxAdHeight. Otherwise it scales the stored height to the screen and
 * sets the image view to that height before loading. A click on the image either calls
 * openMoreActivity or hands the inherited bannerAd to AdClickHandler.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.shop.R;
import app.zalletix.shop.utils.EdgeSpacingDecoration;

import butterknife.Bind;

import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;

import app.zalletix.a15843.view.customizedView.AdClickHandler;
import app.zalletix.a15843.util.LayoutListeners;

public class MyCardAdAndCardViewHolder extends AbsOnceCardViewHolder {
    @Bind(R.id.mycard_ad_and_mycard_ad_iv)
    ImageView mIvAd;
    @Bind(R.id.mycard_ad_and_mycard_ad_container_rl)
    RelativeLayout mRlAdContainer;
    /**
     * Height passed to ImageUrl.sizedImageUrl when the card stores no ad height. The image view
     * itself is not resized in that case.
     */
    private static final int maxAdHeight = 524;
    /**
     * Read once in the constructor and used as the requested width for every ad image URL.
     */
    private int screenWidth;

    public MyCardAdAndCardViewHolder(View itemView) {
        super(itemView, 10001);
        screenWidth = ScreenUtils.getScreenWidth();
    }

    @Override
    RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRvCards.setLayoutManager(layoutManager);
        return layoutManager;
    }

    @Override
    void setupViews() {
        // The spacing of 14 and the current itemCount are passed by value, so later changes to
        // itemCount do not reach the decoration.
        mRvCards.addItemDecoration(new EdgeSpacingDecoration(14, itemCount));
    }


    @Override
    protected void onBindCard() {
    /*广告图片拉伸高度需要与真实高度一致，所以当不一样时需要计算当前实际显示应该展示的高度并重新加载*/
        final String adUrl = cardBean.getAdvertisementPicUrl();
        // Shown again here, since a recycled holder may have hidden it for a card without an ad.
        mRlAdContainer.setVisibility(View.VISIBLE);
        // A height of 0 means none was set, so the default maximum height is used.
        if (cardBean.getAdvertisementHeight() == 0) {
            // Without an ad URL the whole container is hidden, so no empty image area remains.
            if (StringUtil.isEmpty(adUrl)) {
                mRlAdContainer.setVisibility(View.GONE);
            } else {
                String loadUrl = ImageUrl.sizedImageUrl(context, adUrl, screenWidth, maxAdHeight, true);
                ImageLoader.getInstance().loadWithPlaceholder(loadUrl, R.drawable.list_loading_goods2, mIvAd);
            }
        } else {
            // The stored height is scaled by screen width / 750. On a 1080-pixel screen, a stored
            // 300 becomes 1080 / 750 * 300 = 432, truncated to int.
            int actualHeight = cardBean.getAdvertisementHeight();
            //当前图片控件的高度
            int parentHeight = mIvAd.getLayoutParams().height;
            //根据统一的尺寸，计算真实高度
            final int imageHeight = (int) (DimensionUtil.getScreenWidth(context) / 750F * actualHeight);
            // The image view gets new params of full width and the scaled height, which replace
            // its earlier params.
            android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(
                    android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight);
            mIvAd.setLayoutParams(layoutParams);
            // If the new height changes the layout, the image is loaded once layout finishes, at
            // the final size. The listener from the previous bind is removed before the new one is
            // added.
            LayoutListeners.replace(mIvAd, R.id.mycard_ad_and_mycard_ad_iv, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Inside the listener, an empty URL hides the container instead of loading.
                    if (!StringUtil.isEmpty(adUrl)) {
                        String loadUrl = ImageUrl.sizedImageUrl(context, adUrl, screenWidth, imageHeight, true);
                        ImageLoader.getInstance().loadWithPlaceholder(loadUrl, R.drawable.list_loading_goods2, mIvAd);
                    } else {
                        mRlAdContainer.setVisibility(View.GONE);
                    }
                }
            });
            // parentHeight was read before the params were replaced. When it already equals the
            // scaled height, the image is loaded at once rather than left to the listener.
            if (parentHeight == imageHeight) {
                String loadUrl = ImageUrl.sizedImageUrl(context, adUrl, screenWidth, imageHeight, true);
                ImageLoader.getInstance().loadWithPlaceholder(loadUrl, R.drawable.list_loading_goods2, mIvAd);
            }
        }
        // Set on each bind, replacing the last card's listener. It reads bannerAd when clicked,
        // not when bound.
        mIvAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bannerAd.getAdvertisementType() == 0){
                    openMoreActivity();
                }else
                    AdClickHandler.handleClick(context,bannerAd);
            }
        });
    }
}
