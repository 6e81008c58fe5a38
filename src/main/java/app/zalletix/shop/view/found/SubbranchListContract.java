/*
 * Declares the callbacks a view implements to receive a page of stores, the server's total count
 * and the refresh flag, or a failure notice.
 */
package app.zalletix.shop.view.found;

import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import java.util.List;

/**
 * 门店列表
 */
public class SubbranchListContract {
    interface View2 extends BaseView {
        void onSubbranchesLoaded(boolean isRefresh, List<SubbranchInfoBean> subbranches, int total);

        void onRequestFailed();
    }

}
