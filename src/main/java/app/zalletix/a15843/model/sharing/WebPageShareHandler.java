/*
 * Completes share content for a WebPageBean before sharing: the page type selects an analytics
 * event, a QR caption, a title or an extra URL parameter. Afterwards the target URL is normalized
 * when present and the app logo fills an empty image description. The activity passed to the
 * constructor is the context for the analytics events.
 */
package app.zalletix.a15843.model.sharing;

import android.app.Activity;

import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.H5.WebPageBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.LogUtil;
import com.umeng.analytics.MobclickAgent;

import welrevio.umengcenter.share.engine.ShareImage;
import welrevio.umengcenter.share.ShareContent;

/**
 * @desc 按网页类型补全分享内容.
 */
public class WebPageShareHandler {

    private Activity activity;

    public WebPageShareHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Type numbers match WebPageFactory: 1 for article pages, 3 for store home pages, 14 for
     * titled pages, and case 14 falls through into default, which does nothing more. Case 3 adds
     * &fromFound=1 to the existing target URL before normalization runs. Case 5 fills the content
     * with the business name only when it is empty.
     */
    public void handleShare(ShareContent shareContent, WebPageBean webPageBean) {
        switch (webPageBean.getWebPageType()) {
            case 1://咨询
                MobclickAgent.onEvent(activity, "storeInfoEvent");
                ShareImage storeInfoImage = new ShareImage();
                storeInfoImage.setValue("扫码查看更多资讯信息");
                shareContent.setTargetType(storeInfoImage);
                break;
            case 3://店铺主页
                MobclickAgent.onEvent(activity, "discoverMainShareEvent");
                shareContent.setTargetUrl(shareContent.getTargetUrl() + "&fromFound=1");
                ShareImage shareImage = new ShareImage();
                shareImage.setValue("扫码查看店铺主页");
                shareContent.setTargetType(shareImage);
            break;
            case 5:
                shareContent.setShowDialog(true);
                shareContent.setTitle("很有意思哟，你也看看~");
                if (StringUtil.isEmpty(shareContent.getContent())) {
                    shareContent.setContent(SessionManager.currentUser.getBusinessName());
                }
                break;
            case 14:
                shareContent.setTitle(webPageBean.getTitle());
            default:
                break;
        }

        if (!StringUtil.isEmpty(shareContent.getTargetUrl()))
            shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(shareContent.getTargetUrl()));

        if (StringUtil.isEmpty(shareContent.getImageDesc())) {
            shareContent.setImageDesc(SessionManager.getAppLogo());
        }

        LogUtil.debug("shareBean:" + shareContent.toString());
    }
}
