/*
 * Callbacks the system-message screen implements for paged results, an empty state and a failed
 * load.
 */
package app.zalletix.a15843.view.message;

import app.zalletix.a15843.model.javabean.message.MySysmessageInfoBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import java.util.List;

public class SystemMsgContract {
    interface View2 extends BaseView {
        void showMessages(List<MySysmessageInfoBean> messageList, int total, boolean refresh);

        void showEmpty();

        void showLoadFailed();
    }
}
