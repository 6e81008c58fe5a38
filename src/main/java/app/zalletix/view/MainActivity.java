/*
 * Runs the home screen: a pager of tab pages under a tab bar whose tabs come from server
 * configuration. initActivity requests permissions, and both permission outcomes ask the presenter
 * for tab info. The reply arrives through showTabInfo, which builds the tab items, registers for
 * EventBus and broadcasts, attaches custom tab views and requests popups. Afterwards, broadcasts,
 * EventBus events and activity results move the selection by writing currentTab and calling
 * selectCurrentTab. Video events track one playing holder and one playing layout. Pressing back
 * twice within two seconds exits the app.
 */
package app.zalletix.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.core.TabConfig;
import app.zalletix.a15843.model.account.AccountLoader;
import app.zalletix.a15843.model.event.ExitEvent;
import app.zalletix.a15843.model.event.FirstResumeEvent;
import app.zalletix.a15843.model.event.ModularCardEvent;
import app.zalletix.a15843.model.event.StoreSelectEvent;
import app.zalletix.a15843.model.event.VideoBindEvent;
import app.zalletix.a15843.model.event.VideoCtrlEvent;
import app.zalletix.a15843.model.event.VideoPlayerEvent;
import app.zalletix.shop.model.javabean.homepage.HomeAdvertBean;
import app.zalletix.shop.model.javabean.homepage.HomeDialogBean;
import app.zalletix.shop.model.javabean.homepage.HomeTabInfoBean;
import app.zalletix.a15843.util.EventPoster;
import app.zalletix.a15843.util.NotificationDialogHelper;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.AppUtil;
import app.zalletix.shop.utils.DialogManager;
import app.zalletix.shop.utils.Kv;
import app.zalletix.a15843.view.classification.normal.NormalTemplateFragment;
import app.zalletix.a15843.view.classification.takeaway.TakeAwayFragment;
import app.zalletix.shop.view.customView.HomeAdvertDialog;
import app.zalletix.shop.view.customView.HomeCouponDialog;
import app.zalletix.a15843.view.customer.member.MemberCenterFragment;
import app.zalletix.a15843.view.distribution.HomeGuiderInviteDialog;
import app.zalletix.shop.view.homepage.customadapter.adapter.viewholder.VideoViewHolder;
import app.zalletix.a15843.view.homepage.custompage.CustomPageFragment;
import app.zalletix.a15843.view.homepage.custompage.FoundCustomPageFragment;
import app.zalletix.a15843.view.homepage.itemprovider.VideoModuleProvider.VideoPlayerListener;
import app.zalletix.a15843.view.homepage.newmain.HomeContract.HomeView;
import app.zalletix.a15843.view.homepage.newmain.HomePresenter;
import app.zalletix.a15843.view.homepage.newmain.adapter.TabPagerAdapter;
import app.zalletix.a15843.view.homepage.newmain.entity.TabEntity;
import app.zalletix.a15843.view.homepage.newmain.entity.TabItemInfo;
import app.zalletix.a15843.view.homepage.newmain.receiver.NetStatusReceiver;
import app.zalletix.a15843.view.product.productMenu.GoodsClassFragment;
import app.zalletix.view.shopcart.ShopCartFragment;
import app.zalletix.a15843.view.shopcart.event.BooleanFlag;
import app.zalletix.a15843.view.shopcart.event.EventParams;
import app.zalletix.a15843.view.video.VideoLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.prefs.PrefUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.throttle.Throttle;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.customView.NoScrollViewPager;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.androidframe.utils.json.JsonUtil;
import com.sylarix.androidframe.utils.log.DebugConfig;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.push.PushManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's HomeView, receiving tab configuration in showTabInfo and popup data in
 * showDialog.
 */
public class MainActivity extends BaseActivity2 implements HomeView {
    /**
     * Filled by MainActivity$$ViewBinder when the layout is bound.
     */
    @Bind(R.id.main_vp)
    NoScrollViewPager mVpMain;
    @Bind(R.id.main_tl)
    TabLayout mTlMain;

