/*
 * Defines the goods-list contract. The view receives brand lists, pages of goods with a refresh
 * flag, and an empty state, while the model returns each endpoint's result as a raw JSON string
 * Observable for the presenter to parse.
 */
package app.zalletix.a15843.view.product.productList.goodsCategoryLevel;

import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.model.javabean.productList.GoodsAllBrandBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import java.util.List;

import rx.Observable;

public interface GoodsCategoryContract {

    interface GoodsCategoryView extends BaseView {
        void showBrands(List<GoodsAllBrandBean> brands);
        void showGoods(boolean isRefresh, List<GoodsBean> goodses);
        void showEmptyState();
    }

    interface GoodsCategoryModel {
        Observable<String> fetchBrandList(String defId, String keyword);
        Observable<String> fetchGoods(int currentPage,int pageSize,int sortType,int index,String searchKey,String defId,int franType);
    }

}
