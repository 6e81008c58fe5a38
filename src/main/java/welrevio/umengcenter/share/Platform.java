package welrevio.umengcenter.share;

/**
 * 分享平台
 */
public enum Platform {
    /** 分享到多图 */
    WECHAT_MULTI,
    /** 分享到小程序 */
    WECHAT_MINIPROGRAM,
    /** 分享到微信好友 */
    WEIXIN,
    /** 分享到微信朋友圈 */
    WEIXIN_CIRCLE,
    /** 分享到QQ好友 */
    QQ,
    /** 分享到QQ空间 */
    QZONE,
    /** 分享到微博 */
    SINA,
    /** 分享到二维码海报 */
    QR_POSTER,
    /** 分享到短信 */
    SMS,
    /** 分享到邮件 */
    EMAIL,
    /** 分享到拷贝链接 */
    COPY_URL,
    /** 分享到二维码 */
    QRCODE,
    /** 分享到K码海报 */
    QR_K_POSTER
}
