/*
 * Declares the callbacks that SpeedinessPresenter delivers to its view. They carry the raw
 * statistics response, a parsed page of quick-delivery items with its refresh flag, and an error
 * code of 0, 1 or 2.
 */
package app.zalletix.a15843.view.product.productSearch.speedinessprefecture;

import app.zalletix.a15843.model.javabean.productList.SpeedinessBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

public interface SpeedinessContract {
    
    interface SpeedinessView extends BaseView {
        
        void showResult(ApiResponse result);
        
        void showSpeediness(boolean refresh,SpeedinessBean bean);
        
        void showErrorCode(int code);
    }
}
