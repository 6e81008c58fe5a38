/*
 * Binds each goods record into an item_goods row of a recycler list. convert casts every item to
 * GoodsBean, so the untyped list must hold only GoodsBean objects. bindGoods then fills the image,
 * title, status badge, video icon, trade-type tag and discount view, and hands the price block to
 * bindPrice. Each optional view gets its visibility set on both branches, because rows are
 * recycled and would otherwise keep a previous item's state.
 */
package app.zalletix.a15843.view.customer.collection;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.GoodsTagManager;
import app.zalletix.a15843.view.customizedView.DiscountView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter {
    /**
     * The pattern "0.00" gives at least one integer digit and exactly two fraction digits, so 0.5
     * becomes "0.50". bindPrice relies on the last two characters being those fraction digits.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    public GoodsListAdapter(@Nullable List data) {
        super(R.layout.item_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        GoodsBean bean = (GoodsBean) item;
        bindGoods(helper, bean);
    }

    protected void bindGoods(BaseViewHolder holder, GoodsBean goodsInfo) {
        /*商品图标*/
        ImageView itemIconIv = holder.getView(R.id.item_goods_iv);
        String picUrl = goodsInfo.getPicUrl();
        // The raw picture URL is turned into a thumbnail URL with width argument 400, and the
        // default goods drawable is passed as the placeholder.
        String thumbnailUrl = ImageUrl.thumbnailUrl(App.getInstance(), picUrl, 400);
        ImageLoader.getInstance().loadWithPlaceholder(thumbnailUrl, R.drawable.ic_goods_default, itemIconIv);

        /*标题*/
        TextView titleTv = holder.getView(R.id.item_goods_title_tv);

        // A pre-sale item (isPreSale == 1) with a non-empty title gets a coloured "[预售]" prefix
        // span and three lines instead of two. A pre-sale item with an empty title falls to the
        // plain branch.
        if (1 == goodsInfo.getIsPreSale() && !StringUtil.isEmpty(goodsInfo.getTitle())) {//是预售
            titleTv.setLines(3);
            titleTv.setEllipsize(TextUtils.TruncateAt.END);

            titleTv.setText(new SpanUtils()
                    .append("[预售]").setForegroundColor(Color.parseColor("#ff5252"))
                    .append(goodsInfo.getTitle())
                    .create());

        } else {
            // Lines and ellipsize are set again here because a recycled row may still carry the
            // three-line setting from a pre-sale item.
            titleTv.setLines(2);
            titleTv.setEllipsize(TextUtils.TruncateAt.END);

            StringUtil.setText(titleTv, goodsInfo.getTitle());
        }

        ImageView goodsState = holder.getView(R.id.goods_state);
        // Status 1 shows the delisted badge and 2 the sold-out badge. Any other value uses
        // INVISIBLE, which keeps the badge's layout space, unlike the GONE used for the video and
        // tag icons.
        if (goodsInfo.getItemStatus() == 1) {//已下架
            goodsState.setVisibility(View.VISIBLE);
            goodsState.setImageResource(R.drawable.ic_yixiajia);
        } else if (goodsInfo.getItemStatus() == 2) {//售罄
            goodsState.setVisibility(View.VISIBLE);
            goodsState.setImageResource(R.drawable.ic_sale_out);
        } else {
            goodsState.setVisibility(View.INVISIBLE);
        }

        /*标识是否有视频*/
        ImageView videoIconIv = holder.getView(R.id.goods_video_iv);
        // The video icon appears only when AppCache reports a sufficient live account and the item
        // has a video icon URL.
        if (AppCache.isLiveAccountSufficient() && !StringUtil.isEmpty(goodsInfo.getVideoIconUrl())) {
            videoIconIv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadWithPlaceholder(goodsInfo.getVideoIconUrl(), R.drawable.ic_goods_video_default, videoIconIv);
        } else {
            videoIconIv.setVisibility(View.GONE);
        }

        ImageView nationalTagIv = holder.getView(R.id.item_national_tag);
        String bondedIcon = GoodsTagManager.getInstance().getBondedIcon();
        String directMailIcon = GoodsTagManager.getInstance().getDirectMailIcon();
        // Trade type 1 uses the bonded icon and 2 the direct-mail icon, each only if
        // GoodsTagManager holds a non-empty URL for it. The icon size is applied to the existing
        // layout params before loading, with -1 as the placeholder. Any other case hides the tag.
        if (1 == goodsInfo.getItemTradeType() && !StringUtil.isEmpty(bondedIcon)) {
            nationalTagIv.setVisibility(View.VISIBLE);
            GoodsTagManager.getInstance().applyBondedIconSize(nationalTagIv.getLayoutParams());
            ImageLoader.getInstance().loadWithPlaceholder(bondedIcon, -1, nationalTagIv);

        } else if (2 == goodsInfo.getItemTradeType() && !StringUtil.isEmpty(directMailIcon)) {
            nationalTagIv.setVisibility(View.VISIBLE);
            GoodsTagManager.getInstance().applyDirectMailIconSize(nationalTagIv.getLayoutParams());
            ImageLoader.getInstance().loadWithPlaceholder(directMailIcon, -1, nationalTagIv);

        } else {
            nationalTagIv.setVisibility(View.GONE);
        }

        /*绑定折扣产品信息*/
        DiscountView discountView = holder.getView(R.id.discount_view);
        discountView.setDiscount(goodsInfo.getDiscount(), goodsInfo.getReducePriceLabel());

        //是否显示加车按钮,没有加车时
        holder.setGone(R.id.llyt_not_add_car_style, true);
        holder.setGone(R.id.rlyt_style_has_add_car, false);

        double price = goodsInfo.getPrice();
        double memberPrice = goodsInfo.getMemberPrice();
        String memberPriceLabel = goodsInfo.getMemberPriceLabel();
        String svipLabel = goodsInfo.getSvipLabel();

        TextView tvRMB = holder.getView(R.id.tv_rmb);
        ImageView tv_vip_level = holder.getView(R.id.tv_vip_level);
        TextView itemPriceTv = holder.getView(R.id.item_goods_price_tv);
        TextView itemOldPriceTv = holder.getView(R.id.item_goods_old_price_tv);
        // setFlags replaces all paint flags with strike-through plus anti-alias on every bind.
        itemOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // memberPrice comes before price here, matching the parameter order of bindPrice.
        bindPrice(tvRMB, itemPriceTv, itemOldPriceTv, tv_vip_level, memberPrice, price, memberPriceLabel, svipLabel);
    }

    /**
     * 绑定价格
     *
     * @param tvRMB                  人民币标识
     * @param itemPriceTv            显示的价格
     * @param itemOldPriceTv         原价
     * @param tv_vip_level           vip等级
     * @param memberPrice            会员最终价
     * @param price                  大图价格
     * @param memberPriceLabel       会员文字最终价
     */
    private void bindPrice(TextView tvRMB, TextView itemPriceTv, TextView itemOldPriceTv, ImageView tv_vip_level,
                           double memberPrice, double price, String memberPriceLabel, String svipLabel) {
        // A non-empty memberPriceLabel takes priority over both numbers (else branch). In that
        // case the label text replaces the price, and the currency sign, VIP icon and old price
        // are hidden.
        if (StringUtil.isEmpty(memberPriceLabel)) {
            tvRMB.setVisibility(View.VISIBLE);

            // Without an svipLabel the price is drawn in #ff5252 and the VIP icon is gone. With
            // one, the SVIP icon from GoodsTagManager is loaded and the price turns #333333.
            if (StringUtil.isEmpty(svipLabel)) {
                tv_vip_level.setVisibility(View.GONE);
                tvRMB.setTextColor(Color.parseColor("#ff5252"));
                itemPriceTv.setTextColor(Color.parseColor("#ff5252"));

            } else {
                tv_vip_level.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(GoodsTagManager.getInstance().getSvipIcon(), tv_vip_level);

                tvRMB.setTextColor(Color.parseColor("#333333"));
                itemPriceTv.setTextColor(Color.parseColor("#333333"));
            }

            if (memberPrice > 0) {

                String memPriceStr = priceFormat.format(memberPrice);
                // Worked example: a memberPrice of 12.5 formats to "12.50", giving intPrice "12."
                // and pointPrice "50". The point stays with the integer part, and only the two
                // fraction digits are drawn at 10dp.
                String intPrice = memPriceStr.substring(0, memPriceStr.length() - 2);
                String pointPrice = memPriceStr.substring(memPriceStr.length() - 2);

                //显示传入的会员价
                itemPriceTv.setText(new SpanUtils()
                        .append(intPrice)
                        .append(pointPrice).setFontSize(10, true)
                        .create()
                );

                //显示传入的原价
                if (memberPrice != price) {
                    // The old-price text is only rewritten when it differs from the member price.
                    // When the two are equal the view is hidden just below.
                    itemOldPriceTv.setText("¥" + priceFormat.format(price));
                }

                // The old price is shown only when the member price is strictly lower. For
                // example, member 9.90 against price 12.00 shows "¥12.00" struck through.
                if (memberPrice < price) {
                    itemOldPriceTv.setVisibility(View.VISIBLE);
                } else {
                    itemOldPriceTv.setVisibility(View.GONE);
                }

            } else {
                //传入会员价异常的情况，显示原价
                itemPriceTv.setText(priceFormat.format(price));
                // A member price of zero or less shows the plain price with two decimals, without
                // the smaller-fraction span, and hides the old price.
                itemOldPriceTv.setVisibility(View.GONE);
            }

        } else {
            tvRMB.setVisibility(View.GONE);
            tv_vip_level.setVisibility(View.GONE);
            itemPriceTv.setText(memberPriceLabel);
            itemPriceTv.setTextColor(Color.parseColor("#ff5252"));
            itemOldPriceTv.setVisibility(View.GONE);
        }
    }
}
