/*
 * Binds the route screen's views into the activity's fields by layout id and clears those fields
 * again on unbind. bind looks up each view with findRequiredView and casts it with castView, and
 * the string passed to both names the target field for error messages. unbind resets the same
 * twelve fields to null.
 */
package app.zalletix.shop.view.found;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;

/**
 * Binder for SubbranchRouteActivity and its subclasses: it writes straight into the activity's
 * package-private fields, so it must live in the same package as the activity.
 */
public class SubbranchRouteActivity$$ViewBinder<T extends app.zalletix.shop.view.found.SubbranchRouteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids makes binding fail with an
   * error naming the field, instead of leaving a null field that would fail later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_location_my, "field 'locationMyTxt'");
    target.locationMyTxt = (TextView) finder.castView(view, R.id.tv_location_my, "field 'locationMyTxt'");
    view = finder.findRequiredView(source, R.id.tv_location_shop, "field 'locationShopTxt'");
    target.locationShopTxt = (TextView) finder.castView(view, R.id.tv_location_shop, "field 'locationShopTxt'");
    view = finder.findRequiredView(source, R.id.iv_exchange, "field 'exchangeImageView'");
    target.exchangeImageView = (ImageView) finder.castView(view, R.id.iv_exchange, "field 'exchangeImageView'");
    view = finder.findRequiredView(source, R.id.tv_bus, "field 'busTxt'");
    target.busTxt = (TextView) finder.castView(view, R.id.tv_bus, "field 'busTxt'");
    view = finder.findRequiredView(source, R.id.iv_tab_select1, "field 'tabSelectImageView1'");
    target.tabSelectImageView1 = (ImageView) finder.castView(view, R.id.iv_tab_select1, "field 'tabSelectImageView1'");
    view = finder.findRequiredView(source, R.id.tv_drive, "field 'driveTxt'");
    target.driveTxt = (TextView) finder.castView(view, R.id.tv_drive, "field 'driveTxt'");
    view = finder.findRequiredView(source, R.id.iv_tab_select2, "field 'tabSelectImageView2'");
    target.tabSelectImageView2 = (ImageView) finder.castView(view, R.id.iv_tab_select2, "field 'tabSelectImageView2'");
    view = finder.findRequiredView(source, R.id.tv_walk, "field 'walkTxt'");
    target.walkTxt = (TextView) finder.castView(view, R.id.tv_walk, "field 'walkTxt'");
    view = finder.findRequiredView(source, R.id.iv_tab_select3, "field 'tabSelectImageView3'");
    target.tabSelectImageView3 = (ImageView) finder.castView(view, R.id.iv_tab_select3, "field 'tabSelectImageView3'");
    // The view under R.id.map is cast to MapView, so the layout must declare that widget type
    // there or the cast fails.
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = (MapView) finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.list_view_shop_route, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.list_view_shop_route, "field 'mRecyclerView'");
  }

  /**
   * Drops each reference so the activity no longer holds the views, covering all twelve fields
   * that bind filled.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.locationMyTxt = null;
    target.locationShopTxt = null;
    target.exchangeImageView = null;
    target.busTxt = null;
    target.tabSelectImageView1 = null;
    target.driveTxt = null;
    target.tabSelectImageView2 = null;
    target.walkTxt = null;
    target.tabSelectImageView3 = null;
    target.mapView = null;
    target.mRecyclerView = null;
  }
}
