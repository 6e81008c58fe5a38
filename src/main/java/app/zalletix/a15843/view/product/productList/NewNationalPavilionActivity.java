/*
 * Shows a two-column, pull-to-refresh product grid that loads from one of two presenter sources: a
 * module list when the intent carries no store id, otherwise a country list. initActivity
 * registers for events, binds views, reads the intent extras and builds the list, and the list
 * setup ends with autoRefresh, which starts the first load. The presenter answers through
 * showModularList, showCountryList or showError. These replace or append adapter data, set the
 * toolbar title and cart visibility, and show a placeholder when the list is empty. The share icon
 * builds a link from session and intent values, and cart-count events update the cart view.
 */
package app.zalletix.a15843.view.product.productList;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.model.javabean.productList.NationalPavilionCountryListBean;
import app.zalletix.a15843.model.javabean.productList.NationalPavilionModularListBean;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.ScrollTopHelper;
import app.zalletix.shop.utils.share.ShareHelper;
import app.zalletix.a15843.view.product.productArea.brand.BrandGoodsAdapter;
import app.zalletix.a15843.view.shopcart.event.StatusCount;
import app.zalletix.shop.view.widgets.ShoppingCarView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.umeng.analytics.MobclickAgent;
import welrevio.umengcenter.share.ShareContent;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import rx.functions.Action1;

