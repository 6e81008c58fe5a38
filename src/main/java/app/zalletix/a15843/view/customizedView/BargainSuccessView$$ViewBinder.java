/*
 * Binds the three child views of a BargainSuccessView to its fields by resource id and clears
 * those fields on unbind. findRequiredView looks each id up in the source, the quoted field name
 * labels the error when a required view is missing, and castView turns the found view into the
 * field's type.
 */
package app.zalletix.a15843.view.customizedView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class BargainSuccessView$$ViewBinder<T extends BargainSuccessView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mContentTv = finder.castView((View) finder.findRequiredView(source, R.id.success_content_tv, "field 'mContentTv'"), R.id.success_content_tv, "field 'mContentTv'");
        target.mHeadIv = finder.castView((View) finder.findRequiredView(source, R.id.success_head_iv, "field 'mHeadIv'"), R.id.success_head_iv, "field 'mHeadIv'");
        target.zhezhaoTv = finder.castView((View) finder.findRequiredView(source, R.id.zhezhao_tv, "field 'zhezhaoTv'"), R.id.zhezhao_tv, "field 'zhezhaoTv'");
    }

    /**
     * After unbind the target's setters must not be called, since they dereference these fields.
     */
    @Override public void unbind(T target) {
        target.mContentTv = null;
        target.mHeadIv = null;
        target.zhezhaoTv = null;
    }
}
