/*
 * Binds the address-edit activity's views for ButterKnife. bind looks up each view by its layout
 * id in source, casts it to the field's type, and assigns it to the activity's field. unbind sets
 * the same fields back to null. The fields have to be non-private so that this class can write to
 * them directly.
 */
package app.zalletix.a15843.view.customer.addressmanage.addressedit;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.sylarix.androidframe.view.switchview.WeChatSwitchBtn;

public class AddressEditActivity$$ViewBinder<T extends AddressEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is missing from the layout, and the "field '…'" text
        // names the field in that error. castView then fails in the same way if the view has
        // another type.
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mTvSave = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mTvSave'"), R.id.toolbar_right_tv, "field 'mTvSave'");
        target.mTvOutOfRangeTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_edit_out_of_range_tip_tv, "field 'mTvOutOfRangeTip'"), R.id.address_edit_out_of_range_tip_tv, "field 'mTvOutOfRangeTip'");
        target.mEtReceiverName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.address_edit_receiver_name_et, "field 'mEtReceiverName'"), R.id.address_edit_receiver_name_et, "field 'mEtReceiverName'");
        target.mEtPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.address_edit_receiver_phone_et, "field 'mEtPhone'"), R.id.address_edit_receiver_phone_et, "field 'mEtPhone'");
        target.mTvLocate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_edit_location_edit_tv, "field 'mTvLocate'"), R.id.address_edit_location_edit_tv, "field 'mTvLocate'");
        target.mEtLocationDetail = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.address_edit_detail_et, "field 'mEtLocationDetail'"), R.id.address_edit_detail_et, "field 'mEtLocationDetail'");
        target.mRlSetDefault = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.address_edit_set_default_rl, "field 'mRlSetDefault'"), R.id.address_edit_set_default_rl, "field 'mRlSetDefault'");
        target.mBtnSetDefault = (WeChatSwitchBtn) finder.castView((View) finder.findRequiredView(source, R.id.address_detail_set_default_btn, "field 'mBtnSetDefault'"), R.id.address_detail_set_default_btn, "field 'mBtnSetDefault'");
        // mMapViewGone is bound like the other views. The activity uses it only to test whether a
        // point lies inside the delivery area.
        target.mMapViewGone = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.address_edit_gone_mv, "field 'mMapViewGone'"), R.id.address_edit_gone_mv, "field 'mMapViewGone'");
    }

    /**
     * Releases the activity's references to each bound view, in the same order as bind. It must be
     * kept in step with bind whenever a field is added or removed.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mTvSave = null;
        target.mTvOutOfRangeTip = null;
        target.mEtReceiverName = null;
        target.mEtPhone = null;
        target.mTvLocate = null;
        target.mEtLocationDetail = null;
        target.mRlSetDefault = null;
        target.mBtnSetDefault = null;
        target.mMapViewGone = null;
    }
}
