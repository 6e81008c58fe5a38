/*
 * Declares the callbacks the home page presenter uses to hand a fetched response, or a failure,
 * back to its view.
 */
package app.zalletix.a15843.view.homepage.newmain.multpage;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

public interface MultHomePageContract {

    interface MultHomePageView extends BaseView {

        void onLoadFailed();

        void onDataResponse(boolean isRefresh, ApiResponse response);
    }
}
