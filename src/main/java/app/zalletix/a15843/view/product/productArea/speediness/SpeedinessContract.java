/*
 * View callbacks the fast-delivery presenter drives: error type, delivery address, statistics, and
 * the item list with its refresh flag.
 */
package app.zalletix.a15843.view.product.productArea.speediness;

import app.zalletix.a15843.model.javabean.productList.SpeedinessBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public interface SpeedinessContract {
    interface SpeedinessView extends BaseView {

        /**
         * The presenter passes 1 for code "001", 2 for "002", and 0 otherwise.
         */
        void showError(int type);

        //显示收货地址
        void showDeliveryAddress(DeliveryAddressByLocationBean deliveryAddress);

        //显示快速配送统计

        void showDeliveryStatistic(DeliveryStatisticBean statisticInDelivery);


        //显示快速配送列表跟空数据
        void showSpeediness(boolean refresh,SpeedinessBean speedinessBean);

    }
}
