/*
 * Shared constant values: string keys and action names, small integer codes, display text and one
 * pixel size, some at top level and some grouped in nested interfaces. The class has no behavior
 * and no mutable state; other code reads the values by name. Each String or int field set from a
 * literal is a compile-time constant, which javac copies into every class that reads it. Editing
 * such a value therefore reaches a caller only after that caller is recompiled. ICON_SIZE_DP_24 is
 * the one field that is computed, once, when the class is initialized.
 */
package app.zalletix.a15843.util;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Reading a literal constant from here does not initialize the class, because the value was
 * already copied into the reader. The first read of ICON_SIZE_DP_24 does initialize it, which runs
 * SizeUtils.dp2px(24.0F) against the current display density. At a density of 3.0 that gives 72
 * pixels, and at 1.5 it gives 36.
 */
public class AppConstants {

    //商品分类刷新事件
    public static final String ACTION_REFRESH_GOODS_CATEGORY = "ACTION_REFRESH_GOODS_CATEGORY";

    //商品品牌刷新事件
    public static final String ACTION_REFRESH_GOODS_BRAND = "ACTION_REFRESH_GOODS_BRAND";

    //全部品牌刷新
    public static final String ACTION_REFRESH_GOODS_ALL_BRAND = "ACTION_REFRESH_GOODS_ALL_BRAND";

    //动态福利刷新
    public static final String ACTION_REFRESH_DYNAMIC_WELFARE = "ACTION_REFRESH_DYNAMIC_WELFARE";

    //图文福利刷新
    public static final String ACTION_REFRESH_PHOTOS_WELFARE = "ACTION_REFRESH_PHOTOS_WELFARE";

    public static final String ACTION_CLOSE_GUIDER_CODE = "ACTION_CLOSE_GUIDER_CODE";

    /**
     * Each of these values is identical to its constant name. Code that matches on them compares
     * the exact text, so two features given the same string could not be told apart.
     */
    public static final String REFRESH_RETURN_GOODS_EXPRESS_INFO = "REFRESH_RETURN_GOODS_EXPRESS_INFO";
    public static final String REFRESH_RETURN_GOODS_DETAIL = "REFRESH_RETURN_GOODS_DETAIL";
    public static final String REFRESH_REFUND_DETAIL = "REFRESH_REFUND_DETAIL";

    /**
     * Matching uses the string value, which is spelled differently from the constant name.
     * Renaming the constant is harmless, but editing the value changes the key itself.
     */
    public static final String DELETE_DYNAMIC_COMMENT = "DETELE_DYNAMIC_COMMENT";
    public static final String DELETE_DYNAMIC_REPLY = "DETELE_DYNAMIC_REPLY";
    public static final String REPLY_DYNAMIC_COMMENT = "REPLY_DYNAMIC_COMMENT";
    public static final String REPLY_DYNAMIC = "REPLY_DYNAMIC";
    public static final String UPDATE_LIKE_NUM = "UPDATE_LIKE_NUM";
    public static final String UPDATE_FIRST_COMMENT = "UPDATE_FIRST_COMMENT";
    /**
     * The broadcast type numbers are declared out of order (4, 5, 6, 1, 2) and there is no 3. Only
     * the numbers matter, so reordering the lines changes nothing. Reusing an existing number for
     * a new type would make the two equal wherever they are compared.
     */
    public static final int BROADCAST_TYPE_4 = 4;
    public static final int BROADCAST_TYPE_5 = 5;
    public static final int BROADCAST_TYPE_6 = 6;
    public static final int BROADCAST_TYPE_1 = 1;
    public static final int BROADCAST_TYPE_2 = 2;
    /**
     * PUSH_TYPE_5 shares the value 5 with BROADCAST_TYPE_5. An int comparison across the two
     * groups cannot tell them apart.
     */
    public static final int PUSH_TYPE_5 = 5;
    public static final int MESSAGE_TYPE_14 = 14;

    /**
     * These two action strings differ only in their middle segment. A match is exact and
     * case-sensitive, so any change here must be made identically wherever the same text is used.
     */
    public static final String PUSH_NOTIFICATION_ACTION = "com.android.u1city.shop.push.notification";
    public static final String EXIT_NOTIFICATION_ACTION = "com.android.u1city.shop.exit.notification";

    /**
     * Keys are case-sensitive, so "extra_tab_state" and "EXTRA_TAB_STATE" would be two separate
     * keys. The lower-case value is the one in effect.
     */
    public static final String EXTRA_BROADCAST_TYPE = "extra_broadcast_type";
    public static final String EXTRA_TAB_STATE = "extra_tab_state";

