/*
 * Shows an account-detail screen with a toolbar and two swipeable tabs: the first for consumption
 * records, the second for recharge records. initActivity styles the status bar, sets the toolbar
 * title and builds the pager. The tab titles come from the presenter built in createPresenter, but
 * the fragments are created here, so the two orders must line up.
 */
package app.zalletix.a15843.view.member.accountdetail;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.view.member.accountdetail.consumption.AccountDetailConsumptionFragment;
import app.zalletix.a15843.view.member.accountdetail.recharge.AccountDetailRechargeFragment;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户明细的Activity
 */
public class NewAccountDetailActivity extends BaseActivity2 implements AccountDetailContract.View2 {
    @LayoutRes
    private static final int LAYOUT_ID = R.layout.activity_new_account_detail;
    private static final String TITLE = "账户明细";

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.account_detail_main_tl)
    TabLayout mTlMain;
    @Bind(R.id.account_detail_main_vp)
    ViewPager mVpMain;

    @Override
    protected int getLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    protected void initActivity() {
        setupImmersionBar();
        configureToolbar();
        setupPager();
    }

    /*
     * 设置ImmersionBar
     */
    @Override
    public void setupImmersionBar() {
        getImmersionBar()
                .fitNavigationBarViewDark(mToolbar, true);//添加toolbar
    }

    // 初始化标题，统一样式
    private void configureToolbar() {
        setupToolbar(mToolbar, TITLE);
    }

    private void setupPager() {
        // 加载主的ViewPager
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new AccountDetailConsumptionFragment());
        fragments.add(new AccountDetailRechargeFragment());

        // The cast holds only because createPresenter returns an AccountDetailActivityPresenter.
        // Position 0 gets the first title and the consumption fragment; position 1 gets the second
        // title and the recharge fragment.
        List<String> tabTitles = ((AccountDetailActivityPresenter) getPresenter()).getTabTitles();
        AccountDetailPagerAdapter adapter = new AccountDetailPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        mVpMain.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter must
        // be set first. Fixed mode shows both tabs at once without scrolling.
        mTlMain.setupWithViewPager(mVpMain);
        mTlMain.setTabMode(TabLayout.MODE_FIXED);
    }

    /*
     * 创建P层
     */
    @NonNull
    @Override
    public AccountDetailActivityPresenter createPresenter() {
        return new AccountDetailActivityPresenter(this);
    }


}
