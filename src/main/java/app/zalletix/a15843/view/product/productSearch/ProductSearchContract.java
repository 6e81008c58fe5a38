/*
 * Declares the contract between the takeaway search screen and its presenter: the presenter loads
 * hot words for a customer and runs searches, and the view receives the word list and each result
 * page.
 */
package app.zalletix.a15843.view.product.productSearch;

import app.zalletix.a15843.model.javabean.productList.TakeAwaySearchConfigBean;
import app.zalletix.a15843.model.javabean.productList.TakeAwaySearchListBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import java.util.List;

public class ProductSearchContract {

    public interface View2 extends BaseView {
        void showSearchResult(TakeAwaySearchListBean response, boolean reposition);

        //搜索内容显示
        void showHotWords(List<String> hotWordList);
    }

    public interface Presenter {
        void loadHotWords(int customerId);

        void searchTakeAway(TakeAwaySearchConfigBean config, boolean reposition, boolean showDialog);

    }

}