    public static final int DEFAULT_PAGE_SIZE = 20;
    public static final int LIST_TYPE_11 = 11;
    public static final String EXTRA_HAS_REQUEST_LOCATION = "EXTRA_HAS_REQUEST_LOCATION";

    public static final String EXTRA_WEB_PAGE_BEAN = "WEB_PAGE_BEAN";
    public static final String EXTRA_GUIDE_MESSAGE = "EXTRA_GUIDE_MESSAGE";
    public static final String EXTRA_TMALLSHOP_MESSAGE = "EXTRA_TMALLSHOP_MESSAGE";
    /**
     * Several keys below use camelCase or lower-case values that do not match their upper-case
     * constant names. Only the value matters for a lookup.
     */
    public static final String EXTRA_CURRENT_CITY = "currentCity";
    /**
     * This six-character string of zeros is not equal to STR_ZERO: "000000".equals("0") is false.
     * Both strings parse to the integer 0.
     */
    public static final String DEFAULT_ZERO_CODE = "000000";
    public static final String RECOMMEND_END_TIME = "recommend_end_time";
    public static final String RECOMMEND_START_TIME = "recommend_start_time";
    public static final String EXTRA_IS_GUIDE = "isGuide";
    public static final String FOUND_PAGE_TYPE = "FOUND_PAGE_TYPE";
    /**
     * The value's spelling differs from the name. Lookups depend only on the value.
     */
    public static final String EXTRA_HAS_TO_CALL_REFRESH = "EXTRA_HAS_TO_CALL_REFREASH";
    /**
     * TYPE_TWO and TYPE_TWO_ALT are both 2, so at runtime they are interchangeable. Using both as
     * case labels in one switch will not compile, because the case label is duplicated.
     */
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_TWO_ALT = 2;
    public static final String DETAIL_SUBBRANCH_INFO = "detail_subbranch_info";
    public static final String EXTRA_DISTANCE = "distance";
    public static final String EXTRA_VIP_LEVEL = "EXTRA_VIP_LEVEL";
    public static final String EXTRA_GIFT_LIST_MODEL = "EXTRA_GIFT_LIST_MODEL";
    public static final String IS_FROM_REFUND_ORDER = "IS_FROM_REFUND_ORDER";
    public static final String IS_FIRST_VISIT = "is_first_visit";
    public static final String TOTAL_DYNAMIC_NUM = "total_dynamic_num";
    public static final String PREFERENCES_GIFT_LIST_MODEL = "PREFERENCES_GIFT_LIST_MODEL";
    /**
     * Seven names cover only three distinct values, 0, 1 and 2. Any of the names can be compared
     * against any other that holds the same number.
     */
    public static final int ITEM_KIND_2 = 2;
    public static final int ITEM_KIND_1 = 1;
    public static final int ITEM_KIND_0 = 0;
    public static final int ITEM_KIND_1_ALT = 1;
    public static final int ITEM_KIND_2_ALT = 2;
    public static final int ITEM_KIND_0_ALT = 0;
    public static final int ITEM_KIND_1_ALT2 = 1;
    /**
     * ALT_TWO and ALT_TWO_B hold the same value, 2.
     */
    public static final int ALT_THREE = 3;
    public static final int ALT_TWO = 2;
    public static final int ALT_TWO_B = 2;
    /**
     * This is the text form of minus one. Integer.parseInt(STR_MINUS_ONE) yields -1, and it is not
     * equal to the int -1 when compared with equals.
     */
    public static final String STR_ZERO = "0";
    public static final String STR_MINUS_ONE = "-1";
    /**
     * The numeric caps and their text forms come in pairs: 99 with "99+", and 9 with "9+". The
     * text is a separate literal and is not built from the number, so changing one leaves the
     * other as it was.
     */
    public static final int BADGE_MAX_99 = 99;
    public static final int BADGE_MAX_9 = 9;
    public static final String BADGE_TEXT_99_PLUS = "99+";
    public static final String BADGE_TEXT_9_PLUS = "9+";
    /**
     * These are three ASCII periods, length 3, not the single ellipsis character.
     */
    public static final String ELLIPSIS_TEXT = "...";
    /**
     * The LEVEL names reuse values. For example, LEVEL_ONE and LEVEL_ONE_B are both 1, and
     * LEVEL_TWO and LEVEL_TWO_B are both 2.
     */
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_ONE = 1;
    public static final String STR_ONE = "1";
    public static final int LEVEL_ZERO = 0;
    public static final int LEVEL_ONE_B = 1;
    public static final int LEVEL_TWO_B = 2;
    public static final int LEVEL_THREE = 3;
    public static final int LEVEL_NINE = 9;
    public static final int LEVEL_TEN = 10;
    /**
     * The value is spelled differently from the constant name, and lookups use the value exactly.
     */
    public static final String COUPON_EXPIRE = "couponExipre";
    public static final String SEND_COUPON = "sendCoupon";
    public static final String GET_INTEGRAL = "getIntegral";
    public static final String BIRTHDAY = "birthday";
    /**
     * Six BIRTHDAY names share three values: 0, 1 and 2.
     */
    public static final int BIRTHDAY_ONE = 1;
    public static final int BIRTHDAY_TWO = 2;
    public static final int BIRTHDAY_ZERO = 0;
    public static final int BIRTHDAY_ONE_B = 1;
    public static final int BIRTHDAY_ZERO_B = 0;
    public static final int BIRTHDAY_ONE_C = 1;
    /**
     * ORDER_TYPE is a String key. ORDER_TYPE_ZERO and ORDER_TYPE_ONE are separate int values, not
     * keys.
     */
    public static final String ORDER_TYPE = "order_type";
    public static final int ORDER_TYPE_ZERO = 0;
    public static final int ORDER_TYPE_ONE = 1;
    public static final String EXTRA_ORDER_TAB_ID = "EXTRA_ORDER_TAB_ID";
    public static final String STORE_ORDER = "store_order";
    public static final String MODEL_ORDER = "model_order";
    /**
     * ORDER_ID_KEY and ORDER_ID_ALT hold the same text, "order_id". An entry written under one is
     * found under the other. Changing only one of them would split them into two keys.
     */
    public static final String ORDER_ID_KEY = "order_id";
    public static final String MULTI_PACKAGE = "multi_package";
    public static final String FROM_REFUND_LIST = "from_refund_list";
    public static final String FROM_RETURN_GOODS_DETAIL = "FROM_RETURN_GOODS_DETAIL";
    public static final String FROM_ORDER_DETAIL = "FROM_ORDER_DETAIL";
    public static final String EXTRA_ENABLE_MODIFY = "EXTRA_ENABLE_MODIFY";
    public static final String ORDER_REFUND_APPLY_SUCCESS = "ORDER_REFUND_APPLY_SUCCESS";
    public static final String ORDER_REFUND_TYPE = "ORDER_REFUND_TYPE";
    public static final String ORDER_REFUND_ID = "ORDER_REFUND_ID";
    public static final String REFUND_ACCOUNT_UPDATE_SUCCESS = "REFUND_ACCOUNT_UPDATE_SUCCESS";
    public static final String REFUND_TYPE_FROM = "refund_type_from";
    /**
     * RETURN_GOODS_ID_KEY and RETURN_GOODS_ID_EXTRA share the value "return_goods_id", so they
     * address the same entry.
     */
    public static final String RETURN_GOODS_ID_KEY = "return_goods_id";
    public static final String ORDER_ID_ALT = "order_id";
    /**
     * MONEY_ID_KEY and MONEY_ID_EXTRA share the value "money_id" in the same way.
     */
    public static final String MONEY_ID_KEY = "money_id";
    public static final String REFUND_ACCOUNT_MODEL = "refund_account_model";
    public static final String EXTRA_CUSTOMER_ID = "EXTRA_CUSTOMER_ID";
    /**
     * The REFUND ints span 0 to 6 and 9 to 12 under many duplicate names. Equal numbers compare
     * equal whichever name was used.
     */
    public static final int REFUND_ONE = 1;
    public static final int REFUND_TWO = 2;
    public static final String MONEY_ID_EXTRA = "money_id";
    public static final String RETURN_GOODS_ID_EXTRA = "return_goods_id";
    public static final int REFUND_NINE = 9;
    public static final int REFUND_ONE_B = 1;
    public static final int REFUND_TWO_B = 2;
    public static final int REFUND_THREE = 3;
    public static final int REFUND_FOUR = 4;
    public static final int REFUND_FIVE = 5;
    public static final int REFUND_SIX = 6;
    public static final int REFUND_TEN = 10;
    public static final int REFUND_ELEVEN = 11;
    public static final int REFUND_TWELVE = 12;
    public static final int REFUND_ONE_C = 1;
    public static final int REFUND_TWO_C = 2;
    public static final int REFUND_FIVE_B = 5;
    public static final int REFUND_ZERO = 0;
    public static final int REFUND_ONE_D = 1;
    public static final int REFUND_TWO_D = 2;
    public static final int REFUND_THREE_B = 3;
    public static final int REFUND_ZERO_B = 0;
    public static final int REFUND_ONE_E = 1;
    public static final int REFUND_TWO_E = 2;
    public static final int REFUND_THREE_C = 3;
    public static final int REFUND_ZERO_C = 0;
    public static final int REFUND_ONE_F = 1;
    /**
     * The CODE ints repeat 1, 2 and 3 under suffixed names. Their distinct values are 0 to 5 and 8
     * to 11.
     */
    public static final int CODE_THREE = 3;
    public static final int CODE_FIVE = 5;
    public static final int CODE_EIGHT = 8;
    public static final int CODE_NINE = 9;
    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_ONE_B = 1;
    public static final int CODE_THREE_B = 3;
    public static final int CODE_FOUR = 4;
    public static final int CODE_ONE_C = 1;
    public static final int CODE_TWO_B = 2;
    public static final int CODE_ONE_D = 1;
    public static final int CODE_TWO_C = 2;
    public static final int CODE_ONE_E = 1;
    public static final int CODE_TWO_D = 2;
    public static final int CODE_THREE_C = 3;
    public static final int CODE_ONE_F = 1;
    public static final int CODE_TWO_E = 2;
    /**
     * CODE_41 and CODE_42 are Strings, unlike the int CODE values around them. "41".equals(41) is
     * false, because 41 is boxed to an Integer.
     */
    public static final String CODE_41 = "41";
    public static final String CODE_42 = "42";
    public static final int CODE_ONE_G = 1;
    public static final int CODE_TWO_F = 2;
    public static final int CODE_ELEVEN = 11;
    public static final int CODE_TEN = 10;
    public static final String REFUND_APPLY_TYPE = "REFUND_APPLY_TYPE";
    public static final String EXTRA_REFUND_GOODS_SELECTION = "EXTRA_REFUND_GOODS_SELECTION";
    public static final String CANCEL_APPLY_PAGE_TYPE = "CANCEL_APPLY_PAGE_TYPE";
    /**
     * PAGE_TYPE values run consecutively from 0 to 4.
     */
    public static final int PAGE_TYPE_0 = 0;
    public static final int PAGE_TYPE_1 = 1;
    public static final int PAGE_TYPE_2 = 2;
    public static final int PAGE_TYPE_3 = 3;
    public static final int PAGE_TYPE_4 = 4;
    public static final String FROM_PAY_FAIL = "FROM_PAY_FAIL";
    public static final String IM_ACCOUNT_HAS_CREATE = "IM_ACCOUNT_HAS_CREATE";
    public static final String ACTION_REFRESH_SHOP_STORE_LIST = "ACTION_REFRESH_SHOP_STORE_LIST";
    public static final String ORDER_PAY_PARAM_PAGETYPE = "ORDER_PAY_PARAM_PAGETYPE";
    public static final String ORDER_PAY_SUCCEED_PARAM_ORDERNO = "ORDER_PAY_SUCCEED_PARAM_ORDERNO";
    public static final String IS_ORDERLIST_INTO_PAY = "IS_ORDERLIST_INTO_PAY";
    /**
     * STATE values run 0 to 14 without gaps, and STATE_1_B repeats 1.
     */
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    public static final int STATE_6 = 6;
    public static final int STATE_7 = 7;
    public static final int STATE_8 = 8;
    public static final int STATE_9 = 9;
    public static final int STATE_10 = 10;
    public static final int STATE_11 = 11;
    public static final int STATE_12 = 12;
    public static final int STATE_13 = 13;
    public static final int STATE_14 = 14;
    public static final int STATE_1_B = 1;
    public static final String CURRENT_BRAND_ID = "CURRENT_BRAND_ID";
    /**
     * The value has no underscore between STORE and ID. A lookup must use the value as written.
     */
    public static final String CURRENT_BRAND_STORE_ID = "CURRENT_BRAND_STOREID";
    public static final String CURRENT_BRAND_NAME = "CURRENT_BRAND_NAME";
    public static final String AMAP_LAT = "AMAP_LAT";
    public static final String AMAP_LNG = "AMAP_LNG";
    public static final String AMAP_ADDRESS = "AMAP_ADDRESS";
    public static final String ACTION_ORDER_STATE_CHANGE_REFRESH = "ACTION_ORDER_STATE_CHANGE_REFRESH";
    /**
     * The value has no underscore between SIGN and IN.
     */
    public static final String ACTION_SIGN_IN_SUCCESS_REFRESH = "ACTION_SIGNINSUCCESS_REFRESH";
    public static final String ACTION_REFRESH_INTEGRAL_TASK = "ACTION_REFRESH_INTEGRAL_TASK";
    public static final String ACTION_TO_GOODS_FRAGMENT = "ACTION_TO_GOODS_FRAGMENT";
    public static final String ACTION_TO_HOME_FRAGMENT = "ACTION_TO_HOME_FRAGMENT";
    public static final String ACTION_IM_REINIT = "ACTION_IM_REINIT";
    public static final String EXTRA_PRO_ID_KEY = "EXTRA_PRO_ID";
    public static final String ACTION_REFRESH_INTEGRAL_PARADISE = "ACTION_REFRESH_INTEGRAL_PARADISE";
    /**
     * The value has no underscore between DELIVERY and LIST.
     */
    public static final String ACTION_REFRESH_DELIVERY_LIST = "ACTION_REFRESH_DELIVERYLIST";
    /**
     * The DEFAULT A series skips 6.
     */
    public static final int DEFAULT_ZERO_A = 0;
    public static final int DEFAULT_ONE_A = 1;
    public static final int DEFAULT_TWO_A = 2;
    public static final int DEFAULT_THREE_A = 3;
    public static final int DEFAULT_FOUR_A = 4;
    public static final int DEFAULT_FIVE_A = 5;
    public static final int DEFAULT_SEVEN_A = 7;
    public static final int DEFAULT_EIGHT_A = 8;
    public static final String LOGIN_PHONE = "login_phone";
    public static final String CHANGE_LOGIN = "change_login";
    public static final String LASTEST_VISIT_GOODS = "LASTEST_VISIT_GOODS";
    public static final String IS_FROM_PRODUCT = "IS_FROM_PRODUCT";
    /**
     * The COUPON ints are 0, 1, 3, 4 and 5, with no 2. COUPON_TYPE is the String key "CouponType",
     * not a value in that series.
     */
    public static final String COUPON_TYPE = "CouponType";
    public static final int COUPON_ZERO = 0;
    public static final int COUPON_ONE = 1;
    public static final int COUPON_THREE = 3;
    public static final int COUPON_FOUR = 4;
    public static final int COUPON_FIVE = 5;
    public static final String RECORD_ID = "recordId";
    public static final String COUPON_ID = "couponId";
    public static final String BUSINESS_MOBILE = "businessMobile";
    public static final String GUIDER_ALIAS = "guiderAlias";
    public static final String CART_ALIAS = "cartAlias";
    public static final String IS_OPEN_FOUND = "IS_OPEN_FOUND";
    public static final String IS_OPEN_BRAND_FILTER = "IS_OPEN_BRAND_FILTER";
    public static final String OPEN_REFUND_LIST = "OPEN_REFUND_LIST";
    public static final String IS_HOMEPAGE_TITLE = "IS_HOMEPAGE_TITLE";
    public static final String IS_FOUNDPAGE_TITLE = "IS_FOUNDPAGE_TITLE";
    public static final String IS_HOMEPAGE_TYPE = "IS_HOMEPAGE_TYPE";
    public static final String CACHE_NEW_HOME = "CACHE_NEW_HOME";
    public static final int HOME_ONE = 1;
    public static final int HOME_TWO = 2;
    public static final int HOME_THREE = 3;
    public static final String EXTRA_FROM_H5 = "EXTRA_FROM_H5";
    /**
     * The value writes CASHONDELIVERY as one word.
     */
    public static final String EXTRA_FROM_CASH_ON_DELIVERY = "EXTRA_FROM_CASHONDELIVERY";
    public static final String ACTION_OPEN_ORDER_LIST = "ACTION_OPEN_ORDER_LIST";
    public static final String EXTRA_GOODS_TAG = "EXTRA_GOODS_TAG"; //商品的角标
    public static final String DEFAULT_CONTACT_TYPE = "DEFAULT_CONTACT_TYPE";
    public static final String REFRESH_WEB_VIEW = "REFRESH_WEB_VIEW";
    public static final int FLAG_ZERO_A = 0;
    public static final int FLAG_ONE_A = 1;
    /**
     * The first and second levels each have an id key and a name key. The third level has only an
     * id key.
     */
    public static final String FIRST_LEVEL_ID = "firstLevelId";
    public static final String FIRST_LEVEL_NAME = "firstLevelName";
    public static final String SECOND_LEVEL_ID = "secondLevelId";
    public static final String THREE_LEVEL_ID = "threeLevelId";
    public static final String SECOND_LEVEL_NAME = "secondLevelName";
    public static final String TICKET_DETAIL = "ticketDetail";
    public static final String SHARE_CONFIG = "SHARE_CONFIG";
    public static final String SUPPLIER_ID = "SUPPLIER_ID";
    public static final String ITEM_LIST_SHOW_TYPE = "ITEM_LIST_SHOW_TYPE";
    public static final String CACHE_LOCATION = "CACHE_LOCATION";
    public static final String CACHE_LOCATION_CITY_PHONECODE = "CACHE_LOCATION_CITY_PHONECODE";
    public static final String HOME_REFRESH_MIN = "HOME_REFRESH_MIN";
    public static final String FOUND_REFRESH_MIN = "FOUND_REFRESH_MIN";
    public static final String ACTION_CLOSE_WELCOME = "ACTION_CLOSE_WELCOME";
    public static final String EXTRA_MEMBER_QRCODE = "EXTRA_MEMBER_QRCODE";
    public static final String EXTRA_MEMBER_BARCODE = "EXTRA_MEMBER_BARCODE";
    public static final String SPEEDINESS_ADDRESS_TYPE = "SPEEDINESS_ADDRESS_TYPE";
    public static final String SPEEDINESS_ADDRESS = "SPEEDINESS_ADDRESS";
    public static final String SCAN_PURCHASE_ADDRESS = "SCAN_PURCHASE_ADDRESS";//扫码自提gps 定位地址
    public static final String LIVE_PAY_SUCCESS = "LIVE_PAY_SUCCESS";
    public static final String LIVE_ADD_CART = "LIVE_ADD_CART";
    public static final String LIVE_SHARE = "LIVE_SHARE";
    /**
     * The value is spelled differently from the constant name, and only the value is compared.
     */
    public static final String ACTION_LOGIN_OUT = "action_lgoin_out";
    public static final String LIVE_PAY_DATA = "LIVE_PAY_DATA";
    //用户中心刷新
    public static final String ACTION_REFRESH_ME = "ACTION_REFRESH_ME";
    public static final String REFRESH_MSG_LIST = "REFRESH_MSG_LIST";
    //我的店铺
    public static final String ACTION_REFRESH_CUSTOMER_HOME = "ACTION_REFRESH_CUSTOMER_HOME";
    //更新购物车数量
    public static final String ACTION_REFRESH_SHOP_CAR_NUM = "ACTION_REFRESH_SHOP_CAR_NUM";
    //更新商品信息
    public static final String ACTION_REFRESH_PRODETAILINFO = "ACTION_REFRESH_PRODETAILINFO";
    //更新收藏数量
    public static final String ACTION_REFRESH_FAVOR_NUM = "ACTION_REFRESH_FAVOR_NUM";
    //关闭淘宝登录
    public static final String ACTION_CLOSE_LOGIN_TAOBAO = "ACTION_CLOSE_LOGIN_TAOBAO";
    //关闭登陆进度条
    public static final String ACTION_CLOSE_PROGRESSBAR = "ACTION_CLOSE_PROGRESSBAR";
    //个人页面
    public static final String MY_INFO_ACTIVITY_CLASS_NAME = "app.zalletix.a15843.MyInfoActivity";
    /**
     * This is a single character, U+00A5. It comes through correctly only if the source is
     * compiled with the encoding it was saved in.
     */
    public static final String YUAN_SYMBOL = "¥";
    public static final String REGION_CODE = "RegionCode";
    public static final String CITY_DELIVERY = "CityDelivery";
    public static final String CUSTOMER_LEVEL = "CUSTOMER_LEVEL";
    /**
     * The value has no underscore before the 1.
     */
    public static final String HOMEPAGE_DATA_1 = "HOMEPAGEDATA1";
    //是否为新的U POS
    public static final String IS_NEW_UPOS = "isNewUPOS";
    //是否开启扫码支付
    public static final String IS_OPEN_SCAN_CODE_PAY = "isOpenScanCodePay";
    //是否开启切换门店
    public static final String IS_OPEN_STORE_SWITCH = "isOpenStoreSwitch";
    //促销标签显示类型
    public static final String PROMOTION_TAG_SHOW_TYPE = "promotionTagShowType";
    public static final String IS_OPEN_SCAN_PURCHASE = "isOpenScanPurchase";
    public static final String PHONE_AREA_CODE_TYPE = "PhoneAreaCodeType";
    public static final String PHONE_AREA_CODE = "PhoneAreaCode";
    public static final String PHONE_AREA = "PhoneArea";
    public static final String PHONE_CODE = "PhoneCode";
    public static final String REGISTER_PHONE = "RegisterPhone";
    public static final String SELECT_ADDRESS_INFO = "SelectAddressInfo";
    public static final String SYS_FRD_REQ = "sysfrdreq";
    public static final String CUSTOMER_LOGIN_DATE = "CUSTOMER_LOGIN_DATE";
    public static final String CUSTOMER_IS_SVIP = "CUSTOMER_IS_SVIP";
    public static final String CUSTOMER_SVIP_URL = "CUSTOMER_SVIP_URL";
    public static final String FIRST_CLICK_ME = "FIRST_CLICK_ME";
    public static final String CUSTOMER_SVIP_LABEL = "CUSTOMER_SVIP_LABEL";
    public static final String CUSTOMER_SVIP_NAME = "CUSTOMER_SVIP_NAME";
    public static final String CUSTOMER_CARD_ZONE_TYPE = "CUSTOMER_CARD_ZONE_TYPE";
    public static final String LIVE_ACCOUNT_SUFFICIENT = "LIVE_ACCOUNT_SUFFICIENT";
    public static final String SELF_GUIDER_ID = "SELF_GUIDER_ID";
    public static final String SELF_STORE_ID = "SELF_STORE_ID";
    public static final String GUIDE_ENTRY = "GUIDE_ENTRY";
    public static final String CARD_NO = "CARD_NO";
    public static final String CARD_ID = "CARD_ID";
    //服务入口
    public static final String SERVICE_ID = "SERVICE_ID";
    public static final String SERVICE_NAME = "SERVICE_NAME";
    //协议页面传值
    public static final String PROTOCOL_TITLE = "PROTOCOL_TITLE";
    //配送方式为快速送
    public static final String QUICK_DELIVERY_TITLE = "快速送";
    public static final String NEW_API = "NEW_API";
    //是否显示店铺logo
    public static final String SHOW_LOGO_IN_POSTER_FLAG = "SHOW_LOGO_IN_POSTER_FLAG";//是否显示店铺logo
    public static final String PMS_TYPE = "PMS_TYPE";
    public static final String HOME_TAB = "HOME_TAB";//指定底部某个菜单
    public static final String EXTRA_INTENT_FROM = "EXTRA_INTENT_FROM";
    public static final String ACTION_REFRESH_VOUCHERS = "ACTION_REFRESH_VOUCHERS";
    public static final String ACTION_REFRESH_VOUCHERS_HIS = "ACTION_REFRESH_VOUCHERS_HIS";

