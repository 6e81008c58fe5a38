/*
 * Binds the verify-result screen's toolbar, list and two text views to the activity's fields by
 * resource id, and nulls them on unbind. findRequiredView fails with a message naming the field if
 * the layout lacks that id.
 */
package app.zalletix.shop.view.storeService.mycard.myoncecard;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class VerifyResultActivity$$ViewBinder<T extends VerifyResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.numTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'numTv'"), R.id.tv_num, "field 'numTv'");
        target.resultTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_result, "field 'resultTv'"), R.id.tv_result, "field 'resultTv'");
    }

    @Override
    public void unbind(T target) {

        // After these are cleared the activity no longer holds the views, and showPayResult, which
        // writes to numTv and resultTv, cannot run safely.
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.numTv = null;
        target.resultTv = null;
    }
}
