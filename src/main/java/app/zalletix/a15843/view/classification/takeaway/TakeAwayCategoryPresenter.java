/*
 * Loads take-away categories and paged product lists, and passes the results to the takeaway view.
 * Each load wraps an EasySupportApi callback in an Observable bound to the context's lifecycle,
 * composes it with RxLifecycle.bindActivity and subscribes with a BaseLoadingSubscriber built on
 * the view. The context must therefore be an RxAppCompatActivity, or the cast fails. Product loads
 * share paging state from BasePresenter: a refresh resets the page, and each successful response
 * advances it.
 */
package app.zalletix.a15843.view.classification.takeaway;

import android.content.Context;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.a15843.model.javabean.productList.TakeAwayGoodsCategoryBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * 外卖分类列表P
 */
public class TakeAwayCategoryPresenter extends BasePresenter<TakeAwayContract.TakeAwayView> {

    /**
     * Placeholder category id, sent as the parent id when listing categories and put into the
     * category JSON when a level is missing.
     */
    private static final String DEFAULT_ID = "0";

    TakeAwayCategoryPresenter(Context context) {
        super(context);
    }

    /**
     * 外卖分类列表
     */
    void loadCategories() {
        app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<TakeAwayGoodsCategoryBean>() {
            @Override
            public void call(final Subscriber<? super TakeAwayGoodsCategoryBean> subscriber) {
                // Requests the category list for the logged-in customer with DEFAULT_ID as the
                // parent id, then parses the result string into a TakeAwayGoodsCategoryBean before
                // emitting it.
                EasySupportApi.getInstance().getItemCategoryList(Integer.toString(SessionManager.getCustomerId()), DEFAULT_ID,
                        new NetworkRequest(context) {
                            @Override
                            public void onSuccess(ApiResponse response) {
                                TakeAwayGoodsCategoryBean categoryBean = JsonHelper.getInstance().fromJson(
                                        response.getResult(), TakeAwayGoodsCategoryBean.class);
                                subscriber.onNext(categoryBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int what) {
                                subscriber.onError(new Throwable(context.getString(R.string.rx_error_default_tip)));
                            }
                        });
            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<TakeAwayGoodsCategoryBean>(getView()) {
                    @Override
                    public void onSuccess(TakeAwayGoodsCategoryBean response) {
                        getView().showCategories(response);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * 获取外卖分类下商品列表
     *
     * @param isRefresh           是否刷新
     * @param orderType           订单类型
     * @param orderTypeIndex      订单类型索引
     * @param firstLevelCategory  一级id
     * @param secondLevelCategory 二级id
     * @param thirdLevelCategory  三级id
     */
    void loadProductList(final boolean isRefresh, int orderType, int orderTypeIndex,
                         String firstLevelCategory, String secondLevelCategory, String thirdLevelCategory) {
        // Resetting before the config is built makes a refresh ask for the first page, because
        // getPage() is read a few lines below.
        if (isRefresh) resetPage();
        final TakeAwayConfigBean config = new TakeAwayConfigBean();
        config.setCustomerId(Integer.toString(SessionManager.getCustomerId()));
        config.setOrderType(orderType);
        config.setOrderTypeIndex(orderTypeIndex);
        // Missing category levels are filled in by buildCategoryJson rather than sent empty.
        config.setJsonItemCategoryId(buildCategoryJson(
                firstLevelCategory, secondLevelCategory, thirdLevelCategory));
        config.setPageIndex(getPage());
        config.setPageSize(getPageSize());
        app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // The raw ApiResponse is emitted unparsed; showProductList reads it together with
                // the refresh flag.
                EasySupportApi.getInstance().getTakeAwayItemList(config, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int what) {
                        subscriber.onError(new Throwable(context.getString(R.string.rx_error_default_tip)));
                    }
                });
            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // The page advances only after a successful response, so after a failure
                        // the next call asks for the same page again.
                        nextPage();
                        getView().showProductList(isRefresh, response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showLoadError();
                    }
                });
    }

    public void start() {

    }

    /**
     * 构建品类json
     *
     * @param firstLevelCategory  一级分类ID
     * @param secondLevelCategory 二级分类ID
     * @param thirdLevelCategory  三级分类ID
     * @return json
     */
    private String buildCategoryJson(String firstLevelCategory,
                                     String secondLevelCategory, String thirdLevelCategory) {
        String json;
        // The result always holds one CategoryInfo entry with three string ids, and the branch is
        // chosen by which ids are empty.
        if (StringUtil.isEmpty(firstLevelCategory)
                || StringUtil.isEmpty(secondLevelCategory)
                || StringUtil.isEmpty(thirdLevelCategory)) {
            if (StringUtil.isEmpty(secondLevelCategory)) {
                // When the second id is empty, the first id is kept even if it is empty, the
                // second becomes "0" and the third is empty, so ("5", "", "") yields 5, 0 and an
                // empty third.
                json = "{ \"CategoryInfo\": [{\"FirstCategoryId\":\"" + firstLevelCategory + "\","
                        + "\"SecondCategoryId\":\"" + DEFAULT_ID + "\","
                        + "\"ThirdCategoryId\":\"" + "" + "\"}]}";
            } else if (StringUtil.isEmpty(thirdLevelCategory)) {
                // When only the third id is empty, the first and second are kept, so ("5", "12",
                // "") yields 5, 12 and an empty third.
                json = "{ \"CategoryInfo\": [{\"FirstCategoryId\":\"" + firstLevelCategory + "\","
                        + "\"SecondCategoryId\":\"" + secondLevelCategory + "\","
                        + "\"ThirdCategoryId\":\"" + "" + "\"}]}";
            } else {
                // Reached only when the first id is empty but the second and third are not; both
                // given ids are dropped, so ("", "12", "30") yields 0 with two empty ids.
                json = "{ \"CategoryInfo\": [{\"FirstCategoryId\":\"" + DEFAULT_ID + "\","
                        + "\"SecondCategoryId\":\"" + "" + "\","
                        + "\"ThirdCategoryId\":\"" + "" + "\"}]}";
            }
        } else {
            json = "{ \"CategoryInfo\": [{\"FirstCategoryId\":\"" + firstLevelCategory + "\","
                    + "\"SecondCategoryId\":\"" + secondLevelCategory + "\","
                    + "\"ThirdCategoryId\":\"" + thirdLevelCategory + "\"}]}";
        }
        return json;
    }
}
