/*
 * Shares a merchant's coupon through the platform share sheet, or shows a dialog instead when the
 * coupon's share-to-grow limit is used up. share() compares the coupon's already-added and total
 * increment counts, then builds title, description, link and thumbnail from the current merchant
 * session. It then hands the content, the platforms for the current route and a callback carrying
 * the per-friend added-value message to the shop-level ShareHelper. The dialog is created up front
 * in the constructor so it can be shown without further setup.
 */
package app.zalletix.a15843.view.coupon;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;

import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.coupon.NewCouponBean;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.a15843.util.ShareHelper;

import com.sylarix.androidframe.common.number.IntParser;
import com.umeng.analytics.MobclickAgent;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.dialog.ShareCallback;
import welrevio.umengcenter.share.engine.ShareImage;

public class CouponShareHelper {

    private Activity activity;
    private VoucherValueDialog dialog;

    private NewCouponBean.CouponItemBean couponItem;

    public CouponShareHelper(Activity activity, NewCouponBean.CouponItemBean couponItem) {
        this.activity = activity;
        this.couponItem = couponItem;
        this.dialog = new VoucherValueDialog(activity);
    }

    public void share() {
        if (couponItem != null) {
            // The counts are compared as strings with TextUtils.equals, which also treats two
            // nulls as equal, so a coupon with both counts missing is treated as exhausted and is
            // not shared.
            if (TextUtils.equals(couponItem.getAlreadyIncrementCoupon(), couponItem.getTotalIncrementCoupon())) {
                dialog.showMessage(0, "该券分享领取次数已达上限，不能分享了哦~");
            } else {
                MobclickAgent.onEvent(activity, "memberShareWearfareEvent");

                // The user is reloaded only when the in-memory session has none; every later line
                // reads the business logo and name from SessionManager.currentUser.
                if (SessionManager.currentUser == null) {
                    SessionManager.loadUser();
                }
                // Falls back to the app logo when the merchant has no business logo, so the share
                // thumbnail is never the empty string.
                String shopAvatar = TextUtils.isEmpty(SessionManager.currentUser.getBusinessLogo()) ?
                    SessionManager.getAppLogo() : SessionManager.currentUser.getBusinessLogo();
                String shareTitle = "快来领取" + SessionManager.currentUser.getBusinessName() + "的优惠券吧!";
                // The link is the H5 base plus the coupon record id, e.g. record 88 gives
                // "<h5>/coupon/vacToGet?couponDetailId=88", which is then passed through
                // normalizeShareUrl before use.
                String shareUrl = SessionManager.getH5Url() + "/coupon/vacToGet?couponDetailId=" + couponItem.getRecordId();
                String shareDesc = "领取" + SessionManager.currentUser.getBusinessName() +
                    "的优惠券，" + getUseTerminalText(IntParser.parseInt(-1, couponItem.getUseCouponTerminal())) + "时直接抵用，赶紧来领取~";

                ShareContent content = new ShareContent();
                content.setTitle(shareTitle);
                content.setContent(shareDesc);
                content.setImageDesc(shopAvatar);
                content.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(shareUrl));
                ShareImage shareImage = new ShareImage();
                shareImage.setValue("扫码免费领取优惠券");
                content.setTargetType(shareImage);

                // The callback message is built as HTML so the per-friend added value (e.g. "5元")
                // shows in red between two dark-gray phrases; Html.fromHtml turns it into styled
                // text.
                String description = "<font color='#343434'>" + "每个好友成功领取后," +
                    "该券都将获得" + "</font>" +
                    "<font color='#FF0000'>" + couponItem.getShareAddValue() + "元" + "</font>" +
                    "<font color='#343434'>" + "增值" + "</font>";
                Platform[] platforms = ShareHelper.getPlatformsForRoute(content);
                ShareCallback callback = new ShareCallback(activity);
                callback.setMessage(Html.fromHtml(description));
                // This is the shop-package ShareHelper, a different class from the imported one
                // that supplied the platforms above.
                app.zalletix.shop.utils.share.ShareHelper.share(activity, content, platforms, callback, null);
            }
        }
    }

    /**
     * Maps the coupon's usable-terminal code to wording: 0 offline store, 1 online shopping, 2
     * either; any other code, such as -1, gives an empty string, so the description reads only
     * "时直接抵用".
     */
    private String getUseTerminalText(int term) {
        if (term == 0) return "线下门店消费";
        if (term == 1) return "在线购物";
        if (term == 2) return "在线购物或线下消费";
        return "";
    }
}
