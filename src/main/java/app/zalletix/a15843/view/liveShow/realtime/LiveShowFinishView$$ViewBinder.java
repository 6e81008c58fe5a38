/*
 * Binds the five display views of a LiveShowFinishView by id and wires its close icon to
 * onViewClicked. The close icon is looked up only to attach the listener and is not stored in a
 * field, so unbind clears just the five fields.
 */
package app.zalletix.a15843.view.liveShow.realtime;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowFinishView$$ViewBinder<T extends LiveShowFinishView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mLivePicIv = finder.castView(finder.findRequiredView(source, R.id.live_pic_iv, "field 'mLivePicIv'"), R.id.live_pic_iv, "field 'mLivePicIv'");
        target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'"), R.id.title_tv, "field 'mTitleTv'");
        target.mNumTv = finder.castView(finder.findRequiredView(source, R.id.num_tv, "field 'mNumTv'"), R.id.num_tv, "field 'mNumTv'");
        target.mNameTv = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'"), R.id.name_tv, "field 'mNameTv'");
        target.mHeadIv = finder.castView(finder.findRequiredView(source, R.id.head_iv, "field 'mHeadIv'"), R.id.head_iv, "field 'mHeadIv'");
        ((View) finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The close icon's listener stays on the view; only the field references are dropped.
        target.mLivePicIv = null;
        target.mTitleTv = null;
        target.mNumTv = null;
        target.mNameTv = null;
        target.mHeadIv = null;
    }
}
