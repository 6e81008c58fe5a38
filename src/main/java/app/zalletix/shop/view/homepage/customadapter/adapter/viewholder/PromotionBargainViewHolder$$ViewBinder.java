/*
 * Connects a PromotionBargainViewHolder to its layout. bind looks up five required views by id in
 * the given source through the ButterKnife finder, casts each one to its field's type and stores
 * it on the target. unbind sets the same five fields back to null. The holder's constructor calls
 * ButterKnife.bind, which runs bind, so the fields are set once the holder is built.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class PromotionBargainViewHolder$$ViewBinder<T extends PromotionBargainViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup pairs an id with the holder field's name, and the name text only labels the
     * error raised when that id is not found under the source.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        //获取组件
        target.mBargainGoodsGv = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.recycler_view,
                "field 'mBargainGoodsGv'"), R.id.recycler_view, "field 'mBargainGoodsGv'");
        target.mTvTitle = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.module_title_tv,
                "field 'mTvTitle'"), R.id.module_title_tv, "field 'mTvTitle'");
        target.mIvIcon = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.module_icon_iv,
                "field 'mIvIcon'"), R.id.module_icon_iv, "field 'mIvIcon'");
        target.mHeadRl = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.module_head_rl,
                "field 'mHeadRl'"), R.id.module_head_rl, "field 'mHeadRl'");
        target.mTvShowMore = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_showmore,
                "field 'mTvShowMore'"), R.id.tv_showmore, "field 'mTvShowMore'");
    }

    @Override
    public void unbind(T target) {
        target.mBargainGoodsGv = null;
        target.mTvTitle = null;
        target.mIvIcon = null;
        target.mHeadRl = null;
        target.mTvShowMore = null;
    }
}
