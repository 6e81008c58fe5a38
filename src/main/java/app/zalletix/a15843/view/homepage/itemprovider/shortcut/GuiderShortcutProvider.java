/*
 * Binds view type 12 rows, guide information, by casting the row data to a HomeHeadBean wrapper.
 * bindItem passes it to a GuiderInfoHolder kept on the itemView, built with the provider's
 * context.
 */
package app.zalletix.a15843.view.homepage.itemprovider.shortcut;

import android.support.annotation.LayoutRes;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.HomeHeadBean;
import app.zalletix.shop.view.homepage.customadapter.adapter.viewholder.GuiderInfoHolder;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * 功能描述:
 * 导购通道（导购信息/动态入口），条目类型 12（模块类型 2，其余样式）
 * 行内视图由 GuiderInfoHolder 绑定（与 HomeModularAdapter 中同类型模块相同），每行只创建一次，挂在 itemView 的 tag 上复用
 */
public class GuiderShortcutProvider extends BaseItemProvider {
    @LayoutRes
    private static final int LAYOUT_ID = R.layout.layout_dymatic_item;

    @Override
    public int viewType() {
        return 12;
    }

    @Override
    public int layout() {
        return LAYOUT_ID;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // Only BaseDataBean is checked by this cast; the HomeHeadBean payload is taken on trust.
        bindItem(helper, (BaseDataBean<HomeHeadBean>) data);
    }

    public void bindItem(BaseViewHolder helper, BaseDataBean<HomeHeadBean> bean) {
        // mContext is the provider's inherited context field, read here when a row is first bound.
        // The holder is stored under the layout resource id and reused on recycled rows.
        GuiderInfoHolder holder = (GuiderInfoHolder) helper.itemView.getTag(LAYOUT_ID);
        if (holder == null) {
            holder = new GuiderInfoHolder(helper.itemView, mContext);
            helper.itemView.setTag(LAYOUT_ID, holder);
        }
        holder.bindData(bean);
    }
}