    //MainActivity刷新
    public static final String ACTION_REFRESH_MAINACTIVITY = "ACTION_REFRESH_MAINACTIVITY";

    //发现页面刷新
    public static final String ACTION_REFRESH_FOUND = "ACTION_REFRESH_FOUND";

    public static final String ACTION_ADD_BRAND_SUCCESS = "action_add_brand_success";

    //订单页面跳转
    public static final String ACTION_ORDER_GOTO = "action_order_goto";

    //刷新订单页面跳转
    public static final String ACTION_REFRESH_ORDER = "action_refresh_order";

    //订单页面上跳转
    public static final String ACTION_CHANGE_ORDER_TAB = "ACTION_CHANGE_ORDER_TAB";
    //将对应的订单改为待发货
    public static final String ACTION_CHANGE_ORDER_TO_SEND = "ACTION_CHANGE_ORDER_TO_SEND";

    //立即领取对应的刷新
    public static final String ACTION_REFRESH_FOR_ROB_WELFARE = "ACTION_REFRESH_FOR_ROB_WELFARE";

    //ICon 尺寸
    public static final int ICON_SIZE_DP_24 = SizeUtils.dp2px(24.0F);

    /**
     * Fields in an interface are implicitly public, static and final, so these nested interfaces
     * act as named groups of constants. Here ON is 1 and OFF is 0.
     */
    public interface SwitchFlags {
        int ON = 1;
        int OFF = 0;
    }

