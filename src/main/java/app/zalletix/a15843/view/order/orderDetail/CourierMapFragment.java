/*
 * Shows an order's shop, customer and courier on an AMap map and keeps the courier position
 * current by polling. Delivery data comes either from the fragment arguments or from the
 * presenter's loadDeliveryInfo, and both paths feed applyDeliveryInfo. That method places the shop
 * and customer markers once and moves the courier marker on every update. Each result passed to
 * showDeliveryInfo schedules the next request one minute later on refreshHandler, so polling goes
 * on only while results keep arriving. When hosted in OrderDetailNewActivity the map is a fixed
 * preview: gestures and the refresh button are off and the camera is offset.
 */
package app.zalletix.a15843.view.order.orderDetail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.RefreshOrderEvent;
import app.zalletix.shop.model.javabean.order.DeliveryInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/***
 * 配送员信息
 */

public class CourierMapFragment extends BaseMvpFragment implements DeliveryInfoContract.DeliveryInfoView, AMap.InfoWindowAdapter, DistanceSearch.OnDistanceSearchListener {


    @Bind(R.id.map_view)
    MapView mMapView;
    @Bind(R.id.refresh_iv)
    ImageView mRefreshIv;

    /**
     * Obtained in initFragment; every marker, camera and info window call depends on it, so none
     * of them can run before initFragment.
     */
    private AMap aMap;
    /**
     * Only the courier marker is kept, so later updates move it instead of adding another; shop
     * and customer markers are added once and not tracked.
     */
    private Marker courierMarker;

    /**
     * Inflated on first use by getInfoWindow and reused for every later info window.
     */
    private View infoWindowView;
    /**
     * Created lazily by the first searchDistance call; after that the query keeps its driving type
     * and only its origins and destination change per search.
     */
    private DistanceSearch distanceSearch;
    private DistanceSearch.DistanceQuery distanceQuery;
    /**
     * Applied to the map only inside initFragment, so setMapClickListener must be called before
     * that to take effect.
     */
    private AMap.OnMapClickListener mapClickListener;

    /**
     * Last delivery data applied; null means none yet, which makes loadData fetch it instead of
     * only starting the timer.
     */
    private DeliveryInfoBean deliveryInfo;
    private String orderId;
    /**
     * isPaused and hasPendingRefresh let a timer tick that fires while paused be replayed in
     * onResume; isViewDestroyed stops polling once the view is gone.
     */
    private boolean isPaused;
    private boolean hasPendingRefresh;
    private boolean isViewDestroyed;
    /**
     * Shop and customer positions are set once and never replaced; deliveryLatLng is overwritten
     * by each update that carries a valid courier position.
     */
    private LatLng shopLatLng, customerLatLng, deliveryLatLng;
    /**
     * 60 * 1000 ms, one minute between polls.
     */
    private static final int REFRESH_DELAY_MS = 60 * 1000;
    /**
     * Start empty, may be replaced by the session user's logos in readArguments and then by
     * non-empty logos from the delivery data.
     */
    private String businessLogo = "";//门店logo
    private String customerLogo = "";//客户logo

    @NonNull
    public DeliveryInfoPresenter buildPresenter() {
        return new DeliveryInfoPresenter(activity);
    }

