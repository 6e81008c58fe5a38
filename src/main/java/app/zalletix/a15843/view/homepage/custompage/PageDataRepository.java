/*
 * Fetches a page of page data in two stages. The API response is parsed into a PageDataBean, and
 * its homeDataList string goes to a ModularDataPresenter, which calls back into this class as its
 * ModularDataView. The page is emitted only when onModularListLoaded attaches the parsed module
 * list to it. The subscriber is kept in a field so that these callbacks can reach it. Each fetch
 * overwrites that field and pageData, so only the most recent fetch receives the callbacks.
 */
package app.zalletix.a15843.view.homepage.custompage;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.homepage.customadapter.bean.PageDataBean;
import app.zalletix.a15843.view.homepage.customadapter.presenter.ModularDataPresenter;
import app.zalletix.a15843.view.homepage.customadapter.presenter.ModularDataView;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class PageDataRepository implements ModularDataView, PageDataContract.PageDataSource {
    /**
     * Created on the first successful response, then reused for later fetches.
     */
    private ModularDataPresenter pageAdapter;
    /**
     * Parsed page from the latest response; onModularListLoaded fills in its data.
     */
    private PageDataBean pageData;
    /**
     * Subscriber of the latest subscription; the module and error callbacks emit to it.
     */
    private Subscriber pageEmitter;

    @Override
    public Observable<PageDataBean> fetchPageData(
        final Context context, final String homeTemplateId, final double longitude, final double latitude,
        final String distributionModel, final int pageIndex, final int pageSize, final int type) {

        return Observable.create(new Observable.OnSubscribe<PageDataBean>() {
            @Override
            public void call(Subscriber<? super PageDataBean> subscriber) {
                pageEmitter = subscriber;
                // The numbers are sent as strings by concatenation, so longitude 120.5 becomes
                // "120.5" and type 2 becomes "2".
                EasySupportApi.getInstance()
                    .getCustomerHome(homeTemplateId, "" + type , "" + longitude,
                        "" + latitude, distributionModel, pageIndex, pageSize,
                        new NetworkRequest(context) {
                            @Override
                            public void onFinish(int i) {
                            }

                            @Override
                            public void onSuccess(ApiResponse apiResponse) throws Exception {
                                // A null response or an empty result emits null and completes,
                                // with no module parsing.
                                if (apiResponse == null || StringUtil.isEmpty(apiResponse.getResult())) {
                                    subscriber.onNext(null);
                                    subscriber.onCompleted();
                                    return;
                                }
                                pageData = JsonHelper.getInstance().fromJson(apiResponse.getResult(), PageDataBean.class);
                                if (pageAdapter == null) {
                                    pageAdapter = new ModularDataPresenter(context, PageDataRepository.this);
                                }
                                // The page is emitted once the modules are parsed, in onModularListLoaded
                                String nodes = apiResponse.getResultString("homeDataList");
                                // The page is emitted later, in onModularListLoaded.
                                pageAdapter.showModularList(nodes, "0");
                            }

                            @Override
                            public void onResult(ApiResponse apiResponse) {
                                super.onResult(apiResponse);
                                // The error goes to the stored subscriber, carrying the server
                                // message as its text.
                                pageEmitter.onError(new Throwable(apiResponse.getMessage()));
                            }
                        });
            }
        });
    }

    @Override
    public void onModularDataEmpty() {

    }

    @Override
    public void onModularListLoaded(List<BaseDataBean> list) {
        // This relies on pageData being set, which is done in onSuccess just before the module
        // list is handed over.
        pageData.setData(list);
        pageEmitter.onNext(pageData);
        pageEmitter.onCompleted();
    }

    @Override
    public void onModularListLoadedFlagged(boolean flagged, List<BaseDataBean> modularDataList) {

    }
}
