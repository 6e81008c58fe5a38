/*
 * Shares to WeChat chat, first checking for an Activity context and an installed WeChat, and
 * showing a toast with no share if WeChat is absent. It appends platformId=3 to the caller's
 * target URL in place, then calls shareMedia with WEIXIN, which builds a mini-program card only
 * when the content's MiniProgramInfo has a non-empty path and userName, and otherwise a web or
 * image card.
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

public class WeChatMiniProgramShareEngine implements ShareEngine {
    @Override
    public void share(Context context, ShareContent data, final ShareListener listener) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("WeChatMiniProShareEngine中context必须是activity");
        }
        boolean isInstall = UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN);
        if (!isInstall) {
            ToastUtils.show(context, "未安装微信");
        } else {
            Activity mActivity = (Activity) context;
            String tartUrl = data.getTargetUrl();
            if (!StringUtil.isEmpty(tartUrl)) {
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
