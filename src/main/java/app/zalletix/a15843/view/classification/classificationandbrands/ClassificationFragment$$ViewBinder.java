/*
 * Binds ClassificationFragment's left and right recycler views by id from the inflated layout and
 * clears them on unbind. findRequiredView throws when an id is missing and castView checks the
 * view type, so a layout without either list fails at bind time.
 */
package app.zalletix.a15843.view.classification.classificationandbrands;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class ClassificationFragment$$ViewBinder<T extends ClassificationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(
            ButterKnife.Finder finder,
            final T target,
            Object source) {
        target.mRvLeft = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.classification_brand_left_rv, "field 'mRvLeft'"), R.id.classification_brand_left_rv, "field 'mRvLeft'"));
        target.mRvRight = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.classification_brand_right_rv, "field 'mRvRight'"), R.id.classification_brand_right_rv, "field 'mRvRight'"));
    }

    @Override
    public void unbind(T target) {
        // After unbind both lists are null and must not be used until bound again.
        target.mRvLeft = null;
        target.mRvRight = null;
    }
}
