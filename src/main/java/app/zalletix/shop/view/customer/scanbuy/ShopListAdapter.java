/*
 * Binds each ShopItem to one row of the shop list layout: thumbnail, name, optional name tag,
 * address, distance and business-status note. Empty fields are cleared or their views hidden so
 * that a recycled row never keeps text from an earlier item.
 */
package app.zalletix.shop.view.customer.scanbuy;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.scan.ShopItem;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.TextFormatUtils;
import com.sylarix.androidframe.common.number.IntParser;

import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<ShopItem, BaseViewHolder> {
    /**
     * Converted from 102dp to pixels once per adapter and passed to the thumbnail URL builder.
     */
    private int imageSize = SizeUtils.dp2px(102.0F);

    public ShopListAdapter(@Nullable List<ShopItem> shopList) {
        super(R.layout.item_scan_buy_shop_list, shopList);
    }

    @Override
    public void setNewData(@Nullable List<ShopItem> data) {
        // Only forwards to the base adapter.
        super.setNewData(data);
    }

    protected void bindShopItem(BaseViewHolder baseViewHolder, ShopItem shopItem) {
        String thumbUrl = ImageUrl.thumbnailUrl(mContext, shopItem.getPicUrl(), imageSize);
        ImageLoader.getInstance().loadWithPlaceholder(thumbUrl, R.drawable.empty_image_shop,
                (ImageView) baseViewHolder.getView(R.id.pic_iv));

        // 门店名
        if (StringUtil.isNotEmpty(shopItem.getStoreName())) {
            baseViewHolder.setText(R.id.shop_name_tv, shopItem.getStoreName());
        } else {
            // Set to empty explicitly because rows are recycled.
            baseViewHolder.setText(R.id.shop_name_tv, "");
        }

        // 门店名标签
        if (StringUtil.isNotEmpty(shopItem.getStoreNameTips())) {
            baseViewHolder.setText(R.id.shop_name_tips_tv, shopItem.getStoreNameTips());
            // In this adapter library, setGone(id, true) makes the view visible and false hides it
            // as GONE.
            baseViewHolder.setGone(R.id.shop_name_tips_tv, true);
        } else {
            baseViewHolder.setGone(R.id.shop_name_tips_tv, false);
        }

        // 门店地址
        if (StringUtil.isNotEmpty(shopItem.getAddress())) {
            baseViewHolder.setText(R.id.address_tv, shopItem.getAddress());
        } else {
            baseViewHolder.setText(R.id.address_tv, "");
        }

        // 门店距离
        if (StringUtil.isNotEmpty(shopItem.getDistance())) {
            // The distance text is parsed to a double and formatted by TextFormatUtils behind the
            // "距你" prefix. Rows without a distance hide the field.
            String distanceString = "距你"
                    + TextFormatUtils.formatDistance(Double.valueOf(IntParser.toDouble(shopItem.getDistance())).doubleValue());
            baseViewHolder.setText(R.id.distance_tv, distanceString);
            baseViewHolder.setGone(R.id.distance_tv, true);
        } else {
            baseViewHolder.setGone(R.id.distance_tv, false);
        }

        // 营业状态提示
        if (StringUtil.isEmpty(shopItem.getBusinessStatusTips())) {
            baseViewHolder.setGone(R.id.close_tips_tv, false);
        } else {
            baseViewHolder.setGone(R.id.close_tips_tv, false);
            baseViewHolder.setGone(R.id.close_tips_tv, true).setText(R.id.close_tips_tv, shopItem.getBusinessStatusTips());
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopItem o) {
        bindShopItem(baseViewHolder, o);
    }
}
