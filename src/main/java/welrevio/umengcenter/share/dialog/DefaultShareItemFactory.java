/*
 * Maps each supported Platform to a ShareItem carrying an icon resource and a display title for
 * the share dialogs. ShareDialogBase.share calls createItem once per requested platform and drops
 * any platform for which it returns null.
 */
package welrevio.umengcenter.share.dialog;

import welrevio.umengcenter.R;
import welrevio.umengcenter.share.Platform;

public class DefaultShareItemFactory implements ShareDialogBase.ShareItemFactory {
    @Override
    public ShareDialogBase.ShareItem createItem(Platform platform) {
        // The item is created and its platform set before the branch, so every non-null result
        // already names the platform it was built for.
        ShareDialogBase.ShareItem item = new ShareDialogBase.ShareItem();
        item.platform = platform;

        if (platform == Platform.WECHAT_MULTI) {
            item.iconRes = R.mipmap.ic_share_wechat_muti;
            item.title = "多图分享";
        } else if (platform == Platform.QQ) {
            item.iconRes = R.mipmap.ic_share_qq;
            item.title = "QQ";
        } else if (platform == Platform.QZONE) {
            item.iconRes = R.mipmap.ic_share_qqspace;
            item.title = "QQ空间";
        } else if (platform == Platform.WECHAT_MINIPROGRAM) {
            item.iconRes = R.mipmap.ic_share_wx_minipro;
            item.title = "微信小程序";
        } else if (platform == Platform.WEIXIN) {
            item.iconRes = R.mipmap.ic_share_wechat;
            item.title = "微信";
        } else if (platform == Platform.WEIXIN_CIRCLE) {
            item.title = "朋友圈";
            item.iconRes = R.mipmap.ic_share_friendcircle;
        } else if (platform == Platform.SINA) {
            item.iconRes = R.mipmap.ic_share_sinamicroblog;
            item.title = "新浪微博";
        } else if (platform == Platform.QRCODE) {
            item.iconRes = R.mipmap.ic_share_scan;
            item.title = "二维码";
        } else if (Platform.QR_POSTER == platform) {
            // QR_POSTER and QR_K_POSTER share the same drawable icon and differ only in title;
            // ShareDialogBase.share may further replace the QR_POSTER title with the content
            // alias.
            item.iconRes = R.drawable.ic_share_haibao;
            item.title = "二维码海报";
        } else if (platform == Platform.SMS) {
            item.iconRes = R.mipmap.ic_share_sms;
            item.title = "短信";
        } else if (platform == Platform.COPY_URL) {
            item.iconRes = R.mipmap.ic_share_copyurl;
            item.title = "复制链接";
        } else if (platform == Platform.QR_K_POSTER) {
            //K店海报
            item.iconRes = R.drawable.ic_share_haibao;
            item.title = "K店海报";
        } else {
            // Any platform not listed, including null, yields null, which the caller treats as "do
            // not show this entry".
            item = null;
        }
        return item;
    }
}
