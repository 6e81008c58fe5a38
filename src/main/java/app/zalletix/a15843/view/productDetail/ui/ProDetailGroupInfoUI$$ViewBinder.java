/*
 * Connects the views of the layout inflated by ProDetailGroupInfoUI to that view's fields and
 * click handlers, using ButterKnife's generated-binder convention. bind finds each required view
 * by id in source, casts it to the field's type, and stores it on target. For four of the ids it
 * also installs a debouncing click listener that forwards to one of target's two onClick
 * overloads. unbind nulls the stored fields again. bind must run after the layout has been
 * inflated into source, because findRequiredView fails when an id is absent.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.productDetail.ProDetailGroupItemView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailGroupInfoUI$$ViewBinder<T extends ProDetailGroupInfoUI> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error message raised when the id is missing; the
    // single lookup serves both the field and the listener.
    view = finder.findRequiredView(source, R.id.group_one_view, "field 'groupOneView' and method 'onClick'");
    target.groupOneView = finder.castView(view, R.id.group_one_view, "field 'groupOneView'");
    // DebouncingOnClickListener drops rapid repeated taps, so one burst of taps leads to a single
    // navigation in target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.group_two_view, "field 'groupTwoView' and method 'onClick'");
    target.groupTwoView = finder.castView(view, R.id.group_two_view, "field 'groupTwoView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.proGroupOtherLl = finder.castView(finder.findRequiredView(source, R.id.pro_group_other_ll, "field 'proGroupOtherLl'"), R.id.pro_group_other_ll, "field 'proGroupOtherLl'");
    target.tvGroupTitle = finder.castView(finder.findRequiredView(source, R.id.tv_group_title, "field 'tvGroupTitle'"), R.id.tv_group_title, "field 'tvGroupTitle'");
    target.tvGroupFirstStep = finder.castView(finder.findRequiredView(source, R.id.tv_group_first_step, "field 'tvGroupFirstStep'"), R.id.tv_group_first_step, "field 'tvGroupFirstStep'");
    target.tvGroupSecondStep = finder.castView(finder.findRequiredView(source, R.id.tv_group_second_step, "field 'tvGroupSecondStep'"), R.id.tv_group_second_step, "field 'tvGroupSecondStep'");
    target.tvGroupThirdStep = finder.castView(finder.findRequiredView(source, R.id.tv_group_third_step, "field 'tvGroupThirdStep'"), R.id.tv_group_third_step, "field 'tvGroupThirdStep'");
    target.tvGroupForthStep = finder.castView(finder.findRequiredView(source, R.id.tv_group_forth_step, "field 'tvGroupForthStep'"), R.id.tv_group_forth_step, "field 'tvGroupForthStep'");
    target.tvGroupMore = finder.castView(finder.findRequiredView(source, R.id.tv_group_more, "field 'tvGroupMore'"), R.id.tv_group_more, "field 'tvGroupMore'");
    target.moreGroupIconIv = finder.castView(finder.findRequiredView(source, R.id.more_group_icon_iv, "field 'moreGroupIconIv'"), R.id.more_group_icon_iv, "field 'moreGroupIconIv'");
    // This field is a plain View, so it is stored without a castView step.
    target.viewGroupStepLast = finder.findRequiredView(source, R.id.view_group_step_last, "field 'viewGroupStepLast'");
    target.ivGroupStepLast = finder.castView(finder.findRequiredView(source, R.id.iv_group_step_last, "field 'ivGroupStepLast'"), R.id.iv_group_step_last, "field 'ivGroupStepLast'");
    target.llGroupIntroduce = finder.castView(finder.findRequiredView(source, R.id.ll_group_introduce, "field 'llGroupIntroduce'"), R.id.ll_group_introduce, "field 'llGroupIntroduce'");
    view = finder.findRequiredView(source, R.id.more_group_entry_rl, "field 'moreGroupEntryRl' and method 'onClick'");
    target.moreGroupEntryRl = finder.castView(view, R.id.more_group_entry_rl, "field 'moreGroupEntryRl'");
    // This entry forwards to the no-argument onClick, which chooses its action from the stored
    // mode rather than from the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // This layout has no field on target; only its listener is set, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.pro_group_introduce_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.groupOneView = null;
    target.groupTwoView = null;
    target.proGroupOtherLl = null;
    target.tvGroupTitle = null;
    target.tvGroupFirstStep = null;
    target.tvGroupSecondStep = null;
    target.tvGroupThirdStep = null;
    target.tvGroupForthStep = null;
    target.tvGroupMore = null;
    target.moreGroupIconIv = null;
    target.viewGroupStepLast = null;
    target.ivGroupStepLast = null;
    target.llGroupIntroduce = null;
    target.moreGroupEntryRl = null;
  }
}
