/*
 * Obtains one high-accuracy fix with address through the AMap location client, after asking for
 * location, storage and phone-state permissions. requestPermissionAndLocate reports through
 * LocationCallback, and observeLocation wraps the same flow in an Observable; both reach
 * startLocation only through the requester's startRequest. The class is a lazily created singleton
 * whose client field holds the most recent client, so stopLocation and destroyLocation act on that
 * one.
 */
package app.zalletix.shop.utils;

import android.Manifest;
import android.app.Activity;

import app.zalletix.a15843.core.App;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.permission2.PermissionManager;
import com.sylarix.androidframe.permission.base.PermissionRequester;

import rx.Observable;
import rx.Subscriber;

/**
 * 定位工具类
 */
public class LocationHelper {
	/**
	 * onLocated receives only results whose error code equals LOCATION_SUCCESS; onLocateFailed
	 * receives the SDK's error text, or a fixed message when the result is null.
	 */
	public interface LocationCallback{
		void onLocated(AMapLocation location);
		void onLocateFailed(String errorInfo);
	}
	/**
	 * volatile makes the instance created inside the lock visible to threads that pass the
	 * unlocked first check.
	 */
	private static volatile LocationHelper sInstance = null;

	public static LocationHelper getInstance(){
		// Double-checked locking: the outer check avoids locking once the instance exists, and the
		// inner check stops two threads that both saw null from creating two instances.
		if(sInstance == null){
			synchronized (LocationHelper.class){
				if(sInstance == null){
					sInstance = new LocationHelper();
				}
			}
		}
		return sInstance;
	}

	/**
	 * Replaced on every startLocation call, so only the latest client can be reached by
	 * stopLocation and destroyLocation.
	 */
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;

	public void requestPermissionAndLocate(final Activity activity, final LocationCallback callback){
		String[] permissionNeeded = new String[]{
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.READ_PHONE_STATE
		};
		// The permission outcome arrives through the requester: startRequest begins locating,
		// while cancelRequest only shows a toast, so the callback hears nothing on denial.
		new PermissionManager.Builder(activity).setRequester(new PermissionRequester() {
			@Override
			public void startRequest() {
				startLocation(callback);
			}

			@Override
			public void cancelRequest() {
				ToastUtils.show(activity, "定位授权失败");
			}
		}).build().requestPermissions(permissionNeeded);
	}

	public Observable<AMapLocation> observeLocation(final Activity activity){
		final String[] permissionNeeded = new String[]{
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.READ_PHONE_STATE
		};
		// Nothing runs until subscription, and each subscriber triggers its own permission request
		// and its own client. A fix emits once and then completes; a failure or a denial ends the
		// stream with onError.
		return Observable.create(new Observable.OnSubscribe<AMapLocation>() {
			@Override
			public void call(final Subscriber<? super AMapLocation> subscriber) {
				new PermissionManager.Builder(activity).setRequester(new PermissionRequester() {
					@Override
					public void startRequest() {
						startLocation(new LocationCallback() {
							@Override
							public void onLocated(AMapLocation location) {
								subscriber.onNext(location);
								subscriber.onCompleted();
							}

							@Override
							public void onLocateFailed(String errorInfo) {
								subscriber.onError(new Throwable(errorInfo));
							}
						});
					}

					@Override
					public void cancelRequest() {
						subscriber.onError(new Throwable("定位授权失败"));
					}
				}).build().requestPermissions(permissionNeeded);
			}
		});
	}

	private void startLocation(final LocationCallback callback) {
		// The client is built with the application instance from App, not with the activity.
		locationClient = new AMapLocationClient(App.getInstance());
		locationOption = new AMapLocationClientOption();
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// One-shot mode makes the client deliver a single result instead of repeated updates.
		locationOption.setOnceLocation(true);
		locationOption.setNeedAddress(true);
		locationClient.setLocationOption(locationOption);
		locationClient.startLocation();
		locationClient.setLocationListener(new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation aMapLocation) {
				// A null result is reported as a failure with a fixed message.
				if(aMapLocation != null){
					int code = aMapLocation.getErrorCode();
					if(code == AMapLocation.LOCATION_SUCCESS){
						callback.onLocated(aMapLocation);
					}else {
						callback.onLocateFailed(aMapLocation.getErrorInfo());
					}
				}else {
					callback.onLocateFailed("定位失败");
				}
			}
		});
	}

	/**
	 * Does nothing if no location has been started yet; destroyLocation behaves the same way.
	 */
	public void stopLocation(){
		if(locationClient != null) locationClient.stopLocation();
	}

	public void destroyLocation(){
		if(locationClient != null) locationClient.onDestroy();
	}
}
