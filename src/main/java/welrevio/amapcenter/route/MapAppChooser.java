/*
 * Shows a bottom popup that offers to open a location in an installed external map app, and also
 * passes route searches on to a RouteController. getInstance keeps one shared instance but
 * replaces the static context and map view on every call. setCallback then builds a fresh
 * RouteController from them, so it must run before searchRoute. showChooser stores the location
 * fields and rebuilds the popup. The popup's row click listeners read those fields when tapped and
 * turn them into an intent URI for the chosen app, and the activity window stays dimmed until the
 * popup is dismissed.
 */
package welrevio.amapcenter.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.WalkRouteResult;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import welrevio.amapcenter.R;

/**
 * Map选择对话框
 */
public class MapAppChooser {

    /**
     * Set by showChooser and read later, at tap time, by the click listeners built in buildPopup.
     */
    private String title;
    private String content;
    private String latitude;
    private String longitude;
    private String sourceApp;
    private String source;
    private PopupWindow popup;
    private BusRouteResult busResult;
    private DriveRouteResult driveResult;
    private WalkRouteResult walkResult;
    private static MapAppChooser instance;
    /**
     * Static, so each getInstance call overwrites them for the shared instance; createController
     * uses whatever values were set last.
     */
    private static Context appContext;
    private static MapView mapView;
    /**
     * Null until setCallback runs.
     */
    private RouteController routeController;

    /**
     * Only the first call creates the instance; later calls return the same object but still
     * replace the context and map view.
     */
    public static MapAppChooser getInstance(Context context, MapView map) {
        if (instance == null) {
            instance = new MapAppChooser();
        }
        appContext = context;
        mapView = map;
        return instance;
    }

    private void createController() {
        // Each call builds a new controller, and the RouteController constructor starts a one-shot
        // location request, so calling setCallback again starts another request and replaces the
        // previous controller.
        routeController = new RouteController(appContext, mapView);
    }

    public void setCallback(RouteController.RouteCallback callback) {
        createController();
        routeController.setCallback(callback);
    }

    public void searchRoute(LatLonPoint point, int mode, boolean isTo) {
        // Throws NullPointerException if setCallback has not been called yet, because
        // routeController is only assigned there.
        routeController.searchRoute(point, mode, isTo);
    }

    /**
     * 构造函数
     */
    public MapAppChooser() {

    }

    /**
     * 跳转到第三方map
     */
    public void showChooser(Activity activity, View parent, String sourceApp, String source,
                            String latitude, String longitude, String title, String content) {
        this.title = title;
        this.content = content;
        this.latitude = latitude;
        this.longitude = longitude;
        this.sourceApp = sourceApp;
        this.source = source;
        // An already open popup is closed first so only one is shown at a time; its dismiss
        // listener restores the window alpha.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        buildPopup(activity, parent);
    }

    /**
     * Plain holders for route results; this class neither fills nor reads them itself.
     */
    public BusRouteResult getBusResult() {
        return busResult;
    }

    public void setBusResult(BusRouteResult busResult) {
        this.busResult = busResult;
    }

    public DriveRouteResult getDriveResult() {
        return driveResult;
    }

    public void setDriveResult(DriveRouteResult driveResult) {
        this.driveResult = driveResult;
    }

    public WalkRouteResult getWalkResult() {
        return walkResult;
    }

    public void setWalkResult(WalkRouteResult walkResult) {
        this.walkResult = walkResult;
    }

    /**
     * Returns true only when it actually closed a visible popup, so a caller can tell whether
     * anything was closed.
     */
    public boolean dismissIfShowing() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 构造popup
     */
    private void buildPopup(final Activity activity, View parent) {
        //加载要显示的视图
        View view = LayoutInflater.from(appContext).inflate(R.layout.dialog_thirdpart_map, null);
        //popupwindow设置视图和显示位置
        popup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Together with the non-null background drawable set next, this lets touches outside the
        // popup dismiss it.
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setAnimationStyle(R.style.pop_anim_style);
        // Anchored to the bottom of parent, full width and as tall as its content.
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        //添加监听器
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1.0f);
            }
        });
        // Dims the window to 60% opacity while the popup is open; setWindowAlpha first sleeps 200
        // ms on this thread.
        setWindowAlpha(activity, 0.6f);
        // 获取控件景象
        TextView mBaiduMap = (TextView) view.findViewById(R.id.baidu_map);
        TextView mGaodeMap = (TextView) view.findViewById(R.id.gaode_map);
        TextView mGoogleMap = (TextView) view.findViewById(R.id.no_thirdpart_map);

        // 添加分割线
        View line1 = view.findViewById(R.id.line_1);
        View line2 = view.findViewById(R.id.line_2);
        View line3 = view.findViewById(R.id.line_3);
        // 设置视图的可见性
        if (isPackageInstalled(appContext, "com.baidu.BaiduMap")) {
            mBaiduMap.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
        } else {
            mBaiduMap.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }
        if (isPackageInstalled(appContext, "com.autonavi.minimap")) {
            mGaodeMap.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        } else {
            mGaodeMap.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }
        // The no_thirdpart_map row is the fallback: it is visible only when neither package is
        // installed and hidden as soon as one is.
        if (isPackageInstalled(appContext, "com.autonavi.minimap") || isPackageInstalled(appContext, "com.baidu.BaiduMap")) {
            mGoogleMap.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        } else {
            mGoogleMap.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
        }
        // 取消监听
        TextView canel = (TextView) view.findViewById(R.id.cancel);
        canel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }
        });
        // 百度地图监听
        mBaiduMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the launch is attempted, so it is gone even if the
                // URI fails to parse.
                if (popup.isShowing()) {
                    popup.dismiss();
                }
                try {
                    // The fields are concatenated into the URI as they are: latitude and longitude
                    // are joined by a comma, and src is built as source|sourceApp. On
                    // URISyntaxException the stack trace is printed and no activity starts.
                    Intent intent = Intent.getIntent("intent://map/marker?location=" +
                            latitude + "," + longitude + "&title=" +
                            title + "&content=" +
                            content + "&src=" + source + "|" + sourceApp +
                            "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                    appContext.startActivity(intent);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
        //高德地图
        mGaodeMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup.isShowing()) {
                    popup.dismiss();
                }
                try {
                    // Follows the same pattern for the AMap app URI: title goes in as poiname, and
                    // latitude and longitude go in as separate lat and lon parameters.
                    Intent intent = Intent.getIntent("androidamap://viewMap?sourceApplication=" +
                            sourceApp + "&poiname=" + title + "&lat=" +
                            latitude + "&lon=" + longitude + "&dev=0");
                    appContext.startActivity(intent);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void setWindowAlpha(Activity activity, float alpha) {
        // Blocks the calling thread for 200 ms before changing alpha, both when the popup opens
        // and when it closes.
        SystemClock.sleep(200);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Applies to the whole activity window, from 0.0 transparent to 1.0 opaque.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 判断程序是否被安装
     */
    public boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        // Fetches every installed package with flags 0 and copies their names into a list, then
        // does a linear contains; a null list yields false. buildPopup calls this four times per
        // popup, fetching the full list each time.
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        ArrayList<String> packageNames = new ArrayList<String>();
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo info = installedPackages.get(i);
                packageNames.add(info.packageName);
            }
        }
        return packageNames.contains(packagename);
    }

}
