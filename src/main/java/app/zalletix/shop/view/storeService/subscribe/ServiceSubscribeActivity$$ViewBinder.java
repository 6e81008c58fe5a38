/*
 * Wires the views of a ServiceSubscribeActivity to its fields. bind looks up each required view in
 * the given source through the ButterKnife Finder, casts it to the field's type and stores it in
 * the target. It then attaches a debouncing click listener to the subscribe button that forwards
 * to onViewClicked. unbind sets all twelve view fields back to null, so it must run only after the
 * activity has stopped using them.
 */
package app.zalletix.shop.view.storeService.subscribe;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceSubscribeActivity$$ViewBinder<T extends ServiceSubscribeActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, and castView reuses the same description when the found view is not of the
        // field's type; so a layout change that drops or retypes any of these ids fails here at
        // bind time.
        target.toolbar =
                finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.picIv =
                finder.castView(finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'"), R.id.pic_iv, "field 'picIv'");
        target.titleTv =
                finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        target.explainTv =
                finder.castView(finder.findRequiredView(source, R.id.explain_tv, "field 'explainTv'"), R.id.explain_tv, "field 'explainTv'");
        target.skuView =
                finder.castView(finder.findRequiredView(source, R.id.sku_view, "field 'skuView'"), R.id.sku_view, "field 'skuView'");
        target.numView =
                finder.castView(finder.findRequiredView(source, R.id.num_view, "field 'numView'"), R.id.num_view, "field 'numView'");
        target.validityTimeTv =
                finder.castView(finder.findRequiredView(source, R.id.validity_time_tv, "field 'validityTimeTv'"), R.id.validity_time_tv, "field 'validityTimeTv'");
        target.serviceTimeTv =
                finder.castView(finder.findRequiredView(source, R.id.service_time_tv, "field 'serviceTimeTv'"), R.id.service_time_tv, "field 'serviceTimeTv'");
        target.freeSubscribeLlyt =
                finder.castView(finder.findRequiredView(source, R.id.free_subscribe_llyt, "field 'freeSubscribeLlyt'"), R.id.free_subscribe_llyt, "field 'freeSubscribeLlyt'");
        target.timeView =
                finder.castView(finder.findRequiredView(source, R.id.time_view, "field 'timeView'"), R.id.time_view, "field 'timeView'");
        target.serverView =
                finder.castView(finder.findRequiredView(source, R.id.server_view, "field 'serverView'"), R.id.server_view, "field 'serverView'");
        target.totalMoneyTv =
                finder.castView(finder.findRequiredView(source, R.id.total_money_tv, "field 'totalMoneyTv'"), R.id.total_money_tv, "field 'totalMoneyTv'");
        View view;
        // No field holds the subscribe button, so the view is kept only as a local long enough to
        // attach the listener; the description names the method in case the id is missing.
        view = finder.findRequiredView(source, R.id.subscribe_tv, "method 'onViewClicked'");
        // The debouncing listener ignores further clicks until the current one has been handled on
        // the main loop, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After this the activity must not touch any bound view, so cleanup that uses timeView or
        // serverView has to run before unbind.
        target.toolbar = null;
        target.picIv = null;
        target.titleTv = null;
        target.explainTv = null;
        target.skuView = null;
        target.numView = null;
        target.validityTimeTv = null;
        target.serviceTimeTv = null;
        target.freeSubscribeLlyt = null;
        target.timeView = null;
        target.serverView = null;
        target.totalMoneyTv = null;
    }
}
