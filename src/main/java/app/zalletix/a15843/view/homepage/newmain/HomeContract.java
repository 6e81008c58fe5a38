/*
 * Declares the home screen's MVP contract: a model interface whose operations each take an Android
 * context to fetch and cache home data, and a view interface the presenter calls back with tab and
 * dialog results.
 */
package app.zalletix.a15843.view.homepage.newmain;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import app.zalletix.shop.model.javabean.homepage.HomeDialogBean;
import app.zalletix.shop.model.javabean.homepage.HomeTabInfoBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public interface HomeContract {

    interface HomeModel {
        void init(Context context);

        void loadAreaList(Context context);

        void syncServerTime(Context context);

        void loadCustomerInfo(Context context);

        void loadCustomerVersion(Context context);

        /**
         * The badge TextView is passed in so the implementation writes the fetched cart count
         * straight into it.
         */
        void loadUnreadCount(Activity activity, TextView textView);
    }

    interface HomeView extends BaseView {
        /**
         * @describe home tab数据
         */
        void showTabInfo(HomeTabInfoBean bean);

        /**
         * @describe home弹出框
         */
        void showDialog(HomeDialogBean bean);
    }
}
