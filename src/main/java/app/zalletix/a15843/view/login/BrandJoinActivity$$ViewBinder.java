/*
 * Connects the guide-introduction screen's toolbar, logo, text views and join button from the
 * layout to the activity's fields, and sends join-button clicks to onViewClicked without the view
 * argument. unbind nulls all seven fields; the activity triggers it from onDestroy, so the fields
 * must not be read after that.
 */
package app.zalletix.a15843.view.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BrandJoinActivity$$ViewBinder<T extends BrandJoinActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup passes a description naming the field. It is used only in the error raised
        // when the layout lacks that id, so field renames must be mirrored here.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.iv_shopLogo, "field 'ivShopLogo'");
        target.ivShopLogo = finder.castView(view, R.id.iv_shopLogo, "field 'ivShopLogo'");
        view = (View) finder.findRequiredView(source, R.id.tv_guideNick, "field 'tvGuideNick'");
        target.tvGuideNick = finder.castView(view, R.id.tv_guideNick, "field 'tvGuideNick'");
        view = (View) finder.findRequiredView(source, R.id.tv_shopName, "field 'tvShopName'");
        target.tvShopName = finder.castView(view, R.id.tv_shopName, "field 'tvShopName'");
        view = (View) finder.findRequiredView(source, R.id.brand_join_sign_tv, "field 'brandJoinSignTv'");
        target.brandJoinSignTv = finder.castView(view, R.id.brand_join_sign_tv, "field 'brandJoinSignTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_shopIntroduction, "field 'tvShopIntroduction'");
        target.tvShopIntroduction = finder.castView(view, R.id.tv_shopIntroduction, "field 'tvShopIntroduction'");
        view = (View) finder.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
        target.tvJoin = finder.castView(view, R.id.tv_join, "field 'tvJoin'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so two quick taps on the join button do not both reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.ivShopLogo = null;
        target.tvGuideNick = null;
        target.tvShopName = null;
        target.brandJoinSignTv = null;
        target.tvShopIntroduction = null;
        target.tvJoin = null;
    }
}
