/*
 * Shares a ShareContent to WeChat Moments through UmengShareActions.shareMedia, after checking
 * that the context is an Activity and that WeChat is installed. It changes the passed ShareContent
 * in place: it appends a platformId parameter to the target URL and, when isShowDialog() is true,
 * swaps title and content, so the caller sees those edits afterwards.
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

public class WeChatCircleShareEngine implements ShareEngine {
    @Override
    public void share(Context context, ShareContent data, final ShareListener listener) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("WeChatCircleShareEngine中context必须是activity");
        }
        // Installation is checked for WEIXIN, though the share itself goes to WEIXIN_CIRCLE.
        boolean isInstall = UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN);
        if (!isInstall) {
            ToastUtils.show(context, "未安装微信");
        } else {
            Activity mActivity = (Activity) context;
            String tartUrl = data.getTargetUrl();
            if (!StringUtil.isEmpty(tartUrl)) {
                // A URL with a query gets "&platformId=4" and one without gets "?platformId=4", so
                // "a?x=1" becomes "a?x=1&platformId=4".
                if (tartUrl.contains("?")) {
                    data.setTargetUrl(tartUrl + "&platformId=4");
                } else {
                    data.setTargetUrl(tartUrl + "?platformId=4");
                }
            }
            if (data.isShowDialog()) {
                String title=data.getTitle();
                data.setTitle(data.getContent());
                data.setContent(title);
            }
            UmengShareActions.shareMedia(mActivity, data, SHARE_MEDIA.WEIXIN_CIRCLE, listener);
        }
    }
}
