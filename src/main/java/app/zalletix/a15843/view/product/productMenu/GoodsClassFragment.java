/*
 * Hosts the goods-category screen. It shows category, brand and supplier tabs according to a
 * cached display mode, swaps child fragments in one content container when a tab is picked, and
 * opens search when the search row is tapped. initWidgets builds the tabs, shows the search row
 * and adds the classification child. Tab picks come back from the GoodsCategoryIndicator through
 * onCategorySelected, which hides every existing child and then shows or lazily adds the chosen
 * one. The bound view fields and tabHelper belong to one inflated view and are released in
 * onViewDestroyed, while the child fragment fields are kept for the fragment's whole life.
 */
package app.zalletix.a15843.view.product.productMenu;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseFragment;
import app.zalletix.a15843.util.BorderStyler;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.classification.classificationandbrands.BrandsFragment;
import app.zalletix.a15843.view.classification.classificationandbrands.ClassificationFragment;
import app.zalletix.a15843.view.product.productSearch.NewProSearchActivity;
import app.zalletix.a15843.view.productList.GoodsCategoryIndicator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

public class GoodsClassFragment extends BaseFragment implements GoodsCategoryIndicator.OnCategorySelectListener {
    private static final String   TAG = GoodsClassFragment.class.getSimpleName();
    @Bind(R.id.fragment_goods_new_brand_indicator_v)
    View                          brandIndicator;
    @Bind(R.id.fragment_goods_new_brand_rl)
    View                          brandIndicatorRl;
    @Bind(R.id.fragment_goods_new_brand_Tv)
    TextView                      brandTv;
    @Bind(R.id.fragment_goods_new_type_rl)
    View                          categoryIndicatorRl;
    @Bind(R.id.fragment_goods_operate_ll)
    View                          operateLl;
    @Bind(R.id.fragment_goods_new_type_Tv)
    TextView                      typeTv;
    @Bind(R.id.fragment_goods_new_type_indicator_v)
    View                          typeIndicator;
    @Bind(R.id.fragment_goods_supplier_rl)
    View                          supplierIndicatorRl;
    @Bind(R.id.fragment_goods_supplier_Tv)
    TextView                      supplierTv;
    @Bind(R.id.fragment_goods_supplier_indicator_v)
    View                          supplierIndicator;
    @Bind(R.id.title_search_btn)
    Button                        searchBtn;
    @Bind(R.id.title_search_rl)
    View                          searchRl;
    @Bind(R.id.goods_search_layout)
    LinearLayout                  mGoodsSearchLayout;
    /**
     * Tied to the views of the current inflation; it is nulled in onViewDestroyed so that
     * setupIndicators builds a fresh one for the next view.
     */
    private GoodsCategoryIndicator tabHelper;
    private ClassificationFragment classificationFragment;
    /**
     * Stays null until the brand tab is first picked.
     */
    private BrandsFragment         brandsFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_class;
    }

    @Override
    protected void onViewInflated(View rootView) {
        // Fills the @Bind fields and the search-row click through GoodsClassFragment$$ViewBinder;
        // everything in initWidgets dereferences these fields.
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        ButterKnife.unbind(this);//需要进行view释放
        // Without this the old helper would keep references to views that ButterKnife has just
        // released.
        tabHelper = null;
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mGoodsSearchLayout, true);
    }

    @Override
    protected void initWidgets() {
        setupIndicators();
        showSearchBar();
        initData();
    }

    @Override
    protected void loadData() {
    }

    private void showSearchBar() {
        // The plain search button is swapped for the search row, which is the view wired to
        // onClick.
        searchBtn.setVisibility(View.GONE);
        searchRl.setVisibility(View.VISIBLE);
        BorderStyler.getInstance().applyOffsetBorder(searchRl, Color.parseColor("#ececec"), 100);
    }

    /**
     * Only the classification child is added up front, so it is what the content area shows first;
     * the FragmentManager applies the commit asynchronously.
     */
    private void initData() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        classificationFragment = new ClassificationFragment();
        ft.add(R.id.fragment_goods_content, classificationFragment);
        ft.commit();
    }

    private void setupIndicators() {
        //根据展示模式显示分类、品牌、供应商标签
        int mode = AppCache.getItemListShowType();
        // Mode 6 shows all three tabs, 3 drops supplier, 5 drops brand, and 2 hides the whole tab
        // row together with its split line; any other value leaves the layout's own visibility.
        switch (mode) {
            case 6:
                operateLl.setVisibility(View.VISIBLE);
                categoryIndicatorRl.setVisibility(View.VISIBLE);
                brandIndicatorRl.setVisibility(View.VISIBLE);
                supplierIndicatorRl.setVisibility(View.VISIBLE);
                break;
            case 3:
                operateLl.setVisibility(View.VISIBLE);
                categoryIndicatorRl.setVisibility(View.VISIBLE);
                brandIndicatorRl.setVisibility(View.VISIBLE);
                supplierIndicatorRl.setVisibility(View.GONE);
                break;
            case 5:
                operateLl.setVisibility(View.VISIBLE);
                categoryIndicatorRl.setVisibility(View.VISIBLE);
                brandIndicatorRl.setVisibility(View.GONE);
                supplierIndicatorRl.setVisibility(View.VISIBLE);
                break;
            case 2:
                operateLl.setVisibility(View.GONE);
                findViewInRoot(R.id.fragment_goods_class_tab_split_line).setVisibility(View.GONE);
                break;
        }
        // Created once per inflated view; the listener is reattached on every call so
        // callbacks reach this instance.
        if (tabHelper == null) {
            tabHelper = new GoodsCategoryIndicator(getActivity(), typeTv, typeIndicator, brandTv, brandIndicator,
                    categoryIndicatorRl, brandIndicatorRl, supplierIndicatorRl, supplierTv, supplierIndicator);
        }
        tabHelper.setListener(this);
    }


    @Override
    public void onCategorySelected(String type) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        hideAllFragments(ft);
        if ("分类".equals(type)) {
            if (classificationFragment != null) {
                ft.show(classificationFragment);
            }
        } else if ("品牌".equals(type)) {
            if (brandsFragment != null) {
                ft.show(brandsFragment);
            } else {
                brandsFragment = new BrandsFragment();
                ft.add(R.id.fragment_goods_content, brandsFragment);
            }
        }
        ft.commit();
    }

    private void hideAllFragments(FragmentTransaction ft) {
        // The null checks are needed because brandsFragment exists only after the first brand
        // pick.
        if (classificationFragment != null) {
            ft.hide(classificationFragment);
        }
        if (brandsFragment != null) {
            ft.hide(brandsFragment);
        }

    }

    @OnClick(R.id.title_search_rl)
    void onClick(View view) {
        // Only the search row is bound to this handler: it records an analytics event, then starts
        // NewProSearchActivity through the base class.
        switch (view.getId()) {
            case R.id.title_search_rl:
                MobclickAgent.onEvent(getActivity(), "goodsSearchEvent");
                startActivityAndFinish(new Intent(getActivity(), NewProSearchActivity.class), false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end use the same page name, so the two calls pair up as one visit.
        StatService.onPageStart(getActivity(), "商品分类");

    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "商品分类");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings again when the fragment itself goes away.
        ButterKnife.unbind(GoodsClassFragment.this);
    }
}
