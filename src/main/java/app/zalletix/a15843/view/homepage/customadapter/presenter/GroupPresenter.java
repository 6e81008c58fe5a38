/*
 * Sends a group click for one goods id through EasySupportApi and reports the response to a
 * GroupCallback or as a toast. The callback comes from setCallback. It must be set before any
 * response arrives, because both handlers dereference it without a null check.
 */
package app.zalletix.a15843.view.homepage.customadapter.presenter;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import org.json.JSONException;

public class GroupPresenter {

    private Context context;
    private GroupCallback callback;

    public GroupPresenter(Context context) {
        this.context = context;
    }

    public void setCallback(GroupCallback callback) {
        this.callback = callback;
    }
    public void submitGroup(String goodId) {

        EasySupportApi.instance().submitClickGroupButton(goodId, new NetworkRequest(context) {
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
                // When the response reports isError, the groupDetailId text from its result goes
                // to onSuccessWithId, and a JSONException is only printed. Otherwise the response
                // message is shown as a toast.
                if(response.isError()){
                    try {
                        String groupDetailId=response.getResultString("groupDetailId");
                        callback.onSuccessWithId(groupDetailId);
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
