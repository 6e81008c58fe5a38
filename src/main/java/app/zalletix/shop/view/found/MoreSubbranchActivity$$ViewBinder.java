/*
 * Connects the five view fields of MoreSubbranchActivity (title text, share icon, toolbar, list
 * and refresh layout) to the views with matching ids. bind finds each one in the source passed in,
 * treats every view as required, and casts it to the field's declared type. unbind nulls the same
 * five fields, so the activity drops its references to the views when it is torn down.
 */
package app.zalletix.shop.view.found;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class MoreSubbranchActivity$$ViewBinder<T extends MoreSubbranchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarRightIv = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'"), R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.rcvMoreSubbranch = finder.castView((View) finder.findRequiredView(source, R.id.rcv_more_subbranch, "field 'rcvMoreSubbranch'"), R.id.rcv_more_subbranch, "field 'rcvMoreSubbranch'");
    target.srlMoreSubbranch = finder.castView((View) finder.findRequiredView(source, R.id.srl_more_subbranch, "field 'srlMoreSubbranch'"), R.id.srl_more_subbranch, "field 'srlMoreSubbranch'");
  }

  @Override
  public void unbind(T target) {
    // This must cover every field that bind sets; a field set there but left out here would keep
    // its view after unbind.
    target.toolbarTitle = null;
    target.toolbarRightIv = null;
    target.toolbar = null;
    target.rcvMoreSubbranch = null;
    target.srlMoreSubbranch = null;
  }
}