    /**
     * Badge text inside the cart tab (type 3). It stays null until setupTabLayout finds a cart
     * tab, so every badge reload first checks it.
     */
    private TextView cartTv;

    /**
     * Index of the selected tab. onTabSelected writes it, navigation handlers set it before
     * calling selectCurrentTab, and it survives instance-state save and restore.
     */
    private int currentTab = 0;
    /**
     * True until the cart tab has been selected once. That first selection skips the cart refresh
     * post, and cart events 3 and 4 use the flag to choose between reposting and reloading the
     * badge.
     */
    private boolean firstTabSelect = true;
    /**
     * One entry per shown tab, in pager order. Index i here must match tab i of mTlMain, because
     * listeners index this list with tab positions.
     */
    private List<TabItemInfo> tabItems;
    private String[] tabTitles;
    private int[][] tabColorStates;
    /**
     * Holds the selected and unselected text colors, in that order.
     */
    private String[] tabTextColors;
    private TabPagerAdapter mTabAdapter;

    /**
     * While true, onDestroy ends the whole process. Only the exit-notification broadcast sets it
     * false.
     */
    private boolean killOnDestroy = true;

    private static final long EXIT_INTERVAL_MS = 2000L;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show the hint.
     */
    private long lastBackTime = 0;

    // 限制切换tab时刷新会话的频率
    private static final long LOAD_INTERVAL_MS = 5000L;
    private Throttle loadThrottle = new Throttle(LOAD_INTERVAL_MS);

    @Override
    @NonNull
    public Presenter createPresenter() {
        // Delegates to newPresenter; every presenter use in this class casts to HomePresenter, so
        // newPresenter must keep returning one.
        return newPresenter();
    }


    private static final String[] TAB_COLORS_DEFAULT = new String[]{"#FF5252", "#666666"};

    /**
     * When true, the next onResume goes back to tab 0 and clears the flag.
     */
    private boolean resetTabOnResume;


