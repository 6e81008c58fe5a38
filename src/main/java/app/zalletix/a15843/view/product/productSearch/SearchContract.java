/*
 * Declares what a search screen must show: hot words, a result response flagged as first page or
 * not, and a load error.
 */
package app.zalletix.a15843.view.product.productSearch;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

import java.util.List;

/**
 * function:MVP契约类
 */
public interface SearchContract {
    interface SearchView extends BaseView {

        void showHotWords(List<String> hotWordList);

        void showSearchResult(boolean isFirst, ApiResponse response);

        void showLoadError();
    }
}
