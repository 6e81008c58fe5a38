/*
 * Declares the callbacks the consumption presenter uses to return one loaded page, together with a
 * refresh flag, or to report that loading failed.
 */
package app.zalletix.a15843.view.member.accountdetail.consumption;

import app.zalletix.a15843.model.javabean.member.ConsumptionDetailItemBean;

import com.sylarix.androidframe.mvp.view.BaseView;

/**
 * 账户明细的消费的Fragment的锲约。
 */
public interface AccountDetailConsumptionContract {

    interface View2 extends BaseView {

        /**
         * 数据加载完成的回调。
         */
        void onDataLoaded(boolean isRefresh, ConsumptionDetailItemBean consumptionDetailItemBean);



        /**
         * 数据加载失败的回调。
         */
        void onLoadFailed();
    }
}
