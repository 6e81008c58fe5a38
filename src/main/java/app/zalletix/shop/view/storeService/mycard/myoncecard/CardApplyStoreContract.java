/*
 * Declares the callbacks a count-card store-list screen implements, so that its presenter can hand
 * back a loaded page of stores or report that a load failed.
 */
package app.zalletix.shop.view.storeService.mycard.myoncecard;

import app.zalletix.shop.model.javabean.storeService.CardApplyStoreBean;

import com.sylarix.androidframe.mvp.view.BaseView;

/**
 * 计次卡 店铺列表 契约类
 */
public class CardApplyStoreContract {

    public interface CardApplyStoreView extends BaseView {

        void onStoresLoaded(boolean refresh,CardApplyStoreBean data);
        void onStoresFailed(boolean refresh);
    }
}
