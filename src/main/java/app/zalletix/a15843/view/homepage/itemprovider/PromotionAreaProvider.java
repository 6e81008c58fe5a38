/*
 * Binds view type 302 rows, a single-picture carousel of promotions, by casting the row data to a
 * PromotionpBean wrapper. bindItem then gives it to a PromotionWithSinglePicCarouselViewHolder
 * that is made on a row's first bind and reused from the itemView tag after that.
 */
package app.zalletix.a15843.view.homepage.itemprovider;

import android.support.annotation.LayoutRes;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.customizedView.PromotionpBean;
import app.zalletix.shop.view.homepage.customadapter.adapter.viewholder.PromotionWithSinglePicCarouselViewHolder;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * 功能描述:
 * 活动标签专区：单图轮播的店铺活动，条目类型 302（模块类型 3，样式 2）
 * 行内视图由 PromotionWithSinglePicCarouselViewHolder 绑定（与 HomeModularAdapter 中同类型模块相同），每行只创建一次，挂在 itemView 的 tag 上复用
 */
public class PromotionAreaProvider extends BaseItemProvider {
    @LayoutRes
    private static final int LAYOUT_ID = R.layout.item_custom_page_promotion_with_single_pic_carousel;

    @Override
    public int viewType() {
        return 302;
    }

    @Override
    public int layout() {
        return LAYOUT_ID;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // Erasure means only BaseDataBean is checked by this cast; a payload that is not a
        // PromotionpBean surfaces inside the holder.
        bindItem(helper, (BaseDataBean<PromotionpBean>) data);
    }

    public void bindItem(BaseViewHolder helper, BaseDataBean<PromotionpBean> bean) {
        // The layout resource id is the tag key, which setTag(int, Object) requires. A recycled
        // row returns its existing holder, so no extra holder is built.
        PromotionWithSinglePicCarouselViewHolder holder = (PromotionWithSinglePicCarouselViewHolder) helper.itemView.getTag(LAYOUT_ID);
        if (holder == null) {
            holder = new PromotionWithSinglePicCarouselViewHolder(helper.itemView);
            helper.itemView.setTag(LAYOUT_ID, holder);
        }
        holder.bindData(bean);
    }
}
