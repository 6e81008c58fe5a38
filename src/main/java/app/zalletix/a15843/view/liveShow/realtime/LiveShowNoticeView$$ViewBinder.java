/*
 * Binds the single message TextView of a LiveShowNoticeView by id and nulls it on unbind. A layout
 * without msg_tv fails at bind time.
 */
package app.zalletix.a15843.view.liveShow.realtime;

import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class LiveShowNoticeView$$ViewBinder<T extends LiveShowNoticeView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mMsgTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.msg_tv, "field 'mMsgTv'"), R.id.msg_tv, "field 'mMsgTv'");
    }

    @Override
    public void unbind(T target) {
        target.mMsgTv = null;
    }
}
