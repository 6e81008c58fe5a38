/*
 * Binds GroupSuccessCustomerView's two child views by id. bind looks up head_iv and content_tv in
 * the source, fails if either one is missing, and casts each into its field on the target. The
 * quoted field name is used in the error message. unbind sets both fields back to null.
 */
package app.zalletix.shop.view.group.deatil;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class GroupSuccessCustomerView$$ViewBinder<T extends GroupSuccessCustomerView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.head_iv, "field 'headIv'");
        target.headIv = finder.castView(view, R.id.head_iv, "field 'headIv'");
        view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
        target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    }

    @Override
    public void unbind(T target) {
        target.headIv = null;
        target.contentTv = null;
    }
}
