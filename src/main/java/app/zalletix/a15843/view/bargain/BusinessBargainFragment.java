/*
 * Lists bargain activities in a paged RecyclerView and lets the user start a bargain from a row,
 * pick a SKU, and then either add it to the bargain or check out. The list comes from a
 * BargainPresenter whose results arrive in showBargainList. In this class, loading is triggered
 * only by the adapter's load-more callback and by a sticky BargainRefreshEvent. A button tap
 * stores the row's ids and the tapped view, then createBargain leads to onBargainCreated, a SKU
 * lookup, an optional SKU dialog and addToCart through CartOrderPresenter. Each list result is
 * re-posted on the bus, and an empty bean is posted when a request fails.
 */
package app.zalletix.a15843.view.bargain;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.BargainRefreshEvent;
import app.zalletix.shop.model.javabean.bargain.BargainListBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15843.presenter.productdetail.CartCallback;
import app.zalletix.a15843.presenter.productdetail.CartOrderPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuInfoPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuView;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.productDetail.NewProdetailSkuDialog;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessBargainFragment extends BaseMvpFragment implements BargainContract.BargainView,
        NewProdetailSkuDialog.OnSkuConfirmListener {

    /**
     * Argument keys read back once in initFragment; newInstance must write the same ones.
     */
    private static final String ARGUMENT_BARGAIN_TYPE_KEY = "ARGUMENT_BARGAIN_TYPE";
    private static final String EXCLUDE_BARGAIN_ID_KEY = "EXCLUDE_BARGAIN_ID";
    private static final String IS_START_KEY = "IS_START";

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private BargainListAdapter adapter;
    private boolean isFirstLoad = true;
    /**
     * Chooses the list type sent to the presenter, and is also passed to the adapter.
     */
    private boolean isStart = false;
    private String bargainType;
    private String excludeBargainId;
    /**
     * bargainId, localItemId and clickedView hold the row whose button was tapped last. The
     * asynchronous SKU and cart callbacks read them later, so a second tap before those return
     * replaces them.
     */
    private String bargainId;
    private CartOrderPresenter bargainPresenter;
    private ProductSkuInfoPresenter skuPresenter;
    private NewProdetailSkuDialog skuDialog;
    private String localItemId;

    /**
     * List type codes for loadBargainList: "2" when isStart is true, otherwise "1".
     */
    public static final String TYPE_ONE = "1";
    private static final String TYPE_TWO = "2";
    private View emptyView;
    private View clickedView;

    /**
     * Stores the three values as the fragment's arguments. barGainId is read back as the id to
     * exclude from the list.
     */
    public static BusinessBargainFragment newInstance(String bargainType, String barGainId, boolean isStart) {
        BusinessBargainFragment fragment = new BusinessBargainFragment();
        Bundle arguments = new Bundle();

        arguments.putString(ARGUMENT_BARGAIN_TYPE_KEY, bargainType);
        arguments.putString(EXCLUDE_BARGAIN_ID_KEY, barGainId);
        arguments.putBoolean(IS_START_KEY, isStart);

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_groupon;
    }

    @Override
    protected void initFragment() {
        Bundle arguments = getArguments();
        bargainType = arguments.getString(ARGUMENT_BARGAIN_TYPE_KEY);
        excludeBargainId = arguments.getString(EXCLUDE_BARGAIN_ID_KEY);
        isStart = arguments.getBoolean(IS_START_KEY);

        // Paired with unregister in onDestroy. Because the refresh subscriber is sticky, a refresh
        // event posted earlier is delivered on registration.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Left empty: in this class, loading goes through loadData(boolean), driven by refresh events
     * and load-more.
     */
    @Override
    protected void loadData() {

    }

    /**
     * isRefresh true replaces the list and false appends the next page; the fourth argument
     * selects type "2" for started bargains and "1" otherwise.
     */
    private void loadData(boolean isRefresh) {
        if (isStart) {
            ((BargainPresenter) getPresenter()).loadBargainList(isRefresh, bargainType, excludeBargainId, TYPE_TWO);
        } else {
            ((BargainPresenter) getPresenter()).loadBargainList(isRefresh, bargainType, excludeBargainId, TYPE_ONE);
        }
    }

    @Override
    public void showBargainList(Boolean isRefresh, BargainListBean bargainListBean) {
        // The empty view was disabled in initView so it does not appear before the first answer;
        // from here on it is allowed.
        adapter.isUseEmpty(true);
        // Forwards the whole result to other subscribers; a null result is not posted.
        if (bargainListBean != null) {
            EventBus.getDefault().post(bargainListBean);
        }
        if (bargainListBean != null && adapter != null) {
            // A non-empty page replaces or extends the data, and updateLoadMoreState is given the
            // parsed server total and the presenter's page size.
            if (CollectionUtils.isNotEmpty(bargainListBean.getBargainList())) {
                if (isRefresh) {
                    adapter.setNewData(bargainListBean.getBargainList());
                } else {
                    adapter.addData(bargainListBean.getBargainList());
                }
                updateLoadMoreState(isRefresh, adapter, IntParser.parseInt(bargainListBean.getTotal()), ((BargainPresenter) getPresenter()).getPageSize());
            } else {
                // An empty page ends paging. On a refresh it also clears the old rows so stale
                // entries do not remain.
                if (isRefresh) {
                    adapter.setNewData(new ArrayList<BargainListBean.BargainListBeanItem>());
                }
                adapter.loadMoreEnd();
            }
        } else {
            if (isRefresh) {
                if (adapter != null) {
                    adapter.setNewData(new ArrayList<BargainListBean.BargainListBeanItem>());
                }
            }
        }
        // Whichever branch ran, if no rows are left the empty view is installed and the data is
        // reset to a fresh empty list.
        if (CollectionUtils.isEmpty(adapter.getData())) {
            showEmptyList();
        }
    }

    private void showEmptyList() {
        adapter.setEmptyView(emptyView);
        adapter.setNewData(new ArrayList<BargainListBean.BargainListBeanItem>());
    }

    @Override
    public void showRequestError(ApiResponse apiResponse) {

        // Posts an empty bean so bus subscribers still receive a result when the request fails.
        EventBus.getDefault().post(new BargainListBean());
    }

    @Override
    public void onBargainCreated() {

        // Builds the SKU query for the row tapped last, with StockType sent as "0". The answer
        // arrives in showSkuInfo.
        Map<String, Object> param = new HashMap<>();
        param.put("CustomerId", SessionManager.getCustomerId());
        param.put("BargainId", bargainId);
        param.put("ItemId", localItemId);
        param.put("StockType", "0");
        if (skuPresenter != null) {
            skuPresenter.loadSkuInfo(param);
        }
    }

    @Override
    public void showBargainDetailId(final String bargainDetailId) {
        // Asks the user whether to continue the existing bargain; confirming opens its detail page
        // with the given id.
        new KeepBargainDialog((Activity) activity, new KeepBargainDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                IntentNavigator.openBargainDetail(activity, bargainDetailId);
            }
        }).show();
    }

    @Override
    public void onBargainListFailed() {
    }

    private void initView() {
        bargainPresenter = new CartOrderPresenter(getActivity());
        skuPresenter = new ProductSkuInfoPresenter(getActivity());
        skuDialog = new NewProdetailSkuDialog(getActivity());
        skuDialog.setListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setNestedScrollingEnabled(false);

        // bargainType is parsed to an int for the adapter, so "41" becomes 41.
        adapter = new BargainListAdapter(IntParser.parseInt(bargainType), isStart);
        adapter.openLoadAnimation();
        emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_base_empty_view, null);
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.empty_image_brand);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无活动");
        emptyView.findViewById(R.id.custom_empty_view).setPadding(0, DimensionUtil.dpToPx(getActivity(), 100), 0, 0);
        emptyView.setBackgroundColor(getResources().getColor(R.color.white));
        adapter.setEmptyView(emptyView);
        adapter.isUseEmpty(false);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(adapter);

        // Reaching the end of the list requests the next page without clearing the existing rows.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens product detail with the row's item id and bargain id, passing empty
                // strings for the last two arguments.
                IntentNavigator.openBargainProDetail(activity, BusinessBargainFragment.this.adapter.getData().get(position).getLocalItemId(),
                        BusinessBargainFragment.this.adapter.getData().get(position).getBargainId(), "", "");
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The ids and view are stored before the switch so that onBargainCreated,
                // showSkuInfo and addToCart read this row's values. Both buttons start a bargain
                // the same way.
                localItemId = BusinessBargainFragment.this.adapter.getData().get(position).getLocalItemId();
                bargainId = BusinessBargainFragment.this.adapter.getData().get(position).getBargainId();
                clickedView = view;
                switch (view.getId()) {
                    case R.id.title_normal_button_tv:
                        ((BargainPresenter) getPresenter()).createBargain(BusinessBargainFragment.this.adapter.getData().get(position).getBargainId());
                        break;
                    case R.id.title_free_button_tv:
                        ((BargainPresenter) getPresenter()).createBargain(BusinessBargainFragment.this.adapter.getData().get(position).getBargainId());
                        break;
                }
            }
        });

        skuPresenter.setView(new ProductSkuView() {
            @Override
            public void showAddressError() {

            }

            @Override
            public void showAddress(String address) {

            }

            @Override
            public void showSkuInfo(ProSkuInfoBean bean) {
                // The SKU dialog is shown only when both the bean and the dialog exist.
                if (bean == null || skuDialog == null) {
                    return;
                }
                // Items with SKU properties open the dialog in a bargain setup: business type 4,
                // with the bargain price copied as the member price on the bean and on every item
                // entry. Items without properties go straight to addToCart with SKU id "0".
                if (bean.getSkuProps().length > 0) {
                    bean.setLocalItemId(localItemId);
                    bean.setBusinessType(4);
                    bean.setMemberPrice(bean.getBargainPrice());
                    for (int i = 0; i < bean.getItemInfoList().length; i++) {
                        bean.getItemInfoList()[i].setMemberPrice(bean.getBargainPrice());
                    }
                    skuDialog.showSkuInfo(bean, 1);
                    skuDialog.show();
                } else {
                    addToCart("0");
                }
            }
        });

        bargainPresenter.setListener(new CartCallback() {
            @Override
            public void onCartCountLoaded(int cartCount) {

            }

            @Override
            public void onAddToCartSuccess(String skuId, int buyCount, int algorithmType) {

            }

            @Override
            public void onSkuChanged(String status, String action) {
                try {
                    // For bargain type "41", action is treated as a page address to open. For
                    // "42", action is parsed as JSON and its bargainDetailId is opened when
                    // non-empty. A parse failure is printed and nothing opens.
                    if (TextUtils.equals(bargainType, "41")) {
                        IntentNavigator.openH5PageFromActivity(getActivity(), action);
                    } else if (TextUtils.equals(bargainType, "42")) {
                        JSONObject jsonObject = new JSONObject(action);
                        String bargainDetailId = jsonObject.optString("bargainDetailId");
                        if (!StringUtil.isEmpty(bargainDetailId)) {
                            IntentNavigator.openBargainDetail(getActivity(), bargainDetailId);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFailed(int errorCode, ApiResponse response, String msg) {
                // Server code "002" shows a restocking notice; any other failure shows the
                // server's own message.
                if (TextUtils.equals("002", response.getCode())) {
                    showSnackbar("商品补货中~");
                } else {
                    showSnackbar(response.getMessage());
                }
            }

            @Override
            public void onOrderSubmitted(int errorCode, ContentValues orders) {

            }
        });
    }

    /**
     * Sends one unit of the chosen SKU with the stored customer, item and bargain ids, handing
     * clickedView to the presenter with the map. Type "41" adds the item to the bargain; any other
     * type goes to checkout.
     */
    private void addToCart(String skuId) {
        Map map = new HashMap();
        map.put("CustomerId", "" + SessionManager.getCustomerId());
        map.put("ItemId", localItemId);
        map.put("ItemCount", "1");
        map.put("SkuId", skuId + "");
        map.put("BargainId", bargainId);

        if (TextUtils.equals(bargainType, "41")) {
            bargainPresenter.addBargainItem(clickedView, map);
        } else {
            bargainPresenter.checkout(clickedView, map);
        }
    }

    @Override
    public void onBuyNow(Map<String, Object> map, Button button) {
        // Takes the SKU id that the dialog put in the map and passes it to addToCart.
        addToCart(map.get("SkuId").toString());
    }

    @Override
    public void onAddCart(Map<String, Object> map, Button button) {

    }

    /**
     * Reloads from the first page. Removing the sticky event afterwards keeps it from being
     * delivered again on a later registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BargainRefreshEvent bargainRefreshEvent) {
        //刷新列表
        loadData(true);
        EventBus.getDefault().removeStickyEvent(bargainRefreshEvent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initFragment, so a destroyed fragment stops receiving
        // refresh events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Supplies the BargainPresenter from createPresenter, which is the type getPresenter is cast
     * to throughout this class.
     */
    @NonNull
    @Override
    public Presenter providePresenter() {
        return createPresenter();
    }

    @NonNull
    public BargainPresenter createPresenter() {
        return new BargainPresenter(activity);
    }
}
