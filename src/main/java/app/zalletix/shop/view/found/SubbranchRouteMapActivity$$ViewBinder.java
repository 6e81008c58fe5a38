/*
 * Looks up six views of SubbranchRouteMapActivity by id and stores them in the matching fields. On
 * unbind it clears the same fields, so the activity no longer refers to those views.
 */
package app.zalletix.shop.view.found;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;

public class SubbranchRouteMapActivity$$ViewBinder<T extends SubbranchRouteMapActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: findRequiredView fails with an error naming the quoted field
        // when the id is absent from the source. castView fails the same way when the view is not
        // of the field's type.
        view = (View) finder.findRequiredView(source, R.id.map, "field 'mapView'");
        target.mapView = (MapView) finder.castView(view, R.id.map, "field 'mapView'");
        view = (View) finder.findRequiredView(source, R.id.tv_path, "field 'pathTxt'");
        target.pathTxt = (TextView) finder.castView(view, R.id.tv_path, "field 'pathTxt'");
        view = (View) finder.findRequiredView(source, R.id.tv_distance, "field 'distanceTxt'");
        target.distanceTxt = (TextView) finder.castView(view, R.id.tv_distance, "field 'distanceTxt'");
        view = (View) finder.findRequiredView(source, R.id.list_view_route_line, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.list_view_route_line, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'backImageView'");
        target.backImageView = (ImageView) finder.castView(view, R.id.iv_back, "field 'backImageView'");
        view = (View) finder.findRequiredView(source, R.id.iv_location, "field 'locationImageView'");
        target.locationImageView = (ImageView) finder.castView(view, R.id.iv_location, "field 'locationImageView'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the views and any listeners already set on them
        // are left as they are.
        target.mapView = null;
        target.pathTxt = null;
        target.distanceTxt = null;
        target.mRecyclerView = null;
        target.backImageView = null;
        target.locationImageView = null;
    }
}
