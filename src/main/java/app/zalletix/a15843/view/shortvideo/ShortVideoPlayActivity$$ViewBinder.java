/*
 * Assigns ShortVideoPlayActivity's four view fields from the views with matching ids in its
 * layout, casting each one to the field's type, and clears them again on unbind. Every lookup is
 * required, so a missing id makes binding fail with the field name in the message instead of
 * leaving a null field. No click listeners are attached here.
 */
package app.zalletix.a15843.view.shortvideo;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShortVideoPlayActivity$$ViewBinder<T extends ShortVideoPlayActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.rcvShortVideo = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.rcv_short_video, "field \'rcvShortVideo\'"), R.id.rcv_short_video, "field \'rcvShortVideo\'");
        target.srlShortVideo = (SmartRefreshLayout) finder.castView((View)finder.findRequiredView(source, R.id.srl_short_video, "field \'srlShortVideo\'"), R.id.srl_short_video, "field \'srlShortVideo\'");
        target.toolbar = (Toolbar) finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'"), R.id.toolbar, "field \'toolbar\'");
        target.rlShortVideo = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_short_video, "field \'rlShortVideo\'"), R.id.rl_short_video, "field \'rlShortVideo\'");
    }

    @Override
    public void unbind(T target) {
        target.rcvShortVideo = null;
        target.srlShortVideo = null;
        target.toolbar = null;
        target.rlShortVideo = null;
    }
}
