/*
 * Wires a StoreNewsWithGoodsHolder to its layout. bind finds each of the six required views by id
 * in source and assigns it to the matching field, and unbind clears all six to null.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ExactlyListView;

public class StoreNewsWithGoodsHolder$$ViewBinder<T extends StoreNewsWithGoodsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails, naming the field in its message, when the id is missing from the layout.
    // bind therefore either fills every field in order or fails at the first absent one.
    target.moduleIconIv = finder.castView((View) finder.findRequiredView(source, R.id.module_icon_iv, "field 'moduleIconIv'"), R.id.module_icon_iv, "field 'moduleIconIv'");
    target.moduleTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.module_title_tv, "field 'moduleTitleTv'"), R.id.module_title_tv, "field 'moduleTitleTv'");
    target.moduleMoreTv = finder.castView((View) finder.findRequiredView(source, R.id.module_more_tv, "field 'moduleMoreTv'"), R.id.module_more_tv, "field 'moduleMoreTv'");
    target.remainTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.remain_time_tv, "field 'remainTimeTv'"), R.id.remain_time_tv, "field 'remainTimeTv'");
    // moduleHeadRl is declared as a plain View, so it is assigned without the cast the other
    // fields get.
    target.moduleHeadRl = (View) finder.findRequiredView(source, R.id.module_head_rl, "field 'moduleHeadRl'");
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.moduleIconIv = null;
    target.moduleTitleTv = null;
    target.moduleMoreTv = null;
    target.remainTimeTv = null;
    target.moduleHeadRl = null;
    target.listView = null;
  }
}
