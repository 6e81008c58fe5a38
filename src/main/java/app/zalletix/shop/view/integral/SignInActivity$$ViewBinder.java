/*
 * Binds SignInActivity's toolbar, title text and recycler view for ButterKnife. bind finds each
 * required view by id in the source, casts it and stores it in the target's package-visible field.
 * If a view is missing, the field name is used in the error.
 */
package app.zalletix.shop.view.integral;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

/**
 * 签到ViewBinder
 *
 */
public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mToolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same three fields, so the target stops referencing the views.
        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mRecyclerView = null;
    }
}
