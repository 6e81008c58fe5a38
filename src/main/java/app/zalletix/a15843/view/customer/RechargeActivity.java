/*
 * Hosts the recharge screen. After setting up the status bar and a toolbar, it picks one fragment
 * for the container based on the rechargeType intent extra. The title TextView is package-visible
 * because OnlineRechargeFragment changes it after a successful recharge.
 */
package app.zalletix.a15843.view.customer;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;

import butterknife.Bind;

public class RechargeActivity extends BaseActivity {
    @Bind(R.id.toolbar)             Toolbar mToolbar;
    @Bind(R.id.toolbar_title)       TextView mTitleTv;

    public void initToolbar() {
        setupToolbar(mToolbar,"充值");
    }

    @Override public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override protected void initWidgets() {
        setupImmersionBar();
        initToolbar();
        // A missing extra counts as 1, so callers that omit it get the card fragment. A value of 2
        // selects online recharge; any other value commits an empty transaction that leaves the
        // container blank.
        int rechargeType = getIntent().getIntExtra("rechargeType" ,1);
        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager()
                        .beginTransaction();
        if(1 == rechargeType) {
            fragmentTransaction.add(R.id.fragment_container, RechargeCardFragment.newInstance(), RechargeCardFragment.class.getName());
        }else if(2 == rechargeType) {
            fragmentTransaction.add(R.id.fragment_container, OnlineRechargeFragment.newInstance(), OnlineRechargeFragment.class.getName());
        }
        fragmentTransaction.commit();
    }
}
