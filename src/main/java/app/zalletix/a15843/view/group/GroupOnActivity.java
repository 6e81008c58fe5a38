/*
 * Shows a group-buying screen with a picture banner, a rolling strip of customer entries and two
 * fragment pages created with status "1" and "2". initActivity reads the type from the intent,
 * builds the tab titles and both pages from it, and then starts an automatic refresh. The refresh
 * listener broadcasts a BargainRefreshEvent on the default EventBus. Results arrive as
 * GroupOnListBean events in onEvent, which ends the refresh and updates the title and rolling
 * strip on every event, but builds the banner on the first one only. The bus registration from
 * initActivity is removed in onDestroy, and the share button builds its link from the current
 * session.
 */
package app.zalletix.a15843.view.group;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.model.event.BargainRefreshEvent;
import app.zalletix.shop.model.javabean.group.GroupOnListBean;
import app.zalletix.shop.model.javabean.storeService.AdvertisementBean;
import app.zalletix.a15843.view.customizedView.BargainSuccessView;
import app.zalletix.a15843.view.customizedView.RollingCarouselView;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.view.ImageBannerAdapter;
import app.zalletix.shop.utils.share.ShareHelper;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.handler.DelayHandler;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.AutoHeightViewPager;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.viewpagerindicator.CirclePageIndicator;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.engine.ShareImage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupOnActivity extends BaseActivity2 implements BaseView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.rolling_carousel_start_groupon)
    RollingCarouselView mRollingView;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    AutoHeightViewPager mViewPager;
    @Bind(R.id.bvp_banner_groupon)
    BannerViewPager mBannerViewPager;
    @Bind(R.id.indicator_groupon)
    CirclePageIndicator mIndicator;
    @Bind(R.id.rlyt_head)
    RelativeLayout mRlytHead;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Starts as GROUP_TYPE_MULTI, but initActivity overwrites it with the intent extra whenever an
     * intent exists. Every type check in this class compares against this value.
     */
    String advertisementType = GROUP_TYPE_MULTI;
    /**
     * Stays true until the first GroupOnListBean arrives, and guards the one-time banner setup in
     * onEvent.
     */
    private boolean firstLoad = true;

    /**
     * Type codes compared with advertisementType. "11" also produces groupType=1 in the share
     * link, and any other value produces groupType=2.
     */
    public static final String GROUP_TYPE_MULTI = "11";
    public static final String GROUP_TYPE_NEWCOMER = "40";
    /**
     * Status codes passed to GroupOnFragment.newInstance, one per page: position 0 gets "1" and
     * position 1 gets "2".
     */
    public static final String STATUS_ONGOING = "1";
    public static final String STATUS_UPCOMING = "2";

    /**
     * Banner entries built from the bean's picture list. The list is cleared before it is filled,
     * so entries never pile up.
     */
    private List<BaseModel> bannerItems = new ArrayList<>();
    private ImageBannerAdapter bannerAdapter;
    /**
     * Runs the delayed hide of the rolling strip's current view that showRollCustomers schedules.
     */
    private DelayHandler handler = new DelayHandler();
    /**
     * Its length is the page count the pager adapter reports, so it must line up with the two
     * entries in fragments.
     */
    private String[] tabTitles;

    /**
     * Holds the two page fragments in tab order; the pager adapter returns these by position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    @NonNull
    public Presenter createPresenter() {
        // buildPresenter declares the concrete GroupOnPresenter type, while this override meets
        // the Presenter return type.
        return buildPresenter();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same page name, so each resume and pause
        // pair marks one visit.
        StatService.onPageStart(this, "拼团活动页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "拼团活动页");
    }

    @NonNull
    public GroupOnPresenter buildPresenter() {
        return new GroupOnPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groupon;
    }

    @Override
    protected void initActivity() {
        // Registered before the refresh below starts, so the activity already receives
        // GroupOnListBean events when any are posted.
        EventBus.getDefault().register(this);
        setupImmersionBar();
        if (this.getIntent() != null) {
            // Must be set before initPager, which uses it for both the tab titles and the fragment
            // arguments.
            advertisementType = getIntent().getStringExtra("advertisementType");
        }

        toolbarRightIv.setImageResource(R.drawable.ic_title_share);
        toolbarRightIv.setVisibility(View.VISIBLE);

        // The refresh listener has to be installed before autoRefresh, or the first refresh would
        // post no BargainRefreshEvent.
        initRefreshLayout();
        initPager();

        // autoRefresh shows the refreshing header and calls the listener from initRefreshLayout,
        // which posts the first BargainRefreshEvent.
        mRefreshLayout.autoRefresh();

    }

    private void initRefreshLayout() {
        // With header translation off, the content stays in place while the header is pulled down.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The activity only broadcasts the event. It stays in the refreshing state until
                // onEvent calls finishRefresh.
                EventBus.getDefault().post(new BargainRefreshEvent());
            }
        });
    }

    private void initPager() {
        // Each known type gets two titles, matching the two fragments added below.
        if (GROUP_TYPE_NEWCOMER.equals(advertisementType)) {
            tabTitles = new String[]{"今日新人团", "即将开团"};
        } else if (GROUP_TYPE_MULTI.equals(advertisementType)) {
            tabTitles = new String[]{"今日拼团", "即将开团"};
        }

        // Both pages get the same type and differ only in status, so tab 0 lists status "1" and
        // tab 1 lists status "2".
        fragments.add(GroupOnFragment.newInstance(advertisementType, STATUS_ONGOING));
        fragments.add(GroupOnFragment.newInstance(advertisementType, STATUS_UPCOMING));

        mViewPager.setAdapter(new GroupOnPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager creates one tab per adapter page and takes each tab's text from
        // getPageTitle, so the adapter has to be set first.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Runs on the main thread because it touches views. Every event ends the refresh, whatever it
     * carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupOnListBean groupOnListBean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Title precedence: a non-empty title from the event wins; otherwise a fixed title is
        // chosen by type. For example, type "40" with an empty title gets the newcomer title.
        if (groupOnListBean != null && StringUtil.isNotEmpty(groupOnListBean.getTitle())) {
            setupToolbar(mToolbar, groupOnListBean.getTitle());
        } else if (GROUP_TYPE_NEWCOMER.equals(advertisementType)) {
            setupToolbar(mToolbar, "新人团");
        } else if (GROUP_TYPE_MULTI.equals(advertisementType)) {
            setupToolbar(mToolbar, "多人拼团");
        }
        // An empty or missing roll list clears the strip, so entries from an earlier refresh do
        // not linger.
        if (!CollectionUtils.isEmpty(groupOnListBean.getRollCustomerList())) {
            showRollCustomers(groupOnListBean.getRollCustomerList());
        } else {
            mRollingView.removeAllViews();
        }

        // The banner is set up once. Later refreshes update only the title and the rolling strip,
        // so a picture list that changes after the first event is not shown.
        if (this.firstLoad) {
            this.firstLoad = false;

            if (groupOnListBean != null) {
                // 173 dp is converted to pixels for this screen. The same height goes to the
                // banner pager and, when pictures exist, to its header container, so the two
                // match.
                int bannerH = DimensionUtil.dpToPx(this, 173.0F);
                mBannerViewPager.setScrollDuration(this, 1500);
                ViewGroup.LayoutParams lp = mBannerViewPager.getLayoutParams();
                lp.height = bannerH;
                mBannerViewPager.setLayoutParams(lp);

                bannerItems.clear();

                if (!CollectionUtils.isEmpty(groupOnListBean.getPicUrlList())) {
                    // The header is shown and sized to the banner height only when the bean has at
                    // least one picture.
                    mRlytHead.setVisibility(View.VISIBLE);
                    mRlytHead.getLayoutParams().height = bannerH;

                    for (AdvertisementBean advertisementBean : groupOnListBean.getPicUrlList()) {
                        BaseModel baseModel = new BaseModel();
                        // Each advertisement becomes a BaseModel, and its type string is turned
                        // into an int by IntParser.toInt.
                        baseModel.setType(IntParser.toInt(advertisementBean.getAdvertisementType()));
                        baseModel.setPicUrl(advertisementBean.getPicUrl());
                        baseModel.setLinkId(advertisementBean.getLinkId());
                        baseModel.setLinkValue(advertisementBean.getLinkValue());
                        bannerItems.add(baseModel);
                    }

                    // The dot indicator appears only with two or more pictures; with a single
                    // picture it is hidden.
                    mIndicator.setVisibility(bannerItems.size() > 1 ? View.VISIBLE : View.GONE);
                    // The adapter is built with the banner height and the pager, then filled and
                    // attached. The indicator is bound only after the pager has its adapter.
                    bannerAdapter = new ImageBannerAdapter(this, bannerH, mBannerViewPager);
                    bannerAdapter.setModels(bannerItems);
                    mBannerViewPager.setAdapter(bannerAdapter);
                    mIndicator.setViewPager(mBannerViewPager);
                } else {
                    mRlytHead.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * 邀新滚动
     */
    private void showRollCustomers(final List<GroupOnListBean.RollCustomer> rollCustomerList) {
        // One BargainSuccessView is built per entry, in list order. A view's position in the strip
        // therefore equals its index in rollCustomerList, which the click handler below relies on.
        List<View> views = new ArrayList<>();
        for (GroupOnListBean.RollCustomer rollCustomer : rollCustomerList) {
            BargainSuccessView bargainSuccessView = new BargainSuccessView(this);
            bargainSuccessView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            bargainSuccessView.setMaxEms(15);
            bargainSuccessView.setContent(rollCustomer.getContent());
            bargainSuccessView.setHead(rollCustomer.getPicUrl());
            views.add(bargainSuccessView);
        }
        // Replaces the strip's children with the views built above.
        mRollingView.setViews(views);
        mRollingView.setOnItemClickListener(new RollingCarouselView.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The parameter is captured, so a click indexes the list from the most recent
                // call; a null entry is ignored.
                if (rollCustomerList.get(position) != null) {
                    IntentNavigator.openGroupOnDetail(context, rollCustomerList.get(position).getGroupId(),
                            false, false, false);
                }
            }
        });

        // This call replaces the listener on the strip's in-animation. Whenever an item starts
        // sliding in it is made visible, and 2000 ms later whatever item is current at that moment
        // is hidden.
        mRollingView.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mRollingView.getCurrentView().setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRollingView.getCurrentView().setVisibility(View.GONE);
                    }
                }, 2000L);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @OnClick({R.id.toolbar_right_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_iv://分享
                // The share title, image and link parameters all come from
                // SessionManager.currentUser.
                String shareTitle = SessionManager.currentUser.getBusinessName() + "拼团活动火热开启！";
                // The host comes from SessionManager.getH5Url(). For example, with type "11" the
                // link ends in groupType=1, and with "40" it ends in groupType=2.
                String shareUrl = String.format("%s/easyPromotionGroup?app=1&storeId=%s&tmallShopId=%s&groupType=%s",
                        SessionManager.getH5Url(),
                        SessionManager.currentUser.getStoreId(),
                        SessionManager.currentUser.getBusinessId(),
                        GROUP_TYPE_MULTI.equals(advertisementType) ? "1" : "2");
                String shareImage = SessionManager.currentUser.getBusinessLogo();
                String shareText = "快来加入拼团行动，更多拼团特惠商品邀您与好友共享~";

                ShareContent shareContent = new ShareContent();
                shareContent.setTitle(shareTitle);
                shareContent.setImageDesc(shareImage);
                shareContent.setContent(shareText);
                // The link passes through ShareUrlBuilder.normalizeShareUrl before it is set as
                // the target.
                shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(shareUrl));
                ShareImage shareModel = new ShareImage();
                shareModel.setValue("扫码查看更多商品信息");
                shareContent.setTargetType(shareModel);

                // The platform list comes from a different ShareHelper class that looks at the
                // content itself; the last two arguments are passed as null.
                ShareHelper.share(this, shareContent, app.zalletix.a15843.util.ShareHelper.getPlatformsForRoute(shareContent), null, null);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initActivity, so the destroyed activity stops receiving
        // GroupOnListBean events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * getItem returns the instances created in initPager rather than building new ones.
     */
    private class GroupOnPagerAdapter extends FragmentPagerAdapter {
        GroupOnPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position stays inside the array because getCount reports the title count.
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance. FragmentPagerAdapter calls getItem only when no
            // fragment for that position is already attached to the FragmentManager.
            return fragments.get(position);
        }
    }
}