    public interface StepType {
        int STEP_ONE = 1;
        int STEP_TWO = 2;
        int STEP_THREE = 3;
    }

    /**
     * Inside this interface, CODE_ZERO, CODE_ONE and CODE_TWO are Strings that hide the outer int
     * fields of the same names. Outside it, GuiderMessageType.CODE_ZERO is "0", while
     * AppConstants.CODE_ZERO is 0.
     */
    public interface GuiderMessageType {
        String GUIDER_ACTIVITY = "guiderActivity";
        String GUIDER_NEW = "guiderNew";
        String GUIDER_KNOWLEDGE = "guiderKnowledge";
        String CODE_ZERO = "0";
        String CODE_ONE = "1";
        String CODE_TWO = "2";
    }

    public interface AddressExtras {
        String MAP_INFO = "mapInfo";
        String FROM_DETAIL = "fromDetail";
        String IS_FROM_HOME_ADDRESS_SWITCH = "isFromHomeAddressSwitch";
        String FROM_CAR = "fromCar";
        String IS_CROSS_BORDER_BUSINESS = "isCrossBorderBusiness";
        String DELIVERY_DETAIL_LIST = "deliveryDetailList";
        String LOCATION_ADDRESS_LIST = "locationAddressList";
        String CITY_DELIVERY_LIST = "cityDeliveryList";
        String KEY_ADDRESS_INFO = "key_addressInfo";
        String ADDRESS_DEFAULT = "addressDefault";
        String IS_CROSS_BORDER = "isCrossBorder";
        String QUICK_DELIVERY_ALIAS = "quickDeliveryAlias";
    }

