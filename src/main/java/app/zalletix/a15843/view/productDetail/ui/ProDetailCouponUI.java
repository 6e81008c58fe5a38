/*
 * Shows the coupon entry on a product detail page. setCouponData checks the product and the coupon
 * data, keeps both coupon lists and the product, and shows the entry only when some coupon can be
 * claimed. refreshCouponViews then fills the flow layout with up to three tags. A click on the row
 * opens a dialog that lists both lists for the product's item id. The view starts hidden, so
 * setCouponData must run with usable data before the row can be seen or clicked.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.coupon.CashCouponBean;
import app.zalletix.a15843.model.javabean.coupon.CashCouponListBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.view.productDetail.CouponListDialog;
import app.zalletix.a15843.view.productDetail.PromoTagView;
import app.zalletix.a15843.view.productList.FlowLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情领券View
 */
public class ProDetailCouponUI extends FrameLayout {

    /**
     * Used to build the tags and cast to Activity when the dialog is first built, so this view
     * must live in an Activity context.
     */
    private Context context;

    private List<CashCouponBean> availableCoupons;//可领的优惠券
    private List<CashCouponBean> unavailableCoupons;//不可领的优惠券
    private String couponTitle;
    /**
     * Built on the first click and reused for later clicks.
     */
    private CouponListDialog couponDialog;
    private ProDetailBean productDetail;

    @Bind(R.id.fl_coupon)FlowLayout flCoupon;

    public ProDetailCouponUI(Context context) {
        this(context, null);
    }

    public ProDetailCouponUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailCouponUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_coupon, this);
        ButterKnife.bind(this, this);
        this.context = context;
        setVisibility(View.GONE);
    }

    /**
     * 外部调用- 设置商品详情页领券的数据
     * @param proDetail
     */
    public void setCouponData(ProDetailBean proDetail, CashCouponListBean cashCouponListBean) {
        // A product that has a member price label gets no coupon entry. On this early return, the
        // lists and product from an earlier call stay stored.
        if(proDetail == null
                || !StringUtil.isEmpty(proDetail.getMemberPriceLabel())
                || cashCouponListBean == null ) {
            setVisibility(GONE);
            return;
        }
        // Null or empty lists are replaced by new empty lists below, so the tag refresh and the
        // dialog never receive null.
        this.productDetail = proDetail;

        //可领的优惠券
        this.availableCoupons = CollectionUtils.isEmpty(cashCouponListBean.getAvailableCouponList()) ?
                new ArrayList<CashCouponBean>() : cashCouponListBean.getAvailableCouponList();
        //不可领的
        this.unavailableCoupons = CollectionUtils.isEmpty(cashCouponListBean.getInAvailableCouponList()) ?
                new ArrayList<CashCouponBean>() : cashCouponListBean.getInAvailableCouponList();

        //有可领优惠券才展示
        setVisibility(CollectionUtils.isEmpty(availableCoupons) ? GONE : VISIBLE);

        refreshCouponViews();
    }

    /**
     * 刷新优惠券标签
     */
    private void refreshCouponViews() {

        flCoupon.removeAllViews();
        //设置优惠券标签，最多3个
        if(availableCoupons.size() == 0){
            return;
        }
        // Caps the tags at three: with five coupons only the first three in list order get a tag,
        // and with two coupons both do.
        int size = availableCoupons.size() <= 3 ? availableCoupons.size() : 3;
        for (int i = 0; i<size; i++){
            CashCouponBean couponBean = availableCoupons.get(i);
            PromoTagView promoTagView = new PromoTagView(context);
            promoTagView.setGravity(Gravity.CENTER);
            // Types 1, 3, 4 and 5 each pick their text differently; a coupon of any other type
            // still gets a tag added, with no text set here.
            if(couponBean.getCouponType() == 1){
                // A value string that is not a whole number, such as "5.5" or an empty string, is
                // shown as given.
                promoTagView.setText(formatCouponValue(couponBean.getCouponValueStr())
                        + "元" + (StringUtil.isEmpty(couponBean.getCouponName()) ?
                        "代金券" : couponBean.getCouponName()));
            } else if(couponBean.getCouponType() == 3){
                promoTagView.setText(couponBean.getCouponTitle());
            } else if (couponBean.getCouponType() == 4) {
                promoTagView.setText(couponBean.getCouponName());
            } else if (couponBean.getCouponType() == 5) {
                promoTagView.setText(couponBean.getCouponTitle());
            }
            flCoupon.addView(promoTagView);
            flCoupon.setIsLimitLine(true);
        }
    }

    private String formatCouponValue(String value) {
        try {
            // Parsing and then printing drops leading zeros, so "010" becomes "10".
            return String.valueOf(Integer.valueOf(value));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    @OnClick({R.id.get_pro_coupon_rl})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.get_pro_coupon_rl://优惠券点击
                showCouponDialog();
                break;
        }
    }

    private void showCouponDialog() {
        if(couponDialog == null){
            couponDialog = new CouponListDialog((Activity) context, R.layout.dialog_pro_detail_coupon_list);
        }

        // productDetail is not null here, because the row can only be visible after setCouponData
        // stored it.
        couponDialog.showCoupons(availableCoupons, unavailableCoupons, productDetail.getLocalItemId());
        couponDialog.show();
    }

}
