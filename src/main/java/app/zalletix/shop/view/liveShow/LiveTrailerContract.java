/*
 * Declares the callbacks the trailer presenter drives: showing a loaded page of trailers,
 * reflecting a notify toggle, setting refresh state and reporting a failed toggle.
 */
package app.zalletix.shop.view.liveShow;

import app.zalletix.shop.model.javabean.liveShow.LiveShowTrailerResponse;
import app.zalletix.shop.model.javabean.liveShow.LiveTrailerBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public interface LiveTrailerContract {

    interface View2 extends BaseView {

        void showTrailers(boolean refresh, LiveShowTrailerResponse trailerResponse);

        void showNotifyResult(LiveTrailerBean trailerBean);

        void setRefreshing(boolean refreshing);

        void showLoadError();
    }
}
