/*
 * Pairs a live-detail view with a data source whose fetch methods each return an Observable. A
 * presenter can combine the source's requests for live info, customer info, MP4 and RTMP play
 * URLs, the item list and the live status, and push the results to the view. The view also exposes
 * its FragmentManager and a finish call, so callers can open fragment dialogs or close the screen.
 */
package app.zalletix.shop.view.liveShow;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

import java.util.List;

import rx.Observable;

public class LiveDataContract {

    public interface LiveDetailView extends BaseView {
        void showGoodsDetail(GoodsBean bean);

        void showCustomerInfo(NewCustomerMineInfoBean customer);

        void showLiveInfo(LiveBean live);

        void showShareOptions(LiveShowPlayerHelper.WindowCallback callback);

        void showMessage(String title, String message, int duration);

        void showGoodsList(List<GoodsBean> data);

        /**
         * Toggles a loading indicator on or off, separately from any loading handling in the base
         * view.
         */
        void setLoading(boolean state);

        void showToast(String message);

        void finish();

        FragmentManager getSupportFragmentManager();
    }

    public interface LiveDataSource {
        Observable<LiveBean> fetchLiveInfo(Context context, String liveId);

        Observable<NewCustomerMineInfoBean> fetchCustomerInfo(Context context);

        Observable<ApiResponse> submitLeaveLiveChannel(Context context, String liveId);

        Observable<ApiResponse> fetchMp4PlayUrl(Context context, String liveId);

        Observable<ApiResponse> fetchRtmpPlayUrl(Context context, String liveId);

        Observable<ApiResponse> fetchLiveItemList(Context context, String liveId);

        /**
         * The live status arrives already reduced to an Integer, while the URL, item list and
         * leave calls hand back the raw ApiResponse.
         */
        Observable<Integer> fetchLiveStatus(Context context, String liveId);
    }
}
