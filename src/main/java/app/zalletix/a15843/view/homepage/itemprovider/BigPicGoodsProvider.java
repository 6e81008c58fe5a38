/*
 * Binds adapter rows of view type 1 to the grid-goods layout. convert casts the row data to a
 * goods-module bean, and bindItem hands it to a GridViewHolder that is built once and cached on
 * the row's itemView.
 */
package app.zalletix.a15843.view.homepage.itemprovider;

import android.support.annotation.LayoutRes;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.shop.view.homepage.customadapter.adapter.viewholder.GridViewHolder;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * 功能描述:
 * 商品模块：大图商品，条目类型 1（模块类型 1，样式 1），按宫格绑定
 * 行内视图由 GridViewHolder 绑定（与 HomeModularAdapter 中同类型模块相同），每行只创建一次，挂在 itemView 的 tag 上复用
 */
public class BigPicGoodsProvider extends BaseItemProvider {
    @LayoutRes
    private static final int LAYOUT_ID = R.layout.item_custom_page_multitude_goods_new;

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return LAYOUT_ID;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // The cast only checks BaseDataBean at runtime; its generic HomeGoodsModulesBean type goes
        // unchecked, so the wrong payload fails later, inside the holder.
        bindItem(helper, (BaseDataBean<HomeGoodsModulesBean>) data);
    }

    public void bindItem(BaseViewHolder helper, BaseDataBean<HomeGoodsModulesBean> bean) {
        // The layout id doubles as the tag key. setTag(int, Object) needs a resource id as its
        // key. The holder is built on the first bind of an inflated row and reused whenever
        // RecyclerView recycles that row.
        GridViewHolder holder = (GridViewHolder) helper.itemView.getTag(LAYOUT_ID);
        if (holder == null) {
            holder = new GridViewHolder(helper.itemView);
            helper.itemView.setTag(LAYOUT_ID, holder);
        }
        holder.bindData(bean, "0");
    }
}
