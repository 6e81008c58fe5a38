/*
 * Declares the contracts for loading page data in pages: a source that returns one page as an
 * Observable, a presenter that takes a refresh flag, and a view that shows a page together with
 * that flag.
 */
package app.zalletix.a15843.view.homepage.custompage;

import android.content.Context;

import app.zalletix.a15843.view.homepage.customadapter.bean.PageDataBean;
import com.sylarix.androidframe.mvp.view.BaseView;

import rx.Observable;

public class PageDataContract {
    public interface PageDataSource {
        /**
         * pageIndex and pageSize choose the slice to fetch; longitude and latitude locate the
         * request.
         */
        Observable<PageDataBean> fetchPageData(Context context, String homeTemplateId, double longitude, double latitude,
                                               String distributionModel, int pageIndex, int pageSize, int type);
    }

    public interface PageDataPresenter {
        /**
         * refresh tells the presenter to start again from the first page.
         */
        void loadPageData(boolean refresh, String homeTemplateId, double longitude, double latitude,
                          String distributionModel, int type);
    }

    public interface PageDataView extends BaseView {
        /**
         * refresh lets the view choose between replacing its content and appending to it.
         */
        void showPageData(boolean refresh, PageDataBean pageDataBean);
    }
}
