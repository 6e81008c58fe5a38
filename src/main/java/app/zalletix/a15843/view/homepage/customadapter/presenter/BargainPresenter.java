/*
 * Sends a bargain click for one goods id through EasySupportApi and reports the response to a
 * BargainCallback or as a toast. The callback is set separately through setCallback. It must be in
 * place before any response arrives, because both response handlers call it without a null check.
 */
package app.zalletix.a15843.view.homepage.customadapter.presenter;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import org.json.JSONException;

public class BargainPresenter {

    private Context context;
    private BargainCallback callback;

    public BargainPresenter(Context context) {
        this.context = context;
    }

    public void setCallback(BargainCallback callback) {
        this.callback = callback;
    }
    public void submitBargain(String goodId) {

        EasySupportApi.instance().submitClickBargainButton(goodId, new NetworkRequest(context) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                callback.onSuccess();
            }

            @Override
            public void onFinish(int errorCode) {

            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                // When the response reports isError, the bargainDetailId text from its result goes
                // to onSuccessWithId, and a JSONException there is only printed. Otherwise the
                // response message is shown as a toast.
                if(response.isError()){
                    try {
                        String bargainDetailId=response.getResultString("bargainDetailId");
                        callback.onSuccessWithId(bargainDetailId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    ToastUtils.show(context,response.getMessage());
                }


            }
        });
    }

}
