/*
 * Shows one discount package's items and lets the user choose a spec for items that have one.
 * loadData calls requestPackage, which asks DiscountPackagePresenter for the package. The answer
 * arrives in showPackage or showError; both update mBottomBean and push it to the host
 * DiscountPackageActivity, tagged with this fragment's position. Tapping a spec view starts
 * loadSkuInfo, then ProductSkuInfoPresenter calls showSkuInfo, then the dialog calls onBuyNow,
 * which records the pick and reloads the package. mPendingItem carries the tapped item across that
 * asynchronous round trip, and the host is cast to DiscountPackageActivity every time the bar is
 * pushed.
 */
package app.zalletix.a15843.view.discountpackage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.discountpackage.DiscountBottomBean;
import app.zalletix.a15843.model.javabean.discountpackage.DiscountPackageBean;
import app.zalletix.a15843.model.javabean.discountpackage.PackageItemSkuBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15843.presenter.productdetail.ProductSkuInfoPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuView;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.productDetail.NewProdetailSkuDialog;
import app.zalletix.a15843.util.LayoutListeners;

import butterknife.Bind;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.utils.log.DebugConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 套餐详情界面
 */

public class NewDiscountPackageFragment extends BaseMvpFragment implements ProductSkuView, DiscountPackageContract.DiscountPackageDetailView {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.discount_package_empty_view)
    LinearLayout mDiscountPackageEmptyView;
    @Bind(R.id.empty_view_text_tv)
    TextView mEmptyViewTextTv;

    private DiscountPackageAdapter mAdapter;
    private String mPackageId = "";
    /**
     * Stays -1 until it is read from the arguments; it tells the activity's updateBottomView which
     * page's bar state it is receiving.
     */
    private int mPackagePosition = -1;
    /**
     * Holds the bottom bar state for this page: the current count, the maximum, whether increasing
     * is disabled, the package bean and the sku map. The same instance is handed to the activity
     * each time.
     */
    private DiscountBottomBean mBottomBean = new DiscountBottomBean();
    //SparseArray<ItemId,SkuBean>
    private SparseArray<PackageItemSkuBean> mSkuBeans = new SparseArray<>();
    public static final String ARG_PACKAGE_ID = "package_id";
    public static final String ARG_PACKAGE_POSITION = "package_position";
    /**
     * Used only for spec lookups; the package request goes through the presenter that
     * createPresenter returns.
     */
    private ProductSkuInfoPresenter mPresenter;
    private NewProdetailSkuDialog mSkuDialog;
    /**
     * Set in loadSkuInfo, read by showSkuInfo and onBuyNow, and cleared only after a spec pick is
     * recorded.
     */
    private DiscountPackageBean.PackageItem mPendingItem;
    /**
     * Updated only when a local spec record is found, so an item with no local record reuses the
     * last region code that was found.
     */
    private String mRegionCode;
    //已经选择规格的id,key:itemid
    private HashMap<String, Boolean> mSelectedSkuMap = new HashMap<>();

    @NonNull
    @Override
    public Presenter createPresenter() {
        // requestPackage casts getPresenter() back to DiscountPackagePresenter, so the presenter
        // created here must stay that type.
        return newPresenter();
    }

    @NonNull
    public DiscountPackagePresenter newPresenter() {
        return new DiscountPackagePresenter(activity);
    }

    /**
     * Both values are read back in initFragment; the fragment expects arguments, so it should be
     * created through this method.
     */
    public static NewDiscountPackageFragment newInstance(int position, String packageId) {
        NewDiscountPackageFragment fragment = new NewDiscountPackageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PACKAGE_ID, packageId);
        bundle.putInt(ARG_PACKAGE_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    public DiscountBottomBean getBottomBean() {
        return mBottomBean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discount_package;
    }

    @Override
    protected void initFragment() {
        mPackageId = getArguments().getString(ARG_PACKAGE_ID);
        mPackagePosition = getArguments().getInt(ARG_PACKAGE_POSITION, -1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new DiscountPackageAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Either spec view opens spec selection for the row's item, and the image opens product
        // detail by the local item id.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.sku_list_tv:
                    loadSkuInfo(mAdapter.getItem(position));
                    break;
                case R.id.has_sku_tv:
                    loadSkuInfo(mAdapter.getItem(position));
                    break;
                case R.id.pic_iv:
                    IntentNavigator.openProductDetail(getActivity(), mAdapter.getItem(position).getLocalItemId());
                    break;
            }
        });
        mPresenter = new ProductSkuInfoPresenter(activity);
        mPresenter.setView(this);
        mSkuDialog = new NewProdetailSkuDialog(getActivity());
        mSkuDialog.setListener(new NewProdetailSkuDialog.OnSkuConfirmListener() {
            @Override
            public void onBuyNow(Map<String, Object> buyNowSkuInfo, Button btn) {
                // A pick is recorded only when the dialog returns a non-empty selection and an
                // item is still pending; the map value must be non-null because toString is called
                // on it.
                if (!StringUtil.isEmpty(buyNowSkuInfo.get("KEY_SELECT_SKU").toString()) && mPendingItem != null) {
                    // Reuses the item's existing entry, keyed by its local item id parsed to an
                    // int, or creates a new one, then stores the chosen sku id.
                    PackageItemSkuBean item = mSkuBeans.get(IntParser.parse(mPendingItem.getLocalItemId()));
                    if (item == null) {
                        item = new PackageItemSkuBean();
                    }
                    item.setSkuId(buyNowSkuInfo.get("SkuId").toString());
                    item.setItemId(mPendingItem.getLocalItemId());
                    mSkuBeans.put(IntParser.parse(mPendingItem.getLocalItemId()), item);
                    // Remembering the pick makes initSkuBeans flag the item moreSku after the
                    // reload, so the row shows has_sku_tv.
                    mSelectedSkuMap.put(mPendingItem.getLocalItemId(), true);
                    refreshBottomBar();
                    // Reloads the package using the bottom bar's current count and sku JSON.
                    requestPackage();
                    mPendingItem = null;
                }
            }

            // Only the buy-now path records a selection; adding to the cart does nothing here.
            @Override
            public void onAddCart(Map<String, Object> addCartSkuInfo, Button btn) {

            }

        });
        // The memory of chosen specs starts empty each time the fragment initialises.
        mSelectedSkuMap.clear();
    }

    @Override
    protected void loadData() {
        requestPackage();
    }


    public void requestPackage() {
        // Sends the count as a decimal string, for example 2 becomes "2".
        String json = mBottomBean.getSkuJson();
        DebugConfig.log("maxNum json:" + json);
        ((DiscountPackagePresenter) getPresenter()).loadPackage(mPackageId, String.valueOf(mBottomBean.getCurrentNum()), json);
    }


    @Override
    public void showPackage(DiscountPackageBean data) {
        // A null package changes nothing, so the list and the bottom bar keep their earlier state.
        if (data != null) {
            showEmptyView(false);
            // This runs before setNewData because it sets the moreSku flags that the adapter's
            // bindItem reads to pick a spec view.
            initSkuBeans(data);
            mAdapter.setNewData(data.getPackageItemList());
            mBottomBean.setDiscountPackageBean(data);

            // Clamps the count to the new maximum. For example, a current count of 5 with a max of
            // "3" becomes 3 and blocks further increases; the maximum is then stored as 3.
            if (mBottomBean.getCurrentNum() > IntParser.parse(data.getMaxPackageNum())) {
                mBottomBean.setCurrentNum(IntParser.parse(data.getMaxPackageNum()));
                mBottomBean.setDisIncrease(true);
            }
            mBottomBean.setMaxNum(IntParser.parse(data.getMaxPackageNum()));
            // The listener from the previous showPackage is removed before the new one is added,
            // so each layout change recomputes the bottom bar once.
            LayoutListeners.replace(mRecyclerView, R.id.recycler_view, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    refreshBottomBar();
                }
            });
            ((DiscountPackageActivity) getActivity()).updateBottomView(mPackagePosition, mBottomBean);
        }
    }

    /**
     * Rebuilds the map from parsed item id to sku on every load. An item without specs gets sku id
     * "0". An item with specs is stored with its server sku id when both its spec text and sku id
     * are present, and also flagged moreSku if the user already picked it. An item missing either
     * value is flagged moreSku and left out of the map.
     */
    private void initSkuBeans(DiscountPackageBean data) {
        mSkuBeans.clear();
        for (DiscountPackageBean.PackageItem item : data.getPackageItemList()) {
            if (item.getIsHasSku() == 1) {
                if (StringUtil.isEmpty(item.getSkuInfo()) || StringUtil.isEmpty(item.getSkuId())) {
                    item.setMoreSku(true);
                } else {
                    if (mSelectedSkuMap.containsKey(item.getLocalItemId())) {
                        item.setMoreSku(true);
                    }
                    PackageItemSkuBean skuBean = new PackageItemSkuBean(item.getSkuId(), item.getLocalItemId());
                    mSkuBeans.put(IntParser.parse(item.getLocalItemId()), skuBean);
                }
            } else {
                PackageItemSkuBean skuBean = new PackageItemSkuBean("0", item.getLocalItemId());
                mSkuBeans.put(IntParser.parse(item.getLocalItemId()), skuBean);
            }
        }
        // The bottom bean now holds this map, and requestPackage later reads the sku JSON from
        // that bean.
        mBottomBean.setSkuBeen(mSkuBeans);
    }

    @Override
    public void showError(String code, String message) {
        // Codes "001" to "005" replace the list with the empty view and show the server message
        // there. Any other code only shows a snackbar and leaves the list visible.
        if ("001".equals(code) || "002".equals(code) || "003".equals(code) || "004".equals(code) || "005".equals(code)) {
            showEmptyView(true);
            StringUtil.setText(mEmptyViewTextTv, message);
        } else {
            showSnackbar(message);
        }
        // Clearing the package bean keeps refreshBottomBar from restoring a stale maximum.
        mBottomBean.setDiscountPackageBean(null);
        ((DiscountPackageActivity) getActivity()).updateBottomView(mPackagePosition, mBottomBean);
    }

    private void showEmptyView(boolean show) {
        // The empty view and the list are always shown one at a time.
        mDiscountPackageEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * When the bean reports no selected sku, the count and maximum are pinned to 1 and increasing
     * is disabled. Otherwise the maximum is restored from the package bean, and increasing is
     * re-enabled only when the maximum exceeds the count. For example, a max of "3" with count 1
     * enables increasing, while count 3 leaves the flag as it was.
     */
    public void refreshBottomBar() {
        if (mBottomBean.hasNoSelectedSku()) {
            mBottomBean.setCurrentNum(1);
            mBottomBean.setMaxNum(1);
            mBottomBean.setDisIncrease(true);
        } else {
            if (mBottomBean.getDiscountPackageBean() != null) {
                mBottomBean.setMaxNum(IntParser.parse(mBottomBean.getDiscountPackageBean().getMaxPackageNum()));
                if (mBottomBean.getMaxNum() > mBottomBean.getCurrentNum()) {
                    mBottomBean.setDisIncrease(false);
                }
            }
        }
        ((DiscountPackageActivity) getActivity()).updateBottomView(mPackagePosition, mBottomBean);
    }

    /**
     * The address callbacks from ProductSkuView have nothing to do on this screen.
     */
    @Override
    public void showAddress(String region) {

    }

    @Override
    public void showAddressError() {

    }

    // 请求规格数据
    private void loadSkuInfo(DiscountPackageBean.PackageItem item) {
        // The item is stored before any request so that showSkuInfo and onBuyNow know which row
        // started it. An item without specs only becomes pending and sends no request.
        this.mPendingItem = item;
        // Looks up spec data stored locally with LitePal by local item id and takes the region
        // code from the first match.
        List<ProSkuInfoBean> list = DataSupport.where("localItemId = ?", item.getLocalItemId()).find(ProSkuInfoBean.class);
        if (!CollectionUtils.isEmpty(list)) {
            mRegionCode = list.get(0).getRegionCode();
        }

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("CustomerId", SessionManager.getCustomerId());
        paramMap.put("ItemId", item.getLocalItemId());
        paramMap.put("StockType", 0);
        // An empty string is sent when no region code is known.
        paramMap.put("RegionCode", StringUtil.isEmpty(mRegionCode) ? "" : mRegionCode);
        paramMap.put("PackageId", mPackageId);
        // 有sku时才请求规格
        if (item.getIsHasSku() == 1) {
            // 调此方法, 会回调showSkuInfo
            mPresenter.loadSkuInfo(paramMap);
        }
    }

    @Override
    public void showSkuInfo(ProSkuInfoBean skuInfoBean) {
        // Zero stock shows "库存不足" instead of opening the dialog.
        if (skuInfoBean.getStoreCount() != 0) {
            int itemNum = mPendingItem.getItemNum();
            skuInfoBean.setLocalItemId(mPendingItem.getLocalItemId());
            skuInfoBean.setBusinessType(2);
            mSkuDialog.showSkuInfo(skuInfoBean, 1);
            // Preselects the item's current spec text, or an empty string when it has none, along
            // with the package's quantity for that item as a string.
            mSkuDialog.restoreSelection(new StringBuffer(mPendingItem.getSkuInfo() == null ? "" : mPendingItem.getSkuInfo()), itemNum + "");
            mSkuDialog.show();
        } else {
            showSnackbar("库存不足");
        }

    }
}
