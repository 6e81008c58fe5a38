/*
 * Shows one tab of map search results as a vertical list inside MapViewSearchDisplayActivity. The
 * host is cast to that activity to get the map view, to pass on picked places and to trigger
 * relocation. The sourceType argument decides whether delivery-area checks apply: with 0, the
 * adapter's range check is on and showSearchResult drops places outside the stored polygons; with
 * any other value, all results are shown. Polygons may be set before or after the list is built,
 * and the empty view stays hidden until the first showSearchResult call.
 */
package app.zalletix.a15843.view.customer.addressmanage.mapviewsearch;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.found.MapInfoBean;
import app.zalletix.a15843.model.javabean.shopcart.QuicklyDeliveryShopBean;
import app.zalletix.a15843.sdk.location.LocationHelper;

import butterknife.Bind;

import com.amap.api.maps2d.model.Polygon;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.utils.log.DebugConfig;

import java.util.List;

public class BottomTabItemFragment extends BaseMvpFragment implements MapViewSearchContract.MapViewSearchView {
    @Bind(R.id.mapview_search_bottom_tab_frag_rv)
    RecyclerView mRecyclerView;

    @LayoutRes
    private static final int LAYOUT_RES = R.layout.fragment_mapview_search_by_keyword;
    @LayoutRes
    private static final int EMPTY_LAYOUT_RES = R.layout.layout_map_empty;
    @LayoutRes
    private static final int ITEM_LAYOUT_RES = R.layout.item_speed_delivery_address_manage_search;
    private MapViewSearchAdapter adapter;
    private List<Polygon> polygons;
    /**
     * Read from the isFromHomeAddressSwitch argument; 0 turns on range checking and polygon
     * filtering.
     */
    private int sourceType;

    @NonNull
    @Override
    public Presenter createPresenter() {
        return createSearchPresenter();
    }

    /** The presenter attaches this page as its view; it reports no location of its own. */
    @Override
    public void onLocationSelected(boolean isAutoSuccess) {
    }

    /**
     * The argument key written here must match the one onCreate reads.
     */
    public static BottomTabItemFragment newInstance(int sourceType) {
        Bundle bundle = new Bundle();
        bundle.putInt("isFromHomeAddressSwitch", sourceType);
        BottomTabItemFragment frag = new BottomTabItemFragment();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * 设置配送区域集合，用于判断是否配送
     *
     * @param polygons
     */
    public void setPolygons(List<Polygon> polygons) {
        this.polygons = polygons;
        // The adapter exists only after initFragment; if this runs earlier, the stored list is
        // picked up by initAdapter instead.
        if (null != adapter) {
            adapter.setPolygons(this.polygons);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was created without arguments, getArguments returns null, the resulting
        // exception is logged, and sourceType stays 0, which turns range checks on.
        try {
            sourceType = getArguments().getInt("isFromHomeAddressSwitch");
        } catch (Exception e) {
            DebugConfig.log("BottomTabItemFragment：传值转化过程出错了~");
            e.printStackTrace();
        }
    }

    @NonNull
    public MapViewSearchPresenter createSearchPresenter() {
        return new MapViewSearchPresenter(getContext());
    }


    @Override
    protected int getLayoutId() {
        return LAYOUT_RES;
    }

    /**
     * Nothing is fetched here; results are pushed in through showSearchResult.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initFragment() {
        initView();
    }

    private void initView() {
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false);
        //设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);
        // The host must be MapViewSearchDisplayActivity, or this cast fails; polygons are still
        // null here if setPolygons has not run yet.
        adapter = new MapViewSearchAdapter(ITEM_LAYOUT_RES, polygons, ((MapViewSearchDisplayActivity) getActivity()).getMapView());
        adapter.setShowCurrentLocation(true);
        // Range checking is on only for source type 0.
        adapter.setRangeCheckEnabled(sourceType == 0);
        adapter.setEmptyView(createEmptyView());
        // Hides the empty view until showSearchResult enables it, so no empty state appears before
        // any search has run.
        adapter.isUseEmpty(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Each item view's tag must hold a Boolean, because a missing tag fails on
                // unboxing; only rows tagged true are forwarded to the activity.
                boolean enabled = (boolean) view.getTag();
                if (enabled) {
                    ((MapViewSearchDisplayActivity) getActivity()).handleMapInfo((MapInfoBean) adapter.getData().get(position));
                }

            }
        });
        mRecyclerView.setAdapter(adapter);
        //设置固定大小
        mRecyclerView.setHasFixedSize(true);
    }

    /**
     * 创建空View
     *
     * @return
     */
    private View createEmptyView() {
        // The retry button on the empty view asks the host activity to locate again.
        View emptyView = LayoutInflater.from(activity).inflate(EMPTY_LAYOUT_RES, null);
        emptyView.findViewById(R.id.re_getlocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MapViewSearchDisplayActivity) getActivity()).relocate();
            }
        });
        return emptyView;
    }

    /**
     * Must be called after initFragment, because adapter is used without a null check.
     */
    public void showSearchResult(List<MapInfoBean> mapInfoBeanList, List<QuicklyDeliveryShopBean> pickInfoBeanList) {
        // From the first result onward, an empty list shows the relocate view.
        adapter.isUseEmpty(true);
        // A null list is only logged, and the rows already shown stay as they were.
        if (mapInfoBeanList == null) {
            DebugConfig.log("传入的数据为null");
        } else {
            // The shop data goes in before the rows are replaced.
            adapter.setShopBeans(pickInfoBeanList, true);
            // Example: with sourceType 0 and polygons set, only places inside the polygons are
            // shown; with sourceType 0 and null polygons, or any other sourceType, the full list
            // is shown.
            if (sourceType == 0 && polygons != null) {
                adapter.setNewData(filterByPolygons(mapInfoBeanList));
            } else {
                adapter.setNewData(mapInfoBeanList);
            }
        }
    }

    /**
     * 根据配送区域筛选可配送地址点
     *
     * @param resultList
     * @return
     */
    private List<MapInfoBean> filterByPolygons(List<MapInfoBean> resultList) {
        return LocationHelper.filterByPolygons(resultList, polygons);
    }
}
