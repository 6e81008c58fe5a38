/*
 * Binds the advert dialog's two views by id. bind looks up the background picture and the close
 * icon in the source and assigns them to the target's fields. unbind sets both fields back to
 * null.
 */
package app.zalletix.shop.view.customView;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

public  class HomeAdvertDialog$$ViewBinder<T extends HomeAdvertDialog> implements ButterKnife.ViewBinder<T> {
   /**
    * findRequiredView fails with the given field description if the id is not found in the source.
    */
   @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
      target.mAdvertBg = finder.castView((View)finder.findRequiredView(source, R.id.iv_advert_bg, "field 'mAdvertBg'"), R.id.iv_advert_bg, "field 'mAdvertBg'");
      target.mCloseIv = finder.castView((View)finder.findRequiredView(source, R.id.close_iv, "field 'mCloseIv'"), R.id.close_iv, "field 'mCloseIv'");
   }

   @Override public void unbind(T target) {
      target.mAdvertBg = null;
      target.mCloseIv = null;
   }
}
