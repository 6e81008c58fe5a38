/*
 * After-sales screen with two swipeable tabs: returns (type 8) and refunds (type 9). Each tab
 * holds a RefundOrderFragment built for that type. initViews wires the toolbar, places the two
 * count badges over the tabs, attaches the pager adapter and links the TabLayout to it. It can
 * also start on the refund tab when asked by an intent extra. Other code updates the badges
 * through setTabBadge. The resume and pause hooks report page start and end to two analytics
 * services, and destroy cancels this activity's pending API requests.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.core.SessionManager;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.customView.TextAdjuster;
import com.umeng.analytics.MobclickAgent;

public class RefundListActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @Bind(R.id.activity_refund_list_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.activity_refund_list_return_goods_tv)
    TextView mReturnGoodsTv;
    @Bind(R.id.activity_refund_list_refund_tv)
    TextView refundTv;

    /**
     * Indexed in parallel with tabTypes by the adapter, so both arrays must stay the same length
     * and order.
     */
    private String[] tabTitles = new String[]{"退货", "退款"};
    private int[] tabTypes = new int[]{8, 9};//退货，退款

    @Override
    public void setupActionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_refund_list;
    }

    @Override
    protected void initViews() {

        setupActionBar();
        setupToolbar(mToolbar, "售后");

        // Needs the bound badge views, so it can only run after binding.
        initTabMargins();

        RefundPagerAdapter adapter = new RefundPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);

        slidingTabs.setTabMode(TabLayout.MODE_FIXED);

        // Runs after setAdapter so the tabs take their labels from the adapter's getPageTitle.
        slidingTabs.setupWithViewPager(mViewPager);

        // When the extra is true, the pager opens at index 1, the refund tab. A missing extra
        // defaults to the returns tab.
        boolean openRefundList = getIntent().getBooleanExtra("OPEN_REFUND_LIST", false);
        if (openRefundList) {
            mViewPager.setCurrentItem(1);
        }

    }

    // Places each badge just to the right of the first character of its tab title
    private void initTabMargins() {
        // With two fixed-mode tabs of equal width, the tab centres sit at one quarter and three
        // quarters of the screen. Example: on a 1080 px screen where the measured character is 40
        // px and 5 dp is 15 px, the return badge's margin is 270+40+15=325 and the refund badge's
        // margin is 810+40+15=865.
        int screenWidth = DimensionUtil.getScreenWidth(RefundListActivity.this);
        TextView textView = new TextView(RefundListActivity.this);
        textView.setTextSize(15);
        int textWidth = (int) textView.getPaint().measureText("退");
        int tabTextMargin = DimensionUtil.dpToPx(RefundListActivity.this, 5f);
        int returnTotalMargin = screenWidth / 4 + textWidth + tabTextMargin;
        int refundTotalMargin = screenWidth * 3 / 4 + textWidth + tabTextMargin;

        // The casts assume both badges sit directly inside a RelativeLayout. Any other parent
        // would throw a ClassCastException.
        RelativeLayout.LayoutParams returnGoodsParams = (RelativeLayout.LayoutParams) mReturnGoodsTv.getLayoutParams();
        returnGoodsParams.leftMargin = returnTotalMargin;
        mReturnGoodsTv.setLayoutParams(returnGoodsParams);

        RelativeLayout.LayoutParams refundParams = (RelativeLayout.LayoutParams) refundTv.getLayoutParams();
        refundParams.leftMargin = refundTotalMargin;
        refundTv.setLayoutParams(refundParams);
    }

    public void setTabBadge(int tabType, int badgeCount) {
        // Counts are capped for display. For example, 150 shows "99+", 7 shows "7", and 0 or a
        // negative count leaves the text empty and hides the badge.
        String badgeText = "";
        if (badgeCount > 99) {
            badgeText = "99+";
        } else if (badgeCount > 0) {
            badgeText = badgeCount + "";
        }
        // Any tabType other than 8 updates the refund badge.
        if (tabType == 8) {
            if (badgeCount > 0) {
                mReturnGoodsTv.setVisibility(View.VISIBLE);
                mReturnGoodsTv.setText(badgeText);
            } else {
                mReturnGoodsTv.setVisibility(View.GONE);
            }
            // Runs even when the badge is hidden, passing the empty text.
            new TextAdjuster(mReturnGoodsTv, this).adjustLayout(badgeText, 14, 6);
        } else {
            if (badgeCount > 0) {
                refundTv.setVisibility(View.VISIBLE);
                refundTv.setText(badgeText);
            } else {
                refundTv.setVisibility(View.GONE);
            }
            new TextAdjuster(refundTv, this).adjustLayout(badgeText, 14, 6);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "售后");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EasySupportApi.instance().cancelRequests(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, "售后");
        // Reloads the session user when nothing is cached, for example after the process was
        // recreated.
        if (SessionManager.currentUser == null) {
            SessionManager.loadUser();
        }
    }

    private class RefundPagerAdapter extends FragmentPagerAdapter {

        public RefundPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is only requested when the FragmentManager holds none for this
            // position.
            return RefundOrderFragment.newInstance(tabTypes[position]);
        }

        @Override
        public int getCount() {
            // The count follows tabTitles, which is never null here. getItem also reads tabTypes
            // at the same index.
            return tabTitles == null ? 0 : tabTitles.length;
        }
    }



}
