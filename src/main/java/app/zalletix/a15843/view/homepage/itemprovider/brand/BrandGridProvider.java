/*
 * Binds view type 70 rows, a brand or store grid, by casting the row data to a BrandStoreBean
 * wrapper. bindItem passes it to an AllBranceViewHolder cached on the itemView. The list, carousel
 * and banner providers subclass this and change only viewType, so all four share this binding.
 */
package app.zalletix.a15843.view.homepage.itemprovider.brand;

import android.support.annotation.LayoutRes;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.customizedView.BrandStoreBean;
import app.zalletix.shop.view.homepage.customadapter.adapter.viewholder.AllBranceViewHolder;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * 功能描述:
 * 品牌街：门店/品牌宫格，条目类型 70（模块类型 7）
 * 行内视图由 AllBranceViewHolder 绑定（与 HomeModularAdapter 中同类型模块相同），每行只创建一次，挂在 itemView 的 tag 上复用
 */
public class BrandGridProvider extends BaseItemProvider {
    /**
     * Subclasses use this same tag key, which is safe because each view type recycles its views
     * separately.
     */
    @LayoutRes
    private static final int LAYOUT_ID = R.layout.item_custom_page_all_branch;

    @Override
    public int viewType() {
        return 70;
    }

    @Override
    public int layout() {
        return LAYOUT_ID;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // Only BaseDataBean is verified by this cast; the BrandStoreBean payload type is not
        // checked at runtime.
        bindItem(helper, (BaseDataBean<BrandStoreBean>) data);
    }

    public void bindItem(BaseViewHolder helper, BaseDataBean<BrandStoreBean> bean) {
        // The holder is made on the first bind of an inflated row, stored under the layout
        // resource id as setTag(int, Object) requires, and reused afterwards.
        AllBranceViewHolder holder = (AllBranceViewHolder) helper.itemView.getTag(LAYOUT_ID);
        if (holder == null) {
            holder = new AllBranceViewHolder(helper.itemView);
            helper.itemView.setTag(LAYOUT_ID, holder);
        }
        holder.bindData(bean);
    }
}
