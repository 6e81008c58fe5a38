/*
 * Connects MyInfoEditActivity's annotated view fields to the views of its inflated layout, and
 * later drops those references. bind runs once per binding: for each of the fifteen fields it
 * looks the view up by resource id in source, casts it to the field's declared type and stores it
 * on target. unbind sets the same fifteen fields to null, so any use of them after unbinding sees
 * null rather than an old view. The quoted field names are passed along so that a failed lookup or
 * cast can name the field concerned.
 */
package app.zalletix.a15843.view.customer;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class MyInfoEditActivity$$ViewBinder<T extends app.zalletix.a15843.view.customer.MyInfoEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as scratch for every lookup, so each cast must come straight after its own
    // lookup; the order of the pairs does not otherwise matter.
    View view;
    // findRequiredView, as used by ButterKnife, does not hand back null for an id missing from
    // source, so a layout without R.id.toolbar makes binding fail here rather than later inside
    // the activity.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // castView converts to the field's type, Toolbar for mToolbar, so a layout whose view under
    // this id has another class fails at this step.
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.iv_name, "field 'mIvName'");
    target.mIvName = finder.castView(view, R.id.iv_name, "field 'mIvName'");
    view = finder.findRequiredView(source, R.id.ll_name_edit, "field 'mLlNameEdit'");
    target.mLlNameEdit = finder.castView(view, R.id.ll_name_edit, "field 'mLlNameEdit'");
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'mTvBirth'");
    target.mTvBirth = finder.castView(view, R.id.tv_birth, "field 'mTvBirth'");
    view = finder.findRequiredView(source, R.id.tv_real_birth, "field 'mTvRealBirth'");
    target.mTvRealBirth = finder.castView(view, R.id.tv_real_birth, "field 'mTvRealBirth'");
    view = finder.findRequiredView(source, R.id.rtlt_birth, "field 'mRtltBirth'");
    target.mRtltBirth = finder.castView(view, R.id.rtlt_birth, "field 'mRtltBirth'");
    view = finder.findRequiredView(source, R.id.ll_birth, "field 'mLlBirth'");
    target.mLlBirth = finder.castView(view, R.id.ll_birth, "field 'mLlBirth'");
    view = finder.findRequiredView(source, R.id.iv_male_choose, "field 'mIvMaleChoose'");
    target.mIvMaleChoose = finder.castView(view, R.id.iv_male_choose, "field 'mIvMaleChoose'");
    view = finder.findRequiredView(source, R.id.rtlt_male, "field 'mRtltMale'");
    target.mRtltMale = finder.castView(view, R.id.rtlt_male, "field 'mRtltMale'");
    view = finder.findRequiredView(source, R.id.iv_female_choose, "field 'mIvFemaleChoose'");
    target.mIvFemaleChoose = finder.castView(view, R.id.iv_female_choose, "field 'mIvFemaleChoose'");
    view = finder.findRequiredView(source, R.id.rtlt_female, "field 'mRtltFemale'");
    target.mRtltFemale = finder.castView(view, R.id.rtlt_female, "field 'mRtltFemale'");
    view = finder.findRequiredView(source, R.id.ll_sex_edit, "field 'mLlSexEdit'");
    target.mLlSexEdit = finder.castView(view, R.id.ll_sex_edit, "field 'mLlSexEdit'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears each reference that bind set; the activity must not reach these views through its
    // fields after this.
    target.mToolbar = null;
    target.mEtName = null;
    target.mIvName = null;
    target.mLlNameEdit = null;
    target.mTvBirth = null;
    target.mTvRealBirth = null;
    target.mRtltBirth = null;
    target.mLlBirth = null;
    target.mIvMaleChoose = null;
    target.mRtltMale = null;
    target.mIvFemaleChoose = null;
    target.mRtltFemale = null;
    target.mLlSexEdit = null;
    target.mToolbarTitle = null;
    target.mToolbarRightTv = null;
  }
}
