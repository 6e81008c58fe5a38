/*
 * Declares the view callbacks that NYuanOptionalPresenter drives: a loaded list, or a failure with
 * its message and whatever list the response parsed to, each tagged with the pull-to-refresh flag.
 */
package app.zalletix.view.homepage;

import app.zalletix.shop.model.javabean.homepage.NYuanOptionalListBean;
import com.sylarix.androidframe.mvp.view.BaseView;

public interface NYuanOptionalContract {

    interface View2 extends BaseView {

        void onDataLoaded(boolean pullToRefresh, NYuanOptionalListBean factsDtoListBean);

        void onDataLoadFailed(boolean pullToRefresh, String failInfo, NYuanOptionalListBean factsDtoListBean);
    }
}
