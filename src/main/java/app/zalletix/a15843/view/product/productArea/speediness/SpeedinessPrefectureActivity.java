/*
 * Shows the quick delivery goods of the store that serves the user's current location.
 * initActivity builds the list and starts location, and the fix's coordinates go to the presenter.
 * The presenter answers in showDeliveryAddress, where the first store becomes pickStoreId and its
 * city delivery settings are kept. That triggers the first page through loadGoods, answered in
 * showSpeediness. Pull to refresh and load more call loadGoods again with the same store, and
 * search, cart, detail and the add and remove buttons all pass pickStoreId along.
 */
package app.zalletix.a15843.view.product.productArea.speediness;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15843.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.a15843.model.javabean.shopcart.QuicklyDeliveryShopBean;
import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.product.productMenu.adapter.GoodsCartPresenter;
import app.zalletix.a15843.view.product.productSearch.speedinessprefecture.SpeedinessPrefectureSearchActivity;
import app.zalletix.shop.utils.EmptyViewHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.Collections;
import java.util.List;

import welrevio.amapcenter.AmapLocation;
import welrevio.amapcenter.location.LocationCallback;

/**
 * 快速送达专区：按定位查出可配送门店，展示该门店的快速送达商品（分页、加减购物车）。
 */
public class SpeedinessPrefectureActivity extends BaseActivity2 implements SpeedinessContract.SpeedinessView {

    private TextView mTvAddress;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvGoods;

    private GoodsAdapter goodsAdapter;
    private GoodsCartPresenter cartController;

    /**
     * This is null until showDeliveryAddress picks a store. Search, cart and loadGoods read
     * whatever value it holds when they run.
     */
    private String pickStoreId;
    /** Held here: the location helper keeps its callback only weakly, so an unheld one can be collected before the fix. */
    private LocationCallback locationCallback;
    /**
     * The first city delivery entry of the chosen store, or of the response when the store has
     * none; null when both are empty. It is passed on to search and product detail.
     */
    private CityDeliveryBean cityDelivery;
    /**
     * Computed once per activity instance and sent as the category filter on every page.
     */
    private final String firstCategoryId = new AllFirstCategory().getFirstLevelId();

    @NonNull
    @Override
    public SpeedinessPresenter createPresenter() {
        return new SpeedinessPresenter(this);
    }

    private SpeedinessPresenter presenter() {
        return (SpeedinessPresenter) getTypedPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speediness_prefecture;
    }

    @Override
    protected void initActivity() {
        mTvAddress = (TextView) findViewById(R.id.speediness_address_tv);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.speediness_srl);
        mRvGoods = (RecyclerView) findViewById(R.id.speediness_goods_rv);

        getImmersionBar().fitNavigationBarViewDark(findViewById(R.id.speediness_top_ll), true);
        getImmersionBar().init();

