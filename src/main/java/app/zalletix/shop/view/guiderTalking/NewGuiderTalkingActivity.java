package app.zalletix.shop.view.guiderTalking;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15843.base.BaseActivity2;
import welrevio.amapcenter.location.LocationCallback;
import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;
import app.zalletix.shop.model.javabean.guiderTalking.AlbumAdapter;
import app.zalletix.a15843.model.javabean.guiderTalking.GuiderTalkingDynamicItemBean;
import app.zalletix.a15843.model.javabean.guiderTalking.GuiderTalkingListBean;
import app.zalletix.a15843.sdk.IM.IMUnReadView;
import app.zalletix.a15843.sdk.rongyun.RongManager;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.share.ShareHelper;
import app.zalletix.a15843.view.coupon.RobWelfareActivity;
import app.zalletix.shop.view.found.NewSubbranchInfoActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.callback.BlurImageCallback;
import com.sylarix.androidframe.Component.pictureSaver.PictureSaver;
import com.sylarix.androidframe.Component.pictureSaver.SavePhotoChoiceDialog;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.TextFormatUtils;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.rongcloud.RongMessageManager;
import com.sylarix.rongcloud.c.PlainMessageItem;
import com.sylarix.rongcloud.d.UnreadCountCallback;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.model.Conversation;

import java.util.List;

import welrevio.amapcenter.AmapLocation;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.engine.ShareImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page for one guide: a header (background, avatar, nickname, coupons, linked store), a "dynamics"
 * tab and an "album" tab, each in its own refresh layout. One load call fills both lists, so
 * refresh and paging are shared.
 */
public class NewGuiderTalkingActivity extends BaseActivity2 implements GuiderTalkingContract.View, SavePhotoChoiceDialog.SavePhotoCallback {
    /**
     * Intent extra keys. All are read as strings, and any missing key leaves its field null.
     */
    public static final String EXTRA_GUIDE_ID = "guide_id";//导购Id
    public static final String EXTRA_GUIDE_NICK = "guide_nick";//导购昵称
    public static final String EXTRA_GUIDE_ALIAS = "guide_alias";//导购别名
    public static final String EXTRA_BUSINESS_NAME = "business_name";//品牌名称
    public static final String EXTRA_STORE_ID = "store_id";//顾客当前店铺Id
    private String guideId;//导购Id
    private String guideNick;//导购昵称
    private String guideAlias;//导购别名
    private String businessName;//品牌名称
    private String storeId;//顾客当前店铺Id
    private double latitude;
    private double longitude;
    private String cityName;
    private GuiderTalkingAdapter dynamicAdapter;
    private AlbumAdapter albumAdapter;
    /**
     * Set from the isTop flag of the first dynamic on a refresh. It only controls whether the
     * pinned strip is shown.
     */
    private boolean isTopGuider;

