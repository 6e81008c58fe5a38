/*
 * Pairs the goods list view, which receives a page and whether it replaces the list, with the
 * presenter that loads pages by index and list type.
 */
package app.zalletix.a15843.view.im;

import app.zalletix.a15843.model.javabean.IMGoodsListBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public class IMGoodsListContract {
    public interface GoodsListView extends BaseView{
        void showGoodsList(IMGoodsListBean listBean, boolean isRefresh);
    }

    public interface Presenter {
        void loadGoods(String index, int listType, boolean isRefresh);
    }
}
