/*
 * Deprecated Volley callback base that ties a request to one of a dialog, a context or a fragment
 * and drives the loading state around the reply. Volley calls onResponse or onErrorResponse; a
 * reply goes through handleResponse, which either hands a code-888 reply to the ErrorHandler or
 * passes it to the subclass's onData, and both paths end in hideLoading. Context and fragment are
 * held weakly, so their getters return null once the screen is collected, and every caller must
 * check.
 */
package com.sylarix.module.api;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.androidframe.mvp.ui.UiView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * @see NetworkRequest
 * @deprecated
 */
@Deprecated()
public abstract class BaseRequest implements Response.ErrorListener, Response.Listener {

    protected String tag;
    /**
     * Only the Dialog constructor or setDialog fills this; the other constructors leave it null,
     * so hideLoading then falls back to the fragment or the activity.
     */
    protected Dialog dialog;
    protected ErrorHandler handler;
    /**
     * 请求期间禁用的view
     */
    private View view;
    private WeakReference<Context> contextRef;
    private WeakReference<Fragment> fragmentRef;

    public View getView() {
        return view;
    }

    public BaseRequest setView(View view) {
        this.view = view;
        return this;
    }


    public BaseRequest(Dialog dialog) {
        this.dialog = dialog;
    }

    public BaseRequest(Context c) {
        this.contextRef = new WeakReference<Context>(c);
    }

    public BaseRequest(Fragment fragment) {
        this.fragmentRef = new WeakReference<Fragment>(fragment);
    }

    public Context getContext() {
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null)
                return context;
        }
        return null;
    }

    public Fragment getFragment() {
        if (fragmentRef != null) {
            Fragment fragment = fragmentRef.get();
            if (fragment != null)
                return fragment;
        }
        return null;
    }

    public BaseRequest setDialog(Dialog dialog) {
        this.dialog = dialog;
        return this;
    }


    @Override
    public void onResponse(Object response) {
        // Volley delivers an untyped object here; anything other than a JSONObject throws
        // ClassCastException.
        handleResponse((JSONObject) response);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The subclass error hook runs before the loading state is cleared.
        onError(error);
        hideLoading();
    }

    public void setHandler(ErrorHandler handler) {
        // The first non-null handler sticks; later calls are ignored.
        if (this.handler == null)
            this.handler = handler;
    }

    /**
     * 初步api结果处理，之后隐藏加载状态
     */
    public void handleResponse(JSONObject response) {
        if (handler == null) {
            onData(response);
        } else {
            ApiResponse apiResponse = new ApiResponse(response);
            // With a handler set, a relogin code bypasses onData entirely; without one, the branch
            // above still sends such a reply to onData.
            if (apiResponse.isRelogin()) {
                handler.handle(getContext());
            } else
                onData(response);
        }
        hideLoading();
    }

    /**
     * 显示菊花
     */
    public void showLoading() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        if (view != null)
            view.setEnabled(false);
    }

    /**
     * 隐藏菊花
     */
    public void hideLoading() {
        if (view != null)
            view.setEnabled(true);

        // Only one indicator is cleared: a showing dialog first, otherwise a fragment implementing
        // UiView, otherwise a BaseActivity context through hideLoadingDelayed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else if (getFragment() != null && getFragment() instanceof UiView) {
            ((UiView) getFragment()).hideLoading();
        } else if (getContext() != null && getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideLoadingDelayed();
        }
    }

    /**
     * 收到响应时调用该方法，请使用{@link ApiResponse}解析
     *
     * @param response 接口返回的数据
     */
    public abstract void onData(JSONObject response);

    /**
     * 网络错误
     */
    public abstract void onError(VolleyError error);
}