    /**
     * The suffixed names repeat values. STR_ONE and STR_ONE_B are both "1", and INT_ZERO and
     * INT_ZERO_B are both 0.
     */
    public interface CommonFlags {
        String STR_ZERO = "0";
        String STR_ONE = "1";
        int INT_ONE = 1;
        int INT_ZERO = 0;
        int INT_TWO = 2;
        int INT_ONE_B = 1;
        int INT_ZERO_B = 0;
        int INT_ONE_C = 1;
        String STR_ONE_B = "1";
        String STR_ZERO_B = "0";
    }

    /**
     * Indexes 1 and 2 come in both int and String forms. INDEX_1 is 1 and INDEX_1_STR is "1", and
     * the two are not equal under equals.
     */
    public interface IndexValues {
        int INDEX_0 = 0;
        int INDEX_1 = 1;
        String INDEX_1_STR = "1";
        int INDEX_2 = 2;
        String INDEX_2_STR = "2";
        int INDEX_3 = 3;
    }

    /**
     * BinaryCode.ZERO, StateCode.ZERO and the outer STR_ZERO are equal strings. Because they are
     * interned constants, both equals and == hold among them.
     */
    public interface BinaryCode {
        String ZERO = "0";
        String ONE = "1";
    }

    public interface PageIndex {
        int PAGE_0 = 0;
        int PAGE_1 = 1;
        int PAGE_2 = 2;
        int PAGE_3 = 3;
    }

