/*
 * Pages the brand list through BrandsRepository. A refresh first resets to page one. The request
 * carries the customer id, current page and page size. Each reply is parsed into a
 * GoodsBrandResponse, the page is advanced and the result goes to the view with the refresh flag.
 * Errors go to onBrandsLoadFailed.
 */
package app.zalletix.a15843.view.classification.classificationandbrands;

import android.content.Context;

import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.productList.GoodsBrandResponse;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;

import rx.Subscriber;

/**
 * 品牌列表P：按品牌分类分页加载
 */
public class IntegralApplyStoreAdapter extends BasePresenter<BrandsContract.BrandsView> {

    private BrandsRepository repository;

    public IntegralApplyStoreAdapter(Context context) {
        super(context);
        repository = new BrandsRepository(context);
    }

    /**
     * 加载品牌列表；刷新时回到第一页
     */
    public void loadBrands(final boolean isRefresh) {
        // The reset must come before getPage() is read below, so a refresh asks for the first
        // page.
        if (isRefresh) {
            resetPage();
        }
        repository.requestBrands(Integer.toString(SessionManager.getCustomerId()), String.valueOf(getPage()),
                String.valueOf(getPageSize())).subscribe(new Subscriber<ApiResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The view may already be detached when the error arrives.
                if (getView() != null) {
                    getView().onBrandsLoadFailed();
                }
            }

            @Override
            public void onNext(ApiResponse response) {
                GoodsBrandResponse brandResponse = JsonHelper.getInstance().fromJson(response.getResult(), GoodsBrandResponse.class);
                // The page advances only after a reply. A failed load leaves the page unchanged,
                // so the next load-more asks for the same page again.
                nextPage();
                if (getView() != null) {
                    getView().showBrands(brandResponse, isRefresh);
                }
            }
        });
    }
}
