/*
 * Defines what the home presenter calls on its view: showHome with the parsed data, or showError
 * with a message.
 */
package app.zalletix.a15843.view.distribution.shopkeeperhome;

import com.sylarix.androidframe.mvp.view.BaseView;

public interface ShopkeeperHomeContract {

    interface View extends BaseView {
        void showHome(ShopkeeperHomeBean homeBean);
        void showError(String error);
    }
}
