/*
 * Declares the single view callback for the exchange-record list, which receives the parsed page
 * together with the showLoading flag of the load that fetched it.
 */
package app.zalletix.a15843.presenter.integral;

import app.zalletix.shop.model.javabean.integral.ExchangeRecordList;

import com.sylarix.androidframe.mvp.view.BaseView;

/**
 * 兑换记录
 */

public interface ExchangeRecordContract {
    interface ExchangeRecordView extends BaseView{
        void showExchangeRecords(boolean showLoading, ExchangeRecordList exchangeRecords);
    }
}
