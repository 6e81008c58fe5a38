/*
 * Shows a cart item's gifts in a vertical list and opens a gift's product detail page when the
 * user taps it. Each showGifts call installs a new layout manager and a new ShopCartGiftAdapter,
 * so any earlier adapter and click handler are replaced. Gifts and scale go to the adapter. The
 * item type and cart id are captured for the click handler, which maps the type to a detail type
 * before navigating.
 */
package app.zalletix.a15843.view.shopcart.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartGiftBean;
import app.zalletix.a15843.util.IntentNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

/**
 * Project: zalletix
 * Package: app.zalletix.a15843.view.shopcart.view
 *
 * 购物车商品赠品展示
 */
public class ShopCartGiftLayout extends RecyclerView {

    private Context context;

    public ShopCartGiftLayout(Context context) {
        super(context);
        setContext(context);
    }


    public ShopCartGiftLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public ShopCartGiftLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    private void setContext(Context context){
        this.context = context;
    }


    /**
     * 将商品赠品列表绑定到view上
     */
    public void showGifts(@Nullable List<ShopCartGiftBean> gifts, final int type, final String cartId, int scale) {
        // Rebuilding the layout manager and adapter on every call keeps rows from a reused view
        // from carrying over.
        setLayoutManager(new LinearLayoutManager(context));
        //绑定适配器
        final ShopCartGiftAdapter shopCartGiftAdapter = new ShopCartGiftAdapter();
        setAdapter(shopCartGiftAdapter);
        // A scale of 0 is treated as 1 by the adapter.
        shopCartGiftAdapter.setGifts(gifts, scale);

        //点击进入商品详情
        shopCartGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped gift's local item id identifies the product to open.
                String itemId = ((ShopCartGiftBean)adapter.getItem(position)).getLocalItemId();
                // 商品类型 2 -> 详情类型 1，4 -> 2，其余为 0
                int type_id = 0;
                if (2 == type){
                    type_id = 1;
                }else if (4 == type){
                    type_id = 2;
                }
                // The detail type goes as a string. For example, item type 4 gives "2" and type 3
                // gives "0". The store id comes from the current session user.
                IntentNavigator.openProductDetailInRegion(context, itemId, SessionManager.currentUser.getStoreId(), String.valueOf(type_id), StringUtil.normalize(cartId));
            }
        });

    }

}
