/*
 * Looks up the four views the live-show activity needs by resource id, casts each one to its field
 * type and stores it on the activity. unbind sets the same four fields back to null. The field
 * description passed to findRequiredView is what ButterKnife reports when the id is missing from
 * the layout.
 */
package app.zalletix.a15843.view.liveShow.realtime;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.pili.pldroid.player.widget.PLVideoTextureView;

public class LiveShowRealTimeActivity$$ViewBinder<T extends LiveShowRealTimeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each id is used twice: once to find the view and once in castView, which reports the
        // same field name if the view has an unexpected type.
        target.mSurfaceLl = finder.castView((View) finder.findRequiredView(source, R.id.surface_ll, "field 'mSurfaceLl'"), R.id.surface_ll, "field 'mSurfaceLl'");
        target.mTextureView = finder.castView((View) finder.findRequiredView(source, R.id.texture_view, "field 'mTextureView'"), R.id.texture_view, "field 'mTextureView'");
        target.mContainer = finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'mContainer'"), R.id.container, "field 'mContainer'");
        target.mLoadingContainer = finder.castView((View) finder.findRequiredView(source, R.id.loading_container, "field 'mLoadingContainer'"), R.id.loading_container, "field 'mLoadingContainer'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to the views; the activity reaches
        // this through ButterKnife.unbind in onDestroy.
        target.mSurfaceLl = null;
        target.mTextureView = null;
        target.mContainer = null;
        target.mLoadingContainer = null;
    }
}
