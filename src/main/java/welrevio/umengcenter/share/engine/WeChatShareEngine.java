/*
 * Shares to WeChat chat after requiring an Activity context and an installed WeChat, showing a
 * toast with no share when WeChat is missing. The mode is fixed at construction. Text-only mode
 * sends just the content through shareText and leaves the target URL alone. The default media mode
 * appends platformId=3 to the caller's target URL in place and calls shareMedia.
 */
package welrevio.umengcenter.share.engine;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;

public class WeChatShareEngine implements ShareEngine {

    /**
     * Set to false by the no-argument constructor and never changed after construction.
     */
    private boolean useTextOnly;

    public WeChatShareEngine() {
        useTextOnly = false;
    }

    public WeChatShareEngine(boolean useTextOnly) {
        this.useTextOnly = useTextOnly;
    }

    @Override
    public void share(Context context, ShareContent data, final ShareListener listener) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("WeChatShareEngine中context必须是activity");
        }
        boolean isInstall = UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN);
        if (!isInstall) {
            ToastUtils.show(context, "未安装微信");
        } else {
            Activity mActivity = (Activity) context;
            if (useTextOnly) {
                UmengShareActions.shareText(mActivity,data, SHARE_MEDIA.WEIXIN, listener);
            } else {
                String tartUrl = data.getTargetUrl();
                if (!StringUtil.isEmpty(tartUrl)) {
                    // Same rule as the other WeChat engines: "&" when the URL already has a "?",
                    // otherwise "?".
                    if (tartUrl.contains("?")) {
                        data.setTargetUrl(tartUrl + "&platformId=3");
                    } else {
                        data.setTargetUrl(tartUrl + "?platformId=3");
                    }
                }

                UmengShareActions.shareMedia(mActivity, data, SHARE_MEDIA.WEIXIN, listener);

            }

        }

    }
}
