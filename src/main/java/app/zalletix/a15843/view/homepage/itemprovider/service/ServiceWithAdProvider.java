/*
 * Binds view type 900 rows, a horizontal service list, by casting the row data to a service-module
 * bean. bindItem passes it to a ServiceHorizontalViewHolder that is built once per row and held in
 * the itemView tag.
 */
package app.zalletix.a15843.view.homepage.itemprovider.service;

import android.support.annotation.LayoutRes;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.shop.view.homepage.customadapter.adapter.viewholder.ServiceHorizontalViewHolder;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * 功能描述:
 * 服务通道：横向滑动的服务列表（样式 0 带广告头），条目类型 900（模块类型 9，样式 0）
 * 行内视图由 ServiceHorizontalViewHolder 绑定（与 HomeModularAdapter 中同类型模块相同），每行只创建一次，挂在 itemView 的 tag 上复用
 */
public class ServiceWithAdProvider extends BaseItemProvider {
    @LayoutRes
    private static final int LAYOUT_ID = R.layout.item_recy;

    @Override
    public int viewType() {
        return 900;
    }

    @Override
    public int layout() {
        return LAYOUT_ID;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // The cast checks only BaseDataBean; the HomeServiceModulesBean payload type is erased and
        // unchecked.
        bindItem(helper, (BaseDataBean<HomeServiceModulesBean>) data);
    }

    public void bindItem(BaseViewHolder helper, BaseDataBean<HomeServiceModulesBean> bean) {
        // ListModeGoodsProvider stores a different holder class under this same item_recy key.
        // Views of different view types never share a recycle pool, so this cast only ever finds a
        // ServiceHorizontalViewHolder or null.
        ServiceHorizontalViewHolder holder = (ServiceHorizontalViewHolder) helper.itemView.getTag(LAYOUT_ID);
        if (holder == null) {
            holder = new ServiceHorizontalViewHolder(helper.itemView);
            helper.itemView.setTag(LAYOUT_ID, holder);
        }
        holder.bind(bean);
    }
}
