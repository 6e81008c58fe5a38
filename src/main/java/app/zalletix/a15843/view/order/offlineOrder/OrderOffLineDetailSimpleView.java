/*
 * A compact LinearLayout that shows an offline order: price, store and time, any coupon used, and
 * the points and coupons earned. The constructor inflates view_order_offline_simple_detail into
 * this view and then binds the child fields. setData fills each section through three private
 * helpers. Those helpers only ever switch views to VISIBLE, so sections with no data keep the
 * visibility the layout gives them. Earned coupons are listed in a RecyclerView that CouponAdapter
 * feeds.
 */
package app.zalletix.a15843.view.order.offlineOrder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.OrderOffLineBean;
import app.zalletix.shop.model.javabean.order.OrderOffLineCouponBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.data.ArrayUtil;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下订单简短详情view
 */
public class OrderOffLineDetailSimpleView extends LinearLayout {

    @Bind(R.id.price_tv)
    TextView priceTv;
    @Bind(R.id.used_coupon_description_tv)
    TextView usedCouponDescriptionTv;
    @Bind(R.id.used_coupon_tv)
    TextView usedCouponTv;
    @Bind(R.id.consume_time_tv)
    TextView consumeTimeTv;
    @Bind(R.id.consume_store_tv)
    TextView consumeStoreTv;
    @Bind(R.id.get_integration_description_tv)
    TextView getIntegrationDescriptionTv;
    @Bind(R.id.get_integration_tv)
    TextView getIntegrationTv;
    @Bind(R.id.get_coupon_description_tv)
    TextView getCouponDescriptionTv;
    @Bind(R.id.get_coupon_rv)
    RecyclerView getCouponRv;
    @Bind(R.id.gain_rl)
    RelativeLayout gainRl;
    @Bind(R.id.bottom_border_view)
    View bottomBorderView;
    @Bind(R.id.main_ll)
    LinearLayout mainLl;
    @Bind(R.id.main_sv)
    NestedScrollView mainSv;
    /**
     * This context is kept so setGain can create the coupon list's LinearLayoutManager.
     */
    private Context context;

    public OrderOffLineDetailSimpleView(Context context) {
        // Both shorter constructors chain down to the three-argument one, so inflation and binding
        // happen on every construction path.
        this(context, null);
    }

    public OrderOffLineDetailSimpleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public OrderOffLineDetailSimpleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflation must come before ButterKnife.bind. The bind step looks up child IDs, and those
        // children exist only after the layout has been attached to this view.
        inflate(context, R.layout.view_order_offline_simple_detail, this);
        ButterKnife.bind(this);
    }

    public void setData(OrderOffLineBean orderOffLineBean) {
        // A null order is ignored, and the view keeps whatever it showed before.
        if (orderOffLineBean != null) {
            setOrderHead(orderOffLineBean);
            setUsedCoupon(orderOffLineBean);
            setGain(orderOffLineBean);

            // mainLl is made visible only after all three sections are filled, so the content
            // appears already populated.
            mainLl.setVisibility(VISIBLE);
            mainSv.scrollTo(10,10);
        }
    }

    /**
     * 设置订单头信息
     */
    private void setOrderHead(OrderOffLineBean orderOffLineBean) {
        // The amount text is shown after a ¥ sign. For example, "12.50" is displayed as ¥12.50.
        priceTv.setText("¥" + orderOffLineBean.getConsumpMoneyText());
        // Shop name and store name are joined with " - ". Java string concatenation turns a null
        // name into the text "null".
        consumeStoreTv.setText(orderOffLineBean.getTmallShopName() + " - " + orderOffLineBean.getStoreName());
        StringUtil.setText(consumeTimeTv, orderOffLineBean.getTimeLong());
    }

    /**
     * 设置使用的店铺优惠券
     */
    private void setUsedCoupon(OrderOffLineBean orderOffLineBean) {
        // The used-coupon label and value appear only when the coupon info is non-empty.
        if (!StringUtil.isEmpty(orderOffLineBean.getUseCouponInfo())) {
            usedCouponDescriptionTv.setVisibility(VISIBLE);
            usedCouponTv.setVisibility(VISIBLE);
            usedCouponTv.setText(orderOffLineBean.getUseCouponInfo());
        }
    }

    /**
     * 设置获取到的积分和优惠券
     */
    private void setGain(OrderOffLineBean orderOffLineBean) {
        OrderOffLineCouponBean[] orderOffLineCouponBeanList = orderOffLineBean.getCouponList();

        // Only a points count above zero counts as earned, so 0 or a negative value shows no
        // points row.
        boolean canGetIntegration = orderOffLineBean.getIntegralNum() > 0;
        boolean canGetCoupon = !ArrayUtil.isEmpty(orderOffLineCouponBeanList);
        // The gain block and its bottom border appear if either points or coupons were earned.
        if (canGetCoupon || canGetIntegration) {
            gainRl.setVisibility(VISIBLE);
            bottomBorderView.setVisibility(VISIBLE);
        }

        if (canGetIntegration) {
            // The count is followed by 积分 (points). For example, 50 is displayed as "50积分".
            getIntegrationTv.setText(orderOffLineBean.getIntegralNum() + "积分");
            getIntegrationDescriptionTv.setVisibility(VISIBLE);
            getIntegrationTv.setVisibility(VISIBLE);
        }
        if (canGetCoupon) {
            getCouponDescriptionTv.setVisibility(VISIBLE);
            getCouponRv.setVisibility(VISIBLE);
            getCouponRv.setLayoutManager(new LinearLayoutManager(context));
            getCouponRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Every coupon row except the last gets a 20dp bottom gap. With three coupons,
                    // positions 0 and 1 get 20dp and position 2 gets 0, so there is no trailing
                    // space under the list.
                    if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                        outRect.bottom = 0;
                    } else {
                        outRect.bottom = DimensionUtil.dp2px(view.getContext(), 20.0F);
                    }
                }
            });

            // The array from the bean is copied into an ArrayList because the adapter's
            // constructor takes a List.
            List<OrderOffLineCouponBean> orderOffLineCouponBeans = new ArrayList<>();
            for (int i = 0; i < orderOffLineCouponBeanList.length; i++) {
                orderOffLineCouponBeans.add(orderOffLineCouponBeanList[i]);
            }
            CouponAdapter couponAdapter = new CouponAdapter(orderOffLineCouponBeans);
            getCouponRv.setAdapter(couponAdapter);
        }

    }

    /**
     * Each coupon is shown as one item_consume_store_coupon row. convert delegates to
     * bindCouponInfo, which writes the coupon's info text into item_store_coupon_tv.
     */
    private class CouponAdapter extends BaseQuickAdapter<OrderOffLineCouponBean, BaseViewHolder> {

        public CouponAdapter(@Nullable List<OrderOffLineCouponBean> data) {
            super(R.layout.item_consume_store_coupon, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderOffLineCouponBean item) {
            bindCouponInfo(helper, item);
        }

        protected void bindCouponInfo(BaseViewHolder helper, OrderOffLineCouponBean orderOffLineCouponBean) {
            TextView couponTv = helper.getView(R.id.item_store_coupon_tv);
            StringUtil.setText(couponTv, orderOffLineCouponBean.getCouponInfo());
        }
    }
}
