/*
 * Binds the six views of the address-selection activity into its fields by resource id, and clears
 * them again on unbind. findRequiredView fails with an error naming the field when the layout
 * lacks an id, and castView converts each view to the field's declared type. After unbind these
 * fields are null, so the activity must not use them after that point.
 */
package app.zalletix.a15843.view.product.productArea.nextDayService;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class NextDaySerAddressSelectActivity$$ViewBinder<T extends app.zalletix.a15843.view.product.productArea.nextDayService.NextDaySerAddressSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: look the view up by id, then cast it into the field. The quoted
    // string only names the field in error messages.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvPageTitle'");
    target.mTvPageTitle = finder.castView(view, R.id.toolbar_title, "field 'mTvPageTitle'");
    view = finder.findRequiredView(source, R.id.cur_address_next_day_ser_address_select_rl, "field 'mRlCurAddress'");
    target.mRlCurAddress = finder.castView(view, R.id.cur_address_next_day_ser_address_select_rl, "field 'mRlCurAddress'");
    view = finder.findRequiredView(source, R.id.cur_address_next_day_ser_address_select_tv, "field 'mTvCurAddress'");
    target.mTvCurAddress = finder.castView(view, R.id.cur_address_next_day_ser_address_select_tv, "field 'mTvCurAddress'");
    view = finder.findRequiredView(source, R.id.no_supported_next_day_ser_address_select_tv, "field 'mTvAddUnsupported'");
    target.mTvAddUnsupported = finder.castView(view, R.id.no_supported_next_day_ser_address_select_tv, "field 'mTvAddUnsupported'");
    view = finder.findRequiredView(source, R.id.address_display_next_day_ser_address_select_elv, "field 'mElvAddressDisplay'");
    target.mElvAddressDisplay = finder.castView(view, R.id.address_display_next_day_ser_address_select_elv, "field 'mElvAddressDisplay'");
  }

  /**
   * Must clear exactly the fields bound above, so a field added to bind also needs a line here.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTvPageTitle = null;
    target.mRlCurAddress = null;
    target.mTvCurAddress = null;
    target.mTvAddUnsupported = null;
    target.mElvAddressDisplay = null;
  }
}
