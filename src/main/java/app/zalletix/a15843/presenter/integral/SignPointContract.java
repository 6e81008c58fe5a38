/*
 * Declares the sign-in view callbacks: one shows the customer's sign-in point list and one reports
 * a successful sign-in.
 */
package app.zalletix.a15843.presenter.integral;

import app.zalletix.shop.model.javabean.integral.CustomerSignPointList;

import com.sylarix.androidframe.mvp.view.BaseView;

/**
 * 签到送积分
 */

public interface SignPointContract {
    interface SignPointView extends BaseView{
        void showSignPoints(CustomerSignPointList pointList);

        void showSignSuccess();
    }
}
