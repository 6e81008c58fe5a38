/*
 * Binds the views of a ProDetailBrandInfoUI to its fields and sends taps on its two row layouts to
 * its onClick. bind looks up each id in the source, casts it and stores it on the target. The two
 * clickable rows also get a debouncing listener that passes the tapped view on. unbind clears
 * every field that bind set, so the fields are usable only between the two calls.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * function: ProDetailBrandInfoUI 的 ViewBinder
 */
public class ProDetailBrandInfoUI$$ViewBinder<T extends ProDetailBrandInfoUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup uses findRequiredView, so a layout that lacks one of these ids fails during
        // bind instead of leaving a null field; the quoted text names the field in that error.
        target.brandLogoIv = finder.castView((View) finder.findRequiredView(source, R.id.brand_logo_iv, "field 'brandLogoIv'"), R.id.brand_logo_iv, "field 'brandLogoIv'");
        target.brandNameTv = finder.castView((View) finder.findRequiredView(source, R.id.brand_name_tv, "field 'brandNameTv'"), R.id.brand_name_tv, "field 'brandNameTv'");
        target.brandProCountTv = finder.castView((View) finder.findRequiredView(source, R.id.brand_pro_count_tv, "field 'brandProCountTv'"), R.id.brand_pro_count_tv, "field 'brandProCountTv'");
        View view;
        // One View reference is both stored in the field and given the listener, so the field and
        // the click source are always the same view.
        view = (View) finder.findRequiredView(source, R.id.brand_info_rl, "field 'brandInfoRl' and method 'onClick'");
        target.brandInfoRl = finder.castView(view, R.id.brand_info_rl, "field 'brandInfoRl'");
        // Passing the tapped view on lets target.onClick tell the two rows apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.supplierIcon = finder.castView((View) finder.findRequiredView(source, R.id.supplier_icon, "field 'supplierIcon'"), R.id.supplier_icon, "field 'supplierIcon'");
        target.productProvideTv = finder.castView((View) finder.findRequiredView(source, R.id.product_provide_tv, "field 'productProvideTv'"), R.id.product_provide_tv, "field 'productProvideTv'");
        view = (View) finder.findRequiredView(source, R.id.product_supplier_rl, "field 'productSupplierRl' and method 'onClick'");
        target.productSupplierRl = finder.castView(view, R.id.product_supplier_rl, "field 'productSupplierRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // All seven fields are nulled here, so anything that reads them after unbind finds null.
        target.brandLogoIv = null;
        target.brandNameTv = null;
        target.brandProCountTv = null;
        target.brandInfoRl = null;
        target.supplierIcon = null;
        target.productProvideTv = null;
        target.productSupplierRl = null;
    }
}
