/*
 * Gets one-shot device location fixes from the map location SDK through a single shared helper,
 * limits how often a new fix may start, and hands each result to a weakly held callback. locate()
 * stores the callback and either starts a fix or, inside the 3-second window, answers null at once
 * and marks cacheValid false. refreshLocation rebuilds the client through requestLocation,
 * setLocationMode and initClient, stamps lastLocateTime and starts the client. The SDK then calls
 * onLocationChanged, which copies the fields into an AmapLocation. On success it stops and
 * destroys the client, so the next fix needs a newly built one.
 */
package welrevio.amapcenter.location;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.lang.ref.WeakReference;
import java.util.Date;

import welrevio.amapcenter.AmapLocation;

/**
 * 高德地图定位
 *
 */
public final class LocationHelper implements AMapLocationListener {
    /**
     * Created on the first getInstance call; later calls return this same object and ignore their
     * context argument.
     */
    private static LocationHelper instance;

    /**
     * Minimum gap in milliseconds measured from lastLocateTime; with a stamp at 10000 ms, a call
     * at 12500 ms gets null and a call at 13000 ms starts a new fix.
     */
    private static final long timeoutMillis = 3000L;  //3秒内不允许再重复定位
    private static final int defaultMode = LocationModeDef.MODE_HIGH_ACCURACY;

    /**
     * Static, so it is shared by the whole process; locate sets it to null when the throttle
     * window has passed, and refreshLocation rebuilds the client whenever it is null.
     */
    private static AmapLocation cachedInfo;

    /**
     * 标识本次定位是否可用
     */
    private boolean cacheValid = true;
    /**
     * 重复定位间隔时间参考
     */
    private Date lastLocateTime;
    /**
     * 回调接口
     */
    private WeakReference<LocationCallback> callbackRef;

    /**
     * Holds the application context rather than the caller's, so this long-lived singleton does
     * not keep an Activity alive.
     */
    private Context appContext;
    /**
     * 定位客户端
     */
    private AMapLocationClient locationClient = null;
    /**
     * 定位参数设置
     */
    private AMapLocationClientOption clientOption = null;
    /**
     * 定位模式，默认高精度定位
     */
    private int locationMode = LocationModeDef.MODE_HIGH_ACCURACY;
    /**
     * 当前是否正有一个定位客户端正在定位
     */
    private boolean locating;


