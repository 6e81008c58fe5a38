/*
 * Hosts the courier map screen. It sets up the toolbar with the title "配送员位置" and adds a
 * CourierMapFragment into R.id.base_ll, passing the order id and delivery info extras on as
 * fragment arguments.
 */
package app.zalletix.a15843.view.order.orderDetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;

import butterknife.Bind;

/**
 * 配送员位置
 */

public class CourierMapActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_courier_map;
    }

    @Override
    public void initToolbar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected void initViews() {
        // The immersion-bar call in initToolbar runs before setupToolbar applies the title.
        initToolbar();
        setupToolbar(mToolbar, "配送员位置");

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CourierMapFragment fragment = new CourierMapFragment();

        Intent intent = getIntent();
        // Without an intent the fragment gets no arguments, so it has neither an order id nor
        // initial delivery data.
        if (intent != null) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", intent.getStringExtra("orderId"));
            bundle.putSerializable("deliveryInfo", intent.getSerializableExtra("deliveryInfo"));
            fragment.setArguments(bundle);
        }
        // The fragment's class name is used as its tag.
        transaction.add(R.id.base_ll, fragment, CourierMapFragment.class.getName());
        transaction.commit();
    }


}
