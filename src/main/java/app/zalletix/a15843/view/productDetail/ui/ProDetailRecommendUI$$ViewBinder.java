/*
 * Binds the single RecyclerView of ProDetailRecommendUI to its rcvRecommend field and clears that
 * field on unbind. A missing rcv_recommend id makes bind fail.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class ProDetailRecommendUI$$ViewBinder<T extends app.zalletix.a15843.view.productDetail.ui.ProDetailRecommendUI> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rcv_recommend, "field 'rcvRecommend'");
        target.rcvRecommend = finder.castView(view, R.id.rcv_recommend, "field 'rcvRecommend'");
    }

    /**
     * Only the field is cleared; the adapter set on the RecyclerView stays in place.
     */
    @Override public void unbind(T target) {
        target.rcvRecommend = null;
    }
}
