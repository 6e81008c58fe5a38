/*
 * Connects the evaluation summary widget's view fields to views found by id in the given source,
 * and hooks the tap on the total-count row to the widget's handler. bind looks up each required
 * view, casts it to its field's type and stores it in the target. unbind clears the same fields so
 * the target stops holding the views. bind has to run before the target touches any field;
 * ProDetailEvaluateInfoUI triggers it from its constructor right after inflating its layout.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.ExactlyGridView;

/**
 * Each field handled in bind has a matching null assignment in unbind, so a new field needs a line
 * in both methods.
 */
public class ProDetailEvaluateInfoUI$$ViewBinder<T extends app.zalletix.a15843.view.productDetail.ui.ProDetailEvaluateInfoUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field, so a layout that lacks the id fails with a message pointing
    // at the field that could not be filled.
    view = finder.findRequiredView(source, R.id.total_evaluate_num_tv, "field 'totalEvaluateNumTv'");
    target.totalEvaluateNumTv = finder.castView(view, R.id.total_evaluate_num_tv, "field 'totalEvaluateNumTv'");
    // This one view is both a field and a click target, so its description mentions the field and
    // the method.
    view = finder.findRequiredView(source, R.id.total_evaluate_rl, "field 'totalEvaluateRl' and method 'onClick'");
    target.totalEvaluateRl = finder.castView(view, R.id.total_evaluate_rl, "field 'totalEvaluateRl'");
    // The debouncing listener drops taps that arrive in quick succession, so a double tap opens
    // the full evaluation list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // Delegates to the widget's own handler, which reads the product id stored by its last
        // setEvaluateInfo call.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.evaluate_customer_iv, "field 'evaluateCustomerIv'");
    target.evaluateCustomerIv = finder.castView(view, R.id.evaluate_customer_iv, "field 'evaluateCustomerIv'");
    view = finder.findRequiredView(source, R.id.evaluate_customer_name_tv, "field 'evaluateCustomerNameTv'");
    target.evaluateCustomerNameTv = finder.castView(view, R.id.evaluate_customer_name_tv, "field 'evaluateCustomerNameTv'");
    view = finder.findRequiredView(source, R.id.evaluate_customer_level_tv, "field 'evaluateCustomerLevelTv'");
    target.evaluateCustomerLevelTv = finder.castView(view, R.id.evaluate_customer_level_tv, "field 'evaluateCustomerLevelTv'");
    // The three svip views are a text, its container and an icon; the widget shows or hides the
    // container as one unit.
    view = finder.findRequiredView(source, R.id.tv_svip_label, "field 'tvSvipLabel'");
    target.tvSvipLabel = finder.castView(view, R.id.tv_svip_label, "field 'tvSvipLabel'");
    view = finder.findRequiredView(source, R.id.ll_svip_label, "field 'llSvipLabel'");
    target.llSvipLabel = finder.castView(view, R.id.ll_svip_label, "field 'llSvipLabel'");
    view = finder.findRequiredView(source, R.id.iv_svip_label, "field 'ivSvipLabel'");
    target.ivSvipLabel = finder.castView(view, R.id.iv_svip_label, "field 'ivSvipLabel'");
    view = finder.findRequiredView(source, R.id.evaluate_time_tv, "field 'evaluateTimeTv'");
    target.evaluateTimeTv = finder.castView(view, R.id.evaluate_time_tv, "field 'evaluateTimeTv'");
    view = finder.findRequiredView(source, R.id.evaluate_content_tv, "field 'evaluateContentTv'");
    target.evaluateContentTv = finder.castView(view, R.id.evaluate_content_tv, "field 'evaluateContentTv'");
    view = finder.findRequiredView(source, R.id.evaluate_pic_grid_view, "field 'evaluatePicGridView'");
    target.evaluatePicGridView = finder.castView(view, R.id.evaluate_pic_grid_view, "field 'evaluatePicGridView'");
    view = finder.findRequiredView(source, R.id.evaluate_sku_tv, "field 'evaluateSkuTv'");
    target.evaluateSkuTv = finder.castView(view, R.id.evaluate_sku_tv, "field 'evaluateSkuTv'");
    view = finder.findRequiredView(source, R.id.has_evaluate_ll, "field 'hasEvaluateLl'");
    target.hasEvaluateLl = finder.castView(view, R.id.has_evaluate_ll, "field 'hasEvaluateLl'");
    view = finder.findRequiredView(source, R.id.no_evaluate_tips_tv, "field 'noEvaluateTipsTv'");
    target.noEvaluateTipsTv = finder.castView(view, R.id.no_evaluate_tips_tv, "field 'noEvaluateTipsTv'");
    view = finder.findRequiredView(source, R.id.no_evaluate_rl, "field 'noEvaluateRl'");
    target.noEvaluateRl = finder.castView(view, R.id.no_evaluate_rl, "field 'noEvaluateRl'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener set in bind stays on the view
    // itself.
    target.totalEvaluateNumTv = null;
    target.totalEvaluateRl = null;
    target.evaluateCustomerIv = null;
    target.evaluateCustomerNameTv = null;
    target.evaluateCustomerLevelTv = null;
    target.tvSvipLabel = null;
    target.llSvipLabel = null;
    target.ivSvipLabel = null;
    target.evaluateTimeTv = null;
    target.evaluateContentTv = null;
    target.evaluatePicGridView = null;
    target.evaluateSkuTv = null;
    target.hasEvaluateLl = null;
    target.noEvaluateTipsTv = null;
    target.noEvaluateRl = null;
  }
}
