package app.zalletix.a15843.sdk.udesk;

/**
 * 发起客服会话时带上的商品详情来源
 */
public class LdyUdeskProDetatl {

    /** 普通商品详情 */
    public static final int PRO_DETAIL_NORMAL = 0;
    /** 赠品商品详情 */
    public static final int PRO_DETAIL_GIFT = 1;
    /** 砍价商品详情 */
    public static final int PRO_DETAIL_BARGIN = 2;
}
