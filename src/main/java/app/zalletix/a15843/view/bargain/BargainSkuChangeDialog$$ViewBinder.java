/*
 * Connects the SKU-change dialog's close icon, title and bargain button to its layout, and
 * releases them. bind resolves each id from the source, requiring it to exist and casting it to
 * the field's type, and unbind sets all three fields back to null.
 */
package app.zalletix.a15843.view.bargain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class BargainSkuChangeDialog$$ViewBinder<T extends BargainSkuChangeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv'");
    target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.bargain_tv, "field 'bargainTv'");
    target.bargainTv = finder.castView(view, R.id.bargain_tv, "field 'bargainTv'");
  }

  @Override public void unbind(T target) {
    target.closeIv = null;
    target.titleTv = null;
    target.bargainTv = null;
  }
}
