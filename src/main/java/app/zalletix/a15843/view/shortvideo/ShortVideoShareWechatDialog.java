package app.zalletix.a15843.view.shortvideo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.dialog.CommonDialog;

/**
 * Shown after a short video was saved and its text copied to the clipboard: tells the user so and
 * offers to open WeChat, where the video and the copied text can be posted.
 */
public class ShortVideoShareWechatDialog extends CommonDialog {

    public ShortVideoShareWechatDialog(final Activity activity) {
        super(activity);
        setContent("视频已保存到本地，分享文案已复制，可打开微信粘贴分享");
        setCancelText("取消");
        setConfirmText("打开微信");
        setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it closes even when the app cannot be
                // launched.
                dismiss();
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                // getLaunchIntentForPackage returns null when the package is not installed or not
                // visible to this app; the user gets an error toast instead.
                if (intent == null) {
                    ToastUtils.showErrorToast(activity, "未安装微信");
                    return;
                }
                // NEW_TASK starts the app in its own task rather than on this app's back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
    }
}
