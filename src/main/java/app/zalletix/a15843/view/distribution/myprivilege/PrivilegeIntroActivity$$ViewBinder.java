/*
 * Connects PrivilegeIntroActivity's four view fields to views in its layout. bind looks up each
 * id, fails if one is missing, and casts the view to the field's type. unbind sets the fields back
 * to null so the activity no longer holds those views.
 */
package app.zalletix.a15843.view.distribution.myprivilege;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class PrivilegeIntroActivity$$ViewBinder<T extends PrivilegeIntroActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error ButterKnife raises when this id is absent
        // from the layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.my_privilege_intro_level_name_tv, "field 'mTvLevelName'");
        target.mTvLevelName = finder.castView(view, R.id.my_privilege_intro_level_name_tv, "field 'mTvLevelName'");
        view = finder.findRequiredView(source, R.id.my_privilege_intro_title_tv, "field 'mTvPrivilegeTitle'");
        target.mTvPrivilegeTitle = finder.castView(view, R.id.my_privilege_intro_title_tv, "field 'mTvPrivilegeTitle'");
        view = finder.findRequiredView(source, R.id.my_privilege_intro_rv, "field 'mRvPrivileges'");
        target.mRvPrivileges = finder.castView(view, R.id.my_privilege_intro_rv, "field 'mRvPrivileges'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field here drops the activity's references to its views once it is
        // unbound.
        target.mToolbar = null;
        target.mTvLevelName = null;
        target.mTvPrivilegeTitle = null;
        target.mRvPrivileges = null;
    }
}
