/*
 * Runs the shopping cart screen: a pull-to-refresh two-column list showing a delivery-mode header,
 * the carts with their goods and a paged block of recommended goods, above a footer with totals,
 * select-all and a settle or delete button. A refresh is a chain of steps. The delivery types are
 * fetched and handed to the header. requestCartWithDelivery derives the delivery parameters and
 * asks the presenter for the cart, and showCartRequest sets the footer from the result.
 * Recommendations load afterwards, and their result ends the refresh. Selection changes are
 * applied to the in-memory cart beans through ShopCartDataModel and, outside edit mode, sent to
 * the presenter for new amounts. Edit mode keeps the checkout selection in selectedItems while
 * goods are picked for deletion.
 */
package app.zalletix.view.shopcart;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.EventPoster;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.view.customizedView.loadmore.CustomLoadMoreView;
import app.zalletix.a15843.view.productDetail.widget.AddCartDialog;
import app.zalletix.a15843.view.shopcart.adapter.DisableGoodsAdapter;
import app.zalletix.a15843.view.shopcart.adapter.ShopCartAdapter;
import app.zalletix.a15843.view.shopcart.event.EventParams;
import app.zalletix.a15843.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.a15843.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.a15843.model.javabean.shopcart.DisableGoodsBean;
import app.zalletix.a15843.model.javabean.shopcart.RecommBean;
import app.zalletix.a15843.model.javabean.shopcart.RecommHeadBean;
import app.zalletix.a15843.model.javabean.shopcart.RecommRequestBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartAmountRequestBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartBaseBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartGoodsPromotionBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartGoodsPromotionRequestBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartRequestBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartTempBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.DividerDecoration;
import app.zalletix.shop.utils.EmptyViewHelper;
import app.zalletix.shop.utils.Kv;
import app.zalletix.shop.utils.ScrollTopHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.a15843.view.customer.addressmanage.addressedit.AddressEditActivity;
import app.zalletix.a15843.view.customer.addressmanage.speeddelivery.SpeedDeliveryAddressManageActivity;
import app.zalletix.view.homepage.ProFullCutActivity;
import app.zalletix.a15843.view.shopcart.delivery.DeliverySelfStoreCache;
import app.zalletix.a15843.view.shopcart.delivery.DeliveryView;
import app.zalletix.a15843.view.shopcart.delivery.ShopCartDeliveryView;
import app.zalletix.a15843.view.shopcart.view.PromotionDialog;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Serves as the view for the cart presenter and as the callback for the delivery header and the
 * promotion dialog. Presenter results come back through the overridden methods below, which update
 * the shared fields and the bound views.
 */
