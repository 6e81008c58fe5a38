/*
 * Connects a BarginProHeadUI to the views of its inflated layout and later disconnects it. bind
 * looks up each of 24 ids in the source, casts the view to the type of the matching field and
 * stores it there. A findRequiredView call fails if its id is not in the layout, and the quoted
 * string names the field for that failure. Three views, the flag icon, the country name and the
 * income hint, also get a click listener that forwards to the target's onClick. unbind clears the
 * same 24 fields.
 */
package app.zalletix.a15843.view.bargain.product;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound lets one binder serve BarginProHeadUI and any subclass of it. The fields are
 * written directly from this class, so they must not be private in the target.
 */
public class BarginProHeadUI$$ViewBinder<T extends app.zalletix.a15843.view.bargain.product.BarginProHeadUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup. In the three click cases, that same reference is
    // the view that receives the listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_bargin_member_price, "field 'tvBarginMemberPrice'");
    target.tvBarginMemberPrice = finder.castView(view, R.id.tv_bargin_member_price, "field 'tvBarginMemberPrice'");
    view = finder.findRequiredView(source, R.id.tv_bargin_label, "field 'tvBarginLabel'");
    target.tvBarginLabel = finder.castView(view, R.id.tv_bargin_label, "field 'tvBarginLabel'");
    view = finder.findRequiredView(source, R.id.barginTimeCountView, "field 'barginTimeCountView'");
    // castView turns the found view into the field's declared type, here BarginTimeCountView. A
    // layout element of another class makes this cast fail during binding.
    target.barginTimeCountView = finder.castView(view, R.id.barginTimeCountView, "field 'barginTimeCountView'");
    view = finder.findRequiredView(source, R.id.tv_bargin_start_time, "field 'tvBarginStartTime'");
    target.tvBarginStartTime = finder.castView(view, R.id.tv_bargin_start_time, "field 'tvBarginStartTime'");
    view = finder.findRequiredView(source, R.id.tv_bargin_value, "field 'tvBarginValue'");
    target.tvBarginValue = finder.castView(view, R.id.tv_bargin_value, "field 'tvBarginValue'");
    view = finder.findRequiredView(source, R.id.tv_bargin_num, "field 'tvBarginNum'");
    target.tvBarginNum = finder.castView(view, R.id.tv_bargin_num, "field 'tvBarginNum'");
    view = finder.findRequiredView(source, R.id.tv_bargin_title, "field 'tvBarginTitle'");
    target.tvBarginTitle = finder.castView(view, R.id.tv_bargin_title, "field 'tvBarginTitle'");
    view = finder.findRequiredView(source, R.id.tv_bargin_describe, "field 'tvBarginDescribe'");
    target.tvBarginDescribe = finder.castView(view, R.id.tv_bargin_describe, "field 'tvBarginDescribe'");
    view = finder.findRequiredView(source, R.id.bargin_detail_img_vp, "field 'barginDetailImgVp'");
    target.barginDetailImgVp = finder.castView(view, R.id.bargin_detail_img_vp, "field 'barginDetailImgVp'");
    view = finder.findRequiredView(source, R.id.bargin_img_page_tv, "field 'barginImgPageTv'");
    target.barginImgPageTv = finder.castView(view, R.id.bargin_img_page_tv, "field 'barginImgPageTv'");
    view = finder.findRequiredView(source, R.id.bargin_detail_banner_rl, "field 'barginDetailBannerRl'");
    target.barginDetailBannerRl = finder.castView(view, R.id.bargin_detail_banner_rl, "field 'barginDetailBannerRl'");
    // The description names both the field and the onClick method, because this view backs a field
    // and a click binding at once.
    view = finder.findRequiredView(source, R.id.flag_icon_iv, "field 'flagIconIv' and method 'onClick'");
    target.flagIconIv = finder.castView(view, R.id.flag_icon_iv, "field 'flagIconIv'");
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap on the flag does not
    // run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view to the same target.onClick, which tells them
        // apart by view.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.country_name_tv, "field 'countryNameTv' and method 'onClick'");
    target.countryNameTv = finder.castView(view, R.id.country_name_tv, "field 'countryNameTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cross_border_info_tips_tv, "field 'crossBorderInfoTipsTv'");
    target.crossBorderInfoTipsTv = finder.castView(view, R.id.cross_border_info_tips_tv, "field 'crossBorderInfoTipsTv'");
    view = finder.findRequiredView(source, R.id.cross_border_info_tips_two_tv, "field 'crossBorderInfoTipsTwoTv'");
    target.crossBorderInfoTipsTwoTv = finder.castView(view, R.id.cross_border_info_tips_two_tv, "field 'crossBorderInfoTipsTwoTv'");
    view = finder.findRequiredView(source, R.id.cross_border_tips_ll, "field 'crossBorderTipsLl'");
    target.crossBorderTipsLl = finder.castView(view, R.id.cross_border_tips_ll, "field 'crossBorderTipsLl'");
    // The field is named like a video but is bound as an ImageView. The target shows and hides
    // this image over the first banner page.
    view = finder.findRequiredView(source, R.id.id_video_pro_detail, "field 'proDetailVideoView'");
    target.proDetailVideoView = finder.castView(view, R.id.id_video_pro_detail, "field 'proDetailVideoView'");
    view = finder.findRequiredView(source, R.id.tv_income_hint, "field 'tvIncomeHint' and method 'onClick'");
    target.tvIncomeHint = finder.castView(view, R.id.tv_income_hint, "field 'tvIncomeHint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_income_price, "field 'tvIncomePrice'");
    target.tvIncomePrice = finder.castView(view, R.id.tv_income_price, "field 'tvIncomePrice'");
    view = finder.findRequiredView(source, R.id.tv_income_percent, "field 'tvIncomePercent'");
    target.tvIncomePercent = finder.castView(view, R.id.tv_income_percent, "field 'tvIncomePercent'");
    view = finder.findRequiredView(source, R.id.rl_income, "field 'rlIncome'");
    target.rlIncome = finder.castView(view, R.id.rl_income, "field 'rlIncome'");
    view = finder.findRequiredView(source, R.id.tv_income_close, "field 'tvIncomeClose'");
    target.tvIncomeClose = finder.castView(view, R.id.tv_income_close, "field 'tvIncomeClose'");
    // btnShare is only stored here. Unlike the flag, country name and income hint, no listener is
    // attached to it in this binder.
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view = finder.findRequiredView(source, R.id.tv_bargin_price, "field 'tvBarginPrice'");
    target.tvBarginPrice = finder.castView(view, R.id.tv_bargin_price, "field 'tvBarginPrice'");
  }

  @Override
  public void unbind(T target) {
    // unbind drops only the target's references. The listeners set in bind stay attached to the
    // views themselves.
    target.tvBarginMemberPrice = null;
    target.tvBarginLabel = null;
    target.barginTimeCountView = null;
    target.tvBarginStartTime = null;
    target.tvBarginValue = null;
    target.tvBarginNum = null;
    target.tvBarginTitle = null;
    target.tvBarginDescribe = null;
    target.barginDetailImgVp = null;
    target.barginImgPageTv = null;
    target.barginDetailBannerRl = null;
    target.flagIconIv = null;
    target.countryNameTv = null;
    target.crossBorderInfoTipsTv = null;
    target.crossBorderInfoTipsTwoTv = null;
    target.crossBorderTipsLl = null;
    target.proDetailVideoView = null;
    target.tvIncomeHint = null;
    target.tvIncomePrice = null;
    target.tvIncomePercent = null;
    target.rlIncome = null;
    target.tvIncomeClose = null;
    target.btnShare = null;
    target.tvBarginPrice = null;
  }
}
