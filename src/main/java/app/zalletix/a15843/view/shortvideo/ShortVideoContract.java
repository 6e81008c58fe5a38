package app.zalletix.a15843.view.shortvideo;

import app.zalletix.shop.model.javabean.shortvideo.ShortVideoBean;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoGoodsListBean;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoListBean;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoShareBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public interface ShortVideoContract {

    /**
     * View callbacks for the short-video screen.
     */
    interface ShortVideoView extends BaseView {

        /**
         * 初始化分享信息
         *
         * @param shareInfo     --  分享信息
         */
        void showShareInfo(ShortVideoShareBean shareInfo, ShortVideoBean videoPosition);

        /**
         * 展示视频列表
         *
         * @param result 短视频列表结果
         */
        void showVideoList(boolean isLoadMore, ShortVideoListBean result);

        /**
         * 展示视频商品信息
         *
         * @param result 列表结果
         */
        void showGoodsList(ShortVideoGoodsListBean result, int currentItem);

        /**
         * msg
         *
         * @param tag     -- msg tag
         * @param message -- message str
         * @param code    --error code
         */
        void showMessage(String tag, String message, int code);

        void onLoadComplete();
    }
}
