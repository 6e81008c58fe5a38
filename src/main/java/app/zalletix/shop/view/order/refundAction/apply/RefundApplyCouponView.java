/*
 * Shows how many coupons a successful return will take back, with an expandable list naming them.
 * setCouponData hides the label and border when the bean has no coupons. Otherwise it builds the
 * highlighted count text and a list whose first row is a fixed note, followed by each coupon
 * string. Tapping the label toggles the list and its border together.
 */
package app.zalletix.shop.view.order.refundAction.apply;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.collection.ArrayUtils;
import com.sylarix.androidframe.common.text.SpannableUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认退款的时候，针对优惠券提示的view
 *
 */
public class RefundApplyCouponView extends LinearLayout {

    @Bind(R.id.selected_return_coupon_tv)
    TextView selectedReturnCouponTv;
    @Bind(R.id.selected_return_coupon_border_view)
    View selectedReturnCouponBorderView;
    @Bind(R.id.selected_return_coupon_rv)
    RecyclerView selectedReturnCouponRv;

    private Context context;


    public RefundApplyCouponView(Context context) {
        this(context, null);
    }

    public RefundApplyCouponView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundApplyCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_refund_apply_coupon, this);
        ButterKnife.bind(this);
    }

    public void unbind() {
        ButterKnife.unbind(this);
    }

    /**
     * The bean must not be null, because its coupon array is read unconditionally.
     */
    public void setCouponData(RefundAccountBean refundAccountBean) {
        //优惠券信息
        if (ArrayUtils.isEmpty(refundAccountBean.getReturnCouponList())) {
            selectedReturnCouponTv.setVisibility(GONE);
            selectedReturnCouponBorderView.setVisibility(GONE);
        } else {
            selectedReturnCouponTv.setVisibility(VISIBLE);
            selectedReturnCouponBorderView.setVisibility(VISIBLE);
            String couponTips = "退货成功以后" + refundAccountBean.getReturnCouponList().length + "张券将被收回";
            int len = (refundAccountBean.getReturnCouponList().length + "").length();
            // The six-character prefix puts the count at index 6, and len is the count's digit
            // length; with 12 coupons, the coloured span covers indices 6 to 8.
            CharSequence spannableTips = SpannableUtil.colorSpan(couponTips, getResources().getColor(R.color.main_color), 6, 6 + len);
            selectedReturnCouponTv.setText(spannableTips);
            // A new layout manager and adapter are set on every call, replacing any earlier data.
            selectedReturnCouponRv.setLayoutManager(new LinearLayoutManager(context));
            List<String> couponList = new ArrayList<>();
            // Row 0 is always this fixed note, saying that used coupons are deducted from the
            // refund, and CouponAdapter colours it differently.
            couponList.add("已使用的券则在退款时会扣除相应金额");
            for (String s : refundAccountBean.getReturnCouponList()) {
                couponList.add(s);
            }
            CouponAdapter couponAdapter = new CouponAdapter(couponList);
            selectedReturnCouponRv.setAdapter(couponAdapter);
        }
    }

    @OnClick(R.id.selected_return_coupon_tv)
    public void onViewClicked() {
        // The list's visibility decides the toggle, and the border always follows it.
        if (selectedReturnCouponRv.getVisibility() == VISIBLE) {
            selectedReturnCouponBorderView.setVisibility(GONE);
            selectedReturnCouponRv.setVisibility(GONE);
        } else {
            selectedReturnCouponBorderView.setVisibility(VISIBLE);
            selectedReturnCouponRv.setVisibility(VISIBLE);
        }
    }

    /**
     * Binds each string to the single TextView in item_select_return_coupon.
     */
    private class CouponAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CouponAdapter(@Nullable List<String> data) {
            super(R.layout.item_select_return_coupon, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String s) {
            bindCouponText(baseViewHolder, s);
        }

        protected void bindCouponText(BaseViewHolder baseViewHolder, String s) {
            TextView couponTv = (TextView) baseViewHolder.getView(R.id.item_select_return_coupon_tv);
            // Position 0 is the fixed note row and gets the main colour; coupon rows use the light
            // text colour.
            if (baseViewHolder.getAdapterPosition() == 0) {
                couponTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            } else {
                couponTv.setTextColor(ContextCompat.getColor(mContext, R.color.light_text_color));
            }
            couponTv.setText(s);
        }
    }
}
