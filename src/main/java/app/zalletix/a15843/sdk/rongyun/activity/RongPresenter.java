/*
 * Backs the chat page with five EasySupportApi calls: guider presence, the IM token, guider info,
 * the unread system message count and an offline-message report. Each callback parses its result
 * and passes it to the ConversationView only when getView() is not null, so a response that
 * arrives with no view attached is dropped. None of the calls does anything in onFinish.
 * loadRongToken alone also keeps data outside the view, writing the token and key to AppCache.
 */
package app.zalletix.a15843.sdk.rongyun.activity;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.LdyIMPresenterStatusBean;
import app.zalletix.a15843.model.javabean.RongTokenBean;
import app.zalletix.a15843.model.javabean.login.GuideBean;
import app.zalletix.shop.utils.AppCache;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

/**
 * 聊天页 presenter: 导购在线状态、导购信息、融云 token、未读消息数
 */
public class RongPresenter extends BasePresenter<ConversationContract.ConversationView> {

    public RongPresenter(Context context) {
        super(context);
    }

    /**
     * 导购是否在线 (及自动回复)
     */
    public void loadPresenterStatus(String guiderId) {
        EasySupportApi.getInstance().getCustomerIMCheckOnline(guiderId, new NetworkRequest(context, false, false) {
            @Override
            public void onFinish(int requestState) {
            }

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // A result that parses to null is ignored, so the view keeps whatever presence it
                // last showed.
                LdyIMPresenterStatusBean bean = JsonHelper.getInstance().fromJson(response.getResult(), LdyIMPresenterStatusBean.class);
                if (bean != null && RongPresenter.this.getView() != null) {
                    RongPresenter.this.getView().showPresenceStatus(bean);
                }
            }
        });
    }

    /**
     * 取融云 token, 保存后交给页面去连接
     */
    public void loadRongToken() {
        EasySupportApi.getInstance().getCustomerIMToken(new NetworkRequest(context, false, false) {
            @Override
            public void onFinish(int requestState) {
            }

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                RongTokenBean tokenBean = JsonHelper.getInstance().fromJson(response.getResult(), RongTokenBean.class);
                if (tokenBean == null) {
                    return;
                }
                // The token and key are stored before the view check, so they are saved even with
                // no view attached. A null bean returns before anything is stored.
                AppCache.setLoginToken(tokenBean.getCustomerIMToken());
                AppCache.setRcKey(tokenBean.getCustomerIMKey());
                if (RongPresenter.this.getView() != null) {
                    RongPresenter.this.getView().onTokenReceived(tokenBean.getCustomerIMToken());
                }
            }
        });
    }

    /**
     * 导购信息 (昵称、电话)
     */
    public void loadGuiderInfo(String guiderId, String longitude, String latitude) {
        // The customer id is made a string by concatenation, and longitude and latitude are passed
        // through as given.
        EasySupportApi.getInstance().getGuiderInfoById(SessionManager.getCustomerId() + "", guiderId, longitude, latitude,
                new NetworkRequest(context, false, false) {
                    @Override
                    public void onFinish(int requestState) {
                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        GuideBean bean = JsonHelper.getInstance().fromJson(response.getResult(), GuideBean.class);
                        if (bean != null && RongPresenter.this.getView() != null) {
                            RongPresenter.this.getView().showGuiderInfo(bean);
                        }
                    }
                });
    }

    /**
     * 未读系统消息数
     */
    public void loadUnreadCount() {
        EasySupportApi.getInstance().getMessageCenter(SessionManager.getCustomerId() + "", new NetworkRequest(context, false, false) {
            @Override
            public void onFinish(int requestState) {
            }

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                if (RongPresenter.this.getView() != null) {
                    // The count is read as an int from unReadSystemMsg and sent as its decimal
                    // string, e.g. 7 becomes "7".
                    RongPresenter.this.getView().showMsgCount(String.valueOf(response.getResultInt("unReadSystemMsg")));
                }
            }
        });
    }

    /**
     * 导购不在线时已发过消息: 通知服务端推送给导购
     */
    public void reportStatus(String guiderId) {
        // Only notifies the server; the response is not read and the view is never called.
        EasySupportApi.getInstance().submitPushIMMsgInGuiderOffline(guiderId, new NetworkRequest(context, false, false) {
            @Override
            public void onFinish(int requestState) {
            }

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
            }
        });
    }
}
