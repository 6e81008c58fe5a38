/*
 * Fills one recommended-goods card from a RecommBean: thumbnail, title with an optional pre-sale
 * prefix, discount badge, status badge, video icon, trade-type attribute icon, add-to-cart icon
 * and price block. Numeric fields arrive as strings and are parsed with IntParser before they are
 * compared. The status, video, attribute and add-to-cart icons get their visibility set in every
 * branch, so a recycled card does not keep an earlier item's icons. Clicks on the cart icon and
 * the card layout are only registered here for the adapter's child-click listener.
 */
package app.zalletix.a15843.view.shopcart.holder;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.shopcart.RecommBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartTempBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.GoodsTagManager;
import app.zalletix.shop.utils.PriceFormatUtils;

import app.zalletix.a15843.view.customizedView.DiscountView;
import app.zalletix.view.shopcart.ShopCartView;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.view.imageview.SquareImageView;

/**
 * 推荐商品
 */
public class RecommHolder extends BaseCartHolder<RecommBean> {

    public RecommHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(RecommBean recommBean, ShopCartTempBean tempBean, ShopCartView shopCartView) {
        SquareImageView shopPicUrlView = getView(R.id.pic_iv);

        ImageView goodsAttrView = getView(R.id.goods_attribute_iv);
        ImageView goodsState = getView(R.id.goods_state_iv);
        ImageView videoView = getView(R.id.video_iv);
        DiscountView discountView = getView(R.id.discount_view);
        ImageView addCarImg = getView(R.id.add_car_iv);//加入购物车

        // The thumbnail URL is derived from the raw picture URL, and a loading placeholder shows
        // until the image arrives.
        String picUrl = ImageUrl.thumbnailUrl(shopPicUrlView.getContext(), recommBean.getPicUrl(), 400);
        ImageLoader.getInstance().loadWithPlaceholder(picUrl, R.drawable.list_loading_goods2, shopPicUrlView);

        // Pre-sale flag 1 prefixes [预售] and colors the range 0 to 4, which is exactly that
        // four-character prefix.
        if (IntParser.toInt(recommBean.getIsPreSale()) == 1) {//是否预售商品
            setText(R.id.title_tv, SpanUtil.colorSpanRange("[预售]" + recommBean.getTitle(), "#FF5252", 0, 4));
        } else {
            setText(R.id.title_tv, recommBean.getTitle());
        }

        discountView.setDiscount(recommBean.getDiscount(), recommBean.getReducePriceLabel());

        int itemStatus = IntParser.toInt(recommBean.getItemStatus());//商品状态
        // Status 1 shows ic_yixiajia and 2 shows ic_sale_out; any other value hides the badge but
        // keeps its space, since it uses INVISIBLE rather than GONE.
        switch (itemStatus) {
            case 1:
                goodsState.setVisibility(View.VISIBLE);
                goodsState.setImageResource(R.drawable.ic_yixiajia);
                break;
            case 2:
                goodsState.setVisibility(View.VISIBLE);
                goodsState.setImageResource(R.drawable.ic_sale_out);
                break;
            default:
                goodsState.setVisibility(View.INVISIBLE);
                break;
        }

        //视频图标：视频地址不为空且商品在售时显示
        if (AppCache.isLiveAccountSufficient()
                && !StringUtil.isEmpty(recommBean.getVideoIconUrl())
                && IntParser.toInt(recommBean.getItemStatus()) == 0) {
            // All three conditions are needed: AppCache.isLiveAccountSufficient(), a non-empty
            // video icon URL and item status 0; failing any of them removes the icon from the
            // layout.
            videoView.setVisibility(View.VISIBLE);

            ImageLoader.getInstance()
                    .loadWithPlaceholder(recommBean.getVideoIconUrl(), R.drawable.ic_goods_video_default, videoView);
        } else {
            videoView.setVisibility(View.GONE);
        }

        //商品属性标签
        int itemTradeType = IntParser.toInt(recommBean.getItemTradeType());
        // Trade type 1 uses the bonded icon and 2 the direct-mail icon, each only when its URL is
        // non-empty; the manager sizes the layout params before the image loads. Example: type 2
        // with an empty direct-mail URL hides the attribute view.
        String bondedIcon = GoodsTagManager.getInstance().getBondedIcon();
        String directMailIcon = GoodsTagManager.getInstance().getDirectMailIcon();
        if (1 == itemTradeType && !StringUtil.isEmpty(bondedIcon)) {
            //保税
            goodsAttrView.setVisibility(View.VISIBLE);
            GoodsTagManager.getInstance().applyBondedIconSize(goodsAttrView.getLayoutParams());
            ImageLoader.getInstance().loadWithPlaceholder(bondedIcon, -1, goodsAttrView);
        } else if (2 == itemTradeType && !StringUtil.isEmpty(directMailIcon)) {
            //直邮
            goodsAttrView.setVisibility(View.VISIBLE);
            GoodsTagManager.getInstance().applyDirectMailIconSize(goodsAttrView.getLayoutParams());
            ImageLoader.getInstance().loadWithPlaceholder(directMailIcon, -1, goodsAttrView);
        } else {
            goodsAttrView.setVisibility(View.GONE);
        }

        // Registered on every bind, so the outer adapter's item-child click listener gets taps on
        // the cart icon and on the whole card.
        addOnClickListener(R.id.add_car_iv);
        addOnClickListener(R.id.recomm_goods_layout);

        //加入购物车按钮
        if (StringUtil.isEmpty(recommBean.getMemberPriceLabel())) {
            // A member price label hides the cart icon. Otherwise it shows red only for status 0
            // and not pre-sale, and gray in every other case; for example status 0 with pre-sale 1
            // gives gray.
            addCarImg.setVisibility(View.VISIBLE);
            if (itemStatus == 0 && IntParser.toInt(recommBean.getIsPreSale()) == 0) {//正常状态并且非预售的商品可以加入购物车
                addCarImg.setImageResource(R.drawable.ic_shopping_car_red);
            } else {
                addCarImg.setImageResource(R.drawable.ic_shopping_car_gray);
            }
        } else {
            addCarImg.setVisibility(View.INVISIBLE);
        }

        //原价加删除线
        ((TextView) getView(R.id.old_price_tv)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //显示价格
        setPriceViews(getView(R.id.price_tv),getView(R.id.old_price_tv),getView(R.id.vip_iv),
                IntParser.toDouble(recommBean.getMemberPrice()),
                IntParser.toDouble(recommBean.getPrice()),
                recommBean.getMemberPriceLabel(),
                recommBean.getSviplabel());
    }



    /**
     * 显示会员价、原价
     */
    private void setPriceViews(TextView toPriceTextView, TextView oriPriceDeleteLine, ImageView vipImageView,
                               double memberPrice, double originPrice, String priceLabel,String svipLabel) {

        // A member price label takes priority and replaces the price text entirely; otherwise the
        // svip label decides whether the vip icon shows and whether the price text is dark or red.
        if (StringUtil.isEmpty(priceLabel)) {//无会员标签
            if(StringUtil.isEmpty(svipLabel)){
                vipImageView.setVisibility(View.GONE);
                toPriceTextView.setTextColor(Color.parseColor("#ff5252"));
            }else {
                vipImageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(GoodsTagManager.getInstance().getSvipIcon(), vipImageView);
                toPriceTextView.setTextColor(Color.parseColor("#333333"));
            }

            // Example: member 89 and origin 99 show 89 with a visible struck-through 99; member 99
            // and origin 99 leave the old-price text unchanged but invisible; member 0 falls back
            // to showing the origin price.
            if (memberPrice > 0) {
                //价格
                toPriceTextView.setText(PriceFormatUtils.formatPriceWithSize(memberPrice, 11, 14));
                //与会员价不同时显示原价
                if (memberPrice != originPrice) {
                    oriPriceDeleteLine.setText(PriceFormatUtils.formatPriceValue(originPrice, true));
                }
                //会员价低于原价时显示原价
                oriPriceDeleteLine.setVisibility(memberPrice < originPrice ? View.VISIBLE : View.INVISIBLE);
            } else {
                //价格
                toPriceTextView.setText(PriceFormatUtils.formatPriceValue(originPrice, true));
                // The old-price text is cleared here, but its visibility is left as it was before.
                oriPriceDeleteLine.setText("");
            }
        } else {//有会员标签时，显示标签
            vipImageView.setVisibility(View.GONE);
            toPriceTextView.setText(priceLabel);
            toPriceTextView.setTextColor(Color.parseColor("#ff5252"));
            oriPriceDeleteLine.setVisibility(View.INVISIBLE);//有会员标签时不显示原价
        }
    }

}
