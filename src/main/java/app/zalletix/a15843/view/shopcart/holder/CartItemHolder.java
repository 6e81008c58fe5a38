/*
 * Binds a cart section whose trade type is 4 or higher into a header, a clear button and a nested
 * goods list taken from the bean's first activity group. Types 4 and 5 get different header
 * styling and button labels. A throttled click on the clear button passes the bean to the cart
 * view's showCart. For types below 4 nothing is bound.
 */
package app.zalletix.a15843.view.shopcart.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartTempBean;

import app.zalletix.a15843.view.shopcart.adapter.ExceptionGoodsAdapter;
import app.zalletix.view.shopcart.ShopCartView;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.NoScrollRecyclerView;
import com.sylarix.androidframe.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 购物车商品项
 */
public class CartItemHolder extends BaseCartHolder<ShopCartBean> {

    private NoScrollRecyclerView recyclerView;
    private ExceptionGoodsAdapter goodsAdapter;
    /**
     * The clear button is a TextView, so its label and click stream are handled like any other
     * text view.
     */
    private TextView headerTextView,clearButton;
    private ShopCartView actionListener;
    public CartItemHolder(View itemView) {
        super(itemView);
        recyclerView = (NoScrollRecyclerView) itemView.findViewById(R.id.cart_item_rv);
        headerTextView = (TextView) itemView.findViewById(R.id.cart_item_ex_head_tv);
        clearButton = (TextView) itemView.findViewById(R.id.clear_goods_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        goodsAdapter = new ExceptionGoodsAdapter();
        recyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void bind(ShopCartBean cartBean,ShopCartTempBean tempBean, ShopCartView shopCartView) {
        this.actionListener = shopCartView;
        // Types below 4 leave all views and the adapter untouched, so a recycled holder keeps the
        // content it last showed.
        if(cartBean.getCartItemTradeType()>=4){
            // Only the first activity group is shown. Both the group list and that group's item
            // list must be non-empty; otherwise the adapter is given an empty list, which clears
            // any earlier rows.
            if (!CollectionUtils.isEmpty(cartBean.getCartActivityItemList()) && !CollectionUtils.isEmpty(cartBean.getCartActivityItemList().get(0).getCartItemList())) {
                goodsAdapter.setNewData(cartBean.getCartActivityItemList().get(0).getCartItemList());
            } else {
                goodsAdapter.setNewData(new ArrayList<>());
            }

            if(!StringUtil.isEmpty(cartBean.getCartItemTradeTypeTitle())){
                // Type 5 gets a title colored with the main color and the label 清空; type 4 gets a
                // plain title and the label 清空失效商品. Any other type of 4 or higher with a title
                // keeps whatever header and label text the holder already had.
                if(cartBean.getCartItemTradeType()==5){
                    SpannableStringBuilder ssb = SpanUtil.colorSpan(cartBean.getCartItemTradeTypeTitle(), ResourceUtil.getColor(R.color.main_color), 7);
                    headerTextView.setText(ssb);
                    clearButton.setText("清空");
                }else if(cartBean.getCartItemTradeType()==4){
                    headerTextView.setText(cartBean.getCartItemTradeTypeTitle());
                    clearButton.setText("清空失效商品");
                }
            }else {
                // With no title, both texts are blanked so no earlier section's header remains.
                headerTextView.setText("");
                clearButton.setText("");
            }

            // A new subscription is added on every bind; throttleFirst passes at most one click
            // per second, delivered on the main thread.
            rx.Observable<Void> observable = RxView.clicks(clearButton);
            observable.throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // The listener field is read at click time, so it reflects the view
                            // from the latest bind.
                            if(actionListener!=null){
                                actionListener.showCart(cartBean);
                            }
                        }
                    });

        }

    }

}
