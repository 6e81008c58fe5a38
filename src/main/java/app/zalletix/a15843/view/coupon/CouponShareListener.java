/*
 * Handles a tap on a value-added coupon's share button. If the coupon's share grants are used up,
 * it shows a message in a VoucherValueDialog. Otherwise it builds a ShareContent with a title,
 * text, logo and link for the coupon, and adds a tip with the value each claim adds. It then opens
 * sharing on the platforms chosen for that content.
 */
package app.zalletix.a15843.view.coupon;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.coupon.CashAddValueCouponBean;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.shop.utils.share.ShareHelper;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.dialog.ShareCallback;
import welrevio.umengcenter.share.engine.ShareImage;

public class CouponShareListener implements View.OnClickListener{
  private Activity activity;
  private VoucherValueDialog messageHelper;
  private CashAddValueCouponBean couponBean;

  public CouponShareListener(final Activity activity, CashAddValueCouponBean couponBean) {
    this.activity = activity;
    this.couponBean = couponBean;
    messageHelper = new VoucherValueDialog(activity);
  }

  @Override
  public void onClick(View v) {
    if (couponBean != null) {
      // Equality with the total blocks sharing, e.g. 3 of 3 grants taken; 2 of 3 goes on to the
      // share.
      if (couponBean.getAlreadyIncrementCoupon() == couponBean.getTotalIncrementCoupon()) { //增值领取次数已达上限
        messageHelper.showMessage(0, "该券分享领取次数已达上限，不能分享了哦~");
      } else {
        String logo = SessionManager.getAppLogo();
        // The user is loaded when missing because its business name is read twice below.
        if (SessionManager.currentUser == null) {
          SessionManager.loadUser();
        }

        String title = "快来领取" + SessionManager.currentUser.getBusinessName() + "的优惠券吧!";
        String url = SessionManager.getH5Url() + "/coupon/vacToGet?couponDetailId=" + couponBean.getRecordId();
        String content = "领取" + SessionManager.currentUser.getBusinessName() + "的优惠券，"
            + getUseCouponTerminalText(couponBean.getUseCouponTerminal()) + "时直接抵用，赶紧来领取~";

        final ShareContent shareContent = new ShareContent();
        shareContent.setTitle(title);
        shareContent.setContent(content);
        shareContent.setImageUrl(logo);
        shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(url));
        ShareImage shareImage = new ShareImage();
        shareImage.setValue("扫码免费领取优惠券");
        shareContent.setTargetType(shareImage);

        // The share value sits in red between grey text, and Html.fromHtml turns this HTML into
        // styled text for the callback.
        String tips = "<font color='#343434'>每个好友成功领取后,该券都将获得</font><font color='#FF0000'>" +
            couponBean.getShareAddValue() + "元</font><font color='#343434'>增值</font>";

        Platform[] displayList = app.zalletix.a15843.util.ShareHelper.getPlatformsForRoute(shareContent);
        final ShareCallback callback = new ShareCallback(activity);
        callback.setMessage(Html.fromHtml(tips));
        ShareHelper.share(activity, shareContent, displayList, callback, null);
      }
    }
  }
  /**
   * Maps terminal 0, 1 and 2 to offline, online and either; any other value gives an empty string,
   * leaving that part of the share text blank.
   */
  private String getUseCouponTerminalText(int terminal) {
    if (terminal == 0) {
      return "线下门店消费";
    } else if (terminal == 1) {
      return "在线购物";
    } else if (terminal == 2) {
      return "在线购物或线下消费";
    }
    return "";
  }
}
