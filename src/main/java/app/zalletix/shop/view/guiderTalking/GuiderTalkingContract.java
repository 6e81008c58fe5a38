/*
 * Declares the callbacks the guider dynamics screen provides to its presenter: nearby dynamics, a
 * page of guider dynamics, load failure and a completed praise action.
 */
package app.zalletix.shop.view.guiderTalking;

import app.zalletix.a15843.model.javabean.guiderTalking.GuiderTalkingListBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

public interface GuiderTalkingContract {
    interface View extends BaseView {

        void showDynamicPage(ApiResponse result);

        void showGuiderTalkingList(boolean refresh, GuiderTalkingListBean listBean);

        void onLoadFailed();

        void onOperationSuccess();

    }
}
