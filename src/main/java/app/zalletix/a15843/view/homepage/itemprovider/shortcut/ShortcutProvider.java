/*
 * Binds view type 202 rows, the quick-entry icons, by casting the row data to a HomeHeadBean
 * wrapper. bindItem passes it to a QuickItemHolder that is created once per row and stored in the
 * itemView tag.
 */
package app.zalletix.a15843.view.homepage.itemprovider.shortcut;

import android.support.annotation.LayoutRes;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.HomeHeadBean;
import app.zalletix.shop.view.homepage.customadapter.adapter.viewholder.QuickItemHolder;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * 功能描述:
 * 按钮通道（快捷入口图标），条目类型 202（模块类型 2，样式 2）
 * 行内视图由 QuickItemHolder 绑定（与 HomeModularAdapter 中同类型模块相同），每行只创建一次，挂在 itemView 的 tag 上复用
 */
public class ShortcutProvider extends BaseItemProvider {
    @LayoutRes
    private static final int LAYOUT_ID = R.layout.item_quick;

    @Override
    public int viewType() {
        return 202;
    }

    @Override
    public int layout() {
        return LAYOUT_ID;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // Erasure leaves only the BaseDataBean part of this cast checked at runtime.
        bindItem(helper, (BaseDataBean<HomeHeadBean>) data);
    }

    public void bindItem(BaseViewHolder helper, BaseDataBean<HomeHeadBean> bean) {
        // The layout resource id is the tag key that setTag(int, Object) requires. A recycled row
        // gets its existing holder back instead of a new one.
        QuickItemHolder holder = (QuickItemHolder) helper.itemView.getTag(LAYOUT_ID);
        if (holder == null) {
            holder = new QuickItemHolder(helper.itemView);
            helper.itemView.setTag(LAYOUT_ID, holder);
        }
        holder.bindData(bean);
    }
}
