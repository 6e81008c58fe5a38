/*
 * Binds a SubbranchMapActivity to its layout. bind looks up the map and root views by id and
 * stores them in the activity's fields. It then gives six controls a click listener that passes
 * the clicked view to the activity's onViewClicked, which tells them apart by id. unbind clears
 * only the two view fields and leaves the listeners on their views.
 */
package app.zalletix.shop.view.found;

import android.view.View;
import android.widget.RelativeLayout;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;

public class SubbranchMapActivity$$ViewBinder<T extends app.zalletix.shop.view.found.SubbranchMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description if the id is absent from the layout, and
    // castView checks that the found view has the field's type before it is stored.
    target.mapView = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.map_view, "field 'mapView'"), R.id.map_view, "field 'mapView'");
    target.rootView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.root_view, "field 'rootView'"), R.id.root_view, "field 'rootView'");
    // One local is reused for all six listener lookups because no field keeps these views.
    View view;
    view = (View) finder.findRequiredView(source, R.id.bus_tv, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six controls share this one handler, so adding a control means adding both a lookup
        // here and a case in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.drive_tv, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.walk_tv, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.location_iv, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.third_map_iv, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared, so the activity stops holding views from a layout it no
    // longer uses.
    target.mapView = null;
    target.rootView = null;
  }
}
