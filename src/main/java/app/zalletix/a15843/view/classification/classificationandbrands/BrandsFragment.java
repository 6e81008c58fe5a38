/*
 * Shows brand classes in a four-column grid with pull-to-refresh and paging. Loading starts with
 * an auto refresh; both the refresh listener and the load-more listener call requestData, which
 * asks the presenter for a page, and the presenter answers through showBrands or
 * onBrandsLoadFailed. showBrands flattens each brand class into a heading row followed by its
 * brands, replacing the list on refresh and appending on later pages, and keeps loadedCount to
 * decide when paging stops. Tapping a brand opens its brand page; tapping a "more" cell or the
 * header opens the all-brands screen.
 */
package app.zalletix.a15843.view.classification.classificationandbrands;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.productList.GoodsBrandEntity;
import app.zalletix.a15843.model.javabean.productList.GoodsBrandResponse;
import app.zalletix.shop.utils.EmptyViewHelper;
import app.zalletix.a15843.view.customizedView.loadmore.LoadMoreView;
import app.zalletix.a15843.view.product.productArea.allbrands.AllBrandsActivity;
import app.zalletix.a15843.view.product.productArea.brand.BrandPrefectureRcyActivity;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.ArrayList;
import java.util.List;

public class BrandsFragment extends BaseMvpFragment implements BrandsContract.BrandsView {
    @LayoutRes
    private static final int FRAGMENT_LAYOUT = R.layout.fragment_brands_in_classification;
    @LayoutRes
    private static final int HEAD_LAYOUT = R.layout.head_brand_in_classification;

    /**
     * Grid column count; a brand cell spans one column and any other row spans all of them, so
     * each heading takes a full line.
     */
    private static final int SPAN_COUNT = 4;

    private BrandsAdapter adapter;
    @Bind(R.id.brands_srl)
    SmartRefreshLayout mSmartRefreshLayout;

    @Bind(R.id.brands_rv)
    RecyclerView mRecyclerView;
    /**
     * Running count of brand classes, not brands, received since the last refresh; compared with
     * the response total to end paging.
     */
    private int loadedCount;

    @Override
    @NonNull
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void initFragment() {
        initRefreshLayout();
        // 初始化
        initRecyclerView();
    }

