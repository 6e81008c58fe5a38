/*
 * Handles the share result for a bargain. Code 0 submits the stored bargain id to the server and
 * shows a success toast. Code 8 calls the poster dialog of the activity, which must therefore be a
 * BargainDetailActivity. Any other code does nothing. setBargainId has to be called before the
 * share finishes, because the field is read when the callback fires.
 */
package app.zalletix.a15843.sdk.share;

import android.app.Activity;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.model.event.BargainDetailRefreshEvent;
import app.zalletix.a15843.view.bargain.BargainDetailActivity;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareListener;

import org.greenrobot.eventbus.EventBus;

public class BargainShareListener implements ShareListener {

    private String bargainId;
    private boolean needRefresh;

    public void setNeedRefresh(boolean needRefresh){
        this.needRefresh = needRefresh;
    }

    public void setBargainId(String bargainId){
        this.bargainId = bargainId;
    }

    private Activity activity;

    public BargainShareListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Platform platform) {
        if(0 == code){
            {
                // The request is made on the activity with two false flags. On success it toasts
                // and posts a BargainDetailRefreshEvent with needRefresh set to true.
                EasySupportApi.getInstance().submitShareBargain(bargainId, new NetworkRequest(activity,false,false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        ToastUtils.showToast(getContext(), "分享成功");
                        EventBus.getDefault().post(new BargainDetailRefreshEvent().setNeedRefresh(true));
                    }

                    @Override
                    public void onFinish(int code) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // After the base handling of the result, the same success toast is shown
                        // as well.
                        super.onResult(response);
                        ToastUtils.showToast(getContext(), "分享成功");
                    }
                });
            }
        }else if(8 == code){
            ((BargainDetailActivity) activity).showPosterDialog();
        }
    }
}
