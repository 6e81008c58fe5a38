/*
 * Shows one offline activity's details in a pager, with a bottom bar for enrolling, sharing and
 * opening a chat. initViews reads the activity id and starting tab from the intent, attaches an
 * empty pager adapter, then requests the details on an io thread. On the main thread, showActivity
 * stores the parsed bean, builds one or two pages, fills the adapter and sets the enrol button
 * from the bean's status; a failed request only disables that button. Taps on the enrol button,
 * share icon and guider label all go through onViewClicked, whose enrol and share branches need
 * the stored bean.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.offlineActivities.OffLineActivityBean;
import app.zalletix.a15843.sdk.IM.ContactTypeHelper;
import app.zalletix.a15843.sdk.rongyun.RongManager;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.share.ShareHelper;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.ParseUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.ShareContent;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 线下活动详情界面
 */
public class OfflineActivityDetailActivity extends BaseActivity {
    @Bind(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.enrol_btn)
    Button mEnrol_btn;
    @Bind(R.id.toolbar_iv_left)
    ImageView mToolbarIvLeft;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.guider_alias_tv)
    TextView guiderAliasTv;
    @Bind(R.id.layout_buttom)
    LinearLayout layoutButtom;

    private OffLineTypePagerAdapter pagerAdapter;
    private String activityId;
    /**
     * Read in initToolbarAndPager but applied only in showActivity, once the pages exist.
     */
    private int defaultTab;
    private double latitude, longitude;
    private List<Fragment> fragments;
    /**
     * Null until the detail request succeeds. The enrol and share branches of onViewClicked do
     * nothing without it.
     */
    private OffLineActivityBean activityBean;

    @Override
    public void setupToolbar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_detail_main;
    }

    /**
     * Order matters: initToolbarAndPager sets activityId and creates pagerAdapter, and the request
     * and its result handling both read them.
     */
    @Override
    protected void initViews() {
        setupToolbar();
        initToolbarAndPager();
        loadActivityDetail(); // 显示详情
    }

    @OnClick({R.id.guider_alias_tv, R.id.enrol_btn, R.id.toolbar_right_iv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.guider_alias_tv: //会员专属导购
                RongManager.getInstance().openPrivateChat(OfflineActivityDetailActivity.this, SessionManager.getUser().getGuiderId() + "");
                break;
            case R.id.enrol_btn://我要报名
            {
                if (activityBean == null) break;
                // A detail id that parses to 0 sends the user to ActivitySignUpActivity keyed by
                // the activity id; any other value, e.g. "57", opens
                // MyOfflineActivityDetailActivity keyed by that detail id instead.
                if (IntParser.parseInt(activityBean.getActivityDetailId()) == 0) {
                    intent.putExtra("ActivityId", activityBean.getActivityId());
                    intent.setClass(this, ActivitySignUpActivity.class);
                    startActivityAndFinish(intent, false);
                } else {
                    intent.putExtra("ACTIVITY_DETAIL_ID", activityBean.getActivityDetailId());
                    intent.setClass(OfflineActivityDetailActivity.this, MyOfflineActivityDetailActivity.class);
                    startActivityAndFinish(intent, false);
                }
            }
            break;
            case R.id.toolbar_right_iv: //分享
                // The share content takes the loaded bean's title, a 活动时间 line with its time, its
                // picture URL and its share URL; the platform list is then chosen from that
                // content.
                if (activityBean == null) break;
                ShareContent shareContent = new ShareContent();
                shareContent.setTitle(activityBean.getTitle());
                shareContent.setContent("活动时间:" + activityBean.getActivityTime());
                shareContent.setImageDesc(activityBean.getPicUrl());
                shareContent.setTargetUrl(activityBean.getShareUrl());
                ShareHelper.share(OfflineActivityDetailActivity.this, shareContent, app.zalletix.a15843.util.ShareHelper.getPlatformsForRoute(shareContent), null, null);
                break;
        }
    }

    public void initToolbarAndPager() {
        mToolbarTitle.setText("活动详情");
        mToolbarRightIv.setImageResource(R.drawable.ic_title_share);
        mToolbarRightIv.setVisibility(View.VISIBLE);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Missing extras give a null activityId and tab 0; the id goes into the request unchanged.
        activityId = getIntent().getStringExtra("activityId");
        defaultTab = getIntent().getIntExtra("default", 0);
        // The adapter starts with no pages; showActivity fills it once the details load.
        pagerAdapter = new OffLineTypePagerAdapter(getSupportFragmentManager(), this);
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // showActivity adds at most two pages: the first keeps the enrol bar visible and
                // the second hides it, while any other position leaves it as it is.
                switch (position) {
                    case 0:
                        findViewById(R.id.layout_buttom).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        findViewById(R.id.layout_buttom).setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Under the default contact service the label reads 客服; otherwise it shows the guider
        // alias from AppCache.
        if (ContactTypeHelper.isDefaultContactService()) {
            guiderAliasTv.setText("客服");
        } else {
            guiderAliasTv.setText(AppCache.getGuiderAlias(OfflineActivityDetailActivity.this));
        }

    }

    public void loadActivityDetail() {
        latitude = App.getInstance().customerLng;
        longitude = App.getInstance().customerLat;
        // The request reports back through the subscriber: a success emits the parsed bean and
        // completes, while onResult turns the response message into an error. subscribeOn runs the
        // request on an io thread, and observeOn moves both outcomes to the main thread because
        // they touch views. The lifecycle binding casts context to RxAppCompatActivity, so context
        // must be one or the cast throws.
        Observable.create(new Observable.OnSubscribe<OffLineActivityBean>() {
            @Override
            public void call(final Subscriber<? super OffLineActivityBean> subscriber) {
                EasySupportApi.getInstance().getBusinessActivityDetail(SessionManager.getCustomerId() + "", activityId, latitude, longitude, new NetworkRequest(OfflineActivityDetailActivity.this, true, true) {
                    @Override
                    public void onResult(ApiResponse response) {
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onFinish(int errorCode) {
                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        OffLineActivityBean result = ParseUtils.newInstance().parseHasBean(response.getResult(), OffLineActivityBean.class);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                });
            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new Action1<OffLineActivityBean>() {
                              @Override
                              public void call(OffLineActivityBean bean) {
                                  showActivity(bean);
                              }
                          },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On failure activityBean stays null, so besides the disabled
                                // button, the share branch of onViewClicked also does nothing.
                                findViewById(R.id.enrol_btn).setEnabled(false);
                            }
                        });
    }


    /**
     * A null bean is ignored, leaving the screen as initialised; a non-null one is stored first so
     * onViewClicked can use it.
     */
    private void showActivity(OffLineActivityBean activityBean) {
        if (activityBean != null) {
            this.activityBean = activityBean;
            // A fresh list each time: page 0 is always the detail fragment, and a second page is
            // added only when the show-detail URL is non-empty; an empty URL gives one page and
            // hidden tabs.
            fragments = new ArrayList<>();
            fragments.add(new OfflineActivityDetailFragment());

            if (!StringUtil.isEmpty(activityBean.getActivityShowDetailUrl())) {
                fragments.add(new OfflineActivityDetailShowFragment());
                slidingTabs.setVisibility(View.VISIBLE);
                // Runs only when there are two pages, so the tab strip takes its titles from the
                // adapter that was set earlier.
                slidingTabs.setupWithViewPager(viewpager);
            } else {
                slidingTabs.setVisibility(View.GONE);
            }

            pagerAdapter.setTabsAndFragments(activityBean.getTabList(), fragments);

            ((OfflineActivityDetailFragment) pagerAdapter.getItem(0)).showActivity(activityBean);
            // The cast to OfflineActivityDetailShowFragment relies on index 1 holding the page
            // that only the non-empty URL branch above adds.
            if (pagerAdapter.getCount() > 1) {
                ((OfflineActivityDetailShowFragment) pagerAdapter.getItem(1)).loadDetailUrl(activityBean);
            }

            // The label always comes from the bean; status 0 gets a grey, disabled button and any
            // other status a main-colour, enabled one.
            mEnrol_btn.setText(activityBean.getStatusTips());
            if (activityBean.getStatus() == 0) {
                mEnrol_btn.setBackgroundResource(R.drawable.bg_btn_corners_graybg);
                mEnrol_btn.setEnabled(false);
            } else {
                mEnrol_btn.setBackgroundResource(R.color.main_color);
                mEnrol_btn.setEnabled(true);
            }
            // defaultTab comes from the "default" extra; a value of 2 or more is skipped, so the
            // pager stays on its current page.
            if (defaultTab < 2) viewpager.setCurrentItem(defaultTab);
        }

    }

}
