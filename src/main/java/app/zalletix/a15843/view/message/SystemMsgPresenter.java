/*
 * Requests system messages page by page and pushes the results to a SystemMsgContract.View2. The
 * page position lives in BasePresenter: loadMessages resets it on refresh, reads the page and page
 * size for the request, and advances it after a successful parse. Both requests take the customer
 * id from SessionManager and report through anonymous NetworkRequest callbacks, whose onResult
 * shows the server message as a toast.
 */
package app.zalletix.a15843.view.message;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.message.MySysmessageInfoBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.BaseRequest;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

public class SystemMsgPresenter extends BasePresenter<SystemMsgContract.View2> {

    public SystemMsgPresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    public void loadMessages(final boolean refresh) {
        // A refresh resets the page counter before getPage() is read for the request below.
        if (refresh) {
            resetPage();
        }
        // SessionManager.currentUser must be set because its business id is read here; both ids
        // are turned into strings by concatenation.
        EasySupportApi.getInstance().getCustomerMessageList("" + SessionManager.getCustomerId(), "" + SessionManager.currentUser.getBusinessId(),
                "", getPage(), getPageSize(),
                new NetworkRequest(context, true, true) {
                    @Override
                    public void onFinish(int status) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        SystemMsgPresenter.this.getView().showToast(response.getMessage());
                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        List<MySysmessageInfoBean> messageList = JsonParser.getInstance().parseList(response.getResultString("messageList"), MySysmessageInfoBean.class);
                        // The refresh flag captured from the call is handed back, so the view
                        // knows which kind of load produced this page.
                        SystemMsgPresenter.this.getView().showMessages(messageList, response.getTotal(), refresh);
                        // The page advances only after parsing and showMessages complete, so if
                        // either throws, the next request asks for the same page again.
                        nextPage();
                    }
                });
    }

    public void loadUnreadCount() {
        // Sends deleteCustomerMessage for the current customer with 0 as the second argument.
        EasySupportApi.getInstance().deleteCustomerMessage("" + SessionManager.getCustomerId(), 0,
                (BaseRequest) new NetworkRequest(context, true, true) {
                    @Override
                    public void onFinish(int status) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        SystemMsgPresenter.this.getView().showLoadFailed();
                        SystemMsgPresenter.this.getView().showToast(response.getMessage());
                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // showEmpty is called only when the response itself reports success.
                        if (response.isSuccess()) {
                            SystemMsgPresenter.this.getView().showEmpty();
                        }
                    }
                });
    }
}
