/*
 * Turns each server reply into one of several outcomes for a subclass: onData logs the reply,
 * wraps it in ApiResponse and branches on the code. It then calls onSuccess, broadcasts a logout,
 * or shows a toast and calls onFinish then onResult. Network failures reach onError, which may
 * toast errorMessage and then calls onFinish with STATE_ERROR. The showMessage and showLoading
 * flags, set by the constructors or setters, decide which toasts appear.
 */
package com.sylarix.module.api;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.VolleyError;
import com.sylarix.module.R;
import com.sylarix.androidframe.common.toast.ToastUtils;

import org.json.JSONObject;

/**
 * 网络请求基类
 */
public abstract class NetworkRequest extends BaseRequest {

    /**
     * Passed to onFinish to tell a completed reply apart from a network failure (STATE_ERROR).
     */
    public static final int STATE_FINISHED = 1;
    public static final int STATE_ERROR = 2;
    private String logTag = "RequestApi";

    /**
     * 网络错误时的提示
     */
    private String errorMessage = "亲，您的网络不太给力哟，稍后再试吧~";

    /**
     * 是否显示提示信息 default：false
     * true 显示提示信息
     */
    private boolean showMessage = false;

    /**
     * 提示框 default：true
     */
    private boolean showLoading = true;

    @Override
    public BaseRequest setDialog(Dialog dialog) {
        // Routed through attachDialog, which calls super.setDialog, so the override does not
        // recurse and still returns this request.
        return attachDialog(dialog);
    }

    @Override
    public BaseRequest setView(View view) {
        return attachView(view);
    }

    @Override
    public final void onData(JSONObject response) {
        LogUtil.info(logTag, "method: " + tag + "\nresponse: " + response);
        ApiResponse apiResponse = new ApiResponse(response);
        if (apiResponse.isSuccess()) {
            try {
                // On success, onFinish is called only when onSuccess throws; a normal success
                // leaves finishing to onSuccess.
                onSuccess(apiResponse);
            } catch (Exception e) {
                // With a Throwable as second argument this resolves to LogUtil.error(message,
                // throwable), so logTag is logged as the message text, untagged.
                LogUtil.error(logTag, e);
                onFinish(STATE_FINISHED);
            }
        } else if (apiResponse.isLoggedOut()) {
            if (getContext() != null) {
                Intent intent = new Intent();
                intent.putExtra("msg", apiResponse.getMessage());
                // The action is a fixed prefix joined with the BUSINESS_ID string resource. This
                // branch calls neither onFinish nor onResult, and it sends nothing when the
                // context has been collected.
                intent.setAction("com.zalletix.action_lgoin_out" + getContext().getResources().getString(R.string.BUSINESS_ID));
                getContext().sendBroadcast(intent);
            }
        } else if(apiResponse.isServerError()){
            if(getContext() != null){
                // Server errors are toasted whatever showMessage and showLoading say.
                ToastUtils.show(getContext(), "" + apiResponse.getMessage());
            }else if(getFragment() != null && getFragment().getActivity() != null){
                ToastUtils.show(getFragment().getActivity(), "" + apiResponse.getMessage());
            }
            onFinish(STATE_FINISHED);
            onResult(apiResponse);
        } else {
            // Both flags must be true for the toast; with the defaults (showMessage false), other
            // failure codes are silent.
            if (showLoading && showMessage) {
                if (getContext() != null) {
                    ToastUtils.show(getContext(), "" + apiResponse.getMessage());
                } else if (getFragment() != null && getFragment().getActivity() != null) {
                    ToastUtils.show(getFragment().getActivity(), "" + apiResponse.getMessage());
                }
            }
            onFinish(STATE_FINISHED);
            onResult(apiResponse);
        }
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public boolean isShowMessage() {
        return showMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * @param response 成功时的回调数据
     */
    public abstract void onSuccess(ApiResponse response) throws Exception;

    /**
     * Called after onFinish for server errors and other non-success codes, and never for success
     * or logout; the default does nothing.
     */
    public void onResult(ApiResponse response) {
    }

    @Override
    public final void onError(VolleyError error) {
        // showLoading gates the network error toast, not a loading indicator; the base class runs
        // hideLoading after this regardless.
        if (showLoading) {
            showError();
        }
        onFinish(STATE_ERROR);
        if (error != null)
            LogUtil.error(logTag, error);
    }

    public NetworkRequest(Context c) {
        super(c);
    }

    public NetworkRequest(Context c, boolean showMessage) {
        super(c);
        this.showMessage = showMessage;
    }

    /**
     * The third argument is stored as showLoading.
     */
    public NetworkRequest(Context c, boolean showMessage, boolean showLoadingDelayed) {
        super(c);
        this.showMessage = showMessage;
        this.showLoading = showLoadingDelayed;
    }

    public NetworkRequest(Fragment fragment) {
        super(fragment);
    }

    public NetworkRequest(Fragment fragment, boolean showMessage) {
        super(fragment);
        this.showMessage = showMessage;
    }

    public NetworkRequest(Fragment fragment, boolean showMessage, boolean showLoadingDelayed) {
        super(fragment);
        this.showMessage = showMessage;
        this.showLoading = showLoadingDelayed;
    }

    public NetworkRequest attachView(View view) {
        super.setView(view);
        return this;
    }

    /**
     * 绑定请求关联的 Dialog
     *
     * @param dialog 请求绑定的dialog
     * @return this
     */
    public NetworkRequest attachDialog(Dialog dialog) {
        super.setDialog(dialog);
        return this;
    }

    /**
     * 显示错误
     */
    private void showError() {
        if (getContext() != null) {
            ToastUtils.show(getContext(), errorMessage);
        } else if (getFragment() != null && getFragment().getActivity() != null) {
            ToastUtils.show(getFragment().getActivity(), errorMessage);
        }
    }


    /**
     * 结束网络请求,可以通过传入参数判定是否是网络错误
     *
     * @param requestState 请求状态
     */
    public abstract void onFinish(int requestState);
}
