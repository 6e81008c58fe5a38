/*
 * Hosts the cart screen: it applies the immersion bar and adds one ShopCartFragment tagged with
 * its class name, skipping the add when that tagged fragment already exists, as after recreation.
 */
package app.zalletix.view.shopcart;

import android.support.v4.app.FragmentTransaction;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;

/**
 * 描述:购物车Activity，用于做跳转，所有控制逻辑请在Fragment中操作
 */
public class ShopCartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_cart;
    }

    @Override
    protected void initWidgets() {
        getImmersionBar();
        if (getSupportFragmentManager().findFragmentByTag(ShopCartFragment.class.getName()) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.root, ShopCartFragment.newInstance(), ShopCartFragment.class.getName());
            ft.commit();
        }
    }
}
