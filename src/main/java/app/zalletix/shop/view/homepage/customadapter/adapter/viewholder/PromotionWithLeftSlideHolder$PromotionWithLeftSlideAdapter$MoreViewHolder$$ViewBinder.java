/*
 * Attaches the single root layout of the trailing "see more" cell in the promotion list to its
 * holder, and detaches it. The lookup is required, so a layout without layout_main fails during
 * bind, and unbind drops the reference by nulling the field.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class PromotionWithLeftSlideHolder$PromotionWithLeftSlideAdapter$MoreViewHolder$$ViewBinder<T extends PromotionWithLeftSlideHolder.PromotionWithLeftSlideAdapter.MoreViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.layout_main = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_main, "field 'layout_main'"), R.id.layout_main, "field 'layout_main'");
    }

    @Override
    public void unbind(T target) {
        target.layout_main = null;
    }
}
