/*
 * Shows a courier section on an order detail screen: a tips line with the arrival time
 * highlighted, a call icon and an embedded courier map fragment. setData decides from the order
 * whether delivery info is needed and asks the hosting activity to fetch it. setDeliveryDetail is
 * called separately with delivery info; it validates that info, fills the view and either adds or
 * re-shows the map. orderId, deliveryInfo and courierFragment persist across these calls, and the
 * call dialog reads deliveryInfo, so it can only work after setDeliveryDetail has accepted some
 * info.
 */
package app.zalletix.shop.view.order.orderDetail.moduleViews;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.DeliveryInfoBean;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.a15843.view.order.orderDetail.CourierMapActivity;
import app.zalletix.a15843.view.order.orderDetail.CourierMapFragment;
import app.zalletix.a15843.view.order.orderDetail.OrderDetailNewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.permission2.PermissionManager;
import com.sylarix.androidframe.permission.base.PermissionRequester;

public class OrderMapView extends LinearLayout {
    @Bind(R.id.info_tv)
    TextView infoTv;
    @Bind(R.id.phone_iv)
    ImageView phoneIv;

    private OrderDetailNewActivity activity;
    private String orderId;
    /**
     * Holds the last info accepted by setDeliveryDetail; the map click handler and the call dialog
     * read it at the moment they run.
     */
    private DeliveryInfoBean deliveryInfo;
    /**
     * Created once and afterwards only hidden or shown, so it keeps the arguments bundle it was
     * first given.
     */
    private CourierMapFragment courierFragment;

    public OrderMapView(Context context) {
        this(context, null);
    }

