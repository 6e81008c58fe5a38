/*
 * Shows one branch store's details above a paged list of its sale items, with data supplied by
 * NewSubbranchPresenter. initActivity binds the views, reads the store passed in the intent,
 * builds the list and its header, then starts a refresh. Refresh and load-more both call
 * loadNewSubbranches, and each response comes back through onNewSubbranchLoaded, which fills the
 * header only for the first page and either replaces or appends the list data. The last response
 * is kept in detailBean, which the address tap and the visit button read. The header links to a
 * delivery area, a store map or a call prompt, and the toolbar icon shares a link to the store.
 */
package app.zalletix.shop.view.found;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.LocalCacheManager;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.StoreSelectEvent;
import app.zalletix.a15843.model.javabean.UserBean;
import app.zalletix.shop.model.javabean.found.NewSubbranchInfoBean;
import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.share.ShareHelper;
import app.zalletix.view.ImageBannerAdapter;
import app.zalletix.view.MainActivity;
import app.zalletix.shop.view.customView.ConfirmDialog;
import app.zalletix.a15843.view.product.productArea.speediness.SpeedinessPrefectureActivity;
import app.zalletix.a15843.view.shopcart.event.BooleanFlag;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.permission2.PermissionManager;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.dialog.ShareCallback;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements the View2 callbacks onNewSubbranchLoaded and onRequestFailed, which the presenter
 * calls when a request succeeds or fails.
 */
public class NewSubbranchInfoActivity extends BaseActivity2 implements NewSubbranchContract.View2 {

