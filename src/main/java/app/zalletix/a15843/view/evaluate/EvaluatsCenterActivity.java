/*
 * Shows the user's evaluation center as two pages, items awaiting evaluation and items already
 * evaluated, each an EvaluateFragment chosen through a TabLayout linked to a ViewPager. init
 * builds the toolbar, tab badge views and pager before registering with EventBus. onDestroy
 * unregisters and cancels this activity's API requests. Badge counts arrive through
 * updateTabBadge, and either a broadcast or an EvaluateEvent with code 000 moves the pager to the
 * evaluated page.
 */
package app.zalletix.a15843.view.evaluate;

import android.content.Context;
import android.content.Intent;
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
import app.zalletix.a15843.model.event.EvaluateEvent;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：用户评价中心
 */

public class EvaluatsCenterActivity extends BaseActivity {
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;

    @Bind(R.id.activity_evaluate_viewpager)
    ViewPager viewPager;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.activity_to_evaluate_tv)
    TextView noEvaluateTv;
    @Bind(R.id.activity_evaluated_tv)
    TextView evaluatedTv;

    /**
     * titles and tabTypes are parallel arrays: position 0 is the to-evaluate list of type 0, and
     * position 1 is the evaluated list of type 1. The adapter's page count follows titles.
     */
    private String[] titles = {"待评价", "已评价"};
    private int[] tabTypes = {0, 1};

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Restores the session user when none is held, so currentUser is set again after the
        // activity resumes.
        if (SessionManager.currentUser == null) {
            SessionManager.loadUser();
        }
        StatService.onPageStart(this, "评价中心");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of init.
        EventBus.getDefault().unregister(this);
        EasySupportApi.getInstance().cancelRequests(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_center;
    }

    @Override
    public void setupToolbar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void init() {
        setupToolbar();
        setupToolbar(toolbar, "评价中心");
        initTabViews();
        initViewPager();
        // Registering last means onEvent can only arrive once viewPager has been set up.
        EventBus.getDefault().register(this);
    }


    private void initTabViews() {
        // Looks both badge views up by id, then starts with the to-evaluate badge in the highlight
        // color to match page 0.
        noEvaluateTv = (TextView) findViewById(R.id.activity_to_evaluate_tv);
        evaluatedTv = (TextView) findViewById(R.id.activity_evaluated_tv);
        noEvaluateTv.setTextColor(getResources().getColor(R.color.main_color));
        adjustTabMargins();
    }

    /**
     * 调整tablayout位置
     */
    private void adjustTabMargins() {
        int widthPixels = DimensionUtil.getScreenWidth(this);
        TextView textView = new TextView(this);
        textView.setTextSize(13);
        int textWidth = (int) textView.getPaint().measureText("评");
        int defaultMargin = DimensionUtil.dip2px(this, 5.0f);
        // Each badge sits just right of its tab title. The tab centers are a quarter and three
        // quarters of the screen width, plus one measured character at 13sp and a 5dp gap. For
        // example, on a 1080px screen with a 39px character and a 15px gap, the margins are
        // 270+39+15=324 and 810+39+15=864.
        int tvLeftMargin1 = widthPixels / 4 + textWidth + defaultMargin;
        int tvLeftMargin2 = widthPixels * 3 / 4 + textWidth + defaultMargin;
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) noEvaluateTv.getLayoutParams();
        layoutParams1.leftMargin = tvLeftMargin1;
        noEvaluateTv.setLayoutParams(layoutParams1);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) evaluatedTv.getLayoutParams();
        layoutParams2.leftMargin = tvLeftMargin2;
        evaluatedTv.setLayoutParams(layoutParams2);
    }

    /**
     * Type 0 updates the to-evaluate badge, and any other type updates the evaluated badge; a
     * count of zero or less hides it. For example, 5 shows (5), while above 99 the text (99+) is
     * wrapped again, giving ((99+)).
     */
    public void updateTabBadge(int type, int notViewed) {
        String badge = "";
        if (notViewed > 99) {
            badge = "(99+)";
        } else if (notViewed > 0) {
            badge = notViewed + "";
        }
        if (type == 0) {
            if (notViewed > 0) {
                noEvaluateTv.setVisibility(View.VISIBLE);
                noEvaluateTv.setText("(" + badge + ")");
            } else {
                noEvaluateTv.setVisibility(View.GONE);
            }
        } else {
            if (notViewed > 0) {
                evaluatedTv.setVisibility(View.VISIBLE);
                evaluatedTv.setText("(" + badge + ")");
            } else {
                evaluatedTv.setVisibility(View.GONE);
            }
        }
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.activity_evaluate_viewpager);
        EvaluatePagerAdapter pagerAdapter = new EvaluatePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the badge of the selected page in main_color and dims the other.
                if (position == 0) {
                    noEvaluateTv.setTextColor(getResources().getColor(R.color.main_color));
                    evaluatedTv.setTextColor(getResources().getColor(R.color.dark_text_color));
                } else {
                    noEvaluateTv.setTextColor(getResources().getColor(R.color.dark_text_color));
                    evaluatedTv.setTextColor(getResources().getColor(R.color.main_color));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Linking after setAdapter lets the TabLayout build its tabs from the adapter's page
        // titles.
        mTabLayout.setupWithViewPager(viewPager);
    }

    private class EvaluatePagerAdapter extends FragmentPagerAdapter {
        public EvaluatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment gets the tab type for this position, 0 or 1.
            return EvaluateFragment.newInstance(tabTypes[position]);
        }

        @Override
        public int getCount() {
            return titles == null ? 0 : titles.length;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "评价中心");
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // Code 000 in the broadcast switches to page 1, the evaluated list; other codes leave the
        // page as it is.
        if (intent.getStringExtra("Code").equals("000") ) {
            viewPager.setCurrentItem(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluateEvent event) {
        // Same switch as the broadcast handler, delivered on the main thread so the pager can be
        // changed directly.
        if (event.getCode().equals("000")) {
            viewPager.setCurrentItem(1);
        }
    }
}