    public interface NetCheckKeys {
        String IS_CHECK_NET_TYPE_KEY = "IS_CHECK_NET_TYPE_KEY";
    }

    public interface NotificationKeys {
        String BARGAIN_DETAIL = "noti_bargainDetail";
    }

    public interface StateCode {
        String ZERO = "0";
        String ONE = "1";
    }

    public interface RankType {
        int RANK_ONE = 1;
        int RANK_TWO = 2;
        int RANK_THREE = 3;
    }

    public interface SlotIndex {
        int SLOT_0 = 0;
        int SLOT_1 = 1;
        int SLOT_2 = 2;
    }

    /**
     * The group holds a single int, 5.
     */
    public interface FiveValue {
        int VALUE = 5;
    }

    /**
     * These are the text forms "1" through "6". They match int codes only after parsing.
     */
    public interface StringCodes {
        String CODE_1 = "1";
        String CODE_2 = "2";
        String CODE_3 = "3";
        String CODE_4 = "4";
        String CODE_5 = "5";
        String CODE_6 = "6";
    }

    /**
     * These use the same 0 and 1 as SwitchFlags, so the values are interchangeable across the two
     * groups.
     */
    public interface BoolFlags {
        int FLAG_ZERO = 0;
        int FLAG_ONE = 1;
    }
}
