/*
 * Declares the view callbacks for the live channel list: a load-error signal and a page of
 * channels marked as a refresh or an append.
 */
package app.zalletix.shop.view.liveShow;

import app.zalletix.shop.model.javabean.liveShow.LiveChannelResponse;

import com.sylarix.androidframe.mvp.view.BaseView;

/**
 * 直播频道
 *
 */

public interface LiveChannelContract {


    interface LiveChannelView extends BaseView {
        void onLoadError();

        void showChannels(boolean refresh, LiveChannelResponse response);
    }
}
