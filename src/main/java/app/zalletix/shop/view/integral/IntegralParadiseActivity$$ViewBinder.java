/*
 * Injects the activity's right-hand toolbar TextView and its Toolbar by id, and nulls both on
 * unbind. A missing id, or a view of another type, throws during bind with the field name in the
 * message.
 */
package app.zalletix.shop.view.integral;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class IntegralParadiseActivity$$ViewBinder<T extends IntegralParadiseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbarRightTv =(TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv'"), R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
        target.mToolbar = (Toolbar) finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbarRightTv = null;
        target.mToolbar = null;
    }
}
