/*
 * Binds each bargain row of the item_bargain_list layout. It loads the thumbnail, shows a badge by
 * status, sets the title, then shows either a start time or a strip of customer avatars, a price
 * block chosen by bargainType, and an optional video icon. Both bargainType and startMode are
 * fixed at construction, so every row in one adapter uses the same mode and price layout. Buttons
 * are registered for the adapter's child-click callback only outside start mode.
 */
package app.zalletix.a15843.view.bargain;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.shop.model.javabean.bargain.BargainListBean;
import app.zalletix.shop.utils.AppCache;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;

public class BargainListAdapter extends BaseQuickAdapter<BargainListBean.BargainListBeanItem, BaseViewHolder> {
    /**
     * When true, rows show the start time instead of avatars. Buttons get the start-style
     * background and no click registration.
     */
    private boolean startMode;
    /**
     * Compared as a string against "41" and "42". Any other value leaves both price blocks and the
     * button as the layout or a recycled row left them.
     */
    private int bargainType;

    public BargainListAdapter(int bargainType, boolean startMode) {
        super(R.layout.item_bargain_list, new ArrayList<>());
        this.bargainType = bargainType;
        this.startMode = startMode;
    }

    /**
     * BaseQuickAdapter calls this for every row. It delegates to the protected bindItem so a
     * subclass can replace the whole binding.
     */
    protected void convert(BaseViewHolder helper, BargainListBean.BargainListBeanItem item) {
        bindItem(helper, item);
    }

    /**
     * 底部砍价用户头像展示
     */
    private void bindCustomerAvatars(BaseViewHolder helper, BargainListBean.BargainListBeanItem item) {
        // Avatar mode hides the start time that start mode shows, since rows may be recycled
        // between the two.
        helper.setVisible(R.id.start_time_tv, false);
        // With zero customers the whole strip is hidden and the counter text is left as it was.
        if (item.getCustomerNum() == 0) {
            helper.setVisible(R.id.customer_ll, false);
        } else {
            helper.setVisible(R.id.customer_ll, true);
            // Each count branch sets the visibility of all four slots, so a recycled row never
            // keeps a slot from its previous item. For example, count 2 shows avatars 0 and 1 in
            // slots 1 and 2 and hides slots 3 and 4.
            if (item.getCustomerNum() == 1) {
                helper.setGone(R.id.custom_4_iv, false);
                helper.setGone(R.id.custom_3_iv, false);
                helper.setGone(R.id.custom_2_iv, false);
                helper.setGone(R.id.custom_1_iv, true);
                ImageLoader.getInstance().loadCircleWithPlaceholder(item.getCustomerList().get(0).getPicUrl(), R.drawable.img_default_customer, (ImageView) helper.getView(R.id.custom_1_iv));
            }
            if (item.getCustomerNum() == 2) {
                helper.setGone(R.id.custom_4_iv, false);
                helper.setGone(R.id.custom_3_iv, false);
                helper.setGone(R.id.custom_1_iv, true);
                ImageLoader.getInstance().loadCircleWithPlaceholder(item.getCustomerList().get(0).getPicUrl(), R.drawable.img_default_customer, (ImageView) helper.getView(R.id.custom_1_iv));
                helper.setGone(R.id.custom_2_iv, true);
                ImageLoader.getInstance().loadCircleWithPlaceholder(item.getCustomerList().get(1).getPicUrl(), R.drawable.img_default_customer, (ImageView) helper.getView(R.id.custom_2_iv));
            }
            if (item.getCustomerNum() == 3) {
                helper.setGone(R.id.custom_4_iv, false);
                helper.setGone(R.id.custom_1_iv, true);
                ImageLoader.getInstance().loadCircleWithPlaceholder(item.getCustomerList().get(0).getPicUrl(), R.drawable.img_default_customer, (ImageView) helper.getView(R.id.custom_1_iv));
                helper.setGone(R.id.custom_2_iv, true);
                ImageLoader.getInstance().loadCircleWithPlaceholder(item.getCustomerList().get(1).getPicUrl(), R.drawable.img_default_customer, (ImageView) helper.getView(R.id.custom_2_iv));
                helper.setGone(R.id.custom_3_iv, true);
                ImageLoader.getInstance().loadCircleWithPlaceholder(item.getCustomerList().get(2).getPicUrl(), R.drawable.img_default_customer, (ImageView) helper.getView(R.id.custom_3_iv));
            }
            // Above three, only avatars 0 to 2 are loaded. Slot 4 is made visible without an image
            // load, so for a count of 5 it shows whatever its layout defines.
            if (item.getCustomerNum() > 3) {
                helper.setGone(R.id.custom_4_iv, true);
                helper.setGone(R.id.custom_1_iv, true);
                ImageLoader.getInstance().loadCircleWithPlaceholder(item.getCustomerList().get(0).getPicUrl(), R.drawable.img_default_customer, (ImageView) helper.getView(R.id.custom_1_iv));
                helper.setGone(R.id.custom_2_iv, true);
                ImageLoader.getInstance().loadCircleWithPlaceholder(item.getCustomerList().get(1).getPicUrl(), R.drawable.img_default_customer, (ImageView) helper.getView(R.id.custom_2_iv));
                helper.setGone(R.id.custom_3_iv, true);
                ImageLoader.getInstance().loadCircleWithPlaceholder(item.getCustomerList().get(2).getPicUrl(), R.drawable.img_default_customer, (ImageView) helper.getView(R.id.custom_3_iv));
            }
            helper.setText(R.id.customer_num_tv, item.getCustomerNumTips());
        }
    }

