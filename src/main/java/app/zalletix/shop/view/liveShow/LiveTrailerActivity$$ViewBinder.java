/*
 * Attaches the live trailer screen's views to LiveTrailerActivity's fields and sends clicks on
 * four of them to its single onClick method. bind looks each view up by id in the source, casts it
 * into the matching field, and, where a click handler is declared, sets a debouncing listener that
 * forwards the click to target.onClick. unbind later clears the seven view fields. bind must run
 * before the activity reads those fields, and after unbind they are null again.
 */
package app.zalletix.shop.view.liveShow;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveTrailerActivity$$ViewBinder<T extends LiveTrailerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout has no view with this
        // id, so every bound id must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.trailer_title_tv, "field 'mTrailerTitleTv'");
        target.mTrailerTitleTv = finder.castView(view, R.id.trailer_title_tv, "field 'mTrailerTitleTv'");
        view = finder.findRequiredView(source, R.id.trailer_anchor_header_iv, "field 'mTrailerAnchorHeaderIv'");
        target.mTrailerAnchorHeaderIv = finder.castView(view, R.id.trailer_anchor_header_iv, "field 'mTrailerAnchorHeaderIv'");
        view = finder.findRequiredView(source, R.id.trailer_anchor_nick_tv, "field 'mTrailerAnchorNickTv'");
        target.mTrailerAnchorNickTv = finder.castView(view, R.id.trailer_anchor_nick_tv, "field 'mTrailerAnchorNickTv'");
        view = finder.findRequiredView(source, R.id.trailer_live_cover_iv, "field 'mTrailerLiveCoverIv'");
        target.mTrailerLiveCoverIv = finder.castView(view, R.id.trailer_live_cover_iv, "field 'mTrailerLiveCoverIv'");
        view = finder.findRequiredView(source, R.id.trailer_begin_time_tv, "field 'mTrailerBeginTimeTv'");
        target.mTrailerBeginTimeTv = finder.castView(view, R.id.trailer_begin_time_tv, "field 'mTrailerBeginTimeTv'");
        // The description names both the field and the click method, so an error for a missing
        // view points to both uses of this id.
        view = finder.findRequiredView(source, R.id.trailer_set_notice_btn, "field 'mTrailerSetNoticeBtn' and method 'onClick'");
        target.mTrailerSetNoticeBtn = finder.castView(view, R.id.trailer_set_notice_btn, "field 'mTrailerSetNoticeBtn'");
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so one quick double
        // tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.trailer_has_notice_tv, "field 'mTrailerHasNoticeTv' and method 'onClick'");
        target.mTrailerHasNoticeTv = finder.castView(view, R.id.trailer_has_notice_tv, "field 'mTrailerHasNoticeTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The anchor info area and the close icon have no field on the target; only their clicks
        // are wired.
        view = finder.findRequiredView(source, R.id.trailer_anchor_info_ll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.trailer_close_iv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mTrailerTitleTv = null;
        target.mTrailerAnchorHeaderIv = null;
        target.mTrailerAnchorNickTv = null;
        target.mTrailerLiveCoverIv = null;
        target.mTrailerBeginTimeTv = null;
        target.mTrailerSetNoticeBtn = null;
        target.mTrailerHasNoticeTv = null;
    }
}
