/*
 * Declares the view callback that receives one loaded page of group-buy orders, along with the
 * refresh flag.
 */
package app.zalletix.a15843.presenter.groupon;

import app.zalletix.shop.model.javabean.group.GroupOnOrderListBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public interface GroupOnOrderContract {

    interface GroupOnOrderView extends BaseView {
        void onOrdersLoaded(boolean isRefresh, GroupOnOrderListBean group);
    }
}
