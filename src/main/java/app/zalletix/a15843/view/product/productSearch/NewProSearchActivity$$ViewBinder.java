/*
 * Binds the search screen's layout views to the activity's fields and routes clicks on six of them
 * to the activity's onViewClick. bind resolves each view by id from the source, checks its type,
 * stores it in the matching field and attaches debounced click listeners. unbind later resets
 * every one of those fields to null. bind has to run after the activity's layout is in place,
 * because every lookup is required and a missing view stops binding at that point.
 */
package app.zalletix.a15843.view.product.productSearch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.productList.TagFlowLayout;
import app.zalletix.shop.view.widgets.ShoppingCarView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.customView.ClearEditText;

/**
 * The type parameter lets the same binder fill any subclass of NewProSearchActivity, because it
 * only writes fields and calls onViewClick declared on that class.
 */
public class NewProSearchActivity$$ViewBinder<T extends NewProSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the source. castView then fails, naming the same field, when the found view is not a
        // LinearLayout. A broken layout therefore surfaces at bind time rather than as a later
        // null or cast error.
        target.llSearch = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
        target.titleSearchFocusCet = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.title_search_focus_cet, "field 'titleSearchFocusCet'"), R.id.title_search_focus_cet, "field 'titleSearchFocusCet'");
        target.titleSearchCet = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.title_search_cet, "field 'titleSearchCet'"), R.id.title_search_cet, "field 'titleSearchCet'");
        target.ivShopCategory = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_shop_category, "field 'ivShopCategory'"), R.id.iv_shop_category, "field 'ivShopCategory'");
        // Views that also take a click handler are first held in a local, so the same instance
        // gets both the field and the listener. The description names both the field and the
        // method, so an error for a missing view reports both uses.
        View cancelButton = (View) finder.findRequiredView(source, R.id.title_search_cancel_tv, "field 'titleSearchCancelTv' and method 'onViewClick'");
        target.titleSearchCancelTv = (TextView) finder.castView(cancelButton, R.id.title_search_cancel_tv, "field 'titleSearchCancelTv'");
        // The debouncing listener drops repeated clicks that arrive before the first one has been
        // handled, so a fast double tap on cancel reaches onViewClick only once.
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Every plain field follows the same find-then-cast pattern. Binding is in layout order,
        // and an error on any id stops the fields after it from being set.
        target.hotTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hot_tv, "field 'hotTv'"), R.id.hot_tv, "field 'hotTv'");
        target.searchFlowLayout = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.search_flow_layout, "field 'searchFlowLayout'"), R.id.search_flow_layout, "field 'searchFlowLayout'");
        target.searchTagTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_tag_tv, "field 'searchTagTv'"), R.id.search_tag_tv, "field 'searchTagTv'");
        target.rcvSearchRecord = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcv_search_record, "field 'rcvSearchRecord'"), R.id.rcv_search_record, "field 'rcvSearchRecord'");
        target.searchScrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.search_scrollView, "field 'searchScrollView'"), R.id.search_scrollView, "field 'searchScrollView'");
        View ordinarySortButton = (View) finder.findRequiredView(source, R.id.head_search_ordinary_sort_btn, "field 'headSearchOrdinarySortBtn' and method 'onViewClick'");
        target.headSearchOrdinarySortBtn = (TextView) finder.castView(ordinarySortButton, R.id.head_search_ordinary_sort_btn, "field 'headSearchOrdinarySortBtn'");
        // The four sort buttons share onViewClick, which tells them apart by view id. The listener
        // always passes the tapped view through unchanged.
        ordinarySortButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View salingSortButton = (View) finder.findRequiredView(source, R.id.head_search_saling_sort_btn, "field 'headSearchSalingSortBtn' and method 'onViewClick'");
        target.headSearchSalingSortBtn = (TextView) finder.castView(salingSortButton, R.id.head_search_saling_sort_btn, "field 'headSearchSalingSortBtn'");
        salingSortButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View likeSortButton = (View) finder.findRequiredView(source, R.id.head_search_like_sort_btn, "field 'headSearchLikeSortBtn' and method 'onViewClick'");
        target.headSearchLikeSortBtn = (TextView) finder.castView(likeSortButton, R.id.head_search_like_sort_btn, "field 'headSearchLikeSortBtn'");
        likeSortButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View priceSortButton = (View) finder.findRequiredView(source, R.id.head_search_price_sort_btn, "field 'headSearchPriceSortBtn' and method 'onViewClick'");
        target.headSearchPriceSortBtn = (TextView) finder.castView(priceSortButton, R.id.head_search_price_sort_btn, "field 'headSearchPriceSortBtn'");
        priceSortButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The price sort icon is bound without a listener. Only the price button's click changes
        // its image.
        target.ivBrandPriceSort = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivBrandPriceSort, "field 'ivBrandPriceSort'"), R.id.ivBrandPriceSort, "field 'ivBrandPriceSort'");
        // The category sort button is bound but has no click handler. The activity hides it during
        // setup.
        target.headSearchCategorySortBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.head_search_category_sort_btn, "field 'headSearchCategorySortBtn'"), R.id.head_search_category_sort_btn, "field 'headSearchCategorySortBtn'");
        target.headSearchSortTypeLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.head_search_sort_type_ll, "field 'headSearchSortTypeLl'"), R.id.head_search_sort_type_ll, "field 'headSearchSortTypeLl'");
        target.llBrandDetailsTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_brand_details_top, "field 'llBrandDetailsTop'"), R.id.ll_brand_details_top, "field 'llBrandDetailsTop'");
        target.rcvSearch = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcv_search, "field 'rcvSearch'"), R.id.rcv_search, "field 'rcvSearch'");
        target.srlSearch = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srl_search, "field 'srlSearch'"), R.id.srl_search, "field 'srlSearch'");
        target.scrollTopIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_top_iv, "field 'scrollTopIv'"), R.id.scroll_top_iv, "field 'scrollTopIv'");
        target.shopCartView = (ShoppingCarView) finder.castView((View) finder.findRequiredView(source, R.id.shop_cart_view, "field 'shopCartView'"), R.id.shop_cart_view, "field 'shopCartView'");
        // The clear-history button is the sixth and last view here that routes to onViewClick,
        // matching the six ids in the activity's @OnClick list.
        View clearRecordButton = (View) finder.findRequiredView(source, R.id.tv_clear_record, "field 'tvClearRecord' and method 'onViewClick'");
        target.tvClearRecord = (TextView) finder.castView(clearRecordButton, R.id.tv_clear_record, "field 'tvClearRecord'");
        clearRecordButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // view2 is stored as a plain View with no castView, so any view type with this id is
        // accepted.
        target.view2 = (View) finder.findRequiredView(source, R.id.view2, "field 'view2'");
    }

    /**
     * Resets all 24 fields set in bind. The click listeners attached in bind stay on their views;
     * only the activity's references are dropped.
     */
    @Override
    public void unbind(T target) {
        target.llSearch = null;
        target.titleSearchFocusCet = null;
        target.titleSearchCet = null;
        target.ivShopCategory = null;
        target.titleSearchCancelTv = null;
        target.hotTv = null;
        target.searchFlowLayout = null;
        target.searchTagTv = null;
        target.rcvSearchRecord = null;
        target.searchScrollView = null;
        target.headSearchOrdinarySortBtn = null;
        target.headSearchSalingSortBtn = null;
        target.headSearchLikeSortBtn = null;
        target.headSearchPriceSortBtn = null;
        target.ivBrandPriceSort = null;
        target.headSearchCategorySortBtn = null;
        target.headSearchSortTypeLl = null;
        target.llBrandDetailsTop = null;
        target.rcvSearch = null;
        target.srlSearch = null;
        target.scrollTopIv = null;
        target.shopCartView = null;
        target.tvClearRecord = null;
        target.view2 = null;
    }
}
