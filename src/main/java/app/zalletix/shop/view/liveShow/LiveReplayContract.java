/*
 * View callbacks for the replay list: a load-error signal and a page of results marked as a
 * refresh or an append.
 */
package app.zalletix.shop.view.liveShow;

import app.zalletix.shop.model.javabean.liveShow.LiveChannelResponse;

import com.sylarix.androidframe.mvp.view.BaseView;

public interface LiveReplayContract {

    interface LiveReplayView extends BaseView {
        void onLoadError();

        void showReplays(boolean refresh, LiveChannelResponse response);
    }

}