        findViewById(R.id.speediness_back_ibtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrent();
            }
        });
        findViewById(R.id.speediness_search_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpeedinessPrefectureActivity.this, SpeedinessPrefectureSearchActivity.class);
                intent.putExtra(SpeedinessPrefectureSearchActivity.PICK_STORE_ID_KEY, pickStoreId);
                intent.putExtra(SpeedinessPrefectureSearchActivity.ADDRESS_TYPE_KEY, true);
                // Search gets the same store and city delivery as this page, which are null if no
                // store has been found yet.
                intent.putExtra("CityDelivery", cityDelivery);
                startActivity(intent);
            }
        });
        findViewById(R.id.speediness_shopcart_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openShopCartForDelivery(SpeedinessPrefectureActivity.this, true, true, 1, pickStoreId);
            }
        });

        initGoodsList();
        locate();
    }

    private void initGoodsList() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadGoods(true);
            }
        });

        mRvGoods.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new GoodsAdapter(this, R.layout.item_speediness_prefecture);
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadGoods(false);
            }
        }, mRvGoods);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean item = (GoodsBean) goodsAdapter.getItem(position);
                IntentNavigator.openProductDetailForCityDelivery(SpeedinessPrefectureActivity.this,
                        item.getLocalItemId(), pickStoreId, "1", cityDelivery);
            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean item = (GoodsBean) goodsAdapter.getItem(position);
                // The cart icon and the plus button both call addToCart, and the minus button
                // calls removeFromCart. Other child views do nothing.
                switch (view.getId()) {
                    case R.id.shopcart_iv:
                    case R.id.num_add_iv:
                        cartController.addToCart(view, position, item, pickStoreId, "");
                        break;
                    case R.id.num_remove_iv:
                        cartController.removeFromCart(view, position, item, pickStoreId, "");
                        break;
                }
            }
        });
        goodsAdapter.setEmptyView(new EmptyViewHelper(this).setTitle(SpeedinessConstants.EmptyHint.emptyText)
                .setImage(SpeedinessConstants.EmptyHint.emptyIcon).getRootView());
        // The empty hint stays hidden until the first result or error, so it does not flash while
        // location and the store lookup are still running.
        goodsAdapter.isUseEmpty(false);
        // Built on goodsAdapter, so it must come after the adapter is created.
        cartController = new GoodsCartPresenter(this, goodsAdapter);
        mRvGoods.setAdapter(goodsAdapter);
    }

    /**
     * 定位后按坐标查询可配送的门店
     */
    private void locate() {
        LocationHelper.requestLocation(this, locationCallback = new LocationCallback() {
            @Override
            public void onLocated(AmapLocation location) {
                // No fix is treated as an error: refresh ends and the empty hint is enabled.
                if (location == null) {
                    showError(StatusType.STATUS_NONE);
                    return;
                }
                // The POI name is preferred, with the street address as the fallback when it is
                // empty. showSpeediness may later replace this with the store name.
                mTvAddress.setText(TextUtils.isEmpty(location.getPoiName()) ? location.getAddress() : location.getPoiName());
                presenter().loadDeliveryAddress(location.getLatitude(), location.getLongitude());
            }
        });
    }

    private void loadGoods(boolean refresh) {
        // Only refresh varies between calls. Order, selection, category and the empty keyword stay
        // fixed for this page.
        presenter().loadSpeediness(refresh, SpeedinessConstants.OrderType.ORDER_FIRST,
                SpeedinessConstants.SelectType.SELECT_NONE, presenter().buildCategoryJson(firstCategoryId), "", pickStoreId);
    }

    @Override
    public void showDeliveryAddress(DeliveryAddressByLocationBean deliveryAddress) {
        // A null response is handled like one with no stores.
        List<QuicklyDeliveryShopBean> stores = deliveryAddress == null ? null : deliveryAddress.getStoreList();
        if (CollectionUtils.isEmpty(stores)) {
            // 该地址没有可配送的门店
            goodsAdapter.isUseEmpty(true);
            goodsAdapter.setNewData(null);
            return;
        }
        // Only the first store is used; any others are ignored.
        QuicklyDeliveryShopBean store = stores.get(0);
        pickStoreId = store.getStoreId();
        List<CityDeliveryBean> cityDeliveryList = CollectionUtils.isEmpty(store.getCityDeliveryList())
                ? deliveryAddress.getCityDeliveryList() : store.getCityDeliveryList();
        cityDelivery = CollectionUtils.isEmpty(cityDeliveryList) ? null : cityDeliveryList.get(0);
        // Only a found store starts the goods request, so no page is loaded for a location without
        // stores.
        loadGoods(true);
    }

    @Override
    public void showDeliveryStatistic(DeliveryStatisticBean statisticInDelivery) {
        // DeliveryStatisticBean carries no fields to show.
    }

    @Override
    public void showSpeediness(boolean refresh, SpeedinessBean speedinessBean) {
        mRefreshLayout.finishRefresh();
        // Enabled now so that an empty first page shows the hint.
        goodsAdapter.isUseEmpty(true);
        if (speedinessBean == null) {
            // A null result ends refresh but leaves the list and the load-more state unchanged.
            return;
        }
        if (!TextUtils.isEmpty(speedinessBean.getStoreName())) {
            mTvAddress.setText(speedinessBean.getStoreName());
        }
        List<GoodsBean> goodsList = speedinessBean.getItemList();
        if (refresh) {
            goodsAdapter.setNewData(goodsList);
        } else {
            // A null page is appended as an empty list, which leaves the existing rows in place.
            goodsAdapter.addData(null == goodsList ? Collections.<GoodsBean>emptyList() : goodsList);
        }
        // A non-empty page lets updateLoadMoreState compare the total against the page size. An
        // empty or null page calls loadMoreEnd at once; for example, a refresh that returns no
        // goods shows the empty hint and stops load more.
        if (!CollectionUtils.isEmpty(goodsList)) {
            updateLoadMoreState(refresh, goodsAdapter, speedinessBean.getTotal(), presenter().getPageSize());
        } else {
            goodsAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showError(int type) {
        mRefreshLayout.finishRefresh();
        goodsAdapter.isUseEmpty(true);
        // Marks the pending load-more as failed. This is also reached from locate when no fix
        // arrives.
        goodsAdapter.loadMoreFail();
    }
}
