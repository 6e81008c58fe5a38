/*
 * Drives the goods list by asking GoodsCategoryDataSource for brand and goods JSON. Each result is
 * parsed into a bean list, bound to the activity and handed to the view. Paging uses the page
 * counter inherited from BasePresenter, which is reset on refresh and advanced only after a page
 * arrives. The total and shopping-cart flag come from the data source's last successful goods
 * response.
 */
package app.zalletix.a15843.view.product.productList.goodsCategoryLevel;

import android.content.Context;

import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.model.javabean.productList.GoodsAllBrandBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.list.JsonListHelper;

import java.util.Arrays;
import java.util.List;

import rx.functions.Func1;

public class GoodsListPresenter extends BasePresenter<GoodsCategoryContract.GoodsCategoryView> {

    /**
     * Lists the sort tab labels in display order; getSortLabels returns them as a fixed-size list
     * backed by this array.
     */
    private static final String[] SORT_LABELS = {"默认","销量","收藏","价格","品牌"};
    private static final String TYPE_DEFAULT = "1";

    private GoodsCategoryDataSource dataSource;

    GoodsListPresenter(Context context) {
        super(context);
        // The presenter's context must be an RxAppCompatActivity, because both load methods cast
        // it when composing the lifecycle binding.
        dataSource = new GoodsCategoryDataSource(context);
    }

    @Override
    public void releaseModel() {

    }

    void loadBrands(String defId, String keyword) {
        dataSource.fetchBrandList(defId, keyword)
                .map(new Func1<String, List<GoodsAllBrandBean>>() {
                    @Override
                    public List<GoodsAllBrandBean> call(String brandsJson) {
                        return new JsonListHelper().create().parseList(brandsJson,GoodsAllBrandBean.class);
                    }
                })
                .compose(RxLifecycle.bindActivityWithLoading(((RxAppCompatActivity) context), getView()))
                .subscribe(new BaseLoadingSubscriber<List<GoodsAllBrandBean>>(getView()) {
                    @Override
                    public void onSuccess(List<GoodsAllBrandBean> goodsAllBrandBeans) {
                        getView().showBrands(goodsAllBrandBeans);
                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                });
    }


    /**
     * isRefresh = true resets to the first page and is passed on as the refresh flag.
     */
    void loadGoods(final boolean isRefresh, int sortType, int filterType, String filterKey, String defId, int searchType) {
        if (isRefresh) {
            resetPage();
        }
        // getPage() is read when the request is built, so after a refresh the request carries the
        // reset page.
        dataSource.fetchGoods(getPage(), getPageSize(), sortType, filterType, filterKey,defId,searchType)
                .map(new Func1<String, List<GoodsBean>>() {
                    @Override
                    public List<GoodsBean> call(String goodsJson) {
                        return new JsonListHelper().create().parseList(goodsJson,GoodsBean.class);
                    }
                })
                .compose(RxLifecycle.bindActivity(((RxAppCompatActivity) context)))
                .subscribe(new BaseLoadingSubscriber<List<GoodsBean>>(getView()) {
                    @Override
                    public void onSuccess(List<GoodsBean> goodses) {
                        // The page advances only on success, so after a failed load the next call
                        // asks for the same page number.
                        nextPage();
                        getView().showGoods(isRefresh, goodses);
                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                });
    }

    List<String> getSortLabels() {
        return Arrays.asList(SORT_LABELS);
    }

    int getTotal() {
        return dataSource.getTotal();
    }

    boolean isShowShoppingCart() {
        // The constant is compared first, so a null flag before any successful goods load yields
        // false, and only "1" yields true.
        return TYPE_DEFAULT.equals(dataSource.getShowShoppingCart());
    }
}
