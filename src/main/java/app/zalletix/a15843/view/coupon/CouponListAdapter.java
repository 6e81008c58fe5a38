/*
 * Binds each CashCouponBean to a coupon list row. It sets the value, usage tips, title and
 * subtitle, and a claim button whose clicks go to the adapter's child click listener. Colours and
 * background are chosen by coupon type.
 */
package app.zalletix.a15843.view.coupon;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.coupon.CashCouponBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtil;

public class CouponListAdapter extends BaseQuickAdapter<CashCouponBean, BaseViewHolder> {
  public CouponListAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  protected void convert(BaseViewHolder helper, CashCouponBean item) {
    bindCouponView(helper, item);
  }


  /**
   * 绑定优惠卷
   */
  protected void bindCouponView(BaseViewHolder helper, CashCouponBean model) {
    //优惠价格
    TextView couponValue = helper.getView(R.id.coupon_value_tv);
    // Appending "" yields a non-empty string for any value, so the value is always shown with a ¥
    // prefix, e.g. 20 as ¥20.
    if (StringUtil.isNotEmpty(model.getCouponValue() + "")) {
      couponValue.setText("¥" + model.getCouponValue());
    }

    //使用条件说明
    TextView conditionTV = helper.getView(R.id.use_condition_tv);
    // Empty tips, titles or subtitles leave the view's current text in place.
    if (StringUtil.isNotEmpty(model.getUseCouponTerminalTips())) {
      conditionTV.setText(model.getUseCouponTerminalTips());
    }

    //优惠卷标题
    TextView titleTV = helper.getView(R.id.title_tv);
    if (StringUtil.isNotEmpty(model.getTitle())) {
      titleTV.setText(model.getTitle());
    }

    //优惠卷小标题
    TextView subTv = helper.getView(R.id.subtitle_tv);
    if (StringUtil.isNotEmpty(model.getSubTitle())) {
      subTv.setText(model.getSubTitle());
    }

    //领取按钮
    TextView getCoupon = helper.getView(R.id.get_coupon_tv);
    helper.addOnClickListener(R.id.get_coupon_tv);

    // As with the value, this check passes for any type. Only types 1 and 3 change the row: 1
    // hides the subtitle and uses red, 3 shows it and uses orange. Any other type keeps the row's
    // previous colours and visibility.
    if (StringUtil.isNotEmpty(model.getCouponType() + "")) {
      if (model.getCouponType() == 1) {
        subTv.setVisibility(View.GONE);
        //优惠卷内容颜色
        couponValue.setTextColor(Color.parseColor("#ff5252"));
        getCoupon.setTextColor(Color.parseColor("#ff5252"));
        //优惠卷背景颜色
        helper.getView(R.id.coupon_bg_ll).setBackgroundResource(R.drawable.ic_rob_welfare_dai);
      } else if (model.getCouponType() == 3) {
        subTv.setVisibility(View.VISIBLE);
        //优惠卷内容颜色
        couponValue.setTextColor(Color.parseColor("#ffa72d"));
        getCoupon.setTextColor(Color.parseColor("#ffa72d"));
        //优惠卷背景颜色
        helper.getView(R.id.coupon_bg_ll).setBackgroundResource(R.drawable.ic_rob_welfare_fu);
      }
    }

    // The button reads claimed only for "1" and is enabled only for "0"; any other value, e.g.
    // "2", shows the claim text but leaves the button disabled.
    if (StringUtil.isNotEmpty(model.getIsRecive())) {
      getCoupon.setText("1".equals(model.getIsRecive()) ? "已抢券" : "立即领取");
      getCoupon.setEnabled("0".equals(model.getIsRecive()));
    }
  }
}
