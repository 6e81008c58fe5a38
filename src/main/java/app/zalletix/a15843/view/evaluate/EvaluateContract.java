/*
 * Defines the callbacks an evaluation screen implements, so a presenter can report a success
 * response, a failure code and message, an error, or plain text.
 */
package app.zalletix.a15843.view.evaluate;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

/**
 * 描述：评价
 */

public interface EvaluateContract {
    interface EvaluateView extends BaseView {
        void showSuccess(ApiResponse apiResponse);
        void showFailure(String code,String msg);

        void showError(String msg);

        void showMessage(String msg);
    }

}
