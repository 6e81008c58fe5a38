/*
 * Connects the brand page's views to the activity's fields and click handlers, working as
 * ButterKnife's ViewBinder. bind looks up each view by its resource id in the source and casts it
 * to the field's type. For seven clickable views it also installs a listener that forwards every
 * click to the activity's single onClick(View), which then branches on the view id. unbind clears
 * the same nineteen fields that bind fills, so the activity stops holding its views once it is
 * destroyed. bind must run before any of these fields are read, and unbind only after the views
 * are no longer needed.
 */
package app.zalletix.a15843.view.product.productArea.brand;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.view.widgets.ShoppingCarView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandPrefectureRcyActivity$$ViewBinder<T extends app.zalletix.a15843.view.product.productArea.brand.BrandPrefectureRcyActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the layout has no view with this id, so a missing id stops
        // binding at once. The quoted description names the field in that error message, and
        // castView reports a type mismatch with the same text.
        target.rcvBrand = finder.castView(finder.findRequiredView(source, R.id.rcv_brand, "field 'rcvBrand'"), R.id.rcv_brand, "field 'rcvBrand'");
        target.srlBrand = finder.castView(finder.findRequiredView(source, R.id.srl_brand, "field 'srlBrand'"), R.id.srl_brand, "field 'srlBrand'");
        target.ivBrandBg = finder.castView(finder.findRequiredView(source, R.id.iv_brand_bg, "field 'ivBrandBg'"), R.id.iv_brand_bg, "field 'ivBrandBg'");
        target.ivBrandPic = finder.castView(finder.findRequiredView(source, R.id.iv_brand_pic, "field 'ivBrandPic'"), R.id.iv_brand_pic, "field 'ivBrandPic'");
        target.tvBrandName = finder.castView(finder.findRequiredView(source, R.id.tv_brand_name, "field 'tvBrandName'"), R.id.tv_brand_name, "field 'tvBrandName'");
        target.tvGoodsTotal = finder.castView(finder.findRequiredView(source, R.id.tv_goods_total, "field 'tvGoodsTotal'"), R.id.tv_goods_total, "field 'tvGoodsTotal'");
        target.tvBrandIntro = finder.castView(finder.findRequiredView(source, R.id.tv_brand_intro, "field 'tvBrandIntro'"), R.id.tv_brand_intro, "field 'tvBrandIntro'");
        View view;
        // This view is both stored in a field and given a click listener, so its description names
        // both the field and onClick.
        view = finder.findRequiredView(source, R.id.tv_bran_like, "field 'tvBranLike' and method 'onClick'");
        target.tvBranLike = finder.castView(view, R.id.tv_bran_like, "field 'tvBranLike'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view1;
        view1 = finder.findRequiredView(source, R.id.iv_arrow_down, "field 'ivArrowDown' and method 'onClick'");
        target.ivArrowDown = finder.castView(view1, R.id.iv_arrow_down, "field 'ivArrowDown'");
        ((View) view1).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvTitle and toolbarBrand are looked up here, after the intro and favorite views, but
        // bind finishes before anything reads them, so the order has no effect.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.toolbarBrand = finder.castView(finder.findRequiredView(source, R.id.toolbar_brand, "field 'toolbarBrand'"), R.id.toolbar_brand, "field 'toolbarBrand'");
        target.llBranDetailsTop = finder.castView(finder.findRequiredView(source, R.id.ll_brand_details_top, "field 'llBranDetailsTop'"), R.id.ll_brand_details_top, "field 'llBranDetailsTop'");
        target.ivBrandPriceSort = finder.castView(finder.findRequiredView(source, R.id.ivBrandPriceSort, "field 'ivBrandPriceSort'"), R.id.ivBrandPriceSort, "field 'ivBrandPriceSort'");
        View view2;
        // The category sort button is kept in a field as well as given a listener. The activity
        // highlights it through the field and also uses it to open the filter drawer.
        view2 = finder.findRequiredView(source, R.id.head_search_category_sort_btn, "field 'headSearchCategorySortBtn' and method 'onClick'");
        target.headSearchCategorySortBtn = finder.castView(view2, R.id.head_search_category_sort_btn, "field 'headSearchCategorySortBtn'");
        ((View) view2).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlContainer = finder.castView(finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'"), R.id.rl_container, "field 'rlContainer'");
        target.dlBrand = finder.castView(finder.findRequiredView(source, R.id.dl_brand, "field 'dlBrand'"), R.id.dl_brand, "field 'dlBrand'");
        target.shopCartView = finder.castView(finder.findRequiredView(source, R.id.shop_cart_view, "field 'shopCartView'"), R.id.shop_cart_view, "field 'shopCartView'");
        target.ivSrollTop = finder.castView(finder.findRequiredView(source, R.id.scroll_top_iv, "field 'ivSrollTop'"), R.id.scroll_top_iv, "field 'ivSrollTop'");
        // view2 is bound as a plain View with no cast, because the activity only toggles its
        // visibility.
        target.view2 = finder.findRequiredView(source, R.id.view2, "field 'view2'");
        View view3;
        // The remaining four sort buttons get a listener only and no field. For that reason unbind
        // has nothing to clear for them.
        view3 = finder.findRequiredView(source, R.id.head_search_ordinary_sort_btn, "method 'onClick'");
        ((View) view3).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4;
        view4 = finder.findRequiredView(source, R.id.head_search_like_sort_btn, "method 'onClick'");
        ((View) view4).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view5;
        view5 = finder.findRequiredView(source, R.id.head_search_saling_sort_btn, "method 'onClick'");
        ((View) view5).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view6;
        view6 = finder.findRequiredView(source, R.id.head_search_price_sort_btn, "method 'onClick'");
        ((View) view6).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are set to null. The listeners stay on the views, which are released
        // together with the activity's layout.
        target.rcvBrand = null;
        target.srlBrand = null;
        target.ivBrandBg = null;
        target.ivBrandPic = null;
        target.tvBrandName = null;
        target.tvGoodsTotal = null;
        target.tvBrandIntro = null;
        target.tvBranLike = null;
        target.ivArrowDown = null;
        target.tvTitle = null;
        target.toolbarBrand = null;
        target.llBranDetailsTop = null;
        target.ivBrandPriceSort = null;
        target.headSearchCategorySortBtn = null;
        target.rlContainer = null;
        target.dlBrand = null;
        target.shopCartView = null;
        target.ivSrollTop = null;
        target.view2 = null;
    }
}
