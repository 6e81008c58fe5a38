/*
 * Binds each item of a discount package into one item_discount_package row: the image, the title,
 * the quantity, a struck-through price, a low-stock notice and at most one of three spec (sku)
 * views. The adapter keeps no state of its own beyond the list it is given. The row exposes click
 * targets on the two spec views and the image, and the hosting screen switches on those ids in its
 * child click listener.
 */
package app.zalletix.a15843.view.discountpackage;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.discountpackage.DiscountPackageBean;
import com.sylarix.androidframe.common.number.IntParser;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐列表适配器
 */

public class DiscountPackageAdapter extends BaseQuickAdapter<DiscountPackageBean.PackageItem, BaseViewHolder> {

    /**
     * Starts with an empty mutable list, so the adapter can be attached before any data arrives
     * and filled later through setNewData.
     */
    public DiscountPackageAdapter() {
        super(R.layout.item_discount_package, new ArrayList<>());
    }

    @Override
    public void setNewData(@Nullable List<DiscountPackageBean.PackageItem> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountPackageBean.PackageItem item) {
        // Binding is delegated to bindItem, which a subclass can override or reuse.
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, DiscountPackageBean.PackageItem item) {
        Resources resources = helper.itemView.getContext().getResources();
        String rmb = resources.getString(R.string.RMB);

        ImageView picIv = helper.getView(R.id.pic_iv);
        ImageLoader.getInstance().loadImage(item.getPicUrl(), picIv);

        // Rows are recycled, so every branch sets a value even when it is empty; otherwise a
        // reused row would keep the previous item's title, quantity or price.
        if (!StringUtil.isEmpty(item.getTitle())) {
            helper.setText(R.id.title_tv, item.getTitle());
        } else {
            helper.setText(R.id.title_tv, "");
        }
        // For example, an itemNum of 2 shows "X2", while zero or a negative count leaves the field
        // blank.
        if (item.getItemNum() > 0) {
            helper.setText(R.id.num_tv, "X" + item.getItemNum());
        } else {
            helper.setText(R.id.num_tv, "");
        }

        if (!StringUtil.isEmpty(item.getPrice())) {
            // Shows the currency string followed by the formatted price, with a strikethrough span
            // over the whole text.
            CharSequence sum = new SpanUtils().append(rmb + StringUtil.formatPrice(item.getPrice())).setStrikethrough().create();
            helper.setText(R.id.member_price_tv, sum);
        } else {
            helper.setText(R.id.member_price_tv, "");
        }

        // The notice appears only when the parsed stock is below the quantity the package needs.
        // For example, a store count of "1" with itemNum 2 shows "仅剩1件", and a store count of "5"
        // hides it.
        if (IntParser.parse(item.getStoreCount()) < item.getItemNum()) {
            helper.setGone(R.id.store_num_tv,true);
            helper.setText(R.id.store_num_tv, "仅剩" + item.getStoreCount() + "件");
        }else{
            helper.setGone(R.id.store_num_tv,false);
        }

        // 如果有sku, 就显示SkuInfo
        helper.setGone(R.id.sku_tv, false).setGone(R.id.sku_list_tv, false).setGone(R.id.has_sku_tv, false);

        // All three spec views were hidden just above, so at most one becomes visible. sku_list_tv
        // shows when there is no spec text yet, has_sku_tv when the item is flagged moreSku, and
        // sku_tv otherwise. Items without specs show none of them.
        if (item.getIsHasSku() == 1) {//1：有规格
            if (StringUtil.isEmpty(item.getSkuInfo())) {
                helper.setGone(R.id.sku_list_tv, true);
            } else {
                if (item.isMoreSku()) {
                    helper.setGone(R.id.has_sku_tv, true).setText(R.id.has_sku_tv, item.getSkuInfo());
                } else {
                    helper.setGone(R.id.sku_tv, true).setText(R.id.sku_tv, item.getSkuInfo());
                }
            }
        }
        // The fragment's child click listener switches on exactly these ids: either spec view
        // opens spec selection, and the image opens product detail.
        helper.addOnClickListener(R.id.sku_list_tv)
                .addOnClickListener(R.id.has_sku_tv)
                .addOnClickListener(R.id.pic_iv);
    }
}