    /**
     * Private, so getInstance is the only way to get a helper.
     */
    private LocationHelper(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Builds a fresh client right away; a client that is still running is stopped and
     * destroyed first.
     */
    public void setLocationMode(@LocationModeDef int locationMode) {
        // The mode must be stored before initClient runs, because initClient reads locationMode to
        // pick the SDK mode.
        this.locationMode = locationMode;
        initClient();
    }

    /**
     * Always resets the mode to high accuracy, so a mode chosen earlier through setLocationMode is
     * overwritten on the next fix that rebuilds the client.
     */
    public void requestLocation() {
        setLocationMode(defaultMode);
    }

    /**
     * 获取实例对象
     *
     * @param context 上下文
     */
    public static LocationHelper getInstance(Context context) {
        // The context is only used on the first call; any later context is ignored.
        if (instance == null) {
            instance = new LocationHelper(context);
        }

        return instance;
    }

    public void locate(LocationCallback callback) {
        // Held weakly so the helper does not keep the caller alive; if the callback has been
        // collected by the time the SDK answers, the result is dropped.
        callbackRef = new WeakReference<>(callback);
        Date date = new Date();
        // No stamp exists on the first call or after clearLastLocateTime, so the fix starts
        // without a throttle check.
        if (getLastLocateTime() == null) {
            refreshLocation();
        } else if (date.getTime() - lastLocateTime.getTime() >= LocationHelper.timeoutMillis) {
            // The window has passed, so the throttle flag is cleared and the cached result is
            // dropped before a new fix starts.
            setCacheValid(true);
            cachedInfo = null;
            refreshLocation();
        } else {
            // Too soon: with a stamp at 10000 ms and a call at 11200 ms the gap is 1200 < 3000, so
            // the caller gets null at once and isCacheValid reports false.
            LocationCallback locationCallback = callbackRef.get();
            if (locationCallback != null) {
                locationCallback.onLocated(null);//定位太过频繁
            }
            setCacheValid(false);
        }
    }

    private void setLastLocateTime(Date date) {
        this.lastLocateTime = date;
    }

    /**
     * Makes the next locate call skip the throttle check and start a fix right away.
     */
    public void clearLastLocateTime() {
        setLastLocateTime(null);
    }

    private Date getLastLocateTime() {
        return lastLocateTime;
    }

    /**
     * Reports false only after a throttled locate call, and true again once a later call gets past
     * the window.
     */
    public boolean isCacheValid() {
        return cacheValid;
    }

    private void setCacheValid(boolean cacheValid) {
        this.cacheValid = cacheValid;
    }


    /**
     * 初始化定位客户端，启动定位
     */
    private void refreshLocation() {
        // Rebuilds the client and stamps the time, so the throttle window counts from the start of
        // this fix; otherwise the client that already exists is reused.
        if (!locating || (cachedInfo == null)) {
            requestLocation();
            setLastLocateTime(new Date());
        }
        // Needs a built client; destroyClient sets the field to null and locating to false, and
        // the branch above rebuilds the client in that case.
        startLocating();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        //实现AMapLocationListener 接口的类
        LocationCallback locationCallback = callbackRef.get();
        if (aMapLocation != null) {
            // Only a successful fix tears the client down; the two failure paths report null but
            // leave the client in place and locating true.
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //定位成功回调信息，设置相关消息
                Log.i("amapcenter", appContext + "定位完成 = " + aMapLocation.toString());
                // Copies the SDK result into the module's own type, so callers never receive the
                // SDK class.
                AmapLocation info = new AmapLocation();
                info.setLongitude(aMapLocation.getLongitude());// 经 度
                info.setLatitude(aMapLocation.getLatitude());// 纬 度
                info.setCountry(aMapLocation.getCountry());// 国 家
                info.setPoiName(aMapLocation.getPoiName());// 名 称
                info.setProvince(aMapLocation.getProvince());// 省
                info.setCity(aMapLocation.getCity());// 市
                info.setAddress(aMapLocation.getAddress());// 地 址
            /*
             * 地址编码
             * */
                info.setCityCode(aMapLocation.getCityCode());
                if (locationCallback != null) {
                    locationCallback.onLocated(info);

                }
                // Stops and then destroys the client, so the next locate must build a new client
                // through refreshLocation.
                stopLocating();
                destroyClient();
            } else {
                //定位失败
                if (locationCallback != null) {
                    locationCallback.onLocated(null);
                }
                Log.i("amapcenter", "定位失败 = " + aMapLocation.getErrorCode());
            }
        } else {
            if (locationCallback != null) {
                locationCallback.onLocated(null);
            }
            Log.i("amapcenter", "定位失败 aMapLocation is null");
        }
    }

    /**
     * 初始化客户端
     */
    private void initClient() {
        // Stops only a client that exists; destroyClient does its own null check.
        if (locationClient != null) {
            stopLocating();
        }
        destroyClient();
        // Stays true from here until destroyClient, and refreshLocation uses it to decide whether
        // to rebuild.
        locating = true;
        locationClient = new AMapLocationClient(appContext);
        clientOption = new AMapLocationClientOption();
        // An unknown mode value leaves the option's default SDK mode in place.
        switch (locationMode) {
            case LocationModeDef.MODE_HIGH_ACCURACY:
                clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                break;
            case LocationModeDef.MODE_BATTERY_SAVING:
                clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                break;
            case LocationModeDef.MODE_DEVICE_SENSORS:
                clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
                break;
            default:
                break;
        }
        locationClient.setLocationListener(this);
        // Once mode makes the client deliver a single result for each start.
        clientOption.setOnceLocation(true);

        //设置定位参数
        locationClient.setLocationOption(clientOption);

    }

    /**
     * 启动定位
     */
    private void startLocating() {
        //启动定位
        locationClient.startLocation();
    }

    /**
     * Rebuilds the client with the current mode but does not start a fix.
     */
    public void reinitialize() {
        initClient();
    }

    private void stopLocating() {
        //停止定位
        locationClient.stopLocation();
    }

    /**
     * Does nothing when no client exists, so locating and clientOption are reset only when a
     * client is destroyed.
     */
    private void destroyClient() {
        //销毁定位客户端之后，若要重新开启定位请重新New一个AMapLocationClient对象。
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            clientOption = null;
            locating = false;
        }
    }

}
