/*
 * Callbacks a goods-list screen implements so a presenter can deliver a page of goods with its
 * total count, an empty result or a failure.
 */
package app.zalletix.a15843.view.product.productList;

import app.zalletix.a15843.model.javabean.GoodsBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import java.util.List;

public interface GoodsListContract {
  interface View2 extends BaseView{
    void showGoodsList(boolean isRefresh, List<GoodsBean> products, int totalCount);

    void showMoreGoods(boolean isRefresh, List<GoodsBean> products, int totalCount);

    void onLoadFailed();

    void detachView();

    void showEmptyGoods();
  }
}
