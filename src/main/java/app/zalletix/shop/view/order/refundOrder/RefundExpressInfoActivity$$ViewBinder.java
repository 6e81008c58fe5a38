/*
 * Connects the return shipping screen's ten layout views to the activity's fields; no click
 * handlers are attached. bind looks up each view by id, casts it to the field's type and assigns
 * it, and unbind clears the same fields. The activity fills these views only after bind has run.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

/**
 * T is bounded by the activity so bind and unbind can reach its package-visible view fields.
 */
public class RefundExpressInfoActivity$$ViewBinder<T extends RefundExpressInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws, using the quoted description in its message, when the id is
        // missing. castView throws when the view has another type, so a layout change that drops
        // or retypes one of these ids fails here.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.no_adress_set_notice_tv, "field 'noAdressSetNoticeTv'");
        target.noAdressSetNoticeTv = (TextView) finder.castView(view, R.id.no_adress_set_notice_tv, "field 'noAdressSetNoticeTv'");
        view = finder.findRequiredView(source, R.id.receivers_name_tv, "field 'receiversNameTv'");
        target.receiversNameTv = (TextView) finder.castView(view, R.id.receivers_name_tv, "field 'receiversNameTv'");
        view = finder.findRequiredView(source, R.id.receivers_phone_tv, "field 'receiversPhoneTv'");
        target.receiversPhoneTv = (TextView) finder.castView(view, R.id.receivers_phone_tv, "field 'receiversPhoneTv'");
        view = finder.findRequiredView(source, R.id.receivers_address_tv, "field 'receiversAddressTv'");
        target.receiversAddressTv = (TextView) finder.castView(view, R.id.receivers_address_tv, "field 'receiversAddressTv'");
        view = finder.findRequiredView(source, R.id.receivers_remark_tv, "field 'receiversRemarkTv'");
        target.receiversRemarkTv = (TextView) finder.castView(view, R.id.receivers_remark_tv, "field 'receiversRemarkTv'");
        // This container holds the four receiver text views, and the activity hides it as a whole
        // when no address is set.
        view = finder.findRequiredView(source, R.id.receivers_info_rl, "field 'receiversInfoRl'");
        target.receiversInfoRl = (RelativeLayout) finder.castView(view, R.id.receivers_info_rl, "field 'receiversInfoRl'");
        view = finder.findRequiredView(source, R.id.express_name_tv, "field 'expressNameTv'");
        target.expressNameTv = (TextView) finder.castView(view, R.id.express_name_tv, "field 'expressNameTv'");
        view = finder.findRequiredView(source, R.id.express_num_tv, "field 'expressNumTv'");
        target.expressNumTv = (TextView) finder.castView(view, R.id.express_num_tv, "field 'expressNumTv'");
        // This container holds the courier name and tracking number rows, and the activity shows
        // or hides it as one block.
        view = finder.findRequiredView(source, R.id.express_ll, "field 'expressLl'");
        target.expressLl = (LinearLayout) finder.castView(view, R.id.express_ll, "field 'expressLl'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is nulled here, so the activity keeps no references to these
        // views after unbinding.
        target.toolbar = null;
        target.noAdressSetNoticeTv = null;
        target.receiversNameTv = null;
        target.receiversPhoneTv = null;
        target.receiversAddressTv = null;
        target.receiversRemarkTv = null;
        target.receiversInfoRl = null;
        target.expressNameTv = null;
        target.expressNumTv = null;
        target.expressLl = null;
    }
}