    /**
     * Key under which callers put the SubbranchInfoBean; its store id and city feed every list
     * request, and its store id goes into the share link.
     */
    public static final String EXTRA_SUBBRANCH_INFO = "subbranchInfo";
    public static final String EXTRA_FROM_FAST_SEND_PAGE = "isFromFastSendPage";
    /**
     * When true, the fast-send link in the header stays hidden whatever the server flag says.
     */
    private boolean isFromFastSendPage;
    /**
     * Latest response from onNewSubbranchLoaded. It is null until the first page arrives, so the
     * address tap checks it before use.
     */
    private NewSubbranchInfoBean detailBean;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_subbranch)
    RecyclerView rcvSubbranch;
    @Bind(R.id.srl_subbranch)
    SmartRefreshLayout srlSubbranch;
    @Bind(R.id.btn_visit)
    Button btnVisit;
    private SubbranchSaleInfoAdapter itemAdapter;
    private LinearLayout storeExplainLayout;//店铺说明
    private TextView storeExplainText;//店铺说明
    private LinearLayout callLayout;
    private LinearLayout addressLayout;
    private TextView fastSendText;
    private TextView storeNameText;
    private TextView addressText;
    private RecyclerView phoneRecycler;
    private NewSubbranchInfoActivity.PhoneAdapter phoneAdapter;
    /**
     * Created on the first call prompt and reused afterwards. Its message and both listeners are
     * set again on each prompt.
     */
    private ConfirmDialog callDialog;
    private ImageView headImage;
    private LinearLayout saleInfoHead;
    private SubbranchInfoBean subbranchInfo;
    private ViewPager bannerPager;
    /**
     * Holds one BaseModel per store picture URL, as the banner adapter expects.
     */
    private ArrayList<BaseModel> picModels;
    private ImageBannerAdapter bannerAdapter;

    /**
     * The list listeners cast getTypedPresenter to NewSubbranchPresenter, which relies on
     * buildPresenter returning that type.
     */
    @Override
    @NonNull
    public Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * The order of these calls matters. Views must be bound before any setup touches them.
     * subbranchInfo must be read before setupSaleList, whose listeners read the store id and city.
     * setupSaleList must create itemAdapter before setupHeaderView adds a header to it.
     */
    @Override
    protected void initActivity() {
        ButterKnife.bind(NewSubbranchInfoActivity.this);
        readIntentExtras();
        setupTitleBar();
        setupSaleList();
        setupHeaderView();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        subbranchInfo = (SubbranchInfoBean) intent.getSerializableExtra(EXTRA_SUBBRANCH_INFO);
        isFromFastSendPage = intent.getBooleanExtra(EXTRA_FROM_FAST_SEND_PAGE, false);
    }

    /**
     * setupTitleBar styles the status area against the toolbar, shows the share icon and makes it
     * active.
     */
    private void setupTitleBar() {
        setupImmersionBar();
        configureToolbar();
        bindShareClick();
    }

    /**
     * Page start here and page end in onPause use the same label, so the statistics service can
     * pair them.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "分店详情");
    }

    private void configureToolbar() {
        toolbarTitle.setText("分店详情");
        toolbarRightIv.setImageResource(R.drawable.ic_title_share);
        toolbarRightIv.setVisibility(View.VISIBLE);
        // The navigation arrow behaves like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_subbranch_info;
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @NonNull
    public NewSubbranchPresenter buildPresenter() {
        return new NewSubbranchPresenter(this);
    }

    /**
     * Builds the sale-item list. A pull-to-refresh asks for the first page (true) and the
     * adapter's load-more asks for the next (false). Both call loadNewSubbranches with the store
     * id, the customer's longitude and latitude turned into strings, and the store city.
     */
    private void setupSaleList() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        rcvSubbranch.setLayoutManager(mLinearLayoutManager);
        itemAdapter = new SubbranchSaleInfoAdapter();
        rcvSubbranch.setAdapter(itemAdapter);

        // The list content stays still while the refresh header is pulled, and paging may start on
        // its own when the list end is reached.
        srlSubbranch.setEnableHeaderTranslationContent(false);
        srlSubbranch.setEnableAutoLoadmore(true);
        srlSubbranch.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                ((NewSubbranchPresenter) getTypedPresenter()).loadNewSubbranches(true, subbranchInfo.getStoreId(), "" + App.getInstance().customerLng, "" + App.getInstance().customerLat, subbranchInfo.getCity());
            }
        });

        itemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((NewSubbranchPresenter) getTypedPresenter()).loadNewSubbranches(false, subbranchInfo.getStoreId(), "" + App.getInstance().customerLng, "" + App.getInstance().customerLat, subbranchInfo.getCity());
            }
        });

        // Each tap opens the tapped item's wiki id, as a string, as an H5 link, with a fixed "0"
        // as the last argument.
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentNavigator.openH5Link(NewSubbranchInfoActivity.this, "" + ((NewSubbranchInfoBean.ItemWikipediaModel) itemAdapter.getData().get(position)).getItemWikipediaId(), "0");
            }
        });

        // Starts the first load at once by firing the refresh listener above.
        srlSubbranch.autoRefresh();
    }

    private void setupHeaderView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.head_subbranch_info, null);
        itemAdapter.addHeaderView(headView);

        headImage = ButterKnife.findById(headView, R.id.iv_subbranch);
        bannerPager = ButterKnife.findById(headView, R.id.vp_subbranch);
        addressLayout = ButterKnife.findById(headView, R.id.address_ll);
        callLayout = ButterKnife.findById(headView, R.id.call_ll);
        phoneRecycler = ButterKnife.findById(headView, R.id.subbranch_phone_rv);
        storeNameText = ButterKnife.findById(headView, R.id.subbranch_name_tv);
        addressText = ButterKnife.findById(headView, R.id.subbranch_address_tv);
        fastSendText = ButterKnife.findById(headView, R.id.fast_send_tv);
        storeExplainLayout = ButterKnife.findById(headView, R.id.store_explain_ll);
        storeExplainText = ButterKnife.findById(headView, R.id.store_explain_tv);
        saleInfoHead = ButterKnife.findById(headView, R.id.sale_info_head);


        // The phone numbers scroll horizontally in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        phoneRecycler.setLayoutManager(linearLayoutManager);


        phoneAdapter = new NewSubbranchInfoActivity.PhoneAdapter(R.layout.item_subbranch_phone);
        phoneRecycler.setAdapter(phoneAdapter);

        // The header image height is 8/15 of the screen width, in integer math. For example, a
        // 1080 px wide screen gives 1080 * 8 / 15 = 576 px, while the width fills the parent.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headImage.getLayoutParams();
        params.height = DimensionUtil.getScreenWidth(this) * 8 / 15;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        headImage.setLayoutParams(params);

        // throttleFirst lets the first tap in each one-second window through and drops the rest,
        // so a double tap opens only one screen.
        RxView.clicks(fastSendText).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(NewSubbranchInfoActivity.this, SpeedinessPrefectureActivity.class));
            }
        });

        // Nothing happens before the first response. Only the store's position, name and address
        // are copied into a new bean for SubbranchMapActivity. If the response has no store model,
        // the map receives an empty bean.
        RxView.clicks(addressLayout).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (detailBean == null) {
                            return;
                        }
                        SubbranchInfoBean subbranchInfoBean = new SubbranchInfoBean();
                        if (detailBean.getTmallShopStoreModel() != null) {
                            subbranchInfoBean.setLat(detailBean.getTmallShopStoreModel().getLat());
                            subbranchInfoBean.setLng(detailBean.getTmallShopStoreModel().getLng());
                            subbranchInfoBean.setStoreName(detailBean.getTmallShopStoreModel().getStoreName());
                            subbranchInfoBean.setAddress(detailBean.getTmallShopStoreModel().getAddress());
                        }
                        Intent intent = new Intent();
                        intent.putExtra("detail_subbranch_info", subbranchInfoBean);
                        intent.setClass(NewSubbranchInfoActivity.this, SubbranchMapActivity.class);
                        startActivityAndFinish(intent, false);
                    }
                });

        // Adds a 10 dp gap, converted to pixels for the current density, to the right of every
        // phone item.
        phoneRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = DimensionUtil.dpToPx(view.getContext(), 10.0F);
            }
        });
        // Empty numbers are ignored. The separator that PhoneAdapter shows exists only in the
        // displayed text, so the raw number from the data is what gets dialed.
        phoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String phoneNum = (String) adapter.getData().get(position);
                if (!StringUtil.isEmpty(phoneNum)) {
                    showCallDialog(phoneNum);
                }
            }
        });
    }


    /**
     * The message is set before the dialog is shown, and new listeners replace the previous
     * prompt's listeners, so confirm always dials the number passed in this time.
     */
    private void showCallDialog(final String phoneNum) {
        if (callDialog == null) {
            callDialog = new ConfirmDialog(NewSubbranchInfoActivity.this);
        }
        callDialog.setMessage("是否拨打" + phoneNum);
        callDialog.show();
        callDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dial intent is built before the permission request. startRequest launches
                // the call and closes the dialog, while cancelRequest closes the dialog and shows
                // a snackbar.
                final Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                new PermissionManager.Builder(NewSubbranchInfoActivity.this).setRequester(new PermissionRequester() {
                    @Override
                    public void startRequest() {
                        startActivity(callIntent);
                        callDialog.dismiss();
                    }

                    @Override
                    public void cancelRequest() {
                        callDialog.dismiss();
                        showSnackbar("权限请求失败");

                    }
                }).build().requestPermissions(new String[][]{{Manifest.permission.CALL_PHONE}});
            }
        });
        callDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
            }
        });
    }

    /**
     * Stops the refresh spinner for both first and later pages, then stores the response for the
     * address and visit actions.
     */
    @Override
    public void onNewSubbranchLoaded(boolean isFirst, NewSubbranchInfoBean detailBean) {
        srlSubbranch.finishRefresh();
        this.detailBean = detailBean;
        // Header fields are filled only on the first page and only when the response carries a
        // store model; later pages change just the list.
        if (detailBean.getTmallShopStoreModel() != null && isFirst) {
            showBanner(detailBean);
            StringUtil.setText(storeNameText, detailBean.getTmallShopStoreModel().getStoreName());
            StringUtil.setText(addressText, detailBean.getTmallShopStoreModel().getAddress());
            phoneAdapter.setNewData(detailBean.getTmallShopStoreModel().getMobileList());
            // The fast-send link is hidden when opened from the fast-send page or when the
            // quick-delivery flag is anything but "1", empty included. Its label is the server
            // alias plus a fixed suffix, or a fixed default when the alias is empty.
            fastSendText.setVisibility((isFromFastSendPage || StringUtil.isEmpty(detailBean.getIsShowQuickDelivery()) || !detailBean.getIsShowQuickDelivery().equals("1"))
                    ? View.GONE : View.VISIBLE);
            StringUtil.setText(fastSendText, StringUtil.isEmpty(detailBean.getQuickDeliveryAlias()) ? "快速送专区" : detailBean.getQuickDeliveryAlias() + "专区");

            // The visit button appears only when the response allows switching to this store.
            btnVisit.setVisibility(detailBean.isOpenSwitchStore() ? View.VISIBLE : View.GONE);

            if (!StringUtil.isEmpty(detailBean.getTmallShopStoreModel().getStoreExplain())) {
                storeExplainLayout.setVisibility(View.VISIBLE);
                storeExplainText.setText(detailBean.getTmallShopStoreModel().getStoreExplain());
            } else {
                storeExplainLayout.setVisibility(View.GONE);

            }
        }
        // A first page replaces the list, including after a pull-to-refresh, while any other page
        // appends to it.
        if (isFirst) {
            itemAdapter.setNewData(detailBean.getItemWikipediaModels());
        } else {
            itemAdapter.addData(detailBean.getItemWikipediaModels());
        }
        // The section title above the items shows only while the list holds at least one item.
        saleInfoHead.setVisibility(!CollectionUtils.isEmpty(itemAdapter.getData()) ? View.VISIBLE : View.GONE);
        // Passes whether this was the first page, the total count parsed from its string form, and
        // a page size of 10 to updateLoadMoreState.
        updateLoadMoreState(isFirst, itemAdapter, IntParser.parseInt(detailBean.getTotal()), 10);
    }

    /**
     * Picks between the swiping banner and the single header image. With one or more picture URLs,
     * the pager is shown and each URL becomes a BaseModel. With none, the image view loads the
     * store's banner URL instead.
     */
    private void showBanner(NewSubbranchInfoBean detailBean) {
        String[] picUrls = detailBean.getTmallShopStoreModel().getPicUrl();
        picModels = new ArrayList<>();
        if (picUrls != null && picUrls.length > 0) {
            bannerPager.setVisibility(View.VISIBLE);
            headImage.setVisibility(View.GONE);
            for (int i = 0; i < picUrls.length; i++) {
                BaseModel baseModel = new BaseModel();
                baseModel.setPicUrl(picUrls[i]);
                picModels.add(baseModel);
            }
        } else {
            bannerPager.setVisibility(View.GONE);
            headImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(detailBean.getTmallShopStoreModel().getBannerUrl(), headImage);
        }

        // The adapter is created only on the first banner, using the picModels list built at that
        // time.
        if (bannerAdapter == null) {
            int height = DimensionUtil.dpToPx(NewSubbranchInfoActivity.this, DimensionUtil.getScreenWidth(this) * 8 / 15);
            bannerAdapter = new ImageBannerAdapter(NewSubbranchInfoActivity.this, picModels, height,
                    ImageView.ScaleType.CENTER_CROP, 1, R.drawable.ic_default_pro_bg);
            bannerPager.setAdapter(bannerAdapter);
        }
    }

    /**
     * Only stops the refresh spinner; the list keeps what it already showed.
     */
    @Override
    public void onRequestFailed() {
        srlSubbranch.finishRefresh();
    }

    /**
     * Share icon taps reach share() at most once per second.
     */
    private void bindShareClick() {
        RxView.clicks(toolbarRightIv).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        share();
                    }
                });
    }

    /**
     * Loads the cached user if none is in memory, because the title, guide id and share agent come
     * from the session. The store id comes from the intent's bean. For example, store 12, guide 7
     * and customer 3 give a link ending /storeDetail?storeId=12&guideId=7&shareAgentId=3, which
     * ShareUrlBuilder then normalizes.
     */
    private void share() {
        if (SessionManager.currentUser == null) {
            SessionManager.loadUser();
        }
        String imgUrl = SessionManager.getAppLogo();
        String title = SessionManager.currentUser.getStoreName();
        String targetUrl = SessionManager.getH5Url() + "/storeDetail?storeId="
                + subbranchInfo.getStoreId() + "&guideId=" + SessionManager.currentUser.getGuiderId()
                + "&shareAgentId=" + SessionManager.getCustomerId();
        ShareContent content = new ShareContent();
        content.setTitle(title);
        content.setContent("这个门店值得一逛");
        content.setImageDesc(imgUrl);
        content.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(targetUrl));
        ShareHelper.share(NewSubbranchInfoActivity.this, content, app.zalletix.a15843.util.ShareHelper.getPlatformsForRoute(content), null, new ShareCallback(this));
    }

    /**
     * Displays the store's phone numbers as one comma-style list spread across separate row items.
     */
    public class PhoneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PhoneAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            setPhoneText(helper, item);
        }

        /**
         * Appends 、 to every number except the last, based on the holder's position. For example,
         * ["a","b","c"] displays "a、", "b、", "c".
         */
        protected void setPhoneText(BaseViewHolder helper, String item) {
            int pos = helper.getAdapterPosition();
            helper.setText(R.id.phone_tv, pos != getData().size() - 1 ? item + "、" : item);
        }
    }

    /**
     * Asks the server to switch the user to this store, passing the store id from detailBean and
     * an empty second argument. A loading indicator shows until the request finishes.
     */
    @OnClick(R.id.btn_visit)
    public void onViewClicked() {
        showLoading();
        EasySupportApi.instance().submitSwitchStore(detailBean.getTmallShopStoreModel().getStoreId(), "",
                new NetworkRequest(this, true) {

                    @Override
                    public void onFinish(int errorCode) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {

                        hideLoading();

                        // On success, a BooleanFlag event is posted first, then a StoreSelectEvent
                        // with the new store's id, name, area code and coordinates for EventBus
                        // subscribers.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new BooleanFlag());
                        StoreSelectEvent storeSelectEvent = new StoreSelectEvent();
                        storeSelectEvent.setStoreId(detailBean.getTmallShopStoreModel().getStoreId());
                        storeSelectEvent.setStoreName(detailBean.getTmallShopStoreModel().getStoreName());
                        storeSelectEvent.setCityCode(detailBean.getTmallShopStoreModel().getAreaCode());
                        storeSelectEvent.setLongitude(detailBean.getTmallShopStoreModel().getLng());
                        storeSelectEvent.setLatitude(detailBean.getTmallShopStoreModel().getLat());

                        org.greenrobot.eventbus.EventBus.getDefault().post(storeSelectEvent);
                        // The new store id is saved both in a fresh UserBean, with only that field
                        // set, and in LocalCacheManager.
                        final UserBean userBean = new UserBean();
                        userBean.setStoreId(detailBean.getTmallShopStoreModel().getStoreId());
                        SessionManager.saveUser(userBean);
                        LocalCacheManager.getInstance().setStoreId(detailBean.getTmallShopStoreModel().getStoreId());

                        // If a MainActivity is already in the task, CLEAR_TOP brings it back and
                        // closes the screens above it, this one included.
                        Intent intent = new Intent(NewSubbranchInfoActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "分店详情");
    }

    /**
     * Unbinding after the base teardown sets the bound view fields back to null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
