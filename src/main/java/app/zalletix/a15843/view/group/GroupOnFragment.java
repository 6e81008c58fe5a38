/*
 * Shows a paged list of group-buy activities, filtered by the type and status given to
 * newInstance, and takes the user from a join tap to an order. Tapping tv_group_on stores the
 * item, the activity and the tapped view in fields, then asks GroupOnPresenter to submit the
 * group. On success the SKU stock is loaded, and positive stock opens the SKU dialog. Its buy-now
 * choice goes to CartOrderPresenter with parameters built from those same fields. The fragment
 * registers on the default EventBus in initFragment and unregisters in onDestroy, and a sticky
 * BargainRefreshEvent reloads the list.
 */
package app.zalletix.a15843.view.group;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.BargainRefreshEvent;
import app.zalletix.shop.model.javabean.bargain.BargainListBean;
import app.zalletix.shop.model.javabean.group.GroupOnBean;
import app.zalletix.shop.model.javabean.group.GroupOnListBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15843.presenter.productdetail.CartCallback;
import app.zalletix.a15843.presenter.productdetail.CartOrderPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuInfoPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuView;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.view.bargain.KeepBargainDialog;
import app.zalletix.a15843.view.productDetail.NewProdetailSkuDialog;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.sylarix.androidframe.common.display.DimensionUtil;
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

public class GroupOnFragment extends BaseMvpFragment implements GroupOnContract.GroupOnView, NewProdetailSkuDialog.OnSkuConfirmListener {

    private static final String TAG = GroupOnFragment.class.getSimpleName();

    /**
     * initFragment reads the values back under these same keys, so newInstance and initFragment
     * must agree on them.
     */
    private static final String ARGUMENT_GROUP_TYPE_KEY = "ARGUMENT_GROUP_TYPE";
    private static final String ARGUMENT_GROUP_STATUS_KEY = "ARGUMENT_GROUP_STATUS";

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private GroupOnAdapter adapter;
    private View emptyView;
    private NewProdetailSkuDialog skuDialog;
    private ProductSkuInfoPresenter skuPresenter;
    private CartOrderPresenter cartPresenter;

    /**
     * These are set together when a join button is tapped and read later by onRequestSucceeded,
     * onBuyNow, buildOrderParams and the cart failure callback; a second tap before the flow ends
     * overwrites them, so later steps use the latest tapped activity.
     */
    private String itemId;
    private String groupActivityId;
    private String groupStatus;
    private String groupType;
    /**
     * Holds the tapped join view, which is passed to addGroupItemToCart when buy-now is confirmed.
     */
    private View clickedView;

