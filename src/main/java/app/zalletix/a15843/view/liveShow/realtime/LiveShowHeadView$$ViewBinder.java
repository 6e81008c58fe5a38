/*
 * Binds the four child-view fields of a LiveShowHeadView by resource id and clears them again on
 * unbind. LiveShowHeadView reaches bind through ButterKnife.bind(this) after it inflates its
 * layout, and reaches unbind through ButterKnife.unbind(this).
 */
package app.zalletix.a15843.view.liveShow.realtime;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class LiveShowHeadView$$ViewBinder<T extends LiveShowHeadView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required. If the inflated layout has no view with the id, the finder
        // fails with a message that names the field, so the layout and these ids must stay in
        // step.
        target.mInfoRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.info_rl, "field 'mInfoRl'"), R.id.info_rl, "field 'mInfoRl'");
        target.mPhotoIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.photo_iv, "field 'mPhotoIv'"), R.id.photo_iv, "field 'mPhotoIv'");
        target.mNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'"), R.id.name_tv, "field 'mNameTv'");
        target.mNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.num_tv, "field 'mNumTv'"), R.id.num_tv, "field 'mNumTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the view references. The target must not touch these fields
        // again until bind runs.
        target.mInfoRl = null;
        target.mPhotoIv = null;
        target.mNameTv = null;
        target.mNumTv = null;
    }
}
