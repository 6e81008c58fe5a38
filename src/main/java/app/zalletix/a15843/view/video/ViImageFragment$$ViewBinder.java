/*
 * Fills the five view fields of the image fragment by finding each required view by its resource
 * id in the given source and casting it to the field's type. unbind sets the same five fields back
 * to null, so the fragment stops holding those views.
 */
package app.zalletix.a15843.view.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.pictureSaver.HackyViewPager;

public class ViImageFragment$$ViewBinder<T extends ViImageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The string names the field, so the finder's error can say which field it failed to bind
        // when the id is missing from the layout.
        target.mViewpager = (HackyViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
        target.mPhotosSettingsIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.photos_settings_iv, "field 'mPhotosSettingsIv'"), R.id.photos_settings_iv, "field 'mPhotosSettingsIv'");
        target.mTvNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'"), R.id.tv_num, "field 'mTvNum'");
        target.mPhotoRelativeLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.photo_relativeLayout, "field 'mPhotoRelativeLayout'"), R.id.photo_relativeLayout, "field 'mPhotoRelativeLayout'");
        target.mContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'mContainer'"), R.id.container, "field 'mContainer'");
    }

    @Override
    public void unbind(T target) {
        // The fields cleared here must match the fields set in bind one for one, or a view would
        // stay referenced after unbinding.
        target.mViewpager = null;
        target.mPhotosSettingsIv = null;
        target.mTvNum = null;
        target.mPhotoRelativeLayout = null;
        target.mContainer = null;
    }
}
