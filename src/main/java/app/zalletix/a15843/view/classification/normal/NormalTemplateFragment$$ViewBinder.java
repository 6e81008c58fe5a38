/*
 * Generated ButterKnife binder that looks up the fragment's toolbar, tab bar, refresh layout,
 * goods list and scroll-to-top icon in the given view and assigns them to its fields. bind has to
 * run before the fragment uses those fields, and unbind clears them again.
 */
package app.zalletix.a15843.view.classification.normal;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.customView.expandtabview.ExpandTabView;

public class NormalTemplateFragment$$ViewBinder<T extends NormalTemplateFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is required, so a missing id fails with the quoted field description in the error
     * message instead of leaving a null field.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.normal_templet_toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.normal_templet_toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.normal_templet_etv, "field 'mExpandTabView'");
        target.mExpandTabView = finder.castView(view, R.id.normal_templet_etv, "field 'mExpandTabView'");
        view = finder.findRequiredView(source, R.id.normal_templet_srl, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.normal_templet_srl, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.normal_templet_rv, "field 'mRvGoods'");
        target.mRvGoods = finder.castView(view, R.id.normal_templet_rv, "field 'mRvGoods'");
        view = finder.findRequiredView(source, R.id.normal_templet_scroll_top_iv, "field 'mIv2Top'");
        target.mIv2Top = finder.castView(view, R.id.normal_templet_scroll_top_iv, "field 'mIv2Top'");
    }

    /**
     * Dropping the references lets the destroyed view hierarchy be collected while the fragment
     * instance lives on.
     */
    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.mExpandTabView = null;
        target.mRefreshLayout = null;
        target.mRvGoods = null;
        target.mIv2Top = null;
    }
}
