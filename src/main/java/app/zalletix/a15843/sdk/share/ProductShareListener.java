/*
 * Handles the share result for product pages. Code 0 reports the share to the server with the
 * customer id, a numeric platform code, the share URL and the share type, then toasts any points
 * earned. Code 8 calls the poster method of whichever of three product detail activities is
 * hosting the listener. Code 3 toasts that the link was copied. Set the URL and type before the
 * share finishes, because they are read when the callback fires.
 */
package app.zalletix.a15843.sdk.share;

import android.app.Activity;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.view.bargain.product.BarginProDetailActivity;
import app.zalletix.a15843.view.productDetail.GiftProDetailActivity;
import app.zalletix.a15843.view.productDetail.ProDetailActivity;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareListener;

public class ProductShareListener implements ShareListener {

    private Activity activity;
    private int shareType;
    private String shareUrl;

    public ProductShareListener(Activity activity) {
        this.activity = activity;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public void onResult(int i, Platform platform) {
        if (i == 0) {
            String customerId = String.valueOf(SessionManager.getCustomerId());
            EasySupportApi.getInstance().submitSendPointByShare(customerId, toPlatformCode(platform), shareUrl, shareType, new NetworkRequest(activity) {
                @Override
                public void onSuccess(ApiResponse response) throws Exception {
                    // Reads integralNum from the result. A value of 5 shows "分享成功\n获得5积分", while 0
                    // or less shows only "分享成功".
                    int integralNum = response.getResultInt("integralNum");
                    // No toast is shown when the request has no context left.
                    if (getContext() != null) {
                        if (integralNum > 0) {
                            ToastUtils.showToast(getContext(), "分享成功\n获得" + integralNum + "积分");
                        } else {
                            ToastUtils.showToast(getContext(), "分享成功");
                        }
                    }
                }

                @Override
                public void onFinish(int code) {

                }
            });
        } else if (i == 8) {
            // An activity of any other type gets no poster action.
            if (activity instanceof ProDetailActivity) {
                ((ProDetailActivity) activity).requestPosters();
            } else if (activity instanceof BarginProDetailActivity) {
                ((BarginProDetailActivity) activity).showSharePoster();
            } else if (activity instanceof GiftProDetailActivity) {
                ((GiftProDetailActivity) activity).showPosterAction();
            }
        } else if (i == 3) {
            ToastUtils.showMessage(activity, "链接已复制");
        }
    }

    private int toPlatformCode(Platform platform) {
        // Maps WEIXIN to 1, WEIXIN_CIRCLE to 2, QQ to 3, QZONE to 4 and SINA to 5. Any other
        // value, including null, yields -1.
        return Platform.WEIXIN.equals(platform) ? 1 :
                (Platform.WEIXIN_CIRCLE.equals(platform) ? 2 :
                        (Platform.QQ.equals(platform) ? 3
                                : (Platform.QZONE.equals(platform) ? 4
                                : (Platform.SINA.equals(platform) ? 5 : -1))));
    }
}
