/*
 * Binds views from the guider talking screen's layout to fields of a NewGuiderTalkingActivity and
 * routes clicks on seven of those views to the activity's single onClick method. bind resolves
 * each id from source through the Finder, casts the view to its field's type where the field is
 * typed, and stores it on target. For clickable views it also attaches a debouncing listener that
 * captures target. unbind later clears every field bind assigned, so bind must have run on an
 * inflated layout before any of those fields are read.
 */
package app.zalletix.shop.view.guiderTalking;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.sdk.IM.IMUnReadView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T lets one binder serve NewGuiderTalkingActivity or any subclass; since the binder writes
 * target's fields directly from the same package, every bound field must be declared non-private
 * in the activity.
 */
public class NewGuiderTalkingActivity$$ViewBinder<T extends NewGuiderTalkingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and after each find/cast pair it still refers to
        // the view just bound, which is what each following setOnClickListener call relies on.
        View view;
        // findRequiredView throws an IllegalStateException quoting the description string if the
        // id is absent, so a layout missing any of these ids fails here instead of leaving a null
        // field; castView fails the same way if the view's class does not match the field's
        // declared type.
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        // The description names both a field and the onClick method because this view is stored
        // and also gets a listener, which is attached to view while it still points at this
        // toolbar image.
        view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onClick'");
        target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        // DebouncingOnClickListener passes a click to doClick only when it does not follow another
        // debounced click in quick succession, so a fast double tap produces one onClick call
        // rather than two.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click hookup in bind forwards to the same target.onClick with the clicked
                // view, so the activity can tell the seven sources apart only through that view
                // argument, for example by its id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.rcv_guider_dynamic, "field 'rcvGuiderDynamic'");
        target.rcvGuiderDynamic = finder.castView(view, R.id.rcv_guider_dynamic, "field 'rcvGuiderDynamic'");
        view = finder.findRequiredView(source, R.id.rcv_guider_album, "field 'rcvGuiderAlbum'");
        target.rcvGuiderAlbum = finder.castView(view, R.id.rcv_guider_album, "field 'rcvGuiderAlbum'");
        view = finder.findRequiredView(source, R.id.srl_guider_talking_dynamic, "field 'srlGuiderTalkingDynamic'");
        target.srlGuiderTalkingDynamic = finder.castView(view, R.id.srl_guider_talking_dynamic, "field 'srlGuiderTalkingDynamic'");
        view = finder.findRequiredView(source, R.id.srl_guider_talking_album, "field 'srlGuiderTalkingAlbum'");
        target.srlGuiderTalkingAlbum = finder.castView(view, R.id.srl_guider_talking_album, "field 'srlGuiderTalkingAlbum'");
        // The header's top image is both stored and clickable, wired the same way as the toolbar
        // image above.
        view = finder.findRequiredView(source, R.id.head_shop_guide_top_iv, "field 'headShopGuideTopIv' and method 'onClick'");
        target.headShopGuideTopIv = finder.castView(view, R.id.head_shop_guide_top_iv, "field 'headShopGuideTopIv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.head_shop_guide_background_iv, "field 'headShopGuideBackgroundIv'");
        target.headShopGuideBackgroundIv = finder.castView(view, R.id.head_shop_guide_background_iv, "field 'headShopGuideBackgroundIv'");
        view = finder.findRequiredView(source, R.id.head_shop_guide_background_overlay_iv, "field 'headShopGuideBackgroundOverlayIv'");
        target.headShopGuideBackgroundOverlayIv = finder.castView(view, R.id.head_shop_guide_background_overlay_iv, "field 'headShopGuideBackgroundOverlayIv'");
        // The photo, title, path and content views of the header all follow the same
        // store-then-listen pattern, each routed to onClick.
        view = finder.findRequiredView(source, R.id.head_shop_guide_photo_riv, "field 'headShopGuidePhotoRiv' and method 'onClick'");
        target.headShopGuidePhotoRiv = finder.castView(view, R.id.head_shop_guide_photo_riv, "field 'headShopGuidePhotoRiv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.head_shop_guide_title_tv, "field 'headShopGuideTitleTv' and method 'onClick'");
        target.headShopGuideTitleTv = finder.castView(view, R.id.head_shop_guide_title_tv, "field 'headShopGuideTitleTv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.head_shop_name_tv, "field 'headShopNameTv'");
        target.headShopNameTv = finder.castView(view, R.id.head_shop_name_tv, "field 'headShopNameTv'");
        view = finder.findRequiredView(source, R.id.head_shop_guide_path_tv, "field 'headShopGuidePathTv' and method 'onClick'");
        target.headShopGuidePathTv = finder.castView(view, R.id.head_shop_guide_path_tv, "field 'headShopGuidePathTv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.center_rl, "field 'centerRl'");
        target.centerRl = finder.castView(view, R.id.center_rl, "field 'centerRl'");
        view = finder.findRequiredView(source, R.id.head_shop_guide_content_tv, "field 'headShopGuideContentTv' and method 'onClick'");
        target.headShopGuideContentTv = finder.castView(view, R.id.head_shop_guide_content_tv, "field 'headShopGuideContentTv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.head_shop_guide_im_note_tv, "field 'headShopGuideImNoteTv'");
        target.headShopGuideImNoteTv = finder.castView(view, R.id.head_shop_guide_im_note_tv, "field 'headShopGuideImNoteTv'");
        // tempV, like tempView, both indicator views, view00 and the stick bottom border, is
        // assigned without castView because its field is a plain View, so any view class in the
        // layout is accepted for these ids.
        view = finder.findRequiredView(source, R.id.temp_v, "field 'tempV'");
        target.tempV = view;
        view = finder.findRequiredView(source, R.id.head_shop_guide_background_fl, "field 'headShopGuideBackgroundFl'");
        target.headShopGuideBackgroundFl = finder.castView(view, R.id.head_shop_guide_background_fl, "field 'headShopGuideBackgroundFl'");
        view = finder.findRequiredView(source, R.id.temp_view, "field 'tempView'");
        target.tempView = view;
        view = finder.findRequiredView(source, R.id.head_shop_guide_welfare_tv, "field 'headShopGuideWelfareTv'");
        target.headShopGuideWelfareTv = finder.castView(view, R.id.head_shop_guide_welfare_tv, "field 'headShopGuideWelfareTv'");
        view = finder.findRequiredView(source, R.id.head_shop_guide_number_tv, "field 'headShopGuideNumberTv'");
        target.headShopGuideNumberTv = finder.castView(view, R.id.head_shop_guide_number_tv, "field 'headShopGuideNumberTv'");
        view = finder.findRequiredView(source, R.id.head_shop_guide_rl, "field 'headShopGuideRl'");
        target.headShopGuideRl = finder.castView(view, R.id.head_shop_guide_rl, "field 'headShopGuideRl'");
        view = finder.findRequiredView(source, R.id.head_shop_guide_dynamic_tv, "field 'headShopGuideDynamicTv'");
        target.headShopGuideDynamicTv = finder.castView(view, R.id.head_shop_guide_dynamic_tv, "field 'headShopGuideDynamicTv'");
        // The dynamic and photos sections each bind a text view, an indicator view and a container
        // in the same order, giving the activity matching handles for both sections.
        view = finder.findRequiredView(source, R.id.head_shop_guide_dynamic_indicator_view, "field 'headShopGuideDynamicIndicatorView'");
        target.headShopGuideDynamicIndicatorView = view;
        view = finder.findRequiredView(source, R.id.head_shop_guide_dynamic_rl, "field 'headShopGuideDynamicRl'");
        target.headShopGuideDynamicRl = finder.castView(view, R.id.head_shop_guide_dynamic_rl, "field 'headShopGuideDynamicRl'");
        view = finder.findRequiredView(source, R.id.head_shop_guide_photos_tv, "field 'headShopGuidePhotosTv'");
        target.headShopGuidePhotosTv = finder.castView(view, R.id.head_shop_guide_photos_tv, "field 'headShopGuidePhotosTv'");
        view = finder.findRequiredView(source, R.id.head_shop_guide_photos_indicator_view, "field 'headShopGuidePhotosIndicatorView'");
        target.headShopGuidePhotosIndicatorView = view;
        view = finder.findRequiredView(source, R.id.head_shop_guide_photos_rl, "field 'headShopGuidePhotosRl'");
        target.headShopGuidePhotosRl = finder.castView(view, R.id.head_shop_guide_photos_rl, "field 'headShopGuidePhotosRl'");
        view = finder.findRequiredView(source, R.id.llyt_operate, "field 'llytOperate'");
        target.llytOperate = finder.castView(view, R.id.llyt_operate, "field 'llytOperate'");
        view = finder.findRequiredView(source, R.id.view00, "field 'view00'");
        target.view00 = view;
        view = finder.findRequiredView(source, R.id.head_shop_guide_stick_bottom_border_view, "field 'headShopGuideStickBottomBorderView'");
        target.headShopGuideStickBottomBorderView = view;
        view = finder.findRequiredView(source, R.id.head_shop_guide_stick_ll, "field 'headShopGuideStickLl'");
        target.headShopGuideStickLl = finder.castView(view, R.id.head_shop_guide_stick_ll, "field 'headShopGuideStickLl'");
        view = finder.findRequiredView(source, R.id.ctl_guider_talking, "field 'ctlGuiderTalking'");
        target.ctlGuiderTalking = finder.castView(view, R.id.ctl_guider_talking, "field 'ctlGuiderTalking'");
        view = finder.findRequiredView(source, R.id.tab_guider_talking, "field 'tabGuiderTalking'");
        target.tabGuiderTalking = finder.castView(view, R.id.tab_guider_talking, "field 'tabGuiderTalking'");
        view = finder.findRequiredView(source, R.id.appBar_guider_talking, "field 'appBarGuiderTalking'");
        target.appBarGuiderTalking = finder.castView(view, R.id.appBar_guider_talking, "field 'appBarGuiderTalking'");
        // center_v has no field: its description names only the method, so the view is looked up
        // just to attach the listener and is not kept, which is why unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.center_v, "method 'onClick'");
        // The listener stays on center_v after unbind, since unbind only clears fields and never
        // removes listeners.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.toolbarRightIv = null;
        target.toolbar = null;
        target.rcvGuiderDynamic = null;
        target.rcvGuiderAlbum = null;
        target.srlGuiderTalkingDynamic = null;
        target.srlGuiderTalkingAlbum = null;
        target.headShopGuideTopIv = null;
        target.headShopGuideBackgroundIv = null;
        target.headShopGuideBackgroundOverlayIv = null;
        target.headShopGuidePhotoRiv = null;
        target.headShopGuideTitleTv = null;
        target.headShopNameTv = null;
        target.headShopGuidePathTv = null;
        target.centerRl = null;
        target.headShopGuideContentTv = null;
        target.headShopGuideImNoteTv = null;
        target.tempV = null;
        target.headShopGuideBackgroundFl = null;
        target.tempView = null;
        target.headShopGuideWelfareTv = null;
        target.headShopGuideNumberTv = null;
        target.headShopGuideRl = null;
        target.headShopGuideDynamicTv = null;
        target.headShopGuideDynamicIndicatorView = null;
        target.headShopGuideDynamicRl = null;
        target.headShopGuidePhotosTv = null;
        target.headShopGuidePhotosIndicatorView = null;
        target.headShopGuidePhotosRl = null;
        target.llytOperate = null;
        target.view00 = null;
        target.headShopGuideStickBottomBorderView = null;
        target.headShopGuideStickLl = null;
        target.ctlGuiderTalking = null;
        target.tabGuiderTalking = null;
        target.appBarGuiderTalking = null;
    }
}
