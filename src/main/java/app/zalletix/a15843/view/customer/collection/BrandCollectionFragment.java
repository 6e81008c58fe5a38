/*
 * Shows the signed-in customer's favourited brands as a paged list with pull-to-refresh and
 * load-more. A refresh from loadData, a matching EventRefreshBean or a pull calls
 * loadBrands(true), which resets pageIndex to 1. Load-more calls loadBrands(false), which requests
 * the next page. Each response is parsed from the brandFavorList result field and passed to
 * showBrands, which replaces or appends rows and closes the refresh and load-more states.
 * pageIndex is shared by these calls and advances only when a page returns list data, and tapping
 * a row passes that brand to BrandPrefectureRcyActivity.
 */
package app.zalletix.a15843.view.customer.collection;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseFragment;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.customer.EventRefreshBean;
import app.zalletix.a15843.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.a15843.view.customizedView.loadmore.LoadMoreView;
import app.zalletix.a15843.view.product.productArea.brand.BrandPrefectureRcyActivity;

import butterknife.Bind;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.LogUtil;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandCollectionFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private BrandAdapter adapter;

    /**
     * Next page to request, counted from 1. It is reset on refresh and incremented after each page
     * that returns a non-empty list string. So after a refresh and one load-more it holds 3.
     */
    private int pageIndex = 1;
    /**
     * Rows requested per page; it is also handed to updateLoadMoreState together with the server
     * total.
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recyclerview;
    }

    /**
     * Pairs with the register call in initWidgets. Without it, onEvent could still call
     * autoRefresh after the view and its bound fields are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //注销注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * 异步加载数据
     */
    @Override
    protected void loadData() {
        // Only starts the refresh indicator; the request itself is sent by the OnRefreshListener
        // set in initList.
        mRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRefreshBean bean) {
        LogUtil.debug("EventRefreshBean:" + bean.isRefreshDynamicCollection());
        // Only events flagged for the brand list reload it.
        if (bean.isRefreshBrandCollection()) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * initEmptyView must run after initList, because it uses the adapter that initList creates.
     */
    @Override
    protected void initWidgets() {
        //注册EventBus
        EventBus.getDefault().register(this);
        initList();
        //空数据提示
        initEmptyView();
    }


    private void initList() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadBrands(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        //数据
        adapter = new BrandAdapter(null);

        // The adapter starts with no rows; rows only arrive through showBrands.
        mRecyclerView.setAdapter(adapter);

        adapter.openLoadAnimation();
        //加载监听
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is switched off while a page loads, so a refresh cannot reset
                // pageIndex in the middle of the request. showBrands and onResult switch it back
                // on.
                mRefreshLayout.setEnableRefresh(false);
                loadBrands(false);
            }
        }, mRecyclerView);
        //点击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the typed item from the fragment's adapter field rather than from the
                // listener's raw parameter.
                GoodsAllBrandBean item = BrandCollectionFragment.this.adapter.getItem(position);

                Intent intent = new Intent(getActivity(), BrandPrefectureRcyActivity.class);
                intent.putExtra("isBrand", "brand");
                // Brand id and store id come as strings and are passed to the next screen as ints
                // parsed by IntParser.
                intent.putExtra("CURRENT_BRAND_ID", IntParser.parse(item.getBrandId()));
                intent.putExtra("CURRENT_BRAND_STOREID", IntParser.parse(SessionManager.currentUser.getStoreId()));
                startActivityAndFinish(intent, false);
            }
        });
    }

    private void initEmptyView() {
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_view_custom_default, null);
        emptyView.setBackgroundResource(R.color.white);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        textView.setText("暂无收藏的品牌哦");
        imageView.setImageResource(R.drawable.empty_image_brand);
        adapter.setEmptyView(emptyView);
        // The empty view is registered but kept hidden until showBrands turns it on. This stops
        // the placeholder from showing before the first load has answered.
        adapter.isUseEmpty(false);
    }


    /**
     * Does nothing without a valid user, so the refresh indicator started by autoRefresh() is not stopped
     * here.
     */
    private void loadBrands(final boolean isRefresh) {
        if (!SessionManager.isUserValid()) {
            return;
        }
        // A refresh restarts at page 1 and relies on the pull indicator; load-more shows the
        // fragment's loading indicator instead.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            showLoading();
        }
        // Customer id and paging values are sent as strings built by concatenation, so page 2 is
        // sent as "2".
        EasySupportApi.getInstance().getBrandFavorList(SessionManager.getCustomerId() + "", pageIndex + "", pageSize + "", new NetworkRequest(activity, false, false) {
            @Override
            public void onFinish(int requestCode) {

            }

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // hideLoading runs before the lifecycle check, so the loading indicator is cleared
                // even when the fragment is already gone.
                hideLoading();
                // Stops here if the host activity is gone or the bound views were cleared by
                // unbind.
                if (getActivity() == null || getActivity().isDestroyed() || mRefreshLayout == null) {
                    return;
                }

                if (response == null || StringUtil.isEmpty(response.getResult())) {
                    // Without a response there is no total; it is unused for an empty list.
                    showBrands(isRefresh, null, response == null ? 0 : response.getTotal());
                    return;
                }

                // The page of favourites is a JSON array string stored under brandFavorList inside
                // the result.
                String brandFavorList = response.getResultString("brandFavorList");

                if (StringUtil.isEmpty(brandFavorList)) {
                    showBrands(isRefresh, null, response.getTotal());
                    return;
                }

                // Advanced before parsing and only for a non-empty list string, so the next
                // load-more asks for the following page.
                pageIndex++;
                List<GoodsAllBrandBean> beanList = JsonHelper.getInstance().fromJsonList(brandFavorList, GoodsAllBrandBean.class);
                showBrands(isRefresh, beanList, response.getTotal());

            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                hideLoading();

                if (getActivity() == null || getActivity().isDestroyed() || mRefreshLayout == null) {
                    return;
                }

                // Once past the guard, this shows the server message and marks a load-more as
                // failed so the adapter footer shows its failure state. It then re-enables and
                // ends the refresh, so the list is not left stuck.
                showSnackbar(response.getMessage());
                if (!isRefresh) {
                    adapter.loadMoreFail();
                }

                mRefreshLayout.setEnableRefresh(true);
                mRefreshLayout.finishRefresh();
            }
        });
    }

    private void showBrands(boolean isRefresh, List<GoodsAllBrandBean> beanList, int total) {
        // From the first result on, an empty list shows the empty view prepared in initEmptyView.
        adapter.isUseEmpty(true);

        // Ends the refresh indicator and re-enables the pull that load-more disabled, whichever
        // path reached here.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        if (CollectionUtils.isEmpty(beanList)) {
            // An empty load-more page ends load-more.
            if (isRefresh) adapter.setNewData(null);
            else adapter.loadMoreEnd();
        } else {
            // A refresh replaces the rows and load-more appends them. Only when rows arrived are
            // the total and pageSize given to updateLoadMoreState.
            if (isRefresh) {
                adapter.setNewData(beanList);
            } else {
                adapter.addData(beanList);
            }

            // 加载更多
            updateLoadMoreState(isRefresh, adapter, total, pageSize);
        }
    }

    /**
     * Binds each favourite brand to item_like_brand: a circular logo with a placeholder, the brand
     * name, and a product count.
     */
    private class BrandAdapter extends BaseQuickAdapter<GoodsAllBrandBean, BaseViewHolder> {

        public BrandAdapter(@Nullable List<GoodsAllBrandBean> data) {
            super(R.layout.item_like_brand, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsAllBrandBean item) {
            bindBrand(helper, item);
        }

        protected void bindBrand(BaseViewHolder helper, GoodsAllBrandBean item) {
            ImageView logoRiv = helper.getView(R.id.item_like_bran_logo_riv);
            ImageLoader.getInstance().loadCircleWithPlaceholder(item.getBrandLogo(), R.drawable.list_loading_goods2, logoRiv);
            StringUtil.setText((TextView) helper.getView(R.id.item_like_bran_title_tv), item.getBrandName());

            TextView subtitleTv = helper.getView(R.id.item_like_bran_subtitle_tv);
            // The subtitle is set only when a count is present. The count is drawn in main_color
            // between the two fixed text pieces.
            if(!StringUtil.isEmpty(item.getTotalItemNum())){
                CharSequence spannableString = new SpanUtils().append("共")
                        .append(item.getTotalItemNum()).setForegroundColor(ContextCompat.getColor(mContext, R.color.main_color))
                        .append("件商品").create();
                subtitleTv.setText(spannableString);
            }

        }
    }
}
