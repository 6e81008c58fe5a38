/*
 * Looks up the six views of the live channel list screen by id and stores them in
 * NewLiveShowChannelListViewActivity's fields, with no click handlers; unbind sets those fields
 * back to null. Several field names differ from their ids: rcvLive, srlLive and llMoreSubbranch
 * are bound to the more_subbranch ids of the shared layout.
 */
package app.zalletix.shop.view.liveShow;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class NewLiveShowChannelListViewActivity$$ViewBinder<T extends NewLiveShowChannelListViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with the quoted field description.
        view = finder.findRequiredView(source, R.id.rcv_more_subbranch, "field 'rcvLive'");
        target.rcvLive = finder.castView(view, R.id.rcv_more_subbranch, "field 'rcvLive'");
        view = finder.findRequiredView(source, R.id.srl_more_subbranch, "field 'srlLive'");
        target.srlLive = finder.castView(view, R.id.srl_more_subbranch, "field 'srlLive'");
        view = finder.findRequiredView(source, R.id.ll_more_subbranch, "field 'llMoreSubbranch'");
        target.llMoreSubbranch = finder.castView(view, R.id.ll_more_subbranch, "field 'llMoreSubbranch'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title_icon, "field 'toolbarTitleIcon'");
        target.toolbarTitleIcon = finder.castView(view, R.id.toolbar_title_icon, "field 'toolbarTitleIcon'");
    }

    /**
     * After this runs, any use of these fields by the activity would hit null.
     */
    @Override
    public void unbind(T target) {
        target.rcvLive = null;
        target.srlLive = null;
        target.llMoreSubbranch = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.toolbarTitleIcon = null;
    }
}
