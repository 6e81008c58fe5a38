/*
 * Groups the MVP view contracts for the discount package screens. A shared base view adds an error
 * callback that carries the server code and message. One view receives the package bar data and
 * the raw update result, and the detail view receives a single parsed package.
 */
package app.zalletix.a15843.view.discountpackage;

import app.zalletix.a15843.model.javabean.discountpackage.DiscountPackageBean;
import app.zalletix.a15843.model.javabean.discountpackage.DiscountPackageTitleBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

public interface DiscountPackageContract {

    interface DiscountPackageBaseView extends BaseView {

        /**
         * The code is the server response code. The detail fragment turns codes "001" to "005"
         * into its empty view and shows a snackbar for any other code.
         */
        void showError(String code,String message);
    }

    /**
     * 套餐的View
     */
    interface DiscountPackageView extends DiscountPackageBaseView {
        /**
         * 显示套餐栏
         */
        void showPackageTitle(DiscountPackageTitleBean packageTitleBean);


        /**
         * Receives the response unparsed, so the implementer must check success itself.
         */
        void showUpdateResult(ApiResponse response);

    }

    /**
     * 套餐详情View
     */
    interface DiscountPackageDetailView extends DiscountPackageBaseView {

        void showPackage(DiscountPackageBean packageBean);

    }

}
