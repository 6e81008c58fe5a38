package app.zalletix.a15843.view.coupon;

import app.zalletix.shop.R;
import android.widget.FrameLayout;

import app.zalletix.a15843.base.BaseActivity;

/**
 * 我的优惠券: 可用优惠券列表 (NewCouponFragment, 优惠券类型由 intent 的 CouponType 决定)
 */
public class NewCouponActivity extends BaseActivity {

    @Override
    protected void initView() {
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), NewCouponFragment.newInstance(0))
                .commit();
    }
}
