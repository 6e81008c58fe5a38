/*
 * Drives the main cart list as a multi-type adapter in which each item's type selects a layout.
 * Four purchase types share the normal layout, two exception types share the exception layout, and
 * the recommendation header and item each have their own. Holders are created per layout and bound
 * per row type: cart rows receive the stored ShopCartTempBean and ShopCartView listener, while
 * recommendation rows receive neither. Data arrives through setData or setNewData, and setTempBean
 * rebinds every row when only the shared state changes.
 */
package app.zalletix.a15843.view.shopcart.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartBaseBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartTempBean;
import app.zalletix.view.shopcart.ShopCartView;
import app.zalletix.a15843.view.shopcart.holder.BaseCartHolder;
import app.zalletix.a15843.view.shopcart.holder.CartFooterHolder;
import app.zalletix.a15843.view.shopcart.holder.CartItemHolder;
import app.zalletix.a15843.view.shopcart.holder.RecommHeadHolder;
import app.zalletix.a15843.view.shopcart.holder.RecommHolder;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车数据处理Adapter
 */
public class ShopCartAdapter<L extends ShopCartBaseBean> extends BaseMultiItemQuickAdapter<L, BaseCartHolder> {
    public static final int LAYOUT_NORMAL = 0;
    public static final int LAYOUT_BARGAIN = 1;
    public static final int LAYOUT_SHARE_BUY = 2;
    public static final int LAYOUT_SECOND_KILL = 3;

    public static final int LAYOUT_LONG_TIME_EXCEPTION = 4;
    public static final int LAYOUT_EXCEPTION = 5;

    public static final int LAYOUT_RECOMM_HEAD = 98;
    public static final int LAYOUT_RECOMM = 99;

    /**
     * Both are passed to cart holders on each bind; tempBean stays null until setData or
     * setTempBean runs.
     */
    private ShopCartView listener;
    private ShopCartTempBean tempBean;

    public ShopCartAdapter(ShopCartView listener) {
        super(new ArrayList<>());
        this.listener = listener;
        addItemType(LAYOUT_NORMAL, R.layout.item_shop_cart_normal);
        addItemType(LAYOUT_BARGAIN, R.layout.item_shop_cart_normal);
        addItemType(LAYOUT_SHARE_BUY, R.layout.item_shop_cart_normal);
        addItemType(LAYOUT_SECOND_KILL, R.layout.item_shop_cart_normal);

        addItemType(LAYOUT_LONG_TIME_EXCEPTION, R.layout.item_shop_cart_exception);
        addItemType(LAYOUT_EXCEPTION, R.layout.item_shop_cart_exception);

        addItemType(LAYOUT_RECOMM, R.layout.item_shop_cart_recomm);
        addItemType(LAYOUT_RECOMM_HEAD, R.layout.item_shop_cart_recomm_head);
    }

    public void setData(@Nullable List<L> data, ShopCartTempBean tempBean) {
        // The temp bean is stored before the new data triggers a refresh, so rows bound by that
        // refresh see it.
        this.tempBean = tempBean;
        this.setNewData(data);
    }

    @Override
    public void setNewData(@Nullable List<L> data) {
        super.setNewData(data);
        // Load-more is switched off after every data replacement, whichever path set the data.
        setEnableLoadMore(false);
    }

    public void setTempBean(ShopCartTempBean tempBean) {
        this.tempBean = tempBean;
        // A full refresh is needed because rows read the temp bean only when they bind.
        notifyDataSetChanged();
    }

    @Override
    protected BaseCartHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        // createHolder treats this int as a layout resource id, matching the layouts registered in
        // the constructor.
        return createHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseCartHolder helper, L item) {
        bindItem(helper, item);
    }

    // 按布局资源 id 创建对应的 holder
    protected BaseCartHolder createHolder(ViewGroup parent, int layoutResId) {
        BaseCartHolder holder;
        // Because the switch is on layout ids, every row type sharing a layout gets the same
        // holder class. The exception layout gets CartItemHolder and the normal layout gets
        // CartFooterHolder, while any other layout falls back to the base adapter's
        // createBaseViewHolder.
        switch (layoutResId) {
            case R.layout.item_shop_cart_recomm:
                holder = new RecommHolder(getItemView(layoutResId, parent));
                break;
            case R.layout.item_shop_cart_recomm_head:
                holder = new RecommHeadHolder(getItemView(layoutResId, parent));
                break;
            case R.layout.item_shop_cart_exception:
                holder = new CartItemHolder(getItemView(layoutResId, parent));
                break;
            case R.layout.item_shop_cart_normal:
                holder = new CartFooterHolder(getItemView(layoutResId, parent));
                break;
            default:
                holder = createBaseViewHolder(getItemView(layoutResId, parent));
                break;
        }
        return holder;
    }

    protected void bindItem(BaseCartHolder holder, L item) {
        // Binding switches on the row type rather than the layout, and types without a case are
        // left unbound.
        switch (holder.getItemViewType()) {
            case LAYOUT_NORMAL:
            case LAYOUT_BARGAIN:
            case LAYOUT_SHARE_BUY:
            case LAYOUT_SECOND_KILL:
            case LAYOUT_LONG_TIME_EXCEPTION:
            case LAYOUT_EXCEPTION:
                holder.bind(item, tempBean, listener);
                break;
            case LAYOUT_RECOMM_HEAD:
            case LAYOUT_RECOMM:
                holder.bind(item, null, null);
                break;
            default:
                break;
        }
    }
}
