/*
 * Shows a list of orders. Each row carries the store name, status, payment text, an action button
 * and a nested, non-scrolling list of that order's goods. convert hands each order to bindItem,
 * which fills the row's text views and feeds the order's item list to the row's own
 * OrderGoodsAdapter. Each OrderItemViewHolder reads the outer adapter's contentType when it is
 * built and passes it down to its goods adapter, where it picks which quantity is shown. Clicks on
 * the action button and on the row layout go through the adapter's child click listener.
 */
package app.zalletix.a15843.view.storeService.order;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.ServiceOrderListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtil;

public class OrderItemAdapter extends BaseQuickAdapter<ServiceOrderListBean.OrderItemBean,OrderItemAdapter.OrderItemViewHolder> {

    /**
     * Passed unchanged to every nested goods adapter; the value 4 makes those rows show returned
     * rather than ordered quantities.
     */
    private int contentType;

    public OrderItemAdapter(@LayoutRes int layoutResId, int contentType) {
        super(layoutResId);
        this.contentType = contentType;
    }

    @Override
    protected void convert(OrderItemViewHolder helper, ServiceOrderListBean.OrderItemBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(OrderItemViewHolder viewHolder, ServiceOrderListBean.OrderItemBean itemBean){
        // Each text is written only when it is non-empty; with an empty value the view keeps
        // whatever text it already holds.
        if (StringUtil.isNotEmpty(itemBean.getStoreName())){
            viewHolder.setText(R.id.shop_name_tv, itemBean.getStoreName());
        }

        if (StringUtil.isNotEmpty(itemBean.getOrderStatusTips())){
            viewHolder.setText(R.id.status_tv, itemBean.getOrderStatusTips());
        }

        if (StringUtil.isNotEmpty(itemBean.getPaymentTitle())){
            // The payment title is recolored with the app's main color before being set on the
            // amount view.
            viewHolder.setText(R.id.amount_tv, SpannableUtil.highlight(itemBean.getPaymentTitle(), viewHolder.itemView.getResources().getColor(R.color.main_color), 5));
        }

        if (StringUtil.isNotEmpty(itemBean.getPayButtonTitle())){
            viewHolder.setText(R.id.do_btn, itemBean.getPayButtonTitle());
        }

        // Unlike the text fields, visibility is set on every bind: the button is shown when a pay
        // button title exists and gone otherwise.
        viewHolder.setGone(R.id.do_btn, StringUtil.isNotEmpty(itemBean.getPayButtonTitle()));

        // Replaces the nested adapter's data with this order's goods, so a recycled row switches
        // to the new order's list.
        viewHolder.contentAdapter.setNewData(itemBean.getItemList());

        // Registers both views as child views, so taps on them reach the adapter's item child
        // click listener rather than a per-row listener.
        viewHolder.addOnClickListener(R.id.do_btn).addOnClickListener(R.id.item_ll);

    }

    /**
     * Declared as an inner class so its constructor can read the enclosing adapter's contentType
     * when building the nested goods adapter.
     */
    public class OrderItemViewHolder extends BaseViewHolder {

        public OrderGoodsAdapter contentAdapter;

        public OrderItemViewHolder(View view) {
            super(view);
            RecyclerView contentRecyclerView = view.findViewById(R.id.server_order_content_rv);
            // Vertical scrolling is turned off so the nested list does not scroll on its own
            // inside the outer list's row.
            contentRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            contentAdapter = new OrderGoodsAdapter(R.layout.item_service_order_content, contentType);
            contentRecyclerView.setAdapter(contentAdapter);
            contentRecyclerView.setHasFixedSize(true);
            RecyclerView.RecycledViewPool recycledViewPool = contentRecyclerView.getRecycledViewPool();
            // Lets the nested list keep up to 10 detached goods views of view type 0 for reuse.
            recycledViewPool.setMaxRecycledViews(0, 10);
            contentRecyclerView.setRecycledViewPool(recycledViewPool);
        }
    }


    /**
     * Binds one goods entry of an order. Being static, it takes its contentType through the
     * constructor instead of from an outer adapter.
     */
    public static class OrderGoodsAdapter extends BaseQuickAdapter<ServiceOrderListBean.OrderItemBean.OrderContentBean,BaseViewHolder> {

        private int contentType;

        public OrderGoodsAdapter(@LayoutRes int layoutResId, int contentType) {
            super(layoutResId);
            this.contentType = contentType;
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceOrderListBean.OrderItemBean.OrderContentBean item) {
            bindContent(helper, item);
        }

        protected void bindContent(BaseViewHolder viewHolder, ServiceOrderListBean.OrderItemBean.OrderContentBean itemBean){
            // content type 4 shows the returned quantity instead of the ordered one
            if (contentType == 4) {
                // Each quantity is shown with an "X" prefix, e.g. a count of 3 becomes "X3". It is
                // left untouched when the chosen field is empty.
                if (StringUtil.isNotEmpty(itemBean.getReturnNum())) {
                    viewHolder.setText(R.id.num_tv, "X" + itemBean.getReturnNum());
                }
            }else {
                if (StringUtil.isNotEmpty(itemBean.getNum())){
                    viewHolder.setText(R.id.num_tv, "X" + itemBean.getNum());
                }
            }

            if (StringUtil.isNotEmpty(itemBean.getTitle())){
                viewHolder.setText(R.id.title_tv, itemBean.getTitle());
            }

            if (StringUtil.isNotEmpty(itemBean.getProductPrice())){
                viewHolder.setText(R.id.price_tv, "¥" + itemBean.getProductPrice());
            }

            if (StringUtil.isNotEmpty(itemBean.getProductSKU())){
                viewHolder.setText(R.id.sku_tv, itemBean.getProductSKU());
            }

            if (StringUtil.isNotEmpty(itemBean.getPicPath())){
                ImageLoader.getInstance().loadImage(itemBean.getPicPath(), (ImageView) viewHolder.getView(R.id.pic_iv));
            }
        }
    }
}
