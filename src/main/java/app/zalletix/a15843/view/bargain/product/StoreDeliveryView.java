/*
 * Store pick-up form for a bargain purchase, shown inside a dialog. It shows a pick-up store, lets
 * the user call it or switch to another, and collects the picker's name and phone. setData must
 * run before any click, because it supplies the activity, dialog, store list and source that the
 * handlers use. Element 0 of the store list is the current store throughout: display, calling,
 * reloading the chooser and the final event all read it, and choosing a store overwrites it.
 */
package app.zalletix.a15843.view.bargain.product;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.DeliveryEvent;
import app.zalletix.a15843.model.javabean.StoreBean;
import app.zalletix.shop.view.customView.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.permission2.PermissionManager;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.module.dialog.BaseDialog;

import welrevio.amapcenter.AmapLocation;
import welrevio.amapcenter.location.LocationCallback;
import app.zalletix.a15843.sdk.location.LocationHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class StoreDeliveryView extends FrameLayout {

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_store_name)
    TextView tvStoreName;
    @Bind(R.id.tv_store_address)
    TextView tvStoreAddress;
    @Bind(R.id.iv_phone)
    ImageView ivPhone;
    @Bind(R.id.tv_change_store)
    TextView tvChangeStore;
    @Bind(R.id.tv_store_hint)
    TextView tvStoreHint;
    @Bind(R.id.ll_store)
    LinearLayout llStore;
    /**
     * Same list object the caller passed in; picking a store writes into its index 0.
     */
    private List<StoreBean> storeList;
    private BarginStoreListDialog storeListDialog;
    private BaseDialog dialog;
    private Activity activity;

    /**
     * These start from App's cached customer location and may be replaced by a fresh fix. They are
     * sent as strings when the store chooser loads.
     */
    private double latitude;
    private double longitude;
    private String city;
    private ConfirmDialog callDialog;
    private String source;

    public StoreDeliveryView(Context context) {
        this(context, null);
    }

    public StoreDeliveryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoreDeliveryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_bargin_dialog_store_view, this);
        ButterKnife.bind(this,this);
    }

    /**
     * showStore true hides the store block and false shows it. The change-store link appears only
     * for more than one store; for example, size 1 hides it and size 3 shows it.
     */
    public void setData(Activity activity, String hint, String source, boolean showStore, List<StoreBean> storeList, BaseDialog dialog) {
        String string = hint+"(砍价成功即可到店提货)";
        this.storeList = storeList;
        this.dialog = dialog;
        this.activity = activity;
        this.source = source;
        getLoactionData();
        llStore.setVisibility(showStore ? GONE : VISIBLE);
        StringUtil.setText(tvStoreName,"自提门店："+storeList.get(0).getStoreName());
        StringUtil.setText(tvStoreAddress,storeList.get(0).getAddress());
        tvChangeStore.setVisibility(CollectionUtils.isEmpty(storeList) || storeList.size() == 1 ? GONE : VISIBLE);

        // Only the first hint.length() characters, the caller's hint, are coloured #999999; the
        // fixed suffix appended after it keeps the default colour.
        tvStoreHint.setText(SpanUtil.setColor(new SpannableStringBuilder(string), "#999999", 0,hint.length()));
        // Name and phone are prefilled from the signed-in user when present, with the cursor moved
        // to the end of the text.
        if(!StringUtil.isEmpty(SessionManager.currentUser.getCustomerRealName())){
            StringUtil.setText(etName,SessionManager.currentUser.getCustomerRealName());
            etName.setSelection(etName.getText().length());
        }
        if(!StringUtil.isEmpty(SessionManager.currentUser.getMobile())){
            StringUtil.setText(etPhone,SessionManager.currentUser.getMobile());
            etPhone.setSelection(etPhone.getText().length());
        }

    }

    /**
     * Fills the coordinates and city from App at once so they are usable immediately. It then asks
     * LocationHelper for a fresh fix that replaces all three when it arrives; a null result keeps
     * the cached values.
     */
    private void getLoactionData() {
        longitude = App.getInstance().customerLng;
        latitude = App.getInstance().customerLat;
        city = App.getInstance().customerCity;
        LocationHelper.requestLocation(activity, new LocationCallback() {
            @Override
            public void onLocated(AmapLocation amapLocation) {
                // null when locating failed or was requested too often
                if (amapLocation == null) {
                    return;
                }
                longitude = amapLocation.getLongitude();
                latitude = amapLocation.getLatitude();
                city = amapLocation.getCity();
            }
        });
    }

    @OnClick({R.id.btn_store, R.id.iv_phone, R.id.tv_change_store})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_phone:
                if(!CollectionUtils.isEmpty(storeList))
                    callStore();
                else
                    ToastUtils.show(activity,"无法获取门店联系电话~");
                break;
            case R.id.tv_change_store:
                // The chooser and its listener are created once and reused. Each open reloads
                // stores around the current coordinates, with the current store id and source.
                if (storeListDialog == null) {
                    storeListDialog = new BarginStoreListDialog(activity);
                    storeListDialog.setStoreSelectListener(new BarginStoreListDialog.StoreSelectListener() {
                        @Override
                        public void onStoreSelected(StoreBean data) {
                            // Writing index 0 makes the chosen store the one later called and
                            // submitted.
                            storeList.set(0, data);
                            StringUtil.setText(tvStoreName, "自提门店：" + data.getStoreName());
                            StringUtil.setText(tvStoreAddress, data.getAddress());
                        }
                    });
                }
                storeListDialog.loadStores(longitude + "", latitude + "", city, storeList.get(0).getStoreId() + "", source);
                storeListDialog.show();
                break;
            case R.id.btn_store:
                if (StringUtil.isEmpty(etName.getText().toString())) {
                    ToastUtils.show(activity, "请填写提货人姓名");
                    return;
                }
                if (StringUtil.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.show(activity, "请填写提货人手机号");
                    return;
                }
                // Only a length under 11 is rejected; for example, 10 digits fails and 11 or more
                // pass.
                if (etPhone.getText().length() < 11) {
                    ToastUtils.show(activity, "请填写正确的手机号");
                    return;
                }
                // Type "3", the name, the phone and the current store id go to EventBus
                // subscribers; this view does not handle the result itself.
                EventBus.getDefault().post(new DeliveryEvent().setType("3")
                        .setName(etName.getText().toString())
                        .setPhone(etPhone.getText().toString())
                        .setStoreId(storeList.get(0).getStoreId() + ""));

                if (dialog != null) {
                    dialog.dismiss();
                }
            default:
                break;
        }
    }

    /**
     * The confirm dialog is built once, and its message is refreshed on every call so it shows the
     * current store's number. The call intent is built at confirm time, so it also dials the store
     * now at index 0.
     */
    private void callStore() {
        if(callDialog == null) {
            callDialog = new ConfirmDialog(activity);
            callDialog.setConfirmText("呼叫");
            callDialog.setConfirmTextColor(Color.parseColor("#ff5252"));
            callDialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + storeList.get(0).getTelephone()));
                    // ACTION_CALL needs CALL_PHONE. startRequest places the call and closes the
                    // dialog; cancelRequest closes it and shows a failure toast.
                    new PermissionManager.Builder(activity).setRequester(new PermissionRequester() {
                        @Override
                        public void startRequest() {
                            activity.startActivity(intent);
                            callDialog.dismiss();
                        }

                        @Override
                        public void cancelRequest() {
                            callDialog.dismiss();
                            ToastUtils.show(activity, "权限请求失败");
                        }
                    }).build().requestPermissions(new String[][]{{Manifest.permission.CALL_PHONE}});
                }
            });
            callDialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDialog.dismiss();
                }
            });
        }
        callDialog.setMessage(storeList.get(0).getTelephone());
        callDialog.show();
    }

}
