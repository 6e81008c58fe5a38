/*
 * Classifies scanned or pasted invite text and hands the extracted value to a callback along with
 * a type. A guideId query parameter gives GUIDE_ID_TYPE; guideCode, code or a bare six-character
 * string gives CODE_TYPE. Text that matches none of these shows an error toast, and the callback
 * is not called.
 */
package app.zalletix.a15843.model.invite;

import android.net.Uri;

import app.zalletix.a15843.core.App;

import com.sylarix.androidframe.common.toast.ToastUtils;

/**
 * 判断要处理的文本是那种类型的文件
 */
public class InviteCodeParser {

    public static final int CODE_TYPE = 1;
    public static final int GUIDE_ID_TYPE = 2;

    /**
     * Checks run in order and the first match wins, using case-sensitive substring tests. For
     * example, "x?guideCode=AB12CD" fails the guideId test and yields CODE_TYPE with "AB12CD". A
     * null callback silently skips reporting.
     */
    public void parse(String lastUrl, InviteCallback callback) {
        if (lastUrl.contains("guideId")) {//导购id
            String theGuideId = Uri.parse(lastUrl).getQueryParameter("guideId");
            if (callback != null) {
                callback.onResult(GUIDE_ID_TYPE, theGuideId);
            }
        } else if (lastUrl.contains("guideCode")) {//邀请码
            String theGuideCode = Uri.parse(lastUrl).getQueryParameter("guideCode");
            if (callback != null) {
                callback.onResult(CODE_TYPE, theGuideCode);
            }
        } else if (lastUrl.contains("code=")) {//邀请码
            String theGuideCode = Uri.parse(lastUrl).getQueryParameter("code");
            if (callback != null) {
                callback.onResult(CODE_TYPE, theGuideCode);
            }
        } else if (lastUrl.length() == 6) {
            if (callback != null) {
                callback.onResult(CODE_TYPE, lastUrl);
            }
        } else {
            ToastUtils.show(App.getInstance(), "邀请码错误");
        }
    }

    public interface InviteCallback {
        void onResult(int type, String data);
    }
}