    public OrderMapView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The hosting context must be an OrderDetailNewActivity or this cast throws; the activity
        // supplies the fragment manager and the delivery request.
        activity = (OrderDetailNewActivity) context;
        inflate(context, R.layout.view_order_detail_map, this);
        ButterKnife.bind(this);
        // Stays hidden until delivery details pass validation in setDeliveryDetail.
        setVisibility(GONE);
    }

    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    /**
     * 同城快送订单且配送状态为1或5时请求配送信息，否则隐藏骑手地图
     */
    public void setData(OrderBean orderBean) {
        int cityDeliveryStatus = orderBean.getCityDeliveryStatus();
        // && binds tighter than ||, so the view hides for any order that is not quick delivery,
        // and for quick orders whose status is neither 1 nor 5; for example, a quick order with
        // status 3 is hidden.
        if (!orderBean.isQuickDeliveryOrder() || cityDeliveryStatus != 1 && cityDeliveryStatus != 5) {
            // An existing map fragment is flagged and hidden rather than removed, so a later valid
            // detail can show it again.
            if (courierFragment != null) {
                courierFragment.setViewDestroyed(true);
                FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.hide(courierFragment);
                fragmentTransaction.commit();
            }
            setVisibility(GONE);
            return;
        }
        // Saved for the map fragment's arguments and for the full-screen map intent.
        orderId = orderBean.getTid();
        activity.requestDeliveryInfo();
    }

    /**
     * 配送员经纬度有效且配送类型为2或3时显示配送信息和骑手地图，否则隐藏
     */
    public void setDeliveryDetail(DeliveryInfoBean deliveryInfo) {
        // Non-positive coordinates, or any shipper type other than 2 or 3, hide the view and leave
        // the stored info and the existing fragment untouched.
        if (deliveryInfo == null || deliveryInfo.getDeliveryLongitude() <= 0
                || deliveryInfo.getDeliveryLatitude() <= 0
                || !(deliveryInfo.getShipperType() == 2 || deliveryInfo.getShipperType() == 3)) {
            setVisibility(GONE);
            return;
        }

        this.deliveryInfo = deliveryInfo;
        setVisibility(VISIBLE);
        String deliveryTips = deliveryInfo.getDeliveryTips();
        if (StringUtil.isEmpty(deliveryTips)) {
            infoTv.setText("");
        } else {
            int firstIndex = deliveryTips.indexOf("预计");
            int secondIndex = deliveryTips.indexOf("送达");
            // Both markers must sit after position 0, with 送达 after 预计; tips that start with 预计
            // fall through to the plain-text branch.
            if (firstIndex > 0 && secondIndex > 0 && secondIndex > firstIndex) {
                // 高亮“预计”与“送达”之间的文字
                String firstStr = deliveryTips.substring(0, firstIndex + 2);
                // Each marker is two characters, so +2 keeps 预计 in the first part; for example,
                // "约预计12:30送达" gives firstIndex 1 and secondIndex 8, which splits into "约预计",
                // "12:30" and "送达".
                String secondStr = deliveryTips.substring(firstIndex + 2, secondIndex);
                String thirdStr = deliveryTips.substring(secondIndex, deliveryTips.length());
                // setForegroundColor applies to the part appended just before it, so only the
                // middle text takes the main colour.
                CharSequence charSequence = new SpanUtils()
                        .append(firstStr)
                        .append(secondStr)
                        .setForegroundColor(ContextCompat.getColor(activity, R.color.main_color))
                        .append(thirdStr)
                        .create();
                infoTv.setText(charSequence);
            } else {
                infoTv.setText(deliveryTips);
            }
        }
        // Hides the call icon when there is no phone number, so the dialog cannot open with an
        // empty number.
        phoneIv.setVisibility(StringUtil.isEmpty(deliveryInfo.getDeliveryPhone()) ? GONE : VISIBLE);

        //添加或显示地图
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        if (courierFragment == null) {
            courierFragment = new CourierMapFragment();
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            bundle.putSerializable("deliveryInfo", deliveryInfo);
            courierFragment.setArguments(bundle);
            courierFragment.setMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    Intent courierMapIntent = new Intent(activity, CourierMapActivity.class);
                    courierMapIntent.putExtra("orderId", orderId);
                    // This reads the field rather than the parameter, so the full-screen map gets
                    // the most recently accepted info, while the fragment arguments keep the first
                    // info.
                    courierMapIntent.putExtra("deliveryInfo", OrderMapView.this.deliveryInfo);
                    activity.startActivity(courierMapIntent);
                }
            });
            fragmentTransaction.add(R.id.container_rl, courierFragment, CourierMapFragment.class.getName());
        } else {
            fragmentTransaction.show(courierFragment);
        }
        fragmentTransaction.commit();
        // Clears the flag that setData sets when it hides the fragment; this runs on both the add
        // path and the show path.
        courierFragment.setViewDestroyed(false);
    }

    private void showCallDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // show is called before setContentView so the dialog has already built its own window
        // content, which this custom layout then replaces.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_callphone);
        TextView titleTv = (TextView) dialog.getWindow().findViewById(R.id.tv_title);
        TextView phoneTv = (TextView) dialog.getWindow().findViewById(R.id.tv_phone);
        titleTv.setText("拨打配送员电话");
        StringUtil.setText(phoneTv, deliveryInfo.getDeliveryPhone());
        dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String[] needPermissions = new String[]{Manifest.permission.CALL_PHONE};
                requestCallPermission(new PermissionRequester() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void startRequest() {
                        // Uses ACTION_CALL to place the call directly rather than open the dialer;
                        // the dialog closes after the call starts, and cancelRequest closes it
                        // too.
                        Intent intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + deliveryInfo.getDeliveryPhone()));
                        activity.startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void cancelRequest() {
                        dialog.dismiss();
                    }
                }, needPermissions);
            }
        });
    }

    private void requestCallPermission(PermissionRequester requester, String[] needPermissions) {
        new PermissionManager.Builder(activity)
                .setRequester(requester)
                .build()
                .requestPermissions(new String[][]{needPermissions});
    }

    @OnClick({R.id.phone_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_iv:
                showCallDialog();
                break;
        }
    }

}
