package welrevio.umengcenter.share.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sylarix.androidframe.common.toast.ToastUtils;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareListener;

/**
 * 分享回调：带一条在分享面板上显示的提示语（可为HTML），分享结果以toast提示
 */
public class ShareCallback implements ShareListener {

    private final Context context;
    /**
     * 分享面板的提示语，为空时面板只显示"分享到："
     */
    private CharSequence message;

    public ShareCallback(Context context) {
        this.context = context;
    }

    public CharSequence getMessage() {
        return message;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    /**
     * 0 成功，1 失败，2 取消，3 链接已复制，其他结果不提示
     */
    @Override
    public void onResult(final int resultCode, Platform platform) {
        if (context == null) {
            return;
        }
        // 引擎可能在子线程回调，toast 回到主线程显示
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showResult(resultCode);
            }
        });
    }

    private void showResult(int resultCode) {
        if (resultCode == CODE_0) {
            ToastUtils.show(context, "分享成功");
        } else if (resultCode == CODE_1) {
            ToastUtils.show(context, "分享失败");
        } else if (resultCode == CODE_2) {
            ToastUtils.show(context, "取消分享");
        } else if (resultCode == CODE_3) {
            ToastUtils.show(context, "链接已复制");
        }
    }
}
