/*
 * Connects each field of a SelfPickUpRecyAdapter.ViewHolder to its view in the inflated row, and
 * clears those fields again. bind looks up every id with findRequiredView, casts the view to the
 * field's type and stores it on the holder. It also hooks the phone, distance and whole-row views
 * to the holder's onViewClicked. unbind sets the same ten fields back to null.
 */
package app.zalletix.a15843.view.logistics;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SelfPickUpRecyAdapter$ViewHolder$$ViewBinder<T extends SelfPickUpRecyAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted text names the field, and the method when one is wired, in the error
     * findRequiredView raises if the row layout lacks that id. A layout without the id therefore
     * fails when the holder is created, not later as a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_jian, "field 'tvJian'");
        target.tvJian = finder.castView(view, R.id.tv_jian, "field 'tvJian'");
        view = finder.findRequiredView(source, R.id.self_title, "field 'tvSelfTitle'");
        target.tvSelfTitle = finder.castView(view, R.id.self_title, "field 'tvSelfTitle'");
        view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
        target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
        view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
        target.tvShopAddress = finder.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'");
        view = finder.findRequiredView(source, R.id.tv_shop_tel, "field 'tvShopTel' and method 'onViewClicked'");
        target.tvShopTel = finder.castView(view, R.id.tv_shop_tel, "field 'tvShopTel'");
        // DebouncingOnClickListener filters rapid repeat taps and then passes the tapped view on.
        // onViewClicked tells the three clickable views apart by id, so all three can share one
        // target method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_shop_distance, "field 'tvShopDistance' and method 'onViewClicked'");
        target.tvShopDistance = finder.castView(view, R.id.tv_shop_distance, "field 'tvShopDistance'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_main, "field 'layout' and method 'onViewClicked'");
        target.layout = finder.castView(view, R.id.layout_main, "field 'layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.line_top, "field 'vLineTop'");
        // The two line views are stored without castView because those fields are declared as
        // plain View.
        target.vLineTop = view;
        view = finder.findRequiredView(source, R.id.line_bottom, "field 'vLineBottom'");
        target.vLineBottom = view;
        view = finder.findRequiredView(source, R.id.rlyt_main, "field 'mainRlyt'");
        target.mainRlyt = finder.castView(view, R.id.rlyt_main, "field 'mainRlyt'");
    }

    /**
     * Nulling the fields drops the holder's references to the row's views, so any use of a field
     * after this sees null.
     */
    @Override public void unbind(T target) {
        target.tvJian = null;
        target.tvSelfTitle = null;
        target.tvShopName = null;
        target.tvShopAddress = null;
        target.tvShopTel = null;
        target.tvShopDistance = null;
        target.layout = null;
        target.vLineTop = null;
        target.vLineBottom = null;
        target.mainRlyt = null;
    }
}
