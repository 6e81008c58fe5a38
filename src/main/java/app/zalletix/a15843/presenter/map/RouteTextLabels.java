/*
 * Holds twenty public Chinese word constants for route descriptions, covering distance units,
 * walking, stations, boarding and alighting, origin and destination, direction, and previous and
 * next step.
 */
package app.zalletix.a15843.presenter.map;

/**
 * 文字
 */

public class RouteTextLabels {
    /**
     * routeText1 and routeText2 are the distance units for kilometre and metre; the remaining
     * constants are words for steps, stops and places.
     */
    public static final String routeText1 = "公里";
    public static final String routeText2 = "米";
    public static final String routeText3 = "步行";
    public static final String routeText4 = "去往";
    public static final String routeText5 = "车站";
    public static final String routeText6 = "目的地";
    public static final String routeText7 = "出发地";
    public static final String routeText8 = "大约";
    public static final String routeText9 = "方向";
    public static final String routeText10 = "上车";
    public static final String routeText11 = "下车";
    public static final String routeText12 = "站";
    public static final String routeText13 = "交叉路口";
    public static final String routeText14 = "类别";
    public static final String routeText15 = "地址";
    public static final String routeText16 = "上一步";
    public static final String routeText17 = "下一步";
    public static final String routeText18 = "公交";
    public static final String routeText19 = "乘车";
    public static final String routeText20 = "到达";
}
