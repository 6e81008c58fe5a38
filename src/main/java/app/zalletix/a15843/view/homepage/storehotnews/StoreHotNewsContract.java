/*
 * Defines the callbacks the hot-news presenter uses to hand the activity either a loaded page with
 * its refresh flag or a failure.
 */
package app.zalletix.a15843.view.homepage.storehotnews;

import app.zalletix.shop.model.javabean.homepage.StoreHotNewsBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public interface StoreHotNewsContract {

    interface HotNewsView extends BaseView {

        /**
         * 完成门店热讯信息的加载
         *
         * @param refresh 是否刷新
         * @param model   门店热讯实体
         */
        void onHotNewsLoaded(boolean refresh, StoreHotNewsBean model);

        /**
         * 门店热讯加载失败
         */
        void onLoadFailed();

    }

}
