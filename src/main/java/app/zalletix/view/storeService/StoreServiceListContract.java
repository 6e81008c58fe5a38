/*
 * Declares the view callbacks for the service zone screen: category data, a result page tagged
 * with the refresh flag, and an empty state.
 */
package app.zalletix.view.storeService;

import app.zalletix.a15843.model.javabean.productList.GoodsClassBean;
import app.zalletix.shop.model.javabean.storeService.StoreServiceListBean;
import com.sylarix.androidframe.mvp.view.BaseView;

public interface StoreServiceListContract {
	interface StoreServiceListView extends BaseView{
		void showCategories(GoodsClassBean categories);

		void showStoreServiceList(boolean refresh,StoreServiceListBean result);

		void showEmpty();

    }
}
