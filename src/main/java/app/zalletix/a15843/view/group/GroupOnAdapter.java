/*
 * Binds one group-buy activity row in a list. The row's picture, title and struck-through original
 * price come from the first entry of the activity's item list. Its group price, group size and
 * label text come from the activity itself. The tab type given at construction chooses between a
 * not-yet-started layout and a joinable layout. The joinable layout has a join button whose taps
 * reach the adapter's child-click listener. The video icon is shown or hidden on every bind.
 */
package app.zalletix.a15843.view.group;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.group.GroupOnBean;
import app.zalletix.shop.model.javabean.group.GroupOnGoodBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.PriceFormatUtils;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;

/**
 * 团购活动adapter
 */

public class GroupOnAdapter extends BaseQuickAdapter<GroupOnBean, BaseViewHolder> {
    /**
     * Thumbnail edge in pixels: 126dp is converted once, with the density known when the class
     * loads, and passed to the thumbnail URL builder.
     */
    private static final int IMAGE_SIZE = SizeUtils.dp2px(126.0F);
    /**
     * Fixed for the adapter's lifetime. "2" selects the not-yet-started layout; any other value,
     * null included, selects the joinable one.
     */
    private String tabType;

    public GroupOnAdapter(String tabType) {
        // Starts with an empty mutable list, and every row inflates the same item layout.
        super(R.layout.item_group_on, new ArrayList<>());
        this.tabType = tabType;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupOnBean item) {
        bindGroupOn(helper, item);
    }

    protected void bindGroupOn(final BaseViewHolder holder, GroupOnBean item) {
        // Guards the picture, title and original price against an empty list or a null first
        // entry; the item status and video icon reads further down use the same guard.
        final boolean hasFirstItem = CollectionUtils.isNotEmpty(item.getItemList()) && item.getItemList().get(0) != null;
        if (hasFirstItem) {
            String url = ImageUrl.thumbnailUrl(mContext, item.getItemList().get(0).getPicUrl(), IMAGE_SIZE);
            ImageLoader.getInstance().loadWithPlaceholder(url, R.drawable.ic_default_pro_bg, (ImageView) holder.getView(R.id.pic_img_iv));
            holder.setText(R.id.title_tv, item.getItemList().get(0).getTitle());
            final TextView tvOriginPrice = holder.getView(R.id.original_price_tv);
            StringUtil.setText(tvOriginPrice, "¥" + PriceFormatUtils.formatPlainPrice(item.getItemList().get(0).getPrice()));
            //设置中划线 抗锯齿
            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        // The group price is split at its dot so each part gets its own size, and the formatted
        // string must contain a '.' or the [1] index below throws. For "29.90", "¥" is 12sp, "29"
        // is 16sp, "." is 10sp and "90" is 12sp.
        String price = PriceFormatUtils.formatPlainPrice(item.getGroupPrice());

        //拼团价
        CharSequence priceSequence = new SpanUtils().append("¥").setFontSize(12, true).append(price.split("\\.")[0]).setFontSize(16, true).append(".").setFontSize(10, true)
                .append(price.split("\\.")[1]).setFontSize(12, true).create();
        holder.setText(R.id.groupon_price_tv, priceSequence);
        //几人团
        holder.setText(R.id.groupon_peopleNum_tv, item.getGroupNum() + "人团");

        final TextView tvCustomerNum = holder.getView(R.id.customer_num_tv);
        final ImageView ivSaleStatus = holder.getView(R.id.sale_staute_iv);
        final TextView tvGroupOn = holder.getView(R.id.tv_group_on);
        // Read before the tab branch although only the joinable tab uses it; null when there is
        // no first entry.
        final Integer itemStatus = hasFirstItem ? item.getItemList().get(0).getItemStatus() : null;
        // Not-yet-started tab: the join button is hidden and the label turns orange. When the
        // start time is empty, the label keeps whatever text it already had.
        if ("2".equals(tabType)) {//待开始
            tvGroupOn.setVisibility(View.GONE);
            tvCustomerNum.setTextColor(Color.parseColor("#FF8C47"));
            if (StringUtil.isNotEmpty(item.getStartTime())) {
                holder.setText(R.id.customer_num_tv, item.getStartTime() + "开始");
            }
        } else {//可参团
            // Joinable tab: the customer-count label uses the default text color, and the join
            // button's background is chosen from the first entry's status.
            tvGroupOn.setVisibility(View.VISIBLE);
            tvCustomerNum.setTextColor(mContext.getResources().getColor(R.color.light_text_color));
            holder.setText(R.id.customer_num_tv, item.getCustomerNumLabel());
            // Skipped when there is no first entry to read a status from.
            if (itemStatus != null) {
                // Status 2 shows the sale-status icon and a gray join background; every other
                // status hides the icon and uses the normal background.
                if (itemStatus == 2) {
                    ivSaleStatus.setVisibility(View.VISIBLE);
                    tvGroupOn.setBackgroundResource(R.drawable.bg_bargain_price_label_gray);
                } else {
                    ivSaleStatus.setVisibility(View.GONE);
                    tvGroupOn.setBackgroundResource(R.drawable.bg_bargain_price_label);
                }
            }
        }

        // The video icon needs both the cached live-account check and a non-empty icon URL on the
        // first entry. Otherwise it is hidden, so a recycled row drops an earlier icon.
        if ((AppCache.isLiveAccountSufficient() && hasFirstItem && !StringUtil.isEmpty(item.getItemList().get(0).getVideoIconUrl()))) {
            holder.setVisible(R.id.group_on_goods_video_iv, true);
            ImageLoader.getInstance().loadWithPlaceholder(item.getItemList().get(0).getVideoIconUrl(),
                    R.drawable.ic_goods_video_default, (ImageView) holder.getView(R.id.group_on_goods_video_iv));
        } else {
            holder.setVisible(R.id.group_on_goods_video_iv, false);
        }

        // Registers the join button so its taps go to the adapter's item-child click listener,
        // with this row's position, rather than being handled here.
        holder.addOnClickListener(R.id.tv_group_on);
    }
}
