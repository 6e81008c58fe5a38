/*
 * Hosts the order list screen as two switchable tabs, each backed by a fragment placed in
 * R.id.activity_orders_container. initViews labels the tabs, wires the toolbar back button and
 * opens the tab named by the "order_type" intent extra. Later tab clicks arrive through
 * onViewClicked. selectTab hides the other fragment, then shows the chosen one or adds it if it
 * doesn't exist yet, and restyles both labels. A fragment is therefore created the first time its
 * tab is picked and after that is only hidden and shown.
 */
package app.zalletix.a15843.view.order.orderList;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;

/**
 * 订单列表Activity，包括线上和线下订单
 */

public class OrdersListActivity extends BaseActivity {

    @Bind(R.id.left_tab_tv)
    TextView leftTabTv;
    @Bind(R.id.right_tab_tv)
    TextView rightTabTv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private OrdersOnlineFragment onlineFragment;
    private OrdersOfflineFragment offlineFragment;

    @Override
    public void initToolbar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orders_list;
    }

    @Override
    protected void initViews() {
        initToolbar();
        leftTabTv.setText("线上订单");
        rightTabTv.setText("门店消费");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrent();
            }
        });
        // Any extra value other than 1 opens the online tab, including the default 0 when the
        // extra is absent; for example order_type 2 falls into the else branch of selectTab.
        selectTab(getIntent().getIntExtra("order_type", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here under the same label that onPause ends it with, so the two
        // strings must stay equal for the start and end to pair.
        StatService.onPageStart(this, "线上订单/门店消费");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the timing opened in onResume with the identical label.
        StatService.onPageEnd(this, "线上订单/门店消费");
    }

    /**
     * The switch maps the left label to index 0 and the right label to index 1; any other id does
     * nothing.
     */
    @OnClick({R.id.left_tab_tv, R.id.right_tab_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tab_tv:
                selectTab(0);
                break;
            case R.id.right_tab_tv:
                selectTab(1);
                break;
        }
    }

    private void selectTab(int index) {
        // With savedState set, both fields are reloaded from the FragmentManager using the
        // class-name tags given in add, so fragments the manager already holds are reused rather
        // than added a second time. A fragment that is not found leaves its field null and is
        // added below.
        if (savedState != null) {
            onlineFragment = (OrdersOnlineFragment) getSupportFragmentManager().findFragmentByTag(OrdersOnlineFragment.class.getName());
            offlineFragment = (OrdersOfflineFragment) getSupportFragmentManager().findFragmentByTag(OrdersOfflineFragment.class.getName());
        }
        // Index 1 selects the store tab; every other value selects the online tab.
        if (index == 1) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The other fragment is hidden, not removed, so it stays attached and keeps its list
            // for when its tab is chosen again.
            if (onlineFragment != null) {
                transaction.hide(onlineFragment);
            }
            if (offlineFragment == null) {
                offlineFragment = new OrdersOfflineFragment();
                transaction.add(R.id.activity_orders_container, offlineFragment, OrdersOfflineFragment.class.getName());
            } else {
                transaction.show(offlineFragment);
            }
            transaction.commit();

            // The labels swap between selected and plain drawables and between white and dark
            // text, so the highlighted label matches the visible fragment.
            leftTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_left);
            leftTabTv.setTextColor(getResources().getColor(R.color.dark_text_color));

            rightTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_right_select);
            rightTabTv.setTextColor(getResources().getColor(R.color.white));
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (offlineFragment != null) {
                transaction.hide(offlineFragment);
            }
            if (onlineFragment == null) {
                onlineFragment = new OrdersOnlineFragment();
                transaction.add(R.id.activity_orders_container, onlineFragment, OrdersOnlineFragment.class.getName());
            } else {
                transaction.show(onlineFragment);
            }
            transaction.commit();

            leftTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_left_select);
            leftTabTv.setTextColor(getResources().getColor(R.color.white));

            rightTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_right);
            rightTabTv.setTextColor(getResources().getColor(R.color.dark_text_color));
        }
    }
}