public class NewNationalPavilionActivity extends BaseActivity2 implements NationalPavilionContract.View2 {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_national)
    RecyclerView rcvNational;
    @Bind(R.id.scroll_top_iv)
    ImageView scrollTopIv;
    @Bind(R.id.shop_cart_view)
    ShoppingCarView shopCartView;
    @Bind(R.id.srl_national)
    SmartRefreshLayout srlNational;

    /**
     * From the "ModularId" extra, -1 when absent; sent to the presenter as a string on every
     * module load.
     */
    private int modularId;
    /**
     * Sent to the presenter on country loads and added to the share link.
     */
    private String countryId;
    /**
     * Chooses the data source everywhere: empty means module mode with a banner header, non-empty
     * means country mode. It is also passed on when a child view opens a product detail.
     */
    private String storeId;
    /**
     * Set only by showCountryList and used to build the share title and description.
     */
    private String countryTitle;

    private BrandGoodsAdapter adapter;
    /**
     * Inflated on the first empty result and reused on later calls.
     */
    private View emptyView;
    /**
     * Inflated only in module mode, and added to or removed from the adapter by loadHeaderImage.
     */
    private View headerView;
    private ImageView headerTopIv;
    /**
     * From the "modularType" extra, -1 when absent; passed alongside modularId on module loads.
     */
    private int modularType;

    @NonNull
    @Override
    public Presenter createPresenter() {
        // Delegates to buildPresenter, which is why the list listeners can cast getTypedPresenter
        // to NationalPavilionPresenter.
        return buildPresenter();
    }

    @Override
    protected void initActivity() {
        // Pairs with the unregister in onDestroy; without it onEvent would never receive cart
        // counts.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        setupImmersionBar();

        // The extras must be read before setupViews, because the list setup checks storeId to
        // decide on the header and ends with a load that uses these ids.
        readIntentExtras();
        setupViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_national_pavilion;
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar()
                .fitNavigationBarViewDark(toolbar, true);
    }

    @NonNull
    public NationalPavilionPresenter buildPresenter() {
        return new NationalPavilionPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both page names started here are ended in onPause, which keeps the analytics start and
        // end calls balanced.
        StatService.onPageStart(this, "国家馆");
        StatService.onPageStart(this, "商品列表");
        MobclickAgent.onResume(this);
        // Reloads the user when it is missing, because the refresh and share paths check
        // isUserValid and share reads currentUser directly.
        if (SessionManager.currentUser == null) {
            SessionManager.loadUser();
        }
    }

    private void setupViews() {
        configureToolbar();
        setupGoodsList();
    }

    private void configureToolbar() {
        toolbarRightIv.setImageResource(R.drawable.ic_black_share_it);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        modularId = intent.getIntExtra("ModularId", -1);
        countryId = intent.getStringExtra("CountryId");

        storeId = intent.getStringExtra("storeId");
        modularType = intent.getIntExtra("modularType", -1);
    }


    private void setupGoodsList() {
        // Two products per row.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rcvNational.setLayoutManager(layoutManager);
        adapter = new BrandGoodsAdapter(this);
        adapter.setFitImageMode(true);
        rcvNational.setAdapter(adapter);
        //scroll top

        ScrollTopHelper.bind(rcvNational, scrollTopIv, layoutManager);
        // throttleFirst passes only the first click in each one-second window. A tap jumps to
        // position 0 and hides the button straight away.
        RxView.clicks(scrollTopIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        layoutManager.scrollToPosition(0);
                        scrollTopIv.setVisibility(View.GONE);
                    }
                });
        // Only module mode gets a header, because loadHeaderImage is called only from
        // showModularList.
        if (StringUtil.isEmpty(storeId)) {
            inflateHeader();
        }
        srlNational.setEnableHeaderTranslationContent(false);
        srlNational.setEnableAutoLoadmore(true);
        srlNational.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull loads page one (true) only when the session user is valid, from the
                // module or country source according to storeId.
                if (SessionManager.isUserValid()) {
                    if (StringUtil.isEmpty(storeId)) {

                        ((NationalPavilionPresenter)getTypedPresenter()).loadModularList(true, modularType, modularId + "");


                    } else {
                        ((NationalPavilionPresenter)getTypedPresenter()).loadCountryList(true, countryId);
                    }
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Passing false makes the show methods append the results with addData instead of
                // replacing the list.
                if (StringUtil.isEmpty(storeId)) {
                    ((NationalPavilionPresenter)getTypedPresenter()).loadModularList(false, modularType, modularId + "");
                } else {
                    ((NationalPavilionPresenter)getTypedPresenter()).loadCountryList(false, countryId);
                }

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A store id of 0 opens the detail with the item id alone; any other store id is
                // passed along as a string.
                if (NewNationalPavilionActivity.this.adapter.getData().get(position).getStoreId() == 0) {
                    IntentNavigator.openProductDetail(NewNationalPavilionActivity.this, NewNationalPavilionActivity.this.adapter.getData().get(position).getLocalItemId());
                } else {
                    IntentNavigator.openProductDetail(NewNationalPavilionActivity.this, NewNationalPavilionActivity.this.adapter.getData().get(position).getLocalItemId(),
                            NewNationalPavilionActivity.this.adapter.getData().get(position).getStoreId() + "");
                }

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean bean = NewNationalPavilionActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.llyt_add_car:
                        // The add-to-cart button does nothing for items that carry a member price
                        // label. For other items, the item is added only when it is neither
                        // pre-sale nor nonzero in status; otherwise a toast explains why. A
                        // nonzero item status takes precedence, so isPreSale=1 with itemStatus=2
                        // shows the stock message.
                        if (StringUtil.isEmpty(NewNationalPavilionActivity.this.adapter.getData().get(position).getMemberPriceLabel())) {
                            if (bean.getIsPreSale() == 0 && bean.getItemStatus() == 0) {
                                NewNationalPavilionActivity.this.adapter.getDetailWidget().addToCart((Activity) NewNationalPavilionActivity.this.context, view, "" + bean.getLocalItemId());
                            } else {
                                if (bean.getItemStatus() != 0) {
                                    ToastUtils.show(NewNationalPavilionActivity.this, "商品库存不足");
                                } else {
                                    ToastUtils.show(NewNationalPavilionActivity.this, "预售商品暂无法加入购物车");
                                }

                            }
                        }
                        break;
                    default:
                        // Any other child view opens the detail with the activity's storeId, but
                        // only when the bean has an item id.
                        if (bean != null && !StringUtil.isEmpty(bean.getLocalItemId())) {
                            IntentNavigator.openProductDetail(NewNationalPavilionActivity.this, bean.getLocalItemId(), storeId + "");
                        }
                        break;
                }
            }
        });
        // Runs after every listener is set, because autoRefresh fires onRefresh, and that triggers
        // the first load.
        srlNational.autoRefresh();
    }

    private void inflateHeader() {
        // Inflated without a parent, so loadHeaderImage gives the banner image explicit layout
        // params before adding the header.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_national, null);
        headerTopIv = (ImageView) headerView.findViewById(R.id.header_top_iv);
    }

    @Override
    public void showModularList(boolean isRefresh, NationalPavilionModularListBean bean) {
        srlNational.finishRefresh();

        // Falls back to the default list title when the module title is empty.
        StringUtil.setText(toolbarTitle, StringUtil.isEmpty(bean.getModularTitle()) ? "商品列表" : bean.getModularTitle());
        // A cart flag equal to 1 shows the cart view and turns on member price mode in the
        // adapter; any other value hides the cart.
        shopCartView.setVisibility(IntParser.parseInt(bean.getIsShowShoppingCart()) == 1 ? View.VISIBLE : View.GONE);
        adapter.setMemberPriceMode(IntParser.parseInt(bean.getIsShowShoppingCart()) == 1);
        if (isRefresh) {
            // The banner is rebuilt only on page-one results, so loading more pages leaves the
            // header as it is.
            loadHeaderImage(IntParser.parseInt(bean.getAdvertisementHeight()), bean.getModularBannerUrl());
            adapter.setNewData(bean.getModularItemList());
        } else {
            adapter.addData(bean.getModularItemList());
        }

        // Hands the reported total and a page size of 10 to the shared load-more handling.
        updateLoadMoreState(isRefresh, adapter, IntParser.parseInt(bean.getTotal()), 10);
        updateEmptyView();
    }

    @Override
    public void showCountryList(boolean isRefresh, NationalPavilionCountryListBean bean) {
        srlNational.finishRefresh();
        // Kept for share, which builds its title and description from it.
        countryTitle = bean.getCountryTitle();
        // An empty title falls back to a default; a title that already contains the pavilion
        // character is used as is; any other title gets that character appended, so "X" becomes
        // "X馆".
        StringUtil.setText(toolbarTitle, StringUtil.isEmpty(bean.getCountryTitle()) ? "国家馆" : bean.getCountryTitle().contains("馆") ? bean.getCountryTitle() : bean.getCountryTitle() + "馆");
        adapter.setMemberPriceMode(IntParser.parseInt(bean.getIsShowShoppingCart()) == 1);
        shopCartView.setVisibility(IntParser.parseInt(bean.getIsShowShoppingCart()) == 1 ? View.VISIBLE : View.GONE);

        // The share icon is hidden when the country list reports a total of 0 or less, so a
        // non-empty country list is needed before sharing.
        toolbarRightIv.setVisibility(IntParser.parseInt(bean.getTotal()) <= 0 ? View.GONE : View.VISIBLE);

        if (isRefresh) {
            adapter.setNewData(bean.getCountryItemList());
        } else {
            adapter.addData(bean.getCountryItemList());
        }
        updateLoadMoreState(isRefresh, adapter, IntParser.parseInt(bean.getTotal()), 10);
        updateEmptyView();
    }

    @Override
    public void showError() {
        srlNational.finishRefresh();
        // Clearing the data lets updateEmptyView show the placeholder; the title then falls back
        // according to storeId.
        adapter.setNewData(new ArrayList<GoodsBean>());
        updateEmptyView();
        StringUtil.setText(toolbarTitle, StringUtil.isEmpty(storeId) ? "商品列表" : "国家馆");
    }

    /**
     * add the top banner
     */
    private void loadHeaderImage(int advertisementHeight, String bannerUrl) {
        // scale the banner height to the list width
        int screenWidth = DimensionUtil.getScreenWidth(this) - DimensionUtil.dpToPx(this, 20.0F);
        // Integer math scales the height by the list width over 750. On a 1080px screen at density
        // 3, the width is 1080 - 60 = 1020, so an advertisementHeight of 300 gives 1020 * 300 /
        // 750 = 408px.
        int imageHeight = screenWidth * advertisementHeight / 750;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);

        // Removing the old header first keeps repeated refreshes from stacking several copies of
        // the same header.
        if (adapter.getHeaderLayoutCount() > 0) {
            adapter.removeHeaderView(headerView);
        }

        // A zero height or an empty URL leaves the list without a banner.
        if (imageHeight > 0 && !StringUtil.isEmpty(bannerUrl)) {
            headerTopIv.setLayoutParams(params);
            adapter.addHeaderView(headerView);
            ImageLoader.getInstance().loadWithPlaceholder(bannerUrl, R.drawable.list_loading_goods2, headerTopIv);
        } else {
            adapter.removeHeaderView(headerView);
        }

    }

    private void updateEmptyView() {
        // Acts only when the data is empty; a non-empty result leaves the adapter's empty-view
        // setting untouched.
        if (CollectionUtils.isEmpty(adapter.getData())) {
            if (emptyView == null) {
                emptyView = getLayoutInflater().inflate(R.layout.list_none, null);
                ((ImageView) emptyView.findViewById(R.id.image_nogoods)).setImageResource(R.drawable.empty_image_product_list);
                ((TextView) emptyView.findViewById(R.id.textNoneData)).setText("暂无相关商品，先去其他地方逛逛吧~");
            }
            adapter.isUseEmpty(true);
            adapter.setEmptyView(emptyView);
        }
    }


    private void share(View view) {
        if (SessionManager.isUserValid()) {
            // 调友盟的第三方分享
            ShareContent shareContent = new ShareContent();
            // The title joins the user's business name with the last country title.
            shareContent.setTitle(SessionManager.currentUser.getBusinessName() + countryTitle);
            String appLogo = SessionManager.getAppLogo();
            if (!StringUtils.isEmpty(appLogo)) {
                shareContent.setImageDesc(appLogo);//圖片
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(SessionManager.getH5Url());
            // The link is the H5 base URL plus a fixed path, with the customer, store and country
            // ids as query values and an empty location value. It is then passed through
            // normalizeShareUrl.
            stringBuilder.append("/nationalPavilionList?shareAgentId=").append(SessionManager.getCustomerId());
            stringBuilder.append("&storeId=").append(storeId);
            stringBuilder.append("&countryId=").append(countryId);
            stringBuilder.append("&location=");
            shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(stringBuilder.toString()));
            //设置默认描述语
            shareContent.setContent(SessionManager.currentUser.getBusinessName() + countryTitle + "，更多好货等你来抢~");

            // The platform list comes from the app's own ShareHelper for this content; the last
            // two arguments are passed as null.
            ShareHelper.share(this,shareContent,app.zalletix.a15843.util.ShareHelper.getPlatformsForRoute(shareContent),null,null);
        }
    }

    @OnClick({R.id.toolbar_right_iv})
    public void onViewClick(View view) {
        // Only the share icon is wired to this handler, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.toolbar_right_iv:
                share(view);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusCount statusCount) {
        if (statusCount != null) {
            // Only status 0 updates the cart number, and any other status is ignored. The null
            // check on shopCartView covers delivery after unbind has cleared it.
            switch (statusCount.getStatus()) {
                case 0:
                    if (shopCartView != null) {
                        shopCartView.setCarNumText(statusCount.getCount());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "国家馆");
        StatService.onPageEnd(this, "商品列表");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields, then stops event delivery and asks the API client to cancel
        // requests made for this activity.
        ButterKnife.unbind(this);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        EasySupportApi.getInstance().cancelRequests(this);
    }
}