    /**
     * 砍价item绑定
     */
    protected void bindItem(BaseViewHolder helper, BargainListBean.BargainListBeanItem item) {
        // Requests a 400-wide thumbnail of the item picture, with a default product image while it
        // loads.
        String imgUrl = ImageUrl.thumbnailUrl(App.getInstance(), item.getPicUrl(), 400);
        ImageLoader.getInstance().loadWithPlaceholder(imgUrl, R.drawable.ic_default_pro_bg, (ImageView) helper.getView(R.id.pic_img_iv));
        // Every branch sets the badge visibility, so a recycled row cannot keep a stale sold-out
        // or off-shelf badge.
        if (item.getStatus() == 1) {
            //已下架：1
            helper.setVisible(R.id.iv_sale_out, true);
            helper.setImageDrawable(R.id.iv_sale_out, ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
        } else if (item.getStatus() == 2) {
            //已售罄：2
            helper.setVisible(R.id.iv_sale_out, true);
            helper.setImageDrawable(R.id.iv_sale_out, ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
        } else {
            //正常:0 活动正常
            helper.setVisible(R.id.iv_sale_out, false);
        }
        helper.setText(R.id.title_tv, item.getTitle());
        // The start-time text is built as the item's start time plus " 开始".
        if (startMode) {
            helper.setVisible(R.id.customer_ll, false);
            helper.setVisible(R.id.start_time_tv, true);
            helper.setText(R.id.start_time_tv, item.getStartTime() + " 开始");
        } else {
            bindCustomerAvatars(helper, item);
        }
        // 显示标题原价and按钮
        TextView freePrice = helper.getView(R.id.title_free_original_price_tv);
        TextView normalPrice = helper.getView(R.id.title_normal_original_price_tv);
        TextView normalPriceBottom = helper.getView(R.id.title_normal_price_tv);
        // Concatenating to a string and comparing with "41" is the same test as bargainType == 41.
        if ("41".equals(bargainType + "")) {
            //免费砍
            helper.setGone(R.id.free_ll, true);
            helper.setGone(R.id.normal_ll, false);
            // An empty price falls back to "0", so the label reads 原价：¥0.
            freePrice.setText(buildPriceSpan(StringUtil.isEmpty(item.getPrice()) ? "0" : item.getPrice()));
            helper.setText(R.id.title_free_button_tv, item.getButtonText());
            if (startMode) {
                helper.setBackgroundRes(R.id.title_free_button_tv, R.drawable.bg_start_bargain_price_label);
            } else {
                helper.setBackgroundRes(R.id.title_free_button_tv, R.drawable.bg_bargain_price_label);
                // addOnClickListener routes button taps to the adapter's child-click listener. In
                // start mode this is skipped, so the button is display-only.
                helper.addOnClickListener(R.id.title_free_button_tv);
            }
        } else if ("42".equals(bargainType + "")) {
            //普通砍
            helper.setGone(R.id.free_ll, false);
            helper.setGone(R.id.normal_ll, true);
            // The bottom price also falls back to "0" when empty, and buildPriceSpan labels it
            // 最低价： for this type.
            normalPriceBottom.setText(buildPriceSpan(StringUtil.isEmpty(item.getBottomPrice()) ? "0" : item.getBottomPrice()));
            // setFlags replaces all paint flags with strike-through plus anti-alias, drawing the
            // original price crossed out.
            normalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Unlike the other prices, the original price has no empty fallback and is shown as
            // returned.
            normalPrice.setText("原价:¥" + item.getPrice());
            helper.setText(R.id.title_normal_button_tv, item.getButtonText());
            if (startMode) {
                helper.setBackgroundRes(R.id.title_normal_button_tv, R.drawable.bg_start_bargain_price_label);
            } else {
                helper.setBackgroundRes(R.id.title_normal_button_tv, R.drawable.bg_bargain_price_label);
                helper.addOnClickListener(R.id.title_normal_button_tv);
            }
        }

        // The video icon needs all three conditions. It must be a live-account-sufficient cache
        // state, a non-empty icon URL and status 0; otherwise it is hidden for recycled rows.
        if (AppCache.isLiveAccountSufficient() && !StringUtil.isEmpty(item.getVideoIconUrl()) && item.getStatus() == 0) {    //商品视频
            helper.setVisible(R.id.bargin_list_goods_video_iv, true);
            ImageLoader.getInstance().loadWithPlaceholder(item.getVideoIconUrl()
                    , R.drawable.ic_goods_video_default, (ImageView) helper.getView(R.id.bargin_list_goods_video_iv));
        } else {
            helper.setVisible(R.id.bargin_list_goods_video_iv, false);
        }
    }

    /**
     * 价格文字样式
     */
    public SpannableStringBuilder buildPriceSpan(String price) {
        // The label is 原价： for type 41, else 最低价：. A price with a dot is split at its first dot.
        // For example, "12.50" becomes the label at size 14, "¥" at 12, "12." at 14 and "50" at
        // 12. A price without a dot, such as "12", is appended whole at size 14.
        SpannableStringBuilder spannableStringBuilder;
        if (price.contains(".")) {
            spannableStringBuilder = new SpanUtils()
                    .append("41".equals(bargainType + "") ? "原价：" : "最低价：").setFontSize(14, true)
                    .append("¥").setFontSize(12, true)
                    .append(price.split("\\.")[0] + ".").setFontSize(14, true)
                    .append(price.split("\\.")[1]).setFontSize(12, true).create();
            return spannableStringBuilder;
        } else {
            spannableStringBuilder = new SpanUtils()
                    .append("41".equals(bargainType + "") ? "原价：" : "最低价：").setFontSize(14, true)
                    .append("¥").setFontSize(12, true)
                    .append(price).setFontSize(14, true).create();
            return spannableStringBuilder;
        }
    }
}