    /**
     * 0 is the dynamics tab and 1 is the album tab, matching the order tabs are added in initTabs.
     * Paged results go to the list for this value.
     */
    private int currentTab;
    /**
     * Remembered when a like is tapped, so onOperationSuccess updates the same row. If the list is
     * refreshed before the reply arrives, this index may point to a different item.
     */
    private int clickedPosition;//当前点击的位置
    private String guiderLogo;//导购头像图片地址
    private View emptyDynamicView;
    private View emptyPhotosView;
    /**
     * Filled only when showDynamicPage parses a store. Until then openBranchDetail passes an empty
     * bean.
     */
    private SubbranchInfoBean subbranchInfo = new SubbranchInfoBean();
    private PictureSaver pictureSaver = new PictureSaver();

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_guider_dynamic)
    RecyclerView rcvGuiderDynamic;
    @Bind(R.id.rcv_guider_album)
    RecyclerView rcvGuiderAlbum;
    @Bind(R.id.srl_guider_talking_dynamic)
    SmartRefreshLayout srlGuiderTalkingDynamic;
    @Bind(R.id.srl_guider_talking_album)
    SmartRefreshLayout srlGuiderTalkingAlbum;
    @Bind(R.id.head_shop_guide_top_iv)
    ImageView headShopGuideTopIv;
    @Bind(R.id.head_shop_guide_background_iv)
    ImageView headShopGuideBackgroundIv;
    @Bind(R.id.head_shop_guide_background_overlay_iv)
    ImageView headShopGuideBackgroundOverlayIv;
    @Bind(R.id.head_shop_guide_photo_riv)
    ImageView headShopGuidePhotoRiv;
    @Bind(R.id.head_shop_guide_title_tv)
    TextView headShopGuideTitleTv;
    @Bind(R.id.head_shop_name_tv)
    TextView headShopNameTv;
    @Bind(R.id.head_shop_guide_path_tv)
    TextView headShopGuidePathTv;
    @Bind(R.id.center_rl)
    LinearLayout centerRl;
    @Bind(R.id.head_shop_guide_content_tv)
    TextView headShopGuideContentTv;
    @Bind(R.id.head_shop_guide_im_note_tv)
    IMUnReadView headShopGuideImNoteTv;
    @Bind(R.id.temp_v)
    View tempV;
    @Bind(R.id.head_shop_guide_background_fl)
    FrameLayout headShopGuideBackgroundFl;
    @Bind(R.id.temp_view)
    View tempView;
    @Bind(R.id.head_shop_guide_welfare_tv)
    TextView headShopGuideWelfareTv;
    @Bind(R.id.head_shop_guide_number_tv)
    TextView headShopGuideNumberTv;
    @Bind(R.id.head_shop_guide_rl)
    RelativeLayout headShopGuideRl;
    @Bind(R.id.head_shop_guide_dynamic_tv)
    TextView headShopGuideDynamicTv;
    @Bind(R.id.head_shop_guide_dynamic_indicator_view)
    View headShopGuideDynamicIndicatorView;
    @Bind(R.id.head_shop_guide_dynamic_rl)
    RelativeLayout headShopGuideDynamicRl;
    @Bind(R.id.head_shop_guide_photos_tv)
    TextView headShopGuidePhotosTv;
    @Bind(R.id.head_shop_guide_photos_indicator_view)
    View headShopGuidePhotosIndicatorView;
    @Bind(R.id.head_shop_guide_photos_rl)
    RelativeLayout headShopGuidePhotosRl;
    @Bind(R.id.llyt_operate)
    LinearLayout llytOperate;
    @Bind(R.id.view00)
    View view00;
    @Bind(R.id.head_shop_guide_stick_bottom_border_view)
    View headShopGuideStickBottomBorderView;
    @Bind(R.id.head_shop_guide_stick_ll)
    RelativeLayout headShopGuideStickLl;
    @Bind(R.id.ctl_guider_talking)
    CollapsingToolbarLayout ctlGuiderTalking;
    @Bind(R.id.tab_guider_talking)
    TabLayout tabGuiderTalking;
    @Bind(R.id.appBar_guider_talking)
    AppBarLayout appBarGuiderTalking;

    @NonNull
    @Override
    public Presenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected void initActivity() {
        // Views must be bound before anything below touches them. EventBus registration is undone
        // in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Sets up the toolbar. It has to run before readIntent, which sets the title and share
        // icon on that toolbar.
        setupImmersionBar();
        readIntent();
        // Location must be set up before onResume, which passes latitude, longitude and cityName
        // to loadNearbyDynamics.
        initLocation();
        initTabs();
        // Both adapters are created here, before onResume can deliver data. showGuiderTalkingList
        // dereferences both without null checks.
        initDynamicList();
        initAlbumList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_guider_talking;
    }

    @Override
    public void setupImmersionBar() {
        getToolbarHelper().fitNavigationBarViewDark(toolbar, true);
    }

    @NonNull
    public GuiderTalkingPresenter createPresenter() {
        return new GuiderTalkingPresenter(this);
    }

    /**
     * @description 读取intent
     */
    private void readIntent() {
        // With no intent, guideId stays null. The later "dg_" + guideId target then becomes
        // "dg_null".
        Intent intent = getIntent();
        if (intent != null) {
            guideId = intent.getStringExtra(EXTRA_GUIDE_ID);
            guideNick = intent.getStringExtra(EXTRA_GUIDE_NICK);
            guideAlias = intent.getStringExtra(EXTRA_GUIDE_ALIAS);
            businessName = intent.getStringExtra(EXTRA_BUSINESS_NAME);
            storeId = intent.getStringExtra(EXTRA_STORE_ID);
        }
        setupToolbarActions();
    }

    /**
     * @description 初始化Toolbar
     */
    private void setupToolbarActions() {
        toolbarRightIv.setVisibility(View.VISIBLE);
        toolbarRightIv.setImageResource(R.drawable.ic_title_share);
        // Falls back to a fixed title when no alias is passed. Otherwise the alias is suffixed,
        // e.g. alias "小美" gives "小美说".
        toolbarTitle.setText(StringUtil.isEmpty(guideAlias) ? "导购说" : guideAlias + "说");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    /**
     * @description 初始化位置信息
     */
    private void initLocation() {
        // Cached values are used until a fix arrives. The fallback city is taken from appVersion
        // as written.
        latitude = App.getInstance().customerLat;
        longitude = App.getInstance().customerLng;
        cityName = App.getInstance().appVersion;
        // The callback only overwrites the fields. Nothing is reloaded, so a new fix is used on
        // the next refresh or resume.
        LocationHelper.requestLocation(this, new LocationCallback() {
            @Override
            public void onLocated(AmapLocation amapLocation) {
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                cityName = amapLocation.getCity();
            }
        });
    }

    /**
     * @description 初始化加载的Tab信息
     */
    private void initTabs() {
        tabGuiderTalking.addTab(tabGuiderTalking.newTab().setText("动态"));
        tabGuiderTalking.addTab(tabGuiderTalking.newTab().setText("相册"));
        // Only tab selection matters. The two refresh layouts are swapped so exactly one list is
        // visible.
        tabGuiderTalking.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTab = tab.getPosition();

                srlGuiderTalkingDynamic.setVisibility(currentTab == 0 ? View.VISIBLE : View.GONE);
                srlGuiderTalkingAlbum.setVisibility(currentTab == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returning from detail pages. It reloads page one and the
        // nearby store, which picks up like or comment changes made elsewhere.
        showLoading();
        ((GuiderTalkingPresenter) getTypedPresenter()).loadGuiderTalking(true, guideId);
        ((GuiderTalkingPresenter) getTypedPresenter()).loadNearbyDynamics(storeId, longitude, latitude, cityName);
        // The private conversation ID is the guide ID with a "dg_" prefix. The same key is used in
        // refreshRcMessageNum.
        RongMessageManager.getInstance().getConversationUnreadCount(Conversation.ConversationType.PRIVATE,
                "dg_" + guideId, new UnreadCountCallback() {
                    @Override
                    public void onUnreadCount(int unreadCount) {
                        // The callback may arrive after onDestroy has unbound the views, so the
                        // null check avoids a crash.
                        if (headShopGuideImNoteTv != null) {
                            headShopGuideImNoteTv.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
                        }

                    }
                });
    }


    /**
     * @description 初始化动态List
     */
    private void initDynamicList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvGuiderDynamic.setLayoutManager(layoutManager);
        dynamicAdapter = new GuiderTalkingAdapter(this);
        rcvGuiderDynamic.setAdapter(dynamicAdapter);
        // Pull-to-refresh is kept, and the layout's own load-more is turned on/off by these two
        // calls. Paging itself is driven by the adapter's load-more listener below.
        srlGuiderTalkingDynamic.setEnableHeaderTranslationContent(false);
        srlGuiderTalkingDynamic.setEnableAutoLoadmore(true);
        // A pull on either list reloads both the header data and the nearby store, the same as
        // onResume.
        srlGuiderTalkingDynamic.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                ((GuiderTalkingPresenter) getTypedPresenter()).loadGuiderTalking(true, guideId);
                ((GuiderTalkingPresenter) getTypedPresenter()).loadNearbyDynamics(storeId, longitude, latitude, cityName);
            }
        });
        dynamicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((GuiderTalkingPresenter) getTypedPresenter()).loadGuiderTalking(false, guideId);
            }
        });
        dynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GuiderTalkingDynamicItemBean itemBean = (GuiderTalkingDynamicItemBean) dynamicAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_shop_guide_like_tv://点赞
                        clickedPosition = position;
                        ((GuiderTalkingPresenter) getTypedPresenter()).praiseDynamic(itemBean.getThemeId(), itemBean.isPraised() ? 0 : 1);
                        break;
                    case R.id.item_shop_guide_comment_tv://评论
                        // 1 opens the detail for commenting. -1 (first comment or row tap) opens
                        // it without that mode.
                        openComment(itemBean, 1);
                        break;
                    case R.id.item_shop_guide_first_comment_tv://第一条评论
                        openComment(itemBean, -1);
                        break;
                }
            }
        });


        dynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GuiderTalkingDynamicItemBean item = (GuiderTalkingDynamicItemBean) dynamicAdapter.getData().get(position);
                openComment(item, -1);
            }
        });
    }


    /**
     * isComment is passed through unchanged to the detail page: 1 means comment, -1 means view.
     */
    private void openComment(GuiderTalkingDynamicItemBean item, int isComment) {
        IntentNavigator.openDynamicDetail(this, item.getThemeId(), isComment);
    }

    /**
     * @description 初始化相册List
     */
    private void initAlbumList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvGuiderAlbum.setLayoutManager(layoutManager);
        // Same setup as the dynamics list, so either tab refreshes the whole page.
        srlGuiderTalkingAlbum.setEnableHeaderTranslationContent(false);
        srlGuiderTalkingAlbum.setEnableAutoLoadmore(true);
        srlGuiderTalkingAlbum.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                ((GuiderTalkingPresenter) getTypedPresenter()).loadGuiderTalking(true, guideId);
                ((GuiderTalkingPresenter) getTypedPresenter()).loadNearbyDynamics(storeId, longitude, latitude, cityName);
            }
        });
        albumAdapter = new AlbumAdapter(this);
        rcvGuiderAlbum.setAdapter(albumAdapter);
        albumAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((GuiderTalkingPresenter) getTypedPresenter()).loadGuiderTalking(false, guideId);
            }
        });
    }

    @Override
    public void showGuiderTalkingList(boolean isRefresh, GuiderTalkingListBean listBean) {
        // Both refresh layouts are finished because one request feeds both lists.
        srlGuiderTalkingDynamic.finishRefresh();
        srlGuiderTalkingAlbum.finishRefresh();
        hideLoading();
        // A refresh replaces both lists and the header. Load-more appends only to the current
        // tab's list.
        if (isRefresh) {
            bindGuiderHeader(listBean);
            dynamicAdapter.setNewData(listBean.getGuiderDynamicList());
            albumAdapter.setNewData(listBean.getGuiderAlbumList());
        } else {
            if (currentTab == 0) {
                dynamicAdapter.addData(listBean.getGuiderDynamicList());
            } else {
                albumAdapter.addData(listBean.getGuiderAlbumList());
            }
        }
        // The total comes from a different field per tab, parsed as an int, with a page size of
        // 20. For example, total 45 means pages of 20, 20 and 5.
        updateLoadMoreState(isRefresh, currentTab == 0 ? dynamicAdapter : albumAdapter, currentTab == 0 ? IntParser.parseInt(listBean.getTotal()) : IntParser.parseInt(listBean.getGuiderAlbumListTotal()), 20);
        // The empty views are attached after the data is set. An empty page therefore shows a
        // placeholder instead of a blank list.
        if (CollectionUtils.isEmpty(dynamicAdapter.getData())) {
            showDynamicEmpty();
        }
        if (CollectionUtils.isEmpty(albumAdapter.getData())) {
            showAlbumEmpty();
        }
    }

    /**
     * 显示没有动态的列表
     */
    private void showDynamicEmpty() {
        dynamicAdapter.isUseEmpty(true);
        // Inflated once and reused, so repeated empty results do not create new views.
        if (emptyDynamicView == null) {
            emptyDynamicView = getLayoutInflater().inflate(R.layout.empty_view_dynamic, null);
        }
        dynamicAdapter.setEmptyView(emptyDynamicView);
    }

    /**
     * 显示没有相册的列表
     */
    private void showAlbumEmpty() {
        albumAdapter.isUseEmpty(true);
        if (emptyPhotosView == null) {
            emptyPhotosView = getLayoutInflater().inflate(R.layout.empty_view_photos, null);
        }
        albumAdapter.setEmptyView(emptyPhotosView);
    }

    /**
     * @description 绑定导购头部数据
     */
    private void bindGuiderHeader(GuiderTalkingListBean listBean) {
        //背景
        String guiderBack = listBean.getGuiderBack();
        // A background image is loaded blurred (radius 20). Only when there is none does the
        // overlay get the solid shape.
        if (!StringUtil.isEmpty(guiderBack)) {
            ImageLoader.getInstance().loadBitmap(this, guiderBack, new BlurImageCallback(this, headShopGuideBackgroundIv, 20));
        } else {
            headShopGuideBackgroundOverlayIv.setImageResource(R.drawable.shape_red_guider_head_back);
        }
        //头像
        guiderLogo = listBean.getGuiderLogo();
        ImageLoader.getInstance().loadCircleWithPlaceholder(guiderLogo, R.drawable.img_default_guider, headShopGuidePhotoRiv);
        //导购昵称
        StringUtil.setText(headShopGuideTitleTv, listBean.getGuiderNick());
        //导购优惠券
        List<?> couponList = listBean.getCouponList();
        if (!CollectionUtils.isEmpty(couponList)) {
            headShopGuideTopIv.setVisibility(View.VISIBLE);
            // Colours only the first character red. With 3 coupons, "3张券可抢" highlights "3", so
            // counts of 10 or more are only partly coloured.
            CharSequence stringSpan = SpanUtils.colorSpan(couponList.size() + "张券可抢", "#ff0000", 0, 1);
            headShopGuideNumberTv.setText(stringSpan);
        } else {
            headShopGuideTopIv.setVisibility(View.GONE);
            headShopGuideNumberTv.setText("");
        }
        // An empty dynamic list leaves both isTopGuider and the strip visibility as they were
        // before.
        if (!CollectionUtils.isEmpty(listBean.getGuiderDynamicList())) {
            // The isTop string is parsed, and only the value 1 counts as pinned.
            isTopGuider = IntParser.parseInt(((GuiderTalkingDynamicItemBean) listBean.getGuiderDynamicList().get(0)).getIsTop()) == 1;
            headShopGuideStickLl.setVisibility(isTopGuider ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void showDynamicPage(ApiResponse response) {
        if (response.isSuccess()) {
            try {
                // A JSONException, including a missing storeId, is logged and skipped. Fields set
                // before the failure stay updated.
                JSONObject jsonObject = new JSONObject(response.getResult().toString());
                //关联店铺
                JSONObject tmallShopStoreModel = (JSONObject) jsonObject.opt("tmallShopStoreModel");
                headShopNameTv.setText(tmallShopStoreModel.optString("storeName"));
                // Distance arrives as a string, is parsed to double, then formatted for display.
                headShopGuidePathTv.setText(TextFormatUtils.formatDistance(IntParser.parseDouble(tmallShopStoreModel.optString("distance"))));
                subbranchInfo.setStoreId(tmallShopStoreModel.getString("storeId"));
                subbranchInfo.setCity(tmallShopStoreModel.optString("city"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onOperationSuccess() {
        //点赞（取消）成功后的相关处理
        GuiderTalkingDynamicItemBean itemBean = (GuiderTalkingDynamicItemBean) dynamicAdapter.getData().get(clickedPosition);
        // The current like state decides the direction: liked means count minus 1, otherwise plus
        // 1. It runs before the flag flips, so the order of these two lines matters.
        itemBean.setPraiseNum(itemBean.isPraised() ? itemBean.getPraiseNum() - 1 : itemBean.getPraiseNum() + 1);
        // The flag is stored as a string, "1" for liked and "0" for not liked.
        itemBean.setIsPraised(itemBean.isPraised() ? "0" : "1");
        dynamicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed() {
        //加载完成
        hideLoading();
        // Ends both pull animations and the loading view, so a failed request does not leave a
        // spinner running.
        srlGuiderTalkingAlbum.finishRefresh();
        srlGuiderTalkingDynamic.finishRefresh();
    }


    /**
     * Avatar, nickname, store line and centre area all lead to the store detail, except the
     * avatar, which offers to save the image.
     */
    @OnClick({R.id.toolbar_right_iv, R.id.head_shop_guide_top_iv, R.id.head_shop_guide_photo_riv, R.id.head_shop_guide_title_tv, R.id.head_shop_guide_content_tv, R.id.center_v, R.id.head_shop_guide_path_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_iv:
                shareGuider();
                break;
            case R.id.head_shop_guide_top_iv:
                MobclickAgent.onEvent(this, "guiderWelfareEvent");
                startActivity(new Intent(this, RobWelfareActivity.class));
                break;
            case R.id.head_shop_guide_photo_riv:
                MobclickAgent.onEvent(this, "guiderHeaderEvent");
                //保存导购头像图片
                if (!StringUtil.isEmpty(guiderLogo)) {
                    new SavePhotoChoiceDialog(this, guiderLogo).setOnSaveListener(this).show();
                }
                break;
            case R.id.head_shop_guide_title_tv:

                openBranchDetail();
                break;
            case R.id.head_shop_guide_content_tv:
                MobclickAgent.onEvent(this, "guiderContactEvent");
                contactGuider();
                break;
            case R.id.center_v:

                openBranchDetail();
                break;
            case R.id.head_shop_guide_path_tv:

                openBranchDetail();
                break;
        }
    }

    /**
     * @description 联系导购
     */
    private void contactGuider() {
        RongManager.getInstance().openPrivateChat(this, guideId);
    }

    /**
     * @description 打开下属店铺详情
     */
    private void openBranchDetail() {
        MobclickAgent.onEvent(this, "guiderBranchDetailEvent");
        Intent intent = new Intent(this, NewSubbranchInfoActivity.class);
        intent.putExtra("subbranchInfo", subbranchInfo);
        // Opens the store detail and finishes this page.
        startActivityAndFinish(intent, false);
    }

    /**
     * @description 分享当前导购(分享链接带有导购Id，会关联到导购)
     */
    private void shareGuider() {
        MobclickAgent.onEvent(this, "guiderShareEvent");
        ShareContent shareContent = new ShareContent();
        // The title uses the cached app-wide guide alias, not the alias passed in the intent.
        shareContent.setTitle("快来认领一个24小时为你服务的专属" + AppCache.getGuiderAlias(this) + "吧~");
        if (!StringUtil.isEmpty(guiderLogo)) {
            shareContent.setImageDesc(guiderLogo);
        } else {
            shareContent.setImageDesc(SessionManager.getAppLogo());
        }

        // The link carries both the guide ID and the sharing customer's ID, so a scan can be tied
        // to this guide and sharer.
        shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(SessionManager.getH5Url() +
                "/shoppingExclusiveGuide?guideId=" + guideId + "&shareAgentId=" + SessionManager.getCustomerId()));
        if (!StringUtil.isEmpty(guideNick)) {
            shareContent.setContent(guideNick);
        } else {
            // Without a nickname, the content is an empty line followed by the brand name, which
            // is "null" if the extra was missing.
            shareContent.setContent("" + "\n" + businessName);
        }

        ShareImage shareImage = new ShareImage();
        // Uses the intent alias, which gives "...null" when that extra is absent.
        shareImage.setValue("扫码认领专属" + guideAlias);
        shareContent.setTargetType(shareImage);
        ShareHelper.share(this, shareContent, app.zalletix.a15843.util.ShareHelper.getPlatformsForRoute(shareContent), null, null);
    }

    /**
     * @description 刷新未读消息数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRcMessageNum(PlainMessageItem messageItem) {
        if (messageItem != null) {
            RongMessageManager.getInstance().getConversationUnreadCount(Conversation.ConversationType.PRIVATE,
                    "dg_" + guideId, new UnreadCountCallback() {
                        @Override
                        public void onUnreadCount(int unreadCount) {
                            if (headShopGuideImNoteTv != null) {
                                headShopGuideImNoteTv.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
                            }
                        }
                    });
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus must be unregistered before the views are released by unbind. Callbacks that
        // arrive later check headShopGuideImNoteTv for null.
        EasySupportApi.getInstance().cancelRequests(this);
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onSave(SavePhotoChoiceDialog dialog, String imageUrl) {
        pictureSaver.savePicture(this, guiderLogo);
        dialog.dismiss();
    }
}
