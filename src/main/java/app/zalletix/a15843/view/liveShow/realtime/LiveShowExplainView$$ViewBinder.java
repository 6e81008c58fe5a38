/*
 * Binds the four views of a LiveShowExplainView by id and clears them again: bind looks each one
 * up under source through the Finder and casts it into the target's field, and unbind sets those
 * fields back to null.
 */
package app.zalletix.a15843.view.liveShow.realtime;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class LiveShowExplainView$$ViewBinder<T extends LiveShowExplainView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The description string names the field in the error raised when the id cannot be found
        // under source.
        target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'"), R.id.title_tv, "field 'mTitleTv'");
        target.mPortraitIv = finder.castView(finder.findRequiredView(source, R.id.portrait_iv, "field 'mPortraitIv'"), R.id.portrait_iv, "field 'mPortraitIv'");
        target.mNameTv = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'"), R.id.name_tv, "field 'mNameTv'");
        target.mIntroduceTv = finder.castView(finder.findRequiredView(source, R.id.introduce_tv, "field 'mIntroduceTv'"), R.id.introduce_tv, "field 'mIntroduceTv'");
    }

    @Override
    public void unbind(T target) {
        // After this the target's view fields are null until bind runs again.
        target.mTitleTv = null;
        target.mPortraitIv = null;
        target.mNameTv = null;
        target.mIntroduceTv = null;
    }
}
