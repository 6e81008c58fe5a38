/*
 * Attaches each view field of a GroupOnDetailHead to its view in the layout and sends clicks on
 * six views to the head's single onViewClicked handler. bind finds each id in source through the
 * finder as a required view, casts it to the field's type and stores it on the target. The same
 * local view variable is reused, so each listener goes on the view just found, before the next
 * lookup replaces it. unbind clears every field that bind set, and the click listeners stay on
 * their views.
 */
package app.zalletix.shop.view.group.deatil;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.customizedView.RollingCarouselView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GroupOnDetailHead$$ViewBinder<T extends app.zalletix.shop.view.group.deatil.GroupOnDetailHead> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a text naming the field and, where there is one, the handler method, so a
   * failed lookup or cast can say which binding broke. Every id is looked up as required rather
   * than optional, so a layout missing any of these ids fails inside bind instead of leaving a
   * null field.
   */
  @java.lang.Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'");
    target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.group_price_tv, "field 'groupPriceTv'");
    target.groupPriceTv = finder.castView(view, R.id.group_price_tv, "field 'groupPriceTv'");
    view = finder.findRequiredView(source, R.id.original_price_tv, "field 'originalPriceTv'");
    target.originalPriceTv = finder.castView(view, R.id.original_price_tv, "field 'originalPriceTv'");
    view = finder.findRequiredView(source, R.id.count_people_tv, "field 'countPeopleTv'");
    target.countPeopleTv = finder.castView(view, R.id.count_people_tv, "field 'countPeopleTv'");
    view = finder.findRequiredView(source, R.id.time_count_view, "field 'timeCountView'");
    target.timeCountView = finder.castView(view, R.id.time_count_view, "field 'timeCountView'");
    view = finder.findRequiredView(source, R.id.timing_ll, "field 'timingLl'");
    target.timingLl = finder.castView(view, R.id.timing_ll, "field 'timingLl'");
    view = finder.findRequiredView(source, R.id.new_group_hint, "field 'newGroupHint'");
    target.newGroupHint = finder.castView(view, R.id.new_group_hint, "field 'newGroupHint'");
    view = finder.findRequiredView(source, R.id.surplus_num_tv, "field 'surplusNumTv'");
    target.surplusNumTv = finder.castView(view, R.id.surplus_num_tv, "field 'surplusNumTv'");
    view = finder.findRequiredView(source, R.id.cancel_reason_tv, "field 'cancelReasonTv'");
    target.cancelReasonTv = finder.castView(view, R.id.cancel_reason_tv, "field 'cancelReasonTv'");
    view = finder.findRequiredView(source, R.id.cancel_ll, "field 'cancelLl'");
    target.cancelLl = finder.castView(view, R.id.cancel_ll, "field 'cancelLl'");
    view = finder.findRequiredView(source, R.id.hint_tv, "field 'hintTv'");
    target.hintTv = finder.castView(view, R.id.hint_tv, "field 'hintTv'");
    view = finder.findRequiredView(source, R.id.success_tv, "field 'successTv'");
    target.successTv = finder.castView(view, R.id.success_tv, "field 'successTv'");
    // action_btn serves as both a field and a click source, so its lookup text names both, and the
    // listener is set right after the cast on the same view.
    view = finder.findRequiredView(source, R.id.action_btn, "field 'actionBtn' and method 'onViewClicked'");
    target.actionBtn = finder.castView(view, R.id.action_btn, "field 'actionBtn'");
    // DebouncingOnClickListener ignores clicks that arrive too soon after an accepted one, and
    // only the accepted click reaches onViewClicked, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.success_button_ll, "field 'successButtonLl'");
    target.successButtonLl = finder.castView(view, R.id.success_button_ll, "field 'successButtonLl'");
    view = finder.findRequiredView(source, R.id.more_groupon_tv, "field 'moreGrouponTv' and method 'onViewClicked'");
    target.moreGrouponTv = finder.castView(view, R.id.more_groupon_tv, "field 'moreGrouponTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_hint_tv, "field 'shareHintTv'");
    target.shareHintTv = finder.castView(view, R.id.share_hint_tv, "field 'shareHintTv'");
    view = finder.findRequiredView(source, R.id.member_rv, "field 'memberRv'");
    target.memberRv = finder.castView(view, R.id.member_rv, "field 'memberRv'");
    view = finder.findRequiredView(source, R.id.info_ll, "field 'infoLl'");
    target.infoLl = finder.castView(view, R.id.info_ll, "field 'infoLl'");
    view = finder.findRequiredView(source, R.id.recommend_iv, "field 'recommendIv'");
    target.recommendIv = finder.castView(view, R.id.recommend_iv, "field 'recommendIv'");
    view = finder.findRequiredView(source, R.id.roll_customer_view, "field 'rollCustomerView'");
    target.rollCustomerView = finder.castView(view, R.id.roll_customer_view, "field 'rollCustomerView'");
    view = finder.findRequiredView(source, R.id.to_order_btn, "field 'toOrderBtn' and method 'onViewClicked'");
    target.toOrderBtn = finder.castView(view, R.id.to_order_btn, "field 'toOrderBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_more_group_btn, "field 'toMoreGroupBtn' and method 'onViewClicked'");
    target.toMoreGroupBtn = finder.castView(view, R.id.to_more_group_btn, "field 'toMoreGroupBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rule_desc_iv has no field on the head, so it is only looked up to attach the click listener.
    view = finder.findRequiredView(source, R.id.rule_desc_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // goods_rl, like rule_desc_iv, has a listener and no field, and the head's handler tells them
    // apart by id.
    view = finder.findRequiredView(source, R.id.goods_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets the 23 fields that bind filled back to null, so the head must not touch its views after
   * this runs.
   */
  @Override public void unbind(T target) {
    target.picIv = null;
    target.nameTv = null;
    target.groupPriceTv = null;
    target.originalPriceTv = null;
    target.countPeopleTv = null;
    target.timeCountView = null;
    target.timingLl = null;
    target.newGroupHint = null;
    target.surplusNumTv = null;
    target.cancelReasonTv = null;
    target.cancelLl = null;
    target.hintTv = null;
    target.successTv = null;
    target.actionBtn = null;
    target.successButtonLl = null;
    target.moreGrouponTv = null;
    target.shareHintTv = null;
    target.memberRv = null;
    target.infoLl = null;
    target.recommendIv = null;
    target.rollCustomerView = null;
    target.toOrderBtn = null;
    target.toMoreGroupBtn = null;
  }
}
