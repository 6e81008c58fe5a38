/*
 * Connects the activity's layout views to its fields and click handling. bind looks up each
 * required view in the source by id, casts it to the field's type and stores it on the target.
 * Four of the views also get a debouncing click listener that forwards to the target's single
 * onViewClicked, which tells them apart by view id. unbind clears the stored fields and is meant
 * to follow bind on the same target.
 */
package app.zalletix.view.storeService;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceSubscribeSuccessActivity$$ViewBinder<T extends ServiceSubscribeSuccessActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view =(View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");

    view =(View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

    view =(View) finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, R.id.tips_tv, "field 'tipsTv'");

    view =(View) finder.findRequiredView(source, R.id.prompt_tv, "field 'promptTv'");
    target.promptTv = finder.castView(view, R.id.prompt_tv, "field 'promptTv'");

    view =(View) finder.findRequiredView(source, R.id.service_name_tv, "field 'serviceNameTv'");
    target.serviceNameTv = finder.castView(view, R.id.service_name_tv, "field 'serviceNameTv'");

    view =(View) finder.findRequiredView(source, R.id.service_code_rv, "field 'serviceCodeRv'");
    target.serviceCodeRv = finder.castView(view, R.id.service_code_rv, "field 'serviceCodeRv'");

    view =(View) finder.findRequiredView(source, R.id.more_tv, "field 'moreTv' and method 'onViewClicked'");
    target.moreTv = finder.castView(view, R.id.more_tv, "field 'moreTv'");
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.onViewClicked(p0);
      }
    });

    view =(View) finder.findRequiredView(source, R.id.complete_btn, "field 'completeBtn' and method 'onViewClicked'");
    target.completeBtn = finder.castView(view, R.id.complete_btn, "field 'completeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.onViewClicked(p0);
      }
    });

    view =(View) finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onViewClicked'");
    target.payBtn = finder.castView(view, R.id.pay_btn, "field 'payBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.onViewClicked(p0);
      }
    });

    // This image only needs its click routed, so no field is assigned and unbind has nothing to
    // clear for it.
    view =(View) finder.findRequiredView(source, R.id.qrcode_iv,"method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners set in bind stay attached to their views.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tipsTv = null;
    target.promptTv = null;
    target.serviceNameTv = null;
    target.serviceCodeRv = null;
    target.moreTv = null;
    target.completeBtn = null;
    target.payBtn = null;
  }
}
