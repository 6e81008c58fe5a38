/*
 * Describes one web page for the app to open: an int page type taken from the constants below, the
 * full URL and a copy without the domain, a title, the id of the item the URL points to, flags for
 * store, share, scan and loading-animation behaviour, and an optional POST body. State lives only
 * in these fields, which callers fill through the setters and read back through the getters; no
 * field is checked against or derived from another. clone() gives a separate instance, so a caller
 * can change the copy without touching the bean it came from.
 */
package app.zalletix.shop.model.javabean.H5;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM computes one from the class shape,
 * and adding or renaming a field makes forms serialized before the change fail to deserialize.
 */
public class WebPageBean implements Serializable,Cloneable{

    /**
     * 文章页面
     */
    public static final int WEB_ARTICLE_PAGE =1;
    /**
     * 公告页面
     */
    public static final int WEB_NOTICE_PAGE =2;
    /**
     *分享链接
     */
    public static final int WEB_HOME_SHOP_PAGE =3;
    /**
     * 查询物流信息
     */
    public static final int WEB_ORDER_CHECK=4;
    /**
     * 动态详情页面
     */
    public static final int WEB_DYNAMIC_DETAIL =5;
    /**
     *订单支付信息页面
     */
    public static final int WEB_ORDER_PAY =6;
    /**
     * 订单详情的H5页面
     */
    public static final int WEB_ORDER_DETAIL =7;
    /**
     *申请退换货
     */
    public static final int WEB_APPLY_REFUND =8;
    /*订单支付成功*/
    public static final int WEB_ORDER_PAY_SUCCESS =9;
    /**
     * 订单支付失败
     */
    public static final int WEB_ORDER_PAY_FAILED =10;

    /**
     * 地图导航
     */
    public static final int WEB_GO_TO_MAP =11;
    /**
     * 门店列表
     */
    public static final int WEB_STORE_LIST =12;
    /**
     * 积分兑换
     */
    public static final int WEB_INTEGRL_EXCHANGE =13;
    /**
     * 自定义页面
     */
    public static final int WEB_SELF_CUSTOM_PAGE =14;
    /**
     * 购物车页面
     */
    public static final int WEB_SHOPPING_CART=15;
    /**
     * 引导用户去拉卡拉下单
     */
    public static final int WEB_LAKALA_PAY_PAGE =16;
    /**
     * 网银支付
     */
    public static final int WEB_NET_BANK_PAY_PAGE =17;
    /**
     * 银联支付
     */
    public static final int WEB_UNION_BANK_PAY_PAGE =18;
    /**
     * 商品详情页面
     */
    public static final int WEB_PRODUCT_DETAIL =19;
    /**
     * 积分
     */
    public static final int WEB_INTEGRAL_PAY= 20;
    /**
     * 会员注册信息页面
     */
    public static final int WEB_REGISTER_INTRODUCTION_PAGE=21;
    /**
     * 现金抵用券页面
     */
    public static final int WEB_CASH_COUPON_INTRODUCTION_PAGE=22;
    /**
     * 积分介绍页面
     */
    public static final int WEB_INTEGRAL_POINT_INTRODUCTION_PAGE=23;
    /**
     *会员介绍说明页面
     */
    public static final int WEB_MEMBER_INTRODUCTION_PAGE=24;
    /**
     * 团购介绍说明页面
     */
    public static final int WEB_GROUPON_INTRODUCTION_PAGE=25;
    /**
     * 其他跳转链接
     */
    public static final int WEB_PAGE_OTHERS =26;
    /**
     * 钱包忘记密码
     */
    public static final int WEB_WALLET_FORGET_PASSWORD=27;
    /**
     * 其他支付成功
     */
    public static final int WEB_OTHER_PAY_SUCCESS=28;
    /**
     * 领取优惠券
     */
    public static final int WEB_GET_COUPON =29;
    /**
     * 领取折扣
     */
    public static final int WEB_DISCOUNT_PAGE=30;
    /**
     * 直播界面
     */
    public static final int WEB_LIVE_SHOW=31;

    /**
     * 支付宝支付页面
     */
    public static final int WEB_ALI_PAY_PAGE =32;
    /**
     * 可定制模板
     */
    public static final int WEB_TEMPLATE=33;
    /**
     * The codes from here on have no descriptive comment; like the rest they are plain ints
     * compared against webPageType, so the number, not the constant name, is what identifies a
     * page.
     */
    public static final int WEB_INTEGRAL=34;
    public static final int WEB_WALLET=35;
    public static final int WEB_MEMBER_PAY_SUCCESS=36;
    public static final int WEB_INVITE_MEMBER=37;
    public static final int WEB_MEMBER_AREA=38;
    public static final int WEB_CARD_DETAIL=39;
    public static final int WEB_EASY_PROMOTION_GROUP=40;
    public static final int WEB_CARD_AREA=41;
    public static final int  WEB_EASY_PROMOTION_BARGAIN= 42;
    public static final int  WEB_BARGAIN_ITEM_DETAIL= 43;
    public static final int  WEB_BARGAIN_DETAIL= 44;
    public static final int  WEB_EASY_PROMOTION_NOPTIONAL= 45;
    /**
     * These four codes drop the WEB_ prefix but sit in the same numeric sequence as the page types
     * around them.
     */
    public static final int CATERING_CUSTOM=46;
    public static final int EASY_AGENT_PROMOTION=47;
    public static final int EASY_PROMOTION_FULL_CUT=48;
    public static final int SHOPPING_GUIDE_RECRUIT=49;

