/*
 * A self-contained order card view. It inflates its layout once in its constructor, keeps
 * references to the status, store name, amount and button views, and hosts a nested, non-scrolling
 * list of the order's goods. setData pushes one order into these views and the goods adapter, and
 * can be called again to show another order. Taps on the action button are forwarded to an
 * OrderButtonClickListener set from outside. That listener is looked up at click time, so it may
 * be set before or after setData.
 */
package app.zalletix.a15843.view.storeService.order;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.ServiceOrderListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtil;

public class ServiceOrderItemView extends FrameLayout{

    /**
     * Created in initViews during construction, so it is non-null once any constructor returns.
     */
    private OrderGoodsListAdapter contentAdapter;

    private TextView statusView, shopNameView, amountView, doButton;

    public interface OrderButtonClickListener{
        void click(View v);
    }

    private OrderButtonClickListener listener;

    public void setListener(OrderButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * The one and two argument constructors chain to the three argument one, so initViews runs
     * exactly once whichever constructor is used.
     */
    public ServiceOrderItemView(@NonNull Context context) {
        this(context, null);
    }

    public ServiceOrderItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceOrderItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        // Inflated with no parent, so the layout root's own layout attributes are not applied;
        // addView at the end attaches it with this FrameLayout's default parameters.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_service_order_item_view, null);
        RecyclerView contentRecyclerView = itemView.findViewById(R.id.server_order_content_rv);
        // Vertical scrolling is turned off so the goods list lays out inside the card instead of
        // scrolling on its own.
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        contentAdapter = new OrderGoodsListAdapter(R.layout.item_service_order_content);
        contentRecyclerView.setAdapter(contentAdapter);
        contentRecyclerView.setHasFixedSize(true);
        RecyclerView.RecycledViewPool recycledViewPool = contentRecyclerView.getRecycledViewPool();
        // Keeps up to 10 detached goods views of view type 0 for reuse.
        recycledViewPool.setMaxRecycledViews(0, 10);
        contentRecyclerView.setRecycledViewPool(recycledViewPool);

        doButton = itemView.findViewById(R.id.do_btn);
        amountView = itemView.findViewById(R.id.amount_tv);
        shopNameView = itemView.findViewById(R.id.shop_name_tv);
        statusView = itemView.findViewById(R.id.status_tv);
        doButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored.
                if (listener != null){
                    listener.click(v);
                }
            }
        });

        addView(itemView);
    }

    public void setData(final ServiceOrderListBean.OrderItemBean data){
        if (contentAdapter != null){
            // Replaces the goods list with this order's entries; data must be non-null, since its
            // getters are called directly below.
            contentAdapter.setNewData(data.getItemList());
        }

        // Each field is written only when its value is non-empty, so an empty value leaves the
        // text from an earlier setData in place.
        if (StringUtil.isNotEmpty(data.getStoreName())){
            shopNameView.setText(data.getStoreName());
        }

        if (StringUtil.isNotEmpty(data.getOrderStatusTips())){
            statusView.setText(data.getOrderStatusTips());
        }

        if (StringUtil.isNotEmpty(data.getPayment())){
            // The amount gets a "¥" prefix, is highlighted in the main color and is placed after
            // the fixed label; a payment of 30 shows the label followed by "¥30".
            amountView.setText("实付：" + SpannableUtil.highlight("¥"+data.getPayment(), getResources().getColor(R.color.main_color), 3));
        }

        if (StringUtil.isNotEmpty(data.getPayButtonTitle())){
            doButton.setText(data.getPayButtonTitle());
        }

    }


    /**
     * Binds one goods entry. Unlike OrderItemAdapter.OrderGoodsAdapter, it has no content type and
     * always shows the ordered quantity.
     */
    public class OrderGoodsListAdapter extends BaseQuickAdapter<ServiceOrderListBean.OrderItemBean.OrderContentBean,BaseViewHolder> {


        public OrderGoodsListAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceOrderListBean.OrderItemBean.OrderContentBean item) {
            bindContent(helper, item);
        }

        protected void bindContent(BaseViewHolder viewHolder, ServiceOrderListBean.OrderItemBean.OrderContentBean itemBean){
            if (StringUtil.isNotEmpty(itemBean.getNum())){
                // For example, a count of 3 is shown as "X3".
                viewHolder.setText(R.id.num_tv, "X" + itemBean.getNum());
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
