/*
 * Shows one row per activity group of a ShopCartBean, and each row holds a nested
 * NormalGoodsAdapter list for that group's goods. setData must run before rows bind, because
 * binding reads the stored ShopCartTempBean for edit state, delivery type and region code. The
 * adapter passes itself to each nested list as its ShopCartView, so child events come back here
 * and are relayed to the outer listener. When relaying updateCartGoods and updateGoodsSpec it
 * substitutes its own stored cart bean for the one the child sent, while updateCart and showCart
 * do nothing.
 */
package app.zalletix.a15843.view.shopcart.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartActivityBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartTempBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.view.shopcart.ShopCartView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.NoScrollRecyclerView;

import java.util.ArrayList;

public class NormalActivityAdapter extends BaseQuickAdapter<ShopCartActivityBean, BaseViewHolder> implements ShopCartView {
    private ShopCartBean cartBean;
    private ShopCartTempBean tempBean;
    private ShopCartView listener;

    public NormalActivityAdapter() {
        super(R.layout.item_shop_cart_normal_activity, new ArrayList<>());
    }

    public void setData(@Nullable ShopCartBean cartBean, ShopCartTempBean tempBean, ShopCartView cartView) {
        this.listener = cartView;
        this.tempBean = tempBean;
        this.cartBean = cartBean;
        // The group list comes from the cart bean, which is also kept for the relayed updates
        // below.
        this.setNewData(cartBean.getCartActivityItemList());
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartActivityBean item) {
        bindActivity(helper, item);
    }

    protected void bindActivity(BaseViewHolder holder, ShopCartActivityBean item) {
        NoScrollRecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // A new inner adapter and layout manager are made on every bind, so nothing from a
        // recycled row's previous group carries over.
        final NormalGoodsAdapter goodsAdapter = new NormalGoodsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setData(item, this,
                tempBean.isEditStatus(), tempBean.getDeliveryTypeId(), tempBean.getRegionCode());
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopCartGoodsBean goodsBean = goodsAdapter.getItem(position);
                String itemId = goodsBean.getLocalItemId();
                int deliveryTypeId = tempBean.getDeliveryTypeId();
                // Delivery type maps to the detail page's type string: 2 gives "1", 4 gives "2",
                // and anything else gives "0". For example, delivery type 4 opens the detail with
                // type "2" and the formatted region code.
                int type = 0;
                if (2 == deliveryTypeId) {
                    type = 1;
                } else if (4 == deliveryTypeId) {
                    type = 2;
                }
                // The store id comes from the current session user.
                IntentNavigator.openProductDetailInRegion(mContext, itemId, SessionManager.currentUser.getStoreId(),
                        String.valueOf(type), StringUtil.formatCode(tempBean.getRegionCode()));
            }
        });
        goodsAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ShopCartGoodsBean goodsBean = goodsAdapter.getItem(position);
                // A long press hands the goods' cart id straight to the outer listener's
                // showMessage, and rows with an empty cart id are skipped.
                String itemCartId = goodsBean.getItemCartId();
                if (!StringUtil.isEmpty(itemCartId) && listener != null) {
                    listener.showMessage(itemCartId);
                }
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    @Override
    public void showMessage(String cartId) {
        if (listener != null) {
            listener.showMessage(cartId);
        }
    }

    @Override
    public void updateCart(ShopCartBean cartBean) {

    }

    @Override
    public void showCart(ShopCartBean cartBean) {

    }

    @Override
    public void showError(String activityType, String activityId) {
        if (listener != null) {
            listener.showError(activityType, activityId);
        }
    }

    @Override
    public void updateCartGoods(ShopCartBean cartBean, ShopCartGoodsBean goodsBean) {
        // Children call this with a null cart bean, so the outer listener receives the bean stored
        // by setData instead.
        if (listener != null) {
            listener.updateCartGoods(this.cartBean, goodsBean);
        }
    }

    @Override
    public void updateGoodsSpec(ShopCartGoodsBean goodsBean, String newItemId, ShopCartBean cartBean) {
        if (listener != null) {
            listener.updateGoodsSpec(goodsBean, newItemId, this.cartBean);
        }
    }

    @Override
    public void updateGoods(ShopCartGoodsBean goodsBean) {
        if (listener != null) {
            listener.updateGoods(goodsBean);
        }
    }
}
