package app.zalletix.shop.view.liveShow;

import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;
import app.zalletix.shop.model.javabean.liveShow.LiveNoticeDetailBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import java.util.List;

public interface LiveShowContract {


    /**
     * View callbacks for a live detail screen, including start and end notifications.
     */
    interface View2 extends BaseView {

        void showLiveInfo(LiveBean liveInfo);

        void showNoticeDetail(LiveNoticeDetailBean noticeDetail);

        void showGoods(List<GoodsBean> goodsList);

        void onLiveStarted();

        void onLiveEnded();

    }

}