    private void initRefreshLayout() {
        mSmartRefreshLayout.setEnableHeaderTranslationContent(false);
        // With auto load more on, reaching the list end asks for the next page without a pull.
        mSmartRefreshLayout.setEnableAutoLoadmore(true);
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // A refresh asks for the first page again, and showBrands then replaces the whole
                // list.
                requestData(true);
            }
        });
    }

    /**
     * The presenter is cast to IntegralApplyStoreAdapter, the type buildPresenter returns;
     * changing createPresenter's return type breaks this cast at runtime.
     */
    private void requestData(boolean isRefresh) {
        ((IntegralApplyStoreAdapter) getPresenter()).loadBrands(isRefresh);
    }

    private void initRecyclerView() {
        //初始化并设置LayoutManager
        final GridLayoutManager manager = new GridLayoutManager(activity, SPAN_COUNT);
        mRecyclerView.setLayoutManager(manager);
        //设置固定大小
        mRecyclerView.setHasFixedSize(true);
        //创建适配器并设置item点击事件
        adapter = new BrandsAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onBrandClick(position);
            }
        });
        //设置加载更多监听事件
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(false);
            }
        }, mRecyclerView);
        //根据是否是标签设置SpanSize
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // The position indexes adapter.getData(); a brand row returns 1, so four brands
                // share a line, while a heading returns SPAN_COUNT (4) and fills one by itself.
                return BrandItemType.TYPE_BRAND == ((GoodsBrandEntity) adapter.getData().get(position)).getItemType() ?
                        1 : SPAN_COUNT;
            }
        });

        //创建并设置头部
        adapter.addHeaderView(createHeaderView());

        //创建空View
        EmptyViewHelper emptyViewHelper = new EmptyViewHelper(getContext()).setImage(R.drawable.empty_image_product_list)
                .setTitle(getContext().getResources().getString(R.string.no_related_goods_tips));
        //设置Item空隙
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // All four offsets are zero, so grid cells sit edge to edge with no gap.
                outRect.bottom = 0;
                outRect.top = 0;
                outRect.left = 0;
                outRect.right = 0;
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        //设置空布局View
        adapter.setEmptyView(emptyViewHelper.getRootView());
        // The empty view stays off until the first response or failure turns it on, so an empty
        // list does not show the no-goods page while the first load runs.
        adapter.isUseEmpty(false);

        //设置加载更多布局
        LoadMoreView loadMoreView = new LoadMoreView();
        adapter.setLoadMoreView(loadMoreView);
        //设置适配器
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 品牌点击跳转
     */
    private void onBrandClick(int position) {
        GoodsBrandEntity brand = (GoodsBrandEntity) adapter.getData().get(position);
        // Only rows whose item type is the brand type open a screen; heading rows do nothing.
        if (BrandItemType.TYPE_BRAND == brand.getItemType()) {
            //更多跳转所有分类
            if (brand.isMore()) {
                Intent intent = new Intent(getActivity(), AllBrandsActivity.class);
                // The all-brands screen gets the brand class id and class name under these two
                // keys.
                intent.putExtra("BrandClassId", brand.getBrandClassId());
                intent.putExtra("BrandName", brand.getBrandClassName());
                startActivityAndFinish(intent, false);
                //直接跳转单个品牌
            } else {
                Intent intent = new Intent(getActivity(), BrandPrefectureRcyActivity.class);
                intent.putExtra("isBrand", "brand");
                // The brand id and the store id are strings, parsed to ints with IntParser before
                // they are passed on.
                intent.putExtra("CURRENT_BRAND_ID", IntParser.toInt(brand.getBrandId()));
                // Reads the store id from SessionManager.currentUser, so a current user must be
                // set when a brand is tapped.
                intent.putExtra("CURRENT_BRAND_STOREID", IntParser.toInt(SessionManager.currentUser.getStoreId()));
                startActivityAndFinish(intent, false);
            }
        }
    }

    private View createHeaderView() {
        // Inflated without a parent, so layout parameters on the header layout's root are not
        // applied.
        View headerView = LayoutInflater.from(activity).inflate(HEAD_LAYOUT, null);
        headerView.findViewById(R.id.brand_head_cl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header opens the all-brands screen with no class id or name, unlike the
                // "more" cell.
                startActivity(new Intent(getActivity(), AllBrandsActivity.class));
            }
        });
        return headerView;
    }

    @NonNull
    public IntegralApplyStoreAdapter buildPresenter() {
        // Returns the presenter that requestData and showBrands later cast getPresenter() back to.
        return new IntegralApplyStoreAdapter(activity);
    }

    @Override
    protected int getLayoutId() {
        return FRAGMENT_LAYOUT;
    }

    @Override
    protected void loadData() {
        // autoRefresh fires the refresh listener, so the first page is requested through
        // requestData(true).
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void showBrands(GoodsBrandResponse response, boolean isRefresh) {
        // Success and failure both stop the refresh spinner and let the empty view show from now
        // on.
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);

        if (isResponseValid(response)) {
            // Brand names show only when the flag is exactly "1"; any other value, null included,
            // hides them.
            boolean shouldShowTitle = "1".equals(response.getIsShowBrandName());
            adapter.setShowTitle(shouldShowTitle);

            int totalCount = response.getTotal();
            List<GoodsBrandResponse.GoodsBrandTagBean> goodsBrandTagBeans = response.getBrandClassList();
            List<GoodsBrandEntity> entities = convertToEntities(goodsBrandTagBeans);

            if (isRefresh) {
                // On refresh the count restarts from this page's class count instead of adding to
                // the old one.
                loadedCount = goodsBrandTagBeans.size();
                adapter.setNewData(entities);
            } else {
                loadedCount += goodsBrandTagBeans.size();
                adapter.addData(entities);
            }
            // The page size comes from the presenter, so paging ends by the same size used for the
            // request.
            updateLoadMore(isRefresh, loadedCount, totalCount, ((IntegralApplyStoreAdapter) getPresenter()).getPageSize());
        } else {
            // An invalid response clears the whole list and resets the count, whether it answered
            // a refresh or a later page.
            loadedCount = 0;
            adapter.setNewData(new ArrayList<GoodsBrandEntity>());
        }
    }

    /**
     * On refresh, paging ends at once when the total fits in one page, e.g. total 8 with page size
     * 10; with total 25 nothing is called and load more stays open. On a later page, 20 loaded of
     * 25 completes this load and waits for more, while 30 of 25 ends paging.
     */
    protected void updateLoadMore(boolean isRefresh, int loadedCount, int totalCount, int pageSize) {
        if (isRefresh) {
            if (totalCount <= pageSize) {
                adapter.loadMoreEnd();
            }
        } else if (loadedCount >= totalCount) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @android.support.annotation.CheckResult
    private List<GoodsBrandEntity> convertToEntities(List<GoodsBrandResponse.GoodsBrandTagBean> goodsBrandTagBeans) {
        // Example: a class with brands A, B, C and isShowMore "1" yields heading, A, B, more cell;
        // a class with a null or empty brand list yields no rows. The brand entities added are the
        // ones held in the response lists.
        List<GoodsBrandEntity> entities = new ArrayList<>();
        final int count = goodsBrandTagBeans.size();

        for (int i = 0; i < count; i++) {
            List<GoodsBrandEntity> goodsBrandEntities = goodsBrandTagBeans.get(i).getBrandList();

            if (CollectionUtils.isEmpty(goodsBrandEntities)) {
                continue;
            }

            String brandTitle = goodsBrandTagBeans.get(i).getBrandClassName();
            String brandClassId = goodsBrandTagBeans.get(i).getBrandClassId();
            boolean isMoreBrand = "1".equals(goodsBrandTagBeans.get(i).getIsShowMore());

            GoodsBrandEntity head = new GoodsBrandEntity();
            // Only the heading's item type is set here; brand rows keep the item type they arrived
            // with.
            head.setItemType(BrandItemType.TYPE_HEAD);
            head.setBrandClassName(brandTitle);

            entities.add(head);
            entities.addAll(goodsBrandEntities);

            if (isMoreBrand) {
                // The class's last brand is dropped so the more cell takes its place and the class
                // keeps the same number of rows.
                entities.remove(entities.size() - 1);
                GoodsBrandEntity moreBrand = new GoodsBrandEntity();
                moreBrand.setMore(true);
                moreBrand.setBrandClassName(brandTitle);
                moreBrand.setBrandClassId(brandClassId);
                entities.add(moreBrand);
            }
        }
        return entities;
    }

    private boolean isResponseValid(GoodsBrandResponse response) {
        // A null response, an empty class list, or classes that all lack brands count as invalid,
        // and showBrands then clears the list.
        if (response == null) {
            return false;
        }

        List<GoodsBrandResponse.GoodsBrandTagBean> goodsBrandTagBeans = response.getBrandClassList();
        if (CollectionUtils.isEmpty(goodsBrandTagBeans)) {
            return false;
        }

        final int count = goodsBrandTagBeans.size();
        for (int i = 0; i < count; i++) {
            // One brand class with brands makes the response valid; classes with an empty brand
            // list are skipped when the entities are built.
            if (!CollectionUtils.isEmpty(goodsBrandTagBeans.get(i).getBrandList())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onBrandsLoadFailed() {
        // Leaves the current list and loadedCount unchanged; only the spinner stops and the empty
        // view is allowed.
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
    }
}