    @Override
    protected void onResume() {

        if (resetTabOnResume) {
            currentTab = 0;
            resetTabOnResume = false;
        }
        // Reapplies currentTab on each resume, so an index restored or changed while paused takes
        // effect. Before tabs exist, getTabAt returns null and nothing is selected.
        selectCurrentTab();
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unless the exit broadcast cleared the flag, destroying this screen marks the user logged
        // out and kills the app's process.
        if (killOnDestroy) {
            App.getInstance().setLoggedIn(false);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EventBus.getDefault().unregister(this);
        this.unregisterReceiver(netStatusReceiver);
    }

    @NonNull
    public HomePresenter newPresenter() {
        return new HomePresenter(this);
    }


    @Override
    protected void initActivity() {

        resetTabOnResume = false;
        getImmersionBar();
        // Marks the app logged in for this screen's life; onDestroy and the double-back exit set
        // it false again.
        App.getInstance().setLoggedIn(true);
        // 请求基础权限,存储 位置, 手机状态
        String[] perms = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
        // Both requester callbacks call requestTabInfo, so tab loading goes ahead whichever path
        // the permission request takes. The four permissions are passed as one group.
        requestPermissions(new PermissionRequester(){

            @Override
            public void startRequest() {
                requestTabInfo();
            }

            @Override
            public void cancelRequest() {
                requestTabInfo();
            }
        },
                new String[][]{perms});

        NotificationDialogHelper.showNotificationDisabledDialog(this);
    }

    /**
     * The reply comes back through the HomeView callback showTabInfo, which calls applyTabInfo.
     */
    private void requestTabInfo() {
        // 权限处理完成后请求tab信息
        ((HomePresenter) getTypedPresenter()).loadTabInfo();
    }

    /**
     * Order matters. Colors and items must exist before setupTabLayout builds the adapter, and the
     * EventBus registration in registerPushAndEventBus must happen before events for this screen
     * are posted.
     */
    private void applyTabInfo(HomeTabInfoBean tabInfo) {

        initTabColors(tabInfo);
        buildTabItems(tabInfo);
        setupImmersionBar();

        // Registration happens only here, so this screen receives no EventBus event posted before
        // tab info arrives.
        registerPushAndEventBus();
        registerBroadcasts();
        initHome();
        // Must follow the color and item setup above, because the adapter takes tabItems,
        // tabTitles and both color arrays.
        setupTabLayout();

        // Placed after registerBroadcasts, which sets dialogQueue, because the popups requested
        // here end up in showDialog.
        loadHomeExtras();
        loadHomeBanner();

    }


    /**
     * Icons and titles always come from TabConfig. Only the text colors vary: tab bar type "0"
     * uses the built-in pair, and any other type takes the server's selected and unselected
     * colors.
     */
    private void initTabColors(HomeTabInfoBean tabInfo) {
        tabColorStates = TabConfig.getTabIcons();
        tabTitles = TabConfig.getTabTitles();
        if ("0".equals(tabInfo.getTabBarType())) {
            tabTextColors = TAB_COLORS_DEFAULT;
        } else {
            tabTextColors = new String[]{tabInfo.getSelectTextColor(), tabInfo.getUnSelectTextColor()};
        }

    }

    @SuppressWarnings("unchecked")
    private void buildTabItems(HomeTabInfoBean tabInfo) {
        String tabJson;
        boolean isF = false;
        // 默认tab栏或未配置tab时使用presenter提供的tab配置
        isF = "0".equals(tabInfo.getTabBarType()) || CollectionUtils.isEmpty(tabInfo.getTabBarList());
        // isF is true for tab bar type "0" or an empty server tab list; the presenter's stored
        // JSON is used then. Otherwise buildTabJson converts the server tabs into the same JSON
        // shape, so one parse path serves both sources.
        if (isF) {
            tabJson = ((HomePresenter) getTypedPresenter()).getTabConfigJson();
        } else {
            tabJson = buildTabJson(tabInfo);
        }

        tabItems = new ArrayList<>();
        // The anonymous TypeToken subclass keeps the List<TabEntity> element type, which Gson
        // needs to build TabEntity objects.
        Type tt = new TypeToken<List<TabEntity>>() {
        }.getType();
        List<TabEntity> tempTab = new Gson().fromJson(tabJson, tt);
        for (int i = 0, count = tempTab.size(); i < count; i++) {
            TabEntity tab = tempTab.get(i);
            TabItemInfo item = new TabItemInfo();
            item.setmTitle(tab.getTitle());
            item.setmIconUrlBean(tab.getIconUrl());
            item.setmTabType(tab.getTabType());
            // Tab type picks the page class: 0 CustomPageFragment, 1 a category page, 2
            // FoundCustomPageFragment, 3 ShopCartFragment, 4 MemberCenterFragment.
            switch (tab.getTabType()) {
                case 0:
                    item.setmFragment(CustomPageFragment.class);
                    break;
                case 1:
                    // 按商品列表展示类型选择分类页
                    switch (AppCache.getItemListShowType()) {

                        case 1:
                            item.setmFragment(NormalTemplateFragment.class);
                            break;
                        case 2:
                        case 3:
                        case 5:
                        case 6:
                            item.setmFragment(GoodsClassFragment.class);
                            break;
                        case 4:
                            item.setmFragment(TakeAwayFragment.class);
                            break;
                        default:
                            item.setmFragment(GoodsClassFragment.class);
                            break;
                    }

                    break;
                case 2:
                    // 发现tab已关闭时不添加
                    if (isF && IntParser.parseInt(-1, PrefUtil.get(this, "IS_OPEN_FOUND")) == 0) {
                        continue;
                    }
                    item.setmFragment(FoundCustomPageFragment.class);

                    break;
                case 3:
                    item.setmFragment(ShopCartFragment.class);
                    break;
                case 4:
                    item.setmFragment(MemberCenterFragment.class);
                    break;
            }
            tabItems.add(item);
        }
    }

    /**
     * Maps each server sub-tab to a TabEntity: the title, the unselected and selected image URLs,
     * and the controller type parsed to an int. It then serializes the list, so buildTabItems
     * parses it the same way as the presenter's JSON.
     */
    private String buildTabJson(HomeTabInfoBean tabInfo) {
        List<HomeTabInfoBean.SubTabBean> tabList = tabInfo.getTabBarList();
        List<TabEntity> tabs = new ArrayList<>();
        for (HomeTabInfoBean.SubTabBean subTab : tabList) {
            TabEntity tab = new TabEntity();
            tab.setTitle(subTab.getTabBarTitle());
            TabEntity.IconUrlBean iconUrlBean = new TabEntity.IconUrlBean();
            iconUrlBean.setNormalUrl(subTab.getUnSelectImage());
            iconUrlBean.setSelectedIconUrl(subTab.getSelectImage());
            tab.setIconUrl(iconUrlBean);
            tab.setTabType(IntParser.parseInt(subTab.getTabControllerType()));
            tabs.add(tab);
        }
        return JsonUtil.getInstance().toJson(tabs);
    }


    /**
     * Assigned in registerBroadcasts, so showDialog relies on applyTabInfo having run first.
     */
    private DialogManager dialogQueue;

    private void registerBroadcasts() {

        dialogQueue = DialogManager.getInstance();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_order_goto");
        filter.addAction("com.android.u1city.shop.exit.notification");
        filter.addAction("ACTION_TO_GOODS_FRAGMENT");
        //home intent
        filter.addAction("ACTION_TO_HOME_FRAGMENT");


        // Matching broadcasts are delivered to onBroadcastReceived, which branches on the action.
        registerBroadcast(filter);


        registerNetStatusReceiver();
    }

    private void registerNetStatusReceiver() {

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        netStatusReceiver = new NetStatusReceiver();
        // Unregistered in onDestroy; a receiver registered here and left registered would outlive
        // the activity.
        this.registerReceiver(netStatusReceiver, filter);

        // The listener only logs the reported state code.
        netStatusReceiver.setNetworkStatusListener(new NetStatusReceiver.NetworkStatusListener() {
            @Override
            public void onNetworkStatusChanged(int state) {
                DebugConfig.log("当前的网络状态码(0:无网络可用；1：wifi;2:4G网络;3:2G网络)：state=" + state);
            }
        });

    }

    private void registerPushAndEventBus() {

        // The push alias is the customer id with a fixed prefix. Both it and the loadRongToken
        // request are skipped when no valid user session exists.
        if (SessionManager.isUserValid()) {
            // 初始化push
            PushManager.getInstance().enableWithAlias("Ldy" + SessionManager.getCustomerId(), SessionManager.aliasType);
            ((HomePresenter) getTypedPresenter()).loadRongToken();
        }

        EventBus.getDefault().register(this);

    }

    // 必须每次卸载
    private NetStatusReceiver netStatusReceiver;

    private void initHome() {
        ((HomePresenter) getTypedPresenter()).initHome();
    }


    private void setupTabLayout() {
        mTabAdapter = new TabPagerAdapter(this, getSupportFragmentManager(),
                tabItems, tabTitles, tabColorStates, tabTextColors);
        mTlMain.setTabMode(TabLayout.MODE_FIXED);
        // Keeps all pages alive offscreen: with 5 tabs the limit is 4, so switching tabs never
        // drops a neighbour page.
        mVpMain.setOffscreenPageLimit(tabItems.size() - 1);
        mVpMain.setAdapter(mTabAdapter);

        
        mTlMain.addOnTabSelectedListener( new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Repaints the tab and records its index. For the cart tab it posts a cart refresh
                // on every selection except the first. The session refresh is skipped while the
                // throttle reports throttled.
                AppUtil.reset();
                mTabAdapter.updateTabView(tab, true);
                currentTab = tab.getPosition();
                if (tabItems.get(currentTab).getmTabType() == 3) {
                    if (firstTabSelect) {
                        firstTabSelect = false;
                    } else {
                        EventPoster.getInstance().postCartRefresh();
                    }
                }
                if (!loadThrottle.isThrottled()) {
                    new AccountLoader().refreshSession(MainActivity.this);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                mTabAdapter.updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // setupWithViewPager creates the tabs from the adapter, so custom views can only be
        // attached afterwards, in the loop below.
        mTlMain.setupWithViewPager(mVpMain);

        int tabCount = mTlMain.getTabCount();
        // Gives each tab the adapter's custom view and paints its current selected state. For a
        // type-3 tab it keeps the badge view and starts the unread-count load into it; if several
        // tabs had type 3, cartTv would end up on the last one.
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = mTlMain.getTabAt(i);
            if (tab != null) {
                View tabView = mTabAdapter.createTabView(i, mTlMain);
                if (tabItems.get(i).getmTabType() == 3) {
                    // 购物车tab显示角标
                    cartTv = (TextView) tabView.findViewById(R.id.tab_cart_tv);
                    ((HomePresenter) getTypedPresenter()).loadUnreadCount(this, cartTv);
                }
                tab.setCustomView(tabView);
                mTabAdapter.updateTabView(tab, tab.isSelected());
            }
        }



    }

    /**
     * Requests customer info and the home popups; the popups come back through showDialog.
     */
    private void loadHomeExtras() {

        ((HomePresenter) getTypedPresenter()).loadCustomerInfo();
        // 请求弹窗信息.
        ((HomePresenter) getTypedPresenter()).loadHomeDialogs();
    }

    private void loadHomeBanner() {
        ((HomePresenter) getTypedPresenter()).loadCustomerVersion();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onRestoreInstanceState and applied by the selectCurrentTab call in
        // onResume.
        outState.putInt("extra_tab_state", currentTab);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentTab = savedInstanceState.getInt("extra_tab_state");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of 14 sends the screen back to the first tab.
        if (resultCode == 14) {
            // 如果返回主页的指令
            currentTab = 0;
            selectCurrentTab();


        }
    }


    /**
     * 重写系统点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super.onKeyDown, so the default finish never runs. A press first pops
        // the fragment back stack, and only an empty stack leads to the double-press exit.
        // Auto-repeats from a held key are ignored.
        boolean superValue = false;
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    final FragmentManager manager = getSupportFragmentManager();
                    final int count = manager.getBackStackEntryCount();
                    if (count > 0) {
                        manager.popBackStack();
                    }else {
                        handleBackPress();
                    }
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Volume keys stop any playing video, then fall through to the default branch,
                // which passes the key to super.onKeyDown.
                pauseVideos();
            default:
                superValue = super.onKeyDown(keyCode, event);
                break;
        }

        return superValue;
    }


    @Override
    protected void onPause() {
        AppUtil.reset();
        super.onPause();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BooleanFlag cartEvent) {
        currentTab = 0;
        selectCurrentTab();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(ExitEvent event) {
        // killOnDestroy stays true here, so onDestroy also kills the process, unlike the exit
        // broadcast path.
        finish();
    }

    /**
     * 切换门店后提示当前门店
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(StoreSelectEvent event) {
        // Shows a non-cancelable dialog naming the new store, but only when a name is present and
        // the event asks for a tip. The layout is set after show(), since an AlertDialog installs
        // its own content when first shown. Width -1 and height -2 mean match-parent and
        // wrap-content.
        if (!StringUtil.isEmpty(event.getStoreName()) && event.isShowTip()) {
            final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog_common).create();
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window == null) {
                dialog.dismiss();
                return;
            }
            window.setContentView(R.layout.dialog_h5_swith_store);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            attributes.height = -2;
            window.setAttributes(attributes);
            ((TextView) dialog.findViewById(R.id.store_name_tv)).setText(event.getStoreName());
            dialog.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }


    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(EventParams event) {
        if (event.getParams() == null) return;
        // Types 3 and 4 are relayed as types 1 and 2 once the cart tab has been selected; before
        // that, they only reload the badge. The relayed types reach the default branch here, so
        // nothing loops. Type 22 returns to tab 0, and 23 reloads the badge.
        switch (((Integer) event.getParams().get("eventType"))) {
            case 3:
                if (!firstTabSelect) {
                    EventBus.getDefault().post(new EventParams(Kv.create("eventType", 1)));
                } else if (cartTv != null) {
                    ((HomePresenter) getTypedPresenter())
                            .loadUnreadCount(this, cartTv);
                }
                break;
            case 4:
                if (!firstTabSelect) {
                    EventBus.getDefault().post(new EventParams(Kv.create("eventType", 2)));
                } else if (cartTv != null) {
                    ((HomePresenter) getTypedPresenter())
                            .loadUnreadCount(this, cartTv);
                }
                break;
            case 22:
                currentTab = 0;
                selectCurrentTab();
                break;
            case 23:
                if (cartTv != null) {
                    ((HomePresenter) getTypedPresenter())
                            .loadUnreadCount(this, cartTv);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 播放器展示
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(VideoPlayerEvent event) {
        // Forwards a non-null texture to whichever listeners the latest VideoBindEvent stored,
        // passing playingLayout along to the attach listener.
        PLVideoTextureView textureView = event.getTextureView();
        if (textureView != null && videoPlayListener != null) {
            videoPlayListener.onTextureReady(textureView);
        }
        if (textureView != null && videoAttachListener != null) {
            videoAttachListener.onPlayerAttached(playingLayout, textureView);
        }
    }

    /**
     * Set by the VideoBindEvent handler; playingLayout is also replaced by the VideoCtrlEvent
     * handler.
     */
    private VideoViewHolder.VideoTextureCallback videoPlayListener;
    private VideoPlayerListener videoAttachListener;
    private VideoLayout playingLayout;

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(VideoBindEvent event) {
        // Clears all three first, so a bind event never keeps listeners from an earlier binding.
        videoPlayListener = null;
        videoAttachListener = null;
        playingLayout = null;
        VideoViewHolder.VideoTextureCallback callback = event.getTextureCallback();
        if (callback != null) {
            videoPlayListener = callback;
        }
        videoAttachListener = event.getPlayerListener();
        playingLayout = event.getVideoLayout();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModularCardEvent modularCardEvent) {
        // Keeps at most one playing holder. A play on the same holder resumes it, while a play on
        // another holder pauses the current one and records the new one without starting it. A
        // pause event pauses the current holder when it matches or carries no holder. With nothing
        // tracked, only a non-null play request is recorded.
        boolean shouldPlay = modularCardEvent.isPlay();
        VideoViewHolder tempHolder = modularCardEvent.getViewHolder();
        if (playingHolder != null) {
            if (shouldPlay) {
                if (playingHolder.equals(tempHolder)) {
                    playingHolder.resumeVideo();
                } else {
                    playingHolder.pauseVideo();
                    playingHolder = tempHolder;
                }
            } else {
                if (tempHolder != null && playingHolder.equals(tempHolder)) {
                    playingHolder.pauseVideo();
                } else if (tempHolder == null) {
                    playingHolder.pauseVideo();

                }
            }


        } else if (tempHolder != null && shouldPlay) {
            playingHolder = tempHolder;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCtrlEvent(VideoCtrlEvent videoCtrlEvent) {
        // Same pattern for layouts: a play on the same layout calls play(), and a play on another
        // pauses the current one and records the new one. A pause event pauses the current layout
        // unless keepPlaying is set.
        VideoLayout videoLayout = videoCtrlEvent.getVideoLayout();
        boolean shouldPlay = videoCtrlEvent.isPlay();
        if (playingLayout != null) {
            if (shouldPlay) {
                if (playingLayout.equals(videoLayout)) {
                    playingLayout.play();
                } else {
                    playingLayout.pauseVideo();
                    playingLayout = videoLayout;
                }
            } else {
                if (!videoCtrlEvent.isKeepPlaying()) {
                    playingLayout.pauseVideo();
                }
            }
        } else if (shouldPlay) {
            playingLayout = videoLayout;
        }
    }


    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        String action = intent.getAction();
        if (action == null) return;
        // 焦点切换
        if (action.equals("action_order_goto")) {
            currentTab = 0;
            selectCurrentTab();

        }else if (action.equalsIgnoreCase("com.android.u1city.shop.exit.notification")) {
            // Clears the flag first, so finishing through this broadcast leaves the process
            // running and the login flag unchanged.
            killOnDestroy = false;
            finish();
        } else if (action.equalsIgnoreCase("ACTION_TO_GOODS_FRAGMENT")){
            // Index 1 is simply the second built tab, whatever its type, because buildTabItems may
            // have skipped a tab.
            currentTab = 1;
            selectCurrentTab();
        }

    }

    private void handleBackPress() {
        // Two presses within EXIT_INTERVAL_MS exit. For example, a press at t=0 shows the hint and
        // one at t=1500 exits. A press at t=2500 instead shows the hint again and restarts the
        // window.
        if (System.currentTimeMillis() - lastBackTime > EXIT_INTERVAL_MS) {
            showLongToast(getString(R.string.click_more_time_to_exit_app));
            this.lastBackTime = System.currentTimeMillis();
        } else {
            App.getInstance().setLoggedIn(false);
            com.blankj.utilcode.util.AppUtils.exitApp();
        }
    }

    public int getCurrentTabIndex() {
        return currentTab;
    }

    private void selectCurrentTab() {
        // 定位到某个tab
        TabLayout.Tab tabAt = mTlMain.getTabAt(currentTab);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    /**
     * Stops, rather than pauses, both the tracked holder and the tracked layout, so a volume key
     * ends playback.
     */
    private void pauseVideos() {
        if (playingHolder != null) {
            playingHolder.stopVideo();
        }
        if (playingLayout != null) {
            playingLayout.stop();
        }
    }

    private VideoViewHolder playingHolder;

    public boolean isOnCartTab() {

        // Reads tabItems, so it depends on applyTabInfo having run.
        return tabItems.get(currentTab).getmTabType() == 3;
    }

    public int getCurrentTab() {
        return currentTab;
    }


    @Override
    public void showDialog(HomeDialogBean dialog) {
        // Queues popups in a fixed order: coupons, then the guider invite, then each advert. Each
        // is queued only when its data is present and flagged: invite flag "1", advert
        // isShowPopup. showNext then shows the head of the queue, and a click on an advert sends
        // its URL to updateDeviceToken.
        if (dialog.getNoReadCouponBean() != null && !CollectionUtils.isEmpty(dialog.getNoReadCouponBean().getCouponList()))
        {
            HomeCouponDialog homeCouponDialog = new HomeCouponDialog(this, dialog.getNoReadCouponBean());
            dialogQueue.enqueue(homeCouponDialog);
        }

        if (dialog.getHomeInviteGuiderPopup() != null &&
                TextUtils.equals(dialog.getHomeInviteGuiderPopup().getIsShowPopup(), "1")) {
            HomeGuiderInviteDialog homeGuiderInviteDialog = new HomeGuiderInviteDialog(this, dialog.getHomeInviteGuiderPopup());
            dialogQueue.enqueue(homeGuiderInviteDialog);
        }

        if (dialog.getHomeAdvertPopupListBean() != null) {
            List<HomeAdvertBean> advertList = dialog.getHomeAdvertPopupListBean().getAdvertList();
            if (!CollectionUtils.isEmpty(advertList) && dialog.getHomeAdvertPopupListBean().getIsShowPopup()) {
                int size = advertList.size();
                for (int i = 0; i < size; i++) {
                    HomeAdvertDialog advertDialog = new HomeAdvertDialog(this, advertList.get(i));
                    advertDialog.setAdvertClickListener(new HomeAdvertDialog.OnAdvertClickListener() {

                        @Override
                        public void onAdvertClick(View v, String url) {
                            ((HomePresenter) getTypedPresenter()).updateDeviceToken(url);
                        }
                    });
                    dialogQueue.enqueue(advertDialog);
                }
            }
        }
        dialogQueue.showNext();

    }

    @Override
    public void showTabInfo(HomeTabInfoBean tabInfo) {
        // Runs the whole tab and registration setup in applyTabInfo.
        applyTabInfo(tabInfo);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDialogEvent(FirstResumeEvent event) {
        // Requests the home popups again; they come back through showDialog.
        if (event != null) {
            ((HomePresenter) getTypedPresenter()).loadHomeDialogs();
        }
    }
}
