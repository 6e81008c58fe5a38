/*
 * Binds each promotion item into a list row: BaseQuickAdapter calls convert, which hands the row
 * to bindItem. bindItem fills the image, trade-type tag, video icon, title and prices. It then
 * picks the button text and background from the adapter-wide promotionStatus and lets the item's
 * own itemStatus force a disabled background. Finally it styles the sales progress bar and tip
 * from the item's percent. promotionStatus is shared by every row and read at bind time, so it
 * should be set before rows bind, and changing it does not rebind rows already shown.
 */
package app.zalletix.a15843.view.promotion;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.GoodsTagManager;
import app.zalletix.shop.view.widgets.SaleProgressView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.utils.log.DebugConfig;

import java.util.Locale;

public class DiscountPromotionAdapter extends BaseQuickAdapter<DiscountPromotionBean.ItemListBean, BaseViewHolder> {

    private static final String TEXT_UPCOMING = "即将开始";
    private static final String TEXT_RUSH_NOW = "马上抢";
    private static final String TEXT_SOLD_OUT = "已抢完";
    private static final String TEXT_PAUSED = "活动已暂停";
    private static final String TEXT_ENDED = "活动已结束";

    @DrawableRes
    private static final int BUTTON_BG_NORMAL = R.drawable.item_promotion_discount_submit_btn_bg_normal;
    @DrawableRes
    private static final int BUTTON_BG_DISABLED = R.drawable.item_promotion_discount_submit_btn_bg_unnormal;
    /** 接近售罄的销售百分比 */
    private static final int NEARLY_END_PERCENT = 90;
    /** 售罄的销售百分比 */
    private static final int FULL_PERCENT = 100;

    private Context context;
    /**
     * Tag image URLs are read once from GoodsTagManager in the constructor, so later changes there
     * are not picked up by this adapter.
     */
    private String tradeTypeOneTagUrl;
    private String tradeTypeTwoTagUrl;
    /**
     * Starts at 0, which matches no PromotionStatus code, so binding before setPromotionStatus
     * leaves the button branch to only log.
     */
    private int promotionStatus;

    @Override
    protected void convert(BaseViewHolder helper, DiscountPromotionBean.ItemListBean item) {
        bindItem(helper, item);
    }

    DiscountPromotionAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
        this.tradeTypeOneTagUrl = GoodsTagManager.getInstance().getBondedIcon();
        this.tradeTypeTwoTagUrl = GoodsTagManager.getInstance().getDirectMailIcon();
    }

    protected void bindItem(final BaseViewHolder holder, final DiscountPromotionBean.ItemListBean item) {
        // The top divider shows only for the row at layout position 1 and is hidden for all
        // others.
        holder.setGone(R.id.item_promotion_top_line, holder.getLayoutPosition() != 1);

        String picUrl = ImageUrl.thumbnailUrl(context, item.getPicUrl(), 400);

        ImageLoader.getInstance().loadWithPlaceholder(picUrl, R.drawable.list_loading_goods2,
                (ImageView) holder.getView(R.id.item_promotion_discount_main_iv));

        //商品类型标志
        int itemTradeType = item.getItemTradeType();
        ImageView goodsTag = holder.getView(R.id.item_promotion_discount_goods_tag_iv);
        // Trade types 1 and 2 each show their cached tag image, sized by applyBondedIconSize; any
        // other type, or an empty URL, hides the tag.
        if (itemTradeType == 1 && !TextUtils.isEmpty(tradeTypeOneTagUrl)) {
            goodsTag.setVisibility(View.VISIBLE);
            GoodsTagManager.getInstance().applyBondedIconSize(goodsTag.getLayoutParams());
            ImageLoader.getInstance().loadImage(tradeTypeOneTagUrl, goodsTag);
        } else if (itemTradeType == 2 && !TextUtils.isEmpty(tradeTypeTwoTagUrl)) {
            goodsTag.setVisibility(View.VISIBLE);
            GoodsTagManager.getInstance().applyBondedIconSize(goodsTag.getLayoutParams());
            ImageLoader.getInstance().loadImage(tradeTypeTwoTagUrl, goodsTag);
        } else {
            goodsTag.setVisibility(View.GONE);
        }

        //商品上下架状态
        int itemStatus = item.getItemStatus();

        //商品状态图标
        ImageView statusIv = holder.getView(R.id.item_promotion_discount_status_iv);
        //视频图标
        ImageView videoIv = holder.getView(R.id.discount_list_goods_video_iv);
        boolean isVideoIconUrl = !StringUtils.isEmpty(item.getVideoIconUrl());
        // The video icon needs all three conditions: the AppCache flag, a non-empty icon URL and
        // item status 0.
        if (AppCache.isLiveAccountSufficient() && isVideoIconUrl && itemStatus == 0) {
            videoIv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadWithPlaceholder(item.getVideoIconUrl(), R.drawable.ic_goods_video_default,
                    videoIv);
        } else {
            videoIv.setVisibility(View.GONE);
        }

        holder.setText(R.id.item_promotion_discount_goods_title_tv, item.getTitle())
                .setText(R.id.item_promotion_discount_promotion_price_tv, new SpanUtils().append("¥")
                        .setFontSize(10, true).append(item.getMemberPrice()).setFontSize(18, true).create());

        TextView oriPriceTv = holder.getView(R.id.item_promotion_discount_ori_price_tv);
        // Prices are compared as numbers, so "12" and "12.00" count as equal. In that case the
        // original price is hidden with INVISIBLE, which keeps its space in the layout.
        boolean isSamePrice = isPriceEqual(item.getPrice(), item.getMemberPrice());
        if (isSamePrice) {
            oriPriceTv.setVisibility(View.INVISIBLE);
        } else {
            oriPriceTv.setVisibility(View.VISIBLE);
            oriPriceTv.setText(String.format("%s%s", "¥", item.getPrice()));
            // setFlags replaces all paint flags with strike-through plus anti-alias, and this is
            // reapplied on every bind of a row whose prices differ.
            oriPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        // Integer.parseInt throws NumberFormatException for a null or non-integer percent such as
        // "95.5", which stops the bind.
        int percent = Integer.parseInt(item.getPercent());
        // The progress bar and tip are made visible first because a recycled row may still have
        // them hidden from the upcoming branch.
        holder.setVisible(R.id.item_promotion_discount_spv, true)
                .setVisible(R.id.item_promotion_discount_sell_tip_tv, true);
        if (promotionStatus == PromotionStatus.PROMOTION_STATUS_ONGOING) {
            // Only exactly 100 counts as sold out while the promotion is ongoing; any other value
            // offers the rush button.
            if (percent == FULL_PERCENT) {
                holder.setText(R.id.item_promotion_discount_submit_tv, TEXT_SOLD_OUT)
                        .setBackgroundRes(R.id.item_promotion_discount_submit_tv, BUTTON_BG_DISABLED);
            } else {
                holder.setText(R.id.item_promotion_discount_submit_tv, TEXT_RUSH_NOW)
                        .setBackgroundRes(R.id.item_promotion_discount_submit_tv, BUTTON_BG_NORMAL);
            }
        } else if (promotionStatus == PromotionStatus.PROMOTION_STATUS_UPCOMING) {
            //即将开始的活动按钮是高亮状态的
            holder.setText(R.id.item_promotion_discount_submit_tv, TEXT_UPCOMING)
                    .setBackgroundRes(R.id.item_promotion_discount_submit_tv, BUTTON_BG_NORMAL);
            //隐藏进度条、销售状态
            holder.setVisible(R.id.item_promotion_discount_spv, false)
                    .setVisible(R.id.item_promotion_discount_sell_tip_tv, false);
        } else if (promotionStatus == PromotionStatus.PROMOTION_STATUS_PAUSED) {
            holder.setText(R.id.item_promotion_discount_submit_tv, TEXT_PAUSED)
                    .setBackgroundRes(R.id.item_promotion_discount_submit_tv, BUTTON_BG_DISABLED);
        } else if (promotionStatus == PromotionStatus.PROMOTION_STATUS_ENDED) {
            holder.setText(R.id.item_promotion_discount_submit_tv, TEXT_ENDED)
                    .setBackgroundRes(R.id.item_promotion_discount_submit_tv, BUTTON_BG_DISABLED);
        } else {
            // An unknown status leaves the button text from the row's previous bind, since only
            // this log runs.
            DebugConfig.log(String.format(Locale.getDefault(), "异常的活动状态码：PromotionStatus=%d", promotionStatus));
        }
        //异常状态，将按钮置灰，优先级要更高。
        if (itemStatus == 1) {
            statusIv.setVisibility(View.VISIBLE);
            statusIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_yixiajia));
            holder.setBackgroundRes(R.id.item_promotion_discount_submit_tv, BUTTON_BG_DISABLED);
        } else if (itemStatus == 2) {
            statusIv.setVisibility(View.VISIBLE);
            statusIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sale_out));
            holder.setBackgroundRes(R.id.item_promotion_discount_submit_tv, BUTTON_BG_DISABLED);
        } else {
            statusIv.setVisibility(View.INVISIBLE);
        }

        TextView label = holder.getView(R.id.item_promotion_discount_sell_tip_tv);
        SaleProgressView nearlySoldPb = holder.getView(R.id.item_promotion_discount_spv);
        // Ended and paused promotions pass 3 and the end color regardless of percent. Otherwise,
        // under 90 passes 1, 90 to 99 passes 2, and exactly 100 passes 3; for example, 95 gives
        // setProgress(95, 2) with the nearly-end color.
        if (promotionStatus == PromotionStatus.PROMOTION_STATUS_ENDED || promotionStatus ==
                PromotionStatus.PROMOTION_STATUS_PAUSED) {
            //活动已结束或已暂停
            nearlySoldPb.setProgress(percent, 3);
            label.setTextColor(ContextCompat.getColor(context, R.color.promotion_discount_pb_end));
        } else {
            //活动未结束且未暂停
            if (percent < NEARLY_END_PERCENT) {
                nearlySoldPb.setProgress(percent, 1);
                label.setTextColor(ContextCompat.getColor(context, R.color.promotion_discount_pb_normal));
            } else if (percent < FULL_PERCENT) {
                nearlySoldPb.setProgress(percent, 2);
                label.setTextColor(ContextCompat.getColor(context, R.color.promotion_discount_pb_nearly_end));
            } else if (percent == FULL_PERCENT) {
                nearlySoldPb.setProgress(percent, 3);
                label.setTextColor(ContextCompat.getColor(context, R.color.promotion_discount_pb_end));
            } else {
                // Values above 100 only log, leaving the bar and tip color from the row's previous
                // bind; negative values fall into the under-90 branch.
                DebugConfig.log(String.format(Locale.getDefault(), "无效的销售百分比：percent=%d", percent));
            }
        }
        // The tip text is taken from percentLabel as given, separately from the number used for
        // styling.
        label.setText(item.getPercentLabel());
    }

    private boolean isPriceEqual(String price, String memberPrice) {
        // Both strings go through IntParser.parseDouble with the same 0.0 argument before an exact
        // double comparison.
        double priceValue = IntParser.parseDouble(0.0, price);
        double memberPriceValue = IntParser.parseDouble(0.0, memberPrice);
        return priceValue == memberPriceValue;
    }

    /**
     * Only stores the value; rows already bound keep their look until the adapter rebinds them.
     */
    void setPromotionStatus(int promotionStatus) {
        this.promotionStatus = promotionStatus;
    }
}
