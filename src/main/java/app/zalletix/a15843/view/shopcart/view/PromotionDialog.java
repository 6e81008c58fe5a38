/*
 * Shows a bottom sheet listing one cart item's promotion tiers and reports the user's choice
 * through PromotionListener. The constructor inflates the layout and wires the views, so
 * bindPromotions can be called right after construction. bindPromotions stores the goods bean and
 * sets the title and list. Tapping an unselected tier sends that bean and tier to the listener and
 * closes the sheet. Closing with the close icon sends the cleared callback only when the last
 * bound list was empty. setListener and bindPromotions return the dialog, so calls can be chained.
 */
package app.zalletix.a15843.view.shopcart.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartGoodsPromotionBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartGoodsPromotionRequestBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.util.CollectionUtils;

/**
 * Project: zalletix
 * Package: app.zalletix.a15843.view.shopcart.view
 *
 * 优惠价格档列表dialog
 */
public class PromotionDialog extends BottomSheetDialog {

    private TextView titleView;
    private ImageView closeView;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;

    /**
     * 优惠价格档列表适配器
     */
    private ShopCartPromotionAdapter promotionAdapter;

    /**
     * 回调接口
     */
    private PromotionListener listener;

    private ShopCartGoodsBean goodsBean;

    /**
     * 优惠价格档列表是否为空
     */
    private boolean isPromotionEmpty = false;

    private Context context;

    public PromotionDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.layout_shop_cart_promotion);

        // Back press and outside touches do not close the sheet, so the close icon or picking a
        // tier are the ways out.
        setCancelable(false);

        initViews();
    }

    public PromotionDialog setListener(PromotionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 绑定优惠价格档
     * @param goodsBean  商品信息
     * @param promotions 优惠价格档
     */
    public PromotionDialog bindPromotions(ShopCartGoodsBean goodsBean, ShopCartGoodsPromotionRequestBean promotions) {
        this.goodsBean = goodsBean;

        titleView.setText(promotions.getTitle());
        // This flag is kept so that clearPromotion, run later from the close icon, knows whether
        // the last bound list was empty.
        isPromotionEmpty = CollectionUtils.isEmpty(promotions.getPromotionList());

        //没有可选优惠价格档，显示为空图
        emptyLayout.setVisibility(isPromotionEmpty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(!isPromotionEmpty ? View.VISIBLE : View.GONE);

        // The list is handed to the adapter even when empty, so rows from an earlier bind are
        // replaced.
        promotionAdapter.setNewData(promotions.getPromotionList());

        return this;
    }

    @Override
    public void dismiss() {
        // Only forwards when showing, so selectPromotion and the close handler can call it without
        // checking first.
        if (isShowing()) {
            super.dismiss();
        }
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_tv);
        closeView = (ImageView) findViewById(R.id.close_iv);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        //绑定适配器
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // The divider drawable replaces the default, drawn between vertical rows.
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.bg_divider_1_dark));
        recyclerView.addItemDecoration(dividerItemDecoration);
        promotionAdapter = new ShopCartPromotionAdapter();
        recyclerView.setAdapter(promotionAdapter);
        // Binding the adapter to the RecyclerView lets the base adapter route item clicks to the
        // listener set below.
        promotionAdapter.bindToRecyclerView(recyclerView);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPromotion();
                dismiss();
            }
        });

        promotionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopCartGoodsPromotionBean promotionBean = (ShopCartGoodsPromotionBean) promotionAdapter.getItem(position);
                // Tapping the tier that is already selected does nothing, and the sheet stays
                // open.
                if (!promotionBean.getIsSelected()){
                    selectPromotion(promotionBean);
                }
            }
        });

        // Until bindPromotions runs, the list is shown and the empty view is hidden.
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 选择优惠价格档
     */
    private void selectPromotion(ShopCartGoodsPromotionBean promotionBean) {
        if (listener != null) {
            // The goods bean is the one from the most recent bindPromotions call.
            listener.onPromotionSelected(goodsBean, promotionBean);
        }

        dismiss();
    }

    /**
     * 取消优惠价格档
     */
    private void clearPromotion() {
        // With a non-empty list, closing just dismisses without telling the listener.
        if (isPromotionEmpty && listener != null) {
            listener.onPromotionCleared();
        }
    }

    /**
     * 回调接口
     */
    public interface PromotionListener {
        void onPromotionSelected(ShopCartGoodsBean goodsBean, ShopCartGoodsPromotionBean promotionBean);

        void onPromotionCleared();
    }
}
