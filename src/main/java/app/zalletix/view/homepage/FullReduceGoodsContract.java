/*
 * Declares the callbacks a full-reduce goods screen implements: a loaded list, or a failure
 * message with its list, each tagged with whether a pull-to-refresh started it.
 */
package app.zalletix.view.homepage;

import app.zalletix.shop.model.javabean.homepage.FullReduceListGoodsBean;
import com.sylarix.androidframe.mvp.view.BaseView;

public interface FullReduceGoodsContract {

    interface View2 extends BaseView{

        void onDataLoaded(boolean pullToRefresh,FullReduceListGoodsBean listBean);

        void onDataLoadFailed(boolean pullToRefresh,String failInfo,FullReduceListGoodsBean listBean);
    }
}
