/*
 * Turns route-search numbers into display text and turns search-result points into map
 * coordinates. All three helpers are static and keep no state.
 */
package welrevio.amapcenter.route;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 路线规划用的换算：耗时、距离的显示文字，搜索坐标转地图坐标
 */
public class RouteUtil {

    /**
     * 秒 -> "x小时y分钟" / "y分钟" / "z秒"
     */
    public static String formatDuration(int second) {
        if (second >= 3600) {
            // Seconds left over below a full minute are dropped. 3725 s gives 3725 % 3600 = 125
            // and 125 / 60 = 2, so the text is "1小时2分钟". 3600 s gives just "1小时".
            int minute = second % 3600 / 60;
            return second / 3600 + "小时" + (minute > 0 ? minute + "分钟" : "");
        }
        if (second >= 60) {
            return second / 60 + "分钟";
        }
        return second + "秒";
    }

    /**
     * 米 -> "x.x公里" / "y米"
     */
    public static String formatDistance(int meter) {
        if (meter >= 1000) {
            // 1234 m gives 1.234 and is printed as "1.2公里". Locale.CHINA keeps the decimal point a
            // dot.
            return String.format(java.util.Locale.CHINA, "%.1f公里", meter / 1000f);
        }
        return meter + "米";
    }

    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
