/*
 * Drives the package bar screen through two requests. loadPackageTitle fetches a package's bar
 * data and hands the parsed DiscountPackageTitleBean to the view. updatePackage submits a package
 * id, an item count and a sku selection, then returns the raw response. Both calls cast the view
 * to RxAppCompatActivity for lifecycle binding, so the view must be that kind of activity.
 * releaseModel nulls the model, so either call made after it would throw.
 */
package app.zalletix.a15843.view.discountpackage;

import android.content.Context;

import app.zalletix.a15843.model.javabean.discountpackage.DiscountPackageTitleBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;

public class DiscountPackageTitlePresenter extends BasePresenter<DiscountPackageContract.DiscountPackageView> {

    private DiscountPackageModel mModel;

    public DiscountPackageTitlePresenter(Context context) {
        super(context);
        mModel = new DiscountPackageModel(context);
    }

    @Override
    public void releaseModel() {
        mModel = null;
    }


    /**
     * On success the result is parsed into DiscountPackageTitleBean. Otherwise the server code and
     * message go to showError, where the view decides how to react.
     */
    public void loadPackageTitle(String packageId) {
        mModel.getPackageDetail(packageId)
                .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) getView(), getView()))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.isSuccess()) {
                            DiscountPackageTitleBean packageTitleBean = JsonHelper.getInstance().fromJson(response.getResult(), DiscountPackageTitleBean.class);
                            getView().showPackageTitle(packageTitleBean);
                        }else{
                            getView().showError(response.getCode(),response.getMessage());
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }


    /**
     * No isSuccess check is made here; showUpdateResult gets every response and decides what
     * success or failure means.
     */
    public void updatePackage(String packageId, String itemNum, String packageListSku){

        mModel.checkPackage(packageId,itemNum,packageListSku)
                .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) getView(), getView()))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        getView().showUpdateResult(response);
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        // Stream errors are reported only as a snackbar message.
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }
}
