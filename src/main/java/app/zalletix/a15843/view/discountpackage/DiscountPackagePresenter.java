/*
 * Loads one discount package's items for the detail view, using the current package count and the
 * chosen specs. A successful response is parsed into a DiscountPackageBean and shown; a business
 * failure goes to showError with the server code. The model is created in the constructor and
 * released through releaseModel.
 */
package app.zalletix.a15843.view.discountpackage;

import android.content.Context;

import app.zalletix.a15843.model.javabean.discountpackage.DiscountPackageBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;

public class DiscountPackagePresenter extends BasePresenter<DiscountPackageContract.DiscountPackageDetailView> {
    private DiscountPackageModel mModel;

    public DiscountPackagePresenter(Context context) {
        super(context);
        mModel = new DiscountPackageModel(context);
    }

    /**
     * releaseModel drops the model, so loadPackage called after it would fail on a null model.
     */
    @Override
    public void releaseModel() {
        mModel = null;
    }

    /**
     * Passes count (a decimal string) and json (the sku selection JSON) straight to
     * getPackageDiscount. The context is cast to RxAppCompatActivity, so this presenter must be
     * built with such an activity.
     */
    public void loadPackage(String packageId, String count, String json) {
        mModel
                .getPackageDiscount(packageId, count,json)
                .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // A response that reaches onSuccess can still be a business failure, so
                        // isSuccess decides between parsing the data and reporting the code and
                        // message.
                        if (response.isSuccess()) {
                            DiscountPackageBean packageBean = JsonHelper.getInstance().fromJson(response.getResult(), DiscountPackageBean.class);
                            getView().showPackage(packageBean);
                        } else {
                            getView().showError(response.getCode(),response.getMessage());
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        // Stream or transport failures only show a snackbar. Unlike showError,
                        // this leaves the fragment's bottom bar state untouched.
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }
}
