/*
 * Fills the nine view fields of ShortVideoShareView from its inflated layout and clears them again
 * on unbind. bind looks up each id as required and casts it to the field's declared type, so a
 * missing id or a view of the wrong type fails at bind time with a message naming the field.
 * ShortVideoShareView.release calls ButterKnife.unbind, which reaches unbind here.
 */
package app.zalletix.a15843.view.shortvideo;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class ShortVideoShareView$$ViewBinder<T extends app.zalletix.a15843.view.shortvideo.ShortVideoShareView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivShortVideoShare = finder.castView((View) finder.findRequiredView(source, R.id.iv_short_video_share, "field 'ivShortVideoShare'"), R.id.iv_short_video_share, "field 'ivShortVideoShare'");
        // setData wraps this image view in a WeakReference for the QR logo load, so the view must
        // be bound before setData runs.
        target.ivShortVideoShareCode = finder.castView((View) finder.findRequiredView(source, R.id.iv_short_video_share_code, "field 'ivShortVideoShareCode'"), R.id.iv_short_video_share_code, "field 'ivShortVideoShareCode'");
        target.llShortVideoShareCode = finder.castView((View) finder.findRequiredView(source, R.id.ll_short_video_share_code, "field 'llShortVideoShareCode'"), R.id.ll_short_video_share_code, "field 'llShortVideoShareCode'");
        target.ivShortVideoShareHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_short_video_share_head, "field 'ivShortVideoShareHead'"), R.id.iv_short_video_share_head, "field 'ivShortVideoShareHead'");
        target.tvShortVideoShareName = finder.castView((View) finder.findRequiredView(source, R.id.tv_short_video_share_name, "field 'tvShortVideoShareName'"), R.id.tv_short_video_share_name, "field 'tvShortVideoShareName'");
        target.llShortVideoShare = finder.castView((View) finder.findRequiredView(source, R.id.ll_short_video_share, "field 'llShortVideoShare'"), R.id.ll_short_video_share, "field 'llShortVideoShare'");
        target.tvShortVideoShareContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_short_video_share_content, "field 'tvShortVideoShareContent'"), R.id.tv_short_video_share_content, "field 'tvShortVideoShareContent'");
        target.rlContent = finder.castView((View) finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'"), R.id.rl_content, "field 'rlContent'");
        target.baseSv = finder.castView((View) finder.findRequiredView(source, R.id.base_sv, "field 'baseSv'"), R.id.base_sv, "field 'baseSv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the view references after release. Anything that reads them
        // later gets null, which is why the cover load callbacks check released first.
        target.ivShortVideoShare = null;
        target.ivShortVideoShareCode = null;
        target.llShortVideoShareCode = null;
        target.ivShortVideoShareHead = null;
        target.tvShortVideoShareName = null;
        target.llShortVideoShare = null;
        target.tvShortVideoShareContent = null;
        target.rlContent = null;
        target.baseSv = null;
    }
}
