/*
 * Declares the callbacks a view implements to receive a page of stores with sale information,
 * flagged as a refresh or not, or a failure notice.
 */
package app.zalletix.shop.view.found;

import app.zalletix.shop.model.javabean.found.NewSubbranchInfoBean;

import com.sylarix.androidframe.mvp.view.BaseView;

/**
 * 门店列表
 */
public interface NewSubbranchContract {
    interface View2 extends BaseView {
        void onNewSubbranchLoaded(boolean isRefresh, NewSubbranchInfoBean model);

        void onRequestFailed();
    }
}
