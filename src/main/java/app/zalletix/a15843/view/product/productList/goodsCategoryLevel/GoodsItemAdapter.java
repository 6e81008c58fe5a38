/*
 * Binds each GoodsBean into a row built from one layout resource: thumbnail, optional video badge,
 * state badge, trade-type tag, title, discount view and price. The layout holds two price blocks,
 * and the flag set by setHasAddCarStyle picks which one is shown and whether a cart icon appears.
 * bindPrice then fills the chosen block from the member price label, SVIP label, member price and
 * price.
 */
package app.zalletix.a15843.view.product.productList.goodsCategoryLevel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.GoodsTagManager;
import app.zalletix.shop.utils.PriceFormatUtils;
import app.zalletix.a15843.view.customizedView.DiscountView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class GoodsItemAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    private boolean hasAddCarStyle;

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        bindGoods(helper, item);
    }

    public GoodsItemAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        // Assigns the base adapter's mContext so that bindGoods can resolve the badge and cart
        // drawables.
        this.mContext=context;
    }

    /**
     * 绑定商品数据
     *
     * @param helper    条目的 ViewHolder
     * @param goods     商品
     */
    protected void bindGoods(BaseViewHolder helper, GoodsBean goods) {
        ImageView goodsIv = helper.getView(R.id.item_goods_iv);
        String imageUrl = goods.getPicUrl();
        // The picture URL is turned into a thumbnail URL with size 400 before loading, with the
        // default goods drawable shown until it arrives.
        String url = ImageUrl.thumbnailUrl(App.getInstance(), imageUrl, 400);
        ImageLoader.getInstance().loadWithPlaceholder(url, R.drawable.ic_goods_default, goodsIv);

        ImageView goodsVideoIv = helper.getView(R.id.goods_video_iv);
        // The video badge needs both the AppCache live-account check and a non-empty icon URL;
        // otherwise it is set to GONE so a recycled row drops an earlier item's badge.
        if (AppCache.isLiveAccountSufficient() && !StringUtils.isEmpty(goods.getVideoIconUrl())) {
            goodsVideoIv.setVisibility(VISIBLE);
            ImageLoader.getInstance().loadWithPlaceholder(goods.getVideoIconUrl(), R.drawable.ic_goods_video_default, goodsVideoIv);
        } else {
            goodsVideoIv.setVisibility(GONE);
        }

        // 商品下架
        if (goods.getItemStatus() == 1) {
            // Status 1 and status 2 each set their own badge drawable, and any other status hides
            // the badge.
            helper.setVisible(R.id.goods_state, true)
                    .setImageDrawable(R.id.goods_state, ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
        } else if(goods.getItemStatus() == 2){
            helper.setVisible(R.id.goods_state, true)
                    .setImageDrawable(R.id.goods_state, ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
        } else {
            helper.setVisible(R.id.goods_state, false);
        }

        ImageView nationalTagIv = helper.getView(R.id.item_national_tag);
        String bondedIconUrl = GoodsTagManager.getInstance().getBondedIcon();
        String directMailIconUrl = GoodsTagManager.getInstance().getDirectMailIcon();
        // The tag follows the trade type: 1 uses the bonded icon and its size, 2 uses the
        // direct-mail icon and its size. The tag is hidden when the type is neither or the
        // matching icon URL is empty.
        if (1 == goods.getItemTradeType() && !StringUtils.isEmpty(bondedIconUrl)) {
            nationalTagIv.setVisibility(VISIBLE);
            GoodsTagManager.getInstance().applyBondedIconSize(nationalTagIv.getLayoutParams());
            ImageLoader.getInstance().loadWithPlaceholder(bondedIconUrl, -1, nationalTagIv);
        } else if (2 == goods.getItemTradeType() && !StringUtils.isEmpty(directMailIconUrl)){
            nationalTagIv.setVisibility(VISIBLE);
            GoodsTagManager.getInstance().applyDirectMailIconSize(nationalTagIv.getLayoutParams());
            ImageLoader.getInstance().loadWithPlaceholder(directMailIconUrl, -1, nationalTagIv);
        } else {
            nationalTagIv.setVisibility(GONE);
        }

        //商品标题
        TextView titleTextView = helper.getView(R.id.item_goods_title_tv);
        // Pre-sale goods get the "[预售]" prefix, and the span 0 to 4 colours exactly those four
        // characters: '[', the two Chinese characters and ']'.
        if(1==goods.getIsPreSale()){
            applyHighlightSpan(titleTextView,String.format("[预售]%s", goods.getTitle()),0,4);
        }else {
            titleTextView.setText(goods.getTitle());
        }

        //商品其他属性
        DiscountView mDvGoodsDiscount = helper.getView(R.id.discount_view);
        mDvGoodsDiscount.setDiscount(goods.getDiscount(),goods.getReducePriceLabel());

        ((TextView)helper.getView(R.id.item_goods_old_price_tv_1)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The plain ids belong to the block without a cart and the _1 ids to the add-car block.
        // The line above replaces all paint flags of the _1 old-price view with strike-through
        // plus anti-aliasing.
        ImageView mIvPriceLeftIcon = helper.getView(R.id.tv_vip_level);
        TextView mTvVipPrice = helper.getView(R.id.item_goods_price_tv);
        TextView mTvOldPrice = helper.getView(R.id.item_goods_old_price_tv);
        ImageView mIvPriceLeftIcon_1 = helper.getView(R.id.tv_vip_level_1);
        TextView mTvVipPrice_1 = helper.getView(R.id.item_goods_price_tv_1);
        TextView mTvOldPrice_1 = helper.getView(R.id.item_goods_old_price_tv_1);
        double price = goods.getPrice();
        double vipPrice = goods.getMemberPrice();
        // Only one block is made visible and filled, so the hidden block keeps whatever it showed
        // before.
        if(hasAddCarStyle){
            helper.setVisible(R.id.rlyt_style_has_add_car,true).setVisible(R.id.llyt_not_add_car_style,false);
            bindPrice(mTvVipPrice_1, mTvOldPrice_1, mIvPriceLeftIcon_1, vipPrice, price,goods.getMemberPriceLabel(),goods.getSvipLabel());
            // The cart icon shows only when there is no member price label. It uses the red
            // drawable for status 0 goods that are not pre-sale and the gray one otherwise, so
            // status 0 with isPreSale 1 gives gray.
            if(StringUtils.isEmpty(goods.getMemberPriceLabel())){
                helper.setVisible(R.id.iv_add_car,true);
                if(goods.getItemStatus()==0&&goods.getIsPreSale()==0){
                    helper.setImageDrawable(R.id.iv_add_car,ContextCompat.getDrawable(mContext,R.drawable.ic_shopping_car_red));
                }else {
                    helper.setImageDrawable(R.id.iv_add_car,ContextCompat.getDrawable(mContext,R.drawable.ic_shopping_car_gray));
                }
            }else {
                helper.setVisible(R.id.iv_add_car,false);
            }
        }else {
            helper.setVisible(R.id.rlyt_style_has_add_car,false).setVisible(R.id.llyt_not_add_car_style,true);
            bindPrice(mTvVipPrice,mTvOldPrice,mIvPriceLeftIcon,vipPrice,price,goods.getMemberPriceLabel(),goods.getSvipLabel());
        }
        // The add-car container is registered for child clicks on every row, whichever style is
        // showing.
        helper.addOnClickListener(R.id.llyt_add_car);
    }

    /**
     * Colours the characters from position up to but not including endPosition with a fixed
     * colour, then sets the result as the text.
     */
    private void applyHighlightSpan(TextView textView,String preSaleTitle, int position, int endPosition){
        SpannableString spannableString = new SpannableString(preSaleTitle);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF5252"));
        spannableString.setSpan(colorSpan, position, endPosition, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A non-empty member price label replaces the number entirely: the label is shown, and the
     * icon and old price are hidden. Otherwise the SVIP label only decides the icon and text
     * colour, and the numbers come from vipPrice and price.
     */
    private void bindPrice(TextView mPrice, TextView mOldPrice, ImageView mIvPriceLeftImage, double vipPrice, double price, String memberPriceLabel, String mSvipLabel){
        if(StringUtils.isEmpty(memberPriceLabel)){
            if (StringUtils.isEmpty(mSvipLabel)) {
                mIvPriceLeftImage.setVisibility(GONE);
                mPrice.setTextColor(Color.parseColor("#ff5252"));
            } else {
                mIvPriceLeftImage.setVisibility(VISIBLE);
                ImageLoader.getInstance().loadImage(GoodsTagManager.getInstance().getSvipIcon(), mIvPriceLeftImage);
                mPrice.setTextColor(Color.parseColor("#333333"));
            }
            // With vipPrice 80 and price 100, the row shows 80 and a visible old price of 100.
            // With equal prices, the old-price text is left unchanged and hidden. With vipPrice
            // 120 and price 100, the old price is set but hidden.
            if (vipPrice > 0) {
                mPrice.setText(PriceFormatUtils.formatPriceWithSize(vipPrice, 11, 14));
                if (vipPrice != price) {
                    mOldPrice.setText(PriceFormatUtils.formatPriceValue(price, true));
                }

                if (vipPrice < price) {
                    mOldPrice.setVisibility(VISIBLE);
                } else {
                    mOldPrice.setVisibility(GONE);
                }
            } else {
                // A member price of 0 or less is treated as none, so the plain price is shown
                // alone.
                mPrice.setText(PriceFormatUtils.formatPriceValue(price, true));
                mOldPrice.setVisibility(GONE);
            }
        }else {
            mIvPriceLeftImage.setVisibility(GONE);
            mPrice.setText(memberPriceLabel);
            mPrice.setTextColor(Color.parseColor("#ff5252"));
            mOldPrice.setVisibility(GONE);
        }
    }

    /**
     * Only stores the flag without notifying the adapter, so rows already on screen keep their
     * style until they are rebound.
     */
    public void setHasAddCarStyle(boolean hasAddCarStyle) {
        this.hasAddCarStyle = hasAddCarStyle;
    }


}
