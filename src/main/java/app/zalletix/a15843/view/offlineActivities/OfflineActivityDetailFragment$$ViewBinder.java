/*
 * Binds the detail fragment's views and click handlers for ButterKnife. bind looks up each id in
 * the source layout and casts the view into the matching field on the target. It attaches
 * debounced click listeners to the three clickable ids, and all three go to the same
 * onViewClicked, which tells them apart by view id. unbind nulls every field that bind set, so the
 * fragment drops its view references, while the listeners stay on the views.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.productDetail.TouchWebView;
import app.zalletix.a15843.view.productDetail.widget.SlideDetailsLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over the fragment type, so a subclass of the fragment can be bound by the same binder
 * through ButterKnife's $$ViewBinder naming.
 */
public class OfflineActivityDetailFragment$$ViewBinder<T extends OfflineActivityDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent from the bound
        // layout, so every id here must exist there; castView then checks the view against the
        // field's declared type.
        target.activityLogoTv = finder.castView((View) finder.findRequiredView(source, R.id.activity_logo_tv, "field 'activityLogoTv'"), R.id.activity_logo_tv, "field 'activityLogoTv'");
        target.titleActivityTv = finder.castView((View) finder.findRequiredView(source, R.id.title_activity_tv, "field 'titleActivityTv'"), R.id.title_activity_tv, "field 'titleActivityTv'");
        target.abstractActivityTv = finder.castView((View) finder.findRequiredView(source, R.id.abstract_activity_tv, "field 'abstractActivityTv'"), R.id.abstract_activity_tv, "field 'abstractActivityTv'");
        target.paynotifActivityTv = finder.castView((View) finder.findRequiredView(source, R.id.paynotif_activity_tv, "field 'paynotifActivityTv'"), R.id.paynotif_activity_tv, "field 'paynotifActivityTv'");
        target.activityTime = finder.castView((View) finder.findRequiredView(source, R.id.activity_time, "field 'activityTime'"), R.id.activity_time, "field 'activityTime'");
        target.tvActivityTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_time, "field 'tvActivityTime'"), R.id.tv_activity_time, "field 'tvActivityTime'");
        target.activityAddress = finder.castView((View) finder.findRequiredView(source, R.id.activity_address, "field 'activityAddress'"), R.id.activity_address, "field 'activityAddress'");
        target.tvActivityAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_address, "field 'tvActivityAddress'"), R.id.tv_activity_address, "field 'tvActivityAddress'");
        target.activityTel = finder.castView((View) finder.findRequiredView(source, R.id.activity_tel, "field 'activityTel'"), R.id.activity_tel, "field 'activityTel'");
        // One local is reused for the three ids that also need a listener, because the view has to
        // be kept after it is cast into its field.
        View view;
        // The description names both the field and the method, so a missing view reports both
        // uses.
        view = (View) finder.findRequiredView(source, R.id.tv_activity_tel, "field 'tvActivityTel' and method 'onViewClicked'");
        target.tvActivityTel = finder.castView(view, R.id.tv_activity_tel, "field 'tvActivityTel'");
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap does not open two screens or two dialogs; doClick forwards the tapped view so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvActivityTelName = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_tel_name, "field 'tvActivityTelName'"), R.id.tv_activity_tel_name, "field 'tvActivityTelName'");
        target.activityDetailWeb = finder.castView((View) finder.findRequiredView(source, R.id.activity_detail_web, "field 'activityDetailWeb'"), R.id.activity_detail_web, "field 'activityDetailWeb'");
        target.enrollTv = finder.castView((View) finder.findRequiredView(source, R.id.enroll_tv, "field 'enrollTv'"), R.id.enroll_tv, "field 'enrollTv'");
        target.img1 = finder.castView((View) finder.findRequiredView(source, R.id.img1, "field 'img1'"), R.id.img1, "field 'img1'");
        target.img2 = finder.castView((View) finder.findRequiredView(source, R.id.img2, "field 'img2'"), R.id.img2, "field 'img2'");
        target.img3 = finder.castView((View) finder.findRequiredView(source, R.id.img3, "field 'img3'"), R.id.img3, "field 'img3'");
        target.enroll = finder.castView((View) finder.findRequiredView(source, R.id.enroll, "field 'enroll'"), R.id.enroll, "field 'enroll'");
        target.offLineGoodsAddressLocationIv = finder.castView((View) finder.findRequiredView(source, R.id.off_line_goods_address_location_iv, "field 'offLineGoodsAddressLocationIv'"), R.id.off_line_goods_address_location_iv, "field 'offLineGoodsAddressLocationIv'");
        target.distanceTv = finder.castView((View) finder.findRequiredView(source, R.id.distance_tv, "field 'distanceTv'"), R.id.distance_tv, "field 'distanceTv'");
        // The enroll row gets both a field and a listener, and its handler only navigates when the
        // enroll count is above zero.
        view = (View) finder.findRequiredView(source, R.id.enroll_layout, "field 'enrollLayout' and method 'onViewClicked'");
        target.enrollLayout = finder.castView(view, R.id.enroll_layout, "field 'enrollLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.proDetailScrollView = finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_scroll_view, "field 'proDetailScrollView'"), R.id.pro_detail_scroll_view, "field 'proDetailScrollView'");
        target.sdlActivity = finder.castView((View) finder.findRequiredView(source, R.id.sdl_activity, "field 'sdlActivity'"), R.id.sdl_activity, "field 'sdlActivity'");
        // The address row is bound for its click only and gets no field, so unbind has nothing to
        // clear for it.
        view = (View) finder.findRequiredView(source, R.id.adddress_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the same fields that bind assigned and leaves the views and their listeners
     * untouched; after this the fragment's view fields are null until the next bind.
     */
    @Override
    public void unbind(T target) {
        target.activityLogoTv = null;
        target.titleActivityTv = null;
        target.abstractActivityTv = null;
        target.paynotifActivityTv = null;
        target.activityTime = null;
        target.tvActivityTime = null;
        target.activityAddress = null;
        target.tvActivityAddress = null;
        target.activityTel = null;
        target.tvActivityTel = null;
        target.tvActivityTelName = null;
        target.activityDetailWeb = null;
        target.enrollTv = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.enroll = null;
        target.offLineGoodsAddressLocationIv = null;
        target.distanceTv = null;
        target.enrollLayout = null;
        target.proDetailScrollView = null;
        target.sdlActivity = null;
    }
}