    @Override
    @NonNull
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_courier_map;
    }

    @Override
    protected void loadData() {
        if (deliveryInfo == null) {
            requestDeliveryInfo();
        } else {
            refreshHandler.sendEmptyMessageDelayed(0, REFRESH_DELAY_MS);
        }
    }

    @Override
    protected void initFragment() {
        isViewDestroyed = false;

        // The map view is driven by hand through the fragment lifecycle: created here with no
        // saved state, resumed and paused in onResume and onPause, destroyed in onDestroyView.
        mMapView.onCreate(null);
        aMap = mMapView.getMap();

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);

        aMap.setInfoWindowAdapter(this);


        // Inside OrderDetailNewActivity the map cannot be panned or zoomed and manual refresh is
        // hidden.
        if (getActivity() instanceof OrderDetailNewActivity) {
            uiSettings.setAllGesturesEnabled(false);
            mRefreshIv.setVisibility(View.GONE);
        }

        if (mapClickListener != null) {
            aMap.setOnMapClickListener(mapClickListener);
        }

        // Applies any delivery data from the arguments, so deliveryInfo is already set when the
        // arguments carried it.
        if (readArguments()) {
            return;
        }


    }

    /**
     * Returns false only when there are no arguments. Otherwise it copies the session user's logos
     * when a user is present, reads the order id and applies the passed delivery data; a missing
     * deliveryInfo entry arrives as null and applyDeliveryInfo ignores it.
     */
    private boolean readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return false;
        }

        if(SessionManager.currentUser !=null){
            businessLogo = SessionManager.currentUser.getBusinessLogo();
            customerLogo = SessionManager.currentUser.getCustomerLogo();
        }

        orderId = args.getString("orderId");
        DeliveryInfoBean deliveryInfo = (DeliveryInfoBean) args.getSerializable("deliveryInfo");
        applyDeliveryInfo(deliveryInfo);
        return true;
    }

    public void setMapClickListener(AMap.OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    /**
     * Lets the host set the flag that refreshHandler checks to stop polling; initFragment resets
     * it to false.
     */
    public void setViewDestroyed(boolean viewDestroyed) {
        isViewDestroyed = viewDestroyed;
    }

    /**
     * With an empty order id it shows an error snackbar and stops, so the presenter is not called
     * and nothing from this path restarts the timer.
     */
    private void requestDeliveryInfo() {
        if (StringUtil.isEmpty(orderId)) {
            showSnackbar("订单Id错误");
            return;
        }
        ((DeliveryInfoPresenter) getPresenter()).loadDeliveryInfo(orderId);
    }

    /**
     * Null data changes nothing. A coordinate pair counts only when latitude and longitude are
     * both above zero. The shop and customer markers are drawn for the first valid pair only,
     * while the courier marker follows every valid pair; an update with courier 0,0 leaves the old
     * courier marker and camera untouched.
     */
    private void applyDeliveryInfo(DeliveryInfoBean deliveryInfo) {
        if (deliveryInfo == null) {
            return;
        }

        this.deliveryInfo = deliveryInfo;

        // Non-empty logos in the data override the session values; they must be set before the
        // marker methods below load them.
        if(!StringUtil.isEmpty(deliveryInfo.getBusinessLogo())){
            businessLogo = deliveryInfo.getBusinessLogo();
        }
        if(!StringUtil.isEmpty(deliveryInfo.getCustomerLogo())){
            customerLogo = deliveryInfo.getCustomerLogo();
        }


        if ((shopLatLng == null)
                && deliveryInfo.getLatitude() > 0
                && deliveryInfo.getLongitude() > 0) {
            shopLatLng = new LatLng(deliveryInfo.getLatitude(), deliveryInfo.getLongitude());
            showShopMarker();
        }

        if (customerLatLng == null
                && deliveryInfo.getReceiverLatitude() > 0
                && deliveryInfo.getReceiverLongitude() > 0) {
            customerLatLng = new LatLng(deliveryInfo.getReceiverLatitude(), deliveryInfo.getReceiverLongitude());
            showCustomerMarker();
        }

        if (deliveryInfo.getDeliveryLatitude() > 0 && deliveryInfo.getDeliveryLongitude() > 0) {
            deliveryLatLng = new LatLng(deliveryInfo.getDeliveryLatitude(), deliveryInfo.getDeliveryLongitude());
            showCourierMarker();
        }

    }

    /**
     * The icon comes from an inflated layout whose round image Glide loads. The marker is added
     * only inside the load callback, after the image or fallback is set, because fromView captures
     * the view as it is at that moment. Returning true tells Glide the callback has handled the
     * result.
     */
    private void showShopMarker() {
        if (shopLatLng == null) {
            return;
        }

        final View markerView = LayoutInflater.from(activity).inflate(R.layout.view_map_market, null);
        final ImageView iconView = (ImageView) markerView.findViewById(R.id.icon_iv);

        ImageLoader.getInstance().loadCircleWithListener(businessLogo, R.drawable.img_default_guider, iconView, new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                iconView.setImageResource(R.drawable.img_default_guider);

                addMarker(shopLatLng, BitmapDescriptorFactory.fromView(markerView));
                return true;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                iconView.setImageDrawable(resource);

                addMarker(shopLatLng, BitmapDescriptorFactory.fromView(markerView));
                return true;
            }
        });


    }

    /**
     * Same flow as showShopMarker, using the customer logo and the customer fallback image.
     */
    private void showCustomerMarker() {
        if (customerLatLng == null) {
            return;
        }

        final View markerView = LayoutInflater.from(activity).inflate(R.layout.view_map_market, null);
        final ImageView iconView = (ImageView) markerView.findViewById(R.id.icon_iv);
        ImageLoader.getInstance().loadCircleWithListener(customerLogo, R.drawable.img_default_customer, iconView, new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                iconView.setImageResource(R.drawable.img_default_customer);

                addMarker(customerLatLng, BitmapDescriptorFactory.fromView(markerView));
                return true;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                iconView.setImageDrawable(resource);

                addMarker(customerLatLng, BitmapDescriptorFactory.fromView(markerView));
                return true;
            }
        });

    }

    private void showCourierMarker() {
        // The first valid position adds the marker; later ones move it and invalidate the map so
        // it redraws.
        if (courierMarker == null) {
            // Inside OrderDetailNewActivity the icon is drawn from an ImageView sized 40 by 47 dp
            // instead of being taken straight from the drawable.
            if (getActivity() instanceof OrderDetailNewActivity) {
                ImageView iv = new ImageView(activity);
                iv.setLayoutParams(new ViewGroup.LayoutParams(SizeUtils.dp2px(40f), SizeUtils.dp2px(47f)));
                iv.setImageResource(R.drawable.ic_courier_market);

                courierMarker = addMarker(deliveryLatLng, BitmapDescriptorFactory.fromView(iv));
            } else {
                courierMarker = addMarker(deliveryLatLng, BitmapDescriptorFactory.fromResource(R.drawable.ic_courier_market));
            }

        } else {
            courierMarker.setPosition(deliveryLatLng);
            aMap.invalidate();
        }

        // Inside OrderDetailNewActivity the camera centre is moved 0.012 degrees of latitude north
        // of the courier, which places the courier marker below the centre of the map. Zoom is 70%
        // of the map's maximum, for example 14 when the maximum is 20.
        LatLng latLng = deliveryLatLng;
        if (getActivity() instanceof OrderDetailNewActivity) {
            latLng = new LatLng(deliveryLatLng.latitude + 0.012, deliveryLatLng.longitude);
        }

        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, aMap.getMaxZoomLevel() * 0.7f));

        // Status 5 shows the status tip alone. Status 1 with a known customer position starts a
        // driving-distance search, and onDistanceSearched fills the info window. Any other status
        // hides the window.
        if (deliveryInfo.getCityDeliveryStatus() == 5) {
            courierMarker.setTitle(deliveryInfo.getCityDeliveryStatusTips());
            courierMarker.setSnippet("");
            courierMarker.showInfoWindow();
        } else if (deliveryInfo.getCityDeliveryStatus() == 1 && customerLatLng != null) {
            searchDistance(deliveryLatLng, customerLatLng);
        } else {
            courierMarker.hideInfoWindow();
        }


    }


    /**
     * Anchor 0.5, 0.9 places the point at the horizontal centre of the icon, 90% of the way down,
     * on the coordinate.
     */
    private Marker addMarker(LatLng latLng, BitmapDescriptor bitmap) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.anchor(0.5f, 0.9f);
        markerOptions.icon(bitmap);
        return aMap.addMarker(markerOptions);
    }

    /**
     * Asks for the driving distance from the single origin to the destination without blocking;
     * the answer arrives in this fragment's onDistanceSearched.
     */
    private void searchDistance(LatLng latLng, LatLng location) {

        if (distanceSearch == null) {
            distanceSearch = new DistanceSearch(activity);
            distanceSearch.setDistanceSearchListener(this);

            distanceQuery = new DistanceSearch.DistanceQuery();
            distanceQuery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);
        }

        List<LatLonPoint> originList = new ArrayList<>();
        originList.add(new LatLonPoint(latLng.latitude, latLng.longitude));

        distanceQuery.setOrigins(originList);
        distanceQuery.setDestination(new LatLonPoint(location.latitude, location.longitude));

        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
    }

    @Override
    public void showDeliveryInfo(DeliveryInfoBean bean) {
        refreshHandler.sendEmptyMessageDelayed(0, REFRESH_DELAY_MS);

        applyDeliveryInfo(bean);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (infoWindowView == null) {
            infoWindowView = LayoutInflater.from(activity).inflate(R.layout.view_courier_info_window, null);
        }

        TextView titleTv = (TextView) infoWindowView.findViewById(R.id.title_tv);
        titleTv.setText(marker.getTitle());

        String snippet = marker.getSnippet();
        if (StringUtil.isEmpty(snippet)) {
            infoWindowView.findViewById(R.id.snippet_tv).setVisibility(View.GONE);
        } else {
            TextView snippetTv = (TextView) infoWindowView.findViewById(R.id.snippet_tv);
            snippetTv.setText(new SpanUtils().append("距离你").append(snippet).setForegroundColor(ContextCompat.getColor(activity, R.color.main_color)).create());
        }

        return infoWindowView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }


    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            List<DistanceItem> distanceItems = distanceResult.getDistanceResults();
            float distance = distanceItems.get(0).getDistance();
            String distanceStr;

            // 超过1000米时换算成公里，保留两位小数
            if (distance > 1000) {
                // Truncates to two decimals rather than rounding: 2345.7 m becomes (int) 2345,
                // then 234 by integer division, then 2.34 followed by "公里". Exactly 1000 m takes
                // the metre branch.
                distanceStr = (int) distance / 10 / 100f + "公里";
            } else {
                // The float prints with its decimal, for example 850 m becomes "850.0米".
                distanceStr = distance + "米";
            }


            courierMarker.setTitle(deliveryInfo.getCityDeliveryStatusTips());
            courierMarker.setSnippet(distanceStr);
            courierMarker.showInfoWindow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        isPaused = false;

        if (mMapView != null) {
            mMapView.onResume();
        }

        if (hasPendingRefresh) {
            hasPendingRefresh = false;
            requestDeliveryInfo();
        }


    }


    @Override
    public void onPause() {
        super.onPause();

        isPaused = true;
        if (mMapView != null) {
            mMapView.onPause();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        isViewDestroyed = true;
        refreshHandler.removeMessages(0);

        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }

        // When the view goes and the delivery status is neither 1 nor 5, a RefreshOrderEvent with
        // refresh set is posted on the default EventBus.
        if (deliveryInfo != null && deliveryInfo.getCityDeliveryStatus() != 1 && deliveryInfo.getCityDeliveryStatus() != 5) {
            RefreshOrderEvent refreshOrderEvent = new RefreshOrderEvent();
            refreshOrderEvent.setRefresh(true);
            EventBus.getDefault().post(refreshOrderEvent);
        }


        ButterKnife.unbind(this);

    }

    @OnClick(R.id.refresh_iv)
    public void onViewClicked() {
        refreshHandler.removeMessages(0);
        requestDeliveryInfo();
    }

    // 定时刷新配送员位置；页面暂停时先记下，恢复后再刷新
    private Handler refreshHandler = new Handler() {
        // Ticks are what-0 messages. The Handler is built with no arguments, so it runs on the
        // looper of the thread that creates the fragment. A tick after the view is destroyed also
        // clears any remaining queued ticks.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (isPaused) {
                hasPendingRefresh = true;
            } else if (isViewDestroyed) {
                refreshHandler.removeMessages(0);
            } else {
                requestDeliveryInfo();
            }
        }
    };
}