    /**
     * Both values go into the arguments bundle so they survive re-creation of the fragment;
     * groupStatus also configures the adapter.
     */
    public static GroupOnFragment newInstance(String groupType, String groupStatus) {
        GroupOnFragment fragment = new GroupOnFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_GROUP_TYPE_KEY, groupType);
        bundle.putString(ARGUMENT_GROUP_STATUS_KEY, groupStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initFragment() {
        // getArguments is assumed non-null, which holds when the fragment is built through
        // newInstance.
        Bundle arguments = getArguments();
        groupType = arguments.getString(ARGUMENT_GROUP_TYPE_KEY);
        groupStatus = arguments.getString(ARGUMENT_GROUP_STATUS_KEY);
        setupViews();
        // Registration comes after setupViews, so a sticky event delivered during registration
        // finds the adapter and presenters already created.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_groupon;
    }

    /**
     * Does nothing here; list requests go through loadData(boolean), which is triggered by
     * BargainRefreshEvent and by load-more.
     */
    @Override
    protected void loadData() {

    }

    private void setupViews() {
        // This fragment is the dialog's listener, so the dialog's buy-now and add-cart choices
        // land in onBuyNow and onAddCart.
        skuDialog = new NewProdetailSkuDialog(getActivity());
        skuDialog.setListener(this);
        skuPresenter = new ProductSkuInfoPresenter(getActivity());
        cartPresenter = new CartOrderPresenter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);
        adapter = new GroupOnAdapter(groupStatus);
        adapter.openLoadAnimation();
        emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_base_empty_view, null);
        ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.drawable.empty_image_brand);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无拼团活动");
        // This local names the inner custom_empty_view, not the inflated root kept in the field;
        // the 100dp top padding goes on the inner view, while the white background goes on the
        // root.
        View emptyView = this.emptyView.findViewById(R.id.custom_empty_view);
        emptyView.setPadding(0, DimensionUtil.dpToPx(getActivity(), 100.0F), 0, 0);
        this.emptyView.setBackgroundColor(getResources().getColor(R.color.white));
        // The empty view stays off until the first response reaches showGroupList, so no
        // placeholder appears before data arrives.
        adapter.isUseEmpty(false);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the next page with refresh false, so showGroupList appends the rows
                // instead of replacing them.
                loadData(false);
            }
        }, mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data; the first item of the activity's item
                // list is opened, together with the activity id.
                GroupOnBean groupOnBean = GroupOnFragment.this.adapter.getData().get(position);
                if (groupOnBean != null && groupOnBean.getItemList() != null && !groupOnBean.getItemList().isEmpty()) {
                    IntentNavigator.openProductDetail(activity, groupOnBean.getItemList().get(0).getLocalItemId(), "", "", "", groupOnBean.getGroupActivityId());
                } else {
                    GroupOnFragment.this.showToast("暂无拼团详情");
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_group_on:
                        GroupOnBean clickedBean = GroupOnFragment.this.adapter.getData().get(position);
                        // An activity with no items cannot be joined, so the flow stops with a
                        // toast and the stored fields keep their previous values.
                        if (clickedBean == null || clickedBean.getItemList() == null || clickedBean.getItemList().isEmpty()) {
                            GroupOnFragment.this.showToast("暂无拼团详情");
                            break;
                        }
                        clickedView = view;
                        groupActivityId = clickedBean.getGroupActivityId();
                        itemId = clickedBean.getItemList().get(0).getLocalItemId();
                        ((GroupOnPresenter) getPresenter()).submitGroup(groupActivityId);
                        break;
                    default:
                        break;
                }
            }
        });
        skuPresenter.setView(new ProductSkuView() {
            @Override
            public void showSkuInfo(ProSkuInfoBean bean) {
                if (null != bean && null != skuDialog) {
                    // Zero or negative stock stops the flow with a toast. Otherwise the tapped
                    // item id is copied into the bean and the dialog opens in mode 3, the same
                    // mode later passed to addGroupItemToCart.
                    if (bean.getStoreCount() <= 0) {
                        showToast("商品库存不足");
                    } else {
                        bean.setLocalItemId(itemId);
                        skuDialog.showSkuInfo(bean, 3);
                        skuDialog.show();
                    }
                }
            }

            @Override
            public void showAddress(String s) {
            }

            @Override
            public void showAddressError() {
            }
        });
        cartPresenter.setListener(new CartCallback() {
            @Override
            public void onCartCountLoaded(int count) {
            }

            @Override
            public void onAddToCartSuccess(String s, int i, int type) {
            }

            @Override
            public void onSkuChanged(String itemSkuId, String itemId) {
                // A changed SKU sends the user to the product detail page for the item id the
                // presenter reports.
                IntentNavigator.openProductDetail(getActivity(), itemId);
            }

            @Override
            public void onRequestFailed(int flag, ApiResponse error, String itemSkuId) {
                ProDetailBean bean = new ProDetailBean();
                bean.setGroupActivityId(groupActivityId);
                // Two error codes open GroupOnDialog, with states 0 and 3 respectively, carrying
                // the tapped activity id, the SKU id and the server result; any other code only
                // shows the message. The code must be non-null, because equals is called on it.
                if (error.getCode().equals("005")) {
                    new GroupOnDialog(getActivity()).showGroupState(bean, 0, itemSkuId, error.getResult());
                } else if (error.getCode().equals("008")) {
                    new GroupOnDialog(getActivity()).showGroupState(bean, 3, itemSkuId, error.getResult());
                } else {
                    showToast(error.getMessage());
                }
            }

            @Override
            public void onOrderSubmitted(int flag, ContentValues orderInfo) {
            }
        });
    }

    /**
     * Builds the stock query for the tapped item and activity with a blank region; the request is
     * sent only if skuPresenter exists, and its answer arrives in showSkuInfo.
     */
    private void loadStockInfo(String itemId, String groupActivityId) {
        Map<String, Object> postBody = new HashMap<>();
        postBody.put("CustomerId", SessionManager.getCustomerId());
        postBody.put("ItemId", itemId);
        postBody.put("StockType", "0");
        postBody.put("RegionCode", "");
        postBody.put("isRecruit", "0");
        postBody.put("GroupActivityId", groupActivityId);
        if (skuPresenter != null) {
            skuPresenter.loadSkuInfo(postBody);
        }
    }

    /**
     * The refresh flag is passed through to the presenter, which hands it back to showGroupList to
     * choose between replacing and appending; type and status come from the arguments, and the
     * middle argument is blank.
     */
    public void loadData(boolean refresh) {
        ((GroupOnPresenter) getPresenter()).loadGroupList(refresh, groupType, "", groupStatus);
    }

    @Override
    public void onRequestSucceeded() {
        // This is reached after a successful group submit, so itemId and groupActivityId hold the
        // most recently tapped activity.
        loadStockInfo(itemId, groupActivityId);
    }

    @NonNull
    public GroupOnPresenter newPresenter() {
        return new GroupOnPresenter(activity);
    }

    /**
     * Every getPresenter cast in this class expects a GroupOnPresenter, so this must keep
     * returning one.
     */
    @NonNull
    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onBuyNow(final Map<String, Object> skuParams, Button view) {
        ProDetailBean detailBean = new ProDetailBean();
        detailBean.setGroupActivityId(groupActivityId);
        detailBean.setLocalItemId(itemId);
        detailBean.setItemType(1);
        cartPresenter.addGroupItemToCart(clickedView, detailBean, 3, buildOrderParams(skuParams.get("SkuId").toString(), skuParams.get("ItemCount").toString()));
    }

    /**
     * Every value is a string: unused options are sent blank, IsVerifyExistGroupOrder is 1, and
     * the customer id is turned into text by concatenation.
     */
    private Map<String, String> buildOrderParams(String skuId, String itemCount) {
        Map<String, String> params = new HashMap<>();
        params.put("LiveId", "");
        params.put("LiveType", "");
        params.put("ItemId", itemId);
        params.put("StockType", "0");
        params.put("CustomerId", "" + SessionManager.getCustomerId());
        params.put("ItemCount", itemCount);
        params.put("SkuId", skuId);
        params.put("ProcessingId", "");
        params.put("RegionCode", "");
        params.put("BargainId", "");
        params.put("IsVerifyExistGroupOrder","1");
        params.put("isRecruit", "0");
        params.put("PickStoreId", "");
        params.put("GroupActivityId", groupActivityId);
        return params;
    }

    @Override
    public void onAddCart(Map<String, Object> skuParams, Button view) {
    }

    @Override
    public void showGroupList(boolean refresh, GroupOnListBean bean) {
        adapter.isUseEmpty(true);
        if (bean != null) {
            EventBus.getDefault().post(bean);
        }
        // When there is no response, a refresh clears the list so stale rows disappear, while a
        // load-more leaves both the rows and the load-more state as they were.
        if (bean == null || adapter == null) {
            if (refresh && adapter != null) {
                adapter.setNewData(new ArrayList<GroupOnBean>());
            }
        } else {
            // A non-empty page replaces or appends the rows according to refresh, and the
            // load-more state is then updated from the server total and the page size; an empty
            // page ends loading more. For example, a refresh with 3 activities calls setNewData,
            // and a later load-more that returns none calls loadMoreEnd and leaves the list
            // unchanged.
            if (CollectionUtils.isNotEmpty(bean.getGroupActivityList())) {
                if (refresh) {
                    adapter.setNewData(bean.getGroupActivityList());
                } else {
                    adapter.addData(bean.getGroupActivityList());
                }
                updateLoadMoreState(refresh, adapter, bean.getTotal(), ((GroupOnPresenter) getPresenter()).getPageSize());
            } else {
                adapter.loadMoreEnd();
            }
        }
        // The empty view is attached only when the adapter holds no rows, checked after any
        // clearing above.
        if (CollectionUtils.isEmpty(adapter.getData())) {
            adapter.isUseEmpty(true);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showGroupListError(boolean refresh, String error) {
        // An empty BargainListBean is posted on every error, refresh or not, but only a failed
        // load-more is marked as failed on the adapter.
        EventBus.getDefault().post(new BargainListBean());
        if (!refresh && adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onGroupCreated(final String activityId) {
        // activity is cast to Activity, so the fragment must be hosted by one. Confirming opens
        // the group detail for the created activity.
        final KeepBargainDialog bargainDialog = new KeepBargainDialog((Activity) activity, new KeepBargainDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                IntentNavigator.openGroupOnDetailDefault(GroupOnFragment.this.activity, activityId, 0);
            }
        });
        bargainDialog.setGroupOnMode();
        bargainDialog.show();
    }

    /**
     * Because the subscription is sticky, an event posted before registration is still delivered
     * on registering; removing it after the reload stops later registrations from reloading again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BargainRefreshEvent event) {
        loadData(true);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initFragment; without it the bus would keep
        // delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