    public static final int WEB_COUPON_PAGE=50;
    /**
     * 团购活动
     */
    public static final int WEB_GROUP_DETAIL=51;
    //普通直播
    public static final int WEB_LIVE_CHANNEL_LIST=52;
    //导购升级说明
    public static final int WEB_GUIDER_LEVEL_INTRO=53;
    //下载导购APP
    public static final int WEB_DOWNLOAD_GUIDE_APP=54;
    //导购招募
    public static final int WEB_GUIDER_INVITE_INTRO = 50;
    /**
     * 隐私协议
     */
    public static final int WEB_PRIVACY_POLICY_PAGE=51;
    /**
     *页面类型
     */
    private int webPageType;
    /**
     * 页面链接
     */
    private String webPageUrl;
    /**
     * 是否为门店页面
     */
    private boolean isStore;
    /**
     * 是否为门店首页
     */
    private boolean isStorePage;
    /**
     * 页面标题
     */
    private String title;
    /**
     * webpageurl对应的类型的id
     */
    private String id;
    /**
     * 去掉域名的页面链接
     */
    private String filterPageUrl;
    /**
     * 是否有分享
     */
    private boolean isSharePage;
    /**
     * 是否是post类型
     */
    private boolean isPost;
    /**
     * post提交的k,v值
     */
    private String postKeyValue;

    /**
     * 是否显示加载动画
     */
    private boolean showLoading =true;

    /**
     * Like every boolean flag here except showLoading, it starts false until a setter changes it.
     */
    private boolean isScanPage;

    public boolean isPost() {
        return isPost;
    }

    /**
     * The boolean setters drop the is prefix while the getters keep it, so the JavaBeans property
     * behind the isPost field is named post and is read with isPost().
     */
    public void setPost(boolean post) {
        isPost = post;
    }

    public String getPostKeyValue() {
        return postKeyValue;
    }

    /**
     * The body is stored as one raw string; nothing here splits, encodes or checks it against
     * isPost.
     */
    public void setPostKeyValue(String postKeyValue) {
        this.postKeyValue = postKeyValue;
    }

    public boolean isStorePage() {
        return isStorePage;
    }

    public void setStorePage(boolean storePage) {
        isStorePage = storePage;
    }

    public String getFilterPageUrl() {
        return filterPageUrl;
    }

    public boolean isSharePage() {
        return isSharePage;
    }

    public void setSharePage(boolean sharePage) {
        isSharePage = sharePage;
    }

    /**
     * Set apart from webPageUrl: nothing derives it from the full URL, so whoever changes one must
     * also set the other or the two drift apart.
     */
    public void setFilterPageUrl(String filterPageUrl) {
        this.filterPageUrl = filterPageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getWebPageType() {
        return webPageType;
    }

    public boolean isStore() {
        return isStore;
    }

    public void setStore(boolean store) {
        isStore = store;
    }

    /**
     * Takes any int; nothing checks it against the constants above, so an unknown code is kept as
     * given.
     */
    public void setWebPageType(int webPageType) {
        this.webPageType = webPageType;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    /**
     * Only this flag starts true, so a bean that never calls this setter reports true from
     * isShowLoading().
     */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public boolean isScanPage() {
        return isScanPage;
    }

    public void setScanPage(boolean scanPage) {
        isScanPage = scanPage;
    }
    /**
     * 重写clone方法
     * @return 自己的clone
     */
    @Override
    public WebPageBean clone(){
        // Builds a fresh bean through the no-arg constructor and copies the listed fields through
        // setters instead of calling super.clone(), so no CloneNotSupportedException can arise and
        // the covariant return needs no cast. The copied values are Strings, ints and booleans, so
        // sharing String references still leaves the copy independent. A field added to the class
        // is carried over only once a matching setter call is added here; until then the copy
        // keeps that field's default.
        WebPageBean bean=new WebPageBean();
        bean.setWebPageType(this.getWebPageType());
        bean.setWebPageUrl(this.getWebPageUrl());
        bean.setFilterPageUrl(this.getFilterPageUrl());
        bean.setId(this.getId());
        bean.setPost(this.isPost());
        bean.setPostKeyValue(this.getPostKeyValue());
        bean.setSharePage(this.isSharePage());
        bean.setStore(this.isStore());
        bean.setStorePage(this.isStorePage());
        bean.setTitle(this.getTitle());
        // The new bean starts with showLoading true, so this call is what carries a false value
        // across; without it a source holding false would give a copy holding true.
        bean.setShowLoading(this.isShowLoading());
        return bean;
    }
    @Override
    public String toString() {
        // Wraps each String value in single quotes, so a null field prints as 'null' and cannot be
        // told apart from the text null.
        return "WebPageBean{" +
                "webPageType=" + webPageType +
                ", webPageUrl='" + webPageUrl + '\'' +
                ", isStore=" + isStore +
                ", isStorePage=" + isStorePage +
                ", title='" + title + '\'' +
                ", id='" + id + '\'' +
                ", filterPageUrl='" + filterPageUrl + '\'' +
                ", isSharePage=" + isSharePage +
                ", isPost=" + isPost +
                ", postKeyValue='" + postKeyValue + '\'' +
                '}';
    }
}
