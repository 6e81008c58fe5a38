/*
 * Connects MyInfoActivity's view fields to the views in its layout and releases them again. bind
 * looks up each id under source through the Finder, casts the view to the field's declared type
 * and assigns it on the target. unbind sets the same sixteen fields back to null. bind has to run
 * before the activity touches any of these fields, and after unbind they read as null.
 */
package app.zalletix.a15843.view.customer;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

/**
 * The bound T extends MyInfoActivity lets the binder assign fields on MyInfoActivity or any
 * subclass. This works because those fields are package-visible and the binder sits in the same
 * package.
 */
public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds a view, then casts and stores
    // it.
    View view;
    // findRequiredView fails with the quoted field description when the id is absent under source.
    // A layout missing any of these ids therefore stops binding at that point instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // castView casts to the field type taken from the assignment. The same id and description are
    // passed so that a type mismatch names the field.
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_complete_myInfo, "field 'mTvCompleteMyInfo'");
    target.mTvCompleteMyInfo = finder.castView(view, R.id.tv_complete_myInfo, "field 'mTvCompleteMyInfo'");
    view = finder.findRequiredView(source, R.id.iv_complete_myInfo_close, "field 'mIvCompleteMyInfoClose'");
    target.mIvCompleteMyInfoClose = finder.castView(view, R.id.iv_complete_myInfo_close, "field 'mIvCompleteMyInfoClose'");
    view = finder.findRequiredView(source, R.id.rl_complete_myInfo, "field 'mRlCompleteMyInfo'");
    target.mRlCompleteMyInfo = finder.castView(view, R.id.rl_complete_myInfo, "field 'mRlCompleteMyInfo'");
    view = finder.findRequiredView(source, R.id.my_info_image, "field 'mMyInfoImage'");
    target.mMyInfoImage = finder.castView(view, R.id.my_info_image, "field 'mMyInfoImage'");
    view = finder.findRequiredView(source, R.id.tv_my_phone, "field 'mTvMyPhone'");
    target.mTvMyPhone = finder.castView(view, R.id.tv_my_phone, "field 'mTvMyPhone'");
    view = finder.findRequiredView(source, R.id.my_info_image_rl, "field 'mMyInfoImageRl'");
    target.mMyInfoImageRl = finder.castView(view, R.id.my_info_image_rl, "field 'mMyInfoImageRl'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.rtlt_name, "field 'mRtltName'");
    target.mRtltName = finder.castView(view, R.id.rtlt_name, "field 'mRtltName'");
    view = finder.findRequiredView(source, R.id.tv_real_name, "field 'mTvRealName'");
    target.mTvRealName = finder.castView(view, R.id.tv_real_name, "field 'mTvRealName'");
    view = finder.findRequiredView(source, R.id.rtlt_real_name, "field 'mRtltRealName'");
    target.mRtltRealName = finder.castView(view, R.id.rtlt_real_name, "field 'mRtltRealName'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday'");
    target.mTvBirthday = finder.castView(view, R.id.tv_birthday, "field 'mTvBirthday'");
    view = finder.findRequiredView(source, R.id.rtlt_birthday, "field 'mRtltBirthday'");
    target.mRtltBirthday = finder.castView(view, R.id.rtlt_birthday, "field 'mRtltBirthday'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'mTvGender'");
    target.mTvGender = finder.castView(view, R.id.tv_gender, "field 'mTvGender'");
    view = finder.findRequiredView(source, R.id.rtlt_gender, "field 'mRtltGender'");
    target.mRtltGender = finder.castView(view, R.id.rtlt_gender, "field 'mRtltGender'");
    // rtlt_city is stored in a TextView field, while the other rtlt_ rows are RelativeLayouts. The
    // view under this id must therefore be a TextView, or the cast fails.
    view = finder.findRequiredView(source, R.id.rtlt_city, "field 'mRtltCity'");
    target.mRtltCity = finder.castView(view, R.id.rtlt_city, "field 'mRtltCity'");
  }

  @Override
  public void unbind(T target) {
    // Clears every reference set in bind, so the activity holds no views after unbinding.
    target.mToolbar = null;
    target.mTvCompleteMyInfo = null;
    target.mIvCompleteMyInfoClose = null;
    target.mRlCompleteMyInfo = null;
    target.mMyInfoImage = null;
    target.mTvMyPhone = null;
    target.mMyInfoImageRl = null;
    target.mTvName = null;
    target.mRtltName = null;
    target.mTvRealName = null;
    target.mRtltRealName = null;
    target.mTvBirthday = null;
    target.mRtltBirthday = null;
    target.mTvGender = null;
    target.mRtltGender = null;
    target.mRtltCity = null;
  }
}