public class ShopCartFragment extends BaseMvpFragment
        implements ShopCartView, ShopCartContract.CartContractView, DeliveryView, PromotionDialog.PromotionListener {

    @NonNull
    @Override
    public Presenter createPresenter() {
        // Delegates to newPresenter, which builds a ShopCartPresenter around the host activity.
        // Every getPresenter() cast in this class relies on that type.
        return newPresenter();
    }

    /**
     * 创建Fragment的工厂方法
     *
     * @return 返回创建的Fragment
     */
    public static ShopCartFragment newInstance() {
        return new ShopCartFragment();
    }

    @NonNull
    public ShopCartPresenter newPresenter() {
        return new ShopCartPresenter(activity);
    }

    /**
     * These fields are filled by the view binder when the layout is bound and set to null on
     * unbind. The methods below use them without null checks.
     */
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.right_text_ctv)
    AppCompatCheckedTextView mRightTextCtv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.cart_list_rv)
    RecyclerView mCartListRv;
    @Bind(R.id.show_refresh_tv)
    TextView mShowRefreshTv;
    @Bind(R.id.free_delivery_fee_tips_tv)
    TextView mFreeDeliveryFeeTipsTv;
    @Bind(R.id.full_check_layout)
    RelativeLayout mFullCheckLayout;
    @Bind(R.id.full_check_cb)
    CheckBox mFullCheckCb;
    @Bind(R.id.settle_btn)
    Button mSettleBtn;
    @Bind(R.id.total_amount_tv)
    TextView mTotalAmountTv;
    @Bind(R.id.save_amount_tv)
    TextView mSaveAmountTv;
    @Bind(R.id.total_amount_title_tv)
    TextView mTotalAmountTitleTv;
    @Bind(R.id.save_amount_title_tv)
    TextView mSaveAmountTitleTv;
    @Bind(R.id.footer_settle_cl)
    ConstraintLayout mFooterSettleCl;
    @Bind(R.id.scroll_top_iv)
    ImageView mScrollTopIv;

    private PromotionDialog promotionDialog;

    /**
     * Builds a new dialog with this fragment as listener on every call and keeps the latest one in
     * promotionDialog.
     */
    private PromotionDialog getPromotionDialog() {
        promotionDialog = new PromotionDialog(activity).setListener(this);
        return promotionDialog;
    }

    /**
     * Applies the chosen promotion to one cart line by sending its cart id, together with the
     * promotion's id and type, to the presenter.
     */
    @Override
    public void onPromotionSelected(ShopCartGoodsBean item, ShopCartGoodsPromotionBean promotionBean) {
        ((ShopCartPresenter) getPresenter()).loadCartStatus(item.getItemCartId(), promotionBean.getPromotionId(), promotionBean.getPromotionType());
    }

    /**
     * Clearing a promotion just reloads the cart with the current delivery settings, keeping the
     * remembered selection and posting no clear-selection event. showFailure and showProgress
     * below do the same.
     */
    @Override
    public void onPromotionCleared() {
        requestCartWithDelivery(false);
    }

    @Override
    public void showFailure() {
        requestCartWithDelivery(false);
    }

    @Override
    public void showProgress() {
        requestCartWithDelivery(false);
    }

    /**
     * 列表数据
     */
    private ShopCartAdapter adapter;
    /**
     * 跨境购
     */
    private boolean isCrossBorder = false;
    /**
     * 是否编辑模式
     */
    private boolean isEditMode = false;
    /**
     * 列表标志对象
     */
    private ShopCartTempBean tempBean = new ShopCartTempBean();
    /**
     * 默认地址
     */
    private boolean isDefaultAddress = false;
    /**
     * 快速配送门店id
     */
    private String quicklyDeliveryStoreId = "";
    /**
     * 当前配送方式id
     */
    private String deliveryTypeId = "";
    /**
     * 配置方式依赖的id
     */
    private String proxyStoreId = "";
    /**
     * regionCode is filled only for next-day delivery (mode 4) and is cleared on every other cart
     * request. Like proxyStoreId, it is recomputed by requestCartWithDelivery and then reused by
     * submitOrder and updateGoodsSpec.
     */
    private String regionCode = "";
    private String storeCode = "";

    /**
     * 记录选中的购车商品id
     */
    private SparseArray<String> selectedItems = new SparseArray<>();

    /**
     * 配送头部
     */
    private ShopCartDeliveryView deliveryHeader;
    /**
     * 店铺id
     */
    private String businessId;
    /**
     * 店铺id
     */
    private String storeId = "";
    /**
     * Read once from the launching intent. The int extra becomes text, so a missing value gives
     * "0", and it is sent with the delivery-type request.
     */
    private String sortType = "";
    /**
     * These three flags only take effect inside ShopCartActivity, where showDeliveryTypeList hands
     * them to the header's setDataWithDefault.
     */
    private boolean isFromFastSendPage = false;
    private boolean isFromNextDayPage = false;
    private boolean isFromArriveShopPage = false;
    /**
     * 购物车请求对象缓存
     */
    private ShopCartRequestBean shopCartRequest;
    /**
     * 提示刷新购车数据
     */
    private boolean showRefreshHint = false;
    /**
     * 刷新逻辑中
     */
    private boolean isRefreshing = false;
    /**
     * 规格
     */
    private AddCartDialog addCartPopup;

    /**
     * regionId and cityId are sent with sortType when the delivery types are requested.
     */
    private String regionId;
    private String cityId;
    /**
     * Holds the recommended goods shown so far. It is created on the first recommendation result
     * and cleared on each first page. Its size is compared with the server total to decide whether
     * another page exists.
     */
    private ArrayList<RecommBean> recommList;

    /**
     * Runs on the main thread because every branch touches views. Event types 1, 9, 6 and 10 all
     * end in a full pull refresh. Type 2 only re-requests the cart and clears the selection, and
     * only once the header already holds delivery data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventParams event) {
        // An event without params is ignored. Otherwise eventType must be an Integer, and any
        // value not listed falls to default and does nothing.
        if (event.getParams() == null) {
            return;
        }
        switch ((Integer) event.getParams().get("eventType")) {
            case 1:
                mRefreshLayout.autoRefresh();
                break;
            case 2:
                if (deliveryHeader != null && deliveryHeader.getRequestBean() != null) {
                    requestCartWithDelivery(true);
                }
                break;
            case 9://快速配送店铺
                // Type 9 stores the chosen quick-delivery store before refreshing, so
                // showDeliveryTypeList passes it to the header when the new delivery types arrive.
                quicklyDeliveryStoreId = (String) event.getParams().get("defQuicklyDeliveryStoreId");
                mRefreshLayout.autoRefresh();
                break;
            case 6://修改自提点
                // Type 6 expects a StoreSelfPickUpBean under selfPickupData. Its name and id are
                // cached on the header before the refresh.
                StoreSelfPickUpBean selfPickupData = (StoreSelfPickUpBean) event.getParams().get("selfPickupData");
                DeliverySelfStoreCache selfStoreCache = new DeliverySelfStoreCache(selfPickupData.getStoreName(), selfPickupData.getStoreId());
                deliveryHeader.setSelfStoreCache(selfStoreCache);
                mRefreshLayout.autoRefresh();
                break;
            case 10:
                mRefreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    public void initToolbar() {
        // Inside ShopCartActivity the toolbar gets a back icon that closes the activity. Anywhere
        // else it gets no back icon, and its height is set to 44dp instead. In both cases the
        // immersion bar is then applied to the toolbar.
        if (activity instanceof ShopCartActivity) {
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishActivity();
                }
            });
        } else {
            ViewGroup.LayoutParams layoutParams = mToolbar.getLayoutParams();
            layoutParams.height = SizeUtils.dp2px(44.0F);
            mToolbar.setLayoutParams(layoutParams);
        }
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the EventBus registration made in loadData, so events stop reaching this fragment
        // once its views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_cart;
    }


    /**
     * 界面初始化时调用此方法
     */
    @Override
    protected void initFragment() {
        // initCartList must run before initActionButtons and before any data callback, because it
        // creates the adapter and the delivery header that those code paths use.
        readIntentArgs();
        initTitleBar();
        initRefresh();
        initCartList();
        initActionButtons();
        initScrollTop();
    }

    /**
     * 读取页面参数
     */
    private void readIntentArgs() {
        // Reads from the host activity's intent. Absent string extras come back as null, and
        // absent boolean extras come back as false.
        Intent intent = getActivity().getIntent();
        businessId = intent.getStringExtra("businessId");
        storeId = intent.getStringExtra("storeId");
        isFromFastSendPage = intent.getBooleanExtra("isFromFastSendPage", false);
        isFromNextDayPage = intent.getBooleanExtra("isFromNextDayPage", false);
        isFromArriveShopPage = intent.getBooleanExtra("isFromArriveShopPage", false);
        sortType = intent.getIntExtra("sortType", 0) + "";
        isDefaultAddress = intent.getBooleanExtra("isDefaultAddress", false);
        quicklyDeliveryStoreId = intent.getStringExtra("quicklyDeliveryStoreId");

        // Without a businessId in the intent, the logged-in user's business id is used. That value
        // later leads the order parameters built in buildCartParams.
        if (StringUtil.isEmpty(businessId)) {
            businessId = SessionManager.getUser().getBusinessId();
        }
        // Both values come from App as the customer's longitude and latitude, turned into text.
        regionId = App.getInstance().customerLng + "";
        cityId = App.getInstance().customerLat + "";
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        initToolbar();
        mToolbarTitle.setText(AppCache.getCartTabTitle());
    }

    /**
     * 初始化下拉刷新逻辑
     */
    private void initRefresh() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        // A pull refresh hides any pending refresh hint and restarts the whole loading chain
        // through requestCartData. The list content stays in place while the header is pulled.
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mShowRefreshTv.setVisibility(View.GONE);
                showRefreshHint = false;
                requestCartData();
            }
        });
    }

    /**
     * 初始化购车数据列表
     */
    private void initCartList() {
        // The grid has two spans per row, and the lookup below lets each item claim its own width.
        // An item answering 2 fills a row, while two items answering 1 share one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);

        mCartListRv.setLayoutManager(gridLayoutManager);

        adapter = new ShopCartAdapter<>(this);
        adapter.openLoadAnimation();
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return ((ShopCartBaseBean) adapter.getItem(position)).getSpanSize();
            }
        });
        adapter.setLoadMoreView(new CustomLoadMoreView());

        // Paging applies only to the recommendations. A page load is skipped while a pull refresh
        // is running. Pull refresh is switched off during the page load so the two cannot overlap,
        // and showRecommend or showLoadingState turns it back on.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setEnableRefresh(false);
                    ((ShopCartPresenter) getPresenter()).loadRecommend(false);
                }
            }
        }, mCartListRv);

        mCartListRv.setAdapter(adapter);

        final DividerDecoration divider = new DividerDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDivider(getResources().getDrawable(R.drawable.bg_divider_10_dark));
        // A divider is drawn for every position up to the header count and, past that, only for
        // items whose view type is 5 or lower. With one header, positions 0 and 1 always get a
        // divider, and position 2 gets one only if its type is at most 5.
        divider.setFilter(new DividerDecoration.DividerFilter() {
            @Override
            public boolean shouldDraw(int groupIndex, int itemPosition) {
                return itemPosition <= (adapter.getHeaderLayoutCount()) ||
                        (adapter.getItemViewType(itemPosition)) <= 5;
            }
        });
        mCartListRv.addItemDecoration(divider);

        // The header must be in place before the click handlers and data callbacks below use
        // deliveryHeader.
        initDeliveryHeader();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Tapping a cart's title toggles every item in that cart. In edit mode only
                    // the local checkboxes and footer state change. Outside edit mode, selecting
                    // asks the presenter for new amounts, while deselecting clears the cart's
                    // amounts locally without a request.
                    case R.id.item_title_layout:
                        ShopCartBean item = (ShopCartBean) adapter.getItem(position);
                        boolean noChecked = !item.isAllSelected();
                        ShopCartDataModel.getInstance().selectAllInCart(noChecked, item);
                        if (isEditMode) {//编辑模式下
                            refreshSelectionState();
                        } else {
                            if (noChecked) {
                                updateGoodsSelection(item, null);
                            } else {//不选择购物车
                                ShopCartDataModel.getInstance().clearAmountInfo(item);
                                refreshSelectionState();
                                if (!isCrossBorder) {
                                    // The footer always shows the first cart in the request,
                                    // whichever cart was tapped. Cross-border carts skip the
                                    // amount update entirely.
                                    ShopCartBean cart = shopCartRequest.getShoppingCartList().get(0);
                                    updateAmountView(cart);
                                }
                            }
                        }
                        break;
                    case R.id.recomm_goods_layout://商品详情
                        RecommBean recommBean = (RecommBean) adapter.getItem(position);
                        IntentNavigator.openProductDetail(activity, recommBean.getLocalItemId(), storeId, "", "");
                        break;
                    case R.id.add_car_iv://加入购物车
                        RecommBean recommBeanToAdd = (RecommBean) adapter.getItem(position);
                        // addCartPopup is created only by the first recommendation result, so taps
                        // before that do nothing.
                        if (addCartPopup != null) {
                            addCartPopup.addToCart(getActivity(), view, recommBeanToAdd.getLocalItemId());
                        }
                        break;
                }
            }
        });

        mCartListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The refresh hint appears only when the list comes to rest at the very top after
                // a goods add has set showRefreshHint. Here isRefreshing means the hint's
                // countdown is running, and while it runs, scrolling or dragging away does not
                // hide the hint.
                int firstPosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滑动完成
                    if (firstPosition == 0) {
                        if (showRefreshHint) {
                            mShowRefreshTv.setVisibility(View.VISIBLE);
                            startRefreshCountdown();
                        }
                    } else if (!isRefreshing) {
                        mShowRefreshTv.setVisibility(View.GONE);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//滑动中
                    if (!isRefreshing)
                        mShowRefreshTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 购车数据刷新提示，两秒后隐藏
     */
    private void startRefreshCountdown() {
        // interval emits 0 after one second and 1 after two, and take(2) stops there, so the hint
        // hides on the second tick, about two seconds after it appears. doOnSubscribe clears
        // showRefreshHint first, so one add shows the hint only once. An error also clears
        // isRefreshing, which lets the scroll listener hide the hint again.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(2)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showRefreshHint = false;
                        isRefreshing = true;
                    }
                })
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (aLong == 1) {
                            mShowRefreshTv.setVisibility(View.GONE);
                            isRefreshing = false;

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isRefreshing = false;
                    }
                });
    }


    /**
     * 空数据视图
     */
    private void initEmptyView() {
        EmptyViewHelper emptyView = new EmptyViewHelper(activity)
                .setImage(R.drawable.empty_image_shopping_cart)
                .setTitle("不要让我独守空车嘛~")
                .setActionBackground(R.drawable.bg_border_444444_corners_3)
                .setActionText("去逛逛")
                .setActionVisible(true);
        adapter.setEmptyView(emptyView.getRootView());
        adapter.isUseEmpty(false);
        RxView.clicks(emptyView.getActionView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        EventBus.getDefault().post(new EventParams(Kv.create("eventType", 22)));
                        if (!(activity instanceof MainActivity)) {
                            startActivity(new Intent(getActivity(), MainActivity.class));
                            finishActivity();
                        }
                    }
                });

    }

    /**
     * 初始化头部view
     */
    private void initDeliveryHeader() {
        // The header is added once here. showCartRequest removes it when there are no delivery
        // types, and hideLoading adds it back when the adapter has no header.
        deliveryHeader = new ShopCartDeliveryView(activity);
        deliveryHeader.setCallBack(this);
        adapter.addHeaderView(deliveryHeader);
        adapter.setHeaderAndEmpty(false);
    }

    /**
     * 初始化按照按钮回调逻辑
     */
    private void initActionButtons() {
        // Throttled to one toggle per 500 ms, so a double tap cannot enter and leave edit mode at
        // once. The checked state of mRightTextCtv and isEditMode are kept equal here, and the
        // settle button reads the former to choose between delete and checkout.
        RxView.clicks(mRightTextCtv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mRightTextCtv.setChecked(!mRightTextCtv.isChecked());
                        isEditMode = mRightTextCtv.isChecked();//编辑按钮

                        mRightTextCtv.setText(isEditMode ? "完成" : "编辑");
                        mSettleBtn.setText(isEditMode ? "删除" : "去结算");

                        mTotalAmountTv.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
                        mSaveAmountTv.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
                        mTotalAmountTitleTv.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
                        mSaveAmountTitleTv.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
                        mFreeDeliveryFeeTipsTv.setVisibility(View.GONE);

                        // tempBean, with the new edit flag, is handed to the adapter, which also
                        // receives it in every setData call.
                        tempBean.setEditStatus(isEditMode);
                        adapter.setTempBean(tempBean);

                        // Cross-border carts show the footer only in edit mode, where it serves
                        // for deletion. Other carts always show it.
                        if (isCrossBorder) {
                            mFooterSettleCl.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
                        } else {
                            mFooterSettleCl.setVisibility(View.VISIBLE);
                        }

                        // Leaving edit mode puts back the selection saved on entry. It then
                        // rebuilds selectedItems from the restored beans so the map matches what
                        // is shown, and recomputes the amounts, the settle button and the full
                        // checkbox.
                        if (!isEditMode) {
                            ShopCartDataModel.getInstance().restoreSelection(shopCartRequest.
                                    getShoppingCartList(), selectedItems);
                            adapter.notifyDataSetChanged();
                            selectedItems.clear();
                            ShopCartDataModel.getInstance().collectSelectedIds(shopCartRequest.
                                    getShoppingCartList(), selectedItems);
                            //更新金额
                            if (!isCrossBorder) {
                                ShopCartBean cart = shopCartRequest.getShoppingCartList().get(0);
                                updateAmountView(cart);
                            }
                            boolean hasSelected = ShopCartDataModel.getInstance().hasSelectedGoods(shopCartRequest.
                                    getShoppingCartList());
                            boolean allSelected = ShopCartDataModel.getInstance().isAllSelected(shopCartRequest.
                                    getShoppingCartList());
                            // The full checkbox needs both flags. A cart list that passes the
                            // all-selected test while nothing is selected therefore leaves it
                            // unchecked.
                            mSettleBtn.setEnabled(hasSelected);
                            mFullCheckCb.setChecked(allSelected && hasSelected);
                        } else {
                            //编辑模式重新收集id
                            selectedItems.clear();
                            // Entering edit mode saves the current checkout selection into
                            // selectedItems and then clears every item. Deletion starts with
                            // nothing chosen, and the saved selection is restored when edit mode
                            // ends.
                            ShopCartDataModel.getInstance().collectSelectedIds(shopCartRequest.
                                    getShoppingCartList(), selectedItems);
                            ShopCartDataModel.getInstance().selectAllCarts(false, shopCartRequest
                                    .getShoppingCartList());
                            mSettleBtn.setEnabled(false);
                            mFullCheckCb.setChecked(false);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        //全选按钮
        mFullCheckLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips every item in every cart to the opposite of the checkbox. Outside edit
                // mode, for non-cross-border carts, checking asks the presenter for all amounts
                // through requestFullCheck. Unchecking clears the first cart's amounts locally
                // with no request. For cross-border carts outside edit mode only the beans change.
                boolean checked = mFullCheckCb.isChecked();
                ShopCartDataModel.getInstance().selectAllCarts(!checked, shopCartRequest
                        .getShoppingCartList());
                mFullCheckCb.setChecked(!checked);
                if (isEditMode) {
                    refreshSelectionState();
                } else {
                    //非跨境购才适用
                    if (!isCrossBorder) {
                        if (mFullCheckCb.isChecked()) {
                            requestFullCheck();
                        } else {//全不选
                            ShopCartBean cart = shopCartRequest.getShoppingCartList().get(0);
                            ShopCartDataModel.getInstance().clearAmountInfo(cart);
                            refreshSelectionState();
                            updateAmountView(cart);
                        }
                    }
                }
            }
        });

        // Throttled to one press per second, and nothing happens without a loaded, non-empty cart
        // list. In edit mode the selected cart ids are joined and deleted. Otherwise the first
        // cart goes through the delivery checks in updateCart before an order is submitted.
        RxView.clicks(mSettleBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (shopCartRequest != null) {
                            List<ShopCartBean> cartBeanList = shopCartRequest.getShoppingCartList();
                            if (!CollectionUtils.isEmpty(cartBeanList)) {
                                if (mRightTextCtv.isChecked()) {//编辑模式删除选中数据
                                    String joinIds = ShopCartDataModel.getInstance().joinSelectedIds(shopCartRequest);
                                    deleteGoods(joinIds);
                                } else {//结算验证
                                    ShopCartBean cartBean = cartBeanList.get(0);
                                    updateCart(cartBean);
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 上滑置顶
     */
    private void initScrollTop() {
        // ScrollTopHelper links the icon to the list's scrolling. A tap, at most once a second,
        // scrolls smoothly to the top and hides the icon at once.
        ScrollTopHelper.bind(mCartListRv, mScrollTopIv);
        RxView.clicks(mScrollTopIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mCartListRv.smoothScrollToPosition(0);
                        mScrollTopIv.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 数据加载
     */
    @Override
    protected void loadData() {
        // Registration happens here, when data loading starts, and is undone in onDestroyView.
        // autoRefresh then fires the refresh listener, which starts the loading chain.
        EventBus.getDefault().register(this);

        //自动刷新
        mRefreshLayout.autoRefresh();
    }

    /**
     * 加载数据
     */
    private void requestCartData() {
        // The list is emptied and its empty view suppressed, so a blank list is not shown as an
        // empty cart while loading. The header is marked unfinished until a result arrives.
        // Delivery types are requested first because the cart request needs the chosen delivery
        // mode.
        adapter.isUseEmpty(false);
        adapter.setNewData(null);
        deliveryHeader.setRequestFinish(false);
        ((ShopCartPresenter) getPresenter()).loadDeliveryType(regionId, cityId, sortType);
    }

    /**
     * 配置方式
     *
     * @param delivery
     */
    @Override
    public void showDeliveryTypeList(DeliveryTypeBean delivery) {
        // With a null result or no delivery types, nothing further is requested from here. Inside
        // ShopCartActivity the header also gets the entry-page flags and the default-address flag;
        // elsewhere it gets only the quick-delivery store id. The cart is then requested with
        // clear set, which posts a clear-selection event first.
        if (delivery != null && !CollectionUtils.isEmpty(delivery.getDeliveryTypeList())) {
            if (activity instanceof ShopCartActivity) {
                deliveryHeader.setDataWithDefault(delivery, isFromNextDayPage, isFromFastSendPage,
                        isFromArriveShopPage, isDefaultAddress, quicklyDeliveryStoreId);
            } else {
                deliveryHeader.setData(delivery, quicklyDeliveryStoreId);
            }
            requestCartWithDelivery(true);
        }
    }

    /**
     * Derives the delivery parameters from the header's current mode and sends them, with
     * selectedItems, to the presenter. proxyStoreId and regionCode are reset each time, then
     * refilled by mode: 2 takes the header's quick-delivery store, 3 its store id and 4 its
     * next-day region code. Any other mode leaves both empty. For example, mode "3" sets
     * proxyStoreId from getStoreId() and leaves regionCode empty.
     */
    private void requestCartWithDelivery(boolean clear) {
        deliveryHeader.setRequestFinish(false);
        if (clear) {
            EventPoster.getInstance().postCartClearSelection();
        }
        deliveryTypeId = deliveryHeader.getNowDeliveryTypeItemBean().getDeliveryTypeId();
        proxyStoreId = "";
        regionCode = "";
        if (IntParser.toInt(deliveryTypeId) == 2) {//快速配送
            proxyStoreId = deliveryHeader.getQuicklyDeliveryStoreId();
        } else if (IntParser.toInt(deliveryTypeId) == 3) {//自提
            proxyStoreId = deliveryHeader.getStoreId();
        } else if (IntParser.toInt(deliveryTypeId) == 4) {//次日达
            regionCode = deliveryHeader.getNextDayRegionCode();
        }

        // The thresholds and tips copied into tempBean are what updateAmountView reads, so they
        // are refreshed here before the cart result comes back.
        tempBean.setDeliveryTypeId(IntParser.toInt(deliveryTypeId));
        tempBean.setNextDayMinDeliveryAmount(deliveryHeader.getNextDayMinDeliveryAmount());
        tempBean.setNextDayMaxFreeDeliveryAmount(deliveryHeader.getNextDayMaxFreeDeliveryAmount());
        tempBean.setNextDayMaxFreeDeliveryAmountTips(deliveryHeader.getNextDayMaxFreeDeliveryAmountTips());
        tempBean.setQuicklyDeliveryMinDeliveryAmount(deliveryHeader.getQuicklyDeliveryMinDeliveryAmount());
        tempBean.setQuicklyDeliveryMaxFreeDeliveryAmount(deliveryHeader.getQuicklyDeliveryMaxFreeDeliveryAmount());
        tempBean.setQuicklyDeliveryFeeTips(deliveryHeader.getQuicklyDeliveryFeeTips());
        tempBean.setRegionCode(regionCode);
        ((ShopCartPresenter) getPresenter()).refreshShopCart(selectedItems, deliveryTypeId, proxyStoreId, regionCode, storeCode);
    }

    /**
     * 购物车数据加载成功
     *
     * @param request
     */
    @Override
    public void showCartRequest(ShopCartRequestBean request) {
        // A null result is ignored, and the previous shopCartRequest stays in place. The stored
        // request feeds all the selection and amount code below. The cross-border flag is
        // recomputed from it on every result, with value 1 meaning cross-border.
        if (request != null) {
            shopCartRequest = request;
            isCrossBorder = shopCartRequest.getIsCrossBorderBusiness() == 1;

            tempBean.setEditStatus(isEditMode);
            tempBean.setCrossBorderBusiness(isCrossBorder);

            boolean hasCartData = false;
            //是否空数据
            if (CollectionUtils.isEmpty(shopCartRequest.getShoppingCartList())) {
                // An empty cart list hides the footer and the edit button.
                adapter.setHeaderAndEmpty(false);
                adapter.isUseEmpty(false);
                mFooterSettleCl.setVisibility(View.GONE);
                mRightTextCtv.setVisibility(View.GONE);
            } else {
                // hasValidCart decides whether editing is offered. The settle button and full
                // checkbox follow the current selection, and the labels follow edit mode, so a
                // reload during editing keeps showing delete.
                hasCartData = ShopCartDataModel.getInstance().hasValidCart(shopCartRequest);

                mTotalAmountTv.setVisibility(View.VISIBLE);
                mSaveAmountTv.setVisibility(View.VISIBLE);
                mTotalAmountTitleTv.setVisibility(View.VISIBLE);
                mSaveAmountTitleTv.setVisibility(View.VISIBLE);
                mRightTextCtv.setVisibility(hasCartData ? View.VISIBLE : View.GONE);

                boolean hasSelected = ShopCartDataModel.getInstance().hasSelectedGoods(shopCartRequest.getShoppingCartList());
                boolean allSelected = ShopCartDataModel.getInstance().isAllSelected(shopCartRequest.getShoppingCartList());
                mSettleBtn.setEnabled(hasSelected);
                mFullCheckCb.setChecked(allSelected && hasSelected);
                mSettleBtn.setText(isEditMode ? "删除" : "去结算");
                mRightTextCtv.setText(isEditMode ? "完成" : "编辑");

                // Cross-border carts hide all amounts and show the footer only while editing a
                // cart that has valid data. Other carts show the footer with the first cart's
                // totals.
                if (isCrossBorder) {
                    mFooterSettleCl.setVisibility((hasCartData && isEditMode) ? View.VISIBLE : View.GONE);
                    mTotalAmountTv.setVisibility(View.GONE);
                    mSaveAmountTv.setVisibility(View.GONE);
                    mTotalAmountTitleTv.setVisibility(View.GONE);
                    mSaveAmountTitleTv.setVisibility(View.GONE);
                } else {
                    ShopCartBean cart = shopCartRequest.getShoppingCartList().get(0);
                    mFooterSettleCl.setVisibility(View.VISIBLE);
                    updateAmountView(cart);
                }
                ((ShopCartPresenter) getPresenter()).updateMultiPromotion(shopCartRequest, deliveryTypeId);
            }
            //配送方式为空时清空列表并加载推荐
            if (!CollectionUtils.isEmpty(deliveryHeader.getDeliveryTypeList())) {
                // With delivery types, the header redraws for the data. Without them, the rows and
                // header are removed and the first recommendation page loads directly; hideLoading
                // can later restore the header.
                deliveryHeader.refreshView(hasCartData);
            } else {
                adapter.setHeaderAndEmpty(false);
                adapter.isUseEmpty(false);
                adapter.setData(new ArrayList<ShopCartBaseBean>(), tempBean);
                if (adapter.getHeaderLayoutCount() > 0) {
                    adapter.removeAllHeaderView();
                }
                ((ShopCartPresenter) getPresenter()).loadRecommend(true);
            }
        }
    }

    /**
     * 配送方式显示状态
     */
    @Override
    public void hideRefresh() {
        // Ends the header's loading state and shows the empty view together with the header, with
        // no cart rows.
        deliveryHeader.setRequestFinish(true);
        adapter.isUseEmpty(true);
        adapter.setHeaderAndEmpty(true);
        adapter.setData(new ArrayList<ShopCartBaseBean>(), tempBean);
    }


    /**
     * 更新价格视图
     *
     * @param cartBean
     */
    private void updateAmountView(ShopCartBean cartBean) {
        //去结算按钮名字
        String btnText = "去结算";

        // Totals are read only for carts whose trade type is 0 and that carry an amount bean;
        // otherwise both stay 0. For quick delivery (2) and next-day (4), the total is compared
        // with that mode's thresholds. With minimum 30 and free-delivery 60, a total of 25 shows
        // the fee tip, disables settling and labels the button with the minimum followed by 元起送. A
        // total of 45 shows the fee tip, and 70 shows 免配送费.
        double minAmount = 0;
        double maxFreeAmount = 0;

        double totalAmount = 0;//选中商品的总金额
        double saveAmount = 0;//节省金额

        ShopCartAmountRequestBean cartAmountBean = cartBean.getAmountBean();
        if (cartBean.getCartItemTradeType() == 0) {
            if (cartAmountBean != null) {
                totalAmount = IntParser.toDouble(cartAmountBean.getTotalAmount());
                saveAmount = IntParser.toDouble(cartAmountBean.getSaveAmount());
            }
        }
        if (tempBean.getDeliveryTypeId() == 2) {
            minAmount = tempBean.getQuicklyDeliveryMinDeliveryAmount();
            maxFreeAmount = tempBean.getQuicklyDeliveryMaxFreeDeliveryAmount();
            if (totalAmount >= minAmount) {//满足起送价格
                if (totalAmount >= maxFreeAmount) {//满足免配送费
                    mFreeDeliveryFeeTipsTv.setText("免配送费");
                } else {
                    mFreeDeliveryFeeTipsTv.setText(tempBean.getQuicklyDeliveryFeeTips());
                }
            } else {
                mFreeDeliveryFeeTipsTv.setText(tempBean.getQuicklyDeliveryFeeTips());
                btnText = StringUtil.formatAmountText(minAmount + "") + "元起送";
                mSettleBtn.setEnabled(false);
            }
            // The tip row appears only when the free-delivery threshold is above 0 and edit mode
            // is off. Modes other than 2 and 4 hide it.
            mFreeDeliveryFeeTipsTv.setVisibility(maxFreeAmount > 0 && !tempBean.isEditStatus() ? View.VISIBLE : View.GONE);
        } else if (tempBean.getDeliveryTypeId() == 4) {
            minAmount = tempBean.getNextDayMinDeliveryAmount();
            maxFreeAmount = tempBean.getNextDayMaxFreeDeliveryAmount();
            if (totalAmount >= minAmount) {//满足起送价格
                if (totalAmount >= maxFreeAmount) {//满足免配送费
                    mFreeDeliveryFeeTipsTv.setText("免配送费");
                } else {
                    // Next-day shows its own fee tip text cached in tempBean.
                    mFreeDeliveryFeeTipsTv.setText(tempBean.getNextDayMaxFreeDeliveryAmountTips());
                }
            } else {
                mFreeDeliveryFeeTipsTv.setText(tempBean.getNextDayMaxFreeDeliveryAmountTips());
                btnText = StringUtil.formatAmountText(minAmount + "") + "元起送";
                mSettleBtn.setEnabled(false);
            }
            mFreeDeliveryFeeTipsTv.setVisibility(maxFreeAmount > 0 && !tempBean.isEditStatus() ? View.VISIBLE : View.GONE);
        } else {
            mFreeDeliveryFeeTipsTv.setVisibility(View.GONE);
        }

        // This method can disable the settle button but never enables it. Callers therefore set
        // its enabled state from the selection before calling. In edit mode the label is always 删除
        // and the amounts are hidden.
        mSettleBtn.setText(tempBean.isEditStatus() ? "删除" : btnText);

        mTotalAmountTv.setVisibility(tempBean.isEditStatus() ? View.GONE : View.VISIBLE);
        mSaveAmountTv.setVisibility(tempBean.isEditStatus() ? View.GONE : View.VISIBLE);
        mTotalAmountTitleTv.setVisibility(tempBean.isEditStatus() ? View.GONE : View.VISIBLE);
        mSaveAmountTitleTv.setVisibility(tempBean.isEditStatus() ? View.GONE : View.VISIBLE);

        // Each amount shows a currency sign, a 2dp gap and the formatted value.
        mTotalAmountTv.setText(new SpanUtils()
                .append("¥").appendSpace(SizeUtils.dp2px(2.0F))
                .append(StringUtil.formatAmount(totalAmount))
                .create()
        );
        mSaveAmountTv.setText(new SpanUtils()
                .append("¥").appendSpace(SizeUtils.dp2px(2.0F))
                .append(StringUtil.formatAmount(saveAmount))
                .create()
        );
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Puts the delivery header back only when the adapter has none, which is the state
        // showCartRequest leaves when no delivery types exist.
        if (adapter != null && adapter.getHeaderLayoutCount() <= 0) {
            if (deliveryHeader != null) {
                adapter.addHeaderView(deliveryHeader);
                adapter.setHeaderAndEmpty(false);
            }
        }
    }


    /**
     * 显示提示
     *
     * @param message 提示消息字符串
     */
    @Override
    public void showStoreName(String message) {
        showSnackbar(message);
    }

    /**
     * 配送方式结果更新列表
     *
     * @param enabledDeliveryTypeGoods 为true时显示空列表
     * @param isAdd
     */
    @Override
    public void setDeliveryEnabled(boolean enabledDeliveryTypeGoods, boolean isAdd) {
        // true shows an empty list under the header without the empty view. false puts the loaded
        // carts into the list. In edit mode the selection is first saved into selectedItems and
        // cleared, as when entering edit mode, so a reload while editing starts with nothing
        // chosen.
        if (enabledDeliveryTypeGoods) {
            adapter.setHeaderAndEmpty(true);
            adapter.isUseEmpty(false);
            adapter.setData(new ArrayList<ShopCartBaseBean>(), tempBean);
        } else {
            if (isEditMode) {
                //编辑模式重新收集id
                selectedItems.clear();
                ShopCartDataModel.getInstance().collectSelectedIds(shopCartRequest.
                        getShoppingCartList(), selectedItems);
                ShopCartDataModel.getInstance().selectAllCarts(false, shopCartRequest
                        .getShoppingCartList());
                mSettleBtn.setEnabled(false);
                mFullCheckCb.setChecked(false);
            }
            adapter.isUseEmpty(false);
            adapter.setHeaderAndEmpty(false);
            adapter.setData(shopCartRequest.getShoppingCartList(), tempBean);
        }
        // Posted to the list, so scrolling to the top and requesting the first recommendation page
        // both run after the new data has been handed over.
        mCartListRv.post(new Runnable() {
            @Override
            public void run() {
                mCartListRv.scrollToPosition(0);
                ((ShopCartPresenter) getPresenter()).loadRecommend(true);
            }
        });
    }


    /**
     * 配送方式显示
     *
     * @param deliveryType 配送方式
     */
    @Override
    public void showDeliveryType(DeliveryTypeBean deliveryType) {
        // A new delivery mode drops the remembered selection, because selectedItems is sent with
        // the cart request and old ids would otherwise carry over.
        selectedItems.clear();
        requestCartWithDelivery(false);
    }

    /**
     * 页面跳转
     *
     * @param intent 页面跳转参数对象
     */
    @Override
    public void openPage(Intent intent) {
        startActivity(intent);
    }

    /**
     * 提示信息，仅当前页面处于前台时显示
     *
     * @param message 提示
     */
    @Override
    public void showProxyStoreTip(String message) {
        // Checks the top activity of the top task. The tip is shown only for ShopCartActivity, or
        // for MainActivity with its cart tab open. The && binds before the ||, so the cast to
        // MainActivity is reached only when that name matched.
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        String topActivityName = runningTaskInfos.get(0).topActivity.getClassName();
        boolean isRefreshPrompt = topActivityName.contains(MainActivity.class.getSimpleName()) && ((MainActivity) activity).isOnCartTab() ||
                topActivityName.contains(ShopCartActivity.class.getSimpleName());
        if (isRefreshPrompt) {
            showSnackbar("当前地址将由【" + message + "】进行代发和配送，可能导致部分商品库存变更");
        }
    }

    /**
     * 弹窗提示
     *
     * @param id 商品购车唯一ID
     */
    @Override
    public void showMessage(final String id) {
        // Deletes one cart line only after the user confirms; cancelling does nothing.
        DialogHelper.getInstance().confirmDialog(getActivity())
                .content("确定删除商品？")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteGoods(id);
                    }
                })
                .show();
    }

    /**
     * 删除购车物品
     *
     * @param id 购车唯一ID
     */
    private void deleteGoods(String id) {
        ((ShopCartPresenter) getPresenter()).loadCartSummary(id);
    }

    /**
     * 重新请求购车数据
     */
    @Override
    public void reloadCart() {
        // Reloads with the current delivery mode and posts a clear-selection event first.
        requestCartWithDelivery(true);
    }

    /**
     * 更新购车数据
     *
     * @param cartBean 购车数据bean
     */
    @Override
    public void updateCart(ShopCartBean cartBean) {
        validateDelivery(cartBean);
    }

    /**
     * 提交订单前校验配送
     */
    private void validateDelivery(ShopCartBean cartBean) {
        // Without delivery data from the header, nothing is submitted and a snackbar says so.
        // Addresses are checked only when the current mode's business type is 2. If a default
        // address is set, or a location address is flagged "1", an address outside the area opens
        // the change-address dialog (2). With neither, the new-address dialog (1) opens. Any other
        // business type goes straight to submitOrder.
        DeliveryTypeBean deliveryInfo = deliveryHeader.getRequestBean();
        if (deliveryInfo != null) {
            if (IntParser.toInt(deliveryHeader.getNowDeliveryTypeItemBean().getDeliveryBusinessType())
                    == 2) {//快速配送
                if (deliveryHeader.isDefaultAddressSet()) {
                    if (!deliveryHeader.isAddressMatched()) {
                        showDeliveryDialog(2);
                        return;
                    }
                } else {
                    if ("1".equals(deliveryInfo.getIsSetLocationAddress())) {
                        if (!deliveryHeader.isAddressMatched()) {
                            showDeliveryDialog(2);
                            return;
                        }
                    } else {
                        showDeliveryDialog(1);
                        return;
                    }
                }
            }
            submitOrder(cartBean);
        } else {
            showSnackbar("找不到配送方式");
        }
    }

    /**
     * 提交订单
     *
     * @param cartBean 购车数据
     */
    public void submitOrder(ShopCartBean cartBean) {
        // Sends the selected goods with the delivery parameters stored by the last
        // requestCartWithDelivery, so it relies on a cart load having run first.
        String shopCartsInfo = ShopCartDataModel.getInstance().buildSubmitJson(cartBean);
        List<ShopCartGoodsBean> goodsList = ShopCartDataModel.getInstance().getSelectedGoods(cartBean);
        ((ShopCartPresenter) getPresenter()).submitCart(shopCartsInfo, deliveryTypeId, proxyStoreId, regionCode, storeCode, goodsList);
    }


    /**
     * 分单出参
     *
     * @param cartFrom 购车参数
     * @param itemList 商品列表数据
     */
    @Override
    public void showGoodsList(String cartFrom, List<ShopCartGoodsBean> itemList) {
        // The order parameters are built as a query string and passed to the H5 launcher's
        // order-check page.
        String cartParams = buildCartParams(cartFrom, itemList);
        new app.zalletix.a15843.presenter.H5.H5Launcher(getActivity()).openOrderCheck(cartParams);
    }

    /**
     * 显示失效商品
     *
     * @param bean
     */
    @Override
    public void showDisableGoods(DisableGoodsBean bean) {
        if (bean != null) {
            // Lists the goods that cannot be bought, in a dialog that cannot be cancelled by back
            // or outside taps. Any button refreshes the whole cart.
            DialogHelper.getInstance().confirmDialog(activity)
                    .title("以下商品暂不能购买")
                    .adapter(new DisableGoodsAdapter(bean.getCartItemList()), new LinearLayoutManager(getActivity()))
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            //刷新购车
                            mRefreshLayout.autoRefresh();
                        }
                    })
                    .cancelable(false)
                    .show();
        }
    }

    /**
     * 构建购车参数
     *
     * @param cartFrom 购车参数
     * @param itemList 商品列表
     * @return 购车参数
     */
    private String buildCartParams(String cartFrom, List<ShopCartGoodsBean> itemList) {
        // Builds a query string. The first key carries businessId, each item adds its cart id and
        // checked=true under its index, and store, promotion, delivery, address and token keys
        // follow. For items with ids 11 and 12, whose isPromotion values are 0 and 1, the item
        // part reads
        // &cartItemDtos[0].cartItemId=11&cartItemDtos[0].checked=true&cartItemDtos[1].cartItemId=12&cartItemDtos[1].checked=true,
        // and isPromotion ends as 1.
        StringBuilder param = new StringBuilder();
        param.append("tmallShopId=" + businessId);
        int isPromotion = 0;
        if (!CollectionUtils.isEmpty(itemList)) {
            int len = itemList.size();
            for (int i = 0; i < len; i++) {
                ShopCartGoodsBean good = itemList.get(i);
                param.append("&cartItemDtos[" + i + "].cartItemId=" + good.getItemCartId());
                param.append("&cartItemDtos[" + i + "].checked=" + true);
                // 出现过1之后保持为1
                isPromotion = isPromotion == 1 ? isPromotion : IntParser.toInt(good.getIsPromotion());
            }
        }
        // Mode 1 always sends isPromotion=0 and an empty pickUpStoreId, whatever the goods say.
        if (IntParser.toInt(deliveryTypeId) == 1) {
            isPromotion = 0;
        }
        param.append(String.format("&storeId=" + StringUtil.toSafeString(getStoreId())));
        param.append(String.format("&isPromotion=") + String.valueOf(isPromotion));
        param.append(String.format("&shopCartType=") + StringUtil.toSafeString(deliveryTypeId));
        // businessCartType is sent only when the header has delivery data. Its value is the
        // current mode's business type, or 1 when the list of modes is empty.
        if (deliveryHeader.getRequestBean() != null) {
            if (!CollectionUtils.isEmpty(deliveryHeader.getDeliveryTypeList())) {
                param.append(String.format("&businessCartType=") + StringUtil.toSafeString(deliveryHeader.getNowDeliveryTypeItemBean().getDeliveryBusinessType()));
            } else {
                param.append(String.format("&businessCartType=") + 1);
            }
        }
        param.append(String.format("&addressId=") + StringUtil.toSafeString(deliveryHeader.getAddressId()));
        param.append(String.format("&pickUpStoreId=") +
                StringUtil.toSafeString(IntParser.toInt(deliveryTypeId) == 1 ? "" : deliveryHeader.getStoreId()));
        // cartFrom must be JSON object text, and only its authToken is copied into the parameters.
        String authToken = JSON.parseObject(cartFrom).getString("authToken");
        param.append(String.format("&authToken=") + StringUtil.toSafeString(authToken));
        param.append("&proxyStoreId=" + proxyStoreId);
        return param.toString();
    }

    /**
     * 未设置收货地址或地址不在配送区域
     *
     * @param type 地址异常类型
     */
    private void showDeliveryDialog(int type) {
        // Type 1 offers to create an address in AddressEditActivity in new-address mode. Type 2
        // offers to change it in SpeedDeliveryAddressManageActivity. Both pass fromCar and the
        // header's delivery data as region. Any other type shows nothing.
        if (type == 1) {
            DialogHelper.getInstance().confirmDialog(getContext())
                    .content("您还未设置收货地址")
                    .positiveText("新建地址")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent();
                            intent.putExtra("fromCar", true);
                            intent.putExtra("region", deliveryHeader.getRequestBean());
                            intent.putExtra("addressDefault", "default");
                            intent.setClass(getContext(), AddressEditActivity.class);
                            intent.putExtra("isNewAddMode", true);
                            getContext().startActivity(intent);
                        }
                    })
                    .show();
        } else if (type == 2) {
            DialogHelper.getInstance().confirmDialog(getContext())
                    .content("您当前的地址不在配送范围内，建议您更换配送地址")
                    .positiveText("修改地址")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent();
                            intent.putExtra("fromCar", true);
                            intent.putExtra("region", deliveryHeader.getRequestBean());
                            intent.setClass(getContext(), SpeedDeliveryAddressManageActivity.class);
                            getContext().startActivity(intent);
                        }
                    })
                    .show();
        }
    }

    /**
     * 购车参数生成返回
     *
     * @param cartBean 购车bean
     */
    @Override
    public void showCart(ShopCartBean cartBean) {
        ((ShopCartPresenter) getPresenter()).loadByCart(cartBean);
    }

    /**
     * 打开促销活动页
     *
     * @param type 活动类型：1全场满减赠
     * @param id   id
     */
    @Override
    public void showError(String type, String id) {
        // Opens a promotion page. Type "1" opens ProFullCutActivity with the promotion id and the
        // request store id, "2" goes through openNYuanOptional, and any other type is ignored.
        if ("1".equals(type)) {//全场满减赠
            Intent intent = new Intent();
            intent.putExtra("fullReduceId", id);
            intent.putExtra("storeId", getStoreId());
            intent.setClass(getActivity(), ProFullCutActivity.class);
            getActivity().startActivity(intent);
        } else if ("2".equals(type)) {
            IntentNavigator.openNYuanOptional(getActivity(), id);
        }
    }

    /**
     * 获取请求的店铺id
     *
     * @return 请求的店铺id
     */
    private String getStoreId() {
        // Prefers the store id from the intent and falls back to the current session user's store
        // when that is empty.
        String sendStoreId = "";
        if (StringUtil.isEmpty(storeId)) {
            sendStoreId = SessionManager.currentUser.getStoreId();
        } else {
            sendStoreId = storeId;
        }
        return sendStoreId;
    }

    /**
     * 更新购车子项
     *
     * @param cartBean  购车大项
     * @param goodsItem 购车子项商品
     */
    @Override
    public void updateCartGoods(ShopCartBean cartBean, ShopCartGoodsBean goodsItem) {
        //是否全部选中
        cartBean.setAllSelected(ShopCartDataModel.getInstance().isCartAllSelected(cartBean));

        // Outside edit mode, a cart left with no selected goods has its amounts cleared locally
        // without a request; otherwise the presenter recalculates the amounts for the changed
        // item. In edit mode only the checkboxes and button state are refreshed.
        if (!isEditMode) {
            boolean hasSelected = ShopCartDataModel.getInstance().hasSelectedGoodsIn(cartBean);
            if (!hasSelected) {//未选中商品，清空金额
                ShopCartDataModel.getInstance().clearAmountInfo(cartBean);
                refreshSelectionState();
                if (!isCrossBorder) {
                    ShopCartBean cart = shopCartRequest.getShoppingCartList().get(0);
                    updateAmountView(cart);
                }
            } else {
                updateGoodsSelection(cartBean, goodsItem);
            }
        } else {//编辑模式下
            refreshSelectionState();
        }
    }

    /**
     * 更新选中状态
     *
     * @param cartBean  购车大项
     * @param goodsItem 购车子项商品
     */
    private void updateGoodsSelection(ShopCartBean cartBean, ShopCartGoodsBean goodsItem) {
        // Serializes the cart's current state and asks the presenter to recalculate its amounts
        // for this item. The item may be null, as when a whole cart title is tapped.
        String shopCartsInfo = ShopCartDataModel.getInstance().buildSubmitJson(cartBean);
        ((ShopCartPresenter) getPresenter()).updateCartAmount(cartBean, shopCartsInfo, goodsItem);

    }

    /**
     * 刷新商品子项
     *
     * @param cartBean       购车大项
     * @param goodsItem      购车子项商品
     * @param selectedCartId 选中的购车Id数组
     */
    private void refreshGoodsItem(ShopCartBean cartBean, ShopCartGoodsBean goodsItem,
                                  SparseArray<String> selectedCartId) {
        // Looks up the item's cart id, read as an int, in the saved selection; for id "1024" the
        // key is 1024. An item that was not selected before edit mode only triggers a redraw. A
        // selected item has its cart amounts recalculated from JSON built with that saved
        // selection.
        String index = selectedCartId.get(IntParser.toInt(goodsItem.getItemCartId()), "");
        if (StringUtil.isEmpty(index)) {
            adapter.notifyDataSetChanged();
        } else {
            String shopCartsInfo = ShopCartDataModel.getInstance().buildSubmitJsonFull(cartBean, selectedCartId, false);
            ((ShopCartPresenter) getPresenter()).updateCartAmount(cartBean, shopCartsInfo, goodsItem);
        }

    }

    /**
     * 购车全选，通过过后台验证后
     *
     * @param cartBean 购车bean
     */
    @Override
    public void showCartTotal(ShopCartBean cartBean) {
        // Redraws, sets the button and checkbox from the whole request, and then shows the given
        // cart's amounts. This order lets updateAmountView still disable the button when the total
        // is below the minimum.
        adapter.notifyDataSetChanged();

        boolean hasSelected = ShopCartDataModel.getInstance().hasSelectedGoods(shopCartRequest.getShoppingCartList());
        boolean allSelected = ShopCartDataModel.getInstance().isAllSelected(shopCartRequest.getShoppingCartList());
        mSettleBtn.setEnabled(hasSelected);
        mFullCheckCb.setChecked(allSelected && hasSelected);

        updateAmountView(cartBean);
    }

    /**
     * 商品选中事件
     *
     * @param cartBean  购车大项
     * @param goodsItem 商品
     */
    @Override
    public void updateItemState(ShopCartBean cartBean, ShopCartGoodsBean goodsItem) {
        // With an item, flips its selection between "1" and "0" and recomputes whether its cart is
        // fully selected. With null, it toggles the whole cart. The button, checkbox and amounts
        // then follow in the same order as showCartTotal.
        if (goodsItem != null) {//商品选中
            goodsItem.setIsSelected(goodsItem.getIsSelected() ? "0" : "1");//反转选中
            cartBean.setAllSelected(ShopCartDataModel.getInstance().isCartAllSelected(cartBean));
        } else {
            //购车选中
            boolean chosen = !cartBean.isAllSelected();
            ShopCartDataModel.getInstance().selectAllInCart(chosen, cartBean);
        }
        adapter.notifyDataSetChanged();
        boolean hasSelected = ShopCartDataModel.getInstance()
                .hasSelectedGoods(shopCartRequest.getShoppingCartList());
        boolean allSelected = ShopCartDataModel.getInstance()
                .isAllSelected(shopCartRequest.getShoppingCartList());
        mSettleBtn.setEnabled(hasSelected);
        mFullCheckCb.setChecked(allSelected && hasSelected);
        updateAmountView(cartBean);
    }

    /**
     * 执行全选
     */
    private void requestFullCheck() {
        ((ShopCartPresenter) getPresenter()).loadCartAmounts(shopCartRequest);
    }

    /**
     * 刷新购车
     *
     * @param shopCartInfo 购车数据
     */
    @Override
    public void showCartSummary(ShopCartRequestBean shopCartInfo) {
        // Takes selection state from the stored shopCartRequest but amounts from the first cart of
        // the passed request.
        adapter.notifyDataSetChanged();
        boolean hasSelected = ShopCartDataModel.getInstance()
                .hasSelectedGoods(shopCartRequest.getShoppingCartList());
        boolean allSelected = ShopCartDataModel.getInstance()
                .isAllSelected(shopCartRequest.getShoppingCartList());
        mSettleBtn.setEnabled(hasSelected);
        mFullCheckCb.setChecked(allSelected && hasSelected);
        updateAmountView(shopCartInfo.getShoppingCartList().get(0));
    }

    /**
     * 切换全选状态
     */
    @Override
    public void hideProgress() {
        // Toggles every item to the opposite of the full checkbox and redraws, without asking for
        // amounts.
        boolean preCheckBox = mFullCheckCb.isChecked();
        ShopCartDataModel.getInstance().selectAllCarts(!preCheckBox, shopCartRequest
                .getShoppingCartList());
        mFullCheckCb.setChecked(!preCheckBox);
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新规格
     *
     * @param item      商品
     * @param spec      已选规格
     * @param cartBean  购车
     */
    @Override
    public void updateGoodsSpec(ShopCartGoodsBean item, String spec, ShopCartBean cartBean){
        ((ShopCartPresenter) getPresenter()).updateGoodsItem(item, spec, deliveryTypeId, proxyStoreId, regionCode, storeCode, cartBean);
    }
    /**
     * 更新购车商品
     *
     * @param cartBean 购车bean
     */
    @Override
    public void refreshCart(ShopCartRequestBean cartBean) {
        // Only redraws the list from the beans it already holds.
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载商品促销
     *
     * @param item 商品
     */
    @Override
    public void updateGoods(ShopCartGoodsBean item) {
        ((ShopCartPresenter) getPresenter()).loadGoodsPromotion(item, deliveryTypeId);
    }

    /**
     * 显示商品促销
     *
     * @param goodsBean    商品bean
     * @param logonPromotionRequest 促销
     */
    @Override
    public void showGoodsPromotion(ShopCartGoodsBean goodsBean, ShopCartGoodsPromotionRequestBean logonPromotionRequest) {
        // A fresh dialog is built for every call, with this fragment as its listener.
        getPromotionDialog().bindPromotions(goodsBean, logonPromotionRequest).show();
    }

    @Override
    public void showContent() {

    }

    /**
     * 商品总数
     *
     * @param cartBean  购车bean
     * @param goodsItem 购车子项商品
     */
    @Override
    public void showGoodsTotal(ShopCartBean cartBean, ShopCartGoodsBean goodsItem) {
        // Outside edit mode, the changed item is marked selected and its cart amounts are
        // recalculated. In edit mode, refreshGoodsItem works from the selection saved on entering.
        // A clear-selection event is posted in both cases.
        if (!isEditMode) {
            goodsItem.setIsSelected("1");
            cartBean.setAllSelected(ShopCartDataModel.getInstance()
                    .isCartAllSelected(cartBean));
            updateGoodsSelection(cartBean, goodsItem);
        } else {
            refreshGoodsItem(cartBean, goodsItem, selectedItems);
        }
        EventPoster.getInstance().postCartClearSelection();
    }

    /**
     * 刷新选中状态
     */
    private void refreshSelectionState() {
        // Works only on local state: it sets the button and checkbox from the in-memory selection
        // and redraws, with no amount request.
        boolean isAllSelected = ShopCartDataModel.getInstance()
                .isAllSelected(shopCartRequest.getShoppingCartList());
        if (isAllSelected) {
            mSettleBtn.setEnabled(true);
            mFullCheckCb.setChecked(true);
        } else {
            boolean hasSelected = ShopCartDataModel.getInstance()
                    .hasSelectedGoods(shopCartRequest.getShoppingCartList());
            mSettleBtn.setEnabled(hasSelected);
            mFullCheckCb.setChecked(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 推荐数据
     *
     * @param isRefresh
     */
    @Override
    public void showRecommend(boolean isRefresh, RecommRequestBean recommendBean) {
        // Ends the refresh cycle: the empty view and pull refresh are turned back on, and the
        // header is marked finished.
        adapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        deliveryHeader.setRequestFinish(true);

        if (recommList == null) {
            recommList = new ArrayList<>();
        }
        // The add-to-cart dialog is created on the first result. After a successful add it sets
        // showRefreshHint, so the hint appears when the list next comes to rest at the top.
        if (addCartPopup == null) {
            addCartPopup = new AddCartDialog(activity, "0", "0", this);
            addCartPopup.setListener(new AddCartDialog.AddCartCallback() {
                @Override
                public void onAddSuccess(int goodsId) {
                    showRefreshHint = true;
                }
            });
            addCartPopup.setToastMessage("商品已加入购物车");
        }
        // A first page clears recommList and, if it has goods, adds a heading row before them.
        // Later pages only append.
        if (isRefresh) {
            recommList.clear();
        }
        if (!CollectionUtils.isEmpty(recommendBean.getItemList())) {
            if (isRefresh) {
                adapter.addData(new RecommHeadBean());
            }
            adapter.addData(recommendBean.getItemList());
            recommList.addAll(recommendBean.getItemList());
        }
        adapter.setEnableLoadMore(true);
        // The server total arrives as text and is parsed to an int, then compared with the
        // presenter's page size.
        updateLoadMoreState(isRefresh, adapter, IntParser.toInt(recommendBean.getTotal()), ((ShopCartPresenter) getPresenter()).getPageSize());
    }


    @Override
    public void showLoadingState(boolean isRefresh, String message) {
        // Applies the same reset as showRecommend but with a total of 0, which always ends paging.
        // On a first page, 0 is never above the page size. On a later page, recommList.size() is
        // never below 0.
        adapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        deliveryHeader.setRequestFinish(true);
        adapter.setEnableLoadMore(true);
        updateLoadMoreState(isRefresh, adapter, 0, ((ShopCartPresenter) getPresenter()).getPageSize());
    }

    @Override
    protected void updateLoadMoreState(boolean isRefresh, BaseQuickAdapter adapter, int rpcTotal, int pageSize) {
        // On a first page, paging ends with its footer hidden when the total fits in one page:
        // with page size 10 and total 8 it ends, with total 25 it stays open. On later pages the
        // loaded count decides: 20 of 25 completes the page and allows another, while 30 of 25
        // ends paging.
        if (adapter == null) throw new IllegalArgumentException("adapter can no be null");
        if (isRefresh) {
            if (rpcTotal <= pageSize) {
                adapter.loadMoreEnd(true);
            }
        } else {
            if (recommList.size() >= rpcTotal) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

}
